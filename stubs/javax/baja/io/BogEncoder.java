/* Stand-in for the javax.baja host framework (not available): writes a value tree as XML (optionally zipped).
   Each value is an element <p n="name" t="java class"> with v="text" for simples, f/x for a dynamic slot's flags and
   facets, and child elements for the properties of a complex (transient ones left out). */
package javax.baja.io;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.baja.sys.BComplex;
import javax.baja.sys.BFacets;
import javax.baja.sys.BSimple;
import javax.baja.sys.BValue;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;

public class BogEncoder
{
	public BogEncoder(OutputStream out) { this.out = out; }

	public void setZipped(boolean zipped) { this.zipped = zipped; }

	public void encodeDocument(BValue value)
		throws IOException
	{
		OutputStream o = out;
		if (zipped)
		{
			zip = new ZipOutputStream(out);
			zip.putNextEntry(new ZipEntry("file.bog"));
			o = zip;
		}
		w = new OutputStreamWriter(o, StandardCharsets.UTF_8);
		w.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<bajaObjectGraph version=\"1.0\">\n");
		encode("root", value, -1, null, 1);
		w.write("</bajaObjectGraph>\n");
		w.flush();
		if (zip != null) zip.closeEntry();
	}

	private void encode(String name, BValue v, int flags, BFacets facets, int depth)
		throws IOException
	{
		indent(depth);
		// In this stub t records the Java class name of the value, not the module-prefixed type
		// spec that the framework's own bog files use, so its output is not a framework bog file.
		w.write("<p n=\"" + esc(name) + "\" t=\"" + esc(v.getClass().getName()) + "\"");
		if (flags >= 0) w.write(" f=\"" + Integer.toHexString(flags) + "\"");
		if (facets != null && !facets.isNull()) w.write(" x=\"" + esc(facets.encodeToString()) + "\"");
		if (v instanceof BSimple)
		{
			w.write(" v=\"" + esc(((BSimple)v).encodeToString()) + "\"/>\n");
			return;
		}
		w.write(">\n");
		BComplex c = (BComplex)v;
		for (Property p : c.getPropertiesArray())
		{
			int f = c.getFlags(p);
			if ((f & Flags.TRANSIENT) != 0) continue;
			BValue kid = c.get(p);
			if (kid == null) continue;
			if (p.isDynamic()) encode(p.getName(), kid, f, c.getSlotFacets(p), depth + 1);
			else encode(p.getName(), kid, -1, null, depth + 1);
		}
		indent(depth);
		w.write("</p>\n");
	}

	private void indent(int depth) throws IOException { for (int i = 0; i < depth; i++) w.write(' '); }

	private static String esc(String s)
	{
		StringBuilder r = new StringBuilder();
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			switch (c)
			{
				case '<': r.append("&lt;"); break;
				case '>': r.append("&gt;"); break;
				case '&': r.append("&amp;"); break;
				case '"': r.append("&quot;"); break;
				case '\n': r.append("&#10;"); break;
				case '\r': r.append("&#13;"); break;
				case '\t': r.append("&#9;"); break;
				default: r.append(c);
			}
		}
		return r.toString();
	}

	public void flush()
		throws IOException
	{
		if (w != null) w.flush();
		out.flush();
	}

	public void close()
		throws IOException
	{
		if (zip != null) zip.finish();
		out.close();
	}

	private final OutputStream out;
	private boolean zipped;
	private ZipOutputStream zip;
	private Writer w;
}
