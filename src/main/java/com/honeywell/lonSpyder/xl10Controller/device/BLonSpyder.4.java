package com.honeywell.lonSpyder.xl10Controller.device;
import com.honeywell.honeywellXL10NextGen.io.BITerminalAssignmentHandler;
import com.honeywell.honeywellXL10NextGen.library.BILibItem;
import com.honeywell.honeywellXL10NextGen.logicContainers.BApplicationLogic;
import com.honeywell.honeywellXL10NextGen.util.BUtilityClass;
import com.honeywell.honeywellXL10NextGen.util.EULAUtil;
import com.honeywell.honeywellXL10NextGen.xl10Controller.compilation.BCompilationJob;
import com.honeywell.honeywellXL10NextGen.xl10Controller.compilation.BSpyderCompileUtility;
import com.honeywell.honeywellXL10NextGen.xl10Controller.compilation.ICompiler;
import com.honeywell.honeywellXL10NextGen.xl10Controller.compilation.ISpyderCompile;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.BDeviceUtil;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.BSpyderLicenseUtility;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.IDeviceMode;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.IOnlineNetworkInterfaceHandler;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.ISpyderLicense;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.ISpyderUpload;
import com.honeywell.honeywellXL10NextGen.xl10Controller.download.BSpyderDownloadJob;
import com.honeywell.honeywellXL10NextGen.xl10Controller.download.BSpyderDownloadParameters;
import com.honeywell.honeywellXL10NextGen.xl10Controller.download.BSpyderDownloadUtility;
import com.honeywell.honeywellXL10NextGen.xl10Controller.download.ISpyderDownload;
import com.honeywell.honeywellXL10NextGen.xl10Controller.manager.ISpyderDataManager;
import com.honeywell.honeywellXL10NextGen.xl10Controller.validation.ISpyderValidate;
import com.honeywell.lonSpyder.xl10Controller.compilation.BLonSpyderCompilation;
import com.honeywell.lonSpyder.xl10Controller.manager.LonSpyderDataManager;
import java.util.Map;
import javax.baja.job.BJob;
import javax.baja.lonworks.BDynamicDevice;
import javax.baja.lonworks.BLonDeviceFolder;
import javax.baja.lonworks.BLonNetwork;
import javax.baja.lonworks.BNetworkConfig;
import javax.baja.lonworks.BNetworkVariable;
import javax.baja.lonworks.datatypes.BImportParameters;
import javax.baja.lonworks.datatypes.BNeuronId;
import javax.baja.lonworks.londata.BLonData;
import javax.baja.lonworks.londata.BLonString;
import javax.baja.naming.BOrd;
import javax.baja.sys.Action;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.BVector;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BUuid;

