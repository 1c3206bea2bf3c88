package com.honeywell.lonSpyder.xl10Controller.device;
import com.honeywell.honeywellXL10NextGen.functionalBlocks.ui.FunctionalBlockUIUtil;
import com.honeywell.honeywellXL10NextGen.logicContainers.BApplicationLogic;
import com.honeywell.honeywellXL10NextGen.logicContainers.BIApplication;
import com.honeywell.honeywellXL10NextGen.util.BUtilityClass;
import com.honeywell.honeywellXL10NextGen.xl10Controller.compilation.BSpyderCompileUtility;
import com.honeywell.honeywellXL10NextGen.xl10Controller.compilation.ICompiler;
import com.honeywell.honeywellXL10NextGen.xl10Controller.compilation.ISpyderCompile;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.IDeviceMode;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.IOnlineNetworkInterfaceHandler;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.ISpyderLicense;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.ISpyderUpload;
import com.honeywell.honeywellXL10NextGen.xl10Controller.download.BSpyderDownloadUtility;
import com.honeywell.honeywellXL10NextGen.xl10Controller.download.ConfigError;
import com.honeywell.honeywellXL10NextGen.xl10Controller.download.IDeviceFileWriter;
import com.honeywell.honeywellXL10NextGen.xl10Controller.download.ISpyderDownload;
import com.honeywell.honeywellXL10NextGen.xl10Controller.resourceManager.BIResourceManager;
import com.honeywell.honeywellXL10NextGen.xl10Controller.ui.command.ObjectSubscriber;
import com.honeywell.honeywellXL10NextGen.xl10Controller.validation.ISpyderValidate;
import com.honeywell.lonSpyder.networkInterface.manager.BNVManager;
import com.honeywell.lonSpyder.networkInterface.nifolder.BLonNIFolder;
import com.honeywell.lonSpyder.xl10Controller.BXIFGenerator;
import com.honeywell.lonSpyder.xl10Controller.manager.BLonNsStruct;
import com.honeywell.lonSpyder.xl10Controller.manager.LonSpyderDataManager;
import java.util.HashMap;
import java.util.Map;
import javax.baja.control.BControlPoint;
import javax.baja.driver.point.BProxyExt;
import javax.baja.lonworks.BDynamicDevice;
import javax.baja.lonworks.BINetworkVariable;
import javax.baja.lonworks.BNetworkConfig;
import javax.baja.lonworks.BNetworkVariable;
import javax.baja.lonworks.datatypes.BProgramId;
import javax.baja.lonworks.londata.BLonBoolean;
import javax.baja.lonworks.londata.BLonEnum;
import javax.baja.lonworks.londata.BLonFloat;
import javax.baja.lonworks.londata.BLonInteger;
import javax.baja.lonworks.proxy.BLonPointDeviceExt;
import javax.baja.sys.Action;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Property;
import javax.baja.util.TextUtil;

/**
 * LON device that drives the Spyder download, upload, compile, license and validation steps. Most
 * user-facing text comes from stringTable by index.
 */
public class BLonSpyder extends BDynamicDevice implements IDeviceMode, ISpyderDevice, IOnlineNetworkInterfaceHandler, ISpyderDownload, ISpyderUpload, ISpyderCompile, ISpyderLicense,ISpyderValidate
{

  private static final Map entryMap;
  public static final Property deviceStatus;

  public static final Action setBusyFlagAction;



  private BLonPointDeviceExt pointDeviceExt;


  private ObjectSubscriber subscriber;

  private Object lockObject;

  public BApplicationLogic objApplicationLogic;
  private BComponent[] components;
  private boolean alarmsEnabled;
  private String firmwareVersion;
  private BString deviceNameString;
  public boolean ncisRecreated;


  private  BSpyderCompileUtility compileUtility;

  public LonSpyderDataManager  objSpyderDataManager;
  BIResourceManager    resourceManager;
  public ICompiler spyderCompiler;
   public IDeviceFileWriter deviceFileWriter;

