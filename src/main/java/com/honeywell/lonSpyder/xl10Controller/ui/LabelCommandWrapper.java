package com.honeywell.lonSpyder.xl10Controller.ui;

import com.honeywell.lonSpyder.xl10Controller.device.BLonSpyder;

import javax.baja.sys.BObject;
import javax.baja.ui.BWidget;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;

/**
 * Wraps an item of the device's context menu: runs the item's own command with the polling of the device stopped.
 */
class LabelCommandWrapper extends Command
{
	LabelCommandWrapper(BXL10NextGenMenu menu, BWidget widget, BObject target, Command command)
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
			menu.enableDisablePolling(true, device);
		}
	}

	private final BXL10NextGenMenu menu;
	private final BObject target;
	private final Command command;
}
