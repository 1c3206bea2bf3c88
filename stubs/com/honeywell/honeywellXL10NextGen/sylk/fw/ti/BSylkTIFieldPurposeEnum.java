/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the purposes of a field of a Sylk device. */
package com.honeywell.honeywellXL10NextGen.sylk.fw.ti;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BSylkTIFieldPurposeEnum
	extends BFrozenEnum
{
	public static final BSylkTIFieldPurposeEnum others = new BSylkTIFieldPurposeEnum(0);
	public static final BSylkTIFieldPurposeEnum calibration = new BSylkTIFieldPurposeEnum(1);

	private BSylkTIFieldPurposeEnum(int ordinal) { super(ordinal); }

	public Type getType() { return TYPE; }
	public static final BSylkTIFieldPurposeEnum DEFAULT = others;
	public static final Type TYPE = Sys.loadType(BSylkTIFieldPurposeEnum.class);
}
