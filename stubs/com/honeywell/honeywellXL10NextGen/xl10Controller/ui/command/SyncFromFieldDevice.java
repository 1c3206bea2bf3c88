/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the device menu command that syncs the wiresheet from the field device (it keeps what it is given). */
package com.honeywell.honeywellXL10NextGen.xl10Controller.ui.command;

import com.honeywell.honeywellXL10NextGen.xl10Controller.device.ISpyderDevice;
import javax.baja.ui.BWidget;
import javax.baja.ui.Command;

public class SyncFromFieldDevice
	extends Command
{
	public SyncFromFieldDevice(BWidget owner, ISpyderDevice device)
	{
		super(owner, "syncFromFieldDevice");
		this.device = device;
	}

	private final ISpyderDevice device;
}
