/*
 * Downloads a compiled application to a LonWorks Spyder controller as a series of LonFile writes,
 * and builds the byte images those writes carry. download sets the order: the file-offset table
 * (when forced or when isFileOffsetWriteNeeded says so), a GUID block at the start of the
 * parameter file, the configuration file with its SYLK COV store, the proxy file, and last the
 * parameter file. Each store's position comes from getStoreOffset with a name taken from
 * stringTable. Its bytes come from an indexed BBlob in byteList or in a download list. The fields
 * objDevice, writeOffset, fileOffsetStore and arrDataToBeWritten are overwritten by each step and
 * read by the steps that follow.
 */
package com.honeywell.lonSpyder.xl10Controller.download;

import com.honeywell.honeywellXL10NextGen.functionalBlocks.ui.FunctionalBlockUIUtil;
import com.honeywell.honeywellXL10NextGen.util.BUtilityClass;
import com.honeywell.honeywellXL10NextGen.util.commUtil.ByteArrayConversionUtil;
import com.honeywell.honeywellXL10NextGen.xl10Controller.compilation.ISpyderCompile;
import com.honeywell.honeywellXL10NextGen.xl10Controller.controllerInfo.ModelInfo;
import com.honeywell.honeywellXL10NextGen.xl10Controller.controllerInfo.StoreIDInfo;
import com.honeywell.honeywellXL10NextGen.xl10Controller.datatypes.BFileOffsetStore;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellXL10NextGen.xl10Controller.download.BSpyderDownloadUtility;
import com.honeywell.honeywellXL10NextGen.xl10Controller.manager.BProxyDataOffsetInfo;
import com.honeywell.honeywellXL10NextGen.xl10Controller.manager.ISpyderDataManager;
import com.honeywell.lonSpyder.xl10Controller.datatypes.BApplVerNew;
import com.honeywell.lonSpyder.xl10Controller.device.BLonSpyder;

import javax.baja.batchJob.BValueList;
import javax.baja.lonworks.LonException;
import javax.baja.lonworks.londata.BLonByteArray;
import javax.baja.lonworks.util.LonFile;
import javax.baja.sys.BBlob;
import javax.baja.sys.BajaRuntimeException;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BBitSet;

public class BLonSpyderFileOffsetWriter extends BSpyderIIFileWriter
{
	/**
	 * Caches the class loaded for TYPE so the lookup runs only while it is still null.
	 */
	static Class writerClass;
	/**
	 * The class name is passed through toXorChars and decodeString before loading, and loadClass2
	 * is called with false, so TYPE is built from the component type of the named class.
	 */
	public static final Type TYPE = Sys.loadType(writerClass == null ? (writerClass = loadClass2(decodeString(toXorChars("")), false)) : writerClass);
	/**
	 * Filled by generateFileOffsetBinaries, which then changes its crc and length before
	 * serialising it a second time.
	 */
	private BFileOffsetStore fileOffsetStore;
	/**
	 * Offset in the file-offset file where writeFileOffsetFile writes. generateFileOffsetBinaries
	 * resets it to 0, so it must run before the write.
	 */
	int writeOffset;
	/**
	 * Lazily cached class that isFileOffsetWriteNeeded passes to getChildren for both the full and
	 * the optimized proxy lists.
	 */
	static Class proxyDataOffsetInfoClass;
	
	
	
	public Type getType(){ return TYPE; }
	/************************************************************************************************************************************/
	
