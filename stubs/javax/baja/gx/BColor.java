/* Stand-in for the javax.baja host framework (not available): a colour (red, green, blue, alpha). Nothing is drawn here. */
package javax.baja.gx;

import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BColor
	extends BSimple
{
	public static BColor make(int r, int g, int b) { return new BColor(r, g, b, 255); }

	public static BColor make(int r, int g, int b, int a) { return new BColor(r, g, b, a); }

	private BColor(int r, int g, int b, int a) { this.r = r; this.g = g; this.b = b; this.a = a; }

	public int getRed() { return r; }
	public int getGreen() { return g; }
	public int getBlue() { return b; }
	public int getAlpha() { return a; }

	public BBrush toBrush() { return BBrush.makeSolid(this); }

	public String toString() { return String.format("#%02x%02x%02x%02x", a, r, g, b); }

	private final int r, g, b, a;

	public static final BColor white = new BColor(255, 255, 255, 255);
	public static final BColor black = new BColor(0, 0, 0, 255);
	public static final BColor DEFAULT = black;

	public int hashCode() { return toString().hashCode(); }

	public boolean equals(Object o) { return o instanceof BColor && o.toString().equals(toString()); }

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BColor.class);
}
