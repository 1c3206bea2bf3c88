/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the memory a validation counts for one block or point of a controller application (plug-ins extend it with what they show). */
package com.honeywell.honeywellXL10NextGen.xl10Controller.resourceManager;

import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BMemoryDetails
	extends BObject
{
	public int nByteUsage;
	public int nFloatUsage;
	public int nNVRAMUsage;

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BMemoryDetails.class);
}
