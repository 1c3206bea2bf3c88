package com.honeywell.lonSpyder.xl10Controller.device;
import com.honeywell.honeywellXL10NextGen.deviceModes.common.station.enums.BPiranhaModeEnum;
import com.honeywell.honeywellXL10NextGen.functionalBlocks.ui.FunctionalBlockUIUtil;
import com.honeywell.honeywellXL10NextGen.util.BUtilityClass;
import com.honeywell.honeywellXL10NextGen.util.SpyderRegistry;
import com.honeywell.honeywellXL10NextGen.xl10Controller.compilation.BSpyderCompileUtility;
import com.honeywell.honeywellXL10NextGen.xl10Controller.compilation.ISpyderCompile;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.BSpyderLicenseUtility;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.IDeviceMode;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.IOnlineNetworkInterfaceHandler;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.ISpyderLicense;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.ISpyderUpload;
import com.honeywell.honeywellXL10NextGen.xl10Controller.download.ISpyderDownload;
import com.honeywell.honeywellXL10NextGen.xl10Controller.resourceManager.BIResourceManager;
import com.honeywell.honeywellXL10NextGen.xl10Controller.validation.ISpyderValidate;
import com.honeywell.honeywellXL10NextGen.xl10Controller.validation.IValidator;
import com.honeywell.lonSpyder.xl10Controller.datatypes.BApplVerNew;
import com.tridium.lonworks.device.DeviceFacets;
import com.tridium.lonworks.netmessages.QueryStatusResponse;
import com.tridium.lonworks.util.Neuron;
import com.tridium.lonworks.util.NmUtil;
import com.tridium.lonworks.util.XLonUtil;
import com.tridium.lonworks.xml.LonXMLWriter;
import com.tridium.lonworks.xml.XLonInterfaceFile;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;
import javax.baja.lonworks.AddressManager;
import javax.baja.lonworks.BDynamicDevice;
import javax.baja.lonworks.BLonComponent;
import javax.baja.lonworks.BLonNetwork;
import javax.baja.lonworks.BNetworkConfig;
import javax.baja.lonworks.BNetworkVariable;
import javax.baja.lonworks.LonException;
import javax.baja.lonworks.datatypes.BAliasConfigData;
import javax.baja.lonworks.datatypes.BAliasTable;
import javax.baja.lonworks.datatypes.BDeviceData;
import javax.baja.lonworks.enums.BLonNodeState;
import javax.baja.lonworks.enums.BLonNvDirection;
import javax.baja.lonworks.londata.BLonFloat;
import javax.baja.lonworks.proxy.BLonPointDeviceExt;
import javax.baja.lonworks.util.LonFile;
import javax.baja.status.BStatus;
import javax.baja.sys.Action;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BComponent;
import javax.baja.sys.BIcon;
import javax.baja.sys.BString;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.util.Lexicon;

/**
 * The Class BLonSpyder extends BDynamicDevice.
 */
