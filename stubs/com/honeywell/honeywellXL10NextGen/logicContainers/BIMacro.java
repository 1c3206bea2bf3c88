/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): a macro, a container of logic (blocks, points, NI folders) inside an application of a controller; an item of the library. */
package com.honeywell.honeywellXL10NextGen.logicContainers;

import com.honeywell.honeywellXL10NextGen.library.BILibItem;
import com.honeywell.honeywellXL10NextGen.logicContainers.manager.BIApplicationManager;
import com.honeywell.honeywellXL10NextGen.networkInterface.BINIFolder;
import com.honeywell.honeywellXL10NextGen.xl10Controller.BLogicModifiedEnum;
import com.honeywell.honeywellXL10NextGen.xl10Controller.controllerInfo.ModelInfo;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.IDeviceMode;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellXL10NextGen.xl10Controller.resourceManager.BIResourceManager;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public interface BIMacro extends BILibItem
{
	Type TYPE = Sys.loadType(BIMacro.class);

	/** The resource manager of the macro's application (a child of the application). */
	BIResourceManager getResourceManagerObject();

	/** The NI folder of the given type name, or null. */
	BINIFolder getNIFolder(String niFolderTypeName);

	String getControllerModel();

	ModelInfo getModelInfo();

	ModelInfo getModelInfo(String controllerModel);

	/** The controller device the macro is under, or null. */
	ISpyderDevice getSpyder();

	BIApplicationManager getApplicationManager();

	/** True while the device is in engineering mode (or there is no device). */
	boolean isInEngineeringMode(BLogicModifiedEnum modification, IDeviceMode device);

	/** Marks the macro's application as modified. */
	void logicModified(BLogicModifiedEnum modification, IDeviceMode device);

	boolean getSkipStarted();

	BComponent[] getListOfBlocksInLogic();

	BComponent[] getListOfFunctionBlocks();

	BComponent[] getSBusWallModules();
}
