/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the device menu command that puts a controller in normal mode (it keeps what it is given; the mode change itself is the core's). */
package com.honeywell.honeywellXL10NextGen.xl10Controller.ui.command;

import com.honeywell.honeywellXL10NextGen.xl10Controller.device.ISpyderDevice;
import javax.baja.ui.BWidget;
import javax.baja.ui.Command;

public class NormalMode
	extends Command
{
	public NormalMode(BWidget owner, ISpyderDevice device, String label, ObjectSubscriber subscriber, String viewTypeSpec)
	{
		super(owner, label);
		this.device = device;
		this.subscriber = subscriber;
		this.viewTypeSpec = viewTypeSpec;
	}

	private final ISpyderDevice device;
	private final ObjectSubscriber subscriber;
	private final String viewTypeSpec;
}
