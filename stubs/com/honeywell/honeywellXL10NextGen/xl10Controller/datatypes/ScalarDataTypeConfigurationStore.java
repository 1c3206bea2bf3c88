/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the store of a controller's scalar data type configurations. */
package com.honeywell.honeywellXL10NextGen.xl10Controller.datatypes;

import com.honeywell.honeywellXL10NextGen.xl10Controller.controllerInfo.ModelInfo;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.ISpyderDevice;

public class ScalarDataTypeConfigurationStore
	extends SpyderDataStore
{
	public ScalarDataTypeConfigurationStore(ISpyderDevice device, ModelInfo modelInfo)
	{
		super(device, modelInfo);
	}

	/** A record: three bytes, one a value (base type, scaling, unit type; 0xFF for none). */
	protected int getRecordSize() { return 3; }

	protected Object readItem(byte[] data, int offset) { return new ScalarDataTypeConfiguration(data, offset); }
}
