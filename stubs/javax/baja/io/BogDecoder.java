/* Stand-in for the javax.baja host framework (not available): reads a value tree written by BogEncoder (plain or
   zipped XML). */
package javax.baja.io;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipInputStream;

import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.xml.XElem;
import javax.baja.xml.XException;
import javax.baja.xml.XParser;

public class BogDecoder
{
	public BogDecoder(InputStream in) { this.in = in; }

	public BValue decodeDocument()
		throws Exception
	{
		return decodeDocument(true);
	}

	/** The root value of the document (the flag is not used here). */
	public BValue decodeDocument(boolean flag)
		throws Exception
	{
		InputStream s = new BufferedInputStream(in);
		s.mark(4);
		int b0 = s.read(), b1 = s.read();
		s.reset();
		if (b0 == 'P' && b1 == 'K')
		{
			ZipInputStream z = new ZipInputStream(s);
			if (z.getNextEntry() == null) throw new IOException("empty bog archive");
			s = z;
		}
		XElem doc = XParser.make(s).parse();
		XElem root = doc.elem("p");
		if (root == null) throw new XException("no root value");
		return decode(root);
	}

	private BValue decode(XElem e)
		throws Exception
	{
		// In this stub the t attribute must be a Java class name loaded with Class.forName, so
		// only files written by this stub's BogEncoder decode; the framework's own bog files name
		// types as module-prefixed type specs instead.
		Class<?> c = Class.forName(e.get("t"));
		BObject proto = Sys.loadType(c).getInstance();
		if (proto instanceof BSimple) return (BValue)((BSimple)proto).decodeFromString(e.get("v", ""));
		BComplex complex = (BComplex)proto;
		for (XElem k : e.elems("p"))
		{
			String name = k.get("n");
			BValue v = decode(k);
			String f = k.get("f", null);
			if (f == null)
			{
				Slot s = complex.getSlot(name);
				if (s instanceof Property) complex.set((Property)s, v);
				continue;
			}
			int flags = (int)Long.parseLong(f, 16);
			BFacets facets = (BFacets)BFacets.NULL.decodeFromString(k.get("x", ""));
			if (complex instanceof BComponent) ((BComponent)complex).add(name, v, flags, facets);
		}
		return complex;
	}

	public void close()
		throws IOException
	{
		in.close();
	}

	private final InputStream in;
}
