/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the device menu command that syncs the wiresheet from the database copy (it keeps what it is given). */
package com.honeywell.honeywellXL10NextGen.xl10Controller.ui.command;

import com.honeywell.honeywellXL10NextGen.xl10Controller.device.ISpyderDevice;
import javax.baja.ui.BWidget;
import javax.baja.ui.Command;

public class SyncFromDBDevice
	extends Command
{
	public SyncFromDBDevice(BWidget owner, ISpyderDevice device)
	{
		super(owner, "syncFromDBDevice");
		this.device = device;
	}

	private final ISpyderDevice device;
}
