package com.honeywell.lonSpyder.xl10Controller.resourceManager;

import com.honeywell.honeywellXL10NextGen.xl10Controller.resourceManager.BResourceCounters;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The resource counters of a LON controller application. Besides the counters
 * of the core, a validation adds up the potential byte, float and NV RAM usage
 * (every NV field and point that may take memory) and the NV RAM actually used.
 */
public class BLonResourceCounters extends BResourceCounters
{
	public int nPotentialByteUsage;
	public int nPotentialFloatUsage;
	public int nPotentialNVRAMUsage;
	public int nActualNVRAMUsage;

	public BLonResourceCounters()
	{
	}

	public Type getType()
	{
		return TYPE;
	}

	public static final Type TYPE = Sys.loadType(BLonResourceCounters.class);
}
