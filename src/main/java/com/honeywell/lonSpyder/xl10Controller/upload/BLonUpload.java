package com.honeywell.lonSpyder.xl10Controller.upload;

import com.honeywell.honeywellXL10NextGen.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BProxyFileStore;
import com.honeywell.honeywellXL10NextGen.functionalBlocks.ui.FunctionalBlockUIUtil;
import com.honeywell.honeywellXL10NextGen.logicContainers.BApplicationLogic;
import com.honeywell.honeywellXL10NextGen.networkInterface.BINIFolder;
import com.honeywell.honeywellXL10NextGen.networkInterface.units.SpyderUnits;
import com.honeywell.honeywellXL10NextGen.networkInterface.units.Units;
import com.honeywell.honeywellXL10NextGen.points.BIOPointInterface;
import com.honeywell.honeywellXL10NextGen.points.BInputPoint;
import com.honeywell.honeywellXL10NextGen.points.BOutputPoint;
import com.honeywell.honeywellXL10NextGen.points.BXL10NextGenPointType;
import com.honeywell.honeywellXL10NextGen.util.BUtilityClass;
import com.honeywell.honeywellXL10NextGen.util.commUtil.ByteArrayConversionUtil;
import com.honeywell.honeywellXL10NextGen.xl10Controller.BCRCGenerator;
import com.honeywell.honeywellXL10NextGen.xl10Controller.controllerInfo.FileVariable;
import com.honeywell.honeywellXL10NextGen.xl10Controller.controllerInfo.IControllerSpecificInfo;
import com.honeywell.honeywellXL10NextGen.xl10Controller.controllerInfo.ModelInfo;
import com.honeywell.honeywellXL10NextGen.xl10Controller.datatypes.BUnitTypeEnum;
import com.honeywell.honeywellXL10NextGen.xl10Controller.datatypes.FieldDescriptor;
import com.honeywell.honeywellXL10NextGen.xl10Controller.datatypes.NvConfigurationDescriptor;
import com.honeywell.honeywellXL10NextGen.xl10Controller.datatypes.NvConfigurationDescriptorStore;
import com.honeywell.honeywellXL10NextGen.xl10Controller.datatypes.NvPerFieldConfigurationDescriptor;
import com.honeywell.honeywellXL10NextGen.xl10Controller.datatypes.NvPerFieldConfigurationDescriptorStore;
import com.honeywell.honeywellXL10NextGen.xl10Controller.datatypes.ScalarDataTypeConfiguration;
import com.honeywell.honeywellXL10NextGen.xl10Controller.datatypes.ScalarDataTypeConfigurationStore;
import com.honeywell.honeywellXL10NextGen.xl10Controller.datatypes.SpyderDataStruct;
import com.honeywell.honeywellXL10NextGen.xl10Controller.datatypes.StructuredDataTypeFieldConfigurationStore;
import com.honeywell.honeywellXL10NextGen.xl10Controller.datatypes.UnitConfigurationDescription;
import com.honeywell.honeywellXL10NextGen.xl10Controller.datatypes.UnitConfigurationDescriptionStore;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.IOnlineNetworkInterfaceHandler;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.ISpyderUpload;
import com.honeywell.honeywellXL10NextGen.xl10Controller.manager.SpyderDataManager;
import com.honeywell.honeywellXL10NextGen.xl10Controller.resourceManager.BIResourceManager;
import com.honeywell.honeywellXL10NextGen.xl10Controller.upload.BIUpload;
import com.honeywell.honeywellXL10NextGen.xl10Controller.upload.BPiranhaUpload;
import com.honeywell.honeywellXL10NextGen.xl10Controller.upload.BUpload;
import com.honeywell.honeywellXL10NextGen.xl10Controller.upload.INetworkUpload;
import com.honeywell.lonSpyder.networkInterface.BXL10NextGenNci;
import com.honeywell.lonSpyder.networkInterface.BXL10NextGenNvi;
import com.honeywell.lonSpyder.networkInterface.BXL10NextGenNvo;
import com.honeywell.lonSpyder.networkInterface.INetworkVariable;
import com.honeywell.lonSpyder.networkInterface.manager.BLonNIManager;
import com.honeywell.lonSpyder.networkInterface.manager.BNVManager;
import com.honeywell.lonSpyder.xl10Controller.BFixedNvGenerator;
import com.honeywell.lonSpyder.xl10Controller.compilation.shortstack.IShortStack;
import com.honeywell.lonSpyder.xl10Controller.controllerInfo.BLonXL10NextGenParser;
import com.honeywell.lonSpyder.xl10Controller.device.BLonSpyder;

import java.util.Map;

import javax.baja.control.BNumericPoint;
import javax.baja.lonworks.LonException;
import javax.baja.lonworks.enums.BLonElementType;
import javax.baja.lonworks.enums.BLonNvDirection;
import javax.baja.lonworks.enums.BLonServiceType;
import javax.baja.lonworks.londata.BLonBoolean;
import javax.baja.lonworks.londata.BLonData;
import javax.baja.lonworks.londata.BLonEnum;
import javax.baja.lonworks.londata.BLonInteger;
import javax.baja.lonworks.londata.LonFacetsUtil;
import javax.baja.lonworks.util.LonFile;
import javax.baja.lonworks.util.SnvtUtil;
import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;
import javax.baja.status.BStatus;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComponent;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BFloat;
import javax.baja.sys.BInteger;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.units.BUnit;
import javax.baja.util.BUnrestrictedFolder;

/**
 * <B>Description:</B> The BLonUpload knows about device models and creates
 * a Network Interface based on a device model
 */
public class BLonUpload extends BObject implements INetworkUpload
{

    /**
     * <code>TYPE</code> is the static Type of BLonUpload.
     */
    public static final Type TYPE;
    /**
     * Returns the Baja type registered in the static initializer, so every instance reports the
     * same TYPE.
     */
    public Type getType()
    {return TYPE;}

    /**
     * Application logic component of the device, looked up by name in initializeReferences or,
     * when missing, in readDlsAndScheduleFile. CreateNVField adds every non-fixed point it creates
     * to this component and hands back that point's handle ord.
     */
    protected BApplicationLogic objTempApplicationLogicComponent;
    /**
     * The upload component given to setUploadObject. The code casts it to BUpload for the model
     * info and to BPiranhaUpload for its stores, output name arrays and slot/PVID maps, so the
     * object passed in must be both.
     */
    protected BComponent objUpload;

    /**
     * Parent of the upload component, used as the device. It is cast to ISpyderDevice, BLonSpyder,
     * IOnlineNetworkInterfaceHandler and BComponent in different methods, so that parent must
     * implement all of them.
     */
    protected ISpyderUpload objDevice;
    protected LonFile lonFile;

    /**
     * NV configuration records, one per NV. InitializeFileVariables creates the store,
     * readConfigurationFile fills it, and formNetworkObjConfiguration returns -1 if it is still
     * null.
     */
    public NvConfigurationDescriptorStore objNvConfigDescStore;
    /**
     * Per-field records holding each field's PVID, data type and sensitivity delta. They are
     * indexed by the running per-field counter of formNetworkObjConfiguration and read by
     * CreateNVField and createNvWithDefault.
     */
    public NvPerFieldConfigurationDescriptorStore objPerFieldConfigStore;
    /**
     * Field records of the structured data types, stored back to back; each type's run ends at the
     * record whose getLast() is 1. createFieldFolder creates a fresh store on demand if this is
     * null.
     */
    public StructuredDataTypeFieldConfigurationStore objFieldConfigStore;

    /**
     * Set from the model factory in initializeReferences and overwritten with the parser singleton
     * by InitializeFileVariables, so whichever of the two runs later decides its value.
     */
    IControllerSpecificInfo controllerSpecificInfo;
    /**
     * Raw service-type block read by readConfigurationFile. formNetworkObjConfiguration hands it
     * to the short stack twice: once for the NV directions and once for the NVO message services.
     */
    byte[] serviceTypeBytes;
    /**
     * Raw SNVT-type block read by readConfigurationFile and decoded by the short stack into one
     * SNVT number per absolute NV index.
     */
    byte[] snvtTypeBytes;
    /**
     * Built in initializeReferences from the mandatory and fixed NV XML names.
     * formNetworkObjConfiguration uses it to find fixed NVs and to get their fixed type.
     */
    BFixedNvGenerator fixedNvGenerator;
    /**
     * Loaded by loadShortStack from the class named in the model info. It stays null if
     * initializeReferences fails, and formNetworkObjConfiguration then ends in its catch with -1.
     */
    IShortStack shortStack;
    /**
     * LonWorks network interface folder of the application logic. NCI, NVI and NVO objects are
     * added to it, and an object with the same name is removed first.
     */
    BINIFolder niFolder;
    /**
     * Set only around the first-field call in createNvWithDefault. While it is set, createNvFolder
     * appends '1' to each field name and createFieldFolder numbers its single field 1 instead of
     * 0.
     */
    boolean useSuffix;
    /**
     * Cleared at the start of every CreateNVField call and set there when the field belongs to the
     * NV named encodedStrings[4]. The folder builders check it right after the call and then use
     * altName as the slot name.
     */
    boolean useAltName;
    /**
     * Field name that CreateNVField built from the output owning the PVID. It is meaningful only
     * while useAltName is true.
     */
    String altName;
    /**
     * Shared unit catalog, used for SNVT names, for unit lookups by name and for matching device
     * unit records against catalog units.
     */
    protected SpyderUnits spyderUnits;
    BUtilityClass utilityClass;

    /**
     * Index of the first structured data type. formNetworkObjConfiguration re-reads it from the
     * model for every NV, and data types at or above it are treated as structured.
     * createFieldFolder also reads it, so it must be set before that method runs; it is 0 after
     * construction.
     */
    int structuredStart;
    /**
     * PVID that stands for no field. CreateNVField creates and registers a point under the
     * application logic only when the PVID differs from this value, which initializeReferences
     * sets to 0.
     */
    int defaultPvid;

    /**
     * Point-kind codes passed as pointClass or outputPClass. buildFacets compares against the
     * literal values 1 and 2, so these must keep the values 0, 1 and 2 set in initDefaults.
     */
    int inputPointType;
    int outputPointType;

    int ncPointType;
    /**
     * Resource manager of the application logic. createNvWithDefault updates its memory counts
     * according to the pool that the first field's PVID falls in.
     */
    BIResourceManager resourceManager;

    /**
     * First absolute NV index, taken from the model start values. The short-stack arrays are
     * indexed by nvStart plus the loop index, while the descriptor store is indexed from 0.
     */
    int nvStart;
    /**
     * Half-open PVID range [nciMemStart, nciMemEnd) of the configuration NVs. A first-field PVID
     * inside it makes formNetworkObjConfiguration build an NCI, and CreateNVField uses the offset
     * into it to read the NCI's default value.
     */
    int nciMemStart;
    int nciMemEnd;
    /**
     * Half-open PVID ranges of the RAM and EEPROM pools. createNvWithDefault checks them against
     * the first field PVID of a multi-input NVI.
     */
    int ramPoolStart;
    int ramPoolEnd;
    /**
     * Upper bounds for scalar data type and unit indexes, each the start value plus the capacity
     * of the matching file variable. GetUnitFacetsFromInternalDataTypeIndex returns null for
     * indexes above them.
     */
    int scalarTypeLimit;
    int unitTypeLimit;
    int eepromPoolStart;
    int eepromPoolEnd;
    /**
     * Decodes file blocks into stores in big-endian form. It is created in initializeReferences,
     * or by readDlsAndScheduleFile when that method runs without it.
     */
    ByteArrayConversionUtil byteConverter;
    /**
     * Lazily loaded classes: cachedClass for TYPE, and cachedInterfaceClass for the interface
     * check in loadShortStack.
     */
    static Class cachedClass;
    static Class cachedInterfaceClass;

    // String table, decoded once when the class is loaded
    private static final String[] encodedStrings = {
             decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
             decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
             decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
             decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
             decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
             decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
             decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
             decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
             decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
             decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
             decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
             decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
             decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
             decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
             decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
             decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
             decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
             decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
             decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
             decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
             decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
             decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
             decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
             decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
             decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
             decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
             decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
             decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
             decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
             decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
             decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
             decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
             decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
             decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
             decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
             decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
             decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
             decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
             decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
             decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
             decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
             decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
             decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
             decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
             decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
             decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
             decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
             decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
             decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
             decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
             decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
             decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
             decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
             decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
             decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
             decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
             decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
             decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
             decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
             decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
             decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
             decodeString(decodeChars(""))
    };

    /**
     * Resolves the class named by the decoder, caches it and registers it as the Baja type.
     * loadClassOrComponent is called with false, so the component type of the named class is what
     * gets registered.
     */
    static
    {
        Class clazz = cachedClass;
        if (clazz == null)
        {
            clazz = loadClassOrComponent(decodeString(decodeChars("")), false);
            cachedClass = clazz;
        }
        TYPE = Sys.loadType(clazz);
    }

    /**
     * Public static values assigned once in the next static block: file id 3 and a storage size of
     * 5 * 1024, which is 5120.
     */
    public static int PROXY_FILE_ID;
    public static int PROXY_FILE_STORAGE_SIZE;


    static
    {
        PROXY_FILE_ID = 3;
        PROXY_FILE_STORAGE_SIZE = 5 * 1024;
    }

    /**
     * Every instance starts from initDefaults. setUploadObject and initializeReferences must still
     * run before any upload work.
     */
    public BLonUpload() {
        initDefaults();
    }

    /**
     * Resets the naming flags and sets every memory range and limit to zero. Until
     * initializeReferences runs, each range is empty, so no PVID counts as NCI, RAM or EEPROM, and
     * any scalar type index above 0 is rejected.
     */
    private final void initDefaults()
    {
        shortStack = null;
        useSuffix = false;
        useAltName = false;
        altName = null;
        // One unit catalog instance is shared by all uploads.
        spyderUnits = SpyderUnits.getInstance();
        structuredStart = 0;

        inputPointType = 0;
        outputPointType = 1;
        ncPointType = 2;

        nciMemStart = 0;
        nciMemEnd = 0;
        ramPoolStart = 0;
        ramPoolEnd = 0;
        scalarTypeLimit = 0;
        unitTypeLimit = 0;
        eepromPoolStart = 0;
        eepromPoolEnd = 0;
    }

    /**
     * Must be the first call, because both references are taken here and every other method
     * dereferences them. The device is the upload component's parent, so the upload must already
     * be parented when this runs.
     */
    public void setUploadObject(BIUpload objBUpload)
    {
        objUpload = (BComponent) objBUpload;
        objDevice = (ISpyderUpload) ((BComponent) objBUpload).getParent();
    }

