/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the store of a controller's NV configuration descriptors. */
package com.honeywell.honeywellXL10NextGen.xl10Controller.datatypes;

import com.honeywell.honeywellXL10NextGen.xl10Controller.controllerInfo.ModelInfo;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.ISpyderDevice;

public class NvConfigurationDescriptorStore
	extends SpyderDataStore
{
	public NvConfigurationDescriptorStore(ISpyderDevice device, ModelInfo modelInfo)
	{
		super(device, modelInfo);
	}

	/** A record: six bytes, one a value (data type, many-to-one, FD enable, GPU enable, snapshot, alarm id). */
	protected int getRecordSize() { return 6; }

	protected Object readItem(byte[] data, int offset) { return new NvConfigurationDescriptor(device, data, offset); }
}
