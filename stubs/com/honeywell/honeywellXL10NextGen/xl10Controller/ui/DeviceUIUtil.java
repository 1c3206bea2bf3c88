/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): helpers of the device menus. */
package com.honeywell.honeywellXL10NextGen.xl10Controller.ui;

import com.honeywell.honeywellXL10NextGen.xl10Controller.ui.command.ObjectSubscriber;
import javax.baja.sys.BComponent;
import javax.baja.ui.BMenu;

public class DeviceUIUtil
{
	/** Enables or disables the device menu items for the device's state; the stand-in leaves them as they are. */
	public static void enableDisableDeviceMenus(BComponent device, BMenu menu, ObjectSubscriber subscriber)
	{
	}
}
