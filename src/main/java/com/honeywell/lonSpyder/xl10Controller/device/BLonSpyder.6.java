package com.honeywell.lonSpyder.xl10Controller.device;
import com.honeywell.honeywellXL10NextGen.deviceModes.common.station.enums.BPiranhaModeEnum;
import com.honeywell.honeywellXL10NextGen.deviceModes.common.station.enums.BPiranhaStateEnum;
import com.honeywell.honeywellXL10NextGen.functionalBlocks.ui.FunctionalBlockUIUtil;
import com.honeywell.honeywellXL10NextGen.logicContainers.BApplicationLogic;
import com.honeywell.honeywellXL10NextGen.restorer.BAppLogicRestorer;
import com.honeywell.honeywellXL10NextGen.util.AirFlowBalancingViewAgentInfo;
import com.honeywell.honeywellXL10NextGen.util.BUtilityClass;
import com.honeywell.honeywellXL10NextGen.util.SpyderRegistry;
import com.honeywell.honeywellXL10NextGen.xl10Controller.compilation.ISpyderCompile;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.BDeviceModeActions;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.BDeviceUtil;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.BSpyderUploadUtility;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.IDeviceMode;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.IOnlineNetworkInterfaceHandler;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.ISpyderLicense;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.ISpyderUpload;
import com.honeywell.honeywellXL10NextGen.xl10Controller.download.ISpyderDownload;
import com.honeywell.honeywellXL10NextGen.xl10Controller.ui.command.ObjectSubscriber;
import com.honeywell.honeywellXL10NextGen.xl10Controller.upload.BIUpload;
import com.honeywell.honeywellXL10NextGen.xl10Controller.validation.ISpyderValidate;
import com.honeywell.lonSpyder.util.ILonConstants;
import com.tridium.lonworks.util.NmUtil;
import java.util.Map;

import javax.baja.agent.AgentInfo;
import javax.baja.agent.AgentList;
import javax.baja.lonworks.BConfigParameter;
import javax.baja.lonworks.BDynamicDevice;
import javax.baja.lonworks.BINetworkVariable;
import javax.baja.lonworks.BLonComponent;
import javax.baja.lonworks.BNetworkConfig;
import javax.baja.lonworks.BNetworkVariable;
import javax.baja.lonworks.LonException;
import javax.baja.lonworks.datatypes.BConfigProps;
import javax.baja.lonworks.londata.BLonData;
import javax.baja.lonworks.londata.BLonEnum;
import javax.baja.lonworks.londata.BLonFloat;
import javax.baja.lonworks.londata.BLonPrimitive;
import javax.baja.lonworks.util.LonFile;
import javax.baja.naming.SlotPath;
import javax.baja.sys.Action;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BEnum;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.BVector;
import javax.baja.sys.Context;
import javax.baja.sys.DuplicateSlotException;
import javax.baja.sys.IllegalNameException;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.ModuleNotFoundException;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.util.Lexicon;

