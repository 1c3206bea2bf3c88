/*
 * Builds a text interface-description file for a LON device from its network variables and
 * configuration properties, then raises a UI notification that names the file. The device-taking
 * constructor leases the device, caches its network variable array, creates the
 * BMandatoryXIFValues source of fixed values, picks controllerType from the application's model,
 * and then calls generateXif. generateXif opens the file, runs the section writers in a fixed
 * order on one shared PrintWriter, and closes it. All writers read the fields set by the
 * constructor, so those must be in place before generateXif runs. Literal text comes from the
 * encodedStrings table by index.
 */
package com.honeywell.lonSpyder.xl10Controller;

import com.honeywell.honeywellXL10NextGen.deviceModes.common.ui.BHoneywellNotification;
import com.honeywell.honeywellXL10NextGen.logicContainers.BIApplication;
import com.honeywell.honeywellXL10NextGen.util.BUtilityClass;
import com.honeywell.honeywellXL10NextGen.xl10Controller.controllerInfo.BXL10NextGenParser;
import com.honeywell.honeywellXL10NextGen.xl10virtual.BIXL10VirtualParent;
import com.honeywell.lonSpyder.networkInterface.nifolder.BLonNIFolder;
import com.honeywell.lonSpyder.xl10Controller.controllerInfo.BLonXL10NextGenParser;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Date;

import javax.baja.lonworks.BINetworkVariable;
import javax.baja.lonworks.BLonDevice;
import javax.baja.lonworks.BNetworkConfig;
import javax.baja.lonworks.BNetworkVariable;
import javax.baja.lonworks.datatypes.BNcProps;
import javax.baja.lonworks.datatypes.BNvConfigData;
import javax.baja.lonworks.datatypes.BNvProps;
import javax.baja.lonworks.enums.BLonNvDirection;
import javax.baja.lonworks.enums.BLonServiceType;
import javax.baja.lonworks.util.SnvtUtil;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BObject;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BLabel;

/**
 * Writes the network variables and network configuration properties of a
 * LON device into an XIF format file.
 */
public class BXIFGenerator extends BComponent {

    /**
     * Type registered with the Baja type system for this class; getType returns it so the
     * framework can identify instances.
     */
    public static final Type TYPE = Sys.loadType(BXIFGenerator.class);

    @Override
    public Type getType() {
        return TYPE;
    }

    /**
     * Set once at the start of generateXif and read by both createOutputFile and writeHeader, so
     * the file name and the header line show the same moment.
     */
    Date timestamp;

    /**
     * Built in createOutputFile from the device name and timestamp; reused in the header and in
     * the notification text.
     */
    String fileName;

    BLonDevice device;

    /**
     * Cached from the device in the constructor; every section writer reads this same array, and
     * its raw length is written twice in the general parameters.
     */
    BINetworkVariable[] networkVariables;

    /**
     * Opened by createOutputFile and closed only by closeFile at the end of generateXif; every
     * section writer appends to it in turn.
     */
    PrintWriter writer;

    /**
     * Source of the fixed numeric and text values for the header, parameter and message-tag
     * sections; created in the constructor before generateXif.
     */
    BMandatoryXIFValues mandatoryValues;

    /**
     * Set by detectControllerType to 1 or 2 and passed to the mandatoryValues methods whose output
     * depends on the controller.
     */
    int controllerType;

    static BXL10NextGenParser xl10Parser = BLonXL10NextGenParser.getInstance();

    /**
     * Leaves every reference field null and writes no file; only the device-taking constructor
     * produces output.
     */
    public BXIFGenerator() {

        resetFields();

    }

    /**
     * Does the whole job at construction time. detectControllerType must run before generateXif
     * because the header and several parameter lines pass controllerType to mandatoryValues.
     */
    public BXIFGenerator(BLonDevice device) {

        resetFields();

        this.device = device;

        // Leases the device through BUtilityClass before its network variables and application
        // child are read.
        BUtilityClass.customLease(this.device, 2);

        networkVariables = this.device.getNetworkVariables();

        mandatoryValues = new BMandatoryXIFValues();

        detectControllerType();

        generateXif();

           // Path shown to the user is Baja home plus table entry 39, built separately from the
           // directory path used in createOutputFile (entry 59).
           String filePath = Sys.getBajaHome().getAbsolutePath()
            .concat(encodedStrings[39]);

       BHoneywellNotification notification = new BHoneywellNotification();
		// Notification text is the file name, a lexicon text looked up with a table key, and the
		// path, joined by single spaces.
		notification
				.setDetails(new BLabel(
						new StringBuffer()
								.append(fileName)
								.append(' ')
								.append(BUtilityClass.lx
										.getText(encodedStrings[38]))
								.append(' ').append(filePath).toString()));
        notification.setNotificationType(0);

        notification.raise(null);
    }

    /**
     * Section order is fixed: header, device class, general, protocol, transceiver,
     * special-purpose and timing parameters, self-doc, message tags, then network variables. Each
     * writer appends to the same writer without seeking, so reordering these calls changes the
     * file layout.
     */
    private final void generateXif() {

        timestamp = new Date();

        createOutputFile();

        writeHeader();

        writeDeviceClass();

        writeGeneralParams();

        writeProtocolParams();

        writeTransceiverParams();

        writeSpecialPurposeParams();

        writeTimingParams();

        writeSelfDoc();

        writeMessageTags();

        writeNetworkVariables();

        closeFile();
    }

