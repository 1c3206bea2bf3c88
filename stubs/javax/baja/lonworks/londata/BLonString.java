/* Stand-in for the javax.baja host framework LonWorks driver (not available): a text LonWorks data field (sent as
   one byte per character, padded with zero bytes to the field length). */
package javax.baja.lonworks.londata;

import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BLonString
	extends BLonPrimitive
{
	public static BLonString make(String s) { return new BLonString(s == null ? "" : s); }

	public static final BLonString DEFAULT = new BLonString("");

	private BLonString(String s) { this.value = s; }

	public String getString() { return value; }
	public double getNumeric() { return Double.NaN; }

	BLonPrimitive makeNumeric(double v) { return null; }

	public boolean equals(Object o) { return o instanceof BLonString && ((BLonString)o).value.equals(value); }
	public int hashCode() { return value.hashCode(); }
	public String toString() { return value; }

	public String encodeToString() { return value; }
	public BObject decodeFromString(String s) { return make(s); }

	private final String value;

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BLonString.class);
}
