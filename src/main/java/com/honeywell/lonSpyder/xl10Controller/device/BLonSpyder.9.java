package com.honeywell.lonSpyder.xl10Controller.device;
import com.honeywell.honeywellXL10NextGen.deviceModes.common.station.BWaitObject;
import com.honeywell.honeywellXL10NextGen.deviceModes.common.ui.CommonViewToolBar;
import com.honeywell.honeywellXL10NextGen.deviceModes.simulation.util.BHoneywellUtil;
import com.honeywell.honeywellXL10NextGen.functionalBlocks.ui.FunctionalBlockUIUtil;
import com.honeywell.honeywellXL10NextGen.library.BILibItem;
import com.honeywell.honeywellXL10NextGen.logicContainers.BApplicationLogic;
import com.honeywell.honeywellXL10NextGen.logicContainers.BIMacro;
import com.honeywell.honeywellXL10NextGen.points.BInputPoint;
import com.honeywell.honeywellXL10NextGen.util.BUtilityClass;
import com.honeywell.honeywellXL10NextGen.xl10Controller.ISpyderLogger;
import com.honeywell.honeywellXL10NextGen.xl10Controller.compilation.BSpyderCompileUtility;
import com.honeywell.honeywellXL10NextGen.xl10Controller.compilation.ICompiler;
import com.honeywell.honeywellXL10NextGen.xl10Controller.compilation.ISpyderCompile;
import com.honeywell.honeywellXL10NextGen.xl10Controller.controllerInfo.IControllerSpecificInfo;
import com.honeywell.honeywellXL10NextGen.xl10Controller.controllerInfo.ModelInfo;
import com.honeywell.honeywellXL10NextGen.xl10Controller.controllerInfo.SpyderModels;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.BDeviceUtil;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.BSpyderUploadUtility;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.IDeviceMode;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.IOnlineNetworkInterfaceHandler;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.ISpyderLicense;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.ISpyderUpload;
import com.honeywell.honeywellXL10NextGen.xl10Controller.download.BSpyderDownloadUtility;
import com.honeywell.honeywellXL10NextGen.xl10Controller.download.ISpyderDownload;
import com.honeywell.honeywellXL10NextGen.xl10Controller.resourceManager.BIResourceManager;
import com.honeywell.honeywellXL10NextGen.xl10Controller.validation.ISpyderValidate;
import com.honeywell.honeywellXL10NextGen.xl10Controller.validation.IValidator;
import com.honeywell.lonSpyder.networkInterface.INetworkVariable;
import com.honeywell.lonSpyder.networkInterface.manager.BNVManager;
import com.honeywell.lonSpyder.xl10Controller.compilation.shortstack.IShortStack;
import com.honeywell.lonSpyder.xl10Controller.controllerInfo.LonSpyderModels;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import javax.baja.lonworks.BDynamicDevice;
import javax.baja.lonworks.BLonComponent;
import javax.baja.lonworks.BNetworkVariable;
import javax.baja.lonworks.LonException;
import javax.baja.lonworks.londata.BLonEnum;
import javax.baja.lonworks.londata.BLonFloat;
import javax.baja.lonworks.londata.BLonPrimitive;
import javax.baja.naming.BOrd;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.util.ByteArrayUtil;

/**
 * A LonWorks device that adds Spyder download, upload, compile, license and validation handling.
 * It also tracks device-in-use state, the application UUID and the firmware version.
 */