@SuppressWarnings("unchecked")
public class BLonSpyder extends BDynamicDevice
    implements IDeviceMode, ISpyderDevice, IOnlineNetworkInterfaceHandler, ISpyderDownload, ISpyderUpload,
    ISpyderCompile, ISpyderLicense, ISpyderValidate
{
    public static final Property controllerModel;

    public static final Action getNv;
    private static final Map entryMap;

    public static final Lexicon lx;
    private BLonPointDeviceExt pointDeviceExt;
    private int deviceMode;
    private Object syncLock;

    BIResourceManager resourceManager;
    IValidator validator;
    private BComponent[] components;
    private String firmwareVersion;
    private BString deviceNameString;

    /**
     * When true, updateAliasConfigs clears and rewrites the alias table for the three listed
     * models.
     */
    public boolean clearAliasTable;

    private BSpyderCompileUtility compileUtility;
    /**
     * Opened for the application version record; configFileNumber2 is opened for the programmed
     * check before upload.
     */
    private short fileNumber;
    private short configFileNumber2;
    public static int guidMatchCount;
    /**
     * Texts used by index. Entries 46 to 48 are the model names that the alias clearing,
     * programmability, brand and upload checks treat specially.
     */
    private static final String[] stringTable;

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
            // Every alias entry is set to output on each call, whatever the clearAliasTable check
            // below decides.
            setAliasDirections(BLonNvDirection.output);

            if (clearAliasTable)
            {
                String str = getControllerModel();
                // Only the three models at stringTable[46] to [48] get their alias table cleared
                // and rewritten.
                if (stringTable[48].equalsIgnoreCase(str) || stringTable[47].equalsIgnoreCase(str)
                    || stringTable[46].equalsIgnoreCase(str))
                {

                    // Take the device hard offline before rewriting its alias table.
                    if (!this.isHardOffline())
                    {
                        takeDeviceOffline();
                    }

                    BAliasTable aliasTable = getDeviceData().getAliasTable();
                    aliasTable.setAliasCount(aliasTable.getAliasCount());
                    // The count is written back before clearing, and the array sent to the device
                    // below is taken from the cleared table.
                    aliasTable.clearTable();

                    BAliasConfigData[] aliasArray = aliasTable.getAliasArray();
                    int i = 0;

                    // Allow up to 3 retries in total when an update fails
                    int retryCount = 0;
                    FunctionalBlockUIUtil.LOG.message(stringTable[49]);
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
                                // Decrementing i makes the loop's i++ retry the same entry.
                                // retryCount is never reset, so three failures anywhere in the
                                // table (for example at entries 2, 2 and 7) use up the budget, and
                                // the fourth failure throws.
                                i--;
                                retryCount++;
                            }
                            else
                            {
                                throw new LonException(stringTable[50]);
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
            // Runs even when clearAliasTable is false or an alias write throws. An exception
            // thrown from here replaces the one already in flight.
            bringDeviceOnline();
        }
    }

    private final void setAliasDirections(BLonNvDirection direction)
    {
        BAliasConfigData[] aliasArray = getDeviceData().getAliasTable().getAliasArray();
        for (int i = 0; i < aliasArray.length; i++)
        {
            aliasArray[i].setDirection(direction);
        }
    }

    private final void takeDeviceOffline() throws Exception
    {
        BUtilityClass.LOG.trace(stringTable[187]);
        // The order is: config offline on the device, then recorded locally, then the facet delay,
        // then hard offline, then NmUtil.wait(10).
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
        for (int count = 0; count < 3; count++)
        {
            try
            {
                // The node state is recorded locally before it is set on the device.
                getDeviceData().set(BDeviceData.nodeState, BLonNodeState.configOnline, AddressManager.noDeviceChange);
                NmUtil.setDeviceState(this, BLonNodeState.configOnline);
                pingOk();
                break;
            }
            catch (LonException ex2)
            {
                // Only a LonException with the stringTable[201] message is retried; any other ends
                // the loop. After three attempts the method returns without throwing, and
                // non-LonExceptions propagate.
                if (ex2.getMessage().equalsIgnoreCase(stringTable[201]))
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

                // Any other read failure is final: it adds the retry-download property and aborts.
                // An authentication error falls through to the second read below.
                if (!hasAuthenticationError())
                {
                    // This Retry option should be triggered
                    checkAndAddRetryDownloadProp(e);
                    throw new LocalizableRuntimeException(stringTable[0], stringTable[144]);
                }
            }

            // The read failed on an authentication error, so retry it with authentication enabled.
            if (!firmwareRead)
            {
                BUtilityClass.LOG.trace(stringTable[146]);
                BUtilityClass.LOG.trace(stringTable[143]);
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
                    throw new LocalizableRuntimeException(stringTable[0], stringTable[144]);
                }
            }
            boolean authenticateFlag = (net[0] & 0x0008) == 0;
            if (!authenticateFlag)
            {

                // authentication is enabled so set bit 3 to OFF
                try
                {
                    // Masking with 0xF7 clears bit 3 alone and keeps the other bits, e.g. 0x1C
                    // becomes 0x14. Errors from this write are ignored; the read-back below
                    // decides the outcome.
                    Neuron.writeMemory(2, this, 24, 4, new byte[] { (byte)(net[0] & 0xF7) });
                }
                catch (LonException e)
                {
                }
                catch (Exception e)
                {
                }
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
                // A failed read-back is not reported. Only a successful read that still shows bit
                // 3 set raises the error.
                if (firmwareRead)
                {
                    authenticateFlag = (net[0] & 0x0008) == 0;

                    if (!authenticateFlag)
                    {
                        throw new LocalizableRuntimeException(stringTable[0], stringTable[145]);
                    }
                }
            }
        }
        finally
        {
            // Runs on every exit. Authentication is turned off again even when the first read
            // succeeded and it was never turned on, and the device is brought online even after an
            // error.
            this.getDeviceData().setAuthenticate(false);
            bringDeviceOnline();
        }
    }

    private final boolean hasAuthenticationError() throws LonException
    {
        try
        {
            // Only an error log code of exactly 0xA0 counts. Any other code, or a failed query,
            // returns false, and doDisableAuthentication then gives up instead of retrying with
            // authentication.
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
        try
        {
            // Report a fault while the network management authenticates.
            BLonNetwork network = lonNetwork();
            if (network != null && network.getLonNetmgmt() != null)
            {
                if (lonNetwork().getLonNetmgmt().getAuthenticate())
                {
                    // When the base status is already fault, its own cause is kept and the base
                    // status is returned.
                    if (super.getStatus() != BStatus.fault)
                    {
                        // Set the status fault cause
                        setFaultCause(lx.getText(stringTable[102]));
                        return BStatus.fault;
                    }
                }
                else if (getFaultCause().compareToIgnoreCase(lx.getText(stringTable[102])) == 0)
                {
                    // Only the fault cause this method set is cleared; a fault with any other
                    // cause is left alone.
                    setFaultCause("");
                    // Bit 2 is BStatus.FAULT, so make with false clears the fault set above and
                    // keeps every other status bit.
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
            QueryStatusResponse queryStatusResponse = NmUtil.queryStatus(this, 3);

            // Node state 5 from the status query counts as hard offline. A failed query returns
            // false, so updateAliasConfigs then takes the device offline.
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
        try
        {
            BUtilityClass.LOG.trace(new StringBuffer(stringTable[65]).append(retryCount).append('\'')
                .toString());
            QueryStatusResponse queryStatusResponse = NmUtil.queryStatus(this, 3);
            // Node state 4 counts as config online, and only the local device data is updated. A
            // failed query returns false; retryCount appears only in the log text.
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
                .trace(stringTable[64]);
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

        try
        {
            // Create an LNML file from this device
            XLonInterfaceFile lnf = XLonUtil.deviceToXLonFile(this);

            // Create a file in bajahome directory
            String checkedPath = Sys.getBajaHome().getAbsolutePath().concat(stringTable[86]);

            BAbsTime baj = BAbsTime.now();
            // Fields are appended with no separators or padding, and the month is its BMonth
            // ordinal, which starts at zero.
            String temp = new StringBuffer().append(baj.getYear()).append(baj.getMonth().getOrdinal()).append(baj.getDay())
                .append(baj.getHour()).append(baj.getMinute()).append(baj.getSecond())
                .append(baj.getMillisecond()).toString();

            String fileName = new StringBuffer().append(this.getName()).append(temp).append(stringTable[85]).toString();
            File file = new File(checkedPath);
            // mkdir creates only the last directory of the path, so a missing parent leads to the
            // error below.
            if (file.isDirectory() || file.mkdir())
            {
                File lnmlFile = new File(file, fileName);

                FileOutputStream fos = new FileOutputStream(lnmlFile);
                // This lx is the XML writer and hides the static Lexicon lx inside this block.
                LonXMLWriter lx = new LonXMLWriter(fos, false);
                lx.encode(lnf);
            }
            else
            {
                throw new LocalizableRuntimeException(stringTable[0], stringTable[87]);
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
        // The three listed models are always programmable and no network variable is read for
        // them. A null model falls through to the flag check.
        if (deviceModel != null && (stringTable[48].equals(deviceModel)
            || stringTable[47].equals(deviceModel) || stringTable[46].equals(deviceModel)))
        {
            return true;
        }
        String rcvString = stringTable[6];
        String propString = stringTable[80];

        BLonComponent getNVStatus = (BNetworkVariable) this.getNv(BString
            .make(rcvString));
        BLonFloat blf = (BLonFloat) getNVStatus.get(propString);

        int flags = 0;
        if (blf == null)
        {
            // Without the property, byte 3 of the raw value is used. Java bytes are signed, so
            // 0x80 arrives as -128, which still passes the masks below.
            flags = getNVStatus.getData().toNetBytes()[3];
        }
        else
        {
            flags = blf.getInt();
        }

        // (char)(-1) is 65535, so only that exact flags value raises the error.
        if ((char)(-1) == flags)
        {
            throw new LocalizableRuntimeException(stringTable[0]
                , stringTable[186]);
        }

        int mask = 0x80;
        int mask1 = 0x40;
        int programableFlag = ((flags & mask) != 0) ? 1 : 0;

        int programimableFlag = ((flags & mask1) != 0) ? 1 : 0;

        // Programmable means bit 0x80 set and bit 0x40 clear, e.g. 0x80 gives true, while 0xC0 and
        // 0x40 give false.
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
        int brand = 0;
        try
        {

            String rcvString = stringTable[6];
            String propString = stringTable[80];

            BLonComponent getNVStatus = (BNetworkVariable) this.getNv(BString.make(rcvString));
            BLonFloat blf = (BLonFloat) getNVStatus.get(propString);
            // For the three models the brand comes from the application version file, though the
            // variable above is still looked up first.
            if (deviceModel != null && (stringTable[48].equals(deviceModel)
                    || stringTable[47].equals(deviceModel) || stringTable[46].equals(deviceModel)))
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
                    // Takes bits 8 to 15 of the value, e.g. 0x1234 gives 0x12, which is 18.
                    brand = ((flags >> shiftBrandFlagValue) & applMask);
                    return brand;
                }
                // The fallback is raw byte 2, which is signed, so values above 0x7F come back
                // negative.
                brand = getNVStatus.getData().toNetBytes()[2];
            }
        }
        catch (LonException ex)
        {
            // A LonException adds the retry-download property before it is rethrown.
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
        String rcvString = stringTable[6];

        BLonComponent getNVStatus = (BNetworkVariable) this.getNv(BString.make(rcvString));
        // The property is picked by position, index 4 of the variable's property array.
        BLonFloat blf = (BLonFloat) getNVStatus.get(getNVStatus.getPropertiesArray()[4]);
        int model = 0;
        if (blf != null)
        {
            int flags = (blf.getInt());
            // Only the low six bits are kept, so the model is 0 to 63, e.g. 0x7F gives 63. The
            // result is 0 when the property is missing.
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
        int brandId = 0;
        boolean guidMatched = false;
        boolean revision = true;
        short offset = 0;
        short length = 0;
        offset = (short)getModelInfo(deviceModel).getFileVariables(
            stringTable[139]).getOffset();
        length = (short)getModelInfo(deviceModel).getFileVariables(
            stringTable[139]).getCapacity();
        LonFile lonFile = LonFile.createFile(this);
        lonFile.open(fileNumber, true, true);
        // Reads the variable's capacity plus 4 bytes, e.g. a capacity of 28 reads 32 bytes
        // starting at its offset.
        byte[] applVerBytes = lonFile.read(offset, length + 4);
        lonFile.close();
        BApplVerNew applVer = new BApplVerNew();
        applVer.fromNetBytes(applVerBytes);
        int majVer = (int)applVer.getMajorVer().getInt();
        int minVer =(int) applVer.getMinorVer().getInt();
        // Side effect: deviceNameString becomes major.minor plus a suffix, e.g. major 3 and minor
        // 12 give "3.12" followed by stringTable[134].
        deviceNameString = BString.make(new StringBuffer().append(
            String.valueOf(majVer)).append('.').append(String.valueOf(minVer))
            .append(stringTable[134]).toString());
        String str = getGUIDFromController(applVer);
        int rlt = applVer.getRevisionNumber().getInt();
        int rltApllVer = applVer.getBrandID().getInt();
        int rltApllVerMajor = applVer.getMajorVer().getInt();
        int rltApllVerMinor = applVer.getMinorVer().getInt();
        int rltApllVerType = applVer.getTypeOfAppl().getInt();
        byte[] unusedBytes = applVer.getUnused().getBytes();
        int rltApllVerReserved = applVer.getReserved().getInt();

        if (str.compareToIgnoreCase(stringTable[137]) == 0)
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

        FunctionalBlockUIUtil.LOG.trace(new StringBuffer(stringTable[133]).append(guidMatched).toString());
        FunctionalBlockUIUtil.LOG.trace(new StringBuffer(stringTable[130]).append(rlt)
            .toString());
        FunctionalBlockUIUtil.LOG.trace(new StringBuffer(stringTable[138]).append(rltApllVer)
            .toString());
        FunctionalBlockUIUtil.LOG.trace(new StringBuffer(stringTable[135]).append(rltApllVerMajor)
            .toString());
        FunctionalBlockUIUtil.LOG.trace(new StringBuffer(stringTable[140]).append(rltApllVerMinor)
            .toString());
        FunctionalBlockUIUtil.LOG.trace(new StringBuffer(stringTable[136]).append(rltApllVerType)
            .toString());
        FunctionalBlockUIUtil.LOG.trace(new StringBuffer(stringTable[132]).append(revision)
            .toString());
        FunctionalBlockUIUtil.LOG.trace(new StringBuffer(stringTable[131]).append(
            rltApllVerReserved).toString());
        // Brand 0 is returned when the GUID matches stringTable[137] and every field of the record
        // is zero.
        if (guidMatched && rlt == 0 && rltApllVer == 0 && rltApllVerMajor == 0 && rltApllVerMinor == 0 &&
            rltApllVerType == 0 && revision && rltApllVerReserved == 0)
        {
            return 0;
        }

        if (str.compareToIgnoreCase(stringTable[129]) == 0)
        {
            guidMatched = true;
        }
        // guidMatched may still be true from the first comparison, so either GUID counts here.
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
        // Only the presence of the property matters; its value is not read.
        if (get(stringTable[60]) != null)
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
        short offset = 0;
        short length = 0;

        // Unlike getDeviceBrandFromApplVer, the model info here is also keyed by the firmware
        // model read from the device.
        offset = (short)getModelInfo(deviceModel, getFwModelReadFromDevice())
            .getFileVariables(stringTable[139]).getOffset();
        length = (short)getModelInfo(deviceModel, getFwModelReadFromDevice())
            .getFileVariables(stringTable[139]).getCapacity();
        LonFile lonFile = LonFile.createFile(this);
        lonFile.open(fileNumber, true, true);

        byte[] applVerBytes = lonFile.read(offset, (length) + 4);
        lonFile.close();
        BApplVerNew applVer = new BApplVerNew();
        applVer.fromNetBytes(applVerBytes);
        int majVer = (int) applVer.getMajorVer().getInt();
        int minVer = (int) applVer.getMinorVer().getInt();
        int toolRevision = applVer.getRevisionNumber().getInt();
        // The tool revision is stored before the name string is rebuilt.
        setRevisionNumber(toolRevision);
        deviceNameString = BString.make(new StringBuffer().append(
            String.valueOf(majVer)).append('.').append(String.valueOf(minVer))
            .append(stringTable[134]).toString());
   
    }

    /**
     * Reads the revision number from the network configuration.
     *
     * @return the revision number from appl ver
     */
    public int getRevisionNumberFromApplVer()
    {
        // The value comes from the network config variable, not from the application version file.
        String rcvString = stringTable[92];
        String propString = stringTable[56];
        BNetworkConfig getNVStatus = (BNetworkConfig) this.getNv(BString
            .make(rcvString));
        BLonFloat blf = (BLonFloat) getNVStatus.get(propString);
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

        // The three listed models skip the check and always allow an upload.
        if (!modelName.equalsIgnoreCase(stringTable[48])
            && !modelName.equalsIgnoreCase(stringTable[47])
            && !modelName.equalsIgnoreCase(stringTable[46]))
        {
            // check whether the device configuration file marks it as programmed
            LonFile lonFile = LonFile.createFile(this);
            lonFile.open(configFileNumber2, true, true);
            int offset = 3;
            int length = 2;
            byte[] readBytes = lonFile.read(offset, length);

            // Either of the two bytes at offset 3 being nonzero counts as programmed. When both
            // are zero, the upload is allowed without reading the tool brand.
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
        return new BSpyderLicenseUtility(this).readToolBrand();
    }
    
    public BIcon getIcon()
    {
        // Subscribes the device again on every call.
        SpyderRegistry.subscribeDevice(this);
        final boolean isInEngineerMode = SpyderRegistry.isDeviceInEnggMode(this);
        BIcon icon = null;
        String key = null;
        switch (this.getDeviceStatus())
        {
        case 1:
        {
            key = isInEngineerMode ? stringTable[123] : stringTable[124];
            break;
        }
        case 2:
        {
            key = isInEngineerMode ? stringTable[116] : stringTable[120];
            break;
        }
        case 3:
        {
            key = isInEngineerMode ? stringTable[122] : stringTable[114];
            break;
        }
        case 4:
        {
            key = isInEngineerMode ? stringTable[125] : stringTable[117];
            break;
        }
        default:
        {
            key = isInEngineerMode ? stringTable[121] : stringTable[113];
            break;
        }
        }
        // The simulation or online debugging prefix is put before the status key, so each mode
        // gets its own cache entry.
        if (BPiranhaModeEnum.SimulationMode == this.getEffectiveMode())
        {
            key = new StringBuffer(stringTable[118]).append(key).toString();
        }
        else if (BPiranhaModeEnum.OnlineDebuggingMode == this.getEffectiveMode())
        {
            key = new StringBuffer(stringTable[115]).append(key).toString();
        }
        // Icons are cached by key
        if (entryMap.containsKey(key))
        {
            icon = (BIcon)entryMap.get(key);
        }
        else
        {
            // entryMap is static, so all devices share one icon per key; an icon is made once per
            // key and reused.
            icon = BIcon.make(new StringBuffer(stringTable[119]).append(key).toString());
            entryMap.put(key, icon);
        }
        return icon;
    }
}
