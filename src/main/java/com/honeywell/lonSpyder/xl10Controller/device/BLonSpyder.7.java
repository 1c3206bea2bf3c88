package com.honeywell.lonSpyder.xl10Controller.device;
import com.honeywell.honeywellXL10NextGen.deviceModes.simulation.util.BHoneywellUtil;
import com.honeywell.honeywellXL10NextGen.functionalBlocks.ui.FunctionalBlockUIUtil;
import com.honeywell.honeywellXL10NextGen.logicContainers.BApplicationLogic;
import com.honeywell.honeywellXL10NextGen.logicContainers.BIApplication;
import com.honeywell.honeywellXL10NextGen.points.BIOPointInterface;
import com.honeywell.honeywellXL10NextGen.util.BUtilityClass;
import com.honeywell.honeywellXL10NextGen.util.commUtil.ByteArrayConversionUtil;
import com.honeywell.honeywellXL10NextGen.xl10Controller.BLogicModifiedEnum;
import com.honeywell.honeywellXL10NextGen.xl10Controller.compilation.ISpyderCompile;
import com.honeywell.honeywellXL10NextGen.xl10Controller.controllerInfo.IControllerSpecificInfo;
import com.honeywell.honeywellXL10NextGen.xl10Controller.controllerInfo.ModelInfo;
import com.honeywell.honeywellXL10NextGen.xl10Controller.datatypes.NvConfigurationDescriptorStore;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.BDeviceModeActions;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.BDeviceUtil;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.IDeviceMode;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.IOnlineNetworkInterfaceHandler;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.ISpyderLicense;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.ISpyderUpload;
import com.honeywell.honeywellXL10NextGen.xl10Controller.download.BSpyderDownloadUtility;
import com.honeywell.honeywellXL10NextGen.xl10Controller.download.ConfigError;
import com.honeywell.honeywellXL10NextGen.xl10Controller.download.ISpyderDownload;
import com.honeywell.honeywellXL10NextGen.xl10Controller.manager.ISpyderDataManager;
import com.honeywell.honeywellXL10NextGen.xl10Controller.manager.SpyderDataManager;
import com.honeywell.honeywellXL10NextGen.xl10Controller.resourceManager.BIResourceManager;
import com.honeywell.honeywellXL10NextGen.xl10Controller.validation.ISpyderValidate;
import com.honeywell.lonSpyder.networkInterface.BXL10NextGenNci;
import com.honeywell.lonSpyder.networkInterface.manager.BNVManager;
import com.honeywell.lonSpyder.networkInterface.nifolder.BLonNIFolder;
import com.honeywell.lonSpyder.xl10Controller.BFixedNvGenerator;
import com.honeywell.lonSpyder.xl10Controller.controllerInfo.BLonXL10NextGenParser;
import com.honeywell.lonSpyder.xl10Controller.manager.LonSpyderDataManager;
import com.honeywell.lonSpyder.xl10Controller.upload.BSpyderImportParameters;
import java.util.HashMap;
import java.util.Map;
import javax.baja.agent.BPxView;
import javax.baja.control.BControlPoint;
import javax.baja.log.Log;
import javax.baja.lonworks.BDynamicDevice;
import javax.baja.lonworks.BLonComponent;
import javax.baja.lonworks.BNetworkConfig;
import javax.baja.lonworks.BNetworkVariable;
import javax.baja.lonworks.datatypes.BImportParameters;
import javax.baja.lonworks.londata.BLonBoolean;
import javax.baja.lonworks.londata.BLonEnum;
import javax.baja.lonworks.londata.BLonFloat;
import javax.baja.lonworks.proxy.BLonProxyExt;
import javax.baja.lonworks.util.LonFile;
import javax.baja.naming.BOrd;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.Action;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.BajaRuntimeException;
import javax.baja.sys.Context;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Property;

/**
 * LonWorks dynamic device for Spyder controllers. It implements the device mode, download, upload,
 * compile, license and validate interfaces and holds the application logic and resource manager it
 * works against.
 */
