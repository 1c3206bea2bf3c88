/*
 * Pushes a controller's compiled data blocks to a LonWorks device. Each block is a BBlob in a
 * value list indexed by block number, and it is written into the device's parameter or
 * configuration LonFile at an offset looked up by store name in the controller's ModelInfo. A full
 * download writes every block; otherwise most blocks are written only when their bit is set in the
 * device's binary-modified bit set. download() puts a default GUID into the network config, then
 * writes the device name, the parameter file and the configuration file; endDownload() later
 * writes the device's own UUID. The device, block list and bit set are fields shared by every
 * write method, so they must be set before any write runs.
 */
package com.honeywell.lonSpyder.xl10Controller.download;

import com.honeywell.honeywellXL10NextGen.functionalBlocks.ui.FunctionalBlockUIUtil;
import com.honeywell.honeywellXL10NextGen.util.BUtilityClass;
import com.honeywell.honeywellXL10NextGen.util.commUtil.ByteArrayConversionUtil;
import com.honeywell.honeywellXL10NextGen.xl10Controller.BCRCGenerator;
import com.honeywell.honeywellXL10NextGen.xl10Controller.IChecksumCRCGenerator;
import com.honeywell.honeywellXL10NextGen.xl10Controller.controllerInfo.ModelInfo;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.IOnlineNetworkInterfaceHandler;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellXL10NextGen.xl10Controller.download.BSpyderDownloadUtility;
import com.honeywell.honeywellXL10NextGen.xl10Controller.download.IDeviceFileWriter;
import com.honeywell.lonSpyder.util.ApplVerNewBinaryGenerator;
import com.honeywell.lonSpyder.xl10Controller.device.BLonSpyder;

import javax.baja.batchJob.BValueList;
import javax.baja.lonworks.BNetworkConfig;
import javax.baja.lonworks.LonException;
import javax.baja.lonworks.londata.BLonData;
import javax.baja.lonworks.londata.BLonFloat;
import javax.baja.lonworks.londata.BLonPrimitive;
import javax.baja.lonworks.londata.BLonString;
import javax.baja.lonworks.util.LonFile;
import javax.baja.sys.BBlob;
import javax.baja.sys.BObject;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BBitSet;

public class BXL10NextGenFileWriter extends BObject implements IDeviceFileWriter {
    public static final Type TYPE;
    static
    {
        // The class object is loaded once and cached in loadedClass, then registered with the
        // Niagara type system to give TYPE. loadClass is called with init false, so the cached
        // value is the component type of the class it names.
        Class typeClass = BXL10NextGenFileWriter.loadedClass != null ? BXL10NextGenFileWriter.loadedClass : (BXL10NextGenFileWriter.loadedClass = loadClass(decodeString(toXorChars("")), false));
        TYPE = Sys.loadType(typeClass);
        // These three names are resolved at class load. The first two select network config slots
        // on the device, and the third names the property that receives the device name.
        networkConfigName = decodeString(toXorChars(""));
        networkConfigSlot = decodeString(toXorChars(""));
        deviceNameProperty = decodeString(toXorChars(""));
    }
    
    public Type getType() { return TYPE; }
    private static String networkConfigName;
	private static String networkConfigSlot;
	private static String deviceNameProperty;
	public static final int NUMBER_OF_CONTROL_VARIABLES = 4;
	/**
	 * One bit per block index in byteList; a set bit selects that block for writing when
	 * fullDownload is false. Bits 0, 2 to 25, 33 and 34 are tested here.
	 */
	protected BBitSet binaryModified;
	/**
	 * Compiled blocks indexed by block number; each entry read here is cast to BBlob, and entry 32
	 * also supplies the template that setGUID fills with GUID bytes.
	 */
	protected BValueList byteList;
	/**
	 * Used by writeAppVersion to checksum the application version bytes and by quickDownload to
	 * recompute the checksum before anything is written.
	 */
	protected IChecksumCRCGenerator checksumCRCGenerator;
	protected byte[] arrData;
	/**
	 * Holds the bytes of the block most recently written; each write method overwrites it, and
	 * setGUID reads its GUID and revision bytes back from it.
	 */
	protected byte[] arrDataToBeWritten;
	/**
	 * Set by initilaizeDownload or quickDownload; every write method takes the device, its file
	 * numbers and its model info from here.
	 */
	protected BLonSpyder objDevice;
	protected int calOffsetIndex;
	/**
	 * When true every block is written regardless of binaryModified, and block 1 is written only
	 * in this case.
	 */
	protected boolean fullDownload;

	
	/**
	 * A new writer has no bit set and no full download; the block list and device are filled in
	 * later by the download entry points.
	 */
	public BXL10NextGenFileWriter() {
		super();
		resetState();
		checksumCRCGenerator=new BCRCGenerator();
		calOffsetIndex=19;
	}
	
    private final void resetState() {
    	binaryModified = null;
    	fullDownload = false;
    }
    
    /**
     * Must run before download(): it stores the shared state and marks the device in use. The cast
     * to BLonSpyder throws ClassCastException for any other ISpyderDevice, which download turns
     * into a false result.
     */
    protected void initilaizeDownload(ISpyderDevice device, BValueList list, boolean doFullDownlaod){
    	byteList = list;
		objDevice = (BLonSpyder)device;
    	fullDownload = doFullDownlaod;
		binaryModified = objDevice.getBinaryModified();	
		
		//set in use flag
		((IOnlineNetworkInterfaceHandler)objDevice).setDeviceInUse(BUtilityClass.PIRANHA_IN_USE_NUMBER);
	}
	