	public boolean download(ISpyderDevice device, BValueList downloadInfo, boolean force)
	{
		try
		{
			// objDevice is assigned before initilaizeDownload and the checks that follow. A device
			// that is not a BLonSpyder fails this cast, which the catch below turns into a false
			// result.
			objDevice = (BLonSpyder)device;
			initilaizeDownload(device, downloadInfo, force);
			// Evaluated after initilaizeDownload, so it sees the device's binary-modified bits as
			// they stand at the start of this download.
			boolean fileOffsetWriteNeeded = isFileOffsetWriteNeeded(device);
			if(force || fileOffsetWriteNeeded)
			{
				// The offset table goes out before any store is written, so the later writes land
				// at offsets the controller already holds.
				writeFileOffsetFile( );
			}
			// Always passes the key that makes setGUID build the GUID block locally rather than
			// use compiled entry 32.
			setGUID(stringTable[21]);	
			writeConfigurationFile( force );				
			writeProxyFile();
			writeParameterFile( force);
			// Runs only when every write above succeeded, so after a failure the modified bits
			// remain and the next download sends those stores again.
			objDevice.setBinaryModified( BBitSet.DEFAULT );
        return true;
    	} 
    	catch(Exception e) 
    	{
    		e.printStackTrace();
    		// Only a LonException marks the device for a retry here. A BajaRuntimeException from
    		// setGUID falls to this catch as well, but setGUID has already called
    		// checkAndAddRetryDownloadProp itself.
    		if( e instanceof LonException)
    			BSpyderDownloadUtility.addRetryDownloadProp( objDevice );
        	return false;
    	} 
	}
		
	/************************************************************************************************************************************/
	
	protected void writeParameterFile( boolean force) throws Exception
	{
		super.writeParameterFile( force );
	}

	/************************************************************************************************************************************/
	
	protected void writeConfigurationFile( boolean force) throws Exception
	{
		super.writeConfigurationFile( force );
		// The SYLK COV store is written after the base configuration write and through a separate
		// open of the same configuration file number.
		writeSylkCOV( force );
	}
	
	/************************************************************************************************************************************/
	
    protected void writeSylkCOV( boolean force ) throws LonException
    {
    	LonFile fileSylkCOV = LonFile.createFile( objDevice );
    	try
        {
        	// Opened before the force and bit-37 check, so the file is opened and closed even when
        	// nothing is written.
        	fileSylkCOV.open(objDevice.getConfigFileNumber(), true, true);
        
			//	 if cov is modified
			if(force || BUtilityClass.getBit(binaryModified, 37))
			{
				BBlob blob = (BBlob)byteList.get(37);
				FunctionalBlockUIUtil.LOG.message(stringTable[48]);
				// Uses the same store name as the last block placed by bundleConfigBinaries, so
				// the COV bytes land where the bundled image also puts entry 37.
				int dataSylkCOVOffset = getStoreOffset(stringTable[27]);
				int dataSylkCOVOffsetNext = dataSylkCOVOffset;
				arrDataToBeWritten = blob.copyBytes();
				BUtilityClass.LOG.message(new StringBuffer(stringTable[2]).append(arrDataToBeWritten.length).append(stringTable[1]).append(dataSylkCOVOffsetNext).toString());
				fileSylkCOV.write(arrDataToBeWritten, dataSylkCOVOffsetNext);
				FunctionalBlockUIUtil.LOG.message(stringTable[3]);
			}
        }
        catch(Exception e)
        {
        	e.printStackTrace();
        	// Exceptions other than LonException are printed and swallowed, so download carries
        	// on. Only LonException reaches download's retry handling.
        	if(e instanceof LonException) throw (LonException)e;
        }
        finally
        {
        	// Runs even when open threw, so close is then called on a file that was never opened.
        	fileSylkCOV.close();
        }
    }
	     
    
	/************************************************************************************************************************************/
    protected void writeAnalogModeInfo( boolean force, LonFile fileSetup ) throws Exception
    {
    
    }
	/************************************************************************************************************************************/
    private final byte[] buildGuidBytes(){
    	
    	BApplVerNew appVerNew = new BApplVerNew();
    	byte[] applVerData = null;    

		byte[] guidByte = new byte[16];
		
		
		for(int i=0; i<guidByte.length ;i++)
		{
		   // All 16 GUID bytes get the same value, parsed as hexadecimal from one table entry. An
		   // unparsable entry throws NumberFormatException, which setGUID does not catch.
		   guidByte[i]=(byte) Integer.parseInt(stringTable[24], 16);
		}
		
				
		appVerNew.setGuID( BLonByteArray.make(guidByte));
		
		// The serialised version block must be at least 35 bytes (4 header plus 31 data), or the
		// arraycopy below throws.
		byte[] newBytesFM=appVerNew.toNetBytes();
		
		// CRC is calculated over the 31 bytes that follow the 4-byte header
		byte[] arrayTobeWritten = new byte[31];
		System.arraycopy(newBytesFM,4 , arrayTobeWritten, 0, arrayTobeWritten.length);
		// Only the first two bytes of the converted CRC are stored, in header bytes 0 and 1.
		byte[] putCRCin = ByteArrayConversionUtil.intToByteArray2(checksumCRCGenerator.calculateCRCChecksum(arrayTobeWritten,arrayTobeWritten.length));
		newBytesFM[0]=putCRCin[0];
		newBytesFM[1]=putCRCin[1];
		newBytesFM[2]=0; // header bytes 2-3 hold the data length
		newBytesFM[3]=31;
		 
		applVerData = newBytesFM;
		return applVerData;
    	
    }
	
	
	/**
	 * Writes a version/GUID block at offset 0 of the parameter file. It is built locally when type
	 * equals stringTable[21], or otherwise copied from compiled data entry 32.
	 */
	protected void setGUID(String type)
    {
    	LonFile ctlData = null;
    	byte[] data=null;
    	try
    	{
	    	if(type.equals(stringTable[21])){
	    		data=buildGuidBytes();
	    	}
	    	else
	    	{
	    		data = ((BBlob)objDevice.getSpyderDataManager().getCompiledData().get(32)).copyBytes();
	    	}
        	FunctionalBlockUIUtil.LOG.message(stringTable[22]);
        	ctlData = LonFile.createFile( objDevice );
        	ctlData.open(objDevice.getParamFileNumber(), true, true);
        	ctlData.write(data, 0);
        	FunctionalBlockUIUtil.LOG.message(stringTable[23]);
    		}
    		catch(LonException e)
    		{
    			e.printStackTrace();
    			objDevice.checkAndAddRetryDownloadProp(e);
    			// Rethrown unchecked so download's catch sees it. The retry property has already
    			// been set from the LonException just above.
    			throw new BajaRuntimeException(e.getMessage(), e);
    		}
    		finally
        	{
    			// A close failure is only printed, so it never replaces an exception already
    			// leaving the try block.
    			if(ctlData!=null){
    				try {
						ctlData.close();
					} catch (LonException e) {
						e.printStackTrace();
					}
					ctlData = null;
    			}
    		}
    }
    
