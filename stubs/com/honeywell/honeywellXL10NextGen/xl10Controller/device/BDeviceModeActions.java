/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): loads and unloads a controller's control program and changes its mode and state. */
package com.honeywell.honeywellXL10NextGen.xl10Controller.device;

import com.honeywell.honeywellXL10NextGen.deviceModes.common.station.enums.BPiranhaModeEnum;
import com.honeywell.honeywellXL10NextGen.deviceModes.common.station.enums.BPiranhaStateEnum;
import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.sys.BValue;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BDeviceModeActions
	extends BComponent
{
	/** Loads the control program of device; gives the ord of a job when one is started (none here). */
	public static BOrd loadControlProgram(ISpyderDevice device, boolean runAsJob)
	{
		return null;
	}

	public void unloadControlProgram(ISpyderDevice device, boolean unloadFromNiagara)
	{
	}

	/** Stores the requested mode on the device. */
	public void doModeChangeAction(ISpyderDevice device, BPiranhaModeEnum mode)
	{
		set((BComponent)device, "RequestedMode", mode);
	}

	/** Stores the requested state on the device. */
	public void doStateChangeAction(ISpyderDevice device, BPiranhaStateEnum state)
	{
		set((BComponent)device, "RequestedState", state);
	}

	private static void set(BComponent c, String name, BValue v)
	{
		if (c.getProperty(name) != null) c.set(name, v);
	}

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BDeviceModeActions.class);
}