public class BLonSpyder
  extends BDynamicDevice
  implements IDeviceMode, ISpyderDevice, IOnlineNetworkInterfaceHandler, ISpyderDownload, ISpyderUpload, ISpyderCompile, ISpyderLicense, ISpyderValidate
{
  public static final Property appUUID;
  public static final Property compiledFwModel;
  public static final Action getNv;
  public static final Action setNv;
  public static final Action checkDeviceState;
  private static final Map entryMap;
  public static final String NCIRCVHRBT;
  public static final String TIMESEC;
  private Object syncLock;
  public BApplicationLogic objApplicationLogic;
  BIResourceManager resourceManager;
  public ICompiler spyderCompiler;
  IValidator validator;
  public IControllerSpecificInfo XL10NextGenParserObject;
  private BComponent[] components;
  private BComponent[] components2;
  private String applicationUUID;
  private boolean cancelRequested;
  private boolean alarmsEnabled;
  private boolean compileInProgress;
  private boolean initialized;
  private boolean forceFullDownloadFlag;
  private CommonViewToolBar toolBar;
  private BWaitObject waitObject;
  private String firmwareVersion;
  private ISpyderLogger errorLogger;
  private BString deviceNameString;
  public boolean clearAliasTable;
  
  private boolean actionBindingFlag;
  
  private BSpyderCompileUtility compileUtility;
  // lazily resolved interface class that a short stack implementation has to implement
  static Class cachedClassL;
  private static final String[] STRINGS;
  
  public boolean checkAndSetDeviceInUse(float in)
  {
    boolean turn = false;
    BNetworkVariable wire = (BNetworkVariable)getLonNetworkObject(BString.make(STRINGS[23]));
    if (wire != null)
    {
      BLonFloat prop = (BLonFloat)wire.get(STRINGS[22]);
      // The negated test also treats zero, negative values and NaN as not in use, so only a
      // positive value blocks the write. There is a single write with no read-back, and true means
      // only that the write was issued.
      if (!(0.0F < prop.getFloat()))
      {
        wire.setLonFloat(STRINGS[22], in, null);
        setNv(wire);
        turn = true;
      }
    }
    return turn;
  }
  
  public void forceWrite(BComponent point)
  {
    BInputPoint inpt = (BInputPoint)point;
    int ordinal = inpt.getPointType().getOrdinal();
    // Only point types with ordinal 1 or 2 are written; all others are ignored. Only the first
    // hidden-object ord is used.
    if ((ordinal == 2) || (ordinal == 1))
    {
      BOrd[] ords = inpt.getHandleOfHiddenObject();
      if ((ords != null) && (ords.length > 0))
      {
        BComponent netVar = (BComponent)ords[0].resolve(this).get();
        if (netVar != null)
        {
          // The child is looked up by the resolved object's name, so the hidden object and this
          // device's child must share a name.
          BLonComponent lonVar = (BLonComponent)get(netVar.getName());
          if (lonVar != null)
          {
            Property prop = BUtilityClass.getFieldForPoint((INetworkVariable)netVar, inpt);
            if (prop != null)
            {
              BValue value = lonVar.get(prop.getName());
              if ((value instanceof BLonEnum))
              {
                BLonEnum lnEnumValue = (BLonEnum)value;
                BStatusNumeric stnNumericVal = inpt.getOut();
                double value1 = stnNumericVal.getValue();
                BLonPrimitive prim = lnEnumValue.makeFromDouble(value1);
                // A value the enum cannot represent is logged and nothing is written.
                if (prim != null) {
                  BNVManager.setValue(lonVar, prop.getName(), prim, true);
                } else {
                  FunctionalBlockUIUtil.LOG.message(getName() + STRINGS[89]);
                }
              }
              else
              {
                String unitValue = BNVManager.convertToNetworkUnit(inpt, String.valueOf(inpt.getOut().getValue()));
                // An invalid converted value is sent as the invalid sentinel. Any other string
                // must parse as a float, or Float.parseFloat throws NumberFormatException.
                if (BHoneywellUtil.isInvalid(unitValue)) {
                  BNVManager.setValue(lonVar, prop.getName(), BLonFloat.make(BHoneywellUtil.FL_INVALID), true);
                } else {
                  BNVManager.setValue(lonVar, prop.getName(), BLonFloat.make(Float.parseFloat(unitValue)), true);
                }
              }
            }
          }
        }
      }
    }
  }
  
  public BComponent getNetworkObj(String parameter)
  {
    return getNv(BString.make(parameter));
  }
  
  public void setDeviceInUse(float in)
  {
    BNetworkVariable wire = (BNetworkVariable)getLonNetworkObject(BString.make(STRINGS[23]));
    if (wire != null)
    {
      BLonFloat prop = (BLonFloat)wire.get(STRINGS[22]);
      float value = prop.getFloat();
      
      wire.setLonFloat(STRINGS[22], in, null);
      setNv(wire);
      
      // write again until the device reports the requested value, at most five times
      boolean lvSame = false;
      // Each pass reads the value back and compares it for exact float equality. If it never
      // matches, the method returns silently after at most six writes.
      for (int i = 0; (!lvSame) && (i < 5); i++)
      {
        prop = (BLonFloat)wire.get(STRINGS[22]);
        if (prop.getFloat() != in)
        {
          wire.setLonFloat(STRINGS[22], in, null);
          setNv(wire);
        }
        else
        {
          lvSame = true;
        }
      }
    }
  }
  
  public void resetDeviceInUse()
  {
    setDeviceInUse(0.0F);
  }
  
  public void setNetworkObj(BComponent obj)
  {
    setNv((BLonComponent)obj);
  }
  
  public boolean isDeviceInUseSet(float in)
  {
    boolean lvIsInuseSet = false;
    BNetworkVariable wire = (BNetworkVariable)getLonNetworkObject(BString.make(STRINGS[23]));
    if (wire != null)
    {
      BLonFloat prop = (BLonFloat)wire.get(STRINGS[22]);
      // Only a strictly positive value counts as set; zero, negative values and NaN read as not
      // set.
      if (prop.getFloat() > 0.0F) {
        lvIsInuseSet = true;
      }
    }
    return lvIsInuseSet;
  }
  
  public double getDeviceHeartBeatTime()
  {
    BLonComponent reply = getNv(BString.make(NCIRCVHRBT));
    BLonFloat timeSecVal = (BLonFloat)reply.get(TIMESEC);
    return timeSecVal.getFloat();
  }
  
  public void forceRead(BComponent point)
  {
    BInputPoint inpt = (BInputPoint)point;
    
    int ordinal = inpt.getPointType().getOrdinal();
    if ((ordinal == 2) || (ordinal == 1))
    {
      BOrd[] ords = inpt.getHandleOfHiddenObject();
      if ((ords != null) && (ords.length > 0))
      {
        BComponent netVar = (BComponent)ords[0].resolve(this).get();
        if (netVar != null)
        {
          BLonComponent lonVar = (BLonComponent)get(netVar.getName());
          lonVar.doForceRead();
        }
      }
    }
  }
  
  public BLonComponent getLonNetworkObject(BString descriptor)
  {
    BLonComponent object = null;
    try
    {
      // If the live read fails, this returns a separate copy of the local child with that name. It
      // holds the values last stored here, not the device's current ones.
      object = getNv(descriptor);
    }
    catch (Exception e)
    {
      BLonComponent source = (BLonComponent)get(descriptor.getString());
      object = (BLonComponent)source.newCopy();
      object.copyFrom(source);
    }
    return object;
  }
  
  public BComponent[] getListOfAllComponents()
  {
    return this.components;
  }
  
  public void setListOfAllComponents(BComponent[] components)
  {
    this.components = components;
  }
  
  public BComponent[] getListOfAllInputPoints()
  {
    return this.components2;
  }
  
  public void setListOfAllInputPoints(BComponent[] components2)
  {
    this.components2 = components2;
  }
  
  public void setErrorLogger(ISpyderLogger logger)
  {
    this.errorLogger = logger;
  }
  
  public ISpyderLogger getErrorLogger()
  {
    return this.errorLogger;
  }
  
  public boolean getQuickDownloadFlag()
  {
    return this.cancelRequested;
  }
  
  public void setQuickDownloadFlag(boolean quickDownloadFlag)
  {
    this.cancelRequested = quickDownloadFlag;
  }
  
  public boolean getFullDownloadFlag()
  {
    return this.alarmsEnabled;
  }
  
  public void setFullDownloadFlag(boolean fullDownloadFlag)
  {
    this.alarmsEnabled = fullDownloadFlag;
  }
  
  public boolean getQuickUploadFlag()
  {
    return this.compileInProgress;
  }
  
  public void setQuickUploadFlag(boolean quickUploadFlag)
  {
    this.compileInProgress = quickUploadFlag;
  }
  
  public boolean getUserOptionFullDownloadFlag()
  {
    return this.initialized;
  }
  
  public void setUserOptionFullDownloadFlag(boolean value)
  {
    this.initialized = value;
  }
  
  public boolean getForceFullDownloadFlag()
  {
    return this.forceFullDownloadFlag;
  }
  
  public void setForceFullDownloadFlag(boolean forceFullDownloadFlag)
  {
    this.forceFullDownloadFlag = forceFullDownloadFlag;
  }
  
  public BString getToolVersion()
  {
    return this.deviceNameString;
  }
  
  public BString doGetToolVersionAction(BString inDeviceName)
  {
    BString bstrRetVal = null;
    try
    {
      // A LonException is traced and yields null. Otherwise the result is whatever getToolVersion
      // holds after the read.
      readToolVersion(inDeviceName.getString());
      bstrRetVal = getToolVersion();
    }
    catch (LonException e)
    {
      BUtilityClass.LOG.trace(STRINGS[55], e);
    }
    return bstrRetVal;
  }
  
  public void setClearAliasTable(boolean clear)
  {
    this.clearAliasTable = clear;
  }
  
  public boolean isCurrentModeEngineering()
  {
    boolean flag = false;
    // A loaded library item always counts as engineering mode; otherwise this needs effective mode
    // ordinal 0.
    if (!((BILibItem)this).isLoaded()) {
      if (getEffectiveMode().getOrdinal() == 0) {
        flag = true;
      }
    } else {
      flag = true;
    }
    return flag;
  }
  
  public int getHwId()
  {
    int hwId = 0;
    String reply = STRINGS[6];
    String nvmName = STRINGS[59];
    BLonComponent netvar = getNv(BString.make(reply));
    if (netvar.get(nvmName) != null)
    {
      BLonFloat fwVersion = (BLonFloat)netvar.get(nvmName);
      hwId = fwVersion.getInt();
    }
    else
    {
      // The retry-download property is added before throwing, so a later download can see that
      // reading the hardware id failed.
      BSpyderDownloadUtility.addRetryDownloadProp(this);
      throw new LocalizableRuntimeException(STRINGS[0], STRINGS[58]);
    }
    return hwId;
  }
  
  public String readControllerModelFromDevice()
  {
    String rc = null;
    try
    {
      String reply = STRINGS[6];
      String nvmName = STRINGS[59];
      BLonComponent netvar = getNv(BString.make(reply));
      if (netvar.get(nvmName) != null)
      {
        BLonFloat fwVersion = (BLonFloat)netvar.get(nvmName);
        int hwId = fwVersion.getInt();
        int fwModelId = readDeviceFwModel();
        for (Object objModelName : getSpyderModels().getListOfModels())
        {
          Map fwVersionMap = (Map)getSpyderModels().getModels().get(objModelName);
          Iterator itFWModelId = fwVersionMap.values().iterator();
          while (itFWModelId.hasNext())
          {
            ModelInfo modelInfo = (ModelInfo)itFWModelId.next();
            if (modelInfo.getHwId() == hwId) {
              // Spyder 1 hardware is identified by its hardware id alone
              if (BUtilityClass.isSpyder1HW(hwId))
              {
                rc = (String)objModelName;
                if (rc != null) {
                  return rc;
                }
              }
              else if (modelInfo.getFwModel() == fwModelId)
              {
                rc = (String)objModelName;
                if (rc != null) {
                  return rc;
                }
              }
            }
          }
        }
        if (rc == null) {
          throw new LocalizableRuntimeException(STRINGS[0], STRINGS[57]);
        }
      }
      else
      {
        throw new LocalizableRuntimeException(STRINGS[0], STRINGS[58]);
      }
    }
    catch (LocalizableRuntimeException lre)
    {
      throw lre;
    }
    catch (Exception e)
    {
      BUtilityClass.LOG.trace(e.getMessage(), e);
    }
    return rc;
  }
  
  public String getApplicationUUID()
  {
    return this.applicationUUID;
  }
  
  public String getFirmwareVersion()
  {
    return this.firmwareVersion;
  }
  
  public void setApplicationUUID(String appUUID)
  {
    this.applicationUUID = appUUID;
  }
  
  public void setFirmwareVersion(String firmwareVersion)
  {
    this.firmwareVersion = firmwareVersion;
  }
  
  public static String[] readNVNamesFromShortStackImage(BIMacro macro, byte[] shortStack)
  {
    String[] pciNames = null;
    try
    {
      int fwModel = Integer.parseInt(compiledFwModel.getDefaultValue().toString());
      String str = LonSpyderModels.getInstance().getModelInfo(macro.getControllerModel(), fwModel).getShortStack().getClassName();
      int index = str.indexOf(".");
      // The text before the first dot goes in as the first argument and the rest as the second.
      // For example, "a.b.C" loads ("a", "b.C"). A name with no dot makes substring throw.
      Class c = Sys.loadClass(str.substring(0, index), str.substring(index + 1, str.length()));
      // Only interfaces the class declares directly are checked; one inherited from a superclass
      // does not count.
      Class[] intfs = c.getInterfaces();
      boolean flag = false;
      for (int i = 0; i < intfs.length; i++) {
        if (intfs[i] == (cachedClassL == null ? 
          (cachedClassL = resolveClass(STRINGS[27], false)) : cachedClassL))
        {
          flag = true;
          break;
        }
      }
      if (flag)
      {
        IShortStack shortStackImpl = (IShortStack)c.newInstance();
        pciNames = shortStackImpl.getListOfNVNames(shortStack, macro, Integer.parseInt(compiledFwModel.getDefaultValue().toString()));
      }
      else
      {
        throw new LocalizableRuntimeException(STRINGS[0], STRINGS[28]);
      }
    }
    catch (ClassNotFoundException cnf)
    {
      cnf.printStackTrace();
    }
    catch (InstantiationException ie)
    {
      ie.printStackTrace();
    }
    catch (IllegalAccessException ie)
    {
      ie.printStackTrace();
    }
    return pciNames;
  }
  
  public void cleanUp()
  {
    this.objApplicationLogic = null;
    this.resourceManager = null;
    this.validator = null;
    this.spyderCompiler = null;
  }
  
  public void initializeLogic(BApplicationLogic objApplicationLogic)
  {
    this.objApplicationLogic = objApplicationLogic;
  }
  
  public String getDefaultControllerModel()
  {
    String rc = null;
    SpyderModels spyderModels = getSpyderModels();
    for (Object objModelName : spyderModels.getListOfModels())
    {
      HashMap fwVersionMap = (HashMap)spyderModels.getModels().get(objModelName);
      Iterator itFWModelId = fwVersionMap.keySet().iterator();
      while (itFWModelId.hasNext())
      {
        ModelInfo modelInfo = (ModelInfo)fwVersionMap.get(itFWModelId.next());
        // Every default entry overwrites rc, so the last default found wins, and the inner order
        // follows the HashMap. With no default, the result is null.
        if (modelInfo.isDefault())
        {
          rc = objModelName.toString();
        }
      }
    }
    return rc;
  }
  
  public CommonViewToolBar getCommonViewToolBarObject()
  {
    return this.toolBar;
  }
  
  public BWaitObject getWaitObject()
  {
    return this.waitObject;
  }
  
  public ICompiler getSpyderCompiler()
  {
    return this.spyderCompiler;
  }
  
  public void setSpyderCompiler(ICompiler compiler)
  {
    this.spyderCompiler = compiler;
  }
  
  public boolean checkIfPreviousDownloadSucceded()
  {
    boolean rc = false;
    // Success here means only that no configuration error is recorded.
    if (getConfigError() == null) {
      rc = true;
    }
    return rc;
  }
  
  public boolean performPreDownloadChecks(String licenseModel)
  {
    BDeviceUtil deviceUtil = new BDeviceUtil(this, this.objApplicationLogic);
    boolean isDeviceLicenseValid = false;
    try
    {
      // Any exception from the configuration check is printed and reported as an invalid license.
      isDeviceLicenseValid = deviceUtil.checkConfigurationBeforeDownload(licenseModel);
    }
    catch (Exception exLicenseCheck)
    {
      exLicenseCheck.printStackTrace();
    }
    return isDeviceLicenseValid;
  }
  
  public boolean getActionBindingFlag()
  {
    return this.actionBindingFlag;
  }
  
  public void setActionBindingFlag(boolean actionBindingFlag)
  {
    this.actionBindingFlag = actionBindingFlag;
  }
  
  public IControllerSpecificInfo getXL10NextGenParserObject()
  {
    return this.XL10NextGenParserObject;
  }
  
  /**
   * Returns 0 when the device cannot be located, 1 on any other failure,
   * 3 when the device holds the current, unmodified and compiled application, else 2.
   */
  private final int computeDeviceStatus()
  {
    try
    {
      // A down device is turned into a LocalizableRuntimeException so that it maps to 0, like any
      // other localizable failure raised below.
      ping();
      if (isDown()) {
        throw new LocalizableRuntimeException(STRINGS[0], STRINGS[159]);
      }
      String appuuid = getAppUUID();
      BLonComponent nvAppUuId = getNv(BString.make(STRINGS[92]));
      byte[] out = new byte[16];
      for (int i = 0; i < 16; i++) {
        out[i] = ((byte)((BLonFloat)nvAppUuId.get(new StringBuffer(STRINGS[94]).append(i).toString())).getInt());
      }
      // compare against the UUID text with its four dashes removed
      if ((ByteArrayUtil.toHexString(out).compareTo(new StringBuffer(appuuid).deleteCharAt(8).deleteCharAt(12).deleteCharAt(16).deleteCharAt(20).toString()) == 0) && (1 != getAppModifiedFlag()))
      {
        // Both a UUID mismatch and a nonzero compile status fall through to 2; only a matching,
        // unmodified and compiled application gives 3.
        if (getCompileStatusFlag() == 0) {
          return 3;
        }
        return 2;
      }
      return 2;
    }
    catch (LocalizableRuntimeException lre)
    {
      return 0;
    }
    catch (Exception e) {}
    return 1;
  }
  
  public void preSpyderDownload()
  {
    // The device state check runs first. On failure, the download utility is never created and the
    // exception names this device.
    if (!checkDeviceState().getBoolean()) {
      throw new LocalizableRuntimeException(STRINGS[0], new StringBuffer().append(getName()).append(STRINGS[173]).toString());
    }
    new BSpyderDownloadUtility(this).preSpyderDownload();
  }
  
  public void preSpyderUpload()
  {
    BSpyderUploadUtility spyderUploadUtility = new BSpyderUploadUtility(this);
    spyderUploadUtility.preSpyderUpload();
  }
  
  public String getStrFirmwareVerion()
  {
    return this.firmwareVersion;
  }
  
  public void setStringFirmwareVersion(String firmwareVersion)
  {
    this.firmwareVersion = firmwareVersion;
  }
  
  public void setToolVersion(BString strLoadAppVersion)
  {
    this.deviceNameString = strLoadAppVersion;
  }
  
  public String getControllerID()
  {
    return getDeviceData().getNeuronId().toString();
  }
}
