package com.honeywell.lonSpyder.xl10Controller.ui;

import com.honeywell.lonSpyder.xl10Controller.device.BLonSpyder;

import javax.baja.sys.BObject;
import javax.baja.ui.BWidget;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;

/**
 * The device menu's reload: reads the values of the device's proxy points again (polling stopped meanwhile).
 */
class ReloadCommand extends Command
{
	ReloadCommand(BXL10NextGenMenu menu, BWidget widget, BObject target)
	{
		super(widget, "reload");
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
			device.renewProxies();
		}
		finally
		{
			menu.enableDisablePolling(true, device);
		}
		return null;
	}

	private final BXL10NextGenMenu menu;
	private final BObject target;
}