  private int deviceMode;

  static Class nsConfigClass;
  static Class nsStructClass;
  public static int modeFlag;
  private static final String[] stringTable;


  public void endSpyderDownload()
  {

     try
   {
         deviceFileWriter.endDownload();

        // A quick download skips the in-use reset, the offline step and the restore-retry cycle
        // entirely.
        if(!((ISpyderDownload)this).getQuickDownloadFlag())
        {

            resetDeviceInUse();
            takeDeviceOffline();

        try {
        BUtilityClass.LOG.trace(stringTable[8]);
        boolean deviceback = false;
        // Up to 30 restore attempts with 3 s between failures, so about 87 s of waiting before
        // falling back to bringDeviceOnline. The attempt number passed in is 1-based.
        for (int i = 0; !deviceback && (i < 30); i++) {
          if (!tryRestoreConfigOnline(i + 1)) {
            Thread.sleep(3000);//this to give some time before trying for next time.
          } else {
            deviceback = true;
          }
        }
        if (!deviceback) {
          bringDeviceOnline();
        }
      } catch (Exception e) {
        String msg = e.getMessage();
        if (msg == null) {
          msg = stringTable[11];
        }
        // A null exception message is replaced with fallback text, so the wrapped exception always
        // carries a message.
        checkAndAddRetryDownloadProp(e);
        throw new LocalizableRuntimeException(stringTable[0], msg);
      }
     finally
     {
          // This finally block brings the device online on every path, including after a thrown
          // exception.
          bringDeviceOnline();
     }

  }

      updateAliasConfigs();
          FunctionalBlockUIUtil.LOG.message(stringTable[10]) ;
         // Device-in-use is set before the binaries are rewritten and reset right after. If the
         // rewrite throws, the outer catch resets it instead.
         checkAndSetDeviceInUse(BUtilityClass.PIRANHA_IN_USE_NUMBER);//time to check for Device in use
         boolean ok = updateNsAndAioffsetBinaries();
     FunctionalBlockUIUtil.LOG.message(stringTable[2]) ;
      resetDeviceInUse() ;
  BUtilityClass.LOG.trace(new StringBuffer(stringTable[3]).append(getFullDownloadFlag()).toString());
  BUtilityClass.LOG.trace(new StringBuffer(stringTable[7]).append(getQuickDownloadFlag()).toString());
  BUtilityClass.LOG.trace(new StringBuffer(stringTable[17]).append(BUtilityClass.isScheduleModified(this)).toString());
  BUtilityClass.LOG.trace(new StringBuffer(stringTable[14]).append(BUtilityClass.isHolidayModified(this)).toString());
  BUtilityClass.LOG.trace(new StringBuffer(stringTable[15]).append(BUtilityClass.isDayLightSavingModified(this)).toString());
  BUtilityClass.LOG.trace(new StringBuffer(stringTable[13]).append(ok).toString());
      ConfigError ce = getConfigError();
      if (ce != null) {
        // These flags are raised before throwing, and compile status 3 survives because the catch
        // below only writes 4 when the status is still 0.
        setCompileStatusFlag(3);
        setControlNvRamFlag(true);
        setNiChangeFlag(true);
        throw new LocalizableRuntimeException(stringTable[0], buildConfigErrorMessage(ce));
      }
      // Relay models take the revision from the device NV after a forced read. A nonzero
      // BSetModeToAutoJob.flag then overrides it with the stored revision number.
      if(BUtilityClass.isSpyderRelayModel(getControllerModel())){
        BNetworkVariable nv = (BNetworkVariable) get(stringTable[6]);

        nv.doForceRead();
        resetFlagsAndSetRevision(((BLonFloat) nv.get(stringTable[12])).getInt());
        if(BSetModeToAutoJob.flag != 0){
          resetFlagsAndSetRevision(getRevisionNumber());
        }
      }
      else{
        resetFlagsAndSetRevision(getRevisionNumber());
      }

    ncisRecreated = false;
      setLastGUID(getAppUUID());
     super.endDownload();
      setBusyFlagAction(BBoolean.FALSE);
      // This child is removed on both the success and failure paths. doGenerateNetworkObject may
      // add it back.
      if (get(stringTable[16]) != null) {
        remove(stringTable[16]);
      }
      setSErrorStatus("");
      setDeviceStatus(1);
      checkAndSetDeviceStatus();
      updateDeviceDataProgramId();
FunctionalBlockUIUtil.LOG.message(stringTable[4]) ;
      // Alarms are re-enabled only when they were enabled and the model's start value for this key
      // is 0.
      if(alarmsEnabled && getModelInfo().getStartValues(stringTable[9]) == 0)
      {
          enableDisableAlarms();
      }
   }
    catch (Exception e)
    {
    checkAndAddRetryDownloadProp(e);
  resetDeviceInUse() ;
  setBusyFlagAction(BBoolean.FALSE);
      if (get(stringTable[16]) != null) {
        remove(stringTable[16]);
      }
  setSErrorStatus("");
        FunctionalBlockUIUtil.LOG.error(stringTable[1],e);
       setDeviceStatus(4);
        // Only a status still at 0 becomes 4, so a status already set, such as 3 on a config
        // error, is kept.
        if(getCompileStatusFlag()==0)
      setCompileStatusFlag(4);

      throw new LocalizableRuntimeException(stringTable[0], getName()+stringTable[5]+e.getMessage());
    }
    finally
    {
      // Runs on every outcome. Polling is restored and each point proxy is toggled off and on, so
      // every proxy goes through a disable/enable transition after the download.
      enableDisablePollingOnNetworkobjs(true);
      BControlPoint[] points = getPoints().getPoints();
      for (int i = 0; i < points.length; i++)
      {
          BProxyExt pointpr = (BProxyExt) points[i].getProxyExt();
          pointpr.setEnabled(false);
          pointpr.setEnabled(true);
      }
                if (spyderCompiler != null) {
                	spyderCompiler.cleanup();
                	spyderCompiler = null;
                }
      deviceFileWriter = null;
      deviceNameString=null;
      // Download flags are cleared on every path, so the next download starts with none of them
      // set.
      setFullDownloadFlag(false);
      setQuickDownloadFlag(false);
      setCheckDownloadInvoked(false);
    }

 }




