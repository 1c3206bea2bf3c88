/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the purposes of a Sylk field. */
package com.honeywell.honeywellXL10NextGen.sylk.fw.ti;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BSylkTIFieldPurposeEnum extends BFrozenEnum
{
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BSylkTIFieldPurposeEnum.class);
}
