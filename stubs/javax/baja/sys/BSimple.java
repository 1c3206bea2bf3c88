/* Stand-in for the javax.baja host framework (not available): an immutable value; copying gives the same object. */
package javax.baja.sys;

public abstract class BSimple
	extends BValue
{
	public BValue newCopy(boolean exact) { return this; }

	/** Text form of the value (used by the bog encoder). */
	public String encodeToString() { return toString(); }

	/** Makes a value of this type from its text form (used by the bog decoder). */
	public BObject decodeFromString(String s) { throw new UnsupportedOperationException(getType().getTypeName()); }

	public static final Type TYPE = Sys.loadType(BSimple.class);
}