public class BLonSpyder extends BDynamicDevice implements IDeviceMode, ISpyderDevice, IOnlineNetworkInterfaceHandler, ISpyderDownload, ISpyderUpload, ISpyderCompile, ISpyderLicense, ISpyderValidate
{
    /**
     * Filled on the first call to updateNetworkConfigValues and reused after that, so
     * Class.forName runs only while this is still null.
     */
    static Class cachedClassK;

    private Object syncLock;

    public final static Action releaseTempSubscription;

    public final static Action generateNetworkObject;

    public BApplicationLogic objApplicationLogic;
    BIResourceManager resourceManager;
    public IControllerSpecificInfo XL10NextGenParserObject;

    private BComponent[] components2;
    private boolean inProgress;
    private String firmwareVersion;
    private short configFileNumber;
    private boolean descendantsPending;


    public static final Action getNv;
    public static final Action setBusyFlagAction;
    public static final Action setNv;
    public final static Action forceReadNv;

    private static final Map entryMap;

    private static final String[] stringTable;

    /**
     * Zeroes the fixed-size array on the alarm inhibit NV, builds the alarm map from the device
     * file if it is absent, then writes the NV back. Localizable errors are rethrown and all other
     * exceptions are swallowed. The busy flag and error status are cleared on every exit path.
     */
    public void enableDisableAlarms()
    {
        inProgress = false;
        try
        {
            BIApplication logic    = (BIApplication) get(stringTable[24]);
            XL10NextGenParserObject = BLonXL10NextGenParser.getInstance();
            ModelInfo modelInfo = getModelInfo();
            BLonComponent NvBNV;
            String alarmDisableXmlName = modelInfo.getMandatoryNvXMLName();
            String alarmInhibitXmlName = modelInfo.getFixedNvXMLName();
            {
                BFixedNvGenerator genFixedNvObj = new BFixedNvGenerator(alarmDisableXmlName, alarmInhibitXmlName);
                String fnvName = genFixedNvObj.getAlarmInhibitNVName();
                NvBNV = getNv(BString.make(fnvName));
            }
            int fixmentSize = modelInfo.getFixedSize().getFixedSize(stringTable[34]);
            for (int i = 0; i < fixmentSize; i++)
            {
                NvBNV.set(stringTable[33] + i, BLonFloat.make(0.0F));
            }

            // The alarm map is built only once. Later calls reuse the child component and skip the
            // device file read.
            BComponent comp = (BComponent) get(stringTable[32]);
            if (comp == null)
            {
                // The alarm map is built from the NV configuration descriptors read from the device file
                short offset = modelInfo.getFileVariables(stringTable[31]).getOffset();
                short size = modelInfo.getFileVariables(stringTable[31]).getCapacity();
                // A 4-byte header comes before the descriptor records. It is counted in the read
                // length but not in capacity.
                short headerSize = 4;

                // For example, capacity 20 with 6-byte records gives 4 + 20 * 6 = 124 bytes read
                // from the offset.
                int fileSize = headerSize + size * modelInfo.getFileVariables(stringTable[31]).getSize();
                LonFile file = LonFile.createFile(this);
                file.open(configFileNumber, true, true);
                byte[] newData = file.read(offset, fileSize);
                file.close();
                NvConfigurationDescriptorStore objNcd = new NvConfigurationDescriptorStore(this, modelInfo);
                ByteArrayConversionUtil util = new ByteArrayConversionUtil();
                // Descriptor fields are decoded big-endian into objNcd before the alarm map is
                // built from them.
                util.fromByteArrayInBigEndianFormat(newData, objNcd);
                createAlarmMap(objNcd, this, getModelInfo());
                // Fetched again because createAlarmMap adds the component as a child of this
                // device.
                comp = (BComponent) get(stringTable[32]);
            }
            Property[] prop = comp.getPropertiesArray();
            for (int i = 0; i < prop.length; i++)
            {
                String propName = prop[i].getName();
                // Each map entry holds a bit number across the array elements. Bit 13, for
                // example, gives element 13 / 8 = 1 and mask 1 << (13 % 8) = 32.
                int propBit = (int) ((BStatusNumeric) comp.get(prop[i])).getNumeric();
                BNetworkVariable bnvObj;
                bnvObj = (BNetworkVariable) get(propName);
                if (bnvObj != null)
                {
                    // A bound NV ends with its bit cleared in tempValue and an unbound one with
                    // its bit set. An entry whose NV is not present is skipped.
                    boolean nviValueIsSet = bnvObj.getNvConfigData().isBoundNv();
                    int arrayElemNo = propBit / 8;
                    int obitValue = 1 << propBit % 8;
                    int tempValue = ((BLonFloat) NvBNV.get(stringTable[33] + arrayElemNo)).getInt();
                    {
                        if (nviValueIsSet)
                        {
                            if ((tempValue & obitValue)  != 0)
                            {
                                tempValue ^= obitValue;
                            }

                        }
                        else
                        {
                            if ((tempValue & obitValue) == 0)
                            {
                                tempValue ^= obitValue;
                            }
                        }
                    }
                }
            }
            // Writes the whole inhibit NV to the device in one call after all elements have been
            // prepared.
            setNv(NvBNV);
        }
        catch (LocalizableRuntimeException te)
        {
            // The message is rewrapped under the first table key so callers always see the same
            // localizable key.
            throw new LocalizableRuntimeException(stringTable[0], te.getMessage());
        }
        catch (Exception e)
        {
        }
        finally
        {
            // Runs even after the rethrow above, so a failed call still releases the busy flag.
            setBusyFlagAction(BBoolean.FALSE);
            setSErrorStatus("");
        }
    }