  private final String buildConfigErrorMessage(ConfigError err) {
    String msg;
    // An error id of -1 gets the generic text built from id, nature and record number.
    if ((err == null) || (err.getConfigErrorId() == -1)) {
      String [] params = new String[3];
      params[0] = Integer.toString(err.getConfigErrorId());
      params[1] = Integer.toString(err.getConfigErrorNature());
      params[2] = Integer.toString(err.getRecordNumber());
      msg = BUtilityClass.lx.getText(stringTable[106], params);
    } else {// have error_id
      String firmwareVersion = this.getFirmwareVersion();
      if (BUtilityClass.isSpyder2Model(this.getControllerModel())) {
        // Spyder2 firmware with one prefix pair and id 88, or with the other pair and id 89, gets
        // the dedicated message. Nature must be 43 in both cases.
        if (((firmwareVersion.startsWith(stringTable[105]) || firmwareVersion.startsWith(stringTable[111])) && (88 == err.getConfigErrorId()) && (43 == err.getConfigErrorNature())) ||
            ((firmwareVersion.startsWith(stringTable[103]) || firmwareVersion.startsWith(stringTable[107])) && (89 == err.getConfigErrorId()) && (43 == err.getConfigErrorNature())))
          msg = BUtilityClass.lx.getText(stringTable[112]);
        else {
          String[] params = new String[3];
          params[0] = Integer.toString(err.getConfigErrorId());
          params[1] = Integer.toString(err.getConfigErrorNature());
          params[2] = Integer.toString(err.getRecordNumber());
          msg = BUtilityClass.lx.getText(stringTable[106], params);
        }
      } else if (BUtilityClass.isMicroModel(this.getControllerModel()))
      {
        // && binds tighter than ||. This reads as: first prefix with id 88 and nature 43, or any
        // of the other three prefixes with id 89 and nature 43.
        if ((firmwareVersion.startsWith(stringTable[109])) && (88 == err.getConfigErrorId()) && (43 == err.getConfigErrorNature()) ||
            ((firmwareVersion.startsWith(stringTable[108]))  || firmwareVersion.startsWith(stringTable[110]) ||
             firmwareVersion.startsWith(stringTable[104]))  && (89 == err.getConfigErrorId()) && (43 == err.getConfigErrorNature()))
          msg = BUtilityClass.lx.getText(stringTable[112]);
        else {
          String[] params = new String[3];
          params[0] = Integer.toString(err.getConfigErrorId());
          params[1] = Integer.toString(err.getConfigErrorNature());
          params[2] = Integer.toString(err.getRecordNumber());
          msg = BUtilityClass.lx.getText(stringTable[106], params);
        }
      } else {
        String[] params = new String[3];
        params[0] = Integer.toString(err.getConfigErrorId());
        params[1] = Integer.toString(err.getConfigErrorNature());
        params[2] = Integer.toString(err.getRecordNumber());
        msg = BUtilityClass.lx.getText(stringTable[106], params);
      }
    }
    return msg;
  }

