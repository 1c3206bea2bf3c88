/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the store of a controller's structured data type field descriptors. */
package com.honeywell.honeywellXL10NextGen.xl10Controller.datatypes;

import com.honeywell.honeywellXL10NextGen.xl10Controller.controllerInfo.ModelInfo;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.ISpyderDevice;

public class StructuredDataTypeFieldConfigurationStore
	extends SpyderDataStore
{
	public StructuredDataTypeFieldConfigurationStore(ISpyderDevice device, ModelInfo modelInfo)
	{
		super(device, modelInfo);
	}

	/** A record: three bytes, one a value (data type, number of elements, 1 on the last field of its type). */
	protected int getRecordSize() { return 3; }

	protected Object readItem(byte[] data, int offset) { return new FieldDescriptor(data, offset); }
}