    /**
     * Builds the NCI, NVI and NVO objects of the network interface folder.
     *
     * @return 0 for success, -1 for failure and 5 if a field value is neither an ord nor a point
     */
    public int formNetworkObjConfiguration()
    {
        // Read before the try so that the per-NV code can fetch this controller model's NI manager
        // for resetSNVTAndUNVT.
        String controllerModel = ((ISpyderDevice) objDevice).getControllerModel();

        try
        {
            // The short stack turns the raw blocks from readConfigurationFile into arrays indexed
            // by absolute NV index. This runs before the store null checks, so a missing short
            // stack or unread blocks end in the catch with -1.
            int[] snvtType = shortStack.getListOfSnvtTypes(snvtTypeBytes);
            BLonNvDirection[] nvInfo = shortStack.getListOfNVDirection(serviceTypeBytes);
            BLonServiceType[] serviceTypeArray = shortStack.getListOfServiceTypes(serviceTypeBytes);

            if (objNvConfigDescStore == null)
            {
                return -1;
            }

            if (objPerFieldConfigStore == null)
            {
                return -1;
            }

            int totalRecordsInStore = (int) objNvConfigDescStore.getLength();

            ModelInfo modelInfo = ((BUpload) objUpload).getModelInfo();
            // The store length divided by the record size of the NV configuration file variable
            // gives the NV count. This is the same file variable readConfigurationFile reads into
            // this store. For example, a length of 480 with records of 12 gives 40 NVs.
            int nvCount = totalRecordsInStore / modelInfo.getFileVariables(encodedStrings[26]).getSize();
            // Converts between the store's 0-based NV index and the absolute index used by
            // getNVName and the short-stack arrays.
            nvStart = modelInfo.getStartValues(encodedStrings[136]);

            // index of the first per-field record of the next NV
            int perFieldIndex = 0;

            // Each pass consumes the NV's per-field records and moves perFieldIndex past them,
            // whether or not an object is built, so that the next NV starts at its own first
            // record.
            for (int nv_LoopIndex = 0; nv_LoopIndex < nvCount; nv_LoopIndex++)
            {
                // First per-field record of this NV, which is passed to the folder builders while
                // perFieldIndex moves on below.
                int tempPerFieldIndex = perFieldIndex;

                NvConfigurationDescriptor objNvConfigDesc = (NvConfigurationDescriptor) objNvConfigDescStore.getDataItem(nv_LoopIndex);
                if (objNvConfigDesc == null)
                {
                    return -1;
                }

                // getNVName subtracts nvStart again, so this reads the name of the same descriptor
                // as objNvConfigDesc.
                String nvName = getNVName(nv_LoopIndex + nvStart);

                // SNVT type reported by the device at the same index as the NV
                int getNvConfigDescNSnvType = snvtType[nvStart + nv_LoopIndex];

                String snvtName = new String();
                // A positive number is a SNVT and is named from the unit catalog. Zero or a
                // negative value gets the NV name plus encodedStrings[131], and the NV is later
                // built from the device's own data types.
                if (getNvConfigDescNSnvType > 0)
                {
                    snvtName = spyderUnits.getSnvtName(getNvConfigDescNSnvType);
                }
                else
                {
                    // UNVTs and NVs without a SNVT mapping
                    snvtName = nvName + encodedStrings[131];
                }

                String fixedNvXMLName = modelInfo.getFixedNvXMLName();
                // Category from the fixed NV XML. An NV not listed there gets encodedStrings[131]
                // as its category.
                String functionalBlockType = utilityClass.getFixedNvCategory(nvName, fixedNvXMLName);
                if (functionalBlockType == null)
                {
                    functionalBlockType = encodedStrings[131];
                }

                // The NV named encodedStrings[4] is forced into category encodedStrings[109],
                // which makes the build step below skip it. isObjectExposable rejects the same
                // name.
                if (nvName.compareTo(encodedStrings[4]) == 0)
                {
                    functionalBlockType = encodedStrings[109];
                }

                String fixedNvType = encodedStrings[131];
                // A fixed type is looked up only for category encodedStrings[110] NVs that the
                // generator knows. Below, that type can force an NCI (encodedStrings[132]) or an
                // NVO (encodedStrings[134]) whatever the PVID or direction.
                if (functionalBlockType.equalsIgnoreCase(encodedStrings[110]) && fixedNvGenerator.isFixedNV(nvName))
                {
                    fixedNvType = fixedNvGenerator.getFixedNvType(nvName);
                }

                int dataType = (int) objNvConfigDesc.getIDataType();
                // HowManyToOne is the number of bound inputs. A positive value sends an input NV
                // through createNvWithDefault.
                int NumOfBindableInputs = (int) objNvConfigDesc.getHowManyToOne();

                structuredStart = modelInfo.getStartValues(encodedStrings[133]);

                // skip the field records of the structured types that come before this one
                int localIt = 0;
                // Skip phase. The field store holds the structured types back to back, each ending
                // at a record with getLast() of 1. Walking past dataType - structuredStart such
                // runs leaves localIt at the offset of this type's first field. For example, with
                // dataType = structuredStart + 2 and two earlier types of 3 and 2 fields, localIt
                // ends at 5.
                if (dataType >= structuredStart)
                {
                    int nciStart = structuredStart;
                    int fixedNViteratorCount = dataType - structuredStart;

                    for (int currentCount = 0; currentCount < fixedNViteratorCount; currentCount++)
                    {
                        if (objFieldConfigStore == null)
                        {
                            return -1;
                        }

                        boolean foundTheEnd = false;
                        while (!foundTheEnd)
                        {
                            FieldDescriptor objFieldConfigDesc = (FieldDescriptor) objFieldConfigStore.getDataItem(nciStart + localIt);
                            localIt++;
                            if (objFieldConfigDesc == null)
                            {
                                return -1;
                            }
                            if (objFieldConfigDesc.getLast() == 1.0F)
                            {
                                foundTheEnd = true;
                            }
                        }
                    }
                }

                int unnvtType;
                // Decides how many per-field records this NV uses and which type index the folder
                // builders get.
                if (dataType >= structuredStart)
                {
                    int fieldIndex = structuredStart;

                    if (objFieldConfigStore == null)
                    {
                        return -1;
                    }

                    // count the per-field records of this structured type
                    boolean foundTheEnd = false;
                    // Count phase: adds one per-field record for each field of this structured
                    // type, up to and including the record flagged as last.
                    while (!foundTheEnd)
                    {
                        FieldDescriptor objFieldConfigDesc = (FieldDescriptor) objFieldConfigStore.getDataItem(fieldIndex + localIt);
                        fieldIndex++;
                        if (objFieldConfigDesc == null)
                        {
                            return -1;
                        }
                        perFieldIndex++;
                        if (objFieldConfigDesc.getLast() == 1.0F)
                        {
                            foundTheEnd = true;
                        }
                    }
                    // unnvtType is the field store index of this type's first field, for example
                    // structuredStart + 5 in the example above; createFieldFolder starts reading
                    // there.
                    unnvtType = structuredStart + localIt;
                }
                else if (NumOfBindableInputs > 0)
                {
                    // A multi-input NV uses one record at its start plus one per bound input. With
                    // 3 inputs and a start of 20, records 20 to 23 are consumed and the next NV
                    // starts at 24; createNvWithDefault uses the same layout.
                    perFieldIndex = perFieldIndex + NumOfBindableInputs + 1;
                    unnvtType = dataType;
                }
                else
                {
                    // A plain scalar NV uses one per-field record.
                    perFieldIndex++;
                    unnvtType = dataType;
                }

                // Category encodedStrings[109] NVs have already advanced perFieldIndex above, but
                // they get no network object.
                if (!functionalBlockType.equalsIgnoreCase(encodedStrings[109]))
                {
                    NvPerFieldConfigurationDescriptor objPerFieldConfig = (NvPerFieldConfigurationDescriptor) objPerFieldConfigStore
                                                                          .getDataItem(tempPerFieldIndex);
                    if (objPerFieldConfig == null)
                    {
                        return -1;
                    }

                    // The PVID of the NV's first field decides between NCI and NVI for NVs that
                    // are not outputs.
                    int pvidFirst = (int) objPerFieldConfig.getNPVID();

                    // Direction ordinal 1, or a fixed NVO type, makes an output NV. Every other NV
                    // becomes an input or a configuration NV.
                    if (nvInfo[nvStart + nv_LoopIndex].getEnum().getOrdinal() != 1 &&
                            fixedNvType.compareToIgnoreCase(encodedStrings[134]) != 0)
                    {
                        // A first-field PVID inside [nciMemStart, nciMemEnd), or a fixed NCI type,
                        // makes a configuration NV. For example, with the range [100, 200), a PVID
                        // of 150 gives an NCI and a PVID of 250 gives an NVI.
                        if (pvidFirst >= nciMemStart && pvidFirst < nciMemEnd ||
                                fixedNvType.compareToIgnoreCase(encodedStrings[132]) == 0)
                        {
                            // configuration NV
                            BXL10NextGenNci nci = new BXL10NextGenNci(true);
                            nci.setNsnvtType(BLonInteger.make(getNvConfigDescNSnvType));
                            nci.setSnvtName(snvtName);
                            nci.setNvCategory(functionalBlockType);

                            BComponent fBlock;
                            // SNVT NVs get one point per SNVT field. Other NVs are built from the
                            // device's scalar or structured type.
                            if (getNvConfigDescNSnvType > 0)
                            {
                                fBlock = createNvFolder(ncPointType, getNvConfigDescNSnvType, tempPerFieldIndex, nvName);
                            }
                            else
                            {
                                fBlock = createFieldFolder(ncPointType, unnvtType, tempPerFieldIndex, nvName);
                            }

                            String niName = nvName;
                            // Looked up before anything changes. The cast assumes that a slot with
                            // this name holds an NCI.
                            BXL10NextGenNci prevNciFolder = (BXL10NextGenNci) ((BComponent) niFolder).get(niName);
                            // For category encodedStrings[110], the NV already in the folder stays
                            // in place and only takes the new fields' facets; the newly built nci
                            // is not added to the folder in this branch. For any other category, a
                            // same-named NV is removed and the new one added, so repeated uploads
                            // replace rather than duplicate.
                            if (functionalBlockType.equalsIgnoreCase(encodedStrings[110]))
                            {
                                copyFacets(fBlock, niName, ncPointType);
                            }
                            else
                            {
                                // replace an NV left over from a previous upload
                                if (prevNciFolder != null)
                                {
                                    ((BComponent) niFolder).remove(SlotPath.escape(prevNciFolder.getName()));
                                }
                                // The NCI is stamped with the device's tool version before it
                                // enters the folder.
                                BUtilityClass.updateVersionNumber(nci, ((IOnlineNetworkInterfaceHandler) objDevice).getToolVersion());
                                ((BComponent) niFolder).add(SlotPath.escape(niName), nci, 4, null);
                            }

                            // Copies each field of the built folder into the NCI. The folder is
                            // only a carrier and is never attached to a component.
                            Slot[] fOutputSlotNames = fBlock.getSlotsArray();
                            for (int fOutputSlotCOUNT = 0; fOutputSlotCOUNT < fOutputSlotNames.length; fOutputSlotCOUNT++)
                            {
                                Property property = fOutputSlotNames[fOutputSlotCOUNT].asProperty();
                                String slotName = property.getDefaultDisplayName(null);
                                String tempSlotName = slotName.substring(slotName.indexOf("") + 1);
                                BValue prop = fBlock.get(property);

                                BIOPointInterface objBIOPointInterface0 = null;
                                // A BOrd means CreateNVField added a real point under the
                                // application logic. The point receives the NCI's handle as its
                                // hidden object handle and the NCI stores the ord, so each side
                                // refers to the other.
                                if (prop instanceof BOrd)
                                {
                                    objBIOPointInterface0 = (BIOPointInterface) ((BOrd) prop).resolve(objUpload.getComponentSpace()).get();
                                    BOrd tempOrd = (BOrd) prop;
                                    BOrd hObjOrd = nci.getHandleOrd();
                                    objBIOPointInterface0.updateHiddenObjectHandle(null, new BOrd[]{hObjOrd}, BNVManager.LON_NI_FOLDER_STR);
                                    nci.add(SlotPath.escape(tempSlotName), tempOrd);
                                }
                                else if (prop instanceof BIOPointInterface)
                                {
                                    // A bare point comes from a fixed NV, for which CreateNVField
                                    // returns the point instead of an ord. It was never attached,
                                    // so a copy is added to the NCI directly.
                                    objBIOPointInterface0 = (BIOPointInterface) prop;
                                    BUtilityClass.updateVersionNumber((BComponent) objBIOPointInterface0, ((IOnlineNetworkInterfaceHandler) objDevice).getToolVersion());
                                    nci.add(SlotPath.escape(tempSlotName), ((BComponent) objBIOPointInterface0).newCopy());
                                }
                                else
                                {
                                    // Any other value ends the whole pass with 5. NVs already
                                    // added to the folder stay as they are.
                                    return 5;
                                }

                                // Only NVs outside both fixed categories have their SNVT/UNVT
                                // state reset through the model's NI manager.
                                if (!functionalBlockType.equals(encodedStrings[110]) &&
                                        !functionalBlockType.equals(encodedStrings[109]))
                                {
                                    BLonNIManager objNIManager = (BLonNIManager) BUtilityClass.getModelFactoryReference(controllerModel).getNIManager();
                                    objNIManager.resetSNVTAndUNVT((BComponent) objBIOPointInterface0, null);
                                }
                            }
                        }
                        else
                        {
                            // input NV
                            BXL10NextGenNvi nvi = new BXL10NextGenNvi(true);
                            nvi.setNsnvtType(BLonInteger.make(getNvConfigDescNSnvType));
                            nvi.setSnvtName(snvtName);
                            // Fail detect is stored as a numeric flag in the descriptor and
                            // converted to a boolean here.
                            nvi.setBFailDetect(BLonBoolean.make(BUtilityClass.getBooleanFromNumeric
                                    ((int) objNvConfigDesc.getFDEnable())));
                            nvi.setNvCategory(functionalBlockType);
                            nvi.setNNumOfBoundInputs(NumOfBindableInputs);

                            BComponent fBlock;

                            // an NV with several bound inputs
                            if (objNvConfigDesc.getHowManyToOne() > 0.0F)
                            {
                                // createNvWithDefault returns null when its first field does not
                                // give exactly one slot or when its per-field record is missing.
                                // The pass then stops with -1.
                                fBlock = createNvWithDefault(getNvConfigDescNSnvType,
                                                             unnvtType,
                                                             NumOfBindableInputs,
                                                             tempPerFieldIndex,
                                                             nvName);
                                if (fBlock == null)
                                {
                                    BUtilityClass.LOG.trace(encodedStrings[135]);
                                    return -1;
                                }
                            }
                            else if (getNvConfigDescNSnvType > 0)
                            {
                                fBlock = createNvFolder(inputPointType, getNvConfigDescNSnvType, tempPerFieldIndex, nvName);
                            }
                            else
                            {
                                fBlock = createFieldFolder(inputPointType, unnvtType, tempPerFieldIndex, nvName);
                            }

                            String niName = nvName;
                            // Category encodedStrings[110] NVIs keep the existing NV and only copy
                            // facets, as NCIs do. All other NVIs replace any NV with the same
                            // name.
                            if (nvName.compareTo(encodedStrings[4]) != 0 &&
                                    functionalBlockType.equalsIgnoreCase(encodedStrings[110]))
                            {
                                copyFacets(fBlock, niName, inputPointType);
                            }
                            else
                            {
                                BComponent lastDownload = (BComponent) ((BComponent) niFolder).get(niName);
                                if (lastDownload != null)
                                {
                                    ((BComponent) niFolder).remove(SlotPath.escape(lastDownload.getName()));
                                }
                                BUtilityClass.updateVersionNumber(nvi, ((IOnlineNetworkInterfaceHandler) objDevice).getToolVersion());
                                ((BComponent) niFolder).add(SlotPath.escape(niName), nvi, 4, null);
                            }

                            // Same ord-or-point handling as for the NCI, except that the points
                            // are linked to the NVI's handle.
                            Slot[] fOutputSlotNames = fBlock.getSlotsArray();
                            for (int fOutputSlotCOUNT = 0; fOutputSlotCOUNT < fOutputSlotNames.length; fOutputSlotCOUNT++)
                            {
                                Property property = fOutputSlotNames[fOutputSlotCOUNT].asProperty();
                                String slotName = property.getDefaultDisplayName(null);
                                String tempSlotName = slotName.substring(slotName.indexOf("") + 1);
                                BValue prop = fBlock.get(property);

                                BIOPointInterface objBIOPointInterface0 = null;
                                if (prop instanceof BOrd)
                                {
                                    objBIOPointInterface0 = (BIOPointInterface) ((BOrd) prop).resolve(objUpload.getComponentSpace()).get();
                                    BOrd tempOrd = (BOrd) prop;
                                    BOrd hObjOrd = nvi.getHandleOrd();
                                    objBIOPointInterface0.updateHiddenObjectHandle(null, new BOrd[]{hObjOrd}, BNVManager.LON_NI_FOLDER_STR);
                                    nvi.add(SlotPath.escape(tempSlotName), tempOrd);
                                }
                                else if (prop instanceof BIOPointInterface)
                                {
                                    objBIOPointInterface0 = (BIOPointInterface) prop;
                                    BUtilityClass.updateVersionNumber((BComponent) objBIOPointInterface0, ((IOnlineNetworkInterfaceHandler) objDevice).getToolVersion());
                                    nvi.add(SlotPath.escape(tempSlotName), ((BComponent) objBIOPointInterface0).newCopy());
                                }
                                else
                                {
                                    // As above, 5 ends the pass at once.
                                    return 5;
                                }

                                if (!functionalBlockType.equals(encodedStrings[110]) &&
                                        !functionalBlockType.equals(encodedStrings[109]))
                                {
                                    BLonNIManager objNIManager = (BLonNIManager) BUtilityClass.getModelFactoryReference(controllerModel).getNIManager();
                                    objNIManager.resetSNVTAndUNVT((BComponent) objBIOPointInterface0, null);
                                }
                            }
                        }
                    }
                    else
                    {
                        // output NV
                        BXL10NextGenNvo nvo = new BXL10NextGenNvo(true);
                        nvo.setNsnvtType(BLonInteger.make(getNvConfigDescNSnvType));
                        nvo.setSnvtName(snvtName);
                        // Guaranteed-periodic refresh is copied from the descriptor's numeric
                        // flag.
                        nvo.setBGPRefresh(BLonBoolean.make(BUtilityClass.getBooleanFromNumeric(
                                                                   (int) objNvConfigDesc.getGPUEnable())));
                        // The message service comes from the short stack's service-type array at
                        // the absolute NV index.
                        nvo.setEMessageService(BLonEnum.make(serviceTypeArray[nvStart + nv_LoopIndex].getEnum()));
                        // Output refresh is set to the negation of the converted snapshot flag.
                        nvo.setBOutputRefresh(BLonBoolean.make(!BUtilityClass.getBooleanFromNumeric((int) objNvConfigDesc.getToSnapShot())));
                        nvo.setNvCategory(functionalBlockType);

                        BComponent fBlock;
                        if (getNvConfigDescNSnvType > 0)
                        {
                            fBlock = createNvFolder(outputPointType, getNvConfigDescNSnvType, tempPerFieldIndex, nvName);
                        }
                        else
                        {
                            fBlock = createFieldFolder(outputPointType, unnvtType, tempPerFieldIndex, nvName);
                        }

                        String niName = nvName;
                        // NVOs follow the same keep-and-copy-facets or replace rule as NCIs.
                        if (functionalBlockType.equalsIgnoreCase(encodedStrings[110]))
                        {
                            copyFacets(fBlock, niName, outputPointType);
                        }
                        else
                        {
                            // The cast assumes that an existing slot with this name is an NVO.
                            BXL10NextGenNvo lastDownload = (BXL10NextGenNvo) ((BComponent) niFolder).get(niName);
                            if (lastDownload != null)
                            {
                                ((BComponent) niFolder).remove(SlotPath.escape(lastDownload.getName()));
                            }
                            BUtilityClass.updateVersionNumber(nvo, ((IOnlineNetworkInterfaceHandler) objDevice).getToolVersion());
                            ((BComponent) niFolder).add(SlotPath.escape(niName), nvo, 4, null);
                        }

                        // Same ord-or-point handling again, this time linking the points to the
                        // NVO's handle.
                        Slot[] fPointerSlotNames = fBlock.getSlotsArray();
                        for (int fPointerSlotCOUNT = 0; fPointerSlotCOUNT < fPointerSlotNames.length; fPointerSlotCOUNT++)
                        {
                            Property property = fPointerSlotNames[fPointerSlotCOUNT].asProperty();
                            String slotName = property.getDefaultDisplayName(null);
                            String tempSlotName = slotName.substring(slotName.indexOf("") + 1);
                            BValue prop = fBlock.get(property);

                            BIOPointInterface objBIOPointInterface0 = null;
                            if (prop instanceof BOrd)
                            {
                                objBIOPointInterface0 = (BIOPointInterface) ((BOrd) prop).resolve(objUpload.getComponentSpace()).get();
                                BOrd tempOrd = (BOrd) prop;
                                BOrd hObjOrd = nvo.getHandleOrd();
                                objBIOPointInterface0.updateHiddenObjectHandle(null, new BOrd[]{hObjOrd}, BNVManager.LON_NI_FOLDER_STR);
                                nvo.add(SlotPath.escape(tempSlotName), tempOrd);
                            }
                            else if (prop instanceof BIOPointInterface)
                            {
                                objBIOPointInterface0 = (BIOPointInterface) prop;
                                BUtilityClass.updateVersionNumber((BComponent) objBIOPointInterface0, ((IOnlineNetworkInterfaceHandler) objDevice).getToolVersion());
                                nvo.add(SlotPath.escape(tempSlotName), ((BComponent) objBIOPointInterface0).newCopy());
                            }
                            else
                            {
                                return 5;
                            }

                            if (!functionalBlockType.equals(encodedStrings[110]) &&
                                    !functionalBlockType.equals(encodedStrings[109]))
                            {
                                BLonNIManager objNIManager = (BLonNIManager) BUtilityClass.getModelFactoryReference(controllerModel).getNIManager();
                                objNIManager.resetSNVTAndUNVT((BComponent) objBIOPointInterface0, null);
                            }
                        }
                    }
                }
            }
            // 0 is returned only after every NV has been handled.
            return 0;
        }
        catch (Exception e)
        {
            // Any exception, including a failed cast or an index past the end of a short-stack
            // array, is printed and reported as -1.
            e.printStackTrace();
            return -1;
        }
    }

