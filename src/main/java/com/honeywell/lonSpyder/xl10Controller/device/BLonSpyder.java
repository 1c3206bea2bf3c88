package com.honeywell.lonSpyder.xl10Controller.device;

import com.honeywell.honeywellXL10NextGen.deviceModes.common.station.BPiranhaMode;
import com.honeywell.honeywellXL10NextGen.deviceModes.common.station.BWaitObject;
import com.honeywell.honeywellXL10NextGen.deviceModes.common.station.enums.BPiranhaModeEnum;
import com.honeywell.honeywellXL10NextGen.deviceModes.common.station.enums.BPiranhaStateEnum;
import com.honeywell.honeywellXL10NextGen.deviceModes.common.ui.BHoneywellNotification;
import com.honeywell.honeywellXL10NextGen.deviceModes.common.ui.CommonViewToolBar;
import com.honeywell.honeywellXL10NextGen.deviceModes.simulation.util.BHoneywellUtil;
import com.honeywell.honeywellXL10NextGen.functionalBlocks.ui.FunctionalBlockUIUtil;
import com.honeywell.honeywellXL10NextGen.io.BITerminalAssignmentHandler;
import com.honeywell.honeywellXL10NextGen.library.BILibItem;
import com.honeywell.honeywellXL10NextGen.logicContainers.BApplicationLogic;
import com.honeywell.honeywellXL10NextGen.logicContainers.BIApplication;
import com.honeywell.honeywellXL10NextGen.logicContainers.BIMacro;
import com.honeywell.honeywellXL10NextGen.points.BIOPointInterface;
import com.honeywell.honeywellXL10NextGen.points.BInputPoint;
import com.honeywell.honeywellXL10NextGen.points.BTerminalDetails;
import com.honeywell.honeywellXL10NextGen.points.BXL10NextGenPointType;
import com.honeywell.honeywellXL10NextGen.restorer.BAppLogicRestorer;
import com.honeywell.honeywellXL10NextGen.sylk.fw.ti.BSylkTIFolder;
import com.honeywell.honeywellXL10NextGen.util.AirFlowBalancingViewAgentInfo;
import com.honeywell.honeywellXL10NextGen.util.BUtilityClass;
import com.honeywell.honeywellXL10NextGen.util.EULAUtil;
import com.honeywell.honeywellXL10NextGen.util.ModuleChecker;
import com.honeywell.honeywellXL10NextGen.util.SpyderRegistry;
import com.honeywell.honeywellXL10NextGen.util.commUtil.ByteArrayConversionUtil;
import com.honeywell.honeywellXL10NextGen.xl10Controller.BDayLightSavings;
import com.honeywell.honeywellXL10NextGen.xl10Controller.BLogicModifiedEnum;
import com.honeywell.honeywellXL10NextGen.xl10Controller.ISpyderLogger;
import com.honeywell.honeywellXL10NextGen.xl10Controller.compilation.BCompilationJob;
import com.honeywell.honeywellXL10NextGen.xl10Controller.compilation.BSpyderCompileUtility;
import com.honeywell.honeywellXL10NextGen.xl10Controller.compilation.BSpyderRelayCompilation;
import com.honeywell.honeywellXL10NextGen.xl10Controller.compilation.ICompiler;
import com.honeywell.honeywellXL10NextGen.xl10Controller.compilation.ISpyderCompile;
import com.honeywell.honeywellXL10NextGen.xl10Controller.controllerInfo.IControllerSpecificInfo;
import com.honeywell.honeywellXL10NextGen.xl10Controller.controllerInfo.ModelInfo;
import com.honeywell.honeywellXL10NextGen.xl10Controller.controllerInfo.SpyderModels;
import com.honeywell.honeywellXL10NextGen.xl10Controller.datatypes.ISpyderDatatype;
import com.honeywell.honeywellXL10NextGen.xl10Controller.datatypes.NvConfigurationDescriptor;
import com.honeywell.honeywellXL10NextGen.xl10Controller.datatypes.NvConfigurationDescriptorStore;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.BDeviceModeActions;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.BDeviceUtil;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.BLearnLogicJob;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.BSpyderLicenseUtility;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.BSpyderUploadUtility;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.IDeviceMode;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.IOnlineNetworkInterfaceHandler;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.ISpyderLicense;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.ISpyderUpload;
import com.honeywell.honeywellXL10NextGen.xl10Controller.download.BSpyderDownloadJob;
import com.honeywell.honeywellXL10NextGen.xl10Controller.download.BSpyderDownloadParameters;
import com.honeywell.honeywellXL10NextGen.xl10Controller.download.BSpyderDownloadUtility;
import com.honeywell.honeywellXL10NextGen.xl10Controller.download.ConfigError;
import com.honeywell.honeywellXL10NextGen.xl10Controller.download.IDeviceFileWriter;
import com.honeywell.honeywellXL10NextGen.xl10Controller.download.ISpyderDownload;
import com.honeywell.honeywellXL10NextGen.xl10Controller.manager.ISpyderDataManager;
import com.honeywell.honeywellXL10NextGen.xl10Controller.manager.SpyderDataManager;
import com.honeywell.honeywellXL10NextGen.xl10Controller.resourceManager.BIResourceManager;
import com.honeywell.honeywellXL10NextGen.xl10Controller.ui.BAXUtil;
import com.honeywell.honeywellXL10NextGen.xl10Controller.ui.command.ObjectSubscriber;
import com.honeywell.honeywellXL10NextGen.xl10Controller.upload.BIUpload;
import com.honeywell.honeywellXL10NextGen.xl10Controller.upload.BUploadCC1;
import com.honeywell.honeywellXL10NextGen.xl10Controller.validation.BSpyderValidateUtility;
import com.honeywell.honeywellXL10NextGen.xl10Controller.validation.BSpyderValidationParameters;
import com.honeywell.honeywellXL10NextGen.xl10Controller.validation.BValidationJob;
import com.honeywell.honeywellXL10NextGen.xl10Controller.validation.ISpyderValidate;
import com.honeywell.honeywellXL10NextGen.xl10Controller.validation.IValidator;
import com.honeywell.lonSpyder.networkInterface.BXL10NextGenNci;
import com.honeywell.lonSpyder.networkInterface.INetworkVariable;
import com.honeywell.lonSpyder.networkInterface.manager.BNVManager;
import com.honeywell.lonSpyder.networkInterface.nifolder.BLonNIFolder;
import com.honeywell.lonSpyder.points.BLonTerminalDetails;
import com.honeywell.lonSpyder.restorer.BLonDeviceRestorer;
import com.honeywell.lonSpyder.util.ILonConstants;
import com.honeywell.lonSpyder.xl10Controller.BFixedNvGenerator;
import com.honeywell.lonSpyder.xl10Controller.BXIFGenerator;
import com.honeywell.lonSpyder.xl10Controller.compilation.BLonSpyderCompilation;
import com.honeywell.lonSpyder.xl10Controller.compilation.BLonSpyderRelayCompilation;
import com.honeywell.lonSpyder.xl10Controller.compilation.shortstack.IShortStack;
import com.honeywell.lonSpyder.xl10Controller.controllerInfo.BLonXL10NextGenParser;
import com.honeywell.lonSpyder.xl10Controller.controllerInfo.LonSpyderModels;
import com.honeywell.lonSpyder.xl10Controller.datatypes.BApplVerNew;
import com.honeywell.lonSpyder.xl10Controller.device.templates.BLonSpyderVAVSingleDuctTemplate;
import com.honeywell.lonSpyder.xl10Controller.manager.BLonNsStruct;
import com.honeywell.lonSpyder.xl10Controller.manager.LonSpyderDataManager;
import com.honeywell.lonSpyder.xl10Controller.upload.BSpyderImportParameters;
import com.honeywell.lonSpyder.xl10Controller.upload.BSpyderLonUploadCC1;
import com.tridium.lonworks.device.DeviceFacets;
import com.tridium.lonworks.netmessages.QueryStatusResponse;
import com.tridium.lonworks.util.Neuron;
import com.tridium.lonworks.util.NmUtil;
import com.tridium.lonworks.util.XLonUtil;
import com.tridium.lonworks.xml.LonXMLWriter;
import com.tridium.lonworks.xml.XLonInterfaceFile;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import javax.baja.agent.AgentInfo;
import javax.baja.agent.AgentList;
import javax.baja.agent.BPxView;
import javax.baja.control.BControlPoint;
import javax.baja.driver.point.BProxyExt;
import javax.baja.job.BJob;
import javax.baja.log.Log;
import javax.baja.lonworks.AddressManager;
import javax.baja.lonworks.BConfigParameter;
import javax.baja.lonworks.BDynamicDevice;
import javax.baja.lonworks.BINetworkVariable;
import javax.baja.lonworks.BLonComponent;
import javax.baja.lonworks.BLonDevice;
import javax.baja.lonworks.BLonDeviceFolder;
import javax.baja.lonworks.BLonLink;
import javax.baja.lonworks.BLonNetwork;
import javax.baja.lonworks.BNetworkConfig;
import javax.baja.lonworks.BNetworkVariable;
import javax.baja.lonworks.LonException;
import javax.baja.lonworks.datatypes.BAliasConfigData;
import javax.baja.lonworks.datatypes.BAliasTable;
import javax.baja.lonworks.datatypes.BConfigProps;
import javax.baja.lonworks.datatypes.BDeviceData;
import javax.baja.lonworks.datatypes.BImportParameters;
import javax.baja.lonworks.datatypes.BNeuronId;
import javax.baja.lonworks.datatypes.BNvConfigData;
import javax.baja.lonworks.datatypes.BNvProps;
import javax.baja.lonworks.datatypes.BProgramId;
import javax.baja.lonworks.enums.BLonNodeState;
import javax.baja.lonworks.enums.BLonNvDirection;
import javax.baja.lonworks.enums.BLonServiceType;
import javax.baja.lonworks.londata.BLonBoolean;
import javax.baja.lonworks.londata.BLonByteArray;
import javax.baja.lonworks.londata.BLonData;
import javax.baja.lonworks.londata.BLonEnum;
import javax.baja.lonworks.londata.BLonFloat;
import javax.baja.lonworks.londata.BLonInteger;
import javax.baja.lonworks.londata.BLonPrimitive;
import javax.baja.lonworks.londata.BLonString;
import javax.baja.lonworks.proxy.BLonPointDeviceExt;
import javax.baja.lonworks.proxy.BLonProxyExt;
import javax.baja.lonworks.util.LonFile;
import javax.baja.lonworks.util.SnvtUtil;
import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;
import javax.baja.nav.BINavNode;
import javax.baja.status.BStatus;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.Action;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BEnum;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.BInteger;
import javax.baja.sys.BLink;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.BVector;
import javax.baja.sys.BajaRuntimeException;
import javax.baja.sys.Context;
import javax.baja.sys.DuplicateSlotException;
import javax.baja.sys.IllegalNameException;
import javax.baja.sys.Knob;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.ModuleException;
import javax.baja.sys.ModuleNotFoundException;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.sys.TypeException;
import javax.baja.ui.BLabel;
import javax.baja.units.BUnit;
import javax.baja.util.BBitSet;
import javax.baja.util.BTypeSpec;
import javax.baja.util.BUuid;
import javax.baja.util.ByteArrayUtil;
import javax.baja.util.Lexicon;
import javax.baja.util.TextUtil;

/**
 * This one component acts as the device and also as its download, upload, compile, validate and
 * license handler. As a concrete class it must implement every method of each listed interface
 * itself.
 *
 * LonWorks device for a Spyder controller. Several properties here (controller model, logic
 * category, logic features) are also kept on the BApplicationLogic child, and the accessors below
 * keep the two copies in step.
 *
 * LON device that drives the Spyder download, upload, compile, license and validation steps. Most
 * user-facing text comes from STRING_TABLE by index.
 *
 * LonWorks dynamic device for Spyder controllers. It implements the device mode, download, upload,
 * compile, license and validate interfaces and holds the application logic and resource manager it
 * works against.
 *
 * The Class BLonSpyder extends BDynamicDevice.
 *
 * A LonWorks device that adds Spyder download, upload, compile, license and validation handling.
 * It also tracks device-in-use state, the application UUID and the firmware version.
 *
 * LON device that is also a Spyder controller. It handles mode, time and download checks through
 * its network variables, and keeps its device status (1, 2, 3, 4) in step with the LON links to
 * and from it.
 */
@SuppressWarnings("unchecked")
public class BLonSpyder extends BDynamicDevice implements IDeviceMode, ISpyderDevice, IOnlineNetworkInterfaceHandler,ISpyderDownload,ISpyderUpload,ISpyderCompile,ISpyderLicense,ISpyderValidate
{
    /**
     * SPYDER is the one name that getFeatureToCheck returns. Like every constant and table entry
     * in this class, it is built once during class initialization by passing a literal through
     * xorStringToChars and then xorCharsToString.
     */
    public static final String SPYDER = xorCharsToString(xorStringToChars(""));
    /**
     * NCIRCVHRBT names the network variable and TIMESEC names the field inside it that
     * getDeviceHeartBeatTime reads and returns as the heartbeat time.
     */
    public static final String NCIRCVHRBT = xorCharsToString(xorStringToChars(""));
    public static final String VYKON = xorCharsToString(xorStringToChars(""));
    public static final String TIMESEC = xorCharsToString(xorStringToChars(""));
    public static final String COMFORTPOINT = xorCharsToString(xorStringToChars(""));

    // String constants used by this class
    /**
     * Decoded string table shared by the members of this class.
     * Slot names used for child lookups and writes. Entry 24 names the BApplicationLogic child
     * that the model, category and features accessors read and update.
     * Texts used by index. Entries 46 to 48 are the model names that the alias clearing,
     * programmability, brand and upload checks treat specially.
     * Final fixes only the array reference, not its contents. Elements can still be overwritten, and
     * because the array is static, such a change reaches every instance.
     */
    private static final String[] STRING_TABLE;

    static {
        // This static block must stay above the slot declarations. sErrorStatus and PointsChanged
        // read STRING_TABLE[202] and STRING_TABLE[203] in their own initializers, and Java runs
        // static initializers in textual order. If this block moved below them, they would find a
        // null array and class loading would fail.
        String[] strings = new String[204];
        strings[0] = xorCharsToString(xorStringToChars(""));
        strings[1] = xorCharsToString(xorStringToChars(""));
        strings[2] = xorCharsToString(xorStringToChars(""));
        strings[3] = xorCharsToString(xorStringToChars(""));
        strings[4] = xorCharsToString(xorStringToChars(""));
        strings[5] = xorCharsToString(xorStringToChars(""));
        strings[6] = xorCharsToString(xorStringToChars(""));
        strings[7] = xorCharsToString(xorStringToChars(""));
        strings[8] = xorCharsToString(xorStringToChars(""));
        strings[9] = xorCharsToString(xorStringToChars(""));
        strings[10] = xorCharsToString(xorStringToChars(""));
        strings[11] = xorCharsToString(xorStringToChars(""));
        strings[12] = xorCharsToString(xorStringToChars(""));
        strings[13] = xorCharsToString(xorStringToChars(""));
        strings[14] = xorCharsToString(xorStringToChars(""));
        strings[15] = xorCharsToString(xorStringToChars(""));
        strings[16] = xorCharsToString(xorStringToChars(""));
        strings[17] = xorCharsToString(xorStringToChars(""));
        strings[18] = xorCharsToString(xorStringToChars(""));
        strings[19] = xorCharsToString(xorStringToChars(""));
        strings[20] = xorCharsToString(xorStringToChars(""));
        strings[21] = xorCharsToString(xorStringToChars(""));
        strings[22] = xorCharsToString(xorStringToChars(""));
        strings[23] = xorCharsToString(xorStringToChars(""));
        strings[24] = xorCharsToString(xorStringToChars(""));
        strings[25] = xorCharsToString(xorStringToChars(""));
        strings[26] = xorCharsToString(xorStringToChars(""));
        strings[27] = xorCharsToString(xorStringToChars(""));
        strings[28] = xorCharsToString(xorStringToChars(""));
        strings[29] = xorCharsToString(xorStringToChars(""));
        strings[30] = xorCharsToString(xorStringToChars(""));
        strings[31] = xorCharsToString(xorStringToChars(""));
        strings[32] = xorCharsToString(xorStringToChars(""));
        strings[33] = xorCharsToString(xorStringToChars(""));
        strings[34] = xorCharsToString(xorStringToChars(""));
        strings[35] = xorCharsToString(xorStringToChars(""));
        strings[36] = xorCharsToString(xorStringToChars(""));
        strings[37] = xorCharsToString(xorStringToChars(""));
        strings[38] = xorCharsToString(xorStringToChars(""));
        strings[39] = xorCharsToString(xorStringToChars(""));
        strings[40] = xorCharsToString(xorStringToChars(""));
        strings[41] = xorCharsToString(xorStringToChars(""));
        strings[42] = xorCharsToString(xorStringToChars(""));
        strings[43] = xorCharsToString(xorStringToChars(""));
        strings[44] = xorCharsToString(xorStringToChars(""));
        strings[45] = xorCharsToString(xorStringToChars(""));
        strings[46] = xorCharsToString(xorStringToChars(""));
        strings[47] = xorCharsToString(xorStringToChars(""));
        strings[48] = xorCharsToString(xorStringToChars(""));
        strings[49] = xorCharsToString(xorStringToChars(""));
        strings[50] = xorCharsToString(xorStringToChars(""));
        strings[51] = xorCharsToString(xorStringToChars(""));
        strings[52] = xorCharsToString(xorStringToChars(""));
        strings[53] = xorCharsToString(xorStringToChars(""));
        strings[54] = xorCharsToString(xorStringToChars(""));
        strings[55] = xorCharsToString(xorStringToChars(""));
        strings[56] = xorCharsToString(xorStringToChars(""));
        strings[57] = xorCharsToString(xorStringToChars(""));
        strings[58] = xorCharsToString(xorStringToChars(""));
        strings[59] = xorCharsToString(xorStringToChars(""));
        strings[60] = xorCharsToString(xorStringToChars(""));
        strings[61] = xorCharsToString(xorStringToChars(""));
        strings[62] = xorCharsToString(xorStringToChars(""));
        strings[63] = xorCharsToString(xorStringToChars(""));
        strings[64] = xorCharsToString(xorStringToChars(""));
        strings[65] = xorCharsToString(xorStringToChars(""));
        strings[66] = xorCharsToString(xorStringToChars(""));
        strings[67] = xorCharsToString(xorStringToChars(""));
        strings[68] = xorCharsToString(xorStringToChars(""));
        strings[69] = xorCharsToString(xorStringToChars(""));
        strings[70] = xorCharsToString(xorStringToChars(""));
        strings[71] = xorCharsToString(xorStringToChars(""));
        strings[72] = xorCharsToString(xorStringToChars(""));
        strings[73] = xorCharsToString(xorStringToChars(""));
        strings[74] = xorCharsToString(xorStringToChars(""));
        strings[75] = xorCharsToString(xorStringToChars(""));
        strings[76] = xorCharsToString(xorStringToChars(""));
        strings[77] = xorCharsToString(xorStringToChars(""));
        strings[78] = xorCharsToString(xorStringToChars(""));
        strings[79] = xorCharsToString(xorStringToChars(""));
        strings[80] = xorCharsToString(xorStringToChars(""));
        strings[81] = xorCharsToString(xorStringToChars(""));
        strings[82] = xorCharsToString(xorStringToChars(""));
        strings[83] = xorCharsToString(xorStringToChars(""));
        strings[84] = xorCharsToString(xorStringToChars(""));
        strings[85] = xorCharsToString(xorStringToChars(""));
        strings[86] = xorCharsToString(xorStringToChars(""));
        strings[87] = xorCharsToString(xorStringToChars(""));
        strings[88] = xorCharsToString(xorStringToChars(""));
        strings[89] = xorCharsToString(xorStringToChars(""));
        strings[90] = xorCharsToString(xorStringToChars(""));
        strings[91] = xorCharsToString(xorStringToChars(""));
        strings[92] = xorCharsToString(xorStringToChars(""));
        strings[93] = xorCharsToString(xorStringToChars(""));
        strings[94] = xorCharsToString(xorStringToChars(""));
        strings[95] = xorCharsToString(xorStringToChars(""));
        strings[96] = xorCharsToString(xorStringToChars(""));
        strings[97] = xorCharsToString(xorStringToChars(""));
        strings[98] = xorCharsToString(xorStringToChars(""));
        strings[99] = xorCharsToString(xorStringToChars(""));
        strings[100] = xorCharsToString(xorStringToChars(""));
        strings[101] = xorCharsToString(xorStringToChars(""));
        strings[102] = xorCharsToString(xorStringToChars(""));
        strings[103] = xorCharsToString(xorStringToChars(""));
        strings[104] = xorCharsToString(xorStringToChars(""));
        strings[105] = xorCharsToString(xorStringToChars(""));
        strings[106] = xorCharsToString(xorStringToChars(""));
        strings[107] = xorCharsToString(xorStringToChars(""));
        strings[108] = xorCharsToString(xorStringToChars(""));
        strings[109] = xorCharsToString(xorStringToChars(""));
        strings[110] = xorCharsToString(xorStringToChars(""));
        strings[111] = xorCharsToString(xorStringToChars(""));
        strings[112] = xorCharsToString(xorStringToChars(""));
        strings[113] = xorCharsToString(xorStringToChars(""));
        strings[114] = xorCharsToString(xorStringToChars(""));
        strings[115] = xorCharsToString(xorStringToChars(""));
        strings[116] = xorCharsToString(xorStringToChars(""));
        strings[117] = xorCharsToString(xorStringToChars(""));
        strings[118] = xorCharsToString(xorStringToChars(""));
        strings[119] = xorCharsToString(xorStringToChars(""));
        strings[120] = xorCharsToString(xorStringToChars(""));
        strings[121] = xorCharsToString(xorStringToChars(""));
        strings[122] = xorCharsToString(xorStringToChars(""));
        strings[123] = xorCharsToString(xorStringToChars(""));
        strings[124] = xorCharsToString(xorStringToChars(""));
        strings[125] = xorCharsToString(xorStringToChars(""));
        strings[126] = xorCharsToString(xorStringToChars(""));
        strings[127] = xorCharsToString(xorStringToChars(""));
        strings[128] = xorCharsToString(xorStringToChars(""));
        strings[129] = xorCharsToString(xorStringToChars(""));
        strings[130] = xorCharsToString(xorStringToChars(""));
        strings[131] = xorCharsToString(xorStringToChars(""));
        strings[132] = xorCharsToString(xorStringToChars(""));
        strings[133] = xorCharsToString(xorStringToChars(""));
        strings[134] = xorCharsToString(xorStringToChars(""));
        strings[135] = xorCharsToString(xorStringToChars(""));
        strings[136] = xorCharsToString(xorStringToChars(""));
        strings[137] = xorCharsToString(xorStringToChars(""));
        strings[138] = xorCharsToString(xorStringToChars(""));
        strings[139] = xorCharsToString(xorStringToChars(""));
        strings[140] = xorCharsToString(xorStringToChars(""));
        strings[141] = xorCharsToString(xorStringToChars(""));
        strings[142] = xorCharsToString(xorStringToChars(""));
        strings[143] = xorCharsToString(xorStringToChars(""));
        strings[144] = xorCharsToString(xorStringToChars(""));
        strings[145] = xorCharsToString(xorStringToChars(""));
        strings[146] = xorCharsToString(xorStringToChars(""));
        strings[147] = xorCharsToString(xorStringToChars(""));
        strings[148] = xorCharsToString(xorStringToChars(""));
        strings[149] = xorCharsToString(xorStringToChars(""));
        strings[150] = xorCharsToString(xorStringToChars(""));
        strings[151] = xorCharsToString(xorStringToChars(""));
        strings[152] = xorCharsToString(xorStringToChars(""));
        strings[153] = xorCharsToString(xorStringToChars(""));
        strings[154] = xorCharsToString(xorStringToChars(""));
        strings[155] = xorCharsToString(xorStringToChars(""));
        strings[156] = xorCharsToString(xorStringToChars(""));
        strings[157] = xorCharsToString(xorStringToChars(""));
        strings[158] = xorCharsToString(xorStringToChars(""));
        strings[159] = xorCharsToString(xorStringToChars(""));
        strings[160] = xorCharsToString(xorStringToChars(""));
        strings[161] = xorCharsToString(xorStringToChars(""));
        strings[162] = xorCharsToString(xorStringToChars(""));
        strings[163] = xorCharsToString(xorStringToChars(""));
        strings[164] = xorCharsToString(xorStringToChars(""));
        strings[165] = xorCharsToString(xorStringToChars(""));
        strings[166] = xorCharsToString(xorStringToChars(""));
        strings[167] = xorCharsToString(xorStringToChars(""));
        strings[168] = xorCharsToString(xorStringToChars(""));
        strings[169] = xorCharsToString(xorStringToChars(""));
        strings[170] = xorCharsToString(xorStringToChars(""));
        strings[171] = xorCharsToString(xorStringToChars(""));
        strings[172] = xorCharsToString(xorStringToChars(""));
        strings[173] = xorCharsToString(xorStringToChars(""));
        strings[174] = xorCharsToString(xorStringToChars(""));
        strings[175] = xorCharsToString(xorStringToChars(""));
        strings[176] = xorCharsToString(xorStringToChars(""));
        strings[177] = xorCharsToString(xorStringToChars(""));
        strings[178] = xorCharsToString(xorStringToChars(""));
        strings[179] = xorCharsToString(xorStringToChars(""));
        strings[180] = xorCharsToString(xorStringToChars(""));
        strings[181] = xorCharsToString(xorStringToChars(""));
        strings[182] = xorCharsToString(xorStringToChars(""));
        strings[183] = xorCharsToString(xorStringToChars(""));
        strings[184] = xorCharsToString(xorStringToChars(""));
        strings[185] = xorCharsToString(xorStringToChars(""));
        strings[186] = xorCharsToString(xorStringToChars(""));
        strings[187] = xorCharsToString(xorStringToChars(""));
        strings[188] = xorCharsToString(xorStringToChars(""));
        strings[189] = xorCharsToString(xorStringToChars(""));
        strings[190] = xorCharsToString(xorStringToChars(""));
        strings[191] = xorCharsToString(xorStringToChars(""));
        strings[192] = xorCharsToString(xorStringToChars(""));
        strings[193] = xorCharsToString(xorStringToChars(""));
        strings[194] = xorCharsToString(xorStringToChars(""));
        strings[195] = xorCharsToString(xorStringToChars(""));
        strings[196] = xorCharsToString(xorStringToChars(""));
        strings[197] = xorCharsToString(xorStringToChars(""));
        strings[198] = xorCharsToString(xorStringToChars(""));
        strings[199] = xorCharsToString(xorStringToChars(""));
        strings[200] = xorCharsToString(xorStringToChars(""));
        strings[201] = xorCharsToString(xorStringToChars(""));
        strings[202] = xorCharsToString(xorStringToChars(""));
        strings[203] = xorCharsToString(xorStringToChars(""));
        // The array becomes visible only after all 204 slots are filled, so any later initializer
        // that indexes it sees a complete table. Code elsewhere addresses entries purely by
        // number, so inserting or reordering entries shifts the meaning of every index after the
        // change.
        STRING_TABLE = strings;
    }
    
	/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
//@formatter:off
	//region Slot definitions

	/* BLonSpyder Properties */


	/**
	 * Slot for the <code>revisionFlag</code> property.
	 * flag to track if firmware revision number is read from controller
	 * @see #getrevisionFlag
	 * @see #setrevisionFlag
	 */
	public static final Property revisionFlag = newProperty(65537,0,null);
	
	/**
     * Slot for the <code>controlNvRamFlag</code> property.
     * this flag is used to control the downloadable and non-downloadable nvs retrieval code when FB changes from enum category to other categories
     * @see #getcontrolNvRamFlag
     * @see #setcontrolNvRamFlag
     */
    public static final Property controlNvRamFlag = newProperty(65537,false,null);
    
	/**
	 * Slot for the <code>niChangeFlag</code> property.
	 * Flag to track if resource file got changed
	 * @see #getniChangeFlag
	 * @see #setniChangeFlag
	 */
	public static final Property niChangeFlag = newProperty(65537,false,null);
	
	 /**
     * Slot for the <code>compileStatusFlag</code> property.
     * Flag define the compile status
     * @see #getcompileStatusFlag
     * @see #setcompileStatusFlag
     */
    public static final Property compileStatusFlag = newProperty(65537, 3, null);
	
	 /**
     * Slot for the <code>appModifiedFlag</code> property.
     * @see #getappModifiedFlag
     * @see #setappModifiedFlag
     */
    public static final Property appModifiedFlag = newProperty(65537, -1, null);
	
	 /**
     * Slot for the <code>controllerModel</code> property.
     * property used to identify the controller model
     * @see #getcontrollerModel
     * @see #setcontrollerModel
     */
    public static final Property controllerModel = newProperty(65537,xorCharsToString(xorStringToChars("")), null);

	 /**
     * Slot for the <code>appLogicCategory</code> property.
     * property used to identify the app logic category
     * @see #getappLogicCategory
     * @see #setappLogicCategory
     */
    public static final Property appLogicCategory = newProperty(65537,1, null);
	
	 /**
     * Slot for the <code>appLogicFeatures</code> property.
     * property used to identify the app logic Feature
     * @see #getappLogicFeatures
     * @see #setappLogicFeatures
     */
    public static final Property appLogicFeatures = newProperty(65537, 0, null);
	
	 /**
     * Slot for the <code>unloadControlProgram</code> action.
     * @see #unloadControlProgram()
     */
    public static final Action unloadControlProgram = newAction(4,BBoolean.TRUE,null);
    
    /**
     * Slot for the <code>acquireTempSubscription</code> action.
     * @see #acquireTempSubscription(BApplicationLogic bApp)
     */
    public static final Action acquireTempSubscription = newAction(4,new BApplicationLogic(),null);
    
    /**
     * Slot for the <code>releaseTempSubscription</code> action.
     * @see #releaseTempSubscription()
     */
    public static final Action releaseTempSubscription = newAction(4,null);
    
    /**
	 * Slot for the <code>daylightSavings</code> property.
	 * Used for ephemeris calculation of day light savings time
	 * @see #getdaylightSavings
	 * @see #setdaylightSavings
	 */
	public static final Property daylightSavings = newProperty(65540, new BDayLightSavings(), null);
   
   /**
	 * Slot for the <code>lastGUID</code> property.
	 * to store the last saved GUID
	 * @see #getlastGUID
	 * @see #setlastGUID
	 */
	public static final Property lastGUID = newProperty(65537, "", null);
	