	/**
	 * A method for downloading to the device
	 */
	public boolean download(ISpyderDevice device, BValueList list, boolean doFullDownlaod) {
		try{
			initilaizeDownload(device,list,doFullDownlaod);
			// The default GUID key is passed, so setGUID takes its fill branch and writes a GUID
			// whose sixteen bytes all hold one value; the device's own UUID is written later by
			// endDownload.
			setGUID(stringTable[8]);	
			if(!download()) return false;
		}catch (Exception e) {	
			// Only a LonException flags the device for a retried download; other failures just
			// return false. setGUID wraps every exception in LocalizableRuntimeException, so a
			// failure there never sets the retry flag.
			if(e instanceof LonException) BSpyderDownloadUtility.addRetryDownloadProp(objDevice);
			return false;
		}
		return true;
	}
	
	
     /**
     * A method for downloading to the device
     */
    protected boolean download() throws Exception{
		
    	// The name goes out first, then the parameter file, then the configuration file. Any
    	// exception stops the sequence with later files unwritten and binaryModified left as it
    	// was.
    	writeDeviceName();
		
		writeParameterFile(fullDownload);
    	
    	writeConfigurationFile(fullDownload);
    	
    	// Only Spyder1 models clear the modified bits here; other models keep their bits after a
    	// successful download.
    	if(BUtilityClass.isSpyder1Model(objDevice.getControllerModel())){
    		//Once the download has been completed then reset the binary modified
    		objDevice.setBinaryModified(BBitSet.DEFAULT);
    	}
		// Failures reach the caller as exceptions rather than as a false result.
		return true;
	}
	
	/**
	 * method for quick download. Writes the device name and the modified blocks 4, 5 and 6 to the controller
	 */
    public boolean quickDownload(ISpyderDevice device, BValueList list){
		
		LonFile paramFile = null;
		try{
			byteList = list;
			objDevice =  (BLonSpyder) device;
			binaryModified = objDevice.getBinaryModified();
			//compute checksum before writing it to controller
			checksumCRCGenerator.computeCRCChecksum();
			//set in use flag
			((IOnlineNetworkInterfaceHandler)objDevice).setDeviceInUse(BUtilityClass.PIRANHA_IN_USE_NUMBER);
			writeDeviceName();
			
			//Make an instance of LonFile
			paramFile = LonFile.createFile(objDevice);
			
			//open the parameter file in write mode
			paramFile.open(objDevice.getParamFileNumber(),true,true);
	    
			//write the modified blocks 4, 5 and 6
			writeBlock4(false,paramFile);
			writeBlock5(false,paramFile);
			writeBlock6(false,paramFile);
    	}catch (Exception e) {	
    		// Same retry rule as download: only a LonException marks the device for a retried
    		// download, and every failure is logged at trace level and reported as false.
    		if(e instanceof LonException) BSpyderDownloadUtility.addRetryDownloadProp(objDevice);
			BUtilityClass.LOG.trace(stringTable[65], e);
			return false;
		} finally{
			//close parameter file
			if(paramFile != null){
				// A failure while closing is ignored, so a write sequence that succeeded still
				// returns true even if close throws.
				try{
					paramFile.close();
				}catch(LonException ex){
					//Do nothing
				}	
			}	
		}
		return true;
	}
    
    /**
	 * method for writing block 5.
	 * @param fullDownload 
	 * @param paramFile
	 * @throws Exception
	 */
	private final void writeBlock5(boolean fullDownload,LonFile paramFile)throws Exception {
		// Bit 5 or a full download selects block 5. The offset comes from the model's file
		// variables by store name, so the same block can land at a different position for each
		// controller model and firmware.
		if(fullDownload || BUtilityClass.getBit(binaryModified,5)){
			//This is the block 5
			BBlob b5 = (BBlob)byteList.get(5);
			FunctionalBlockUIUtil.LOG.message(stringTable[63]);
			int offset = getStoreOffset(stringTable[64]);
			arrDataToBeWritten = b5.copyBytes();
			BUtilityClass.LOG.message(stringTable[1]+arrDataToBeWritten.length+stringTable[3]+offset);
			paramFile.write( arrDataToBeWritten, offset );
			FunctionalBlockUIUtil.LOG.message(stringTable[4]);
		}		
	}
	
	/**
	 * method for writing block 6.
	 * @param fullDownload 
	 * @param paramFile
	 * @throws Exception
	 */
	private final void writeBlock6(boolean fullDownload,LonFile paramFile)throws Exception {
		// Block 6 follows the same rule as blocks 4 and 5: its own bit, or a full download, and a
		// per-model offset looked up by name.
		if(fullDownload || BUtilityClass.getBit(binaryModified,6)){
			//This is the block 6
			BBlob b6 = (BBlob)byteList.get(6);
			FunctionalBlockUIUtil.LOG.message(stringTable[70]);
			int offset = getStoreOffset(stringTable[71]);
			arrDataToBeWritten = b6.copyBytes();
			BUtilityClass.LOG.message(stringTable[1]+arrDataToBeWritten.length+stringTable[3]+offset);
			paramFile.write( arrDataToBeWritten, offset );
			FunctionalBlockUIUtil.LOG.message(stringTable[4]);
		}		
	}
    
    /**
	 * method for writing block 4.
	 * @param fullDownload 
	 * @param paramFile
	 * @throws Exception
	 */
	private final void writeBlock4(boolean fullDownload,LonFile paramFile)throws Exception {
		// Block 4 is guarded by bit 4 unless fullDownload is set; quickDownload always passes
		// false so only the bit decides.
		if(fullDownload || BUtilityClass.getBit(binaryModified,4)){
			//This is the block 4
			BBlob b4 = (BBlob)byteList.get(4);
			FunctionalBlockUIUtil.LOG.message(stringTable[5]);
			int offset = getStoreOffset(stringTable[6]);
			arrDataToBeWritten = b4.copyBytes();
			BUtilityClass.LOG.message(stringTable[1]+arrDataToBeWritten.length+stringTable[3]+offset);
			paramFile.write( arrDataToBeWritten, offset );
			FunctionalBlockUIUtil.LOG.message(stringTable[4]);
		}		
	}

