/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the application logic of a controller device; its model, flags, compile status and version are stored on it, per-NI-folder flags on the NI folder. */
package com.honeywell.honeywellXL10NextGen.logicContainers;

import com.honeywell.honeywellXL10NextGen.io.BBinaryOutput;
import com.honeywell.honeywellXL10NextGen.io.BModulatingOutput;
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
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BApplicationLogic extends BComponent implements BIApplication
{
	public static final Property controllerModel = newProperty(0, "", null);
	public static final Property modifiedFlag = newProperty(0, 0, null);
	public static final Property uuid = newProperty(0, "", null);

	public String getControllerModel() { return getString(controllerModel); }
	public void setControllerModel(String v) { setString(controllerModel, v, null); }

	public int getModifiedFlag() { return getInt(modifiedFlag); }
	public void setModifiedFlag(int v) { setInt(modifiedFlag, v, null); }

	public String getUUID() { return getString(uuid); }

	public boolean getNIChangeFlag(String niFolderTypeName)
	{
		BINIFolder f = getNIFolder(niFolderTypeName);
		return f != null && f.getNIChangeFlag();
	}

	public void setNIChangeFlag(String niFolderTypeName, boolean flag)
	{
		BINIFolder f = getNIFolder(niFolderTypeName);
		if (f != null) f.setNIChangeFlag(flag);
	}

	public BComponent[] getListOfNetworkObjects() { return Macros.networkObjects(this, null, 0, false); }

	public BComponent[] getListOfNetworkObjects(BComponent ignoreComponent, int getPointFlag) { return Macros.networkObjects(this, ignoreComponent, getPointFlag, true); }

	public BComponent[] getListOfNetworkObjects(BComponent ignoreComponent, int getPointFlag, String niFolderTypeName)
	{
		BINIFolder f = getNIFolder(niFolderTypeName);
		return f == null ? null : f.getListOfNetworkObjects(ignoreComponent, getPointFlag);
	}

	public boolean checkForDuplicateName(BComponent folder, String name) { return folder.get(name) != null; }

	public BComponent[] getModulatingOutputs() { return Macros.descendants(this, BModulatingOutput.class); }

	public BComponent[] getBinaryOutputs() { return Macros.descendants(this, BBinaryOutput.class); }

	public static final Property compileStatus = newProperty(0, 0, null);
	public static final Property versionNumber = newProperty(0, "", null);
	public static final Property logicCategory = newProperty(0, 0, null);
	public static final Property appFeatures = newProperty(0, 0, null);

	public int getCompileStatus() { return getInt(compileStatus); }
	public void setCompileStatus(int v) { setInt(compileStatus, v, null); }

	/** The compile status flag of the NI folder of the given type name (0 without such a folder). */
	public int getCompileStatus(String niFolderTypeName)
	{
		BINIFolder f = getNIFolder(niFolderTypeName);
		return f == null ? 0 : f.getCompileStatusFlag();
	}

	/** Sets the compile status flag of the NI folder of the given type name; with no name, the application's own. */
	public void setCompileStatus(String niFolderTypeName, int status)
	{
		if (niFolderTypeName == null)
		{
			setCompileStatus(status);
			return;
		}
		BINIFolder f = getNIFolder(niFolderTypeName);
		if (f != null) f.setCompileStatusFlag(status);
	}

	public String getVersionNumber() { return getString(versionNumber); }

	public int getLogicCategory() { return getInt(logicCategory); }

	public int getAppFeatures() { return getInt(appFeatures); }

	/** Takes the controller model of the source device. */
	public void syncDeviceDetails(ISpyderDevice source, BApplicationLogic logic)
	{
		logic.setControllerModel(source.getControllerModel());
	}

	/** True once the logic and all its children have started. */
	public boolean isLoaded() { return loaded; }

	public boolean isLogicLoaded() { return loaded; }

	public void descendantsStarted()
		throws Exception
	{
		super.descendantsStarted();
		loaded = true;
	}

	private boolean loaded;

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

	private boolean skipStarted;

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BApplicationLogic.class);
}
