/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the device modes (engineering, simulation, online debugging). */
package com.honeywell.honeywellXL10NextGen.deviceModes.common.station.enums;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BPiranhaModeEnum extends BFrozenEnum
{
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BPiranhaModeEnum.class);
}