    /**
     * Ensures the output directory exists under Baja home, then builds the name as device name,
     * underscore, timestamp and a table suffix. Date.toString contains spaces and colons, so both
     * are replaced with underscores; a time part such as "10:15:30" becomes "10_15_30".
     */
    private final void createOutputFile() {
        try {

            String filePath = Sys.getBajaHome().getAbsolutePath()
                    .concat(encodedStrings[59]);

            File dir = new File(filePath);

            // Creates the directory only when the path is not already a directory; mkdir makes a
            // single level.
            if (false == dir.isDirectory())

                dir.mkdir();

            String formattedTimestamp = timestamp.toString();

            formattedTimestamp = formattedTimestamp.replace(' ', '_');

            formattedTimestamp = formattedTimestamp.replace(':', '_');

            fileName = new StringBuffer().append(device.getName()).append('_')
                    .append(formattedTimestamp).append(
                            encodedStrings[58]).toString();

            File outputFile = new File(dir, fileName);

            // An existing file with the same name is deleted before a new empty one is created.
            if (outputFile.isFile())
                outputFile.delete();

            outputFile.createNewFile();

            writer = new PrintWriter(new FileWriter(outputFile));

        } catch (Exception exception) {
            // Any failure is printed to standard error and not rethrown, so generateXif goes on to
            // the section writers afterwards.
            exception.printStackTrace();
        }
    }

    /**
     * Prints a table prefix and the file name with no line break, so the first header line
     * continues that same line. Then, for each index below getMandatoryXIFHeaderLines, prints
     * every string of that header group on its own line, followed by a timestamp line and an empty
     * line.
     */
    private final void writeHeader() {
        int totalLines = mandatoryValues.getMandatoryXIFHeaderLines();

        writer.print(encodedStrings[71]);

        writer.print(fileName);

        // With three header groups, indexes 0, 1 and 2 are fetched in order, each possibly
        // spanning several lines.
        for (int line = 0; line < totalLines; line++) {

            String[] header = mandatoryValues.getMandatoryXIFHeader(line,
                    controllerType);

            for (int index = 0; index < header.length; index++)

                writer.println(header[index]);
        }

        StringBuffer timeStampSeparator = new StringBuffer(
                encodedStrings[72]).append(timestamp.toString());

        writer.println(timeStampSeparator.toString());

        // A literal "\n" is written here, while println uses the platform line separator, so line
        // endings in the file can be mixed.
        writer.print("\n");
    }

    /**
     * Reads the device's application child under the slot name in table entry 64 and writes eight
     * pieces with print, so they form one unbroken run of text with the program ID last. The line
     * is not terminated here; writeGeneralParams starts with println to end it.
     */
    private final void writeDeviceClass() {
        String[] deviceClassString = new String[8];

        final String applicationSlotName = encodedStrings[64];

        BIApplication application;

        application = (BIApplication) device.get(applicationSlotName);

        // componentInUse is paired with componentNotInUse in the finally block, so the application
        // is released even if the folder lookup or string handling throws.
        try {
            ((BIXL10VirtualParent) application).componentInUse();

            BLonNIFolder folder = (BLonNIFolder) application
                    .getNIFolder(BLonNIFolder.TYPE.getTypeName());

            String deviceClass = folder.getDeviceClass();

            BUtilityClass.LOG.trace(new StringBuffer(encodedStrings[68])
                    .append(deviceClass).toString());

            int separatorIndex = deviceClass.indexOf("");

            // firstWord is the text before separatorIndex and secondWord the text after it; the
            // single character at separatorIndex itself is dropped.
            String firstWord = deviceClass.substring(0, separatorIndex);

            String secondWord = deviceClass.substring(separatorIndex + 1,
                    deviceClass.length());

            deviceClassString[0] = encodedStrings[66];
            deviceClassString[1] = encodedStrings[69];

            deviceClassString[2] = encodedStrings[65];

            // Each word is followed by a colon, e.g. words "ab" and "cd" become "ab:" and "cd:".
            deviceClassString[3] = new StringBuffer().append(firstWord).append(
                    ':').toString();
            deviceClassString[4] = new StringBuffer().append(secondWord)
                    .append(':').toString();

            deviceClassString[5] = encodedStrings[70];
            deviceClassString[6] = encodedStrings[67];

            deviceClassString[7] = application.getModelInfo()
                    .getShortStack().getProgramID();

            // Pieces are printed without separators, so any spacing between them must come from
            // the table entries themselves.
            for (int index = 0; index < deviceClassString.length; index++)

                writer.print(deviceClassString[index]);

        } finally {
            ((BIXL10VirtualParent) application).componentNotInUse();
        }
    }
    /**
     * Writes one line of general parameters, each value followed by one space. The first println
     * terminates the device-class text left open by writeDeviceClass. Booleans appear as "true" or
     * "false" because StringBuffer.append renders them that way.
     */
    private final void writeGeneralParams() {
        int totalGeneralParam;

        writer.println();

        writer
                .print(new StringBuffer().append(
                        mandatoryValues.getNumberOfDomain()).append(' ')
                        .toString());

        writer.print(new StringBuffer().append(
                mandatoryValues.getNumberOfAddressTableEnteries()).append(' ')
                .toString());

        writer.print(new StringBuffer().append(
                mandatoryValues.isIncomingApplicationMessagesHandled()).append(
                ' ').toString());

        // Uses the raw array length, so null entries and configuration properties are included in
        // this count.
        writer.print(new StringBuffer().append(networkVariables.length).append(
                ' ').toString());

        writer.print(new StringBuffer().append(
                mandatoryValues.numberOfMsgTag()).append(' ').toString());

        // Buffer count depends on controllerType; applicationType and numberOfNVAliasTableEnteries
        // below also take it.
        writer.print(new StringBuffer().append(
                mandatoryValues.numberOfNetworkInputBuffers(controllerType))
                .append(' ').toString());

        writer.print(new StringBuffer().append(
                mandatoryValues.numberOfNetworkOutputBuffers()).append(' ')
                .toString());

        writer.print(new StringBuffer().append(
                mandatoryValues.numberOfPriorityNetworkOutputBuffers()).append(
                ' ').toString());

        writer.print(new StringBuffer().append(
                mandatoryValues.numberOfPriorityApplicationOutputBuffers())
                .append(' ').toString());

        writer.print(new StringBuffer().append(
                mandatoryValues.numberOfApplicationOutputBuffers()).append(' ')
                .toString());

        writer.print(new StringBuffer().append(
                mandatoryValues.numberOfApplicationInputBuffers()).append(' ')
                .toString());

        writer.print(new StringBuffer().append(
                mandatoryValues.networkInputBuffersSize()).append(' ')
                .toString());

        writer.print(new StringBuffer().append(
                mandatoryValues.networkOutputBuffersSize()).append(' ')
                .toString());

        writer.print(new StringBuffer().append(
                mandatoryValues.applicationOutputBuffersSize()).append(' ')
                .toString());

        writer
                .print(new StringBuffer().append(
                        mandatoryValues.applicationInputBuffersSize()).append(
                        ' ').toString());

        writer.print(new StringBuffer().append(
                mandatoryValues.applicationType(controllerType)).append(' ')
                .toString());

        writer.print(new StringBuffer().append(
                mandatoryValues.sizeOfNVConfigurationTable()).append(' ')
                .toString());

        writer.print(new StringBuffer().append(
                mandatoryValues.numberOfReceiveTransactionBuffer()).append(' ')
                .toString());

        writer.print(new StringBuffer().append(
                mandatoryValues.numberOfNVAliasTableEnteries(controllerType))
                .append(' ').toString());

        writer.print(new StringBuffer().append(
                mandatoryValues.isRelaxedBindingConstraintsAllowed()).append(
                ' ').toString());

        writer.print(new StringBuffer().append(
                mandatoryValues.isStatisticsRelativeAddressReferencesAllowed())
                .append(' ').toString());

        writer.print(new StringBuffer().append(
                mandatoryValues.maximumSizeMemoryBlockThatCanBeWritten())
                .append(' ').toString());

        // The last value repeats the same array length and ends the line with println rather than
        // a trailing space.
        totalGeneralParam = networkVariables.length;

        writer.println(totalGeneralParam);
    }