    public void doImportXml(BImportParameters parameters)
    {
        // Spyder import parameters skip the download or upload progress check. Every other import
        // type goes through it first.
        if (!(parameters instanceof BSpyderImportParameters))
        {
            BUtilityClass.isDownloadOrUploadInProgress(this);
        }
        BApplicationLogic logic = (BApplicationLogic) get(stringTable[24]);
        if (logic != null)
        {
            logic.isInEngineeringMode(BLogicModifiedEnum.xl10_ImportXml, this);
            BUtilityClass.customLease(logic);
            resourceManager = ((BIApplication) logic).getResourceManagerObject();
            // logicModified is only raised outside engineering mode.
            if (!isCurrentModeEngineering())
            {
                logic.logicModified(BLogicModifiedEnum.xl10_ImportXml, this);
            }
            // Marks the logic's compile status and NI change flag for the NI folder type before
            // the base import runs. The program id is updated only after the import finishes.
            BUtilityClass.setApplicationLogicCompileStatus(logic, null, 3, BLonNIFolder.TYPE.getTypeName());
            logic.setNIChangeFlag(BLonNIFolder.TYPE.getTypeName(), true);
        }
        super.doImportXml(parameters);
        updateDeviceDataProgramId();
    }

    public Log log()
    {
        if (isLoaded())
        {
            // Once the device is loaded, the module log is stored in the log field. Before that,
            // the base log is returned.
            return log = Log.getLog(getType().getModule().getModuleName());
        }
        return super.getLog();
    }

