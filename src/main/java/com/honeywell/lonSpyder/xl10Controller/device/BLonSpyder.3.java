package com.honeywell.lonSpyder.xl10Controller.device;

import com.honeywell.honeywellXL10NextGen.deviceModes.common.station.BPiranhaMode;
import com.honeywell.honeywellXL10NextGen.deviceModes.common.station.enums.BPiranhaModeEnum;
import com.honeywell.honeywellXL10NextGen.deviceModes.common.station.enums.BPiranhaStateEnum;
import com.honeywell.honeywellXL10NextGen.logicContainers.BApplicationLogic;
import com.honeywell.honeywellXL10NextGen.points.BTerminalDetails;
import com.honeywell.honeywellXL10NextGen.sylk.fw.ti.BSylkTIFolder;
import com.honeywell.honeywellXL10NextGen.util.BUtilityClass;
import com.honeywell.honeywellXL10NextGen.util.SpyderRegistry;
import com.honeywell.honeywellXL10NextGen.xl10Controller.BDayLightSavings;
import com.honeywell.honeywellXL10NextGen.xl10Controller.compilation.ISpyderCompile;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.BDeviceUtil;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.IDeviceMode;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.IOnlineNetworkInterfaceHandler;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.ISpyderLicense;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.ISpyderUpload;
import com.honeywell.honeywellXL10NextGen.xl10Controller.download.BSpyderDownloadParameters;
import com.honeywell.honeywellXL10NextGen.xl10Controller.download.ISpyderDownload;
import com.honeywell.honeywellXL10NextGen.xl10Controller.validation.BSpyderValidationParameters;
import com.honeywell.honeywellXL10NextGen.xl10Controller.validation.ISpyderValidate;
import com.honeywell.lonSpyder.points.BLonTerminalDetails;
import javax.baja.lonworks.BDynamicDevice;
import javax.baja.lonworks.BLonComponent;
import javax.baja.lonworks.BNetworkVariable;
import javax.baja.naming.BOrd;
import javax.baja.sys.Action;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BInteger;
import javax.baja.sys.BString;
import javax.baja.sys.BVector;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BBitSet;
import javax.baja.util.BUuid;

/**
 * LonWorks device for a Spyder controller. Several properties here (controller model, logic
 * category, logic features) are also kept on the BApplicationLogic child, and the accessors below
 * keep the two copies in step.
 */
