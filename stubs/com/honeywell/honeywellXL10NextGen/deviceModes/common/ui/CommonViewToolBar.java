/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the mode tool bar of a controller's views. */
package com.honeywell.honeywellXL10NextGen.deviceModes.common.ui;

import com.honeywell.honeywellXL10NextGen.xl10Controller.device.ISpyderDevice;

public class CommonViewToolBar
{
}
