package com.honeywell.lonSpyder.xl10Controller.device;
import com.honeywell.honeywellXL10NextGen.deviceModes.common.station.BWaitObject;
import com.honeywell.honeywellXL10NextGen.deviceModes.common.ui.CommonViewToolBar;
import com.honeywell.honeywellXL10NextGen.logicContainers.BApplicationLogic;
import com.honeywell.honeywellXL10NextGen.xl10Controller.ISpyderLogger;
import com.honeywell.honeywellXL10NextGen.xl10Controller.compilation.BSpyderCompileUtility;
import com.honeywell.honeywellXL10NextGen.xl10Controller.compilation.ICompiler;
import com.honeywell.honeywellXL10NextGen.xl10Controller.compilation.ISpyderCompile;
import com.honeywell.honeywellXL10NextGen.xl10Controller.controllerInfo.IControllerSpecificInfo;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.IDeviceMode;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.IOnlineNetworkInterfaceHandler;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.ISpyderLicense;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.ISpyderUpload;
import com.honeywell.honeywellXL10NextGen.xl10Controller.download.IDeviceFileWriter;
import com.honeywell.honeywellXL10NextGen.xl10Controller.download.ISpyderDownload;
import com.honeywell.honeywellXL10NextGen.xl10Controller.resourceManager.BIResourceManager;
import com.honeywell.honeywellXL10NextGen.xl10Controller.ui.command.ObjectSubscriber;
import com.honeywell.honeywellXL10NextGen.xl10Controller.validation.BSpyderValidateUtility;
import com.honeywell.honeywellXL10NextGen.xl10Controller.validation.ISpyderValidate;
import com.honeywell.honeywellXL10NextGen.xl10Controller.validation.IValidator;
import com.honeywell.lonSpyder.xl10Controller.manager.LonSpyderDataManager;
import java.util.Map;
import javax.baja.lonworks.BDynamicDevice;
import javax.baja.lonworks.proxy.BLonPointDeviceExt;
import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.BString;
import javax.baja.sys.Property;
import javax.baja.sys.Type;
import javax.baja.util.Lexicon;

/**
 * This one component acts as the device and also as its download, upload, compile, validate and
 * license handler. As a concrete class it must implement every method of each listed interface
 * itself.
 */
public class BLonSpyder extends BDynamicDevice implements IDeviceMode, ISpyderDevice, IOnlineNetworkInterfaceHandler,ISpyderDownload,ISpyderUpload,ISpyderCompile,ISpyderLicense,ISpyderValidate
{

	/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
//@formatter:off
public static final Property revisionFlag;
/**
 * These Property and Action fields are Baja slot handles, so slot values are read, written and
 * invoked through them rather than through plain Java fields.
 */
public static final Property controlNvRamFlag;
public static final Property niChangeFlag;
public static final Property compileStatusFlag;
public static final Property appModifiedFlag;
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
/**
* UUID value of the application loaded on this device.
*/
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
/**
* This action calls Generate XIF command.
*/
public static final Action GenerateXIF;
/**
* This action calls Generate LNML command.
*/
public static final Action GenerateLnml;
public static final Action licenseCheck;
public static final Action disableProxies;
public static final Action enableProxies;
public static final Action getStationName;
public static final Action compile;
/**
* Function used to get the tool version.
*/
public static final Action getToolVersionAction;
public static final Action batchDownload;
public static final Action spyderDownload;
public static final Action cancelValidate;
public static final Action validate;
public static final Action checkDeviceState;
public static final Action trim;
public static final Action disableAuthentication;
/**
* This action changes the model of the controller selected.
*/
public static final Action modelChange;
public static final Action isDownloaded;
public static final Action getTime;
public static final Action setTime;
/**
* Function to get the EULA status.
*/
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
//@formatter:on
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  public static final Type TYPE;

  /**
   * One map serves every instance of this class rather than one per device. It is a raw Map, so
   * keys and values come back as Object and need casts.
   */
  private static final Map sharedMap;

  public static final Lexicon deviceLexicon;

  public static final String SPYDER;
  public static final String COMFORTPOINT;
  public static final String VYKON;
  public static final String NCIRCVHRBT;
  public static final String TIMESEC;

  /**
   * To compile both NVs and FVs
   */
  public static final int COMPILE_NVS_AND_FVS = 0;

  /**
   * To compile only FVs
   */
  public static final int COMPILE_FVS_ONLY = 1;

  /**
   * To compile only NVs
   */
  public static final int COMPILE_NVS_ONLY = 2;

  public static final Lexicon lx;

  /**
   * Static and not final, so setting this firmware threshold for one device sets it for all of
   * them.
   */
  public static double FIRMWARE_FOR_UICALOFFSET_VALIDATION;

  public String strNeuronIDForDeviceStatus;

  private BLonPointDeviceExt pointDeviceExt;
  private ObjectSubscriber subscriber ;
  private int deviceMode;
  private Object syncLock;
  public BApplicationLogic objApplicationLogic;

   BIResourceManager resourceManager;

  public ICompiler spyderCompiler;
  IValidator validator;
  public IControllerSpecificInfo XL10NextGenParserObject;

  private BComponent[] components;
  private BComponent[] components2;
  private String applicationUUID;
  private boolean inProgress;
  private boolean cancelRequested;
  private boolean alarmsEnabled;
  private boolean compileInProgress;
  private boolean initialized;
  private boolean forceFullDownloadFlag;

  public int nRevisionNumber;

  private CommonViewToolBar toolBar ;
  private BWaitObject waitObject;

  private String firmwareVersion;
  private ISpyderLogger errorLogger;
  private BString deviceNameString;

  public boolean clearAliasTable;
  private boolean actionBindingFlag;
  public IDeviceFileWriter deviceFileWriter;
  public boolean ncisRecreated;
  public int nBrandID;
  private BComponent bindingHolder;
  private Map aliasTable;
  private BSpyderValidateUtility validateUtility ;
  private BSpyderCompileUtility compileUtility;
  public LonSpyderDataManager objSpyderDataManager;
  private boolean checkDownloadInvoked;
  /**
   * Stored as a short, so a file number above 32767 cannot be held as is. For example, 40000 cast
   * to short becomes -25536, and widening with value & 0xFFFF gives 40000 back.
   */
  private short configFileNumber;
  private short fileNumber;
  private short configFileNumber2;
  private short fileOffsetFileNumber;
  private boolean descendantsPending;

  /**
   * Public and static, so every BLonSpyder in the VM shares this one counter and any class can
   * change it.
   */
  public static int sharedCount;
  /**
   * Final fixes only the array reference, not its contents. Elements can still be overwritten, and
   * because the array is static, such a change reaches every instance.
   */
  private static final String[] stringTable;

}
