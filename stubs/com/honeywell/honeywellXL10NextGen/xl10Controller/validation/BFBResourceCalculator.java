/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): adds up the resources of function blocks (the stand-in adds nothing of its own): for each block it counts, the validator of the application's resource manager counts a priority-override block (updating the counters unless the same priority is used in logic and binding); a temperature set-point point is not counted. */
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

	/** Counts the block: the validator counts it when it is a priority-override block; a temperature set-point point is skipped. */
	public void calculateFBMemoryUsage(BResourceCounters counters, BComponent block, BIMacro application, Map loopDetails, String slotPath, Map sourceSlots)
	{
		IValidator validator = application.getResourceManagerObject().getValidator();
		if (validator.isTempSetPoint(block)) return;
		validator.calculatePriorityOverrideBlockMemUsage(block, loopDetails, slotPath, !validator.isSamePriorityUsedinLogicAndBinding(block));
	}

	private static final BFBResourceCalculator INSTANCE = new BFBResourceCalculator();

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BFBResourceCalculator.class);
}