	 /**
     * Slot for the <code>binaryModified</code> property.
     * for binary objects
     * @see #getbinaryModified
     * @see #setbinaryModified
     */
    public static final Property binaryModified = newProperty(65537, BBitSet.DEFAULT, null);
    
      /**
       * Slot for the <code>nvModifiedFlag</code> property.
       * for  network variable
       * @see #getnvModifiedFlag
       * @see #setnvModifiedFlag
       */
      public static final Property nvModifiedFlag = newProperty(65537, BBitSet.DEFAULT, null);

   /**
    * Slot for the <code>revisionNumber</code> property.
    * for checking the revisionNumber
    * @see #getrevisionNumber
    * @see #setrevisionNumber
    */
   public static final Property revisionNumber = newProperty(65537, 0, null);
   
   /**
    * Slot for the <code>validateStatus</code> property.
    * this flag is used while performing download if any fb or control nv is changed then validate is performed to set the values
    * @see #getvalidateStatus
    * @see #setvalidateStatus
    */
   public static final Property validateStatus = newProperty(65537, 1,null);
   
	 /**
     * Slot for the <code>flowCalibrationFlag</code> property.
     * hidden flag for storing if flow calibration zero point is calibrated or not
     * @see #getflowCalibrationFlag
     * @see #setflowCalibrationFlag
     */
    public static final Property flowCalibrationFlag = newProperty(65540, 0, null);

    /**
     * Slot for the <code>EffectiveMode</code> property.
     * property used by piranha Modes for storing effective Mode.
     * @see #getEffectiveMode
     * @see #setEffectiveMode
     */
    public static final Property EffectiveMode = newProperty(65537, BPiranhaModeEnum.EngineeringMode,null);
    
    /**
     * Slot for the <code>RequestedMode</code> property.
     * property used by piranha Modes for storing requested Mode.
     * @see #getRequestedMode
     * @see #setRequestedMode
     */
    public static final Property RequestedMode = newProperty(65537, BPiranhaModeEnum.EngineeringMode,null);

    /**
     * Slot for the <code>EffectiveState</code> property.
     * property used by piranha Modes for storing effective State.
     * @see #getEffectiveState
     * @see #setEffectiveState
     */
    public static final Property EffectiveState = newProperty(65537, BPiranhaStateEnum.Stopped,null);

    /**
     * Slot for the <code>RequestedState</code> property.
     * property used by piranha Modes for storing requested State.
     * @see #getRequestedState
     * @see #setRequestedState
     */
    public static final Property RequestedState = newProperty(65537, BPiranhaStateEnum.Stopped,null);

    /**
     * Slot for the <code>sErrorStatus</code> property.
     * this property is used to store the error status
     * @see #getsErrorStatus
     * @see #setsErrorStatus
     */
    public static final Property sErrorStatus = newProperty(65537, new String(STRING_TABLE[202]),null);
    
    /**
     * Slot for the <code>busyFlag</code> property.
     * whether bpiranha mode device logic busy
     * @see #getbusyFlag
     * @see #setbusyFlag
     */
    public static final Property busyFlag = newProperty(65537, false, null);
	
    /**
     * Slot for the <code>objPiranhaMode</code> property.
     * state of mode logic
     * @see #getobjPiranhaMode
     * @see #setobjPiranhaMode
     */
    public static final Property objPiranhaMode = newProperty(65540, new BPiranhaMode(), null);
    
	/**
	 * Slot for the <code>majorVersion</code> property.
	 * @see #getmajorVersion
	 * @see #setmajorVersion
	 */
	public static final Property majorVersion = newProperty(65540, 1, null);
	
	/**
	 * Slot for the <code>minorVersion</code> property.
	 * @see #getminorVersion
	 * @see #setminorVersion
	 */
	public static final Property minorVersion = newProperty(65540, 6, null);
	
	/**
	 * Slot for the <code>PointsChanged</code> property.
	 * @see #getPointsChanged
	 * @see #setPointsChanged
	 */
	public static final Property PointsChanged = newProperty(65540, new String(STRING_TABLE[203]), null);
	
	/**
	 * Slot for the <code>xmlFile</code> property.
	 * @see #getxmlFile
	 * @see #setxmlFile
	 */
	public static final Property xmlFile = newProperty(65536, BOrd.make(xorCharsToString(xorStringToChars(""))), null);

	/**
	 * Slot for the <code>UUID</code> property.
	 * UUID of controller
	 * @see #getUUID
	 * @see #setUUID
	 */
	public static final Property UUID = newProperty(65537, new String(""),null);
	
	/**
	 * Slot for the <code>version</code> property.
	 * version of controller fw
	 * @see #getversion
	 * @see #setversion
	 */
	public static final Property version = newProperty(65537, new String(""),null);
	
	 /**
		 * Slot for the <code>ModifiedFlag</code> property.
		 * @see #getModifiedFlag
		 * @see #setModifiedFlag
		 */
		public static final Property ModifiedFlag = newProperty(65537, 0, null);
	
	/**
	 * Slot for the <code>attachment</code> property.
	 * attachment for uploadable device
	 * @see #getattachment
	 * @see #setattachment
	 */
	public static final Property attachment = newProperty(65541, new BComponent(), null);
	
	/**
	 * Slot for the <code>loaded</code> property.
	 * this boolen flag is used to set the loaded componentset by copypaste
	 * @see #getloaded
	 * @see #setloaded
	 */
	public static final Property loaded = newProperty(65541,false, null);
	
	/**
	 * Slot for the <code>description</code> property.
	 * short description
	 * @see #getdescription
	 * @see #setdescription
	 */
	public static final Property description = newProperty(65536,new String(""), null);
	
	 /**
	 * Slot for the <code>virtualFileName</code> property.
	 * @see #getvirtualFileName
	 * @see #setvirtualFileName
	 */
	public static final Property virtualFileName = newProperty(65541,BUuid.NULL, null);
	   
	/**
	 * Slot for the <code>firmwareCheckEnabled</code> property.
	 * hidden property used to check if firmware version validation is suppressed or not
	 * @see #getfirmwareCheckEnabled
	 * @see #setfirmwareCheckEnabled
	 */
	public static final Property firmwareCheckEnabled = newProperty(65543, true, null);
	
	/**
	 * Slot for the <code>virtualLoad</code> property.
	 * hidden property used to check if virtual load an device like a piranha
	 * @see #getvirtualLoad
	 * @see #setvirtualLoad
	 */
	public static final Property virtualLoad = newProperty(65543, false, null);
	
	/**
	 * Slot for the <code>deviceStatus</code> property.
	 * @see #getdeviceStatus
	 * @see #setdeviceStatus
	 */
	public static final Property deviceStatus = newProperty(65537, 0, null);
	
	/**
	 * Slot for the <code>neuronIdChanged</code> property.
	 * hidden property used to keep track if Neuron ID has been changed or not
	 * @see #getneuronIdChanged
	 * @see #setneuronIdChanged
	 */
	public static final Property neuronIdChanged = newProperty(65541,false, null);
	
	/**
	 * Slot for the <code>autoAlarmRefreshFlag</code> property.
	 * whether the autoAlarmRefreshFlag is enabled or not
	 * @see #getautoAlarmRefreshFlag
	 * @see #setautoAlarmRefreshFlag
	 */
	public static final Property autoAlarmRefreshFlag = newProperty(65540,false, null);
	
	/**
	 * Slot for the <code>autoAlarmRefreshRate</code> property.
	 * the auto refresh rate of the Alarm table
	 * @see #getautoAlarmRefreshRate
	 * @see #setautoAlarmRefreshRate
	 */
	public static final Property autoAlarmRefreshRate = newProperty(65540,30, null);
	
	 /**
     * Slot for the <code>terminalDetails</code> property.
     * @see #getterminalDetails
     * @see #setterminalDetails
     */
    public static final Property terminalDetails = newProperty(65540, new BLonTerminalDetails(), null);
    
    /**
     * Slot for the <code>sylkTIFolder</code> property.
     * @see #getsylkTIFolder
     * @see #setsylkTIFolder
     */
    public static final Property sylkTIFolder = newProperty(65540, new BSylkTIFolder(), null);
	
   /**
    * Slot for the <code>appUUID</code> property.
    * property used to identify the spyder application
    * UUID value of the application loaded on this device.
    * @see #getappUUID
    * @see #setappUUID
    */
   public static final Property appUUID = newProperty(65541,new String(""), null);
    
    /**
     * Slot for the <code>logicLoaded</code> property.
     * @see #getlogicLoaded
     * @see #setlogicLoaded
     */
    public static final Property logicLoaded = newProperty(65537,true, null);
    
    /**
     * Slot for the <code>debugList</code> property.
     * @see #getdebugList
     * @see #setdebugList
     */
    public static final Property debugList = newProperty(65541, new BComponent(), null);
    
    /**
     * Slot for the <code>compiledFwModel</code> property.
     * property stores the firmware model on destination controller
     * @see #getcompiledFwModel
     * @see #setcompiledFwModel
     */
    public static final Property compiledFwModel = newProperty(65537, -1, null);
    
	/**
     * Slot for the <code>modeChangeInProgress</code> property.
     * whether modechange completion is still in progress
     * @see #getmodeChangeInProgress
     * @see #setmodeChangeInProgress
     */
    public static final Property modeChangeInProgress = newProperty(65540, false, null);
    
    /**
	 * Slot for the <code>sylkIoExtensionModified</code> property.
	 * property to maintain track of modifications made in sylk extension module
	 * @see #getsylkIoExtensionModified
	 * @see #setsylkIoExtensionModified
	 */
	public static final Property sylkIoExtensionModified = newProperty(65540,false,null);

	/**
	 * Slot for the <code>generateNetworkObject</code> action.
	 * @see #generateNetworkObject()
	 */
	public static final Action generateNetworkObject = newAction(4, null);
	
	 /**
     * Slot for the <code>GenerateNvs</code> action.
     * this action is to create nvs for a piranha within the database device
     * @see #GenerateNvs()
     */
    public static final Action GenerateNvs = newAction(0, null);
    
    /**
     * Slot for the <code>getNv</code> action.
     * this method is used to retrieve the nv data
     * @see #getNv(BString str)
     */
    public static final Action getNv = newAction(5,BString.make(xorCharsToString(xorStringToChars(""))),null);
	
	/**
     * Slot for the <code>modeChangeAction</code> action.
     * used to provide write access to EffectiveMode property
     * @see #modeChangeAction(BPiranhaModeEnum newEffectiveMode)
     */
    public static final Action modeChangeAction = newAction(5,BPiranhaModeEnum.EngineeringMode,null);
    
    /**
     * Slot for the <code>stateChangeAction</code> action.
     * used to provide write access to RequestedState property
     * @see #stateChangeAction(BPiranhaStateEnum newRequestedState)
     */
    public static final Action stateChangeAction = newAction(5,BPiranhaStateEnum.Stopped,null);
    
    /**
     * Slot for the <code>setBusyFlagAction</code> action.
     * used to provide write access to busyFlag flag
     * @see #setBusyFlagAction(BBoolean isBusy)
     */
    public static final Action setBusyFlagAction = newAction(5, BBoolean.FALSE, null);
    
     /**
   * Slot for the <code>setNv</code> action.
   * this method is used to send the nv data to controller
   * @see #setNv(BNetworkVariable nvDetails)
   */
    public static final Action setNv = newAction(5,new BNetworkVariable(),null);
    
    /**
     * Slot for the <code>isCommissioned</code> action.
     * @see #isCommissioned()
     */
    public static final Action isCommissioned = newAction(5,null);
  
    /**
     * Slot for the getApplVerDetails action. doGetApplVerDetails handles it and returns the
     * application version config as a BVector, or null when the read fails. The BString argument
     * is passed along, but getApplicationVersionDetails reads the STRING_TABLE[92] config whatever
     * the argument holds.
     */
    public static final Action getApplVerDetails = newAction(5, BString.make(xorCharsToString(xorStringToChars(""))), null);
  
    /**
     * This action calls Generate XIF command.
     */
    public static final Action GenerateXIF = newAction(0, null);
   
    /**
     * This action calls Generate LNML command.
     */
    public static final Action GenerateLnml = newAction(0, null);
    
    /**
     * Slot for the <code>licenseCheck</code> action.
     * @see #licenseCheck(BString v)
     */
    public static final Action licenseCheck = newAction(5,BString.DEFAULT, null);
    
    /**
     * Slot for the disableProxies action. The argument is the slot name of a network object on
     * this device, and doDisableProxies turns off the proxy extension of each control point that
     * proxies that object.
     */
    public static final Action disableProxies = newAction(5,BString.DEFAULT, null);
    
    /**
     * Slot for the enableProxies action. It takes the same kind of slot name as disableProxies,
     * and doEnableProxies turns the same proxy extensions back on. Both handlers print a failure
     * instead of rethrowing it.
     */
    public static final Action enableProxies = newAction(5,BString.DEFAULT, null);
    
    /**
     * Slot for the <code>getStationName</code> action.
     * @see #getStationName()
     */
    public static final Action getStationName = newAction(5,null);
    
    /**
     * Slot for the <code>compile</code> action.
     * this will check weather to download program or not
     * @see #compile(BBoolean download)
     */
    public static final Action compile = newAction(5,BBoolean.TRUE,null);
    
    /**
     * Slot for the <code>getToolVersionAction</code> action.
     * this action will retrieve the Tool Version downloaded to the Piranha device
     * Function used to get the tool version.
     * @see #getToolVersionAction(BString str)
     */
    public static final Action getToolVersionAction = newAction(5, BString.DEFAULT, null);
    
    /**
     * Slot for the <code>batchDownload</code> action.
     * perform batch Download action
     * @see #batchDownload(BSpyderDownloadParameters bdp)
     */
    public static final Action batchDownload = newAction(4, new BSpyderDownloadParameters() , null);
    
    /**
     * Slot for the <code>spyderDownload</code> action.
     * @see #spyderDownload(BSpyderDownloadParameters bdp)
     */
    public static final Action spyderDownload = newAction(5, new BSpyderDownloadParameters() , null);
    
    /**
     * Slot for the <code>cancelValidate</code> action.
     * @see #cancelValidate
     */
    public static final Action cancelValidate = newAction(5,BOrd.DEFAULT,null);
    
    /**
     * Slot for the validate action. doValidate hands the parameters to a new
     * BSpyderValidateUtility and returns the ord it produces. cancelValidate later resolves that
     * same ord against this device to find the BValidationJob and cancel it.
     */
    public static final Action validate = newAction( 5,new BSpyderValidationParameters(),null);

    /**
     * Slot for the <code>checkDeviceState</code> action.
     * this action will check the device status and validate if it is available or not
     * @see #checkDeviceState()
     */
    public static final Action checkDeviceState = newAction(5, null);

	/**
	 * Slot for the <code>trim</code> action.
	 * @see #trim()
	 */
	public static final Action trim = newAction(4, null);
	
	/**
	 * Slot for the <code>disableAuthentication</code> action.
	 * @see #disableAuthentication()
	 */
	public static final Action disableAuthentication = newAction(4, null);
	
	/**
	 * Slot for the <code>modelChange</code> action.
	 * This action changes the model of the controller selected.
	 * @see #modelChange(BVector v)
	 */
	public static final Action modelChange = newAction(4, new BVector(),null);
	
	 /**
     * Slot for the <code>isDownloaded</code> action.
     * @see #isDownloaded()
     */
      public static final Action isDownloaded = newAction(4, null);
      
      /**
       * Slot for the <code>getTime</code> action.
       * Retrieve the latest logic changes download time.
       * @see #getTime()
       */
      public static final Action getTime = newAction(4, null);
      
      /**
       * Slot for the <code>setTime</code> action.
       * Set the latest logic changes download time.
       * @see #setTime(BAbsTime t)
       */
      public static final Action setTime = newAction(4, BAbsTime.now(), null);
	
	  /**
	     * Slot for the <code>getEULAStatus</code> action.
	     * Function to get the EULA status.
	     * @see #getEULAStatus(BString str)
	     */
	public static final Action getEULAStatus = newAction(5,BString.DEFAULT,null);
	
	/**
	 * Slot for the updateEULAStatus action. The argument is the shared-object name, and
	 * doUpdateEULAStatus records STRING_TABLE[141] for it under the Baja home directory through
	 * EULAUtil. getEULAStatus reads the same store.
	 */
	public static final Action updateEULAStatus = newAction(5,BString.DEFAULT,null);
	
	/**
     * Slot for the <code>loadControlProgram</code> action.
     * @see #loadControlProgram()
     */
    public static final Action loadControlProgram = newAction(4,null);
    
    /**
     * Slot for the <code>forceReadNv</code> action.
     * this method is used to read the nv from controller forcefully
     * @see #forceReadNv(BString nvName)
     */
    public static final Action forceReadNv = newAction(5,BString.make(xorCharsToString(xorStringToChars(""))),null);
    
    /**
     * Slot for the <code>learnLogic</code> action.
     * @see #learnLogic()
     */
    public static final Action learnLogic = newAction(4, null);
    
    /**
     * Slot for the <code>syncFromFieldDeviceToWiresheet</code> action.
     * synchronize values from device to wiresheet
     * @see #syncFromFieldDeviceToWiresheet()
     */
    public static final Action syncFromFieldDeviceToWiresheet = newAction(4, null);
    
    /**
     * Slot for the <code>syncFromDatabaseDeviceToWiresheet</code> action.
     * synchronize values from database device to wiresheet
     * @see #syncFromDatabaseDeviceToWiresheet()
     */
    public static final Action syncFromDatabaseDeviceToWiresheet = newAction(4, null);
    
    /**
	 * Slot for the <code>initializeResource</code> action.
	 * @see #initializeResource()
	 */
	public static final Action initializeResource = newAction(4,null);

	 /**
	 * Slot for the <code>readRevNumberFromControllerAndSetInDevice</code> action.
	 * this action reads the firmware revision number from controller and writes to device
	 * @see #readRevNumberFromControllerAndSetInDevice()
	 */
	public static final Action readRevNumberFromControllerAndSetInDevice = newAction(5, null);
	
	/**
	 * Slot for the <code>performRevisionNumberCheck</code> action.
	 * this action is used to perform the check on revision number between device 
	 * and controller before performing batch download action
	 * @see #performRevisionNumberCheck()
	 */
	public static final Action performRevisionNumberCheck = newAction(5, null);
	
	/**
	 * Slot for the <code>handleCut</code> action.
	 * @see #handleCut()
	 */
	public static final Action handleCut = newAction(4, null);
	
	/**
     * Slot for the <code>checkIfItsJace</code> action.
     * this action will check the device is jace or not
     * @see #checkIfItsJace()
     */
    public static final Action checkIfItsJace = newAction(4, null);

	   /**
     * Slot for the <code>getDownloadStatus</code> action.
     * @see #getDownloadStatus()
     */
    public static final Action getDownloadStatus = newAction(4,null);
    
    /**
     * Slot for the <code>isDeviceOk</code> action.
     * @see #isDeviceOk()
     */
    public static final Action isDeviceOk = newAction(4,null);
   
    /**
     * Slot for the <code>enablePolling</code> action.
     * this action will execute polling action to enable polling rate based LON Alarming
     * @see #enablePolling(BBoolean isEnable)
     */
    public static final Action enablePolling = newAction(5,BBoolean.TRUE, null);
    
    /**
     * Slot for the <code>setModeToAuto</code> action.
     * @see #setModeToAuto(BComponent bComp)
     */
    public static final Action setModeToAuto = newAction(5, new BComponent());
	//endregion
//@formatter:on
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  //region Type
  public static final Type TYPE = Sys.loadType(BLonSpyder.class);
  //endregion

  private static final Map entryMap = new HashMap();

  /**
   * the lx file for the spyder controller
   */
  public static final Lexicon deviceLexicon = BAXUtil.getLexicon(BLonSpyder.class);

  /**
   * the lx file bundle for the workbench
   */
  public static final Lexicon lx = BUtilityClass.lx;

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

  /**
   * This define the minimum version of a firmware from which it supports offset point for UICAL
   * Static and not final, so setting this firmware threshold for one device sets it for all of
   * them.
   */
  public static double FIRMWARE_FOR_UICALOFFSET_VALIDATION = 4.18;

  // Normal fields

  public String strNeuronIDForDeviceStatus;

  /**
   * Holds the user points that backupPoints moved out of the point folder. It stays set until
   * restorePoints puts them back, and restorePoints sets it to null in its finally block.
   */
  private BLonPointDeviceExt pointDeviceExt;
  /**
   * Created on demand by doAcquireTempSubscription and emptied and dropped by
   * doReleaseTempSubscription. Between those two calls it keeps the subscribed application logic
   * active.
   */
  private ObjectSubscriber subscriber;
  /**
   * Firmware model code reported by the device. initFields starts it at -1, and readToolVersion
   * passes it to getModelInfo(model, rev) to choose the file layout it reads.
   */
  private int fwModelReadFromDevice;
  // Compiler
  private Object syncLock;
  private Object lockObject;
  private Object userData;
  private String statusString;
  /**
   * Cached reference to the application logic. The constructor fills it with a fresh logic from
   * BDeviceUtil.getFreshLogic that is not yet a child of this device; started, the upload methods
   * and updateNetworkConfigValues replace it with the STRING_TABLE[24] child. Every new
   * BDeviceUtil built in this class receives whatever this field holds at that moment, and cleanUp
   * sets it to null.
   */
  public BApplicationLogic objApplicationLogic;

   /**
    * Resource manager of the application logic. validateDownloadPrerequisites and doImportXml set
    * it from the logic child, and cleanUp clears it.
    */
   BIResourceManager resourceManager;

  //hold spyder compiler object
  public ICompiler spyderCompiler;
  /**
   * Validator reference. Of the code shown, cleanUp is the only place that touches it, and it sets
   * it to null.
   */
  IValidator validator;
  /**
   * Parser singleton from BLonXL10NextGenParser.getInstance. The constructor sets it, and
   * enableDisableAlarms sets it again before it reads model data.
   */
  public IControllerSpecificInfo XL10NextGenParserObject;

  /**
   * The next two arrays are held here only for the matching getters and setters further down;
   * nothing else in this class reads them.
   */
  private BComponent[] components;
  private BComponent[] inputPoints;
  /**
   * Plain Java copy of an application UUID, set and read through setApplicationUUID and
   * getApplicationUUID. It is separate from the appUUID property that computeDeviceStatus compares
   * against.
   */
  private String applicationUUID;
  /**
   * Set to true when bindComplete starts and back to false when enableDisableAlarms starts.
   */
  private boolean inProgress;
  /**
   * Quick and full download flags for the download in progress. endSpyderDownload reads both and
   * resets both to false in its finally block, so each download must set them again.
   */
  private boolean quickDownloadFlag;
  private boolean fullDownloadFlag;
  /**
   * Set by checkSpyderUpload from the presence of the STRING_TABLE[188] marker. endSpyderUpload
   * and loadNewModel read it to choose between the quick and the full upload path.
   */
  private boolean quickUploadFlag;
  /**
   * userOptionFullDownloadFlag records the full-download choice from the download parameters,
   * written by doSpyderDownload. forceFullDownloadFlag is held for the matching getter and setter.
   */
  private boolean userOptionFullDownloadFlag;
  private boolean forceFullDownloadFlag;

  /**
   * Public mirror of the revisionNumber property. Only setRevisionNumber keeps the two equal, so a
   * direct set on the property leaves this field stale.
   */
  public int nRevisionNumber;

  // Common Tool Bar related variables
  private CommonViewToolBar toolBar;
  /**
   * Created in the constructor and returned by getWaitObject.
   */
  private BWaitObject waitObject;

  /**
   * Firmware version text in the form major.minor.build, written by readFirmwareVersion or the
   * setters. buildConfigErrorMessage compares its prefix against known versions to choose the
   * error text.
   */
  private String firmwareVersion;
  /**
   * Logger supplied through setErrorLogger and returned by getErrorLogger.
   */
  private ISpyderLogger errorLogger;
  /**
   * Tool version text written by readToolVersion and getDeviceBrandFromApplVer and returned by
   * getToolVersion. The end of a download and the end of an upload set it back to null.
   */
  private BString deviceNameString;

  /**
   * When true, updateAliasConfigs clears and rewrites the alias table for the three models at
   * STRING_TABLE[46] to [48]. It is set through setClearAliasTable.
   */
  public boolean clearAliasTable;
  private boolean actionBindingFlag;
  /**
   * Must be set through setDeviceFileWriter before endSpyderDownload runs, because that method
   * calls endDownload on it first. The finally block of endSpyderDownload sets it to null.
   */
  public IDeviceFileWriter deviceFileWriter;
  // set by Back up & Restore framework to denote ncis has got recreated
  public boolean ncisRecreated;
  public int nBrandID;
  /**
   * Together with aliasTable this forms the binding backup. backupBindings fills both, and
   * restoreBindings consumes both and sets them to null. While both are non-null, a new
   * backupBindings call returns at once, so the first backup is kept.
   */
  private BComponent bindingHolder;
  /**
   * Maps a key of the form deviceName:nvName to a map from a peer component's ord text to the list
   * of peer slot names that were linked to that network variable.
   */
  private Map aliasTable;
  /**
   * The two utility objects below are created on first use by getSpyderValidateUtility and
   * getSpyderCompileUtility and then reused. isCompileRequired builds its own compile utility
   * instead.
   */
  private BSpyderValidateUtility validateUtility;
  private BSpyderCompileUtility compileUtility;
  /**
   * Created on demand by getSpyderDataManager. doUnloadControlProgram sets it to null, so the next
   * request builds a fresh manager for the new logic.
   */
  public LonSpyderDataManager objSpyderDataManager;
  // Download check flag and the indices set by assignRelayIndices()
  private boolean checkDownloadInvoked;
  /** LON file number opened to read the NV names from the device. */
  private short configFileNumber;
  /**
   * fileNumber, configFileNumber2 and fileOffsetFileNumber are LON file numbers chosen by
   * assignRelayIndices. They are used to read the application version record, the programmed
   * marker, and the file offsets respectively.
   */
  private short fileNumber;
  private short configFileNumber2;
  private short fileOffsetFileNumber;
  /**
   * Raised by isParentLegal through setItemAddScenario when the device is being placed under a
   * parent. started uses it to decide whether to run its setup, and descendantsStarted clears it.
   */
  private boolean descendantsPending;
  /** The module log, kept by log() once the device is loaded. */
  private Log log;

  public static int sharedCount;
  public static int modeFlag;
  public static int guidMatchCount;
  /** Counted up by BLonSpyderFileOffsetWriter; BODLonNetworkHandler keeps a counter of its own. */
  public static int debugCounter;

  /**
   * Class objects resolved lazily and cached for every instance. nsConfigClass and nsStructClass
   * are filled by applyNsValuesToConfigs through resolveClass, and cachedClassK by
   * updateNetworkConfigValues.
   */
  static Class nsConfigClass;
  static Class nsStructClass;
  static Class cachedClassK;
  // lazily resolved interface class that a short stack implementation has to implement
  static Class cachedClassL;




    /**
     * Returns the model held by the logic child only when that child exists and at least one of
     * four conditions holds: a station is running, the device is in engineering mode, it is in the
     * palette space, or it is loaded. Otherwise the device's own controllerModel property is
     * returned. isLoaded is evaluated last, so its BDeviceUtil is built only when the first three
     * tests fail.
     */
    public String getControllerModel()
    {
      BApplicationLogic logic = (BApplicationLogic) get(STRING_TABLE[24]);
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
      // Writes the device's own property first and then copies the model into the STRING_TABLE[52]
      // slot of the logic child, so the two stay equal. Setting the model through the child alone
      // would leave this property behind.
      setString(controllerModel, model, null);
      // SLOT update
      BApplicationLogic logic = (BApplicationLogic) get(STRING_TABLE[24]);
      if(null != logic)
      logic.set(STRING_TABLE[52], BString.make(model));
    }

    /**
     * Unlike getControllerModel, the child's category wins whenever the child exists, with no
     * station or mode test; the device property is read only when no logic child is present.
     */
    public int getAppLogicCategory()
    {
      BApplicationLogic logic = (BApplicationLogic) get(STRING_TABLE[24]);
      if (null != logic)
         return logic.getLogicCategory();
      else
         return getInt(appLogicCategory);     
    }

    /**
     * Same two-step update as setControllerModel: the device property first, then the
     * STRING_TABLE[45] slot of the logic child when that child exists. setDeviceTemplate in
     * started reads the result through getAppLogicCategory.
     */
    public void setAppLogicCategory(int category)
    {
      setInt(appLogicCategory, category, null);
      // SLOT update
      BApplicationLogic logic = (BApplicationLogic) get(STRING_TABLE[24]);
      if(null != logic)
      logic.set(STRING_TABLE[45], BInteger.make(category));
    }

    /**
     * The child's feature bits win whenever the child exists. started passes this value, together
     * with the category, to setDeviceTemplate to decide whether the template slots are installed.
     */
    public int getAppLogicFeatures()
    {
      BApplicationLogic logic = (BApplicationLogic) get(STRING_TABLE[24]);
      if (null != logic)
         return logic.getAppFeatures();
      else
         return getInt(appLogicFeatures);        
    }

    /**
     * Keeps the STRING_TABLE[90] slot of the logic child equal to the device property, in the same
     * way as the category setter above.
     */
    public void setAppLogicFeatures(int features)
    {
      setInt(appLogicFeatures, features, null);
      // SLOT update
      BApplicationLogic logic = (BApplicationLogic) get(STRING_TABLE[24]);
      if(null != logic)
      logic.set(STRING_TABLE[90], BInteger.make(features));
    }