	/**
     * Method to write the parameter file
     * @param fullDownload 
     * @throws Exception
     */
    protected void writeParameterFile(boolean fullDownload)throws Exception{
    	LonFile paramFile = null;
    	// The file is opened before the try, so a failure in open leaves nothing to close; once
    	// open it is closed in the finally block whether the writes succeed or not.
    	paramFile = LonFile.createFile(objDevice);
    	//open the parameter file in write mode
    	paramFile.open(objDevice.getParamFileNumber(),true,true);
    	try{
	    	// Block 0 follows the modified-bit rule; block 1 below has no bit and is written only
	    	// in a full download.
	    	if(fullDownload || BUtilityClass.getBit(binaryModified,0)){
	    		//This is the block 0
	    		BBlob b0 = (BBlob)byteList.get(0);
	    		FunctionalBlockUIUtil.LOG.message(stringTable[23]);
	    		int offset = getStoreOffset(stringTable[21]);
	    		arrDataToBeWritten = b0.copyBytes();
	    		BUtilityClass.LOG.message(stringTable[1]+arrDataToBeWritten.length+stringTable[3]+offset);
				paramFile.write( arrDataToBeWritten, offset );
				FunctionalBlockUIUtil.LOG.message(stringTable[4]);
	    	}
	    	if(fullDownload){
	    		//This is the block 1
	    		BBlob b1 = (BBlob)byteList.get(1);
	    		FunctionalBlockUIUtil.LOG.message(stringTable[24]);
	    		int offset = getStoreOffset(stringTable[22]);
	    		arrDataToBeWritten = b1.copyBytes();
	    		BUtilityClass.LOG.message(stringTable[1]+arrDataToBeWritten.length+stringTable[3]+offset);
				paramFile.write( arrDataToBeWritten, offset );
				FunctionalBlockUIUtil.LOG.message(stringTable[4]);
	    	}
	    	// This sequence fixes the order of writes within the parameter file: blocks 0 and 1,
	    	// analog blocks 2 and 3, the application version, blocks 4 to 6, then the heartbeat,
	    	// device name and alarm disable stores.
	    	writeAnalogModeInfo(fullDownload,paramFile);
	    	//write app new version data
	    	writeAppVersion(paramFile);
			writeBlock4(fullDownload,paramFile);
			writeBlock5(fullDownload,paramFile);
			writeBlock6(fullDownload,paramFile);
	    	
	    	// The three store writers below write unconditionally, so their checks on bits 7, 8
	    	// and 9 are made here by the caller.
	    	if(fullDownload || BUtilityClass.getBit(binaryModified,7)){
	    		writeHeartBeatStore(paramFile);
	    	}
	    	if(fullDownload || BUtilityClass.getBit(binaryModified,8)){
	    		writeDeviceNameStore(paramFile);
	    	}
	    	if(fullDownload || BUtilityClass.getBit(binaryModified,9)){
	    		writeAlarmDiableStore(paramFile);
	    	}
    	}finally{
    		//close parameter file
    		if(paramFile != null){
        		paramFile.close();
        	}
    	}
	}
	
	
	/**
	 * method for writing the application version block with its checksum
	 * @param paramFile
	 * @throws LonException
	 */
	private final void writeAppVersion(LonFile paramFile) throws LonException {
		// hb must hold at least 35 bytes, a four-byte header followed by the 31 bytes the checksum
		// covers, or the copy below throws.
		byte hb[] = ApplVerNewBinaryGenerator.getAppNewVerByteArray(objDevice , stringTable[8]);
		byte crc[] = new byte[31];
		System.arraycopy(hb, 4, crc, 0, 31);
		//compute the checksum
		int checksum = checksumCRCGenerator.calculateCRCChecksum(crc, 31);
		byte checksumArray[] = ByteArrayConversionUtil.intToByteArray2(checksum);
		// Header layout: bytes 0 and 1 take the two checksum bytes, and bytes 2 and 3 hold 0 and
		// 31, the covered length read high byte first as 0*256+31.
		hb[0] = checksumArray[0];
		hb[1] = checksumArray[1];
		hb[2] = 0;
		hb[3] = 31;
		int offset = getStoreOffset(stringTable[7]);
		BUtilityClass.LOG.message(stringTable[1]+hb.length+stringTable[3]+offset);
		paramFile.write( hb, offset );
		FunctionalBlockUIUtil.LOG.message(stringTable[4]);
	} 
	
