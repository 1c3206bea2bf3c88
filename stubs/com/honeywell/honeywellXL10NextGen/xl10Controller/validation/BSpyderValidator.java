/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the base of a controller validator: the state a validation works on, the units validator it keeps and the shared usage helpers; validating a logic runs the validation steps a plug-in's validator overrides (the base's own steps pass); the network object step first has the validator create the mandatory NVs when the fixed ones are missing and adds its hidden NVs and its temperature set-point check when the application holds that block; the base's memory step has the validator count, then set up its counters, and sets the totals (with the NI managers' fail-detect count) on the application's resource manager. */
package com.honeywell.honeywellXL10NextGen.xl10Controller.validation;

import com.honeywell.honeywellXL10NextGen.functionalBlocks.blocks.zoneControl.BTemperatureSetpointCalculator;
import com.honeywell.honeywellXL10NextGen.logicContainers.BIApplication;
import com.honeywell.honeywellXL10NextGen.logicContainers.BIMacro;
import com.honeywell.honeywellXL10NextGen.logicContainers.manager.BApplicationManager;
import com.honeywell.honeywellXL10NextGen.logicContainers.ui.DetailedMemoryUsage;
import com.honeywell.honeywellXL10NextGen.networkInterface.manager.BINIManager;
import com.honeywell.honeywellXL10NextGen.xl10Controller.controllerInfo.IControllerSpecificInfo;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellXL10NextGen.xl10Controller.resourceManager.BIResourceManager;
import com.honeywell.honeywellXL10NextGen.xl10Controller.resourceManager.BMemoryDetails;
import com.honeywell.honeywellXL10NextGen.xl10Controller.resourceManager.BResourceCounters;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Lexicon;

