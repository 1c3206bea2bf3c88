/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the store of a controller's per-field NV configuration descriptors. */
package com.honeywell.honeywellXL10NextGen.xl10Controller.datatypes;

import com.honeywell.honeywellXL10NextGen.xl10Controller.controllerInfo.ModelInfo;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.ISpyderDevice;

public class NvPerFieldConfigurationDescriptorStore
	extends SpyderDataStore
{
	public NvPerFieldConfigurationDescriptorStore(ISpyderDevice device, ModelInfo modelInfo)
	{
		super(device, modelInfo);
	}

	/** A record: the data type (a byte), the sensitivity delta (a float), the PVID (two bytes) and the unit type (a byte). */
	protected int getRecordSize() { return 8; }

	protected Object readItem(byte[] data, int offset) { return new NvPerFieldConfigurationDescriptor(data, offset); }
}
