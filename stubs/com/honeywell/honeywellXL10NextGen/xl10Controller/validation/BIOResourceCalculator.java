/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): adds up the resources of physical points (the stand-in adds nothing). */
package com.honeywell.honeywellXL10NextGen.xl10Controller.validation;

import com.honeywell.honeywellXL10NextGen.logicContainers.BIMacro;
import com.honeywell.honeywellXL10NextGen.xl10Controller.resourceManager.BResourceCounters;
import java.util.List;
import java.util.Map;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Three static calculators for digital-input, analog-input and analog-output points; every body is
 * empty, so the counters passed in stay unchanged.
 */
public class BIOResourceCalculator
	extends BObject
{
	public static void calculateDIPointMemoryUsage(BResourceCounters counters, BComponent point, BIMacro application, Map pointDetails, String slotPath, Map sourceSlots, List linkedToOverride)
	{
	}

	public static void calculateAIPointMemoryUsage(BResourceCounters counters, BComponent point, BIMacro application, Map pointDetails, String slotPath, Map sourceSlots, List linkedToOverride)
	{
	}

	public static void calculateAOPointMemoryUsage(BResourceCounters counters, BComponent point, BIMacro application)
	{
	}

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BIOResourceCalculator.class);
}
