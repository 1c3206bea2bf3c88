package com.honeywell.lonSpyder.xl10Controller.ui;

import com.honeywell.lonSpyder.xl10Controller.device.BLonSpyder;

import javax.baja.sys.BObject;
import javax.baja.ui.BWidget;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;

/**
 * The device menu's firmware item: turns the firmware check of the device on or off (the menu shows the opposite state).
 */
class FirmwareCommand extends Command
{
	FirmwareCommand(BXL10NextGenMenu menu, BWidget widget, BObject target)
	{
		super(widget, "firmware");
		this.menu = menu;
		this.target = target;
	}

	public CommandArtifact doInvoke()
		throws Exception
	{
		BLonSpyder device = (BLonSpyder)target;
		device.setFirmwareCheckEnabled(!device.getFirmwareCheckEnabled());
		return null;
	}

	private final BXL10NextGenMenu menu;
	private final BObject target;
}
