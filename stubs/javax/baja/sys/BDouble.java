/* Stand-in for the javax.baja host framework (not available): an immutable double value. */
package javax.baja.sys;

public final class BDouble
	extends BNumber
{
	public static BDouble make(double v) { return new BDouble(v); }

	public static BDouble make(String s) { return new BDouble(Double.parseDouble(s.trim())); }

	private BDouble(double v) { this.v = v; }

	public double getDouble() { return v; }

	public double getNumber() { return v; }

	public int hashCode() { return Double.hashCode(v); }

	public boolean equals(Object o) { return o instanceof BDouble && Double.compare(((BDouble)o).v, v) == 0; }

	public String toString() { return String.valueOf(v); }

	public String encodeToString() { return String.valueOf(v); }

	public BObject decodeFromString(String s) { return make(s); }

	/** Parses the text form of a double. */
	public static double decode(String s) { return Double.parseDouble(s.trim()); }

	/** Equal as the host compares doubles (NaN equals NaN). */
	public static boolean equals(double a, double b) { return Double.compare(a, b) == 0; }

	public static final BDouble NaN = new BDouble(Double.NaN);

	private final double v;

	public Type getType() { return TYPE; }
	public static final BDouble DEFAULT = new BDouble((double)0);
	public static final Type TYPE = Sys.loadType(BDouble.class);
}
