/* Stand-in for the javax.baja host framework (not available): an immutable float value. */
package javax.baja.sys;

public final class BFloat
	extends BNumber
{
	public static BFloat make(float v) { return new BFloat(v); }

	public static BFloat make(String s) { return new BFloat(Float.parseFloat(s.trim())); }

	private BFloat(float v) { this.v = v; }

	public float getFloat() { return v; }

	public double getNumber() { return v; }

	public int hashCode() { return Float.hashCode(v); }

	public boolean equals(Object o) { return o instanceof BFloat && Float.compare(((BFloat)o).v, v) == 0; }

	public String toString() { return String.valueOf(v); }

	/**
	 * NaN and infinities encode as Java text here, unlike the framework's "nan", "+inf" and
	 * "-inf", which make(String) here cannot parse.
	 */
	public String encodeToString() { return String.valueOf(v); }

	public BObject decodeFromString(String s) { return make(s); }

	public static final BFloat NaN = new BFloat(Float.NaN);

	private final float v;

	public Type getType() { return TYPE; }
	public static final BFloat DEFAULT = new BFloat((float)0);
	public static final Type TYPE = Sys.loadType(BFloat.class);
}
