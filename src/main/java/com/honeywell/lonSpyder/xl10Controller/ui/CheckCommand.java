/*
 * Runs the device menu's check of whether the device can be reached. Polling of the device is
 * turned off through the menu first and turned back on afterwards.
 */
package com.honeywell.lonSpyder.xl10Controller.ui;

import com.honeywell.lonSpyder.xl10Controller.device.BLonSpyder;

import javax.baja.sys.BObject;
import javax.baja.ui.BWidget;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;

/**
 * The device menu's check: checks that the device can be reached (polling stopped meanwhile).
 */
class CheckCommand extends Command
{
	CheckCommand(BXL10NextGenMenu menu, BWidget widget, BObject target)
	{
		super(widget, "check");
		this.menu = menu;
		this.target = target;
	}

	public CommandArtifact doInvoke()
		throws Exception
	{
		BLonSpyder device = (BLonSpyder)target;
		menu.enableDisablePolling(false, device);
		try
		{
			device.checkState();
		}
		finally
		{
			// This is in finally, so polling resumes even when checkState throws and the exception
			// reaches the caller.
			menu.enableDisablePolling(true, device);
		}
		return null;
	}

	private final BXL10NextGenMenu menu;
	private final BObject target;
}