    public void updateDeviceDataProgramId(){
     try{
       BProgramId programid = getDeviceData().getProgramId();
       byte[] newprogramid = programid.getByteArray();
       String classstring = ((BLonNIFolder)objApplicationLogic.getNIFolder(BLonNIFolder.TYPE.getTypeName())).getDeviceClass();
           String[] programIdString =  TextUtil.split(classstring,':');

         // Device class "family:class" is parsed as hex into program ID bytes 3 and 4. For
         // example, "0A:1F" gives 0x0A and 0x1F. Any failure, such as a missing colon or bad hex,
         // is swallowed and leaves the program ID unchanged.
         newprogramid[3] = (byte)Integer.parseInt(programIdString[0],16);
          newprogramid[4] = (byte)Integer.parseInt(programIdString[1],16);
          programid = BProgramId.make(newprogramid);//create new programID
          getDeviceData().setProgramId(programid);//set the programID
      }
       catch (Exception ex) {}

  }


      public void syncProgramId(){
      	// function to overwrite device class with programid of device.
           try{
	     	if(objApplicationLogic != null) {
		      BProgramId programid = getDeviceData().getProgramId();
		      byte[] progId = programid.getByteArray();
		      // Adding 256 forces three hex digits, and substring(1) keeps two with a leading
		      // zero. For example, byte 0x0A gives 266, which is "10a", which becomes "0a". This
		      // is the reverse of updateDeviceDataProgramId.
		      String classString =  Integer.toString(256 + (progId[3] & 0xff), 16).substring(1);
		      classString = classString + ":";
		      classString = classString + Integer.toString(256 + (progId[4] & 0xff), 16).substring(1);
	
		      BLonNIFolder classNIFolder = (BLonNIFolder) objApplicationLogic.getNIFolder(BLonNIFolder.TYPE.getTypeName());
		      classNIFolder.setDeviceClass(classString);
	        }
      	}
	      catch (Exception ex)
	      {
  		BUtilityClass.LOG.error(stringTable[174] + ex.getMessage());
		  }
      }



