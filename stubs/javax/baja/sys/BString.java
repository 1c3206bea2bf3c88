/* Stand-in for the javax.baja host framework (not available): an immutable text value. */
package javax.baja.sys;

import javax.baja.data.BIDataValue;

public final class BString
	extends BSimple
	implements BIDataValue
{
	public static BString make(String s) { return s == null || s.length() == 0 ? DEFAULT : new BString(s); }

	private BString(String s) { this.s = s; }

	public String getString() { return s; }

	public int hashCode() { return s.hashCode(); }

	public boolean equals(Object o) { return o instanceof BString && ((BString)o).s.equals(s); }

	public String toString() { return s; }

	public String encodeToString() { return s; }

	public BObject decodeFromString(String t) { return make(t); }

	private final String s;

	public Type getType() { return TYPE; }
	public static final BString DEFAULT = new BString("");
	public static final Type TYPE = Sys.loadType(BString.class);
}
