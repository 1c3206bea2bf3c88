/*
 * Extends the base file writer so that a download also writes a proxy file and five more binary
 * slots into the device configuration file. download runs the base download, then the proxy file
 * through a BKFFileWriter, and resets the device's binary-modified bits only when both report
 * success. writeConfigurationFile lets the base class write first, then writes byte-list entries
 * 26 to 30 at offsets looked up by name, each only on a full write or when its bit in
 * binaryModified is set. endDownload finishes the base and proxy writers and always cleans up.
 */
package com.honeywell.lonSpyder.xl10Controller.download;

import com.honeywell.honeywellXL10NextGen.functionalBlocks.ui.FunctionalBlockUIUtil;
import com.honeywell.honeywellXL10NextGen.util.BUtilityClass;
import com.honeywell.honeywellXL10NextGen.xl10Controller.BChecksumGenerator;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.ISpyderDevice;

import javax.baja.batchJob.BValueList;
import javax.baja.lonworks.util.LonFile;
import javax.baja.sys.BBlob;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BBitSet;

/**
 * BSpyderIIFileWriter downloads the configuration data and the proxy file
 * to the device.
 *
 */
public class BSpyderIIFileWriter extends BXL10NextGenFileWriter
{

  //////////////////////////////////////////////////////////////////
  // Download
  //////////////////////////////////////////////////////////////////
  protected boolean download() throws Exception
  {
    boolean result = super.download();
    // The &= operator always calls writeProxyFile, so the proxy file is written even when the base
    // download returned false; result stays true only if both succeed.
    result &= writeProxyFile();
    // The modified bits are reset only after full success, so a failed download leaves them set.
    if (result)
      objDevice.setBinaryModified(BBitSet.DEFAULT);
    return result;
  }

  protected boolean writeProxyFile()
  {
    // A new writer is made on each call and kept in the field so endDownload can finish it.
    proxyFileWriter = new BKFFileWriter();
    return proxyFileWriter.writeProxyFile(objDevice, byteList, fullDownload);
  }

  public boolean quickDownload(ISpyderDevice device, BValueList vl)
  {
    // Adds nothing to the base quick download and returns its result unchanged.
    boolean result = super.quickDownload(device, vl);
    return result;
  }