    public boolean initializeReferences()
    {
        // Looks up the application logic child by name; everything below assumes that it exists.
        objTempApplicationLogicComponent = (BApplicationLogic) ((BComponent) objDevice).get(encodedStrings[112]);

        // The LonWorks NI folder of the application logic, which receives the NCI, NVI and NVO
        // objects.
        niFolder = objTempApplicationLogicComponent.getNIFolder(BNVManager.LON_NI_FOLDER_STR);

        controllerSpecificInfo = BUtilityClass.getModelFactoryReference(((ISpyderDevice) objDevice).getControllerModel()).getControllerSpecificInfo();

        // A false result leaves the memory ranges and helpers unset, so
        // formNetworkObjConfiguration must not run after it.
        if (!loadShortStack())
        {
            BUtilityClass.LOG.trace(encodedStrings[118]);
            return false;
        }
        // readConfigurationFile uses this converter without a null check, so initializeReferences
        // must run before readFile.
        byteConverter = new ByteArrayConversionUtil();

        ModelInfo modelInfo = ((BUpload) objUpload).getModelInfo();
        String mandNVXMLName = modelInfo.getMandatoryNvXMLName();
        String fixedNVXMLName = modelInfo.getFixedNvXMLName();

        // index to the scalar data types
        int scalarTypeStart = modelInfo.getStartValues(encodedStrings[114]);

        // Each limit is start plus capacity: a scalar type start of 10 and a capacity of 40 give
        // 50. GetUnitFacetsFromInternalDataTypeIndex rejects only indexes above the limit.
        scalarTypeLimit = modelInfo.getFileVariables(encodedStrings[34]).getCapacity()
                          + scalarTypeStart;

        // index to the unit types
        int unitTypeStart = modelInfo.getStartValues(encodedStrings[117]);

        unitTypeLimit = modelInfo.getFileVariables(encodedStrings[27]).getCapacity()
                        + unitTypeStart;

        // memory ranges used by the resource manager
        ramPoolStart = modelInfo.getMemoryStructure(encodedStrings[115]).
                       getStartLoc();

        // The end is start plus range, which gives a half-open [start, end) PVID pool.
        ramPoolEnd = ramPoolStart + (modelInfo.getMemoryStructure(encodedStrings[115])).getRange();

        eepromPoolStart = modelInfo.getMemoryStructure(encodedStrings[116])
                          .getStartLoc();

        eepromPoolEnd = eepromPoolStart +
                        (modelInfo.getMemoryStructure(encodedStrings[116])).getRange();

        // memory range of the configuration NVs
        nciMemStart = modelInfo.getMemoryStructure(encodedStrings[113])
                      .getStartLoc();

        // NCI PVID range in the same start-plus-range form; a start of 100 and a range of 50 give
        // [100, 150).
        nciMemEnd = nciMemStart + (modelInfo.getMemoryStructure(encodedStrings[113])).getRange();

        // This generator serves formNetworkObjConfiguration. CreateNVField and createFieldFolder
        // build their own generators from the same XML names.
        fixedNvGenerator = new BFixedNvGenerator(mandNVXMLName, fixedNVXMLName);

        utilityClass = new BUtilityClass();

        // PVID 0 is the value CreateNVField treats as having no point to create.
        defaultPvid = 0;

        resourceManager = objTempApplicationLogicComponent.getResourceManagerObject();

        return true;
    }

    private final boolean loadShortStack()
    {
        try
        {
            // the configured class must implement the short stack interface
            boolean compliant = false;
            // The configured class name is split into the two arguments that Sys.loadClass takes.
            String fullClassName = ((BUpload) objUpload).
                                   getModelInfo().getShortStack().
                                   getClassName();

            int left = fullClassName.indexOf("");
            Class clazz = Sys.loadClass(fullClassName.substring(0, left),
                                        fullClassName.substring(left + 1, fullClassName.length()));

            // Only interfaces the class declares itself are checked; an interface inherited
            // through a superclass or another interface does not pass.
            Class[] interfaces = clazz.getInterfaces();

            for (int i = 0; i < interfaces.length; i++)
            {
                Class classObj = interfaces[i];
                // The interface class is loaded by name once and then cached in the static field.
                Class componentClass = cachedInterfaceClass;
                if (componentClass == null)
                {
                    componentClass = loadClassOrComponent(encodedStrings[105], false);
                    cachedInterfaceClass = componentClass;
                }
                if (classObj == componentClass)
                {
                    compliant = true;
                    break;
                }
            }

            if (!compliant)
            {
                // A class without the interface throws here, and the catch turns that into false.
                throw new LocalizableRuntimeException(encodedStrings[106],
                                                      encodedStrings[108]);
            }
            // newInstance needs an accessible no-argument constructor; if it fails, the method
            // also returns false.
            shortStack = (IShortStack) clazz.newInstance();
            return true;
        }
        catch (Exception ex)
        {
            BUtilityClass.LOG.trace(encodedStrings[107]);
            ex.printStackTrace();
            return false;
        }
    }

    private final void copyFacets(BComponent bFoundFolder, String niName, int outputPClass)
    {
        // Writes the facets of each field of the newly built folder onto the matching field of the
        // NV already in the NI folder, leaving that NV's object in place.
        try
        {
            // the NV already in the network interface folder
            INetworkVariable mandatoryNvi = (INetworkVariable) ((BComponent) niFolder).get(niName);

            // With no existing NV under this name, the method logs and returns without any change.
            if (null == mandatoryNvi)
            {
                BUtilityClass.LOG.trace((new StringBuffer(encodedStrings[180])).append(niName).append(encodedStrings[179]).toString());
                return;
            }

            Property[] expectedField = mandatoryNvi.getFields();

            Slot[] foundSlot = bFoundFolder.getSlotsArray();

            // nothing to do if the field counts differ
            if (expectedField.length != foundSlot.length)
            {
                return;
            }
            // Fields are paired by position: the i-th slot of the new folder feeds the i-th field
            // of the existing NV, so both must list their fields in the same order.
            for (int i = 0; i < foundSlot.length; i++)
            {
                Property found = foundSlot[i].asProperty();

                BValue prop = bFoundFolder.get(found);
                BIOPointInterface fFoundBBaseObj = null;
                // Each side may hold an ord to a point under the application logic or the point
                // itself.
                if (prop instanceof BOrd)
                {
                    fFoundBBaseObj = (BIOPointInterface) ((BOrd) prop).resolve(objUpload.getComponentSpace()).get();
                }
                else if (prop instanceof BIOPointInterface)
                {
                    fFoundBBaseObj = (BIOPointInterface) prop;
                }
                else
                {
                    // Any other value is an error and is rethrown by the catch below.
                    throw new LocalizableRuntimeException(encodedStrings[0], encodedStrings[178]);
                }

                BFacets referenceFacet = fFoundBBaseObj.getFacets();

                Property expected = expectedField[i];
                BValue temp = ((BComponent) mandatoryNvi).get(expected);
                BIOPointInterface eFoundBBaseObj = null;
                if (temp instanceof BOrd)
                {
                    eFoundBBaseObj = (BIOPointInterface) ((BOrd) temp).resolve(objUpload.getComponentSpace()).get();
                }
                else if (temp instanceof BIOPointInterface)
                {
                    eFoundBBaseObj = (BIOPointInterface) temp;
                }
                else
                {
                    throw new LocalizableRuntimeException(encodedStrings[0], encodedStrings[178]);
                }

                // copy the facets of the new field onto the existing one
                eFoundBBaseObj.setInternalFacets(referenceFacet);
            }
        }
        catch (Exception e)
        {
            // Every failure, including those thrown above, is rethrown as a
            // LocalizableRuntimeException carrying the original message.
            throw new LocalizableRuntimeException(encodedStrings[0], e.getMessage());
        }
    }

    /**
     * Creates a folder with one point per field of the given SNVT.
     */
    private final BComponent createNvFolder(int outputPClass,
                                            int iSnvtType,
                                            int tempPerFieldIndex, String outputNames)
    {
        // The folder only collects the new fields for formNetworkObjConfiguration to copy; it is
        // never added to a component.
        BUnrestrictedFolder fBlock = new BUnrestrictedFolder();

        // The field layout and the per-field facets come from the SNVT definition in the LonWorks
        // library.
        BLonData lonData = SnvtUtil.getLonData(iSnvtType);

        Slot[] fieldSlots = lonData.getSlotsArray();

        try
        {
            for (int fieldSlotsCount = 0; fieldSlotsCount < fieldSlots.length;
                    fieldSlotsCount++)
            {
                String nvPropName = fieldSlots[fieldSlotsCount].
                                    getDefaultDisplayName(null);
                // Units and ranges are derived from each field's element type; see buildFacets.
                BFacets calcFacet = buildFacets(outputPClass, fieldSlots[fieldSlotsCount].getFacets(),
                                                fieldSlots[fieldSlotsCount].asProperty(), lonData);

                // For example, NV nviA with field value gives nviA.value, or nviA.value1 when
                // useSuffix is set.
                String tempOutputName = outputNames + '.' + nvPropName;
                if (useSuffix)
                {
                    tempOutputName = tempOutputName + '1';
                }

                // iType -1 tells CreateNVField that there is no device data type; the per-field
                // record at tempPerFieldIndex supplies the PVID.
                BObject newNvField = CreateNVField(outputPClass,
                                                   calcFacet,
                                                   tempPerFieldIndex,
                                                   tempOutputName,
                                                   -1);
                // CreateNVField may have renamed the field for the NV named encodedStrings[4]; in
                // that case its alt name becomes the slot name.
                if (useAltName)
                {
                    tempOutputName = altName;
                }
                fBlock.add(SlotPath.escape(tempOutputName),
                           (BValue) newNvField);
                // One per-field record is used per SNVT field, in slot order: three fields
                // starting at record 10 use records 10, 11 and 12.
                tempPerFieldIndex++;
            }
            return fBlock;
        }
        catch (Exception ae)
        {
            throw new LocalizableRuntimeException(encodedStrings[0],
                                                  ae.getMessage());
        }
    }

