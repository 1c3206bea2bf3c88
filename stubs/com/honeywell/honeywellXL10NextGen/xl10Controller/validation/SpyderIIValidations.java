/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the Spyder II checks of a validation (Sylk devices, memory, function blocks); they pass and fix nothing. */
package com.honeywell.honeywellXL10NextGen.xl10Controller.validation;

import com.honeywell.honeywellXL10NextGen.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellXL10NextGen.logicContainers.BIMacro;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import javax.baja.sys.BComponent;

public class SpyderIIValidations
{
	public SpyderIIValidations(BSpyderValidator validator, BIMacro application)
	{
		this.validator = validator;
		this.application = application;
	}

	public static void validateFunctionalBlockDefinition(BHoneywellComponent component, List inProgressList, Map numberUniqueList)
	{
	}

	/** Nothing is fixed: false. */
	public static boolean fixFunctionalBlockDefinition(BHoneywellComponent component, boolean isDefaultFB)
	{
		return false;
	}

	/** Nothing is fixed: false. */
	public static boolean fixFunctionalBlockDefinition(ArrayList components, boolean isDefaultFB)
	{
		return false;
	}

	public boolean validateSylkDevices(int scheduleBlocksLength) { return true; }

	public boolean validateMemoryUsage(BComponent[] delimiterComp) { return true; }

	public boolean validateSylkDeviceCompatibility(int flags) { return true; }

	public boolean validateAllSylkDevices() { return true; }

	private final BSpyderValidator validator;
	private final BIMacro application;
}
