/* Stand-in for the javax.baja host framework (not available): a font named by its text form (e.g. "bold 12pt Tahoma"). Nothing is drawn here. */
package javax.baja.gx;

import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BFont
	extends BSimple
{
	public static BFont make(String s) { return new BFont(s == null ? "" : s); }

	private BFont(String s) { this.s = s; }

	public String toString() { return s; }

	private final String s;

	public static final BFont DEFAULT = new BFont("");

	public int hashCode() { return toString().hashCode(); }

	public boolean equals(Object o) { return o instanceof BFont && o.toString().equals(toString()); }

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BFont.class);
}
