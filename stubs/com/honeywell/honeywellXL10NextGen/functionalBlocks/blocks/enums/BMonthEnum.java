/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the months. */
package com.honeywell.honeywellXL10NextGen.functionalBlocks.blocks.enums;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BMonthEnum
	extends BFrozenEnum
{
	public static final BMonthEnum MonthMarch = new BMonthEnum(2);

	private BMonthEnum(int ordinal) { super(ordinal); }

	public Type getType() { return TYPE; }
	public static final BMonthEnum DEFAULT = MonthMarch;
	public static final Type TYPE = Sys.loadType(BMonthEnum.class);
}
