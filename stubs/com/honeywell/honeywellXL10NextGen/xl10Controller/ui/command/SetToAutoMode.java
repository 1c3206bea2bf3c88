/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the device menu command that sets a controller's outputs back to auto (it keeps what it is given). */
package com.honeywell.honeywellXL10NextGen.xl10Controller.ui.command;

import com.honeywell.honeywellXL10NextGen.xl10Controller.device.ISpyderDevice;
import javax.baja.ui.BWidget;
import javax.baja.ui.Command;

public class SetToAutoMode
	extends Command
{
	public SetToAutoMode(BWidget owner, ISpyderDevice device, String label)
	{
		super(owner, label);
		this.device = device;
	}

	private final ISpyderDevice device;
}
