/* Stand-in for the javax.baja host framework (not available): an XML element: name, attributes, child elements, text. */
package javax.baja.xml;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class XElem
{
	public XElem(String name) { this.name = name; }

	public String name() { return name; }

	public XElem getParent() { return parent; }

	/** The attribute's value; XException when there is none. */
	public String get(String attr)
	{
		String v = attrs.get(attr);
		if (v == null) throw new XException("Missing attribute '" + attr + "' in <" + name + ">");
		return v;
	}

	public String get(String attr, String def) { String v = attrs.get(attr); return v == null ? def : v; }

	public int geti(String attr) { return Integer.parseInt(get(attr).trim()); }

	public int geti(String attr, int def) { String v = attrs.get(attr); return v == null ? def : Integer.parseInt(v.trim()); }

	public String[] attrNames() { return attrs.keySet().toArray(new String[0]); }

	public XElem setAttr(String attr, String value) { attrs.put(attr, value); return this; }

	/** The first child element of that name, or null. */
	public XElem elem(String n)
	{
		for (XElem e : kids) if (e.name.equals(n)) return e;
		return null;
	}

	public XElem[] elems() { return kids.toArray(new XElem[0]); }

	public XElem[] elems(String n)
	{
		List<XElem> r = new ArrayList<>();
		for (XElem e : kids) if (e.name.equals(n)) r.add(e);
		return r.toArray(new XElem[0]);
	}

	public XElem addContent(XElem e) { e.parent = this; kids.add(e); return this; }

	/** The text directly inside this element (null when there is none). */
	public String text() { return text; }

	public void setText(String t) { text = t; }

	public String toString() { return "<" + name + ">"; }

	private final String name;
	private XElem parent;
	private String text;
	private final LinkedHashMap<String, String> attrs = new LinkedHashMap<>();
	private final List<XElem> kids = new ArrayList<>();
}