    private final BFacets buildFacets(int outputPClass,
                                      BFacets fFacets,
                                      Property mProp,
                                      BLonData lonData)
    {
        // unitName stays null if no branch picks a unit; the unit lookup after the branches then
        // throws, which ends in the outer catch.
        String unitName = null;

        try
        {
            // Element type name taken from the field's facets; facets without it throw here.
            String type = fFacets.get(encodedStrings[77]).toString();

            // Only these element types get a unit. Any other type reaches the unit lookup with a
            // null name.
            if (type.equalsIgnoreCase(encodedStrings[88]) ||
                    type.equalsIgnoreCase(encodedStrings[59]) ||
                    type.equalsIgnoreCase(encodedStrings[91]) ||
                    type.equalsIgnoreCase(encodedStrings[73]) ||
                    type.equalsIgnoreCase(encodedStrings[68]) ||
                    type.equalsIgnoreCase(encodedStrings[72]) ||
                    type.equalsIgnoreCase(encodedStrings[58]) ||
                    type.equalsIgnoreCase(encodedStrings[85]) ||
                    type.equalsIgnoreCase(encodedStrings[92]))
            {
                // unitExists is true while no unit has been found yet; it is cleared only when the
                // facets already carry a unit.
                boolean unitExists = true;
                // These four types never take a unit from the facets and always get a default
                // below.
                if ((type.compareToIgnoreCase(encodedStrings[91]) != 0) &&
                        (type.compareToIgnoreCase(encodedStrings[88]) != 0) &&
                        (type.compareToIgnoreCase(encodedStrings[59]) != 0) &&
                        (type.compareToIgnoreCase(encodedStrings[85]) != 0))
                {
                    BUnit unit = (BUnit) fFacets.get(encodedStrings[65]);

                    if (unit != null)
                    {
                        unitName = unit.getUnitName();
                        unitExists = false;
                    }
                }

                // no unit in the facets: pick a default unit for the element type
                if (unitExists)
                {
                    if (type.equalsIgnoreCase(encodedStrings[58]) ||
                            type.equalsIgnoreCase(encodedStrings[71]))
                    {
                        unitName = encodedStrings[83];
                    }
                    else if (type.equalsIgnoreCase(encodedStrings[73]))
                    {
                        unitName = encodedStrings[94];
                    }
                    else if (type.equalsIgnoreCase(encodedStrings[68]))
                    {
                        unitName = encodedStrings[67];
                    }
                    else if (type.equalsIgnoreCase(encodedStrings[92]))
                    {
                        unitName = encodedStrings[90];
                    }
                    else if (type.equalsIgnoreCase(encodedStrings[91]) ||
                             type.equalsIgnoreCase(encodedStrings[72]))
                    {
                        unitName = encodedStrings[60];
                    }
                    else if (type.equalsIgnoreCase(encodedStrings[88]) ||
                             type.equalsIgnoreCase(encodedStrings[59]))
                    {
                        // For types encodedStrings[88] and encodedStrings[59], the array-size
                        // facet chooses one of seven names. Sizes outside 1 to 7 leave unitName
                        // null.
                        int arrayNum = Integer.parseInt(fFacets.get(encodedStrings[93]).toString());
                        if (arrayNum == 1)
                        {
                            unitName = encodedStrings[75];
                        }
                        else if (arrayNum == 2)
                        {
                            unitName = encodedStrings[84];
                        }
                        else if (arrayNum == 3)
                        {
                            unitName = encodedStrings[66];
                        }
                        else if (arrayNum == 4)
                        {
                            unitName = encodedStrings[70];
                        }
                        else if (arrayNum == 5)
                        {
                            unitName = encodedStrings[89];
                        }
                        else if (arrayNum == 6)
                        {
                            unitName = encodedStrings[74];
                        }
                        else if (arrayNum == 7)
                        {
                            unitName = encodedStrings[76];
                        }
                    }
                }
            }

            if (type.equalsIgnoreCase(encodedStrings[91]))
            {
                // copy the enumeration range of the field into the facets
                BLonEnum enumer = (BLonEnum) lonData.get(mProp);
                // The ordinals and their tags are copied pair by pair into a new range, which
                // replaces the range in the facets.
                if (enumer != null)
                {
                    BEnumRange range = enumer.getEnum().getRange();
                    int[] enumIDs = range.getOrdinals();
                    String[] enumStrs = new String[enumIDs.length];
                    for (int filler = 0; filler < enumIDs.length; filler++)
                    {
                        enumStrs[filler] = range.getTag(enumIDs[filler]);
                    }
                    fFacets = BFacets.make(fFacets, BFacets.makeEnum(BEnumRange.make(enumIDs, enumStrs)));
                }
            }

            // Both the category and the unit are looked up by the same name; an unknown name
            // throws.
            Units hardUnits = spyderUnits.getCategoryByUnitName(unitName).getUnitByName(unitName);
            String unitsTag = unitName;

            // The catalog unit's low and high are added as their own facets below. The min and max
            // facets change only when they hold the marker values.
            String minVal = String.valueOf(hardUnits.getLow());
            String maxVal = String.valueOf(hardUnits.getHigh());

            try
            {
                String min = fFacets.get(encodedStrings[78]).toString();
                String max = fFacets.get(encodedStrings[64]).toString();

                // A min equal to encodedStrings[61], or a max equal to encodedStrings[69], is
                // replaced by the catalog unit's min or max. Missing facets are ignored by the
                // empty catch.
                if (min.compareToIgnoreCase(encodedStrings[61]) == 0)
                {
                    String unitMin = String.valueOf(hardUnits.getMin());
                    fFacets = BFacets.make(fFacets, BFacets.make(encodedStrings[78], unitMin));
                }
                if (max.compareToIgnoreCase(encodedStrings[69]) == 0)
                {
                    String unitMax = String.valueOf(hardUnits.getMax());
                    fFacets = BFacets.make(fFacets, BFacets.make(encodedStrings[64], unitMax));
                }
            }
            catch (Exception e)
            {
            }

            try
            {
                String resolution = String.valueOf(hardUnits.getRes());
                // only set the resolution if the facets have none yet
                if (fFacets.get(encodedStrings[86]) == null)
                {
                    fFacets = BFacets.make(fFacets, BFacets.make(encodedStrings[86], resolution));
                }
            }
            catch (Exception e)
            {
            }

            // The low, high and unit-name facets are merged on top, so they override any matching
            // keys already in fFacets.
            BFacets calcFacet = BFacets.make(BFacets.make(BFacets.make(fFacets, BFacets.make(encodedStrings[80], minVal)),
                                             BFacets.make(encodedStrings[63], maxVal)), BFacets.make(encodedStrings[62], unitsTag));

            try
            {
                // Precision is optional: a value that does not parse as an integer is skipped.
                int preCisionVal = Integer.parseInt(String.valueOf(hardUnits.getPrecision()));
                calcFacet = BFacets.make(calcFacet, BFacets.make(encodedStrings[79], BInteger.make(
                                                                     preCisionVal)));
            }
            catch (Exception e)
            {
            }
            // Output points (1) get the step facet and configuration points (2) get the
            // sensitivity facet, both set to encodedStrings[87]. Input points (0) get neither.
            if (1 == outputPClass)
            {
                String step = encodedStrings[87];
                calcFacet = BFacets.make(calcFacet, BFacets.make(encodedStrings[81], step));
            }
            if (2 == outputPClass)
            {
                String sensDelta = encodedStrings[87];
                calcFacet = BFacets.make(calcFacet, BFacets.make(encodedStrings[82], sensDelta));
            }
            return calcFacet;
        }
        catch (Exception ae)
        {
            ae.printStackTrace();
            throw new LocalizableRuntimeException(encodedStrings[0], ae.getMessage());
        }
    }

    /**
     * Creates a folder with the points of a scalar or structured data type.
     *
     * @param outputPClass      the kind of point to create
     * @param scalarType        the data type index
     * @param tempPerFieldIndex index of the first per-field record
     * @param outputNames       the NV name
     * @return the folder, or null if a field could not be created
     */
    private final BComponent createFieldFolder(int outputPClass,
                                               int scalarType, int tempPerFieldIndex, String outputNames)
    {
        try
        {
            // Only a carrier for formNetworkObjConfiguration; the points inside may also sit under
            // the application logic.
            BUnrestrictedFolder nviFolder = new BUnrestrictedFolder();
            // Base name for unnamed fields, which are numbered from 0.
            String newName = encodedStrings[111];

            ModelInfo modelInfo = ((BUpload) objUpload).getModelInfo();

            String fixedNvXMLName = modelInfo.getFixedNvXMLName();

            String mandatoryNvXMLName = modelInfo.getMandatoryNvXMLName();

            String mandatoryNvCategory = utilityClass.getFixedNvCategory(outputNames, fixedNvXMLName);

            String[] structNameSet = null;
            boolean structuredType = false;

            // fixed NVs take their field names from the XML files
            if (outputNames.compareTo(encodedStrings[4]) != 0 &&
                    (mandatoryNvCategory == encodedStrings[109] ||
                     mandatoryNvCategory == encodedStrings[110]))
            {
                // Reached only when the NV is not encodedStrings[4] and its category is one of the
                // two fixed categories. The category test is by reference (==), so it matches only
                // when getFixedNvCategory returns the same interned String instances held in
                // encodedStrings.
                structuredType = true;

                BFixedNvGenerator fixedNvGeneratorInner = new BFixedNvGenerator(mandatoryNvXMLName
                        , fixedNvXMLName);

                if (fixedNvGeneratorInner != null)
                {
                    // Field names come in order from the XML: the i-th field of the NV takes the
                    // i-th name.
                    structNameSet = fixedNvGeneratorInner.getFixedNvFieldsNMameList(outputNames);
                }
            }

            int fixedNvIterationIndex = 0;
            // Here scalarType is the field store index passed in by formNetworkObjConfiguration
            // (structuredStart plus the offset of the type's first field), so it is read directly
            // as the first field record.
            if (scalarType >= structuredStart)
            {
                // structured type: one point per field record until the last one
                int fieldIndex = scalarType;
                if (objFieldConfigStore == null)
                {
                    // If the store was never created, a fresh one built from the device and model
                    // is used.
                    objFieldConfigStore = new StructuredDataTypeFieldConfigurationStore((ISpyderDevice) objDevice,
                                                                                        modelInfo);
                }
                if (objFieldConfigStore == null)
                {
                    return null;
                }

                FieldDescriptor objFieldConfigDesc;
                // Creates one point per field record, stopping after the record whose getLast() is
                // 1; each field also uses the next per-field record.
                do
                {
                    objFieldConfigDesc = (FieldDescriptor) objFieldConfigStore.getDataItem(fieldIndex);
                    fieldIndex++;
                    if (objFieldConfigDesc == null)
                    {
                        return null;
                    }

                    int dataType = (int) objFieldConfigDesc.getDataType();
                    // The field's facets depend on its own data type and element count.
                    BFacets calcFacet = getUnitFacetsForStructuredField(objFieldConfigDesc, null);

                    String fieldNameString;
                    if (structuredType)
                    {
                        fieldNameString = outputNames + '.' +
                                          structNameSet[fixedNvIterationIndex++];
                    }
                    else
                    {
                        // Unnamed fields get the base name plus their position, so a three-field
                        // type yields base0, base1 and base2.
                        fieldNameString = outputNames + '.' +
                                          newName + (fixedNvIterationIndex++);
                    }

                    BObject newNvField = CreateNVField(outputPClass,
                                                       calcFacet,
                                                       tempPerFieldIndex,
                                                       fieldNameString,
                                                       dataType);
                    // A field that fails to build aborts the whole folder with null.
                    if (newNvField == null)
                    {
                        return null;
                    }
                    if (useAltName)
                    {
                        fieldNameString = altName;
                    }
                    nviFolder.add(SlotPath.escape(fieldNameString), (BValue) newNvField);
                    tempPerFieldIndex++;
                }
                while (objFieldConfigDesc.getLast() != 1.0F);

                return nviFolder;
            }

            // Scalar case: a single field built from the scalar data type index.
            BFacets calcFacet = getUnitFacetsForNVConfig(scalarType, null);

            String fieldNameString;
            if (structuredType)
            {
                fieldNameString = outputNames + '.' +
                                  structNameSet[fixedNvIterationIndex++];
            }
            else if (useSuffix)
            {
                // With useSuffix, set by createNvWithDefault, the single field is numbered 1 so
                // that the extra inputs can follow as 2, 3 and so on.
                fieldNameString = outputNames + '.' +
                                  newName + (fixedNvIterationIndex + 1);
                fixedNvIterationIndex++;
            }
            else
            {
                fieldNameString = outputNames + '.' +
                                  newName + (fixedNvIterationIndex++);
            }

            BObject newNvField = CreateNVField(outputPClass,
                                               calcFacet,
                                               tempPerFieldIndex,
                                               fieldNameString,
                                               scalarType);

            // A null from CreateNVField gives null for the whole folder.
            if (newNvField != null)
            {
                if (useAltName)
                {
                    fieldNameString = altName;
                }
                nviFolder.add(SlotPath.escape(fieldNameString), (BValue) newNvField);
                return nviFolder;
            }
            return null;
        }
        catch (Exception ae)
        {
            throw new LocalizableRuntimeException(encodedStrings[0], ae.getMessage());
        }
    }

