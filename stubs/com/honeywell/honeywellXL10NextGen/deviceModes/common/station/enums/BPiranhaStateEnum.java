/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the run states of a device mode. */
package com.honeywell.honeywellXL10NextGen.deviceModes.common.station.enums;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BPiranhaStateEnum
	extends BFrozenEnum
{
	public static final BPiranhaStateEnum Stopped = new BPiranhaStateEnum(0);

	private BPiranhaStateEnum(int ordinal) { super(ordinal); }

	public Type getType() { return TYPE; }
	public static final BPiranhaStateEnum DEFAULT = Stopped;
	public static final Type TYPE = Sys.loadType(BPiranhaStateEnum.class);
}
