/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the base view on a controller
   application; a device's mode change shows in the view's title labels, the view tells the virtual parent it
   shows when it no longer uses it, and it is told when a validation job ends. */
package com.honeywell.honeywellXL10NextGen.deviceModes.common.ui;

import com.honeywell.honeywellXL10NextGen.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellXL10NextGen.xl10virtual.BIXL10VirtualParent;
import javax.baja.gx.BImage;
import javax.baja.sys.BComponentEvent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BLabel;
import javax.baja.workbench.view.BWbComponentView;

public class BSpyderComponentView extends BWbComponentView
{
	/** An event of the device updates the title labels to the device's mode. */
	public void handleComponentEvent(BComponentEvent event, ISpyderDevice device, BLabel titleLabel, BLabel subtitleLabel, BLabel iconLabel, BImage titleImage)
	{
		super.handleComponentEvent(event);
		if (device != null && event != null && event.getSourceComponent() == device)
			device.getCommonViewToolBarObject().updateUIOnDeviceModeChange(titleLabel, subtitleLabel, iconLabel, titleImage);
	}

	/** The core tells the open view that a validation job ended; a plug-in's view overrides it. */
	public void validateComplete()
	{
	}

	protected void componentNotInUse()
	{
		if (getCurrentValue() instanceof BIXL10VirtualParent) ((BIXL10VirtualParent)getCurrentValue()).componentNotInUse();
	}

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BSpyderComponentView.class);
}
