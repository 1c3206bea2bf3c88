/* Stand-in for the javax.baja host framework (not available): a value that is one ordinal/tag of a range. */
package javax.baja.sys;

import javax.baja.data.BIDataValue;

public abstract class BEnum
	extends BSimple
	implements BIDataValue
{
	public abstract int getOrdinal();

	public abstract String getTag();

	public abstract BEnumRange getRange();

	public String getDisplayTag(Context cx) { return getTag(); }

	public boolean isActive() { return getOrdinal() != 0; }

	public BEnum getEnum() { return this; }

	public String toString() { return getTag(); }

	public String toString(Context cx) { return getDisplayTag(cx); }

	public static final Type TYPE = Sys.loadType(BEnum.class);
}