	/**
	 * method for writing the alarm disable store
	 * @param paramFile
	 * @throws LonException
	 */
	protected void writeAlarmDiableStore(LonFile paramFile) throws LonException {
		// Called only after the caller has checked bit 9 or a full download; block 9 is written
		// whole at the offset looked up for its store.
		BBlob b9 = (BBlob)byteList.get(9);
		FunctionalBlockUIUtil.LOG.message(stringTable[9]);
		int offset = getStoreOffset(stringTable[10]);
		arrDataToBeWritten = b9.copyBytes();
		BUtilityClass.LOG.message(stringTable[1]+arrDataToBeWritten.length+stringTable[3]+offset);
		paramFile.write( arrDataToBeWritten, offset );
		FunctionalBlockUIUtil.LOG.message(stringTable[4]);
	}
	
	
	/**
	 * method for writing the device name store
	 * @param paramFile
	 * @throws LonException
	 */
	protected void writeDeviceNameStore(LonFile paramFile) throws LonException {
		// Block 8 is written whole; the bit 8 check is made by writeParameterFile.
		BBlob b8 = (BBlob)byteList.get(8);
		FunctionalBlockUIUtil.LOG.message(stringTable[68]);
		int offset = getStoreOffset(stringTable[69]);
		arrDataToBeWritten = b8.copyBytes();
		BUtilityClass.LOG.message(stringTable[1]+arrDataToBeWritten.length+stringTable[3]+offset);
		paramFile.write( arrDataToBeWritten, offset );
		FunctionalBlockUIUtil.LOG.message(stringTable[4]);
	}
	/**
	 * method for writing the heartbeat store
	 * @param paramFile
	 * @throws LonException
	 */
	protected void writeHeartBeatStore(LonFile paramFile) throws LonException {
		// Block 7 is written whole; the bit 7 check is made by writeParameterFile.
		BBlob b7 = (BBlob)byteList.get(7);
		FunctionalBlockUIUtil.LOG.message(stringTable[67]);
		int offset = getStoreOffset(stringTable[66]);
		arrDataToBeWritten = b7.copyBytes();
		BUtilityClass.LOG.message(stringTable[1]+arrDataToBeWritten.length+stringTable[3]+offset);
		paramFile.write( arrDataToBeWritten, offset );
		FunctionalBlockUIUtil.LOG.message(stringTable[4]);
	}
	
	/**
	 * method for writing the analog mode info blocks 2 and 3
	 * @param fullDownload 
	 * @param paramFile
	 * @throws Exception
	 */
	protected void writeAnalogModeInfo(boolean fullDownload,LonFile paramFile) throws Exception{
		BBlob b2 = null;
		int offset;
		// Blocks 2 and 3 each have their own bit, so either can be written without the other.
		if(fullDownload || BUtilityClass.getBit(binaryModified,2)){
    		//This is the block 2
    		b2 = (BBlob)byteList.get(2);
    		FunctionalBlockUIUtil.LOG.message(stringTable[27]);
    		offset = getStoreOffset(stringTable[25]);
    		arrDataToBeWritten = b2.copyBytes();
    		BUtilityClass.LOG.message(stringTable[1]+arrDataToBeWritten.length+stringTable[3]+offset);
			paramFile.write( arrDataToBeWritten, offset );
			FunctionalBlockUIUtil.LOG.message(stringTable[4]);
    	}
		if(fullDownload || BUtilityClass.getBit(binaryModified,3)){
			//The offset for writing differs for each model
	    	BBlob b3 = (BBlob)byteList.get(3);
    		FunctionalBlockUIUtil.LOG.message(stringTable[26]);
    		// getStoreOffset resolves this name against the controller model and compiled firmware
    		// model, which is where the per-model difference comes from.
    		offset = getStoreOffset(stringTable[28]);
    		arrDataToBeWritten = b3.copyBytes();
    		BUtilityClass.LOG.message(stringTable[1]+arrDataToBeWritten.length+stringTable[3]+offset);
			paramFile.write( arrDataToBeWritten, offset );
			FunctionalBlockUIUtil.LOG.message(stringTable[4]);
		}
	}