	/************************************************************************************************************************************/
	
	private final boolean isFileOffsetWriteNeeded(ISpyderDevice device)
	{
		ISpyderDataManager spyderDataManager = device.getSpyderDataManager();
		BBitSet bBitSet = ((ISpyderCompile)device).getBinaryModified();
		
		// Fetched before bit 31 is tested, so the full proxy list is read even when the method
		// returns false.
		BProxyDataOffsetInfo[] fullProxyDataOffsetInfo = (BProxyDataOffsetInfo[])spyderDataManager.getFullProxyDataInfo().getChildren(proxyDataOffsetInfoClass == null ? (proxyDataOffsetInfoClass = loadClass2(stringTable[5], false)) : proxyDataOffsetInfoClass);
		if(BUtilityClass.getBit(bBitSet, 31) )
		{
			if( fullProxyDataOffsetInfo != null)
			{
				if(2 != fullProxyDataOffsetInfo.length)
				{
					BProxyDataOffsetInfo[] proxyDataOffsetInfo = (BProxyDataOffsetInfo[])spyderDataManager.getOptimizedProxyDataInfo().getChildren(proxyDataOffsetInfoClass == null ? (proxyDataOffsetInfoClass = loadClass2(stringTable[5], false)) : proxyDataOffsetInfoClass);
					if( proxyDataOffsetInfo == null || proxyDataOffsetInfo.length == 0)
						return true;
					
					return false;
				}
			}
			return true;
		}	
		return false;
	}
	
	/************************************************************************************************************************************/
	