    public void checkModel(BIApplication application) throws Exception
    {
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

    /**
     * Compile status 3 is held while network objects are regenerated and bindings and network
     * state are restored. The caller's flag value is then put back.
     */
    public void handleUploadFailure()
    {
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
            String nvName = stringTable[6];
            String majorField = stringTable[199];
            String minorField = stringTable[198];
            String buildField = stringTable[197];
            BLonComponent nv = (BNetworkVariable) getNv(BString.make(nvName));
            BLonFloat major = (BLonFloat) nv.get(majorField);
            BLonFloat minor = (BLonFloat) nv.get(minorField);
            BLonFloat build = (BLonFloat) nv.get(buildField);
            // Fields are truncated to ints and dot-joined, so 2, 1 and 7 give "2.1.7". On any
            // failure the stack trace is printed and firmwareVersion keeps its previous value.
            firmwareVersion = new StringBuffer().append(major.getInt()).append('.').append(minor.getInt()).append('.')
                    .append(build.getInt()).toString();
            FunctionalBlockUIUtil.LOG.trace(stringTable[200] + firmwareVersion);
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
            // getProxies(false) returning null means there is nothing to disable. A name that does
            // not resolve ends in an exception that is printed and ignored.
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
            // Same lookup as doDisableProxies. Null means no proxies, and lookup failures are
            // printed and ignored.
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

    /**
     * Copies each network config field that links to an IO point into that point's facets. With
     * forceRead, values come from the device, and the collected control NV RAM and AI offset
     * values are pushed to the data manager at the end.
     */
    public void updateNetworkConfigValues(boolean forceRead)
    {
        Class networkConfigClass = cachedClassK;
        if (networkConfigClass == null)
        {
            try
            {
                networkConfigClass = Class.forName(stringTable[175]);
            }
            catch (ClassNotFoundException cnfe)
            {
                // A missing class is raised as an Error, not a checked exception.
                throw new NoClassDefFoundError(cnfe.getMessage());
            }
            cachedClassK = networkConfigClass;
        }
        Object[] children = getChildren(networkConfigClass);
        objApplicationLogic = (BApplicationLogic) get(stringTable[24]);
        Map networkVariableMap = BUtilityClass.getNetworkVariableMap(objApplicationLogic);
        HashMap controlNvRamValues = new HashMap();
        HashMap aiOffsetValues = new HashMap();
        for (int i = 0; i < children.length; i++)
        {
            String name = ((BNetworkConfig) children[i]).getName();
            BComponent nci = (BXL10NextGenNci) networkVariableMap.get(name);
            // Config children without a matching NCI in the application logic are skipped.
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
                        // If the device read fails, the station's cached config value is used
                        // instead.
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
                        // A field counts as a point link only if its type name matches either of
                        // two names or its supertype matches the third.
                        if (fields[j].getType().getTypeName().equalsIgnoreCase(stringTable[178])
                                || fields[j].getType().getTypeName().equalsIgnoreCase(stringTable[176])
                                || fields[j].getType().getSuperType().getTypeName()
                                .equalsIgnoreCase(stringTable[179]))
                        {
                            String fieldName = fields[j].getName();
                            BValue value = nci.get(fieldName);
                            if (value != null)
                            {
                                BIOPointInterface point;
                                // The link may be an ord, resolved in this component space, or the
                                // point itself. Any other value type throws.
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
                                    throw new LocalizableRuntimeException(stringTable[0], stringTable[177]);
                                }
                                updateNciFieldValue(config, fieldName, point, networkVariableMap, forceRead,
                                        controlNvRamValues, aiOffsetValues);
                            }
                        }
                    }
                }
            }
        }
        // Control NV RAM binaries are written first, then AI offset binaries, and only then is the
        // AI offset list cleared.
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
        // Non-forced path, so no values are collected for binaries.
        updateNciFieldValue(component, fieldName, point, nciMap, false, null, null);
    }

    // Copies the NCI field value into the point facets (converted to internal units) and records changed values
    private final void updateNciFieldValue(BComponent component, String fieldName, BIOPointInterface point, Map nciMap,
            boolean forceRead, Map controlNvRamValues, Map aiOffsetValues)
    {
        BValue value = component.get(fieldName);
        if (value != null)
        {
            String newValue;
            // Only float and enum values are copied. Any other field type leaves the point
            // untouched.
            if (value instanceof BLonFloat)
            {
                newValue = value.toString();
            }
            else if (value instanceof BLonEnum)
            {
                // Enums are stored as their ordinal, e.g. "2".
                newValue = Integer.toString(((BLonEnum) value).getEnum().getOrdinal());
            }
            else
            {
                return;
            }
            BFacets facets = point.getFacets();
            String oldValue = facets.get(stringTable[30]).toString();
            // The raw value must be in the facets first, because the unit conversion reads it from
            // the point. It is then replaced by the converted value.
            point.setInternalFacets(BFacets.make(facets, BFacets.make(stringTable[30], newValue)));
            String internalValue = BNVManager.convertToInternalUnit(point);
            point.setInternalFacets(BFacets.make(point.getFacets(), BFacets.make(stringTable[30], internalValue)));
            if (forceRead)
            {
                ((BXL10NextGenNci) nciMap.get(component.getName())).setBNciModified(BLonBoolean.FALSE);
            }
            // Only a value that differs, ignoring case, from the previous facet value is
            // propagated to offsets and the revision flag.
            if (!oldValue.equalsIgnoreCase(internalValue) && nciMap != null)
            {
                BXL10NextGenNci nci = (BXL10NextGenNci) nciMap.get(component.getName());
                if (nci != null)
                {
                    updatePointOffsetValue(point, forceRead, nci, internalValue, controlNvRamValues, aiOffsetValues);
                    // The revision flag is set only on the first change outside a forced read.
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
        // An invalid value string is stored as FL_INVALID, never parsed.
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
        // The NCI named by this entry feeds the AI offset map. Its key is the offset index found
        // from the field name, or from the point name when no field maps to the point.
        if (stringTable[26].equalsIgnoreCase(nci.getName()) && aiOffsetValues != null)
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
            // Points without the index slot are not added. A later value for the same index
            // replaces the earlier one.
            BInteger index = (BInteger) ((BComponent) point).get(stringTable[25]);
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
        // Renames of PX view properties bypass the device rename check.
        if (!prop.getType().is( BPxView.TYPE))
        {
            BDeviceUtil o = new BDeviceUtil(this, objApplicationLogic);

            o.checkRename(prop, newName, context);
        }
    }

    public BBoolean doCheckDeviceState()
    {
        BDeviceUtil o = new BDeviceUtil(this, objApplicationLogic);
        return o.doCheckDeviceState(this);
    }

    public BBoolean doPerformRevisionNumberCheck()
    {
        // Only relay models are compared. All other models always return TRUE.
        if (BUtilityClass.isSpyderRelayModel(getControllerModel()))
        {
            BNetworkVariable netVar = (BNetworkVariable) get(stringTable[6]);
            try
            {
                netVar.doForceRead();
            }
            catch (BajaRuntimeException bjre)
            {

                // A failed forced read is reported as a localizable error under the first table
                // key.
                throw new LocalizableRuntimeException(stringTable[0], stringTable[91]);
            }
            // When the revision field is missing, the control program is loaded and network
            // objects are regenerated. The NV is fetched again because regeneration replaces it.
            if (netVar.get(stringTable[12]) == null)
            {
                BDeviceModeActions.loadControlProgram(this, false);
                doGenerateNetworkObject();
                netVar = (BNetworkVariable) get(stringTable[6]);
                releaseTempSubscription();
            }
            int xifRevision = ((BLonFloat) netVar.get(stringTable[12])).getInt();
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
        // The device util runs only when descendantsPending is set. The flag ends up false either
        // way, so it runs once per setting.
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
        ConfigError configError = new ConfigError();
        try
        {
            String configErROr = stringTable[165];
            String configErrorIdXML = stringTable[161];
            String configErrorNatureXML = stringTable[166];
            String recordNumberXML = stringTable[164];
            BLonComponent networkVar = null;

            // Up to 10 attempts one second apart, so this can block about 10 seconds while the NV
            // is unavailable.
            int retryCount = 10;
            int retryIndex = 0;
            while (retryIndex < retryCount)
            {
                try
                {
                    networkVar = (BNetworkVariable) getNv(BString.make(configErROr));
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
                BUtilityClass.LOG.trace(stringTable[160]);
                // When the NV never becomes available, an empty ConfigError is returned, not null.
                return configError;
            }

            BLonFloat configErrorId = ((BLonFloat) networkVar.get(configErrorIdXML));
            BLonFloat configErrorNature = ((BLonFloat) networkVar.get(configErrorNatureXML));
            BLonFloat recordNo = ((BLonFloat) networkVar.get(recordNumberXML));

            configError.setConfigErrorId(configErrorId.getInt());
            configError.setConfigErrorNature(configErrorNature.getInt());
            configError.setRecordNumber(recordNo.getInt());

            // The pattern 0xff, 0xff with record 0 returns null. Callers must handle both null and
            // an empty ConfigError.
            if (0xff == configErrorId.getInt() && 0xff == configErrorNature.getInt() && recordNo.getInt() == 0)
            {
                BUtilityClass.LOG.trace(stringTable[163]);
                configError = null;
            }
            else
            {
                BUtilityClass.LOG.trace(stringTable[167] + configErrorId + stringTable[162] + configErrorNature + stringTable[162] + recordNo);
            }
            return configError;
        }
        catch (Exception exx)
        {
        }
        return configError;
    }


}
