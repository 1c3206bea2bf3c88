/* Stand-in for the javax.baja host framework (not available): how an area is painted (here: one solid colour). Nothing is drawn here. */
package javax.baja.gx;

import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BBrush
	extends BSimple
{
	public static BBrush makeSolid(BColor c) { return new BBrush(c); }

	private BBrush(BColor c) { this.color = c; }

	public BColor getColor() { return color; }

	public String toString() { return color.toString(); }

	private final BColor color;

	public static final BBrush DEFAULT = new BBrush(BColor.black);

	public int hashCode() { return toString().hashCode(); }

	public boolean equals(Object o) { return o instanceof BBrush && o.toString().equals(toString()); }

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BBrush.class);
}
