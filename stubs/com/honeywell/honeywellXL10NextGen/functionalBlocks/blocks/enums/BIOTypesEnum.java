/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the kinds of physical IO. */
package com.honeywell.honeywellXL10NextGen.functionalBlocks.blocks.enums;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BIOTypesEnum extends BFrozenEnum
{
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BIOTypesEnum.class);
}