	protected void writeHeartBeatStore(LonFile dataFileSetupXL)
		throws LonException
	{
		// Blob index 7 and store name stringTable[4] form the same pair used in
		// bundleParamBinaries. Both places must change together.
		BBlob blob = (BBlob)byteList.get(7);
		FunctionalBlockUIUtil.LOG.message(stringTable[0]);
		int gPInfoOffset = getStoreOffset(stringTable[4]);
		arrDataToBeWritten = blob.copyBytes();
		BUtilityClass.LOG.message(new StringBuffer(stringTable[2]).append(arrDataToBeWritten.length).append(stringTable[1]).append(gPInfoOffset).toString());
		dataFileSetupXL.write(arrDataToBeWritten, gPInfoOffset);
		FunctionalBlockUIUtil.LOG.message(stringTable[3]);
	}
	
	/************************************************************************************************************************************/
	
	protected void writeDeviceNameStore(LonFile dataFileSetupXL)
		throws LonException
	{
		// Blob index 8 with store stringTable[12], matching the pairing in bundleParamBinaries.
		BBlob blob = (BBlob)byteList.get(8);
		FunctionalBlockUIUtil.LOG.message(stringTable[13]);
		int gPInfoOffset = getStoreOffset(stringTable[12]);
		arrDataToBeWritten = blob.copyBytes();
		BUtilityClass.LOG.message(new StringBuffer(stringTable[2]).append(arrDataToBeWritten.length).append(stringTable[1]).append(gPInfoOffset).toString());
		dataFileSetupXL.write(arrDataToBeWritten, gPInfoOffset);
		FunctionalBlockUIUtil.LOG.message(stringTable[3]);
	}
	
	/************************************************************************************************************************************/
	
	protected void writeAlarmDiableStore(LonFile dataFileSetupXL)
		throws LonException
	{
		// Blob index 9 with store stringTable[6], matching the pairing in bundleParamBinaries.
		BBlob blob = (BBlob)byteList.get(9);
		FunctionalBlockUIUtil.LOG.message(stringTable[7]);
		int gPInfoOffset = getStoreOffset(stringTable[6]);
		arrDataToBeWritten = blob.copyBytes();
		BUtilityClass.LOG.message(new StringBuffer(stringTable[2]).append(arrDataToBeWritten.length).append(stringTable[1]).append(gPInfoOffset).toString());
		dataFileSetupXL.write(arrDataToBeWritten, gPInfoOffset);
		FunctionalBlockUIUtil.LOG.message(stringTable[3]);
	}
	
	/************************************************************************************************************************************/
	
	// Copies each parameter store blob to its store offset in one parameter file image.
	public byte[] bundleParamBinaries(BValueList downloadInfo)
	{
	    // Uses objDevice, so download or initializeDeviceRef must have set it before this is
	    // called.
	    int compiledFwModel = objDevice.getCompiledFwModel();
	    ModelInfo modelInfo = objDevice.getModelInfo(objDevice.getControllerModel(), compiledFwModel);
	    short capacity	= modelInfo.getFileVariables(stringTable[17]).getCapacity();
		short size		= modelInfo.getFileVariables(stringTable[17]).getSize();
		// Sized to end at the store for stringTable[17] plus its full capacity and 4 more bytes.
		// With an offset of 200, capacity 10 and size 8, the image is 200 + 80 + 4 = 284 bytes.
		// Any gaps between stores stay zero.
		byte data[] 	= new byte[getStoreOffset(stringTable[17])+(capacity*size)+4];
		
		byte[] listData = null;

		listData = ((BBlob)downloadInfo.get(32)).copyBytes();
		// Each copy throws IndexOutOfBoundsException if a blob runs past the end of the image, and
		// a null list entry throws on copyBytes.
		System.arraycopy(listData, 0, data, getStoreOffset(stringTable[16]), listData.length);
		
		listData = ((BBlob)downloadInfo.get(8)).copyBytes();
		System.arraycopy(listData, 0, data, getStoreOffset(stringTable[12]), listData.length);
		
		listData = ((BBlob)downloadInfo.get(9)).copyBytes();
		System.arraycopy(listData, 0, data, getStoreOffset(stringTable[6]), listData.length);
		
		listData = ((BBlob)downloadInfo.get(7)).copyBytes();
		System.arraycopy( listData, 0, data, getStoreOffset(stringTable[4]), listData.length) ;
		
		listData = ((BBlob)downloadInfo.get(0)).copyBytes();
		System.arraycopy( listData, 0, data, getStoreOffset(stringTable[15]), listData.length) ;

		listData = ((BBlob)downloadInfo.get(1)).copyBytes();
		System.arraycopy( listData, 0, data, getStoreOffset(stringTable[14]), listData.length) ;
		
		listData = ((BBlob)downloadInfo.get(4)).copyBytes();
		System.arraycopy( listData, 0, data, getStoreOffset(stringTable[18]), listData.length) ;
	
		listData = ((BBlob)downloadInfo.get(5)).copyBytes();
		System.arraycopy( listData, 0, data, getStoreOffset(stringTable[19]), listData.length) ;
	
		listData = ((BBlob)downloadInfo.get(6)).copyBytes();
		// Entry 6 fills the last store, whose offset also set the image length above.
		System.arraycopy( listData, 0, data, getStoreOffset(stringTable[17]), listData.length) ;
		
		return data;
	}
	
