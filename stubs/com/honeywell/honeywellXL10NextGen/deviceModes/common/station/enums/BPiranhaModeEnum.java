/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the device modes (engineering, simulation, online debugging). */
package com.honeywell.honeywellXL10NextGen.deviceModes.common.station.enums;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Frozen enum of three modes, ordinals 0 to 2, defaulting to engineering mode.
 */
public final class BPiranhaModeEnum
	extends BFrozenEnum
{
	public static final BPiranhaModeEnum EngineeringMode = new BPiranhaModeEnum(0);
	public static final BPiranhaModeEnum SimulationMode = new BPiranhaModeEnum(1);
	public static final BPiranhaModeEnum OnlineDebuggingMode = new BPiranhaModeEnum(2);

	private BPiranhaModeEnum(int ordinal) { super(ordinal); }

	public Type getType() { return TYPE; }
	public static final BPiranhaModeEnum DEFAULT = EngineeringMode;
	public static final Type TYPE = Sys.loadType(BPiranhaModeEnum.class);
}
