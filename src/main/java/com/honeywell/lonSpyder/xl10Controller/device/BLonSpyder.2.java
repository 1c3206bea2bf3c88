package com.honeywell.lonSpyder.xl10Controller.device;

import com.honeywell.honeywellXL10NextGen.deviceModes.common.station.BPiranhaMode;
import com.honeywell.honeywellXL10NextGen.deviceModes.common.station.enums.BPiranhaModeEnum;
import com.honeywell.honeywellXL10NextGen.deviceModes.common.station.enums.BPiranhaStateEnum;
import com.honeywell.honeywellXL10NextGen.logicContainers.BApplicationLogic;
import com.honeywell.honeywellXL10NextGen.sylk.fw.ti.BSylkTIFolder;
import com.honeywell.honeywellXL10NextGen.util.BUtilityClass;
import com.honeywell.honeywellXL10NextGen.xl10Controller.BDayLightSavings;
import com.honeywell.honeywellXL10NextGen.xl10Controller.compilation.BSpyderCompileUtility;
import com.honeywell.honeywellXL10NextGen.xl10Controller.compilation.ISpyderCompile;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.IDeviceMode;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.IOnlineNetworkInterfaceHandler;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.ISpyderLicense;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.ISpyderUpload;
import com.honeywell.honeywellXL10NextGen.xl10Controller.download.BSpyderDownloadParameters;
import com.honeywell.honeywellXL10NextGen.xl10Controller.download.ISpyderDownload;
import com.honeywell.honeywellXL10NextGen.xl10Controller.ui.BAXUtil;
import com.honeywell.honeywellXL10NextGen.xl10Controller.validation.BSpyderValidationParameters;
import com.honeywell.honeywellXL10NextGen.xl10Controller.validation.ISpyderValidate;
import com.honeywell.lonSpyder.points.BLonTerminalDetails;
import java.util.HashMap;
import java.util.Map;
import javax.baja.lonworks.BDynamicDevice;
import javax.baja.lonworks.BNetworkVariable;
import javax.baja.naming.BOrd;
import javax.baja.sys.Action;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BString;
import javax.baja.sys.BVector;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BBitSet;
import javax.baja.util.BUuid;
import javax.baja.util.Lexicon;

public class BLonSpyder  extends BDynamicDevice  implements IDeviceMode, ISpyderDevice, IOnlineNetworkInterfaceHandler, ISpyderDownload, ISpyderUpload, ISpyderCompile,
        ISpyderLicense, ISpyderValidate{

    public static final String SPYDER = xorCharsToString(xorStringToChars(""));
    public static final String NCIRCVHRBT = xorCharsToString(xorStringToChars(""));
    public static final String VYKON = xorCharsToString(xorStringToChars(""));
    public static final String TIMESEC = xorCharsToString(xorStringToChars(""));
    public static final String COMFORTPOINT = xorCharsToString(xorStringToChars(""));

    /**
     * Decoded string table shared by the members of this class.
     */
    private static final String[] STRING_TABLE;

    static {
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
        STRING_TABLE = strings;
    }
    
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
  
    public static final Action getApplVerDetails = newAction(5, BString.make(xorCharsToString(xorStringToChars(""))), null);
  
    public static final Action GenerateXIF = newAction(0, null);
   
    public static final Action GenerateLnml = newAction(0, null);
    
    /**
     * Slot for the <code>licenseCheck</code> action.
     * @see #licenseCheck(BString v)
     */
    public static final Action licenseCheck = newAction(5,BString.DEFAULT, null);
    
    public static final Action disableProxies = newAction(5,BString.DEFAULT, null);
    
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
	     * @see #getEULAStatus(BString str)
	     */
	public static final Action getEULAStatus = newAction(5,BString.DEFAULT,null);
	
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
    
    public static final Type TYPE = Sys.loadType(BLonSpyder.class);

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
     * This define the minimum version of a firmware from which it supports offset point for UICAL
     */
    public static double FIRMWARE_FOR_UICALOFFSET_VALIDATION = 4.18;
    
    private BSpyderCompileUtility compileUtility;
}