    /**
     * Each action wrapper from here on passes its argument to invoke. The Baja framework then
     * calls the matching do-prefixed method, for example doUnloadControlProgram for this one, and
     * the wrapper casts the returned value to its declared type.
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
     * Writes the property and then the public nRevisionNumber field, so both always carry the same
     * value after this call. readToolVersion and endSpyderUpload store revisions through this
     * setter.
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
    public BTerminalDetails  getTerminalDetails() { return (BLonTerminalDetails)get(terminalDetails); }
    public void  setTerminalDetails(BTerminalDetails v) { set(terminalDetails, v, null); }
    public BSylkTIFolder  getSylkTIFolder() { return (BSylkTIFolder)get(sylkTIFolder); }
    public void  setSylkTIFolder(BSylkTIFolder v) { set(sylkTIFolder, v, null); }
    public String  getAppUUID() { return getString(appUUID); }
    public void  setAppUUID(String v) { setString(appUUID, v, null); }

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
     * The handler, doGetNv, returns a copy read from the device, not the child slot itself.
     * Callers such as writeToNVField change fields on that copy and then send it back with setNv.
     */
    public BLonComponent getNv(BString arg) { return (BLonComponent) invoke(getNv, arg, null); }
    public void modeChangeAction(BPiranhaModeEnum arg) { invoke(modeChangeAction, arg, null); }
    public void stateChangeAction(BPiranhaStateEnum arg) { invoke(stateChangeAction, arg, null); }
    public BBoolean setBusyFlagAction(BBoolean arg) { return (BBoolean) invoke(setBusyFlagAction, arg, null); }
    /**
     * Sends a network variable or config value to the device through doSetNv. Only the two
     * component types named by STRING_TABLE[68] and [69] are written; any other type is quietly
     * ignored.
     */
    public void setNv(BLonComponent arg) { invoke(setNv, arg, null); }
    /**
     * Returns the status code from computeDeviceStatus. changed compares it with 3 to tell a
     * commissioned device from one that is not.
     */
    public BInteger isCommissioned() { return (BInteger) invoke(isCommissioned, null, null); }
    public BVector getApplVerDetails(BString arg) { return (BVector) invoke(getApplVerDetails, arg, null); }
    public void GenerateXIF() { invoke(GenerateXIF, null, null); }
    public void GenerateLnml() { invoke(GenerateLnml, null, null); }
    public void licenseCheck(BString arg) { invoke(licenseCheck, arg, null); }
    public void disableProxies(BString arg) { invoke(disableProxies, arg, null); }
    public void enableProxies(BString arg) { invoke(enableProxies, arg, null); }
    public BString getStationName() { return (BString) invoke(getStationName, null, null); }
    public BOrd compile(BBoolean arg) { return (BOrd) invoke(compile, arg, null); }
    public BString getToolVersionAction(BString arg) { return (BString) invoke(getToolVersionAction, arg, null); }
    public void batchDownload(BSpyderDownloadParameters arg) { invoke(batchDownload, arg, null); }
    public BOrd spyderDownload(BSpyderDownloadParameters arg) { return (BOrd) invoke(spyderDownload, arg, null); }
    public void cancelValidate(BOrd arg) { invoke(cancelValidate, arg, null); }
    public BOrd validate(BSpyderValidationParameters arg) { return (BOrd) invoke(validate, arg, null); }
    public BBoolean checkDeviceState() { return (BBoolean) invoke(checkDeviceState, null, null); }
    public void trim() { invoke(trim, null, null); }
    public void disableAuthentication() { invoke(disableAuthentication, null, null); }
    public void modelChange(BVector arg) { invoke(modelChange, arg, null); }
    /**
     * The handler throws when no application reference is found on the device. doGetTime and
     * doSetTime call this first, so they fail before they create any temporary network variable.
     */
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
     * Stores the revision flag and passes the same value to BDeviceUtil.setDeviceStatus with true,
     * where setCompileStatusFlag passes false. So changing this flag can also move the device
     * status.
     */
    public void setRevisionFlag(int v)
    {
       setInt(revisionFlag, v, null);
       BDeviceUtil.setDeviceStatus(this, v, true);
    }
    public boolean getControlNvRamFlag() { return getBoolean(controlNvRamFlag); }
    /**
     * A true value drops the NS list from the data manager; getSpyderDataManager creates that
     * manager first if none exists yet. A false value only stores the flag.
     */
    public void setControlNvRamFlag(boolean v) {
       setBoolean(controlNvRamFlag, v, null);
       if (v) {
          getSpyderDataManager().removeNSList();
       }

    }
    public boolean getNiChangeFlag() { return getBoolean(niChangeFlag);}
    /**
     * A true value raises the network-object regeneration flag through BUtilityClass. A false
     * value does not lower it; doGenerateNetworkObject and doGenerateNvs reset it once they have
     * rebuilt the objects.
     */
    public void setNiChangeFlag(boolean v) {
       setBoolean(niChangeFlag, v, null);
       if (v)
          BUtilityClass.setGenerateNetworkObjFlag(this);
    }
    public int getCompileStatusFlag() { return getInt(compileStatusFlag);}

    /**
     * Stores the compile status and, whatever the value, hands it to BDeviceUtil.setDeviceStatus
     * with false. endSpyderDownload sets 3 after a configuration error and 4 after a failure that
     * found 0. handleUploadFailure sets 3 for a moment so that the regeneration flag is raised
     * before generateNetworkObject runs.
     */
    public void setCompileStatusFlag(int v) {
       setInt(compileStatusFlag, v, null);
      // Compile statuses 3 and 2 mark the network objects for regeneration
      if ((3 == v) ||
          (2 == v))
      {
         BUtilityClass.setGenerateNetworkObjFlag(this);
      }

      BDeviceUtil.setDeviceStatus(this, v, false);
    }





    //region Property accessors
    public void setAppModifiedFlag(int v) {
        // This setter writes nothing itself; BDeviceUtil.setAppModifiedFlag decides what is
        // stored. The getter below reads the property, and computeDeviceStatus treats the value 1
        // as a modified application.
        BDeviceUtil.setAppModifiedFlag(this, v);
    }

    public int getAppModifiedFlag() {
        return getInt(appModifiedFlag);
    }
    //endregion

    //region Action accessors
    public void doHandleCut() {
        // Reached through the handleCut action, which setPendingMove raises when a cut-and-paste
        // starts.
        new BDeviceUtil(this, objApplicationLogic).doHandleCut();
    }
    //endregion



    public BBoolean doGetEULAStatus(BString soName) {
        // The status is looked up by the Baja home directory and the shared-object name that is
        // passed in.
        return BBoolean.make(EULAUtil.getEULAStatus(Sys.getBajaHome().toString(), soName.getString()));
    }

    public void doUpdateEULAStatus(BString soName) {
        EULAUtil.setEULAStatus(Sys.getBajaHome().toString(), soName.getString(), STRING_TABLE[141]);
    }

    public void doEnablePolling(BBoolean enablePolling) {
        // Turns polling on or off for the direct BNetworkVariable children only.
        // enableDisablePollingOnNetworkobjs instead walks the device's full network-variable list
        // by index.
        Object[] networkVariables = getChildren(BNetworkVariable.class);
        for (int i = 0; i < networkVariables.length; i++) {
            ((BNetworkVariable) networkVariables[i]).getNvProps().setPollEnable(enablePolling.getBoolean());
        }
    }

    /**
     * The order here matters. setProgramId and assignRelayIndices both read getControllerModel, so
     * they must run after BDeviceUtil has switched the model. setProgramId replaces the last
     * program id byte with the value for the new model, and assignRelayIndices recomputes the file
     * numbers because relay and non-relay models use different numbers.
     */
    public void doModelChange(BVector ovrdList) throws Exception {

        BDeviceUtil objDeviceUtility = new BDeviceUtil(this, objApplicationLogic);
        objDeviceUtility.doModelChange(ovrdList);
        setProgramId();
        assignRelayIndices();
    }






    // External APIs
    public void setLoadedAbs(boolean state) {
        setBoolean(BLonSpyder.loaded, state, null);
    }

    /**
     * Intentionally does nothing; getItemComponents derives the list from the current child
     * components instead of storing one.
     */
    public void setItemComponents(BComponent[] subComps) {
    }

    public BComponent[] getItemComponents() {
        return getChildComponents();
    }

    /**
     * Imports the mandatory LNML file of the default model. getDefaultControllerModel picks the
     * model whose ModelInfo is marked default, its LNML path becomes the xmlFile property, and
     * doImportXml runs with plain BImportParameters. Because these are not
     * BSpyderImportParameters, the download-or-upload-in-progress check in doImportXml applies
     * here.
     */
    public void initializeHoneywellDevice() {

        String lnmlFile = getModelInfo(getDefaultControllerModel()).getMandatoryLnml();
        BImportParameters obj = new BImportParameters();
        obj.setXmlFile(BOrd.make(lnmlFile));
        setXmlFile(obj.getXmlFile());
        BUtilityClass.customLease(this);
        doImportXml(obj);
    }

    // Assigns a new UUID when none is set yet
    public void initialize() {
        // An empty UUID is replaced with a newly generated one; an existing UUID is kept. started
        // calls this first, so a started device has a UUID.
        if (getUUID().compareToIgnoreCase("") == 0) {
            setUUID(BUuid.make().toString());
        }
    }

    private final void assignRelayIndices() {

        // Relay models use LON files 0 to 3. Other models use 1 to 3 and leave
        // fileOffsetFileNumber as it was, which is 3 from initFields or 3 from an earlier relay
        // assignment. For example, enableDisableAlarms opens file 0 on a relay model and file 1 on
        // any other model.
        if (BUtilityClass.isSpyderRelayModel(getControllerModel())) {
            configFileNumber = 0;
            fileNumber = 1;
            configFileNumber2 = 2;
            fileOffsetFileNumber = 3;

        } else {
            configFileNumber = 1;
            fileNumber = 2;
            configFileNumber2 = 3;

        }
    }

    public String getItemName() {
        // The device name lives in the STRING_TABLE[83] field of the STRING_TABLE[82] config. The
        // config is leased to depth 2 so its fields are available. Without that config the slot
        // name is returned instead.
        BNetworkConfig objNetworkConfig = (BNetworkConfig) get(STRING_TABLE[82]);
        String strDeviceName = null;
        if (objNetworkConfig != null) {
            BUtilityClass.customLease(objNetworkConfig, 2);
            BLonString newDeviceName = (BLonString) objNetworkConfig.get(STRING_TABLE[83]);
            strDeviceName = newDeviceName.getString();
        } else {
            strDeviceName = this.getName();
        }
        return strDeviceName;
    }

    public void setItemName(String newName) {
        // Works on a copy of the config data and hands it back with updateData(data, false), so
        // the name reaches the config in one update. An equal name returns early and causes no
        // write.
        BNetworkConfig objNetworkConfig = (BNetworkConfig) get(STRING_TABLE[82]);
        if (objNetworkConfig != null) {
            BLonData objBLonData = objNetworkConfig.copyData();
            if (((BLonString) objBLonData.get(objBLonData.getProperty(STRING_TABLE[83]))).getString().equals(newName)) {
                return;
            }
            objBLonData.set(objBLonData.getProperty(STRING_TABLE[83]), BLonString.make(newName));
            objNetworkConfig.updateData(objBLonData, false);
            BUtilityClass.customLease(objNetworkConfig, 2);
        }
    }

    public void updateItemName() {
        // Pushes the current slot name into the device-name field of the network config.
        String strName = getName();
        setItemName(strName);
    }

    /**
     * Fixed values: the item type is 2 and the vendor is STRING_TABLE[63]; the matching setters
     * below ignore their arguments.
     */
    public int getItemType() {
        return 2;
    }

    public void setItemType(int iType) {
    }

    public String getVendor() {
        return STRING_TABLE[63];
    }

    public void setVendor(String vName) {
    }

    public BILibItem copyFromLibItem(BILibItem libSrcItem) {

        // This method and the ones below build a new BDeviceUtil for each call, passing the
        // current objApplicationLogic. A stale cached logic therefore reaches these helpers
        // unchanged.
        BDeviceUtil objDeviceUtility = new BDeviceUtil(this, objApplicationLogic);
        return objDeviceUtility.copyFromLibItem(libSrcItem);
    }

    public BOrd[] getAttachments() {
        BDeviceUtil objDeviceUtility = new BDeviceUtil(this, objApplicationLogic);
        return objDeviceUtility.getAttachments();
    }

    public void setAttachments(BOrd srcAttach[]) {
        BDeviceUtil objDeviceUtility = new BDeviceUtil(this, objApplicationLogic);
        objDeviceUtility.setAttachments(srcAttach);
    }

    public void itemStarted() {
        BDeviceUtil objDeviceUtility = new BDeviceUtil(this, objApplicationLogic);
        objDeviceUtility.itemStarted();
    }

    /**
     * Called from many places, including getControllerModel, started and getNavChildren. Each call
     * builds a new BDeviceUtil to answer.
     */
    public boolean isLoaded() {
        BDeviceUtil objDeviceUtility = new BDeviceUtil(this, objApplicationLogic);
        return objDeviceUtility.isLoaded();
    }

    public boolean updateItemState() {
        BDeviceUtil objDeviceUtility = new BDeviceUtil(this, objApplicationLogic);
        return objDeviceUtility.updateItemState();
    }

    /**
     * Returns 1 whatever setCustomAttr was given. setCustomAttr forwards its value to BDeviceUtil
     * and does not store it here.
     */
    public int getCustomAttr() {
        return 1;
    }

    public void setCustomAttr(int iCustomAttr) {
        BDeviceUtil objDeviceUtility = new BDeviceUtil(this, objApplicationLogic);
        objDeviceUtility.setCustomAttr(iCustomAttr);
    }

    public void doLicenseCheck(BString runFrom) {
        // The caller's runFrom value is passed on to BSpyderLicenseUtility unchanged.
        BSpyderLicenseUtility objSpyderLicenseUtility = new BSpyderLicenseUtility(this);
        objSpyderLicenseUtility.doLicenseCheck(runFrom);

    }

    public boolean isParentLegal(BComponent p) {
        // Raises descendantsPending before the parent type is checked, so even a rejected parent
        // leaves the flag raised. started and descendantsStarted use the flag to tell a newly
        // added device from an ordinary station start.
        setItemAddScenario(true);
        Type pType = p.getType();
        if (pType.is(BLonNetwork.TYPE) || pType.is(BLonDeviceFolder.TYPE)) {
            return true;
        }
        return false;
    }

    // Method to set the flag that checks if the object is being added
    public void setItemAddScenario(boolean isItem) {
        descendantsPending = isItem;
    }

    // Method to set the flag that checks if the object is being cut&pasted
    public void setPendingMove(boolean b) {
        // When a move starts, the handleCut action runs, and doHandleCut hands the cut to
        // BDeviceUtil.
        super.setPendingMove(b);
        if (b) {
            handleCut();
        }
    }

    /**
     * Runs only for a device that is being added or is already loaded. It assigns the UUID, makes
     * the name unique, starts the base device, computes the file numbers, lets BDeviceUtil finish
     * start-up, installs or removes the template, refreshes objApplicationLogic, sets the initial
     * device status, and adds the terminal assignment handler.
     */
    public void started() {
        // Only start when the device is being added or is already loaded
        if (!descendantsPending && !isLoaded()) {
            return;
        }

        initialize();
        String strName = getName();

        BDeviceUtil objDeviceUtility = new BDeviceUtil(this, objApplicationLogic);
        // Outside station start-up the name is made unique among the parent's slots with a limit
        // of 18 characters, the same limit that getMaxDeviceNameLength reports.
        if (!BDeviceUtil.isStationStartup()) {
            strName = objDeviceUtility.getUniqueDeviceName(strName, ((BComponent) this.getParent()).getSlotsArray(), 18);
        }
        // Start the base component
        try {
            // An exception from the base start is swallowed so that the device-specific set-up
            // below still runs.
            super.started();
        } catch (Exception e2) {
            // Gracefully ignore the exception
        }

        // Needs the controller model, so it runs after the base device has started.
        assignRelayIndices();
        objDeviceUtility.deviceStarted(strName);

        // When the STRING_TABLE[128] slot exists, its flags are replaced with the value 4.
        Slot s = getSlot(STRING_TABLE[128]);
        if (s != null) {
            setFlags(s, 4);
        }

        setDeviceTemplate(getAppLogicCategory(), getAppLogicFeatures());

        // Replaces the fresh logic that the constructor cached with the real STRING_TABLE[24]
        // child.
        objApplicationLogic = (BApplicationLogic) this.get(STRING_TABLE[24]);

        try {
            // A running device that is not loaded and has the default Neuron ID, or a status of 0,
            // gets status 4. A loaded device is reset to 0. strNeuronIDForDeviceStatus is recorded
            // here for changed, which stays idle while it is null.
            if (isRunning()) {
                if (!isLoaded()) {
                    strNeuronIDForDeviceStatus = getDeviceData().getNeuronId().toString();
                    if (strNeuronIDForDeviceStatus.equals(BNeuronId.DEFAULT.toString()) || getDeviceStatus() == 0) {
                        setDeviceStatus(4);
                    }
                }
            }
            if (isLoaded()) {
                setDeviceStatus(0);
            }
        } catch (RuntimeException e) {
            // Ignored so that starting the device can go on
        }

        // Repeats the default-Neuron-ID check whenever the station is not starting up, so a newly
        // added unloaded device with no address also shows status 4.
        if (!isLoaded() && !BDeviceUtil.isStationStartup()) {
            if (getDeviceData().getNeuronId().toString().equals(BNeuronId.DEFAULT.toString())) {
                setDeviceStatus(4);
            }
        }
        // If terminal assignment handler already exists, do not add a new handler
        if (get(STRING_TABLE[81]) == null) {
            setTerminalAssignmentHandler(
                    BUtilityClass.getModelFactoryReference(getControllerModel()).getTerminalAssignmentHandler());
        }

    }

    public BITerminalAssignmentHandler getTerminalAssignmentHandler() {
        // Whenever a handler is returned, its container is set to this device first. When none
        // exists yet, one is created from the model factory and stored under STRING_TABLE[81].
        if (get(STRING_TABLE[81]) != null) {
            BITerminalAssignmentHandler handler = (BITerminalAssignmentHandler) get(STRING_TABLE[81]);
            handler.setContainer(this);
            return handler;
        }
        this.setTerminalAssignmentHandler(
                BUtilityClass.getModelFactoryReference(getControllerModel()).getTerminalAssignmentHandler());
        BITerminalAssignmentHandler handler = (BITerminalAssignmentHandler) get(STRING_TABLE[81]);
        handler.setContainer(this);
        return handler;
    }

    private final void setTerminalAssignmentHandler(BITerminalAssignmentHandler handler) {
        // An unloaded device is leased to depth 1 before its slot is added or replaced. A new
        // handler is added with flags 4, and an existing slot gets the new handler through set.
        if (!this.isLoaded()) {
            BUtilityClass.customLease(this, 1);
        }
        if (get(STRING_TABLE[81]) != null) {
            set(STRING_TABLE[81], (BValue) handler);
        } else {
            this.add(STRING_TABLE[81], (BValue) handler, 4);
        }

    }

    public void descendantsStopped() throws Exception {
        // Hands the stop to BDeviceUtil.deviceStopped.
        BDeviceUtil objDeviceUtility = new BDeviceUtil(this, objApplicationLogic);
        objDeviceUtility.deviceStopped();
    }

    /**
     * Checks if download is allowed, disables polling on network objects and
     * calls preSpyderDownload() before download. Polling is enabled again
     * afterwards.
     *
     * @throws LocalizableRuntimeException
     */
    public void checkSpyderDownload() {
        // Order: the base download check, polling off, preSpyderDownload, then the invoked flag is
        // set. The finally block turns polling back on, so polling is off only while the checks
        // run. Any failure comes back as a LocalizableRuntimeException under STRING_TABLE[0], and
        // checkDownloadInvoked stays false in that case.
        try {
            // Check if online download can be allowed
            super.checkDownload();
            // Set polling value to false
            enableDisablePollingOnNetworkobjs(false);
            preSpyderDownload();
            setCheckDownloadInvoked(true);

        } catch (Exception e) {
            throw new LocalizableRuntimeException(STRING_TABLE[0], e.getMessage());
        } finally {
            enableDisablePollingOnNetworkobjs(true);
        } // finally
    }

    /**
     * Set by a successful checkSpyderDownload and reset to false at the end of endSpyderDownload.
     */
    public boolean isCheckDownloadInvoked() {
        return checkDownloadInvoked;
    }

    public void setCheckDownloadInvoked(boolean check) {
        checkDownloadInvoked = check;
    }

    public void beginSpyderDownload() {
        // A failure is traced with its stack and rethrown under STRING_TABLE[0] with the original
        // message.
        BSpyderDownloadUtility objSpyderDownloadUtility = new BSpyderDownloadUtility(this);
        try {
            objSpyderDownloadUtility.beginDownload();
        } catch (final Exception ex) {
            BUtilityClass.LOG.trace(ex.getMessage(), ex);
            throw new LocalizableRuntimeException(STRING_TABLE[0], ex.getMessage());
        }
    }

    /**
     * Submits the job directly, without the in-progress check, the device state check or
     * checkSpyderDownload that doSpyderDownload performs first.
     */
    public void doBatchDownload(BSpyderDownloadParameters param) throws Exception {
        BSpyderDownloadJob objSpyderDownloadJob = new BSpyderDownloadJob(this, param);
        objSpyderDownloadJob.submit(null);
    }

    public BOrd doSpyderDownload(BSpyderDownloadParameters param) {
        // spyderDownloadFlag becomes true only after the in-progress property has been added, so a
        // failure while adding it does not lead to a removal. A busy device is rejected first, and
        // the message then begins with the device name followed by STRING_TABLE[5].
        boolean spyderDownloadFlag = false;
        try {
            BUtilityClass.isDownloadOrUploadInProgress(this);
        } catch (LocalizableRuntimeException e) {
            throw new LocalizableRuntimeException(TYPE.getModule().getModuleName(), getName() + STRING_TABLE[5] + e.getMessage());
        } // catch

        try {
            BUtilityClass.addDownloadUploadProperty(this, BUtilityClass.lx.get(STRING_TABLE[51]));
            // After the property is in place: the full-download choice is recorded, checkState
            // runs, then checkSpyderDownload, then the job is submitted and its slot path ord
            // returned. The catch handles LocalizableRuntimeException, the type
            // checkSpyderDownload wraps its failures in, by removing the in-progress property
            // before rethrowing.
            spyderDownloadFlag = true;
            // Set the full download flag from the download parameters
            setUserOptionFullDownloadFlag(param.getFullDownload());
            // Check state of device.
            checkState();
            checkSpyderDownload();
            BSpyderDownloadJob objSpyderDownloadJob = new BSpyderDownloadJob(this, param);
            objSpyderDownloadJob.submit(null);
            return objSpyderDownloadJob.getSlotPathOrd();
        } catch (LocalizableRuntimeException e) {
            if (spyderDownloadFlag) {
                BUtilityClass.removeDownloadUploadProperty(this);
            }
            throw e;
        }
    }

    public ISpyderDataManager getSpyderDataManager() {
        // Built on first use. doUnloadControlProgram sets the field back to null, so the next call
        // makes a manager for the current logic.
        if (objSpyderDataManager == null) {
            objSpyderDataManager = new LonSpyderDataManager(this);
        }
        return objSpyderDataManager;
    }

    public BOrd doCompile(BBoolean runFrom) {
        // A loaded device returns the job's nav ord and any other device returns its slot path
        // ord.
        BCompilationJob objCompilationJob = new BCompilationJob(this, runFrom.getBoolean());
        objCompilationJob.submit(null);
        if (this.isLoaded()) {
            return objCompilationJob.getNavOrd();
        } else {
            return objCompilationJob.getSlotPathOrd();
        }
    }

    /**
     * Check if compile is required or not, load the compiler and invoke compiler.
     */
    public void beginCompile(BJob compilationJob, int fwModel, boolean ramUpdate) throws Exception {
        // Returns without compiling when checkCompile says no compile is needed, unless ramUpdate
        // forces it. The firmware model may be adjusted by checkAndGetFwModel before the compiler
        // is chosen from the model info. A relay main compiler gets BLonSpyderRelayCompilation and
        // any other gets the model factory's network compiler. The finally block clears
        // spyderCompiler, so the field holds a compiler only while compilation runs.
        BSpyderCompileUtility spyderCompileUtility = getSpyderCompileUtility();

        if (!spyderCompileUtility.checkCompile() && !ramUpdate) {
            return;
        }

        try {
            fwModel = spyderCompileUtility.checkAndGetFwModel(this, fwModel);
            spyderCompiler = BUtilityClass.getCompiler(getModelInfo(getControllerModel(), fwModel));
            if (spyderCompiler != null) {
                spyderCompiler.setJob(compilationJob);
                // A relay model's main compiler gets the relay network compiler.
                spyderCompiler.setNetworkCompiler(spyderCompiler instanceof BSpyderRelayCompilation
                        ? new BLonSpyderRelayCompilation()
                        : BUtilityClass.getModelFactoryReference(getControllerModel()).getNetworkCompiler());
                spyderCompileUtility.compile(spyderCompiler, fwModel, ramUpdate);
            } else {
                throw new LocalizableRuntimeException(STRING_TABLE[0], STRING_TABLE[18]);
            }
        } catch (Exception e) {
            throw e;
        } finally {
            spyderCompiler = null;
        }

    }