   //It will overwrite the program ID on the device with the proper values.
    public void updateProgramIDToDeviceClass(String familyCode,String classCode) throws Exception
  {
      try
      {
          // Both codes must be hex before the folder is touched. Every failure is logged and
          // rethrown to the caller.
          if(!BUtilityClass.isValidHexString(familyCode) || !BUtilityClass.isValidHexString(classCode))
          {
              throw new NumberFormatException(stringTable[182]);
   }
          if(objApplicationLogic!=null)
          {
              BLonNIFolder classNIFolder = (BLonNIFolder) objApplicationLogic.getNIFolder(BLonNIFolder.TYPE.getTypeName());
              classNIFolder.setDeviceClass(familyCode + ':' + classCode);
              // Marking the logic and the NI folder as changed lets the new device class be picked
              // up later.
              objApplicationLogic.setModifiedFlag(1);
              objApplicationLogic.setNIChangeFlag(BNVManager.LON_NI_FOLDER_STR, true);
          }
      else
          {
             throw new Exception(stringTable[181]);
          }
   }
      catch(Exception e)
      {
         BUtilityClass.LOG.error(stringTable[183] + e.getMessage());
    throw e;
  }
  }








  private final void resetFlagsAndSetRevision(int value) {
    BSpyderDownloadUtility.resetFlagsAndSetRevisionNumber(this, value);
  }

  public void enableDisablePollingOnNetworkobjs(boolean flag) {
    try {
      BINetworkVariable[] nvlist = this.getNetworkVariables();
      for (int nvindex = 0; nvindex < nvlist.length; nvindex++) {
        // Entries that return null are skipped. Any other failure is rethrown as a
        // LocalizableRuntimeException.
        if (this.getNetworkVariable(nvindex) != null) {
          this.getNetworkVariable(nvindex).getNvProps().setPollEnable(flag);
        }
      }
    } catch (Exception e) {
      throw new LocalizableRuntimeException(stringTable[0], e.getMessage());
    }
  }

  private final boolean updateNsAndAioffsetBinaries() {
      // Each container is applied and then removed, so the same values are not applied twice. The
      // method always returns true.
      objSpyderDataManager = (LonSpyderDataManager)getSpyderDataManager();
      BComponent nscontainer = objSpyderDataManager.getNSContainer();
      if (nscontainer != null) {   //NS list exists
        HashMap valueMap = new HashMap();
        applyNsValuesToConfigs(nscontainer, valueMap);
        objSpyderDataManager.updateControlNvRamBinaries(valueMap);
        objSpyderDataManager.removeNSList();
      }
      BComponent aioffsetContainer = objSpyderDataManager.getAIOffsetContainer();
      if (aioffsetContainer != null) {   //ai list exists
        HashMap valueMap = new HashMap();
        applyNsValuesToConfigs(aioffsetContainer, valueMap);
        objSpyderDataManager.updateAIOffsetBinaries(valueMap);
        objSpyderDataManager.removeAIOffsetList();
      }
      return true;
    }

  private final void applyNsValuesToConfigs(BComponent container, Map valueMap) {
      // The child classes are resolved on first use and cached in static fields.
      BComponent configs[] = (BComponent[]) container.getChildren(nsConfigClass != null ? nsConfigClass : (nsConfigClass = resolveClass(stringTable[127], false)));
      for (int i = 0; i < configs.length; i++)
          {
        BComponent child1 = configs[i];
        // Each config child is matched by name to a network config on this device.
        BNetworkConfig netconfig = (BNetworkConfig)get(child1.getName());
        BLonNsStruct nstructs[] = (BLonNsStruct[])child1.getChildren(nsStructClass != null ? nsStructClass : (nsStructClass = resolveClass(stringTable[126], false)));
           for (int idx = 0; idx < nstructs.length; idx++)
            {
          BLonNsStruct child2 = nstructs[idx];
          // Only modified structs are applied. The config gets the getNsNetValue result, converted
          // to the field's type, and the map gets the getNsIntValue result keyed by offset.
          if (child2.getIsModified()) {
            String nscmd = child2.getName();
            float nsModelValue = child2.getNsNetValue();
            float netval = child2.getNsIntValue();
            int offset = child2.getOffset();
            BValue value = netconfig.get(nscmd);
            if (value instanceof BLonFloat) {
              netconfig.set(nscmd, BLonFloat.make(nsModelValue));
            }
            if (value instanceof BLonEnum) {
              // The float is truncated and used as an index into the enum's range.
              netconfig.set(nscmd, BLonEnum.make(((BLonEnum)value).getEnum().getRange().get((int)nsModelValue)));
            }
            if (value instanceof BLonBoolean) {
              // Any value above 0 becomes true. Zero or negative becomes false.
              boolean temp = false;
              if (nsModelValue > 0)
                temp = true;
              netconfig.set(nscmd, BLonBoolean.make(temp));
            }
            if (value instanceof BLonInteger) {
              // Truncates toward zero, so 2.9 becomes 2.
              int intvalue = (int)nsModelValue;
              netconfig.set(nscmd, BLonInteger.make(intvalue));
            }
                        valueMap.put(new Integer(offset), new Float(netval));
                    }
                }
                // Written once per config, even when none of its structs were modified.
                netconfig.doForceWrite();
          }
  }