public abstract class BSpyderValidator
	extends BComponent
	implements IValidator
{
	public int getValidationError() { return validationError; }

	public void setValidationError(int validationError) { this.validationError = validationError; }

	public BUnitsValidator getUnitsValidator() { return objUnitsValidator; }

	public void setUnitsValidator(BUnitsValidator unitsValidator) { objUnitsValidator = unitsValidator; }

	public BUnitsValidator getNewUnitsValidator() { return new BUnitsValidator(); }

	/** True when another network object of the NI folder already has this one's name; the names seen go into the set
	    and map (name -> object). */
	protected boolean isNetworkObjNameDuplicate(BComponent networkObject, HashMap nameMap, java.util.HashSet nameSet, String niName)
	{
		String name = networkObject.getName();
		if (!nameSet.add(name)) return true;
		nameMap.put(name, networkObject);
		return false;
	}

	/** Validates the logic of application: it gets the application's resource manager and, if it has none, a units store
	    for the application; then the steps run in turn (function blocks, inputs and outputs, network objects, alarms,
	    memory, invalid points), each run even after one fails; when one fails, error bit 1 is set. Before the network
	    objects are listed, the mandatory ones are created when the fixed ones are missing; the hidden ones are checked
	    with them, and the temperature set-point check of the device is part of the step when the application holds a
	    temperature set-point calculator. */
	protected BSpyderValidator doValidateLogic(BComponent application, int current, int total)
	{
		BIMacro macro = (BIMacro)application;
		objResourceManager = macro.getResourceManagerObject();
		if (objUnitsValidator == null)
		{
			setUnitsValidator(getNewUnitsValidator());
			objUnitsValidator.initialize(macro, strDeviceModel);
		}
		BComponent[] blocks = macro.getListOfFunctionBlocks();
		BComponent[] nvs = new BComponent[0];
		boolean setPoint = true;
		if (application instanceof BIApplication)
		{
			BIApplication app = (BIApplication)application;
			if (!areFixedNVsPresent(app)) createMandatoryNetworkObjects(app);
			nvs = Stream.concat(Arrays.stream(app.getListOfNetworkObjects()), Arrays.stream(getListOfHiddenNetworkObjects(app))).toArray(BComponent[]::new);
			if (Arrays.stream(blocks).anyMatch(b -> b instanceof BTemperatureSetpointCalculator))
				setPoint = validateTemperatureSetpointCalculator(((BComponent)objDevice).getName());
		}
		boolean valid = validateFunctionBlocks() & validateInputsAndOutputs(blocks) & validateNetworkObjects(blocks, nvs) & setPoint & validateAlarms() & validateMemoryUsage(blocks);
		if (!listInvalidPoints(valid, this)) setValidationError(getValidationError() | 1);
		return this;
	}

	/** The base has no function block check of its own: passes. */
	public boolean validateFunctionBlocks()
	{
		return true;
	}

	/** The memory step: the validator counts the memory the blocks use, then sets up its resource counters from that
	    count; the totals, with the NI managers' count of fail-detect NVs, are set on the application's resource manager.
	    Passes. */
	public boolean validateMemoryUsage(BComponent[] delimiterComp)
	{
		BResourceCounters total = (BResourceCounters)calculateMemoryUsage(objApplication, delimiterComp).get(DetailedMemoryUsage.TOTAL_MEMORY);
		initializeResourceUsageCounters(objApplication);
		BINIManager[] ni = BApplicationManager.niManagers(objApplication);
		int failDetect = 0;
		for (int i = 0; i < ni.length; i++) failDetect += ni[i].getCountOfFailDetectNVs(objDevice);
		if (total != null && objResourceManager != null)
			objResourceManager.setRamPoolCount(total.nPoolCount, total.nLoopStaticCount, failDetect, total.nGPRefreshCount, total.nSnapShotCount, total.nMTONvCount, true);
		return true;
	}

	/** The base has no input and output check of its own: passes. */
	public boolean validateInputsAndOutputs(BComponent[] blocks)
	{
		return true;
	}

	/** The base has no network object check of its own: passes. */
	public boolean validateNetworkObjects(BComponent[] blocks, BComponent[] networkObjects)
	{
		return true;
	}

	/** The base has no alarm check of its own: passes. */
	public boolean validateAlarms()
	{
		return true;
	}

	/** The validation status after the invalid points are listed; the base lists none: status. */
	public boolean listInvalidPoints(boolean status, BSpyderValidator validator)
	{
		return status;
	}

	/** Adds the COV counts of the application's Sylk devices to counters; the stand-in has none to add. */
	protected void updateCOVCountForSylkDevices(BResourceCounters counters, BIMacro application)
	{
	}

	/** Whether value is one of the entries of array. */
	protected boolean isExistInArray(String[] array, String value)
	{
		if (array != null)
			for (int i = 0; i < array.length; i++)
				if (array[i] != null && array[i].equals(value)) return true;
		return false;
	}

	/** Counts one more byte used by the memory details stored under key in usage. */
	public static void updateByteUsage(Map usage, String key)
	{
		BMemoryDetails details = details(usage, key);
		if (details != null) details.nByteUsage++;
	}

	/** Counts one more float used by the memory details stored under key in usage. */
	public static void updateFloatUsage(Map usage, String key)
	{
		BMemoryDetails details = details(usage, key);
		if (details != null) details.nFloatUsage++;
	}

	/** Counts one more NV RAM unit used by the memory details stored under key in usage. */
	public static void updateNVRAMUsage(Map usage, String key)
	{
		BMemoryDetails details = details(usage, key);
		if (details != null) details.nNVRAMUsage++;
	}

	private static BMemoryDetails details(Map usage, String key)
	{
		Object v = usage.get(key);
		return v instanceof BMemoryDetails ? (BMemoryDetails)v : null;
	}

	protected BIMacro objApplication;
	protected ISpyderDevice objDevice;
	protected String strDeviceModel;
	protected Lexicon lexicon = Lexicon.make(BSpyderValidator.class);
	protected BIOValidator objIOValidator;
	protected BUnitsValidator objUnitsValidator;
	protected BUnitsValidator objUnitsValidatorCopy;
	protected IControllerSpecificInfo objModelParser;
	protected BIResourceManager objResourceManager;
	protected BResourceCounters objRsrCounterVar;
	protected Map mapSourceSlots = new HashMap();
	protected List compLinkedToOverrideSlotPath = new ArrayList();
	protected int arrScheduleBlocksLengh;

	private int validationError;

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BSpyderValidator.class);
}
