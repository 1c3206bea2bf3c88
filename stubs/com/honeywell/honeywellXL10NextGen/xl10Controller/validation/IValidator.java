/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the validator of a controller application, supplied by a plug-in's model factory. */
package com.honeywell.honeywellXL10NextGen.xl10Controller.validation;

import com.honeywell.honeywellXL10NextGen.logicContainers.BIApplication;
import com.honeywell.honeywellXL10NextGen.logicContainers.BIMacro;
import java.util.Map;
import javax.baja.sys.BComponent;

public interface IValidator
{
	BUnitsValidator getUnitsValidator();

	void setUnitsValidator(BUnitsValidator unitsValidator);

	BUnitsValidator getNewUnitsValidator();

	boolean validateUnitsStore(BComponent[] updatedLogicFolder, BComponent[] ioFolderToUnlease);

	boolean updateUnitsStore(BComponent[] deletedComponents, BComponent[] addedComponents);

	int getHiddenNetworkObjectsCount(BIApplication application);

	void createFixedNetworkObjects(BIApplication application, String oldDeviceModel);

	void initializeResourceUsageCounters(BIMacro application);

	/** The memory the blocks use, by DetailedMemoryUsage key (TOTAL_MEMORY: the resource counters). */
	Map calculateMemoryUsage(BIMacro application, BComponent[] blocks);

	int calculatePriorityOverrideBlockMemUsage(BComponent block, Map loopDetails, String blockName, boolean bind);

	boolean isSamePriorityUsedinLogicAndBinding(BComponent block);

	boolean isTempSetPoint(BComponent point);

	boolean areFixedNVsPresent(BIApplication application);

	void createMandatoryNetworkObjects(BIApplication application);

	BComponent[] getListOfHiddenNetworkObjects(BIApplication application);

	boolean validateTemperatureSetpointCalculator(String deviceName);
}