	/**
	 * method for writing the configuration file
	 * @param fullDownload 
	 * @throws Exception
	 */
	protected void writeConfigurationFile(boolean fullDownload) throws Exception{
		// Same open and close pattern as the parameter file, using the configuration file number:
		// opened before the try, closed in finally once open has succeeded.
		LonFile configFile = LonFile.createFile(objDevice);
		//open the configuration file in write mode
		configFile.open(objDevice.getConfigFileNumber(),true,true);
		BBlob configB = null;
		int offset;
		try{
	    	//This is the block 10
	    	if(fullDownload || BUtilityClass.getBit(binaryModified,10)){
	    		configB = (BBlob)byteList.get(10);
	    		FunctionalBlockUIUtil.LOG.message(stringTable[51]);
	    		offset = getStoreOffset(stringTable[59]);
	    		arrDataToBeWritten = configB.copyBytes();
	    		BUtilityClass.LOG.message(stringTable[1]+arrDataToBeWritten.length+stringTable[3]+offset);
				configFile.write( arrDataToBeWritten, offset );
				FunctionalBlockUIUtil.LOG.message(stringTable[4]);
	    	}
	    	if(fullDownload || BUtilityClass.getBit(binaryModified,11)){
	    		configB = (BBlob)byteList.get(11);
	    		FunctionalBlockUIUtil.LOG.message(stringTable[37]);
	    		offset = getStoreOffset(stringTable[52]);
	    		arrDataToBeWritten = configB.copyBytes();
	    		BUtilityClass.LOG.message(stringTable[1]+arrDataToBeWritten.length+stringTable[3]+offset);
				configFile.write( arrDataToBeWritten, offset );
				FunctionalBlockUIUtil.LOG.message(stringTable[4]);
	    	}
	    	if(fullDownload || BUtilityClass.getBit(binaryModified,12)){
	    		configB = (BBlob)byteList.get(12);
	    		FunctionalBlockUIUtil.LOG.message(stringTable[58]);
	    		offset = getStoreOffset(stringTable[29]);
	    		arrDataToBeWritten = configB.copyBytes();
	    		BUtilityClass.LOG.message(stringTable[1]+arrDataToBeWritten.length+stringTable[3]+offset);
				configFile.write( arrDataToBeWritten, offset );
				FunctionalBlockUIUtil.LOG.message(stringTable[4]);
	    	}
	    	if(fullDownload || BUtilityClass.getBit(binaryModified,13)){
	    		configB = (BBlob)byteList.get(13);
	    		FunctionalBlockUIUtil.LOG.message(stringTable[46]);
	    		offset = getStoreOffset(stringTable[54]);
	    		arrDataToBeWritten = configB.copyBytes();
	    		BUtilityClass.LOG.message(stringTable[1]+arrDataToBeWritten.length+stringTable[3]+offset);
				configFile.write( arrDataToBeWritten, offset );
				FunctionalBlockUIUtil.LOG.message(stringTable[4]);
	    	}
	    	// Blocks 33 and 34 sit between 13 and 14 in the write sequence rather than after 25;
	    	// since each offset is looked up by name, moving them changes only the order of the
	    	// writes.
	    	if(fullDownload || BUtilityClass.getBit(binaryModified,33)){
	    		configB = (BBlob)byteList.get(33);
	    		FunctionalBlockUIUtil.LOG.message(stringTable[50]);
	    		offset = getStoreOffset(stringTable[56]);
	    		arrDataToBeWritten = configB.copyBytes();
	    		BUtilityClass.LOG.message(stringTable[1]+arrDataToBeWritten.length+stringTable[3]+offset);
				configFile.write( arrDataToBeWritten, offset );
				FunctionalBlockUIUtil.LOG.message(stringTable[4]);
	    	}
			if(fullDownload || BUtilityClass.getBit(binaryModified,34)){
				configB = (BBlob)byteList.get(34);
				FunctionalBlockUIUtil.LOG.message(stringTable[36]);
				offset = getStoreOffset(stringTable[35]);
				arrDataToBeWritten = configB.copyBytes();
				BUtilityClass.LOG.message(stringTable[1]+arrDataToBeWritten.length+stringTable[3]+offset);
				configFile.write( arrDataToBeWritten, offset );
				FunctionalBlockUIUtil.LOG.message(stringTable[4]);
			}
	    	//This is the block 14
	    	if(fullDownload || BUtilityClass.getBit(binaryModified,14)){
	    		configB = (BBlob)byteList.get(14);
	    		FunctionalBlockUIUtil.LOG.message(stringTable[44]);
	    		offset = getStoreOffset(stringTable[41]);
	    		arrDataToBeWritten = configB.copyBytes();
	    		BUtilityClass.LOG.message(stringTable[1]+arrDataToBeWritten.length+stringTable[3]+offset);
				configFile.write( arrDataToBeWritten, offset );
	    		FunctionalBlockUIUtil.LOG.message(stringTable[4]);
	    	}
	    	//This is the block 15
	    	if(fullDownload || BUtilityClass.getBit(binaryModified,15)){
	    		configB = (BBlob)byteList.get(15);
	    		FunctionalBlockUIUtil.LOG.message(stringTable[48]);
	    		offset = getStoreOffset(stringTable[55]);
	    		arrDataToBeWritten = configB.copyBytes();
	    		BUtilityClass.LOG.message(stringTable[1]+arrDataToBeWritten.length+stringTable[3]+offset);
				configFile.write( arrDataToBeWritten, offset );
	    		FunctionalBlockUIUtil.LOG.message(stringTable[4]);
	    	}
	    	//This is the block 16
	    	if(fullDownload || BUtilityClass.getBit(binaryModified,16)){
	    		configB = (BBlob)byteList.get(16);
	    		FunctionalBlockUIUtil.LOG.message(stringTable[61]);
	    		offset = getStoreOffset(stringTable[31]);
	    		arrDataToBeWritten = configB.copyBytes();
	    		BUtilityClass.LOG.message(stringTable[1]+arrDataToBeWritten.length+stringTable[3]+offset);
				configFile.write( arrDataToBeWritten, offset );
	    		FunctionalBlockUIUtil.LOG.message(stringTable[4]);
	    	}
	    	//This is the block 17
	    	if(fullDownload || BUtilityClass.getBit(binaryModified,17)){
	    		configB = (BBlob)byteList.get(17);
	    		FunctionalBlockUIUtil.LOG.message(stringTable[42]);
	    		offset = getStoreOffset(stringTable[32]);
	    		arrDataToBeWritten = configB.copyBytes();
	    		BUtilityClass.LOG.message(stringTable[1]+arrDataToBeWritten.length+stringTable[3]+offset);
				configFile.write( arrDataToBeWritten, offset );
	    		FunctionalBlockUIUtil.LOG.message(stringTable[4]);
	    	}
	    	//This is the block 18
	    	if(fullDownload || BUtilityClass.getBit(binaryModified,18)){
	    		configB = (BBlob)byteList.get(18);
				FunctionalBlockUIUtil.LOG.message(stringTable[53]);
				offset = getStoreOffset(stringTable[33]);
				arrDataToBeWritten = configB.copyBytes();
	    		BUtilityClass.LOG.message(stringTable[1]+arrDataToBeWritten.length+stringTable[3]+offset);
				configFile.write( arrDataToBeWritten, offset );
				FunctionalBlockUIUtil.LOG.message(stringTable[4]);
	    	}
	    	//This is the block 19
	    	if(fullDownload || BUtilityClass.getBit(binaryModified,19)){
	    		configB = (BBlob)byteList.get(19);
				FunctionalBlockUIUtil.LOG.message(stringTable[43]);
				offset = getStoreOffset(stringTable[39]);
				arrDataToBeWritten = configB.copyBytes();
	    		BUtilityClass.LOG.message(stringTable[1]+arrDataToBeWritten.length+stringTable[3]+offset);
				configFile.write( arrDataToBeWritten, offset );
				FunctionalBlockUIUtil.LOG.message(stringTable[4]);
	    	}
	    	if(fullDownload || BUtilityClass.getBit(binaryModified,20)){
	    		//This is the block 20
	    		configB = (BBlob)byteList.get(20);
				FunctionalBlockUIUtil.LOG.message(stringTable[30]);
				offset = getStoreOffset(stringTable[40]);
				arrDataToBeWritten = configB.copyBytes();
	    		BUtilityClass.LOG.message(stringTable[1]+arrDataToBeWritten.length+stringTable[3]+offset);
				configFile.write( arrDataToBeWritten, offset );
				FunctionalBlockUIUtil.LOG.message(stringTable[4]);
	    	}
	    	//This is the block 21
	    	if(fullDownload || BUtilityClass.getBit(binaryModified,21)){
	    		configB = (BBlob)byteList.get(21);
	    		FunctionalBlockUIUtil.LOG.message(stringTable[49]);
	    		offset = getStoreOffset(stringTable[47]);
	    		arrDataToBeWritten = configB.copyBytes();
	    		BUtilityClass.LOG.message(stringTable[1]+arrDataToBeWritten.length+stringTable[3]+offset);
				configFile.write( arrDataToBeWritten, offset );
	    		FunctionalBlockUIUtil.LOG.message(stringTable[4]);
	    	}
	    	//This is the block 22
	    	if(fullDownload || BUtilityClass.getBit(binaryModified,22)){
	    		configB = (BBlob)byteList.get(22);
	    		FunctionalBlockUIUtil.LOG.message(stringTable[38]);
	    		offset = getStoreOffset(stringTable[34]);
	    		arrDataToBeWritten = configB.copyBytes();
	    		BUtilityClass.LOG.message(stringTable[1]+arrDataToBeWritten.length+stringTable[3]+offset);
				configFile.write( arrDataToBeWritten, offset );
				FunctionalBlockUIUtil.LOG.message(stringTable[4]);
	    	}
	    	if(fullDownload || BUtilityClass.getBit(binaryModified,23)){
	    		//This is the block 23
	    		configB = (BBlob)byteList.get(23);
	    		FunctionalBlockUIUtil.LOG.message(stringTable[57]);
	    		offset = getStoreOffset(stringTable[62]);
	    		arrDataToBeWritten = configB.copyBytes();
	    		BUtilityClass.LOG.message(stringTable[1]+arrDataToBeWritten.length+stringTable[3]+offset);
				configFile.write( arrDataToBeWritten, offset );
	    		FunctionalBlockUIUtil.LOG.message(stringTable[4]);
	    	}
	    	//This is Wall Module configuration Data
	    	writeWallModuleConfiguration(fullDownload,configFile);
	    	if(fullDownload || BUtilityClass.getBit(binaryModified,25)){
	    		configB = (BBlob)byteList.get(25);
	    		FunctionalBlockUIUtil.LOG.message(stringTable[45]);
	    		offset = getStoreOffset(stringTable[60]);
	    		arrDataToBeWritten = configB.copyBytes();
	    		BUtilityClass.LOG.message(stringTable[1]+arrDataToBeWritten.length+stringTable[3]+offset);
				configFile.write( arrDataToBeWritten, offset );
	    		FunctionalBlockUIUtil.LOG.message(stringTable[4]);
			}
		}finally{
			if(configFile != null){
				configFile.close();
			}
		}
	}

