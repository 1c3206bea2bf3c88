/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the days of the week. */
package com.honeywell.honeywellXL10NextGen.functionalBlocks.blocks.enums;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BDayEnum extends BFrozenEnum
{
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BDayEnum.class);
}
