/* Stand-in for the javax.baja host framework LonWorks driver (not available): a boolean LonWorks data field
   (net value 1 or 0). */
package javax.baja.lonworks.londata;

import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BLonBoolean
	extends BLonPrimitive
{
	public static final BLonBoolean TRUE = new BLonBoolean(true);
	public static final BLonBoolean FALSE = new BLonBoolean(false);
	public static final BLonBoolean DEFAULT = FALSE;

	public static BLonBoolean make(boolean b) { return b ? TRUE : FALSE; }

	private BLonBoolean(boolean b) { this.value = b; }

	public boolean getBoolean() { return value; }
	public double getNumeric() { return value ? 1 : 0; }

	BLonPrimitive makeNumeric(double v) { return make(v != 0); }

	public String toString() { return Boolean.toString(value); }

	public String encodeToString() { return Boolean.toString(value); }
	public BObject decodeFromString(String s) { return make(Boolean.parseBoolean(s)); }

	private final boolean value;

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BLonBoolean.class);
}