	/**
	 * method for writing WallModuleConfiguration Data
	 * @param fullDownload 
	 * @throws LonException
	 */
	protected void writeWallModuleConfiguration(boolean fullDownload, LonFile paramFile) throws LonException {
		// Bit 24 guards the wall module block, and its offset is looked up by store name like
		// every other block.
		if(fullDownload || BUtilityClass.getBit(binaryModified,24)){
    		//This is the block 24
			BBlob b24 = (BBlob)byteList.get(24);
    		FunctionalBlockUIUtil.LOG.message(stringTable[2]);
    		int wmOffset = getStoreOffset(stringTable[0]);
    		arrDataToBeWritten = b24.copyBytes();
    		BUtilityClass.LOG.message(stringTable[1]+arrDataToBeWritten.length+stringTable[3]+wmOffset);
			paramFile.write( arrDataToBeWritten, wmOffset );
    		FunctionalBlockUIUtil.LOG.message(stringTable[4]);
		}
	}

	/**
	 * method for writing the GUID and the revision information into the network config
	 * @param guid
	 */
	protected void setGUID(String guid) {
		try{
			String str1 = null;
			StringBuffer buffer = null;
			// Sixteen GUID bytes, filled either with one repeated value for the default key or
			// from the 32 hex digits of a UUID string.
			byte guidArr[] = new byte[16];
			
			//compare it with default GUID
			if(guid.compareTo(stringTable[8]) == 0){
				int ii = 0;
				for(; ii<guidArr.length;){
					guidArr[ii] = (byte)Integer.parseInt(stringTable[20],16);
					ii++;
				}
			}else{
				// Removes the four hyphens of a canonical 36-character UUID. Each deletion shifts
				// later characters left, so indices 8, 12, 16 and 20 hit the hyphens first found
				// at 8, 13, 18 and 23, leaving 32 hex digits.
				str1 = new StringBuffer(guid).deleteCharAt(8).deleteCharAt(12).deleteCharAt(16).deleteCharAt(20).toString();
				buffer = new StringBuffer(str1);
				FunctionalBlockUIUtil.LOG.trace(stringTable[14]+str1);
				String pts = buffer.toString();
				int ii = 0;
				for(; ii<guidArr.length;){
					// Each pair of hex digits becomes one byte; for example "a7" parses to 167,
					// which the cast stores as -89. A string shorter than 32 digits or holding
					// non-hex characters throws and is wrapped below.
					guidArr[ii] = (byte)Integer.parseInt(pts.substring(ii*2,(ii*2)+2),16);
					ii++;
				}
			}
			 // The GUID bytes replace bytes 4 to 19 of a copy of block 32, and bytes 20 to 27 of
			 // that block supply the values read below, so block 32 must hold at least 28 bytes.
			 byte guidArray[] = ((BBlob)byteList.get(32)).copyBytes();
			 System.arraycopy(guidArr, 0, guidArray, 4, guidArr.length);
			 arrDataToBeWritten = guidArray;
			 BNetworkConfig configProp = (BNetworkConfig)objDevice.get(networkConfigSlot);
			 int ii1 = 0;
			 // Sixteen properties, named by a shared prefix plus the index 0 to 15, each receive
			 // one GUID byte as an unsigned number.
			 for(; ii1<16;){
			 	int iii = arrDataToBeWritten[ii1+4];
		    	// Java bytes are signed, so adding 256 restores the unsigned value, e.g. -89
		    	// becomes 167.
		    	if(iii<0) iii += 256;
		    	setConfigProperty(configProp, stringTable[16]+ii1, BLonFloat.make(iii), false);
		    	ii1++;
			 }
			 BUtilityClass.LOG.trace(stringTable[12]+objDevice.getRevisionNumber());
			 //set values of nR n M number and KD
			 int n = (arrDataToBeWritten[20]&0xFF)*256+(arrDataToBeWritten[21]&0xFF);
			 // The revision written is the device's current revision number plus one, e.g. 5
			 // becomes 6.
			 setConfigProperty(configProp, stringTable[13], BLonFloat.make(objDevice.getRevisionNumber()+1), false);
			 // Two-byte fields are read high byte first: bytes 0x01 and 0x2C give 1*256+44 = 300.
			 // The &0xFF masks keep each byte unsigned before the multiply.
			 int r = (arrDataToBeWritten[22]&0xFF)*256+(arrDataToBeWritten[23]&0xFF);
			 setConfigProperty(configProp, stringTable[18], BLonFloat.make(r), false);
			 // One-byte fields are taken as unsigned values from 0 to 255.
			 int m = arrDataToBeWritten[24]&0xFF;
			 setConfigProperty(configProp, stringTable[11], BLonFloat.make(m), false);
			 int kd = arrDataToBeWritten[25]&0xFF;
			 setConfigProperty(configProp, stringTable[19], BLonFloat.make(kd), false);
			 int plm = (arrDataToBeWritten[26]&0xFF)*256+(arrDataToBeWritten[27]&0xFF);
			 setConfigProperty(configProp, stringTable[17], BLonFloat.make(plm), false);
			 
			 // Every update above passed forceWrite false, so this single force write sends the
			 // whole batch to the device.
			 configProp.doForceWrite();
		}catch(Exception ex){
			// Every failure, including parse errors and LonException, leaves as an unchecked
			// LocalizableRuntimeException carrying the original message.
			throw new LocalizableRuntimeException(stringTable[15],ex.getMessage());
		}
	}
	
	
	/**
	 * method for setting device name 
	 */
	protected void writeDeviceName(){
		// Failures here are not wrapped as in setGUID, so a LonException reaches download or
		// quickDownload and can set the retry flag.
		String deviceName = objDevice.getName();
		BNetworkConfig configProp = (BNetworkConfig)objDevice.get(networkConfigName);
		setConfigProperty(configProp,deviceNameProperty, BLonString.make(deviceName), false);
		configProp.doForceWrite();
	}
	
	
	/* (non-Javadoc)
	 * @see com.honeywell.honeywellXL10NextGen.xl10Controller.download.IDeviceFileWriter#endDownload()
	 */
	public void endDownload() {
		// The tool brand is read from the device and stored on the device object before the GUID
		// write.
		objDevice.nBrandID = objDevice.readToolBrand();
		
		//write GUID into controller after downloading completely
		setGUID(objDevice.getAppUUID());
	}
	
