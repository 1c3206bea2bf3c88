/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the store of a controller's unit configurations. */
package com.honeywell.honeywellXL10NextGen.xl10Controller.datatypes;

import com.honeywell.honeywellXL10NextGen.xl10Controller.controllerInfo.ModelInfo;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.ISpyderDevice;

public class UnitConfigurationDescriptionStore
	extends SpyderDataStore
{
	public UnitConfigurationDescriptionStore(ISpyderDevice device, ModelInfo modelInfo)
	{
		super(device, modelInfo);
	}

	/** A record: four floats (low, high, low limit, high limit). */
	protected int getRecordSize() { return 16; }

	protected Object readItem(byte[] data, int offset) { return new UnitConfigurationDescription(data, offset); }
}