    /**
     * Writes twelve protocol values on one line, space-separated; getOnChipRamConfiguration and
     * getNumberOfBytesFromDomainAreaToEEPROM take controllerType, and the last value ends the
     * line.
     */
    private final void writeProtocolParams() {

        writer.print(new StringBuffer().append(
                mandatoryValues.getProtocolProcessorModel()).append(' ')
                .toString());

        writer.print(new StringBuffer().append(
                mandatoryValues.getProtocolProcessorClockRate()).append(' ')
                .toString());

        writer.print(new StringBuffer().append(
                mandatoryValues.getSystemFirmwareRevisionNumber()).append(' ')
                .toString());

        writer.print(new StringBuffer().append(
                mandatoryValues.getReceiveTransactionBlockSizeInBytes())
                .append(' ').toString());

        writer.print(new StringBuffer().append(
                mandatoryValues.getTransactionControlBlockSizeInBytes())
                .append(' ').toString());

        writer.print(new StringBuffer().append(
                mandatoryValues.getOnChipRamConfiguration(controllerType))
                .append(' ').toString());

        writer.print(new StringBuffer().append(
                mandatoryValues.getOffChipRamConfiguration()).append(' ')
                .toString());

        writer.print(new StringBuffer().append(
                mandatoryValues.getDomainTableEntrySize()).append(' ')
                .toString());

        writer.print(new StringBuffer().append(
                mandatoryValues.getAddressTableEntrySize()).append(' ')
                .toString());

        writer.print(new StringBuffer().append(
                mandatoryValues.getNVConfigurationTableEntrySize()).append(' ')
                .toString());

        writer.print(new StringBuffer().append(
                mandatoryValues.getNumberOfBytesFromDomainAreaToEEPROM(
                        controllerType)).append(' ').toString());

        writer.println(mandatoryValues.getNVAliasTableEntrySize());
    }

    /**
     * Writes ten transceiver values on one line in the order the file format expects, with none
     * depending on controllerType.
     */
    private final void writeTransceiverParams() {
        writer.print(new StringBuffer().append(
                mandatoryValues.isStandardTransceiverTypeUsed()).append(' ')
                .toString());

        writer.print(new StringBuffer().append(
                mandatoryValues.getStandardTransceiverTypeID()).append(' ')
                .toString());

        writer.print(new StringBuffer().append(
                mandatoryValues.getReservedValue()).append(' ').toString());

        writer.print(new StringBuffer().append(
                mandatoryValues.getTransceiverInterfaceType()).append(' ')
                .toString());

        writer
                .print(new StringBuffer().append(
                        mandatoryValues.getTransceiverInterfaceRate()).append(
                        ' ').toString());

        writer.print(new StringBuffer().append(
                mandatoryValues.getNumberOfPrioritySlotOnChannel()).append(' ')
                .toString());

        writer.print(new StringBuffer().append(
                mandatoryValues.getMinimumClockRateForChannel()).append(' ')
                .toString());

        writer.print(new StringBuffer().append(
                mandatoryValues.getAveragePacketSize()).append(' ').toString());

        writer.print(new StringBuffer().append(
                mandatoryValues.getProtocolProcessorOscillatorAccuracy())
                .append(' ').toString());

        writer.println(mandatoryValues.getProtocolProcessorOscillatorWakeUpTime());

    }

