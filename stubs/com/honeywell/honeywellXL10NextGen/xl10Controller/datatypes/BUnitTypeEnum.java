/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): a unit type number of a controller as an enum value (tag is the number). */
package com.honeywell.honeywellXL10NextGen.xl10Controller.datatypes;

import javax.baja.sys.BEnum;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BUnitTypeEnum
	extends BEnum
{
	/** The value of unit type number ordinal (BLonUpload, BSpyderIILonUpload). */
	public static BUnitTypeEnum make(int ordinal) { return new BUnitTypeEnum(ordinal); }

	private BUnitTypeEnum(int ordinal) { this.ordinal = ordinal; }

	public int getOrdinal() { return ordinal; }
	public String getTag() { return getRange().getTag(ordinal); }
	public BEnumRange getRange() { return BEnumRange.DEFAULT; }

	public int hashCode() { return ordinal; }
	public boolean equals(Object o) { return o instanceof BUnitTypeEnum && ((BUnitTypeEnum)o).ordinal == ordinal; }

	private final int ordinal;

	public Type getType() { return TYPE; }
	public static final BUnitTypeEnum DEFAULT = new BUnitTypeEnum(0);
	public static final Type TYPE = Sys.loadType(BUnitTypeEnum.class);
}
