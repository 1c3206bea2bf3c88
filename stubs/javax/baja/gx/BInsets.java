/* Stand-in for the javax.baja host framework (not available): the space kept free on each side of an area. Nothing is drawn here. */
package javax.baja.gx;

import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BInsets
	extends BSimple
{
	public static BInsets make(double all) { return new BInsets(all, all, all, all); }

	public static BInsets make(double top, double right, double bottom, double left) { return new BInsets(top, right, bottom, left); }

	private BInsets(double top, double right, double bottom, double left) { this.top = top; this.right = right; this.bottom = bottom; this.left = left; }

	public String toString() { return top + " " + right + " " + bottom + " " + left; }

	public final double top, right, bottom, left;

	public static final BInsets DEFAULT = new BInsets(0, 0, 0, 0);

	public int hashCode() { return toString().hashCode(); }

	public boolean equals(Object o) { return o instanceof BInsets && o.toString().equals(toString()); }

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BInsets.class);
}
