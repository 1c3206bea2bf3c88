package com.honeywell.lonSpyder.xl10Controller.ui;

import com.honeywell.lonSpyder.xl10Controller.device.BLonSpyder;

import javax.baja.sys.BObject;
import javax.baja.ui.BWidget;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;

/**
 * Wraps the device menu's remove item: stops the polling of the device and runs the item's own command;
 * a device that is still in place afterwards is polled again.
 */
class ItemCommandWrapper extends Command
{
	ItemCommandWrapper(BXL10NextGenMenu menu, BWidget widget, BObject target, Command command)
	{
		super(widget, command.getLabel());
		this.menu = menu;
		this.target = target;
		this.command = command;
	}

	public CommandArtifact doInvoke()
		throws Exception
	{
		BLonSpyder device = (BLonSpyder)target;
		menu.enableDisablePolling(false, device);
		try
		{
			return command.invoke();
		}
		finally
		{
			if (device.getParent() != null)
			{
				menu.enableDisablePolling(true, device);
			}
		}
	}

	private final BXL10NextGenMenu menu;
	private final BObject target;
	private final Command command;
}