  protected void writeConfigurationFile(boolean bWriteAll) throws Exception
  {
    // The base class writes its part of the configuration before this method opens the file again
    // for the extra slots.
    super.writeConfigurationFile(bWriteAll);
    LonFile file;

    file = LonFile.createFile(objDevice);
    try
    {
      // The file number comes from the device; the two flags are passed through to LonFile.open
      // unchanged.
      file.open(objDevice.getConfigFileNumber(), true, true);

      BBlob blob = null;

      // Each binary slot is written when everything is written or when its modified bit is set
      if (bWriteAll || BUtilityClass.getBit(binaryModified, 26))
      {
        // The same number picks both the byte-list entry and the bit in binaryModified, so the two
        // must stay aligned for each slot.
        blob = (BBlob) byteList.get(26);
        FunctionalBlockUIUtil.LOG.message(textTable[11]);
        // The byte offset in the file comes from getStoreOffset, looked up by a text-table key
        // that differs for each slot.
        int iOffset = getStoreOffset(textTable[5]);
        // The arrDataToBeWritten field is overwritten for each slot, so after the method it holds
        // only the last slot written.
        arrDataToBeWritten = blob.copyBytes();
        BUtilityClass.LOG.message(textTable[1] + arrDataToBeWritten.length + textTable[4] + iOffset);
        file.write(arrDataToBeWritten, iOffset);
        FunctionalBlockUIUtil.LOG.message(textTable[9]);
      }

      if (bWriteAll || BUtilityClass.getBit(binaryModified, 27))
      {
        blob = (BBlob) byteList.get(27);
        FunctionalBlockUIUtil.LOG.message(textTable[12]);
        int iOffset = getStoreOffset(textTable[7]);
        arrDataToBeWritten = blob.copyBytes();
        BUtilityClass.LOG.message(textTable[1] + arrDataToBeWritten.length + textTable[4] + iOffset);
        file.write(arrDataToBeWritten, iOffset);
        FunctionalBlockUIUtil.LOG.message(textTable[9]);
      }

      if (bWriteAll || BUtilityClass.getBit(binaryModified, 28))
      {
        blob = (BBlob) byteList.get(28);
        FunctionalBlockUIUtil.LOG.message(textTable[2]);
        int iOffset = getStoreOffset(textTable[10]);
        arrDataToBeWritten = blob.copyBytes();
        BUtilityClass.LOG.message(textTable[1] + arrDataToBeWritten.length + textTable[4] + iOffset);
        file.write(arrDataToBeWritten, iOffset);
        FunctionalBlockUIUtil.LOG.message(textTable[9]);
      }

      if (bWriteAll || BUtilityClass.getBit(binaryModified, 29))
      {
        blob = (BBlob) byteList.get(29);
        FunctionalBlockUIUtil.LOG.message(textTable[6]);
        int iOffset = getStoreOffset(textTable[8]);
        arrDataToBeWritten = blob.copyBytes();
        BUtilityClass.LOG.message(textTable[1] + arrDataToBeWritten.length + textTable[4] + iOffset);
        file.write(arrDataToBeWritten, iOffset);
        FunctionalBlockUIUtil.LOG.message(textTable[9]);
      }

      if (bWriteAll || BUtilityClass.getBit(binaryModified, 30))
      {
        blob = (BBlob) byteList.get(30);
        FunctionalBlockUIUtil.LOG.message(textTable[3]);
        int iOffset = getStoreOffset(textTable[0]);
        arrDataToBeWritten = blob.copyBytes();
        BUtilityClass.LOG.message(textTable[1] + arrDataToBeWritten.length + textTable[4] + iOffset);
        file.write(arrDataToBeWritten, iOffset);
        FunctionalBlockUIUtil.LOG.message(textTable[9]);
      }
    }
    finally
    {
      // Closing in finally releases the file even when a write throws; the exception still reaches
      // the caller.
      file.close();
    }

  }

  public void endDownload()
  {
    try
    {
      super.endDownload();
      // The proxy writer is null until writeProxyFile has run at least once.
      if (proxyFileWriter != null)
        proxyFileWriter.endDownload();
    }
    finally
    {
      // cleanUp runs even if either endDownload call throws.
      cleanUp();
    }
  }

  BKFFileWriter proxyFileWriter;

  protected int PROXY_FILE_NUMBER;
  private final void initProxyFileNumber()
  {
    // Set once from the constructor and not changed anywhere in this class.
    PROXY_FILE_NUMBER = 3;
  }

  public BSpyderIIFileWriter()
  {
    super();
    initProxyFileNumber();
    checksumCRCGenerator = new BChecksumGenerator();
    // Both base-class fields are set after super() so that they replace whatever the base
    // constructor left there.
    calOffsetIndex = 20;
  }

  /**
   * The entries are built when the class loads; the code refers to them by index, so their order
   * must not change.
   */
  private static final String[] textTable = {

    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars(""))};

  // Single-character entries get an extra XOR on their first character
  private static char[] toXorChars(String s)
  {
    char[] chars = s.toCharArray();
    if (chars.length < 2)
      chars[0] ^= 0x20;
    return chars;
  }

  // Restores a text table entry with a repeating five-value XOR key
  private static String decodeString(char[] chars)
  {
    // Each character is XORed with one of five keys chosen by its position modulo 5, so index 7
    // uses the case 2 key. Applying the same XOR again restores the input.
    for (int i = 0; i < chars.length; i++)
    {
      int key;
      switch (i % 5)
      {
        case 0: key = 67; break;
        case 1: key = 96; break;
        case 2: key = 125; break;
        case 3: key = 7; break;
        default: key = 32; break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

public Type getType() { return TYPE; }
/**
 * Registers this class with the Baja type system; getType returns it.
 */
public static final Type TYPE = Sys.loadType(BSpyderIIFileWriter.class);

}
