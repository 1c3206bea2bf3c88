/*
 * Adapts the Spyder II Lon upload for the CC1 model by overriding store readers. Analog mode
 * stores are skipped. The heartbeat, alarm disable, device name, application GUID and floating
 * motor stores are each read from an already open LonFile at the location given by the model's
 * file variable. Every reader takes capacity × size + 4 bytes at the variable's offset and hands
 * them to truncateAndUpdateBinary with its own store code. Only the floating motor reader also
 * decodes the bytes into a store, so it needs the upload to be a BUploadCC1. lookupStrings2 and
 * TYPE are built at class load with this class's own decode keys.
 */
package com.honeywell.lonSpyder.xl10Controller.upload;

import com.honeywell.honeywellXL10NextGen.util.BUtilityClass;
import com.honeywell.honeywellXL10NextGen.xl10Controller.controllerInfo.FileVariable;
import com.honeywell.honeywellXL10NextGen.xl10Controller.controllerInfo.ModelInfo;
import com.honeywell.honeywellXL10NextGen.xl10Controller.upload.BPiranhaUpload;
import com.honeywell.honeywellXL10NextGen.xl10Controller.upload.BUploadCC1;

import javax.baja.lonworks.LonException;
import javax.baja.lonworks.util.LonFile;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BSpyderLonUploadCC1
    extends BSpyderIILonUpload
{

    public static final Type TYPE;

    /*
     * Returns the Type of this object
     * @return   Type
     */
    public Type getType() { return TYPE; }

    ///////////////////////////////////////////////////////////
    // Methods
    ///////////////////////////////////////////////////////////


    /**
     * Analog mode stores are not read for this model.
     *
     */

    protected void readAnalogModeStores(BPiranhaUpload objPiranhaUpload, ModelInfo objModelInfo, LonFile objLonFile)
              throws LonException { }

    /**
     * Reads capacity × size + 4 bytes from the variable's offset; for example, capacity 1 and size
     * 2 give 6 bytes. They are handed on with code 7 without being decoded into a store.
     */
    protected void readHeartBeatStore(BPiranhaUpload objPiranhaUpload, ModelInfo objModelInfo, LonFile objLonFile)
              throws LonException
    {
        BUtilityClass.LOG.trace(lookupStrings2[5]);

        FileVariable fileVar = objModelInfo.getFileVariables(lookupStrings2[4]);

        short capacity = fileVar.getCapacity();
        short size = fileVar.getSize();
        int offset = fileVar.getOffset();
        byte[] bytes  = objLonFile.read(offset, capacity * size + 4);

        objPiranhaUpload.truncateAndUpdateBinary(bytes, 7, true);

    }

    /**
     * Uses the same read pattern as the heartbeat store, handing the bytes on with code 9.
     */
    protected void readAlarmDisableStore(BPiranhaUpload objPiranhaUpload, ModelInfo objModelInfo, LonFile objLonFile)
              throws LonException
    {


        BUtilityClass.LOG.trace(lookupStrings2[1]);

        FileVariable fileVar = objModelInfo.getFileVariables(lookupStrings2[0]);

        short capacity = fileVar.getCapacity();
        short size = fileVar.getSize();
        int offset = fileVar.getOffset();
        byte[] bytes  = objLonFile.read(offset, capacity * size + 4);

        objPiranhaUpload.truncateAndUpdateBinary(bytes, 9, true);

    }

    /**
     * Uses the same read pattern, handing the bytes on with code 8.
     */
    protected void readDevicenameStore(BPiranhaUpload objPiranhaUpload, ModelInfo objModelInfo, LonFile objLonFile)
         throws LonException
    {
        BUtilityClass.LOG.trace(lookupStrings2[3]);

        FileVariable fileVar = objModelInfo.getFileVariables(lookupStrings2[2]);

        short capacity = fileVar.getCapacity();
        short size = fileVar.getSize();
        int offset = fileVar.getOffset();

        byte[] bytes  = objLonFile.read(offset, capacity * size + 4);
        objPiranhaUpload.truncateAndUpdateBinary(bytes, 8, true);
    }

    /**
     * Uses the same read pattern, handing the bytes on with code 32.
     */
    protected void readAppGuidStore(BPiranhaUpload objPiranhaUpload, ModelInfo objModelInfo, LonFile objLonFile)
         throws LonException
    {
        BUtilityClass.LOG.trace(lookupStrings2[8]);

        FileVariable fileVar = objModelInfo.getFileVariables(lookupStrings2[9]);

        short capacity = fileVar.getCapacity();
        short size = fileVar.getSize();
        int offset = fileVar.getOffset();

        byte[] bytes  = objLonFile.read(offset, capacity * size + 4);
        objPiranhaUpload.truncateAndUpdateBinary(bytes, 32, true);
    }

    /**
     * This reader takes the LonFile before the ModelInfo, unlike the others in this class.
     */
    protected void readFloatingMotorStore(BPiranhaUpload objPiranhaUpload, LonFile objLonFile, ModelInfo objModelInfo)
                throws LonException
    {
                BUtilityClass.LOG.trace(lookupStrings2[6]);
                // The cast throws ClassCastException unless the upload is a BUploadCC1.
                BUploadCC1 objPiranhaUploadCC1 = (BUploadCC1)objPiranhaUpload;
                FileVariable objFileVariables = objModelInfo.getFileVariables(lookupStrings2[7]);
                short capacity = objFileVariables.getCapacity();
                short size = objFileVariables.getSize();
                int offset = objFileVariables.getOffset();
                byte[] byteData = objLonFile.read(offset, capacity * size + 4);
                // Unlike the other readers, the bytes are first decoded big-endian into the CC1
                // floating motor store and then handed on with code 19.
                byteConverter.fromByteArrayInBigEndianFormat(byteData, objPiranhaUploadCC1.objFloatingMotorStoresCC1);
                objPiranhaUploadCC1.truncateAndUpdateBinary(byteData, 19, true);
    }
static Class typeClassCC1;
/**
 * Kept apart from the parent's lookupStrings, which is private, and decoded with this class's own
 * decodeChars and decodeString.
 */
private static final String[] lookupStrings2 = {
        decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
        decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
        decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
        decodeString(decodeChars(""))};
static {

    Class cls=typeClassCC1;
            if (cls == null) {
                // Passing false makes loadClass3 return the component type of the loaded class.
                cls= loadClass3(decodeString(decodeChars("")), false);
                typeClassCC1 = cls;
            }
            TYPE = Sys.loadType(cls);
     }
                 /**
                  * Same loader as in the parent: the component type when flag is false, and a
                  * NoClassDefFoundError with the exception message when the class is missing.
                  */
                 static Class loadClass3(String s, boolean flag) {
        Class cls;
        try {
        cls = Class.forName(s);
        if (!flag)
            cls = cls.getComponentType();

        return cls;
        }
        catch (ClassNotFoundException _ex) {
        s = _ex.getMessage();
        }
        throw new NoClassDefFoundError(s);
}

// First step of decoding an encoded string constant: one-character strings get an extra XOR
private static char[] decodeChars(String s)
{
    char[] chars = s.toCharArray();
    int length;
    do
    {
        length = chars.length;
        if(length >= 2)
            return chars;
    } while(length == 0);
    // Uses 0x3b, not the parent's 0x63, because this class has its own private decoder.
    chars[0] ^= 0x3b;
    return chars;
}

// Second step: XOR every character with a five-value repeating key
private static String decodeString(char[] chars)
{
    int index = 0;
    do
    {
        int key;
        // The keys cycle 12, 89, 2, 103, 59 by position; for example, index 7 uses 2, since 7 % 5
        // is 2.
        switch(index % 5)
        {
            case 0:
                key = 12;
                break;
            case 1:
                key = 89;
                break;
            case 2:
                key = 2;
                break;
            case 3:
                key = 103;
                break;
            default:
                key = 59;
                break;
        }
        chars[index] = (char)(chars[index] ^ key);
        index++;
    } while(index < chars.length);

    return new String(chars).intern();
}

}
