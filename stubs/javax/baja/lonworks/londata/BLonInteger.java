/* Stand-in for the javax.baja host framework LonWorks driver (not available): an integer LonWorks data field
   (also bit fields). */
package javax.baja.lonworks.londata;

import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BLonInteger
	extends BLonPrimitive
{
	public static BLonInteger make(int v) { return new BLonInteger(v); }

	public static final BLonInteger DEFAULT = new BLonInteger(0);

	private BLonInteger(int v) { this.value = v; }

	public int getInt() { return value; }
	public double getNumeric() { return value; }

	BLonPrimitive makeNumeric(double v) { return make((int)Math.round(v)); }

	public boolean equals(Object o) { return o instanceof BLonInteger && ((BLonInteger)o).value == value; }
	public int hashCode() { return value; }
	public String toString() { return Integer.toString(value); }

	public String encodeToString() { return Integer.toString(value); }
	public BObject decodeFromString(String s) { return make(Integer.parseInt(s)); }

	private final int value;

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BLonInteger.class);
}