	/************************************************************************************************************************************/
	
	// Copies each configuration store blob to its store offset in one configuration file image.
	public byte[] bundleConfigBinaries(BValueList downloadInfo)
{
		// Read once at entry. A non-zero flag increments BLonSpyder.debugCounter after the image
		// is built.
		int i=DebugFileWriter.debugFlag;
		int compiledFwModel = objDevice.getCompiledFwModel();
		ModelInfo modelInfo = objDevice.getModelInfo(objDevice.getControllerModel(), compiledFwModel);
		short capacity	= modelInfo.getFileVariables(stringTable[27]).getCapacity();
		short size		= modelInfo.getFileVariables(stringTable[27]).getSize();
		
		byte[] listData = null;
		// Sized the same way as the parameter image, but ending at the SYLK COV store named by
		// stringTable[27].
		byte data[] = new byte[getStoreOffset(stringTable[27])+(capacity*size)+4];
		
		listData = ((BBlob)downloadInfo.get(10)).copyBytes();
		// Entry 10 is the only block placed at a fixed offset of 0 rather than at a looked-up
		// store offset.
		System.arraycopy(listData, 0, data, 0, listData.length);
		listData = ((BBlob)downloadInfo.get(11)).copyBytes();
		System.arraycopy(listData, 0, data, getStoreOffset(stringTable[40]), listData.length);
		listData = ((BBlob)downloadInfo.get(12)).copyBytes();
		System.arraycopy(listData, 0, data, getStoreOffset(stringTable[38]), listData.length);
		listData = ((BBlob)downloadInfo.get(13)).copyBytes();
		System.arraycopy(listData, 0, data, getStoreOffset(stringTable[41]), listData.length);
		
		listData = ((BBlob)downloadInfo.get(33)).copyBytes();
		System.arraycopy(listData, 0, data, getStoreOffset(stringTable[35]), listData.length);
		listData = ((BBlob)downloadInfo.get(34)).copyBytes();
		System.arraycopy(listData, 0, data, getStoreOffset(stringTable[26]), listData.length);
		
		listData = ((BBlob)downloadInfo.get(14)).copyBytes();
		System.arraycopy(listData, 0, data, getStoreOffset(stringTable[39]), listData.length);
		listData = ((BBlob)downloadInfo.get(15)).copyBytes();
		System.arraycopy(listData, 0, data, getStoreOffset(stringTable[28]), listData.length);
		
		listData = ((BBlob)downloadInfo.get(16)).copyBytes();
		System.arraycopy(listData, 0, data, getStoreOffset(stringTable[46]), listData.length);
		listData = ((BBlob)downloadInfo.get(17)).copyBytes();
		System.arraycopy(listData, 0, data, getStoreOffset(stringTable[31]), listData.length);
		
		listData = ((BBlob)downloadInfo.get(18)).copyBytes();
		System.arraycopy(listData, 0, data, getStoreOffset(stringTable[29]), listData.length);
		
		listData = ((BBlob)downloadInfo.get(19)).copyBytes();
		System.arraycopy(listData, 0, data, getStoreOffset(stringTable[25]), listData.length);
		listData = ((BBlob)downloadInfo.get(20)).copyBytes();
		System.arraycopy(listData, 0, data, getStoreOffset(stringTable[34]), listData.length);
		listData = ((BBlob)downloadInfo.get(21)).copyBytes();
		System.arraycopy(listData, 0, data, getStoreOffset(stringTable[36]), listData.length);
		listData = ((BBlob)downloadInfo.get(22)).copyBytes();
		System.arraycopy(listData, 0, data, getStoreOffset(stringTable[32]), listData.length);
		listData = ((BBlob)downloadInfo.get(23)).copyBytes();
		System.arraycopy(listData, 0, data, getStoreOffset(stringTable[42]), listData.length);
		listData = ((BBlob)downloadInfo.get(24)).copyBytes();
		System.arraycopy(listData, 0, data, getStoreOffset(stringTable[47]), listData.length);
		listData = ((BBlob)downloadInfo.get(25)).copyBytes();
		System.arraycopy(listData, 0, data, getStoreOffset(stringTable[37]), listData.length);
		listData = ((BBlob)downloadInfo.get(26)).copyBytes();
		System.arraycopy(listData, 0, data, getStoreOffset(stringTable[45]), listData.length);
		listData = ((BBlob)downloadInfo.get(27)).copyBytes();
		System.arraycopy(listData, 0, data, getStoreOffset(stringTable[43]), listData.length);
		listData = ((BBlob)downloadInfo.get(28)).copyBytes();
		System.arraycopy(listData, 0, data, getStoreOffset(stringTable[33]), listData.length);
		listData = ((BBlob)downloadInfo.get(29)).copyBytes();
		System.arraycopy(listData, 0, data, getStoreOffset(stringTable[30]), listData.length);
		listData = ((BBlob)downloadInfo.get(30)).copyBytes();
		System.arraycopy(listData, 0, data, getStoreOffset(stringTable[44]), listData.length);
		listData = ((BBlob)downloadInfo.get(37)).copyBytes();
		// Entry 37 is the SYLK COV blob, the same index that writeSylkCOV writes on its own.
		System.arraycopy(listData, 0, data, getStoreOffset(stringTable[27]), listData.length);
		
	if(i!=0){
			BLonSpyder.debugCounter=BLonSpyder.debugCounter+1;
		}
		
		return data;
}
	
