package com.honeywell.lonSpyder.networkInterface.manager;

import com.honeywell.honeywellXL10NextGen.points.BEnumUtil;
import com.honeywell.honeywellXL10NextGen.points.BInputPoint;
import com.honeywell.honeywellXL10NextGen.points.BOutputPoint;
import com.honeywell.honeywellXL10NextGen.points.BXL10NextGenPointType;
import com.honeywell.honeywellXL10NextGen.util.BUtilityClass;
import com.honeywell.lonSpyder.networkInterface.BXL10NextGenNci;
import com.honeywell.lonSpyder.networkInterface.BXL10NextGenNvi;
import com.honeywell.lonSpyder.networkInterface.BXL10NextGenNvo;
import javax.baja.lonworks.londata.BLonBoolean;
import javax.baja.lonworks.londata.BLonEnum;
import javax.baja.lonworks.londata.BLonInteger;
import javax.baja.lonworks.util.SnvtUtil;
import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.BObject;
import javax.baja.sys.Type;
import javax.baja.util.Array;

/**
 * Static factory for NVI, NCI and NVO objects, each built field by field from parallel arrays.
 */
public class BNVManager
  extends BObject
{
  public static final Type TYPE;
  static Class cachedClassA;
  static Class snvtTypeClass;
  static Class auxiliaryClass;
  static Class secondaryClass;
  private static final String[] strings;
  
  public Type getType()
  {
    return TYPE;
  }
  
  /**
   * Delegates to the full overload with an fdUpdateRate of 0.
   */
  public static BXL10NextGenNvi createNviObject(String[] fieldNames, String[] fieldKinds, String[] networkDataTypes, String[] internalDataTypes, BOrd[] fieldOrds, boolean failDetect, int snvtType, String snvtName, Array results, BEnumUtil[] enumUtils)
  {
    return createNviObject(fieldNames, fieldKinds, networkDataTypes, internalDataTypes, fieldOrds, failDetect, snvtType, snvtName, results, enumUtils, 0);
  }
  
  /**
   * Builds an NVI from parallel per-field arrays indexed together: fieldNames, fieldKinds,
   * networkDataTypes and internalDataTypes. fieldOrds and enumUtils may be null. results must be
   * non-null, and every path adds exactly one code to it: 0 with the built object, or the error
   * code with null. Codes are 1 for network facets, 2 for internal facets, 3 to 5 from validateNV
   * and 99 for any exception.
   */
  public static BXL10NextGenNvi createNviObject(String[] fieldNames, String[] fieldKinds, String[] networkDataTypes, String[] internalDataTypes, BOrd[] fieldOrds, boolean failDetect, int snvtType, String snvtName, Array results, BEnumUtil[] enumUtils, int fdUpdateRate)
  {
    boolean continueFlag = BLonNIManager.continueFlag;
    int errorCode = 0;
    BXL10NextGenNvi nvi;
    try
    {
      nvi = new BXL10NextGenNvi(true);
      // The element class for the Arrays is looked up once and kept in a static field, and later
      // calls reuse it. The field is written without locking, so concurrent first calls may each
      // load it.
      Class arrayClass = snvtTypeClass;
      if (arrayClass == null) {
        snvtTypeClass = arrayClass = loadClassByName(strings[1], false);
      }
      // This one-element Array serves as an out-parameter for the facet helpers. Whatever they
      // leave in slot 0 is what validateNV sees after the loop: 8 for width and 0 for size if
      // nothing changes them.
      Array networkWidth = new Array(arrayClass);
      networkWidth.add(BInteger.make(8));
      arrayClass = snvtTypeClass;
      if (arrayClass == null) {
        snvtTypeClass = arrayClass = loadClassByName(strings[1], false);
      }
      Array nvSize = new Array(arrayClass);
      nvSize.add(BInteger.make(0));
      // Nothing updates internalWidth, so validateNV always receives 8 here and its internal-width
      // check never fails for these objects.
      int internalWidth = 8;
      arrayClass = snvtTypeClass;
      if (arrayClass == null) {
        snvtTypeClass = arrayClass = loadClassByName(strings[1], false);
      }
      Array internalSize = new Array(arrayClass);
      internalSize.add(BInteger.make(0));
      int index = 0;
      // with continueFlag set, the first pass runs before the bounds check
      for (boolean firstPass = continueFlag; firstPass || index < fieldNames.length; firstPass = false, index++)
      {
        // fields bound to an ord are linked instead of getting a new point
        if ((fieldOrds != null) && (fieldOrds[index] != null))
        {
          // An existing slot with this name is overwritten with set, because add needs a name not
          // yet in use.
          if (nvi.get(fieldNames[index]) != null)
          {
            nvi.set(fieldNames[index], fieldOrds[index]);
            if (continueFlag) {
              nvi.add(fieldNames[index], fieldOrds[index], 65536);
            }
          }
          else
          {
            nvi.add(fieldNames[index], fieldOrds[index], 65536);
          }
          // These facets are never stored on a point. Building them lets an unusable type on a
          // bound field still set error 1.
          BFacets networkFacets;
          if (snvtType != 0) {
            // Only a multi-field SNVT passes the field name. A single-field one passes null.
            if (fieldNames.length == 1) {
              networkFacets = createStructuredNVFacets(BXL10NextGenPointType.xl10_nvi, fieldKinds[index], networkDataTypes[index], null, snvtType, null);
            } else {
              networkFacets = createStructuredNVFacets(BXL10NextGenPointType.xl10_nvi, fieldKinds[index], networkDataTypes[index], fieldNames[index], snvtType, null);
            }
          } else {
            networkFacets = createNetworkDataTypeFacets(BXL10NextGenPointType.xl10_nvi, fieldKinds[index], networkDataTypes[index], null, null, networkWidth, nvSize);
          }
          if (networkFacets == null)
          {
            BUtilityClass.LOG.trace(strings[167]);
            errorCode = 1;
            // With continueFlag set, an error code is kept but processing goes on. A later error
            // overwrites it, so only the last code reaches results.
            if (!continueFlag) {
              break;
            }
          }
          // Without continueFlag, a bound field ends here and gets no point of its own.
          if (!continueFlag) {
            continue;
          }
        }
        BInputPoint point = createInputPoint();
        point.setPointType(BXL10NextGenPointType.xl10_nvi);
        BFacets networkFacets;
        if (snvtType != 0) {
          if (fieldNames.length == 1) {
            networkFacets = createStructuredNVFacets(BXL10NextGenPointType.xl10_nvi, fieldKinds[index], networkDataTypes[index], null, snvtType, null);
          } else {
            networkFacets = createStructuredNVFacets(BXL10NextGenPointType.xl10_nvi, fieldKinds[index], networkDataTypes[index], fieldNames[index], snvtType, null);
          }
        } else {
          networkFacets = createNetworkDataTypeFacets(BXL10NextGenPointType.xl10_nvi, fieldKinds[index], networkDataTypes[index], null, null, networkWidth, nvSize);
        }
        if (networkFacets == null)
        {
          BUtilityClass.LOG.trace(strings[167]);
          errorCode = 1;
          if (!continueFlag) {
            break;
          }
        }
        point.setNetworkFacets(strings[33], networkFacets);
        BEnumUtil enumUtil = null;
        if (enumUtils != null) {
          enumUtil = enumUtils[index];
        }
        BFacets internalFacets = createInternalDataTypeFacets(BXL10NextGenPointType.xl10_nvi, fieldKinds[index], internalDataTypes[index], null, null, internalWidth, internalSize, enumUtil);
        if (internalFacets == null)
        {
          errorCode = 2;
          BUtilityClass.getErrorString(errorCode);
          if (!continueFlag) {
            break;
          }
        }
        point.setInternalFacets(internalFacets);
        // The point's slot name is escaped, while the ord branch above looks up and adds the raw
        // field name.
        nvi.add(SlotPath.escape(fieldNames[index]), point, 65536);
      }
      // This check runs even after a loop error, and a nonzero result replaces the loop's code, so
      // a width, size or name failure outranks an earlier facet failure. networkDataTypes[0] is
      // read unconditionally, so an empty field list throws and is reported as 99.
      int validation = validateNV(((BInteger)networkWidth.get(0)).getInt(), internalWidth, ((BInteger)nvSize.get(0)).getInt(), fieldNames.length, networkDataTypes[0]);
      if (validation != 0) {
        errorCode = validation;
      }
      if (errorCode > 0)
      {
        BUtilityClass.getErrorString(errorCode);
        results.add(BInteger.make(errorCode));
        return null;
      }
      // Settings are applied only after every check has passed. An object that fails is dropped
      // without being returned.
      nvi.setNsnvtType(BLonInteger.make(snvtType));
      nvi.setSnvtName(snvtName);
      nvi.setBFailDetect(BLonBoolean.make(failDetect));
      nvi.setFdUpdateRate(fdUpdateRate);
    }
    catch (Exception e)
    {
      errorCode = 99;
      BUtilityClass.getErrorString(errorCode);
      results.add(BInteger.make(errorCode));
      return null;
    }
    results.add(BInteger.make(errorCode));
    return nvi;
  }
  
  /**
   * Returns the code of the first failing check, otherwise 0. A width from 1 to 7 gives 3, while
   * 0, negatives and 8 or more pass. A size over 31 gives 4, and 31 passes. A single-field NV
   * whose network data type isValidName rejects gives 5.
   */
  public static int validateNV(int networkWidth, int internalWidth, int nvSize, int fieldCount, String networkDataType)
  {
    int result = 0;
    if ((networkWidth > 0) && (networkWidth < 8))
    {
      result = 3;
      return result;
    }
    if ((internalWidth > 0) && (internalWidth < 8))
    {
      result = 3;
      return result;
    }
    if (nvSize > 31)
    {
      result = 4;
      return result;
    }
    // Only single-field NVs are checked by name, so a rejected type is accepted as one member of a
    // multi-field NV.
    if ((fieldCount == 1) && (!isValidName(networkDataType))) {
      result = 5;
    }
    return result;
  }
  
  /**
   * Same contract as createNciObject's NVI counterpart, except fieldValues is also indexed per
   * field and must be non-null.
   */
  public static BXL10NextGenNci createNciObject(String[] fieldNames, String[] fieldKinds, String[] networkDataTypes, String[] internalDataTypes, BOrd[] fieldOrds, String[] fieldValues, int snvtType, String snvtName, Array results, BEnumUtil[] enumUtils)
  {
    boolean continueFlag = BLonNIManager.continueFlag;
    int errorCode = 0;
    BXL10NextGenNci nci;
    try
    {
      nci = new BXL10NextGenNci(true);
      Class arrayClass = snvtTypeClass;
      if (arrayClass == null) {
        snvtTypeClass = arrayClass = loadClassByName(strings[1], false);
      }
      Array networkWidth = new Array(arrayClass);
      networkWidth.add(BInteger.make(8));
      arrayClass = snvtTypeClass;
      if (arrayClass == null) {
        snvtTypeClass = arrayClass = loadClassByName(strings[1], false);
      }
      Array nvSize = new Array(arrayClass);
      nvSize.add(BInteger.make(0));
      int internalWidth = 8;
      arrayClass = snvtTypeClass;
      if (arrayClass == null) {
        snvtTypeClass = arrayClass = loadClassByName(strings[1], false);
      }
      Array internalSize = new Array(arrayClass);
      internalSize.add(BInteger.make(0));
      int index = 0;
      // with continueFlag set, the first pass runs before the bounds check
      for (boolean firstPass = continueFlag; firstPass || index < fieldNames.length; firstPass = false, index++)
      {
        // fields bound to an ord are linked instead of getting a new point
        if ((fieldOrds != null) && (fieldOrds[index] != null))
        {
          if (nci.get(fieldNames[index]) != null)
          {
            nci.set(fieldNames[index], fieldOrds[index]);
            if (continueFlag) {
              nci.add(fieldNames[index], fieldOrds[index], 65536);
            }
          }
          else
          {
            nci.add(fieldNames[index], fieldOrds[index], 65536);
          }
          BFacets networkFacets;
          if (snvtType != 0) {
            if (fieldNames.length == 1) {
              networkFacets = createStructuredNVFacets(BXL10NextGenPointType.xl10_nci, fieldKinds[index], networkDataTypes[index], null, snvtType, null);
            } else {
              networkFacets = createStructuredNVFacets(BXL10NextGenPointType.xl10_nci, fieldKinds[index], networkDataTypes[index], fieldNames[index], snvtType, null);
            }
          } else {
            networkFacets = createNetworkDataTypeFacets(BXL10NextGenPointType.xl10_nci, fieldKinds[index], networkDataTypes[index], null, fieldValues[index], networkWidth, nvSize);
          }
          if (networkFacets == null)
          {
            errorCode = 1;
            BUtilityClass.getErrorString(errorCode);
            if (!continueFlag) {
              break;
            }
          }
          if (!continueFlag) {
            continue;
          }
        }
        BInputPoint point = createInputPoint();
        point.setPointType(BXL10NextGenPointType.xl10_nci);
        BFacets networkFacets;
        if (snvtType != 0) {
          if (fieldNames.length == 1) {
            networkFacets = createStructuredNVFacets(BXL10NextGenPointType.xl10_nci, fieldKinds[index], networkDataTypes[index], null, snvtType, null);
          } else {
            networkFacets = createStructuredNVFacets(BXL10NextGenPointType.xl10_nci, fieldKinds[index], networkDataTypes[index], fieldNames[index], snvtType, null);
          }
        } else {
          networkFacets = createNetworkDataTypeFacets(BXL10NextGenPointType.xl10_nci, fieldKinds[index], networkDataTypes[index], null, fieldValues[index], networkWidth, nvSize);
        }
        if (networkFacets == null)
        {
          errorCode = 1;
          BUtilityClass.getErrorString(errorCode);
          if (!continueFlag) {
            break;
          }
        }
        point.setNetworkFacets(strings[33], networkFacets);
        BEnumUtil enumUtil = null;
        if (enumUtils != null) {
          enumUtil = enumUtils[index];
        }
        // An enum field's text value is turned into its ordinal before the internal facets are
        // built. If that lookup throws, the raw text is kept and only a trace is logged.
        String internalValue = fieldValues[index];
        if (enumUtil != null) {
          try
          {
            internalValue = enumUtil.getOrdinal(internalDataTypes[index], fieldValues[index]) + "";
          }
          catch (Exception e)
          {
            BUtilityClass.LOG.trace(strings[160] + internalValue + strings[159] + e.getMessage());
          }
        }
        BFacets internalFacets = createInternalDataTypeFacets(BXL10NextGenPointType.xl10_nci, fieldKinds[index], internalDataTypes[index], null, internalValue, internalWidth, internalSize, enumUtil);
        if (internalFacets == null)
        {
          errorCode = 2;
          BUtilityClass.getErrorString(errorCode);
          if (!continueFlag) {
            break;
          }
        }
        point.setInternalFacets(internalFacets);
        nci.add(SlotPath.escape(fieldNames[index]), point, 65536);
      }
      int validation = validateNV(((BInteger)networkWidth.get(0)).getInt(), internalWidth, ((BInteger)nvSize.get(0)).getInt(), fieldNames.length, networkDataTypes[0]);
      if (validation != 0) {
        errorCode = validation;
      }
      if (errorCode > 0)
      {
        BUtilityClass.getErrorString(errorCode);
        results.add(BInteger.make(errorCode));
        return null;
      }
      nci.setNsnvtType(BLonInteger.make(snvtType));
      nci.setSnvtName(snvtName);
    }
    catch (Exception e)
    {
      errorCode = 99;
      BUtilityClass.getErrorString(errorCode);
      results.add(BInteger.make(errorCode));
      return null;
    }
    results.add(BInteger.make(errorCode));
    return nci;
  }
  
  private static final BInputPoint createInputPoint()
  {
    return new BInputPoint(true);
  }
  
  private static final BOutputPoint createOutputPoint()
  {
    return new BOutputPoint(true);
  }
  
  /**
   * Compares case-insensitively against six entries of the string table, and any match returns
   * false. A null name throws NullPointerException.
   */
  private static final boolean isValidName(String name)
  {
    if ((name.equalsIgnoreCase(strings[15])) || (name.equalsIgnoreCase(strings[20])) || (name.equalsIgnoreCase(strings[22])) || (name.equalsIgnoreCase(strings[21])) || (name.equalsIgnoreCase(strings[19])) || (name.equalsIgnoreCase(strings[29]))) {
      return false;
    }
    return true;
  }
  
  /**
   * Delegates to the full overload with a sendHeartBeat of 0.
   */
  public static BXL10NextGenNvo createNvoObject(String[] fieldNames, String[] fieldKinds, String[] networkDataTypes, String[] internalDataTypes, BOrd[] fieldOrds, String[] fieldValues, boolean outputRefresh, boolean gpRefresh, BLonEnum messageService, int snvtType, String snvtName, Array results, BEnumUtil[] enumUtils)
  {
    return createNvoObject(fieldNames, fieldKinds, networkDataTypes, internalDataTypes, fieldOrds, fieldValues, outputRefresh, gpRefresh, messageService, snvtType, snvtName, results, enumUtils, 0);
  }
  
  /**
   * Same contract as the NVI factory, with fieldValues indexed per field. The size is checked
   * twice, before and after the SNVT byte length is applied.
   */
  public static BXL10NextGenNvo createNvoObject(String[] fieldNames, String[] fieldKinds, String[] networkDataTypes, String[] internalDataTypes, BOrd[] fieldOrds, String[] fieldValues, boolean outputRefresh, boolean gpRefresh, BLonEnum messageService, int snvtType, String snvtName, Array results, BEnumUtil[] enumUtils, int sendHeartBeat)
  {
    boolean continueFlag = BLonNIManager.continueFlag;
    int errorCode = 0;
    // Unlike the NVI and NCI factories, these Arrays are built before the try. An exception here
    // therefore goes to the caller instead of being reported as 99.
    Class arrayClass = snvtTypeClass;
    if (arrayClass == null) {
      snvtTypeClass = arrayClass = loadClassByName(strings[1], false);
    }
    Array networkWidth = new Array(arrayClass);
    networkWidth.add(BInteger.make(8));
    arrayClass = snvtTypeClass;
    if (arrayClass == null) {
      snvtTypeClass = arrayClass = loadClassByName(strings[1], false);
    }
    Array nvSize = new Array(arrayClass);
    nvSize.add(BInteger.make(0));
    int internalWidth = 8;
    arrayClass = snvtTypeClass;
    if (arrayClass == null) {
      snvtTypeClass = arrayClass = loadClassByName(strings[1], false);
    }
    Array internalSize = new Array(arrayClass);
    internalSize.add(BInteger.make(0));
    BXL10NextGenNvo nvo;
    try
    {
      nvo = new BXL10NextGenNvo(true);
      int index = 0;
      // with continueFlag set, the first pass runs before the bounds check
      for (boolean firstPass = continueFlag; firstPass || index < fieldNames.length; firstPass = false, index++)
      {
        // fields bound to an ord are linked instead of getting a new point
        if ((fieldOrds != null) && (fieldOrds[index] != null))
        {
          if (nvo.get(fieldNames[index]) != null)
          {
            nvo.set(fieldNames[index], fieldOrds[index]);
            if (continueFlag) {
              nvo.add(fieldNames[index], fieldOrds[index], 65536);
            }
          }
          else
          {
            nvo.add(fieldNames[index], fieldOrds[index], 65536);
          }
          BFacets networkFacets;
          if (snvtType != 0) {
            if (fieldNames.length == 1) {
              networkFacets = createStructuredNVFacets(BXL10NextGenPointType.xl10_nvo, fieldKinds[index], networkDataTypes[index], null, snvtType, fieldValues[index]);
            } else {
              networkFacets = createStructuredNVFacets(BXL10NextGenPointType.xl10_nvo, fieldKinds[index], networkDataTypes[index], fieldNames[index], snvtType, fieldValues[index]);
            }
          } else {
            // An NVO passes its field value one argument earlier than an NCI does. It is also the
            // only kind that passes the value to the structured facets.
            networkFacets = createNetworkDataTypeFacets(BXL10NextGenPointType.xl10_nvo, fieldKinds[index], networkDataTypes[index], fieldValues[index], null, networkWidth, nvSize);
          }
          if (networkFacets == null)
          {
            errorCode = 1;
            BUtilityClass.getErrorString(errorCode);
            if (!continueFlag) {
              break;
            }
          }
          if (!continueFlag) {
            continue;
          }
        }
        BOutputPoint point = createOutputPoint();
        point.setPointType(BXL10NextGenPointType.xl10_nvo);
        BFacets networkFacets;
        if (snvtType != 0) {
          if (fieldNames.length == 1) {
            networkFacets = createStructuredNVFacets(BXL10NextGenPointType.xl10_nvo, fieldKinds[index], networkDataTypes[index], null, snvtType, fieldValues[index]);
          } else {
            networkFacets = createStructuredNVFacets(BXL10NextGenPointType.xl10_nvo, fieldKinds[index], networkDataTypes[index], fieldNames[index], snvtType, fieldValues[index]);
          }
        } else {
          networkFacets = createNetworkDataTypeFacets(BXL10NextGenPointType.xl10_nvo, fieldKinds[index], networkDataTypes[index], fieldValues[index], null, networkWidth, nvSize);
        }
        if (networkFacets == null)
        {
          errorCode = 1;
          BUtilityClass.getErrorString(errorCode);
          if (!continueFlag) {
            break;
          }
        }
        point.setNetworkFacets(strings[33], networkFacets);
        BEnumUtil enumUtil = null;
        if (enumUtils != null) {
          enumUtil = enumUtils[index];
        }
        BFacets internalFacets = createInternalDataTypeFacets(BXL10NextGenPointType.xl10_nvo, fieldKinds[index], internalDataTypes[index], fieldValues[index], null, internalWidth, internalSize, enumUtil);
        if (internalFacets == null)
        {
          errorCode = 2;
          BUtilityClass.getErrorString(errorCode);
          if (!continueFlag) {
            break;
          }
        }
        point.setInternalFacets(internalFacets);
        nvo.add(SlotPath.escape(fieldNames[index]), point, 65536);
      }
      int validation = validateNV(((BInteger)networkWidth.get(0)).getInt(), internalWidth, ((BInteger)nvSize.get(0)).getInt(), fieldNames.length, networkDataTypes[0]);
      if (validation != 0) {
        errorCode = validation;
      }
      if (errorCode > 0)
      {
        BUtilityClass.getErrorString(errorCode);
        results.add(BInteger.make(errorCode));
        return null;
      }
      // take the size from the SNVT definition when no field gave one
      if ((((BInteger)nvSize.get(0)).getInt() == 0) && (snvtType > 0)) {
        nvSize.set(0, BInteger.make(SnvtUtil.getLonData(snvtType).getByteLength()));
      }
      // The second check catches a SNVT whose byte length is over 31. The first check could not
      // see that while the size was still 0.
      validation = validateNV(((BInteger)networkWidth.get(0)).getInt(), internalWidth, ((BInteger)nvSize.get(0)).getInt(), fieldNames.length, networkDataTypes[0]);
      if (validation != 0) {
        errorCode = validation;
      }
      if (errorCode > 0)
      {
        BUtilityClass.getErrorString(errorCode);
        results.add(BInteger.make(errorCode));
        return null;
      }
      nvo.setNsnvtType(BLonInteger.make(snvtType));
      nvo.setSnvtName(snvtName);
      // Only the NVO stores the size, which at this point may be the SNVT byte length rather than
      // a value gathered from the fields.
      nvo.setNNvSize(((BInteger)nvSize.get(0)).getInt());
      nvo.setBGPRefresh(BLonBoolean.make(gpRefresh));
      nvo.setGpuSendHeartBeat(sendHeartBeat);
      nvo.setBOutputRefresh(BLonBoolean.make(outputRefresh));
      nvo.setEMessageService(messageService);
    }
    catch (Exception e)
    {
      errorCode = 99;
      BUtilityClass.getErrorString(errorCode);
      results.add(BInteger.make(errorCode));
      return null;
    }
    results.add(BInteger.make(errorCode));
    return nvo;
  }
}