    /**
     * Writes twelve special-purpose values on one line; only the second general-purpose data value
     * takes controllerType.
     */
    private final void writeSpecialPurposeParams() {
        writer.print(new StringBuffer().append(
                mandatoryValues.getChannelBitRate()).append(' ').toString());

        writer.print(new StringBuffer().append(
                mandatoryValues.getSpecialPurposeModeAlternateChannelBitRate())
                .append(' ').toString());

        writer
                .print(new StringBuffer().append(
                        mandatoryValues
                                .isSpecialPurposeModeTransceiverControlsThePreamble())
                        .append(' ').toString());

        writer.print(new StringBuffer().append(
                mandatoryValues.getSpecialPurposeModeWakeUpPinDirection())
                .append(' ').toString());

        writer.print(new StringBuffer().append(
                mandatoryValues
                        .doesDeviceOverridesGeneralPurposeDataForSpecialPurposeData())
                .append(' ').toString());

        writer.print(new StringBuffer().append(
                mandatoryValues.getGeneralPurposeDataUsedForSpecialPurpose_1())
                .append(' ').toString());

        writer.print(new StringBuffer().append(
                mandatoryValues
                        .getGeneralPurposeDataUsedForSpecialPurpose_2(controllerType))
                .append(' ').toString());

        writer.print(new StringBuffer().append(
                mandatoryValues.getGeneralPurposeDataUsedForSpecialPurpose_3())
                .append(' ').toString());

        writer.print(new StringBuffer().append(
                mandatoryValues.getGeneralPurposeDataUsedForSpecialPurpose_4())
                .append(' ').toString());

        writer.print(new StringBuffer().append(
                mandatoryValues.getGeneralPurposeDataUsedForSpecialPurpose_5())
                .append(' ').toString());

        writer.print(new StringBuffer().append(
                mandatoryValues.getGeneralPurposeDataUsedForSpecialPurpose_6())
                .append(' ').toString());

        writer.println(mandatoryValues
                        .getGeneralPurposeDataUsedForSpecialPurpose_7());

    }

    /**
     * Writes fifteen timing and raw-data values on one line, ending with the fifth raw
     * communication byte.
     */
    private final void writeTimingParams()
    {
        writer.print(new StringBuffer().append(
                mandatoryValues.getReceiveStartDelay()).append(' ').toString());

        writer.print(new StringBuffer().append(
                mandatoryValues.getReceiveEndDelay()).append(' ').toString());

        writer.print(new StringBuffer().append(
                mandatoryValues.getInterminateTime()).append(' ').toString());

        writer
                .print(new StringBuffer().append(
                        mandatoryValues.getMinimumInterpacketTime()).append(' ')
                        .toString());

        writer.print(new StringBuffer().append(
                mandatoryValues.getPreambleLength()).append(' ').toString());

        writer.print(new StringBuffer().append(
                mandatoryValues.getTurnAroundTime()).append(' ').toString());

        writer
                .print(new StringBuffer().append(
                        mandatoryValues.getMissedPreambleTime()).append(' ')
                        .toString());

        writer
                .print(new StringBuffer().append(
                        mandatoryValues.getPacketQualificationTime()).append(
                        ' ').toString());

        writer.print(new StringBuffer().append(
                mandatoryValues.doesRawDataOverridesTimingValues()).append(' ')
                .toString());

        writer.print(new StringBuffer().append(
                mandatoryValues.getRawDataClockRate()).append(' ')
                .toString());

        writer
                .print(new StringBuffer().append(
                        mandatoryValues
                                .getRawDataBytesForCommunicationParameter_1())
                        .append(' ').toString());

        writer
                .print(new StringBuffer().append(
                        mandatoryValues
                                .getRawDataBytesForCommunicationParameter_2())
                        .append(' ').toString());

        writer
                .print(new StringBuffer().append(
                        mandatoryValues
                                .getRawDataBytesForCommunicationParameter_3())
                        .append(' ').toString());

        writer
                .print(new StringBuffer().append(
                        mandatoryValues
                                .getRawDataBytesForCommunicationParameter_4())
                        .append(' ').toString());

        writer
                .println(mandatoryValues
                                .getRawDataBytesForCommunicationParameter_5());

    }

    /**
     * Writes an empty line, then table entry 7 followed by the device's self-documentation string,
     * then a bare line feed.
     */
    private final void writeSelfDoc() {

        StringBuffer selfDocData;

        writer.println("");

        selfDocData = new StringBuffer(encodedStrings[7]).append(device
                .getDeviceData().getSelfDoc());

        writer.println(selfDocData.toString());

        writer.print("\n");
    }

