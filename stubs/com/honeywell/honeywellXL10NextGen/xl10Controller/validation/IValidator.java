/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the validator of a controller application, supplied by a plug-in's model factory. */
package com.honeywell.honeywellXL10NextGen.xl10Controller.validation;

import com.honeywell.honeywellXL10NextGen.logicContainers.BIApplication;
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
}
