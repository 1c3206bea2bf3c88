/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): what a macro, an application and an application logic share: their resource manager, NI folders, model info, device and managers are found through the component tree (Macros); a slot added or removed remakes the device's terminals. */
package com.honeywell.honeywellXL10NextGen.logicContainers;

import com.honeywell.honeywellXL10NextGen.factory.IModelFactory;
import com.honeywell.honeywellXL10NextGen.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellXL10NextGen.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellXL10NextGen.logicContainers.manager.BIApplicationManager;
import com.honeywell.honeywellXL10NextGen.networkInterface.BINIFolder;
import com.honeywell.honeywellXL10NextGen.util.BUtilityClass;
import com.honeywell.honeywellXL10NextGen.xl10Controller.BLogicModifiedEnum;
import com.honeywell.honeywellXL10NextGen.xl10Controller.controllerInfo.ModelInfo;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.IDeviceMode;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellXL10NextGen.xl10Controller.resourceManager.BIResourceManager;
import javax.baja.sys.BComponent;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Property;

public abstract class BLogicContainer extends BComponent implements BIMacro
{
	public BIResourceManager getResourceManagerObject() { return Macros.resourceManager(this); }

	public BINIFolder getNIFolder(String niFolderTypeName) { return Macros.niFolder(this, niFolderTypeName); }

	public ModelInfo getModelInfo() { return Macros.modelInfo(this, getControllerModel()); }

	public ModelInfo getModelInfo(String controllerModel) { return Macros.modelInfo(this, controllerModel); }

	public ISpyderDevice getSpyder() { return Macros.spyder(this); }

	/** The application manager of the model factory of the controller model (null without one). */
	public BIApplicationManager getApplicationManager()
	{
		IModelFactory factory = BUtilityClass.getModelFactoryReference(getControllerModel());
		return factory == null ? null : factory.getApplicationManager();
	}

	public boolean isInEngineeringMode(BLogicModifiedEnum modification, IDeviceMode device) { return Macros.isInEngineeringMode(device); }

	public void logicModified(BLogicModifiedEnum modification, IDeviceMode device) { Macros.logicModified(this); }

	public boolean getSkipStarted() { return skipStarted; }

	public BComponent[] getListOfBlocksInLogic() { return Macros.descendants(this, BHoneywellComponent.class); }

	public BComponent[] getListOfFunctionBlocks() { return Macros.functionBlocks(this); }

	public BComponent[] getSBusWallModules() { return Macros.descendants(this, BSBusWallModule.class); }

	/** True once the component and all its children have started. */
	public boolean isLoaded() { return loaded; }

	public void descendantsStarted()
		throws Exception
	{
		super.descendantsStarted();
		loaded = true;
	}

	/** A slot was added: the device's terminals are made anew. */
	public void added(Property p, Context cx)
	{
		super.added(p, cx);
		Macros.updateTerminals(this);
	}

	/** A slot was removed: the device's terminals are made anew. */
	public void removed(Property p, BValue oldValue, Context cx)
	{
		super.removed(p, oldValue, cx);
		Macros.updateTerminals(this);
	}

	private boolean loaded;

	private boolean skipStarted;
}