    /**
     * For each message tag index below getNumberOfMessageTag, writes that tag's header lines and
     * then its data lines, one string per line.
     */
    private final void writeMessageTags()
    {
        int totalMessageTags = mandatoryValues.getNumberOfMessageTag();

        for (int index = 0; index < totalMessageTags; index++) {

            String[] msgTagHeader = mandatoryValues.getMsgTagHeader(index);

            for (int subIndex = 0; subIndex < msgTagHeader.length; subIndex++)
                writer.println(msgTagHeader[subIndex]);

            String[] msgTagData = mandatoryValues.getMsgTagData(index);

            for (int subIndex = 0; subIndex < msgTagData.length; subIndex++) {

                writer.println(msgTagData[subIndex]);
            }
        }
    }
    /**
     * Writes one record per non-null entry: a name-and-index line, a flag line, a type or scope
     * line, then slot descriptions from writeSnvtSlots. Some fixed types and names write their own
     * lines and skip the slot step with continue. Variables declared above the loop are reassigned
     * in every branch before they are read, so values from an earlier entry never reach a later
     * record.
     */
    private final void writeNetworkVariables()
    {
    	BNvProps header = null;
    	BNvConfigData ncNVConfigData = null;
    	BNvConfigData data = null;
    	BNcProps ncData = null;

    	boolean modifyOffline = false;

    	String nvName = null;

    	int nvIndex = 0;
    	int snvtTy = 0;

    	int ord = 0;
    	int sel = 0;
    	int d1 = 0;
        
        // Initial values are overwritten from each entry's config data before use.
        BLonServiceType serviceTyp = BLonServiceType.acked;      
        
        BLonNvDirection direction = BLonNvDirection.input;    

        for (int index = 0; index < networkVariables.length; index++)
        {
            // flag columns of the record, reset for every entry
        	int hasNvd = 0;
        	int dir = 0;
        	int bindable = 1;
        	int hasAuth = 0;
        	int showAsCAndAIndex = 0;
        	int hasPersistentValues = 0;
        	int hasSideEffects = 0;
        	int isPolled = 0;
        	int isCyclic = 0;

            // Null entries produce no output at all; entries that are neither network variables
            // nor configuration properties also produce none.
            if (networkVariables[index] == null)
             continue;
            
            if (networkVariables[index].isNetworkVariable())
            {
                BNetworkVariable nv = (BNetworkVariable) networkVariables[index];
                // Both header and data are read from the same entry; the header supplies index,
                // type and selector fields, the data supplies direction, service and
                // authentication.
                header = ((BNetworkVariable) networkVariables[index]).getNvProps();
                data = ((BNetworkVariable) networkVariables[index]).getNvConfigData();

	        	nvIndex=header.getNvIndex();
	        	snvtTy=header.getSnvtType();
	        	ord=header.getObjectIndex();
	        	sel=header.getMemberIndex();

	        	modifyOffline = header.getModifyOffline();

	        	// The first flag column is 1 only when the property may be modified offline.
	        	if(modifyOffline)

	        		hasNvd=1;

                direction = data.getDirection();

                // Input maps to 0 and output to 1; any other direction keeps the reset value 0.
                if (direction == BLonNvDirection.input)
                	dir=0;
                else if (direction == BLonNvDirection.output)
                	dir=1;

                serviceTyp = data.getServiceType();

                // Acknowledged service maps to 0 and unacknowledged to 2; every other service type
                // maps to 1.
                if (serviceTyp == BLonServiceType.acked)
                	d1=0;
                else if (serviceTyp == BLonServiceType.unacked)
                    d1=2;
                else
                	d1=1;
                if (data.getAuthenticated())
                    hasAuth=1;

                boolean polled = header.getPolled();

                // In both direction cases isPolled simply mirrors the polled flag; other
                // directions keep 0.
                if (dir == 0) {

                    if (polled)
                        isPolled=1;
                    else
                        isPolled=0;
                } else if (dir == 1) {
                    if (polled)
                        isPolled=1;
                    else
                        isPolled=0;
                }

                // Outputs are written as not bindable; inputs and other directions keep the
                // default 1.
                if (direction == BLonNvDirection.output)
                    bindable=0;

				// Count of dynamic properties on the variable, written at the end of the slot
				// header line.
				int dynamicArrayLength =
						nv.getDynamicPropertiesArray().length;

                // First record line: table prefix, entry name, a space, the NV index and a table
                // suffix.
                writer.println(new StringBuffer(encodedStrings[12]
                                .toString()).append(networkVariables[index].getName())
                        .append(' ').append(nvIndex).append(encodedStrings[37]).toString());

                // Flag line: hasNvd, a table separator, then dir, d1, bindable, hasAuth, the three
                // always-zero columns, isPolled, isCyclic, and 0 marking a network variable (the
                // config branch writes 1). An acked, polled output without authentication or
                // offline flag gives 0, then "1 0 0 0 0 0 0 1 0 0".
                writer.println(new StringBuffer().append(hasNvd).append(encodedStrings[33]).
                		append(dir).append(' ').append(d1).append(' ').append(bindable)
                		.append(' ').append(hasAuth).append(' ').append(showAsCAndAIndex)
                		.append(' ').append(hasPersistentValues).append(' ').append(hasSideEffects)
                		.append(' ').append(isPolled).append(' ').append(isCyclic).append(' ')
                		.append(0).toString());

                // Object and member indexes are joined with '#' when the type index is zero and
                // with '|' otherwise, then ended with ';'.
                if(snvtTy== 0)
                {

                    writer.println(new StringBuffer(encodedStrings[1])

                            .append(ord).append('#').append(sel).append(';').toString());

                }
                else
                {
                	writer.println(new StringBuffer(encodedStrings[1])

                            .append(ord).append('|').append(sel).append(';').toString());

                }
                 
  	           	Slot[] lonTypeSlots = null;
	                    // A positive type index takes its slot layout from SnvtUtil; zero or
	                    // negative falls to the else branch and uses the variable's own slots.
	                    if ( snvtTy > 0 )
	                    {
	                 	   lonTypeSlots = SnvtUtil.getLonData(snvtTy).getSlotsArray();
	                 	   
	                 	  // Types 73, 74 and 93 get fixed lines written directly and continue, so
	                 	  // writeSnvtSlots is not called for them.
	                 	  if ( 73 == snvtTy)
	                 	   {
	                 		   writer.println(new StringBuffer().append(snvtTy).append(encodedStrings[3]).toString());
	                 		   
	                 		   writer.println(encodedStrings[25]);
	                 			   
	                 		   	writer.println(encodedStrings[35]);
	                 		  	writer.println(encodedStrings[35]);
	                 			writer.println(encodedStrings[18]);
	                 			writer.println(encodedStrings[0]);
	                 			writer.println(encodedStrings[0]);
	                 			
	                 		   	continue;
	                 	   }
	                 	  if ( 74 == snvtTy)
	                 	   {
	                 		   writer.println(new StringBuffer().append(snvtTy).append(encodedStrings[19]).toString());				
	                 		   
	                 		   writer.println(encodedStrings[25]);
	                 			 	
	                 		   	writer.println(encodedStrings[35]);
		                 		writer.println(encodedStrings[35]);
		                 		writer.println(encodedStrings[34]);
	                 		     		
	                 		   	continue;                		   

	                 	   }
	                 	  
	                 	  // Writes a leading line, three identical eight-line groups, and a
	                 	  // closing line, all from fixed table entries.
	                 	  if (93 == snvtTy)
	                 	  {
	                 		  writer.println(new StringBuffer().append(snvtTy).append(encodedStrings[2]).toString());
	                 		
	                 		 writer.println(encodedStrings[35]);
		                 			
	                 		 writer.println(encodedStrings[28]);
	                 		 writer.println(encodedStrings[15]);
	                 		 writer.println(encodedStrings[13]);
	                 		 writer.println(encodedStrings[17]);
	                 		 writer.println(encodedStrings[5]);
	                 		 writer.println(encodedStrings[11]);
	                 		 writer.println(encodedStrings[31]);
	                 		 writer.println(encodedStrings[21]);
	                 		 
	                 		 writer.println(encodedStrings[28]);
	                 		 writer.println(encodedStrings[15]);
	                 		 writer.println(encodedStrings[13]);
	                 		 writer.println(encodedStrings[17]);
	                 		 writer.println(encodedStrings[5]);
	                 		 writer.println(encodedStrings[11]);
	                 		 writer.println(encodedStrings[31]);
	                 		 writer.println(encodedStrings[21]);
	                 		 
	                 		 writer.println(encodedStrings[28]);
	                 		 writer.println(encodedStrings[15]);
	                 		 writer.println(encodedStrings[13]);
	                 		 writer.println(encodedStrings[17]);
	                 		 writer.println(encodedStrings[5]);
	                 		 writer.println(encodedStrings[11]);
	                 		 writer.println(encodedStrings[31]);
	                 		 writer.println(encodedStrings[21]);

	                 		 writer.println(encodedStrings[24]);
	                 		 
	                 		 continue;	                 		 
	                 	  }	                 	 
	                 	  
				// Other positive types describe every slot of the standard type (configOnly
				// false), headed by the dynamic property count.
				writeSnvtSlots(snvtTy, dynamicArrayLength, lonTypeSlots, false);	                 	  
			
	                    }
                else
				{

				    // Zero or negative types describe only the variable's own dynamic properties
				    // (configOnly true).
				    writeSnvtSlots(snvtTy, dynamicArrayLength,
						nv.getSlotsArray(), true);

				}

            }

            else if (networkVariables[index].isNetworkConfig())
            {

                // Configuration branch: hasNvd, isPolled and isCyclic stay 0 and bindable stays 1
                // whatever the direction; only dir, d1 and hasAuth are derived, using the same
                // mappings as the variable branch.
                BNetworkConfig nc = (BNetworkConfig) networkVariables[index];

                ncNVConfigData = ((BNetworkConfig) networkVariables[index]).getNvConfigData();

                ncData = ((BNetworkConfig) networkVariables[index]).getNcProps();

                nvIndex=ncData.getNvIndex();

                nvName = networkVariables[index].getName();

                snvtTy=ncData.getSnvtType();

                direction = ncNVConfigData.getDirection();

                if (direction == BLonNvDirection.input)
                	dir = 0;

                else if (direction == BLonNvDirection.output)
                	dir = 1;

                serviceTyp = ncNVConfigData.getServiceType();
                
                if (serviceTyp == BLonServiceType.acked)
                	d1=0;

                else if (serviceTyp == BLonServiceType.unacked)

                    d1=2;

                else 

                    d1=1;

                if (ncNVConfigData.getAuthenticated()) 
                    hasAuth=1;

				int dynamicArrayLength =
						nc.getDynamicPropertiesArray().length;

                writer.println(new StringBuffer(encodedStrings[12]
                                .toString()).append(networkVariables[index].getName())
                        .append(' ').append(nvIndex).append(encodedStrings[37]).toString());

                // Same flag layout as the variable branch but ending in 1, which marks the record
                // as a configuration property.
                writer.println(new StringBuffer().append(hasNvd).append(encodedStrings[33]).
                		append(dir).append(' ').append(d1).append(' ').append(bindable)
                		.append(' ').append(hasAuth).append(' ').append(showAsCAndAIndex)
                		.append(' ').append(hasPersistentValues).append(' ').append(hasSideEffects)
                		.append(' ').append(isPolled).append(' ').append(isCyclic).append(' ')
                		.append(1).toString());

                // The entry name is compared case-insensitively with six table names; a match
                // writes a fixed line in place of the computed scope line. The name in entry 36
                // also writes its own slot header and closing line and continues, so its slots are
                // never described.
                if (nvName.compareToIgnoreCase(encodedStrings[20]) == 0)

                {

                    writer.println(encodedStrings[27]);

                }

                else if (nvName.compareToIgnoreCase(encodedStrings[36]) == 0)
                {

                    // this entry writes its own slot header and no slot lines
                    writer.println(encodedStrings[29]);
                    writer.println(new StringBuffer().append(snvtTy).append(encodedStrings[23]).
                    		append(dynamicArrayLength).toString());
                    writer.println(encodedStrings[22]);
                    continue;
 
                }
                else if (nvName.compareToIgnoreCase(encodedStrings[26]) == 0)
                {
                    writer.println(encodedStrings[9]);

                }
                else if (nvName.compareToIgnoreCase(encodedStrings[32]) == 0)
                {
                    writer.println(encodedStrings[16]);
                }
                else  if (nvName.compareToIgnoreCase(encodedStrings[4]) == 0)
                {
                    writer.println(encodedStrings[30]);

                }
                else if (nvName.compareToIgnoreCase(encodedStrings[14]) == 0)
                {
                    writer.println(encodedStrings[8]);
                }
                else
                {
                    // Flag byte starts at 0x80 and gains 0x04 for const, 0x02 for offline, 0x01
                    // for disabled, 0x10 for manufacturer-only and 0x08 for reset. Const plus
                    // offline gives 0x86, written as "86"; all five give 0x9f, written as "9f",
                    // since toHexString is lowercase without a prefix.
                    int d0 = 0x80;

                    if ((ncData.getModifyFlag().isConst()))

                    	d0 = d0 | 0x04;

                    if ((ncData.getModifyFlag().isOffline()))

                       	d0 = d0 | 0x02;

                    if ((ncData.getModifyFlag().isDisabled()))

                    	d0 = d0 | 0x01;

                    if ((ncData.getModifyFlag().isMfgOnly()))

                    	d0 = d0 | 0x10;

                    if ((ncData.getModifyFlag().isReset()))

                    	d0 = d0 | 0x08;

                    // Line holds the scope ordinal, a comma, the select value, a table separator
                    // (entry 10 for type zero, entry 6 otherwise), the hex flags, a comma, the
                    // config index and a semicolon.
                    if(snvtTy== 0)
                    {
                    	writer.println(new StringBuffer(encodedStrings[7])

                                .append(ncData.getScope().getOrdinal()).append(',').append(ncData.getSelect())

                                .append(encodedStrings[10])

                                .append(Integer.toHexString(d0))

                                .append(',').append(ncData.getConfigIndex()).append(';').toString());

                    }else
                    {
                    	writer.println(new StringBuffer(encodedStrings[7])

                                .append(ncData.getScope().getOrdinal()).append(',').append(ncData.getSelect())

                                .append(encodedStrings[6])

                                .append(Integer.toHexString(d0))

                                .append(',').append(ncData.getConfigIndex()).append(';').toString());

                    }
                }

                // Reached for every configuration name except the one that continues above; with
                // configOnly true only dynamic properties are described.
                Slot[] lonTypeSlots = nc.getSlotsArray();               
 
            	writeSnvtSlots(snvtTy, dynamicArrayLength, lonTypeSlots,true);
            	
            }

        }
    }

