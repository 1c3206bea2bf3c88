/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): what the stores of a controller's configuration data share: the device and model they are for, their items (records read from a store's bytes where the store knows its record), length and CRC. */
package com.honeywell.honeywellXL10NextGen.xl10Controller.datatypes;

import com.honeywell.honeywellXL10NextGen.xl10Controller.controllerInfo.ModelInfo;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.ISpyderDevice;
import java.nio.ByteBuffer;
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
	public char getCrc() { return crc; }
	public void setCrc(char crc) { this.crc = crc; }

	/** Reads the records in the length bytes of data from offset, one every getRecordSize() bytes. */
	public void readItems(byte[] data, int offset, int length)
	{
		items.clear();
		for (int i = offset; getRecordSize() > 0 && i + getRecordSize() <= offset + length; i += getRecordSize()) items.add(readItem(data, i));
	}

	/** The size of one record; 0 for a store whose records are not read. */
	protected int getRecordSize() { return 0; }

	/** The record at offset in data. */
	protected Object readItem(byte[] data, int offset) { return null; }

	/** The big-endian float in the four bytes at offset in data. */
	static float readFloat(byte[] data, int offset) { return ByteBuffer.wrap(data).getFloat(offset); }

	protected final ISpyderDevice device;
	private final ModelInfo modelInfo;
	private final List<Object> items = new ArrayList<>();
	private int length;
	private char crc;
}