    /**
     * Creates the point of one NV field.
     *
     * @param pointClass        the kind of point to create (input, output or configuration)
     * @param calcFacets        the facets of the field
     * @param tempPerFieldIndex index of the field in the per-field store
     * @param fieldName         the slot name of the field
     * @param iType             the data type index, or -1
     * @return the handle ord of the new point, or the point itself for fixed NVs
     */
    public BObject CreateNVField(int pointClass,
                                 BFacets calcFacets, int tempPerFieldIndex,
                                 String fieldName,
                                 int iType)
    {
        // Cleared on every call, so a caller sees true only when this call took the alt-name path.
        useAltName = false;

        BIOPointInterface newNvField = null;

        try
        {
            // The per-field record supplies the PVID; without the record no point is made and null
            // is returned.
            NvPerFieldConfigurationDescriptor objPerFieldConfigDesc =
                (NvPerFieldConfigurationDescriptor)
                objPerFieldConfigStore.getDataItem(tempPerFieldIndex);

            if (objPerFieldConfigDesc == null)
            {
                BUtilityClass.LOG.trace(encodedStrings[167]);
                return null;
            }

            int NPVIDNumber = (int) objPerFieldConfigDesc.getNPVID();

            String localNPVID = Integer.toString(NPVIDNumber);

            float descVale = 0.0F;
            // A missing sensitivity delta counts as 0.0, which Float.toString renders as the text
            // 0.0.
            if (objPerFieldConfigDesc.getSENDelta() != null)
            {
                descVale = objPerFieldConfigDesc.getSENDelta().getFloat();
            }
            String localSensitivityDelta = Float.toString(descVale);
            // Internal facets are built from the per-field data type, with a unit found in
            // calcFacets taking preference.
            BFacets calcFacetsIn = getUnitFacetsForPerField(objPerFieldConfigDesc, calcFacets);

            ModelInfo modelInfo = ((BUpload) objUpload).getModelInfo();

            String mandNVXMLName = modelInfo.getMandatoryNvXMLName();

            String fixedNVXMLName = modelInfo.getFixedNvXMLName();

            // A new generator is built on every call from the model's XML names.
            BFixedNvGenerator fixedNVGenerator = new BFixedNvGenerator(mandNVXMLName, fixedNVXMLName);

            // fields of this NV are named after the output they belong to
            int fPeriodIndex = fieldName.indexOf("");
            if (fPeriodIndex != -1)
            {
                String possibleNVName = fieldName.substring(0, fPeriodIndex);
                // Fields of the NV named encodedStrings[4] are renamed after the output that owns
                // the PVID (see lookupOutputName), or encodedStrings[162] when no output owns it.
                // The new name is kept in altName for the calling folder builder.
                if (possibleNVName.compareTo(encodedStrings[4]) == 0)
                {
                    useAltName = true;

                    String fieldNameO = lookupOutputName(localNPVID);

                    if (fieldNameO == null)
                    {
                        fieldNameO = encodedStrings[162];
                    }

                    fieldName = possibleNVName + '.' + fieldNameO;
                    altName = fieldName;
                }
            }

            boolean fixedNvFlag = false;

            // The alt-name path counts as fixed, but the next step replaces this flag whenever the
            // field name has an NV part.
            if (fixedNVGenerator.isFixedNV(NPVIDNumber) || useAltName)
            {
                fixedNvFlag = true;
            }

            boolean bCreateField = false;
            // Only a PVID other than defaultPvid (0) can lead to a point under the application
            // logic.
            if (NPVIDNumber != defaultPvid)
            {
                bCreateField = true;
            }

            int fPeriodIndex2 = fieldName.indexOf("");
            if (fPeriodIndex2 != -1)
            {
                // Whether the NV named in the field name is fixed replaces the PVID-based answer
                // above.
                fixedNvFlag = fixedNVGenerator.isFixedNV(fieldName.substring(0, fPeriodIndex2));
            }

            // A fixed field takes its name from the XML entry for its PVID and keeps the NV part.
            // A name without an NV part yields null.
            if (fixedNvFlag && !useAltName)
            {
                String tempNvFieldName =
                    fixedNVGenerator.getFixedNVFieldNamefromPVID(NPVIDNumber);
                int fPeriodIndex3 = fieldName.indexOf("");

                if (fPeriodIndex3 == -1)
                {
                    BUtilityClass.LOG.trace(encodedStrings[171]);
                    return null;
                }
                String possibleNVName = fieldName.substring(0, fPeriodIndex3);
                fieldName = possibleNVName + '.' + tempNvFieldName;
            }

            // Each point kind gets its point class and type marker and is registered in the
            // upload's maps. The key is the name length, a colon, the name and a suffix, so a
            // 12-character name gives 12: followed by the name and the suffix.
            if (pointClass == inputPointType)
            {
                newNvField = new BInputPoint(true);
                newNvField.setInternalTypeOfObject(BXL10NextGenPointType.xl10_nvi);
                newNvField.setInternalFacets(calcFacetsIn);

                int nPos = fieldName.length();
                String slotKey = Integer.toString(nPos) + ':' + fieldName + encodedStrings[170];

                BUtilityClass.LOG.trace(new StringBuffer(encodedStrings[164]).append(slotKey)
                                        .append(encodedStrings[169]).append(localNPVID).toString());

                BPiranhaUpload tempUpload = (BPiranhaUpload) objUpload;
                // Input fields map their slot key to the PVID, stored as a string.
                tempUpload.mapSlottoPVID.put(slotKey, localNPVID);
            }
            else if (pointClass == outputPointType)
            {
                newNvField = new BOutputPoint(true);
                newNvField.setInternalTypeOfObject(BXL10NextGenPointType.xl10_nvo);
                newNvField.setInternalFacets(calcFacetsIn);

                int nPos = fieldName.length();
                String slotKey = Integer.toString(nPos) + ':' + fieldName + encodedStrings[165];

                BUtilityClass.LOG.trace(new StringBuffer(encodedStrings[166]).append(slotKey)
                                        .append(encodedStrings[169]).append(localNPVID).toString());

                BPiranhaUpload tempUpload = (BPiranhaUpload) objUpload;

                // only non-fixed NVOs are mapped from PVID to slot
                if (!fixedNvFlag)
                {
                    BUpload.updateInputMap(tempUpload.mapPVIDtoSlotNames,
                                           NPVIDNumber,
                                           slotKey);
                }

                // The sensitivity delta becomes the step facet of calcFacets. It reaches the point
                // only through correctNetworkFacets as network facets; the internal facets set
                // above do not get it.
                calcFacets = BFacets.make(calcFacets, BFacets.make(encodedStrings[81], localSensitivityDelta));
            }
            else if (pointClass == ncPointType)
            {
                newNvField = new BInputPoint(true);
                newNvField.setInternalTypeOfObject(BXL10NextGenPointType.xl10_nci);
                newNvField.setInternalFacets(calcFacetsIn);

                int nPos = fieldName.length();
                String slotKey = Integer.toString(nPos) + ':' + fieldName + encodedStrings[170];

                BUtilityClass.LOG.trace(new StringBuffer(encodedStrings[164]).append(slotKey)
                                        .append(encodedStrings[169]).append(localNPVID).toString());

                BPiranhaUpload tempUpload = (BPiranhaUpload) objUpload;
                tempUpload.mapSlottoPVID.put(slotKey, localNPVID);

                // default value taken from the control NV RAM store
                float iPvidWV = 0.0F;
                // Only PVIDs inside the NCI range have a stored value. With nciMemStart 100 and
                // PVID 107, entry 7 of the control NV RAM store (filled by readParameterFile)
                // supplies it and the offset is recorded on the point; otherwise the value stays
                // 0.0.
                if (NPVIDNumber >= nciMemStart && NPVIDNumber < nciMemEnd)
                {
                    int ncOffestTemp = NPVIDNumber - nciMemStart;
                    iPvidWV = 0.0F;
                    if (tempUpload.objControlNVRAMStore != null)
                    {
                        iPvidWV = ((BFloat) ((SpyderDataStruct) tempUpload.objControlNVRAMStore
                                   .getDataItem(ncOffestTemp)).getValue()).getFloat();
                        SpyderDataManager.updateOffsetIndexToComponent((BComponent) newNvField, ncOffestTemp);
                    }
                }

                // The default is also written as the sensitivity facet, in text form, and into the
                // point's encodedStrings[163] slot with status ok.
                newNvField.setInternalFacets(BFacets.make(calcFacetsIn,
                                             BFacets.make(encodedStrings[82], Float.toString(iPvidWV))));
                BStatusNumeric sNumWV = new BStatusNumeric(iPvidWV, BStatus.ok);
                ((BComponent) newNvField).set(encodedStrings[163], sNumWV);
            }

            // Network facets come from the overridable correctNetworkFacets, which here returns
            // calcFacets unchanged; a null result adds nothing.
            BFacets fixedSNVTFacets = correctNetworkFacets(objPerFieldConfigDesc, calcFacets, iType);

            if (fixedSNVTFacets != null)
            {
                ((BNumericPoint) newNvField).add(encodedStrings[128], fixedSNVTFacets);
            }

            BValue tRef;

            // Non-fixed fields with a real PVID are stamped with the tool version, marked with the
            // encodedStrings[168] slot and added under the application logic, and the caller
            // receives their handle ord. Fixed fields, or fields with PVID 0, return the
            // unattached point, which formNetworkObjConfiguration then copies.
            if (!fixedNvFlag && bCreateField)
            {
                ((BComponent) newNvField).add(encodedStrings[168],
                                              BString.make(encodedStrings[168]));

                BUtilityClass.updateVersionNumber((BComponent) newNvField, ((IOnlineNetworkInterfaceHandler) objDevice).getToolVersion());
                objTempApplicationLogicComponent.add(SlotPath.escape(fieldName),
                                                     (BComponent) newNvField);

                tRef = ((BNumericPoint) newNvField).getHandleOrd();
            }
            else
            {
                tRef = (BNumericPoint) newNvField;
            }

            return (BObject) tRef;
        }
        catch (Exception ae)
        {
            ae.printStackTrace();
            throw new LocalizableRuntimeException(encodedStrings[0], ae.getMessage());
        }
    }

    /**
     * Returns the name of the output that owns the given PVID.
     *
     * @param localNPVID the PVID as a string
     * @return the output name, or null if the PVID is in none of the output ranges
     */
    private final String lookupOutputName(String localNPVID)
    {
        try
        {
            String fieldNameO = null;

            // The PVID arrives as text and is parsed back; a non-numeric value ends in the catch.
            int powerVAL = Integer.parseInt(localNPVID);

            ModelInfo modelInfo = ((BUpload) objUpload).getModelInfo();

            // Three half-open PVID ranges, each start plus range, one for each output name array.
            int coldIndex = modelInfo.getMemoryStructure(encodedStrings[16]).
                            getStartLoc();

            int coldCounter = coldIndex + (modelInfo.getMemoryStructure(
                                               encodedStrings[16])).getRange();

            int digitalIndex = modelInfo.getMemoryStructure(encodedStrings[30])
                               .getStartLoc();

            int digitalCounter = digitalIndex +
                                 (modelInfo.getMemoryStructure(encodedStrings[30]))
                                 .getRange();

            int floatingIndex = modelInfo.getMemoryStructure(encodedStrings[57])
                                .getStartLoc();

            int floatingCounter = floatingIndex +
                                  (modelInfo.getMemoryStructure(encodedStrings[57]))
                                  .getRange();

            // The offset into the range indexes the name array: with a range starting at 200, PVID
            // 203 gives AnalogOutptuNamesArray[3].
            if ((powerVAL >= coldIndex) && (powerVAL < coldCounter))
            {
                fieldNameO = ((BPiranhaUpload) objUpload).AnalogOutptuNamesArray[powerVAL -
                             coldIndex];

                BUtilityClass.LOG.trace(new StringBuffer(encodedStrings[56])
                                        .append(fieldNameO).toString());
            }
            else if ((powerVAL >= digitalIndex) &&
                     (powerVAL < digitalCounter))
            {
                fieldNameO = ((BPiranhaUpload) objUpload).DigitalOutptuNamesArray[
                             powerVAL - digitalIndex];

                BUtilityClass.LOG.trace(new StringBuffer(encodedStrings[55])
                                        .append(fieldNameO).toString());
            }
            else if ((powerVAL >= floatingIndex) &&
                     (powerVAL < floatingCounter))
            {
                fieldNameO = ((BPiranhaUpload) objUpload).FloatingOutptuNamesArray[
                             powerVAL - floatingIndex];

                BUtilityClass.LOG.trace(new StringBuffer(encodedStrings[54])
                                        .append(fieldNameO).toString());
            }

            // Null when the PVID lies in none of the three ranges; CreateNVField then uses its
            // default name.
            return fieldNameO;
        }
        catch (Exception ae)
        {
            ae.printStackTrace();
            throw new LocalizableRuntimeException(encodedStrings[0], ae.getMessage());
        }
    }

    /**
     * Creates the folder of an input NV with several bound inputs: the first
     * field is created normally, one more field is added per further input.
     *
     * @param iSnvtType the SNVT type, or 0 for a UNVT
     * @param iNvType   the data type index
     * @param count     the number of bound inputs
     * @param aPerField the per-field index before the first field
     * @param aNvName   the NV name
     * @return the folder, or null if it does not have exactly one first field
     */
    private final BComponent createNvWithDefault(
        int iSnvtType, int iNvType, int count, int aPerField, String aNvName)
    {
        // The record at the NV's start is skipped, so the first field uses the next one;
        // firstPerField keeps that index for the memory check at the end.
        aPerField++;
        int firstPerField = aPerField;

        try
        {
            BComponent nodeTemp;

            // the first field gets a suffixed name
            useSuffix = true;

            // The first field is built as a SNVT or device-type folder while useSuffix is set, so
            // it is named with 1.
            if (iSnvtType > 0)
            {
                nodeTemp = createNvFolder(inputPointType,
                                          iSnvtType,
                                          aPerField,
                                          aNvName);
            }
            else
            {
                nodeTemp = createFieldFolder(inputPointType,
                                             iNvType,
                                             aPerField,
                                             aNvName);
            }

            // Reset right after the call so that only this first field is suffixed.
            useSuffix = false;

            Slot[] retrievedSlots = nodeTemp.getSlotsArray();

            // Exactly one slot is required: a SNVT with several fields, or a structured type,
            // yields null here.
            if (retrievedSlots.length != 1)
            {
                BUtilityClass.LOG.trace(new StringBuffer(encodedStrings[129])
                                        .append(retrievedSlots.length).append(encodedStrings[126]).toString());
                return null;
            }

            Property idfn = retrievedSlots[0].asProperty();
            // The first field is either an ord to the point under the application logic or the
            // point itself.
            BValue prop = idfn.getDefaultValue();

            BIOPointInterface nviPoint = null;
            if (prop instanceof BOrd)
            {
                nviPoint = (BIOPointInterface) ((BOrd) prop).
                           resolve(objUpload.getComponentSpace()).
                           get();
            }
            else if (prop instanceof BIOPointInterface)
            {
                nviPoint = (BIOPointInterface) prop;
            }
            else
            {
                throw new LocalizableRuntimeException(encodedStrings[0], encodedStrings[127]);
            }

            // The id is taken from the first field's slot name after the NV part; the extra inputs
            // reuse it with the numbers 2, 3 and so on.
            String names = SlotPath.unescape(idfn.getName());

            int dotIndex = names.indexOf('.');
            if (dotIndex != -1)
            {
                names = names.substring(dotIndex + 1);
            }

            String id = names.substring(0, names.indexOf(""));

            if (id == null)
            {
                id = encodedStrings[111];
            }

            // The first point's network facets are reused for every extra input. For a SNVT, the
            // unit tag is first set to the SNVT name and written back to the point.
            BFacets objFacets = nviPoint.getNetworkFacets(encodedStrings[128]);

            if (iSnvtType > 0)
            {
                String snvtString = spyderUnits.getSnvtName(iSnvtType);
                if (null != snvtString)
                {
                    objFacets = BFacets.make(objFacets, BFacets.make(
                                        encodedStrings[62], snvtString));
                }
                nviPoint.setNetworkFacets(encodedStrings[128], objFacets);
            }

            // Moves past the record used by the first field, so extra input i uses record
            // firstPerField + 1 + i. With a start of 20 and a count of 3, the first field uses 21
            // and the extras use 22 and 23.
            aPerField++;
            for (int i = 0; i < count - 1; i++)
            {
                // Extra inputs are named NV.id2, NV.id3 and so on, up to NV.id followed by count.
                String tempSlotName = aNvName + '.' + id + (i + 2);

                BObject nvField = CreateNVField(inputPointType,
                                                objFacets, aPerField,
                                                tempSlotName, iNvType);
                aPerField++;

                // Each extra field goes into the same folder as the first one.
                nodeTemp.add(SlotPath.escape(tempSlotName), (BValue) nvField);
            }

            // reserve the memory of the NV in the resource manager
            NvPerFieldConfigurationDescriptor objPerFieldConfigDesc =
                (NvPerFieldConfigurationDescriptor) objPerFieldConfigStore
                .getDataItem(firstPerField);
            if (null == objPerFieldConfigDesc)
            {
                BUtilityClass.LOG.trace(encodedStrings[130]);
                return null;
            }
            int pvidCounter = (int) objPerFieldConfigDesc.getNPVID();

            // The first field's PVID picks the pool whose counts are updated. A PVID in neither
            // pool leaves the resource manager unchanged.
            if (pvidCounter >= ramPoolStart &&
                    pvidCounter < ramPoolEnd)
            {
                resourceManager.setPotentialMemory(BInteger.make(0), BInteger.make(1));
                resourceManager.setRamPoolCount(4, 0, 0, 0, 0, 0);
            }
            else if (pvidCounter >= eepromPoolStart &&
                     pvidCounter < eepromPoolEnd)
            {
                resourceManager.setPotentialMemory(BInteger.make(1), BInteger.make(1));
                resourceManager.setRamPoolCount(1, 0, 0, 0, 0, 0);
            }

            return nodeTemp;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            throw new LocalizableRuntimeException(encodedStrings[0], e.getMessage());
        }
    }

    /**
     * Returns the name of an NV.
     *
     * @param index the index of the NV, counted from the NV start value
     */
    protected String getNVName(int index)
    {
        // Undoes the nvStart offset: absolute index nvStart + 3 reads descriptor 3.
        int choiceIndex = index - nvStart;

        NvConfigurationDescriptor objNvConfigDesc =
            (NvConfigurationDescriptor) objNvConfigDescStore.getDataItem(
                    choiceIndex);

        return objNvConfigDesc.getNVName().toString();
    }

    protected BFacets getUnitFacetsForPerField(NvPerFieldConfigurationDescriptor configDesc,
                                               BFacets fFacets)
    {
        // Uses the per-field data type with no element count, passes the sensitivity delta as
        // text, and offers fFacets as the preferred source of a unit.
        int iType0 = (int) configDesc.getIDataType();
        String sensDelta = configDesc.getSENDelta().toString();
        int nNumElements = 0;

        return GetUnitFacetsFromInternalDataTypeIndex(
                iType0, nNumElements, sensDelta, fFacets, -1);
    }

    protected BFacets getUnitFacetsForStructuredField(
            FieldDescriptor cvlistdesc,
            BFacets fenumValue)
    {
        // The field's element count picks the bit-width default unit when the scalar type has no
        // unit record.
        int type = (int) cvlistdesc.getDataType();
        int nNumElements = (int) cvlistdesc.getNumElements();

        BUtilityClass.LOG.trace(encodedStrings[143]);
        return GetUnitFacetsFromInternalDataTypeIndex(
                type, nNumElements, null, fenumValue, -1);
    }

    protected BFacets getUnitFacetsForNVConfig(int iDataType0,
                                               BFacets fenumValue)
    {
        // Passes no sensitivity delta and an element count of 0.
        String sensDelta = null;
        int nNumElements = 0;

        BUtilityClass.LOG.trace(encodedStrings[104]);

        return GetUnitFacetsFromInternalDataTypeIndex(
                iDataType0, nNumElements, sensDelta, fenumValue, -1);
    }