  public void doGenerateXIF() {
    new BXIFGenerator(this);
  }
  private final void validateDownloadPrerequisites(){
      BIApplication iApplication = (BIApplication)get(stringTable[24]);
       try{
          resourceManager= iApplication.getResourceManagerObject();
          // This model is rejected outright. Any other model must be in engineering mode.
          if (getControllerModel().compareToIgnoreCase(stringTable[75]) == 0)  {
                  throw new LocalizableRuntimeException(stringTable[0], stringTable[73]);
          } else {
            if (!isCurrentModeEngineering()) {
              throw new LocalizableRuntimeException(stringTable[0], stringTable[74]);
            }
          }

        } catch(LocalizableRuntimeException le) {
           throw new LocalizableRuntimeException(stringTable[0], le.getMessage());
        } catch (Exception e) {
         BUtilityClass.LOG.trace(stringTable[76], e);
      }
  }



public void doGenerateNetworkObject() {
    BUtilityClass.LOG.trace(stringTable[88]);

    boolean isDummyAdded = false;

    try {
          if (BUtilityClass.isGenerateNetworkObjFlagSet(this)) {
            // The child is removed before recompiling, and the finally block re-adds it only if it
            // was present before.
            if (this.get(stringTable[16]) != null) {
              isDummyAdded = true;
              remove(stringTable[16]);
            }
            // Recompiling can change the device status, so it is saved here and restored
            // afterwards.
            int devicestatus = getDeviceStatus();
            reCompileNetworkVariables();
            BUtilityClass.resetGenerateNetworkObjFlag(this);
            setDeviceStatus(devicestatus);
            return;
          }
        } catch (LocalizableRuntimeException e) {
          throw new LocalizableRuntimeException(stringTable[0], e.getMessage());
        } catch (Exception e) {
          BUtilityClass.LOG.trace(stringTable[19], e);
          return;
        } finally {
          if (isDummyAdded) {
           if (get(stringTable[16]) == null) {
                 add(stringTable[16], new BComponent(), 4);
           }
         }
      }
  }
    public void doGenerateNvs() {
    try {
      BUtilityClass.isDownloadOrUploadInProgress(this);
      if (!BUtilityClass.isGenerateNetworkObjFlagSet(this))
        return;
      validateDownloadPrerequisites();
      int devicestatus = getDeviceStatus();
      // Bindings are saved before the NVs are recompiled and restored afterwards.
      backupBindings();
      reCompileNetworkVariables();
      restoreBindings();
     BUtilityClass.resetGenerateNetworkObjFlag(this);
      setDeviceStatus(devicestatus);
    }
    catch (LocalizableRuntimeException e) {
      throw new LocalizableRuntimeException(stringTable[0], e.getMessage());
    }
    catch (Exception e) {
      BUtilityClass.LOG.trace(stringTable[19], e);
    }
  }

}
