/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): one per-field NV configuration descriptor of a controller (values as stored). */
package com.honeywell.honeywellXL10NextGen.xl10Controller.datatypes;

import javax.baja.sys.BFloat;
import javax.baja.sys.BInteger;

public class NvPerFieldConfigurationDescriptor
{
	/** The descriptor stored as eight bytes at offset in data. */
	NvPerFieldConfigurationDescriptor(byte[] data, int offset)
	{
		iDataType = data[offset] & 0xFF;
		senDelta = BFloat.make(SpyderDataStore.readFloat(data, offset + 1));
		nPVID = ((data[offset + 5] & 0xFF) << 8) | (data[offset + 6] & 0xFF);
		unitType = BInteger.make(data[offset + 7] & 0xFF);
	}

	public float getIDataType() { return iDataType; }
	public BFloat getSENDelta() { return senDelta; }
	public float getNPVID() { return nPVID; }
	public BInteger getUnitType() { return unitType; }

	private float iDataType;
	private BFloat senDelta;
	private float nPVID;
	private BInteger unitType;
}
