/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): one scalar data type configuration of a controller (values as stored). */
package com.honeywell.honeywellXL10NextGen.xl10Controller.datatypes;

public class ScalarDataTypeConfiguration
{
	public float getBasetype() { return basetype; }
	public float getScaling() { return scaling; }
	public float getUnits() { return units; }

	private float basetype;
	private float scaling;
	private float units;
}
