/* Stand-in for the javax.baja host framework (not available): an immutable int value. */
package javax.baja.sys;

public final class BInteger
	extends BNumber
{
	public static BInteger make(int v) { return new BInteger(v); }

	public static BInteger make(String s) { return new BInteger(Integer.parseInt(s.trim())); }

	private BInteger(int v) { this.v = v; }

	public int getInt() { return v; }

	public double getNumber() { return v; }

	public int hashCode() { return Integer.hashCode(v); }

	public boolean equals(Object o) { return o instanceof BInteger && Integer.compare(((BInteger)o).v, v) == 0; }

	public String toString() { return String.valueOf(v); }

	/**
	 * MIN and MAX encode as digits here, unlike the framework's "min" and "max", which
	 * make(String) here cannot parse.
	 */
	public String encodeToString() { return String.valueOf(v); }

	public BObject decodeFromString(String s) { return make(s); }

	public static final BInteger MIN = new BInteger(Integer.MIN_VALUE);
	public static final BInteger MAX = new BInteger(Integer.MAX_VALUE);

	private final int v;

	public Type getType() { return TYPE; }
	public static final BInteger DEFAULT = new BInteger((int)0);
	public static final Type TYPE = Sys.loadType(BInteger.class);
}