public class BLonSpyder extends BDynamicDevice implements IDeviceMode, ISpyderDevice, IOnlineNetworkInterfaceHandler,
        ISpyderDownload, ISpyderUpload, ISpyderCompile, ISpyderLicense, ISpyderValidate {

    //region Slot definitions
    public static final Property appModifiedFlag;

    public static final Property loaded;

    public static final Action handleCut;
    //endregion

    //region Property accessors
    public void setAppModifiedFlag(int v) {
        // The write goes through BDeviceUtil, but the getter reads the property directly.
        BDeviceUtil.setAppModifiedFlag(this, v);
    }

    public int getAppModifiedFlag() {
        return getInt(appModifiedFlag);
    }
    //endregion

    //region Action accessors
    public void doHandleCut() {
        new BDeviceUtil(this, objApplicationLogic).doHandleCut();
    }
    //endregion

    //region Type
    public static final Type TYPE;
    //endregion

    private static final Map entryMap;

    public BBoolean doGetEULAStatus(BString soName) {
        return BBoolean.make(EULAUtil.getEULAStatus(Sys.getBajaHome().toString(), soName.getString()));
    }

    public void doUpdateEULAStatus(BString soName) {
        EULAUtil.setEULAStatus(Sys.getBajaHome().toString(), soName.getString(), stringTable[141]);
    }

    public void doEnablePolling(BBoolean enablePolling) {
        // Only direct BNetworkVariable children are changed; deeper descendants are left alone.
        Object[] networkVariables = getChildren(BNetworkVariable.class);
        for (int i = 0; i < networkVariables.length; i++) {
            ((BNetworkVariable) networkVariables[i]).getNvProps().setPollEnable(enablePolling.getBoolean());
        }
    }

    public void doModelChange(BVector ovrdList) throws Exception {

        BDeviceUtil objDeviceUtility = new BDeviceUtil(this, objApplicationLogic);
        objDeviceUtility.doModelChange(ovrdList);
        // The program id and the file indices depend on the controller model, so both are
        // recomputed once the model change has been applied.
        setProgramId();
        assignRelayIndices();
    }

    public LonSpyderDataManager objSpyderDataManager;

    public String strNeuronIDForDeviceStatus;
    public BApplicationLogic objApplicationLogic;

    // Compiler
    private Object syncLock;
    public ICompiler spyderCompiler;

    // Download check flag and the indices set by assignRelayIndices()
    private boolean checkDownloadInvoked;
    private short configFileNumber;
    private short fileNumber;
    private short configFileNumber2;
    private short fileOffsetFileNumber;

    private boolean descendantsPending;

    // External APIs
    public void setLoadedAbs(boolean state) {
        setBoolean(BLonSpyder.loaded, state, null);
    }

    /**
     * The argument is ignored; getItemComponents always returns the current child components.
     */
    public void setItemComponents(BComponent[] subComps) {
    }

    public BComponent[] getItemComponents() {
        return getChildComponents();
    }

    public void initializeHoneywellDevice() {

        // The mandatory LNML of the default controller model is imported. The XML file is set on
        // the device before the lease and the import.
        String lnmlFile = getModelInfo(getDefaultControllerModel()).getMandatoryLnml();
        BImportParameters obj = new BImportParameters();
        obj.setXmlFile(BOrd.make(lnmlFile));
        setXmlFile(obj.getXmlFile());
        BUtilityClass.customLease(this);
        doImportXml(obj);
    }

    // Assigns a new UUID when none is set yet
    public void initialize() {
        if (getUUID().compareToIgnoreCase("") == 0) {
            setUUID(BUuid.make().toString());
        }
    }

    /**
     * Relay models number their files from 0 and also set fileOffsetFileNumber, giving 0, 1, 2, 3.
     * Other models start at 1, giving 1, 2, 3, and leave fileOffsetFileNumber at whatever value it
     * already had.
     */
    private final void assignRelayIndices() {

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
        // Without a network config the component name is used instead. The config is leased before
        // its name field is read.
        BNetworkConfig objNetworkConfig = (BNetworkConfig) get(stringTable[82]);
        String strDeviceName = null;
        if (objNetworkConfig != null) {
            BUtilityClass.customLease(objNetworkConfig, 2);
            BLonString newDeviceName = (BLonString) objNetworkConfig.get(stringTable[83]);
            strDeviceName = newDeviceName.getString();
        } else {
            strDeviceName = this.getName();
        }
        return strDeviceName;
    }

    public void setItemName(String newName) {
        BNetworkConfig objNetworkConfig = (BNetworkConfig) get(stringTable[82]);
        if (objNetworkConfig != null) {
            BLonData objBLonData = objNetworkConfig.copyData();
            // Setting the same name does nothing, and without a network config the call does
            // nothing at all.
            if (((BLonString) objBLonData.get(objBLonData.getProperty(stringTable[83]))).getString().equals(newName)) {
                return;
            }
            // The new name is written to a copy of the data, and the copy is then pushed back with
            // updateData.
            objBLonData.set(objBLonData.getProperty(stringTable[83]), BLonString.make(newName));
            objNetworkConfig.updateData(objBLonData, false);
            BUtilityClass.customLease(objNetworkConfig, 2);
        }
    }

    public void updateItemName() {
        String strName = getName();
        setItemName(strName);
    }

    public int getItemType() {
        // The item type is fixed at 2, and setItemType ignores its argument.
        return 2;
    }

    public void setItemType(int iType) {
    }

    public String getVendor() {
        return stringTable[63];
    }

    public void setVendor(String vName) {
    }

    public BILibItem copyFromLibItem(BILibItem libSrcItem) {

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

    public boolean isLoaded() {
        BDeviceUtil objDeviceUtility = new BDeviceUtil(this, objApplicationLogic);
        return objDeviceUtility.isLoaded();
    }

    public boolean updateItemState() {
        BDeviceUtil objDeviceUtility = new BDeviceUtil(this, objApplicationLogic);
        return objDeviceUtility.updateItemState();
    }

    public int getCustomAttr() {
        // This always returns 1, even though setCustomAttr passes its value to BDeviceUtil.
        return 1;
    }

    public void setCustomAttr(int iCustomAttr) {
        BDeviceUtil objDeviceUtility = new BDeviceUtil(this, objApplicationLogic);
        objDeviceUtility.setCustomAttr(iCustomAttr);
    }

    public void doLicenseCheck(BString runFrom) {
        BSpyderLicenseUtility objSpyderLicenseUtility = new BSpyderLicenseUtility(this);
        objSpyderLicenseUtility.doLicenseCheck(runFrom);

    }

    /**
     * This marks the device as being added before the parent type is checked, whatever the result.
     * started() relies on that flag to run for a device that is not loaded yet.
     */
    public boolean isParentLegal(BComponent p) {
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
        // Only the start of a move (true) fires the handleCut action. Clearing the flag is just
        // forwarded to the base class.
        super.setPendingMove(b);
        if (b) {
            handleCut();
        }
    }

    public void started() {
        // Only start when the device is being added or is already loaded
        if (!descendantsPending && !isLoaded()) {
            return;
        }

        initialize();
        String strName = getName();

        BDeviceUtil objDeviceUtility = new BDeviceUtil(this, objApplicationLogic);
        if (!BDeviceUtil.isStationStartup()) {
            // Outside station startup, the name is made unique against the slots already on the
            // parent. During startup the stored name is kept as it is.
            strName = objDeviceUtility.getUniqueDeviceName(strName, ((BComponent) this.getParent()).getSlotsArray(), 18);
        }
        // Start the base component
        try {
            // An exception from the base start is swallowed so that the indices, device init and
            // handler setup below still run.
            super.started();
        } catch (Exception e2) {
            // Gracefully ignore the exception
        }

        // This has to run before deviceStarted so the file indices match the current controller
        // model.
        assignRelayIndices();
        objDeviceUtility.deviceStarted(strName);

        Slot s = getSlot(stringTable[128]);
        if (s != null) {
            setFlags(s, 4);
        }

        setDeviceTemplate(getAppLogicCategory(), getAppLogicFeatures());

        // The helper created above was built with the value this field held before this lookup.
        objApplicationLogic = (BApplicationLogic) this.get(stringTable[24]);

        try {
            if (isRunning()) {
                if (!isLoaded()) {
                    strNeuronIDForDeviceStatus = getDeviceData().getNeuronId().toString();
                    // A device that is running but not loaded shows status 4 if its neuron id is
                    // still the default or its status is 0.
                    if (strNeuronIDForDeviceStatus.equals(BNeuronId.DEFAULT.toString()) || getDeviceStatus() == 0) {
                        setDeviceStatus(4);
                    }
                }
            }
            if (isLoaded()) {
                // A loaded device always ends this block with status 0, unless an earlier call
                // threw.
                setDeviceStatus(0);
            }
        } catch (RuntimeException e) {
            // Ignored so that starting the device can go on
        }

        // Outside startup, a default neuron id forces status 4 even when the device is not running
        // or the block above threw.
        if (!isLoaded() && !BDeviceUtil.isStationStartup()) {
            if (getDeviceData().getNeuronId().toString().equals(BNeuronId.DEFAULT.toString())) {
                setDeviceStatus(4);
            }
        }
        // If terminal assignment handler already exists, do not add a new handler
        if (get(stringTable[81]) == null) {
            setTerminalAssignmentHandler(
                    BUtilityClass.getModelFactoryReference(getControllerModel()).getTerminalAssignmentHandler());
        }

    }

    public BITerminalAssignmentHandler getTerminalAssignmentHandler() {
        // If the handler is missing, one is created from the model factory. setContainer is called
        // on every access so the handler always points at this device.
        if (get(stringTable[81]) != null) {
            BITerminalAssignmentHandler handler = (BITerminalAssignmentHandler) get(stringTable[81]);
            handler.setContainer(this);
            return handler;
        }
        this.setTerminalAssignmentHandler(
                BUtilityClass.getModelFactoryReference(getControllerModel()).getTerminalAssignmentHandler());
        BITerminalAssignmentHandler handler = (BITerminalAssignmentHandler) get(stringTable[81]);
        handler.setContainer(this);
        return handler;
    }

    private final void setTerminalAssignmentHandler(BITerminalAssignmentHandler handler) {
        // The lease is only taken while the device is not loaded.
        if (!this.isLoaded()) {
            BUtilityClass.customLease(this, 1);
        }
        // An existing slot is replaced in place. Otherwise it is added with flags 4.
        if (get(stringTable[81]) != null) {
            set(stringTable[81], (BValue) handler);
        } else {
            this.add(stringTable[81], (BValue) handler, 4);
        }

    }

    public void descendantsStopped() throws Exception {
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
        // Polling is turned back on in finally, on success and on failure alike. Any exception is
        // rethrown as a LocalizableRuntimeException carrying its message.
        try {
            // Check if online download can be allowed
            super.checkDownload();
            // Set polling value to false
            enableDisablePollingOnNetworkobjs(false);
            preSpyderDownload();
            // The flag is set only when the base check and preSpyderDownload both pass.
            setCheckDownloadInvoked(true);

        } catch (Exception e) {
            throw new LocalizableRuntimeException(stringTable[0], e.getMessage());
        } finally {
            enableDisablePollingOnNetworkobjs(true);
        } // finally
    }

    public boolean isCheckDownloadInvoked() {
        return checkDownloadInvoked;
    }

    public void setCheckDownloadInvoked(boolean check) {
        checkDownloadInvoked = check;
    }

    public void beginSpyderDownload() {
        BSpyderDownloadUtility objSpyderDownloadUtility = new BSpyderDownloadUtility(this);
        try {
            objSpyderDownloadUtility.beginDownload();
        } catch (final Exception ex) {
            BUtilityClass.LOG.trace(ex.getMessage(), ex);
            throw new LocalizableRuntimeException(stringTable[0], ex.getMessage());
        }
    }

    /**
     * This submits the job directly, with no in-progress check, state check or
     * checkSpyderDownload.
     */
    public void doBatchDownload(BSpyderDownloadParameters param) throws Exception {
        BSpyderDownloadJob objSpyderDownloadJob = new BSpyderDownloadJob(this, param);
        objSpyderDownloadJob.submit(null);
    }

    public BOrd doSpyderDownload(BSpyderDownloadParameters param) {
        boolean spyderDownloadFlag = false;
        try {
            // If another download or upload is running, this fails and the device name is put in
            // front of the error message.
            BUtilityClass.isDownloadOrUploadInProgress(this);
        } catch (LocalizableRuntimeException e) {
            throw new LocalizableRuntimeException(TYPE.getModule().getModuleName(), ((BComponent) this).getName() + stringTable[5] + e.getMessage());
        } // catch

        try {
            BUtilityClass.addDownloadUploadProperty(this, BUtilityClass.lx.get(stringTable[51]));
            // This records that the property was added, so a failure before that point leaves no
            // property to remove.
            spyderDownloadFlag = true;
            // Set the full download flag from the download parameters
            setUserOptionFullDownloadFlag(param.getFullDownload());
            // Check state of device.
            checkState();
            checkSpyderDownload();
            BSpyderDownloadJob objSpyderDownloadJob = new BSpyderDownloadJob(this, param);
            objSpyderDownloadJob.submit(null);
            // The caller gets the slot path of the submitted job.
            return objSpyderDownloadJob.getSlotPathOrd();
        } catch (LocalizableRuntimeException e) {
            // The property is removed only for a LocalizableRuntimeException raised after it was
            // added. On success it stays in place while the job runs.
            if (spyderDownloadFlag) {
                BUtilityClass.removeDownloadUploadProperty(this);
            }
            throw e;
        }
    }

    public ISpyderDataManager getSpyderDataManager() {
        // The data manager is created on first use and then reused.
        if (objSpyderDataManager == null) {
            objSpyderDataManager = new LonSpyderDataManager(this);
        }
        return objSpyderDataManager;
    }

    public BOrd doCompile(BBoolean runFrom) {
        BCompilationJob objCompilationJob = new BCompilationJob(this, runFrom.getBoolean());
        objCompilationJob.submit(null);
        // A loaded device returns the job's nav ord; otherwise it returns its slot path ord.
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
        BSpyderCompileUtility spyderCompileUtility = getSpyderCompileUtility();

        // A RAM update compiles even when checkCompile reports nothing to do.
        if (!spyderCompileUtility.checkCompile() && !ramUpdate) {
            return;
        }

        try {
            // The firmware model passed in may be replaced by the resolved one, and that resolved
            // value is used for both compiler lookup and compile.
            fwModel = spyderCompileUtility.checkAndGetFwModel(this, fwModel);
            spyderCompiler = BUtilityClass.getCompiler(getModelInfo(getControllerModel(), fwModel));
            if (spyderCompiler != null) {
                spyderCompiler.setJob(compilationJob);
                spyderCompiler.setNetworkCompiler(
                        BUtilityClass.getModelFactoryReference(getControllerModel()).getNetworkCompiler());
                spyderCompileUtility.compile(spyderCompiler, fwModel, ramUpdate);
            } else {
                // No compiler exists for this model and firmware pair.
                throw new LocalizableRuntimeException(stringTable[0], stringTable[18]);
            }
        } catch (Exception e) {
            throw e;
        } finally {
            // The field holds the compiler only while a compile is running; it is cleared after
            // success or failure.
            spyderCompiler = null;
        }

    }

    public boolean isCompileRequired() {
        BSpyderCompileUtility spyderCompileUtility = new BSpyderCompileUtility(this);
        try {
            // Any failure while checking is reported as "not required".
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
        // -1 is passed in for checkAndGetFwModel to resolve.
        int fwModel = -1;
        BSpyderCompileUtility spyderCompileUtility = getSpyderCompileUtility();
        try {
            fwModel = spyderCompileUtility.checkAndGetFwModel(this, fwModel);
            spyderCompiler = BUtilityClass.getCompiler(getModelInfo(getControllerModel(), fwModel));
            if (spyderCompiler != null) {
                // This uses the LON network compiler directly, not the model factory's.
                // spyderCompiler is left set after this method returns.
                spyderCompiler.setNetworkCompiler(new BLonSpyderCompilation());
                spyderCompileUtility.generateNetworkObjects(spyderCompiler, fwModel);
            } else {
                throw new LocalizableRuntimeException(stringTable[0], stringTable[18]);
            }
        } catch (Exception e) {
            throw e;
        }
    }

    public boolean checkGenerateNetObjFlagForDownload() {
        return BUtilityClass.isGenerateNetworkObjFlagSet(this);
    }

    private static final String[] stringTable;
}
