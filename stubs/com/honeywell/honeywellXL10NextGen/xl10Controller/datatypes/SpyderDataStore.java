/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): what the stores of a controller's configuration data share: the device and model they are for, their items, length and CRC. */
package com.honeywell.honeywellXL10NextGen.xl10Controller.datatypes;

import com.honeywell.honeywellXL10NextGen.xl10Controller.controllerInfo.ModelInfo;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.ISpyderDevice;
import java.util.ArrayList;
import java.util.List;

public abstract class SpyderDataStore
	implements ISpyderDatatype
{
	protected SpyderDataStore(ISpyderDevice device, ModelInfo modelInfo)
	{
		this.device = device;
		this.modelInfo = modelInfo;
	}

	public Object getDataItem(int index) { return index >= 0 && index < items.size() ? items.get(index) : null; }

	public int getLength() { return length; }
	public void setLength(int length) { this.length = length; }
	public void setCrc(char crc) { this.crc = crc; }

	private final ISpyderDevice device;
	private final ModelInfo modelInfo;
	private final List<Object> items = new ArrayList<>();
	private int length;
	private char crc;
}
