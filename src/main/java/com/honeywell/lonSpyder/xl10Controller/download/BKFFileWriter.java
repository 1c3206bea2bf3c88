/*
 * Writes compiled proxy data from a LonWorks controller model into the device's proxy file.
 * writeProxyFile opens the file and picks an offset table: the full table, the optimized delta
 * table, or nothing. writeOldFileChunks then copies each listed region out of compiled-data entry
 * 31 into the file. After a delta write, writeChecksummedChunks reads the listed chunks back,
 * recomputes their CRCs and writes them to the device. It also patches entry 31 so the stored
 * image matches the device. The lonSpyder field is set by writeProxyFile and read by
 * writeOldFileChunks, so the chunk writer relies on that call having run first.
 */
package com.honeywell.lonSpyder.xl10Controller.download;

import com.honeywell.honeywellXL10NextGen.util.BUtilityClass;
import com.honeywell.honeywellXL10NextGen.util.commUtil.ByteArrayConversionUtil;
import com.honeywell.honeywellXL10NextGen.xl10Controller.IChecksumCRCGenerator;
import com.honeywell.honeywellXL10NextGen.xl10Controller.compilation.BSpyderCompileUtility;
import com.honeywell.honeywellXL10NextGen.xl10Controller.manager.BProxyDataOffsetInfo;
import com.honeywell.honeywellXL10NextGen.xl10Controller.manager.ISpyderDataManager;
import com.honeywell.lonSpyder.xl10Controller.device.BLonSpyder;

import javax.baja.batchJob.BValueList;
import javax.baja.lonworks.LonException;
import javax.baja.lonworks.util.LonFile;
import javax.baja.sys.BBlob;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BBitSet;

