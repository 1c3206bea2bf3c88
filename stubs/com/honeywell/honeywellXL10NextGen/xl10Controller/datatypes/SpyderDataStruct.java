/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): one value record of a controller store (a float as stored). */
package com.honeywell.honeywellXL10NextGen.xl10Controller.datatypes;

import javax.baja.sys.BFloat;
import javax.baja.sys.BValue;

public class SpyderDataStruct
{
	/** The record stored as a float at offset in data. */
	public SpyderDataStruct(byte[] data, int offset)
	{
		value = BFloat.make(SpyderDataStore.readFloat(data, offset));
	}

	public BValue getValue() { return value; }

	private BValue value;
}