public class BLonSpyder extends BDynamicDevice implements IDeviceMode, ISpyderDevice, IOnlineNetworkInterfaceHandler,
                                                          ISpyderDownload, ISpyderUpload, ISpyderCompile,
                                                          ISpyderLicense, ISpyderValidate
{
   public static final Action  generateNetworkObject;
   public static final Action  getNv;
   public static final Action  setBusyFlagAction;
   public static final Action  setNv;
   public static final Action  forceReadNv;

   private static final Map    entryMap;

   public static final Lexicon lx;

   // Normal fields

   private Object              userData;
   public BApplicationLogic    objApplicationLogic;
   private boolean             inProgress;
   private String              statusString;
   private Map                 aliasTable;
   private static final String[] stringTable;

   /**
    * Invoked during the spyder Upload process. Validates the device, sets the
    * busy flag, uploads the configuration with the uploader of the controller
    * model and rebuilds the network objects.
    * 
    * @throws LocalizableRuntimeException
    */
   public void beginSpyderUpload(ObjectSubscriber allCustomComposite)
   {
      // check if device is commissioned,upload is disallowed. Throw error.
      validateUpload();
      try
      {
         objApplicationLogic = ((BApplicationLogic)this.get(stringTable[24]));
         FunctionalBlockUIUtil.LOG.message(stringTable[170]);
         // Condition put on busy flag because directly it is set to
         // BBoolean.TRUE otherwise
         if (BBoolean.TRUE == setBusyFlagAction(BBoolean.TRUE))
         {
            // busy flag is set; show the upload status text.
            setSErrorStatus(lx.getText(stringTable[172]));
            String controllerModel = BUtilityClass.readControllerModelFromDevice(this);
            // get the current uploader for the controller model
            BIUpload uploader = BUtilityClass.getUploader(getModelInfo(controllerModel));
            if (uploader == null)
            {
               throw new LocalizableRuntimeException(stringTable[0], stringTable[169]);
            }
            if (uploader != null)
            {
               // The uploader is added as a child slot only if one is not already there; it is
               // removed after the upload and in the catch block, so it never outlives this call.
               if (get(stringTable[171]) == null)
               {
                  add(stringTable[171], (BValue)uploader, 4);
               }
               uploader.setNetworkUpload(BUtilityClass.getModelFactoryReference(controllerModel).getNetworkUploadObject());
            }
            // A non-zero result from uploadCnfg clears the busy flag here, but network object
            // generation and the post-upload steps below still run.
            if (uploader.uploadCnfg(this, allCustomComposite) != 0)
            {
               setBusyFlagAction(BBoolean.FALSE);
            }
            /**
             * Removing the current uploader object as it's no longer needed.
             */
            if (get(stringTable[171]) != null)
            {
               remove(stringTable[171]);
            }
            // Spyders Application logic is updated with newly uploaded
            generateNetworkObject();
            // The logic is re-read after generating the network objects so the reference matches
            // the slot's current value.
            objApplicationLogic = (BApplicationLogic)this.get(stringTable[24]);
            // If the network inputs changed, restore the bindings and the points.
            if (objApplicationLogic != null)
            {
               // Bindings and points are restored only when the NI folder reports a change, and
               // bindings only if an alias table exists.
               if (objApplicationLogic.getNIChangeFlag(ILonConstants.NI_FOLDER_STR))
               {
                  if (aliasTable != null)
                  {
                     restoreBindings();
                  }
                  restorePoints();
               }
            }
            BSpyderUploadUtility uploadUtility = new BSpyderUploadUtility(this);
            uploadUtility.postSpyderUpload();
         }
      }
      catch (Exception e)
      {
         // This performs the same cleanup as endSpyderUpload, then rethrows with the original
         // message under the stringTable[0] key.
         resetDeviceInUse();
         // Also busy flag needs to be set to false.
         setBusyFlagAction(BBoolean.FALSE);
         if (get(stringTable[16]) != null)
         {
            remove(stringTable[16]);
         }
         /**
          * Removing the current uploader object as it's no longer needed.
          */
         if (get(stringTable[171]) != null)
         {
            remove(stringTable[171]);
         }
         FunctionalBlockUIUtil.LOG.error(stringTable[168]);
         throw new LocalizableRuntimeException(stringTable[0], e.getMessage());
      }
   }

   /**
    * Finishes the upload: reads the revision number, clears the busy state,
    * renames the device slot and restores the application logic after a full
    * upload.
    */
   public void endSpyderUpload()
   {
      try
      {
         objApplicationLogic = (BApplicationLogic)this.get(stringTable[24]);
         // The base upload completion runs before any revision or name handling.
         super.endUpload();
         // A quick upload refreshes the network config values; a full upload instead restores the
         // application logic below.
         if (getQuickUploadFlag())
         {
            FunctionalBlockUIUtil.LOG.trace(stringTable[35]);
            updateNetworkConfigValues(true);
         }
         int rev;
         if (BUtilityClass.isSpyderRelayModel(getControllerModel()))
         {
            BNetworkVariable relayVal = ((BNetworkVariable)this.get(stringTable[6]));
            relayVal.doForceRead();
            rev = ((BLonFloat)relayVal.get(stringTable[12])).getInt();
            // For relay models, the revision comes from a forced read of the NV field, but when
            // isAutoSet is non-zero it is read from the controller instead.
            if (BSetModeToAutoJob.isAutoSet != 0)
            {
               rev = getRevisionNumberFromController(getControllerModel());
            }
         }
         else
         {
            rev = getRevisionNumberFromController(getControllerModel());
         }
         setRevisionNumber(rev);
         resetDeviceInUse();
         // Also busy flag need to be set to false.
         setBusyFlagAction(BBoolean.FALSE);
         if (get(stringTable[16]) != null)
         {
            remove(stringTable[16]);
         }
         setSErrorStatus("");
         // rename the device slot to its item name
         String newName = getItemName();
         Property iconInfo = null;
         BComponent parentCmp = (BComponent)this.getParent();
         // An illegal name is ignored and a duplicate name is only traced, so in both cases the
         // device keeps its previous slot name.
         try
         {
            iconInfo = parentCmp.getProperty(this.getName());
            parentCmp.rename(iconInfo, SlotPath.unescape(newName));
         }
         catch (IllegalNameException e)
         {
         }
         catch (DuplicateSlotException ex)
         {
            BUtilityClass.LOG.trace(stringTable[37], ex);
         }
         
      
         // A failure to restore the logic is only traced and does not fail the upload.
         if (!getQuickUploadFlag())
         {
            try
            {
               BApplicationLogic logic = (BApplicationLogic)this.get(stringTable[24]);
               BAppLogicRestorer restorer = new BAppLogicRestorer();
               restorer.restore(logic);
               restorer = null;
            }
            catch (Exception e)
            {
               BUtilityClass.LOG.trace(stringTable[29], e);
            }
         }
      }
      catch (Exception e)
      {
         // Also busy flag need to be set to false.
         resetDeviceInUse();
         setBusyFlagAction(BBoolean.FALSE);
         if (get(stringTable[16]) != null)
         {
            remove(stringTable[16]);
         }
         setSErrorStatus("");
         FunctionalBlockUIUtil.LOG.error(stringTable[36]);
         // An exception with a null message is not rethrown after cleanup.
         if (e.getMessage() != null)
         {
            throw new LocalizableRuntimeException(stringTable[0], e.getMessage());
         }
      }
      finally
      {
         // This runs on every exit, whether or not the upload succeeded.
         deviceNameString = null;
      }
   }

   /**
    * Framework notification invoked before a property is removed from the
    * device. The check is delegated to BDeviceUtil.
    * 
    * @param prop The property being removed.
    * @param cx The context associated with the supervisor operation.
    */
   public void checkRemove(Property prop, Context cx)
   {
      // This uses the logic reference cached by the last upload or check, which may still be null.
      new BDeviceUtil(this, objApplicationLogic).checkRemove(prop, cx);
   }

   /***************************************************************************
    * Reads the current value of the named component from the device into a
    * copy of the local component and returns the copy.
    * 
    * @param propName name of the component
    * @throws Exception
    **************************************************************************/
   public BLonComponent doGetNv(final BString propName) throws Exception
   {
      int autoSet = BSetModeToAutoJob.isAutoSet;
      boolean isTest = false;
      
      BLonComponent objLonComp = null;
      objLonComp = (BLonComponent )this.get(propName.getString());
      // Create a copy of the BLonComponent read as a parameter
      BLonComponent copy = (BLonComponent)objLonComp.newCopy();
      copy.copyFrom(objLonComp);
      checkState();
      try
      {
         if (copy instanceof BNetworkConfig)
         {
            byte[] update = NmUtil.fetchNv(lonNetwork().lonComm(), getSubnetNodeAddress(),
                  ((BNetworkConfig)copy).getNvIndex(), isTest);
            copy.fromNetBytes(update);
            // The copy is returned here only when isAutoSet is 0; otherwise control falls through
            // to the remaining type checks.
            if (autoSet == 0)
               return copy;
         }
         if (copy instanceof BNetworkVariable)
         {
            byte[] update = NmUtil.fetchNv(lonNetwork().lonComm(), getSubnetNodeAddress(),
                  ((BNetworkVariable)copy).getNvIndex(), isTest);
            copy.fromNetBytes(update);
            if (autoSet == 0)
               return copy;
         }
         if ((Object)copy instanceof BConfigParameter)
         {
            BConfigParameter param = (BConfigParameter)(Object)copy;
            BConfigProps props = param.getConfigProps();
            // Config parameters with a const modify flag are read from file 2 and all others from
            // file 1, because the file index starts at 1.
            int fileIndex = 0;
            if (props.getModifyFlag().isConst())
               fileIndex++;
            // network files start at 1
            fileIndex++;
            LonFile infile = getLonFileOpen(fileIndex);
            // Without an open network file the config parameter cannot be read, so the call fails.
            if (infile == null)
               throw new RuntimeException(stringTable[190] + getName() + stringTable[191]);
            try
            {
               copy.getData().fromNetBytes(infile.read(props.getOffset(), props.getLength()));
               copy.getData().readOk();
            }
            catch (Throwable err)
            {
               // A failed file read is recorded on the copy's data and logged, and the copy is
               // still returned.
               copy.getData().readFail(err.toString());
               lonNetwork().log().warning(stringTable[192] + getParent().getName() + ':' + getName(), err);
            }
         }
      }
      catch (LonException e)
      {
         // A LonException is reported to checkAndAddRetryDownloadProp before being rethrown.
         checkAndAddRetryDownloadProp(e);
         throw e;
      }
      return copy;
   }

   /***************************************************************************
    * Writes the value of the given network variable or config to the device.
    **************************************************************************/
   public void doSetNv(BLonComponent comp)
   {
      // Only the two component types named in stringTable[68] and stringTable[69] are written,
      // compared case-insensitively; any other type is ignored.
      if (comp.getType().getTypeName().equalsIgnoreCase(stringTable[69])
            || comp.getType().getTypeName().equalsIgnoreCase(stringTable[68]))
      {
         BINetworkVariable netvar = (BINetworkVariable)comp;
         try
         {
            byte[] updateval = null;
            updateval = netvar.getData().toNetBytes();
            NmUtil.setNvValue(this, netvar.getNvConfigData(), updateval);
         }
         catch (LonException e)
         {
            e.printStackTrace();
         }
      }
   }

   /** Delegates the mode change to BDeviceModeActions */
   public void doModeChangeAction(BPiranhaModeEnum value)
   {
      new BDeviceModeActions().doModeChangeAction(this, value);
   }

   /** Delegates the state change to BDeviceModeActions */
   public void doStateChangeAction(BPiranhaStateEnum mode)
   {
      new BDeviceModeActions().doStateChangeAction(this, mode);
   }

   /*
    * Perform the logical setBusyFlagAction.
    */
   public BBoolean doSetBusyFlagAction(BBoolean busyFlagValue)
   {
      BDeviceUtil util = new BDeviceUtil(this, objApplicationLogic);
      return util.doSetBusyFlagAction(this, busyFlagValue);
   }

   public BInteger doIsCommissioned()
   {
      return BInteger.make(computeDeviceStatus());
   }

   /**
    * WriteToNVField feature.
    * 
    * @param compName - value as an string
    * @param configProName - value as a string
    */
   public void writeToNVField(String compName, String configProName, String val)
   {
      BLonComponent comp = getNv(BString.make(compName));
      if (comp == null)
      {
         throw new LocalizableRuntimeException(stringTable[20], stringTable[21]);
      }
      else
      {
         // A non-numeric val throws NumberFormatException before anything is written.
         float f = Float.parseFloat(val);
         BLonFloat valObj = BLonFloat.make(f);
         comp.set(configProName, valObj);
         // The value is written to the device first, and then to the local component's data.
         setNv(comp);
         writeNvPrimitive(compName, configProName, BLonFloat.make(f));
         comp = null;
      }
   }

   /**
    * WriteToNVField feature.
    * 
    * @param compName - value as an string
    * @param configProName - value as a int
    */
   public void writeToNVField(String compName, String configProName, int val)
   {
      BLonComponent comp = getNv(BString.make(compName));
      if (comp == null)
      {
         throw new LocalizableRuntimeException(stringTable[20], stringTable[21]);
      }
      else
      {
         BEnum lonEnum = comp.getLonEnum(configProName, null);
         BEnumRange range = lonEnum.getRange();
         int[] ordinals = range.getOrdinals();
         // The int is a position in the range's ordinal array, not an ordinal itself; for example,
         // with ordinals {0, 2, 5}, val 1 selects ordinal 2. It must lie between 0 and
         // ordinals.length - 1.
         BEnum ordVal = range.get(ordinals[val]);
         comp.set(configProName, BLonEnum.make(ordVal));
         setNv(comp);
         writeNvPrimitive(compName, configProName, BLonEnum.make(ordVal));
         lonEnum = null;
         range = null;
         ordVal = null;
         comp = null;
      }
   }

   /**
    * ReadFromNVField feature.
    * 
    * @param compName - value as a string
    * @param configProName- value as a string
    */
   public String readFromNVField(String compName, String configProName)
   {
      BLonComponent comp = null;
      String val = null;
      try
      {
         comp = getNv(BString.make(compName));
         if (comp == null)
         {
            throw new LocalizableRuntimeException(stringTable[20], stringTable[53]);
         }
      }
      catch (Exception e)
      {
         // if the CP is not started, then read from the component.
         comp = (BLonComponent)this.get(compName);
      }
      val = comp.get(configProName).toString();
      comp = null;
      return val;
   }

   /**
    * This method returns the index of the selected value.
    * 
    * @param compName- String
    * @param configProName- String
    * @return String
    */
   public String readEnumValueFromNVField(String compName, String configProName)
   {
      String returnVal = null;
      BLonComponent comp = null;
      BEnum enumObj;
      try
      {
         comp = getNv(BString.make(compName));
         if (comp == null)
         {
            throw new LocalizableRuntimeException(stringTable[20], stringTable[53]);
         }
      }
      catch (Exception e)
      {
         // if the CP is not started, then read from the component.
         comp = (BLonComponent)this.get(compName);
      }
      enumObj = comp.getLonEnum(configProName, null);
      if (enumObj != null)
      {
         // This returns the ordinal as text, or null when getLonEnum yields no enum for the field.
         returnVal = Integer.toString((int)(enumObj.getOrdinal()));
      }
      return returnVal;
   }

   private final void writeNvPrimitive(String compName, String configProName, BLonPrimitive val)
   {
      BLonComponent comp = (BLonComponent)this.get(compName);
      // The field is edited on a copy of the data, which is then written back and force-read.
      BLonData data = comp.copyData();
      data.set(data.getProperty(configProName), val);
      comp.updateData(data, false);
      comp.forceRead();
      comp = null;
   }




   /**
    * Returns the agents of the device in their display order.
    */
   @Override
   public AgentList getAgents(Context arg0)
   {
      int autoSet = BSetModeToAutoJob.isAutoSet;
      AgentList agentList = super.getAgents(arg0);
      // This agent is hidden when the device is loaded or is not in engineering mode.
      if (isLoaded() || !SpyderRegistry.isDeviceInEnggMode(this))
      {
         agentList.remove(stringTable[98]);
      }
      try
      {
         // If the module named by stringTable[96] is not installed, the air flow balancing agent
         // is not added.
         Sys.getRegistry().getModule(stringTable[96]);
         AgentInfo agentObj = new AirFlowBalancingViewAgentInfo(this.getType());
         agentList.add(agentObj);
         agentList.toTop(agentObj);
      }
      catch (ModuleNotFoundException e)
      {
      }
      // Each toTop call places its agent above the previous ones, so the final order starts with
      // stringTable[101], then 97, 95, 98 and 100; the loop below then moves agents of the
      // stringTable[99] type above all of these.
      agentList.toTop(stringTable[100]);
      agentList.toTop(stringTable[98]);
      agentList.toTop(stringTable[95]);
      agentList.toTop(stringTable[97]);
      agentList.toTop(stringTable[101]);
      AgentInfo[] agent = agentList.list();
      int index = agent.length - 1;
      boolean skipCheck = (autoSet != 0);
      // Walking from the last agent to the first means each matching agent is moved to the top in
      // turn, so the earliest matching agent ends up first and the matching agents keep their
      // original relative order above the others.
      while (skipCheck || (agent != null && index >= 0))
      {
         skipCheck = false;
         String type = agent[index].getAgentType().toString();
         if (type.equals(stringTable[99]))
         {
            String ordValue = agent[index].getDisplayName(null);
            agentList.toTop(ordValue);
         }
         index--;
      }
      return agentList;
   }

   /**
    * doGetApplVerDetails is to read the Application Version Details from the
    * network
    * 
    * @param objBString
    * @return
    */
   public BVector doGetApplVerDetails(BString objBString)
   {
      BNetworkConfig temp = null;
      try
      {
         temp = getApplicationVersionDetails(objBString);
      }
      catch (Exception ex)
      {
         ex.printStackTrace();
      }
      return temp;
   }

   /**
    * Force-reads the application version config from the device; returns null
    * if the read fails.
    */
   public BNetworkConfig getApplicationVersionDetails(BString objBString)
   {
      BNetworkConfig appVerConfig = null;
      String objComp = stringTable[92];
      try
      {
         // Any failure in the forced read yields null.
         appVerConfig = (BNetworkConfig)forceReadNv(BString.make(objComp));
      }
      catch (Exception e)
      {
      }
      return appVerConfig;
   }

   private BComponent[] components2;
   private BString deviceNameString;

   /**
    * Invoked when the user clicks the upload button.
    * 
    * @param allCustomComposite
    */
   public void checkSpyderUpload(ObjectSubscriber allCustomComposite)
   {
      int autoSet = BSetModeToAutoJob.isAutoSet;
      super.checkUpload();
      // Controller model information is required for Device Model Factory
      // Pre upload implementation performed here.
      preSpyderUpload();
      boolean skipUploadCheck = false;
      if (get(stringTable[189]) != null)
      {
         remove(stringTable[189]);
         // When the marker is present, the quick/full upload check is skipped, but only when
         // isAutoSet is 0.
         skipUploadCheck = (autoSet == 0);
      }
      if (!skipUploadCheck)
      {
         try
         {
            objApplicationLogic = ((BApplicationLogic)this.get(stringTable[24]));
            BSpyderUploadUtility uploadUtility = new BSpyderUploadUtility(this);
            uploadUtility.checkForQuickOrFullUpload(null);
            uploadUtility = null;
         }
         finally
         {
            // The marker is removed again here, in case the check added it back.
            if (get(stringTable[189]) != null)
            {
               remove(stringTable[189]);
            }
         }
      }
      // With no application logic yet, the control program is loaded if the stringTable[188]
      // marker exists; otherwise a fresh logic is added.
      if (objApplicationLogic == null)
      {
         if (get(stringTable[188]) != null)
         {
            try
            {
               BDeviceModeActions.loadControlProgram(this, false);
            }
            catch (LocalizableRuntimeException lre)
            {
               String message = lre.getLocalizedMessage();
               // Just to show the message in UX screen
               throw new LocalizableRuntimeException(stringTable[0], message);
            }
            objApplicationLogic = ((BApplicationLogic)this.get(stringTable[24]));
            allCustomComposite.subscribe(objApplicationLogic);
            if (autoSet != 0)
            {
               add(stringTable[24], BDeviceUtil.getFreshLogic(this), 2);
               objApplicationLogic = (BApplicationLogic)this.get(stringTable[24]);
               allCustomComposite.subscribe(objApplicationLogic);
            }
         }
         else
         {
            add(stringTable[24], BDeviceUtil.getFreshLogic(this), 2);
            objApplicationLogic = (BApplicationLogic)this.get(stringTable[24]);
            allCustomComposite.subscribe(objApplicationLogic);
         }
      }
      // the presence of the marker property selects quick upload
      boolean qUFlag = false;
      // The quick upload flag reflects whether the stringTable[188] marker is present; the marker
      // is then removed so it affects only this upload.
      if (get(stringTable[188]) != null)
      {
         qUFlag = true;
      }
      setQuickUploadFlag(qUFlag);
      if (get(stringTable[188]) != null)
      {
         remove(stringTable[188]);
      }
   }

   public void validateUpload()
   {
      // Controller model information is required for Device Model Factory
      String controllerModel = "";
      controllerModel = BUtilityClass.readControllerModelFromDevice(this);
      if (!isProgrammable(controllerModel))
      {
         throw new LocalizableRuntimeException(stringTable[0], stringTable[149]);
      }
      else
      {
         try
         {
            // get the firmware version number
            readFirmwareVersion();
            if (!checkConfigurationBeforeUpload(getControllerModel()))
            {
               throw new LocalizableRuntimeException(stringTable[0], stringTable[148]);
            }
         }
         catch (Exception e)
         {
            resetDeviceInUse();
         }
      }
   }

   public void checkAdd(String name, BValue value, int flags, BFacets facets, Context cx)
   {
      new BDeviceUtil(this, objApplicationLogic).checkAdd(name, value, flags, facets, cx);
   }

   public void checkReorder(Property[] props, Context cx)
   {
      new BDeviceUtil(this, objApplicationLogic).checkReorder(props, cx);
   }

   /**
    * This method is called by the framework to give you final callback
    * just before the device is bound into an active station.
    */
   public void bindComplete()
   {
      inProgress = true;
      try
      {
         // Alarms are enabled or disabled only when the start value for stringTable[9] is 0.
         if (getModelInfo().getStartValues(stringTable[9]) == 0)
         {
            enableDisableAlarms(); // to enable or disable the alarm for a device.
            
         }
         
      }
      catch (LocalizableRuntimeException re) // to get the localized messages
      {
         // Localizable errors are rethrown under the stringTable[0] key; other errors are printed
         // and binding continues.
         throw new LocalizableRuntimeException(stringTable[0], re.getMessage());
      }
      catch (Exception e)
      {
         e.printStackTrace();
      }
      try
      {
         checkAndSetDeviceStatus();
      }
      catch (RuntimeException e)
      {
      }
   }
}