	/************************************************************************************************************************************/
	
	private final void writeFileOffsetFile() throws Exception
	{
		//		 write Offset BIN File.
		
		LonFile fileFO = null;
		try
		{
			// Built first, which also resets writeOffset to 0 for the write below.
			byte[] dataFO = generateFileOffsetBinaries();
	        BUtilityClass.LOG.message(new StringBuffer(stringTable[10]).append(objDevice.getSlotPath()).append(stringTable[8]).append(dataFO.length).append('\'').toString());	    
	        fileFO = LonFile.createFile(objDevice);
	        fileFO.open(objDevice.getFileOffsetFileNumber(), true, false);
	        fileFO.write(dataFO, writeOffset);
	        BUtilityClass.LOG.message(new StringBuffer(stringTable[11]).append(objDevice.getSlotPath()).append('\'').toString());

        	try
			{
        		FunctionalBlockUIUtil.LOG.message(stringTable[9]);
                // Pauses the download for 3 seconds after the table is written and before any
                // store write. An interrupt is printed and ignored.
                Thread.sleep(3000L);
			}
	        catch(Exception ex)
	        {
	        	ex.printStackTrace();
	        }
		}
		
		catch(Exception e)
		{
			e.printStackTrace();
			throw e;
	    }
		finally
	    {
	        // Flush and close run only on a file that is still open, so an open failure leaves
	        // nothing to close.
	        if(fileFO != null && fileFO.isOpen())
	        {
	            fileFO.flush();
	            fileFO.close();
	        }
	        // Drops the shared arrData buffer, whatever the outcome of the write.
	        arrData = null;
	        fileFO = null;
        }
	}
	
	
	/************************************************************************************************************************************/
	
