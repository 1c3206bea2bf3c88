/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): one unit configuration of a controller (values as stored). */
package com.honeywell.honeywellXL10NextGen.xl10Controller.datatypes;

public class UnitConfigurationDescription
{
	/** The configuration stored as four floats at offset in data. */
	UnitConfigurationDescription(byte[] data, int offset)
	{
		low = SpyderDataStore.readFloat(data, offset);
		high = SpyderDataStore.readFloat(data, offset + 4);
		lowLimit = SpyderDataStore.readFloat(data, offset + 8);
		highLimit = SpyderDataStore.readFloat(data, offset + 12);
	}

	public float getLow() { return low; }
	public float getHigh() { return high; }
	public float getLowLimit() { return lowLimit; }
	public float getHighLimit() { return highLimit; }

	private float low;
	private float high;
	private float lowLimit;
	private float highLimit;
}