public class BKFFileWriter
  extends BObject
{
  static Class bkfFileWriterClass;
  static Class proxyDataOffsetInfoClass;
  public static final Type TYPE = Sys.loadType(bkfFileWriterClass != null ? bkfFileWriterClass : (bkfFileWriterClass = loadClass(decodeString(decodeChars("")), false)));
  /**
   * The four offset and length constants place chunks in the file for single-device models. The
   * descriptor goes at 0 with 16 bytes, then 2 bytes are left for a zero checksum, so the next
   * chunk starts at 18. The data-file-one chunk starts at 30.
   */
  public static int OLD_FILE_DESCRIPTOR_OFFSET = 0;
  public static int OLD_FILE_DESCRTIPOR_LENGTH = 16;
  public static int OLD_FILE_ZERO_CHECKSUM_LENGTH = 2;
  public static int OLD_FILE_DATA_FILE_ONE_OFFSET = 30;
  /**
   * This is shared instance state. Each writeProxyFile call overwrites it before any chunk is
   * written.
   */
  private BLonSpyder lonSpyder;
  
  public Type getType()
  {
    return TYPE;
  }
  
  public boolean writeProxyFile(BLonSpyder lonSpyder, BValueList compiledData, boolean validateProxy)
  {
    int flowFlag = DebugFileWriter.flowFlag;
    
    this.lonSpyder = lonSpyder;
    LonFile proxyFile = null;
    // It starts true so the method reports success when no CRC step runs.
    boolean performedChecksummed = true;
    try
    {
      ISpyderDataManager spyderDataManager = lonSpyder.getSpyderDataManager();
      
      BComponent fullProxyInfo = spyderDataManager.getFullProxyDataInfo();
      BProxyDataOffsetInfo[] proxyDataInfo = (BProxyDataOffsetInfo[])fullProxyInfo.getChildren(proxyDataOffsetInfoClass != null ? proxyDataOffsetInfoClass : (proxyDataOffsetInfoClass = loadClass(strings[6], false)));
      
      proxyFile = LonFile.createFile(lonSpyder);
      int proxyFileNumber = lonSpyder.getProxyFileNumber();
      proxyFile.open(proxyFileNumber, true, true);
      // A full table with exactly two entries is written in full, and the method returns right
      // away. That early return skips the CRC step and leaves the optimized and CRC tables
      // uncleared.
      if ((proxyDataInfo == null) || (2 == proxyDataInfo.length))
      {
        BUtilityClass.LOG.message(strings[4]);
        writeOldFileChunks(compiledData, proxyDataInfo, proxyFile);
        BUtilityClass.LOG.message(strings[2]);
        
        return true;
      }
      boolean performedDelta = false;
      
      BBitSet modifiedBits = lonSpyder.getBinaryModified();
      
      BComponent optimizedProxyDataInfo = spyderDataManager.getOptimizedProxyDataInfo();
      
      BProxyDataOffsetInfo[] optimizedProxyDataInfoArr = (BProxyDataOffsetInfo[])optimizedProxyDataInfo.getChildren(proxyDataOffsetInfoClass != null ? proxyDataOffsetInfoClass : (proxyDataOffsetInfoClass = loadClass(strings[6], false)));
      
      BUtilityClass.LOG.trace(new StringBuffer(strings[1]).append(validateProxy).toString());
      // Each break out of this block happens only when DebugFileWriter.flowFlag is zero. Otherwise
      // control falls into the next branch.
      writeChunks:
      {
        if (true == validateProxy)
        {
          BUtilityClass.LOG.message(strings[5]);
          writeOldFileChunks(compiledData, proxyDataInfo, proxyFile);
          BUtilityClass.LOG.message(strings[2]);
          if (flowFlag == 0) {
            break writeChunks;
          }
        }
        // If there are no optimized entries, the full table is rewritten only when bit 31 of the
        // binary-modified set is on. When flowFlag is zero, nothing is written otherwise.
        if ((optimizedProxyDataInfoArr == null) || (optimizedProxyDataInfoArr.length == 0))
        {
          if (BUtilityClass.getBit(modifiedBits, 31))
          {
            BUtilityClass.LOG.message(strings[5]);
            
            writeOldFileChunks(compiledData, proxyDataInfo, proxyFile);
            BUtilityClass.LOG.message(strings[2]);
          }
          if (flowFlag == 0) {
            break writeChunks;
          }
        }
        // A delta write uses the optimized table. Only this path sets performedDelta, so only it
        // triggers the CRC correction below.
        BUtilityClass.LOG.message(strings[9]);
        
        writeOldFileChunks(compiledData, optimizedProxyDataInfoArr, proxyFile);
        performedDelta = true;
        BUtilityClass.LOG.message(strings[2]);
      }
      if (performedDelta)
      {
        BComponent crcProxyDataInfo = spyderDataManager.getCrcCorrectionProxyDataInfo();
        if (crcProxyDataInfo != null)
        {
          BProxyDataOffsetInfo[] checksummedChunks = (BProxyDataOffsetInfo[])crcProxyDataInfo.getChildren(proxyDataOffsetInfoClass != null ? proxyDataOffsetInfoClass : (proxyDataOffsetInfoClass = loadClass(strings[6], false)));
          if ((checksummedChunks != null) && (checksummedChunks.length != 0)) {
            performedChecksummed = writeChecksummedChunks(lonSpyder, checksummedChunks, proxyFile);
          }
        }
      }
      // Both delta tables are cleared after any write that reaches here, so the next download
      // starts without stale delta information.
      spyderDataManager.clearOptimizedProxyDataInfo();
      spyderDataManager.clearCrcCorrectionProxyDataInfo();
      
      return performedChecksummed;
    }
    catch (Exception ex)
    {
      // The failure is marked for a retry and logged, then rethrown as a localizable runtime
      // exception. The finally block still closes the file.
      lonSpyder.checkAndAddRetryDownloadProp(ex);
      BUtilityClass.LOG.message(strings[8], ex);
      throw new LocalizableRuntimeException(strings[0], strings[7]);
    }
    finally
    {
      try
      {
        if (proxyFile != null) {
          proxyFile.close();
        }
      }
      catch (LonException lx)
      {
        // A failure to close is only logged, so it never hides the method's result or its
        // exception.
        BUtilityClass.LOG.message(strings[3]);
      }
    }
  }
  
  /**
   * Returns false on the first chunk that fails to read or write, and any later chunks are not
   * processed. Chunks handled before that keep their new CRCs on the device and in the compiled
   * data.
   */
  private final boolean writeChecksummedChunks(BLonSpyder lonSpyder, BProxyDataOffsetInfo[] crcBlobs, LonFile file)
  {
    int flowFlag = DebugFileWriter.flowFlag;
    
    int i2 = 0;
    // If flowFlag is nonzero, the first pass runs before any bound check. The caller only passes a
    // non-empty array.
    boolean checkIndex = flowFlag == 0;
    while (!checkIndex || i2 < crcBlobs.length)
    {
      BProxyDataOffsetInfo info = crcBlobs[i2];
      int offset = info.getOffset();
      int length = info.getLength();
      byte[] chunkData = null;
      try
      {
        chunkData = file.read(offset, length);
        if (chunkData == null) {
          return false;
        }
      }
      catch (LonException lx)
      {
        lonSpyder.checkAndAddRetryDownloadProp(lx);
        return false;
      }
      // The first four bytes are header, and the CRC covers only the body after them. For example,
      // a 20-byte chunk gives a 16-byte body copied from indexes 4 to 19. A chunk shorter than
      // four bytes cannot be handled here.
      byte[] data = new byte[chunkData.length - 4];
      
      IChecksumCRCGenerator checksumCRCgenerator = BSpyderCompileUtility.getChecksumCRCGenerator(lonSpyder);
      
      System.arraycopy(chunkData, 4, data, 0, data.length);
      
      // recompute the CRC over the chunk body and store it at the start of the chunk
      byte[] crc = ByteArrayConversionUtil.convertCharToLittleEndianByteArray(checksumCRCgenerator.calculateCRCChecksum(data, data.length));
      
      // The little-endian CRC overwrites the leading bytes of the chunk, and the body bytes stay
      // unchanged.
      System.arraycopy(crc, 0, chunkData, 0, crc.length);
      try
      {
        file.write(chunkData, offset);
      }
      catch (LonException lx)
      {
        lonSpyder.checkAndAddRetryDownloadProp(lx);
        return false;
      }
      ISpyderDataManager spyderDataManager = lonSpyder.getSpyderDataManager();
      // Compiled data is fetched again on each pass, so each corrected chunk builds on the patches
      // stored by earlier passes.
      BValueList compiledData = spyderDataManager.getCompiledData();
      BBlob[] blobs = (BBlob[])compiledData.toArray();
      
      byte[] dataFileOne = ((BBlob)compiledData.get(31)).copyBytes();
      // The corrected chunk is copied into entry 31 at the same offset it has in the device file.
      // This keeps the stored image consistent with what was written.
      System.arraycopy(chunkData, 0, dataFileOne, offset, chunkData.length);
      blobs[31] = BBlob.make(dataFileOne);
      spyderDataManager.storeCompiledData(BValueList.make(blobs));i2++;
      checkIndex = true;
    }
    return true;
  }
  
  private final void writeOldFileChunks(BValueList compiledData, BProxyDataOffsetInfo[] proxyDataInfoArr, LonFile proxyFileHandle)
    throws Exception
  {
    int flowFlag = DebugFileWriter.flowFlag;
    
    byte[] oldFileContents = null;
    byte[] chunkData = null;
    boolean usingNewOffsets = false;
    
    // Entry 31 is the source image. Every chunk is copied from it at the offset its table entry
    // gives.
    BBlob oldFileBlob = (BBlob)compiledData.get(31);
    oldFileContents = oldFileBlob.copyBytes();
    try
    {
      String controllerModel = lonSpyder.getControllerModel();
      int maxDevicesSupported = lonSpyder.getModelInfo(controllerModel).getSylkModelInfo().getMaxDevicesSupported();
      
      BUtilityClass.LOG.trace(new StringBuffer(strings[12]).append(maxDevicesSupported).toString());
      // Only models supporting exactly one device use the fixed layout. Any error while looking up
      // the model aborts the write before any chunk is written.
      if (maxDevicesSupported == 1) {
        usingNewOffsets = true;
      }
    }
    catch (Exception e)
    {
      throw new LocalizableRuntimeException(strings[0], strings[15], e);
    }
    BUtilityClass.LOG.trace(new StringBuffer(strings[14]).append(usingNewOffsets).toString());
    for (int counter = 0; counter < proxyDataInfoArr.length; counter++)
    {
      BProxyDataOffsetInfo dataOffsetInfo = proxyDataInfoArr[counter];
      int newOffset = 0;
      int offset = dataOffsetInfo.getOffset();
      
      int length = dataOffsetInfo.getLength();
      // single-device models write the chunks at fixed offsets in the file
      remapOffset:
      {
        // In the fixed layout, the first entry is skipped. Entry 1 goes to offset 0 and is cut or
        // padded to 16 bytes, entry 2 goes to offset 18, and entry 3 goes to offset 30. Any later
        // entry keeps newOffset at 0. Bytes are still read from the entry's original offset.
        if (usingNewOffsets) {
          if (counter == 0)
          {
            continue;
          }
          if (counter == 1)
          {
            newOffset = OLD_FILE_DESCRIPTOR_OFFSET;
            length = OLD_FILE_DESCRTIPOR_LENGTH;
            if (flowFlag == 0) {
              break remapOffset;
            }
          }
          if (counter == 2)
          {
            newOffset = OLD_FILE_DESCRTIPOR_LENGTH + OLD_FILE_ZERO_CHECKSUM_LENGTH;
            if (flowFlag == 0) {
              break remapOffset;
            }
          }
          if (counter == 3) {
            newOffset = OLD_FILE_DATA_FILE_ONE_OFFSET;
          }
        }
      }
      chunkData = new byte[length];
      
      // Throws if offset plus length runs past the end of entry 31. This also applies when the
      // forced descriptor length of 16 exceeds the bytes that remain.
      System.arraycopy(oldFileContents, offset, chunkData, 0, length);
      
      BUtilityClass.LOG.message(new StringBuffer(strings[11]).append(chunkData.length).append(strings[10]).append(offset).toString());
      if (usingNewOffsets) {
        offset = newOffset;
      }
      
      BUtilityClass.LOG.message(new StringBuffer(strings[13]).append(chunkData.length).append(strings[10]).append(offset).toString());
      
      proxyFileHandle.write(chunkData, offset);
    }
  }
  
  /**
   * Filled by the static initializer and used by index for log texts, exception keys and the class
   * name given to getChildren.
   */
  private static final String[] strings = new String[16];
  
  public void endDownload() {}
  
  static Class loadClass(String name, boolean isTypeSpec)
  {
    try
    {
      Class c = Class.forName(name);
      // With isTypeSpec false the component type is returned, so an array class name yields its
      // element class. A missing class becomes NoClassDefFoundError.
      return isTypeSpec ? c : c.getComponentType();
    }
    catch (ClassNotFoundException e)
    {
      String message = e.getMessage();
      throw new NoClassDefFoundError(message);
    }
  }
  
  static
  {
    strings[0] = decodeString(decodeChars(""));
    strings[1] = decodeString(decodeChars(""));
    strings[2] = decodeString(decodeChars(""));
    strings[3] = decodeString(decodeChars(""));
    strings[4] = decodeString(decodeChars(""));
    strings[5] = decodeString(decodeChars(""));
    strings[6] = decodeString(decodeChars(""));
    strings[7] = decodeString(decodeChars(""));
    strings[8] = decodeString(decodeChars(""));
    strings[9] = decodeString(decodeChars(""));
    strings[10] = decodeString(decodeChars(""));
    strings[11] = decodeString(decodeChars(""));
    strings[12] = decodeString(decodeChars(""));
    strings[13] = decodeString(decodeChars(""));
    strings[14] = decodeString(decodeChars(""));
    strings[15] = decodeString(decodeChars(""));
  }
  
  // single-character strings get their only character flipped here
  private static char[] decodeChars(String s)
  {
    char[] c = s.toCharArray();
    if (c.length < 2) {
      c[0] = ((char)(c[0] ^ 'g'));
    }
    return c;
  }
  
  private static String decodeString(char[] ac)
  {
    char[] acTidied = ac;
    for (int i = 0; i < acTidied.length; i++) {
      // Each character is XORed with a key that repeats every five positions. The result is
      // interned so equal texts share one instance.
      acTidied[i] = ((char)(acTidied[i] ^ (char)(i % 5 == 0 ? 'w' : i % 5 == 1 ? '\026' : i % 5 == 2 ? '=' : i % 5 == 3 ? '-' : 'g')));
    }
    return new String(acTidied).intern();
  }
}