    public boolean isCompileRequired() {
        // Uses a new utility rather than the cached one, and reports false when checkCompile
        // throws.
        BSpyderCompileUtility spyderCompileUtility = new BSpyderCompileUtility(this);
        try {
            return spyderCompileUtility.checkCompile();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Generate network object.
     *
     */
    protected void reCompileNetworkVariables() throws Exception {
        // Passes -1 so that checkAndGetFwModel chooses the firmware model. Unlike beginCompile,
        // the network compiler is BLonSpyderCompilation for relay and non-relay models alike, and
        // spyderCompiler is left set afterwards.
        int fwModel = -1;
        BSpyderCompileUtility spyderCompileUtility = getSpyderCompileUtility();
        try {
            fwModel = spyderCompileUtility.checkAndGetFwModel(this, fwModel);
            spyderCompiler = BUtilityClass.getCompiler(getModelInfo(getControllerModel(), fwModel));
            if (spyderCompiler != null) {
                spyderCompiler.setNetworkCompiler(new BLonSpyderCompilation());
                spyderCompileUtility.generateNetworkObjects(spyderCompiler, fwModel);
            } else {
                throw new LocalizableRuntimeException(STRING_TABLE[0], STRING_TABLE[18]);
            }
        } catch (Exception e) {
            throw e;
        }
    }

    public boolean checkGenerateNetObjFlagForDownload() {
        return BUtilityClass.isGenerateNetworkObjFlagSet(this);
    }


















  public void endSpyderDownload()
  {

     try
   {
         // The writer must have been set by the caller through setDeviceFileWriter; it is finished
         // before the device state is touched.
         deviceFileWriter.endDownload();

        // On a full (not quick) download, the in-use value is reset and the device is taken hard
        // offline. It is then polled up to 30 times with 3 seconds between tries, at most about 90
        // seconds, for the config-online state. For example, if the device answers on try 5, four
        // sleeps of 3 seconds pass, about 12 seconds. The finally block brings the device online
        // again in every case.
        if(!getQuickDownloadFlag())
        {

            resetDeviceInUse();
            takeDeviceOffline();

        try {
        BUtilityClass.LOG.trace(STRING_TABLE[8]);
        boolean deviceback = false;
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
        // A failure with no message gets STRING_TABLE[11] instead. A LonException also adds the
        // retry-download property, so the user can retry.
        String msg = e.getMessage();
        if (msg == null) {
          msg = STRING_TABLE[11];
        }
        checkAndAddRetryDownloadProp(e);
        throw new LocalizableRuntimeException(STRING_TABLE[0], msg);
      }
     finally
     {
          bringDeviceOnline();
     }

  }

      // Sets the alias entries to the output direction and, when clearAliasTable is set for the
      // three listed models, rewrites the alias table.
      updateAliasConfigs();
          FunctionalBlockUIUtil.LOG.message(STRING_TABLE[10]) ;
         // The in-use value is written only when the device currently shows 0 or less. It stays
         // set while the NS and AI offset binaries are written, and is then reset to 0.
         checkAndSetDeviceInUse(BUtilityClass.PIRANHA_IN_USE_NUMBER);//time to check for Device in use
         boolean ok = updateNsAndAioffsetBinaries();
     FunctionalBlockUIUtil.LOG.message(STRING_TABLE[2]) ;
      resetDeviceInUse() ;
  BUtilityClass.LOG.trace(new StringBuffer(STRING_TABLE[3]).append(getFullDownloadFlag()).toString());
  BUtilityClass.LOG.trace(new StringBuffer(STRING_TABLE[7]).append(getQuickDownloadFlag()).toString());
  BUtilityClass.LOG.trace(new StringBuffer(STRING_TABLE[17]).append(BUtilityClass.isScheduleModified(this)).toString());
  BUtilityClass.LOG.trace(new StringBuffer(STRING_TABLE[14]).append(BUtilityClass.isHolidayModified(this)).toString());
  BUtilityClass.LOG.trace(new StringBuffer(STRING_TABLE[15]).append(BUtilityClass.isDayLightSavingModified(this)).toString());
  BUtilityClass.LOG.trace(new StringBuffer(STRING_TABLE[13]).append(ok).toString());
      // A configuration error reported by the device marks the logic for a full recompile: compile
      // status 3, the NS list dropped, and network objects flagged. The exception thrown here is
      // caught by the outer catch below, which sets status 4 and leaves the compile status at 3
      // because it is no longer 0.
      ConfigError ce = getConfigError();
      if (ce != null) {
        setCompileStatusFlag(3);
        setControlNvRamFlag(true);
        setNiChangeFlag(true);
        throw new LocalizableRuntimeException(STRING_TABLE[0], buildConfigErrorMessage(ce));
      }
      // For relay models the revision is force-read from the STRING_TABLE[12] field of the
      // STRING_TABLE[6] variable. When BSetModeToAutoJob.flag is not 0, the flags are reset a
      // second time with the stored revision. Other models reuse the stored revision number.
      if(BUtilityClass.isSpyderRelayModel(getControllerModel())){
        BNetworkVariable nv = (BNetworkVariable) get(STRING_TABLE[6]);

        nv.doForceRead();
        resetFlagsAndSetRevision(((BLonFloat) nv.get(STRING_TABLE[12])).getInt());
        if(BSetModeToAutoJob.flag != 0){
          resetFlagsAndSetRevision(getRevisionNumber());
        }
      }
      else{
        resetFlagsAndSetRevision(getRevisionNumber());
      }

    // The last GUID is set to the current application UUID only after all device writes have
    // succeeded.
    ncisRecreated = false;
      setLastGUID(getAppUUID());
     super.endDownload();
      setBusyFlagAction(BBoolean.FALSE);
      // The STRING_TABLE[16] marker slot is removed on success and on failure alike;
      // doGenerateNetworkObject puts it back only if it had been there during regeneration.
      if (get(STRING_TABLE[16]) != null) {
        remove(STRING_TABLE[16]);
      }
      setSErrorStatus("");
      // The status is set to 1 first; checkAndSetDeviceStatus may then lower it to 2 if an unbound
      // LON link is found.
      setDeviceStatus(1);
      checkAndSetDeviceStatus();
      updateDeviceDataProgramId();
// Alarms are re-enabled only after a full download and only when the model's start value for
// STRING_TABLE[9] is 0.
FunctionalBlockUIUtil.LOG.message(STRING_TABLE[4]) ;
      // Alarms are re-enabled only after a full download and when the model's start value for this key
      // is 0.
      if(fullDownloadFlag && getModelInfo().getStartValues(STRING_TABLE[9]) == 0)
      {
          enableDisableAlarms();
      }
   }
    catch (Exception e)
    {
    // On any failure the device is released: in-use reset, busy flag off, marker removed, error
    // text cleared, status 4. The compile status becomes 4 only when it was 0, so a 3 set for a
    // configuration error survives. The exception is rethrown with the device name and
    // STRING_TABLE[5] before the message.
    checkAndAddRetryDownloadProp(e);
  resetDeviceInUse() ;
  setBusyFlagAction(BBoolean.FALSE);
      if (get(STRING_TABLE[16]) != null) {
        remove(STRING_TABLE[16]);
      }
  setSErrorStatus("");
        FunctionalBlockUIUtil.LOG.error(STRING_TABLE[1],e);
       setDeviceStatus(4);
        if(getCompileStatusFlag()==0)
      setCompileStatusFlag(4);

      throw new LocalizableRuntimeException(STRING_TABLE[0], getName()+STRING_TABLE[5]+e.getMessage());
    }
    finally
    {
      // Runs after success and failure alike. Polling comes back on, and each point's proxy
      // extension is disabled and re-enabled to restart it. The compiler is cleaned up and
      // dropped, the file writer and tool version text are cleared, and the quick, full and check
      // flags are reset so the next download starts from false.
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
      setFullDownloadFlag(false);
      setQuickDownloadFlag(false);
      setCheckDownloadInvoked(false);
    }

 }




  /**
   * Chooses the user text for a device configuration error. For a Spyder 2 or micro model, certain
   * firmware version prefixes combined with error id 88 or 89 and nature 43 give the fixed
   * STRING_TABLE[112] text. Every other case fills STRING_TABLE[106] with the id, nature and
   * record number as decimal text; for example id 5, nature 2 and record 7 give the parameters 5,
   * 2 and 7.
   */
  private final String buildConfigErrorMessage(ConfigError err) {
    String msg;
    if ((err == null) || (err.getConfigErrorId() == -1)) {
      String [] params = new String[3];
      params[0] = Integer.toString(err.getConfigErrorId());
      params[1] = Integer.toString(err.getConfigErrorNature());
      params[2] = Integer.toString(err.getRecordNumber());
      msg = BUtilityClass.lx.getText(STRING_TABLE[106], params);
    } else {// have error_id
      String firmwareVersion = this.getFirmwareVersion();
      if (BUtilityClass.isSpyder2Model(this.getControllerModel())) {
        if (((firmwareVersion.startsWith(STRING_TABLE[105]) || firmwareVersion.startsWith(STRING_TABLE[111])) && (88 == err.getConfigErrorId()) && (43 == err.getConfigErrorNature())) ||
            ((firmwareVersion.startsWith(STRING_TABLE[103]) || firmwareVersion.startsWith(STRING_TABLE[107])) && (89 == err.getConfigErrorId()) && (43 == err.getConfigErrorNature())))
          msg = BUtilityClass.lx.getText(STRING_TABLE[112]);
        else {
          String[] params = new String[3];
          params[0] = Integer.toString(err.getConfigErrorId());
          params[1] = Integer.toString(err.getConfigErrorNature());
          params[2] = Integer.toString(err.getRecordNumber());
          msg = BUtilityClass.lx.getText(STRING_TABLE[106], params);
        }
      } else if (BUtilityClass.isMicroModel(this.getControllerModel()))
      {
        if ((firmwareVersion.startsWith(STRING_TABLE[109])) && (88 == err.getConfigErrorId()) && (43 == err.getConfigErrorNature()) ||
            ((firmwareVersion.startsWith(STRING_TABLE[108]))  || firmwareVersion.startsWith(STRING_TABLE[110]) ||
             firmwareVersion.startsWith(STRING_TABLE[104]))  && (89 == err.getConfigErrorId()) && (43 == err.getConfigErrorNature()))
          msg = BUtilityClass.lx.getText(STRING_TABLE[112]);
        else {
          String[] params = new String[3];
          params[0] = Integer.toString(err.getConfigErrorId());
          params[1] = Integer.toString(err.getConfigErrorNature());
          params[2] = Integer.toString(err.getRecordNumber());
          msg = BUtilityClass.lx.getText(STRING_TABLE[106], params);
        }
      } else {
        String[] params = new String[3];
        params[0] = Integer.toString(err.getConfigErrorId());
        params[1] = Integer.toString(err.getConfigErrorNature());
        params[2] = Integer.toString(err.getRecordNumber());
        msg = BUtilityClass.lx.getText(STRING_TABLE[106], params);
      }
    }
    return msg;
  }

    public void updateDeviceDataProgramId(){
     try{
       // Copies the device class of the NI folder into bytes 3 and 4 of the program id. The class
       // text is two hex numbers split at the colon, so 9f:20 gives byte 3 = 0x9F and byte 4 =
       // 0x20. Any failure, such as no logic, no colon or bad hex, is swallowed and leaves the
       // program id as it was.
       BProgramId programid = getDeviceData().getProgramId();
       byte[] newprogramid = programid.getByteArray();
       String classstring = ((BLonNIFolder)objApplicationLogic.getNIFolder(BLonNIFolder.TYPE.getTypeName())).getDeviceClass();
           String[] programIdString =  TextUtil.split(classstring,':');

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
	     	// The reverse of updateDeviceDataProgramId. Each byte gets 256 added before hex
	     	// formatting and the first digit is cut off, which pads it to two lowercase digits:
	     	// byte 0x0A gives 266, which is 10a in hex, which becomes 0a. Nothing happens when
	     	// objApplicationLogic is null, and failures are only logged.
	     	if(objApplicationLogic != null) {
		      BProgramId programid = getDeviceData().getProgramId();
		      byte[] progId = programid.getByteArray();
		      String classString =  Integer.toString(256 + (progId[3] & 0xff), 16).substring(1);
		      classString = classString + ":";
		      classString = classString + Integer.toString(256 + (progId[4] & 0xff), 16).substring(1);
	
		      BLonNIFolder classNIFolder = (BLonNIFolder) objApplicationLogic.getNIFolder(BLonNIFolder.TYPE.getTypeName());
		      classNIFolder.setDeviceClass(classString);
	        }
      	}
	      catch (Exception ex)
	      {
  		BUtilityClass.LOG.error(STRING_TABLE[174] + ex.getMessage());
		  }
      }



   //It will overwrite the program ID on the device with the proper values.
    public void updateProgramIDToDeviceClass(String familyCode,String classCode) throws Exception
  {
      try
      {
          // Both codes must be hex text. The device class becomes family:class, and the logic is
          // marked modified with its NI folder flagged as changed, so a later compile or
          // regeneration uses the new class. Without a logic the method throws, and every failure
          // is logged and then rethrown to the caller.
          if(!BUtilityClass.isValidHexString(familyCode) || !BUtilityClass.isValidHexString(classCode))
          {
              throw new NumberFormatException(STRING_TABLE[182]);
   }
          if(objApplicationLogic!=null)
          {
              BLonNIFolder classNIFolder = (BLonNIFolder) objApplicationLogic.getNIFolder(BLonNIFolder.TYPE.getTypeName());
              classNIFolder.setDeviceClass(familyCode + ':' + classCode);
              objApplicationLogic.setModifiedFlag(1);
              objApplicationLogic.setNIChangeFlag(BNVManager.LON_NI_FOLDER_STR, true);
          }
      else
          {
             throw new Exception(STRING_TABLE[181]);
          }
   }
      catch(Exception e)
      {
         BUtilityClass.LOG.error(STRING_TABLE[183] + e.getMessage());
    throw e;
  }
  }








  private final void resetFlagsAndSetRevision(int value) {
    BSpyderDownloadUtility.resetFlagsAndSetRevisionNumber(this, value);
  }

  public void enableDisablePollingOnNetworkobjs(boolean flag) {
    // Walks the network-variable list by index and skips empty positions. Any failure comes back
    // as a LocalizableRuntimeException under STRING_TABLE[0].
    try {
      BINetworkVariable[] nvlist = this.getNetworkVariables();
      for (int nvindex = 0; nvindex < nvlist.length; nvindex++) {
        if (this.getNetworkVariable(nvindex) != null) {
          this.getNetworkVariable(nvindex).getNvProps().setPollEnable(flag);
        }
      }
    } catch (Exception e) {
      throw new LocalizableRuntimeException(STRING_TABLE[0], e.getMessage());
    }
  }

  private final boolean updateNsAndAioffsetBinaries() {
      // Each container is handled only when it exists: its modified values are applied to the
      // configs, the collected offsets are written as binaries, and the list is then removed. The
      // method returns true on every path that does not throw.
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
      // For each config child in the container, the config of the same name on this device is
      // updated from each modified NS struct, and the config is then force-written even if none of
      // its structs was modified. A float field takes the value as it is, an enum takes the range
      // entry at the truncated value, a boolean is true only for values above 0, and an integer is
      // truncated. For example, 2.7 becomes 2 for an integer field and true for a boolean field.
      BComponent configs[] = (BComponent[]) container.getChildren(nsConfigClass != null ? nsConfigClass : (nsConfigClass = resolveClass(STRING_TABLE[127], false)));
      for (int i = 0; i < configs.length; i++)
          {
        BComponent child1 = configs[i];
        BNetworkConfig netconfig = (BNetworkConfig)get(child1.getName());
        BLonNsStruct nstructs[] = (BLonNsStruct[])child1.getChildren(nsStructClass != null ? nsStructClass : (nsStructClass = resolveClass(STRING_TABLE[126], false)));
           for (int idx = 0; idx < nstructs.length; idx++)
            {
          BLonNsStruct child2 = nstructs[idx];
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
              netconfig.set(nscmd, BLonEnum.make(((BLonEnum)value).getEnum().getRange().get((int)nsModelValue)));
            }
            if (value instanceof BLonBoolean) {
              boolean temp = false;
              if (nsModelValue > 0)
                temp = true;
              netconfig.set(nscmd, BLonBoolean.make(temp));
            }
            if (value instanceof BLonInteger) {
              int intvalue = (int)nsModelValue;
              netconfig.set(nscmd, BLonInteger.make(intvalue));
            }
                        // The offset map records the struct's internal value under its offset,
                        // while the config field above received the network value.
                        valueMap.put(new Integer(offset), new Float(netval));
                    }
                }
                netconfig.doForceWrite();
          }
  }




