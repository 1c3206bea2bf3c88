/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the device menu command that learns the logic of a controller (it keeps what it is given). */
package com.honeywell.honeywellXL10NextGen.xl10Controller.ui.command;

import com.honeywell.honeywellXL10NextGen.xl10Controller.device.ISpyderDevice;
import javax.baja.gx.BImage;
import javax.baja.ui.BWidget;
import javax.baja.ui.Command;

public class LearnLogic
	extends Command
{
	public LearnLogic(BWidget owner, ISpyderDevice device, BImage icon)
	{
		super(owner, "learnLogic");
		this.device = device;
		this.icon = icon;
	}

	private final ISpyderDevice device;
	private final BImage icon;
}