    /**
     * Builds the facets for a unit name.
     *
     * @param unitName         the unit name
     * @param tempTag          value of the step facet, or null
     * @param sensToleranceTag value of the sensitivity facet, or null
     */
    public BFacets createInternalDataTypeFacets(String unitName,
                                                String tempTag,
                                                String sensToleranceTag)
    {
        BUtilityClass.LOG.trace(new StringBuffer(encodedStrings[150])
                                .append(unitName).toString());
        BFacets fFacets = null;

        // byteSize and bitSize track a byte and bit position. In the bit-field branch they give
        // the field's offset, starting at byte 0 with all 8 bits free.
        int byteSize = 0;
        int bitSize = 8;

        try
        {
            // The unit name is looked up in the catalog; an unknown name throws and is rethrown by
            // the catch below.
            Units hardUnits = spyderUnits.getCategoryByUnitName(unitName).getUnitByName(unitName);
            String unitsTag = unitName;

            String minVal = String.valueOf(hardUnits.getLow());
            String maxVal = String.valueOf(hardUnits.getHigh());
            String resVal = String.valueOf(hardUnits.getRes());

            String indexTemp = String.valueOf(hardUnits.getIndex());

            // A unit with a SNVT index takes its facets from that SNVT's fields. Other units are
            // built from the unit's element type.
            if (indexTemp.compareToIgnoreCase("") != 0)
            {
                // the unit maps to a SNVT: take the facets from its fields
                BLonData lon = SnvtUtil.getLonData(Integer.parseInt(indexTemp));
                Slot[] slots = lon.getSlotsArray();

                // fFacets is replaced on each pass, so the facets of the last field are the ones
                // kept.
                for (int i = 0; i < slots.length; i++)
                {
                    fFacets = slots[i].getFacets();

                    String type0 = fFacets.get(encodedStrings[77]).toString();

                    try
                    {
                        String min = fFacets.get(encodedStrings[78]).toString();
                        String max = fFacets.get(encodedStrings[64]).toString();

                        if (min.compareToIgnoreCase(encodedStrings[61]) == 0)
                        {
                            String unitMin = String.valueOf(hardUnits.getMin());
                            fFacets = BFacets.make(fFacets, BFacets.make(encodedStrings[78], unitMin));
                        }
                        if (max.compareToIgnoreCase(encodedStrings[69]) == 0)
                        {
                            String unitMax = String.valueOf(hardUnits.getMax());
                            fFacets = BFacets.make(fFacets, BFacets.make(encodedStrings[64], unitMax));
                        }
                    }
                    catch (Exception e)
                    {
                    }

                    if (bitSize < 8)
                    {
                        byteSize = byteSize + 1;
                        bitSize = 8;
                    }

                    // advance the byte offset by the size of the element type
                    if (type0.compareToIgnoreCase(encodedStrings[122]) == 0)
                    {
                        byteSize = byteSize + 2;
                        continue;
                    }
                    if (type0.compareToIgnoreCase(encodedStrings[121]) == 0)
                    {
                        byteSize = byteSize + 2;
                        continue;
                    }
                    if (type0.compareToIgnoreCase(encodedStrings[148]) == 0)
                    {
                        byteSize = byteSize + 1;
                        continue;
                    }
                    if (type0.compareToIgnoreCase(encodedStrings[149]) == 0)
                    {
                        byteSize = byteSize + 1;
                        continue;
                    }
                    if (type0.compareToIgnoreCase(encodedStrings[123]) == 0)
                    {
                        byteSize = byteSize + 4;
                        continue;
                    }
                    if (type0.compareToIgnoreCase(encodedStrings[160]) == 0)
                    {
                        byteSize = byteSize + 4;
                        continue;
                    }
                    // Enumerated fields add their range of ordinals and tags to the facets.
                    if (type0.compareToIgnoreCase(encodedStrings[91]) == 0)
                    {
                        byteSize = byteSize + 1;
                        BLonEnum enumer = (BLonEnum) lon.get(slots[i].asProperty());
                        if (enumer != null)
                        {
                            BEnumRange range = enumer.getEnum().getRange();
                            int[] importantValues = range.getOrdinals();
                            String[] importantTags = new String[importantValues.length];

                            for (int j = 0; j < importantValues.length; j++)
                            {
                                importantTags[j] = range.getTag(importantValues[j]);
                            }
                            fFacets = BFacets.make(fFacets,
                                                   BFacets.makeEnum(BEnumRange.make(importantValues, importantTags)));
                        }
                    }
                }
            }
            else
            {
                String typeStr = String.valueOf(hardUnits.getType());
                String unitMin = String.valueOf(hardUnits.getMin());
                String unitMax = String.valueOf(hardUnits.getMax());
                BUnit foundUnit = null;

                // Types outside the seven bit-width names become a whole element of the matching
                // LonWorks type, with the unit's min and max and the unit from BUtilityClass. A
                // type matching none of the names leaves fFacets as it was.
                if (!typeStr.equalsIgnoreCase(encodedStrings[147]) &&
                        !typeStr.equalsIgnoreCase(encodedStrings[154]) &&
                        !typeStr.equalsIgnoreCase(encodedStrings[151]) &&
                        !typeStr.equalsIgnoreCase(encodedStrings[152]) &&
                        !typeStr.equalsIgnoreCase(encodedStrings[144]) &&
                        !typeStr.equalsIgnoreCase(encodedStrings[161]) &&
                        !typeStr.equalsIgnoreCase(encodedStrings[146]))
                {
                    hardUnits.getSymbol();
                    BUnit unit = BUtilityClass.getUnit(unitsTag);

                    if (bitSize < 8)
                    {
                        byteSize++;
                    }

                    if (typeStr.compareToIgnoreCase(encodedStrings[145]) == 0)
                    {
                        fFacets = LonFacetsUtil.makeFacets(BLonElementType.b8, BFloat.make(unitMin).getFloat(),
                                                           BFloat.make(unitMax).getFloat(), 0.0F, unit);
                    }
                    else if (typeStr.compareToIgnoreCase(encodedStrings[156]) == 0)
                    {
                        fFacets = LonFacetsUtil.makeFacets(BLonElementType.bb, BFloat.make(unitMin).getFloat(),
                                                           BFloat.make(unitMax).getFloat(), 0.0F, unit);
                    }
                    else if (typeStr.compareToIgnoreCase(encodedStrings[153]) == 0)
                    {
                        fFacets = LonFacetsUtil.makeFacets(BLonElementType.c8, BFloat.make(unitMin).getFloat(),
                                                           BFloat.make(unitMax).getFloat(), 0.0F, unit);
                    }
                    else if (typeStr.compareToIgnoreCase(encodedStrings[157]) == 0)
                    {
                        fFacets = LonFacetsUtil.makeFacets(BLonElementType.e8, BFloat.make(unitMin).getFloat(),
                                                           BFloat.make(unitMax).getFloat(), 0.0F, unit);
                    }
                    else if (typeStr.compareToIgnoreCase(encodedStrings[158]) == 0)
                    {
                        fFacets = LonFacetsUtil.makeFacets(BLonElementType.eb, BFloat.make(unitMin).getFloat(),
                                                           BFloat.make(unitMax).getFloat(), 0.0F, unit);
                    }
                    else if (typeStr.compareToIgnoreCase(encodedStrings[123]) == 0)
                    {
                        fFacets = LonFacetsUtil.makeFacets(BLonElementType.f32, BFloat.make(unitMin).getFloat(),
                                                           BFloat.make(unitMax).getFloat(), 0.0F, unit);
                    }
                    else if (typeStr.compareToIgnoreCase(encodedStrings[159]) == 0)
                    {
                        fFacets = LonFacetsUtil.makeFacets(BLonElementType.na, BFloat.make(unitMin).getFloat(),
                                                           BFloat.make(unitMax).getFloat(), 0.0F, unit);
                    }
                    else if (typeStr.compareToIgnoreCase(encodedStrings[122]) == 0)
                    {
                        fFacets = LonFacetsUtil.makeFacets(BLonElementType.s16, BFloat.make(unitMin).getFloat(),
                                                           BFloat.make(unitMax).getFloat(), 0.0F, unit);
                    }
                    else if (typeStr.compareToIgnoreCase(encodedStrings[160]) == 0)
                    {
                        fFacets = LonFacetsUtil.makeFacets(BLonElementType.s32, BFloat.make(unitMin).getFloat(),
                                                           BFloat.make(unitMax).getFloat(), 0.0F, unit);
                    }
                    else if (typeStr.compareToIgnoreCase(encodedStrings[148]) == 0)
                    {
                        fFacets = LonFacetsUtil.makeFacets(BLonElementType.s8, BFloat.make(unitMin).getFloat(),
                                                           BFloat.make(unitMax).getFloat(), 0.0F, unit);
                    }
                    else if (typeStr.compareToIgnoreCase(encodedStrings[121]) == 0)
                    {
                        fFacets = LonFacetsUtil.makeFacets(BLonElementType.u16, BFloat.make(unitMin).getFloat(),
                                                           BFloat.make(unitMax).getFloat(), 0.0F, unit);
                    }
                    else if (typeStr.compareToIgnoreCase(encodedStrings[149]) == 0)
                    {
                        fFacets = LonFacetsUtil.makeFacets(BLonElementType.u8, BFloat.make(unitMin).getFloat(),
                                                           BFloat.make(unitMax).getFloat(), 0.0F, unit);
                    }
                    else if (typeStr.compareToIgnoreCase(encodedStrings[119]) == 0)
                    {
                        fFacets = LonFacetsUtil.makeFacets(BLonElementType.ub, BFloat.make(unitMin).getFloat(),
                                                           BFloat.make(unitMax).getFloat(), 0.0F, unit);
                    }
                    else if (typeStr.compareToIgnoreCase(encodedStrings[120]) == 0)
                    {
                        fFacets = LonFacetsUtil.makeFacets(BLonElementType.sb, BFloat.make(unitMin).getFloat(),
                                                           BFloat.make(unitMax).getFloat(), 0.0F, unit);
                    }
                }
                else
                {
                    // bit field: the type gives its width in bits
                    int size_bits = 1;

                    if (typeStr.compareToIgnoreCase(encodedStrings[147]) == 0)
                    {
                        size_bits = 1;
                    }
                    else if (typeStr.compareToIgnoreCase(encodedStrings[154]) == 0)
                    {
                        size_bits = 2;
                    }
                    else if (typeStr.compareToIgnoreCase(encodedStrings[151]) == 0)
                    {
                        size_bits = 3;
                    }
                    else if (typeStr.compareToIgnoreCase(encodedStrings[152]) == 0)
                    {
                        size_bits = 4;
                    }
                    else if (typeStr.compareToIgnoreCase(encodedStrings[144]) == 0)
                    {
                        size_bits = 5;
                    }
                    else if (typeStr.compareToIgnoreCase(encodedStrings[161]) == 0)
                    {
                        size_bits = 6;
                    }
                    else if (typeStr.compareToIgnoreCase(encodedStrings[146]) == 0)
                    {
                        size_bits = 7;
                    }

                    // The bit field sits at the top of the current byte: with 8 free bits, a 3-bit
                    // field gets bit offset 5 at byte 0.
                    int bitOffset = bitSize - size_bits;
                    int byteOffset = byteSize;

                    if (bitSize - size_bits <= 0)
                    {
                        bitSize = 8;
                    }

                    float resfVal = Float.parseFloat(resVal);
                    // One past the unit max, so a max of 7 gives 8.
                    float rangeMax = Float.parseFloat(unitMax) + 1.0F;

                    // Bit fields are made unsigned, with the unit's resolution and no unit.
                    fFacets = LonFacetsUtil.makeFacets
                              (BLonElementType.ub, true, BFloat.make(unitMin).getFloat(), true,
                               BFloat.make(unitMax).getFloat(), resfVal, 0.0F, true, byteOffset, bitOffset,
                               true, rangeMax, size_bits, foundUnit);
                }
            }

            try
            {
                // A resolution facet is added only when none is present.
                if (fFacets.get(encodedStrings[86]) == null)
                {
                    fFacets = BFacets.make(fFacets, BFacets.make(encodedStrings[86], resVal));
                }
            }
            catch (Exception e)
            {
            }

            // Low, high and unit name are merged on top of the facets.
            BFacets calcFacet = BFacets.make(BFacets.make(BFacets.make(fFacets, BFacets.make(encodedStrings[80], minVal)),
                                             BFacets.make(encodedStrings[63], maxVal)), BFacets.make(encodedStrings[62], unitsTag));

            try
            {
                int precision_temp = Integer.parseInt(String.valueOf(hardUnits.getPrecision()));

                calcFacet = BFacets.make(calcFacet, BFacets.make
                                         (encodedStrings[79], BInteger.make(precision_temp)));
            }
            catch (Exception pe)
            {
            }

            // tempTag becomes the step facet and sensToleranceTag the sensitivity facet.
            // GetUnitFacetsFromInternalDataTypeIndex passes its sensitivity delta as tempTag and
            // null for sensToleranceTag.
            if (null != tempTag)
            {
                calcFacet = BFacets.make(calcFacet, BFacets.make(encodedStrings[81], tempTag));
            }

            if (null != sensToleranceTag)
            {
                calcFacet = BFacets.make(calcFacet, BFacets.make(encodedStrings[82], sensToleranceTag));
            }

            return calcFacet;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            BUtilityClass.LOG.trace(new StringBuffer(encodedStrings[155])
                                    .append(e).toString());
            throw new LocalizableRuntimeException(encodedStrings[0], e.getMessage());
        }
    }

