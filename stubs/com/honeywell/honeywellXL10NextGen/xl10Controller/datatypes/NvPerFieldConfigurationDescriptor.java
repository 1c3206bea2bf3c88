/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): one per-field NV configuration descriptor of a controller (values as stored). */
package com.honeywell.honeywellXL10NextGen.xl10Controller.datatypes;

import javax.baja.sys.BFloat;
import javax.baja.sys.BInteger;

public class NvPerFieldConfigurationDescriptor
{
	public float getIDataType() { return iDataType; }
	public BFloat getSENDelta() { return senDelta; }
	public float getNPVID() { return nPVID; }
	public BInteger getUnitType() { return unitType; }

	private float iDataType;
	private BFloat senDelta;
	private float nPVID;
	private BInteger unitType = BInteger.make(0);
}