   	/**
   	 * Writes a header line of the type index, table entry 23 and the dynamic property count, then
   	 * one line per chosen slot giving type code, label, default value, signed flag and byte count.
   	 * The type code is picked from the slot's units facet text by independent case-insensitive
   	 * checks, so when several checks match, the later one wins. Type 5 is the fallback when
   	 * nothing matches.
   	 */
   	private final void writeSnvtSlots(int snvtIdx, int dynamicArrayLength, Slot[] slots,boolean configOnly)
    {    	
		writer.println(new StringBuffer().append(snvtIdx).append(encodedStrings[23]).
				append(dynamicArrayLength).toString());
 
      	for (int slotIdx = 0; slotIdx < slots.length; slotIdx++)
    	{
 
		if (configOnly)
    	{
			// With configOnly set, only slots that are both properties and dynamic are described;
			// all others are skipped without output.
			if (!slots[slotIdx].isProperty() || !slots[slotIdx].isDynamic())
    		{
				continue;    			
    		}
    	}
    		
		BFacets facets = slots[slotIdx].getFacets();
    	
		// The units facet is read without a null check, so each described slot is expected to
		// carry it.
		BObject units = facets.get(encodedStrings[51]);
    	
		String label = "";
   		
   		String defValue = "";
   		
   		int type = 5;
   		
   		int signed = 0;
    	
    	int bytes = 0;
    	
    	// Units matching entry 43 give type 0, with the default taken from the facet under key 56
    	// when present.
    	if (units.toString().equalsIgnoreCase(encodedStrings[43]))
		{
     		type = 0;
    		    		
    		BObject enumAlt = facets.get(encodedStrings[56]);
    		
    		if (enumAlt != null)
				defValue = enumAlt.toString();
		}
		
    	// Four units texts give type 1; entries 53 and 40 also mark the value as signed.
    	if (units.toString().equalsIgnoreCase(encodedStrings[53])
				|| units.toString().equalsIgnoreCase(encodedStrings[55])
				|| units.toString().equalsIgnoreCase(encodedStrings[40])
				|| units.toString().equalsIgnoreCase(encodedStrings[52]))
		{
			type = 1;

			BObject enumAlt = facets.get(encodedStrings[56]);

			if (enumAlt != null)
				defValue = enumAlt.toString();

			if (units.toString().compareToIgnoreCase(
					encodedStrings[53]) == 0
					|| units.toString().compareToIgnoreCase(
							encodedStrings[40]) == 0)
				signed = 1;
			
		}
    	
    	// Two units texts give type 2; only entry 45 is signed.
    	if (units.toString().compareToIgnoreCase(encodedStrings[45]) == 0
					|| units
					.toString()
					.compareToIgnoreCase(encodedStrings[54]) == 0)
		{
			type = 2;

			BObject enumAlt = facets.get(encodedStrings[56]);

			if (enumAlt != null)
				defValue = enumAlt.toString();

			if (units.toString().compareToIgnoreCase(
					encodedStrings[45]) == 0)
				signed = 1;
		}

    	// Three units texts give type 3, the only case that fills the label, taken from the facet
    	// under key 44; entry 47 is signed.
    	if (units.toString().compareToIgnoreCase(encodedStrings[42]) == 0

				|| units.toString().compareToIgnoreCase(encodedStrings[46]) == 0

				|| units.toString().compareToIgnoreCase(encodedStrings[47]) == 0)
		{

			type = 3;
			
			BObject measure = facets.get(encodedStrings[44]);

			if (measure != null)
				label = measure.toString();


			BObject enumAlt = facets.get(encodedStrings[56]);

			if (enumAlt != null)
				defValue = enumAlt.toString();

			if (units.toString().compareToIgnoreCase(encodedStrings[47]) == 0)
				signed = 1;
		}


    	// These units give an unsigned 4-byte type 1; label and default are cleared first, and the
    	// default is then refilled from the key-56 facet if present.
    	if (units.toString().compareToIgnoreCase(
				encodedStrings[49]) == 0
				|| units
				.toString()
				.compareToIgnoreCase(encodedStrings[57]) == 0)
		{
			type = 1;
    		label="";
			defValue = "";

			signed = 0;
			bytes=4;
		
			BObject enumAlt = facets.get(encodedStrings[56]);

			if (enumAlt != null)
				defValue = enumAlt.toString();
		}

		// A signed 4-byte type 1 whose default stays empty, since no facet is read here.
		if (units.toString().compareToIgnoreCase(
				encodedStrings[50]) == 0)
		{
			type = 1;
			label="";
			defValue = "";

			signed = 1;
			bytes=4;
		}

		if (units.toString().compareToIgnoreCase(encodedStrings[41]) == 0

				|| units.toString().compareToIgnoreCase(
						encodedStrings[48]) == 0)
		{
			// Type 4 holds only when a default facet exists; without it the slot falls back to
			// type 5 with an empty default. Label, signed and bytes are all forced to their zero
			// values.
			type = 4;
			
			BObject enumAlt = facets.get(encodedStrings[56]);

			if (enumAlt != null)
				defValue = enumAlt.toString();

			else
				type = 5;
			label="";
			signed = 0;
			bytes=0;		
		}	

		// Fields are joined by single spaces, so an empty label or default leaves two adjacent
		// spaces: type 2, empty label, default "3", signed 1 and bytes 0 give "2  3 1 0".
		writer.println(new StringBuffer().append(type)
			.append(' ').append(label).append(' ').append(defValue)
			.append(' ').append(signed).append(' ').append(bytes)
			.toString());

		}

}


