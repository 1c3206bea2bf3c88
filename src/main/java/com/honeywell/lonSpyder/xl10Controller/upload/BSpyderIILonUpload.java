/*
 * Reads a Spyder II controller's configuration back over LonWorks and fills in upload state.
 * setUploadObject links the upload component, its parent device, the device's application logic
 * child and that logic's network interface folder, and it must run before the methods that use
 * those references. readFile first reads the PVID send and group tables from the device's config
 * file into the BSpyderIIUpload stores, then calls the base read. formNetworkObjConfiguration
 * caches the NV name list that getNVName indexes. The facet methods rework unit facets when the
 * device's unit type category differs from the network variable's unit category. The static
 * jumpFlag is shared by all instances; it flips after each successful config read while
 * BLonSpyder.guidMatchCount is nonzero, and it changes which unit correctNetworkFacets picks.
 */
package com.honeywell.lonSpyder.xl10Controller.upload;

import com.honeywell.honeywellXL10NextGen.logicContainers.BApplicationLogic;
import com.honeywell.honeywellXL10NextGen.util.BUtilityClass;
import com.honeywell.honeywellXL10NextGen.xl10Controller.controllerInfo.FileVariable;
import com.honeywell.honeywellXL10NextGen.xl10Controller.controllerInfo.ModelInfo;
import com.honeywell.honeywellXL10NextGen.xl10Controller.datatypes.BUnitTypeEnum;
import com.honeywell.honeywellXL10NextGen.xl10Controller.datatypes.NvPerFieldConfigurationDescriptor;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.ISpyderUpload;
import com.honeywell.honeywellXL10NextGen.xl10Controller.upload.BIUpload;
import com.honeywell.honeywellXL10NextGen.xl10Controller.upload.BSpyderIIUpload;
import com.honeywell.lonSpyder.networkInterface.manager.BNVManager;
import com.honeywell.lonSpyder.xl10Controller.device.BLonSpyder;

import javax.baja.lonworks.LonException;
import javax.baja.lonworks.util.LonFile;
import javax.baja.lonworks.util.SnvtUtil;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.units.BUnit;

/**
 * Class for Spyder II model-specific functionality
 */
