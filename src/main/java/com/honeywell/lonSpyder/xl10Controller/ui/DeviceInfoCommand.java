package com.honeywell.lonSpyder.xl10Controller.ui;

import com.honeywell.lonSpyder.xl10Controller.device.BLonSpyder;

import javax.baja.sys.BObject;
import javax.baja.ui.BWidget;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;

/**
 * The device menu's device info: reads the revision details of the controller into the device (polling stopped meanwhile).
 */
class DeviceInfoCommand extends Command
{
	DeviceInfoCommand(BXL10NextGenMenu menu, BWidget widget, BObject target)
	{
		super(widget, "deviceInfo");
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
			device.readRevNumberFromControllerAndSetInDevice();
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
