/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): one unit configuration of a controller (values as stored). */
package com.honeywell.honeywellXL10NextGen.xl10Controller.datatypes;

public class UnitConfigurationDescription
{
	public float getLow() { return low; }
	public float getHigh() { return high; }
	public float getLowLimit() { return lowLimit; }
	public float getHighLimit() { return highLimit; }

	private float low;
	private float high;
	private float lowLimit;
	private float highLimit;
}
