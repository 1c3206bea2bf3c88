/* Stand-in for the javax.baja host framework (not available): the two boolean values. */
package javax.baja.sys;

import javax.baja.data.BIDataValue;

public final class BBoolean
	extends BSimple
	implements BIDataValue
{
	public static BBoolean make(boolean b) { return b ? TRUE : FALSE; }

	public static BBoolean make(String s) { return make(Boolean.parseBoolean(s.trim())); }

	private BBoolean(boolean b) { this.b = b; }

	public boolean getBoolean() { return b; }

	public int hashCode() { return b ? 1 : 0; }

	public boolean equals(Object o) { return o instanceof BBoolean && ((BBoolean)o).b == b; }

	public String toString() { return String.valueOf(b); }

	public String encodeToString() { return String.valueOf(b); }

	public BObject decodeFromString(String s) { return make(s); }

	private final boolean b;

	public Type getType() { return TYPE; }
	public static final BBoolean TRUE = new BBoolean(true);
	public static final BBoolean FALSE = new BBoolean(false);
	public static final BBoolean DEFAULT = FALSE;
	public static final Type TYPE = Sys.loadType(BBoolean.class);
}
