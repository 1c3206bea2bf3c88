/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the unit systems. */
package com.honeywell.honeywellXL10NextGen.units;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BUnitSystem extends BFrozenEnum
{
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BUnitSystem.class);
}