	/**
	 * Splits the low 16 bits high byte first: 300 gives {1, 44}. Bits above 16 are dropped, so
	 * 65836 also gives {1, 44}.
	 */
	protected byte[] intToByteArr2(int iTobeConverted) {
		byte[] arr  = new byte[2];
		arr[0]      =(byte)(iTobeConverted>>8);
		arr[1]      =(byte)(iTobeConverted);
		return arr;
	}
	
	/**
	 * method for setting the properties of Network config sheet
	 */
	private final void setConfigProperty(BNetworkConfig configProp, String property, BLonPrimitive pValue, boolean forceWrite)
	{
		BUtilityClass.LOG.trace(stringTable[74]+configProp.getName());
		BUtilityClass.LOG.trace(stringTable[73]+property);
		BUtilityClass.LOG.trace(stringTable[72]+pValue);
		if (null != configProp)
		{
			// The current data is copied, one field is changed and the whole record is handed
			// back, so other fields keep their values. The forceWrite flag is passed through;
			// every caller here passes false and calls doForceWrite afterwards.
			BLonData ldCurrent = configProp.copyData();
			Property lpropValue = ldCurrent.getProperty(property);
			ldCurrent.set(lpropValue, pValue);
			configProp.updateData(ldCurrent,forceWrite);
		}
	}
	
	/*
	 * A method to free all the references
	 */
	protected void cleanUp(){
		// After this the writer can't run another download or endDownload: byteList is only set
		// again by the download entry points, and the CRC generator is only created in the
		// constructor.
		binaryModified = null;
		byteList = null;
		checksumCRCGenerator = null;
		arrData = null;
		arrDataToBeWritten = null;
	}
	
	/**
	 * method for extracting store offset
	 */
	protected int getStoreOffset(String offsetInfo){
		// Offsets are looked up per controller model and compiled firmware model; an empty store
		// name gives offset 0.
		short shOffset = 0;
		int controllerFWModel = objDevice.getCompiledFwModel();
		
		ModelInfo modelInfoObj = objDevice.getModelInfo(objDevice.getControllerModel(),controllerFWModel);
		
		if(offsetInfo.length() > 0){	
			// The offset is held as a short and widened to int on return.
			shOffset = modelInfoObj.getFileVariables(offsetInfo).getOffset();
		}
		return shOffset;
	}
	