	public byte[] generateFileOffsetBinaries( )
	{		
        byte data[] = null;
		
		BUtilityClass.LOG.message(new StringBuffer(stringTable[20]).append(objDevice.getSlotPath()).append('\'').toString());
		fileOffsetStore = getFileOffsetStore();
		ByteArrayConversionUtil obj = new ByteArrayConversionUtil();																//instance of byte array conversion class
		
		writeOffset = 0;
//		 calculating data length and crc value to write in file offset header block.
		byte[] newBytes=obj.toByteArrayInBigEndianFormat(fileOffsetStore);
		byte[] newBytes1 = new byte[newBytes.length-4];
		System.arraycopy(newBytes, 4 , newBytes1 , 0, newBytes1.length);
		
		// Example: a 40-byte serialisation gives a 36-byte body, so the CRC covers 36 bytes and
		// the length is set to 36.
		char crc=checksumCRCGenerator.calculateCRCChecksum(newBytes1, newBytes1.length);
		
		fileOffsetStore.setCrc(crc);
		fileOffsetStore.setLength(newBytes1.length);
		
		// Serialised again with crc and length set. The body is unchanged only while setting those
		// two fields does not change the serialised length.
		newBytes1=obj.toByteArrayInBigEndianFormat(fileOffsetStore);
		data = newBytes1;
		return data;
		
	}
		
	
	
	
	
	/************************************************************************************************************************************/
	
	protected BFileOffsetStore getFileOffsetStore()
	{
		// The store is filled from objDevice's current state, so overriding this lets a subclass
		// supply a different offset table.
		return StoreIDInfo.fillFileOffsetStore(  objDevice );
	}
	
	/************************************************************************************************************************************/

   
	private final void clearFileOffsetStore()
    {
        fileOffsetStore = null;
    }
    
	/************************************************************************************************************************************/
	
    public BLonSpyderFileOffsetWriter()
    {
        clearFileOffsetStore();
    }
    public void initializeDeviceRef(BLonSpyder device)
    {
        // Lets the bundle and generate methods, which all read objDevice, be used without running
        // download.
        objDevice = device;
    }
    
    /************************************************************************************************************************************/

	static Class loadClass2( String param, boolean arrayClass )
    {
        try
        {
            Class c = Class.forName( param );
            if( !arrayClass )
            {
                c = c.getComponentType();
            }
            return c;
        }
        catch( ClassNotFoundException e )
        {
            String msg = e.getMessage();
            throw new NoClassDefFoundError( msg );
        }
    }
	private static char[] toXorChars(String s){ // single-char strings get an extra XOR with 0x3b
		char[] chars = s.toCharArray();
		// Arrays of any other length are returned unchanged, and the same array is then altered in
		// place by decodeString.
		if (chars.length == 1) chars[0] ^= 0x3b;
		return chars;
	}
	
	 // XORs each char with a repeating five-value key
	private static String decodeString(char[] c){
		int i = 0;
		do {
			int key;
			// Character i uses the key at i % 5. For example, index 7 gives 7 % 5 = 2, which
			// selects 108.
			switch (i % 5) {
				case 0: key = 12; break;
				case 1: key = 4; break;
				case 2: key = 108; break;
				case 3: key = 45; break;
				default: key = 59; break;
			}
			c[i] ^= key;
			i++;
		} while (i < c.length);
		// Interned, so equal table entries share one String instance.
		return new String(c).intern();
	}
	
	/**
	 * Built once when the class is loaded, after TYPE. The methods above read log text, store
	 * names and the GUID key from fixed indices here, so reordering entries changes which store
	 * offsets and which setGUID branch are used.
	 */
	private static final String[] stringTable =
	{	
		decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
		decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
		decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
		decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
		decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
		decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
		decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
    };
    
}
