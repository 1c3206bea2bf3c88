/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the mode tool bar of a controller's views, made for one device. */
package com.honeywell.honeywellXL10NextGen.deviceModes.common.ui;

import com.honeywell.honeywellXL10NextGen.deviceModes.common.station.enums.BPiranhaModeEnum;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.IDeviceMode;
import javax.baja.gx.BImage;
import javax.baja.sys.BComponent;
import javax.baja.ui.BLabel;
import javax.baja.ui.BToolBar;
import javax.baja.workbench.view.BWbView;

public class CommonViewToolBar
{
	public CommonViewToolBar(BComponent device) { this.device = device; }

	/** Closes what the views of the device keep open for the old mode before it changes to the given one; returns 1 if the user cancelled. The stand-in keeps nothing open, so nothing is cancelled. */
	public int modeCleanUp(boolean inBackground, BPiranhaModeEnum newMode)
	{
		return 0;
	}

	/** Shows the device's current mode in the subtitle of a view. */
	public void updateUIOnDeviceModeChange(BLabel titleLabel, BLabel subtitleLabel, BLabel iconLabel, BImage titleImage)
	{
		if (device instanceof IDeviceMode && subtitleLabel != null && ((IDeviceMode)device).getEffectiveMode() != null)
			subtitleLabel.setText(((IDeviceMode)device).getEffectiveMode().getDisplayTag(null));
	}

	/** The tool bar for the given view: the given tool bar, or a new one if it is null. */
	public BToolBar getViewToolBar(BWbView view, BToolBar toolBar)
	{
		return toolBar != null ? toolBar : new BToolBar();
	}

	private final BComponent device;
}