    /**
     * Builds the facets of a scalar data type from its entry in the scalar
     * data type store and the unit store.
     *
     * @param iDataType0             index of the scalar data type
     * @param nNumElements           number of bits for enumerated types
     * @param sensDelta              sensitivity delta, or null
     * @param fenumValue             facets whose unit is preferred, or null
     * @param nOverrideUnitsValIndex unit type to use when no unit is given, or -1
     * @return the facets, or null if the data type cannot be resolved
     */
    protected BFacets GetUnitFacetsFromInternalDataTypeIndex(
            int iDataType0,
            int nNumElements,
            String sensDelta,
            BFacets fenumValue,
            int nOverrideUnitsValIndex)
    {
        try
        {
            // The stores live on the upload object, so they are shared with any other user of that
            // object.
            BPiranhaUpload spyderDevice = (BPiranhaUpload) objUpload;

            // Only an index above scalarTypeLimit is rejected, so an index equal to the limit
            // passes.
            if (iDataType0 > scalarTypeLimit)
            {
                BUtilityClass.LOG.trace(new StringBuffer(encodedStrings[175])
                                        .append(iDataType0)
                                        .append(scalarTypeLimit)
                                        .toString());
                return null;
            }

            String temp = null;

            // Created on demand from the device and model if no store exists yet.
            if (spyderDevice.objScalarDataTypeConfigStore == null)
            {
                spyderDevice.objScalarDataTypeConfigStore =
                    new ScalarDataTypeConfigurationStore((ISpyderDevice) objDevice, ((BUpload) objUpload).getModelInfo());
                if (spyderDevice.objScalarDataTypeConfigStore == null)
                {
                    return null;
                }
            }
            ScalarDataTypeConfiguration objScalarDataTypeConfigDesc =
                (ScalarDataTypeConfiguration)
                spyderDevice.objScalarDataTypeConfigStore.getDataItem(iDataType0);

            if (objScalarDataTypeConfigDesc == null)
            {
                return null;
            }

            float basetype = objScalarDataTypeConfigDesc.getBasetype();
            float scaling = objScalarDataTypeConfigDesc.getScaling();

            int nUnits = (int) objScalarDataTypeConfigDesc.getUnits();

            int iBaseType = (int) basetype;

            // Base types above 5 are unknown and give null; the names of base types 0 to 5 come
            // from baseTypeName.
            if (iBaseType > 5)
            {
                BUtilityClass.LOG.trace(new StringBuffer(encodedStrings[177])
                                        .append(iDataType0)
                                        .toString());
                return null;
            }

            // 0xff in the unit field means there is no unit record. Base types 0 to 4 get one
            // default name each, and base type 5 picks a name by element count 1 to 7; other
            // counts leave no name.
            if (nUnits == 0xff)
            {
                // no unit given: use the default unit of the base type
                if (basetype == 0.0F)
                {
                    temp = encodedStrings[83];
                }
                else if (basetype == 1.0F)
                {
                    temp = encodedStrings[67];
                }
                else if (basetype == 2.0F)
                {
                    temp = encodedStrings[94];
                }
                else if (basetype == 3)
                {
                    temp = encodedStrings[60];
                }
                else if (basetype == 4)
                {
                    temp = encodedStrings[90];
                }
                else if (basetype == 5)
                {
                    if (nNumElements == 1)
                    {
                        temp = encodedStrings[75];
                    }
                    else if (nNumElements == 2)
                    {
                        temp = encodedStrings[84];
                    }
                    else if (nNumElements == 3)
                    {
                        temp = encodedStrings[66];
                    }
                    else if (nNumElements == 4)
                    {
                        temp = encodedStrings[70];
                    }
                    else if (nNumElements == 5)
                    {
                        temp = encodedStrings[89];
                    }
                    else if (nNumElements == 6)
                    {
                        temp = encodedStrings[74];
                    }
                    else if (nNumElements == 7)
                    {
                        temp = encodedStrings[76];
                    }
                }
            }
            else
            {
                // Unit indexes above unitTypeLimit give null.
                if (nUnits > unitTypeLimit)
                {
                    BUtilityClass.LOG.trace(new StringBuffer(encodedStrings[173])
                                            .append(nUnits).toString());
                    return null;
                }
                // The method returns null here unless a unit store was created earlier.
                if (spyderDevice.objUnitConfigStore == null)
                {
                    return null;
                }
                if (spyderDevice.objUnitConfigStore == null)
                {
                    spyderDevice.objUnitConfigStore =
                        new UnitConfigurationDescriptionStore((ISpyderDevice) objDevice, ((BUpload) objUpload).getModelInfo());
                    if (spyderDevice.objUnitConfigStore == null)
                    {
                        return null;
                    }
                }

                BUtilityClass.LOG.trace(new StringBuffer(encodedStrings[174])
                                        .append(nUnits).toString());

                UnitConfigurationDescription objUnitConfigDesc =
                    (UnitConfigurationDescription)
                    spyderDevice.objUnitConfigStore.getDataItem(nUnits);

                float low = objUnitConfigDesc.getLow();
                float high = objUnitConfigDesc.getHigh();
                float min = objUnitConfigDesc.getLowLimit();
                float max = objUnitConfigDesc.getHighLimit();

                // Type name of the base type, matched against the catalog together with the
                // scaling and the unit record's limits.
                String typeName = baseTypeName(iBaseType);

                String unitsTag = null;
                String inputUnit = null;
                BUtilityClass.LOG.trace(new StringBuffer(encodedStrings[172])
                                        .append(fenumValue).toString());

                // A unit in fenumValue sets both the catalog category and a fallback unit name.
                if (fenumValue != null)
                {
                    BUnit unitFacets = (BUnit) fenumValue.get(encodedStrings[65]);
                    if (unitFacets != null)
                    {
                        inputUnit = unitFacets.getUnitName();
                        unitsTag = spyderUnits.getCategoryByUnitName(inputUnit).getName();
                    }
                }

                // Without that unit, an override index other than -1 picks the category through
                // BUnitTypeEnum. All three getUnitFacets methods pass -1, which leaves the
                // category null.
                if (unitsTag == null && nOverrideUnitsValIndex != -1)
                {
                    unitsTag = BUnitTypeEnum.make(nOverrideUnitsValIndex).getTag();
                }

                temp = spyderUnits.getMatchingUnitsName(unitsTag, typeName
                        , scaling, low, high, min, max);

                // retry with the unsigned/signed byte type mapped to its plain byte type
                if (temp == null)
                {
                    // For example, base type 3 gives encodedStrings[119], which
                    // createInternalDataTypeFacets pairs with BLonElementType.ub; the retry uses
                    // encodedStrings[149], the u8 name. Base type 4 swaps encodedStrings[120] for
                    // the s8 name encodedStrings[148].
                    if (typeName.equalsIgnoreCase(encodedStrings[119]))
                    {
                        typeName = encodedStrings[149];
                    }
                    else if (typeName.equalsIgnoreCase(encodedStrings[120]))
                    {
                        typeName = encodedStrings[148];
                    }

                    BUtilityClass.LOG.trace(new StringBuffer(encodedStrings[176])
                                            .append(typeName)
                                            .toString());
                    temp = spyderUnits.getMatchingUnitsName(unitsTag, typeName
                            , scaling, low, high, min, max);
                }

                if (temp == null && inputUnit != null)
                {
                    temp = inputUnit;
                    return createInternalDataTypeFacets(temp, sensDelta, null);
                }

                // After the fenumValue unit, the last fallback is encodedStrings[83], the same
                // name used as the float default.
                if (temp == null)
                {
                    temp = encodedStrings[83];
                }
            }
            // The sensitivity delta is passed as tempTag, so it ends up in the step facet.
            return createInternalDataTypeFacets(temp, sensDelta, null);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            throw new LocalizableRuntimeException(encodedStrings[0], e.getMessage());
        }
    }

    /*
     * Base types:
     * 0x00 FLOAT
     * 0x01 UNSIGNED LONG
     * 0x02 SIGNED SHORT
     * 0x03 UNSIGNED BYTE
     * 0x04 SIGNED BYTE
     * 0x05 ENUM
     */
    private final String baseTypeName(int iBaseType)
    {
        // Returns null for codes outside 0 to 5. Code 5 shares encodedStrings[75] with the default
        // unit of a one-element enumeration.
        String type = null;

        if (iBaseType == 0)
        {
            type = encodedStrings[123];
        }
        else if (iBaseType == 1)
        {
            type = encodedStrings[121];
        }
        else if (iBaseType == 2)
        {
            type = encodedStrings[122];
        }
        else if (iBaseType == 3)
        {
            type = encodedStrings[119];
        }
        else if (iBaseType == 4)
        {
            type = encodedStrings[120];
        }
        else if (iBaseType == 5)
        {
            type = encodedStrings[75];
        }
        return type;
    }

    /**
     * Returns the network facets of a field.
     *
     * @param configDesc The NvPerFieldConfigurationDescriptor
     * @param fFacets    the facets that are sent in as well.
     */
    protected BFacets correctNetworkFacets(
            NvPerFieldConfigurationDescriptor configDesc,
            BFacets fFacets, int affectFuntionNumber)
    {
        // Returns the given facets unchanged. CreateNVField adds any non-null result as the
        // point's encodedStrings[128] facets, and a subclass can override this method to change
        // them.
        return fFacets;
    }

    /**
     * Creates instances of all the necessary file variable objects
     */
    public void InitializeFileVariables()
    {
        try
        {
            // Fresh stores replace those of any earlier upload. readConfigurationFile fills all
            // three, and formNetworkObjConfiguration returns -1 when one it needs is missing.
            this.objNvConfigDescStore = new
                                        NvConfigurationDescriptorStore((ISpyderDevice) objDevice,
                    ((BUpload) objUpload).getModelInfo());
            this.objPerFieldConfigStore = new
                                          NvPerFieldConfigurationDescriptorStore((ISpyderDevice) objDevice,
                    ((BUpload) objUpload).getModelInfo());
            this.objFieldConfigStore = new
                                       StructuredDataTypeFieldConfigurationStore((ISpyderDevice) objDevice,
                    ((BUpload) objUpload).getModelInfo());

            // Replaces the controllerSpecificInfo that initializeReferences set with the parser
            // singleton.
            this.controllerSpecificInfo = BLonXL10NextGenParser.getInstance();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            throw new LocalizableRuntimeException(encodedStrings[0], e.getMessage());
        }
    }

