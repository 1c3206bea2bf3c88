/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): what the core asks of a controller device component (model, flags, folders, data manager) and hands it (its logic, a back-up, an NCI written by an external tool). */
package com.honeywell.honeywellXL10NextGen.xl10Controller.device;

import com.honeywell.honeywellXL10NextGen.deviceModes.common.ui.CommonViewToolBar;
import com.honeywell.honeywellXL10NextGen.io.BITerminalAssignmentHandler;
import com.honeywell.honeywellXL10NextGen.library.BILibItem;
import com.honeywell.honeywellXL10NextGen.logicContainers.BApplicationLogic;
import com.honeywell.honeywellXL10NextGen.logicContainers.BIApplication;
import com.honeywell.honeywellXL10NextGen.points.BIOPointInterface;
import com.honeywell.honeywellXL10NextGen.sylk.fw.ti.BSylkTIFolder;
import com.honeywell.honeywellXL10NextGen.xl10Controller.controllerInfo.ModelInfo;
import com.honeywell.honeywellXL10NextGen.xl10Controller.controllerInfo.SpyderModels;
import com.honeywell.honeywellXL10NextGen.xl10Controller.manager.ISpyderDataManager;
import com.honeywell.honeywellXL10NextGen.xl10Controller.ui.command.ObjectSubscriber;
import java.util.List;
import java.util.Map;
import javax.baja.sys.BComponent;

public interface ISpyderDevice
{
	String getControllerModel();

	ModelInfo getModelInfo();

	ModelInfo getModelInfo(String model);

	ModelInfo getModelInfo(String model, int rev);

	SpyderModels getSpyderModels();

	int getCompiledFwModel();

	void setCompiledFwModel(int v);

	void setAppUUID(String v);

	BSylkTIFolder getSylkTIFolder();

	BITerminalAssignmentHandler getTerminalAssignmentHandler();

	ISpyderDataManager getSpyderDataManager();

	CommonViewToolBar getCommonViewToolBarObject();

	/** Puts the device's fixed network objects into the map and returns it. */
	java.util.Map getListOfFixedNetworkObjects(java.util.Map fixedNetworkObjects);

	void setItemAddScenario(boolean isItem);

	boolean getControlNvRamFlag();

	void setControlNvRamFlag(boolean v);

	boolean getNiChangeFlag();

	void setNiChangeFlag(boolean v);

	int getRevisionFlag();

	void setRevisionFlag(int v);

	int getCompileStatusFlag();

	int getFlowCalibrationFlag();

	void setFlowCalibrationFlag(int v);

	/** The models whose hardware matches the given device. */
	List getPossibleModels(ISpyderDevice device);

	/** Moves the device from oldApplication to newApplication on a model change. */
	void loadNewModel(BIApplication oldApplication, BIApplication newApplication, ObjectSubscriber subscriber);

	boolean checkForFlagsAndBackupBindings();

	/** Upgrades the device saved by an older version. */
	void restore();

	/** Sets up a device new from the palette. */
	void initializeHoneywellDevice();

	/** Takes the content of the library item; gives back the resulting item. */
	BILibItem copyFromLibItem(BILibItem libSrcItem);

	/** The device, dropped from the library, has started. */
	void itemStarted();

	/** The device is handed its (new or loaded) application logic. */
	void initializeLogic(BApplicationLogic logic);

	/** A copy of the device, taken before a model change. */
	ISpyderDevice backUpSpyder();

	/** The device takes the content of its back-up again (a model change failed). */
	void copyFromSpyder(ISpyderDevice backup);

	/** An external tool wrote the NCI component's field: the device copies it into the point (nciMap: NCI name to the application's NCI). */
	void updateNCIField(BComponent component, String fieldName, BIOPointInterface point, Map nciMap);
}
