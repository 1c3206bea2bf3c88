/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the device menu command that puts a controller in engineering mode (it keeps what it is given; the mode change itself is the core's). */
package com.honeywell.honeywellXL10NextGen.xl10Controller.ui.command;

import com.honeywell.honeywellXL10NextGen.xl10Controller.device.ISpyderDevice;
import javax.baja.ui.BWidget;
import javax.baja.ui.Command;

public class EngineeringMode
	extends Command
{
	public EngineeringMode(BWidget owner, ISpyderDevice device, String label, ObjectSubscriber subscriber)
	{
		super(owner, label);
		this.device = device;
		this.subscriber = subscriber;
	}

	private final ISpyderDevice device;
	private final ObjectSubscriber subscriber;
}
