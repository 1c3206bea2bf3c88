/* Stand-in for the javax.baja host framework (not available): a width and a height. Nothing is drawn here. */
package javax.baja.gx;

import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BSize
	extends BSimple
{
	public static BSize make(double w, double h) { return new BSize(w, h); }

	private BSize(double w, double h) { this.width = w; this.height = h; }

	public double getWidth() { return width; }

	public double getHeight() { return height; }

	public String toString() { return width + "," + height; }

	public final double width, height;

	public static final BSize DEFAULT = new BSize(0, 0);

	public int hashCode() { return toString().hashCode(); }

	public boolean equals(Object o) { return o instanceof BSize && o.toString().equals(toString()); }

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BSize.class);
}
