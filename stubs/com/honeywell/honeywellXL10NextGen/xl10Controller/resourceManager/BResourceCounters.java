/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the resource counters a validation adds up for a controller application (plug-ins extend it). */
package com.honeywell.honeywellXL10NextGen.xl10Controller.resourceManager;

import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BResourceCounters
	extends BObject
{
	public int nFBCount;
	public int nFDCount;
	public int nMTONvCount;
	public int nGPRefreshCount;
	public int nSnapShotCount;
	public int nPoolCount;
	public int nPwmCount;
	public int nFloatingMotorCount;
	public int nLoopStaticCount;
	public int nActualByteUsage;
	public int nActualFloatUsage;
	public int nActualLoopStaticUsage;

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BResourceCounters.class);
}
