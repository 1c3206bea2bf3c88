/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the factory a plug-in gives the core for each controller model; the core asks it for the model's managers, validator, compiler, upload and points. */
package com.honeywell.honeywellXL10NextGen.factory;

import com.honeywell.honeywellXL10NextGen.deviceModes.onlineDebugging.station.IODNetworkHandler;
import com.honeywell.honeywellXL10NextGen.functionalBlocks.IFBInfoInterface;
import com.honeywell.honeywellXL10NextGen.functionalBlocks.blocks.enums.BIOTypesEnum;
import com.honeywell.honeywellXL10NextGen.functionalBlocks.manager.BIFBManager;
import com.honeywell.honeywellXL10NextGen.functionalBlocks.manager.BIFBResourceManager;
import com.honeywell.honeywellXL10NextGen.io.BIPhysicalPointInterface;
import com.honeywell.honeywellXL10NextGen.io.BITerminalAssignmentHandler;
import com.honeywell.honeywellXL10NextGen.io.IIOInfoInterface;
import com.honeywell.honeywellXL10NextGen.io.manager.BIIOManager;
import com.honeywell.honeywellXL10NextGen.io.manager.BIIOResourceManager;
import com.honeywell.honeywellXL10NextGen.logicContainers.manager.BIApplicationManager;
import com.honeywell.honeywellXL10NextGen.networkInterface.BINIFolder;
import com.honeywell.honeywellXL10NextGen.networkInterface.manager.BINIManager;
import com.honeywell.honeywellXL10NextGen.networkInterface.manager.BINIResourceManager;
import com.honeywell.honeywellXL10NextGen.points.BIOPointInterface;
import com.honeywell.honeywellXL10NextGen.points.BIPointManager;
import com.honeywell.honeywellXL10NextGen.points.BIPointResourceManager;
import com.honeywell.honeywellXL10NextGen.points.BXL10NextGenPointType;
import com.honeywell.honeywellXL10NextGen.points.ui.BXL10PointDialogUI;
import com.honeywell.honeywellXL10NextGen.restorer.BOutputPointRestorer;
import com.honeywell.honeywellXL10NextGen.xl10Controller.compilation.INetworkCompilationInterface;
import com.honeywell.honeywellXL10NextGen.xl10Controller.controllerInfo.IControllerSpecificInfo;
import com.honeywell.honeywellXL10NextGen.xl10Controller.controllerInfo.ModelInfo;
import com.honeywell.honeywellXL10NextGen.xl10Controller.controllerInfo.SpyderModels;
import com.honeywell.honeywellXL10NextGen.xl10Controller.resourceManager.BIResourceManager;
import com.honeywell.honeywellXL10NextGen.xl10Controller.upload.INetworkUpload;
import com.honeywell.honeywellXL10NextGen.xl10Controller.validation.IValidator;
import javax.baja.ui.BWidget;

public interface IModelFactory
{
	String getModelDescription(SpyderModels models, String name);
	String getSensorCalibrationDialog();
	String getDiagnosticsDialog();
	BIApplicationManager getApplicationManager();
	ModelInfo getModelInfo(int model);
	IControllerSpecificInfo getControllerSpecificInfo();
	BIResourceManager getResourceManager();
	IValidator getValidator();
	BIIOManager getIOManager();
	BINIManager getNIManager();
	BXL10PointDialogUI getPointDialogUI(BIOPointInterface point, BWidget parent);
	BIPhysicalPointInterface getIOObject(BIOTypesEnum ioType);
	IIOInfoInterface getIoInfoObject();
	BITerminalAssignmentHandler getTerminalAssignmentHandler();
	BIIOResourceManager getIOResourceManager();
	BINIResourceManager getNIResourceManager();
	IODNetworkHandler getIODNetworkHandler();
	INetworkCompilationInterface getNetworkCompiler();
	BINIFolder getNIFolder();
	BIFBManager getFBManager();
	BIFBResourceManager getFBResourceManager();
	BIPointManager getPointManager();
	BIPointResourceManager getPointResourceManager();
	BIOPointInterface createPoint(BXL10NextGenPointType pointType);
	INetworkUpload getNetworkUploadObject();
	BOutputPointRestorer getOutputPointRestorer();
	int getFailDetectTime();
	IFBInfoInterface getFBInfoInterface();
	int getSylkDeviceMajorType(int type);
	int getSylkDeviceMinorType(int type);
}