    public int readFile()
    {
        try
        {
            // The parameter file is always read, though a quick upload reads only its schedule
            // blocks; the configuration file is read only on a full upload. Any exception gives 4.
            readParameterFile();
            if (!objDevice.getQuickUploadFlag())
            {
                FunctionalBlockUIUtil.LOG.trace(encodedStrings[101]);

                readConfigurationFile();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return 4;
        }

        return 0; // success
    }

    /**
     * Reads the control program file from a Spyder device
     */
    protected void readConfigurationFile()
    {
        // Apart from the NV, per-field and field stores, every parsed store belongs to the upload
        // object.
        BPiranhaUpload compositeObj = (BPiranhaUpload) objUpload;

        LonFile file = null;

        try
        {
            ModelInfo modelInfo0 = ((BUpload) compositeObj).getModelInfo();

            // Opened with the device's configuration file number; the finally block closes it if
            // it is still open.
            file = LonFile.createFile((BLonSpyder) objDevice);
            file.open(((BLonSpyder) objDevice).getConfigFileNumber(),
                      true, true);

            // each record block is read with 4 extra bytes for its header
            BUtilityClass.LOG.trace(encodedStrings[33]);
            // Each block is read at its offset with capacity × size + 4 bytes, so a capacity of 40
            // and a size of 12 read 484 bytes. Parsed blocks go into their store, and every block
            // is passed to truncateAndUpdateBinary under its own number.
            FileVariable nvConfigVariable = modelInfo0.getFileVariables(encodedStrings[26]);
            byte[] ncData = file.read(nvConfigVariable.getOffset(),
                                      nvConfigVariable.getCapacity() * nvConfigVariable.getSize() + 4);
            byteConverter.fromByteArrayInBigEndianFormat(ncData,
                    this.objNvConfigDescStore);
            compositeObj.truncateAndUpdateBinary(ncData, 10, true);

            // rebuild the alarm map from the NV configuration
            if ((BComponent) ((BComponent) objDevice).get(encodedStrings[40]) != null)
            {
                ((BComponent) objDevice).remove(encodedStrings[40]);
            }
            ((BLonSpyder) objDevice).createAlarmMap(this.objNvConfigDescStore,
                    (BLonSpyder) objDevice, modelInfo0);

            BUtilityClass.LOG.trace(encodedStrings[36]);
            FileVariable perFieldVariable = modelInfo0.getFileVariables(encodedStrings[28]);
            byte[] nviData = file.read(perFieldVariable.getOffset(),
                                       perFieldVariable.getCapacity() * perFieldVariable.getSize() + 4);
            this.byteConverter.fromByteArrayInBigEndianFormat(nviData,
                    this.objPerFieldConfigStore);
            compositeObj.truncateAndUpdateBinary(nviData, 11, true);

            BUtilityClass.LOG.trace(encodedStrings[37]);
            FileVariable controlLoopVariable = modelInfo0.getFileVariables(encodedStrings[25]);
            byte[] clData = file.read(controlLoopVariable.getOffset(),
                                      controlLoopVariable.getCapacity() * controlLoopVariable.getSize() + 4);
            this.byteConverter.fromByteArrayInBigEndianFormat(clData,
                    compositeObj.objControlLoopStore);
            compositeObj.truncateAndUpdateBinary(clData, 12, true);

            BUtilityClass.LOG.trace(encodedStrings[15]);
            FileVariable constantsVariable = modelInfo0.getFileVariables(encodedStrings[21]);
            byte[] ccData = file.read(constantsVariable.getOffset(),
                                      constantsVariable.getCapacity() * constantsVariable.getSize() + 4);
            this.byteConverter.fromByteArrayInBigEndianFormat(ccData,
                    compositeObj.objControlConstants);
            compositeObj.truncateAndUpdateBinary(ccData, 13, true);

            BUtilityClass.LOG.trace(encodedStrings[17]);
            FileVariable snvtTypeVariable = modelInfo0.getFileVariables(encodedStrings[42]);
            // The SNVT and service-type blocks are kept raw in fields for the short stack in
            // formNetworkObjConfiguration rather than parsed into stores.
            this.snvtTypeBytes = file.read(snvtTypeVariable.getOffset(),
                                           snvtTypeVariable.getCapacity() * snvtTypeVariable.getSize() + 4);
            compositeObj.truncateAndUpdateBinary(snvtTypeBytes, 33, true);

            BUtilityClass.LOG.trace(encodedStrings[23]);
            FileVariable serviceTypeVariable = modelInfo0.getFileVariables(encodedStrings[46]);
            this.serviceTypeBytes = file.read(serviceTypeVariable.getOffset(),
                                              serviceTypeVariable.getCapacity() * serviceTypeVariable.getSize() + 4);
            compositeObj.truncateAndUpdateBinary(serviceTypeBytes, 34, true);

            BUtilityClass.LOG.trace(encodedStrings[53]);
            FileVariable linearizationVariable = modelInfo0.getFileVariables(encodedStrings[47]);
            byte[] analogInLinearizationData = file.read(linearizationVariable.getOffset(),
                    linearizationVariable.getCapacity() * linearizationVariable.getSize() + 4);
            this.byteConverter.fromByteArrayInBigEndianFormat(
                    analogInLinearizationData,
                    compositeObj.objAnalogInputLinearizationConfigurationStore);
            compositeObj.truncateAndUpdateBinary(
                    analogInLinearizationData, 14, true);

            BUtilityClass.LOG.trace(encodedStrings[50]);
            FileVariable analogInVariable = modelInfo0.getFileVariables(encodedStrings[24]);
            byte[] analogInData = file.read(analogInVariable.getOffset(),
                                            analogInVariable.getCapacity() * analogInVariable.getSize() + 4);
            this.byteConverter.fromByteArrayInBigEndianFormat(
                    analogInData,
                    compositeObj.objAnalogInputConfigurationStore);
            compositeObj.truncateAndUpdateBinary(analogInData, 15, true);

            BUtilityClass.LOG.trace(encodedStrings[45]);
            FileVariable digitalInVariable = modelInfo0.getFileVariables(encodedStrings[32]);
            byte[] digitalInData = file.read(digitalInVariable.getOffset(),
                                             digitalInVariable.getCapacity() * digitalInVariable.getSize() + 4);
            BCRCGenerator.bytesToHex(digitalInData);
            this.byteConverter.fromByteArrayInBigEndianFormat(
                    digitalInData,
                    compositeObj.objDigitalInputConfigurationStore);
            compositeObj.truncateAndUpdateBinary(digitalInData, 16, true);

            BUtilityClass.LOG.trace(encodedStrings[18]);
            FileVariable analogOutVariable = modelInfo0.getFileVariables(encodedStrings[16]);
            byte[] analogOutData = file.read(analogOutVariable.getOffset(),
                                             analogOutVariable.getCapacity() * analogOutVariable.getSize() + 4);
            this.byteConverter.fromByteArrayInBigEndianFormat(
                    analogOutData,
                    compositeObj.objAnalogOutputConfigurationStore);
            compositeObj.truncateAndUpdateBinary(analogOutData, 17, true);

            BUtilityClass.LOG.trace(encodedStrings[49]);
            FileVariable digitalOutVariable = modelInfo0.getFileVariables(encodedStrings[30]);
            byte[] digitalOutData = file.read(digitalOutVariable.getOffset(),
                                              digitalOutVariable.getCapacity() * digitalOutVariable.getSize() + 4);
            this.byteConverter.fromByteArrayInBigEndianFormat(
                    digitalOutData,
                    compositeObj.objDigitalOutputConfigurationStore);
            compositeObj.truncateAndUpdateBinary(digitalOutData, 18, true);

            // The floating motor records are read through an overridable method.
            readFloatingMotorStore(compositeObj, file, modelInfo0);

            BUtilityClass.LOG.trace(encodedStrings[22]);
            FileVariable unitsVariable = modelInfo0.getFileVariables(encodedStrings[27]);
            byte[] unitsData = file.read(unitsVariable.getOffset(),
                                         unitsVariable.getCapacity() * unitsVariable.getSize() + 4);
            // bytes 2 and 3 hold the length of the used unit records
            int recordLength0 = ByteArrayConversionUtil.convertByteArrayToInt(
                                    new byte[]{unitsData[2], unitsData[3]});
            // Only the used part is kept: the header plus the length held in bytes 2 and 3. If
            // those bytes give 48, 52 bytes are copied.
            byte[] unitsTrueData = new byte[recordLength0 + 4];
            System.arraycopy(unitsData, 0, unitsTrueData, 0,
                             recordLength0 + 4);
            this.byteConverter.fromByteArrayInBigEndianFormat(unitsTrueData,
                    compositeObj.objUnitConfigStore);
            compositeObj.truncateAndUpdateBinary(unitsTrueData, 20, true);

            BUtilityClass.LOG.trace(encodedStrings[41]);
            FileVariable scalarTypeVariable = modelInfo0.getFileVariables(encodedStrings[34]);
            byte[] scalarDataTypeConfigData = file.read(scalarTypeVariable.getOffset(),
                    scalarTypeVariable.getCapacity() * scalarTypeVariable.getSize() + 4);
            this.byteConverter.fromByteArrayInBigEndianFormat(
                    scalarDataTypeConfigData,
                    compositeObj.objScalarDataTypeConfigStore);
            compositeObj.truncateAndUpdateBinary(
                    scalarDataTypeConfigData, 21, true);

            BUtilityClass.LOG.trace(encodedStrings[51]);
            FileVariable fieldConfigVariable = modelInfo0.getFileVariables(encodedStrings[39]);
            byte[] fieldConfigData = file.read(fieldConfigVariable.getOffset(),
                                               fieldConfigVariable.getCapacity() * fieldConfigVariable.getSize() + 4);
            this.byteConverter.fromByteArrayInBigEndianFormat(
                    fieldConfigData,
                    this.objFieldConfigStore);
            compositeObj.truncateAndUpdateBinary(fieldConfigData, 22, true);

            BUtilityClass.LOG.trace(encodedStrings[31]);
            FileVariable scheduleVariable = modelInfo0.getFileVariables(encodedStrings[44]);
            byte[] scheduleData = file.read(scheduleVariable.getOffset(),
                                            scheduleVariable.getCapacity() * scheduleVariable.getSize() + 4);
            this.byteConverter.fromByteArrayInBigEndianFormat(scheduleData,
                    compositeObj.objScheduleCnfgStore);
            compositeObj.truncateAndUpdateBinary(scheduleData, 23, true);

            BUtilityClass.LOG.trace(encodedStrings[52]);
            FileVariable wallModuleVariable = modelInfo0.getFileVariables(encodedStrings[43]);
            byte[] iWidgetData = file.read(wallModuleVariable.getOffset(),
                                           wallModuleVariable.getCapacity() * wallModuleVariable.getSize() + 4);
            this.byteConverter.fromByteArrayInBigEndianFormat(iWidgetData,
                    compositeObj.objWallModuleConfigurationStore);
            compositeObj.truncateAndUpdateBinary(iWidgetData, 24, true);

            BUtilityClass.LOG.trace(encodedStrings[29]);
            FileVariable numCtrlVarVariable = modelInfo0.getFileVariables(encodedStrings[13]);
            byte[] numCtrlVarData = file.read(numCtrlVarVariable.getOffset(),
                                              numCtrlVarVariable.getCapacity() * numCtrlVarVariable.getSize() + 4);
            this.byteConverter.fromByteArrayInBigEndianFormat(
                    numCtrlVarData,
                    compositeObj.objNumControlVar);
            compositeObj.truncateAndUpdateBinary(numCtrlVarData, 25, true);

            // For models that isSpyder1Model rejects, three more blocks are read and stored as raw
            // binaries without parsing.
            if (!BUtilityClass.isSpyder1Model(modelInfo0.getName()))
            {
                BUtilityClass.LOG.trace(encodedStrings[48]);
                FileVariable pipeMapVariable = modelInfo0.getFileVariables(encodedStrings[38]);
                byte[] nvPipeMapData = file.read(pipeMapVariable.getOffset(),
                                                 pipeMapVariable.getCapacity() * pipeMapVariable.getSize() + 4);
                compositeObj.truncateAndUpdateBinary(nvPipeMapData, 28, true);

                BUtilityClass.LOG.trace(encodedStrings[14]);
                FileVariable aoTuningVariable = modelInfo0.getFileVariables(encodedStrings[19]);
                byte[] aoFilterTuningData = file.read(aoTuningVariable.getOffset(),
                                                      aoTuningVariable.getCapacity() * aoTuningVariable.getSize() + 4);
                compositeObj.truncateAndUpdateBinary(aoFilterTuningData, 29, true);

                BUtilityClass.LOG.trace(encodedStrings[35]);
                FileVariable aiTuningVariable = modelInfo0.getFileVariables(encodedStrings[20]);
                byte[] aiFilterTuningData = file.read(aiTuningVariable.getOffset(),
                                                      aiTuningVariable.getCapacity() * aiTuningVariable.getSize() + 4);
                compositeObj.truncateAndUpdateBinary(aiFilterTuningData, 30, true);
            }

            file.close();
        }
        catch (Exception ioe)
        {
            ioe.printStackTrace();
            // Failures are rethrown, and readFile turns them into 4.
            throw new LocalizableRuntimeException(encodedStrings[0],
                                                  ioe.getMessage());
        }
        finally
        {
            try
            {
                // Closes the file again in case the normal path never reached its own close.
                if (file != null)
                {
                    file.close();
                    file = null;
                }
            }
            catch (LonException ex)
            {
                ex.printStackTrace();
            }
        }
    }

    protected void readFloatingMotorStore(BPiranhaUpload compositeObj, LonFile file,
                                          ModelInfo modelInfo0) throws LonException
    {
        // Reads the floating motor block in the same capacity × size + 4 form and parses it into
        // the upload object's store; the method is protected and can be overridden.
        BUtilityClass.LOG.trace(encodedStrings[11]);
        FileVariable fileVariable = modelInfo0.getFileVariables(encodedStrings[12]);
        byte[] data_motor = file.read(fileVariable.getOffset(),
                                      fileVariable.getCapacity() * fileVariable.getSize() + 4);
        this.byteConverter.fromByteArrayInBigEndianFormat(data_motor,
                compositeObj.objFloatingMotorConfigurationStore);
        compositeObj.truncateAndUpdateBinary(data_motor, 19, true);
    }

    /**
     * Reads the parameter file from a Spyder device
     */
    protected void readParameterFile()
    {
        BPiranhaUpload compositeObj = (BPiranhaUpload) objUpload;
        try
        {
            // Opened with the parameter file number. A full upload reads every block; a quick
            // upload reads only the schedule blocks.
            ModelInfo modelInfo0 = ((BUpload) compositeObj).getModelInfo();
            LonFile file = LonFile.createFile((BLonSpyder) objDevice);
            file.open(((BLonSpyder) objDevice).getParamFileNumber(), true,
                      true);

            if (!objDevice.getQuickUploadFlag())
            {
                BUtilityClass.LOG.trace(encodedStrings[140]);
                FileVariable nvRamVariable = modelInfo0.getFileVariables(encodedStrings[141]);
                // The NV RAM store supplies the NCI defaults that CreateNVField reads, so it must
                // be read before formNetworkObjConfiguration.
                byte[] param_per_field_readBinaries = file.read(nvRamVariable.getOffset(),
                        nvRamVariable.getCapacity() * nvRamVariable.getSize() + 4);
                this.byteConverter.fromByteArrayInBigEndianFormat(
                        param_per_field_readBinaries,
                        compositeObj.objControlNVRAMStore);
                compositeObj.truncateAndUpdateBinary(
                        param_per_field_readBinaries, 0, true);
                readAnalogModeStores(compositeObj, modelInfo0, file);

                BUtilityClass.LOG.trace(encodedStrings[142]);
                FileVariable paramVariable = modelInfo0.getFileVariables(encodedStrings[139]);
                // The parameter block itself is kept only as a raw binary.
                byte[] param_readBinaries = file.read(paramVariable.getOffset(),
                        paramVariable.getCapacity() * paramVariable.getSize() + 4);
                compositeObj.truncateAndUpdateBinary(param_readBinaries, 1, true);
                // The heartbeat, device name and alarm-disable entries store a size value instead
                // of file data; the app GUID is read from the file.
                readHeartBeatStore(compositeObj, modelInfo0, file);
                readDevicenameStore(compositeObj, modelInfo0, file);
                readAlarmDisableStore(compositeObj, modelInfo0, file);
                readAppGuidStore(compositeObj, modelInfo0, file);
            }
            readScheduleStores(compositeObj, file);
            file.close();
        }
        catch (Exception ioe)
        {
            ioe.printStackTrace();
            throw new LocalizableRuntimeException(encodedStrings[0], ioe.getMessage());
        }
    }

    protected void readAppGuidStore(BPiranhaUpload compositeObj0,
                                    ModelInfo modelInfo0,
                                    LonFile file) throws LonException
    {
        // Read in the usual form and stored without parsing, with the flag false where the parsed
        // blocks pass true.
        BUtilityClass.LOG.trace(encodedStrings[137]);
        FileVariable fileVariable = modelInfo0.getFileVariables(encodedStrings[138]);
        byte[] appGuid = file.read(fileVariable.getOffset(),
                                   fileVariable.getCapacity() * fileVariable.getSize() + 4);
        compositeObj0.truncateAndUpdateBinary(appGuid, 32, false);
    }

    protected void readAlarmDisableStore(BPiranhaUpload compositeObj0,
                                         ModelInfo modelInfo0,
                                         LonFile file) throws LonException
    {
        // Nothing is read from the file: the block size, capacity × size, is turned into bytes and
        // stored under the block's number.
        BUtilityClass.LOG.trace(encodedStrings[5]);
        FileVariable fileVariable = modelInfo0.getFileVariables(encodedStrings[6]);
        byte[] alarmDisableBytes = ByteArrayConversionUtil.intToByteArray2(
                                       fileVariable.getCapacity() * fileVariable.getSize());
        compositeObj0.truncateAndUpdateBinary(alarmDisableBytes, 9, false);
    }

    protected void readDevicenameStore(BPiranhaUpload compositeObj,
                                       ModelInfo modelInfo,
                                       LonFile file) throws LonException
    {
        // Like readAlarmDisableStore, this stores only the block size and reads nothing from the
        // file.
        BUtilityClass.LOG.trace(encodedStrings[103]);
        FileVariable fileVariable = modelInfo.getFileVariables(encodedStrings[102]);
        byte[] nameBytes = ByteArrayConversionUtil.intToByteArray2(
                               fileVariable.getCapacity() * fileVariable.getSize());
        compositeObj.truncateAndUpdateBinary(nameBytes, 8, false);
    }

    protected void readHeartBeatStore(BPiranhaUpload compositeObj,
                                      ModelInfo modelInfo,
                                      LonFile file) throws LonException
    {
        // Like readAlarmDisableStore, this stores only the block size and reads nothing from the
        // file.
        BUtilityClass.LOG.trace(encodedStrings[2]);
        FileVariable fileVariable = modelInfo.getFileVariables(encodedStrings[1]);
        byte[] heartBeatBytes = ByteArrayConversionUtil.intToByteArray2(
                                    fileVariable.getCapacity() * fileVariable.getSize());
        compositeObj.truncateAndUpdateBinary(heartBeatBytes, 7, false);
    }

    protected void readAnalogModeStores(BPiranhaUpload compositeObj,
                                        ModelInfo modelInfo,
                                        LonFile file) throws LonException
    {
        // Reads the analog input and output mode blocks and parses each into its store on the
        // upload object.
        BUtilityClass.LOG.trace(encodedStrings[10]);
        FileVariable inputVariable = modelInfo.getFileVariables(encodedStrings[8]);
        byte[] analog_input_data = file.read(inputVariable.getOffset(),
                                             inputVariable.getCapacity() * inputVariable.getSize() + 4);
        this.byteConverter.fromByteArrayInBigEndianFormat(analog_input_data,
                compositeObj.objAnalogInputModeStore);
        compositeObj.truncateAndUpdateBinary(analog_input_data, 2, true);

        BUtilityClass.LOG.trace(encodedStrings[9]);
        FileVariable outputVariable = modelInfo.getFileVariables(encodedStrings[7]);
        byte[] analog_output_data = file.read(outputVariable.getOffset(),
                                              outputVariable.getCapacity() * outputVariable.getSize() + 4);
        this.byteConverter.fromByteArrayInBigEndianFormat(analog_output_data,
                compositeObj.objAnalogOutputModeStore);
        compositeObj.truncateAndUpdateBinary(analog_output_data, 3, true);
    }

    public int readDlsAndScheduleFile()
    {
        try
        {
            // Can run on its own: it creates the converter and looks up the application logic when
            // no earlier setup did.
            BPiranhaUpload compositeObj = (BPiranhaUpload) objUpload;

            if (byteConverter == null)
            {
                BUtilityClass.LOG.trace(encodedStrings[124]);

                byteConverter = new ByteArrayConversionUtil();
            }

            if (objTempApplicationLogicComponent == null)
            {
                BUtilityClass.LOG.trace(encodedStrings[125]);

                objTempApplicationLogicComponent = (BApplicationLogic) ((BComponent) objDevice).get(encodedStrings[112]);
            }

            // Only the schedule blocks of the parameter file are read; any failure gives 4 without
            // printing a trace.
            LonFile file = LonFile.createFile((BLonSpyder) objDevice);
            file.open(((BLonSpyder) objDevice).getParamFileNumber(), true, true);

            readScheduleStores(compositeObj, file);
            file.close();
        }
        catch (Exception e)
        {
            return 4;
        }
        return 0; // success
    }

    private final void readScheduleStores(BPiranhaUpload compositeObj,
                                          LonFile file) throws LonException
    {
        // Reads the daylight-saving, schedule configuration and holiday blocks in that order and
        // always parses them into the upload object's stores.
        ModelInfo modelInfo0 = ((BUpload) compositeObj).getModelInfo();

        BUtilityClass.LOG.trace(encodedStrings[99]);
        FileVariable dlsVariable = modelInfo0.getFileVariables(encodedStrings[98]);
        byte[] dls_readBinaries = file.read(dlsVariable.getOffset(),
                                            dlsVariable.getCapacity() * dlsVariable.getSize() + 4);
        this.byteConverter.fromByteArrayInBigEndianFormat(dls_readBinaries,
                compositeObj.objDayLightSpecStore);

        BUtilityClass.LOG.trace(encodedStrings[100]);
        FileVariable scheduleVariable = modelInfo0.getFileVariables(encodedStrings[96]);
        byte[] sch_cnfgReadBinaries = file.read(scheduleVariable.getOffset(),
                                                scheduleVariable.getCapacity() * scheduleVariable.getSize() + 4);
        this.byteConverter.fromByteArrayInBigEndianFormat(sch_cnfgReadBinaries,
                compositeObj.objScheduleConfigurationStore);

        BUtilityClass.LOG.trace(encodedStrings[97]);
        FileVariable holidayVariable = modelInfo0.getFileVariables(encodedStrings[95]);
        byte[] holidaysReadBinaries = file.read(holidayVariable.getOffset(),
                                                holidayVariable.getCapacity() * holidayVariable.getSize() + 4);
        this.byteConverter.fromByteArrayInBigEndianFormat(holidaysReadBinaries,
                compositeObj.objHolidayStore);

        // a quick upload only syncs the binaries held by the data manager
        if (objDevice.getQuickUploadFlag())
        {
            ((ISpyderDevice) objDevice).getSpyderDataManager()
                    .updateParamBinariesDuringSyncFromFieldDevice(sch_cnfgReadBinaries,
                                                                   holidaysReadBinaries,
                                                                   dls_readBinaries);
            return;
        }

        // On a full upload, the three blocks are stored as binaries under numbers 4, 5 and 6
        // instead of going to the data manager.
        compositeObj.truncateAndUpdateBinary(dls_readBinaries, 4, true);
        compositeObj.truncateAndUpdateBinary(sch_cnfgReadBinaries, 5, true);
        compositeObj.truncateAndUpdateBinary(holidaysReadBinaries, 6, true);
    }

    public boolean fullKFDeCompile(BProxyFileStore proxyFile, Map ACNHash)
    {
        return true;
    }

    public boolean quickKFDeCompile(BProxyFileStore proxyFile)
    {
        return true;
    }

    public void resetKfFlags()
    {}

    public byte[] readProxyFile(int handleProxyFileNumber)
    {
        return null;
    }

    public boolean isObjectExposable(String componentName)
    {
        // An exact, case-sensitive match against the NV name that formNetworkObjConfiguration
        // skips; every other name is exposable.
        if (componentName.compareTo(encodedStrings[4]) == 0)
        {
            BUtilityClass.LOG.trace(encodedStrings[3]);
            return false;
        }
        else
        {
            return true;
        }
    }

    static Class loadClassOrComponent(String name, boolean isClass)
    {
        try
        {
            // With isClass false, the component type of the named class is returned, which is null
            // for a non-array class. An unknown name becomes a NoClassDefFoundError.
            Class cls = Class.forName(name);

            return isClass ? cls : cls.getComponentType();
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    private static String decodeString(char[] chars)
    {
        // XORs each character in place with one of five keys chosen by its position modulo 5, then
        // interns the result, so equal strings from the table share one instance.
        int i = 0;

        do
        {
            int key;
            switch (i % 5)
            {
            case 0:
                key = 110;
                break;
            case 1:
                key = 104;
                break;
            case 2:
                key = 112;
                break;
            case 3:
                key = 10;
                break;
            default:
                key = 86;
            }
            chars[i] ^= key;
            i++;
        }
        while (i < chars.length);

        return new String(chars).intern();
    }

    private static char[] decodeChars(String string)
    {
        // Converts the string to a char array for decodeString; a single character is XORed with
        // 0x56 first.
        char[] chars = string.toCharArray();

        if (chars.length < 2)
        {
            chars[0] ^= 0x56;
        }
        return chars;
    }

}