public class BSpyderIILonUpload
    extends BLonUpload
    {

        ///////////////////////////////////////////////////////////
        // Baja varibles
        ///////////////////////////////////////////////////////////
        public static final Type TYPE;
              /**
               * Filled by formNetworkObjConfiguration and read by position through getNVName, so
               * it is null until that method has run.
               */
              protected String[] nvNames;

        /**
         * Holds the class behind TYPE; the static block loads it once, while it is still null.
         */
        static Class typeClass;
        /**
         * Shared by all instances. readPVIDSendAndGroupTable toggles it at the end, and when it is
         * set, correctNetworkFacets takes the unit from spyderUnits rather than from the SNVT's
         * own unit facet.
         */
        static boolean jumpFlag;

        /**
         * Built at class load by passing each literal through decodeChars and then decodeString;
         * the rest of the code reads entries only by index, as slot names, facet keys, log text
         * and an exception key.
         */
        private static final String[] lookupStrings = {
                decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
                decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
                decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
                decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
                decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
                decodeString(decodeChars(""))};

        static {
            Class typeClass2=typeClass;
            if (typeClass2 == null) {
                // Passing false makes loadClass return the component type of the loaded class
                // rather than the class itself.
                Class cls=loadClass(decodeString(decodeChars("")), false);
                typeClass = cls;
                typeClass2 = cls;
            }
            TYPE = Sys.loadType(typeClass2);
        }

       /*
        * Returns the Type of this object
        * @return   Type
        */
       public Type getType() { return TYPE; }

        ///////////////////////////////////////////////////////////
        // Construction / Initialization
        ///////////////////////////////////////////////////////////

        /**
         * Collects the NV names of the application logic before the network
         * object configuration is formed.
         *
         * @return the result of the base implementation
         */
        public int formNetworkObjConfiguration()
        {
            // Assigned before the base call, so any getNVName call made during the base
            // configuration step sees the current list.
            nvNames = shortStack.getListOfNVNames(snvtTypeBytes, objTempApplicationLogicComponent,
                objTempApplicationLogicComponent.getSpyder().getCompiledFwModel());
            return super.formNetworkObjConfiguration();
        }

        /**
         * Sets the reference to the BIUpload object that this BSpyderIILonUpload belongs to
         */
        public void setUploadObject(BIUpload xu)
        {
            objUpload = (BComponent)xu;
            // The device is the upload component's parent, and the application logic is fetched
            // from the device by slot name, so these assignments depend on the ones above them.
            objDevice = (ISpyderUpload)((BComponent)xu).getParent();
            objTempApplicationLogicComponent = (BApplicationLogic)((BComponent)objDevice).get(lookupStrings[8]);
            niFolder = objTempApplicationLogicComponent.getNIFolder(BNVManager.LON_NI_FOLDER_STR);
        }

        /**
         * Sets up internal references within this object
         */
        public boolean initializeReferences()
        {
            boolean retValue = super.initializeReferences();

            // (char) -1 wraps to 0xFFFF, the largest char value; it is set after the base call, so
            // it replaces whatever the base assigned.
            defaultPvid = (char) -1;
            return retValue;
        }

        protected String getNVName(int index)
        {
            return nvNames[index];
        }

        protected BFacets getUnitFacetsForPerField(NvPerFieldConfigurationDescriptor perFieldDesc, BFacets networkObjectFacet)
        {
            int format = (int) perFieldDesc.getIDataType();
            int dataType=0;
            String senDelta = perFieldDesc.getSENDelta().toString();
            int unitTypeVal = perFieldDesc.getUnitType().getInt();
            // Unit type codes 0x7F and 0x3F are both folded to 255, the same mapping that
            // correctNetworkFacets applies.
            if((0x7F == unitTypeVal) || (0x3F == unitTypeVal))
            {
              unitTypeVal = 255;
            }

            BUtilityClass.LOG.trace(lookupStrings[9]);
            BUtilityClass.LOG.trace(lookupStrings[10] + unitTypeVal);

            // dataType is always 0 and the fourth argument is null here; only the format, the SEN
            // delta text and the mapped unit type vary.
            return GetUnitFacetsFromInternalDataTypeIndex(format, dataType,
                                                      senDelta, null,unitTypeVal);
        }

        protected BFacets correctNetworkFacets(NvPerFieldConfigurationDescriptor perFieldDesc,
                 BFacets mergedFacet, int nvIndex)
        {
            // For an nvIndex of -1 the facets pass through unchanged.
            if(-1 == nvIndex) return mergedFacet;
            int unitTypeVal = perFieldDesc.getUnitType().getInt();
            if((0x7F == unitTypeVal) || (0x3F == unitTypeVal))
            {
              unitTypeVal = 255;
            }
            // The unit name comes from the BUnit facet when it is present and otherwise from a
            // string facet under another key; with neither, the facets are returned unchanged.
            BUnit snvtUnit = (BUnit)mergedFacet.get(lookupStrings[6]);
            String unitsName;
            if(snvtUnit == null)
               unitsName = mergedFacet.gets(lookupStrings[4], null); 
            else
               unitsName = snvtUnit.getUnitName(); 
            if(unitsName == null) return mergedFacet;
              String networkDefinedUnitsCategory =
                                  spyderUnits.getCategoryByUnitName(unitsName).getDisName();
              BUnitTypeEnum unitTypeEnum = BUnitTypeEnum.make(unitTypeVal);
              String simulatorUnitCategory = unitTypeEnum.getTag();
              // Correction runs only when the network unit's category name differs from the tag of
              // the device's unit type enum; equal categories keep the merged facets as they are.
              if(networkDefinedUnitsCategory.compareTo(simulatorUnitCategory) !=0)
            {
                  // Only the min display value has a default (1.0). The other five facets are read
                  // with get and toString, so each must be present and the four numeric ones must
                  // parse as floats.
                  float minDisplay = mergedFacet.getf(lookupStrings[3], 1.0f);
                  String unitName =  mergedFacet.get(lookupStrings[2]).toString();
                  float scale = Float.parseFloat(mergedFacet.get(lookupStrings[1]).toString());
                  float offset = Float.parseFloat(mergedFacet.get(lookupStrings[7]).toString());
                  float precision = Float.parseFloat(mergedFacet.get(lookupStrings[5]).toString()) ;
                  float resolution = Float.parseFloat(mergedFacet.get(lookupStrings[0]).toString());
                  // Asks spyderUnits for a unit name in the device's category given the current
                  // display name, scale, offset, precision and resolution, then looks up the SNVT
                  // index for that name.
                  String matchingUnitsName = spyderUnits.getMatchingUnitsName(
                                         simulatorUnitCategory, unitName, minDisplay, scale, offset,
                                         precision, resolution);
                  int mappedSnvtIndex = spyderUnits.getSnvtIndex(simulatorUnitCategory, matchingUnitsName);
                  // A positive SNVT index takes the unit facet from the first slot of that SNVT's
                  // Lon data. Otherwise, or when jumpFlag is set, the unit is fetched from
                  // spyderUnits by the matching name.
                  if(mappedSnvtIndex > 0)
                  {
                  snvtUnit = (BUnit)SnvtUtil.getLonData(mappedSnvtIndex).getSlotsArray()[0].getFacets().get(lookupStrings[6]);
                        if(jumpFlag) snvtUnit = spyderUnits.getUnit(matchingUnitsName);
                  }
                  else snvtUnit = spyderUnits.getUnit(matchingUnitsName);
                        // Both the BUnit facet and the unit-name facet are laid over the merged
                        // facets, so the two keys name the same unit afterwards.
                        mergedFacet = BFacets.make(BFacets.make(mergedFacet, BFacets.make(lookupStrings[6], snvtUnit)),BFacets.make(lookupStrings[4], matchingUnitsName));
            }
         return mergedFacet;
        }

        ///////////////////////////////////////////////////////////
        // LonFile read operations
        ///////////////////////////////////////////////////////////

        /**
         * Reads the whole proxy file of the device.
         *
         * @param index not used
         * @return the contents of the proxy file, or null if reading failed
         *
         */
        public byte[] readProxyFile(int index)
        {
            // Stays null if any LonException is thrown while opening, reading or closing; the
            // exception is only printed.
            byte [] bytes = null;
            try
            {
                LonFile configFile = LonFile.createFile((BLonSpyder)objDevice);
                configFile.open(((BLonSpyder)objDevice).getProxyFileNumber(), true, true);
                bytes = configFile.read();
                configFile.close();
            }
            catch(LonException le)
            {
                le.printStackTrace();
            }
            return bytes;
        }

        public int readFile()
        {
            // The PVID tables are read before the base file read. A LonException there becomes a
            // LocalizableRuntimeException, so the base read does not run.
            readPVIDSendAndGroupTable();
            return super.readFile();
        }

        protected void readPVIDSendAndGroupTable()
        {
                 // Captured on entry so that the toggle at the end is computed from this value.
                 boolean previousJumpFlag = jumpFlag;
               BSpyderIIUpload spyderIIUpload = (BSpyderIIUpload)objUpload;
            try
            {
                LonFile configFile = LonFile.createFile((BLonSpyder)objDevice);
                configFile.open(((BLonSpyder)objDevice).getConfigFileNumber(), true, true);

                BUtilityClass.LOG.trace(lookupStrings[15]);
                ModelInfo modelInfo = spyderIIUpload.getModelInfo();
                FileVariable sendVar = modelInfo.getFileVariables(lookupStrings[14]);
                short sendCapacity = sendVar.getCapacity();
                short sendSize = sendVar.getSize();
                int sendOffset = sendVar.getOffset();
                // Reads capacity × size bytes plus 4 from the variable's offset; for example, a
                // capacity of 10 entries of 6 bytes reads 64 bytes.
                byte[] bytes  = configFile.read(sendOffset, sendCapacity * sendSize + 4);
                byteConverter.fromByteArrayInBigEndianFormat(bytes, spyderIIUpload.pvidSendConfigStore);
                spyderIIUpload.truncateAndUpdateBinary(bytes, 27, true);
                // The entry count is the decoded store length divided by the entry size, so a
                // length of 60 with 6-byte entries gives 10; integer division drops any remainder.
                spyderIIUpload.numSendTableEntries = (int)spyderIIUpload.pvidSendConfigStore.getLength() / sendSize;

                BUtilityClass.LOG.trace(lookupStrings[12]);
                FileVariable groupVar = modelInfo.getFileVariables(lookupStrings[11]);
                short groupCapacity = groupVar.getCapacity();
                short groupSize = groupVar.getSize();
                int groupOffset = groupVar.getOffset();

                // This read reuses the file handle opened for the send table, which is closed only
                // after both tables are read.
                bytes  = configFile.read(groupOffset, groupCapacity * groupSize + 4);
                byteConverter.fromByteArrayInBigEndianFormat(bytes, spyderIIUpload.pvidGroupConfigStore);
                spyderIIUpload.truncateAndUpdateBinary(bytes, 26, true);
                configFile.close();
                spyderIIUpload.numGroupTableEntries = (int)spyderIIUpload.pvidGroupConfigStore.getLength() / groupSize;
            }
            catch (LonException le)
            {
                BUtilityClass.LOG.trace(le.getMessage(), le);
                // Any LonException from open, read or close becomes an unchecked
                // LocalizableRuntimeException that carries the original message.
                throw new LocalizableRuntimeException(lookupStrings[13], le.getMessage());
            }

                    // Reached only if both reads succeeded; it sets jumpFlag to the opposite of
                    // its value on entry whenever guidMatchCount is nonzero.
                    if(0 != BLonSpyder.guidMatchCount) jumpFlag = !previousJumpFlag;
        }

        /**
         * readDlsAndScheduleFile
         * Reads the DLS and Scheduling stores using the base implementation.
         */

        public int readDlsAndScheduleFile()
        {
           return super.readDlsAndScheduleFile();
        }
  /**
   * Loads the named class and, when flag is false, returns its component type, which is null
   * unless the name denotes an array class. A missing class becomes a NoClassDefFoundError
   * carrying the exception message.
   */
  static Class loadClass(String s, boolean flag) {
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
        // Strings of two or more characters return untouched; only a single character reaches the
        // XOR with 0x63 below.
        if(length >= 2)
            return chars;
    } while(length == 0);
    chars[0] ^= 0x63;
    return chars;
}

// Second step: XOR every character with a five-value repeating key
private static String decodeString(char[] chars)
{
    int index = 0;
    do
    {
        int key;
        // The key cycles by position: indexes 0, 5 and 10 use 77, indexes 1 and 6 use 48, index 2
        // uses 2, index 3 uses 43 and index 4 uses 99.
        switch(index % 5)
        {
            case 0:
                key = 77;
                break;
            case 1:
                key = 48;
                break;
            case 2:
                key = 2;
                break;
            case 3:
                key = 43;
                break;
            default:
                key = 99;
                break;
        }
        chars[index] = (char)(chars[index] ^ key);
        index++;
    } while(index < chars.length);

    // Interning makes equal decoded constants share one String instance.
    return new String(chars).intern();
}

}
