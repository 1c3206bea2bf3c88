/* Stand-in for the javax.baja host framework LonWorks driver (not available): a device interface (XLon) file in memory:
   the device's program id and self-documentation and its LonWorks objects, each a tree of items (property name,
   Java type, encoded value of a simple or child items of a complex, slot flags, slot facets). LonXMLWriter writes
   it as XML; read parses that XML back. */
package com.tridium.lonworks.xml;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class XLonInterfaceFile
{
	/** One property: a simple (value) or a complex (children); facets are items named by their key. */
	public static final class Item
	{
		public String name;
		public String type;
		public String value;
		public int flags;
		public boolean dynamic;
		public final List<Item> facets = new ArrayList<>();
		public final List<Item> children = new ArrayList<>();
	}

	public String programId = "";
	public String selfDoc = "";
	public final List<Item> objects = new ArrayList<>();

	/** Parses a file written by LonXMLWriter. */
	public static XLonInterfaceFile read(InputStream in) throws Exception
	{
		Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
		XLonInterfaceFile f = new XLonInterfaceFile();
		f.programId = unesc(root.getAttribute("programId"));
		f.selfDoc = unesc(root.getAttribute("selfDoc"));
		for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling())
			if (n instanceof Element && ((Element)n).getTagName().equals("object")) f.objects.add(item((Element)n));
		return f;
	}

	private static Item item(Element e)
	{
		Item it = new Item();
		it.name = unesc(e.getAttribute("name"));
		it.type = e.getAttribute("type");
		it.value = e.hasAttribute("value") ? unesc(e.getAttribute("value")) : null;
		it.flags = e.hasAttribute("flags") ? Integer.parseInt(e.getAttribute("flags")) : 0;
		it.dynamic = "true".equals(e.getAttribute("dynamic"));
		for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
		{
			if (!(n instanceof Element)) continue;
			Element c = (Element)n;
			if (c.getTagName().equals("facet")) it.facets.add(item(c));
			else if (c.getTagName().equals("prop")) it.children.add(item(c));
		}
		return it;
	}

	/** Undoes the writer's backslash escapes. */
	private static String unesc(String s)
	{
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			if (c == '\\' && i + 1 < s.length() && s.charAt(i + 1) == 'u' && i + 6 <= s.length())
			{
				b.append((char)Integer.parseInt(s.substring(i + 2, i + 6), 16));
				i += 5;
			}
			else if (c == '\\' && i + 1 < s.length()) b.append(s.charAt(++i));
			else b.append(c);
		}
		return b.toString();
	}
}
