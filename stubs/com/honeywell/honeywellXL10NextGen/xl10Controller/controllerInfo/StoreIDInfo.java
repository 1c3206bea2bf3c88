/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): makes the file offset header block of a controller. */
package com.honeywell.honeywellXL10NextGen.xl10Controller.controllerInfo;

import com.honeywell.honeywellXL10NextGen.xl10Controller.datatypes.BFileOffsetStore;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.ISpyderDevice;

public class StoreIDInfo
{
	/** A new, empty file offset block for device. */
	public static BFileOffsetStore fillFileOffsetStore(ISpyderDevice device)
	{
		return new BFileOffsetStore();
	}
}