public class BLonSpyder extends BDynamicDevice implements IDeviceMode, ISpyderDevice, IOnlineNetworkInterfaceHandler
    , ISpyderDownload, ISpyderUpload
    , ISpyderCompile, ISpyderLicense
    , ISpyderValidate {
    public static final Property revisionFlag;
    public static final Property controlNvRamFlag;
    public static final Property niChangeFlag;
    public static final Property compileStatusFlag;
    public static final Property controllerModel;
    public static final Property appLogicCategory;
    public static final Property appLogicFeatures;
    public static final Action unloadControlProgram;
    public static final Action acquireTempSubscription;
    public static final Action releaseTempSubscription;
    public static final Property daylightSavings;
    public static final Property lastGUID;
    public static final Property binaryModified;
    public static final Property nvModifiedFlag;
    public static final Property revisionNumber;
    public static final Property validateStatus;
    public static final Property flowCalibrationFlag;
    public static final Property EffectiveMode;
    public static final Property RequestedMode;
    public static final Property EffectiveState;
    public static final Property RequestedState;
    public static final Property sErrorStatus;
    public static final Property busyFlag;
    public static final Property objPiranhaMode;
    public static final Property majorVersion;
    public static final Property minorVersion;
    public static final Property PointsChanged;
    public static final Property xmlFile;
    public static final Property UUID;
    public static final Property version;
    public static final Property ModifiedFlag;
    public static final Property attachment;
    public static final Property loaded;
    public static final Property description;
    public static final Property virtualFileName;
    public static final Property firmwareCheckEnabled;
    public static final Property virtualLoad;
    public static final Property deviceStatus;
    public static final Property neuronIdChanged;
    public static final Property autoAlarmRefreshFlag;
    public static final Property autoAlarmRefreshRate;
    public static final Property terminalDetails;
    public static final Property sylkTIFolder;
    public static final Property appUUID;
    public static final Property logicLoaded;
    public static final Property debugList;
    public static final Property compiledFwModel;
    public static final Property modeChangeInProgress;
    public static final Property sylkIoExtensionModified;
    public static final Action generateNetworkObject;
    public static final Action GenerateNvs;
    public static final Action getNv;
    public static final Action modeChangeAction;
    public static final Action stateChangeAction;
    public static final Action setBusyFlagAction;
    public static final Action setNv;
    public static final Action isCommissioned;
    public static final Action getApplVerDetails;
    public static final Action GenerateXIF;
    public static final Action GenerateLnml;
    public static final Action licenseCheck;
    public static final Action disableProxies;
    public static final Action enableProxies;
    public static final Action getStationName;
    public static final Action compile;
    public static final Action getToolVersionAction;
    public static final Action batchDownload;
    public static final Action spyderDownload;
    public static final Action cancelValidate;
    public static final Action validate;
    public static final Action checkDeviceState;
    public static final Action trim;
    public static final Action disableAuthentication;
    public static final Action modelChange;
    public static final Action isDownloaded;
    public static final Action getTime;
    public static final Action setTime;
    public static final Action getEULAStatus;
    public static final Action updateEULAStatus;
    public static final Action loadControlProgram;
    public static final Action forceReadNv;
    public static final Action learnLogic;
    public static final Action syncFromFieldDeviceToWiresheet;
    public static final Action syncFromDatabaseDeviceToWiresheet;
    public static final Action initializeResource;
    public static final Action readRevNumberFromControllerAndSetInDevice;
    public static final Action performRevisionNumberCheck;
    public static final Action handleCut;
    public static final Action checkIfItsJace;
    public static final Action getDownloadStatus;
    public static final Action isDeviceOk;
    public static final Action enablePolling;
    public static final Action setModeToAuto;
    public static final Type TYPE;

    /**
     * Plain-field copy of the revisionNumber slot. It stays in step only when changes go through
     * setRevisionNumber; writing the slot any other way leaves this field stale.
     */
    public int nRevisionNumber;

    /**
     * Slot names used for child lookups and writes. Entry 24 names the BApplicationLogic child
     * that the model, category and features accessors read and update.
     */
    private static final String[] stringTable;

    public String getControllerModel()
    {
      // The cast assumes this slot, when present, holds a BApplicationLogic; any other type throws
      // ClassCastException.
      BApplicationLogic logic = (BApplicationLogic) get(stringTable[24]);
      // The device's own slot is returned when there is no logic child, or when none of these
      // hold: running in a station, engineering mode, palette space, loaded. Only when a logic
      // child exists and at least one of them holds does the logic child's model win.
      if (logic == null ||
          (!((Sys.getStation() != null) ||
             (SpyderRegistry.isDeviceInEnggMode(this) ||
              ((BUtilityClass.isPaletteComponentSpace(this)) ||
               isLoaded())))))
         return getString(controllerModel);
      return  logic.getControllerModel();
    }

    public void setControllerModel(String model)
    {
      // The device slot is written first, so it is updated even when no logic child exists and the
      // getter falls back to it.
      setString(controllerModel, model, null);
      // SLOT update
      BApplicationLogic logic = (BApplicationLogic) get(stringTable[24]);
      // With no logic child the mirror write is skipped and only the device slot changes.
      if(null != logic)
      logic.set(stringTable[52], BString.make(model));
    }

    public int getAppLogicCategory()
    {
      BApplicationLogic logic = (BApplicationLogic) get(stringTable[24]);
      // Unlike the controller model, the logic child wins here whenever it exists, whatever the
      // context; the device slot is only a fallback.
      if (null != logic)
         return logic.getLogicCategory();
      else
         return getInt(appLogicCategory);     
    }

    public void setAppLogicCategory(int category)
    {
      // Same order as setControllerModel: the own slot first, then the logic child's copy if one
      // exists.
      setInt(appLogicCategory, category, null);
      // SLOT update
      BApplicationLogic logic = (BApplicationLogic) get(stringTable[24]);
      if(null != logic)
      logic.set(stringTable[45], BInteger.make(category));
    }

    public int getAppLogicFeatures()
    {
      // Same precedence as the category getter: a present logic child always overrides the stored
      // value.
      BApplicationLogic logic = (BApplicationLogic) get(stringTable[24]);
      if (null != logic)
         return logic.getAppFeatures();
      else
         return getInt(appLogicFeatures);        
    }

    public void setAppLogicFeatures(int features)
    {
      // The stored value is written first, so getAppLogicFeatures still returns it once the logic
      // child is removed.
      setInt(appLogicFeatures, features, null);
      // SLOT update
      BApplicationLogic logic = (BApplicationLogic) get(stringTable[24]);
      if(null != logic)
      logic.set(stringTable[90], BInteger.make(features));
    }

    /**
     * The action wrappers below call invoke so the framework dispatches them as actions rather
     * than running their work inline. Where a result is returned it is the action's return value
     * cast to the stated type, so a null result comes back as null.
     */
    public void unloadControlProgram(BBoolean arg) { invoke(unloadControlProgram, arg, null); }

    public void acquireTempSubscription(BApplicationLogic arg) { invoke(acquireTempSubscription, arg, null); }

    public void releaseTempSubscription() { invoke(releaseTempSubscription, null, null); }

    public BDayLightSavings  getDaylightSavings() { return (BDayLightSavings)get(daylightSavings); }
    public void  setDaylightSavings(BDayLightSavings v) { set(daylightSavings, v, null); }

    public String  getLastGUID() { return getString(lastGUID); }
    public void  setLastGUID(String v) { setString(lastGUID, v); }
    public BBitSet  getBinaryModified() { return (BBitSet)get(binaryModified); }
    public void  setBinaryModified(BBitSet v) { set(binaryModified, v); }
    public BBitSet  getNvModifiedFlag() { return (BBitSet)get(nvModifiedFlag); }
    public void  setNvModifiedFlag(BBitSet v) { set(nvModifiedFlag, v); }
    public int  getRevisionNumber() { return getInt(revisionNumber); }
    /**
     * Both the slot and nRevisionNumber are set, so readers of either see the same value after
     * this call.
     */
    public void  setRevisionNumber(int v) 
    { 
       setInt(revisionNumber, v, null); 
       nRevisionNumber = v;
    }

    public int  getValidateStatus() { return getInt(validateStatus); }
    public void  setValidateStatus(int v) { setInt(validateStatus, v, null); }
    public int  getFlowCalibrationFlag() { return getInt(flowCalibrationFlag); }
    public void  setFlowCalibrationFlag(int v) { setInt(flowCalibrationFlag, v, null); }
    public BPiranhaModeEnum  getEffectiveMode() { return (BPiranhaModeEnum)get(EffectiveMode); }
    public void  setEffectiveMode(BPiranhaModeEnum v) { set(EffectiveMode, v, null); }
    public BPiranhaModeEnum  getRequestedMode() { return (BPiranhaModeEnum)get(RequestedMode); }
    public void  setRequestedMode(BPiranhaModeEnum v) { set(RequestedMode, v, null); }
    public BPiranhaStateEnum  getEffectiveState() { return (BPiranhaStateEnum)get(EffectiveState); }
    public void  setEffectiveState(BPiranhaStateEnum v) { set(EffectiveState, v, null); }
    public BPiranhaStateEnum  getRequestedState() { return (BPiranhaStateEnum)get(RequestedState); }
    public void  setRequestedState(BPiranhaStateEnum v) { set(RequestedState, v, null); }
    public String  getSErrorStatus() { return getString(sErrorStatus); }
    public void  setSErrorStatus(String v) { setString(sErrorStatus, v, null); }
    public boolean  getBusyFlag() { return getBoolean(busyFlag); }
    public void  setBusyFlag(boolean v) { setBoolean(busyFlag, v, null); }
    public BPiranhaMode  getObjPiranhaMode() { return (BPiranhaMode)get(objPiranhaMode); }
    public void  setObjPiranhaMode(BPiranhaMode v) { set(objPiranhaMode, v, null); }
    public int  getMajorVersion() { return getInt(majorVersion); }
    public void  setMajorVersion(int v) { setInt(majorVersion, v, null); }
    public int  getMinorVersion() { return getInt(minorVersion); }
    public void  setMinorVersion(int v) { setInt(minorVersion, v, null); }
    public String  getPointsChanged() { return getString(PointsChanged); }
    public void  setPointsChanged(String v) { setString(PointsChanged, v, null); }
    public BOrd  getXmlFile() { return (BOrd)get(xmlFile); }
    public void  setXmlFile(BOrd v) { set(xmlFile, v, null); }
    public String  getUUID() { return getString(UUID); }
    public void  setUUID(String v) { setString(UUID, v, null); }
    public String  getVersion() { return getString(version); }
    public void  setVersion(String v) { setString(version, v, null); }
    public int  getModifiedFlag() { return getInt(ModifiedFlag); }
    public void  setModifiedFlag(int v) { setInt(ModifiedFlag, v, null); }
    public BComponent  getAttachment() { return (BComponent)get(attachment); }
    public void  setAttachment(BComponent v) { set(attachment, v, null); }
    public boolean  getLoaded() { return getBoolean(loaded); }
    public void  setLoaded(boolean v) { setBoolean(loaded, v, null); }
    public String  getDescription() { return getString(description); }
    public void  setDescription(String v) { setString(description, v, null); }
    public BUuid  getVirtualFileName() { return (BUuid)get(virtualFileName); }
    public void  setVirtualFileName(BUuid v) { set(virtualFileName, v, null); }
    public boolean  getFirmwareCheckEnabled() { return getBoolean(firmwareCheckEnabled); }
    public void  setFirmwareCheckEnabled(boolean v) { setBoolean(firmwareCheckEnabled, v, null); }
    public boolean  getVirtualLoad() { return getBoolean(virtualLoad); }
    public void  setVirtualLoad(boolean v) { setBoolean(virtualLoad, v, null); }
    public int  getDeviceStatus() { return getInt(deviceStatus); }
    public void  setDeviceStatus(int v) { setInt(deviceStatus, v, null); }
    public boolean  getNeuronIdChanged() { return getBoolean(neuronIdChanged); }
    public void  setNeuronIdChanged(boolean v) { setBoolean(neuronIdChanged, v, null); }
    public boolean  getAutoAlarmRefreshFlag() { return getBoolean(autoAlarmRefreshFlag); }
    public void  setAutoAlarmRefreshFlag(boolean v) { setBoolean(autoAlarmRefreshFlag, v, null); }
    public int  getAutoAlarmRefreshRate() { return getInt(autoAlarmRefreshRate); }
    public void  setAutoAlarmRefreshRate(int v) { setInt(autoAlarmRefreshRate, v, null); }
    /**
     * The getter casts to BLonTerminalDetails, so callers must store that subtype here even though
     * the setter accepts any BTerminalDetails; another subtype makes the getter throw
     * ClassCastException.
     */
    public BTerminalDetails  getTerminalDetails() { return (BLonTerminalDetails)get(terminalDetails); }
    public void  setTerminalDetails(BTerminalDetails v) { set(terminalDetails, v, null); }
    public BSylkTIFolder  getSylkTIFolder() { return (BSylkTIFolder)get(sylkTIFolder); }
    public void  setSylkTIFolder(BSylkTIFolder v) { set(sylkTIFolder, v, null); }
    public String  getAppUUID() { return getString(appUUID); }
    public void  setAppUUID(String v) { setString(appUUID, v, null); }

    /**
     * Raw slot read; isLogicLoaded below returns the same value.
     */
    public boolean  getLogicLoaded() { return getBoolean(logicLoaded); }

    /**
     * Return true if the control logic is marked as loaded for this device.
     */
    public boolean isLogicLoaded()
    {
       return getLogicLoaded();
    }

    public void  setLogicLoaded(boolean v) { setBoolean(logicLoaded, v, null); }
    public BComponent  getDebugList() { return (BComponent)get(debugList); }
    public void  setDebugList(BComponent v) { set(debugList, v, null); }
    public int  getCompiledFwModel() { return getInt(compiledFwModel); }
    public void  setCompiledFwModel(int v) { setInt(compiledFwModel, v, null); }
    public boolean  getModeChangeInProgress() { return getBoolean(modeChangeInProgress); }
    public void  setModeChangeInProgress(boolean v) { setBoolean(modeChangeInProgress, v, null); }
    public boolean  getSylkIoExtensionModified() { return getBoolean(sylkIoExtensionModified); }
    public void  setSylkIoExtensionModified(boolean v) { setBoolean(sylkIoExtensionModified, v, null); }
    public void generateNetworkObject() { invoke(generateNetworkObject, null, null); }
    public void GenerateNvs() { invoke(GenerateNvs, null, null); }
    /**
     * The name is passed as a BString argument, and the result comes back as whatever
     * BLonComponent the action returns.
     */
    public BLonComponent getNv(BString arg) { return (BLonComponent) invoke(getNv, arg, null); }
    public void modeChangeAction(BPiranhaModeEnum arg) { invoke(modeChangeAction, arg, null); }
    public void stateChangeAction(BPiranhaStateEnum arg) { invoke(stateChangeAction, arg, null); }
    public BBoolean setBusyFlagAction(BBoolean arg) { return (BBoolean) invoke(setBusyFlagAction, arg, null); }
    public void setNv(BLonComponent arg) { invoke(setNv, arg, null); }
    public BInteger isCommissioned() { return (BInteger) invoke(isCommissioned, null, null); }
    public BVector getApplVerDetails(BString arg) { return (BVector) invoke(getApplVerDetails, arg, null); }
    public void GenerateXIF() { invoke(GenerateXIF, null, null); }
    public void GenerateLnml() { invoke(GenerateLnml, null, null); }
    public void licenseCheck(BString arg) { invoke(licenseCheck, arg, null); }
    public void disableProxies(BString arg) { invoke(disableProxies, arg, null); }
    public void enableProxies(BString arg) { invoke(enableProxies, arg, null); }
    public BString getStationName() { return (BString) invoke(getStationName, null, null); }
    /**
     * The returned BOrd comes from the action's result; the flag argument is passed through
     * unchanged.
     */
    public BOrd compile(BBoolean arg) { return (BOrd) invoke(compile, arg, null); }
    public BString getToolVersionAction(BString arg) { return (BString) invoke(getToolVersionAction, arg, null); }
    public void batchDownload(BSpyderDownloadParameters arg) { invoke(batchDownload, arg, null); }
    /**
     * Unlike batchDownload, this wrapper returns the action's BOrd result.
     */
    public BOrd spyderDownload(BSpyderDownloadParameters arg) { return (BOrd) invoke(spyderDownload, arg, null); }
    public void cancelValidate(BOrd arg) { invoke(cancelValidate, arg, null); }
    public BOrd validate(BSpyderValidationParameters arg) { return (BOrd) invoke(validate, arg, null); }
    public BBoolean checkDeviceState() { return (BBoolean) invoke(checkDeviceState, null, null); }
    public void trim() { invoke(trim, null, null); }
    public void disableAuthentication() { invoke(disableAuthentication, null, null); }
    public void modelChange(BVector arg) { invoke(modelChange, arg, null); }
    public void isDownloaded() { invoke(isDownloaded, null, null); }
    public BNetworkVariable getTime() { return (BNetworkVariable) invoke(getTime, null, null); }
    public void setTime(BAbsTime arg) { invoke(setTime, arg, null); }
    public BBoolean getEULAStatus(BString arg) { return (BBoolean) invoke(getEULAStatus, arg, null); }
    public void updateEULAStatus(BString arg) { invoke(updateEULAStatus, arg, null); }
    public BOrd loadControlProgram() { return (BOrd) invoke(loadControlProgram, null, null); }
    public BLonComponent forceReadNv(BString arg) { return (BLonComponent) invoke(forceReadNv, arg, null); }
    public BOrd learnLogic() { return (BOrd) invoke(learnLogic, null, null); }

    public BOrd syncFromFieldDeviceToWiresheet() { return (BOrd) invoke(syncFromFieldDeviceToWiresheet, null, null); }
    public BOrd syncFromDatabaseDeviceToWiresheet() { return (BOrd) invoke(syncFromDatabaseDeviceToWiresheet, null, null); }
    public void initializeResource() { invoke(initializeResource, null, null); }
    public void readRevNumberFromControllerAndSetInDevice() { invoke(readRevNumberFromControllerAndSetInDevice, null, null); }
    public BBoolean performRevisionNumberCheck() { return (BBoolean) invoke(performRevisionNumberCheck, null, null); }
    public BBoolean checkIfItsJace() { return (BBoolean) invoke(checkIfItsJace, null, null); }
    public BString getDownloadStatus() { return (BString) invoke(getDownloadStatus, null, null); }

    public BBoolean isDeviceOk() { return (BBoolean) invoke(isDeviceOk, null, null); }

    public void handleCut() { invoke(handleCut, null, null); }
    public void enablePolling(BBoolean arg) { invoke(enablePolling, arg, null); }
    public BOrd setModeToAuto(BComponent arg) { return (BOrd) invoke(setModeToAuto, arg, null); }

    public Type getType() { return TYPE; }

    public int getRevisionFlag() { return getInt(revisionFlag); }
    /**
     * The flag is stored before the device status is recomputed, so that step sees the new value.
     * The true argument is the only difference from the call in setCompileStatusFlag, which passes
     * false.
     */
    public void setRevisionFlag(int v)
    {
       setInt(revisionFlag, v, null);
       BDeviceUtil.setDeviceStatus(this, v, true);
    }
    public boolean getControlNvRamFlag() { return getBoolean(controlNvRamFlag); }
    /**
     * Only a true value clears the NS list; setting false leaves any existing list in place.
     */
    public void setControlNvRamFlag(boolean v) {
       setBoolean(controlNvRamFlag, v, null);
       if (v) {
          // Runs after the flag is stored, so the list is cleared only once the new value is in
          // the slot.
          getSpyderDataManager().removeNSList();
       }

    }
    public boolean getNiChangeFlag() { return getBoolean(niChangeFlag);}
    /**
     * Setting true requests network-object regeneration. Setting false does not withdraw a request
     * already made.
     */
    public void setNiChangeFlag(boolean v) {
       setBoolean(niChangeFlag, v, null);
       if (v)
          BUtilityClass.setGenerateNetworkObjFlag(this);
    }
    public int getCompileStatusFlag() { return getInt(compileStatusFlag);}

    /**
     * Every value is stored and passed on to the device status; only statuses 2 and 3 also request
     * regeneration of the network objects.
     */
    public void setCompileStatusFlag(int v) {
       setInt(compileStatusFlag, v, null);
      // Compile statuses 3 and 2 mark the network objects for regeneration
      if ((3 == v) ||
          (2 == v))
      {
         BUtilityClass.setGenerateNetworkObjFlag(this);
      }

      // This runs for every status value, after the regeneration request, so the status update
      // follows the flag change.
      BDeviceUtil.setDeviceStatus(this, v, false);
    }
}
