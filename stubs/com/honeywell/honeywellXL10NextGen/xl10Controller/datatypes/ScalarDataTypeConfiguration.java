/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): one scalar data type configuration of a controller (values as stored). */
package com.honeywell.honeywellXL10NextGen.xl10Controller.datatypes;

public class ScalarDataTypeConfiguration
{
	/** The configuration stored as three bytes at offset in data. */
	ScalarDataTypeConfiguration(byte[] data, int offset)
	{
		basetype = data[offset] & 0xFF;
		scaling = data[offset + 1] & 0xFF;
		units = data[offset + 2] & 0xFF;
	}

	public float getBasetype() { return basetype; }
	public float getScaling() { return scaling; }
	public float getUnits() { return units; }

	private float basetype;
	private float scaling;
	private float units;
}
