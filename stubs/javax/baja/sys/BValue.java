/* Stand-in for the javax.baja host framework (not available): a value that a property can hold; can be copied. */
package javax.baja.sys;

public abstract class BValue
	extends BObject
{
	public BValue newCopy() { return newCopy(false); }

	public abstract BValue newCopy(boolean exact);

	public static final Type TYPE = Sys.loadType(BValue.class);
}