	 /**
	  * Index-addressed table of log texts, store names and config property names used throughout
	  * the class; entries are built once at class load by decodeString, and each caller picks its
	  * entry by index.
	  */
	 private static final String[] stringTable = {
		/* 0 */ decodeString(toXorChars("")),
		/* 1 */ decodeString(toXorChars("")),
		/* 2 */ decodeString(toXorChars("")),
		/* 3 */ decodeString(toXorChars("")),
		/* 4 */ decodeString(toXorChars("")),
		/* 5 */ decodeString(toXorChars("")),
		/* 6 */ decodeString(toXorChars("")),
		/* 7 */ decodeString(toXorChars("")),
		/* 8 */ decodeString(toXorChars("")),
		/* 9 */ decodeString(toXorChars("")),
		/* 10 */ decodeString(toXorChars("")),
		/* 11 */ decodeString(toXorChars("")),
		/* 12 */ decodeString(toXorChars("")),
		/* 13 */ decodeString(toXorChars("")),
		/* 14 */ decodeString(toXorChars("")),
		/* 15 */ decodeString(toXorChars("")),
		/* 16 */ decodeString(toXorChars("")),
		/* 17 */ decodeString(toXorChars("")),
		/* 18 */ decodeString(toXorChars("")),
		/* 19 */ decodeString(toXorChars("")),
		/* 20 */ decodeString(toXorChars("")),
		/* 21 */ decodeString(toXorChars("")),
		/* 22 */ decodeString(toXorChars("")),
		/* 23 */ decodeString(toXorChars("")),
		/* 24 */ decodeString(toXorChars("")),
		/* 25 */ decodeString(toXorChars("")),
		/* 26 */ decodeString(toXorChars("")),
		/* 27 */ decodeString(toXorChars("")),
		/* 28 */ decodeString(toXorChars("")),
		/* 29 */ decodeString(toXorChars("")),
		/* 30 */ decodeString(toXorChars("")),
		/* 31 */ decodeString(toXorChars("")),
		/* 32 */ decodeString(toXorChars("")),
		/* 33 */ decodeString(toXorChars("")),
		/* 34 */ decodeString(toXorChars("")),
		/* 35 */ decodeString(toXorChars("")),
		/* 36 */ decodeString(toXorChars("")),
		/* 37 */ decodeString(toXorChars("")),
		/* 38 */ decodeString(toXorChars("")),
		/* 39 */ decodeString(toXorChars("")),
		/* 40 */ decodeString(toXorChars("")),
		/* 41 */ decodeString(toXorChars("")),
		/* 42 */ decodeString(toXorChars("")),
		/* 43 */ decodeString(toXorChars("")),
		/* 44 */ decodeString(toXorChars("")),
		/* 45 */ decodeString(toXorChars("")),
		/* 46 */ decodeString(toXorChars("")),
		/* 47 */ decodeString(toXorChars("")),
		/* 48 */ decodeString(toXorChars("")),
		/* 49 */ decodeString(toXorChars("")),
		/* 50 */ decodeString(toXorChars("")),
		/* 51 */ decodeString(toXorChars("")),
		/* 52 */ decodeString(toXorChars("")),
		/* 53 */ decodeString(toXorChars("")),
		/* 54 */ decodeString(toXorChars("")),
		/* 55 */ decodeString(toXorChars("")),
		/* 56 */ decodeString(toXorChars("")),
		/* 57 */ decodeString(toXorChars("")),
		/* 58 */ decodeString(toXorChars("")),
		/* 59 */ decodeString(toXorChars("")),
		/* 60 */ decodeString(toXorChars("")),
		/* 61 */ decodeString(toXorChars("")),
		/* 62 */ decodeString(toXorChars("")),
		/* 63 */ decodeString(toXorChars("")),
		/* 64 */ decodeString(toXorChars("")),
		/* 65 */ decodeString(toXorChars("")),
		/* 66 */ decodeString(toXorChars("")),
		/* 67 */ decodeString(toXorChars("")),
		/* 68 */ decodeString(toXorChars("")),
		/* 69 */ decodeString(toXorChars("")),
		/* 70 */ decodeString(toXorChars("")),
		/* 71 */ decodeString(toXorChars("")),
		/* 72 */ decodeString(toXorChars("")),
		/* 73 */ decodeString(toXorChars("")),
		/* 74 */ decodeString(toXorChars(""))
    };
	static Class loadedClass;
	/**
	 * Loads a class by name; with init false it returns that class's component type instead, which
	 * is non-null only for an array class. A missing class becomes NoClassDefFoundError, so a
	 * failure in the static initializer stops this class from loading.
	 */
	static Class loadClass(String name, boolean init)
	{
		try
		{
			Class result = Class.forName(name);
			if (!init) result = result.getComponentType();
			return result;
		}
		catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	/**
	 * Arrays of two or more characters are returned unchanged, and a one-character array gets its
	 * XOR with 107 here before decodeString applies its own mask.
	 */
	private static char[] toXorChars(String s)
	{
		char[] c = s.toCharArray();
		int length;
		do {
			length = c.length;
			if (length >= 2) return c;
		} while (length == 0);
		//a single character gets an extra mask
		c[0] ^= (char)107;
		return c;
	}
	/**
	 * Each character is XORed in place with a mask chosen by its index modulo 5, cycling through
	 * five fixed values, and the result is interned so equal entries share one String instance.
	 */
	private static String decodeString(char[] c) 
	{
		int i = 0;
		do {
			c[i] ^= (char)((i%5==0?65:(i%5==1?42:(i%5==2?8:(i%5==3?113:107)))));
			i++;
		} while (i < c.length);
		return new String(c).intern();
	}
}
