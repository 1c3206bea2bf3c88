/* Stand-in for the javax.baja host framework (not available): an icon named by the ord of its image. */
package javax.baja.sys;

import javax.baja.naming.BOrd;

public final class BIcon
	extends BSimple
{
	public static BIcon make(String ord) { return new BIcon(BOrd.make(ord)); }

	public static BIcon make(BOrd ord) { return new BIcon(ord); }

	private BIcon(BOrd ord) { this.ord = ord; }

	public BOrd getImageOrd() { return ord; }

	public int hashCode() { return ord.hashCode(); }

	public boolean equals(Object o) { return o instanceof BIcon && ((BIcon)o).ord.equals(ord); }

	public String toString() { return ord.toString(); }

	public String encodeToString() { return ord.toString(); }

	public BObject decodeFromString(String s) { return make(s); }

	private final BOrd ord;

	public Type getType() { return TYPE; }
	public static final BIcon DEFAULT = new BIcon(BOrd.make(""));
	public static final Type TYPE = Sys.loadType(BIcon.class);
}
