/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the kinds of points. */
package com.honeywell.honeywellXL10NextGen.points;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BXL10NextGenPointType extends BFrozenEnum
{
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BXL10NextGenPointType.class);
}
