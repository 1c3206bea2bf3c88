/* Stand-in for the javax.baja host framework (not available): a simple holding a number. */
package javax.baja.sys;

import javax.baja.data.BIDataValue;

public abstract class BNumber
	extends BSimple
	implements BIDataValue
{
	public abstract double getNumber();

	public int getInt() { return (int)getNumber(); }
	public long getLong() { return (long)getNumber(); }
	public float getFloat() { return (float)getNumber(); }
	public double getDouble() { return getNumber(); }

	public static final Type TYPE = Sys.loadType(BNumber.class);
}