    /**
     * Closing flushes the buffered text to the file; nothing written by the sections is guaranteed
     * on disk before this call.
     */
    private final void closeFile() {
        writer.close();
    }

    /**
     * Reads the controller model from the same application child that writeDeviceClass uses. A
     * case-insensitive match with any of four table entries sets controllerType to 1; every other
     * model sets 2.
     */
    private final void detectControllerType() {
        String model = ((BIApplication) device
                .get(encodedStrings[64]))
                .getControllerModel();

        if (model.equalsIgnoreCase(encodedStrings[63])
                || model.equalsIgnoreCase(encodedStrings[60])
                || model.equalsIgnoreCase(encodedStrings[61])
                || model.equalsIgnoreCase(encodedStrings[62])) {
            controllerType = 1;
        } else {
            controllerType = 2;
        }

    }

    /**
     * Clears every reference field to null; controllerType is left unchanged.
     */
    private final void resetFields()

    {
        timestamp = null;

        fileName = null;

        device = null;

        networkVariables = null;

        writer = null;

        mandatoryValues = null;

    }

	/**
	 * Text table indexed throughout the writers. Each entry is produced at class initialisation by
	 * passing its literal through decodeChars and then decodeString, so the whole table is built
	 * before any constructor runs.
	 */
	private static final String encodedStrings[] = {
			decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
			decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
			decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
			decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
			decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
			decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
			decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
			decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
			decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
			decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
			decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
			decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
			decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
			decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
			decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
			decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
			decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
			decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
			decodeString(decodeChars(""))
	  };

	/**
	 * Turns the literal into a char array; for arrays shorter than two chars the first char is
	 * XORed with 0x71 before returning.
	 */
	private static char[] decodeChars(String s) {

			char string2[] = s.toCharArray();

			if (string2.length < 2)

				string2[0] ^= 0x71;

			return string2;

		}

		/**
		 * XORs each char in place with a key chosen by its position modulo 5, cycling 87, 87, 32,
		 * 5, 113; position 7 gives 7 % 5 = 2, so that char is XORed with 32. Applying the same
		 * pass twice restores the input.
		 */
		private static String decodeString(char[] c)
			{

			for (int i = 0; i < c.length; i++)

			{

				switch (i % 5) {

				case 0:

					c[i] ^= 87;

					break;

				case 1:

					c[i] ^= 87;

					break;

				case 2:

					c[i] ^= 32;

					break;

				case 3:

					c[i] ^= 5;

					break;

				default:

					c[i] ^= 113;

					break;

				}

			}

			// Interning makes equal table entries share one String instance.
			return new String(c).intern();

		}

}
