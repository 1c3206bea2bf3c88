/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): adds up the resources of function blocks (the stand-in adds nothing). */
package com.honeywell.honeywellXL10NextGen.xl10Controller.validation;

import com.honeywell.honeywellXL10NextGen.logicContainers.BIMacro;
import com.honeywell.honeywellXL10NextGen.xl10Controller.resourceManager.BResourceCounters;
import java.util.Map;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BFBResourceCalculator
	extends BObject
{
	public static BFBResourceCalculator getInstance()
	{
		return INSTANCE;
	}

	public void calculateFBMemoryUsage(BResourceCounters counters, BComponent block, BIMacro application, Map loopDetails, String slotPath, Map sourceSlots)
	{
	}

	private static final BFBResourceCalculator INSTANCE = new BFBResourceCalculator();

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BFBResourceCalculator.class);
}
