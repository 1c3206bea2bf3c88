/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): one value record of a controller store. */
package com.honeywell.honeywellXL10NextGen.xl10Controller.datatypes;

import javax.baja.sys.BValue;

public class SpyderDataStruct
{
	public BValue getValue() { return value; }

	private BValue value;
}
