/* Stand-in for the javax.baja host framework (not available): an immutable long value. */
package javax.baja.sys;

public final class BLong
	extends BNumber
{
	public static BLong make(long v) { return new BLong(v); }

	public static BLong make(String s) { return new BLong(Long.parseLong(s.trim())); }

	private BLong(long v) { this.v = v; }

	public long getLong() { return v; }

	public double getNumber() { return v; }

	public int hashCode() { return Long.hashCode(v); }

	public boolean equals(Object o) { return o instanceof BLong && Long.compare(((BLong)o).v, v) == 0; }

	public String toString() { return String.valueOf(v); }

	public String encodeToString() { return String.valueOf(v); }

	public BObject decodeFromString(String s) { return make(s); }


	private final long v;

	public Type getType() { return TYPE; }
	public static final BLong DEFAULT = new BLong((long)0);
	public static final Type TYPE = Sys.loadType(BLong.class);
}
