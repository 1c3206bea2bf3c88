/* Stand-in for the javax.baja host framework LonWorks driver (not available): an immutable value of one LonWorks
   data field (float, integer, boolean, enum, string, byte array); BLonData turns it into net bytes by the element
   type in the field's facets. */
package javax.baja.lonworks.londata;

import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BLonPrimitive
	extends BSimple
{
	/** The value as a number (an enum gives its ordinal, a boolean 1 or 0). */
	public abstract double getNumeric();

	/** A value of the same kind made from a number read off the net (null when this kind has no such value). */
	abstract BLonPrimitive makeNumeric(double v);

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BLonPrimitive.class);
}
