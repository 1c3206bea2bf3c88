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
}
