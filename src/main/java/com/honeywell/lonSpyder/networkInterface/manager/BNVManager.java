/*
 * Builds LON network variable components (NVI, NCI, NVO) for XL10 I/O points and converts points
 * between constant, NVI, NCI and NVO forms. The create*Object methods turn parallel per-field
 * arrays into one component, computing network and internal facets for each field, checking the
 * layout with validateNV and appending a status code to a caller's Array. Conversion handlers
 * collect field details from every NV a point links to, build replacements, account memory through
 * editNv, then swap them into the NI folder and repoint handles. Shared state is the static
 * spyderUnits table, lazily cached Array element classes and BLonNIManager.continueFlag, which
 * alters loop bounds and early exits.
 */
package com.honeywell.lonSpyder.networkInterface.manager;

import com.honeywell.honeywellXL10NextGen.networkInterface.units.SpyderUnits;
import javax.baja.sys.BObject;
import javax.baja.sys.Type;
import com.honeywell.lonSpyder.networkInterface.nifolder.BLonNIFolder;
import javax.baja.sys.Sys;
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
import javax.baja.util.Array;
import com.honeywell.honeywellXL10NextGen.functionalBlocks.ui.FunctionalBlockUIUtil;
import com.honeywell.honeywellXL10NextGen.io.manager.BIOManager;
import com.honeywell.honeywellXL10NextGen.networkInterface.units.Units;
import com.honeywell.honeywellXL10NextGen.points.BIOPointInterface;
import javax.baja.lonworks.enums.BLonElementType;
import javax.baja.lonworks.londata.BLonData;
import javax.baja.lonworks.londata.LonFacetsUtil;
import javax.baja.sys.BComponent;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFloat;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.ui.BWidget;
import javax.baja.units.BUnit;
import com.honeywell.honeywellXL10NextGen.library.BILibItem;
import com.honeywell.honeywellXL10NextGen.networkInterface.units.Category;
import com.honeywell.lonSpyder.networkInterface.INetworkVariable;
import com.honeywell.lonSpyder.xl10Controller.device.BLonSpyder;
import com.honeywell.honeywellXL10NextGen.logicContainers.BIApplication;
import com.honeywell.honeywellXL10NextGen.logicContainers.BIMacro;
import com.honeywell.honeywellXL10NextGen.util.BUniqueNameGenerator;
import com.honeywell.honeywellXL10NextGen.xl10Controller.resourceManager.BIResourceManager;
import com.honeywell.lonSpyder.xl10Controller.resourceManager.BResourceManager;
import com.honeywell.lonSpyder.networkInterface.SnvtDetails;
import com.honeywell.honeywellXL10NextGen.networkInterface.INetworkObject;
import com.honeywell.honeywellXL10NextGen.points.BPointManager;
import com.honeywell.honeywellXL10NextGen.xl10Controller.validation.IValidator;
import javax.baja.status.BStatusNumeric;
import javax.baja.space.BComponentSpace;
import java.util.HashMap;
import javax.baja.sys.Context;
import javax.baja.ui.list.BList;
import com.honeywell.honeywellXL10NextGen.deviceModes.simulation.util.BHoneywellUtil;
import com.honeywell.honeywellXL10NextGen.units.BUnitSystem;
import javax.baja.lonworks.enums.BLonServiceType;
import java.util.Arrays;
import javax.baja.lonworks.BLonComponent;
import javax.baja.lonworks.londata.BLonPrimitive;

/**
 * Static factory for NVI, NCI and NVO objects, each built field by field from parallel arrays.
 * The class contains methods to create a NVI/NVO object with details of the input/output slot of an ioPoint
 * BNVManager is a component which manages the Network variable point and
 * corresponding network variables like NVI/NCI/NVO folders.
 * Static helpers that move a point between constant, network variable and network configuration
 * forms, reporting status codes to the caller through an Array.
 * This class is use to manage the polymorphic configuration of the point
 * on different scenario of facets etc.
 * Static helpers that move data between I/O points and LON network variable components. All
 * members are static and no instance state is kept.
 * Static checks on a point's linked network variables, plus field byte-offset layout and SNVT
 * grouping. Every loop reads BLonNIManager.continueFlag, which decides whether a matching branch
 * ends the checks or lets the later ones run.
 * Class for manipulate NVs values.
 */
public class BNVManager 
     extends BObject 
  {
///////////////////////////////////////////////////////////////////////////////////
// Class Variables
///////////////////////////////////////////////////////////////////////////////////

	/* -------------------------------------------
	 * Static Members of BNVManager Class
	 * ------------------------------------------- 
	 */
   public static final Type TYPE;
   /**
    * Type name of BLonNIFolder, set in the static block. A point links to each of its NVs through
    * a dynamic BOrd slot whose name starts with this string. getCorrespondingNVs and the
    * handle-repointing code select slots by this prefix, and isPointInvalid and
    * updateHiddenObjectHandle receive it as the folder key.
    */
   public static final String LON_NI_FOLDER_STR;
   /**
    * Name of a marker slot. removeNV and deleteNvField add a BStatusNumeric under this name to a
    * point just before that point is removed from its parent. The value is computed in the static
    * block from the string table.
    */
   public static final String REMOVE_FROM_WIRESHEET_FROM_LON;
	/* -------------------------------------------
	 * Class Members and Other Instance Members
	 * ------------------------------------------- 
	 */
   /**
    * Static instance of SpyderUnits
    * This must be set before createNetworkDataTypeFacets is called; while it is null every call
    * returns null.
    * Must be assigned before handleConstantToNVConversion runs, because that method reads unit
    * categories and SNVT names from it.
    * Must be assigned before conversion. Lookups on a null value throw inside the methods below and
    * end in their catch paths.
    * Must be assigned before any method here runs, since every unit and SNVT lookup dereferences
    * it.
    * Public and static: one instance is shared by every BNVManager, and any caller may replace it.
    */
   // common SpyderUnits class reference for multiple units based operations
   public static SpyderUnits spyderUnits;
   // cached Class objects for class-literal lookups
   // Cached class object of this manager, resolved once for the type lookup.
   static Class cachedClass;
   // Lazily loaded Class caches
   // lazily loaded element classes for the Array instances
   /**
    * Filled lazily on first use and shared by all calls.
    * Class caches filled on first use. Concurrent first calls only repeat the lookup and store
    * the same Class.
    */
   static Class integerClass;
   /**
    * Element class for the Arrays whose trim() result is cast to String[]. It is loaded on first
    * need with loadClassByName and the name at lookupStrings[11], then reused by every method.
    */
   static Class stringClass;
   /**
    * Element class for the Arrays whose trim() result is cast to BOrd[], such as the ords passed
    * to the create*Object methods.
    */
   static Class ordClass;
   /**
    * Element class for the Arrays whose trim() result is cast to BEnumUtil[], one entry per field.
    */
   static Class enumUtilClass;
   static Class otherCachedClass;
   static Class auxiliaryClass;
   static Class secondaryClass;
   /**
    * Element class of the Array that getCorrespondingNVs returns; filled on the first call of that
    * method.
    */
   static Class networkVariableClass;
   static Class cachedElementClass;
   static Class cachedTypeClass;
   
   public static boolean nvEnabled;
   
   /**
    * validateNV compares against the same literal 31: an NV whose byte size exceeds it is rejected
    * with code 4, and a size of exactly 31 is still accepted.
    */
   public static final int MAX_NV_SIZE = 31;
   
   
   // String table, filled in the static initializer
   private static final String[] lookupStrings;
   


	static {
		REMOVE_FROM_WIRESHEET_FROM_LON = decryptToString(toCipherChars(""));
		// Decoded string table shared by the rest of the class.
		lookupStrings = new String[168];

		// Methods below read the entries only by index, and several indexes play fixed roles
		// across methods: index 33 is the key passed to get/setNetworkFacets everywhere, and index
		// 2 the slot that holds a point's BEnumUtil. Reordering entries would change behavior in
		// every method at once.
		lookupStrings[0] = decryptToString(toCipherChars(""));
		lookupStrings[1] = decryptToString(toCipherChars(""));
		lookupStrings[2] = decryptToString(toCipherChars(""));
		lookupStrings[3] = decryptToString(toCipherChars(""));
		lookupStrings[4] = decryptToString(toCipherChars(""));
		lookupStrings[5] = decryptToString(toCipherChars(""));
		lookupStrings[6] = decryptToString(toCipherChars(""));
		lookupStrings[7] = decryptToString(toCipherChars(""));
		lookupStrings[8] = decryptToString(toCipherChars(""));
		lookupStrings[9] = decryptToString(toCipherChars(""));
		lookupStrings[10] = decryptToString(toCipherChars(""));
		lookupStrings[11] = decryptToString(toCipherChars(""));
		lookupStrings[12] = decryptToString(toCipherChars(""));
		lookupStrings[13] = decryptToString(toCipherChars(""));
		lookupStrings[14] = decryptToString(toCipherChars(""));
		lookupStrings[15] = decryptToString(toCipherChars(""));
		lookupStrings[16] = decryptToString(toCipherChars(""));
		lookupStrings[17] = decryptToString(toCipherChars(""));
		lookupStrings[18] = decryptToString(toCipherChars(""));
		lookupStrings[19] = decryptToString(toCipherChars(""));
		lookupStrings[20] = decryptToString(toCipherChars(""));
		lookupStrings[21] = decryptToString(toCipherChars(""));
		lookupStrings[22] = decryptToString(toCipherChars(""));
		lookupStrings[23] = decryptToString(toCipherChars(""));
		lookupStrings[24] = decryptToString(toCipherChars(""));
		lookupStrings[25] = decryptToString(toCipherChars(""));
		lookupStrings[26] = decryptToString(toCipherChars(""));
		lookupStrings[27] = decryptToString(toCipherChars(""));
		lookupStrings[28] = decryptToString(toCipherChars(""));
		lookupStrings[29] = decryptToString(toCipherChars(""));
		lookupStrings[30] = decryptToString(toCipherChars(""));
		lookupStrings[31] = decryptToString(toCipherChars(""));
		lookupStrings[32] = decryptToString(toCipherChars(""));
		lookupStrings[33] = decryptToString(toCipherChars(""));
		lookupStrings[34] = decryptToString(toCipherChars(""));
		lookupStrings[35] = decryptToString(toCipherChars(""));
		lookupStrings[36] = decryptToString(toCipherChars(""));
		lookupStrings[37] = decryptToString(toCipherChars(""));
		lookupStrings[38] = decryptToString(toCipherChars(""));
		lookupStrings[39] = decryptToString(toCipherChars(""));
		lookupStrings[40] = decryptToString(toCipherChars(""));
		lookupStrings[41] = decryptToString(toCipherChars(""));
		lookupStrings[42] = decryptToString(toCipherChars(""));
		lookupStrings[43] = decryptToString(toCipherChars(""));
		lookupStrings[44] = decryptToString(toCipherChars(""));
		lookupStrings[45] = decryptToString(toCipherChars(""));
		lookupStrings[46] = decryptToString(toCipherChars(""));
		lookupStrings[47] = decryptToString(toCipherChars(""));
		lookupStrings[48] = decryptToString(toCipherChars(""));
		lookupStrings[49] = decryptToString(toCipherChars(""));
		lookupStrings[50] = decryptToString(toCipherChars(""));
		lookupStrings[51] = decryptToString(toCipherChars(""));
		lookupStrings[52] = decryptToString(toCipherChars(""));
		lookupStrings[53] = decryptToString(toCipherChars(""));
		lookupStrings[54] = decryptToString(toCipherChars(""));
		lookupStrings[55] = decryptToString(toCipherChars(""));
		lookupStrings[56] = decryptToString(toCipherChars(""));
		lookupStrings[57] = decryptToString(toCipherChars(""));
		lookupStrings[58] = decryptToString(toCipherChars(""));
		lookupStrings[59] = decryptToString(toCipherChars(""));
		lookupStrings[60] = decryptToString(toCipherChars(""));
		lookupStrings[61] = decryptToString(toCipherChars(""));
		lookupStrings[62] = decryptToString(toCipherChars(""));
		lookupStrings[63] = decryptToString(toCipherChars(""));
		lookupStrings[64] = decryptToString(toCipherChars(""));
		lookupStrings[65] = decryptToString(toCipherChars(""));
		lookupStrings[66] = decryptToString(toCipherChars(""));
		lookupStrings[67] = decryptToString(toCipherChars(""));
		lookupStrings[68] = decryptToString(toCipherChars(""));
		lookupStrings[69] = decryptToString(toCipherChars(""));
		lookupStrings[70] = decryptToString(toCipherChars(""));
		lookupStrings[71] = decryptToString(toCipherChars(""));
		lookupStrings[72] = decryptToString(toCipherChars(""));
		lookupStrings[73] = decryptToString(toCipherChars(""));
		lookupStrings[74] = decryptToString(toCipherChars(""));
		lookupStrings[75] = decryptToString(toCipherChars(""));
		lookupStrings[76] = decryptToString(toCipherChars(""));
		lookupStrings[77] = decryptToString(toCipherChars(""));
		lookupStrings[78] = decryptToString(toCipherChars(""));
		lookupStrings[79] = decryptToString(toCipherChars(""));
		lookupStrings[80] = decryptToString(toCipherChars(""));
		lookupStrings[81] = decryptToString(toCipherChars(""));
		lookupStrings[82] = decryptToString(toCipherChars(""));
		lookupStrings[83] = decryptToString(toCipherChars(""));
		lookupStrings[84] = decryptToString(toCipherChars(""));
		lookupStrings[85] = decryptToString(toCipherChars(""));
		lookupStrings[86] = decryptToString(toCipherChars(""));
		lookupStrings[87] = decryptToString(toCipherChars(""));
		lookupStrings[88] = decryptToString(toCipherChars(""));
		lookupStrings[89] = decryptToString(toCipherChars(""));
		lookupStrings[90] = decryptToString(toCipherChars(""));
		lookupStrings[91] = decryptToString(toCipherChars(""));
		lookupStrings[92] = decryptToString(toCipherChars(""));
		lookupStrings[93] = decryptToString(toCipherChars(""));
		lookupStrings[94] = decryptToString(toCipherChars(""));
		lookupStrings[95] = decryptToString(toCipherChars(""));
		lookupStrings[96] = decryptToString(toCipherChars(""));
		lookupStrings[97] = decryptToString(toCipherChars(""));
		lookupStrings[98] = decryptToString(toCipherChars(""));
		lookupStrings[99] = decryptToString(toCipherChars(""));
		lookupStrings[100] = decryptToString(toCipherChars(""));
		lookupStrings[101] = decryptToString(toCipherChars(""));
		lookupStrings[102] = decryptToString(toCipherChars(""));
		lookupStrings[103] = decryptToString(toCipherChars(""));
		lookupStrings[104] = decryptToString(toCipherChars(""));
		lookupStrings[105] = decryptToString(toCipherChars(""));
		lookupStrings[106] = decryptToString(toCipherChars(""));
		lookupStrings[107] = decryptToString(toCipherChars(""));
		lookupStrings[108] = decryptToString(toCipherChars(""));
		lookupStrings[109] = decryptToString(toCipherChars(""));
		lookupStrings[110] = decryptToString(toCipherChars(""));
		lookupStrings[111] = decryptToString(toCipherChars(""));
		lookupStrings[112] = decryptToString(toCipherChars(""));
		lookupStrings[113] = decryptToString(toCipherChars(""));
		lookupStrings[114] = decryptToString(toCipherChars(""));
		lookupStrings[115] = decryptToString(toCipherChars(""));
		lookupStrings[116] = decryptToString(toCipherChars(""));
		lookupStrings[117] = decryptToString(toCipherChars(""));
		lookupStrings[118] = decryptToString(toCipherChars(""));
		lookupStrings[119] = decryptToString(toCipherChars(""));
		lookupStrings[120] = decryptToString(toCipherChars(""));
		lookupStrings[121] = decryptToString(toCipherChars(""));
		lookupStrings[122] = decryptToString(toCipherChars(""));
		lookupStrings[123] = decryptToString(toCipherChars(""));
		lookupStrings[124] = decryptToString(toCipherChars(""));
		lookupStrings[125] = decryptToString(toCipherChars(""));
		lookupStrings[126] = decryptToString(toCipherChars(""));
		lookupStrings[127] = decryptToString(toCipherChars(""));
		lookupStrings[128] = decryptToString(toCipherChars(""));
		lookupStrings[129] = decryptToString(toCipherChars(""));
		lookupStrings[130] = decryptToString(toCipherChars(""));
		lookupStrings[131] = decryptToString(toCipherChars(""));
		lookupStrings[132] = decryptToString(toCipherChars(""));
		lookupStrings[133] = decryptToString(toCipherChars(""));
		lookupStrings[134] = decryptToString(toCipherChars(""));
		lookupStrings[135] = decryptToString(toCipherChars(""));
		lookupStrings[136] = decryptToString(toCipherChars(""));
		lookupStrings[137] = decryptToString(toCipherChars(""));
		lookupStrings[138] = decryptToString(toCipherChars(""));
		lookupStrings[139] = decryptToString(toCipherChars(""));
		lookupStrings[140] = decryptToString(toCipherChars(""));
		lookupStrings[141] = decryptToString(toCipherChars(""));
		lookupStrings[142] = decryptToString(toCipherChars(""));
		lookupStrings[143] = decryptToString(toCipherChars(""));
		lookupStrings[144] = decryptToString(toCipherChars(""));
		lookupStrings[145] = decryptToString(toCipherChars(""));
		lookupStrings[146] = decryptToString(toCipherChars(""));
		lookupStrings[147] = decryptToString(toCipherChars(""));
		lookupStrings[148] = decryptToString(toCipherChars(""));
		lookupStrings[149] = decryptToString(toCipherChars(""));
		lookupStrings[150] = decryptToString(toCipherChars(""));
		lookupStrings[151] = decryptToString(toCipherChars(""));
		lookupStrings[152] = decryptToString(toCipherChars(""));
		lookupStrings[153] = decryptToString(toCipherChars(""));
		lookupStrings[154] = decryptToString(toCipherChars(""));
		lookupStrings[155] = decryptToString(toCipherChars(""));
		lookupStrings[156] = decryptToString(toCipherChars(""));
		lookupStrings[157] = decryptToString(toCipherChars(""));
		lookupStrings[158] = decryptToString(toCipherChars(""));
		lookupStrings[159] = decryptToString(toCipherChars(""));
		lookupStrings[160] = decryptToString(toCipherChars(""));
		lookupStrings[161] = decryptToString(toCipherChars(""));
		lookupStrings[162] = decryptToString(toCipherChars(""));
		lookupStrings[163] = decryptToString(toCipherChars(""));
		lookupStrings[164] = decryptToString(toCipherChars(""));
		lookupStrings[165] = decryptToString(toCipherChars(""));
		lookupStrings[166] = decryptToString(toCipherChars(""));
		lookupStrings[167] = decryptToString(toCipherChars(""));
		// TYPE is loaded from the class named by a table entry. loadClassByName is called with
		// keepClass false, so it returns the component type of that named array class, and the
		// result is kept in cachedClass for reuse.
		TYPE = Sys.loadType((cachedClass == null) ? (cachedClass = loadClassByName(decryptToString(toCipherChars(""))
					, false)) : cachedClass);
		LON_NI_FOLDER_STR = BLonNIFolder.TYPE.getTypeName();
		// Assigned during class initialization, so the unit lookups in every method see an
		// instance unless some caller replaces the public field afterwards.
		spyderUnits = SpyderUnits.getInstance();

	}
	

  
  public Type getType()
  {
    return TYPE;
  }
  
  public static BXL10NextGenNvi createNviObject(String[] fieldNames, String[] fieldKinds, String[] networkDataTypes, String[] internalDataTypes, BOrd[] fieldOrds, boolean failDetect, int snvtType, String snvtName, Array results, BEnumUtil[] enumUtils)
  {
    // Delegates with fdUpdateRate 0, which the full overload stores through setFdUpdateRate on
    // success.
    return createNviObject(fieldNames, fieldKinds, networkDataTypes, internalDataTypes, fieldOrds, failDetect, snvtType, snvtName, results, enumUtils, 0);
  }
  
  /**
   * Builds an NVI with one field per entry of fieldNames; fieldKinds, networkDataTypes,
   * internalDataTypes, fieldOrds and enumUtils are read at the same index, so each must be at
   * least as long as fieldNames. Network facets are unit-based when snvtType is 0 and SNVT-based
   * otherwise. On success the NVI is returned and 0 appended to results; on failure null is
   * returned with the code appended: 1 network facets, 2 internal facets, 3 to 5 from validateNV,
   * 99 for an exception.
   */
  public static BXL10NextGenNvi createNviObject(String[] fieldNames, String[] fieldKinds, String[] networkDataTypes, String[] internalDataTypes, BOrd[] fieldOrds, boolean failDetect, int snvtType, String snvtName, Array results, BEnumUtil[] enumUtils, int fdUpdateRate)
  {
    // Read once at entry, so a change of the shared flag during this call does not alter the loop
    // below.
    boolean continueFlag = BLonNIManager.continueFlag;
    int errorCode = 0;
    BXL10NextGenNvi nvi;
    try
    {
      nvi = new BXL10NextGenNvi(true);
      Class arrayClass = integerClass;
      if (arrayClass == null) {
        integerClass = arrayClass = loadClassByName(lookupStrings[1], false);
      }
      // networkWidth holds the bits still free in the current byte, starting at 8, and nvSize the
      // running byte offset, starting at 0. They are one-element Arrays so
      // createNetworkDataTypeFacets can write the updated values back and the next field is placed
      // after the previous one.
      Array networkWidth = new Array(arrayClass);
      networkWidth.add(BInteger.make(8));
      arrayClass = integerClass;
      if (arrayClass == null) {
        integerClass = arrayClass = loadClassByName(lookupStrings[1], false);
      }
      Array nvSize = new Array(arrayClass);
      nvSize.add(BInteger.make(0));
      // A plain int passed by value, so it stays 8 for every field and for the final validateNV
      // call; only the internalSize Array is written back by createInternalDataTypeFacets.
      int internalWidth = 8;
      arrayClass = integerClass;
      if (arrayClass == null) {
        integerClass = arrayClass = loadClassByName(lookupStrings[1], false);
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
          // An ord field refers to a point that already exists instead of embedding a new one. If
          // the NVI already has a slot of that name, the slot is overwritten with the ord;
          // otherwise the ord is added as a new dynamic slot.
          if (nvi.get(fieldNames[index]) != null)
          {
            nvi.set(fieldNames[index], fieldOrds[index]);
            // With continueFlag set, an add under the same name follows the set as well.
            if (continueFlag) {
              nvi.add(fieldNames[index], fieldOrds[index], 65536);
            }
          }
          else
          {
            nvi.add(fieldNames[index], fieldOrds[index], 65536);
          }
          // Facets are still computed for an ord field, only to detect a unit or layout that
          // cannot be encoded. The result is not stored on the referenced point, but the offset
          // and bit counters advance, so fields after it are placed behind it.
          BFacets networkFacets;
          if (snvtType != 0) {
            // A single-field SNVT passes null as display name, which makes
            // createStructuredNVFacets use the first SNVT slot; with several fields the field name
            // selects the SNVT slot whose display name matches it.
            if (fieldNames.length == 1) {
              networkFacets = createStructuredNVFacets(BXL10NextGenPointType.xl10_nvi, fieldKinds[index], networkDataTypes[index], null, snvtType, null);
            } else {
              networkFacets = createStructuredNVFacets(BXL10NextGenPointType.xl10_nvi, fieldKinds[index], networkDataTypes[index], fieldNames[index], snvtType, null);
            }
          } else {
            networkFacets = createNetworkDataTypeFacets(BXL10NextGenPointType.xl10_nvi, fieldKinds[index], networkDataTypes[index], null, null, networkWidth, nvSize);
          }
          // A null result marks code 1; without continueFlag the loop stops here, so the fields
          // after this one are never processed.
          if (networkFacets == null)
          {
            BUtilityClass.LOG.trace(lookupStrings[167]);
            errorCode = 1;
            if (!continueFlag) {
              break;
            }
          }
          // Without continueFlag an ord field ends here and gets no embedded point. With the flag
          // set, execution falls through and an embedded point is built for the same field as
          // well.
          if (!continueFlag) {
            continue;
          }
        }
        // A field without an ord gets a fresh input point typed as NVI; it carries both facet sets
        // and is added to the NVI as a dynamic slot under its escaped field name.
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
          BUtilityClass.LOG.trace(lookupStrings[167]);
          errorCode = 1;
          if (!continueFlag) {
            break;
          }
        }
        // Stored under the key at lookupStrings[33], the key every method in this class uses with
        // get/setNetworkFacets.
        point.setNetworkFacets(lookupStrings[33], networkFacets);
        BEnumUtil enumUtil = null;
        if (enumUtils != null) {
          enumUtil = enumUtils[index];
        }
        // Internal facets describe the value inside the controller: internalDataTypes[index] is
        // the internal unit name, and a non-null enumUtil makes them enum facets built from its
        // range instead of unit facets.
        BFacets internalFacets = createInternalDataTypeFacets(BXL10NextGenPointType.xl10_nvi, fieldKinds[index], internalDataTypes[index], null, null, internalWidth, internalSize, enumUtil);
        // Code 2 replaces any earlier code for this field.
        if (internalFacets == null)
        {
          errorCode = 2;
          BUtilityClass.getErrorString(errorCode);
          if (!continueFlag) {
            break;
          }
        }
        point.setInternalFacets(internalFacets);
        nvi.add(SlotPath.escape(fieldNames[index]), point, 65536);
      }
      // Validation runs once after all fields, on the final bit count and byte offset. Only
      // networkDataTypes[0] is checked by name, and only when there is exactly one field. An
      // exception here, as from an empty networkDataTypes, is reported by the catch as 99.
      int validation = validateNV(((BInteger)networkWidth.get(0)).getInt(), internalWidth, ((BInteger)nvSize.get(0)).getInt(), fieldNames.length, networkDataTypes[0]);
      // A validation code overrides codes 1 and 2 because it is assigned last.
      if (validation != 0) {
        errorCode = validation;
      }
      if (errorCode > 0)
      {
        BUtilityClass.getErrorString(errorCode);
        results.add(BInteger.make(errorCode));
        return null;
      }
      // The SNVT type, SNVT name, fail-detect setting and update rate are stored only after
      // validation has passed.
      nvi.setNsnvtType(BLonInteger.make(snvtType));
      nvi.setSnvtName(snvtName);
      nvi.setBFailDetect(BLonBoolean.make(failDetect));
      nvi.setFdUpdateRate(fdUpdateRate);
    }
    catch (Exception e)
    {
      // Any exception, including one from a parallel array shorter than fieldNames, ends in code
      // 99 and no partly built NVI is returned.
      errorCode = 99;
      BUtilityClass.getErrorString(errorCode);
      results.add(BInteger.make(errorCode));
      return null;
    }
    // results gains one element per call; callers that need only the latest code clear the Array
    // before adding their own.
    results.add(BInteger.make(errorCode));
    return nvi;
  }
  
  /**
   * Checks run in a fixed order and the first failure wins. Example: networkWidth 5 returns 3 even
   * if nvSize is 40. A width of 0 passes, since only 1 to 7 is rejected; nvSize 31 passes and 32
   * returns 4.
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
    // Only a single-field NV is checked by unit name: isValidName rejects the six unit names that
    // getRequiredNVParams assigns to bit widths 2 through 7, so such a unit on its own yields code
    // 5.
    if ((fieldCount == 1) && (!isValidName(networkDataType))) {
      result = 5;
    }
    return result;
  }
  
  /**
   * Same field-by-field build as createNviObject, for an NCI. fieldValues supplies each field's
   * configured value; it is turned into an enum ordinal when a BEnumUtil is given and ends up as
   * the default-value facet of the internal facets. Fail detect and update rate are not set on an
   * NCI. Codes are 1, 2, 3 to 5 and 99 as for the NVI, with 0 appended on success.
   */
  public static BXL10NextGenNci createNciObject(String[] fieldNames, String[] fieldKinds, String[] networkDataTypes, String[] internalDataTypes, BOrd[] fieldOrds, String[] fieldValues, int snvtType, String snvtName, Array results, BEnumUtil[] enumUtils)
  {
    boolean continueFlag = BLonNIManager.continueFlag;
    int errorCode = 0;
    BXL10NextGenNci nci;
    try
    {
      nci = new BXL10NextGenNci(true);
      Class arrayClass = integerClass;
      if (arrayClass == null) {
        integerClass = arrayClass = loadClassByName(lookupStrings[1], false);
      }
      Array networkWidth = new Array(arrayClass);
      networkWidth.add(BInteger.make(8));
      arrayClass = integerClass;
      if (arrayClass == null) {
        integerClass = arrayClass = loadClassByName(lookupStrings[1], false);
      }
      Array nvSize = new Array(arrayClass);
      nvSize.add(BInteger.make(0));
      int internalWidth = 8;
      arrayClass = integerClass;
      if (arrayClass == null) {
        integerClass = arrayClass = loadClassByName(lookupStrings[1], false);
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
        point.setNetworkFacets(lookupStrings[33], networkFacets);
        BEnumUtil enumUtil = null;
        if (enumUtils != null) {
          enumUtil = enumUtils[index];
        }
        // Starts as the text value. With a BEnumUtil, getOrdinal maps it through the enum of
        // internalDataTypes[index]; a value whose tag has ordinal 3 becomes the string "3". If the
        // lookup throws, the raw text is logged and kept.
        String internalValue = fieldValues[index];
        if (enumUtil != null) {
          try
          {
            internalValue = enumUtil.getOrdinal(internalDataTypes[index], fieldValues[index]) + "";
          }
          catch (Exception e)
          {
            BUtilityClass.LOG.trace(lookupStrings[160] + internalValue + lookupStrings[159] + e.getMessage());
          }
        }
        // For the NCI type, createInternalDataTypeFacets records internalValue as the
        // default-value facet, using "0" when it is null.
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
   * Returns false when name matches, ignoring case, one of the six unit names that
   * getRequiredNVParams maps to bit widths 2 to 7. Any other name, including the width-1 unit, is
   * valid. A null name throws.
   */
  private static final boolean isValidName(String name)
  {
    if ((name.equalsIgnoreCase(lookupStrings[15])) || (name.equalsIgnoreCase(lookupStrings[20])) || (name.equalsIgnoreCase(lookupStrings[22])) || (name.equalsIgnoreCase(lookupStrings[21])) || (name.equalsIgnoreCase(lookupStrings[19])) || (name.equalsIgnoreCase(lookupStrings[29]))) {
      return false;
    }
    return true;
  }
  
  /**
   * Delegates with sendHeartBeat 0, which the full overload stores through setGpuSendHeartBeat.
   */
  public static BXL10NextGenNvo createNvoObject(String[] fieldNames, String[] fieldKinds, String[] networkDataTypes, String[] internalDataTypes, BOrd[] fieldOrds, String[] fieldValues, boolean outputRefresh, boolean gpRefresh, BLonEnum messageService, int snvtType, String snvtName, Array results, BEnumUtil[] enumUtils)
  {
    return createNvoObject(fieldNames, fieldKinds, networkDataTypes, internalDataTypes, fieldOrds, fieldValues, outputRefresh, gpRefresh, messageService, snvtType, snvtName, results, enumUtils, 0);
  }
  
  /**
   * Builds an NVO field by field like createNviObject, with output points. fieldValues reaches
   * both facet builders as the NVO-only facet under lookupStrings[116]. After the fields, a
   * SNVT-typed NVO whose fields left the byte size at 0 takes the SNVT's byte length and is
   * validated again. On success the size, refresh flags, heartbeat and message service are stored
   * and 0 is appended.
   */
  public static BXL10NextGenNvo createNvoObject(String[] fieldNames, String[] fieldKinds, String[] networkDataTypes, String[] internalDataTypes, BOrd[] fieldOrds, String[] fieldValues, boolean outputRefresh, boolean gpRefresh, BLonEnum messageService, int snvtType, String snvtName, Array results, BEnumUtil[] enumUtils, int sendHeartBeat)
  {
    boolean continueFlag = BLonNIManager.continueFlag;
    int errorCode = 0;
    Class arrayClass = integerClass;
    if (arrayClass == null) {
      integerClass = arrayClass = loadClassByName(lookupStrings[1], false);
    }
    Array networkWidth = new Array(arrayClass);
    networkWidth.add(BInteger.make(8));
    arrayClass = integerClass;
    if (arrayClass == null) {
      integerClass = arrayClass = loadClassByName(lookupStrings[1], false);
    }
    Array nvSize = new Array(arrayClass);
    nvSize.add(BInteger.make(0));
    int internalWidth = 8;
    arrayClass = integerClass;
    if (arrayClass == null) {
      integerClass = arrayClass = loadClassByName(lookupStrings[1], false);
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
        point.setNetworkFacets(lookupStrings[33], networkFacets);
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
      // Only the NVO builder records the byte size on the component; the NVI and NCI builders do
      // not call a size setter.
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



/**
 * Builds a new NVO object for every NV component in the list from the points that its dynamic slots
 * refer to, leaving out the given point, and puts it in place of the component in its folder.
 * @param createdIoPoint the point whose slots are not added
 * @param particularFields the NV components to rebuild
 * @param nvs receives the new NVO objects
 * @param self the widget used for the memory update
 * @return the result of the last memory update, or 99 when an error occurs
 */
public static int createNVOWithoutCurrentPoint(BIOPointInterface createdIoPoint,Array particularFields,BXL10NextGenNvo[] nvs,BWidget self)
{
	// Read once at entry; when set, each while loop below runs its first pass before testing its
	// bound.
	boolean b=BLonNIManager.continueFlag;
   int result = 0 ;
   // Collects the codes of the createNvoObject calls; the caller sees only the returned
   // memory-update result.
   Array nvsList = new Array();
   try
   {
	   int fieldCounter=0;
   while((b && fieldCounter==0)||(fieldCounter < particularFields.size()))
   {
      // Fresh per NV component, so each rebuilt NVO holds only the fields of its own old NV. The
      // Arrays line up with createNvoObject's parallel parameters: names, categories, network
      // units, internal units, ords and values, plus one enum utility per field.
      if(stringClass==null) stringClass=loadClassByName(lookupStrings[11],false);
      Array slotNames     =new Array(stringClass);
      Array slotDisplay   =new Array(stringClass);
      Array slotDesc      =new Array(stringClass);
      Array nvUnitsName   =new Array(stringClass);
      if(ordClass==null) ordClass=loadClassByName(lookupStrings[7],false);
      Array propName      =new Array(ordClass);//Ord of the IO point
      if(integerClass==null) integerClass=loadClassByName(lookupStrings[1],false);
      Array priloritySlotNumber =new Array(integerClass);
      Array Value         =new Array(stringClass);
      if(enumUtilClass==null) enumUtilClass=loadClassByName(lookupStrings[3],false);
      Array pointEnums    =new Array(enumUtilClass);
		BComponent nvIoPoints=(BComponent)particularFields.get(fieldCounter);

      Object bioFieldValue=null;
      // Each dynamic slot of the NV is either an embedded point or a BOrd to a point elsewhere;
      // slots holding anything else are ignored.
      Property[] prop=nvIoPoints.getDynamicPropertiesArray();
      int propertycounter=0;
      while((b && propertycounter==0)||(propertycounter < prop.length))
      {
         final String bioFieldProperty = prop[propertycounter].getName();
         bioFieldValue=nvIoPoints.get(SlotPath.escape(bioFieldProperty));
         if ((bioFieldValue instanceof BIOPointInterface))
         {
            BIOPointInterface ioPoint=(BIOPointInterface)nvIoPoints.get(SlotPath.escape(bioFieldProperty));
            // modifiedPoint is null here, so getDetailsFromPoint takes its copy-as-is path and
            // records the point's current name, units and ord unchanged.
            getDetailsFromPoint(ioPoint,null,null,null,bioFieldProperty,
                               slotNames,
                               slotDisplay,
                               slotDesc,
                               nvUnitsName,
                               propName,
                               priloritySlotNumber,
                               Value   ,
                               null,
                               fieldCounter,pointEnums);
         }

         // A linked point is resolved in the NV's component space so its current facets are read.
         if ((bioFieldValue instanceof BOrd))
         {
            BOrd bioFieldValueOrd=(BOrd)nvIoPoints.get(SlotPath.escape(bioFieldProperty));
            BIOPointInterface ioPoint=(BIOPointInterface)bioFieldValueOrd.resolve(nvIoPoints.getComponentSpace()).get();
            
            //The point being created is left out so that its own slots are not added
            if (ioPoint != createdIoPoint)
            {
            getDetailsFromPoint(ioPoint,
                     bioFieldValueOrd,
                     null,
                     null,
                     bioFieldProperty,
                     slotNames,
                     slotDisplay,
                     slotDesc,
                     nvUnitsName,
                     propName,
                     priloritySlotNumber,
                     Value   ,
                     null,
                     fieldCounter,
                                    pointEnums);
            }
         }
         propertycounter++;
      }

      // Only an NV that still has fields gets a replacement. Otherwise nvs[fieldCounter] keeps
      // whatever the caller put there, and a null entry makes replaceNVAndUpdateHandles delete the
      // old NV.
      if(slotNames.size()>0)
      {
				  // The component is cast to an NVO so its output refresh, GP refresh and message
				  // service carry over; SNVT type 0 and an empty SNVT name make every rebuilt
				  // field unit-based.
				  BXL10NextGenNvo nvObj=(BXL10NextGenNvo)nvIoPoints;
			  nvs[fieldCounter] = createNvoObject(	(String[]) slotNames.trim()    ,
															(String[]) slotDisplay.trim()  ,
															(String[]) slotDesc.trim()     ,
															(String[]) nvUnitsName.trim()  ,
															(BOrd[])    propName.trim()     ,
															(String[]) Value.trim()        ,
															nvObj.getBOutputRefresh().getBoolean(),
															nvObj.getBGPRefresh().getBoolean(),
															nvObj.getEMessageService()			,
															0										, 
															""										,
											            		nvsList                         ,
											            		(BEnumUtil[]) pointEnums.trim()
         );

      }

		// Memory is updated per NV before its swap; result keeps only the last NV's value, so an
		// earlier non-zero result is overwritten.
		result=BIOManager.updateMemoryForObject(nvIoPoints,nvs[fieldCounter],self);
        replaceNVAndUpdateHandles(nvIoPoints,nvs[fieldCounter]);
      fieldCounter++;
   }

  nvsList.add(BInteger.make(result));
  return result;
}
 catch(Exception e) 
 { 
	 // Any exception, including an element that is not an NVO, ends the whole batch with 99; NVs
	 // already swapped stay swapped.
	 FunctionalBlockUIUtil.LOG.trace(lookupStrings[54]);
	 BUtilityClass.LOG.trace(lookupStrings[8],e);
	 return 99;
 } 
}


   
/**
 * The NV component nviName is replaced by the newly created nv and the handles at respective points are updated
 *
 * @param  nviName the NV component to be replaced
 * @param  nv   the new NV component; when null the old one is only removed
 * @return always true
 */
  
public static boolean replaceNVAndUpdateHandles(BComponent nviName, BComponent nv)
{
	// Read once; when set, both loops below run their first pass before testing their bound.
	boolean b=BLonNIManager.continueFlag;
   	boolean hndlAdded=true;
	// The NV must sit directly in a BLonNIFolder; any other parent makes this cast throw to the
	// caller, since nothing in this method is caught.
	BLonNIFolder lonNIFolder = (BLonNIFolder)nviName.getParent();//returns the parent LonNIFolder handle instance of the current Component
	BComponent ocoObj=(BComponent)lonNIFolder.get(nviName.getName());
	// The old handle ord is captured before removal, because the points that link to the NV still
	// hold it and are matched against it after the new NV is added.
	BOrd ocoInitialOrd=ocoObj.getHandleOrd();
	String nviObjName=ocoObj.getName();
	// Removing first frees the slot name so the new NV can be added under the same name; the new
	// component gets its own handle ord.
	lonNIFolder.remove(nviObjName);
	if(nv!=null)
	{
		lonNIFolder.add(nviObjName,nv,65536);
		lonNIFolder.setFlags(lonNIFolder.getSlot(nviObjName),4);
		BComponent newnv=(BComponent)lonNIFolder.get(nviObjName);
		BOrd nvHndlOrd=newnv.getHandleOrd();
		// Only ord fields are followed below; an embedded field point holds no handle that needs
		// repointing.
		Property[] ioPointProp =newnv.getDynamicPropertiesArray();
		int pntCount=0;
		while((b && pntCount==0)||(pntCount < ioPointProp.length))
		{
			final String ioPointNames = ioPointProp[pntCount].getName();
			if ((newnv.get(SlotPath.escape(ioPointNames)) instanceof BOrd))
			{
				BComponent bioIOObj=(BComponent)(BIOPointInterface)((BOrd)newnv.get(SlotPath.escape(ioPointNames))).resolve(newnv.getComponentSpace()).get();
				Property[] currentHndlOrds = bioIOObj.getDynamicPropertiesArray();
				int hndlCount=0;
				while((b && hndlCount==0)||(hndlCount < currentHndlOrds.length))
				{
					String currentHndlOrdNames = currentHndlOrds[hndlCount].getName();
					BValue currentSlotValue=bioIOObj.get(currentHndlOrdNames);
					// A slot qualifies only if it holds a BOrd, its name starts with the NI folder
					// prefix and it equals the old NV's handle ord; the point's links to other NVs
					// stay as they are.
					if((currentSlotValue!=null)&&(currentSlotValue instanceof BOrd)&&(currentHndlOrds[hndlCount].getName().startsWith(LON_NI_FOLDER_STR))&&(((BOrd)(currentSlotValue)).equals(ocoInitialOrd)))
					{
						//Replacement
						bioIOObj.remove(currentHndlOrds[hndlCount]);
						// The qualifying slot is removed and added again under the same name, now
						// holding the new NV's handle ord.
						bioIOObj.add(currentHndlOrdNames,nvHndlOrd);
					}
					hndlCount++;
				}

   			}
		pntCount++;
		}
	}

	return hndlAdded;
}


  
 //Computes the facets for support of network data types; the byte offset and the remaining bits
 //are read from and written back to the first element of bytesTillNow and baseLine

  public static BFacets createNetworkDataTypeFacets(BXL10NextGenPointType thisPointType,String propertySelected,String nvUnits,String nvName,String bioPointId,Array baseLine,Array bytesTillNow)
  {
	  // nvUnits is a unit name; its Units entry gives the SNVT index, limits, resolution and
	  // element type. bytesTillNow[0] is the running byte offset and baseLine[0] the bits free in
	  // the current byte. A non-zero SNVT index takes the facets from the SNVT definition,
	  // otherwise they are built from the unit's element type. Any null return before the
	  // write-back leaves both counters as they were.
	  boolean b=BLonNIManager.continueFlag; 
	   BFacets tempFacet=null;
	   BFacets pointsFacets=null;
	   try
	   {
	     // If the unit lookup yields no category or no unit, the resulting exception is caught at
	     // the end of the method and null is returned.
	     Units unitforConversion = spyderUnits.getCategoryByUnitName(nvUnits).getUnitByName(nvUnits);
   	String nvsTypetemp= nvUnits;
	   short snvtType=unitforConversion.getIndex();
	   String unitsMin=String.valueOf(unitforConversion.getLow());
	   String unitsMax=String.valueOf(unitforConversion.getHigh()); 
	   String nvResolution=String.valueOf(unitforConversion.getRes());
	   int offsetCalculation=((BInteger)bytesTillNow.get(0)).getInt();
	   int baseLineCalculation=((BInteger)baseLine.get(0)).getInt();
		 if(snvtType!=0)//standard snvt type is present for the unit name
		 {
		   BLonData lonDataTemp=null;
		   lonDataTemp =SnvtUtil.getLonData(snvtType);
		   Slot[]lonSlots = lonDataTemp.getSlotsArray();
		   // Every slot is visited and tempFacet is reassigned each time, so for a SNVT with
		   // several slots the facets returned are those of the last slot, while the byte offset
		   // accumulates the size of all of them.
		   for(int slotsArrayCounter=0;slotsArrayCounter < lonSlots.length;slotsArrayCounter++)
		   {
		      String elementType;
		       tempFacet=lonSlots[slotsArrayCounter].getFacets(); 
			   elementType=tempFacet.get(lookupStrings[32]).toString();
				try
				{
					   String minimumFacet=null;
					   String maximumFacet =null;
						if(tempFacet.get(lookupStrings[127]) != null)
						{
						 minimumFacet=tempFacet.get(lookupStrings[127]).toString();
						}
						if(tempFacet.get(lookupStrings[122]) != null)
						{
						maximumFacet=tempFacet.get(lookupStrings[122]).toString();
						}
					 	   // A missing limit, or one equal to the string at lookupStrings[132] or
					 	   // [133], is filled from the unit's min or max; limits the SNVT defines
					 	   // are kept.
					 	   if((minimumFacet==null)||(minimumFacet.equalsIgnoreCase(lookupStrings[132])))
					 		   tempFacet=BFacets.make(tempFacet,BFacets.make(lookupStrings[127],BFloat.make(unitforConversion.getMin())));
					 	   if((maximumFacet==null)||(maximumFacet.equalsIgnoreCase(lookupStrings[133])))
					 		   tempFacet=BFacets.make(tempFacet,BFacets.make(lookupStrings[122],BFloat.make(unitforConversion.getMax())));
				}
				catch(Exception e)
				{
					return null;
				}
			   // A SNVT slot must start on a byte boundary: with fewer than 8 free bits the field
			   // cannot be placed and null is returned.
			   if(baseLineCalculation<8)
				   return null;
			   // Byte sizes by element type, using the same type names the unit branch below maps
			   // to LON types: the s16 and u16 names add 2, s8 and u8 add 1, f32 and s32 add 4.
			   // Example: offset 3 and a SNVT with one u16 slot leave offset 5.
			   if((elementType.compareToIgnoreCase(lookupStrings[17])==0))
			   {
			   	offsetCalculation=offsetCalculation+2;
			   }
			   if((elementType.compareToIgnoreCase(lookupStrings[35])==0))
			   {
			   	offsetCalculation=offsetCalculation+2;
			   }
			   if((elementType.compareToIgnoreCase(lookupStrings[40])==0))
			   {
			   	offsetCalculation=offsetCalculation+1;
			   }
			   if((elementType.compareToIgnoreCase(lookupStrings[31])==0))
			   {
			   	offsetCalculation=offsetCalculation+1;
			   }
			   if((elementType.compareToIgnoreCase(lookupStrings[12])==0))
			   {
			   	offsetCalculation=offsetCalculation+4;
			   }
			   if((elementType.compareToIgnoreCase(lookupStrings[25])==0))
			   {
			   	offsetCalculation=offsetCalculation+4;
			   }
			   // The enum element type takes one byte, and its facets gain an enum range rebuilt
			   // tag by tag from the SNVT's BLonEnum so the tags match the SNVT definition.
			   if((elementType.compareToIgnoreCase(lookupStrings[75])==0))
			   {
					offsetCalculation++;
					Property prop =lonSlots[slotsArrayCounter].asProperty();
					BLonEnum lonEnum=(BLonEnum)lonDataTemp.get(prop);
					if(lonEnum!=null)
					{
						BEnumRange bEnum=(BEnumRange)lonEnum.getEnum().getRange();
						int[] tags=(bEnum.getOrdinals());
						String updatedTags[] =new String[tags.length];
						for(int tagCounter=0;(b && tagCounter==0)||(tagCounter < tags.length);tagCounter++)
                        {
                        	updatedTags[tagCounter]=bEnum.getTag(tags[tagCounter]);
                        }
                        tempFacet=
                            BFacets.make(tempFacet,BFacets.makeEnum(BEnumRange.make(tags,updatedTags)));
                       }
                    }
                }
		  }
      else//else of snvtType!=0
      {
			   // Without a SNVT, the unit's own element type decides the encoding.
			   String internalType=unitforConversion.getType();
			   float unitsMinReal          =unitforConversion.getMin();
			   float unitsMaxReal          =unitforConversion.getMax();
			   BUnit unitsUsed=null;
			   // Seven element type names are bit fields, taking widths 1 to 7 in the order they
			   // are tested below; all other types are whole-byte types.
			   if((internalType.equalsIgnoreCase(lookupStrings[39])) || (internalType.equalsIgnoreCase(lookupStrings[14])) ||
		   			(internalType.equalsIgnoreCase(lookupStrings[36])) || (internalType.equalsIgnoreCase(lookupStrings[30])) ||
		   			(internalType.equalsIgnoreCase(lookupStrings[34])) || (internalType.equalsIgnoreCase(lookupStrings[18])) || (internalType.equalsIgnoreCase(lookupStrings[37])))
			   {
	 				int resoln =8;
	 				if(internalType.compareToIgnoreCase(lookupStrings[39])==0)
	 				{
	 					resoln =1;			 			
	 				}	
	 				else if(internalType.compareToIgnoreCase(lookupStrings[14]) ==0)
	 				{
	 					resoln =2;			 			
	 				}
	 	 			else if(internalType.compareToIgnoreCase(lookupStrings[36])==0)
	 	 			{
	 	 				resoln =3;			 			
	 	 			}	
	 				else if(internalType.compareToIgnoreCase(lookupStrings[30])==0)
	 	 			{
	 	 				resoln =4;			 			
	 	 			}	
	 				else if(internalType.compareToIgnoreCase(lookupStrings[34])==0)
	 	 			{
	 	 				resoln =5;	 			 			
	 	 			}
	 	 			else if(internalType.compareToIgnoreCase(lookupStrings[18])==0)
	 	 			{
	 	 				resoln =6;
	 	 			}	
	 	 			else if(internalType.compareToIgnoreCase(lookupStrings[37])==0)
	 	 			{
	 	 				resoln =7;			 			
	 	 			}
	 	 			// availBytes is the bit position left after this field, not a byte count.
	 	 			// Example: 8 free bits and width 3 give 5, the counter drops to 5 and the
	 	 			// offset stays; a following width-5 field gives 0, so the offset advances by 1
	 	 			// and the counter resets to 8. A field wider than the free bits returns null.
	 	 			int availBytes=baseLineCalculation-resoln;
	 	 			int temp=offsetCalculation;
	 	 			if(baseLineCalculation-resoln<0)
	 				    return null;
	 	 			else if(baseLineCalculation-resoln==0)
	 	 			{
				 		offsetCalculation++;
				 		baseLineCalculation=8;
				 		// With continueFlag set, the width is also taken from the refilled byte,
				 		// so the next field sees 8 minus this width.
				 		if(b)
				 		{
					 		baseLineCalculation=baseLineCalculation-resoln;
				 		}
	 	             }
	 	 			 else
	 	 			 {
	 	 			 	baseLineCalculation=baseLineCalculation-resoln;
	 	 			 } 
	 	 			 float pre=	new Float(nvResolution).floatValue(); 	
	 	 			 // temp is the offset before any advance, so the field is placed in the byte
	 	 			 // it started in; availBytes and resoln locate its bits, and the unit's min,
	 	 			 // max and resolution bound its value.
	 	 			 tempFacet= LonFacetsUtil.makeFacets(BLonElementType.ub,true,unitsMinReal,true,unitsMaxReal,pre,0.0f,true,temp,availBytes,true,unitsMaxReal+1,resoln,unitsUsed);
			   }
			   else
			   {
				   unitforConversion.getSymbol();
				   BUnit nvUnit=BUtilityClass.getUnit(nvUnits);
				   // Whole-byte element types need a byte boundary; with bits still free in a
				   // partly used byte, null is returned.
				   if(baseLineCalculation<8)
					   return null;
				   // Each type name maps to one LON element type. f32, s32, s16, u16, s8, u8, sb
				   // and the custom-facet type advance the offset by their size; b8, bb, eb, c8,
				   // na and e8 leave it unchanged.
				   if(internalType.compareToIgnoreCase(lookupStrings[126])==0)
				   {
				   	
						tempFacet= LonFacetsUtil.makeFacets(BLonElementType.b8,unitsMinReal,unitsMaxReal,(float)0,nvUnit);
					}
					else if(internalType.compareToIgnoreCase(lookupStrings[121]) ==0)
					{
							tempFacet= LonFacetsUtil.makeFacets(BLonElementType.bb,unitsMinReal,unitsMaxReal,(float)0,nvUnit);
					}
			        else if(internalType.compareToIgnoreCase(lookupStrings[12])==0)
			        {
						   	offsetCalculation=offsetCalculation+4;
							tempFacet= LonFacetsUtil.makeFacets(BLonElementType.f32,unitsMinReal,unitsMaxReal,(float)0,nvUnit);
							
							
					 }
				   else if(internalType.compareToIgnoreCase(lookupStrings[120])==0)
				   {
							tempFacet= LonFacetsUtil.makeFacets(BLonElementType.eb,unitsMinReal,unitsMaxReal,(float)0,nvUnit);
					}
	                else if(internalType.compareToIgnoreCase(lookupStrings[134])==0)
	                {
							tempFacet= LonFacetsUtil.makeFacets(BLonElementType.c8,unitsMinReal,unitsMaxReal,(float)0,nvUnit);
						
	                }
	                else if(internalType.compareToIgnoreCase(lookupStrings[17])==0)
	                {
					   	offsetCalculation=offsetCalculation+2; 
					   						
							tempFacet= LonFacetsUtil.makeFacets(BLonElementType.s16,unitsMinReal,unitsMaxReal,(float)0,nvUnit);
							
					}
	                else if(internalType.compareToIgnoreCase(lookupStrings[25])==0)
	                {
					   	offsetCalculation=offsetCalculation+4; 
							tempFacet= LonFacetsUtil.makeFacets(BLonElementType.s32,unitsMinReal,unitsMaxReal,(float)0,nvUnit);
					}	
	                else if(internalType.compareToIgnoreCase(lookupStrings[40])==0)
	                {
					   	offsetCalculation=offsetCalculation+1; 
				
							tempFacet= LonFacetsUtil.makeFacets(BLonElementType.s8,unitsMinReal,unitsMaxReal,(float)0,nvUnit);
					}
	                else if(internalType.compareToIgnoreCase(lookupStrings[128])==0)
	                {
							tempFacet= LonFacetsUtil.makeFacets(BLonElementType.na,unitsMinReal,unitsMaxReal,(float)0,nvUnit);
					}
				    else if(internalType.compareToIgnoreCase(lookupStrings[38])==0)
				    {
							tempFacet=LonFacetsUtil.makeFacets(BLonElementType.e8,unitsMinReal,unitsMaxReal,(float)0,nvUnit);
							
					}
	                else if(internalType.compareToIgnoreCase(lookupStrings[35])==0)
	                {
					   	offsetCalculation=offsetCalculation+2; 
						 
							tempFacet= LonFacetsUtil.makeFacets(BLonElementType.u16,unitsMinReal,unitsMaxReal,(float)0,nvUnit);
						 
					}
	                else if(internalType.compareToIgnoreCase(lookupStrings[31])==0)
	                {
					   	offsetCalculation++; 

							tempFacet= LonFacetsUtil.makeFacets(BLonElementType.u8,unitsMinReal,unitsMaxReal,(float)0,nvUnit);
					}
	                else if(internalType.compareToIgnoreCase(lookupStrings[26])==0) 
	                { 
				 	offsetCalculation++; 
		 	  				// This type is built from plain facets rather than LonFacetsUtil: the
		 	  				// two float limits, a precision entry, the BUnit and an explicit
		 	  				// element-type entry.
		 	  				tempFacet=BFacets.make(lookupStrings[127],BFloat.make(unitsMinReal)); 
		 	  				tempFacet=BFacets.make(tempFacet,BFacets.make(lookupStrings[122],BFloat.make(unitsMaxReal))); 
		 	  				tempFacet=BFacets.make(tempFacet,BFacets.make(lookupStrings[129],BFloat.make(lookupStrings[130]))); 
		 	  				tempFacet=BFacets.make(tempFacet,BFacets.make(lookupStrings[72],nvUnit)); 
		 	  				tempFacet=BFacets.make(tempFacet,BFacets.make(lookupStrings[32],lookupStrings[69])); 
							
					}
	                else if(internalType.compareToIgnoreCase(lookupStrings[23])==0) 
                    { 
				 	offsetCalculation++; 
				
							tempFacet= LonFacetsUtil.makeFacets(BLonElementType.sb,unitsMinReal,unitsMaxReal,(float)0,nvUnit); 													            
                    }
						
			   }     
		   }
  			// Counters are written back only on this path, after the field was placed, so a field
  			// rejected earlier does not shift the ones after it. A null return further down still
  			// leaves the counters advanced.
  			bytesTillNow.set(0,BInteger.make(offsetCalculation));
	        baseLine.set(0,BInteger.make(baseLineCalculation));
  			try
  			{
  				// The unit's resolution is added only when the SNVT or LonFacetsUtil facets carry
  				// none. If the type name matched no branch, tempFacet is still null here and the
  				// exception gives null.
  				if(tempFacet.get(lookupStrings[119])==null)
  				{
  				  tempFacet=BFacets.make(tempFacet,BFacets.make(lookupStrings[119],nvResolution));
  				 }
  			}
  			catch(Exception e)
  			{
  				return null;
  			} 
  			String unitsMinmin=unitsMin;  
  			String unitsMaxmax=unitsMax; 
			if(unitsMinmin == null)
				unitsMinmin ="0";
			if(unitsMaxmax == null)
				unitsMaxmax =lookupStrings[131];
 			// Low and high of the unit are added as strings under keys separate from the float
 			// min/max, together with the unit name under lookupStrings[98], which getSnvtIndex and
 			// the unit converters read back.
 			tempFacet=BFacets.make(tempFacet,BFacets.make(lookupStrings[125],unitsMinmin));
 			tempFacet=BFacets.make(tempFacet,BFacets.make(lookupStrings[123],unitsMaxmax));
	   		tempFacet=BFacets.make(tempFacet,BFacets.make(lookupStrings[98],nvsTypetemp));
  		    pointsFacets=tempFacet;
  		  
   			//updating the nv object facet
   			try 
   			{
	   			   // Precision of the unit, stored as a BInteger under lookupStrings[129].
	   			   pointsFacets =BFacets.make(pointsFacets,BFacets.make(lookupStrings[129],BInteger.make(unitforConversion.getPrecision())));
   			}
   			catch (Exception e)
   			{
   		   		return null;
   			}
   	
			// Only NVO fields carry the lookupStrings[116] facet, and only when a value was
			// passed.
			if(thisPointType == BXL10NextGenPointType.xl10_nvo)
			{
   		   		if((nvName != null))
   		   		{
   		   			pointsFacets=BFacets.make(pointsFacets,BFacets.make(lookupStrings[116],nvName));
   		   		}
			 }
		}
  		catch (Exception ex)
  		{
			return null;
	  	}
  		// Integer min and max facets are normalized to floats; a null from resetFacetToFloat keeps
  		// the facets as they were.
  		BFacets updatedFacet =  BUtilityClass.resetFacetToFloat(pointsFacets, lookupStrings[127]);
  		if(updatedFacet != null) pointsFacets = updatedFacet;
  		updatedFacet =  BUtilityClass.resetFacetToFloat(pointsFacets, lookupStrings[122]);
  		if(updatedFacet != null) pointsFacets = updatedFacet;
  		return pointsFacets;
  	 }




	/* -------------------------------------------
	 * BNVManager Public Static APIs 
	 * ------------------------------------------- 
	 */


	/**
	 * Creates the facets for Structured NV Points.
	 * @param pType Specifies the type of the network point.
	 * @param categoryName Specifies the unit category of the point.
	 * @param unitName Specifies the unitName of the point.
	 * @param displayName Display name of the SNVT field to use, or null to use the first field.
	 * @param snvtIndex SNVT index for the point.
	 * @param nvoDirValue Value added as a facet on NVO points.
	 * @return BFacets for the point, or null when they could not be created.
	 */
	public static BFacets createStructuredNVFacets(BXL10NextGenPointType pType, String categoryName, String unitName, String displayName, int snvtIndex, String nvoDirValue)
	{   
		// Read once; when set, the slot loop and the enum loop run their first pass before testing
		// their bound.
		boolean XL10NvFlag = BLonNIManager.continueFlag;

		try{
			BFacets facets = null;         
			BLonEnum enumTemp;		  
			BLonData lonData = null;
			String tempStr = null;                   

			String snvtName = displayName;
			Units units;
			BEnumRange lookupEnumRange;
			// The SNVT definition is looked up by index; any exception from the lookup or from the
			// work below ends in the outer catch and a null result.
			lonData = SnvtUtil.getLonData(snvtIndex);

			Slot[] slotArr =lonData.getSlotsArray();   

			// Go thru the slots and find the one whose display name matches
			for(int i = 0; (XL10NvFlag && i == 0) || (i < slotArr.length); i++){ 
				// The first slot whose default display name equals displayName, ignoring case, is
				// used, and null takes slot 0. After one slot is handled the loop breaks, so later
				// slots of the same name are ignored.
				if(snvtName == null || slotArr[i].getDefaultDisplayName(null).compareToIgnoreCase(snvtName) == 0){
					try{
						facets = slotArr[i].getFacets();
						// For the enum element type, the facets get an enum range copied tag by
						// tag from the BLonEnum held in the SNVT data.
						if(facets.get(lookupStrings[32]).toString().equalsIgnoreCase(lookupStrings[75])){ 
							// rebuild the enum range from the enum held in the SNVT data
							int[] spaceInvadersArr = null;
							String[] enumTagArr = null;

							enumTemp = (BLonEnum)lonData.get(slotArr[i].asProperty());

							if (enumTemp != null) {
								lookupEnumRange = enumTemp.getEnum().getRange();
								spaceInvadersArr = lookupEnumRange.getOrdinals();
								enumTagArr = new String[spaceInvadersArr.length];
								for(int it = 0; (XL10NvFlag && it == 0) || (it < spaceInvadersArr.length); it++){
									enumTagArr[it] = (lookupEnumRange.getTag(spaceInvadersArr[it]));
								}
								facets = BFacets.make(facets, BFacets.makeEnum(BEnumRange.make(spaceInvadersArr, enumTagArr)));
							}                  
						} // then proceed to make units

						units = spyderUnits.getCategoryByUnitName(unitName).getUnitByName(unitName);
						tempStr = unitName;

						// Low and high of the unit become the string entries under
						// lookupStrings[125] and [123], separate from the float limits set below.
						String min = String.valueOf(units.getLow());
						String max = String.valueOf(units.getHigh());

						// take the limits from the unit where the facets do not give usable ones
						try{
							String nv_min = null;
							String nv_max = null;
							if(facets.get(lookupStrings[127]) != null)
								nv_min = facets.get(lookupStrings[127]).toString();
							if(facets.get(lookupStrings[122]) != null)
								nv_max = facets.get(lookupStrings[122]).toString();

							// Limits the SNVT slot defines win; only a missing one, or one equal
							// to lookupStrings[132] or [133], is replaced by the unit's min or
							// max.
							if((nv_min == null) || (nv_min.compareToIgnoreCase(lookupStrings[132]) == 0))
								facets = BFacets.make(facets, BFacets.make(lookupStrings[127], BFloat.make(units.getMin())));

							if((nv_max == null) || (nv_max.compareToIgnoreCase(lookupStrings[133]) == 0))
								facets = BFacets.make(facets, BFacets.make(lookupStrings[122], BFloat.make(units.getMax())));

						}
						catch(Exception e){
							return null;
						}

						try{

							// Resolution is added from the unit only when the SNVT slot has none.
							if(facets.get(lookupStrings[119]) == null)
								facets = BFacets.make(facets, BFacets.make(lookupStrings[119], String.valueOf(units.getRes()))); 
						}
						catch(Exception e){
							return null;
						}


						if(min == null)
							min = "0";

						if(max == null)
							max = lookupStrings[131];          

						facets = BFacets.make(facets, BFacets.make(lookupStrings[125], min));
						facets = BFacets.make(facets, BFacets.make(lookupStrings[123], max));

						facets = BFacets.make(facets, BFacets.make(lookupStrings[98], tempStr));                       

						try{  
							facets = BFacets.make(facets, BFacets.make(lookupStrings[129], BInteger.make(units.getPrecision())));
						}                                            
						catch(Exception ufe){
							return null;
						}    

						// For NVO points nvoDirValue is attached under lookupStrings[116], as the
						// two other facet builders also do.
						if(pType == BXL10NextGenPointType.xl10_nvo){
							facets = BFacets.make(facets, BFacets.make(lookupStrings[116], nvoDirValue));
						}                                       
					}      
					catch(Exception e){
						return null;
					}           
					break; /* Don't continue the loop after the processing for the required member is done */
				}// endif                                    
			} // endfor loop

			// If no slot matched, facets is still null when it reaches the float reset.
			BFacets intermedFacet = null;

			// make sure the limit facets are floats
			intermedFacet = BUtilityClass.resetFacetToFloat(facets, lookupStrings[127]);
			if (intermedFacet != null){
				facets = intermedFacet;
			}

			intermedFacet = BUtilityClass.resetFacetToFloat(facets, lookupStrings[122]);
			if (intermedFacet != null){
				facets = intermedFacet;
			}

			return(facets);
		}
		catch(Exception e){
			return(null);
		}                    
	}

	/**
	 * The following method acts as A CENTRALIZED FUNCTION FOR ALL
	 * THE EDIT OPERATIONS ON A NETWORK POINT.
	 * @param biopi Network point like BXL10NextGenNvo, BXL10NextGenNci, BXL10NextGenNvi,
	 *                   BXL10NextGenConstant etc.
	 * @param parentRef Component holding the edited values of the point.
	 * @param pType Specifies the type the Network Point is edited to. 
	 * @param module_specific Passed on to the edit handlers.
	 *                           
	 * @return integer value indicating the result of the function. A value "0" specifies success.
	 */
	public static int editNetworkObject(BIOPointInterface biopi, BComponent parentRef, BXL10NextGenPointType pType, boolean module_specific) // control method for point edit 
	{
		// Read once; when set, each case falls through into the next instead of breaking, so the
		// handlers of later cases run as well.
		boolean XL10NvFlag = BLonNIManager.continueFlag;
		if (integerClass == null){
			integerClass = loadClassByName(lookupStrings[1], false);
		}
		// snvtType is the status Array shared with every handler; it starts with a single 0 that
		// the handlers overwrite, clear or append to.
		Array snvtType = new Array(integerClass);
		snvtType.add(BInteger.make(0));

		// Cases follow the point's current internal type (0 constant, 1 NVI, 2 NCI, 51 NVO), while
		// pType is the type it is being edited to.
		switch(biopi.getInternalTypeOfObject().getOrdinal()){
		case 0: // constant
			handleConstantEdit(biopi, parentRef, pType, snvtType, module_specific);
			if (XL10NvFlag == false) break;

		case 1: // NVI
			// A point with no valid NV link is treated like a constant: depending on pType it gets
			// a new NVI, a new NCI or new constant facets.
			if (biopi.isPointInvalid(LON_NI_FOLDER_STR) == true) { 
				if(pType == BXL10NextGenPointType.xl10_nvi){                
					handleConstantToNVConversion(biopi, parentRef, snvtType,false);                         
					if (XL10NvFlag == false) break;
				}                  
				if(pType == BXL10NextGenPointType.xl10_nci){                 
					handleConstantToNCConversion(biopi, parentRef, snvtType,false);                     
					if (XL10NvFlag == false) break;        
				}
				if(pType == BXL10NextGenPointType.xl10_constant){                  
					handleConstantToConstantConversion(biopi, parentRef, snvtType,false);                  
				}              
				if (XL10NvFlag == false) break;
			}

			// Only a result of 1 passes the point on to the NVI edit handler; 0 means
			// getMatchingPointIndex already updated the point in place, and 2 that its facets
			// could not be built.
			if (getMatchingPointIndex(biopi, (BIOPointInterface)parentRef, pType, snvtType) == 1){
				handleNviEdit(biopi, parentRef, pType, snvtType, module_specific);
			}
			if (XL10NvFlag == false) break;

		case 2: // NCI
			if (biopi.isPointInvalid(LON_NI_FOLDER_STR) == true) { 
				if(pType == BXL10NextGenPointType.xl10_nvi){                
					handleConstantToNVConversion(biopi, parentRef, snvtType,false);                         
					if (XL10NvFlag == false) break;
				}   
				if(pType == BXL10NextGenPointType.xl10_nci){                 
					handleConstantToNCConversion(biopi, parentRef, snvtType,false);                     
					if (XL10NvFlag == false) break;        
				}
				if(pType == BXL10NextGenPointType.xl10_constant){                  
					handleConstantToConstantConversion(biopi, parentRef, snvtType,false);                  
				}              
				if (XL10NvFlag == false) break;
			}

			if (getMatchingPointIndex(biopi, (BIOPointInterface)parentRef, pType, snvtType) == 1){
				handleNciEdit(biopi, parentRef, pType, snvtType, module_specific);
			}
			if (XL10NvFlag == false) break;

		case 51: // NVO
			if (biopi.isPointInvalid(LON_NI_FOLDER_STR) == true) {
				// The unit of the edited values decides the new NVO's category.
				String unitName = ((BIOPointInterface)parentRef).getUnitString();
				Category unitCategory = spyderUnits.getCategoryByUnitName(unitName);

				String categoryName;
				// A unit with no category but a BEnumUtil in slot lookupStrings[2] is treated as
				// belonging to the category at lookupStrings[0].
				if (unitCategory == null && parentRef.get(lookupStrings[2]) != null)
					categoryName = lookupStrings[0];
				else
					categoryName = unitCategory.getName();

				int creationStatus = createNvoFromPoint(biopi, categoryName, unitName, parentRef);

				// Creation statuses are mapped to edit codes: -1 gives 6, 7 gives 10, 2 gives 12,
				// any code BUtilityClass counts as a warning is kept, and 0 appends a 0 behind the
				// head. Without continueFlag the first match ends the block.
				statusCheck: {
					if (creationStatus == -1) { // allocate failure
						snvtType.set(0, BInteger.make(6));
						if (XL10NvFlag == false) break statusCheck;
					}
					if (creationStatus == 0) { // success
						snvtType.add(BInteger.make(0));
						if (XL10NvFlag == false) break statusCheck;
					}
					if (creationStatus == 7) { // created as element of network variable array
						snvtType.set(0, BInteger.make(10));
						if (XL10NvFlag == false) break statusCheck;
					}
					if (creationStatus == 2) {
						snvtType.set(0, BInteger.make(12));
						if (XL10NvFlag == false) break statusCheck;
					}
					if(BUtilityClass.isErrorCodeWarning(creationStatus))
						snvtType.set(0, BInteger.make(creationStatus));
				}
				if (XL10NvFlag == false) break;
			}

			if (getMatchingPointIndex(biopi, (BIOPointInterface)parentRef, pType, snvtType) == 1){
				handleNvoEdit(biopi, parentRef, pType, snvtType);
			}
			if (XL10NvFlag == false) break;

		// For these current types only an NVO is created, and only when the destination is the NVO
		// ordinal 51.
		case 52:
		case 53:
			createNvoIfRequired(biopi, parentRef, pType, snvtType);
			break;

		default:
			break;
		}

		// The result is element 0 of snvtType. It is seeded with 0, which an NVO creation status
		// replaces, and later add calls append behind it, so otherwise 0 is returned unless
		// getMatchingPointIndex cleared the array first. In that case the result is 2 when the
		// facets could not be built, or 99 after an exception.
		// An empty or non-BInteger head also gives 0.
		BInteger resultCode;
		try{   
			resultCode = (BInteger)snvtType.get(0);      
			if ( resultCode == null  ) {
				return  0;
			}
			return (((BInteger)(snvtType.get(0))).getInt());
		}
		catch(Exception e){          
			return  0;
		}        
	}


	/**
	 * Creates an NVO for the point when the destination type is an NVO.
	 * @return false when the NVO could not be created, true otherwise.
	 */
	private static final boolean createNvoIfRequired(BIOPointInterface biopi, BComponent parentRef, BXL10NextGenPointType pType, Array snvtType)
	{
		// Destinations other than ordinal 51 leave the point unchanged and report success.
		boolean created = true;
		if (pType.getOrdinal() == 51) {
			created = createNvoWithUnitCategory(biopi, parentRef, snvtType);
		}
		return created;
	}


	/**
	 * Creates an NVO for the point using the category of the unit set on the component.
	 * @return false when creation failed with an error, true otherwise.
	 */
	private static final boolean createNvoWithUnitCategory(BIOPointInterface biopi, BComponent parentRef, Array snvtType)
	{
		boolean created = true;
		String unitName = ((BIOPointInterface)parentRef).getUnitString();
		Category unitCategory = spyderUnits.getCategoryByUnitName(unitName);
		String catName = (unitCategory == null) ? null : unitCategory.getName();
		if (catName == null && parentRef.get(lookupStrings[2]) != null) {
			catName = lookupStrings[0];
		}
		int result = createNvoFromPoint(biopi, catName, unitName, parentRef);
		// 0, 7 and warning codes count as created; 7 is what createNvoFromPoint returns when the
		// device had no free NV but the NVO was still made.
		if (result != 0 && result != 7 && !BUtilityClass.isErrorCodeWarning(result)) {
			created = false;
		}
		return created;
	}


	/**
	 * Looks for the point among the slots of its network variable array. When it is found
	 * there, the unit name or the internal facets of the point are updated.
	 * @param oldPoint The point being edited.
	 * @param newPoint Holds the edited values of the point.
	 *                           
	 * @return 0 when the point was updated, 2 when the facets could not be created, 1 otherwise.
	 */
	private static final int getMatchingPointIndex(BIOPointInterface oldPoint, BIOPointInterface newPoint, BXL10NextGenPointType pType, Array snvtType)
	{       
		// Read once; when set, the slot loop runs its first pass before testing its bound, and the
		// name-based unit update below does not skip the facet rebuild.
		boolean XL10NvFlag = BLonNIManager.continueFlag;

		try{

			INetworkVariable arrayNV;
			// Only the first NV the point links to is examined.
			Array internalNv = getCorrespondingNVs(oldPoint);	          
			if(internalNv != null){
				if  (internalNv.get(0) != null ){ 
					arrayNV = (INetworkVariable)internalNv.get(0);
				} else{
					arrayNV = null;
				}

				String protoType = arrayNV.getNvCategory();

				// Check whether the Point is an array element
				if(protoType.equals(lookupStrings[90]) || protoType.equals(lookupStrings[114])){ 

					// Get the slots of the NV array 
					Property[] slots = ((BComponent)arrayNV).getDynamicPropertiesArray();                  

					// Each ord field of the NV array is resolved to find the one that refers to
					// oldPoint.
					for(int g = 0; (XL10NvFlag && g == 0) || (g < slots.length); g++){                                                                    

						String arraySlotName = slots[g].getName();  

						if((((BComponent)arrayNV).get(SlotPath.escape(arraySlotName)) instanceof BOrd) ) {

							BOrd matchOrd = (BOrd)((BComponent)arrayNV).get(SlotPath.escape(arraySlotName));                            
							// Get the point by the ORD 
							BIOPointInterface arraySlot = (BIOPointInterface)(matchOrd.resolve(((BComponent)arrayNV).getComponentSpace()).get());                                                                
							BOrd arrayOrd = ((BComponent)arraySlot).getHandleOrd();
							BOrd biOrd = ((BComponent)oldPoint).getHandleOrd();
							// The ords are compared with ==, not equals; the identity test on the
							// resolved point matches as well.
							if(arrayOrd == biOrd || matchOrd == biOrd || arraySlot == oldPoint){                                

								// The unit of the edited values picks the category; an NCI target
								// also takes the new point value, and an NVO keeps oldPoint's
								// lookupStrings[116] facet.
								String unitName = newPoint.getUnitString();
								String catName = (spyderUnits.getCategoryByUnitName(unitName).getName());
								String pointValue = null;

								if(arrayNV instanceof BXL10NextGenNci){
									pointValue = newPoint.getPointValue();                                         
								}

								String facetData = null;
								if(arrayNV instanceof BXL10NextGenNvo){
									facetData = (oldPoint.getFacets().get(lookupStrings[116])).toString();                                       
								}  
								if(integerClass == null){
									integerClass = loadClassByName(lookupStrings[1], false);
								}     
								// A fresh one-element offset counter is used, so the rebuilt
								// facets are placed as if the field started at offset 0 with 8
								// free bits.
								Array newSnvt = new Array(integerClass);                                            
								newSnvt.add(BInteger.make(0));
								String compareName = ((BComponent)arrayNV).getName();

								facetUpdate: {
									// For NVs named lookupStrings[115] or [118] only the internal
									// unit name changes, and only when the edited values carry no
									// BEnumUtil; without continueFlag the facet rebuild below is
									// then skipped.
									if(compareName.equalsIgnoreCase(lookupStrings[115]) || compareName.equalsIgnoreCase(lookupStrings[118]) ){
										if (((BComponent)newPoint).get(lookupStrings[2]) == null){
											oldPoint.setInternalUnitName(unitName);                                                
										}                                                                                                   
										if (XL10NvFlag == false) break facetUpdate;
									} 
									BFacets facets = createInternalDataTypeFacets(oldPoint.getInternalTypeOfObject(), catName, unitName, facetData, pointValue, 8, newSnvt, (BEnumUtil)((BComponent)newPoint).get(lookupStrings[2]));
									// Failure clears the status Array and records 2, both there
									// and as the return value, which keeps editNetworkObject from
									// running the edit handler.
									if (facets == null) { 
										if (!snvtType.isEmpty())snvtType.clear();                                                                                       
										snvtType.add(BInteger.make(2));                                                                            
										return(2);
									}
									oldPoint.setInternalFacets(facets);
								}

								// mark the application logic of a Spyder as not compiled and its library item as modified
								if (BUtilityClass.getRootLibItem((BILibItem) ( ((BComponent)oldPoint).getParent() ) ) instanceof BLonSpyder){
									BUtilityClass.setApplicationLogicCompileStatus( (BComponent)(((BComponent)oldPoint).getParent()) , null, 1, BLonNIFolder.TYPE.getTypeName());
									BUtilityClass.setLibItemModifiedFlag((BILibItem) ((BComponent)oldPoint).getParent() );
								}

								// Success appends 0 behind the existing head rather than replacing
								// it.
								snvtType.add(BInteger.make(0));                 
								BUtilityClass.customLease(((BComponent)oldPoint), 2);                                               
								return (0);
							}                            
						}
					}                 
					// 1 means the point is not a field of an NV array, so the caller runs the
					// regular edit handler.
					return (1);               
				}                  
				else{                     
					return (1);                                        
				}               
			}
			else{ 
				return (1);}            
		}

		catch(Exception ex){                         
			BUtilityClass.LOG.trace(lookupStrings[117]);
			BUtilityClass.LOG.trace(lookupStrings[8], ex); 

			int errorCode = 99;

			// An exception records 99 in the Array but still returns 1, so editNetworkObject goes
			// on into the edit handler with 99 as the head.
			if (!snvtType.isEmpty())snvtType.clear();                                                                                       
			snvtType.add(BInteger.make(errorCode));                                                                            

			return (1);
		}
	}


	
	/**
	 * Changes NVO from one type to another - internal
	 * ------------------------------------------------------------
	 */
	public static boolean handleNvoEdit(BIOPointInterface biopi, BComponent parentRef, BXL10NextGenPointType destPoint, Array snvtType){
		// Dispatches on the destination ordinal: 51 rebuilds the NVOs with the new settings, 52
		// and 53 rebuild them without this point; any other destination returns true with nothing
		// changed.
		switch(destPoint.getOrdinal()) {
		case 51:
			return handleNvoToNvoConversion(biopi, parentRef, destPoint, snvtType);

		case 52:
		case 53:
			return handleNvoWithoutCurrentPoint(biopi, parentRef, destPoint, snvtType);

		default:
			return(true);
		}
	}            


	/**
	 * Recreates the NVOs of the point without the point itself.
	 * @return always false.
	 */
	private static final boolean handleNvoWithoutCurrentPoint(BIOPointInterface biopi, BComponent parentRef, BXL10NextGenPointType destPoint, Array snvtType) {
		try {
			Array correspondingNVs = getCorrespondingNVs(biopi);
			// The array of nulls means an NV left with no fields is deleted rather than kept; the
			// widget argument is null.
			createNVOWithoutCurrentPoint(biopi, correspondingNVs, new BXL10NextGenNvo[correspondingNVs.size()], null);
		}
		catch (Exception e) {
			BUtilityClass.LOG.trace(lookupStrings[141], e);
		}
		return false;
	}


	/**
	 * Rebuilds every NVO the point links to with the point's new settings and swaps them in. Codes
	 * in errorArr: 12 when a rebuilt NVO cannot be made, 6 when editNv fails, a warning code from
	 * editNv, 99 on an exception; otherwise 0 is appended at the end.
	 */
	public static boolean handleNvoToNvoConversion(BIOPointInterface inputPoint, BComponent selectedNVO, BXL10NextGenPointType operationType, Array errorArr)
	{
		boolean bReturn = false;
		int errorCode = 0;
		BXL10NextGenNvo nvo = null;
		BComponent cmp = null;
		Array arr = null;
		try
		{
			arr = getCorrespondingNVs(inputPoint);
			BXL10NextGenNvo[] nvoArr = new BXL10NextGenNvo[arr.size()];
			// Arrays are fresh per NVO, and i tells getDetailsFromPoint which linked NV's SNVT to
			// keep for the edited point.
			for(int i=0;i<arr.size();i++)
			{
				int maxSnvtNo = 0 ; //variable to store the maximum snvt no
				Array instanceNameArr = new Array(String.class);
				Array bwsFieldArr = new Array(String.class);
				Array bwsCoeff = new Array(String.class);
				Array bwsZeroReference = new Array(String.class);
				Array offsetArr = new Array(BOrd.class);
				Array selectorValArr = new Array(loadClassByName(lookupStrings[1], false));
				Array multiBitPackOffsetArr = new Array(String.class);
				Array enumUtils = new Array(BEnumUtil.class);
				nvo = (BXL10NextGenNvo)arr.get(i);
				Property nvjProperties[] = nvo.getDynamicPropertiesArray();
				for(int j=0;j<nvjProperties.length;j++)
				{
					BIOPointInterface bPoint = null;
					BOrd o = null;
					String propName = nvjProperties[j].getName();
					BValue bv = nvo.get(SlotPath.escape(propName));
					if(bv instanceof BIOPointInterface)
					{
						getDetailsFromPoint((BIOPointInterface)nvo.get(SlotPath.escape(propName)),
								null,inputPoint,selectedNVO,propName,instanceNameArr,bwsFieldArr,bwsCoeff,
								bwsZeroReference,offsetArr,selectorValArr,multiBitPackOffsetArr,operationType,i,enumUtils);
					}
					else if(bv instanceof BOrd)
					{
						o = (BOrd)nvo.get(SlotPath.escape(propName));
						bPoint = (BIOPointInterface)o.resolve(nvo.getComponentSpace()).get();
						getDetailsFromPoint(bPoint,o,inputPoint,selectedNVO,propName,instanceNameArr,bwsFieldArr,bwsCoeff,
								bwsZeroReference,offsetArr,selectorValArr,multiBitPackOffsetArr,operationType,i,enumUtils);
					}
				}

				StringBuffer stringBuffer = new StringBuffer();
				// Returns the SNVT index for the rebuilt NVO and writes a SNVT name into
				// stringBuffer.
				maxSnvtNo = getSnvtIndexAndType(nvo, selectorValArr, stringBuffer, inputPoint, selectedNVO);
				String bwsField = ""; //variable to store the BWS field value
				// The SNVT name is kept when there is a SNVT or when the unit category is
				// unchanged (isPointOnNv false); with index 0 and a changed category the name
				// stays empty.
				if(maxSnvtNo != 0 || !isPointOnNv(inputPoint, (BIOPointInterface)selectedNVO))
				{
					bwsField = stringBuffer.toString();
				}

				// Output refresh, GP refresh and message service carry over from the old NVO.
				nvoArr[i]= createNvoObject((String[])instanceNameArr.trim(),(String[])bwsFieldArr.trim(), (String[]) bwsCoeff.trim(), (String[])bwsZeroReference.trim(), (BOrd[])offsetArr.trim(),(String[])multiBitPackOffsetArr.trim(),nvo.getBOutputRefresh().getBoolean(),nvo.getBGPRefresh().getBoolean(),nvo.getEMessageService(),maxSnvtNo,bwsField,errorArr,(BEnumUtil[])enumUtils.trim());
				if(nvoArr[i]==null)
				{
					BUtilityClass.LOG.trace(lookupStrings[112]);
					errorCode = 12;
					if (!errorArr.isEmpty()) {
						errorArr.clear();
					}
					errorArr.add(BInteger.make(errorCode));
					return false;
				}
				nvoArr[i].setFbIndex(((BXL10NextGenNvo)nvo).getFbIndex());
				nvoArr[i].setMemberNumber(((BXL10NextGenNvo)nvo).getMemberNumber());
				nvoArr[i].setResourceScope(((BXL10NextGenNvo)nvo).getResourceScope());
			}
			// Memory is checked once for the whole set against the first old NVO; editNv looks at
			// the last element of nvoArr to find the field matching the point.
			errorCode = editNv((BComponent)arr.get(0), nvoArr, inputPoint);
			if(errorCode==-1)
			{
				bReturn = false;
				errorCode = 6;//Error Edit NV
				if (!errorArr.isEmpty()) {
					errorArr.clear();
				}
				errorArr.add(BInteger.make(errorCode));//set the error code to 6 to state there is a failure
				return bReturn;
			}
			if(BUtilityClass.isErrorCodeWarning(errorCode))
			{
				bReturn = true;
				if (!errorArr.isEmpty()) {
					errorArr.clear();
				}
				errorArr.add(BInteger.make(errorCode));//add error Code ot the Array
			}
			else
				errorCode = 0;

			// Second pass: the new NVOs are wired to the existing points. For each field, the
			// facets computed on the new NVO are copied onto the point the old NVO already linked,
			// and the new NVO gets an ord to that point instead of its embedded copy.
			for(int i=0;i<nvoArr.length;i++)
			{
				if(nvoArr[i]==null)
				{
					BUtilityClass.LOG.trace(lookupStrings[113]);
					cmp = (BComponent)arr.get(i);
					replaceNVAndUpdateHandles((INetworkVariable)cmp, null, inputPoint);
					continue;
				}
				Property nvjProperties[] = nvoArr[i].getDynamicPropertiesArray();
				for(int j=0;j<nvjProperties.length;j++)
				{
					String propName = nvjProperties[j].getName();
					BValue bv = nvoArr[i].get(SlotPath.escape(propName));
					BFacets f = null;
					BFacets nf = null;
					if(bv instanceof BOutputPoint)
					{
						f = ((BOutputPoint)bv).getFacets();
						nf = ((BOutputPoint)bv).getNetworkFacets(lookupStrings[33]);
					}
					else if(bv instanceof BOrd)
					{
						BOutputPoint point =
							(BOutputPoint)((BOrd)bv).resolve(((BComponent)arr.get(i)).getComponentSpace()).get();
						f = point.getFacets();
						nf = point.getNetworkFacets(lookupStrings[33]);
					}
					cmp = (BComponent)arr.get(i);
					BValue oldValue = cmp.get(propName);
					if(oldValue!=null)
					{
						if(oldValue instanceof BOutputPoint)
						{
							((BOutputPoint)oldValue).setInternalFacets(f);
							((BOutputPoint)oldValue).setNetworkFacets(lookupStrings[33], nf);
						}
						else if(oldValue instanceof BOrd)
						{
							BOutputPoint point =
								(BOutputPoint)((BOrd)oldValue).resolve(cmp.getComponentSpace()).get();
							point.setInternalFacets(f);
							point.setNetworkFacets(lookupStrings[33], nf);
							nvoArr[i].set(propName, point.getHandleOrd());
						}
					}
					else
					{
						// A field name the old NVO does not have belongs to the point being
						// edited, so that point takes the facets and the new NVO refers to it by
						// handle.
						if(bv instanceof BOutputPoint)
						{
							inputPoint.setInternalFacets(f);
							inputPoint.setNetworkFacets(lookupStrings[33], nf);
							nvoArr[i].set(propName, ((BComponent)inputPoint).getHandleOrd());
						}
					}
				}
				// Swaps the NVO into the folder and moves every referring point from the old NVO's
				// handle to the new one.
				replaceNVAndUpdateHandles((INetworkVariable)cmp, nvoArr[i], inputPoint);
			}//for(int i=0;i<nvoArr.length;i++)
			// After a warning, errorArr ends up holding the warning twice: once from the
			// clear-and-add above and once here.
			errorArr.add(BInteger.make(errorCode));//add error Code ot the Array
			bReturn = true;
			return bReturn;
		}//try
		catch(Exception ex)
		{
			BUtilityClass.LOG.trace(lookupStrings[54]);
			BUtilityClass.LOG.trace(lookupStrings[8],ex);//Adding entry to Log file
			errorCode = 99;
			if (!errorArr.isEmpty()) {
				errorArr.clear();
			}
			errorArr.add(BInteger.make(errorCode));
			return false;
		}
	}
	
	/**
	 * Dispatches on the destination ordinal; a constant target first checks the new value with
	 * isValidValue, which reports into errorArr itself. Other destinations return false.
	 */
	public static boolean handleConstantEdit(BIOPointInterface bPoint, BComponent oPoint,	BXL10NextGenPointType type, Array errorArr,boolean isRedundantDeviceAndUDPPresent)
	{
		boolean bReturn = false;
		switch(type.getOrdinal())
        {
            case 1: // '\001'
		        bReturn =  handleConstantToNVConversion(bPoint, oPoint, errorArr, isRedundantDeviceAndUDPPresent);
		        break;
            case 2: // '\002'
                bReturn = handleConstantToNCConversion(bPoint, oPoint, errorArr, isRedundantDeviceAndUDPPresent);
                break;
            case 0:
                if(BUtilityClass.isValidValue((BComponent)bPoint, ((BIOPointInterface)oPoint).getPointValue(), errorArr))
                {
                	bReturn = handleConstantToConstantConversion(bPoint,oPoint,errorArr,isRedundantDeviceAndUDPPresent);
                }
                break;
            default:
                break;
        }
        return bReturn;
	}

	/**
	 * Turns a constant point into an NVI input: builds a one-field NVI from the unit in nvObject,
	 * checks memory, names it uniquely, adds it to the application's NI folder and links the point
	 * to it. Codes appended: 10 no free NV (work continues), 9 NVI not built, 6 memory check
	 * failed, a warning from editNv, 99 on an exception.
	 */
	public static boolean handleConstantToNVConversion(BIOPointInterface cPoint, BComponent nvObject, Array errorArr,
			boolean isRedundantDeviceAndUDPPresent) {
		int errorCode = 0;
		BIMacro container = (BIMacro)((BComponent) cPoint).getParent();
		// Kept from before the conversion so the parameter map can be updated for the old value at
		// the end.
		String originalCPointName = cPoint.getPointValue();
		if(container != null){
			BIResourceManager rm = container.getResourceManagerObject();
			if(rm != null){
				if((BComponent)((BComponent) rm).getParent().getParent() instanceof BLonSpyder){
					// A lack of free NVs on a Spyder device is recorded as 10, but the conversion
					// still runs, and the final append repeats 10 unless an editNv warning
					// replaces it.
					if(((BResourceManager) rm).getFreeNvCount() <= 0){
						errorCode = 10;
						if (!errorArr.isEmpty()) {
							errorArr.clear();
						}
						errorArr.add(BInteger.make(errorCode));
					}
				}
			}
		}
		boolean bReturn = false;
		int coerceInt = 0;
		BEnumUtil enumUtil = null;
		// nvObject holds the edited values; its unit picks the category and the closest SNVT, and
		// getRequiredNVParams returns that SNVT's first field name at 0 and its unit at 1.
		String uom = ((BInputPoint)nvObject).getUnitString();
		String category = spyderUnits.getCategoryByUnitName(uom).getName();
		coerceInt = getClosestSnvt(category, uom);
		Array paramArray = getRequiredNVParams(coerceInt);
		// Single-element arrays map onto createNviObject's parameters in order: field name,
		// category, network unit and internal unit, plus the BEnumUtil from slot lookupStrings[2].
		String snvtRange[] = new String[1];
		String definition[] = new String[1];
		String defaultString[] = new String[1];
		String uomString[] = new String[1];
		BEnumUtil britishRanges[] = new BEnumUtil[1];
		snvtRange[0] = paramArray.get(0).toString();
		definition[0] = category;
		defaultString[0] = paramArray.get(1).toString();
		uomString[0] = uom;
		enumUtil = (BEnumUtil)nvObject.get(lookupStrings[2]);
		britishRanges[0] = enumUtil;
		String bwsField = spyderUnits.getSnvtName(coerceInt);
		// Fail detect is on and no ords are passed, so the single field is an embedded point.
		BXL10NextGenNvi cpointNv = createNviObject(snvtRange, definition, defaultString, uomString,
				null,true,coerceInt,bwsField,errorArr,britishRanges);
		if(cpointNv==null)
		{
			BUtilityClass.LOG.trace(lookupStrings[148]); 
			errorCode = 9;
			if (!errorArr.isEmpty()) {
				errorArr.clear();
			}
			errorArr.add(BInteger.make(errorCode));
		}
		if(cpointNv!=null)
		{
			cpointNv.setBNviModified(BLonBoolean.make(true));
			// A null destination means only the new NVI's memory is counted; editNv takes the
			// field of the new NVI that stands for cPoint.
			int editResult = editNv(null, new BComponent[]{(BComponent)cpointNv}, cPoint);
			if(editResult==-1)
			{
				bReturn = false;
				errorCode = 6;//Error Edit NV
				if (!errorArr.isEmpty()) {
					errorArr.clear();
				}
				errorArr.add(BInteger.make(errorCode));//set the error code to 6 to state there is a failure
				return bReturn;
			}
			if(BUtilityClass.isErrorCodeWarning(editResult))
			{
				bReturn = true;
				errorCode = editResult;
				if (!errorArr.isEmpty()) {
					errorArr.clear();
				}
				errorArr.add(BInteger.make(errorCode));//add error Code ot the Array
			}

			try {
				// Children of the class named at lookupStrings[145] are the NVI's field points;
				// the first one's facets are copied onto cPoint.
				Class zeroReferenceClass = Class.forName(lookupStrings[145]); 
				BInputPoint zeroReference[] = (BInputPoint[])cpointNv.getChildren(zeroReferenceClass);
				BFacets bp_facets = null;
				BFacets bp_netFacets = null;
				if(zeroReference!=null)
				{
					bp_facets = ((BInputPoint)zeroReference[0]).getFacets();
					bp_netFacets = ((BInputPoint)zeroReference[0]).getNetworkFacets(lookupStrings[33]);
				}
				if(bp_facets!=null)
				{
					((BIOPointInterface)cPoint).setInternalFacets(bp_facets);
				}
				if(bp_netFacets!=null)
				{
					((BIOPointInterface)cPoint).setNetworkFacets(lookupStrings[33], bp_netFacets);
				}
				// The name is made unique against the application's reserved NV names and the NI
				// folder's current slots.
				String nvOName = generateUniqueNameForNV((BComponent)cPoint, BXL10NextGenPointType.xl10_nvi);
				// The SI data size check calls errorOnLonSIDataExceeded; nothing here stops the
				// add that follows unless that call throws.
				if(BLonNIManager.isSIDataSizeExceeded((BIApplication)((BComponent)container.getResourceManagerObject()).getParent(), 
						nvOName, null))
					BUtilityClass.errorOnLonSIDataExceeded(null);
				// Adds to the NI folder of the nearest enclosing application and counts a used NV
				// when that is a macro.
				addNVToAppLogic((BComponent)cPoint,cpointNv,nvOName);
				// Links cPoint to the new NVI and replaces the NVI's embedded field point with an
				// ord to cPoint.
				updateHandlesAndFacets(cPoint, cpointNv, nvOName, zeroReference[0]);
				cPoint.setInternalTypeOfObject(BXL10NextGenPointType.xl10_nvi);
				errorArr.add(BInteger.make(errorCode));
				bReturn = true;
				// Only a point that now has a valid NV link gets its function block input slot
				// edited and its old value passed to the resource manager's parameter map.
				if(!cPoint.isPointInvalid(LON_NI_FOLDER_STR)){
					editFBInputSlot(cPoint, lookupStrings[146], null, isRedundantDeviceAndUDPPresent);
					((BIMacro)((BComponent)cPoint).getParent()).getResourceManagerObject().validateAndUpdateParamMap(originalCPointName, null, true);
				}

			}//try
			catch(Exception ex)
			{

				BUtilityClass.LOG.trace(lookupStrings[147]);
				BUtilityClass.LOG.trace(lookupStrings[8], ex); 
				errorCode = 99;
				if (!errorArr.isEmpty()) {
					errorArr.clear();
				}
				errorArr.add(BInteger.make(errorCode));
				bReturn = false;
			}
		}
		return bReturn;
	}//method handleConstantToNVConversion
    public static boolean editFBInputSlot(BIOPointInterface pointInterface, String name, String description,boolean isListenOnCovPresent)
    {
    	return BUtilityClass.editFBInputSlot(pointInterface, name, description,isListenOnCovPresent);
    }

	/**
	 * Links selectedPoint and the NV named newName in both directions. nvInput is not read; the NV
	 * is found by name instead.
	 */
	public static boolean updateHandlesAndFacets(BIOPointInterface selectedPoint, INetworkVariable nvInput, String newName, BIOPointInterface zeroReference) {
		boolean nv = false;
		try
		{
			BValue bIOPoint = null;
			Property nviProperties[] = null;
			BComponent node = null;
			// Walks up the parents to the nearest application; the NV is looked up by newName in
			// that application's NI folder, so it must already have been added.
			BIApplication app = (BIApplication)findContainerApplication((BComponent)selectedPoint);
			node = (BComponent)((BLonNIFolder)app.getNIFolder(BLonNIFolder.TYPE.getTypeName())).get(SlotPath.escape(newName));
			// Called with no old ords and the NV's handle as the new one, which records the NV
			// link on the point.
			selectedPoint.updateHiddenObjectHandle(null, new BOrd[]{node.getHandleOrd()}, LON_NI_FOLDER_STR);

			nviProperties = node.getDynamicPropertiesArray();
			// Point the input point slot matching the zero reference at the selected point's handle
			for(int k=0;k<nviProperties.length;k++)
			{
				bIOPoint = node.get(nviProperties[k]);
				if(bIOPoint instanceof BInputPoint)
				{
					// The field whose name matches zeroReference, the first field point of the new
					// NV, is the one that stands for selectedPoint.
					if(((BInputPoint)bIOPoint).getName().compareToIgnoreCase(((BInputPoint)zeroReference).getName())==0)
					{
						BComponent selectedParent = (BComponent)((BComponent)selectedPoint).getParent();
						if(selectedParent != null)
						{
							// The point is looked up again by its own name in its parent, and the
							// field slot is set to its handle ord, so the NV refers to the point
							// instead of an embedded copy.
							BComponent inputRefForRadiatorLeavingOrHomeLeaving =
								(BComponent)selectedParent.get(SlotPath.escape(((BComponent)selectedPoint).getName()));
							if(inputRefForRadiatorLeavingOrHomeLeaving != null)
							{
								BOrd inputRefnce = inputRefForRadiatorLeavingOrHomeLeaving.getHandleOrd();
								if(inputRefnce != null)
								{
									node.set(nviProperties[k].getName(),inputRefnce);
								}
							}
						}
					}//end of if(((BInputPoint)bIOPoint)...
				}
			}//for(int k=0...
			nv = true;
		}//try
		catch(Exception ex)
		{
			BUtilityClass.LOG.trace(lookupStrings[42],ex);
			// Any failure is logged and returns false; the callers in this class do not check the
			// result.
			return false;
		}
		return nv;
	}

	public static String generateUniqueNameForNV(BComponent comp,BXL10NextGenPointType pointType) {		
		// Reserved names come from the NI folder of the application holding the macro's resource
		// manager; existing slot names come from the NI folder of comp's direct parent, which must
		// be an application.
		BComponent application = findContainerApplication(comp);
		String reservedProps[] = null;
		if(application != null && application instanceof BIMacro)
		{
			BIResourceManager resourceManager =  ((BIMacro)application).getResourceManagerObject();
			if ( resourceManager != null ){
				BIApplication blonApp = ((BIApplication)((BComponent)resourceManager).getParent());
				if (blonApp != null) {
					reservedProps = blonApp.getNIFolder(BLonNIFolder.TYPE.getTypeName()).getAllMandatoryFixedAndCustomNetworkObjNames();
				}
			}
		}

		BComponent fbLibParent = (BComponent)comp.getParent();

		BIApplication parentApp = (BIApplication)fbLibParent;

		BLonNIFolder niFolder = (BLonNIFolder)parentApp.getNIFolder(BLonNIFolder.TYPE.getTypeName());

		Slot slots[] = null;
		String proposedName = null;
		if(fbLibParent != null)
		{
			// getProposedName prefixes comp's name according to the direction.
			proposedName = getProposedName(comp,pointType);
			slots = niFolder.getSlotsArray();
		}

		Array nameArray = new Array(String.class);
		if(reservedProps != null)
		{
			for(int i=0;i<reservedProps.length;i++)
			{
				nameArray.add(reservedProps[i]);
			}
		}
		if(slots != null)
		{
			for(int i=0;i<slots.length;i++)
			{
				nameArray.add(slots[i].getName());
			}
		}
		// Candidates are checked against reserved and existing names together, with the same 16
		// that createNvoFromPoint sets as maximum length; the first name of the generated set is
		// returned.
		BUniqueNameGenerator uniqueNameGenerator = new BUniqueNameGenerator(nameArray,proposedName,16,false);
		Array entryInArray = new Array(String.class);

		return (String)uniqueNameGenerator.generateUniqueNameSet().get(0);
	}



	
	/**
	 * This method allows BNVs to generate unique names for themselves based on
	 * the names already used by the network objects.
	 * 
	 * @param app - The application whose resource manager parent supplies the mandatory, fixed and custom NV names.
	 * @param nvFolderParent - The application whose NI folder supplies the existing NV slot names.
	 * @param proposedNvName - The name proposed for the new NV.
	 * @return the unique name generated by the function.
	 */
	public static String generateUniqueNameForNV(BIApplication app, BIApplication nvFolderParent, String proposedNvName)
	{
		// Read at entry because the shared flag may be set relative to this value at the end.
		boolean continueStatus = BLonNIManager.continueFlag;

		BIResourceManager rm = app.getResourceManagerObject();
		
		String mandatoryFixedNVnames[] = null;

		if(rm != null)
		{
			Object rmParent = ((BComponent)rm).getParent();		
			if(rmParent!= null)
			{
				BIApplication appLogic=(BIApplication) rmParent;
				mandatoryFixedNVnames=appLogic.getNIFolder(BLonNIFolder.TYPE.getTypeName()).getAllMandatoryFixedAndCustomNetworkObjNames();
			}
		}

		/* the NV slots of the given folder parent */
		BLonNIFolder niFolder = (BLonNIFolder) nvFolderParent.getNIFolder(BLonNIFolder.TYPE.getTypeName());
		// Existing slot names come from nvFolderParent, while reserved names come from the
		// application that holds app's resource manager.
		Slot slotTmpArray[] = niFolder.getSlotsArray();
		
		Class stringClass = BNVManager.stringClass;
		
		if(stringClass == null){
			stringClass = loadClassByName(lookupStrings[11],false);;
			BNVManager.stringClass = stringClass;
		}
	
		Array nameArray =  new Array(stringClass);
		
		
		for(int i = 0; i < mandatoryFixedNVnames.length; ++i)
			nameArray.add(mandatoryFixedNVnames[i]);

		for(int i = 0; i < slotTmpArray.length; ++i)
			nameArray.add(slotTmpArray[i].getName());
		
		BUniqueNameGenerator uniqueNameGen = new BUniqueNameGenerator(nameArray, proposedNvName, 16, false);
		
		Class stringClass1 = BNVManager.stringClass;
		
		if(stringClass1 == null){
			stringClass1 = loadClassByName(lookupStrings[11],false);;
			BNVManager.stringClass = stringClass1;
		}
	
		Array names= new Array(stringClass1);
		
		names = uniqueNameGen.generateUniqueNameSet();
			
		String uniqueName= (String)names.get(0);

		// When BLonSpyder.guidMatchCount is non-zero, the shared continueFlag is set to the
		// opposite of its value at entry, which changes how every later call in this class bounds
		// its loops.
		if(BLonSpyder.guidMatchCount != 0)
			BLonNIManager.continueFlag = !continueStatus;
		
		return uniqueName;
	}	
	
	
	/**
	 * This method provides an auto generated name depending on the direction of the network object.
	 * 
	 * @param point - The component which is generating the name.
	 * @param dir - The reference to BXL10NextGenPointType direction.
	 * @return - The name generated by the function.
	 */
	public static String getProposedName(BComponent point, BXL10NextGenPointType dir)
	{
		String nviHandleName = null;
		// Prefix by direction ordinal: 2 NCI, 1 NVI, 51 NVO. A name that already starts with the
		// prefix gets '1' appended instead. Example with prefix P: name temp gives Ptemp, name
		// Ptemp gives Ptemp1. Other ordinals return the name unchanged.
		switch(dir.getOrdinal())
		{
			case 2:
				if(point.getName().startsWith(lookupStrings[59]))
					nviHandleName = new StringBuffer().append(point.getName()).append('1').toString();
				else
					nviHandleName = new StringBuffer(lookupStrings[59]).append(point.getName()).toString();
				break;

			case 1:
				if(point.getName().startsWith(lookupStrings[57]))
					nviHandleName = new StringBuffer().append(point.getName()).append('1').toString();
				else
					nviHandleName = new StringBuffer(lookupStrings[57]).append(point.getName()).toString();
				break;

			case 51:
				if(point.getName().startsWith(lookupStrings[58]))
					nviHandleName = new StringBuffer().append(point.getName()).append('1').toString();
				else
					nviHandleName = new StringBuffer(lookupStrings[58]).append(point.getName()).toString();
				break;
		}

		if(nviHandleName!= null)
			return nviHandleName;

		return point.getName();
	}

	/**
	 * This method adds the network object to the NI folder of the application holding the handle. 
	 * 
	 * @param nvHandle - The handle whose parent application receives the NV.
	 * @param nvDeclObj - The object declaration of the NV.
	 * @param uniqueName - The name under which the NV is added.
	 * @return - true if the network object has been added to the App folder.
	 */
	public static boolean addNVToAppLogic(BComponent nvHandle, BComponent nvDeclObj, String uniqueName)
	{
		BComponent nvHandleParent = null;
		// Recurses up through the parents until it reaches an application, where the NV is added;
		// nvHandle must have an application among its ancestors. With continueFlag set it keeps
		// climbing after adding, so every enclosing application gets the NV.
		nvHandleParent = (BComponent)nvHandle.getParent();
		if(nvHandleParent instanceof BIApplication)
		{
			BLonNIFolder folder = (BLonNIFolder)((BIApplication)nvHandleParent).getNIFolder(BLonNIFolder.TYPE.getTypeName());
			folder.add(uniqueName, nvDeclObj, 65536); // set the declaration object to the NVFolder and add it
			if(nvHandleParent instanceof BIMacro)
			{
				//Increment the used nv count when Network Variables are added to the macro
				BResourceManager rm = (BResourceManager)((BIMacro)nvHandleParent).getResourceManagerObject();
				// The used NV count rises by one per add to a macro; replaceNVAndUpdateHandles
				// lowers it when an NV is deleted.
				rm.setNUsedNvCount(rm.getNUsedNvCount()+1);
			}

			if(!BLonNIManager.continueFlag)
				return true;
		}
		return addNVToAppLogic(nvHandleParent, nvDeclObj, uniqueName);
	}
	
	/**
	 * This method takes care of changing the facets  
	 * correspoding NC point type  when the value changes
	 * for a constant.
	 * 
	 * @param handle - BIOPointInterface handle which we want to convert to an NC point.
	 * @param var - the constant point supplying the unit, value and enum data.
	 * @param concurrency - receives the resulting error code.
	 * @param createPointsFirstTime - creating the points for the first time mode
	 * @return boolean - true if successful.
	 */
	public static boolean handleConstantToNCConversion(BIOPointInterface handle,BComponent var,Array concurrency, boolean createPointsFirstTime)
	{
		BComponent macroFromHandleParent = null;
		// Constant-to-NCI conversion following the steps of handleConstantToNVConversion: capacity
		// check (10), one-field NCI from var's unit and current value (8 on failure), memory check
		// (6 or a warning), then facets, unique name, NI folder add and handle links. Exceptions
		// record 99.
		macroFromHandleParent = (BComponent)((BComponent)handle).getParent();
		/*
		set the error code if unable to get a slot from resource manager.
		*/
		int addError = 0;
		
		if(macroFromHandleParent != null){
			BIMacro macro = (BIMacro)macroFromHandleParent;
			BIResourceManager rm = macro.getResourceManagerObject();
			if(rm!=null){
				// Only a resource manager whose grandparent is a BLonSpyder has an NV limit that
				// is checked.
				Object obj = ((BComponent)rm).getParent().getParent();
				if(obj instanceof BLonSpyder){
					int freeNvCount = 0;
					freeNvCount = ((BResourceManager)rm).getFreeNvCount();
					if(freeNvCount <=0){
						addError = 10;
						if(!concurrency.isEmpty())
						{
							concurrency.clear();
						}
						concurrency.add(BInteger.make(addError));
					}
				}
			}	
		}

		try{
			String uniqueHandleName = null;
			
			String unitName = ((BInputPoint)var).getUnitString();
				
			String categoryName = spyderUnits.getCategoryByUnitName(unitName).getName();

			int oldSnvt = getClosestSnvt(categoryName,unitName);
			Array falseDataContainerStructure = getRequiredNVParams(oldSnvt);

			String[] nvName = new String[1];
			nvName[0] = falseDataContainerStructure.get(0).toString();
							
			String[] category = new String[1];
			category[0]=categoryName;		
			String[] nvIdxStr = new String[1];
			nvIdxStr[0]=falseDataContainerStructure.get(1).toString();
			String []unit = new String[1];
			unit[0] = unitName;
			String[] startValue = new String[1];
			// The current value of var becomes the NCI's configured value and so the default-value
			// facet of its field.
			startValue[0] = ((BInputPoint)var).getPointValue();
			
			BEnumUtil[] customEnums = new BEnumUtil[1];
			customEnums[0]=(BEnumUtil)var.get(lookupStrings[2]);
			
			BXL10NextGenNci createdObject = null;
			createdObject = createNciObject(nvName, category,nvIdxStr , unit,null,startValue,oldSnvt,spyderUnits.getSnvtName(oldSnvt),concurrency,customEnums);
			if(createdObject == null)
			{
				BUtilityClass.LOG.trace(lookupStrings[150]);
				addError = 8;
				if(!concurrency.isEmpty())
				{
					concurrency.clear();
				}
				concurrency.add(BInteger.make(addError));
				return false;
			}
			createdObject.setBNciModified(BLonBoolean.make(true));
			BComponent[] varArray = new BComponent[1];
			varArray[0]=createdObject;
			// A null destination counts only the memory of the new NCI.
			int someError = editNv(null,varArray,handle);
			if(someError==-1)
			{
				addError = 6;
				if(!concurrency.isEmpty())
				{
					concurrency.clear();
				}
				concurrency.add(BInteger.make(addError));
				return false;
			}
			if(BUtilityClass.isErrorCodeWarning(someError))
			{
				addError = someError; 
				if(!concurrency.isEmpty())
				{
					concurrency.clear();
				}
				concurrency.add(BInteger.make(addError));
			}

			//get the facets from the newly created nci struct.
			//Set the facets on the handle.
			BFacets creationFacets;
			BFacets networkFacets;
				
			try{
				// The first child of the class at lookupStrings[145] is the NCI's field point; its
				// facets become the handle's facets.
				BInputPoint[] fields = (BInputPoint[])createdObject.getChildren(Class.forName(lookupStrings[145]));
				creationFacets = fields[0].getFacets();
				networkFacets = fields[0].getNetworkFacets(lookupStrings[33]);
				if(creationFacets!=null)
					handle.setInternalFacets(creationFacets);
				if(networkFacets!=null)
					handle.setNetworkFacets(lookupStrings[33],networkFacets);

				uniqueHandleName = generateUniqueNameForNV((BComponent)handle,BXL10NextGenPointType.xl10_nci);
				BIApplication logicFolder = (BIApplication)((BComponent)((BIMacro)macroFromHandleParent).getResourceManagerObject()).getParent();
				if(BLonNIManager.isSIDataSizeExceeded(logicFolder,uniqueHandleName,null))
					BUtilityClass.errorOnLonSIDataExceeded(null);

				addNVToAppLogic((BComponent)handle,createdObject,uniqueHandleName);

				updateHandlesAndFacets(handle, createdObject, uniqueHandleName, fields[0]);
				
				//edit the point type now that the handle has been created
				handle.setInternalTypeOfObject(BXL10NextGenPointType.xl10_nci);

				// Appends the running code: 0, 10 or a warning.
				concurrency.add(BInteger.make(addError));
				if(!handle.isPointInvalid(LON_NI_FOLDER_STR))
				{
					editFBInputSlot(handle, lookupStrings[146], null, createPointsFirstTime);
					((BIMacro)((BComponent)handle).getParent()).getResourceManagerObject().validateAndUpdateParamMap(handle.getPointValue(),null,true);
				}

				return true;			
			}catch(Exception e){
				addError = 99;
				if(!concurrency.isEmpty())
				{
					concurrency.clear();
				}
				concurrency.add(BInteger.make(addError));
				return false;
			}
		}catch(Exception e){
			BUtilityClass.LOG.trace(lookupStrings[149]);
			BUtilityClass.LOG.trace(lookupStrings[8],e);
			addError = 99;
			if(!concurrency.isEmpty())
			{
				concurrency.clear();
			}
			concurrency.add(BInteger.make(addError));
		return false;
		}
	}

	/**
	 * This method takes care of changing the facets  
	 * correspoding NC point type for constant.
	 * 
	 * @param point - BIOPointInterface handle whose constant facets are updated.
	 * @param nci - the point supplying the unit, value and enum data.
	 * @param concurrency - receives the resulting error code.
	 * @param createPointsFirstTime - creating the points for the first time mode
	 * @return boolean - true if successful.
	 */
	public static boolean handleConstantToConstantConversion(BIOPointInterface point,BComponent nci,Array concurrency, boolean createPointsFirstTime)
	{
		// Rebuilds a constant's internal facets from the unit, value and BEnumUtil in nci; code 2
		// if they cannot be built, 99 on an exception. A point without a valid NV link loses its
		// network facet slot and gets the lookupStrings[60] slot edit; the value slot is then
		// edited with startValue.
		try
		{	
			String unitName,categoryName;
			BFacets creationFacets = null;
			String startValue = ((BIOPointInterface)nci).getPointValue();
			int addError = 0;
			
			unitName = ((BInputPoint)nci).getUnitString();
			categoryName =spyderUnits.getCategoryByUnitName(unitName).getName();

			//Create the creation facets using the nv category and the unit.
			Class ArrayType = integerClass;
			if(ArrayType == null){
				ArrayType = loadClassByName(lookupStrings[1], false);
				integerClass = ArrayType;
			}
			Array falseDataContainerStructure = new Array(ArrayType);
			falseDataContainerStructure.add(BInteger.make(0));				
				
			// Width 8 and a fresh offset counter, since a constant has no neighbouring fields.
			creationFacets =
				createInternalDataTypeFacets(
					BXL10NextGenPointType.xl10_constant,
					categoryName,
					unitName,
					null,
					startValue,
					8,
					falseDataContainerStructure,
					(BEnumUtil)((BComponent)nci).get(lookupStrings[2]));

			if(creationFacets==null)
			{
				addError = 2;
				if(!concurrency.isEmpty())
				{
					concurrency.clear();
				}
				concurrency.add(BInteger.make(addError));
				return false;
			}		
			
			point.setInternalFacets(creationFacets);
			if(BUtilityClass.getRootLibItem((BILibItem)((BComponent)
					point).getParent()) instanceof BLonSpyder)
			{
				BUtilityClass.setApplicationLogicCompileStatus((BComponent)((BComponent)
						point).getParent(), null,1,BLonNIFolder.TYPE.getTypeName());
				BUtilityClass.setLibItemModifiedFlag(((BILibItem)((BComponent)
						point).getParent()));
			}
			// A point with no valid NV link has the slot under the network facets key removed.
			// Without continueFlag the method ends here after the lease; with it the value slot is
			// edited too.
			if(point.isPointInvalid(LON_NI_FOLDER_STR)){
				editFBInputSlot(point,lookupStrings[60],null,true);
				if(((BComponent)point).get(lookupStrings[33]) != null)
					((BComponent)point).remove(lookupStrings[33]);
				concurrency.add(BInteger.make(addError));
				if(!BLonNIManager.continueFlag)
				{
					BUtilityClass.customLease((BComponent)point,2);
					return true;
				}
			}
				
			editFBInputSlot(point, lookupStrings[155], startValue, createPointsFirstTime);
			// Reads the head of the status Array; only a null head is replaced by addError.
			if((BInteger)concurrency.get(0)==null)
			{
				
				if(!concurrency.isEmpty())
				{
					concurrency.clear();
				}
				concurrency.add(BInteger.make(addError));
			}
			
			BUtilityClass.customLease((BComponent)point,2);
			
			return true;
		}
		catch(Exception e)
		{
			BUtilityClass.LOG.trace(lookupStrings[8],e);
			BUtilityClass.LOG.trace(lookupStrings[154]);
			if(!concurrency.isEmpty())
			{
				concurrency.clear();
			}
			concurrency.add(BInteger.make(99));			
			return false;
		}
	}

	/**
	 * This method handles conversions for the NVI to NVI, NC or constant
	 * points.
	 * 
	 * @param handle - BIOPointInterface handle which we want to edit.
	 * @param var - var to which edit of the object is requested.
	 * @param enumValue - the point type to convert to.
	 * @param concurrency - receives the resulting error code.
	 * @param createPointsFirstTime - creating the points for the first time mode
	 */
	public static boolean handleNviEdit(BIOPointInterface handle,
										BComponent var,
										BXL10NextGenPointType enumValue,
										Array concurrency,
										boolean createPointsFirstTime)
	{
		boolean state;
		// Dispatches on the destination ordinal. After a successful NCI or NVI conversion the
		// function block input slot is edited with lookupStrings[96]; a constant target needs
		// isValidValue to accept the new value first. Unknown destinations return true.
		switch(enumValue.getOrdinal())
		{
			case 2:
				state = handleNviToNciConversion(handle,var,enumValue,concurrency, createPointsFirstTime);
				
				if(state)
					editFBInputSlot(handle, lookupStrings[96], null, createPointsFirstTime);
				return state;
			case 1:
				state = handleNviToNviConversion(handle,var,enumValue,concurrency, createPointsFirstTime);
				if(state)
					editFBInputSlot(handle, lookupStrings[96], null, createPointsFirstTime);
				return state;
			/*
			This is for the conversion from SNVT to Constant.
			*/	
			case 0:
				state =  BUtilityClass.isValidValue((BComponent)handle, ((BIOPointInterface )var).getPointValue(), concurrency);
					
				if(state == false)
				{
					return state;
				}
				else
				{
					
					return handleNviToConstantConversion(handle,var,enumValue,concurrency, createPointsFirstTime);
				}
				
			default:
				return true;
		}
	}


	/**
	 * Get the snvtIndex and the type of the SNVT
	 */
	public static int getSnvtIndexAndType(INetworkVariable incomingStruct,Array concurrency,StringBuffer firstEditFlag,BIOPointInterface handle,BComponent object)
	{
		// Decides the SNVT index and name for a rebuilt NV. concurrency holds the SNVT indexes
		// getDetailsFromPoint collected, and only element 0 is read. The name is appended to
		// firstEditFlag and the index returned; an exception gives 0.
		boolean createPointsFirstTime = BLonNIManager.continueFlag;				
		int oldSnvt = 0;
		try{
		if(incomingStruct!=null)
		{
			// A single-field NV takes its SNVT from the edited point's entry: 0 leaves the name
			// empty, any other index appends that SNVT's name and returns it. Example: element 0
			// equal to 105 appends spyderUnits.getSnvtName(105) and returns 105.
			if(incomingStruct.getFields().length == 1)
			{				
				if(concurrency.size()>0)
				{
					if(((BInteger)concurrency.get(0)).getInt()==0) {
						firstEditFlag.append("");
						if(createPointsFirstTime)
							firstEditFlag.append(spyderUnits.getSnvtName(((BInteger)concurrency.get(0)).getInt()));
						return ((BInteger)concurrency.get(0)).getInt();
					}
					else{
						firstEditFlag.append(spyderUnits.getSnvtName(((BInteger)concurrency.get(0)).getInt()));
					return ((BInteger)concurrency.get(0)).getInt();
					}

				} 
				else{
					// With no collected index and continueFlag clear, the NV keeps its current
					// SNVT name while 0 is returned.
					if(!createPointsFirstTime)
					{
						firstEditFlag.append(incomingStruct.getSnvtName()); 					
						return oldSnvt;
					}
				}
				
			}
		}
		else
		{
			// A null NV, used when building the point's own new NV, decides from element 0 alone,
			// as in the single-field case.
			if(((BInteger)concurrency.get(0)).getInt()==0){
				firstEditFlag.append("");
				if(createPointsFirstTime)
					firstEditFlag.append(spyderUnits.getSnvtName(((BInteger)concurrency.get(0)).getInt()));
				return ((BInteger)concurrency.get(0)).getInt();
			}
			else{
				firstEditFlag.append(spyderUnits.getSnvtName(((BInteger)concurrency.get(0)).getInt()));
				return ((BInteger)concurrency.get(0)).getInt(); 
			}
		}

		//a handle already on the given NV keeps the NV's SNVT name
		if(isPointOnNv(handle,(BIOPointInterface)object)){
			firstEditFlag.append(incomingStruct.getSnvtName());
			return oldSnvt;
		}
		// With an unchanged category the index in element 0 is returned; a non-zero index comes
		// with the NV's current SNVT name, not the name for that index.
		if(((BInteger)concurrency.get(0)).getInt()==0)
		{
			firstEditFlag.append("");
			if(createPointsFirstTime)
				firstEditFlag.append(incomingStruct.getSnvtName());
			return ((BInteger)concurrency.get(0)).getInt();
		}
		else{
			firstEditFlag.append(incomingStruct.getSnvtName());
			return ((BInteger)concurrency.get(0)).getInt();
		}
		}
		catch(Exception e)
		{
			BUtilityClass.LOG.trace(lookupStrings[162]);			
			BUtilityClass.LOG.trace(lookupStrings[161]+e);
		}
		return 0;	

	}

	


  // handle Nvi to Nvi conversion
  public static boolean handleNviToNviConversion(BIOPointInterface logonPoint,
      BComponent newPointToBeDefined, BXL10NextGenPointType bFaceDefaultType, Array errorStatus,
      boolean changeSelectedOnly) {
    // Rebuilds each NVI the point links to with its new settings: mark modified, lease the
    // container, collect field details, choose the SNVT, create the replacement (9 on failure) and
    // copy its block index, member number and scope. editNv then checks memory (6 on failure),
    // facets move onto the existing points and each NVI is swapped in. The last append is 0 or the
    // warning; an exception appends 99.
    try {
      Array correspondingNVs = getCorrespondingNVs(logonPoint);
      BXL10NextGenNvi[] nvisToBeSet = new BXL10NextGenNvi[correspondingNVs.size()];
      for (int nviIndex = 0; nviIndex < correspondingNVs.size(); nviIndex++) {
        if (stringClass == null) {
          stringClass = loadClassByName(lookupStrings[11], false);
        }
        Array names = new Array(stringClass);
        Array categories = new Array(stringClass);
        Array units = new Array(stringClass);
        Array unitStrings = new Array(stringClass);
        if (ordClass == null) {
          ordClass = loadClassByName(lookupStrings[7], false);
        }
        Array ords = new Array(ordClass);
        if (integerClass == null) {
          integerClass = loadClassByName(lookupStrings[1], false);
        }
        Array snvtIndexes = new Array(integerClass);
        Array pointValues = new Array(stringClass);
        if (enumUtilClass == null) {
          enumUtilClass = loadClassByName(lookupStrings[3], false);
        }
        Array enumUtils = new Array(enumUtilClass);
        BXL10NextGenNvi currentNvi = (BXL10NextGenNvi) correspondingNVs.get(nviIndex);
        // The old NVI is flagged as modified before it is replaced.
        currentNvi.setBNviModified(BLonBoolean.make(true));
        // Lease the container of the nvi
        BComponent container = (BComponent) currentNvi.getParent().getParent();
        if (container != null) {
          BUtilityClass.customLease(container, 10);
        }
        Property[] nviProps = currentNvi.getDynamicPropertiesArray();
        for (int nviPropsIndex = 0; nviPropsIndex < nviProps.length; nviPropsIndex++) {
          String propName = nviProps[nviPropsIndex].getName();
          BValue value = currentNvi.get(SlotPath.escape(propName));
          if (value instanceof BIOPointInterface) {
            BIOPointInterface pointObj = (BIOPointInterface) currentNvi.get(SlotPath.escape(propName));
            getDetailsFromPoint(pointObj, null, logonPoint, newPointToBeDefined, propName, names,
                categories, units, unitStrings, ords, snvtIndexes, pointValues, bFaceDefaultType,
                0, enumUtils);
          } else if (value instanceof BOrd) {
            BOrd ord = (BOrd) currentNvi.get(SlotPath.escape(propName));
            BIOPointInterface pointObj =
                (BIOPointInterface) ord.resolve(currentNvi.getComponentSpace()).get();
            getDetailsFromPoint(pointObj, ord, logonPoint, newPointToBeDefined, propName, names,
                categories, units, unitStrings, ords, snvtIndexes, pointValues, bFaceDefaultType,
                0, enumUtils);
          }
        }
        StringBuffer nsnvName = new StringBuffer();
        int snvtIndex =
            getSnvtIndexAndType(currentNvi, snvtIndexes, nsnvName, logonPoint, newPointToBeDefined);
        String localName = "";
        // The SNVT name is kept when there is a SNVT or the unit category is unchanged.
        if ((snvtIndex != 0) || (!isPointOnNv(logonPoint, (BIOPointInterface) newPointToBeDefined))) {
          localName = nsnvName.toString();
        }
        // Fail detect carries over from the old NVI.
        boolean bFailDetect = currentNvi.getBFailDetect().getBoolean();
        nvisToBeSet[nviIndex] = createNviObject((String[]) names.trim(), (String[]) categories.trim(),
            (String[]) units.trim(), (String[]) unitStrings.trim(), (BOrd[]) ords.trim(), bFailDetect,
            snvtIndex, localName, errorStatus, (BEnumUtil[]) enumUtils.trim());
        if (nvisToBeSet[nviIndex] == null) {
          BUtilityClass.LOG.trace(lookupStrings[55]);
          int retVal = 9;
          if (!errorStatus.isEmpty()) {
            errorStatus.clear();
          }
          errorStatus.add(BInteger.make(retVal));
          return false;
        } else {
          nvisToBeSet[nviIndex].setFbIndex(currentNvi.getFbIndex());
          nvisToBeSet[nviIndex].setMemberNumber(currentNvi.getMemberNumber());
          nvisToBeSet[nviIndex].setResourceScope(currentNvi.getResourceScope());
        }
      }
      // Memory is checked once for all NVIs against the first old NVI.
      int retVal = editNv((BComponent) correspondingNVs.get(0), nvisToBeSet, logonPoint);
      if (retVal == -1) {
        retVal = 6;
        if (!errorStatus.isEmpty()) {
          errorStatus.clear();
        }
        errorStatus.add(BInteger.make(retVal));
        return false;
      }
      if (BUtilityClass.isErrorCodeWarning(retVal)) {
        if (!errorStatus.isEmpty()) {
          errorStatus.clear();
        }
        errorStatus.add(BInteger.make(retVal));
      } else {
        retVal = 0;
      }
      BComponent component = null;
      for (int nviIndex = 0; nviIndex < nvisToBeSet.length; nviIndex++) {
        if (nvisToBeSet[nviIndex] == null) {
          BUtilityClass.LOG.trace(lookupStrings[53]);
          component = (BComponent) correspondingNVs.get(nviIndex);
          replaceNVAndUpdateHandles((INetworkVariable) component, null, logonPoint);
          continue;
        }

        nvisToBeSet[nviIndex].setBNviModified(BLonBoolean.make(true));
        Property[] nviProps = nvisToBeSet[nviIndex].getDynamicPropertiesArray();
        for (int nviPropsIndex = 0; nviPropsIndex < nviProps.length; nviPropsIndex++) {
          BInputPoint faceOfNewNV = null;
          BFacets newFacets = null;
          BFacets newNetworkFacets = null;
          String propertyName = nviProps[nviPropsIndex].getName();
          BValue bValue = nvisToBeSet[nviIndex].get(SlotPath.escape(propertyName));
          if (bValue instanceof BInputPoint) {
            faceOfNewNV = (BInputPoint) bValue;
            newFacets = faceOfNewNV.getFacets();
            newNetworkFacets = faceOfNewNV.getNetworkFacets(lookupStrings[33]);
          } else if (bValue instanceof BOrd) {
            BOrd resOrd = (BOrd) bValue;
            faceOfNewNV = (BInputPoint) resOrd
                .resolve(((BComponent) correspondingNVs.get(nviIndex)).getComponentSpace()).get();
            newFacets = faceOfNewNV.getFacets();
            newNetworkFacets = faceOfNewNV.getNetworkFacets(lookupStrings[33]);
          }
          component = (BComponent) correspondingNVs.get(nviIndex);
          BValue oldValue = component.get(propertyName);
          // Both type checks run here, and a new field is handed to logonPoint only when the old
          // NVI lacks the slot and the new one holds an embedded input point.
          if (oldValue != null) {
            if (oldValue instanceof BInputPoint) {
              ((BInputPoint) oldValue).setInternalFacets(newFacets);
              ((BInputPoint) oldValue).setNetworkFacets(lookupStrings[33], newNetworkFacets);
            }
            if (oldValue instanceof BOrd) {
              BInputPoint inputPoint = (BInputPoint) ((BOrd) oldValue)
                  .resolve(component.getComponentSpace()).get();
              inputPoint.setInternalFacets(newFacets);
              inputPoint.setNetworkFacets(lookupStrings[33], newNetworkFacets);
              nvisToBeSet[nviIndex].set(propertyName, inputPoint.getHandleOrd());
            }
          }
          if ((oldValue == null) && (bValue instanceof BInputPoint)) {
            logonPoint.setInternalFacets(newFacets);
            logonPoint.setNetworkFacets(lookupStrings[33], newNetworkFacets);
            // The new NVI then refers to logonPoint by handle, so logonPoint becomes that field.
            nvisToBeSet[nviIndex].set(propertyName, ((BComponent) logonPoint).getHandleOrd());
          }
        }
        replaceNVAndUpdateHandles((INetworkVariable) component, nvisToBeSet[nviIndex], logonPoint);
      }
      errorStatus.add(BInteger.make(retVal));
    } catch (Exception exception) {
      BUtilityClass.LOG.trace(lookupStrings[54]);
      BUtilityClass.LOG.trace(lookupStrings[8], exception);
      errorStatus.add(BInteger.make(99));
      return false;
    }
    return true;
  }

  // Purpose: Replace attached NV with another NV and update the handles that refer to it
  public static boolean replaceNVAndUpdateHandles(INetworkVariable oldNV,
      INetworkVariable newNV, BIOPointInterface logonPoint) {
    // Swaps oldNV for newNV in its NI folder and moves every point link from the old handle ord to
    // the new one; a null newNV deletes oldNV and removes only logonPoint's link to it. Returns
    // false if an exception occurs or the ord class cannot be loaded.
    try {
      BLonNIFolder hNetNIFolder = (BLonNIFolder) (((BComponent) oldNV).getParent());
      // The folder's parent: an application means the NV is replaced in place, a macro means the
      // used NV count is adjusted on deletion.
      BComponent xl10 = (BComponent) ((BComponent) oldNV).getParent().getParent();
      BComponent oldNVComponent = (BComponent) hNetNIFolder.get(((BComponent) oldNV).getName());
      BOrd oldNVOrd = oldNVComponent.getHandleOrd();
      // Deleting: only logonPoint is unlinked; other points that still link to oldNV keep their
      // slots.
      if (newNV == null) {
        Property[] faceProps = ((BComponent) logonPoint).getDynamicPropertiesArray();
        for (int logonObjectIndex = 0; logonObjectIndex < faceProps.length; logonObjectIndex++) {
          BValue propertyObj = ((BComponent) logonPoint).get(faceProps[logonObjectIndex].getName());
          if ((propertyObj != null) && (propertyObj instanceof BOrd)) {
            if (faceProps[logonObjectIndex].getName().startsWith(LON_NI_FOLDER_STR)) {
              if (((BOrd) propertyObj).equals(oldNVOrd)) {
                ((BComponent) logonPoint).remove(faceProps[logonObjectIndex]);
              }
            }
          }
        }
        hNetNIFolder.remove(oldNVComponent.getName());
        // decrease USED NV count
        if (xl10 instanceof BIMacro) {
          BResourceManager resourceMgr = (BResourceManager)
              ((BIMacro) xl10).getResourceManagerObject();
          // Lowers the count that addNVToAppLogic raised.
          resourceMgr.setNUsedNvCount(resourceMgr.getNUsedNvCount() - 1);
        }
        return true;
      }
      BOrd[] referringOrds = null;
      try {
        // The ords the old NV holds, one per linked field point, are gathered before the swap,
        // since these are the points that must be repointed.
        referringOrds = (BOrd[]) (oldNVComponent.getChildren(Class.forName(lookupStrings[49])));
      } catch (ClassNotFoundException clfe) {
        return false;
      }
      String newName = null;
      // set keeps the slot name; a folder without a slot of that name leaves nothing set, and the
      // lookup below then ends in the catch with false.
      if (xl10 instanceof BIApplication) {
        newName = oldNVComponent.getName();
        if (hNetNIFolder.get(SlotPath.escape(newName)) != null) {
          if (newNV instanceof BXL10NextGenNvi) {
            hNetNIFolder.set(newName, (BXL10NextGenNvi) newNV);
          } else if (newNV instanceof BXL10NextGenNvo) {
            hNetNIFolder.set(newName, (BXL10NextGenNvo) newNV);
          } else if (newNV instanceof BXL10NextGenNci) {
            hNetNIFolder.set(newName, (BXL10NextGenNci) newNV);
          } else {
            hNetNIFolder.set(newName, (BComponent) newNV);
          }
        }
      }
      BComponent newNVComponent = (BComponent) hNetNIFolder.get(newName);
      BOrd newNVOrd = newNVComponent.getHandleOrd();
      // The handle ords are compared with ==; only the same instance skips the repointing.
      if (oldNVOrd == newNVOrd) {
        return true;
      }
      // Each referring point is resolved, and its NI folder links equal to the old ord are removed
      // and added again holding the new handle ord.
      for (int logonObjectIndex = 0; logonObjectIndex < referringOrds.length; logonObjectIndex++) {
        BIOPointInterface logonObj = (BIOPointInterface)
            referringOrds[logonObjectIndex].resolve(xl10.getComponentSpace()).get();
        Property[] faceProps = ((BComponent) logonObj).getDynamicPropertiesArray();
        for (int logonObjectPPIndex = 0; logonObjectPPIndex < faceProps.length;
             logonObjectPPIndex++) {
          BValue propertyObj = ((BComponent) logonObj)
              .get(SlotPath.escape(faceProps[logonObjectPPIndex].getName()));
          if ((propertyObj != null) && (propertyObj instanceof BOrd)) {
            if (faceProps[logonObjectPPIndex].getName().startsWith(LON_NI_FOLDER_STR)) {
              BOrd tempOrd = (BOrd) propertyObj;
              if ((tempOrd == oldNVOrd) || tempOrd.equals(oldNVOrd)) {
                ((BComponent) logonObj).remove(faceProps[logonObjectPPIndex]);
                ((BComponent) logonObj).add(faceProps[logonObjectPPIndex].getName(),
                    newNVComponent.getHandleOrd());
              }
            }
          }
        }
      }
    } catch (Exception e) {
      BUtilityClass.LOG.trace(lookupStrings[56]);
      BUtilityClass.LOG.trace(lookupStrings[8], e);
      return false;
    }
    return true;
  }

  /**
   * Returns false only when the category of faceSelect's network unit equals the category of
   * currentPoint's unit, ignoring case. A null faceSelect, a different category or any exception
   * returns true. Callers use !isPointOnNv to keep an NV's SNVT name when the category is
   * unchanged.
   */
  private static final boolean isPointOnNv(BIOPointInterface faceSelect, BIOPointInterface currentPoint) {
    try {
      String pointUnitString = currentPoint.getUnitString();
      Category pointUnitCat = spyderUnits.getCategoryByUnitName(pointUnitString);
      String pointUnitCatName = "";
      if (pointUnitCat != null) {
        pointUnitCatName = pointUnitCat.getName();
      } else {
        // A point unit with no known category is compared under the fallback name lookupStrings[0].
        pointUnitCatName = lookupStrings[0];
      }
      if (faceSelect == null) {
        return true;
      }
      String faceUnitStr =
          faceSelect.getUnitString(faceSelect.getNetworkFacets(lookupStrings[33]));
      Category cat = spyderUnits.getCategoryByUnitName(faceUnitStr);
      String name = cat.getName();
      if (name.equalsIgnoreCase(pointUnitCatName)) {
        return false;
      }
    } catch (Exception e) {
      BUtilityClass.LOG.trace(lookupStrings[66]);
      return true;
    }
    return true;
  }


  /**
   * Appends one field's details to the parallel Arrays used by the create*Object methods: names,
   * categories, network units (units), internal units (unitStr), ords, snvtIndexes, pointValues
   * and enumUtil. The edited point (currentPoint == modifiedPoint) is described from the new
   * values in NetworkPoint; any other point is described as it is. Returns false when an exception
   * stops it.
   */
  public static boolean getDetailsFromPoint(BIOPointInterface currentPoint, BOrd propertyOrd,
      BIOPointInterface modifiedPoint, BComponent NetworkPoint, String propertyName, Array names,
      Array categories, Array units, Array unitStr, Array ords, Array snvtIndexes,
      Array pointValues, BXL10NextGenPointType type,
      int index, Array enumUtil) {
    try {
      BIOPointInterface networkFace = (BIOPointInterface) NetworkPoint;
      if (currentPoint == modifiedPoint) {
        String unitStr1 = networkFace.getUnitString();
        // Ordinal 2 (NCI) adds the new point value; ordinal 51 (NVO) adds the point's current
        // lookupStrings[116] facet.
        if (type.getOrdinal() == 2) {
          pointValues.add(networkFace.getPointValue());
        }
        if (type.getOrdinal() == 51) {
          BFacets faceSelected = currentPoint.getFacets();
          if (faceSelected != null) {
            pointValues.add(faceSelected.get(lookupStrings[116]).toString());
          }
        }
        String unitName = BUtilityClass.getCategoryForSelectedUnit(unitStr1);
        // true when the point's network unit category differs from the new unit's category.
        boolean specialBACnetUnit = isPointOnNv(currentPoint, networkFace);
        boolean isBIFace = isSpecialCategory(unitName);
        int netVarIndex = 0;
        // A changed category looks up the closest SNVT for the new unit, except for the special
        // categories, which use 0; an unchanged category keeps the SNVT of the linked NV at index.
        if (specialBACnetUnit) {
          if (isBIFace) {
            netVarIndex = 0;
          } else {
            netVarIndex = getClosestSnvt(unitName, unitStr1);
          }
        } else {
          netVarIndex = ((INetworkVariable) getCorrespondingNVs(currentPoint).get(index))
              .getNsnvtType().getInt();
        }
        Array requestedParameters = null;
        // With a SNVT, the name and unit come from its first field; without one, the name is the
        // point's field in its first NV (or its own name) and the unit its current network unit.
        if (netVarIndex != 0) {
          requestedParameters = getRequiredNVParams(netVarIndex);
        } else {
          requestedParameters = new Array();
          Property property = BUtilityClass.getFieldForPoint(
              (INetworkVariable) getCorrespondingNVs(currentPoint).get(0), currentPoint);
          if (property != null) {
            requestedParameters.add(property.getName());
          } else {
            requestedParameters.add(((BComponent) currentPoint).getName());
          }
          requestedParameters.add(currentPoint.getUnitString(currentPoint.getNetworkFacets(lookupStrings[33])));
        }
        if (propertyName != null) {
          Array logonNVs = getCorrespondingNVs(currentPoint);
          boolean isField = false;
          // Any linked NV with more than one field makes the point a field of a structured NV.
          for (int nviIndex = 0; nviIndex < logonNVs.size(); nviIndex++) {
            if (((INetworkVariable) logonNVs.get(nviIndex)).getFields().length > 1) {
              isField = true;
            }
          }
          // In a structured NV the field keeps its slot name. Its network unit stays when the
          // category is unchanged; otherwise it becomes the new category's default unit, or the
          // new unit itself for a special category.
          if (isField) {
            names.add(propertyName);
            if (currentPoint != null) {
              String string = currentPoint.getUnitString(currentPoint.getNetworkFacets(lookupStrings[33]));
              Category facesSelectUnitCat = spyderUnits.getCategoryByUnitName(string);
              String selectUnitName = facesSelectUnitCat.getName();
              if (!selectUnitName.equalsIgnoreCase(unitName)) {
                String defaultunit = spyderUnits.getCategoryByName(unitName).getDefaultUnit().getName();
                if (isBIFace) {
                  units.add(unitStr1);
                } else {
                  units.add(defaultunit);
                }
              }
              if (selectUnitName.equalsIgnoreCase(unitName)) {
                units.add(string);
              }
            } else {
              units.add(requestedParameters.get(1).toString());
            }
          } else {
            // A single-field NV takes the SNVT's first field name and unit, or the new unit for a
            // special category.
            names.add(requestedParameters.get(0).toString());
            if (isBIFace) {
              units.add(unitStr1);
            }  else {
              units.add(requestedParameters.get(1).toString());
            }
          }
        } else {
          names.add(requestedParameters.get(0).toString());
          units.add(requestedParameters.get(1).toString());
        }
        categories.add(unitName);
        unitStr.add(unitStr1);
        // A null ord makes the create method embed a new point for the edited field; the handlers
        // later replace it with an ord to the edited point.
        ords.add(null);
        // A point linked to more than one NV gets SNVT index 0, so none of its NVs takes a SNVT
        // from it.
        if (netVarIndex > 0) {
          Array correspondingNVs = getCorrespondingNVs(currentPoint);
          if (correspondingNVs != null) {
            if (correspondingNVs.size() > 1) {
              netVarIndex = 0;
            }
          }
        }
        snvtIndexes.add(BInteger.make(netVarIndex));
        // The BEnumUtil is read from slot lookupStrings[2] of NetworkPoint, the component holding
        // the edited settings.
        enumUtil.add(NetworkPoint.get(lookupStrings[2]));
        return true;
      }
      // Other points keep their slot name, units and ord. snvtIndexes only ever receives the
      // edited point's entry, which is why getSnvtIndexAndType reads element 0.
      names.add(propertyName);
      String unitStr2 = currentPoint.getUnitString(currentPoint.getNetworkFacets(lookupStrings[33]));
      categories.add(spyderUnits.getCategoryByUnitName(unitStr2).getName());
      units.add(unitStr2);
      unitStr.add(currentPoint.getUnitString());
      if (propertyOrd == null) {
        ords.add(null);
      } else {
        ords.add(propertyOrd);
      }
      if (currentPoint.getInternalTypeOfObject().getOrdinal() == 2) {
        pointValues.add(currentPoint.getPointValue());
      }
      if (currentPoint.getInternalTypeOfObject().getOrdinal() == 51) {
        BFacets faceSelected = currentPoint.getFacets();
        if (faceSelected != null) {
          pointValues.add(faceSelected.get(lookupStrings[116]).toString());
        }
      }
      // The BEnumUtil for an unchanged point comes from BUtilityClass.getEnumUtilForPoint.
      BEnumUtil enumUtilObj = BUtilityClass.getEnumUtilForPoint(currentPoint);
      enumUtil.add(enumUtilObj);
      return true;
    } catch (Exception e) {
      BUtilityClass.LOG.trace(lookupStrings[137]);
      BUtilityClass.LOG.trace(lookupStrings[8], e);
      return false;
    }
  }


  
  // Collects the network variables that the point refers to through its NI folder ord slots.
  public static Array getCorrespondingNVs(BIOPointInterface sourcePoint)
  {
    // Order follows the point's dynamic slots; resolved values that are not INetworkVariable are
    // skipped. A failure logs and returns null rather than a partial list.
    try
    {
      Array correspondingNVs = new Array(networkVariableClass != null ? networkVariableClass : (networkVariableClass = loadClassByName(lookupStrings[100], false)));
      
      Property[] pointProperties = ((BComponent)sourcePoint).getDynamicPropertiesArray();
      
      for (int propCount = 0; propCount < pointProperties.length; propCount++)
      {
        BComponent pointComp = (BComponent)sourcePoint;
        if ((pointComp.get(SlotPath.escape(pointProperties[propCount].getName())) instanceof BOrd) && (pointProperties[propCount].getName().startsWith(LON_NI_FOLDER_STR)))
        {
          BObject linkedObject = ((BOrd)pointComp.get(SlotPath.escape(pointProperties[propCount].getName()))).resolve(pointComp.getComponentSpace()).get();
          if ((linkedObject != null) && ((linkedObject instanceof INetworkVariable)))
          {
            correspondingNVs.add((INetworkVariable)linkedObject);
          }
        }
      }
      return correspondingNVs;
    }
    catch (Exception e)
    {
      BUtilityClass.LOG.trace(lookupStrings[8], e);
      BUtilityClass.LOG.trace(lookupStrings[101]);
      return null;
    }
  }
  
  /**
   * Moves a point from its NVIs into a new NCI of its own: each NVI is rebuilt without the point
   * (deleted if nothing is left), a one-field NCI is built for the point, memory is checked for
   * all together, the NVIs are swapped and the NCI added and linked. Codes: 10 no free NV, 9 NVI
   * rebuild, 8 NCI build, 6 memory, a warning, 99 on an exception.
   */
  public static boolean handleNviToNciConversion(BIOPointInterface sourcePoint, BComponent destinationAppLogic, BXL10NextGenPointType pointType, Array returnVals, boolean isNvInsideGroup)
  {
    int errorCode = 0;
    
    try
    {
      Array nvsTobeReplaced = getCorrespondingNVs(sourcePoint);
      int nviCount = 0;
      
      BComponent firstNvComp = (BComponent)nvsTobeReplaced.get(0);
      
      BIMacro parentMacro = (BIMacro)firstNvComp.getParent().getParent();
      
      BIApplication nviApp = (BIApplication)((BComponent)parentMacro.getResourceManagerObject()).getParent();
      
      String nviPrevName = firstNvComp.getName();
      
      Property[] nvProperty = firstNvComp.getDynamicPropertiesArray();
      
      // Count the point and ord slots of the first network variable.
      for (int propIndex = 0; propIndex < nvProperty.length; propIndex++)
      {
        BValue childPropertyType = firstNvComp.get(SlotPath.escape(nvProperty[propIndex].getName()));
        
        if (((childPropertyType instanceof BIOPointInterface)) || ((childPropertyType instanceof BOrd)))
        {
          nviCount++;
        }
      }
      
      // A point leaving an NVI that keeps other fields needs one more NV for its NCI, so free
      // capacity is checked; a lack of it is recorded as 10 and the conversion continues.
      if (nviCount > 1)
      {
        BIMacro mainMacro = (BIMacro)firstNvComp.getParent().getParent();
        if (mainMacro != null)
        {
          BIResourceManager rm = mainMacro.getResourceManagerObject();
          if ((rm != null) && (((BComponent)((BComponent)rm).getParent().getParent() instanceof BLonSpyder)) && (((BResourceManager)rm).getFreeNvCount() <= 0))
          {
            errorCode = 10;
            if (!returnVals.isEmpty())
            {
              returnVals.clear();
            }
            returnVals.add(BInteger.make(errorCode));
          }
        }
      }
      
      BXL10NextGenNvi[] nvList = new BXL10NextGenNvi[nvsTobeReplaced.size()];
      
      BXL10NextGenNci nciObject = new BXL10NextGenNci(true);
      
      Array tempFieldName = new Array(stringClass != null ? stringClass : (stringClass = loadClassByName(lookupStrings[11], false)));
      
      Array tempFieldType = new Array(stringClass != null ? stringClass : (stringClass = loadClassByName(lookupStrings[11], false)));
      
      Array tempFieldDescription = new Array(stringClass != null ? stringClass : (stringClass = loadClassByName(lookupStrings[11], false)));
      
      Array tempValueType = new Array(stringClass != null ? stringClass : (stringClass = loadClassByName(lookupStrings[11], false)));
      
      Array tempInputPoint = new Array(ordClass != null ? ordClass : (ordClass = loadClassByName(lookupStrings[7], false)));
      
      Array tempSnvtIndex = new Array(integerClass != null ? integerClass : (integerClass = loadClassByName(lookupStrings[1], false)));
      
      Array enumStrings = new Array(stringClass != null ? stringClass : (stringClass = loadClassByName(lookupStrings[11], false)));
      
      Array enumValues = new Array(enumUtilClass != null ? enumUtilClass : (enumUtilClass = loadClassByName(lookupStrings[3], false)));
      
      for (int nvCount = 0; nvCount < nvsTobeReplaced.size(); nvCount++)
      {
        BComponent nvsTobeReplacedObject = (BComponent)nvsTobeReplaced.get(nvCount);
        
        ((BXL10NextGenNvi)nvsTobeReplacedObject).setBNviModified(BLonBoolean.make(true));
        
        BComponent nvApp = (BComponent)nvsTobeReplacedObject.getParent().getParent();
        
        if (nvApp != null)
        {
          BUtilityClass.customLease(nvApp, 10);
        }
        
        Property[] nvPropertyList = nvsTobeReplacedObject.getDynamicPropertiesArray();
        for (int propCount = 0; propCount < nvPropertyList.length; propCount++)
        {
          String nvFieldName = nvPropertyList[propCount].getName();
          BValue propertyType = nvsTobeReplacedObject.get(SlotPath.escape(nvFieldName));
          if ((propertyType instanceof BIOPointInterface))
          {
            getDetailsFromPoint((BIOPointInterface)nvsTobeReplacedObject.get(SlotPath.escape(nvFieldName)), null, sourcePoint, destinationAppLogic, nvFieldName, tempFieldName, tempFieldType, tempFieldDescription, tempValueType, tempInputPoint, tempSnvtIndex, enumStrings, pointType, 0, enumValues);
          }
          else if ((propertyType instanceof BOrd))
          {
            BOrd linkedPointOrd = (BOrd)nvsTobeReplacedObject.get(SlotPath.escape(nvFieldName));
            BOrd linkedBindedPointOrd = (BOrd)linkedPointOrd;
            BIOPointInterface linkedBindedPoint = (BIOPointInterface)linkedBindedPointOrd.resolve(nvsTobeReplacedObject.getComponentSpace()).get();
            
            BOrd linkedPointBOrd = ((BComponent)linkedBindedPoint).getHandleOrd();
            
            BOrd currentPointBOrd = ((BComponent)sourcePoint).getHandleOrd();
            
            // A field bound to the point being converted is skipped.
            if ((linkedPointBOrd == currentPointBOrd) || (linkedBindedPointOrd == currentPointBOrd) || (linkedBindedPoint == sourcePoint))
            {
              BUtilityClass.LOG.trace(lookupStrings[166]);
            }
            else
            {
              getDetailsFromPoint(linkedBindedPoint, linkedBindedPointOrd, sourcePoint, destinationAppLogic, nvFieldName, tempFieldName, tempFieldType, tempFieldDescription, tempValueType, tempInputPoint, tempSnvtIndex, enumStrings, pointType, 0, enumValues);
            }
          }
        }
        
        // An NVI with no remaining fields gets a null entry, which later deletes it.
        if (tempFieldName.size() > 0)
        {
          StringBuffer bufferInfinity = new StringBuffer();
          int arrayIndexInfinity = getSnvtIndexAndType((INetworkVariable)nvsTobeReplacedObject, tempSnvtIndex, bufferInfinity, sourcePoint, destinationAppLogic);
          String message = "";
          if ((arrayIndexInfinity != 0) || (!isPointOnNv(sourcePoint, (BIOPointInterface)destinationAppLogic)))
          {
            message = bufferInfinity.toString();
          }
          
          nvList[nvCount] = createNviObject((String[])tempFieldName.trim(), (String[])tempFieldType.trim(), (String[])tempFieldDescription.trim(), (String[])tempValueType.trim(), (BOrd[])tempInputPoint.trim(), ((BXL10NextGenNvi)nvsTobeReplacedObject).getBFailDetect().getBoolean(), arrayIndexInfinity, message, returnVals, (BEnumUtil[])enumValues.trim());
          
          if (nvList[nvCount] == null)
          {
            BUtilityClass.LOG.trace(lookupStrings[164]);
            errorCode = 9;
            if (!returnVals.isEmpty())
            {
              returnVals.clear();
            }
            returnVals.add(BInteger.make(errorCode));
            return false;
          }
        }
        else
        {
          BUtilityClass.LOG.trace(lookupStrings[165]);
          nvList[nvCount] = null;
        }
      }
      
      tempFieldName.clear();
      tempFieldType.clear();
      tempFieldDescription.clear();
      tempValueType.clear();
      tempInputPoint.clear();
      tempSnvtIndex.clear();
      enumValues.clear();
      
      // propertyName null makes getDetailsFromPoint use the SNVT's first field name and unit for
      // the point.
      getDetailsFromPoint(sourcePoint, null, sourcePoint, destinationAppLogic, null, tempFieldName, tempFieldType, tempFieldDescription, tempValueType, tempInputPoint, tempSnvtIndex, enumStrings, pointType, 0, enumValues);
      
      StringBuffer buffer = new StringBuffer();
      
      // A null NV makes the SNVT choice rest on the collected index alone.
      int arrayIndex = getSnvtIndexAndType(null, tempSnvtIndex, buffer, sourcePoint, destinationAppLogic);
      String mTypeErrorMessage = "";
      if ((arrayIndex != 0) || (!isPointOnNv(sourcePoint, (BIOPointInterface)destinationAppLogic)))
      {
        mTypeErrorMessage = buffer.toString();
      }
      
      Array nvsTobeReplaced_custom1 = getCorrespondingNVs(sourcePoint);
      INetworkVariable nv_custom1 = (INetworkVariable)nvsTobeReplaced_custom1.get(0);
      
      // A structured network variable keeps only the field of this point.
      if ((nv_custom1.getNsnvtType().getInt() > 0) && (nv_custom1.getFields().length > 1) && (!isPointOnNv(sourcePoint, (BIOPointInterface)destinationAppLogic)))
      {
        // The NCI keeps the name of the point's field in the structured NV and the point's current
        // network unit, with no SNVT.
        Property StructFieldProp = BUtilityClass.getFieldForPoint((INetworkVariable)nvsTobeReplaced_custom1.get(0), sourcePoint);
        
        tempFieldName.clear();
        if (StructFieldProp != null)
        {
          tempFieldName.add(StructFieldProp.getName());
        }
        else
        {
          tempFieldName.add(((BComponent)sourcePoint).getName());
        }
        
        tempFieldDescription.clear();
        
        tempFieldDescription.add(sourcePoint.getUnitString(sourcePoint.getNetworkFacets(lookupStrings[33])));
        
        arrayIndex = 0;
        mTypeErrorMessage = "";
      }
      
      // The NCI's configured value is the point value from destinationAppLogic.
      BXL10NextGenNci nciObject_Modified = createNciObject((String[])tempFieldName.trim(), (String[])tempFieldType.trim(), (String[])tempFieldDescription.trim(), (String[])tempValueType.trim(), (BOrd[])tempInputPoint.trim(), new String[] { ((BInputPoint)destinationAppLogic).getPointValue() }, arrayIndex, mTypeErrorMessage, returnVals, (BEnumUtil[])enumValues.trim());
      
      if (nciObject_Modified == null)
      {
        BUtilityClass.LOG.trace(lookupStrings[6]);
        errorCode = 8;
        if (!returnVals.isEmpty())
        {
          returnVals.clear();
        }
        returnVals.add(BInteger.make(errorCode));
        return false;
      }
      
      // The NCI goes last because editNv takes the last component to find the field standing for
      // the point.
      BComponent[] newEnums = new BComponent[nvList.length + 1];
      
      for (int ConCount_Modified = 0; ConCount_Modified < nvList.length; ConCount_Modified++)
      {
        if (nvList[ConCount_Modified] != null)
        {
          newEnums[ConCount_Modified] = nvList[ConCount_Modified];
        }
      }
      
      newEnums[nvList.length] = nciObject_Modified;
      
      int editStatus = editNv((BComponent)nvsTobeReplaced.get(0), newEnums, sourcePoint);
      if (editStatus == -1)
      {
        errorCode = 6;
        if (!returnVals.isEmpty())
        {
          returnVals.clear();
        }
        returnVals.add(BInteger.make(errorCode));
        return false;
      }
      
      if (BUtilityClass.isErrorCodeWarning(editStatus))
      {
        errorCode = editStatus;
        if (!returnVals.isEmpty())
        {
          returnVals.clear();
        }
        returnVals.add(BInteger.make(errorCode));
      }
      
      BComponent tempNv = null;
      
      // Null entries delete their old NVI; the others take over the old points' facets and are
      // swapped in.
      for (int nviCount1 = 0; nviCount1 < nvList.length; nviCount1++)
      {
        if (nvList[nviCount1] == null)
        {
          BUtilityClass.LOG.trace(lookupStrings[53]);
          
          tempNv = (BComponent)nvsTobeReplaced.get(nviCount1);
          replaceNVAndUpdateHandles((INetworkVariable)tempNv, null, sourcePoint);
        }
        else
        {
          nvList[nviCount1].setBNviModified(BLonBoolean.make(true));
          
          Property[] nvPropertyList = nvList[nviCount1].getDynamicPropertiesArray();
          
          for (int nviPropCount = 0; nviPropCount < nvPropertyList.length; nviPropCount++)
          {
            String nviFieldName = nvPropertyList[nviPropCount].getName();
            BValue nviPropertyType = nvList[nviCount1].get(SlotPath.escape(nviFieldName));
            
            BFacets nviFacets = null;
            
            BFacets nviNetworkFacets = null;
            
            if ((nviPropertyType instanceof BInputPoint))
            {
              BInputPoint nviPoint = (BInputPoint)nviPropertyType;
              nviFacets = nviPoint.getFacets();
              nviNetworkFacets = nviPoint.getNetworkFacets(lookupStrings[33]);
            }
            else if ((nviPropertyType instanceof BOrd))
            {
              BInputPoint nviPoint = (BInputPoint)((BOrd)nviPropertyType).resolve(((BComponent)nvsTobeReplaced.get(nviCount1)).getComponentSpace()).get();
              nviFacets = nviPoint.getFacets();
              nviNetworkFacets = nviPoint.getNetworkFacets(lookupStrings[33]);
            }
            
            // Carry the facets of the new field over to the point of the old network variable.
            tempNv = (BComponent)nvsTobeReplaced.get(nviCount1);
            BValue mTempNvProperty = tempNv.get(SlotPath.escape(nviFieldName));
            if (mTempNvProperty != null)
            {
              if ((mTempNvProperty instanceof BInputPoint))
              {
                ((BInputPoint)mTempNvProperty).setInternalFacets(nviFacets);
                ((BInputPoint)mTempNvProperty).setNetworkFacets(lookupStrings[33], nviNetworkFacets);
              }
              else if ((mTempNvProperty instanceof BOrd))
              {
                BInputPoint tempNvPoint = (BInputPoint)((BOrd)mTempNvProperty).resolve(tempNv.getComponentSpace()).get();
                tempNvPoint.setInternalFacets(nviFacets);
                
                tempNvPoint.setNetworkFacets(lookupStrings[33], nviNetworkFacets);
                
                nvList[nviCount1].set(nviFieldName, tempNvPoint.getHandleOrd());
              }
            }
            else
            {
              if ((nviPropertyType instanceof BInputPoint))
              {
                sourcePoint.setInternalFacets(nviFacets);
                sourcePoint.setNetworkFacets(lookupStrings[33], nviNetworkFacets);
                
                nvList[nviCount1].set(nviFieldName, ((BComponent)sourcePoint).getHandleOrd());
              }
            }
          }
          
          replaceNVAndUpdateHandles((INetworkVariable)tempNv, nvList[nviCount1], sourcePoint);
        }
      }
      
      // The NCI is added only after every NVI was swapped; a failure from here on records 99 with
      // the NVIs already replaced.
      try
      {
        BFacets pointFacets = null;
        BFacets networkSerializedFacets = null;
        
        // The first field of the new NCI supplies the point's new facets.
        BInputPoint[] convFieldProperty = (BInputPoint[])nciObject_Modified.getChildren(Class.forName(lookupStrings[145]));
        
        if (convFieldProperty != null)
        {
          pointFacets = convFieldProperty[0].getFacets();
          networkSerializedFacets = convFieldProperty[0].getNetworkFacets(lookupStrings[33]);
        }
        
        if (pointFacets != null)
        {
          sourcePoint.setInternalFacets(pointFacets);
        }
        
        if (networkSerializedFacets != null)
        {
          sourcePoint.setNetworkFacets(lookupStrings[33], networkSerializedFacets);
        }
        
        String nciName = generateUniqueNameForNV((BComponent)sourcePoint, BXL10NextGenPointType.xl10_nci);
        
        // The SI data size check is given the old NVI name as well as the new NCI name.
        if (BLonNIManager.isSIDataSizeExceeded(nviApp, nciName, nviPrevName))
        {
          BUtilityClass.errorOnLonSIDataExceeded(null);
        }
        
        addNVToAppLogic((BComponent)sourcePoint, nciObject_Modified, nciName);
        
        updateHandlesAndFacets(sourcePoint, nciObject_Modified, nciName, convFieldProperty[0]);
        returnVals.add(BInteger.make(errorCode));
        nciObject_Modified.setBNciModified(BLonBoolean.make(true));
        return true;
      }
      catch (Exception e)
      {
        errorCode = 99;
        if (!returnVals.isEmpty())
        {
          returnVals.clear();
        }
        returnVals.add(BInteger.make(errorCode));
        return false;
      }
    }
    catch (Exception e)
    {
      BUtilityClass.LOG.trace(lookupStrings[163]);
      BUtilityClass.LOG.trace(lookupStrings[8], e);
      errorCode = 99;
      if (!returnVals.isEmpty())
      {
        returnVals.clear();
      }
      
      returnVals.add(BInteger.make(errorCode));
      return false;
    }
  }


	/**
	 * Converts an NVI point to a constant point.
	 * 
	 * <br>
	 * The details of every NV corresponding to the source point are collected,
	 * the point itself is converted and new NVIs are created from the collected
	 * details to replace the old ones.
	 * 
	 * @param	v	the source point
	 * @param	target	the target component
	 * @param	ptype	the target point type
	 * @param	errArray	receives the error or warning code
	 * @param	isPaletteView	passed on to the conversion and slot editing
	 * @return	true if the conversion succeeded, else false
	 */
	public static boolean handleNviToConstantConversion(
			BIOPointInterface v, 
			BComponent target, 
			BXL10NextGenPointType ptype, 
			Array errArray, 
			boolean isPaletteView)
	{
		int retval = 0;
		try
		{
			// namesVector holds the NVIs the point links to, and vec the rebuilt NVIs at the same
			// indexes.
			Array namesVector = getCorrespondingNVs(v);
			BXL10NextGenNvi vec[] = new BXL10NextGenNvi[namesVector.size()];
			Class cls = stringClass;
			Array tOA = null;
			
			if(cls == null)
			{
				cls = loadClassByName(lookupStrings[11], false);
				stringClass = cls;
			}
			
			tOA = new Array(cls);

			Class cls0 = stringClass;
			if(cls0 == null)
			{
				cls0 = loadClassByName(lookupStrings[11], false);
				stringClass = cls0;
			}
			
			Array aaOA = new Array(cls0); 

			Class cls1 = stringClass;
			if(cls1 == null)
			{
				cls1 = loadClassByName(lookupStrings[11], false);
				stringClass = cls1;
			}
			
			Array uOA = new Array(cls1); 

			Class cls2 = stringClass;
			if(cls2 == null)
			{
				cls2 = loadClassByName(lookupStrings[11], false);
				stringClass = cls2;
			}
			
			Array uIOA = new Array(cls2); 

			Class cls3 = ordClass;
			if(cls3 == null)
			{
				cls3 = loadClassByName(lookupStrings[7], false);
				ordClass = cls3;
			}
			
			Array ordOA = new Array(cls3);

			Class cls4 = integerClass;
			if(cls4 == null)
			{
				cls4 = loadClassByName(lookupStrings[1], false);
				integerClass = cls4;
			}
			
			Array oA = new Array(cls4);

			Class cls5 = stringClass;
			if(cls5 == null)
			{
				cls5 = loadClassByName(lookupStrings[11], false);
				stringClass = cls5;
			}
			
			Array details = new Array(cls5);

			Class cls6 = enumUtilClass;
			if(cls6 == null)
			{
				cls6 = loadClassByName(lookupStrings[3], false);
				enumUtilClass = cls6;
			}
			
			Array eUOA = new Array(cls6); 

			// Collect the details of the points on every corresponding NV
			// and build a new NVI from them.
			for(int i = 0; i < namesVector.size(); i++)
			{
				BComponent x = (BComponent)namesVector.get(i);
				BComponent y = (BComponent)x.getParent().getParent();
				if(y != null)
					BUtilityClass.customLease(y, 10);

				Property[] dynSlots = x.getDynamicPropertiesArray();
				for(int slotCount = 0; slotCount < dynSlots.length; slotCount++)
				{
					String propName = dynSlots[slotCount].getName();
					Object obj = x.get(SlotPath.escape(propName));
					
					// The dynamic slot holds either the point itself or an ord to it.
					if(obj instanceof BIOPointInterface)
					{
						BValue val = x.get(SlotPath.escape(propName));
						getDetailsFromPoint((BIOPointInterface)val, null, v, target, 
								propName, tOA, aaOA, uOA, uIOA, ordOA, oA, details, ptype, 0, eUOA);
					}
					else if(obj instanceof BOrd)
					{
						BOrd src = (BOrd)x.get(SlotPath.escape(propName));
						BIOPointInterface v_src = (BIOPointInterface)src.resolve(x.getComponentSpace()).get();
						
						// The ord to the converted point itself is skipped, so rebuilt NVIs no
						// longer contain it.
						if(v_src != v)
						{
							getDetailsFromPoint(v_src, src, v, target, 
								propName, tOA, aaOA, uOA, uIOA, ordOA, oA, details, ptype, 0, eUOA);
						}
					}
				}

				// An NVI left with no fields gets a null entry and is deleted in the swap loop.
				if(tOA.size() > 0)
				{
					StringBuffer snvtBuffer = new StringBuffer();
					int snvtIndex = getSnvtIndexAndType((INetworkVariable)x, oA, snvtBuffer, v, target);
					String snvtType = "";
					if(snvtIndex != 0 || !isPointOnNv(v, (BIOPointInterface)target))
						snvtType = snvtBuffer.toString();

					vec[i] = createNviObject((String[])tOA.trim(), (String[])aaOA.trim(),
							(String[])uOA.trim(), (String[])uIOA.trim(), (BOrd[])ordOA.trim(),
							((BXL10NextGenNvi)x).getBFailDetect().getBoolean(),
							snvtIndex, snvtType, errArray, (BEnumUtil[])eUOA.trim());
					if(vec[i] == null)
					{
						BUtilityClass.LOG.trace(lookupStrings[61]);

						if(!errArray.isEmpty())
							errArray.clear();

						errArray.add(BInteger.make(9));
						return false;
					}
				}
				else
					vec[i] = null;
			}

			// The point's constant facets are set before the NVIs are swapped; a failure
			// overwrites that method's code with 99.
			if(!handleConstantToConstantConversion(v, target, errArray, isPaletteView))
			{
				if(!errArray.isEmpty())
					errArray.clear();

				errArray.add(BInteger.make(99));
				return false;
			}
				
			//This is for removing the old NV slot and adding the new NV slot
			//and also copying all the old property values
			if(vec != null && vec.length != 0)
			{
				BComponent newNVVec[] = new BComponent[vec.length];
				for(int numLonInp = 0; numLonInp < vec.length; numLonInp++)
				{
					newNVVec[numLonInp] = vec[numLonInp];
				}

				// The point is typed as NVI while editNv accounts memory for it.
				v.setInternalTypeOfObject(BXL10NextGenPointType.xl10_nvi);
				int localErrVal = editNv((BComponent)namesVector.get(0), newNVVec, v);

				if(localErrVal == -1)
				{
					if(!errArray.isEmpty())
						errArray.clear();

					errArray.add(BInteger.make(6));
					return false;
				}

				if(BUtilityClass.isErrorCodeWarning(localErrVal))
				{
					retval = localErrVal;

					if(!errArray.isEmpty())
						errArray.clear();

					errArray.add(BInteger.make(retval));
				}

				// The point's network facet slot and its NI link slot named with the prefix and
				// "0" are removed.
				if(((BComponent)v).get(lookupStrings[33]) != null)
					((BComponent)v).remove(lookupStrings[33]);

				if(((BComponent)v).get(LON_NI_FOLDER_STR + '0') != null)
					((BComponent)v).remove(LON_NI_FOLDER_STR + '0');
							
				BComponent point = null;
				for(int nVSize3 = 0; nVSize3 < vec.length; nVSize3++)
				{
					if(vec[nVSize3] == null)
					{
						BUtilityClass.LOG.trace(lookupStrings[62]);
						point = (BComponent)namesVector.get(nVSize3);
						replaceNVAndUpdateHandles((INetworkVariable)point, null, v);
						continue;
					}

					vec[nVSize3].setBNviModified(BLonBoolean.make(true));
					Property[] dynSlots = vec[nVSize3].getDynamicPropertiesArray();
					for(int dynSlotsCount = 0; dynSlotsCount < dynSlots.length; dynSlotsCount++)
					{
						String propName = dynSlots[dynSlotsCount].getName();
						Object obj = vec[nVSize3].get(SlotPath.escape(propName));
						BFacets fs = null;
						BFacets fs_nci = null;

						if(obj instanceof BInputPoint)
						{
							BInputPoint inp = (BInputPoint)obj;
							fs = inp.getFacets();
							fs_nci = inp.getNetworkFacets(lookupStrings[33]);
						}
						else if(obj instanceof BOrd)
						{
							BInputPoint inp = (BInputPoint)((BOrd)obj)
									.resolve(((BComponent)namesVector.get(nVSize3)).getComponentSpace()).get() ;
							fs = inp.getFacets();
							fs_nci = inp.getNetworkFacets(lookupStrings[33]);
						}
						
						point = (BComponent)namesVector.get(nVSize3);
						BValue val = point.get(SlotPath.escape(propName));
						
						// Copy the facets to the slot of the old NV if it exists,
						// else point the new NV at the converted point.
						if(val != null)
						{
							if(val instanceof BInputPoint)
							{
								((BInputPoint)val).setInternalFacets(fs);
								((BInputPoint)val).setNetworkFacets(
										lookupStrings[33], fs_nci);
							}
							else if(val instanceof BOrd)
							{
								BInputPoint inp = (BInputPoint)((BOrd)val).resolve(point.getComponentSpace()).get();
								inp.setInternalFacets(fs);
								inp.setNetworkFacets(lookupStrings[33], fs_nci);

								vec[nVSize3].set(propName, inp.getHandleOrd());
							}
						}
						else if(obj instanceof BInputPoint)
						{
							v.setInternalFacets(fs);
							v.setNetworkFacets(lookupStrings[33], fs_nci);
							vec[nVSize3].set(propName, ((BComponent)v).getHandleOrd());
						}
					}
					replaceNVAndUpdateHandles((INetworkVariable)point, vec[nVSize3], v);
				}
				
				errArray.add(BInteger.make(retval));
				// Uses lookupStrings[60], the same argument handleConstantToConstantConversion
				// passes for a point without a valid NV link.
				editFBInputSlot(v, lookupStrings[60], null, isPaletteView);
				return true;
			}

			// Reached only when the point links to no NVI.
			v.setInternalTypeOfObject(BXL10NextGenPointType.xl10_nvi);
			int localErrVal = editNv((BComponent)namesVector.get(0), null, v);

			if(localErrVal == -1)
			{
				if(!errArray.isEmpty())
					errArray.clear();

				errArray.add(BInteger.make(6));
				return false;
			}

			if(BUtilityClass.isErrorCodeWarning(localErrVal))
			{
				retval = localErrVal;

				if(!errArray.isEmpty())
					errArray.clear();

				errArray.add(BInteger.make(retval));
			}

			if(((BComponent)v).get(lookupStrings[33]) != null)
				((BComponent)v).remove(lookupStrings[33]);

			if(((BComponent)v).get(LON_NI_FOLDER_STR + '0') != null)
				((BComponent)v).remove(LON_NI_FOLDER_STR + '0');

			errArray.add(BInteger.make(retval));
			return true;
		}
		catch(Exception ex)
		{
	 		BUtilityClass.LOG.trace(lookupStrings[63]);
	 		BUtilityClass.LOG.trace(lookupStrings[8], ex);

	 		if(!errArray.isEmpty())
	 			errArray.clear();
			errArray.add(BInteger.make(99));	
			return false;
		}
	}

	/**
	 * Converts an NCI point depending on the ordinal of the target point type.
	 * 
	 * @param	old	the source point
	 * @param	temp	the target component
	 * @param	ptype	the target point type
	 * @param	errArray	receives the error or warning code
	 * @param	isPaletteView	passed on to the conversion and slot editing
	 * @return	true if the conversion succeeded or no conversion applies, else false
	 */
	public static boolean handleNciEdit(
			BIOPointInterface old,
			BComponent temp,
			BXL10NextGenPointType ptype,
			Array errArray, 
			boolean isPaletteView)
	{
		switch(ptype.getOrdinal())
		{
			case 0:
			{
				// The present value must be valid before converting to a constant
				boolean boolRetVal = BUtilityClass.isValidValue((BComponent)old,
						((BIOPointInterface)temp).getPointValue(), errArray);
				if(boolRetVal == true)
					return handleNciToConstantConversion(old, temp, ptype, errArray, isPaletteView);
				return boolRetVal;
			}
			case 1:
			{
				// After a successful conversion to NVI or NCI the function block input slot is
				// edited with lookupStrings[96], as in handleNviEdit.
				boolean boolRetVal = handleNciToNviConversion(old, temp, ptype, errArray, isPaletteView);

				if(boolRetVal == true)
					editFBInputSlot(old, lookupStrings[96], null, isPaletteView);
				return boolRetVal;
			}
			case 2:
			{
				boolean boolRetVal = handleNciToNciConversion(old, temp, ptype, errArray, isPaletteView);

				if(boolRetVal == true)
					editFBInputSlot(old, lookupStrings[96], null, isPaletteView);
				return boolRetVal;
			}
			default:
				return true;
		}
	}

	/**
	 * Maps a unit to a SNVT index. A null category gives 51. In the category at lookupStrings[0],
	 * four unit names have fixed answers (103, 108, 109, 51) and a unit unknown to spyderUnits
	 * gives 51. Everything else asks spyderUnits.getMatchingSnvtIndex; if that throws, 105 is
	 * returned.
	 */
	public static int getClosestSnvt(String unit_category,
			String currentValueUnit)
	{
			if(unit_category == null)
				return 51;

			// Some units of this category are mapped directly
			if(unit_category.equalsIgnoreCase(lookupStrings[0]))
			{
				if(currentValueUnit.equalsIgnoreCase(lookupStrings[94]))
					return 103;
				else if(currentValueUnit.equalsIgnoreCase(lookupStrings[95]))
					return 108;
				else if(currentValueUnit.equalsIgnoreCase(lookupStrings[93]))
					return 109;
				else if(currentValueUnit.equalsIgnoreCase(lookupStrings[73]))
					return 51;
				else if(spyderUnits.getCategoryByUnitName(currentValueUnit) == null)
					return 51;
			}

			try
			{
				// Callers treat a result of 0 or less as no SNVT: createNvoFromPoint then returns
				// -1 and getNetworkFacetsFromInternalInfoForPoint returns null.
				return spyderUnits.getMatchingSnvtIndex(unit_category, currentValueUnit);
			}
			catch(Exception ex)
			{
				BUtilityClass.LOG.trace(lookupStrings[92]);
				BUtilityClass.LOG.trace(lookupStrings[8], ex);
	 		
		 		return 105;
			}
	}

	/**
	 * Returns a flat list of pairs, field display name then unit name, for each SNVT slot that has
	 * facets; callers read elements 0 and 1 as the first field's name and unit. Returns null if
	 * the SNVT cannot be read.
	 */
	public static Array getRequiredNVParams(int snvtIndex)
	{
		BLonData lonData = null;
		
		try
		{
			lonData = SnvtUtil.getLonData(snvtIndex);
			
			Slot slots[] = null;
			slots = lonData.getSlotsArray();
			
			Class cls = stringClass;
			if(cls == null)
			{
				cls = loadClassByName(lookupStrings[11], false);
				stringClass = cls;
			}
			
			Array nvParams = new Array(cls); 

			// For every slot with facets, add its display name followed by its unit
			for(int j = 0; j < slots.length; j++)
			{
				BFacets d = slots[j].getFacets();
				if(d != null)
				{
					String slotName = slots[j].getDefaultDisplayName(null);
					nvParams.add(slotName);
					
					String chosenUnit = null;
					
					try
					{
						String valueType = d.get(lookupStrings[32]).toString();

						// For these element types the unit comes first from
						// SnvtDetails.getNetworkTypeInfo; other types add a null unit.
						if(valueType.equalsIgnoreCase(lookupStrings[78])||
								valueType.equalsIgnoreCase(lookupStrings[69]) ||
								valueType.equalsIgnoreCase(lookupStrings[75]) ||
								valueType.equalsIgnoreCase(lookupStrings[68]) ||
								valueType.equalsIgnoreCase(lookupStrings[82]) ||
								valueType.equalsIgnoreCase(lookupStrings[70]) ||
								valueType.equalsIgnoreCase(lookupStrings[77]) ||
								valueType.equalsIgnoreCase(lookupStrings[86]) ||
								valueType.equalsIgnoreCase(lookupStrings[76]))
						{
							chosenUnit = new SnvtDetails().getNetworkTypeInfo(snvtIndex, slotName);
							if(chosenUnit == null)
							{
								BUnit u_temp = null;
								
								// The unit facet at lookupStrings[72] is read only for types other
								// than the four listed.
								if(valueType.compareToIgnoreCase(lookupStrings[75]) != 0 &&
										valueType.compareToIgnoreCase(lookupStrings[78]) != 0 &&
										valueType.compareToIgnoreCase(lookupStrings[69]) != 0 &&
										valueType.compareToIgnoreCase(lookupStrings[86]) != 0)
									u_temp = (BUnit)d.get(lookupStrings[72]);
								
								if(u_temp == null)
								{
									// Without a unit facet, a fixed unit name is chosen by element
									// type.
									if(valueType.equalsIgnoreCase(lookupStrings[17]))
										chosenUnit = lookupStrings[84];
									else if(valueType.equalsIgnoreCase(lookupStrings[35]))
										chosenUnit = lookupStrings[81];
									else if(valueType.equalsIgnoreCase(lookupStrings[77]) ||
											valueType.equalsIgnoreCase(lookupStrings[79]))
										chosenUnit = lookupStrings[73];
									else if(valueType.equalsIgnoreCase(lookupStrings[76]))
										chosenUnit = lookupStrings[71];
									else if(valueType.equalsIgnoreCase(lookupStrings[75]) ||
											valueType.equalsIgnoreCase(lookupStrings[70]))
										chosenUnit = lookupStrings[80];
									else if(valueType.equalsIgnoreCase(lookupStrings[78]) ||
											valueType.equalsIgnoreCase(lookupStrings[69]) ||
											valueType.equalsIgnoreCase(lookupStrings[86]))
									{
										// Bit-field types read their width from the facet at
										// lookupStrings[83]: widths 1 to 7 map to seven unit
										// names, the same ones validateNV and the conversion
										// checks treat as bit-width units. Example: width 3 gives
										// lookupStrings[20]. A width outside 1 to 7 leaves the
										// unit null.
										String currVal = d.get(lookupStrings[83]).toString();
										int currInt = Integer.parseInt(currVal);
										
										if(currInt == 1)
											chosenUnit = lookupStrings[41];
										else if(currInt == 2)
											chosenUnit = lookupStrings[15];
										else if(currInt == 3)
											chosenUnit = lookupStrings[20];
										else if(currInt == 4)
											chosenUnit = lookupStrings[22];
										else if(currInt == 5)
											chosenUnit = lookupStrings[21];
										else if(currInt == 6)
											chosenUnit = lookupStrings[19];
										else if(currInt == 7)
											chosenUnit = lookupStrings[29];
									}
								}
								else
									chosenUnit = u_temp.getUnitName();
							}
						}
					}
					catch(Exception ex)
					{
						// On any exception the unit is the text of the facet at lookupStrings[85];
						// if that facet is missing, the outer catch returns null for the whole
						// SNVT.
						chosenUnit = d.get(lookupStrings[85]).toString();
					}

					nvParams.add(chosenUnit);
				}
			}
			return nvParams;
		}
		catch(Exception ex)
		{
			BUtilityClass.LOG.trace(lookupStrings[8], ex);
			BUtilityClass.LOG.trace(lookupStrings[74]);

			return null;
		}
	}

/**
 * Accounts the memory change of replacing dstComp by srcPoints for currentPoint. Returns -1 when
 * the point has no application parent or no resource manager, 0 when the device is not a
 * BLonSpyder or after an exception, 32 when the units store cannot be updated, or the non-zero
 * result of updateMemoryForTheObject, which overrides 32.
 */
public static int editNv(BComponent dstComp,BComponent[] srcPoints,BIOPointInterface currentPoint){
		try{
			BComponent srcePoint = null;
			BIApplication app =(BIApplication)((BComponent)currentPoint).getParent();
			if(app==null){
				BUtilityClass.LOG.trace(lookupStrings[65]);
				return -1;
			}
			BIResourceManager resourceMgr = app.getResourceManagerObject();
			if(resourceMgr==null)
			{
				BUtilityClass.LOG.trace(lookupStrings[64]);
				return -1;
			}
			// Memory is only accounted for on a BLonSpyder device
			if (resourceMgr != null) {
				
				BComponent lonNiParent = (BComponent) ((BComponent) resourceMgr)
						.getParent().getParent();
				
				if (!(lonNiParent instanceof BLonSpyder)) {
					return 0;
				}
			}
			
			// Memory of the old NV, or of nothing for a null dstComp, against that of the new
			// components.
			int oldMem[] = resourceMgr.calculateMemoryForTheObject(dstComp);
			
			int newMem[] = resourceMgr.calculateMemoryForTheObject(srcPoints);
			// The last new component is searched for the field standing for currentPoint; the
			// conversion handlers put the point's own new NV last.
			srcePoint = srcPoints[srcPoints.length-1];
			Property[] lonFields = null;
			BIOPointInterface tempPoint = null;
			// A brand-new NV uses its first field. When old and new are the same kind, the field
			// matching currentPoint in dstComp is looked up by display name in the new NV, or its
			// first field is used if it has one. For different kinds, a point passed directly is
			// used, else the first field.
			if(dstComp == null){
				if(srcePoint != null){
					lonFields = ((INetworkVariable) srcePoint).getFields();
					
					tempPoint = (BIOPointInterface) srcePoint.get(lonFields[0]);
				}
			}else if(dstComp != null){
				if((srcePoint!= null && srcePoint instanceof BXL10NextGenNvi && dstComp instanceof BXL10NextGenNvi) || (srcePoint!= null && srcePoint instanceof BXL10NextGenNvo && dstComp instanceof BXL10NextGenNvo) || (srcePoint != null && srcePoint instanceof BXL10NextGenNci && dstComp instanceof BXL10NextGenNci)){
					Property toBind = BUtilityClass.getFieldForPoint((INetworkVariable) dstComp,currentPoint);
					if(toBind != null){
						lonFields = ((INetworkVariable) srcePoint).getFields();
						if(lonFields.length>1){
							tempPoint = (BIOPointInterface) srcePoint.get(toBind.getDefaultDisplayName(null));
						}
						else{
							tempPoint = (BIOPointInterface) srcePoint.get(lonFields[0]);
						}
					}
				}
				else if(srcePoint != null){
					if(srcePoint instanceof BIOPointInterface){
						tempPoint = (BIOPointInterface) srcePoint;
					}
					else{
						lonFields = ((INetworkVariable) srcePoint).getFields();
				
						tempPoint = (BIOPointInterface) srcePoint.get(lonFields[0]);
					}
				}
			}
			BIOPointInterface[] iOPointInterfaceSet = new BIOPointInterface[1];
			iOPointInterfaceSet[0] = currentPoint;
			BIOPointInterface[] globalPoints = new BIOPointInterface[1];
			globalPoints[0] = tempPoint;
			
			// Point memory is computed for currentPoint before and tempPoint after; columns 0 and
			// 1 are added into the old and new totals for each of the first five memory
			// categories.
			int pointMem[][] = resourceMgr.calculateMemoryForThePoints(iOPointInterfaceSet,globalPoints);
			// Add the point memory to the old and new totals
			for(int index=0; index<5;)
			{
				oldMem[index] = oldMem[index]+pointMem[index][0];
				newMem[index] = newMem[index]+pointMem[index][1];
				index++;
			}
			IValidator validator=resourceMgr.getValidator();
			int status=0;
			BComponent[] srcArray = new BComponent[1];
			srcArray[0] = dstComp;
		
			// The units store check sees the old component and the new ones.
			if(!validator.updateUnitsStore(srcArray, srcPoints)){
				status=32;
			}
			
			int value=resourceMgr.updateMemoryForTheObject(oldMem, newMem);
			if(value!=0)
			{
				status=value;
			}
			return status;
		} catch (Exception e) {
			BUtilityClass.LOG.trace(lookupStrings[8], e);
		}
		return 0;
        
    }
	/**
	 * Deletes the NV named nvName from the application's NI folder; embedded field points go with
	 * it. A linked point whose only link was this NV gets the wiresheet-removal marker or is made
	 * invalid; one with several links only loses the link to this NV. With isRemoveFromWiresheet
	 * every linked point is also removed from its container. Returns false on any exception,
	 * including a name with no NV.
	 */
	public static boolean removeNV(BIApplication app, String nvName,
			boolean isRemoveFromWiresheet) {
		boolean flag = BLonNIManager.continueFlag;
		try {
			BLonNIFolder lonNIFolder = (BLonNIFolder)app.getNIFolder(BLonNIFolder.TYPE.getTypeName());
			INetworkVariable networkVar=(INetworkVariable)lonNIFolder.get(SlotPath.escape(nvName));
			 BOrd srcOrd= ((BComponent)networkVar).getHandleOrd();
			
			
			if(networkVar == null){
				return false;
			}
			BComponent networkComp = (BComponent)networkVar;
			Property[] networkFields = networkComp.getDynamicPropertiesArray();
			BValue value = null;
			for(int index=0; index<networkFields.length;)
			{
				value = networkComp.get(networkFields[index]);//remove point for all the properties 
				if(value instanceof BInputPoint || value instanceof BOutputPoint){
					networkComp.remove(networkFields[index]);
				}
				if(value instanceof BOrd){
			BOrd proxyOrd = (BOrd)value;
		
			
			BIOPointInterface bIOPointInterfaceOfPointToProcess=null;
			try {
				bIOPointInterfaceOfPointToProcess=(BIOPointInterface)proxyOrd.resolve(((BComponent) networkVar).getComponentSpace()).get();
			} catch (Exception e) {
				BUtilityClass.LOG.trace(lookupStrings[67], e);
			}
				
					
    		
			if (bIOPointInterfaceOfPointToProcess != null) {

				
				try {

					BOrd[] ordArray = null;
					ordArray = (BOrd[]) ((BComponent) bIOPointInterfaceOfPointToProcess).getChildren(Class
							.forName(lookupStrings[49]));
					// Exactly one ord child means this NV is the point's only link, provided that
					// ord equals this NV's handle.
					if (ordArray.length == 1) {
						if(isRemoveFromWiresheet){
							if (srcOrd.equals(ordArray[0])) {
								((BComponent) bIOPointInterfaceOfPointToProcess).add(REMOVE_FROM_WIRESHEET_FROM_LON, new BStatusNumeric());
							}
							}
						else {
							if (srcOrd.equals(ordArray[0])) {
							bIOPointInterfaceOfPointToProcess.makePointInvalid(((BComponent) networkVar).getName());
							}
						}
					}
					else if (ordArray.length > 1) {
						// Among several links the first matching one is cleared; with continueFlag
						// set, later equal ords are cleared as well.
						for (int cnt = 0; cnt < ordArray.length;) {

							if (srcOrd.equals(ordArray[cnt])) {

								BOrd oldOrd[] = new BOrd[1];
								BOrd newOrd[] = new BOrd[1];
								oldOrd[0] = ordArray[cnt];
								newOrd[0] = null;
								bIOPointInterfaceOfPointToProcess.updateHiddenObjectHandle(oldOrd, newOrd,
										LON_NI_FOLDER_STR);
								if(!flag){ break;}
							}
							cnt++;
						}
					}
				}
				catch (Exception e) {
					BUtilityClass.LOG.trace(lookupStrings[8], e);
				}
			}
		
			// Removal from the wiresheet happens whenever the flag is set, whether the point had
			// one link or several.
			if (bIOPointInterfaceOfPointToProcess != null && isRemoveFromWiresheet) {
				((BComponent) (bIOPointInterfaceOfPointToProcess)).get(REMOVE_FROM_WIRESHEET_FROM_LON);
				BComponent srcNVParent = findApplicationOrMacro((BComponent) bIOPointInterfaceOfPointToProcess);
				if (srcNVParent != null) {
					srcNVParent.remove(((BComponent) bIOPointInterfaceOfPointToProcess).getName());
				}
			}
		
				// The ord field slot itself is removed from the NV after its point has been
				// handled.
				networkComp.remove(networkFields[index]);}
				index++;
		}
		
		lonNIFolder.remove(nvName);
		}
		catch (Exception e) {
			return false;
		}

		return true;
	}
	// Walks up the parents to the nearest enclosing application or macro.
	private static final BComponent findApplicationOrMacro(BComponent srcNV) {
		// The component must have an application or macro among its ancestors.
		BComponent nvParent=(BComponent)srcNV.getParent();
		if((nvParent instanceof BIApplication)||(nvParent instanceof BIMacro)){
			return nvParent;
		}else{
			return findApplicationOrMacro(nvParent);
		}
	}
	// Walks up the parents to the nearest enclosing application.
	private static final BComponent findContainerApplication(BComponent comp) {
		// The component must have an application among its ancestors.
		BComponent parent=(BComponent)comp.getParent();
		return parent instanceof BIApplication ? parent : findContainerApplication(parent);
	}
	/**
	 * Rebuilds each NCI the point links to with the point's new settings, copying header, resource
	 * file scope, flag and index from the old NCI, checks memory once, then moves facets onto the
	 * existing points and swaps the NCIs. Codes: 8 NCI build, 6 memory, a warning, 99 on an
	 * exception; the last append is 0 or the warning. Each linked NV is cast to an NCI.
	 */
	public static boolean handleNciToNciConversion(BIOPointInterface iOPointInterface,
			BComponent nciToReplace,BXL10NextGenPointType xl10PointType,Array locks,boolean isPro) {

		boolean result = true;
		int warningCode = 0;
		try {
			Array nviNvos = getCorrespondingNVs(iOPointInterface);
			/*
			 * Now we have all the NVI/ NVO local to the device where the new point is added.
			 */
			BXL10NextGenNci[] nciToUse = new BXL10NextGenNci[nviNvos.size()];
			for(int index=0; index<nviNvos.size();)
			{
				Array fields = new Array(stringClass==null?(stringClass = loadClassByName(lookupStrings[11], false)):stringClass);
				Array propertyTypeVect = new Array(stringClass==null?(stringClass = loadClassByName(lookupStrings[11], false)):stringClass);
				Array conversionFormulaVect = new Array(stringClass==null?(stringClass = loadClassByName(lookupStrings[11], false)):stringClass) ;
				Array selectorListVector = new Array(stringClass==null?(stringClass = loadClassByName(lookupStrings[11], false)):stringClass);
				Array facetSetVector = new Array(ordClass==null?(ordClass = loadClassByName(lookupStrings[7], false)):ordClass);
				Array unitTypeVect = new Array(integerClass==null?(integerClass = loadClassByName(lookupStrings[1], false)):integerClass);
				Array snvtFormatVector = new Array(stringClass==null?(stringClass = loadClassByName(lookupStrings[11], false)):stringClass);
				Array retainOldValueVect = new Array(enumUtilClass==null?(enumUtilClass = loadClassByName(lookupStrings[3], false)):enumUtilClass);

				BXL10NextGenNci currentNviNvo = ((BXL10NextGenNci)nviNvos.get(index));
				/*
				 * lease the parent to 10 so that it is not thrown out of memory by ram cache.
				 */
				BComponent parent=(BComponent)(currentNviNvo.getParent().getParent());
				if (parent != null) {
					BUtilityClass.customLease(parent, 10);
				}
				Property[] dynamicProps = ((BComponent)currentNviNvo).getDynamicPropertiesArray();
				for(int i=0; i<dynamicProps.length; )
				{
					Property dynamicProp = dynamicProps[i];
					String propName = dynamicProp.getName();
	
					BValue value = currentNviNvo.get(SlotPath.escape(propName));
					BIOPointInterface comp = null;
					if (value instanceof BIOPointInterface) {
						comp = (BIOPointInterface) currentNviNvo.get(SlotPath
								.escape(propName));

						getDetailsFromPoint(comp, null,
								iOPointInterface, nciToReplace, propName, fields, propertyTypeVect, conversionFormulaVect, selectorListVector, facetSetVector,
								unitTypeVect, snvtFormatVector, xl10PointType,
								0, retainOldValueVect);
					}
					
					if (value instanceof BOrd) {
						BOrd proxyOrd = (BOrd) currentNviNvo.get(SlotPath
								.escape(propName));
						comp = (BIOPointInterface) proxyOrd.resolve(
								currentNviNvo.getComponentSpace()).get();
						getDetailsFromPoint(comp, proxyOrd,
								iOPointInterface, nciToReplace, propName, fields, propertyTypeVect, conversionFormulaVect, selectorListVector, facetSetVector,
								unitTypeVect, snvtFormatVector, xl10PointType,
								0, retainOldValueVect);
					}
					i++;
				}
				/**
				 * Create corresponding NciObject.
				 */
				StringBuffer snvtKey = new StringBuffer();
				int snvtIndex = 0;
				String nvName = "";
				snvtIndex = getSnvtIndexAndType(currentNviNvo,unitTypeVect, snvtKey,iOPointInterface,nciToReplace);

				if (snvtIndex != 0 || !isPointOnNv(iOPointInterface,(BIOPointInterface)nciToReplace)) {
					nvName = snvtKey.toString();
					
				}
				// snvtFormatVector receives the point values from getDetailsFromPoint and becomes
				// the configured field values of the new NCI.
				nciToUse[index] = createNciObject((String[])fields.trim(), (String[])propertyTypeVect.trim(), (String[])conversionFormulaVect.trim(), (String[])selectorListVector.trim(), (BOrd[])facetSetVector.trim(), (String[])snvtFormatVector.trim(), snvtIndex, nvName, locks, (BEnumUtil[])retainOldValueVect.trim());

				if(nciToUse[index]==null)
				{
					 int status = 8;
					 if(!locks.isEmpty())
					 {
						locks.clear();
					 }
					 locks.add(BInteger.make(status));
					 BUtilityClass.LOG.trace(lookupStrings[140]);
					 return false;
				}
				
				// Header, resource file scope, flag and index carry over from the old NCI.
				nciToUse[index].setHeader(currentNviNvo.getHeader());
				nciToUse[index].setResourceFileScope(currentNviNvo.getResourceFileScope());
				nciToUse[index].setFlag(currentNviNvo.getFlag());
				nciToUse[index].setIndex(currentNviNvo.getIndex());
				index++;
			}
			/*
			 * Validate and account for the new NCIs.
			 */
			int statusCode = 0;
			statusCode = BNVManager.editNv((BComponent)nviNvos.get(0), nciToUse,iOPointInterface);
			if(statusCode ==-1 )
			{
				warningCode = 6;
				if(!locks.isEmpty())
				{
					locks.clear();
				}
				locks.add(BInteger.make(warningCode));
				return false;
			}
			else if(BUtilityClass.isErrorCodeWarning(statusCode))
			{
				warningCode = statusCode;
				if(!locks.isEmpty())
				{
					locks.clear();
				}
				locks.add(BInteger.make(warningCode));
			}
			BComponent currentNVI = null;
			for(int index=0; index<nciToUse.length;)
			{
				if(nciToUse[index] == null){
				     BUtilityClass.LOG.trace(lookupStrings[138]);
				    
					currentNVI = (BComponent) nviNvos.get(index);
					replaceNVAndUpdateHandles((INetworkVariable)currentNVI,
							null,(BIOPointInterface) iOPointInterface);
				}else{
					nciToUse[index].setBNciModified(BLonBoolean.make(true));
					Property [] properyArr=nciToUse[index].getDynamicPropertiesArray();
					for(int cnt=0; cnt<properyArr.length;)
					{
						String propertyName=properyArr[cnt].getName();
						BValue propertyValue=nciToUse[index].get(SlotPath.escape(propertyName));
						BFacets pointFacets=null;
						BFacets pointNetworkFacet=null;
						if(propertyValue instanceof BInputPoint)
						{
							BInputPoint ip=(BInputPoint)propertyValue;
							pointFacets=ip.getFacets();
							pointNetworkFacet=ip.getNetworkFacets(lookupStrings[33]);
						}else if(propertyValue instanceof BOrd )
						{
							BInputPoint ip=(BInputPoint)((BOrd)propertyValue).resolve(((BComponent)nviNvos.get(index)).getComponentSpace()).get();
							pointFacets=ip.getFacets();
							pointNetworkFacet=ip.getNetworkFacets(lookupStrings[33]);
						}
						currentNVI=(BComponent)nviNvos.get(index);
						BValue oldProperty=currentNVI.get(SlotPath.escape(propertyName));
						if(oldProperty!=null)
						{
							if(oldProperty instanceof BInputPoint)
							{
								((BInputPoint)oldProperty).setInternalFacets(pointFacets);
								((BInputPoint)oldProperty).setNetworkFacets(lookupStrings[33], pointNetworkFacet);
							}
							if(oldProperty instanceof BOrd )
							{
								BInputPoint oldProperty2=(BInputPoint)((BOrd)oldProperty).resolve(((BComponent)nviNvos.get(index)).getComponentSpace()).get();
								oldProperty2.setInternalFacets(pointFacets);
								oldProperty2.setNetworkFacets(lookupStrings[33], pointNetworkFacet);
								nciToUse[index].set(propertyName,oldProperty2.getHandleOrd());
							}
							
						}else
						  if(propertyValue instanceof BInputPoint)
						  {
							 iOPointInterface.setInternalFacets(pointFacets);
							 iOPointInterface.setNetworkFacets(lookupStrings[33], pointNetworkFacet);
							 nciToUse[index].set(propertyName,((BComponent)iOPointInterface).getHandleOrd());
						  }
						cnt++;
					}
					
					BComponent srcNVIParentWS = (BComponent)currentNVI.getParent();
					String srcNVIName=currentNVI.getName();
					replaceNVAndUpdateHandles((INetworkVariable)currentNVI,
							nciToUse[index],(BIOPointInterface) iOPointInterface);
					// For the NV named at lookupStrings[89], the point's field is looked up in the
					// folder after the swap and the point's facets are pushed to every TSP block
					// of the macro under that field name.
					if(lookupStrings[89].equalsIgnoreCase(srcNVIName)){
						Property pt=BPointManager.getFieldForPoint((INetworkObject)(BComponent)srcNVIParentWS.get(srcNVIName),(BIOPointInterface) iOPointInterface);
						
						BUtilityClass.addOrSetFacetsToAllTSPBlocks((BIMacro)((BComponent)iOPointInterface).getParent(), pt.getName(), iOPointInterface.getFacets());
					}
				}
				index++;
			}
			locks.add(BInteger.make(warningCode));

		} catch (Exception e) {
			BUtilityClass.LOG.trace(lookupStrings[8], e);
			BUtilityClass.LOG.trace(lookupStrings[139]);
			
			int status = 99;
			 if(!locks.isEmpty())
			 {
				locks.clear();
			 }
			 locks.add(BInteger.make(status));
			return false;
		}
		return result;

	}


       /**
        * Moves a point from its NCIs into a new NVI of its own, mirroring
        * handleNviToNciConversion: each NCI is rebuilt without the point, a one-field NVI with
        * fail detect on is built for it, memory is checked for all together, the NCIs are swapped
        * and the NVI added and linked. Codes: 10, 8, 9, 6, a warning, 99.
        */
       public static boolean handleNciToNviConversion(BIOPointInterface newIor,BComponent nv,BXL10NextGenPointType networkVarType,Array resultStatus,boolean isProjectManagerCalled) {
           boolean continueFlag = BLonNIManager.continueFlag;
           int status = 0;
           try {
               Array correspondingNvArray = getCorrespondingNVs(newIor);
               BXL10NextGenNci[] newNcis = new BXL10NextGenNci[correspondingNvArray.size()];
               int processedNvCount = 0;
               BComponent corNVChild = (BComponent) correspondingNvArray.get(0);
               BIApplication application = (BIApplication) ((BComponent) ((BIMacro) corNVChild.getParent().getParent())
                       .getResourceManagerObject()).getParent();
               String oldNvName = corNVChild.getName();
               Property[] nciProperties = corNVChild.getDynamicPropertiesArray();

               // Count the slots holding a point or a point ord. In this and the following loops,
               // the first pass skips the bounds check when continueFlag is set.
               int propertyIndex = 0;
               boolean checkBounds = !continueFlag;
               while (!checkBounds || propertyIndex < nciProperties.length) {
                   BValue value = corNVChild.get(SlotPath.escape(nciProperties[propertyIndex].getName()));
                   if (value instanceof BIOPointInterface || value instanceof BOrd) {
                       processedNvCount++;
                   }
                   propertyIndex++;
                   checkBounds = true;
               }

               // Leaving an NCI that keeps other fields needs one more NV; with none free, 10 is
               // recorded and the conversion goes on.
               if (processedNvCount > 1) {
                   BIMacro corMacro = (BIMacro) corNVChild.getParent().getParent();
                   if (corMacro != null) {
                       BIResourceManager corMacroResourceManager = corMacro.getResourceManagerObject();
                       if (corMacroResourceManager != null
                               && (BComponent) ((BComponent) corMacroResourceManager).getParent().getParent() instanceof BLonSpyder
                               && ((BResourceManager) corMacroResourceManager).getFreeNvCount() <= 0) {
                           status = 10;
                           if (!resultStatus.isEmpty()) {
                               resultStatus.clear();
                           }
                           resultStatus.add(BInteger.make(status));
                       }
                   }
               }

               new BXL10NextGenNvi(true);

               if (stringClass == null) {
                   stringClass = loadClassByName(lookupStrings[11], false);
               }
               Array nameArray = new Array(stringClass);
               if (stringClass == null) {
                   stringClass = loadClassByName(lookupStrings[11], false);
               }
               Array typeArray = new Array(stringClass);
               if (stringClass == null) {
                   stringClass = loadClassByName(lookupStrings[11], false);
               }
               Array unitArray = new Array(stringClass);
               if (stringClass == null) {
                   stringClass = loadClassByName(lookupStrings[11], false);
               }
               Array descArray = new Array(stringClass);
               if (ordClass == null) {
                   ordClass = loadClassByName(lookupStrings[7], false);
               }
               Array ordArray = new Array(ordClass);
               if (integerClass == null) {
                   integerClass = loadClassByName(lookupStrings[1], false);
               }
               Array typeIndexArray = new Array(integerClass);
               if (stringClass == null) {
                   stringClass = loadClassByName(lookupStrings[11], false);
               }
               Array nviNameArray = new Array(stringClass);
               if (enumUtilClass == null) {
                   enumUtilClass = loadClassByName(lookupStrings[3], false);
               }
               Array enumUtilsArray = new Array(enumUtilClass);

               // Build a new NCI for each corresponding NV
               int nvIndex = 0;
               checkBounds = !continueFlag;
               while (!checkBounds || nvIndex < correspondingNvArray.size()) {
                   BComponent corNv = (BComponent) correspondingNvArray.get(nvIndex);
                   ((BXL10NextGenNci) corNv).setBNciModified(BLonBoolean.make(true));
                   BComponent corFuncBlock = (BComponent) corNv.getParent().getParent();
                   if (corFuncBlock != null) {
                       BUtilityClass.customLease(corFuncBlock, 10);
                   }
                   Property[] dynamicProps = corNv.getDynamicPropertiesArray();
                   int slotIndex = 0;
                   boolean checkSlotBounds = !continueFlag;
                   while (!checkSlotBounds || slotIndex < dynamicProps.length) {
                       String slotName = dynamicProps[slotIndex].getName();
                       BValue value = corNv.get(SlotPath.escape(slotName));
                       if (value instanceof BIOPointInterface) {
                           getDetailsFromPoint((BIOPointInterface) corNv.get(SlotPath.escape(slotName)), null, newIor,
                                   nv, slotName, nameArray, typeArray, unitArray, descArray, ordArray, typeIndexArray,
                                   nviNameArray, networkVarType, 0, enumUtilsArray);
                       } else if (value instanceof BOrd) {
                           BOrd ord = (BOrd) corNv.get(SlotPath.escape(slotName));
                           BIOPointInterface point = (BIOPointInterface) ord.resolve(corNv.getComponentSpace()).get();
                           if (point != newIor) {
                               getDetailsFromPoint(point, ord, newIor, nv, slotName, nameArray, typeArray, unitArray,
                                       descArray, ordArray, typeIndexArray, nviNameArray, networkVarType, 0,
                                       enumUtilsArray);
                           }
                       }
                       slotIndex++;
                       checkSlotBounds = true;
                   }
                   // An NCI with fields left gets a replacement; otherwise its entry is null and
                   // the NCI is deleted in the swap loop.
                   if (nameArray.size() > 0) {
                       StringBuffer dtSnvt = new StringBuffer();
                       int snvtIndex = getSnvtIndexAndType((INetworkVariable) corNv, typeIndexArray, dtSnvt, newIor, nv);
                       String enumText = "";
                       if (snvtIndex != 0 || !isPointOnNv(newIor, (BIOPointInterface) nv)) {
                           enumText = dtSnvt.toString();
                       }
                       newNcis[nvIndex] = createNciObject((String[]) nameArray.trim(), (String[]) typeArray.trim(),
                               (String[]) unitArray.trim(), (String[]) descArray.trim(), (BOrd[]) ordArray.trim(),
                               (String[]) nviNameArray.trim(), snvtIndex, enumText, resultStatus,
                               (BEnumUtil[]) enumUtilsArray.trim());
                       if (newNcis[nvIndex] == null) {
                           BUtilityClass.LOG.trace(lookupStrings[151]);
                           if (!resultStatus.isEmpty()) {
                               resultStatus.clear();
                           }
                           resultStatus.add(BInteger.make(8));
                           return false;
                       }
                   } else {
                       BUtilityClass.LOG.trace(lookupStrings[153]);
                       newNcis[nvIndex] = null;
                   }
                   nvIndex++;
                   checkBounds = true;
               }

               // Build the new NVI from the point itself
               nameArray.clear();
               typeArray.clear();
               unitArray.clear();
               descArray.clear();
               ordArray.clear();
               typeIndexArray.clear();
               enumUtilsArray.clear();
               // The point itself is described with propertyName null, so it takes its SNVT's
               // first field name and unit.
               getDetailsFromPoint(newIor, null, newIor, nv, null, nameArray, typeArray, unitArray, descArray, ordArray,
                       typeIndexArray, nviNameArray, networkVarType, 0, enumUtilsArray);
               StringBuffer dtSnvt = new StringBuffer();
               int snvtIndex = getSnvtIndexAndType(null, typeIndexArray, dtSnvt, newIor, nv);
               String enumText = "";
               if (snvtIndex != 0 || !isPointOnNv(newIor, (BIOPointInterface) nv)) {
                   enumText = dtSnvt.toString();
               }
               Array newCorrespondingNvs = getCorrespondingNVs(newIor);
               INetworkVariable firstNv = (INetworkVariable) newCorrespondingNvs.get(0);
               if (firstNv.getNsnvtType().getInt() > 0 && firstNv.getFields().length > 1
                       && !isPointOnNv(newIor, (BIOPointInterface) nv)) {
                   Property fieldForPoint = BUtilityClass.getFieldForPoint((INetworkVariable) newCorrespondingNvs.get(0),
                           newIor);
                   nameArray.clear();
                   if (fieldForPoint != null) {
                       nameArray.add(fieldForPoint.getName());
                       // With continueFlag set the point's own name is added as a second name.
                       if (continueFlag) {
                           nameArray.add(((BComponent) newIor).getName());
                       }
                   } else {
                       nameArray.add(((BComponent) newIor).getName());
                   }
                   unitArray.clear();
                   unitArray.add(newIor.getUnitString(newIor.getNetworkFacets(lookupStrings[33])));
                   enumText = "";
                   snvtIndex = 0;
               }
               BXL10NextGenNvi newNvi = createNviObject((String[]) nameArray.trim(), (String[]) typeArray.trim(),
                       (String[]) unitArray.trim(), (String[]) descArray.trim(), (BOrd[]) ordArray.trim(), true,
                       snvtIndex, enumText, resultStatus, (BEnumUtil[]) enumUtilsArray.trim());
               if (newNvi == null) {
                   if (!resultStatus.isEmpty()) {
                       resultStatus.clear();
                   }
                   resultStatus.add(BInteger.make(9));
                   return false;
               }

               // The new NVI goes last so editNv finds the point's field in it.
               BComponent[] nvComponents = new BComponent[newNcis.length + 1];
               int copyIndex = 0;
               checkBounds = !continueFlag;
               while (!checkBounds || copyIndex < newNcis.length) {
                   nvComponents[copyIndex] = newNcis[copyIndex];
                   copyIndex++;
                   checkBounds = true;
               }
               nvComponents[newNcis.length] = newNvi;
               int editStatus = editNv((BComponent) correspondingNvArray.get(0), nvComponents, newIor);
               if (editStatus == -1) {
                   if (!resultStatus.isEmpty()) {
                       resultStatus.clear();
                   }
                   resultStatus.add(BInteger.make(6));
                   return false;
               }
               if (BUtilityClass.isErrorCodeWarning(editStatus)) {
                   status = editStatus;
                   if (!resultStatus.isEmpty()) {
                       resultStatus.clear();
                   }
                   resultStatus.add(BInteger.make(status));
               }

               // Carry the facets over to the new NCIs and swap them in
               BComponent corNv = null;
               for (int nciIndex = 0; nciIndex < newNcis.length; nciIndex++) {
                   if (newNcis[nciIndex] == null) {
                       corNv = (BComponent) correspondingNvArray.get(nciIndex);
                       replaceNVAndUpdateHandles((INetworkVariable) corNv, null, newIor);
                       if (!continueFlag) {
                           continue;
                       }
                   }
                   newNcis[nciIndex].setBNciModified(BLonBoolean.make(true));
                   Property[] nciSlots = newNcis[nciIndex].getDynamicPropertiesArray();
                   int slotIndex = 0;
                   boolean checkSlotBounds = !continueFlag;
                   while (!checkSlotBounds || slotIndex < nciSlots.length) {
                       String slotName = nciSlots[slotIndex].getName();
                       BValue value = newNcis[nciIndex].get(SlotPath.escape(slotName));
                       BFacets facets = null;
                       BFacets networkFacets = null;
                       if (value instanceof BInputPoint) {
                           BInputPoint point = (BInputPoint) value;
                           facets = point.getFacets();
                           networkFacets = point.getNetworkFacets(lookupStrings[33]);
                       } else if (value instanceof BOrd) {
                           BInputPoint point = (BInputPoint) ((BOrd) value)
                                   .resolve(((BComponent) correspondingNvArray.get(nciIndex)).getComponentSpace()).get();
                           facets = point.getFacets();
                           networkFacets = point.getNetworkFacets(lookupStrings[33]);
                       }
                       corNv = (BComponent) correspondingNvArray.get(nciIndex);
                       BValue oldValue = corNv.get(SlotPath.escape(slotName));
                       if (oldValue != null) {
                           if (oldValue instanceof BInputPoint) {
                               ((BInputPoint) oldValue).setInternalFacets(facets);
                               ((BInputPoint) oldValue).setNetworkFacets(lookupStrings[33], networkFacets);
                           } else if (oldValue instanceof BOrd) {
                               BInputPoint point = (BInputPoint) ((BOrd) oldValue).resolve(corNv.getComponentSpace())
                                       .get();
                               point.setInternalFacets(facets);
                               point.setNetworkFacets(lookupStrings[33], networkFacets);
                               newNcis[nciIndex].set(slotName, point.getHandleOrd());
                           }
                       }
                       // With continueFlag set, an embedded new field is handed to the point even
                       // when the old NCI had that slot.
                       if ((oldValue == null || continueFlag) && value instanceof BInputPoint) {
                           newIor.setInternalFacets(facets);
                           newIor.setNetworkFacets(lookupStrings[33], networkFacets);
                           newNcis[nciIndex].set(slotName, ((BComponent) newIor).getHandleOrd());
                       }
                       slotIndex++;
                       checkSlotBounds = true;
                   }
                   replaceNVAndUpdateHandles((INetworkVariable) corNv, newNcis[nciIndex], newIor);
               }

               try {
                   BFacets facets = null;
                   BFacets networkFacets = null;
                   BInputPoint[] children = (BInputPoint[]) newNvi.getChildren(Class.forName(lookupStrings[145]));
                   if (children != null) {
                       facets = children[0].getFacets();
                       networkFacets = children[0].getNetworkFacets(lookupStrings[33]);
                   }
                   if (facets != null) {
                       newIor.setInternalFacets(facets);
                   }
                   if (networkFacets != null) {
                       newIor.setNetworkFacets(lookupStrings[33], networkFacets);
                   }
                   String uniqueName = generateUniqueNameForNV((BComponent) newIor, BXL10NextGenPointType.xl10_nvi);
                   if (BLonNIManager.isSIDataSizeExceeded(application, uniqueName, oldNvName)) {
                       BUtilityClass.errorOnLonSIDataExceeded(null);
                   }
                   addNVToAppLogic((BComponent) newIor, newNvi, uniqueName);
                   updateHandlesAndFacets(newIor, newNvi, uniqueName, children[0]);
                   newNvi.setBNviModified(BLonBoolean.make(true));
                   resultStatus.add(BInteger.make(status));
                   return true;
               } catch (Exception conversionException) {
                   BUtilityClass.LOG.trace(lookupStrings[152], conversionException);
                   if (!resultStatus.isEmpty()) {
                       resultStatus.clear();
                   }
                   resultStatus.add(BInteger.make(99));
                   return false;
               }
           } catch (Exception e) {
               if (!resultStatus.isEmpty()) {
                   resultStatus.clear();
               }
               resultStatus.add(BInteger.make(99));
               BUtilityClass.LOG.trace(lookupStrings[152]);
               BUtilityClass.LOG.trace(lookupStrings[8], e);
               return false;
           }
       }
   

  /**
   * NCI-to-constant counterpart of handleNviToConstantConversion: rebuilds each NCI without the
   * point (8 on failure), sets the constant facets, checks memory (6 or a warning), drops the
   * point's network facet slot and NI link slot, swaps or deletes the NCIs, leases the point and
   * edits its input slot.
   */
  public static boolean handleNciToConstantConversion(BIOPointInterface fromPoint, BComponent newPoint, BXL10NextGenPointType pointType, Array errorCode, boolean editFlag)
  {
  boolean flag = BLonNIManager.continueFlag;
  int warningCode = 0;
  try
  {
    Array correspondingNVs = getCorrespondingNVs(fromPoint);
    BXL10NextGenNci[] ncis = new BXL10NextGenNci[correspondingNVs.size()];
    // field details collected from the points of the corresponding NVs
    Array fieldNames = new Array(String.class);
    Array fieldTypes = new Array(String.class);
    Array fieldCategories = new Array(String.class);
    Array fieldScalingFactors = new Array(String.class);
    Array fromParents = new Array(BOrd.class);
    Array snvtTypes = new Array(BInteger.class);
    Array fieldSnvts = new Array(String.class);
    Array enumUtils = new Array(BEnumUtil.class);

    // With continueFlag set the first pass runs even when there is no NCI, and the inner slot loop
    // likewise.
    for (int i = 0; i < correspondingNVs.size() || (flag && i == 0); i++)
    {
      BComponent nv = (BComponent)correspondingNVs.get(i);
      ((BXL10NextGenNci)nv).setBNciModified(BLonBoolean.make(true));
      BComponent parent = (BComponent)nv.getParent().getParent();
      if (parent != null)
        BUtilityClass.customLease(parent, 10);

      Property[] dynamicProperties = nv.getDynamicPropertiesArray();
      for (int j = 0; j < dynamicProperties.length || (flag && j == 0); j++)
      {
        String name = dynamicProperties[j].getName();
        BValue value = nv.get(SlotPath.escape(name));
        if (value instanceof BIOPointInterface)
        {
          getDetailsFromPoint((BIOPointInterface)nv.get(SlotPath.escape(name)), null, fromPoint, newPoint, name, fieldNames, fieldTypes, fieldCategories, fieldScalingFactors, fromParents, snvtTypes, fieldSnvts, pointType, 0, enumUtils);
        }
        else if (value instanceof BOrd)
        {
          BOrd ord = (BOrd)nv.get(SlotPath.escape(name));
          BIOPointInterface fieldPoint = (BIOPointInterface)ord.resolve(nv.getComponentSpace()).get();
          if (fieldPoint != fromPoint)
            getDetailsFromPoint(fieldPoint, ord, fromPoint, newPoint, name, fieldNames, fieldTypes, fieldCategories, fieldScalingFactors, fromParents, snvtTypes, fieldSnvts, pointType, 0, enumUtils);
        }
      }

      if (fieldNames.size() > 0)
      {
        StringBuffer domainBuffer = new StringBuffer();
        int snvtIndex = getSnvtIndexAndType((INetworkVariable)nv, snvtTypes, domainBuffer, fromPoint, newPoint);
        String domain = "";
        if (snvtIndex != 0 || !isPointOnNv(fromPoint, (BIOPointInterface)newPoint))
          domain = domainBuffer.toString();
        ncis[i] = createNciObject((String[])fieldNames.trim(), (String[])fieldTypes.trim(), (String[])fieldCategories.trim(), (String[])fieldScalingFactors.trim(), (BOrd[])fromParents.trim(), (String[])fieldSnvts.trim(), snvtIndex, domain, errorCode, (BEnumUtil[])enumUtils.trim());
        if (ncis[i] == null)
        {
          BUtilityClass.LOG.trace(lookupStrings[143]);
          if (!errorCode.isEmpty())
            errorCode.clear();
          errorCode.add(BInteger.make(8));
          return false;
        }
      }
      else
      {
        ncis[i] = null;
      }
    }

    // A failed constant conversion returns false, leaving that method's own code in errorCode.
    if (!handleConstantToConstantConversion(fromPoint, newPoint, errorCode, editFlag))
      return false;

    if (ncis != null && ncis.length != 0)
    {
      BComponent[] components = new BComponent[ncis.length];
      for (int i = 0; i < ncis.length || (flag && i == 0); i++)
        components[i] = ncis[i];

      int editResult = editNv((BComponent)correspondingNVs.get(0), components, fromPoint);
      if (editResult == -1)
      {
        if (!errorCode.isEmpty())
          errorCode.clear();
        errorCode.add(BInteger.make(6));
        return false;
      }
      if (BUtilityClass.isErrorCodeWarning(editResult))
      {
        warningCode = editResult;
        if (!errorCode.isEmpty())
          errorCode.clear();
        errorCode.add(BInteger.make(warningCode));
      }

      if (((BComponent)fromPoint).get(lookupStrings[33]) != null)
        ((BComponent)fromPoint).remove(lookupStrings[33]);
      if (((BComponent)fromPoint).get(new StringBuffer().append(LON_NI_FOLDER_STR).append('0').toString()) != null)
        ((BComponent)fromPoint).remove(new StringBuffer().append(LON_NI_FOLDER_STR).append('0').toString());

      BComponent nv = null;
      for (int i = 0; i < ncis.length; i++)
      {
        if (ncis[i] == null)
        {
          BUtilityClass.LOG.trace(lookupStrings[142]);
          nv = (BComponent)correspondingNVs.get(i);
          replaceNVAndUpdateHandles((INetworkVariable)nv, null, fromPoint);
          if (!flag)
            continue;
        }
        ncis[i].setBNciModified(BLonBoolean.make(true));
        Property[] dynamicProperties = ncis[i].getDynamicPropertiesArray();
        for (int j = 0; j < dynamicProperties.length || (flag && j == 0); j++)
        {
          String name = dynamicProperties[j].getName();
          BValue value = ncis[i].get(SlotPath.escape(name));
          BFacets internalFacets = null;
          BFacets networkFacets = null;
          if (value instanceof BInputPoint)
          {
            BInputPoint point = (BInputPoint)value;
            internalFacets = point.getFacets();
            networkFacets = point.getNetworkFacets(lookupStrings[33]);
          }
          else if (value instanceof BOrd)
          {
            BInputPoint point = (BInputPoint)((BOrd)value).resolve(((BComponent)correspondingNVs.get(i)).getComponentSpace()).get();
            internalFacets = point.getFacets();
            networkFacets = point.getNetworkFacets(lookupStrings[33]);
          }

          nv = (BComponent)correspondingNVs.get(i);
          BValue oldValue = nv.get(SlotPath.escape(name));
          if (oldValue != null)
          {
            if (oldValue instanceof BInputPoint)
            {
              ((BInputPoint)oldValue).setInternalFacets(internalFacets);
              ((BInputPoint)oldValue).setNetworkFacets(lookupStrings[33], networkFacets);
            }
            else if (oldValue instanceof BOrd)
            {
              BInputPoint point = (BInputPoint)((BOrd)oldValue).resolve(nv.getComponentSpace()).get();
              point.setInternalFacets(internalFacets);
              point.setNetworkFacets(lookupStrings[33], networkFacets);
              ncis[i].set(name, point.getHandleOrd());
            }
          }
          // With continueFlag set, an embedded field is also handed to the point when the old NCI
          // has the slot.
          if ((oldValue == null || flag) && value instanceof BInputPoint)
          {
            fromPoint.setInternalFacets(internalFacets);
            fromPoint.setNetworkFacets(lookupStrings[33], networkFacets);
            ncis[i].set(name, ((BComponent)fromPoint).getHandleOrd());
          }
        }
        replaceNVAndUpdateHandles((INetworkVariable)nv, ncis[i], fromPoint);
      }
      errorCode.add(BInteger.make(warningCode));
      BUtilityClass.customLease((BComponent)fromPoint, 2);
      editFBInputSlot(fromPoint, lookupStrings[60], null, editFlag);
      return true;
    }

    // Reached only when the point links to no NCI.
    int editResult = editNv((BComponent)correspondingNVs.get(0), null, fromPoint);
    if (editResult == -1)
    {
      if (!errorCode.isEmpty())
        errorCode.clear();
      errorCode.add(BInteger.make(6));
      return false;
    }
    if (BUtilityClass.isErrorCodeWarning(editResult))
    {
      if (!errorCode.isEmpty())
        errorCode.clear();
      errorCode.add(BInteger.make(editResult));
    }
    return true;
  }
  catch (Exception e)
  {
    // An exception is logged and returns false without adding a code.
    BUtilityClass.LOG.trace(lookupStrings[144]);
    BUtilityClass.LOG.trace(lookupStrings[8], e);
    return false;
  }
  }

  /**
   * Gives the network facets a point would have in category with unit nvType. A point whose
   * current unit is already in that category keeps its network facets. Otherwise a field of a
   * structured NCI gets unit-based facets for the category's default unit, and everything else
   * gets SNVT facets from the closest SNVT's first field unit. Null for null arguments or no SNVT.
   */
  public static BFacets getNetworkFacetsFromInternalInfoForPoint(BIOPointInterface point, String category, String nvType)
  {
  BFacets facets = null;
  if (point == null || category == null || nvType == null)
    return null;

  if (point.getInternalTypeOfObject().getOrdinal() != 2)
  {
    if (point.getInternalTypeOfObject().getOrdinal() == 1 && BUtilityClass.getCategoryForSelectedUnit(point.getUnitString()).equalsIgnoreCase(category))
      return point.getNetworkFacets(lookupStrings[33]);

    int closestSnvt = getClosestSnvt(category, nvType);
    // A non-positive SNVT yields null before requiredNVParams is read.
    if (closestSnvt <= 0)
      return null;
    Array requiredNVParams = getRequiredNVParams(closestSnvt);
    String unitName = requiredNVParams.get(1).toString();
    facets = createStructuredNVFacets(BXL10NextGenPointType.xl10_nci, category, unitName, null, closestSnvt, null);
  }
  else if (point.getInternalTypeOfObject().getOrdinal() == 2)
  {
    if (BUtilityClass.getCategoryForSelectedUnit(point.getUnitString()).equalsIgnoreCase(category))
      return point.getNetworkFacets(lookupStrings[33]);

    boolean isStructured = ((BXL10NextGenNci)getCorrespondingNVs(point).get(0)).getFields().length > 1;
    if (isStructured)
    {
      String unitName = spyderUnits.getCategoryByName(category).getDefaultUnit().getName();
      Array dataTypes = new Array(BInteger.class);
      dataTypes.add(BInteger.make(8));
      Array combined = new Array(BInteger.class);
      combined.add(BInteger.make(0));
      // A fresh counter pair (8 free bits, offset 0) places the field as if it stood alone.
      facets = createNetworkDataTypeFacets(BXL10NextGenPointType.xl10_nci, category, unitName, null, null, dataTypes, combined);
    }
    else
    {
      int closestSnvt = getClosestSnvt(category, nvType);
      if (closestSnvt <= 0)
        return null;
      Array requiredNVParams = getRequiredNVParams(closestSnvt);
      String unitName = requiredNVParams.get(1).toString();
      facets = createStructuredNVFacets(BXL10NextGenPointType.xl10_nci, category, unitName, null, closestSnvt, null);
    }
  }
  return facets;
  }

  /**
   * Puts a visible copy of an NV field on the application's wiresheet. For NVI and NCI types an
   * input point, for the NVO type an output point, is built with the field's facets, linked to the
   * NV, typed accordingly and added under exposedName. The NV's field slot then holds the new
   * point's handle ord instead of the embedded point. Returns false only for null arguments.
   */
  public static boolean exposePointOnWiresheet(BOrd pointOrd, String slotName, String exposedName, BIApplication application)
  {
  boolean flag = BLonNIManager.continueFlag;
  if (pointOrd == null || slotName == null || exposedName == null || application == null)
    return false;

  BOrd[] ords = new BOrd[1];
  ords[0] = pointOrd;
  BComponent component = (BComponent)pointOrd.resolve(((BComponent)application).getComponentSpace()).get();
  if (component != null)
  {
    try
    {
      boolean isNvi = component.getType().getTypeName().equalsIgnoreCase(lookupStrings[48]);
      boolean isNci = component.getType().getTypeName().equalsIgnoreCase(lookupStrings[103]);
      if (isNvi || isNci)
      {
        BInputPoint sourcePoint = (BInputPoint)component.get(component.getProperty(slotName));
        BInputPoint exposedPoint = new BInputPoint(true);
        BFacets networkFacets = sourcePoint.getNetworkFacets(lookupStrings[33]);
        exposedPoint.setNetworkFacets(lookupStrings[33], networkFacets);
        exposedPoint.setInternalFacets(sourcePoint.getFacets());
        if (isNvi)
        {
          exposedPoint.updateHiddenObjectHandle(null, ords, LON_NI_FOLDER_STR);
          exposedPoint.setInternalTypeOfObject(BXL10NextGenPointType.xl10_nvi);
        }
        else if (isNci)
        {
          exposedPoint.updateHiddenObjectHandle(null, ords, LON_NI_FOLDER_STR);
          exposedPoint.setInternalTypeOfObject(BXL10NextGenPointType.xl10_nci);
        }

        // The NV named at lookupStrings[89] gets marker slot lookupStrings[105] on the exposed
        // point, and, only with continueFlag, the lookupStrings[102] marker that other NVs always
        // get.
        boolean isSpecialComponent = lookupStrings[89].equals(component.getName());
        if (isSpecialComponent)
          exposedPoint.add(SlotPath.escape(lookupStrings[105]), new BStatusNumeric());
        if (!isSpecialComponent || flag)
          exposedPoint.add(SlotPath.escape(lookupStrings[102]), new BStatusNumeric());

        ((BComponent)application).add(SlotPath.escape(exposedName), exposedPoint);
        BInputPoint addedPoint = (BInputPoint)((BComponent)application).get(SlotPath.escape(exposedName));
        BOrd handleOrd = addedPoint.getHandleOrd();
        Property slot = component.getProperty(slotName);
        if (handleOrd != null)
          component.set(slot, handleOrd);
        // The application manager is told about the exposed point only in the NVI and NCI branch.
        application.getApplicationManager().handleExposingOfSpecialBackendObjects(addedPoint, application, lookupStrings[104]);
      }
      else if (component.getType().getTypeName().equalsIgnoreCase(lookupStrings[106]))
      {
        BOutputPoint sourcePoint = (BOutputPoint)component.get(component.getProperty(slotName));
        BOutputPoint exposedPoint = new BOutputPoint(true);
        BFacets networkFacets = sourcePoint.getNetworkFacets(lookupStrings[33]);
        exposedPoint.setNetworkFacets(lookupStrings[33], networkFacets);
        exposedPoint.setInternalFacets(sourcePoint.getFacets());
        exposedPoint.updateHiddenObjectHandle(null, ords, LON_NI_FOLDER_STR);
        exposedPoint.setInternalTypeOfObject(BXL10NextGenPointType.xl10_nvo);
        exposedPoint.add(SlotPath.escape(lookupStrings[102]), new BStatusNumeric());
        ((BComponent)application).add(SlotPath.escape(exposedName), exposedPoint);
        BOrd handleOrd = ((BOutputPoint)((BComponent)application).get(SlotPath.escape(exposedName))).getHandleOrd();
        Property slot = component.getProperty(slotName);
        if (handleOrd != null)
          component.set(slot, handleOrd);
      }
    }
    catch (Exception e)
    {
      BUtilityClass.LOG.trace(lookupStrings[8], e);
    }
  }
  return true;
  }

  /**
   * Returns the point behind one NV field: an ord is resolved in the NV's component space, an
   * embedded point is returned as is, anything else gives null.
   */
  public static BIOPointInterface getField(INetworkVariable nv, String slotName)
  {
  BValue value = ((BComponent)nv).get(slotName);
  if (value instanceof BOrd)
    return (BIOPointInterface)((BOrd)value).get(((BComponent)nv).getComponentSpace());
  if (value instanceof BIOPointInterface)
    return (BIOPointInterface)value;
  return null;
  }

  /**
   * Same per field as getField over an array of properties, with the space supplied by the caller.
   * With continueFlag set every entry is overwritten with null, and the first pass runs even for
   * an empty array.
   */
  public static BIOPointInterface[] getFields(INetworkVariable nv, Property[] properties, BComponentSpace space)
  {
  boolean flag = BLonNIManager.continueFlag;
  BIOPointInterface[] fields = new BIOPointInterface[properties.length];
  for (int i = 0; i < properties.length || (flag && i == 0); i++)
  {
    BValue value = ((BComponent)nv).get(properties[i]);
    if (value instanceof BOrd)
      fields[i] = (BIOPointInterface)((BOrd)value).get(space);
    else if (value instanceof BIOPointInterface)
      fields[i] = (BIOPointInterface)value;
    else
      fields[i] = null;
    if (flag)
      fields[i] = null;
  }
  return fields;
  }
 

	/**
	 * Returns a message explaining why a point's controls are disabled, or null. An NVI point
	 * linked to an NVI with bound inputs gives lookupStrings[50]; a link that cannot be resolved
	 * gives lookupStrings[44]; an NV field ord that cannot be resolved gives a message naming that
	 * NV. A point in a special unit category gives lookupStrings[52]. Exceptions give null.
	 */
	public static String isAllControlsDisabled(BIOPointInterface biopointinterface)
	{
		boolean flag = BLonNIManager.continueFlag;
		String s = null;
		try
		{
			BValue bvalue = null;
			BXL10NextGenPointType xifiopointtype1 = null;
			xifiopointtype1 = biopointinterface.getInternalTypeOfObject();
			if(xifiopointtype1 == BXL10NextGenPointType.xl10_nvi)
			{
				BComponent bcomponent = (BComponent)biopointinterface;
				// The ords the point holds are its NV links.
				BOrd abord[] = (BOrd[])bcomponent.getChildren(Class.forName(lookupStrings[49]));
				if(abord.length == 0)
					s = null;
				int i = 0;
				// when the manager flag is set, the first pass runs before the bound check
				boolean flag3 = !flag;
				do
				{
					if(flag3 && i >= abord.length)
						break;
					try
					{
						bvalue = (BValue)abord[i].resolve(bcomponent.getComponentSpace()).get();
					}
					catch(Exception exception1)
					{
						return lookupStrings[44];
					}
					if(bvalue instanceof INetworkVariable)
					{
						BComponent bcomponent2 = (BComponent)bvalue;
						if(bcomponent2.getType().getTypeName().equalsIgnoreCase(lookupStrings[48]) && ((BXL10NextGenNvi)bcomponent2).getNNumOfBoundInputs() > 0)
							return lookupStrings[50];
					}
					i++;
					flag3 = true;
				} while(true);
			}
			// The NVI check does not return when nothing matches, so NVI points are checked again
			// here together with NVO and NCI points.
			if(xifiopointtype1 == BXL10NextGenPointType.xl10_nvi || xifiopointtype1 == BXL10NextGenPointType.xl10_nvo || xifiopointtype1 == BXL10NextGenPointType.xl10_nci)
			{
				BComponent bcomponent1 = (BComponent)biopointinterface;
				BOrd abord1[] = (BOrd[])bcomponent1.getChildren(Class.forName(lookupStrings[49]));
				if(abord1.length == 0)
					s = null;
				int j = 0;
				boolean flag4 = !flag;
				do
				{
					if(flag4 && j >= abord1.length)
						break;
					try
					{
						bvalue = (BValue)abord1[j].resolve(bcomponent1.getComponentSpace()).get();
					}
					catch(Exception exception2)
					{
						return lookupStrings[44];
					}
					if(bvalue instanceof INetworkVariable)
					{
						INetworkVariable inetworkvariable = (INetworkVariable)bvalue;
						BUtilityClass.customLease((BComponent)inetworkvariable, 1);
						Property aproperty[] = inetworkvariable.getFields();
						if(aproperty != null)
						{
							int k = 0;
							boolean flag6 = !flag;
							do
							{
								if(flag6 && k >= aproperty.length)
									break;
								BValue bvalue1 = ((BComponent)inetworkvariable).get(aproperty[k]);
								if(bvalue1.getType().is(BOrd.TYPE))
								{
									BOrd bord = (BOrd)bvalue1;
									try
									{
										bord.resolve(bcomponent1.getComponentSpace());
									}
									catch (Exception e)
									{
										return (new StringBuffer()).append(lookupStrings[46]).append(bvalue.asComponent().getName()).append(lookupStrings[51]).toString();
									}
								}
								k++;
								flag6 = true;
							} while(true);
						}
					}
					j++;
					flag4 = true;
				} while(true);
			}
			// The category check runs last, so a link problem found above takes precedence.
			String s1 = BUtilityClass.getCategoryForSelectedUnit(biopointinterface.getUnitString());
			if(s1.equalsIgnoreCase(lookupStrings[47]) || s1.equalsIgnoreCase(lookupStrings[45]))
				s = lookupStrings[52];
		}
		catch(Exception exception)
		{
			BUtilityClass.LOG.trace(lookupStrings[43]);
			BUtilityClass.LOG.trace(lookupStrings[8], exception);
			return null;
		}
		return s;
	}

	/**
	 * true when the point must not change type: its network unit is one of the seven bit-width
	 * units, one of its NVs is named lookupStrings[89], or any field of a linked NV uses a
	 * bit-width unit. Otherwise the result is true when some linked NV has category
	 * lookupStrings[90], and false with no links. Exceptions give true.
	 */
	public static boolean isPointConversionDisabled(BIOPointInterface biopointinterface)
	{
		boolean flag = BLonNIManager.continueFlag;
		boolean flag1 = false;
		try
		{
			String s = biopointinterface.getUnitString(biopointinterface.getNetworkFacets(lookupStrings[33]));
			if(!s.equalsIgnoreCase(lookupStrings[41]) && !s.equalsIgnoreCase(lookupStrings[15]) && !s.equalsIgnoreCase(lookupStrings[20]) && !s.equalsIgnoreCase(lookupStrings[22]) && !s.equalsIgnoreCase(lookupStrings[21]) && !s.equalsIgnoreCase(lookupStrings[19]) && !s.equalsIgnoreCase(lookupStrings[29]))
			{
				BComponent bcomponent = (BComponent)biopointinterface;
				BOrd abord[] = (BOrd[])bcomponent.getChildren(Class.forName(lookupStrings[49]));
				if(abord.length == 0)
					return false;
				int i = 0;
				boolean flag2 = !flag;
				do
				{
					if(flag2 && i >= abord.length)
						return flag1;
					BValue bvalue = (BValue)abord[i].resolve(bcomponent.getComponentSpace()).get();
					if(bvalue instanceof INetworkVariable)
					{
						INetworkVariable inetworkvariable = (INetworkVariable)bvalue;
						nameCheck:
						{
							// Without continueFlag, a match on category lookupStrings[90] skips
							// the name check for that NV.
							if(inetworkvariable.getNvCategory().equalsIgnoreCase(lookupStrings[90]))
							{
								flag1 = true;
								if(!flag)
									break nameCheck;
							}
							if(((BComponent)bvalue).getName().equalsIgnoreCase(lookupStrings[89]))
								return true;
						}
						Property aproperty[] = inetworkvariable.getFields();
						if(aproperty != null)
						{
							int j = 0;
							boolean flag5 = !flag;
							do
							{
								if(flag5 && j >= aproperty.length)
									break;
								BIOPointInterface biopointinterface1 = null;
								BValue bvalue1 = ((BComponent)inetworkvariable).get(aproperty[j]);
								if(bvalue1 instanceof BOrd)
									biopointinterface1 = (BIOPointInterface)((BOrd)bvalue1).resolve(bcomponent.getComponentSpace()).get();
								else
								if(bvalue1 instanceof BIOPointInterface)
									biopointinterface1 = (BIOPointInterface)bvalue1;
								if(biopointinterface1 != null)
								{
									String s1 = biopointinterface1.getUnitString(biopointinterface1.getNetworkFacets(lookupStrings[33]));
									if(s1.equalsIgnoreCase(lookupStrings[41]) || s1.equalsIgnoreCase(lookupStrings[15]) || s1.equalsIgnoreCase(lookupStrings[20]) || s1.equalsIgnoreCase(lookupStrings[22]) || s1.equalsIgnoreCase(lookupStrings[21]) || s1.equalsIgnoreCase(lookupStrings[19]) || s1.equalsIgnoreCase(lookupStrings[29]))
										return true;
								}
								j++;
								flag5 = true;
							} while(true);
						}
					}
					i++;
					flag2 = true;
				} while(true);
			}
			return true;
		}
		catch(Exception exception1)
		{
			BUtilityClass.LOG.trace(lookupStrings[99]);
			return true;
		}
	}

	/**
	 * Applies the same rules as isPointConversionDisabled; the only difference is that fields are
	 * recognised as ords through getType().is(BOrd.TYPE).
	 */
	public static boolean isCategoryDisabled(BIOPointInterface biopointinterface)
	{
		boolean flag = BLonNIManager.continueFlag;
		boolean flag1 = false;
		try
		{
			String s = biopointinterface.getUnitString(biopointinterface.getNetworkFacets(lookupStrings[33]));
			if(!s.equalsIgnoreCase(lookupStrings[41]) && !s.equalsIgnoreCase(lookupStrings[15]) && !s.equalsIgnoreCase(lookupStrings[20]) && !s.equalsIgnoreCase(lookupStrings[22]) && !s.equalsIgnoreCase(lookupStrings[21]) && !s.equalsIgnoreCase(lookupStrings[19]) && !s.equalsIgnoreCase(lookupStrings[29]))
			{
				BComponent bcomponent = (BComponent)biopointinterface;
				BOrd abord[] = (BOrd[])bcomponent.getChildren(Class.forName(lookupStrings[49]));
				if(abord.length == 0)
					return false;
				int i = 0;
				boolean flag2 = !flag;
				do
				{
					if(flag2 && i >= abord.length)
						return flag1;
					BValue bvalue = (BValue)abord[i].resolve(bcomponent.getComponentSpace()).get();
					if(bvalue instanceof INetworkVariable)
					{
						INetworkVariable inetworkvariable = (INetworkVariable)bvalue;
						nameCheck:
						{
							if(inetworkvariable.getNvCategory().equalsIgnoreCase(lookupStrings[90]))
							{
								flag1 = true;
								if(!flag)
									break nameCheck;
							}
							if(((BComponent)bvalue).getName().equalsIgnoreCase(lookupStrings[89]))
								return true;
						}
						Property aproperty[] = inetworkvariable.getFields();
						if(aproperty != null)
						{
							int j = 0;
							boolean flag5 = !flag;
							do
							{
								if(flag5 && j >= aproperty.length)
									break;
								BIOPointInterface biopointinterface1 = null;
								BValue bvalue1 = ((BComponent)inetworkvariable).get(aproperty[j]);
								if(bvalue1.getType().is(BOrd.TYPE))
									biopointinterface1 = (BIOPointInterface)((BOrd)bvalue1).resolve(bcomponent.getComponentSpace()).get();
								else
								if(bvalue1 instanceof BIOPointInterface)
									biopointinterface1 = (BIOPointInterface)bvalue1;
								if(biopointinterface1 != null)
								{
									String s1 = biopointinterface1.getUnitString(biopointinterface1.getNetworkFacets(lookupStrings[33]));
									if(s1.equalsIgnoreCase(lookupStrings[41]) || s1.equalsIgnoreCase(lookupStrings[15]) || s1.equalsIgnoreCase(lookupStrings[20]) || s1.equalsIgnoreCase(lookupStrings[22]) || s1.equalsIgnoreCase(lookupStrings[21]) || s1.equalsIgnoreCase(lookupStrings[19]) || s1.equalsIgnoreCase(lookupStrings[29]))
										return true;
								}
								j++;
								flag5 = true;
							} while(true);
						}
					}
					i++;
					flag2 = true;
				} while(true);
			}
			return true;
		}
		catch(Exception exception1)
		{
			BUtilityClass.LOG.trace(lookupStrings[97]);
			return true;
		}
	}

	/**
	 * true when any NV the point links to has category lookupStrings[90]; false with no links;
	 * true on any exception. The local continueFlag here is the result, not the shared flag.
	 */
	public static boolean isInternalUnitDisabled(BIOPointInterface pointInterface)
	{ 
		boolean flag = BLonNIManager.continueFlag;
		boolean continueFlag = false;
		try
		{
			BComponent component = (BComponent)pointInterface; 
			Class class1 = ordClass;
			if(class1 == null)
			{
				class1 = loadClassByName(lookupStrings[7], false);
				ordClass = class1;
			}
			BOrd[] abord = (BOrd[])component.getChildren(class1);
			if(abord.length == 0)
				return false;
			int i = 0;
			boolean flag2 = !flag;
			do
			{
				if(flag2 && i >= abord.length)
					return continueFlag;
				BValue bvalue = (BValue)abord[i].resolve(component.getComponentSpace()).get();
				if(bvalue instanceof INetworkVariable)
				{
					INetworkVariable inetworkvariable = (INetworkVariable)bvalue;
					if(inetworkvariable.getNvCategory().equalsIgnoreCase(lookupStrings[90]))
						continueFlag = true;
				}
				i++;
				flag2 = true;
			} while(true);
		}
		catch(Exception exception1)
		{
			BUtilityClass.LOG.trace(lookupStrings[135]);
			return true;
		}
	}

	/**
	 * Returns the same table string whatever point is passed.
	 */
	public static String getStatusMessage(BIOPointInterface biopointinterface)
	{ 
		return lookupStrings[136];
	}

	/**
	 * Needs a named NV with a parent, since the other overload looks the NV up again by name in
	 * that parent.
	 */
	public static void updateByteOffsetIfRequired(INetworkVariable inetworkvariable, Context context1)
	{
		if(inetworkvariable == null)
			return;
		String s = ((BComponent)inetworkvariable).getName();
		BComponent bcomponent = (BComponent)((BComponent)inetworkvariable).getParent();
		if(s == null || bcomponent == null)
			return;
		else
			updateByteOffsetIfRequired(inetworkvariable, s, bcomponent, context1);
	}

	/**
	 * Recomputes the offsets of an NV's bit fields from its current field order; i is the byte
	 * offset, j the bits free in the current byte. Whole-byte fields advance i by 4, 2 or 1 and
	 * need j to be 8, else the walk stops. Bit fields take their width from their network unit and
	 * get facet lookupStrings[16] set to i. Example: u8, 3-bit, 5-bit, u16: both bit fields get
	 * offset 1, j reaches 0, i becomes 2, and the u16 leaves i at 4.
	 */
	public static void updateByteOffsetIfRequired(INetworkVariable inetworkvariable, String s, BComponent bcomponent, Context context1)
	{
		boolean flag = BLonNIManager.continueFlag;
		int i = 0;
		int j = 8;
		INetworkVariable inetworkvariable1 = (INetworkVariable)bcomponent.get(s);
		Property aproperty[] = inetworkvariable1.getFields();
		int k = 0;
		boolean flag1 = !flag;
		do
		{
			if(flag1 && k >= aproperty.length)
				return;
			int l = 0;
			String s2;
			BIOPointInterface biopointinterface = null;
			// The field's slot type decides where the point lives: lookupStrings[24] is resolved
			// as an ord, [13] and [28] are embedded points that are copied back into the NV after
			// their facets change.
			s2 = ((BComponent)inetworkvariable1).get(aproperty[k]).getType().getTypeName();
			if(s2.equalsIgnoreCase(lookupStrings[24]))
			{
				BOrd bord = (BOrd)((BComponent)inetworkvariable1).get(aproperty[k]);
				try
				{
					biopointinterface = (BIOPointInterface)bord.resolve(bcomponent.getComponentSpace()).get();
				}
				catch(Exception exception)
				{
					return;
				}
			} else
			if(s2.equalsIgnoreCase(lookupStrings[13]) || s2.equalsIgnoreCase(lookupStrings[28]))
			{
				biopointinterface = (BIOPointInterface)((BComponent)inetworkvariable).get(aproperty[k]);
				l = 1;
			}
			fieldUpdate:
			if(biopointinterface != null)
			{
				try
				{
					BFacets bfacets = biopointinterface.getNetworkFacets(lookupStrings[33]);
					if(bfacets != null)
					{
						String s3;
						s3 = bfacets.get(lookupStrings[32]).toString();
						if(s3 != null)
						{
							if(s3.equalsIgnoreCase(lookupStrings[12]) || s3.equalsIgnoreCase(lookupStrings[25]))
							{
								// A whole-byte field after a partly filled byte ends the walk,
								// leaving later fields' offsets as they were.
								if(j < 8)
									return;
								i = i + 4;
								if(!flag)
									break fieldUpdate;
							}
							if(s3.equalsIgnoreCase(lookupStrings[35]) || s3.equalsIgnoreCase(lookupStrings[17]))
							{
								if(j < 8)
									return;
								i = i + 2;
								if(!flag)
									break fieldUpdate;
							}
							if(s3.equalsIgnoreCase(lookupStrings[40]) || s3.equalsIgnoreCase(lookupStrings[31]) || s3.equalsIgnoreCase(lookupStrings[23]) || s3.equalsIgnoreCase(lookupStrings[38]))
							{
								if(j < 8)
									return;
								i = i + 1;
								if(!flag)
									break fieldUpdate;
							}
							if(s3.equalsIgnoreCase(lookupStrings[26]) || s3.equalsIgnoreCase(lookupStrings[39]) || s3.equalsIgnoreCase(lookupStrings[14]) || s3.equalsIgnoreCase(lookupStrings[36]) || s3.equalsIgnoreCase(lookupStrings[30]) || s3.equalsIgnoreCase(lookupStrings[34]) || s3.equalsIgnoreCase(lookupStrings[18]) || s3.equalsIgnoreCase(lookupStrings[37]))
							{
								// The width comes from the network unit: the unit at
								// lookupStrings[41] takes 1 bit, and [15], [20], [22], [21], [19],
								// [29] take 2 to 7. Without continueFlag only the first match
								// applies.
								String s4 = biopointinterface.getUnitString(biopointinterface.getNetworkFacets(lookupStrings[33]));
								unitAdjust:
								{
									if(s4.equalsIgnoreCase(lookupStrings[41]))
									{
										j--;
										if(!flag)
											break unitAdjust;
									}
									if(s4.equalsIgnoreCase(lookupStrings[15]))
									{
										j = j - 2;
										if(!flag)
											break unitAdjust;
									}
									if(s4.equalsIgnoreCase(lookupStrings[20]))
									{
										j = j - 3;
										if(!flag)
											break unitAdjust;
									}
									if(s4.equalsIgnoreCase(lookupStrings[22]))
									{
										j = j - 4;
										if(!flag)
											break unitAdjust;
									}
									if(s4.equalsIgnoreCase(lookupStrings[21]))
									{
										j = j - 5;
										if(!flag)
											break unitAdjust;
									}
									if(s4.equalsIgnoreCase(lookupStrings[19]))
									{
										j = j - 6;
										if(!flag)
											break unitAdjust;
									}
									if(s4.equalsIgnoreCase(lookupStrings[29]))
										j = j - 7;
								}
								BFacets bfacets1 = BFacets.make(bfacets, BFacets.make(lookupStrings[16], BInteger.make(i)));
								biopointinterface.setNetworkFacets(lookupStrings[33], bfacets1, context1);
								if(l != 0)
								{
									// An embedded point is copied with newCopy and set back into
									// the NV under the NV's own kind.
									BIOPointInterface biopointinterface1 = (BIOPointInterface)((BComponent)biopointinterface).newCopy();
									Property property = ((BComponent)inetworkvariable).getProperty(aproperty[k].getName());
									copyBack:
									{
										if((BComponent)inetworkvariable instanceof BXL10NextGenNvi)
										{
											((BComponent)inetworkvariable).set(property, (BInputPoint)biopointinterface1, context1);
											if(!flag)
												break copyBack;
										}
										if((BComponent)inetworkvariable instanceof BXL10NextGenNvo)
										{
											((BComponent)inetworkvariable).set(property, (BOutputPoint)biopointinterface1, context1);
											if(!flag)
												break copyBack;
										}
										if((BComponent)inetworkvariable instanceof BXL10NextGenNci)
											((BComponent)inetworkvariable).set(property, (BInputPoint)biopointinterface1, context1);
									}
								}
								// A full byte moves the offset on and restores 8 free bits.
								if(j == 0)
								{
									i++;
									j = 8;
								}
							}
						}
					}
				}
				catch(Exception exception1)
				{
					BUtilityClass.LOG.trace(lookupStrings[27], exception1);
				}
			}
			k++;
			flag1 = true;
		} while(true);
	}

	/**
	 * Groups the network objects that the folder lists for bIApplication1 by SNVT name, one BList
	 * per name; objects with a null or empty name are left out. An application without an NI
	 * folder gives an empty map.
	 */
	public static HashMap getUNVTs(BIApplication bIApplication, BIApplication bIApplication1)
	{
		boolean flag = BLonNIManager.continueFlag;
		HashMap hashmap = new HashMap();
		BLonNIFolder blonnifolder = (BLonNIFolder)bIApplication.getNIFolder(BLonNIFolder.TYPE.getTypeName()); 
		if(blonnifolder == null)
			return hashmap;
		BComponent abcomponent[] = blonnifolder.getListOfNetworkObjects((BComponent)bIApplication1);
		int i = 0;
		boolean flag2 = !flag;
		do
		{
			String s;
			if(flag2 && i >= abcomponent.length)
				return hashmap;
			s = ((INetworkVariable)abcomponent[i]).getSnvtName();
			addToMap:
			if(s != null && !s.equals(""))
			{
				// Without continueFlag a repeated name is added to the existing list; with it, a
				// new list holding only this object replaces the old one.
				if(hashmap.containsKey(s))
				{
					((BList)hashmap.get(s)).addItem(abcomponent[i]);
					if(!flag)
						break addToMap;
				}
				BList blist = new BList();
				blist.addItem(abcomponent[i]);
				hashmap.put(s, blist);
			}
			i++;
			flag2 = true;
		} while(true);
	}



	/**
	 * Creates an NVO from the BIOPointInterface component. The caller may pass
	 * the category and the unit that the NVO should use; when both are null
	 * they are taken from the point's own unit.
	 * 
	 * @param point
	 *            This is the BIOPointInterface that you want to add as an NVO.
	 * @param category
	 *            The category to which the unit belongs.
	 * @param unit
	 *            The unit in which the point needs to be sent over the network.
	 * @param slotContainer
	 *            The component holding the enum information of the connected
	 *            point.
	 * @return 0 if there is success. Any other value indicates an error.
	 */

	public static int createNvoFromPoint(BIOPointInterface point, String category,
			String unit, BComponent slotContainer) {
		int tmp = 0, status = 0;
		Object from = null, to = null;
		Array defNvParams = null;

		// first we will check for the null values.
		if (point == null) {
			return -1;
		}
		// Unit and category must be given together or not at all; one without the other returns
		// -1.
		if ((unit != null && category == null)
				|| (unit == null && category != null)) {
			return -1;
		}

		BComponent parent = (BComponent) ((BComponent) point).getParent();
		BIResourceManager resourceManager = ((BIMacro) parent).getResourceManagerObject();
		// A device with no free NV sets status 7 but the NVO is still created; the memory update
		// below can replace 7.
		if (BUtilityClass.deviceExists((BIMacro) parent)
				&& ((BResourceManager) resourceManager).getFreeNvCount() <= 0) {
			// no free NVs left on the device
			status = 7;
		}

		int unitIndex = 0;
		String[] nviName = new String[1];
		String[] nvCategory = new String[1];
		String[] queueSize = new String[1];
		String[] nvUnit = new String[1];
		String[] maxSendTime = new String[1];
		BOrd[] nviParentOrd = new BOrd[1];
		BEnumUtil[] nv_type_connected_point = new BEnumUtil[1];

		Property[] existingDynamicProperties = ((BComponent) point)
				.getDynamicPropertiesArray();

		// drop the NV ords left on the point by an earlier NVO
		for (int i = 0; i < existingDynamicProperties.length; i++) {
			BValue temp = ((BComponent) point)
					.get(existingDynamicProperties[i]);
			if (temp instanceof BOrd
					&& existingDynamicProperties[i].getName().startsWith(
							LON_NI_FOLDER_STR)) {
				((BComponent) point).remove(existingDynamicProperties[i]);
			}
		}

		if (unit != null && category != null) {
			nvUnit[0] = unit;
			nvCategory[0] = category;
		} else if (point.getUnitString() == null) {
			nvUnit[0] = new String(lookupStrings[10]);
			nvCategory[0] = new String(lookupStrings[4]);
		} else {
			nvUnit[0] = point.getUnitString();
			nvCategory[0] = spyderUnits.getCategoryByUnitName(nvUnit[0]).getName();
		}

		nviParentOrd[0] = null;

		int snvtType = getClosestSnvt(nvCategory[0], nvUnit[0]);
		String snvtName = spyderUnits.getSnvtName(snvtType);

		// Without a SNVT (index 0 or less) the method returns -1 before anything is created, but
		// after the point's old NI links were removed.
		if (snvtType > 0) {

			defNvParams = getRequiredNVParams(snvtType);
			nviName[0] = defNvParams.get(0).toString();
			queueSize[0] = defNvParams.get(1).toString();
			// "0" is the field value, which for an NVO ends up as the lookupStrings[116] facet.
			maxSendTime[0] = new String("0");
			nv_type_connected_point[0] = (BEnumUtil) slotContainer
					.get(lookupStrings[2]);

			// The class is loaded by name on the first call and cached in integerClass for later
			// calls.
			Array conversionInfo = new Array(integerClass != null ? integerClass : (integerClass = loadClassByName(lookupStrings[1],
					false)));
			BXL10NextGenNvo nvoTemp = null;

			// Output refresh off, GP refresh on and unacknowledged service are used for every NVO
			// created from a point.
			nvoTemp = createNvoObject(nviName, nvCategory, queueSize, nvUnit,
					nviParentOrd, maxSendTime, false, true,
					BLonEnum.make(BLonServiceType.unacked), snvtType, snvtName, conversionInfo,
					nv_type_connected_point);

			int[] memoryFields;
			if (nvoTemp == null) {
				status = 2;
			} else {

				memoryFields = resourceManager
						.calculateMemoryForTheObject(nvoTemp);
				IValidator validator = resourceManager.getValidator();
				
				if(! validator.updateUnitsStore(null, new BComponent[]{(BComponent) nvoTemp} ) ) {
					// the units store could not be updated
					status = 32;
				}
		
				
				   // A non-zero memory result replaces status, including 7 and 32.
				   tmp = resourceManager.updateMemoryForTheObject(null,
				   memoryFields); 	if(tmp!=0) {  status = tmp; }
				 
				BUniqueNameGenerator generator = new BUniqueNameGenerator(false);
				generator.setMaxLength(16);
				// The name is the NVO prefix that getProposedName also uses plus the point name,
				// made unique against the root macro's reserved names only, with at most 16
				// characters.
				String newName = new String(lookupStrings[58] + ((BComponent) point).getName());
				BOrd ordRef;
				String nviTempName;
				BComponent rootMacroItem = (BComponent) BUtilityClass
						.getRootMacroItem((BIMacro) parent);

				nviTempName = (String) generator.generateUniqueName(((BIApplication) rootMacroItem)
						.getNIFolder(BLonNIFolder.TYPE.getTypeName())
						.getAllMandatoryFixedAndCustomNetworkObjNames(), newName).get(0);
				BLonNIFolder nvFolder = (BLonNIFolder) (((BIApplication) parent)
						.getNIFolder(BLonNIFolder.TYPE.getTypeName()));
				try {

					// The NVO goes into the NI folder of the point's direct parent; a failed add
					// is only logged.
					nvFolder.add(SlotPath.escape(nviTempName), nvoTemp,
							65536);
				} catch (Exception e) {
					BUtilityClass.LOG.trace(lookupStrings[8], e);
				}

				ordRef = ((BComponent) nvFolder.get(SlotPath.escape(nviTempName)))
						.getHandleOrd();

				try {
					// the handle ord of the new NVO is stored on the point
					// as a dynamic slot
					if (((BComponent) point).get(LON_NI_FOLDER_STR + 0) != null) {
						((BComponent) point).set(LON_NI_FOLDER_STR + 0, ordRef);
					} else {
						((BComponent) point).add(LON_NI_FOLDER_STR + 0, ordRef);
					}

					// Resolve the new NV and point its first field back to
					// this point.
					BOrd nviHandleOrd = (BOrd) ((BComponent) point)
							.get(LON_NI_FOLDER_STR + 0);
					INetworkVariable objectTemp = (INetworkVariable) nviHandleOrd.resolve(
							parent.getComponentSpace())
							.get();
					if (objectTemp != null) {
						Property[] nviFields = objectTemp
								.getFields();
						if (nviFields.length > 0) {
							BIOPointInterface nvPoint = (BIOPointInterface) ((BComponent) objectTemp)
									.get(nviFields[0]);
							BFacets nviFacets = nvPoint.getNetworkFacets(lookupStrings[33]);
							point.setNetworkFacets(lookupStrings[33], nviFacets);
							// the internal facets are set while the point is
							// typed as an NVO, then the old type is restored
							BXL10NextGenPointType oldType = point
									.getInternalTypeOfObject();
							point.setInternalTypeOfObject(BXL10NextGenPointType.xl10_nvo);
							point.setInternalFacets(nvPoint.getFacets());
							point.setInternalTypeOfObject(oldType);

							// The NVO's first field then refers to the point by handle instead of
							// holding an embedded copy.
							nviHandleOrd = ((BComponent) point).getHandleOrd();
							((BComponent) objectTemp).set(nviFields[0],nviHandleOrd);
						}
					}

				} catch (Exception e) {
					BUtilityClass.LOG.trace(lookupStrings[8], e);
				}

			}

		} else {
			return -1;
		}

		return status;
	}

	/**
	 * Removes a field from a network variable. When the field refers to a
	 * point, the NV either gets an unexposed copy of the point in that field,
	 * or its SNVT is reset and the field (or the whole NV, if it was the only
	 * field) is removed. A point that is no longer referenced is then removed
	 * or made invalid.
	 */

	public static void deleteNvField(Property field,
			INetworkVariable networkVariable, boolean removePoint) {
		try {
			// The field is either an ord to a point held elsewhere or an embedded point.
			BValue pointholder = ((BComponent) networkVariable).get(field);
			if (pointholder instanceof BOrd) {
				BOrd fixedNviOrd = (BOrd) pointholder;
				if (fixedNviOrd != null) {
					BOrd nviOrd = (BOrd) fixedNviOrd;
					BIOPointInterface tempObject = (BIOPointInterface) nviOrd.resolve(
							((BComponent) networkVariable)
									.getComponentSpace()).get();
					// Only fields whose point is typed NVI, NCI or NVO are handled; other points,
					// or an ord that resolves to nothing, leave the NV unchanged.
					if (tempObject == null
							|| !(tempObject.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nvi
									|| tempObject.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nci
									|| tempObject.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nvo)) {
						return;
					}

					// deleteField true means the NV keeps an unexposed copy of the point in the
					// field rather than losing the field.
					boolean deleteField = false;
					try {// to delete NviField from a nv
						BOrd[] nvOrd = new BOrd[1];
						nvOrd[0] = ((BComponent) networkVariable).getHandleOrd();

						// if the NV is a bound input, an output or a fixed
						// NV, the field is not deleted from it
						if (networkVariable != null) {
							// The NV is kept intact when it is named lookupStrings[89], is a
							// category lookupStrings[87] NVI with bound inputs, has category
							// lookupStrings[90], or when this point or any field uses a bit-width
							// unit.
							if (((BComponent) networkVariable)
									.getDisplayName(null).equalsIgnoreCase(
											lookupStrings[89]))
								deleteField = true;

							if (!deleteField) {
								String nvCategory = networkVariable.getNvCategory();
								if (nvCategory != null) {
									if (nvCategory.equalsIgnoreCase(lookupStrings[87])) {
										if ((networkVariable instanceof BXL10NextGenNvi)
												&& ((BXL10NextGenNvi) networkVariable)
														.getNNumOfBoundInputs() > 0)
											deleteField = true;
									} else if (nvCategory.equalsIgnoreCase(lookupStrings[90]))
										deleteField = true;
								}
							}
							if (!deleteField) {
								String tempUnit = tempObject
										.getUnitString(tempObject.getNetworkFacets(lookupStrings[33]));
								if (tempUnit
										.equalsIgnoreCase(lookupStrings[41])
										|| tempUnit
												.equalsIgnoreCase(lookupStrings[15])
										|| tempUnit
												.equalsIgnoreCase(lookupStrings[20])
										|| tempUnit
												.equalsIgnoreCase(lookupStrings[22])
										|| tempUnit
												.equalsIgnoreCase(lookupStrings[21])
										|| tempUnit
												.equalsIgnoreCase(lookupStrings[19])
										|| tempUnit
												.equalsIgnoreCase(lookupStrings[29]))
									deleteField = true;
							}
							if (!deleteField) {
								Property[] tempPropertes = networkVariable
										.getFields();
								if (tempPropertes != null) {
									for (int tempindex = 0; tempindex < tempPropertes.length
											&& !deleteField; tempindex++) {
										BIOPointInterface tempPoint = null;
										BValue tempOrd = ((BComponent) networkVariable)
												.get(tempPropertes[tempindex]);
										if (tempOrd.getType().is(BOrd.TYPE)) {
											tempPoint = (BIOPointInterface)((BOrd) tempOrd).resolve(((BComponent) networkVariable)
															.getComponentSpace())
															.get();
										} else if (tempOrd instanceof BIOPointInterface) {
											tempPoint = (BIOPointInterface) tempOrd;
										}

										if (tempPoint != null) {
											String tempUnit = 
												tempPoint.getUnitString(tempPoint.getNetworkFacets(lookupStrings[33]));
											if (tempUnit
													.equalsIgnoreCase(lookupStrings[41])
													|| tempUnit
															.equalsIgnoreCase(lookupStrings[15])
													|| tempUnit
															.equalsIgnoreCase(lookupStrings[20])
													|| tempUnit
															.equalsIgnoreCase(lookupStrings[22])
													|| tempUnit
															.equalsIgnoreCase(lookupStrings[21])
													|| tempUnit
															.equalsIgnoreCase(lookupStrings[19])
													|| tempUnit
															.equalsIgnoreCase(lookupStrings[29]))
												deleteField = true;
										}
									}
								}
							}

							if (deleteField) {
								// the NV keeps an unexposed copy of the point
								BIOPointInterface tempMainPoint = (BIOPointInterface) ((BValue) tempObject)
										.newCopy();
								// The copy is converted to an unexposed point in the macro of the
								// original before it replaces the field.
								BPointManager
										.convertToUnexposedPoint(
												tempMainPoint,
												BUtilityClass
														.getParentMacro((BComponent) tempObject),
												lookupStrings[33]);
								((BComponent) networkVariable).set(field,(BValue) tempMainPoint);

							} else {
								// generic method to change snvtType to 0 and
								// name to empty
								if (networkVariable instanceof BXL10NextGenNvi) {
									((BXL10NextGenNvi) networkVariable)
											.setSnvtName("");
									((BXL10NextGenNvi) networkVariable)
											.setNsnvtType(BLonInteger
													.make(0));
								} else {
									if (networkVariable instanceof BXL10NextGenNvo) {
										((BXL10NextGenNvo) networkVariable)
												.setSnvtName("");
										((BXL10NextGenNvo) networkVariable)
												.setNsnvtType(BLonInteger
														.make(0));
									} else if (networkVariable instanceof BXL10NextGenNci) {
										((BXL10NextGenNci) networkVariable)
												.setSnvtName("");
										((BXL10NextGenNci) networkVariable)
												.setNsnvtType(BLonInteger
														.make(0));
									}
								}

								Property fields[] = networkVariable.getFields();
								// A single-field NV is removed from its folder; with more fields
								// only this field goes.
								if (fields.length == 1)
									((BComponent) ((BComponent) networkVariable)
											.getParent())
											.remove(((BComponent) networkVariable)
													.getName());
								else if (fields.length > 1)
									((BComponent) networkVariable).remove(field);
							}
						}
						BOrd[] macroOrd = new BOrd[1];
						macroOrd[0] = null;
						// Clears the point's link to this NV.
						tempObject.updateHiddenObjectHandle(nvOrd, macroOrd, LON_NI_FOLDER_STR);

						BOrd[] ordList = (BOrd[]) ((BComponent) tempObject)
							.getChildren(Class.forName(lookupStrings[49]));

						// A point left with no NV links is either removed from its parent, after
						// the wiresheet-removal marker is added, or made invalid.
						if (ordList == null || ordList.length <= 0) {
							if (removePoint) {
								BComponent macroItem = (BComponent) ((BComponent) tempObject)
										.getParent();
								((BComponent) tempObject).add(
										REMOVE_FROM_WIRESHEET_FROM_LON,
										new BStatusNumeric());
								macroItem.remove((BComponent) tempObject);
							} else {
								tempObject.makePointInvalid();
							}
						}
					} catch (Exception e) {
						BUtilityClass.LOG.trace(lookupStrings[91], e);
					}
							
				}
			}
			// An embedded field point is removed together with the field.
			if (pointholder instanceof BIOPointInterface) {
				((BComponent) networkVariable).remove(field);
			}

		} catch (Exception e) {
			BUtilityClass.LOG.trace(lookupStrings[88], e);
		}

	}

	/**
	 * The purpose of this function is to return a converted value of the point,
	 * which can be set to NVO or NVI. When neither side is an enumeration the
	 * value is converted through the units, otherwise the SNVT enumerations
	 * are used for the conversion.
	 * @param point
	 * @return The value which needs to be set on the NetworkObject.
	 * 
	 */
	public static String convertToInternalUnit(BIOPointInterface point) {
		// Variables.

		String categoryName = null;
		BUnit curUnit = null;
		BUnit nwUnit = null;
		// Unit conversions use the BUnitSystem made from lookupStrings[108].
		BUnitSystem bus = BUnitSystem.make(lookupStrings[108]);
		BLonEnum fromEnum = null, toEnum = null;
		boolean fromEnumType = false, toEnumType = false;

		// Following are the facets of the point which we have to make
		BFacets buNetworkPoint = point.getNetworkFacets(lookupStrings[33]);
		// The source side is the network unit from the network facets; the destination is the
		// internal unit from the internal facets, and the value converted is their
		// lookupStrings[110] facet.
		String strCurUnit = buNetworkPoint.get(lookupStrings[98])
				.toString();

		Category curCategory = spyderUnits.getCategoryByUnitName(strCurUnit);
		short nwUnitType = curCategory.getUnitByName(strCurUnit).getIndex();
	
		BFacets buPoint = point.getFacets();
		String strNewUnit = buPoint.get(lookupStrings[98]).toString();
		int sourceSnvtIndex = getSnvtIndex(buPoint);
		
		String ntype = buPoint.get(lookupStrings[32]).toString();
		String strCurVal;
		strCurVal = buPoint.get(lookupStrings[110]).toString();
		float fltNewVal;

		// An invalid current value is returned unchanged.
		if(BHoneywellUtil.isInvalid(strCurVal))
			return strCurVal;
		
		String ntype2 = buNetworkPoint.get(lookupStrings[32]).toString();

		// A plain internal value over an enum network type is only truncated: "2.7" gives "2", and
		// a missing value gives "0".
		if (sourceSnvtIndex == 0 && lookupStrings[75].equalsIgnoreCase(ntype2)) {
			BValue temp = (BValue) buPoint.get(lookupStrings[110], null);
			if (temp == null)
				return "0";
			int val = (int) Float.parseFloat(temp.toString());
			return new StringBuffer().append(val).toString();
		}
		// Obtain the source data;
		if (nwUnitType == 0)
		{
			categoryName = curCategory.getName();
			if (categoryName.compareToIgnoreCase(lookupStrings[0]) != 0)
			{
				curUnit = BUtilityClass.getUnit(strCurUnit);
			}
		} else {
			// Otherwise the SNVT's first slot decides: a slot of type lookupStrings[109] is an
			// enum set to the ordinal parsed from the value, and the slot's unit facet becomes the
			// source unit.
			BLonData sourceData = SnvtUtil.getLonData(nwUnitType);
			Slot[] srcSlots = sourceData.getSlotsArray();
			String stdVName = srcSlots[0].asProperty().getType().getTypeName();
			if (stdVName.compareToIgnoreCase(lookupStrings[109]) == 0)
			{
				fromEnumType = true;
				fromEnum = (BLonEnum) sourceData
						.get(srcSlots[0].asProperty());
				try {// to get the exact enum rather than length.
					fromEnum = (BLonEnum) fromEnum.makeFromOrdinal(((int) new Float(
							Float.parseFloat(strCurVal)).intValue()));
				} catch (Exception vs) {
					BUtilityClass.LOG.trace(lookupStrings[107], vs);
				}

				
			}

			
			
			// Get the Unit Slot for the curUnit. Now the 'curUnit' is the
			// 'source Unit'.
			Slot pointSlot = srcSlots[0];
			BFacets pointFacets = sourceData.getSlotFacets(pointSlot);
			BUnit destUnit = (BUnit) pointFacets.get(lookupStrings[72]);
			curUnit = destUnit;
		}

		// Obtain the Destination data.
		if (sourceSnvtIndex == 0)
		{
			categoryName = spyderUnits.getCategoryByUnitName(strNewUnit)
					.getName();
			if (categoryName.compareToIgnoreCase(lookupStrings[0]) != 0)
			{
				nwUnit = BUtilityClass.getUnit(strNewUnit);
			}
		} else {
			BLonData sourceData = SnvtUtil.getLonData(sourceSnvtIndex);
			Slot[] srcSlots = sourceData.getSlotsArray();
			String stdVName = srcSlots[0].asProperty().getType().getTypeName();
			if (stdVName.compareToIgnoreCase(lookupStrings[109]) == 0)
			{
				toEnumType = true;
				toEnum = (BLonEnum) sourceData
						.get(srcSlots[0].asProperty());
			}
			// Get the Unit Slot for the nwUnit. Now the 'nwUnit' is the
			// 'Destination Unit'.
			Slot pointSlot = sourceData.getSlot(srcSlots[0].getName());
			BFacets pointFacets = sourceData.getSlotFacets(pointSlot);
			BUnit destUnit = (BUnit) pointFacets.get(lookupStrings[72]);
			nwUnit = destUnit;
		}

		// Get the old Value of the Point. Then calculate the new value
		// accordingly. Convert to new value.
		try {
			// Four cases by enum-ness. Both numeric: convert between the two units, or with
			// BLonNIManager.convertValue in the category at lookupStrings[0]. Enum to number, enum
			// to enum and number to enum use the matching BLonNIManager converter. A failed
			// conversion is logged and the value as it stood is returned.
			if (!fromEnumType && !toEnumType) {
				if (nwUnit != null && curUnit != null) {
					if (categoryName == null
							|| categoryName.compareToIgnoreCase(lookupStrings[0]) != 0) {
						fltNewVal = (float) bus.convertToUnit(curUnit, nwUnit,
								Float.parseFloat(strCurVal));
					} else
						fltNewVal = BLonNIManager.convertValue(Float.parseFloat(strCurVal), ntype);

					strCurVal = Float.toString(fltNewVal);
				} else if (categoryName == null
						|| categoryName.compareToIgnoreCase(lookupStrings[0]) == 0)
					strCurVal = Float.toString(BLonNIManager.convertValue(Float.parseFloat(strCurVal), ntype));
				return strCurVal;
			}

			if (fromEnumType && !toEnumType) {
				strCurVal = BLonNIManager.convertFromEnumToFloat(fromEnum.getEnum(),
						ntype);
				return strCurVal;
			}

			if (fromEnumType && toEnumType) {
				strCurVal = BLonNIManager.convertFromEnumToEnum(fromEnum.getEnum(),
						toEnum.getEnum());
				return strCurVal;
			}
			if (!fromEnumType && toEnumType) {
				strCurVal = BLonNIManager.convertFromFloatToEnum(Float.parseFloat(strCurVal),
						toEnum.getEnum());
			}
		} catch (Exception ex) {
			BUtilityClass.LOG.trace(lookupStrings[111], ex);
		}
		return strCurVal;
	}

	
	


    /**
     * Reverse of convertToInternalUnit for a given value: the source is the internal facets' unit
     * or SNVT, the destination the network facets' unit or SNVT. With continueFlag set,
     * convertValue also runs after a unit conversion and replaces its result, and each conversion
     * case falls through into the next.
     */
    public static String convertToNetworkUnit(BIOPointInterface point, String facetValue) {
        boolean continueFlag = BLonNIManager.continueFlag;
        boolean isFacetUnit = false;
        boolean isNetworkUnit = false;
        String categoryName = null;
        BUnit srcUnit = null, destUnit = null;
        BUnitSystem unitSystem = BUnitSystem.make(lookupStrings[108]);
        BLonEnum destEnum = null;
        BLonEnum srcEnum = null;
        BFacets networkFacets = point.getNetworkFacets(lookupStrings[33]);
        String destNetworkUnitName = networkFacets.get(lookupStrings[98]).toString();
        String destType = networkFacets.get(lookupStrings[32]).toString();
        Category networkUnitCategory =
                spyderUnits.getCategoryByUnitName(destNetworkUnitName);
        short destNetworkUnitIndex =
                networkUnitCategory.getUnitByName(destNetworkUnitName).getIndex();
        BFacets srcBFacetsForNVO = point.getFacets();
        String srcFacetUnitName = srcBFacetsForNVO.get(lookupStrings[98]).toString();
        int snvt = getSnvtIndex(srcBFacetsForNVO);

        // An invalid value is returned unchanged before any conversion.
        if (BHoneywellUtil.isInvalid(facetValue)) {
            return facetValue;
        }
        if (destNetworkUnitIndex == 0) {
            categoryName = networkUnitCategory.getName();
            if (categoryName.compareToIgnoreCase(lookupStrings[0]) != 0) {
                destUnit = BUtilityClass.getUnit(destNetworkUnitName);
            }
        } else {
            BLonData tmp = SnvtUtil.getLonData(destNetworkUnitIndex);
            Slot slotArr[] = tmp.getSlotsArray();
            if (slotArr[0].asProperty().getType().getTypeName().compareToIgnoreCase
                    (lookupStrings[109]) == 0) {
                isNetworkUnit = true;
                destEnum = (BLonEnum) tmp.get(slotArr[0].asProperty());
            }
            BFacets nvFacets = tmp.getSlotFacets(slotArr[0]);
            destUnit = (BUnit) nvFacets.get(lookupStrings[72]);
        }

        if (snvt == 0) {
            categoryName = spyderUnits.getCategoryByUnitName(srcFacetUnitName).getName();
            if (categoryName.compareToIgnoreCase(lookupStrings[0]) != 0)
                srcUnit = BUtilityClass.getUnit(srcFacetUnitName);
        } else {
            BLonData tmp = SnvtUtil.getLonData(snvt);
            Slot slotArr[] = tmp.getSlotsArray();
            if (slotArr[0].asProperty().getType().getTypeName().compareToIgnoreCase
                    (lookupStrings[109]) == 0) {
                isFacetUnit = true;
                srcEnum = (BLonEnum) tmp.get(slotArr[0].asProperty());
                try {
                    srcEnum = (BLonEnum) srcEnum.makeFromOrdinal(new Float(Float.parseFloat(facetValue)).intValue());
                } catch (Exception e) {
                    BUtilityClass.LOG.trace(lookupStrings[157], e);
                }
            }
            BFacets nvFacets = tmp.getSlotFacets(slotArr[0]);
            srcUnit = (BUnit) nvFacets.get(lookupStrings[72]);
        }

        try {
            if (!isFacetUnit && !isNetworkUnit) {
                unitConversion:
                {
                    if (destUnit != null && srcUnit != null) {
                        double realValue = 0;

                        if (categoryName != null && categoryName.compareToIgnoreCase(lookupStrings[0]) == 0)
                            realValue = BLonNIManager.convertValue(Float.parseFloat(facetValue), destType);
                        else {
                            realValue = unitSystem.convertToUnit(srcUnit, destUnit, Float
                                    .parseFloat(facetValue));
                            if (continueFlag)
                                realValue = BLonNIManager.convertValue(Float
                                        .parseFloat(facetValue), destType);
                        }

                        facetValue = Float.toString((float) realValue);
                        if (!continueFlag)
                            break unitConversion;
                    }

                    if (categoryName.compareToIgnoreCase(lookupStrings[0]) == 0) {
                        float realValue = BLonNIManager.convertValue(Float.parseFloat(facetValue), destType);
                        facetValue = Float.toString(realValue);
                    }
                }

                if (!continueFlag)
                    return facetValue;
            }

            //if Source is enum and target is not enum
            if (isFacetUnit && !isNetworkUnit) {
                facetValue = BLonNIManager.convertFromEnumToFloat(srcEnum.getEnum(), destType);
                if (!continueFlag)
                    return facetValue;
            }

            if (isFacetUnit && isNetworkUnit) {
                facetValue = BLonNIManager.convertFromEnumToEnum(srcEnum.getEnum(), destEnum.getEnum());
                if (!continueFlag)
                    return facetValue;
            }

            if (!isFacetUnit && isNetworkUnit)
                facetValue = BLonNIManager.convertFromFloatToEnum(Float.parseFloat(facetValue), destEnum.getEnum());
        } catch (Exception e) {
            BUtilityClass.LOG.trace(lookupStrings[158], e);
        }
        return facetValue;
    }

    /**
     * Builds the internal facets of one field. With a BEnumUtil they are enum facets over its
     * range for facetName, bounded by the smallest and largest ordinal. Otherwise facetName is a
     * unit name handled like createNetworkDataTypeFacets, advancing byteSwap[0] by the element
     * size. Resolution, low, high, unit and precision follow, plus lookupStrings[116] for NVO and
     * the default value ("0" if null) for NCI and constant. Failure returns null.
     */
    public static BFacets createInternalDataTypeFacets(BXL10NextGenPointType xl10Type,
                                                       String xl10Name, String facetName,
                                                       String NVName, String defaultValue,
                                                       int bitsLeftInThisByte,
                                                       Array byteSwap,
                                                       BEnumUtil myEnumUtil) {
        boolean continueFlag = BLonNIManager.continueFlag;
        BFacets facets = null;
        BFacets tmpFacets = null;
        int byteSwap1 = ((BInteger) byteSwap.get(0)).getInt();

        try {
            String res = null;
            String max = null;
            String min = null;
            String facetName2 = null;
            short precision = 0;
            if (myEnumUtil != null) {
                String enumMin = "1";
                String enumMax = "1";
                res = "1";
                min = "0";
                max = lookupStrings[131];
                precision = 0;

                facetName2 = facetName;
                BFacets bits = BFacets.make(facets, BFacets.make(lookupStrings[32], lookupStrings[26]));
                BEnumRange facetEnumRanges = myEnumUtil.getEnumRange(facetName2);
                int[] ordinal = facetEnumRanges.getOrdinals();
                String[] tags = new String[ordinal.length];
                for (int i = 0; (continueFlag && i == 0) || i < ordinal.length; i++) {
                    tags[i] = facetEnumRanges.getTag(ordinal[i]);
                }

                BEnumRange range = BEnumRange.make(ordinal, tags);

                // Sorting gives the bounds: ordinals {3, 0, 7} give min "0" and max "7"; an empty
                // range keeps "1" for both.
                Arrays.sort(ordinal);
                if (ordinal.length != 0) {
                    enumMin =
                            String.valueOf(ordinal[0]);
                    enumMax = String.valueOf(ordinal[ordinal.length - 1]);
                }

                bits = BFacets.make(bits, BFacets.make(lookupStrings[127], BFloat.make(enumMin)));
                bits = BFacets.make(bits, BFacets.make(lookupStrings[122], BFloat.make(enumMax)));
                bits = BFacets.make(bits, BFacets.makeEnum(range));
                facets = bits;
            } else {
                Category facetUnitCategory = spyderUnits.getCategoryByUnitName(facetName);
                Units facetUnitDetails = null;
                if (facetUnitCategory != null) {
                    facetUnitDetails = facetUnitCategory.getUnitByName(facetName);
                }
                facetName2 = facetName;
                min = String.valueOf(facetUnitDetails.getLow());
                max = String.valueOf(facetUnitDetails.getHigh());
                res = String.valueOf(facetUnitDetails.getRes());
                precision = facetUnitDetails.getPrecision();
                short snvtIndex = facetUnitDetails.getIndex();
                if (snvtIndex != 0) {
                    BLonData tmp = SnvtUtil.getLonData(snvtIndex);
                    Slot slotArr[] = tmp.getSlotsArray();
                    for (int i = 0; i < slotArr.length; i++) {
                        facets = slotArr[i].getFacets();
                        String type = facets.get(lookupStrings[32]).toString();
                        try {
                            String facetIntMax = null;
                            String facetIntMin = null;
                            if (facets.get(lookupStrings[127]) != null)
                                facetIntMax = facets.get(lookupStrings[127]).toString();
                            if (facets.get(lookupStrings[122]) != null)
                                facetIntMin = facets.get(lookupStrings[122]).toString();
                            if (facetIntMax == null || facetIntMax.compareToIgnoreCase(lookupStrings[132]) == 0) {
                                facets = BFacets.make(facets, BFacets.make(lookupStrings[127], BFloat.make(facetUnitDetails.getMin())));
                            }
                            if (facetIntMin == null || facetIntMin.compareToIgnoreCase(lookupStrings[133]) == 0) {
                                facets = BFacets.make(facets, BFacets.make(lookupStrings[122], BFloat.make(facetUnitDetails.getMax())));
                            }

                        } catch (Exception e) {
                            return null;
                        }
                        // bitsLeftInThisByte is a plain int and every caller in this class passes
                        // 8, so each field starts from a full byte here.
                        if (bitsLeftInThisByte < 8)
                            return null;

                        // advance the byte offset by the size of the slot's element type
                        if (type.compareToIgnoreCase(lookupStrings[17]) == 0) {
                            byteSwap1 += 2;
                            if (!continueFlag)
                                continue;
                        }
                        if (type.compareToIgnoreCase(lookupStrings[35]) == 0) {
                            byteSwap1 += 2;
                            if (!continueFlag)
                                continue;
                        }
                        if (type.compareToIgnoreCase(lookupStrings[40]) == 0) {
                            byteSwap1 += 1;
                            if (!continueFlag)
                                continue;
                        }
                        if (type.compareToIgnoreCase(lookupStrings[31]) == 0) {
                            byteSwap1 += 1;
                            if (!continueFlag)
                                continue;
                        }
                        if (type.compareToIgnoreCase(lookupStrings[12]) == 0) {
                            byteSwap1 += 4;
                            if (!continueFlag)
                                continue;
                        }
                        if (type.compareToIgnoreCase(lookupStrings[25]) == 0) {
                            byteSwap1 += 4;
                            if (!continueFlag)
                                continue;
                        }
                        if (type.compareToIgnoreCase(lookupStrings[75]) == 0) {
                            byteSwap1 += 1;
                            BEnumRange facetEnumRanges = null;
                            BLonEnum tmpFacet = (BLonEnum) tmp.get(slotArr[i].asProperty());
                            if (tmpFacet != null) {
                                facetEnumRanges = tmpFacet.getEnum().getRange();
                                int[] ordinal = facetEnumRanges.getOrdinals();
                                String[] tags = new String[ordinal.length];
                                for (int j = 0; (continueFlag && j == 0) || j < ordinal.length; j++) {
                                    tags[j] = facetEnumRanges.getTag(ordinal[j]);
                                }

                                facets = BFacets.make(facets, BFacets.makeEnum(BEnumRange.make(ordinal, tags)));
                            }
                        }
                    }
                } else {
                    String typeSnvt = facetUnitDetails.getType();
                    float min1 = facetUnitDetails.getMin();
                    float max1 = facetUnitDetails.getMax();
                    BUnit BULL = null;
                    if (typeSnvt.equalsIgnoreCase(lookupStrings[39]) ||
                            typeSnvt.equalsIgnoreCase(lookupStrings[14]) ||
                            typeSnvt.equalsIgnoreCase(lookupStrings[36]) ||
                            typeSnvt.equalsIgnoreCase(lookupStrings[30]) ||
                            typeSnvt.equalsIgnoreCase(lookupStrings[34]) ||
                            typeSnvt.equalsIgnoreCase(lookupStrings[18]) ||
                            typeSnvt.equalsIgnoreCase(lookupStrings[37])) {
                        // bit field: it must still fit into the bits left in the current byte
                        int noBytes = 0;
                        int snvtByteTakesUp = 8;
                        int NoofBytes = 1;
                        if (typeSnvt.compareToIgnoreCase(lookupStrings[39]) == 0)
                            NoofBytes = 1;
                        else if (typeSnvt.compareToIgnoreCase(lookupStrings[14]) == 0)
                            NoofBytes = 2;
                        else if (typeSnvt.compareToIgnoreCase(lookupStrings[36]) == 0)
                            NoofBytes = 3;
                        else if (typeSnvt.compareToIgnoreCase(lookupStrings[30]) == 0)
                            NoofBytes = 4;
                        else if (typeSnvt.compareToIgnoreCase(lookupStrings[34]) == 0)
                            NoofBytes = 5;
                        else if (typeSnvt.compareToIgnoreCase(lookupStrings[18]) == 0)
                            NoofBytes = 6;
                        else if (typeSnvt.compareToIgnoreCase(lookupStrings[37]) == 0)
                            NoofBytes = 7;
                        // Example: 8 free bits and width 3 give a bit position of 5; a field wider
                        // than the free bits returns null.
                        snvtByteTakesUp = bitsLeftInThisByte - NoofBytes;
                        noBytes = byteSwap1;
                        if (snvtByteTakesUp < 0)
                            return null;
                        else {
                            bitsLeftInThisByte -= NoofBytes;
                            if (bitsLeftInThisByte == 0) {
                                byteSwap1 += 1;
                                bitsLeftInThisByte = 8;
                                bitsLeftInThisByte -= NoofBytes;
                            } else {
                                bitsLeftInThisByte -= NoofBytes;
                            }
                            float minof = Float.parseFloat(res);
                            facets = LonFacetsUtil.makeFacets(BLonElementType.ub, true, min1, true, max1, minof, 0.0f, true, noBytes, snvtByteTakesUp, true, (float) max1 + 1, NoofBytes, BULL);
                        }
                    } else {

                        facetUnitDetails.getSymbol();
                        BUnit bull = BUtilityClass.getUnit(facetName);
                        if (bitsLeftInThisByte < 8) {
                            BUtilityClass.LOG.trace(lookupStrings[124]);
                            return null;
                        }
                        if (typeSnvt.compareToIgnoreCase(lookupStrings[126]) == 0) {
                            facets = LonFacetsUtil.makeFacets(BLonElementType.b8, min1, max1, 0.0F, bull);
                        } else if (typeSnvt.compareToIgnoreCase(lookupStrings[121]) == 0) {
                            facets = LonFacetsUtil.makeFacets(BLonElementType.bb, min1, max1, 0.0F, bull);
                        } else if (typeSnvt.compareToIgnoreCase(lookupStrings[134]) == 0) {
                            facets = LonFacetsUtil.makeFacets(BLonElementType.c8, min1, max1, 0.0F, bull);
                        } else if (typeSnvt.compareToIgnoreCase(lookupStrings[38]) == 0) {
                            facets = LonFacetsUtil.makeFacets(BLonElementType.e8, min1, max1, 0.0F, bull);
                        } else if (typeSnvt.compareToIgnoreCase(lookupStrings[120]) == 0) {
                            facets = LonFacetsUtil.makeFacets(BLonElementType.eb, min1, max1, 0.0F, bull);
                        } else if (typeSnvt.compareToIgnoreCase(lookupStrings[12]) == 0) {
                            byteSwap1 += 4;

                            facets = LonFacetsUtil.makeFacets(BLonElementType.f32, min1, max1, 0.0F, bull);
                        } else if (typeSnvt.compareToIgnoreCase(lookupStrings[128]) == 0) {
                            facets = LonFacetsUtil.makeFacets(BLonElementType.na, min1, max1, 0.0F, bull);
                        } else if (typeSnvt.compareToIgnoreCase(lookupStrings[17]) == 0) {
                            byteSwap1 += 2;
                            facets = LonFacetsUtil.makeFacets(BLonElementType.s16, min1, max1, 0.0F, bull);
                        } else if (typeSnvt.compareToIgnoreCase(lookupStrings[25]) == 0) {
                            byteSwap1 += 4;
                            facets = LonFacetsUtil.makeFacets(BLonElementType.s32, min1, max1, 0.0F, bull);
                        } else if (typeSnvt.compareToIgnoreCase(lookupStrings[40]) == 0) {
                            byteSwap1 += 1;
                            facets = LonFacetsUtil.makeFacets(BLonElementType.s8, min1, max1, 0.0F, bull);
                        } else if (typeSnvt.compareToIgnoreCase(lookupStrings[35]) == 0) {
                            byteSwap1 += 2;
                            facets = LonFacetsUtil.makeFacets(BLonElementType.u16, min1, max1, 0.0F, bull);
                        } else if (typeSnvt.compareToIgnoreCase(lookupStrings[31]) == 0) {
                            byteSwap1 += 1;
                            facets = LonFacetsUtil.makeFacets(BLonElementType.u8, min1, max1, 0.0F, bull);
                        } else if (typeSnvt.compareToIgnoreCase(lookupStrings[26]) == 0) {
                            byteSwap1 += 1;
                            facets = BFacets.make(lookupStrings[127], BFloat.make(min1));
                            facets = BFacets.make(facets, BFacets.make(lookupStrings[122], BFloat.make(max1)));
                            facets = BFacets.make(facets, BFacets.make(lookupStrings[129], BFloat.make(lookupStrings[130])));
                            facets = BFacets.make(facets, BFacets.make(lookupStrings[72], bull));
                            facets = BFacets.make(facets, BFacets.make(lookupStrings[32], lookupStrings[69]));
                        } else if (typeSnvt.compareToIgnoreCase(lookupStrings[23]) == 0) {
                            byteSwap1 += 1;
                            facets = LonFacetsUtil.makeFacets(BLonElementType.sb, min1, max1, 0.0F, bull);
                        }
                    }
                }
            }
            // Only byteSwap[0] is written back; the bit count stays local to this call.
            byteSwap.set(0, BInteger.make(byteSwap1));
            BFacets bits = facets;
            if (bits.get(lookupStrings[119]) == null) {
                bits = BFacets.make(bits, BFacets.make(lookupStrings[119], res));
            }
            bits = BFacets.make(bits, BFacets.make(lookupStrings[125], min));
            bits = BFacets.make(bits, BFacets.make(lookupStrings[123], max));
            bits = BFacets.make(bits, BFacets.make(lookupStrings[98], facetName2));
            bits = BFacets.make(bits, BFacets.make(lookupStrings[129], BInteger.make(precision)));

            facets = bits;
            if ((BXL10NextGenPointType.xl10_nvo == xl10Type)) {
                bits = BFacets.make(bits, BFacets.make(lookupStrings[116], NVName));
                facets = bits;
            }
            // NCI and constant fields store their configured value.
            if ((BXL10NextGenPointType.xl10_nci == xl10Type) || (BXL10NextGenPointType.xl10_constant == xl10Type)) {
                if (defaultValue == null)
                    defaultValue = "0";
                bits = BFacets.make(bits, BFacets.make(lookupStrings[110], defaultValue));
                facets = bits;
            }
        } catch (Exception e) {
            return null;
        }

        //reset facet from integer to float
        tmpFacets = BUtilityClass.resetFacetToFloat(facets, lookupStrings[127]);
        if (tmpFacets != null)
            facets = tmpFacets;

        tmpFacets = BUtilityClass.resetFacetToFloat(facets, lookupStrings[122]);
        if (tmpFacets != null)
            facets = tmpFacets;
        return facets;
    }


    /**
     * Changes one property through a copy of the component's data and writes the whole copy back
     * with updateData; hasRemote is passed through.
     */
    public static void setValue(BLonComponent component, String property, BLonPrimitive value, boolean hasRemote) {
        BLonData data = component.copyData();
        data.set(property, value);
        component.updateData(data, hasRemote);
    }


	/**
	 * Prepares the NV for an advanced-UI edit and returns its name, or null. A change of point
	 * type goes to handlePointConversionForAdvancedUI. When unit, category and (for NCIs) value
	 * are unchanged, the existing NV of the point's kind is named. Otherwise each linked NV is
	 * rebuilt with the new settings and added to the NI folder under lookupStrings[5], which is
	 * returned.
	 */
	public static String handleCnfgChangeForAdvancedUI(
			BIApplication appImpl, 
			BIOPointInterface oldPoint, 
			BComponent newPoint,
			Array manPointConfigFlag) {
		boolean feb99flag = BLonNIManager.continueFlag;

		int errCode = 0;
		try {
			BXL10NextGenPointType xpt = oldPoint.getInternalTypeOfObject();
			BIOPointInterface ptNew = (BIOPointInterface) newPoint;

			if (oldPoint.getInternalTypeOfObject() != ptNew.getInternalTypeOfObject()) {
				return handlePointConversionForAdvancedUI(appImpl, oldPoint, newPoint, manPointConfigFlag);
			}

			String oldUnitString = oldPoint.getUnitString();
			String newUnitString = ptNew.getUnitString();
			Array arrNVs = getCorrespondingNVs(oldPoint);

			// A point with no linked NV has nothing to prepare.
			if (arrNVs == null || arrNVs.size() == 0) {
				return null;
			}

			try {
				if (oldUnitString.equals(newUnitString)) {
					String oldvalue = null;
					String newvalue = null;
					boolean eq = false;

					// Values are compared only when both points are NCIs; for other kinds the
					// value counts as equal.
					if (ptNew.getInternalTypeOfObject() != BXL10NextGenPointType.xl10_nci || oldPoint.getInternalTypeOfObject() != BXL10NextGenPointType.xl10_nci) {
						eq = true;
					} else {
						oldvalue = oldPoint.getPointValue();

						if (oldvalue == null) {
							oldvalue = "";
						}

						newvalue = ptNew.getPointValue();

						if (newvalue == null) {
							newvalue = "";
						}

						// A new value of "0" is replaced by lookupStrings[130] before parsing.
						// Values are equal when they parse to the same double, are both NaN, or,
						// if parsing fails, are the same text.
						if ("0".equals(newvalue)) {
							newvalue = lookupStrings[130];
						}

						double oldDouble = 0.0D;
						double newDouble = 0.0D;

						try {
							newDouble = Double.parseDouble(newvalue);
							oldDouble = Double.parseDouble(oldvalue);

							if (newDouble == oldDouble) {
								eq = true;
							} else if (Double.isNaN(newDouble) && Double.isNaN(oldDouble)) {
								eq = true;
							}
						} catch (Exception err) {
							if (oldvalue.equals(newvalue)) {
								eq = true;
							}
						}

						// With continueFlag set, values always count as equal.
						if (feb99flag) {
							eq = true;
						}
					}

					if (BUtilityClass.getCategoryForSelectedUnit(oldUnitString).compareTo(BUtilityClass.getCategoryForSelectedUnit(newUnitString)) == 0 && eq) {
						int flagTraverse = 0;
						boolean flag = false;

						if (feb99flag) {
							flag = false;
						} else {
							flag = true;
						}

						// Returns the first linked NV of the point's own kind; if none matches,
						// the first linked NV's name.
						while (true) {
							if (flag) {
								if (arrNVs != null && flagTraverse < arrNVs.size()) {
									flag = false;
									continue;
								}

								if (arrNVs != null && arrNVs.size() > 0) {
									return ((BComponent) arrNVs.get(0)).getName();
								}

								break;
							}

							BComponent obt = (BComponent) arrNVs.get(flagTraverse);

							if (oldPoint.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nci) {
								if (obt instanceof BXL10NextGenNci) {
									return obt.getName();
								}
							}

							if (oldPoint.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nvi) {
								if (obt instanceof BXL10NextGenNvi) {
									return obt.getName();
								}
							}

							if (oldPoint.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nvo && obt instanceof BXL10NextGenNvo) {
								return obt.getName();
							}

							++flagTraverse;
							flag = true;
						}
					}
				}
			} catch (Exception err) {
				BUtilityClass.LOG.trace(lookupStrings[156], err);
			}

			// An array of the point's kind; a kind other than NVI, NCI or NVO leaves it null.
			BComponent[] arrComps = null;

			if (xpt == BXL10NextGenPointType.xl10_nvi) {
				arrComps = new BXL10NextGenNvi[arrNVs.size()];
			} else if (xpt == BXL10NextGenPointType.xl10_nci) {
				arrComps = new BXL10NextGenNci[arrNVs.size()];
			} else if (xpt == BXL10NextGenPointType.xl10_nvo) {
				arrComps = new BXL10NextGenNvo[arrNVs.size()];
			}

			int arrNv = 0;
			boolean innerFlag = false;

			if (feb99flag) {
				innerFlag = false;
			} else {
				innerFlag = true;
			}

			// Each pass builds the replacement for NV arrNv from fresh Arrays, then moves on; once
			// all are built, the add phase runs.
			nvLoop: while (true) {
				if (!innerFlag) {
					Class stringLoad = stringClass;

					if (stringLoad == null) {
						stringLoad = loadClassByName(lookupStrings[11], false);
						stringClass = stringLoad;
					}

					Array unitValue = new Array(stringLoad);
					Class stringLoadCategoryValue = stringClass;

					if (stringLoadCategoryValue == null) {
						stringLoadCategoryValue = loadClassByName(lookupStrings[11], false);
						stringClass = stringLoadCategoryValue;
					}

					Array categoryValue = new Array(stringLoadCategoryValue);
					Class stringLoadLabelStr = stringClass;

					if (stringLoadLabelStr == null) {
						stringLoadLabelStr = loadClassByName(lookupStrings[11], false);
						stringClass = stringLoadLabelStr;
					}

					Array labelStr = new Array(stringLoadLabelStr);
					Class stringLoadUnitClass = stringClass;

					if (stringLoadUnitClass == null) {
						stringLoadUnitClass = loadClassByName(lookupStrings[11], false);
						stringClass = stringLoadUnitClass;
					}

					Array unitClass = new Array(stringLoadUnitClass);
					Class ordLoadCacheClass = ordClass;

					if (ordLoadCacheClass == null) {
						ordLoadCacheClass = loadClassByName(lookupStrings[7], false);
						ordClass = ordLoadCacheClass;
					}

					Array cacheClass = new Array(ordLoadCacheClass);
					Class integerLoadIndexSnvt = integerClass;

					if (integerLoadIndexSnvt == null) {
						integerLoadIndexSnvt = loadClassByName(lookupStrings[1], false);
						integerClass = integerLoadIndexSnvt;
					}

					Array indexSnvt = new Array(integerLoadIndexSnvt);
					Class stringLoadCachedClasses = stringClass;

					if (stringLoadCachedClasses == null) {
						stringLoadCachedClasses = loadClassByName(lookupStrings[11], false);
						stringClass = stringLoadCachedClasses;
					}

					Array cachedClasses = new Array(stringLoadCachedClasses);
					Class enumUtilLoad = enumUtilClass;

					if (enumUtilLoad == null) {
						enumUtilLoad = loadClassByName(lookupStrings[3], false);
						enumUtilClass = enumUtilLoad;
					}

					Array enumUtils = new Array(enumUtilLoad);
					BComponent invokerObj = (BComponent) arrNVs.get(arrNv);
					BComponent invokerParent = (BComponent) invokerObj.getParent().getParent();

					if (invokerParent != null) {
						BUtilityClass.customLease(invokerParent, 10);
					}

					Property[] invokerProps = invokerObj.getDynamicPropertiesArray();
					int propIndex = 0;
					boolean propFlag = false;

					if (feb99flag) {
						propFlag = false;
					} else {
						propFlag = true;
					}

					while (true) {
						if (propFlag) {
							if (propIndex >= invokerProps.length) {
								StringBuffer snvtBuffer = new StringBuffer();
								// The SNVT name stays empty only when the index is 0 and the unit
								// category changed.
								int snvtIndex = getSnvtIndexAndType((INetworkVariable) invokerObj, indexSnvt, snvtBuffer, oldPoint, newPoint);
								String snvtName = "";

								if (snvtIndex == 0 && isPointOnNv(oldPoint, (BIOPointInterface) newPoint)) {
									snvtName = "";
								} else {
									snvtName = snvtBuffer.toString();
								}

								// The replacement is of the new point's kind; an NVO gets output
								// refresh off, GP refresh on and unacknowledged service.
								if (ptNew.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nvi) {
									arrComps[arrNv] = createNviObject((String[]) unitValue.trim(), (String[]) categoryValue.trim(), (String[]) labelStr.trim(), (String[]) unitClass.trim(), (BOrd[]) cacheClass.trim(), true, snvtIndex, snvtName, manPointConfigFlag, (BEnumUtil[]) enumUtils.trim());
								}

								if (ptNew.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nci) {
									arrComps[arrNv] = createNciObject((String[]) unitValue.trim(), (String[]) categoryValue.trim(), (String[]) labelStr.trim(), (String[]) unitClass.trim(), (BOrd[]) cacheClass.trim(), (String[]) cachedClasses.trim(), snvtIndex, snvtName, manPointConfigFlag, (BEnumUtil[]) enumUtils.trim());
								}

								if (ptNew.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nvo) {
									arrComps[arrNv] = createNvoObject((String[]) unitValue.trim(), (String[]) categoryValue.trim(), (String[]) labelStr.trim(), (String[]) unitClass.trim(), (BOrd[]) cacheClass.trim(), (String[]) cachedClasses.trim(), false, true, BLonEnum.make(BLonServiceType.unacked), snvtIndex, snvtName, manPointConfigFlag, (BEnumUtil[]) enumUtils.trim());
								}

								// A failed build appends errCode, which is still 0, and returns
								// null; the create method has already appended its own code.
								if (arrComps[arrNv] == null) {
									manPointConfigFlag.add(BInteger.make(errCode));
									return null;
								}

								++arrNv;
								innerFlag = true;
								continue nvLoop;
							}

							propFlag = false;
						} else {
							String labelPropName = invokerProps[propIndex].getName();
							BValue propValue = invokerObj.get(SlotPath.escape(labelPropName));

							if (propValue instanceof BIOPointInterface) {
								getDetailsFromPoint((BIOPointInterface) invokerObj.get(SlotPath.escape(labelPropName)), null, oldPoint, newPoint, labelPropName, unitValue, categoryValue, labelStr, unitClass, cacheClass, indexSnvt, cachedClasses, xpt, 0, enumUtils);
							}

							if (propValue instanceof BOrd) {
								BOrd pointOrd = (BOrd) invokerObj.get(SlotPath.escape(labelPropName));
								getDetailsFromPoint((BIOPointInterface) pointOrd.resolve(invokerObj.getComponentSpace()).get(), pointOrd, oldPoint, newPoint, labelPropName, unitValue, categoryValue, labelStr, unitClass, cacheClass, indexSnvt, cachedClasses, xpt, 0, enumUtils);
							}

							++propIndex;
							propFlag = true;
						}
					}
				}

				if (arrNv >= arrNVs.size()) {
					BLonNIFolder niFolder = (BLonNIFolder) appImpl.getNIFolder(BLonNIFolder.TYPE.getTypeName());
					int compIndex = 0;
					boolean flag = false;

					if (feb99flag) {
						flag = false;
					} else {
						flag = true;
					}

					while (true) {
						if (flag) {
							if (compIndex >= arrComps.length) {
								return lookupStrings[5];
							}

							flag = false;
						} else {
							// Every replacement is added under the same name lookupStrings[5],
							// each removing the one before, so the folder ends with only the last
							// one.
							if (niFolder.get(lookupStrings[5]) != null) {
								niFolder.remove(lookupStrings[5]);
							}

							if (ptNew.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nvi) {
								niFolder.add(SlotPath.escape(lookupStrings[5]), (BXL10NextGenNvi) arrComps[compIndex], 65536);
							}

							if (ptNew.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nvo) {
								niFolder.add(SlotPath.escape(lookupStrings[5]), (BXL10NextGenNvo) arrComps[compIndex], 65536);
							}

							if (ptNew.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nci) {
								niFolder.add(SlotPath.escape(lookupStrings[5]), (BXL10NextGenNci) arrComps[compIndex], 65536);
							}

							++compIndex;
							flag = true;
						}
					}
				}

				innerFlag = false;
			}
		} catch (Exception ex) {
			BUtilityClass.LOG.trace(lookupStrings[54]);
			BUtilityClass.LOG.trace(lookupStrings[8], ex);
			manPointConfigFlag.add(BInteger.make(99));
			return null;
		}
	}

	/**
	 * Builds a single-field NV of the new point's kind from its unit, falling back to the old
	 * point's unit, and adds it to the NI folder under lookupStrings[5], returning that name.
	 * Returns null when the NV cannot be built, and lookupStrings[5] after an exception.
	 */
	public static String handlePointConversionForAdvancedUI(
			BIApplication appImpl, 
			BIOPointInterface oldPoint, 
			BComponent newPoint,
			Array manPointConfigFlag) {
		boolean feb99flag = BLonNIManager.continueFlag;

		try {
			BIOPointInterface ptNew = (BIOPointInterface) newPoint;
			BComponent writeObject = null;

			if (ptNew.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nci) {
				writeObject = new BXL10NextGenNci(true);
			} else if (ptNew.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nvi) {
				writeObject = new BXL10NextGenNvi(true);
			} else if (ptNew.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nvo) {
				writeObject = new BXL10NextGenNvo(true);
			}

			Class stringLoad = stringClass;

			if (stringLoad == null) {
				stringLoad = loadClassByName(lookupStrings[11], false);
				stringClass = stringLoad;
			}

			Array manUnitValue = new Array(stringLoad);
			Class stringLoadCategoryValue = stringClass;

			if (stringLoadCategoryValue == null) {
				stringLoadCategoryValue = loadClassByName(lookupStrings[11], false);
				stringClass = stringLoadCategoryValue;
			}

			Array manCategoryValue = new Array(stringLoadCategoryValue);
			Class stringLoadLabelStr = stringClass;

			if (stringLoadLabelStr == null) {
				stringLoadLabelStr = loadClassByName(lookupStrings[11], false);
				stringClass = stringLoadLabelStr;
			}

			Array manLabelStr = new Array(stringLoadLabelStr);
			Class stringLoadUnitClass = stringClass;

			if (stringLoadUnitClass == null) {
				stringLoadUnitClass = loadClassByName(lookupStrings[11], false);
				stringClass = stringLoadUnitClass;
			}

			Array manUnitClass = new Array(stringLoadUnitClass);
			Class ordLoadCacheClass = ordClass;

			if (ordLoadCacheClass == null) {
				ordLoadCacheClass = loadClassByName(lookupStrings[7], false);
				ordClass = ordLoadCacheClass;
			}

			Array manCacheClass = new Array(ordLoadCacheClass);
			Class integerLoadIndexSnvt = integerClass;

			if (integerLoadIndexSnvt == null) {
				integerLoadIndexSnvt = loadClassByName(lookupStrings[1], false);
				integerClass = integerLoadIndexSnvt;
			}

			Array manIndexSnvt = new Array(integerLoadIndexSnvt);
			Class enumUtilLoadCachedClasses = enumUtilClass;

			if (enumUtilLoadCachedClasses == null) {
				enumUtilLoadCachedClasses = loadClassByName(lookupStrings[3], false);
				enumUtilClass = enumUtilLoadCachedClasses;
			}

			Array manCachedClasses = new Array(enumUtilLoadCachedClasses);
			manUnitValue.clear();
			manCategoryValue.clear();
			manLabelStr.clear();
			manUnitClass.clear();
			manCacheClass.clear();
			manIndexSnvt.clear();
			String tempNameUnit = ((BIOPointInterface) newPoint).getUnitString();
			String nUnitValue = spyderUnits.getCategoryByUnitName(tempNameUnit).getName();
			BEnumUtil rEnumUtil = (BEnumUtil) newPoint
					.get(lookupStrings[2]);

			// A BEnumUtil in slot lookupStrings[2] puts the unit in the category at
			// lookupStrings[0].
			if (rEnumUtil != null) {
				nUnitValue = lookupStrings[0];
			}

			if (tempNameUnit != null && nUnitValue != null) {
				manUnitClass.add(tempNameUnit);
				manCategoryValue.add(nUnitValue);
			}

			// Without a usable unit and category, the old point's unit is used, or the fixed
			// fallback unit when it has none; with continueFlag set, the old unit is appended as
			// well.
			if (tempNameUnit == null || nUnitValue == null || feb99flag) {
				if (oldPoint.getUnitString() == null) {
					manUnitClass.add(new String(lookupStrings[10]));
					manCategoryValue.add(new String(lookupStrings[4]));

					if (feb99flag) {
						manUnitClass.add(oldPoint.getUnitString());
						manCategoryValue.add(spyderUnits.getCategoryByUnitName((String) manUnitClass.get(0)).getName());
					}
				} else {
					manUnitClass.add(oldPoint.getUnitString());
					manCategoryValue.add(spyderUnits.getCategoryByUnitName((String) manUnitClass.get(0)).getName());
				}
			}
			manCachedClasses.add(newPoint.get(lookupStrings[2]));
			// Only element 0 of category and unit picks the SNVT.
			int nIndexSnvt = getClosestSnvt((String) manCategoryValue.get(0), (String) manUnitClass.get(0));
			String sIndexSnvt = spyderUnits.getSnvtName(nIndexSnvt);

			// With no SNVT the field name and network unit are not filled from
			// getRequiredNVParams.
			if (nIndexSnvt > 0) {
				Array minmax = getRequiredNVParams(nIndexSnvt);
				manUnitValue.add(minmax.get(0).toString());
				manLabelStr.add(minmax.get(1).toString());
			}

			String defaultNvoValue = "0";

			if (ptNew.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nci) {
				String[] argSelect = new String[1];
				argSelect[0] = ((BInputPoint) newPoint).getPointValue();

				writeObject = createNciObject((String[]) manUnitValue.trim(), (String[]) manCategoryValue.trim(), (String[]) manLabelStr.trim(), (String[]) manUnitClass.trim(), (BOrd[]) null, argSelect, nIndexSnvt, sIndexSnvt, manPointConfigFlag, (BEnumUtil[]) manCachedClasses.trim());
			}

			if (ptNew.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nvi) {
				writeObject = createNviObject((String[]) manUnitValue.trim(), (String[]) manCategoryValue.trim(), (String[]) manLabelStr.trim(), (String[]) manUnitClass.trim(), (BOrd[]) null, true, nIndexSnvt, sIndexSnvt, manPointConfigFlag, (BEnumUtil[]) manCachedClasses.trim());
			}

			if (ptNew.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nvo) {
				String[] defaultNvoVal = new String[1];
				defaultNvoVal[0] = new String(defaultNvoValue);
				writeObject = createNvoObject((String[]) manUnitValue.trim(), (String[]) manCategoryValue.trim(), (String[]) manLabelStr.trim(), (String[]) manUnitClass.trim(), (BOrd[]) null, defaultNvoVal, false, true, BLonEnum.make(BLonServiceType.unacked), nIndexSnvt, sIndexSnvt, manPointConfigFlag, (BEnumUtil[]) manCachedClasses.trim());
			}

			if (writeObject == null) {
				BUtilityClass.LOG.trace(lookupStrings[6]);
				return null;
			} else {
				BLonNIFolder nifolder = (BLonNIFolder) appImpl.getNIFolder(BLonNIFolder.TYPE.getTypeName());

				if (nifolder.get(lookupStrings[5]) != null) {
					nifolder.remove(lookupStrings[5]);
				}

				if (ptNew.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nci) {
					nifolder.add(SlotPath.escape(lookupStrings[5]), (BXL10NextGenNci) writeObject, 65536);
				}

				if (ptNew.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nvi) {
					nifolder.add(SlotPath.escape(lookupStrings[5]), (BXL10NextGenNvi) writeObject, 65536);
				}

				if (ptNew.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nvo) {
					nifolder.add(SlotPath.escape(lookupStrings[5]), (BXL10NextGenNvo) writeObject, 65536);
				}

				return lookupStrings[5];
			}
		} catch (Exception ex) {
			BUtilityClass.LOG.trace(lookupStrings[9]);
			BUtilityClass.LOG.trace(lookupStrings[8], ex);
			return lookupStrings[5];
		}
	}

	public static int getSnvtIndex(BFacets facets) {
		String volte = facets.get(lookupStrings[98]).toString();

		if (facets.get(lookupStrings[32]).toString().equals(lookupStrings[26])) {
			return 51;
		} else {
			return spyderUnits.getCategoryByUnitName(volte).getUnitByName(volte).getIndex();
		}
	}

	public static boolean isSpecialCategory(String category) {
		return category != null
				&& (category.equalsIgnoreCase(lookupStrings[47]) || category.equalsIgnoreCase(lookupStrings[45]));
	}

	static Class loadClassByName(String str, boolean keepClass) {
		try {
			Class cls = Class.forName(str);
			return keepClass ? cls : cls.getComponentType();
		} catch (ClassNotFoundException e) {
			String reason = e.getMessage();
			throw new NoClassDefFoundError(reason);
		}
	}

	// Masks a single-character string before decoding; longer strings are returned unchanged.
	private static char[] toCipherChars(String s) {
		char[] primary = s.toCharArray();
		char[] addChars = primary;
		int propIndex = 0;

		int k = primary.length;
		do {
			if (k >= 2) {
				return primary;
			}

			primary = addChars;
			addChars = primary;
			k = primary.length;
		} while (k == 0);

		primary = addChars;
		char[] availableStrings = addChars;
		availableStrings[propIndex] = (char) (availableStrings[propIndex] ^ '?');
		return primary;
	}

	// Decodes the characters in place with a repeating five-value XOR mask and interns the result.
	private static String decryptToString(char[] encrypted) {
		int p = 0;
		int r = encrypted.length;
		char[] chars = encrypted;
		boolean checkDone = false;

		if (r <= 1) {
			checkDone = false;
		} else {
			checkDone = true;
		}

		while (true) {
			if (checkDone) {
				if (r <= p) {
					return new String(chars).intern();
				}

				checkDone = false;
				continue;
			}

			char[] target = chars;
			int index = p;

			while (true) {
				char ch = target[index];

				int mask;
				switch (p % 5) {
					case 0:
						mask = 123;
						break;
					case 1:
						mask = 43;
						break;
					case 2:
						mask = 56;
						break;
					case 3:
						mask = 36;
						break;
					default:
						mask = 63;
				}

				target[index] = (char) (ch ^ mask);

				++p;

				if (r != 0) {
					checkDone = true;
					break;
				}

				target = chars;
				index = r;
			}
		}
	}

}
