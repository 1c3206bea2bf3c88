/* Stand-in for the javax.baja host framework LonWorks driver (not available): a numeric LonWorks data field held as
   a float (sent as an IEEE float for f32 fields, else as the integer of the field's element type). */
package javax.baja.lonworks.londata;

import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BLonFloat
	extends BLonPrimitive
{
	public static BLonFloat make(float v) { return new BLonFloat(v); }

	public static final BLonFloat DEFAULT = new BLonFloat(0.0F);
	public static final BLonFloat POSITIVE_INFINITY = new BLonFloat(Float.POSITIVE_INFINITY);

	private BLonFloat(float v) { this.value = v; }

	public float getFloat() { return value; }
	public int getInt() { return (int)value; }
	public double getNumeric() { return value; }

	BLonPrimitive makeNumeric(double v) { return make((float)v); }

	public boolean equals(Object o) { return o instanceof BLonFloat && Float.compare(((BLonFloat)o).value, value) == 0; }
	public int hashCode() { return Float.hashCode(value); }
	public String toString() { return Float.toString(value); }

	public String encodeToString() { return Float.toString(value); }
	public BObject decodeFromString(String s) { return make(Float.parseFloat(s)); }

	private final float value;

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BLonFloat.class);
}
