/* Stand-in for the javax.baja host framework LonWorks driver (not available): writes a device interface (XLon) file as XML
   to a stream, in ASCII: other characters and backslashes in attribute text are written as backslash escapes
   (backslash-u and four hex digits, double backslash); the stream is closed after encode only when asked. */
package com.tridium.lonworks.xml;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;

public class LonXMLWriter
{
	public LonXMLWriter(OutputStream out, boolean closeWhenDone)
	{
		this.out = new PrintWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8));
		this.closeWhenDone = closeWhenDone;
	}

	public void encode(XLonInterfaceFile file) throws IOException
	{
		out.println("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		out.println("<xlon programId=\"" + esc(file.programId) + "\" selfDoc=\"" + esc(file.selfDoc) + "\">");
		for (XLonInterfaceFile.Item it : file.objects) item("object", it, "  ");
		out.println("</xlon>");
		out.flush();
		if (out.checkError()) throw new IOException("cannot write the XLon file");
		if (closeWhenDone) out.close();
	}

	private void item(String tag, XLonInterfaceFile.Item it, String indent)
	{
		out.print(indent + "<" + tag + " name=\"" + esc(it.name) + "\" type=\"" + esc(it.type) + "\"");
		if (it.value != null) out.print(" value=\"" + esc(it.value) + "\"");
		if (it.flags != 0) out.print(" flags=\"" + it.flags + "\"");
		if (it.dynamic) out.print(" dynamic=\"true\"");
		if (it.facets.isEmpty() && it.children.isEmpty()) { out.println("/>"); return; }
		out.println(">");
		for (XLonInterfaceFile.Item f : it.facets) item("facet", f, indent + "  ");
		for (XLonInterfaceFile.Item c : it.children) item("prop", c, indent + "  ");
		out.println(indent + "</" + tag + ">");
	}

	private static String esc(String s)
	{
		if (s == null) return "";
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			switch (c)
			{
				case '&': b.append("&amp;"); break;
				case '<': b.append("&lt;"); break;
				case '>': b.append("&gt;"); break;
				case '"': b.append("&quot;"); break;
				case '\\': b.append("\\\\"); break;
				default:
					if (c < 0x20 || c > 0x7E) b.append(String.format("\\u%04x", (int)c));
					else b.append(c);
			}
		}
		return b.toString();
	}

	private final PrintWriter out;
	private final boolean closeWhenDone;
}
