/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the device manager view of the controllers. */
package com.honeywell.honeywellXL10NextGen.network.ui;

import javax.baja.driver.ui.device.BDeviceManager;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BSpyderDeviceManagerView extends BDeviceManager
{
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BSpyderDeviceManagerView.class);
}