  public void doGenerateXIF() {
    // The BXIFGenerator constructor does all of the generation; the object is not kept.
    new BXIFGenerator(this);
  }
  private final void validateDownloadPrerequisites(){
      // Stores the resource manager from the logic child. A model equal to STRING_TABLE[75] is
      // refused with STRING_TABLE[73]; any other model must be in engineering mode or is refused
      // with STRING_TABLE[74]. Other failures, such as no logic child, are only traced.
      BIApplication iApplication = (BIApplication)get(STRING_TABLE[24]);
       try{
          resourceManager= iApplication.getResourceManagerObject();
          if (getControllerModel().compareToIgnoreCase(STRING_TABLE[75]) == 0)  {
                  throw new LocalizableRuntimeException(STRING_TABLE[0], STRING_TABLE[73]);
          } else {
            if (!isCurrentModeEngineering()) {
              throw new LocalizableRuntimeException(STRING_TABLE[0], STRING_TABLE[74]);
            }
          }

        } catch(LocalizableRuntimeException le) {
           throw new LocalizableRuntimeException(STRING_TABLE[0], le.getMessage());
        } catch (Exception e) {
         BUtilityClass.LOG.trace(STRING_TABLE[76], e);
      }
  }



public void doGenerateNetworkObject() {
    // Does nothing unless the regeneration flag is set. The STRING_TABLE[16] marker is taken off
    // while the objects are rebuilt and put back in the finally block, and the device status is
    // saved and restored because the rebuild may change it. A failure other than a localizable one
    // is traced and leaves the flag set, so the next call tries again.
    BUtilityClass.LOG.trace(STRING_TABLE[88]);

    boolean isDummyAdded = false;

    try {
          if (BUtilityClass.isGenerateNetworkObjFlagSet(this)) {
            if (this.get(STRING_TABLE[16]) != null) {
              isDummyAdded = true;
              remove(STRING_TABLE[16]);
            }
            int devicestatus = getDeviceStatus();
            reCompileNetworkVariables();
            BUtilityClass.resetGenerateNetworkObjFlag(this);
            setDeviceStatus(devicestatus);
            return;
          }
        } catch (LocalizableRuntimeException e) {
          throw new LocalizableRuntimeException(STRING_TABLE[0], e.getMessage());
        } catch (Exception e) {
          BUtilityClass.LOG.trace(STRING_TABLE[19], e);
          return;
        } finally {
          if (isDummyAdded) {
           if (get(STRING_TABLE[16]) == null) {
                 add(STRING_TABLE[16], new BComponent(), 4);
           }
         }
      }
  }
    public void doGenerateNvs() {
    // Differs from doGenerateNetworkObject: it refuses while a download or upload runs, checks the
    // download prerequisites, and backs up and restores the LON bindings around the rebuild. A
    // missing regeneration flag makes it return with nothing changed.
    try {
      BUtilityClass.isDownloadOrUploadInProgress(this);
      if (!BUtilityClass.isGenerateNetworkObjFlagSet(this))
        return;
      validateDownloadPrerequisites();
      int devicestatus = getDeviceStatus();
      backupBindings();
      reCompileNetworkVariables();
      restoreBindings();
     BUtilityClass.resetGenerateNetworkObjFlag(this);
      setDeviceStatus(devicestatus);
    }
    catch (LocalizableRuntimeException e) {
      throw new LocalizableRuntimeException(STRING_TABLE[0], e.getMessage());
    }
    catch (Exception e) {
      BUtilityClass.LOG.trace(STRING_TABLE[19], e);
    }
  }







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
      // Order: validateUpload runs first, then the cached logic is refreshed, the busy flag is
      // claimed, the uploader for the model is attached, the configuration is uploaded, network
      // objects are regenerated, bindings and points are restored if the NI folder changed, and
      // postSpyderUpload finishes. The catch block undoes the busy state and the temporary slots.
      try
      {
         objApplicationLogic = ((BApplicationLogic)this.get(STRING_TABLE[24]));
         FunctionalBlockUIUtil.LOG.message(STRING_TABLE[170]);
         // Condition put on busy flag because directly it is set to
         // BBoolean.TRUE otherwise
         if (BBoolean.TRUE == setBusyFlagAction(BBoolean.TRUE))
         {
            // busy flag is set; show the upload status text.
            setSErrorStatus(lx.getText(STRING_TABLE[172]));
            // Uses the model reported by the device, not getControllerModel, so the uploader
            // matches the hardware being read.
            String controllerModel = BUtilityClass.readControllerModelFromDevice(this);
            // get the current uploader for the controller model
            BIUpload uploader = BUtilityClass.getUploader(getModelInfo(controllerModel));
            // A model with no uploader stops the upload here with STRING_TABLE[169]; the catch
            // block below then releases the busy state.
            if (uploader == null)
            {
               throw new LocalizableRuntimeException(STRING_TABLE[0], STRING_TABLE[169]);
            }
            if (uploader != null)
            {
               // The uploader is attached under STRING_TABLE[171] with flags 4 while it runs. A
               // CC1 uploader gets BSpyderLonUploadCC1 as its network upload, and any other
               // uploader gets the model factory's network upload object.
               if (get(STRING_TABLE[171]) == null)
               {
                  add(STRING_TABLE[171], (BValue)uploader, 4);
               }
               // A CC1 uploader gets the CC1 network upload.
               uploader.setNetworkUpload(uploader instanceof BUploadCC1 ? new BSpyderLonUploadCC1()
                     : BUtilityClass.getModelFactoryReference(controllerModel).getNetworkUploadObject());
            }
            // A non-zero result from uploadCnfg releases the busy flag at once, but the rest of
            // the steps still run.
            if (uploader.uploadCnfg(this, allCustomComposite) != 0)
            {
               setBusyFlagAction(BBoolean.FALSE);
            }
            /**
             * Removing the current uploader object as it's no longer needed.
             */
            if (get(STRING_TABLE[171]) != null)
            {
               remove(STRING_TABLE[171]);
            }
            // Spyders Application logic is updated with newly uploaded
            generateNetworkObject();
            // generateNetworkObject may have rebuilt the network objects, so the logic child is
            // fetched again before its NI change flag is checked.
            objApplicationLogic = (BApplicationLogic)this.get(STRING_TABLE[24]);
            // If the network inputs changed, restore the bindings and the points.
            if (objApplicationLogic != null)
            {
               if (objApplicationLogic.getNIChangeFlag(ILonConstants.NI_FOLDER_STR))
               {
                  // Bindings are restored only when a backup is pending in aliasTable;
                  // restorePoints puts back the points that backupPoints saved in loadNewModel.
                  if (aliasTable != null)
                  {
                     restoreBindings();
                  }
                  restorePoints();
               }
            }
            BSpyderUploadUtility uploadUtility = new BSpyderUploadUtility(this);
            // Completes the upload through BSpyderUploadUtility.
            uploadUtility.postSpyderUpload();
         }
      }
      catch (Exception e)
      {
         // This performs the same cleanup as endSpyderUpload, then rethrows with the original
         // message under the STRING_TABLE[0] key.
         resetDeviceInUse();
         // Also busy flag needs to be set to false.
         setBusyFlagAction(BBoolean.FALSE);
         if (get(STRING_TABLE[16]) != null)
         {
            remove(STRING_TABLE[16]);
         }
         /**
          * Removing the current uploader object as it's no longer needed.
          */
         if (get(STRING_TABLE[171]) != null)
         {
            remove(STRING_TABLE[171]);
         }
         FunctionalBlockUIUtil.LOG.error(STRING_TABLE[168]);
         throw new LocalizableRuntimeException(STRING_TABLE[0], e.getMessage());
      }
   }

   /**
    * Finishes the upload: reads the revision number, clears the busy state,
    * renames the device slot and restores the application logic after a full
    * upload.
    */
   public void endSpyderUpload()
   {
      // Refreshes the logic, ends the base upload, and on a quick upload force-reads the network
      // configs into the points. It then stores the revision, releases the busy state, renames the
      // slot to the name stored in the device config, and on a full upload restores the
      // application logic. On failure the busy state is also released.
      try
      {
         objApplicationLogic = (BApplicationLogic)this.get(STRING_TABLE[24]);
         super.endUpload();
         if (getQuickUploadFlag())
         {
            FunctionalBlockUIUtil.LOG.trace(STRING_TABLE[35]);
            updateNetworkConfigValues(true);
         }
         int rev;
         // Relay models read the revision from the STRING_TABLE[12] field, unless
         // BSetModeToAutoJob.isAutoSet is not 0; in that case, and for every other model, it comes
         // from the application version config.
         if (BUtilityClass.isSpyderRelayModel(getControllerModel()))
         {
            BNetworkVariable relayVal = ((BNetworkVariable)this.get(STRING_TABLE[6]));
            relayVal.doForceRead();
            rev = ((BLonFloat)relayVal.get(STRING_TABLE[12])).getInt();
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
         if (get(STRING_TABLE[16]) != null)
         {
            remove(STRING_TABLE[16]);
         }
         setSErrorStatus("");
         // rename the device slot to its item name
         String newName = getItemName();
         // An illegal name keeps the old slot name without a message, and a name already taken is
         // only traced.
         Property iconInfo = null;
         BComponent parentCmp = (BComponent)this.getParent();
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
            BUtilityClass.LOG.trace(STRING_TABLE[37], ex);
         }
         
      
         // Only a full upload restores the logic. A quick upload kept its logic and only had its
         // config values refreshed above.
         if (!getQuickUploadFlag())
         {
            try
            {
               BApplicationLogic logic = (BApplicationLogic)this.get(STRING_TABLE[24]);
               BAppLogicRestorer restorer = new BAppLogicRestorer();
               restorer.restore(logic);
               restorer = null;
            }
            catch (Exception e)
            {
               BUtilityClass.LOG.trace(STRING_TABLE[29], e);
            }
         }
      }
      catch (Exception e)
      {
         // Also busy flag need to be set to false.
         resetDeviceInUse();
         setBusyFlagAction(BBoolean.FALSE);
         if (get(STRING_TABLE[16]) != null)
         {
            remove(STRING_TABLE[16]);
         }
         setSErrorStatus("");
         FunctionalBlockUIUtil.LOG.error(STRING_TABLE[36]);
         // An exception with a null message is rethrown with its class name after cleanup.
         if (e.getMessage() != null)
         {
            throw new LocalizableRuntimeException(STRING_TABLE[0], e.getMessage());
         }
         throw new LocalizableRuntimeException(STRING_TABLE[0], e.toString());
      }
      finally
      {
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
      // Hands the removal check to BDeviceUtil with the cached logic.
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
      // Works on a copy so the child itself stays untouched, and checkState must pass before
      // anything is read. A network config or variable is fetched from the device by its NV index.
      // With isAutoSet at 0 the copy is returned at once; otherwise control falls through to the
      // later type tests. A LonException adds the retry-download property and is rethrown.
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
            // The network file number is 1 for a non-constant parameter and 2 for one whose modify
            // flag is constant. Example: a const parameter starts at 0, becomes 1, and the network
            // file offset makes it 2.
            int fileIndex = 0;
            if (props.getModifyFlag().isConst())
               fileIndex++;
            // network files start at 1
            fileIndex++;
            LonFile infile = getLonFileOpen(fileIndex);
            if (infile == null)
               throw new RuntimeException(STRING_TABLE[190] + getName() + STRING_TABLE[191]);
            // A failed read is recorded on the data with readFail and logged as a warning; in both
            // outcomes the file is closed.
            try
            {
               copy.getData().fromNetBytes(infile.read(props.getOffset(), props.getLength()));
               copy.getData().readOk();
            }
            catch (Throwable err)
            {
               copy.getData().readFail(err.toString());
               lonNetwork().log().warning(STRING_TABLE[192] + getParent().getName() + ':' + getName(), err);
            }
            finally
            {
               infile.close();
            }
         }
      }
      catch (LonException e)
      {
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
      // Only the two component types named in STRING_TABLE[68] and STRING_TABLE[69] are written,
      // compared case-insensitively; any other type is ignored.
      if (comp.getType().getTypeName().equalsIgnoreCase(STRING_TABLE[69])
            || comp.getType().getTypeName().equalsIgnoreCase(STRING_TABLE[68]))
      {
         // Converts the data to network bytes and writes it with NmUtil.setNvValue using the NV's
         // config data. A LonException is printed and rethrown under STRING_TABLE[0].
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
            throw new LocalizableRuntimeException(STRING_TABLE[0], e.getMessage());
         }
      }
   }

   /** Opens the device's network file with the given number (files start at 1). */
   private final LonFile getLonFileOpen(int fileIndex) throws LonException
   {
      // The caller owns the returned file and must close it, as doGetNv does in its finally block.
      LonFile file = LonFile.createFile(this);
      file.open(fileIndex, true, true);
      return file;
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
      // BDeviceUtil decides whether the busy flag is set; the returned value is what
      // beginSpyderUpload compares with BBoolean.TRUE.
      BDeviceUtil util = new BDeviceUtil(this, objApplicationLogic);
      return util.doSetBusyFlagAction(this, busyFlagValue);
   }

   public BInteger doIsCommissioned()
   {
      // The code from computeDeviceStatus is returned as a BInteger.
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
      // Reads a fresh copy from the device, sets the float field on it and sends it.
      // writeNvPrimitive then stores the same value in the local child and force-reads it. A null
      // copy throws STRING_TABLE[21], and text that is not a number throws NumberFormatException
      // before anything is written. Example: "21.5" becomes 21.5f.
      BLonComponent comp = getNv(BString.make(compName));
      if (comp == null)
      {
         throw new LocalizableRuntimeException(STRING_TABLE[20], STRING_TABLE[21]);
      }
      else
      {
         float f = Float.parseFloat(val);
         BLonFloat valObj = BLonFloat.make(f);
         comp.set(configProName, valObj);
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
         throw new LocalizableRuntimeException(STRING_TABLE[20], STRING_TABLE[21]);
      }
      else
      {
         // val is a position in the enum range's ordinal list, not an ordinal. With ordinals {0,
         // 2, 5}, val 1 selects ordinal 2. A val beyond the list throws
         // ArrayIndexOutOfBoundsException before anything is sent.
         BEnum lonEnum = comp.getLonEnum(configProName, null);
         BEnumRange range = lonEnum.getRange();
         int[] ordinals = range.getOrdinals();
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
         // When the device read fails, for example because the device is not started, the local
         // child is read instead. The field's toString result is returned.
         comp = getNv(BString.make(compName));
         if (comp == null)
         {
            throw new LocalizableRuntimeException(STRING_TABLE[20], STRING_TABLE[53]);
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
         // Falls back to the local child when the device read fails. The result is the ordinal as
         // decimal text, or null when the field is not an enum.
         comp = getNv(BString.make(compName));
         if (comp == null)
         {
            throw new LocalizableRuntimeException(STRING_TABLE[20], STRING_TABLE[53]);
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
         returnVal = Integer.toString((int)(enumObj.getOrdinal()));
      }
      return returnVal;
   }

   private final void writeNvPrimitive(String compName, String configProName, BLonPrimitive val)
   {
      // Updates the local child through a data copy with updateData(data, false), then force-reads
      // it so the child reflects the device.
      BLonComponent comp = (BLonComponent)this.get(compName);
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
      // isAutoSet is read once at entry. The STRING_TABLE[98] agent is dropped for a loaded device
      // or one not in engineering mode, and the air flow balancing agent is added only when the
      // STRING_TABLE[96] module is present.
      int autoSet = BSetModeToAutoJob.isAutoSet;
      AgentList agentList = super.getAgents(arg0);
      if (isLoaded() || !SpyderRegistry.isDeviceInEnggMode(this))
      {
         agentList.remove(STRING_TABLE[98]);
      }
      try
      {
         // If the module named by STRING_TABLE[96] is not installed, the air flow balancing agent
         // is not added.
         Sys.getRegistry().getModule(STRING_TABLE[96]);
         AgentInfo agentObj = new AirFlowBalancingViewAgentInfo(this.getType());
         agentList.add(agentObj);
         agentList.toTop(agentObj);
      }
      catch (ModuleNotFoundException e)
      {
      }
      // Each toTop call places its agent above the previous ones, so the final order starts with
      // STRING_TABLE[101], then 97, 95, 98 and 100; the loop below then moves agents of the
      // STRING_TABLE[99] type above all of these.
      agentList.toTop(STRING_TABLE[100]);
      agentList.toTop(STRING_TABLE[98]);
      agentList.toTop(STRING_TABLE[95]);
      agentList.toTop(STRING_TABLE[97]);
      agentList.toTop(STRING_TABLE[101]);
      AgentInfo[] agent = agentList.list();
      // The loop walks from the last agent to the first. Each agent of the STRING_TABLE[99] type
      // is moved to the top, so the earliest such agent ends up first. Example: matching agents at
      // positions 2 and 5 are moved in the order 5, then 2, leaving 2 on top.
      int index = agent.length - 1;
      boolean skipCheck = (autoSet != 0);
      while (skipCheck || (agent != null && index >= 0))
      {
         skipCheck = false;
         String type = agent[index].getAgentType().toString();
         if (type.equals(STRING_TABLE[99]))
         {
            String displayName = agent[index].getDisplayName(null);
            agentList.toTop(displayName);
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
      // A BNetworkConfig is returned as a BVector. A failure is printed and gives null.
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
      // The argument is not consulted; the STRING_TABLE[92] config is force-read from the device,
      // and null comes back on any failure.
      BNetworkConfig appVerConfig = null;
      String nvName = STRING_TABLE[92];
      try
      {
         appVerConfig = (BNetworkConfig)forceReadNv(BString.make(nvName));
      }
      catch (Exception e)
      {
      }
      return appVerConfig;
   }


   /**
    * Invoked when the user clicks the upload button.
    * 
    * @param allCustomComposite
    */
   public void checkSpyderUpload(ObjectSubscriber allCustomComposite)
   {
      // Runs the base upload check and preSpyderUpload. The STRING_TABLE[189] marker is consumed;
      // when it was present and isAutoSet is 0, the quick-or-full decision is skipped. The logic
      // is then ensured, and the quick-upload flag is set from the STRING_TABLE[188] marker.
      int autoSet = BSetModeToAutoJob.isAutoSet;
      super.checkUpload();
      // Controller model information is required for Device Model Factory
      // Pre upload implementation performed here.
      preSpyderUpload();
      boolean skipUploadCheck = false;
      if (get(STRING_TABLE[189]) != null)
      {
         remove(STRING_TABLE[189]);
         skipUploadCheck = (autoSet == 0);
      }
      if (!skipUploadCheck)
      {
         try
         {
            // The utility decides between quick and full upload; in the finally block the
            // STRING_TABLE[189] marker is removed in case the check added it again.
            objApplicationLogic = ((BApplicationLogic)this.get(STRING_TABLE[24]));
            BSpyderUploadUtility uploadUtility = new BSpyderUploadUtility(this);
            uploadUtility.checkForQuickOrFullUpload(null);
            uploadUtility = null;
         }
         finally
         {
            if (get(STRING_TABLE[189]) != null)
            {
               remove(STRING_TABLE[189]);
            }
         }
      }
      // With no application logic yet, the control program is loaded if the STRING_TABLE[188]
      // marker exists; otherwise a fresh logic is added.
      if (objApplicationLogic == null)
      {
         // With the STRING_TABLE[188] marker present, the stored control program is loaded and
         // subscribed. When isAutoSet is not 0, a fresh logic is then added in its place. Without
         // the marker a fresh logic is added with flags 2 and subscribed.
         if (get(STRING_TABLE[188]) != null)
         {
            try
            {
               BDeviceModeActions.loadControlProgram(this, false);
            }
            catch (LocalizableRuntimeException lre)
            {
               String message = lre.getLocalizedMessage();
               // Just to show the message in UX screen
               throw new LocalizableRuntimeException(STRING_TABLE[0], message);
            }
            objApplicationLogic = ((BApplicationLogic)this.get(STRING_TABLE[24]));
            allCustomComposite.subscribe(objApplicationLogic);
            if (autoSet != 0)
            {
               add(STRING_TABLE[24], BDeviceUtil.getFreshLogic(this), 2);
               objApplicationLogic = (BApplicationLogic)this.get(STRING_TABLE[24]);
               allCustomComposite.subscribe(objApplicationLogic);
            }
         }
         else
         {
            add(STRING_TABLE[24], BDeviceUtil.getFreshLogic(this), 2);
            objApplicationLogic = (BApplicationLogic)this.get(STRING_TABLE[24]);
            allCustomComposite.subscribe(objApplicationLogic);
         }
      }
      // the presence of the marker property selects quick upload
      boolean qUFlag = false;
      // The quick upload flag reflects whether the STRING_TABLE[188] marker is present; the marker
      // is then removed so it affects only this upload.
      if (get(STRING_TABLE[188]) != null)
      {
         qUFlag = true;
      }
      setQuickUploadFlag(qUFlag);
      if (get(STRING_TABLE[188]) != null)
      {
         remove(STRING_TABLE[188]);
      }
   }

   /**
    * Reads the model from the device. A non-programmable device is refused with STRING_TABLE[149].
    * The firmware version is read first so that getFirmwareVersion holds a value for later
    * messages. A failure inside this try block resets the device in-use value.
    */
   public void validateUpload()
   {
      // Controller model information is required for Device Model Factory
      String controllerModel = "";
      controllerModel = BUtilityClass.readControllerModelFromDevice(this);
      if (!isProgrammable(controllerModel))
      {
         throw new LocalizableRuntimeException(STRING_TABLE[0], STRING_TABLE[149]);
      }
      else
      {
         try
         {
            // get the firmware version number
            readFirmwareVersion();
            if (!checkConfigurationBeforeUpload(getControllerModel()))
            {
               throw new LocalizableRuntimeException(STRING_TABLE[0], STRING_TABLE[148]);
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
      // The add and reorder checks are both handed to BDeviceUtil with the cached logic.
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
      // inProgress is raised here and lowered by enableDisableAlarms. After the alarm step,
      // checkAndSetDeviceStatus runs and its runtime failures are ignored, so binding is not
      // stopped by a status check.
      inProgress = true;
      try
      {
         // Alarms are enabled or disabled only when the start value for STRING_TABLE[9] is 0.
         if (getModelInfo().getStartValues(STRING_TABLE[9]) == 0)
         {
            enableDisableAlarms(); // to enable or disable the alarm for a device.
            
         }
         
      }
      catch (LocalizableRuntimeException re) // to get the localized messages
      {
         // Localizable errors are rethrown under the STRING_TABLE[0] key; other errors are printed
         // and binding continues.
         throw new LocalizableRuntimeException(STRING_TABLE[0], re.getMessage());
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











    /**
     * Rebuilds the alarm inhibit bits and sends them to the device. It clears inhibitArraySize
     * elements, loads or builds the alarm map, and sets one bit per mapped network variable. The
     * finally block releases the busy flag and clears the error text even when it is called from
     * endSpyderDownload or bindComplete.
     */
    public void enableDisableAlarms()
    {
        inProgress = false;
        try
        {
            BIApplication logic    = (BIApplication) get(STRING_TABLE[24]);
            XL10NextGenParserObject = BLonXL10NextGenParser.getInstance();
            ModelInfo modelInfo = getModelInfo();
            BLonComponent alarmInhibitNv;
            String alarmDisableXmlName = modelInfo.getMandatoryNvXMLName();
            String alarmInhibitXmlName = modelInfo.getFixedNvXMLName();
            {
                BFixedNvGenerator genFixedNvObj = new BFixedNvGenerator(alarmDisableXmlName, alarmInhibitXmlName);
                String fnvName = genFixedNvObj.getAlarmInhibitNVName();
                // The inhibit NV is read from the device through getNv, so the changes below go to
                // a copy that setNv sends at the end.
                alarmInhibitNv = getNv(BString.make(fnvName));
            }
            int inhibitArraySize = modelInfo.getFixedSize().getFixedSize(STRING_TABLE[34]);
            for (int i = 0; i < inhibitArraySize; i++)
            {
                alarmInhibitNv.set(STRING_TABLE[33] + i, BLonFloat.make(0.0F));
            }

            // The alarm map is built once from the device's descriptor file and kept as the
            // STRING_TABLE[32] child. Later calls reuse it.
            BComponent comp = (BComponent) get(STRING_TABLE[32]);
            if (comp == null)
            {
                // The alarm map is built from the NV configuration descriptors read from the device file
                short offset = modelInfo.getFileVariables(STRING_TABLE[31]).getOffset();
                short size = modelInfo.getFileVariables(STRING_TABLE[31]).getCapacity();
                short headerSize = 4;

                // The read covers a 4-byte header plus capacity entries of the configured size.
                // Example: 100 entries of 6 bytes read 604 bytes starting at the STRING_TABLE[31]
                // offset.
                int fileSize = headerSize + size * modelInfo.getFileVariables(STRING_TABLE[31]).getSize();
                LonFile file = LonFile.createFile(this);
                file.open(configFileNumber, true, true);
                byte[] newData;
                try
                {
                    newData = file.read(offset, fileSize);
                }
                finally
                {
                    file.close();
                }
                NvConfigurationDescriptorStore objNcd = new NvConfigurationDescriptorStore(this, modelInfo);
                ByteArrayConversionUtil util = new ByteArrayConversionUtil();
                util.fromByteArrayInBigEndianFormat(newData, objNcd);
                createAlarmMap(objNcd, this, getModelInfo());
                comp = (BComponent) get(STRING_TABLE[32]);
            }
            Property[] prop = comp.getPropertiesArray();
            for (int i = 0; i < prop.length; i++)
            {
                String propName = prop[i].getName();
                // Each map entry holds a bit number. Because % binds tighter than <<, the mask is
                // 1 << (bit % 8). Example: bit 13 goes to element 1 with mask 0x20.
                int propBit = (int) ((BStatusNumeric) comp.get(prop[i])).getNumeric();
                BNetworkVariable bnvObj;
                bnvObj = (BNetworkVariable) get(propName);
                if (bnvObj != null)
                {
                    // Since all elements were zeroed above, the net effect is that the bit is set
                    // for an unbound NV and stays clear for a bound one.
                    boolean nviValueIsSet = bnvObj.getNvConfigData().isBoundNv();
                    int arrayElemNo = propBit / 8;
                    int bitMask = 1 << propBit % 8;
                    int tempValue = ((BLonFloat) alarmInhibitNv.get(STRING_TABLE[33] + arrayElemNo)).getInt();
                    {
                        if (nviValueIsSet)
                        {
                            if ((tempValue & bitMask)  != 0)
                            {
                                tempValue ^= bitMask;
                            }

                        }
                        else
                        {
                            if ((tempValue & bitMask) == 0)
                            {
                                tempValue ^= bitMask;
                            }
                        }
                    }
                    alarmInhibitNv.set(STRING_TABLE[33] + arrayElemNo, BLonFloat.make(tempValue));
                }
            }
            // Sends the whole inhibit NV once after all bits are set. A failure other than a
            // localizable one is swallowed.
            setNv(alarmInhibitNv);
        }
        catch (LocalizableRuntimeException te)
        {
            throw new LocalizableRuntimeException(STRING_TABLE[0], te.getMessage());
        }
        catch (Exception e)
        {
        }
        finally
        {
            setBusyFlagAction(BBoolean.FALSE);
            setSErrorStatus("");
        }
    }

    public void doImportXml(BImportParameters parameters)
    {
        // BSpyderImportParameters skip the in-progress check, which lets loadMandatoryLnml import
        // during an upload. With a logic child present, the import is recorded as a logic change,
        // the compile status of the NI folder becomes 3, and the NI change flag is raised before
        // the base import runs. The program id is then refreshed from the device class.
        if (!(parameters instanceof BSpyderImportParameters))
        {
            BUtilityClass.isDownloadOrUploadInProgress(this);
        }
        BApplicationLogic logic = (BApplicationLogic) get(STRING_TABLE[24]);
        if (logic != null)
        {
            logic.isInEngineeringMode(BLogicModifiedEnum.xl10_ImportXml, this);
            BUtilityClass.customLease(logic);
            resourceManager = logic.getResourceManagerObject();
            if (!isCurrentModeEngineering())
            {
                logic.logicModified(BLogicModifiedEnum.xl10_ImportXml, this);
            }
            BUtilityClass.setApplicationLogicCompileStatus(logic, null, 3, BLonNIFolder.TYPE.getTypeName());
            logic.setNIChangeFlag(BLonNIFolder.TYPE.getTypeName(), true);
        }
        super.doImportXml(parameters);
        updateDeviceDataProgramId();
    }

    public Log log()
    {
        // A loaded device keeps the module log in the log field and returns it; any other device
        // uses the base device's log.
        if (isLoaded())
        {
            return log = Log.getLog(getType().getModule().getModuleName());
        }
        return super.getLog();
    }

    public void checkModel(BIApplication application) throws Exception
    {
        // The application argument is not used; BSpyderDownloadUtility checks the model of this
        // device.
        new BSpyderDownloadUtility(this).checkModel();
    }

    public void checkAndUpdateFwModel(String model) throws Exception
    {
        new BDeviceUtil(this, null).checkAndUpdateFwModel(model);
    }

    public void generateGUID(BIApplication application)
    {
        getSpyderCompileUtility().generateGUID(application);
    }

    public void handleUploadFailure()
    {
        // Saves the compile status and sets 3, which raises the regeneration flag, so
        // generateNetworkObject rebuilds the network objects. Bindings and user points are then
        // restored, and the saved status is put back, which also passes through
        // BDeviceUtil.setDeviceStatus.
        int compileStatusFlag = getCompileStatusFlag();
        setCompileStatusFlag(3);
        generateNetworkObject();
        restoreBindings();
        restoreNetworkState();
        setCompileStatusFlag(compileStatusFlag);
    }

    public void readFirmwareVersion()
    {
        try
        {
            String nvName = STRING_TABLE[6];
            String majorField = STRING_TABLE[199];
            String minorField = STRING_TABLE[198];
            String buildField = STRING_TABLE[197];
            // The three fields of the STRING_TABLE[6] variable read from the device give the
            // version text. Example: major 4, minor 18 and build 2 give 4.18.2. On failure the old
            // firmwareVersion is kept and the error is printed.
            BLonComponent nv = (BNetworkVariable) getNv(BString.make(nvName));
            BLonFloat major = (BLonFloat) nv.get(majorField);
            BLonFloat minor = (BLonFloat) nv.get(minorField);
            BLonFloat build = (BLonFloat) nv.get(buildField);
            firmwareVersion = new StringBuffer().append(major.getInt()).append('.').append(minor.getInt()).append('.')
                    .append(build.getInt()).toString();
            FunctionalBlockUIUtil.LOG.trace(STRING_TABLE[200] + firmwareVersion);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void doDisableProxies(BString nvName)
    {
        try
        {
            // A null proxy list means the object has no proxies and nothing changes.
            BControlPoint[] proxies = ((BLonComponent) get(nvName.getString())).getProxies(false);
            if (proxies == null)
            {
                return;
            }
            for (int i = 0; i < proxies.length; i++)
            {
                ((BLonProxyExt) proxies[i].getProxyExt()).setEnabled(false);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void doEnableProxies(BString nvName)
    {
        try
        {
            BControlPoint[] proxies = ((BLonComponent) get(nvName.getString())).getProxies(false);
            if (proxies == null)
            {
                return;
            }
            for (int i = 0; i < proxies.length; i++)
            {
                ((BLonProxyExt) proxies[i].getProxyExt()).setEnabled(true);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void updateNetworkConfigValues(boolean forceRead)
    {
        // The config class named by STRING_TABLE[175] is loaded once and cached in cachedClassK
        // for every instance. For each config that has a matching NCI in the logic's
        // network-variable map, the value is force-read or taken from the local child, and each
        // field of the listed types is copied into its linked point.
        Class networkConfigClass = cachedClassK;
        if (networkConfigClass == null)
        {
            try
            {
                networkConfigClass = Class.forName(STRING_TABLE[175]);
            }
            catch (ClassNotFoundException cnfe)
            {
                throw new NoClassDefFoundError(cnfe.getMessage());
            }
            cachedClassK = networkConfigClass;
        }
        Object[] children = getChildren(networkConfigClass);
        objApplicationLogic = (BApplicationLogic) get(STRING_TABLE[24]);
        Map networkVariableMap = BUtilityClass.getNetworkVariableMap(objApplicationLogic);
        HashMap controlNvRamValues = new HashMap();
        HashMap aiOffsetValues = new HashMap();
        for (int i = 0; i < children.length; i++)
        {
            String name = ((BNetworkConfig) children[i]).getName();
            BComponent nci = (BXL10NextGenNci) networkVariableMap.get(name);
            if (nci != null && name != null)
            {
                BNetworkConfig config;
                if (forceRead)
                {
                    try
                    {
                        config = (BNetworkConfig) forceReadNv(BString.make(name));
                    }
                    catch (Exception e)
                    {
                        config = (BNetworkConfig) get(name);
                    }
                }
                else
                {
                    config = (BNetworkConfig) get(name);
                }
                if (config != null)
                {
                    Property[] fields = ((BNetworkConfig) get(((BNetworkConfig) children[i]).getName()))
                            .getPropertiesArray();
                    for (int j = 0; j < fields.length; j++)
                    {
                        // Fields are chosen by type name, STRING_TABLE[178] or [176], or by the
                        // super-type name STRING_TABLE[179]. The NCI field must hold either an ord
                        // to a point or the point itself; anything else stops the method with
                        // STRING_TABLE[177].
                        if (fields[j].getType().getTypeName().equalsIgnoreCase(STRING_TABLE[178])
                                || fields[j].getType().getTypeName().equalsIgnoreCase(STRING_TABLE[176])
                                || fields[j].getType().getSuperType().getTypeName()
                                .equalsIgnoreCase(STRING_TABLE[179]))
                        {
                            String fieldName = fields[j].getName();
                            BValue value = nci.get(fieldName);
                            if (value != null)
                            {
                                BIOPointInterface point;
                                if (value instanceof BOrd)
                                {
                                    point = (BIOPointInterface) ((BOrd) value).resolve(getComponentSpace()).get();
                                }
                                else if (value instanceof BIOPointInterface)
                                {
                                    point = (BIOPointInterface) value;
                                }
                                else
                                {
                                    throw new LocalizableRuntimeException(STRING_TABLE[0], STRING_TABLE[177]);
                                }
                                updateNciFieldValue(config, fieldName, point, networkVariableMap, forceRead,
                                        controlNvRamValues, aiOffsetValues);
                            }
                        }
                    }
                }
            }
        }
        // Only a forced read writes the collected NS and AI offset values as binaries, and it then
        // drops the AI offset list.
        if (forceRead)
        {
            ISpyderDataManager spyderDataManager = getSpyderDataManager();
            spyderDataManager.updateControlNvRamBinaries(controlNvRamValues);
            ((LonSpyderDataManager) spyderDataManager).updateAIOffsetBinaries(aiOffsetValues);
            spyderDataManager.removeAIOffsetList();
        }
    }

    public void updateNCIField(BComponent component, String fieldName, BIOPointInterface point, Map nciMap)
    {
        // The non-forced path: changed values go into the data manager's lists instead of the
        // binary maps.
        updateNciFieldValue(component, fieldName, point, nciMap, false, null, null);
    }

    // Copies the NCI field value into the point facets (converted to internal units) and records changed values
    private final void updateNciFieldValue(BComponent component, String fieldName, BIOPointInterface point, Map nciMap,
            boolean forceRead, Map controlNvRamValues, Map aiOffsetValues)
    {
        // Float values are compared as their text, and enum values as their ordinal. The facet
        // STRING_TABLE[30] first gets the new value, then the value converted to internal units.
        // On a forced read the NCI's modified flag is cleared, which needs a non-null nciMap. A
        // changed value updates the offsets, and on the non-forced path the NCI-values revision
        // flag is raised once.
        BValue value = component.get(fieldName);
        if (value != null)
        {
            String newValue;
            if (value instanceof BLonFloat)
            {
                newValue = value.toString();
            }
            else if (value instanceof BLonEnum)
            {
                newValue = Integer.toString(((BLonEnum) value).getEnum().getOrdinal());
            }
            else
            {
                return;
            }
            BFacets facets = point.getFacets();
            String oldValue = facets.get(STRING_TABLE[30]).toString();
            point.setInternalFacets(BFacets.make(facets, BFacets.make(STRING_TABLE[30], newValue)));
            String internalValue = BNVManager.convertToInternalUnit(point);
            point.setInternalFacets(BFacets.make(point.getFacets(), BFacets.make(STRING_TABLE[30], internalValue)));
            if (forceRead)
            {
                ((BXL10NextGenNci) nciMap.get(component.getName())).setBNciModified(BLonBoolean.FALSE);
            }
            if (!oldValue.equalsIgnoreCase(internalValue) && nciMap != null)
            {
                BXL10NextGenNci nci = (BXL10NextGenNci) nciMap.get(component.getName());
                if (nci != null)
                {
                    updatePointOffsetValue(point, forceRead, nci, internalValue, controlNvRamValues, aiOffsetValues);
                    if (!forceRead && !BUtilityClass.isNciValuesModified(this))
                    {
                        BUtilityClass.setDeviceRevisionFlag(this, BUtilityClass.NCI_VALUES);
                    }
                }
            }
        }
    }

    private final void updatePointOffsetValue(BIOPointInterface point, boolean forceRead, BXL10NextGenNci nci, String value,
            Map controlNvRamValues, Map aiOffsetValues)
    {
        // Text that counts as invalid is stored as FL_INVALID. Without a forced read, the value
        // goes into the data manager's NS or AI offset list.
        Float floatValue = new Float(BHoneywellUtil.FL_INVALID);
        if (!BHoneywellUtil.isInvalid(value))
        {
            floatValue = new Float(Float.parseFloat(value));
        }
        if (!forceRead)
        {
            getSpyderDataManager().updateNSOrAIOffsetList(point, nci, floatValue.floatValue());
            return;
        }
        // The NCI named STRING_TABLE[26] stores AI offsets keyed by the offset index of its field
        // name, or of the point name when no field matches. Other NCIs store the value under the
        // point's STRING_TABLE[25] index, and a point with no index is skipped.
        if (STRING_TABLE[26].equalsIgnoreCase(nci.getName()) && aiOffsetValues != null)
        {
            Property fieldForPoint = BUtilityClass.getFieldForPoint(nci, point);
            String name;
            if (fieldForPoint != null)
            {
                name = fieldForPoint.getName();
            }
            else
            {
                name = ((BComponent) point).getName();
            }
            int offsetIndex = ((SpyderDataManager) getSpyderDataManager()).getOffsetIndexForAIOffsetValue(name);
            aiOffsetValues.put(new Integer(offsetIndex), floatValue);
            return;
        }
        if (controlNvRamValues != null)
        {
            BInteger index = (BInteger) ((BComponent) point).get(STRING_TABLE[25]);
            if (index == null)
            {
                return;
            }
            controlNvRamValues.put(new Integer(index.getInt()), floatValue);
        }
    }

    @Override
    public void checkRename(Property prop,
                            String newName,
                            Context context)
    {
        // Renames of Px views are not checked; every other property goes through BDeviceUtil.
        if (!prop.getType().is( BPxView.TYPE))
        {
            BDeviceUtil o = new BDeviceUtil(this, objApplicationLogic);

            o.checkRename(prop, newName, context);
        }
    }

    public BBoolean doCheckDeviceState()
    {
        // BDeviceUtil decides whether the device is available; preSpyderDownload and
        // setDevModeToAuto refuse to go on when it answers false.
        BDeviceUtil o = new BDeviceUtil(this, objApplicationLogic);
        return o.doCheckDeviceState(this);
    }

    /**
     * Non-relay models pass at once. A relay model force-reads the STRING_TABLE[6] variable and
     * compares its STRING_TABLE[12] field with the stored revision. When the field is absent, the
     * control program is loaded, network objects are regenerated and the temporary subscription is
     * released first. Example: stored revision 7 and device revision 8 give FALSE.
     */
    public BBoolean doPerformRevisionNumberCheck()
    {
        if (BUtilityClass.isSpyderRelayModel(getControllerModel()))
        {
            BNetworkVariable netVar = (BNetworkVariable) get(STRING_TABLE[6]);
            try
            {
                netVar.doForceRead();
            }
            catch (BajaRuntimeException bjre)
            {

                throw new LocalizableRuntimeException(STRING_TABLE[0], STRING_TABLE[91]);
            }
            if (netVar.get(STRING_TABLE[12]) == null)
            {
                BDeviceModeActions.loadControlProgram(this, false);
                doGenerateNetworkObject();
                netVar = (BNetworkVariable) get(STRING_TABLE[6]);
                releaseTempSubscription();
            }
            int xifRevision = ((BLonFloat) netVar.get(STRING_TABLE[12])).getInt();
            {
                if (getRevisionNumber() != xifRevision)
                {
                    return BBoolean.FALSE;
                }
            }
        }
        return BBoolean.TRUE;
    }

    public void descendantsStarted() throws Exception
    {
        // The pending flag is consumed here, and BDeviceUtil.descendantsStarted runs only when it
        // had been raised by isParentLegal.
        if (!descendantsPending)
        {
            descendantsPending = false;
            return;
        }
        descendantsPending = false;
        BDeviceUtil o = new BDeviceUtil(this, objApplicationLogic);
        o.descendantsStarted();
    }


    public ConfigError getConfigError()
    {
        // Tries to read the error NV up to 10 times, 1 second apart, about 10 seconds at most.
        // When it never reads, the new empty ConfigError is returned rather than null. Id 255,
        // nature 255 and record 0 mean no error and give null, which
        // checkIfPreviousDownloadSucceded treats as success.
        ConfigError configError = new ConfigError();
        try
        {
            String configErrorXML = STRING_TABLE[165];
            String configErrorIdXML = STRING_TABLE[161];
            String configErrorNatureXML = STRING_TABLE[166];
            String recordNumberXML = STRING_TABLE[164];
            BLonComponent networkVar = null;

            int retryCount = 10;
            int retryIndex = 0;
            while (retryIndex < retryCount)
            {
                try
                {
                    networkVar = (BNetworkVariable) getNv(BString.make(configErrorXML));
                    if (networkVar != null)
                    {
                        break;
                    }
                }
                catch (Exception exx)
                {
                }
                Thread.sleep(1000);
                retryIndex++;
            }
            if (networkVar == null)
            {
                BUtilityClass.LOG.trace(STRING_TABLE[160]);
                return configError;
            }

            BLonFloat configErrorId = ((BLonFloat) networkVar.get(configErrorIdXML));
            BLonFloat configErrorNature = ((BLonFloat) networkVar.get(configErrorNatureXML));
            BLonFloat recordNo = ((BLonFloat) networkVar.get(recordNumberXML));

            configError.setConfigErrorId(configErrorId.getInt());
            configError.setConfigErrorNature(configErrorNature.getInt());
            configError.setRecordNumber(recordNo.getInt());

            if (0xff == configErrorId.getInt() && 0xff == configErrorNature.getInt() && recordNo.getInt() == 0)
            {
                BUtilityClass.LOG.trace(STRING_TABLE[163]);
                configError = null;
            }
            else
            {
                BUtilityClass.LOG.trace(STRING_TABLE[167] + configErrorId + STRING_TABLE[162] + configErrorNature + STRING_TABLE[162] + recordNo);
            }
            return configError;
        }
        catch (Exception exx)
        {
        }
        return configError;
    }









    /**
     * Update the device with new binding table - by changing the status of
     * ALIASES to output
     * 
     * @throws Exception -
     *             all the exception .
     **/
    private final void updateAliasConfigs() throws Exception
    {
        try
        {
            // Every alias entry is set to the output direction before the optional table rewrite.
            // The finally block brings the device online again, including when no rewrite took
            // place.
            setAliasDirections(BLonNvDirection.output);

            if (clearAliasTable)
            {
                String str = getControllerModel();
                // Only the three models at STRING_TABLE[46] to [48] get their alias table cleared
                // and rewritten.
                if (STRING_TABLE[48].equalsIgnoreCase(str) || STRING_TABLE[47].equalsIgnoreCase(str)
                    || STRING_TABLE[46].equalsIgnoreCase(str))
                {

                    // Take the device hard offline before rewriting its alias table.
                    if (!this.isHardOffline())
                    {
                        takeDeviceOffline();
                    }

                    // The table is cleared and each entry is written back by index. The three
                    // retries are shared by the whole loop, so failures at entries 2 and 5 use two
                    // of them, and a fourth failure throws STRING_TABLE[50].
                    BAliasTable aliasTable = getDeviceData().getAliasTable();
                    aliasTable.setAliasCount(aliasTable.getAliasCount());
                    aliasTable.clearTable();

                    BAliasConfigData[] aliasArray = aliasTable.getAliasArray();
                    int i = 0;

                    // Allow up to 3 retries in total when an update fails
                    int retryCount = 0;
                    FunctionalBlockUIUtil.LOG.message(STRING_TABLE[49]);
                    for (i = 0; i < aliasArray.length; i++)
                    {
                        try
                        {
                            NmUtil.updateAliasConfig(this, i, aliasArray[i]);
                        }
                        catch (Exception e)
                        {
                            if (retryCount < 3)
                            {
                                i--;
                                retryCount++;
                            }
                            else
                            {
                                throw new LonException(STRING_TABLE[50]);
                            }
                        }
                    }
                }
            }
        }
        catch (Exception e)
        {
            throw e;
        }
        finally
        {
            bringDeviceOnline();
        }
    }

    private final void setAliasDirections(BLonNvDirection direction)
    {
        // Changes only the local alias data; updateAliasConfigs writes it to the device
        // afterwards.
        BAliasConfigData[] aliasArray = getDeviceData().getAliasTable().getAliasArray();
        for (int i = 0; i < aliasArray.length; i++)
        {
            aliasArray[i].setDirection(direction);
        }
    }

    private final void takeDeviceOffline() throws Exception
    {
        // The device is sent to config offline and that state is recorded locally without a device
        // change. The code then waits until it may go hard offline, sends hard offline, and waits
        // with NmUtil.wait(10).
        BUtilityClass.LOG.trace(STRING_TABLE[187]);
        NmUtil.setDeviceState(this, BLonNodeState.configOffline);
        getDeviceData().set(BDeviceData.nodeState, BLonNodeState.configOffline, AddressManager.noDeviceChange);
        DeviceFacets.delayToHardOffline(this);
        NmUtil.setDeviceState(this, BLonNodeState.hardOffline);
        NmUtil.wait(10);
    }

    /**
     * Puts the device back to config online, trying up to 3 times.
     */
    private final void bringDeviceOnline() throws Exception
    {
        // Each try records config online locally, sends it, and checks with pingOk. After three
        // tries the method returns without an error; a LonException with any other message ends
        // the loop at once.
        for (int count = 0; count < 3; count++)
        {
            try
            {
                getDeviceData().set(BDeviceData.nodeState, BLonNodeState.configOnline, AddressManager.noDeviceChange);
                NmUtil.setDeviceState(this, BLonNodeState.configOnline);
                pingOk();
                break;
            }
            catch (LonException ex2)
            {
                // Only a LonException with the STRING_TABLE[201] message is retried; any other ends
                // the loop. After three attempts the method returns without throwing, and
                // non-LonExceptions propagate.
                if (ex2.getMessage().equalsIgnoreCase(STRING_TABLE[201]))
                {
                    continue;
                }
                break;
            }
        }
    }

    /**
     * Clears the authentication bit in the device memory and resets the node.
     *
     * @throws Exception
     *             the exception
     */
    public void doDisableAuthentication() throws Exception
    {
        // Reads one byte with Neuron.readMemory(2, this, 24, 1). When the read fails and the
        // device does not report an authentication error, a retry property is added and
        // STRING_TABLE[144] is thrown. Otherwise the read is repeated with authentication turned
        // on. The finally block turns authentication off and brings the device online.
        boolean firmwareRead = false;
        byte[] net = null;
        try
        {
            try
            {
                net = Neuron.readMemory(2, this, 24, 1);

                /*
                 * Check bit 3. If it is ON then authentication is enabled. So clear this bit and write
                 * it back to controller
                 */
                firmwareRead = true;
            }
            catch (LonException e)
            {

                if (!hasAuthenticationError())
                {
                    // This Retry option should be triggered
                    checkAndAddRetryDownloadProp(e);
                    throw new LocalizableRuntimeException(STRING_TABLE[0], STRING_TABLE[144]);
                }
            }

            // The read failed on an authentication error, so retry it with authentication enabled.
            if (!firmwareRead)
            {
                BUtilityClass.LOG.trace(STRING_TABLE[146]);
                BUtilityClass.LOG.trace(STRING_TABLE[143]);
                this.getDeviceData().setAuthenticate(true);
                try
                {

                    net = Neuron.readMemory(2, this, 24, 1);
                    firmwareRead = true;
                }
                catch (LonException e)
                {
                    // This Retry option should be triggered
                    checkAndAddRetryDownloadProp(e);
                    throw new LocalizableRuntimeException(STRING_TABLE[0], STRING_TABLE[144]);
                }
            }
            // Bit value 0x08 set means authentication is on. Masking with 0xF7 clears only that
            // bit: 0x0C becomes 0x04. A failed write is swallowed, because the re-read below
            // checks the result.
            boolean authenticateFlag = (net[0] & 0x0008) == 0;
            if (!authenticateFlag)
            {

                // authentication is enabled so set bit 3 to OFF
                try
                {
                    Neuron.writeMemory(2, this, 24, 4, new byte[] { (byte)(net[0] & 0xF7) });
                }
                catch (LonException e)
                {
                }
                catch (Exception e)
                {
                }
                // After the reset the device is set online, offline and online again, and the
                // online state is recorded locally before the byte is read back.
                NmUtil.resetNode(this);
                NmUtil.setDeviceState(this, BLonNodeState.configOnline);
                NmUtil.setDeviceState(this, BLonNodeState.configOffline);
                NmUtil.setDeviceState(this, BLonNodeState.configOnline);
                this.getDeviceData().set(BDeviceData.nodeState, BLonNodeState.configOnline, AddressManager.noDeviceChange);

                // Read the memory again to verify that the bit was cleared
                try
                {
                    net = Neuron.readMemory(2, this, 24, 1);
                    firmwareRead = true;
                }
                catch (LonException e)
                {
                    firmwareRead = false;
                }
                catch (Exception e)
                {
                    firmwareRead = false;
                }
                if (firmwareRead)
                {
                    authenticateFlag = (net[0] & 0x0008) == 0;

                    if (!authenticateFlag)
                    {
                        throw new LocalizableRuntimeException(STRING_TABLE[0], STRING_TABLE[145]);
                    }
                }
            }
        }
        finally
        {
            this.getDeviceData().setAuthenticate(false);
            bringDeviceOnline();
        }
    }

    private final boolean hasAuthenticationError() throws LonException
    {
        try
        {
            // True only when the status query answers and its error log code equals 0xA0. A failed
            // query counts as no authentication error.
            boolean findErrorLog = (NmUtil.queryStatus(this, 3).getErrorLog() == 0xA0) ? true : false;

            if (!findErrorLog)
            {
                return false;
            }
        }
        catch (LonException e)
        {
            return false;
        }
        return true;

    }

    public BStatus getStatus()
    {
        // While network management is authenticating, the device reports fault with the
        // STRING_TABLE[102] cause, unless the base status is fault already. When authentication is
        // off and that same cause is still set, the cause is cleared and the base status is stored
        // again with bit 2 turned off.
        try
        {
            // Report a fault while the network management authenticates.
            BLonNetwork network = lonNetwork();
            if (network != null && network.getLonNetmgmt() != null)
            {
                if (lonNetwork().getLonNetmgmt().getAuthenticate())
                {
                    if (super.getStatus() != BStatus.fault)
                    {
                        // Set the status fault cause
                        setFaultCause(lx.getText(STRING_TABLE[102]));
                        return BStatus.fault;
                    }
                }
                else if (getFaultCause().compareToIgnoreCase(lx.getText(STRING_TABLE[102])) == 0)
                {
                    setFaultCause("");
                    BStatus status = BStatus.make(super.getStatus(), 2, false);
                    setStatus(status);
                    return status;
                }
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return super.getStatus();
    }

    private final boolean isHardOffline()
    {

        try
        {
            // A queried node state of 5 counts as hard offline here; a failed query counts as not
            // hard offline.
            QueryStatusResponse queryStatusResponse = NmUtil.queryStatus(this, 3);

            if (queryStatusResponse.getNodeState() == 5)
            {
                return true;
            }
            else
            {
                return false;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return false;
        }

    }

    /**
     * Queries the device status and marks it config online if it reports so.
     *
     * @param retryCount the retry count
     *
     * @return true, if the device reports the config online state
     *
     * @throws LonException the lon exception
     */
    private final boolean tryRestoreConfigOnline(int retryCount) throws LonException
    {
        // A node state of 4 is recorded locally as config online. A LonException counts as not yet
        // online, and retryCount is used only in the log text.
        try
        {
            BUtilityClass.LOG.trace(new StringBuffer(STRING_TABLE[65]).append(retryCount).append('\'')
                .toString());
            QueryStatusResponse queryStatusResponse = NmUtil.queryStatus(this, 3);
            if (queryStatusResponse.getNodeState() == 4)
            {
                getDeviceData().set(BDeviceData.nodeState, BLonNodeState.configOnline, AddressManager.noDeviceChange);
                return true;
            }
            else
            {
                return false;
            }
        }
        catch (LonException ex)
        {
            BUtilityClass.LOG
                .trace(STRING_TABLE[64]);
            return false;
        }
    }

    /**
     * Writes an LNML file of this device into a directory under baja home.
     *
     * @throws Exception  -
     *             any exception thrown .
     */
    public void doGenerateLnml() throws Exception
    {

        // The file goes to a directory under Baja home, created if absent. The name joins the
        // device name, a time stamp and STRING_TABLE[85]. The time stamp appends year, month
        // ordinal, day, hour, minute, second and millisecond as plain numbers with no separators
        // or padding. The stream is closed in the finally block.
        try
        {
            // Create an LNML file from this device
            XLonInterfaceFile lnf = XLonUtil.deviceToXLonFile(this);

            // Create a file in bajahome directory
            String checkedPath = Sys.getBajaHome().getAbsolutePath().concat(STRING_TABLE[86]);

            BAbsTime now = BAbsTime.now();
            String temp = new StringBuffer().append(now.getYear()).append(now.getMonth().getOrdinal()).append(now.getDay())
                .append(now.getHour()).append(now.getMinute()).append(now.getSecond())
                .append(now.getMillisecond()).toString();

            String fileName = new StringBuffer().append(this.getName()).append(temp).append(STRING_TABLE[85]).toString();
            File file = new File(checkedPath);
            if (file.isDirectory() || file.mkdir())
            {
                File lnmlFile = new File(file, fileName);

                FileOutputStream fos = new FileOutputStream(lnmlFile);
                try
                {
                    LonXMLWriter lx = new LonXMLWriter(fos, false);
                    lx.encode(lnf);
                }
                finally
                {
                    fos.close();
                }
            }
            else
            {
                throw new LocalizableRuntimeException(STRING_TABLE[0], STRING_TABLE[87]);
            }
        }
        catch (Exception e)
        {
            throw e;
        }
    }

    /**
     * Checks if is programmable.
     * 
     * @param deviceModel -
     *            Model of Device
     * @return true, if is programmable
     */
    public boolean isProgrammable(String deviceModel)
    {
        // The three listed models count as programmable without a device read. For others, the
        // flags come from the STRING_TABLE[80] field, or from byte 3 of the NV's network bytes
        // when that field is absent. The device is programmable when bit value 0x80 is set and
        // 0x40 is clear: 0x80 gives true, and 0xC0 or 0x40 give false.
        if (deviceModel != null && (STRING_TABLE[48].equals(deviceModel)
            || STRING_TABLE[47].equals(deviceModel) || STRING_TABLE[46].equals(deviceModel)))
        {
            return true;
        }
        String nvName = STRING_TABLE[6];
        String propName = STRING_TABLE[80];

        BLonComponent getNVStatus = (BNetworkVariable) this.getNv(BString
            .make(nvName));
        BLonFloat blf = (BLonFloat) getNVStatus.get(propName);

        int flags = 0;
        if (blf == null)
        {
            flags = getNVStatus.getData().toNetBytes()[3];
        }
        else
        {
            flags = blf.getInt();
        }

        // (char)(-1) is 65535, so a flags value of 65535 is refused with STRING_TABLE[186]. A byte
        // taken from the network bytes is sign-extended, but masking with 0x80 and 0x40 still
        // tests the intended bits.
        if ((char)(-1) == flags)
        {
            throw new LocalizableRuntimeException(STRING_TABLE[0]
                , STRING_TABLE[186]);
        }

        int mask = 0x80;
        int mask1 = 0x40;
        int programableFlag = ((flags & mask) != 0) ? 1 : 0;

        int programimableFlag = ((flags & mask1) != 0) ? 1 : 0;

        boolean devicePrg = (programableFlag == 1) && (programimableFlag == 0);
        return devicePrg;
    }

    /**
     * Reads the brand of the device.
     *
     * @param deviceModel the device model
     *
     * @return the device brand
     *
     * @throws LonException the lon exception
     */
    public int readDeviceBrand(String deviceModel) throws LonException
    {
        // The three listed models take the brand from the application version record. Other models
        // take bits 8 to 15 of the STRING_TABLE[80] field; for example 0x1234 gives 0x12, which is
        // 18. When that field is absent, byte 2 of the network bytes is used. A LonException adds
        // the retry property and is rethrown.
        int brand = 0;
        try
        {

            String rcvString = STRING_TABLE[6];
            String propString = STRING_TABLE[80];

            BLonComponent getNVStatus = (BNetworkVariable) this.getNv(BString.make(rcvString));
            BLonFloat blf = (BLonFloat) getNVStatus.get(propString);
            if (deviceModel != null && (STRING_TABLE[48].equals(deviceModel)
                    || STRING_TABLE[47].equals(deviceModel) || STRING_TABLE[46].equals(deviceModel)))
            {
                return getDeviceBrandFromApplVer(deviceModel);
            }
            else
            {
                if (blf != null)
                {
                    int flags = (blf.getInt());
                    int applMask = 0xFF;
                    int shiftBrandFlagValue = 8;
                    brand = ((flags >> shiftBrandFlagValue) & applMask);
                    return brand;
                }
                brand = getNVStatus.getData().toNetBytes()[2];
            }
        }
        catch (LonException ex)
        {
            checkAndAddRetryDownloadProp(ex);
            throw ex;
        }
        return brand;
    }

    /**
     * Reads the firmware model of the device.
     *
     * @return the device fw Model
     */
    public int readDeviceFwModel()
    {
        // The model is in the low six bits of the fifth property of the STRING_TABLE[6] variable;
        // for example 0x47 gives 7. A null field gives 0.
        String nvName = STRING_TABLE[6];

        BLonComponent getNVStatus = (BNetworkVariable) this.getNv(BString.make(nvName));
        BLonFloat blf = (BLonFloat) getNVStatus.get(getNVStatus.getPropertiesArray()[4]);
        int model = 0;
        if (blf != null)
        {
            int flags = (blf.getInt());
            int modelFlagValue = flags & 0x3F;
            model = modelFlagValue;
        }
        return model;
    }

    /**
     * Reads the application version record from the device file and returns its brand.
     *
     * @return the device brand from appl ver
     *
     * @throws LonException the lon exception
     */
    public int getDeviceBrandFromApplVer(String deviceModel) throws LonException
    {
        // Reads the application version record, its capacity plus 4 bytes, from fileNumber, and
        // sets deviceNameString as a side effect. Brand 0 is returned when the GUID matches
        // STRING_TABLE[129] or [137] and the brand id is 0. Any other brand id is returned as
        // read.
        int brandId = 0;
        boolean guidMatched = false;
        boolean revision = true;
        short offset = 0;
        short length = 0;
        offset = (short)getModelInfo(deviceModel).getFileVariables(
            STRING_TABLE[139]).getOffset();
        length = (short)getModelInfo(deviceModel).getFileVariables(
            STRING_TABLE[139]).getCapacity();
        LonFile lonFile = LonFile.createFile(this);
        lonFile.open(fileNumber, true, true);
        byte[] applVerBytes;
        try
        {
            applVerBytes = lonFile.read(offset, length + 4);
        }
        finally
        {
            lonFile.close();
        }
        BApplVerNew applVer = new BApplVerNew();
        applVer.fromNetBytes(applVerBytes);
        int majVer = (int)applVer.getMajorVer().getInt();
        int minVer =(int) applVer.getMinorVer().getInt();
        // Side effect: deviceNameString becomes major.minor plus a suffix, e.g. major 3 and minor
        // 12 give "3.12" followed by STRING_TABLE[134].
        deviceNameString = BString.make(new StringBuffer().append(
            String.valueOf(majVer)).append('.').append(String.valueOf(minVer))
            .append(STRING_TABLE[134]).toString());
        String str = getGUIDFromController(applVer);
        int rlt = applVer.getRevisionNumber().getInt();
        int rltApllVer = applVer.getBrandID().getInt();
        int rltApllVerMajor = applVer.getMajorVer().getInt();
        int rltApllVerMinor = applVer.getMinorVer().getInt();
        int rltApllVerType = applVer.getTypeOfAppl().getInt();
        byte[] unusedBytes = applVer.getUnused().getBytes();
        int rltApllVerReserved = applVer.getReserved().getInt();

        if (str.compareToIgnoreCase(STRING_TABLE[137]) == 0)
        {
            guidMatched = true;
        }

        // revision stays true only while all unused bytes are zero
        for (int index = 0; index < unusedBytes.length; index++)
        {
            if (unusedBytes[index] != 0)
            {
                revision = false;
                break;
            }
        }

        FunctionalBlockUIUtil.LOG.trace(new StringBuffer(STRING_TABLE[133]).append(guidMatched).toString());
        FunctionalBlockUIUtil.LOG.trace(new StringBuffer(STRING_TABLE[130]).append(rlt)
            .toString());
        FunctionalBlockUIUtil.LOG.trace(new StringBuffer(STRING_TABLE[138]).append(rltApllVer)
            .toString());
        FunctionalBlockUIUtil.LOG.trace(new StringBuffer(STRING_TABLE[135]).append(rltApllVerMajor)
            .toString());
        FunctionalBlockUIUtil.LOG.trace(new StringBuffer(STRING_TABLE[140]).append(rltApllVerMinor)
            .toString());
        FunctionalBlockUIUtil.LOG.trace(new StringBuffer(STRING_TABLE[136]).append(rltApllVerType)
            .toString());
        FunctionalBlockUIUtil.LOG.trace(new StringBuffer(STRING_TABLE[132]).append(revision)
            .toString());
        FunctionalBlockUIUtil.LOG.trace(new StringBuffer(STRING_TABLE[131]).append(
            rltApllVerReserved).toString());
        // Brand 0 is returned when the GUID matches STRING_TABLE[137] and every field of the record
        // is zero.
        if (guidMatched && rlt == 0 && rltApllVer == 0 && rltApllVerMajor == 0 && rltApllVerMinor == 0 &&
            rltApllVerType == 0 && revision && rltApllVerReserved == 0)
        {
            return 0;
        }

        if (str.compareToIgnoreCase(STRING_TABLE[129]) == 0)
        {
            guidMatched = true;
        }
        if (guidMatched && rltApllVer == 0)
        {
            return 0;
        }
        brandId = rltApllVer;
        return brandId;
    }

    /**
     * Checks whether a retry download is pending.
     *
     * @return true, if this is a Retry Download
     */
    public boolean isRetryDownload()
    {
        // A pending retry is shown by the presence of the STRING_TABLE[60] slot, which the
        // retry-download helpers add and remove.
        if (get(STRING_TABLE[60]) != null)
            return true;
        return false;
    }

    /**
     * Reads the tool version and revision number from the device file.
     *
     * @param deviceModel the device model
     *
     * @throws LonException the lon exception
     */
    public void readToolVersion(String deviceModel) throws LonException
    {
        // Reads the same application version record as getDeviceBrandFromApplVer, but picks the
        // layout through the firmware model read from the device. The tool revision goes through
        // setRevisionNumber, so nRevisionNumber follows. The major.minor text becomes the tool
        // version.
        short offset = 0;
        short length = 0;

        offset = (short)getModelInfo(deviceModel, getFwModelReadFromDevice())
            .getFileVariables(STRING_TABLE[139]).getOffset();
        length = (short)getModelInfo(deviceModel, getFwModelReadFromDevice())
            .getFileVariables(STRING_TABLE[139]).getCapacity();
        LonFile lonFile = LonFile.createFile(this);
        lonFile.open(fileNumber, true, true);

        byte[] applVerBytes;
        try
        {
            applVerBytes = lonFile.read(offset, (length) + 4);
        }
        finally
        {
            lonFile.close();
        }
        BApplVerNew applVer = new BApplVerNew();
        applVer.fromNetBytes(applVerBytes);
        int majVer = applVer.getMajorVer().getInt();
        int minVer = applVer.getMinorVer().getInt();
        int toolRevision = applVer.getRevisionNumber().getInt();
        setRevisionNumber(toolRevision);
        deviceNameString = BString.make(new StringBuffer().append(
            String.valueOf(majVer)).append('.').append(String.valueOf(minVer))
            .append(STRING_TABLE[134]).toString());
   
    }

    /**
     * Reads the revision number from the network configuration.
     *
     * @return the revision number from appl ver
     */
    public int getRevisionNumberFromApplVer()
    {
        // The revision is the STRING_TABLE[56] field of the STRING_TABLE[92] config read from the
        // device.
        String nvName = STRING_TABLE[92];
        String propName = STRING_TABLE[56];
        BNetworkConfig getNVStatus = (BNetworkConfig) this.getNv(BString
            .make(nvName));
        BLonFloat blf = (BLonFloat) getNVStatus.get(propName);
        return blf.getInt();
    }

    /**
     * Checks whether an upload may be done for the given model.
     *
     * @param modelName the model name
     *
     * @return true, if successful
     *
     * @throws LonException the lon exception
     */
    protected boolean checkConfigurationBeforeUpload(String modelName) throws LonException
    {

        // The three listed models pass without a read. Others read 2 bytes at offset 3 of
        // configFileNumber2. Both zero means not programmed and passes. Otherwise the upload is
        // refused only when the tool brand is 2.
        if (!modelName.equalsIgnoreCase(STRING_TABLE[48])
            && !modelName.equalsIgnoreCase(STRING_TABLE[47])
            && !modelName.equalsIgnoreCase(STRING_TABLE[46]))
        {
            // check whether the device configuration file marks it as programmed
            LonFile lonFile = LonFile.createFile(this);
            lonFile.open(configFileNumber2, true, true);
            int offset = 3;
            int length = 2;
            byte[] readBytes;
            try
            {
                readBytes = lonFile.read(offset, length);
            }
            finally
            {
                lonFile.close();
            }

            if (readBytes[0] != 0x00 || readBytes[1] != 0x00)
            {
                // it is programmed; the upload is refused for tool brand 2
                int toolBrand = readToolBrand();
                if (toolBrand == 2)
                {
                    return false;
                }

                return true;
            }
        }
        return true;
    }

    /**
     * Reads the tool brand.
     *
     * @return the tool brand
     */
    public int readToolBrand()
    {
        // BSpyderLicenseUtility reads the brand.
        return new BSpyderLicenseUtility(this).readToolBrand();
    }
    
    /**
     * The icon key follows device status 1 to 4, with another key for any other value, and has an
     * engineering-mode variant. Simulation mode prefixes STRING_TABLE[118] and online debugging
     * prefixes STRING_TABLE[115]. Icons are made from STRING_TABLE[119] plus the key and cached in
     * the static entryMap that every instance shares. Example: status 2, not in engineering mode,
     * in simulation mode gives the key STRING_TABLE[118] plus [120].
     */
    public BIcon getIcon()
    {
        SpyderRegistry.subscribeDevice(this);
        final boolean isInEngineerMode = SpyderRegistry.isDeviceInEnggMode(this);
        BIcon icon = null;
        String key = null;
        switch (this.getDeviceStatus())
        {
        case 1:
        {
            key = isInEngineerMode ? STRING_TABLE[123] : STRING_TABLE[124];
            break;
        }
        case 2:
        {
            key = isInEngineerMode ? STRING_TABLE[116] : STRING_TABLE[120];
            break;
        }
        case 3:
        {
            key = isInEngineerMode ? STRING_TABLE[122] : STRING_TABLE[114];
            break;
        }
        case 4:
        {
            key = isInEngineerMode ? STRING_TABLE[125] : STRING_TABLE[117];
            break;
        }
        default:
        {
            key = isInEngineerMode ? STRING_TABLE[121] : STRING_TABLE[113];
            break;
        }
        }
        if (BPiranhaModeEnum.SimulationMode == this.getEffectiveMode())
        {
            key = new StringBuffer(STRING_TABLE[118]).append(key).toString();
        }
        else if (BPiranhaModeEnum.OnlineDebuggingMode == this.getEffectiveMode())
        {
            key = new StringBuffer(STRING_TABLE[115]).append(key).toString();
        }
        // Icons are cached by key
        if (entryMap.containsKey(key))
        {
            icon = (BIcon)entryMap.get(key);
        }
        else
        {
            icon = BIcon.make(new StringBuffer(STRING_TABLE[119]).append(key).toString());
            entryMap.put(key, icon);
        }
        return icon;
    }

  
  
  
  /**
   * Reads the in-use NV from the device, or a local copy when the read fails. The value is written
   * only when the current value is not above 0, so 0 is replaced and 3 is left. Returns whether a
   * write happened.
   */
  public boolean checkAndSetDeviceInUse(float in)
  {
    boolean written = false;
    BNetworkVariable inUseNv = (BNetworkVariable)getLonNetworkObject(BString.make(STRING_TABLE[23]));
    if (inUseNv != null)
    {
      BLonFloat prop = (BLonFloat)inUseNv.get(STRING_TABLE[22]);
      if (!(0.0F < prop.getFloat()))
      {
        inUseNv.setLonFloat(STRING_TABLE[22], in, null);
        setNv(inUseNv);
        written = true;
      }
    }
    return written;
  }
  
  /**
   * Only points whose type ordinal is 1 or 2 are written. The point's first hidden-object ord
   * leads to the network variable, and the field linked to the point gets the point's output. An
   * enum field takes the matching enum value, or logs STRING_TABLE[89] when none matches. Other
   * fields are converted to network units, and invalid text is written as FL_INVALID.
   */
  public void forceWrite(BComponent point)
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
                if (prim != null) {
                  BNVManager.setValue(lonVar, prop.getName(), prim, true);
                } else {
                  FunctionalBlockUIUtil.LOG.message(getName() + STRING_TABLE[89]);
                }
              }
              else
              {
                String unitValue = BNVManager.convertToNetworkUnit(inpt, String.valueOf(inpt.getOut().getValue()));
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
  
  /**
   * Writes the in-use value, then up to five times compares the field with the requested value and
   * writes again on a mismatch.
   */
  public void setDeviceInUse(float in)
  {
    BNetworkVariable inUseNv = (BNetworkVariable)getLonNetworkObject(BString.make(STRING_TABLE[23]));
    if (inUseNv != null)
    {
      BLonFloat prop = (BLonFloat)inUseNv.get(STRING_TABLE[22]);
      float value = prop.getFloat();
      
      inUseNv.setLonFloat(STRING_TABLE[22], in, null);
      setNv(inUseNv);
      
      // write again until the device reports the requested value, at most five times
      boolean valueMatches = false;
      for (int i = 0; (!valueMatches) && (i < 5); i++)
      {
        prop = (BLonFloat)inUseNv.get(STRING_TABLE[22]);
        if (prop.getFloat() != in)
        {
          inUseNv.setLonFloat(STRING_TABLE[22], in, null);
          setNv(inUseNv);
        }
        else
        {
          valueMatches = true;
        }
      }
    }
  }
  
  public void resetDeviceInUse()
  {
    // A failed write is only printed here, so the cleanups that call this still release the
    // busy flag.
    try
    {
      setDeviceInUse(0.0F);
    }
    catch (LocalizableRuntimeException e)
    {
      e.printStackTrace();
    }
  }
  
  public void setNetworkObj(BComponent obj)
  {
    setNv((BLonComponent)obj);
  }
  
  /**
   * The argument is not used; the device is in use when its in-use field is above 0.
   */
  public boolean isDeviceInUseSet(float in)
  {
    boolean lvIsInuseSet = false;
    BNetworkVariable inUseNv = (BNetworkVariable)getLonNetworkObject(BString.make(STRING_TABLE[23]));
    if (inUseNv != null)
    {
      BLonFloat prop = (BLonFloat)inUseNv.get(STRING_TABLE[22]);
      if (prop.getFloat() > 0.0F) {
        lvIsInuseSet = true;
      }
    }
    return lvIsInuseSet;
  }
  
  /**
   * Returns the TIMESEC field of the NCIRCVHRBT variable read from the device.
   */
  public double getDeviceHeartBeatTime()
  {
    BLonComponent reply = getNv(BString.make(NCIRCVHRBT));
    BLonFloat timeSecVal = (BLonFloat)reply.get(TIMESEC);
    return timeSecVal.getFloat();
  }
  
  /**
   * Resolves the point to its network variable in the same way as forceWrite and force-reads the
   * local child of that name.
   */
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
  
  /**
   * When the device read fails, a copy of the local child is returned instead, so callers receive
   * a copy on both paths.
   */
  public BLonComponent getLonNetworkObject(BString descriptor)
  {
    BLonComponent object = null;
    try
    {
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
    return this.inputPoints;
  }
  
  public void setListOfAllInputPoints(BComponent[] inputPoints)
  {
    this.inputPoints = inputPoints;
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
    return this.quickDownloadFlag;
  }
  
  public void setQuickDownloadFlag(boolean quickDownloadFlag)
  {
    this.quickDownloadFlag = quickDownloadFlag;
  }
  
  public boolean getFullDownloadFlag()
  {
    return this.fullDownloadFlag;
  }
  
  public void setFullDownloadFlag(boolean fullDownloadFlag)
  {
    this.fullDownloadFlag = fullDownloadFlag;
  }
  
  public boolean getQuickUploadFlag()
  {
    return this.quickUploadFlag;
  }
  
  public void setQuickUploadFlag(boolean quickUploadFlag)
  {
    this.quickUploadFlag = quickUploadFlag;
  }
  
  public boolean getUserOptionFullDownloadFlag()
  {
    return this.userOptionFullDownloadFlag;
  }
  
  public void setUserOptionFullDownloadFlag(boolean value)
  {
    this.userOptionFullDownloadFlag = value;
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
      readToolVersion(inDeviceName.getString());
      bstrRetVal = getToolVersion();
    }
    catch (LonException e)
    {
      BUtilityClass.LOG.trace(STRING_TABLE[55], e);
    }
    return bstrRetVal;
  }
  
  public void setClearAliasTable(boolean clear)
  {
    this.clearAliasTable = clear;
  }
  
  /**
   * A loaded device counts as engineering mode; any other device only when its effective mode
   * ordinal is 0.
   */
  public boolean isCurrentModeEngineering()
  {
    boolean flag = false;
    if (!isLoaded()) {
      if (getEffectiveMode().getOrdinal() == 0) {
        flag = true;
      }
    } else {
      flag = true;
    }
    return flag;
  }
  
  /**
   * An absent STRING_TABLE[59] field adds the retry property and throws STRING_TABLE[58].
   */
  public int getHwId()
  {
    int hwId = 0;
    String nvName = STRING_TABLE[6];
    String nvmName = STRING_TABLE[59];
    BLonComponent netvar = getNv(BString.make(nvName));
    if (netvar.get(nvmName) != null)
    {
      BLonFloat hwIdValue = (BLonFloat)netvar.get(nvmName);
      hwId = hwIdValue.getInt();
    }
    else
    {
      BSpyderDownloadUtility.addRetryDownloadProp(this);
      throw new LocalizableRuntimeException(STRING_TABLE[0], STRING_TABLE[58]);
    }
    return hwId;
  }
  
  /**
   * Finds the model whose hardware id matches the device. For Spyder 1 hardware the id alone
   * decides; otherwise the firmware model from readDeviceFwModel must match too. No match throws
   * STRING_TABLE[57], a missing id field throws STRING_TABLE[58], and other failures are traced
   * and give null.
   */
  public String readControllerModelFromDevice()
  {
    String rc = null;
    try
    {
      String nvName = STRING_TABLE[6];
      String nvmName = STRING_TABLE[59];
      BLonComponent netvar = getNv(BString.make(nvName));
      if (netvar.get(nvmName) != null)
      {
        BLonFloat hwIdValue = (BLonFloat)netvar.get(nvmName);
        int hwId = hwIdValue.getInt();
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
          throw new LocalizableRuntimeException(STRING_TABLE[0], STRING_TABLE[57]);
        }
      }
      else
      {
        throw new LocalizableRuntimeException(STRING_TABLE[0], STRING_TABLE[58]);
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
  
  /**
   * The short stack class name has the form module.class and is split at its first dot, so
   * mod.pkg.Cls loads class pkg.Cls from module mod. The class must implement the interface
   * resolved from STRING_TABLE[27], or STRING_TABLE[28] is thrown. The firmware model is the
   * default of compiledFwModel, which is -1. Reflection failures are printed and give null.
   */
  public static String[] readNVNamesFromShortStackImage(BIMacro macro, byte[] shortStack)
  {
    String[] nvNames = null;
    try
    {
      int fwModel = Integer.parseInt(compiledFwModel.getDefaultValue().toString());
      String str = LonSpyderModels.getInstance().getModelInfo(macro.getControllerModel(), fwModel).getShortStack().getClassName();
      int index = str.indexOf(".");
      Class c = Sys.loadClass(str.substring(0, index), str.substring(index + 1, str.length()));
      Class[] intfs = c.getInterfaces();
      boolean flag = false;
      for (int i = 0; i < intfs.length; i++) {
        if (intfs[i] == (cachedClassL == null ? 
          (cachedClassL = resolveClass(STRING_TABLE[27], false)) : cachedClassL))
        {
          flag = true;
          break;
        }
      }
      if (flag)
      {
        IShortStack shortStackImpl = (IShortStack)c.newInstance();
        nvNames = shortStackImpl.getListOfNVNames(shortStack, macro, Integer.parseInt(compiledFwModel.getDefaultValue().toString()));
      }
      else
      {
        throw new LocalizableRuntimeException(STRING_TABLE[0], STRING_TABLE[28]);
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
    return nvNames;
  }
  
  public void cleanUp()
  {
    // Drops the cached logic, resource manager, validator and compiler; they are rebuilt or looked
    // up again on later use.
    this.objApplicationLogic = null;
    this.resourceManager = null;
    this.validator = null;
    this.spyderCompiler = null;
  }
  
  /** The trim action drops the cached logic, resource manager, validator and compiler. */
  public void doTrim()
  {
    cleanUp();
  }
  
  public void initializeLogic(BApplicationLogic objApplicationLogic)
  {
    this.objApplicationLogic = objApplicationLogic;
  }
  
  /**
   * Scans every model. When more than one entry is marked default, the last one visited wins, and
   * the map's iteration order decides which one that is. Returns null when no entry is default.
   */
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
    // A null configuration error from getConfigError means the last download left no error.
    if (getConfigError() == null) {
      rc = true;
    }
    return rc;
  }
  
  public boolean performPreDownloadChecks(String licenseModel)
  {
    // A failing license check is printed and reported as false.
    BDeviceUtil deviceUtil = new BDeviceUtil(this, this.objApplicationLogic);
    boolean isDeviceLicenseValid = false;
    try
    {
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
    // The appUUID text has its dashes removed by deleting positions 8, 12, 16 and 20 in turn; each
    // deletion shifts the later positions, so the usual dashes at 8, 13, 18 and 23 are removed.
    // The result is compared with the 16 bytes read from the device as hex text.
    try
    {
      ping();
      if (isDown()) {
        throw new LocalizableRuntimeException(STRING_TABLE[0], STRING_TABLE[159]);
      }
      String appuuid = getAppUUID();
      BLonComponent nvAppUuId = getNv(BString.make(STRING_TABLE[92]));
      byte[] out = new byte[16];
      for (int i = 0; i < 16; i++) {
        out[i] = ((byte)((BLonFloat)nvAppUuId.get(new StringBuffer(STRING_TABLE[94]).append(i).toString())).getInt());
      }
      // compare against the UUID text with its four dashes removed
      if ((ByteArrayUtil.toHexString(out).compareTo(new StringBuffer(appuuid).deleteCharAt(8).deleteCharAt(12).deleteCharAt(16).deleteCharAt(20).toString()) == 0) && (1 != getAppModifiedFlag()))
      {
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
    // The device must be available by checkDeviceState, or the download stops with the device name
    // followed by STRING_TABLE[173].
    if (!checkDeviceState().getBoolean()) {
      throw new LocalizableRuntimeException(STRING_TABLE[0], new StringBuffer().append(getName()).append(STRING_TABLE[173]).toString());
    }
    new BSpyderDownloadUtility(this).preSpyderDownload();
  }
  
  public void preSpyderUpload()
  {
    // BSpyderUploadUtility does the pre-upload work.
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
    // The controller id is the text of the device's Neuron ID.
    return getDeviceData().getNeuronId().toString();
  }















	/**
	 * In modes with ordinal 0 or 1, analog inputs and constants use the point facets and other
	 * types use the STRING_TABLE[67] network facets. Other modes use the point facets. A unit
	 * facet gives the unit name, translated for analog inputs; without one, the point's unitless
	 * name is returned.
	 */
	public String getUnitDataTypeNameOfPoint(final BInputPoint point,
			final BPiranhaModeEnum piranhaModeEnum)
	{
		String unitName = null;
		final BFacets facets;
		BUnit unit = null;
		if ((piranhaModeEnum.getOrdinal() == 1)
				|| (piranhaModeEnum.getOrdinal() == 0))
		{
			final BXL10NextGenPointType pointType = point.getPointType();
			if (BXL10NextGenPointType.xl10_ai == pointType
					|| BXL10NextGenPointType.xl10_constant == pointType)
			{
				facets = point.getFacets();
			}
			else
			{
				facets = point.getNetworkFacets(STRING_TABLE[67]);
			}
		}
		else
		{
			facets = point.getFacets();
		}

		final BObject bObject = facets.getFacet(STRING_TABLE[66]);
		if (bObject != null)
		{
			unit = (BUnit) bObject;
			unitName = unit.getUnitName();
			if (BXL10NextGenPointType.xl10_ai == point.getPointType())
			{
				unitName = lx.getText(unitName);
			}
		}
		else
		{
			unitName = point.getUnitLessName(piranhaModeEnum);
		}

		return unitName;
	}

	/**
	 * The argument must be a BLonSpyder. The result is false only when the STRING_TABLE[80] field
	 * is missing from the STRING_TABLE[6] object.
	 */
	@Override
	public boolean brandModelExists(final ISpyderLicense iSpyderLicense)
	{
		String modelNameIndex = null;

		BComponent networkObj = null;

		boolean flag = true;

		modelNameIndex = STRING_TABLE[6];
		final String modelNameValue = STRING_TABLE[80];
		networkObj = ((BLonSpyder) iSpyderLicense).getNetworkObj(modelNameIndex);

		try
		{
			final Object modelValue = networkObj.get(modelNameValue);
			if (modelValue == null)
			{
				flag = false;
			}
		}
		catch (final RuntimeException e)
		{
			e.printStackTrace();
		}

		return flag;
	}

	/**
	 * Lists every model whose first firmware entry, taken from the map's key order, has the
	 * hardware id read from STRING_TABLE[59]. A missing id field throws STRING_TABLE[58].
	 */
	@Override
	public List getPossibleModels(final ISpyderDevice iSpyderDevice)
	{
		String modelNameIndex = null;

		final List models = new ArrayList();
		BComponent networkObj = null;

		modelNameIndex = STRING_TABLE[6];
		final String modelNameValue = STRING_TABLE[59];
		networkObj = ((BLonSpyder) iSpyderDevice).getNetworkObj(modelNameIndex);

		try
		{
			final Object modelValue = networkObj.get(modelNameValue);
			if (modelValue == null)
			{
				throw new LocalizableRuntimeException(STRING_TABLE[0], STRING_TABLE[58]);
			}
			final int hwId = ((BLonFloat) modelValue).getInt();

			for (final Iterator iterator = getSpyderModels().getListOfModels()
					.iterator(); iterator.hasNext();)
			{
				final Object key = iterator.next();
				final HashMap map = (HashMap) getSpyderModels().getModels().get(key);
				if (((ModelInfo) map.get(map.keySet().toArray()[0])).getHwId() == hwId)
				{
					models.add(key);
				}
			}

		}
		catch (final NumberFormatException e)
		{
			e.printStackTrace();
		}

		return models;
	}

	public IDeviceFileWriter getDeviceFileWriter()
	{
		return deviceFileWriter;
	}

	public void setDeviceFileWriter(final IDeviceFileWriter deviceFileWriter)
	{
		this.deviceFileWriter = deviceFileWriter;
	}

	public String getGUIDFromController(final BApplVerNew applicationVersion)
	{
		String guid = null;
		try
		{
			// Null comes back when the GUID bytes cannot be read.
			guid = ByteArrayUtil.toHexString(applicationVersion.getGuID().getBytes());
		}
		catch (final Exception e)
		{
			e.printStackTrace();
		}
		return guid;
	}

	@Override
	public String getGUIDFromController(final BNetworkConfig appVersionNew)
	{
		String guid = null;

		try
		{
			// Each of the 16 fields keeps only its low 8 bits, as in readGUIDFromController. Any
			// failure returns null.
			final byte guidByteArray[] = new byte[16];
			for (int cnt = 0; cnt <= 15; cnt++)
			{
				guidByteArray[cnt] = (byte) (((BLonFloat) (appVersionNew
						.get(STRING_TABLE[94] + cnt))).getInt());
			}

			final BLonByteArray lba = BLonByteArray.make(guidByteArray);

			guid = ByteArrayUtil.toHexString(lba.getBytes());

		}
		catch (final Exception e)
		{
		}
		return guid;
	}

	@Override
	public String getGUIDFromController(final String appVersionNew, final boolean downloadApp)
	{
		String guid = null;

		// downloadApp is not used; the GUID comes from the application version config read from
		// the device.
		final BNetworkConfig config = getApplicationVersionDetails(BString.make(appVersionNew));

		guid = getGUIDFromController(config);

		return guid;
	}

	@Override
	public int getRevisionNumberFromController(final String appVersionNew)
	{
		int revision = 0;

		final BNetworkConfig config = getApplicationVersionDetails(BString.make(appVersionNew));

		// Reads the revision from the STRING_TABLE[56] field of the version config.
		revision = ((BLonFloat) config.get(STRING_TABLE[56])).getInt();

		return revision;
	}

	@Override
	public String getAppCatagoryFromAppVersionNew(final BNetworkConfig appVersionInfo)
	{
		String category = null;

		try
		{
			// The category is the STRING_TABLE[184] field as decimal text. A null config gives
			// null, and a read failure is traced and gives null.
			if (appVersionInfo != null)
			{
				category = Integer.toString(((BLonFloat) appVersionInfo.get(STRING_TABLE[184]))
						.getInt());
			}
		}
		catch (final Exception e)
		{
			BUtilityClass.LOG.trace(STRING_TABLE[185] + e.getMessage());
		}

		return category;
	}

	@Override
	public String getAppCatagoryFromAppVersionNew(final String applicationVersion)
	{
		String category = null;

		final BNetworkConfig appVersionInfo = getApplicationVersionDetails(BString
				.make(applicationVersion));
		category = getAppCatagoryFromAppVersionNew(appVersionInfo);

		return category;
	}

	public void unbindNVs()
	{
		try
		{
			// Marks every non-empty network variable entry as unbound; a failure is printed.
			BINetworkVariable[] nvs = getNetworkVariables();
			for (int i = 0; i < nvs.length; i++)
			{
				if (nvs[i] != null)
				{
					nvs[i].setUnbound();
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Load the new application into this device, keeping the controller model.
	 * @param oldApplication
	 * @param newApplication
	 */
	@Override
	public void loadNewModel(final BIApplication oldApplication, final BIApplication newApplication,
			final ObjectSubscriber subscriber)
	{
		// The new logic keeps the old model. When the old NI folder changed or the logic was
		// modified, points and bindings are backed up and the mandatory LNML is imported again.
		// Outside a quick upload the new logic is added with flags 2, subscribed and stamped with
		// the tool version. A changed NI folder in the new logic creates the fixed network objects
		// and sets compile status 3.
		String model = oldApplication.getControllerModel();
		newApplication.setControllerModel(model);

		BApplicationLogic oldApp = (BApplicationLogic) oldApplication;
		if (oldApp.getNIChangeFlag(ILonConstants.NI_FOLDER_STR)
				|| 1 == oldApplication.getModifiedFlag())
		{
			//backup points & links
			backupPoints();
			backupBindings();
			loadMandatoryLnml(model);
		}

		if (!getQuickUploadFlag())
		{
			add(STRING_TABLE[24], (BValue) newApplication, 2, null);
			final BApplicationLogic application = (BApplicationLogic) get(STRING_TABLE[24]);
			if (subscriber != null && application != null)
			{
				subscriber.subscribe(application);
			}

			try
			{
				readToolVersion(model);
			}
			catch (Exception e1)
			{
			}

			BUtilityClass.updateVersionNumber((BComponent) newApplication, getToolVersion());
		}

		BApplicationLogic newApp = (BApplicationLogic) newApplication;
		if (newApp.getNIChangeFlag(BLonNIFolder.TYPE.getTypeName()))
		{
			// create the fixed network objects after the application has been added
			newApplication.getResourceManagerObject().getValidator()
					.createFixedNetworkObjects(newApplication, model);

			newApp.setCompileStatus(3);
		}
	}

	/**
	 * backup user points into a BLonPointDeviceExt
	 */
	private final void backupPoints()
	{
		// Names are captured before removeAll so that the points are re-added under the same
		// names. A new backup replaces any backup not yet restored.
		try
		{
			pointDeviceExt = new BLonPointDeviceExt();
			BLonPointDeviceExt points = getPoints();
			BComponent[] comps = points.getChildComponents();
			String[] compNames = null;
			if (comps.length > 0)
			{
				compNames = new String[comps.length];
			}
			for (int j = 0; j < comps.length; j++)
			{
				compNames[j] = comps[j].getName();
			}

			points.removeAll();

			for (int j = 0; j < comps.length; j++)
			{
				pointDeviceExt.add(compNames[j], comps[j]);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * restore user points from the backup BLonPointDeviceExt
	 */
	private final void restorePoints()
	{
		try
		{
			// Acts only when the backup holds points. The automatically made points are removed
			// first, then the saved points are moved back under their names; the backup is dropped
			// in every case.
			BComponent[] comps = pointDeviceExt.getChildComponents();
			String[] compNames = null;
			if (comps.length > 0)
			{
				//first remove the auto points
				getPoints().removeAll();

				comps = pointDeviceExt.getChildComponents();

				if (comps.length > 0)
				{
					compNames = new String[comps.length];
				}
				for (int j = 0; j < comps.length; j++)
				{
					compNames[j] = comps[j].getName();
				}

				pointDeviceExt.removeAll();

				for (int j = 0; j < comps.length; j++)
				{
					getPoints().add(compNames[j], comps[j]);
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			pointDeviceExt = null;
		}
	}

	/**
	 * restore the network state after a failed upload: the user points saved by backupPoints
	 */
	private final void restoreNetworkState()
	{
		// After a failed upload only the user points are restored; bindings are handled by
		// restoreBindings in handleUploadFailure.
		restorePoints();
	}

	@Override
	public boolean checkForFlagsAndBackupBindings()
	{
		// Takes the binding backup and reports true.
		backupBindings();
		return true;
	}

	/**
	 * backup all the input and output bindings and remove their links
	 */
	public void backupBindings()
	{
		// Does nothing without a station, and does nothing while an earlier backup is still
		// pending. For each input NV, every link is recorded as source ord to a list of source
		// slots and removed. For each output NV, the link on every target is recorded as target
		// ord to a list of target slots and removed from the target. Example: two links from slots
		// a and b of one peer give {ord: [a, b]}.
		try
		{
			if (Sys.getStation() == null)
			{
				return;
			}
			else if (bindingHolder != null && aliasTable != null)
			{
				return;
			}
			BUtilityClass.customLease(this, 1);
			BINetworkVariable[] nvs = getNetworkVariables();
			bindingHolder = new BComponent();
			aliasTable = new HashMap();
			String currentDevice = getName();

			for (int i = 0; i < nvs.length; i++)
			{
				if (nvs[i] != null)
				{
					String currentNVName = nvs[i].getName();
					Slot currentNVSlot = getSlot(currentNVName);

					//backup input bindings
					if (BLonNvDirection.input == nvs[i].getNvConfigData().getDirection())
					{
						BLink[] inputs = getLinks(currentNVSlot);
						BComponent inputChildHolder = new BComponent();
						Map relationMapToDestroy = new HashMap();
						for (int j = 0; j < inputs.length; j++)
						{
							BComponent source = (BComponent) inputs[j].getSourceOrd()
									.resolve(getComponentSpace()).get();
							BOrd sourceOrdOfLink = inputs[j].getSourceOrd();
							String sourceDestSlot = inputs[j].getSourceSlotName();

							Vector relationsForParent = (Vector) relationMapToDestroy
									.get(sourceOrdOfLink.toString());
							if (relationsForParent == null)
							{
								relationsForParent = new Vector();
							}

							relationsForParent.add(sourceDestSlot);
							relationMapToDestroy.put(sourceOrdOfLink.toString(),
									relationsForParent);

							remove(inputs[j].getName());
						}

						bindingHolder.add(currentNVName, inputChildHolder);
						// Entries are keyed by the current device name, so restoreBindings finds
						// them only if the device keeps the same name until then.
						aliasTable.put(currentDevice + ':' + currentNVName, relationMapToDestroy);
					}

					//backup output bindings
					if (BLonNvDirection.output == nvs[i].getNvConfigData().getDirection())
					{
						Knob bindings[] = getKnobs(currentNVSlot);
						BComponent inputChildHolder = new BComponent();
						Map relationMapToDestroy = new HashMap();
						for (int j = 0; j < bindings.length; j++)
						{
							BLink inputLinkFromParent = BUtilityClass.getLinkForKnob(bindings[j],
									this);
							BComponent target = (BComponent) bindings[j].getTargetOrd()
									.resolve(getComponentSpace()).get();
							BOrd targetOrdOfLink = bindings[j].getTargetOrd();
							String targetDestSlot = bindings[j].getTargetSlotName();

							Vector relationsForParent = (Vector) relationMapToDestroy
									.get(targetOrdOfLink.toString());
							if (relationsForParent == null)
							{
								relationsForParent = new Vector();
							}

							relationsForParent.add(targetDestSlot);
							relationMapToDestroy.put(targetOrdOfLink.toString(),
									relationsForParent);

							target.remove(inputLinkFromParent.getName());
						}

						bindingHolder.add(currentNVName, inputChildHolder);
						aliasTable.put(currentDevice + ':' + currentNVName, relationMapToDestroy);
					}
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * restore all the input and output bindings saved by backupBindings
	 */
	public void restoreBindings()
	{
		// Refreshes the link table, then recreates each recorded link. Inputs are linked from the
		// peer slot to this NV and added here; outputs are linked from this NV to the peer slot
		// and added on the peer. Each peer is leased for 500 ms first. An IllegalStateException on
		// activate is ignored and other failures are traced. The finally block drops the backup so
		// the next backupBindings can take a new one.
		try
		{
			if (Sys.getStation() == null)
			{
				return;
			}
			BINetworkVariable[] nvs = getNetworkVariables();
			String currentDevice = getName();
			getLonNetwork().getLonNetmgmt().refreshLinkTable();

			for (int i = 0; i < nvs.length; i++)
			{
				if (nvs[i] != null)
				{
					String currentNVName = nvs[i].getName();
					//restore input bindings
					if (BLonNvDirection.input == nvs[i].getNvConfigData().getDirection())
					{
						Map relationMap = (Map) aliasTable.get(currentDevice + ':'
								+ currentNVName);
						if (relationMap != null && relationMap.size() > 0)
						{
							Iterator keys = relationMap.keySet().iterator();
							Iterator slots = relationMap.values().iterator();
							boolean getNext = true;
							while (getNext)
							{
								String ord = (String) keys.next();
								Vector slotsVector = (Vector) slots.next();
								BComponent c = (BComponent) (BOrd.make(ord))
										.resolve(getComponentSpace()).get();
								BUtilityClass.customLease(c, 0, 500L);
								for (int j = 0; j < slotsVector.size(); j++)
								{
									String slotName = (String) slotsVector.get(j);
									Slot fromSlot = c.getSlot(slotName);
									Slot toSlot = getSlot(currentNVName);

									if (checkLink(c, fromSlot, toSlot, null).isValid())
									{
										BLonLink l = (BLonLink) makeLink(c, fromSlot, toSlot, null);
										try
										{
											add(STRING_TABLE[77], l);
											l.activate();
										}
										catch (IllegalStateException e)
										{
										}
										catch (Exception ee)
										{
											BUtilityClass.LOG.trace(STRING_TABLE[78] + ee.getMessage());
										}
									}
								}
								getNext = keys.hasNext();
							}
						}
					}

					//restore output bindings
					if (BLonNvDirection.output == nvs[i].getNvConfigData().getDirection())
					{
						Map relationMap = (Map) aliasTable.get(currentDevice + ':'
								+ currentNVName);
						if (relationMap != null && relationMap.size() > 0)
						{
							Iterator keys = relationMap.keySet().iterator();
							Iterator slots = relationMap.values().iterator();
							boolean getNext = true;
							while (getNext)
							{
								String ord = (String) (keys.next());
								Vector slotsVector = (Vector) slots.next();
								BComponent c = (BComponent) (BOrd.make(ord))
										.resolve(getComponentSpace()).get();
								BUtilityClass.customLease(c, 0, 500L);
								for (int j = 0; j < slotsVector.size(); j++)
								{
									String slotName = (String) slotsVector.get(j);
									Slot fromSlot = c.getSlot(slotName);
									Slot toSlot = getSlot(currentNVName);
									if (c.checkLink(this, toSlot, fromSlot, null).isValid())
									{
										BLonLink l = (BLonLink) c.makeLink(this, toSlot, fromSlot,
												null);
										try
										{
											c.add(STRING_TABLE[77], l);
											l.activate();
										}
										catch (IllegalStateException e)
										{
										}
										catch (Exception ee)
										{
											BUtilityClass.LOG.trace(STRING_TABLE[79] + ee.getMessage());
										}
									}
								}
								getNext = keys.hasNext();
							}
						}
					}
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (bindingHolder != null)
			{
				bindingHolder.removeAll();
				bindingHolder = null;
			}
			if (aliasTable != null)
			{
				aliasTable.clear();
				aliasTable = null;
			}
		}
	}

	
	

	
	
	
	
    
    
    
    
	
	/**
	 * Uses BSpyderImportParameters so doImportXml skips its in-progress check, which lets this run
	 * during an upload through loadNewModel.
	 */
	private final void loadMandatoryLnml(String appName){
		ModelInfo modelInfo = this.getModelInfo(appName);
		String mandatoryLnmlPath = modelInfo.getMandatoryLnml();
		BImportParameters importParameters = new BSpyderImportParameters();
		BOrd mandatoryLNMLFile = BOrd.make(mandatoryLnmlPath);
		importParameters.setXmlFile(mandatoryLNMLFile);
		this.setXmlFile(importParameters.getXmlFile());
		this.doImportXml(importParameters);
	}
	 
	       
    /**
     * True when the macro's root item sits directly under a BLonSpyder that belongs to a LON
     * network; any failure gives false.
     */
    public static boolean networkExists(BIMacro arg) {
    	try {
    		BComponent rootEntryToSpyderNLG = (BComponent)BUtilityClass.getRootMacroItem(arg);
            if (rootEntryToSpyderNLG == null || rootEntryToSpyderNLG.getParent() == null) {
            	return false;
            }
            BComplex ancestorDevice = rootEntryToSpyderNLG.getParent();
            if(ancestorDevice != null && ancestorDevice instanceof BLonSpyder && ((BLonDevice)ancestorDevice).getLonNetwork() != null){
            	return true;
            }
        } catch (Exception e) {
            return false; 
        }
    	return false;
	}

	/**
	 * The descriptor count is the data length divided by the entry size; for example 600 bytes of
	 * 6-byte entries give 100 descriptors. When the descriptor has no NV name, the names are read
	 * from the short stack image in configFileNumber, capacity times size plus 4 bytes. Alarm id
	 * 255 is skipped. The map is added under STRING_TABLE[32] with flags 4.
	 */
	public void createAlarmMap(ISpyderDatatype dataType, BLonDevice spyder, ModelInfo modelInfo){
		int autoJobFlag = BSetModeToAutoJob.flag;
	    try {
	        boolean useExistingNV = true;
	        String[] nvNamesFromShortStack = null;
	        BIApplication application = null;
	        BComponent alarmList = new BComponent();
	        int lengthOfExistingDataType = -1;
	        application = (BIApplication) spyder.get(STRING_TABLE[24]);
	        final short sizeOfFileS = modelInfo.getFileVariables(STRING_TABLE[31]).getSize();
	        lengthOfExistingDataType = (int)((NvConfigurationDescriptorStore)dataType).getLength();
	        if(new NvConfigurationDescriptor((ISpyderDevice)spyder).getNVName() == null){
	            useExistingNV = false;
	            
	            short capacity = modelInfo.getFileVariables(STRING_TABLE[193]).getCapacity();
	            short sizeOfFileN = modelInfo.getFileVariables(STRING_TABLE[193]).getSize();
	            short startingOffsetOfNV = modelInfo.getFileVariables(STRING_TABLE[193]).getOffset(); 
	            byte[] bs = null;
	            //we need to read only NVName string from short stack image
	            LonFile file = LonFile.createFile(spyder);
	            file.open(configFileNumber, true, true);
	            try {
	                bs = file.read(startingOffsetOfNV, capacity*sizeOfFileN + 4 + 0);
	            } finally {
	                file.close();
	            }
	            //returns the NV names read from the image
	            nvNamesFromShortStack = readNVNamesFromShortStackImage(application, bs);
	        }
                for(int i = 0; i < lengthOfExistingDataType/sizeOfFileS; i++){
                    NvConfigurationDescriptor configurationDescriptor = (NvConfigurationDescriptor)dataType.getDataItem(i);
                    int alarmValue = (int)configurationDescriptor.getAlarmID();
                    if (255 != alarmValue) {
                            String alarmNvName;
							// With BSetModeToAutoJob.flag not 0, the short stack names replace the
							// descriptor names.
							if (useExistingNV) {
								alarmNvName = configurationDescriptor.getNVName().getString();
								if(autoJobFlag != 0){
									alarmNvName = nvNamesFromShortStack[i];
								}
								
							} else {
								alarmNvName = nvNamesFromShortStack[i];
							}
							BStatusNumeric sn = new BStatusNumeric(alarmValue, BStatus.DEFAULT);
							alarmList.add(alarmNvName,sn);
                    }
                }
	        spyder.add(STRING_TABLE[32], alarmList, 4, null);
	    } catch (Exception e) {
	        e.printStackTrace();
	    }
	}

	
	/**
	 * A node with the STRING_TABLE[54] slot starts a BSetModeToAutoJob and returns its slot path.
	 * Otherwise the mode change runs at once and null is returned.
	 */
	public BOrd doSetModeToAuto(BComponent node){
		if(node != null && node.get(STRING_TABLE[54]) != null){
			BSetModeToAutoJob job = new BSetModeToAutoJob(this);
			job.submit(null);
			return job.getSlotPathOrd();
		}else{
			setDevModeToAuto(false);
		}
		
		return null;
	}

	/**
	 * Refuses when the device is unavailable or busy. While the in-progress property is set, a
	 * device in manual mode gets field STRING_TABLE[158] set to 0 and enum STRING_TABLE[157] set
	 * to ordinal 0, followed by a 2-second pause. A notification is raised unless the call came
	 * from the import. The finally block removes the in-progress property.
	 */
	public void setDevModeToAuto(boolean calledFromImportXml) {

		if(!checkDeviceState().getBoolean()){
			throw new LocalizableRuntimeException(STRING_TABLE[0], lx.getText(STRING_TABLE[153]));
		}
		
		try{
			BUtilityClass.isDownloadOrUploadInProgress(this);
		}catch(Exception e){
			throw new LocalizableRuntimeException(STRING_TABLE[0], e.getMessage());
		}
		
		try{

			BUtilityClass.addDownloadUploadProperty(this, lx.getText(STRING_TABLE[155]));
			
			if(isDeviceInManualMode(true)){
				
			BNetworkVariable node = (BNetworkVariable)getNv(BString.make(STRING_TABLE[154]));
			if(node != null){
				node.set(STRING_TABLE[158], BLonFloat.make(0.0F));
				BLonEnum d = (BLonEnum)node.get(STRING_TABLE[157]);
				
				node.set(STRING_TABLE[157], d.makeFromOrdinal(0));
				setNv(node);
				try {
					Thread.sleep(2000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

			}
			if(!calledFromImportXml){
				BHoneywellNotification notification = new BHoneywellNotification();
				notification.setDetails(new BLabel(lx.getText(STRING_TABLE[156])));
				notification.setNotificationType(0);
				notification.raise(null);
			}
		}finally{
			BUtilityClass.removeDownloadUploadProperty(this);
		}
	}

	/**
	 * A failure to read the STRING_TABLE[62] object counts as manual mode. Only a field
	 * STRING_TABLE[61] that parses as false gives false; the argument is not used.
	 */
	public boolean isDeviceInManualMode(boolean calledFromImportXml){
		BNetworkVariable node = null;
		try{
			node = (BNetworkVariable)getNetworkObj(STRING_TABLE[62]);
		}catch(Exception e){
			return true;
		}
		
		if(node != null){
			BUtilityClass.customLease(node, 1);
			if(node.get(STRING_TABLE[61]) != null && BBoolean.FALSE == BBoolean.make(node.get(STRING_TABLE[61]).toString())){
				return false; 
			}
		}
		return true;
	}

	/**
	 * Requires a downloaded device. The index and SNVT come from the fixed NV XML of the model
	 * read from the device. An existing child is replaced only when both its index and its SNVT
	 * differ. The NV is polled, force-read, and a copy is returned.
	 */
	public BNetworkVariable doGetTime() {
		isDownloaded();
		
		final String nvNameWithCategory = STRING_TABLE[142];
		String xmlFileName0 = getModelInfo(readControllerModelFromDevice()).getFixedNvXMLName();
		BFixedNvGenerator xmlHandler = new BFixedNvGenerator(null, xmlFileName0);
		int index = xmlHandler.getNvIndex(nvNameWithCategory);
		int snvt = xmlHandler.getNvSnvtType(nvNameWithCategory);
		BNetworkVariable node = null;
		if(get(nvNameWithCategory) != null){
			node = (BNetworkVariable)get(nvNameWithCategory);
				if(node.getNvProps().getNvIndex() != index &&
						node.getNvProps().getSnvtType() !=snvt){
							node = createNetworkVariable(index, BLonNvDirection.output, snvt);
				}
		}else{
			node = createNetworkVariable(index, BLonNvDirection.output, snvt);
		} 
		
		node.getNvProps().setPollEnable(true);
		
		node.doForceRead();
		
		BNetworkVariable nvCopy = (BNetworkVariable) node.newCopy();
		// a temporary NV is removed again once read
		if(get(nvNameWithCategory) == null){
			remove(node);
		}
		
		return nvCopy;
	}
	
	/**
	 * Same lookup as doGetTime but with an input NV. Year, month of year, day, hour, minute and
	 * second are written into their named fields and force-written. A temporary NV is removed
	 * afterwards.
	 */
	public void doSetTime(BAbsTime currentTime) {
		isDownloaded();
		
		final String nvNameWithCategory = STRING_TABLE[44];
		String xmlFileName0 = getModelInfo(readControllerModelFromDevice()).getFixedNvXMLName();
		BFixedNvGenerator xmlHandler = new BFixedNvGenerator(null, xmlFileName0);
		int index = xmlHandler.getNvIndex(nvNameWithCategory);
		int snvt = xmlHandler.getNvSnvtType(nvNameWithCategory);
		
		BNetworkVariable node = null;
		if(get(nvNameWithCategory) != null){
			node = (BNetworkVariable)get(nvNameWithCategory);
				if(node.getNvProps().getNvIndex() != index &&
					node.getNvProps().getSnvtType() !=snvt){
						node = createNetworkVariable(index, BLonNvDirection.input, snvt);
				}
		}else{
			node = createNetworkVariable(index, BLonNvDirection.input, snvt);
		} 
		
		node.getNvProps().setPolled(true);
		
		node.set(STRING_TABLE[43], BLonFloat.make(currentTime.getYear()));
		node.set(STRING_TABLE[41], BLonFloat.make(currentTime.getMonth().getMonthOfYear()));
		node.set(STRING_TABLE[42], BLonFloat.make(currentTime.getDay()));
		node.set(STRING_TABLE[38], BLonFloat.make(currentTime.getHour()));
		node.set(STRING_TABLE[40], BLonFloat.make(currentTime.getMinute()));
		node.set(STRING_TABLE[39], BLonFloat.make(currentTime.getSecond()));
		
		node.doForceWrite();
		
		if(get(nvNameWithCategory) == null){
			remove(node);
		}
		
	}
	

	// the device counts as downloaded once one of its 16 address table entries is set
	public void doIsDownloaded()throws LocalizableRuntimeException {
		// Force-reads the STRING_TABLE[92] config; a failure gives STRING_TABLE[91]. The device
		// counts as downloaded when any of the 16 fields STRING_TABLE[94]0 to 15 is neither 0 nor
		// 255. For example, all zero except field 3 at 17 passes. The scan stops at the first hit
		// unless BSetModeToAutoJob.flag is not 0.
		int autoJobFlag = BSetModeToAutoJob.flag;
		
		BNetworkConfig c0 = (BNetworkConfig)get(STRING_TABLE[92]);// get network configuration propertie of device
		try{
			c0.doForceRead();
		}catch(BajaRuntimeException e){
			throw new LocalizableRuntimeException(STRING_TABLE[0], STRING_TABLE[91]);
		}
		
		boolean validRef = false;
		
		String nvNameWithCategory = null;
		BLonFloat nvValue = null;
		
		for(int i = 0; i < 16; i++){
			nvNameWithCategory = new StringBuffer(STRING_TABLE[94]).append(i).toString();
			nvValue = (BLonFloat)c0.get(nvNameWithCategory);
			if(nvValue.getInt() != 0 && nvValue.getInt() != 255){
				validRef |= true;
				if(autoJobFlag == 0){
					break;
				}
			}
		}
		
		if(!validRef){
			throw new LocalizableRuntimeException(STRING_TABLE[0], STRING_TABLE[93]);
		}

	}

	/**
	 * Builds an acknowledged NV with priority configuration and polling off, whose data comes from
	 * SnvtUtil for the SNVT. It is added under the BNetworkVariable type name.
	 */
	private final BNetworkVariable createNetworkVariable(int index, BLonNvDirection direction, int snvt){
	
		BNetworkVariable node = null;
		node = new BNetworkVariable();
		node.setNvIndex(index);
		
		BNvConfigData data = new BNvConfigData();
		data.setDirection(direction);
		data.setServiceType(BLonServiceType.acked);
		
		node.setNvConfigData(data);
		
		BLonData ld = SnvtUtil.getLonData(snvt);
		
		BNvProps props = new BNvProps();
		props.setNvIndex(index);
		props.setSnvtType(snvt);
		props.setPollEnable(false);
		props.setPriorityConf(true);
		node.setNvProps(props);
		node.setData(ld);
		
		add(BNetworkVariable.TYPE.getTypeName(), node);
		
		return node;
	}
	
	public String[] getFeatureToCheck() { return new String[]{SPYDER}; }
	
	/**
	 * Both online-instance hooks return null for LON devices.
	 */
	public BBoolean confirmOnlineDeviceIsSpyder(BInteger instanceNo){
		return null;
	}
	
	public BInteger getOnlineDeviceInstanceNumber(){
		return null;
	}

	public void setDeviceTemplate(int verticalNumber, int features) {
		try {
			// Only vertical 2 with bit value 2 set in features installs the template. For example,
			// features 3 installs (3 & 2 = 2), while features 1 removes both slots.
			if (verticalNumber == 2 && (features & 2) != 0){
				
				BComponent sprinkler;
				// The STRING_TABLE[96] module type STRING_TABLE[196] goes into STRING_TABLE[195]
				// and the template into STRING_TABLE[194], both with flags 7. A module or type
				// error is thrown before either slot changes.
				BTypeSpec spec = BTypeSpec.make(STRING_TABLE[96],STRING_TABLE[196]);
				sprinkler = (BComponent)spec.getInstance();
				BLonSpyderVAVSingleDuctTemplate template = new BLonSpyderVAVSingleDuctTemplate();
				if(get(STRING_TABLE[195]) == null){
				add(STRING_TABLE[195], sprinkler, 7);
				}else{
					set(STRING_TABLE[195], sprinkler);
				}
				
				if(get(STRING_TABLE[194]) == null){
					add(STRING_TABLE[194], template, 7);
				}else{
					set(STRING_TABLE[194], template);
				}
			}else{
				if(get(STRING_TABLE[195]) != null){
					remove(STRING_TABLE[195]);
				}
				if(get(STRING_TABLE[194]) != null){
					remove(STRING_TABLE[194]);
				}
			}
		} catch (ModuleException e) {
		} catch (TypeException e) {
		}
	}

	public void checkAndSetDeviceStatus() {
		try {
			// Statuses 4 and 3 are kept. A device with no links and no knobs gets 1. The first
			// unbound LON link into one of its NVs, or the first unbound link reached through a
			// knob, gives 2. Otherwise the status ends at 1. Example: one bound link and one
			// unbound knob link give 1 and then 2.
			if (getDeviceStatus() != 4 && getDeviceStatus() != 3) {
				boolean unboundFound = false;
				BLink[] links = getLinks();
				Knob[] knobs = getKnobs();
				if (links.length == 0 && knobs.length == 0) {
					setDeviceStatus(1);
					return;
				}
				
				for (int i = 0; i < links.length; i++) {
					if (links[i] instanceof BLonLink) {
						BNetworkVariable variable = (BNetworkVariable)get(links[i].getTargetSlotName());
						if (variable != null) {
							if (!((BLonLink)links[i]).isBound(variable)) {
								setDeviceStatus(2);
								unboundFound = true;
								break;
							}
							setDeviceStatus(1);
						} else {
							setDeviceStatus(1);
						}
					}
				}
				
				if (!unboundFound) {
					for (int j = 0; j < knobs.length; j++) {
						BLonLink linkForKnob = getLinkForKnob(knobs[j]);
						if (linkForKnob != null) {
							BNetworkVariable variable = (BNetworkVariable)get(linkForKnob.getSourceSlotName());
							if (variable != null) {
								if (!linkForKnob.isBound(variable)) {
									setDeviceStatus(2);
									return;
								}
								setDeviceStatus(1);
							} else {
								setDeviceStatus(1);
							}
						}
					}
				}
			}
		} catch (RuntimeException e) {
		}
	}

	/**
	 * A new LON link, the type named by STRING_TABLE[84], into one of this device's NVs moves this
	 * device and a BLonSpyder source to status 2 when the link is unbound. A bound link gives 1,
	 * but only on a device whose status is not 4, 3 or 2.
	 */
	public void added(Property property, Context context) {
		super.added(property, context);
		try {
			if (property.getType().getTypeName().compareToIgnoreCase(STRING_TABLE[84]) == 0) {
				BLonLink link = (BLonLink)get(property);
				if (link != null) {
					BNetworkVariable variable = (BNetworkVariable)get(link.getTargetSlotName());
					if (variable != null) {
						if (!link.isBound(variable)) {
							if (getDeviceStatus() != 4 && getDeviceStatus() != 3) {
								setDeviceStatus(2);
							}
							BComponent source = (BComponent)link.getSourceOrd().resolve(getComponentSpace()).get();
							if (source instanceof BLonSpyder
									&& ((BLonSpyder)source).getDeviceStatus() != 4
									&& ((BLonSpyder)source).getDeviceStatus() != 3) {
								((BLonSpyder)source).setDeviceStatus(2);
							}
							return;
						}
						if (getDeviceStatus() != 4 && getDeviceStatus() != 3 && getDeviceStatus() != 2) {
							setDeviceStatus(1);
						}
						BComponent source = (BComponent)link.getSourceOrd().resolve(getComponentSpace()).get();
						if (source instanceof BLonSpyder
								&& ((BLonSpyder)source).getDeviceStatus() != 4
								&& ((BLonSpyder)source).getDeviceStatus() != 3
								&& ((BLonSpyder)source).getDeviceStatus() != 2) {
							((BLonSpyder)source).setDeviceStatus(1);
						}
					}
				}
			}
		} catch (RuntimeException e) {
		}
	}

	/**
	 * Removing a bound LON link sets this device and a BLonSpyder source to 2 without the 4 or 3
	 * guard. Removing an unbound one recomputes both with checkAndSetDeviceStatus.
	 */
	public void removed(Property property, BValue value, Context context) {
		super.removed(property, value, context);
		try {
			if (value != null && value.getType().getTypeName().equalsIgnoreCase(STRING_TABLE[84])) {
				BLonLink link = (BLonLink)value;
				String targetSlotName = link.getTargetSlotName();
				if (targetSlotName != null) {
					BNetworkVariable variable = (BNetworkVariable)get(targetSlotName);
					if (variable != null) {
						if (link.isBound(variable)) {
							setDeviceStatus(2);
							BComponent source = (BComponent)link.getSourceOrd().resolve(getComponentSpace()).get();
							if (source instanceof BLonSpyder) {
								((BLonSpyder)source).setDeviceStatus(2);
							}
							return;
						}
						checkAndSetDeviceStatus();
						BComponent source = (BComponent)link.getSourceOrd().resolve(getComponentSpace()).get();
						if (source instanceof BLonSpyder) {
							((BLonSpyder)source).checkAndSetDeviceStatus();
						}
					}
				}
			}
		} catch (RuntimeException e) {
		}
	}

	/**
	 * Loads the target device's slots, leases it, and returns its LON link that comes from the
	 * knob's source slot, compared without case. Any other outcome, including a runtime error,
	 * gives null.
	 */
	public BLonLink getLinkForKnob(Knob knob) {
		BLonLink link = null;
		try {
			BLonDevice device = (BLonDevice)knob.getTargetOrd().resolve(getComponentSpace()).get();
			String targetSlotName = knob.getTargetSlotName();
			String sourceSlotName = knob.getSourceSlotName();
			if (device != null && targetSlotName != null) {
				device.loadSlots();
				Slot slot = device.getSlot(targetSlotName);
				if (slot != null) {
					device.lease(0);
					BLink[] links = device.getLinks(slot);
					if (links != null) {
						// the knob's link on the target device that comes from the knob's source slot
						for (int i = 0; i < links.length; i++) {
							if (links[i] instanceof BLonLink
									&& links[i].getSourceSlotName().equalsIgnoreCase(sourceSlotName)) {
								return (BLonLink)links[i];
							}
						}
					}
				}
			}
			return link;
		} catch (RuntimeException e) {
			return null;
		}
	}





	
    

    
    
    

 			
 		 
 	


	 	public void changed ( Property property, Context context  )
	 	  {
	 		
		try
		{		    		 
   // A failure in the base change handler is swallowed so that the Neuron ID tracking below still
   // runs.
   super.changed(property , context);
		}
		catch(Exception e)
		{
		}
		// The block runs only when an earlier change event raised the Neuron ID flag, the changed
		// property is STRING_TABLE[147] and the device is not down. The flag is cleared first, so one
		// raised flag is handled at most once.
		if(getNeuronIdChanged() && property.getName().equals(STRING_TABLE[147])&&!isDown())
    	{ setNeuronIdChanged(false);
    	// Status 3 from computeDeviceStatus means commissioned: the device gets 1 and is then
    	// checked for unbound links, unless BSetModeToAutoJob.flag is not 0, which sets 4 and
    	// compile status 4. Any other result sets 4 and compile status 4.
    	int commStatus = this.isCommissioned().getInt();
    	if(commStatus == 3)//IS COMMISSIONED
        {
        	setDeviceStatus(1);
          	checkAndSetDeviceStatus();
          	if(BSetModeToAutoJob.flag!=0)
          	{
        		setDeviceStatus(4);
        		setCompileStatusFlag(4);
          	}
        }
    	else//IS DECOMMISSIONED
        {
			setDeviceStatus(4);
	    	setCompileStatusFlag(4);
        }
	}
	 	try
		{
	 	// strNeuronIDForDeviceStatus is null until started records it, and while it is null or
	 	// equal to the current ID nothing happens. A new ID is recorded, and for a named, unloaded
	 	// device the flag is raised.
	 	if(strNeuronIDForDeviceStatus ==null || strNeuronIDForDeviceStatus.equalsIgnoreCase(this.getDeviceData().getNeuronId().toString()))
			return;	
	 	else
	 	{
	 		strNeuronIDForDeviceStatus = this.getDeviceData().getNeuronId().toString();
	 		if(getName()!=null) //if getName is null then device being pasted
	 		{
	 		// The flag is only raised while unloaded. The block above consumes it on a later
	 		// change of STRING_TABLE[147].
	 		if(!isLoaded())
	 			setNeuronIdChanged(true);

	 		}
	 	}
	 	}
	 	catch(RuntimeException e)
	 	{
	 	}
	}
	 	
	public void resetDeviceAddressForLibrary()
	{
		// Clears the address to the default Neuron ID, which started and changed treat as status
		// 4.
		getDeviceData().setNeuronId(BNeuronId.DEFAULT);
	}
	 			
	 	public void removeObsoleteLinksForLibrary() {
		}

	 	public void pingDevice() {
			ping();
		}

		public void enableDisablePolling(boolean makeEnable) {
			// Enables or disables the whole device through the base setEnabled; network-variable
			// polling is handled by doEnablePolling.
			setEnabled(makeEnable);
		}
		
		public void setEnabled(boolean makeEnable) {
			super.setEnabled(makeEnable);
	}

	public int getMaxDeviceNameLength()
		{
			// The same 18-character limit that started uses when it makes the name unique.
			return 18;
	    }  

	public boolean validateScheduleObject() {

		return false;
	}
	 
	public Lexicon getDeviceLexicon(){
		return BLonSpyder.deviceLexicon;
	}
	public ModelInfo getModelInfo(){
		// Every model lookup goes through BDeviceUtil against the LonSpyderModels singleton; the
		// no-argument form uses getControllerModel.
		return getModelInfo(getControllerModel());
	}
	public ModelInfo getModelInfo(String model){
		return new BDeviceUtil(this,objApplicationLogic).getModelInfo(model, getSpyderModels().getModels());
	}

	public ModelInfo getModelInfo(String model,int rev){
		return new BDeviceUtil(this,objApplicationLogic).getModelInfo(model, getSpyderModels().getModels(),rev);
	}
	public ModelInfo getModelInfoByDispName(String dispName){
		return LonSpyderModels.getInstance().getModelInfoByDispName(dispName);
	}
	public SpyderModels getSpyderModels(){
		return LonSpyderModels.getInstance();
	}
	public void restore(){
		// Restorer failures are traced and do not reach the caller.
		try{
			BLonDeviceRestorer restorer=new BLonDeviceRestorer();
			restorer.restore(this);
			restorer=null;
		}
		catch(Exception e){
			BUtilityClass.LOG.trace(STRING_TABLE[29], e);
		}
	}
	public void setProgramId(){
		// Works on a copy of the program id, so the old value is replaced in one set. Only the
		// last byte changes, to the hex program id of the model's short stack; for example 3A
		// gives 0x3A.
		String programId=getModelInfo().getShortStack().getProgramID();
		byte[] programIdBuf=getDeviceData().getProgramId().getByteArray();
		byte[] programIdTBuf=new byte[programIdBuf.length];
		System.arraycopy(programIdBuf, 0, programIdTBuf,0,programIdBuf.length);
		programIdTBuf[programIdTBuf.length-1]=(byte)Integer.parseInt(programId,16);
		getDeviceData().setProgramId(BProgramId.make(programIdTBuf));
	}
	public void syncDeviceDetails(ISpyderDevice sourceSpyder,
			BApplicationLogic appLogic) {
		// The logic is synced first, then syncProgramId writes the program id bytes into the NI
		// folder's device class.
		appLogic.syncDeviceDetails(sourceSpyder,appLogic);
		syncProgramId();
	}
	public BLonComponent doForceReadNv(BString key)
	throws Exception
	{
	 // Unlike doGetNv, this force-reads and returns the child itself, not a copy.
	 BLonComponent nvObject = (BLonComponent)this.get(key.getString());
	 nvObject.doForceRead(); 
	 return nvObject;
	}

	public BOrd doLearnLogic()
	{
		BLearnLogicJob job = new BLearnLogicJob();
		job.setDevice(this);
		job.submit(null);
		return job.getSlotPathOrd();
	}
	
	 public BOrd doSyncFromFieldDeviceToWiresheet()
	  { BSpyderUploadUtility utility = new BSpyderUploadUtility(this);

	      return utility.doSyncFromFieldDeviceToWiresheet();
	  }

	   public BOrd doSyncFromDatabaseDeviceToWiresheet()
	   {
	       BSpyderUploadUtility utility = new BSpyderUploadUtility(this);

	       return utility.doSyncFromDatabaseDeviceToWiresheet();
	   } 
	
	 public void handleBindingsDuringUpload()
	     {
	       // Bindings are saved, network objects rebuilt, every NV marked unbound, and the saved
	       // bindings then linked again.
	       backupBindings();
	       generateNetworkObject();
	       unbindNVs();
	       restoreBindings();
	      }
	 
	 public void setLnmlFile(String strXmlFile)
	 {
		 // Sets the xmlFile property only; no import runs here.
		 BImportParameters  param2 = new BImportParameters();
		 param2.setXmlFile(BOrd.make(strXmlFile));
		 setXmlFile(param2.getXmlFile());
	 }
	public BOrd doLoadControlProgram(){
          // The load and unload both hold syncLock, which getDeviceLoadLock hands out, so other
          // code can wait on the same lock.
          BOrd job;
		synchronized (syncLock) {
			job = BDeviceModeActions.loadControlProgram(this, true);
		}
		return job;
	}
	
	public void doUnloadControlProgram(BBoolean unloadFromNiagara) {
          synchronized (syncLock) {
        	 // The data manager is dropped inside the lock so the next use builds one for the new
        	 // logic.
        	 new BDeviceModeActions().unloadControlProgram(this,unloadFromNiagara.getBoolean());
        	 objSpyderDataManager=null;
        }
	 }
	 public BBoolean doCheckIfItsJace()
	   {
		   return BBoolean.make(BDeviceUtil.isJacePlatform());
	   }
	 
	 /**
     * Pings the device and reports whether it is neither down, disabled nor faulted.
     */
    public BBoolean doIsDeviceOk()
    {
        // The device is OK only when, after the ping, it is not down, disabled, fatally faulted or
        // faulted.
        doPing();
        BStatus status = getStatus();
        boolean flag = status.isDown() || status.isDisabled() || this.isFatalFault() || this.isFault();
        if(flag)
            return (BBoolean.FALSE);
        else
            return (BBoolean.TRUE);
    }

	public BINavNode[] getNavChildren()
    {
        // While the device is not loaded, not in the palette and not in engineering mode, the
        // logic child is hidden. The new array is one shorter than the original, which fits
        // exactly one logic node.
        BINavNode arrBNodes[] = super.getNavChildren();
        
        // Hide the application logic while the device is not loaded
        if((isLoaded() == false && !BUtilityClass.isPaletteComponentSpace(this) && !SpyderRegistry.isDeviceInEnggMode(this)) && get(STRING_TABLE[24]) != null)
        {
        	BINavNode[] arrFnDefs = new BINavNode[arrBNodes.length-1];
        	int temp = 0;
        	for(int i =0;arrBNodes != null && i <arrBNodes.length;i++)
        	{
        		if(!(arrBNodes[i] instanceof BApplicationLogic))
        		{

        			arrFnDefs[temp] = arrBNodes[i];
        			temp++;

                }
           }
        	  
         	   return arrFnDefs;
        	
        }
        else
        	return arrBNodes;
        
    }
      /**
       * A new validate utility is made per call rather than the cached one.
       */
      public BOrd doValidate(BSpyderValidationParameters param){
     	BSpyderValidateUtility validateUtility=new BSpyderValidateUtility(this);
    	return validateUtility.doValidate(this,param);
     }
      public void doCancelValidate(BOrd ord){
    	  // The ord must resolve, relative to this device, to the job that doValidate started.
    	  BValidationJob job=(BValidationJob)ord.get(this);
    	  job.cancel();
     }
      public BSpyderValidateUtility getSpyderValidateUtility(){
    	if(validateUtility == null)
    	validateUtility=new BSpyderValidateUtility(this);
		return validateUtility;
		}
		public BSpyderCompileUtility getSpyderCompileUtility(){
			if(compileUtility == null)	
			compileUtility=new BSpyderCompileUtility(this);
			return compileUtility;
		}
	
      public String readGUIDFromController() {
  		BLonComponent objLonVarToReadGUIDFrom=getNv( BString.make( STRING_TABLE[92] ) );
  		// Reads 16 elements, STRING_TABLE[94] plus index 0 to 15. Each is cast to a byte keeping its
  		// low 8 bits, so 255 becomes 0xFF and 256 becomes 0x00. The result is 32 hex characters.
  		byte[] arrGUIDByte = new byte[ 16 ];
  		int i = 0;
  		for ( ; i < 16; i++ )
  		{
  		    BLonFloat flByte = ( BLonFloat ) objLonVarToReadGUIDFrom.get( STRING_TABLE[94] + i );
  		    arrGUIDByte[ i ] = ( byte ) ( flByte.getInt() );
  		}
  		return ByteArrayUtil.toHexString(arrGUIDByte);
  	}

      /**
       * When the version is at or below the threshold and the STRING_TABLE[152] slot exists, the
       * slot is removed and STRING_TABLE[150] is thrown. Unparsable versions are only traced.
       * Example: 4.18.3 against 4.18 is at the threshold, so it throws; 4.19 passes.
       */
      public void validateFirmware( String firmware )
  	{
  	    int flag = 1;
  	    try
  	    {
  	        // compare the major.minor part of the firmware version
  	        if ( isVersionAtOrBelow( firmware, FIRMWARE_FOR_UICALOFFSET_VALIDATION ) )
  	        {
  	            if ( this.get( STRING_TABLE[152] ) != null )
  	            {
  	                flag = flag & 0;
  	                this.remove( STRING_TABLE[152] );
  	            }
  	        }
  	    }
  	    catch ( NumberFormatException numberformatexception )
  	    {
  	        BUtilityClass.LOG.trace( STRING_TABLE[151], numberformatexception );
  	    }
  	        if ( flag == 0 )
  	        {
  	            throw new LocalizableRuntimeException( TYPE.getModule().getModuleName(), BUtilityClass.lx.getText( STRING_TABLE[150] ) );
  	        }
  	}
	
	// Compares major then minor as integers against the threshold's major.minor parts
	private static boolean isVersionAtOrBelow( String version, double threshold )
	{
		// The threshold is turned into text with String.valueOf, so a threshold of 4.10 prints as
		// 4.1 and compares with minor 1. A version with no minor part counts as minor 0.
		String[] fw = TextUtil.split( version, '.' );
		String[] th = TextUtil.split( String.valueOf( threshold ), '.' );
		int fwMajor = Integer.parseInt( fw[0] );
		int thMajor = Integer.parseInt( th[0] );
		if ( fwMajor != thMajor )
			return fwMajor < thMajor;
		int fwMinor = fw.length > 1 ? Integer.parseInt( fw[1] ) : 0;
		int thMinor = th.length > 1 ? Integer.parseInt( th[1] ) : 0;
		return fwMinor <= thMinor;
	}

	// Cleans up the device mode through the common view toolbar
	public int modeCleanup()
    {
		// The toolbar from the constructor cleans up into engineering mode and returns its cancel
		// flag.
		boolean isSetBackgound = true;
		int cancelflag = getCommonViewToolBarObject().modeCleanUp(isSetBackgound, BPiranhaModeEnum.EngineeringMode);
		return cancelflag;
    }
	
	public BString doGetDownloadStatus()
    {
	    // BSpyderDownloadUtility reports the status text.
	    BSpyderDownloadUtility objSpyderUtility = new BSpyderDownloadUtility(this);
        String downloadStatus = objSpyderUtility.getDownloadStatus();
        return BString.make(downloadStatus);
    }
	/**
	 * Returns the name of the station.
	 * @return station Name
	 */
	public BString doGetStationName() {
      	  // Requires a running station; Sys.getStation supplies the name.
      	  return BString.make(Sys.getStation().getStationName());
	}
	
	public void restoreClearBindingFlag(boolean restored) {
	}

	public BComponent getNetworkComponent() {

		// Walks up the parents until it finds the LON network component that holds this device.
		BComponent Parent = this;
		while(true)
		{
			Parent = (BComponent) Parent.getParent();
			if(Parent instanceof BLonNetwork)
			{

				return (Parent);
			}
		}
	}

	public void copyFromSpyder(ISpyderDevice Spyder) {
		this.copyFrom((BLonSpyder)Spyder);
		
	}

	public ISpyderDevice backUpSpyder() {
		// The constructor runs for the new object, building a fresh logic and toolbar, before
		// copyFrom fills it from this device.
		BLonSpyder backupSpyderObject=new BLonSpyder();
		backupSpyderObject.copyFrom(this);
     	return backupSpyderObject;
	}

	public int getTimeForUnconfiguredScheduleEvent() {
		return BLonSpyderCompilation.TIME_FOR_UNCONFIG_SCHEDULE_EVENT;
	}

	public Object getDeviceLoadLock() {
		return syncLock;
	}

	public void checkAndAddRetryDownloadProp(Exception x) {
		// Only a LonException adds the retry property; other exceptions leave it unchanged.
		if(x instanceof LonException){
			BSpyderDownloadUtility.addRetryDownloadProp(this);
		}
	}

	public void removeRetryDownloadProp() {
		BSpyderDownloadUtility.removeRetryDownloadProp(this);
		
	}

	public void doInitializeResource() {
		BDeviceUtil.doInitializeResource(this, null, null);
	}

	public void doReadRevNumberFromControllerAndSetInDevice()
	{
		// Only relay models read the revision, from the STRING_TABLE[12] field of the
		// STRING_TABLE[6] variable after a force read. Other models keep their stored revision.
		int revision = 0;
		/*
		 * For relay models the revision number is taken from the
		 * firmware model code read from the controller.
		 */
		if (BUtilityClass.isSpyderRelayModel(getControllerModel()))
		{
			BUtilityClass.LOG.trace(STRING_TABLE[71] + this.getRevisionNumber());

			BNetworkVariable objLonVarToReadRevisionFrom=(BNetworkVariable)this
			.get( STRING_TABLE[6] );
			objLonVarToReadRevisionFrom.doForceRead();
			revision=((BLonFloat)objLonVarToReadRevisionFrom
					.get( STRING_TABLE[12] )).getInt();

			BUtilityClass.LOG.trace(STRING_TABLE[72] +revision);

			this.setRevisionNumber( revision );
		}
	}
	public int getFwModelReadFromDevice()
	{
		return fwModelReadFromDevice;
	}
	public void setFwModelReadFromDevice(int fwModel)
	{
		fwModelReadFromDevice= fwModel;
	}
	
	public void updateNSValueFromExternalTool(BInputPoint srcInputPoint, float iPValueToWrite) throws Exception
    {
		// Both external-tool updates build a BDeviceUtil with no logic and hand the work to it.
		BDeviceUtil objSpyderUpdateUtility = new BDeviceUtil(this,null);
		objSpyderUpdateUtility.updateNSValueFromExternalTool(srcInputPoint, iPValueToWrite);
   	}
	public void updateContantValueFromExternalTool(BInputPoint constant,float iPValueToWrite) throws Exception
    {
		BDeviceUtil objSpyderUpdateUtility = new BDeviceUtil(this,null);
		objSpyderUpdateUtility.updateContantValueFromExternalTool(constant, iPValueToWrite);
   	}
	public String getJobRunnigStatus()
	{
	    return this.getSErrorStatus();
	}
	public void restoreGeneratedObjReferences() {
	}
	public short getConfigFileNumber() {
	// These getters return the numbers chosen by assignRelayIndices; the proxy file number is
	// configFileNumber2.
	return configFileNumber;
	}

	public short getParamFileNumber() {
	return fileNumber;
	}

	public short getProxyFileNumber() {
	return configFileNumber2;
	}
	public short getFileOffsetFileNumber()
	{
	return fileOffsetFileNumber;
	}

	public String getOldDefaultModel() {
		// The old default model is STRING_TABLE[48], one of the three models treated separately in
		// the alias, programmability, brand and upload checks.
		return STRING_TABLE[48];
	}

	public short getZioWriteOnlyFlag() {
		return 0;
	}

	public boolean isFixedNetworkObjectEditable() {
  		return false;
	}

	public Map getListOfFixedNetworkObjects(Map fixedNetworkObjectsMap_) {
		// The fixed NVs of the model's XML are stored under STRING_TABLE[180] when there are any,
		// and the caller's map is returned either way.
		String strFixedNVXMLName = getModelInfo().getFixedNvXMLName();
		BFixedNvGenerator objFixedNvGenerator = new BFixedNvGenerator(null,strFixedNVXMLName);//get corresponding XML file which contains Fixed NVs data
		//Get list of fixed NV objects
		Map lstFixedNetworkObjects = objFixedNvGenerator.getListOfFixedNV();

		if (lstFixedNetworkObjects != null) // if any FixedNVs are there, we add
											// it to the map
			fixedNetworkObjectsMap_.put(STRING_TABLE[180], lstFixedNetworkObjects);
		return fixedNetworkObjectsMap_;
	}

	public void doAcquireTempSubscription(BApplicationLogic appLogic)
  	{
  		// The subscriber is created once and reused until doReleaseTempSubscription drops it.
  		if(subscriber==null)
  		{
  			subscriber = new ObjectSubscriber();
  		}
  		subscriber.subscribe(appLogic);
  	}

	public void doReleaseTempSubscription()
  	{
  		// Unsubscribes everything and drops the subscriber, so the next acquire starts with a new
  		// one.
  		if(subscriber!=null)
  		{
  			subscriber.unsubscribeAll();
  			subscriber = null;
  		}
  	}

	public boolean isSylkIoExtensionModified() {
		return this.getSylkIoExtensionModified();
	}
	public boolean stopDownloadOnValidationError()
 	{
 		return true;
 	}

	public void writeDeviceInstance() {
	}

    /**
	 * Loads a class by name; when array is false the component type is returned.
	 */
    static  Class resolveClass( String name, boolean array ) { try { Class t = Class.forName( name ); return array ? t : t.getComponentType(); } catch( ClassNotFoundException e ) { String msg = e.getMessage(); throw new NoClassDefFoundError( msg ); } }


    /** 
	 * Initializes fields
	 */
    private final void initFields() { subscriber=null;fwModelReadFromDevice=-1;syncLock=new Object ( );
    // Runs before anything else in the constructor, so syncLock exists before any load or unload
    // can use it.
    spyderCompiler=null;
    XL10NextGenParserObject = null;
       components  = null;
   inputPoints = null;
    userOptionFullDownloadFlag = false;
	forceFullDownloadFlag=false;
	 
	toolBar = null;	
	waitObject	=	null;
	 
		deviceNameString = null;
		
		clearAliasTable     = false;
		
		actionBindingFlag    = false;
		
		ncisRecreated          = false;

		 validateUtility=null;
		 compileUtility=null;
		 objSpyderDataManager=null;
		 checkDownloadInvoked=false;
		 
		 // Defaults match the non-relay numbering, with fileOffsetFileNumber at 3; started and
		 // doModelChange recompute them through assignRelayIndices.
		 configFileNumber=1;
		 fileNumber=2;
		 configFileNumber2=3;
		 fileOffsetFileNumber=3;
		descendantsPending	= false;    
    }

    public BLonSpyder() {

    	// The module compatibility check and the fresh logic both depend on fields set by
    	// initFields, so that call must stay first.
    	initFields();
    	
        ModuleChecker.checkModuleCompatibility();
    	
        XL10NextGenParserObject = BLonXL10NextGenParser.getInstance();
  
    // The fresh logic is not added as a child here; started later replaces this reference with the
    // real STRING_TABLE[24] child.
    objApplicationLogic = BDeviceUtil.getFreshLogic(this);
  
    //Initialize Tool bar for device
    toolBar =  new CommonViewToolBar(this);
    waitObject = new BWaitObject();    
    }

    // Prepares an encoded string constant: a single character is xor-ed with 0x6c
    private static char[] xorStringToChars(String str)
    {	char[] cs = str.toCharArray();
    	if (cs.length == 1)
    		cs[0] ^= 0x6c;
    	return cs;	}

    // Decodes prepared characters with the rotating five-value xor key
    private static String xorCharsToString(char[]  cs)
    {  int pos = 0;
    do {
          cs[pos] = (char)(cs[pos] ^ ( pos%5 == 0 ? 66 :  pos%5 == 1 ? 99 :  pos%5 == 2 ? 102 :  pos%5 == 3 ? 13 :  108  ));
          pos++;
    } while (pos < cs.length);
    return new String(cs).intern();}

}
