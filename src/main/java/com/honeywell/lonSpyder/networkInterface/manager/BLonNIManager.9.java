package com.honeywell.lonSpyder.networkInterface.manager;
import com.honeywell.honeywellXL10NextGen.deviceModes.simulation.util.BHoneywellUtil;
import com.honeywell.honeywellXL10NextGen.functionalBlocks.ui.FunctionalBlockUIUtil;
import com.honeywell.honeywellXL10NextGen.logicContainers.BApplicationLogic;
import com.honeywell.honeywellXL10NextGen.logicContainers.BIApplication;
import com.honeywell.honeywellXL10NextGen.logicContainers.BIMacro;
import com.honeywell.honeywellXL10NextGen.networkInterface.INetworkObject;
import com.honeywell.honeywellXL10NextGen.networkInterface.manager.BINIManager;
import com.honeywell.honeywellXL10NextGen.networkInterface.units.Category;
import com.honeywell.honeywellXL10NextGen.networkInterface.units.SpyderUnits;
import com.honeywell.honeywellXL10NextGen.points.BEnumUtil;
import com.honeywell.honeywellXL10NextGen.points.BInputPoint;
import com.honeywell.honeywellXL10NextGen.points.BXL10NextGenPointType;
import com.honeywell.honeywellXL10NextGen.units.BUnitSystem;
import com.honeywell.honeywellXL10NextGen.util.BUtilityClass;
import com.honeywell.honeywellXL10NextGen.xl10Controller.BLogicModifiedEnum;
import com.honeywell.honeywellXL10NextGen.xl10Controller.controllerInfo.ModelInfo;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellXL10NextGen.xl10Controller.resourceManager.BIResourceManager;
import com.honeywell.lonSpyder.networkInterface.BXL10NextGenNvi;
import com.honeywell.lonSpyder.networkInterface.INetworkVariable;
import com.honeywell.lonSpyder.networkInterface.nifolder.BLonNIFolder;
import com.honeywell.lonSpyder.xl10Controller.BFixedNvGenerator;
import com.honeywell.lonSpyder.xl10Controller.device.BLonSpyder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import javax.baja.lonworks.BINetworkVariable;
import javax.baja.lonworks.enums.BLonElementType;
import javax.baja.lonworks.londata.BLonData;
import javax.baja.lonworks.londata.BLonEnum;
import javax.baja.lonworks.londata.BLonPrimitive;
import javax.baja.lonworks.util.SnvtUtil;
import javax.baja.sys.BComponent;
import javax.baja.sys.BEnum;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.BObject;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Type;
import javax.baja.units.BUnit;
import javax.baja.util.Array;

public class BLonNIManager extends BObject implements BINIManager
{
  
  public static final Type TYPE;
  private static SpyderUnits spyderUnits;
  public static boolean controlFlag;
  
  /**
   * This method decides the value of reserved blocks and then finds the
   * BIResourceManager and sets the appropriate blocks
   * 
   * When the user creates a many to 1 binding then we will add the priority
   * array and when it becomes a 1-1 binding we will get rid of the priority
   * array
   * 
   * @param modeCompNV
   * @param indexNV
   *          index of the Network Variable in the node
   * @param logicModified
   *          enumeration parameter which tells us which function is calling
   *          this method
   */
  public void handlePriorityArray(BComponent modeCompNV, int indexNV, BLogicModifiedEnum  logicModified, boolean setLink) {
    int totalBlocksManyToOneNVI = 0;

    if (BLogicModifiedEnum.xl10_AdditionOfLink == logicModified)
    {
      if (setLink) // means not empty
      {
        // When the binding is not empty, the index picks the block count: 3 for index 16 and up, 2
        // for 9 to 15, 1 below 9.
        if (indexNV >= 16) // snvt 17 or up
        {
          totalBlocksManyToOneNVI = 3;
        }
        else if (indexNV >= 9) // snvt 10 or up but less than 17
        {
          totalBlocksManyToOneNVI = 2;
        }
        else
        // snvt 1 or up but less than 10
        {
          totalBlocksManyToOneNVI = 1;
        }
      }
      else
      {
        // On an empty addition, only indexes 1, 9 and 16 take one block; any other index leaves
        // the count at 0.
        if ((indexNV == 1) || (indexNV == 9) || (indexNV == 16))
        {
          totalBlocksManyToOneNVI = 1;
        }
      }
    }
    else if (BLogicModifiedEnum.xl10_RemovalOfLink == logicModified)
    {
      if (setLink) // means not empty
      {
        if (indexNV >= 16) // snvt 17 or up
        {
          totalBlocksManyToOneNVI = -3;
        }
        else if (indexNV >= 9) // snvt 10 or up but less than 17
        {
          totalBlocksManyToOneNVI = -2;
        }
        else
        // snvt 1 or up but less than 10
        {
          totalBlocksManyToOneNVI = -1;
        }
      }
      else
      {
        // On an empty removal, only indexes 0, 8 and 15 give back one block.
        if ((indexNV == 0) || (indexNV == 8) || (indexNV == 15))
        {
          totalBlocksManyToOneNVI = -1;
        }
      }
    }

    // Four RAM pool units per block, e.g. 3 blocks give 12 and -2 blocks give -8.
    int ramPoolCountAdded = totalBlocksManyToOneNVI * 4;

    // The parent of modeCompNV must be a BIMacro or the cast throws.
    BIResourceManager bResourceManagerObj = BUtilityClass.getRootMacroItem(
        (BIMacro) modeCompNV.getParent()).getResourceManagerObject();

    // The same signed count goes to every setter. A logicModified other than addition or removal
    // passes 0.
    bResourceManagerObj.setUsedBlockCount(totalBlocksManyToOneNVI);
    bResourceManagerObj.setActualMemory(BInteger.make(0), BInteger
        .make(totalBlocksManyToOneNVI));
    bResourceManagerObj.setRamPoolCount(ramPoolCountAdded,
        0, 0, 0, 0, 0);
  }
  
  /**
   * This method tells whether the NVI is a part of a many to one binding or
   * not.
   * 
   * @param bComponent
   * @return boolean
   */
  public boolean isManyToOneNVI(BComponent bComponent) {
    if (bComponent instanceof BInputPoint) {
      BInputPoint inputPoint = (BInputPoint) bComponent;

      /* check if it is an NVI */
      if (inputPoint.getPointType() != BXL10NextGenPointType.xl10_nvi)
        return false;

      /* Get the parent NV */
      INetworkObject parentNVArray[] = FunctionalBlockUIUtil
          .getParentNwObjects(inputPoint);
      if (parentNVArray != null && parentNVArray.length > 0) {
        try {
          // Only the first parent network object is examined, and any exception reports the point
          // as not many-to-one.
          if (!(parentNVArray[0] instanceof BXL10NextGenNvi))
            return false;
          /* check the number of bound inputs; > 1 means many-to-1 binding */
          boolean isManyToOneNVI = false;
          if (((BXL10NextGenNvi) parentNVArray[0]).getNNumOfBoundInputs() > 1)
            isManyToOneNVI = true;
          return isManyToOneNVI;
        } catch (Exception e)
        {
          return false;
        }
      }
    }
    return false;
  }
  
  /**
   * Checks whether the network variables that share a type name also share
   * the same structure. Two reserved network variables are always skipped.
   * 
   * @param biApplication
   * @param includeSpecial
   *          if false, returns as soon as one mismatching group is found
   * @return list of lists, each holding the names of network variables that
   *         share a type name but differ in structure.
   */

  public List checkAndValidateSameUnvtStructure(BIApplication biApplication,
      boolean includeSpecial) {
    Map uNVTMap = new HashMap(); //groups the network variables by type name
    BComponent[] networkInterfaces = biApplication.getNIFolder(
        BLonNIFolder.TYPE.getTypeName()).getListOfNetworkObjects();
    //List contains the result of whether the NVs having same unvt structure or not.
    List resultList = new ArrayList();
    for (int index = 0; index < networkInterfaces.length; index++) {
      String unvtName = null;
      BComponent nvObject = networkInterfaces[index];
      if (nvObject instanceof INetworkVariable) {
        unvtName = ((INetworkVariable) nvObject).getSnvtName();
      }
      String nvObjName = nvObject.getName();
      //Skip the two reserved network variables
      if (((nvObjName != null) && (nvObjName.compareTo(encodedStrings[21]) == 0))
          || (nvObjName.compareTo(encodedStrings[205]) == 0)) {
        continue;
      }
      // Variables with no type name, or an empty one, are left out of every group.
      if (((unvtName != null) && (!unvtName.equalsIgnoreCase("")))) {
        if ((uNVTMap.isEmpty())
            || (uNVTMap.containsKey(unvtName) == false)) {
          List networkObjectList = new ArrayList();
          networkObjectList.add(nvObject);  
          uNVTMap.put(unvtName, networkObjectList);
        }
        else if (uNVTMap.containsKey(unvtName) == true) {
          List networkObjectList = (List) uNVTMap.get(unvtName);
          networkObjectList.add(nvObject);
          uNVTMap.put(unvtName, networkObjectList);
        }
      }
    }
    
    // compare the structure of the network variables that share a type name
    if (uNVTMap.isEmpty()){
    	return resultList;
    }
    
    Iterator networkObjectIterator = uNVTMap.keySet().iterator();
    
    while (networkObjectIterator.hasNext()) {
    	
      String name = (String) networkObjectIterator.next();
      List networkObjectList  = (List)uNVTMap.get(name);
      // A group of one variable is never reported.
      if (networkObjectList.size() > 1) {
    	  
        List tempList = new ArrayList();
        BComponent preobj = (BComponent)networkObjectList.get(0);
        
        for(int indexNV = 1; indexNV < networkObjectList.size(); indexNV++) {
          BComponent subsequentobj = (BComponent)networkObjectList.get(indexNV);
          
          // Every member is compared only with the first member of its group. The first mismatch
          // adds every name in the group and ends that group.
          if (!haveSameStructure((INetworkVariable) preobj, (INetworkVariable) subsequentobj, true, true, true, true)) {
        	  
        	  for(int index = 0; index < networkObjectList.size(); index++)
        		  tempList.add(((BComponent) networkObjectList.get(index)).getName());
              break;
              
          }            
        }
        
        if (!tempList.isEmpty())
        	resultList.add(tempList);
        
	    // With includeSpecial false, the first mismatching group ends the search. HashMap order
	    // decides which group that is.
	    if (!includeSpecial && !resultList.isEmpty()) {
	          return resultList;
	    }
      }        
    }
    
    return resultList;
    
  }
  
  public int getCountOfFailDetectNVs(ISpyderDevice device) {
	    
	    int failDetectCount = 0;
	    // The device must be a BLonSpyder.
	    BIApplication appLogic = (BIApplication) ((BLonSpyder) device)
	        .get(encodedStrings[57]);
	    BComponent[] networkObjectInterfaces = appLogic
	        .getListOfNetworkObjects();
	    for (int index = 0; index < networkObjectInterfaces.length; index++) {
	      // count network variables of the matching type with fail detect enabled
	      if (((networkObjectInterfaces[index].getType().getTypeName())
	          .compareToIgnoreCase(encodedStrings[29]) == 0)
	          && (((BXL10NextGenNvi) networkObjectInterfaces[index])
	              .getBFailDetect().getBoolean())) {
	        failDetectCount = failDetectCount + 1;
	      }
	    }
	    return failDetectCount;
	  }
  
  private final void flagChangedInvalidValues(BLonSpyder lonSpyderDevice) {

    try {
      BINetworkVariable[] nvs = lonSpyderDevice.getNetworkVariables();
      // The first 19 network variables are never checked.
      if (nvs.length <= 19) {
        // nothing to check beyond the first 19 network variables
        return;
      }
      for (int i = 19; i < nvs.length; i++) {
        BLonData lonData = nvs[i].getData();
        Property[] propertyList = lonData.getDynamicPropertiesArray();

        for (int j = 0; j < propertyList.length; j++) {
          BValue value = lonData.get(propertyList[j]);

          if (value instanceof BLonPrimitive) {
            BFacets facets = lonData.getSlotFacets(propertyList[j]);

            /*
             * If the device invalid value differs from the one in the facets,
             * mark the application logic as changed.
             */
            if (facets.get(encodedStrings[209]) == null) {
              // skip data types without this facet
              continue; 
            }
            BObject invalidValue = facets.get(encodedStrings[87]); 
            if (invalidValue != null) {
              String nvInvalidValue = invalidValue.toString();

              // A missing numeric facet counts as 0.0 in this comparison.
              if (BHoneywellUtil.getDeviceInvalidValue(nvInvalidValue) != facets.getf(
                  encodedStrings[209], 0.0F)) {

                BApplicationLogic appLogic = (BApplicationLogic) lonSpyderDevice
                    .get(encodedStrings[57]);
                // The first mismatch marks the application logic as changed and stops the scan.
                BUtilityClass.setApplicationLogicCompileStatus(appLogic, null,
                    2, null);
                BUtilityClass.setNIChangeFlag(appLogic, null, 2, null);
                return;

              }
            }
          }
        }
      }
    } catch (Exception e) {
      // Failures are only traced, so the change flags stay as they were.
      BUtilityClass.LOG.trace(encodedStrings[192],
          e);
    }
  }
  
  /**
   * Creates the facets for an internal data type.
   * 
   * @param biopType
   *          :XL10NextGenPointType interface point type.
   * 
   * @param dataType
   *          :Data type selected for the LangSpecific Data.
   * 
   * @param valueUnit
   *          :Units selected for the LangSpecific Data.
   * 
   * @param defPropValue
   *          :Default property value(*optional)
   * 
   * @param widgetSymbol
   *          :Symbol selected for the LangSpecific Data(*optional)
   * 
   * @param displayString
   *          :Display string for the LangSpecific Data (Name(*optional).
   * 
   * @param arrayType
   *          :OnePlus:for 1-D Array TwoPlus:for 2_D Array else for any other
   *          data type
   * 
   * @param bPoint
   *          : component whose BEnumUtil child holds the enum definition;
   *          may be null
   */
  public BFacets createInternalDataTypeFacets(BXL10NextGenPointType biopType,
      String dataType, String valueUnit, String defPropValue,
      String widgetSymbol, int arrayType, Array arrayBoundries,
      BComponent bPoint) {
    BEnumUtil enumMethod = null;
    // With a null bPoint, a null enum helper is passed on.
    if (bPoint != null) {
      enumMethod = (BEnumUtil) bPoint.get(encodedStrings[20]);
    }
    return BNVManager.createInternalDataTypeFacets(biopType, dataType,
        valueUnit, defPropValue, widgetSymbol, arrayType, arrayBoundries,
        enumMethod);
  }

  /**
   * Converts the value held in the source facets to the unit and data type
   * of the target facets.
   * 
   * @param sourceFacets
   *          :Source facets.
   * @param targetFacets
   *          :Target facets.
   * @return string representing converted value from source unit to target
   *         unit.
   */
  public String convertToNetworkUnit(BFacets sourceFacets, BFacets targetFacets)
  {
    return convertToNetworkUnits(sourceFacets, targetFacets);
  }

  /**
   * Converts the value held in the source facets to the unit and data type
   * of the target facets.
   * 
   * @param sourceFacets
   *          :Source facets.
   * @param targetFacets
   *          :Target facets.
   * @return string representing converted value from source unit to target
   *         unit.
   */
  public static String convertToNetworkUnits(BFacets sourceFacets,
      BFacets targetFacets) {
    BUnit unitFrom = null;
    BUnit inputUnit = null;
    BUnitSystem unitSystem = BUnitSystem.make(encodedStrings[187]);
    BLonEnum bLonEnumTo = null;
    boolean isEnumTo = false;
    BLonEnum bLonEnumFrom = null;
    boolean isEnumFrom = false;
    String targetUnitString = targetFacets.get(encodedStrings[137])
        .toString();
    String targetDataTypeString = targetFacets.get(encodedStrings[87])
        .toString();
    // spyderUnits must be set before this method runs, and the target unit name must map to a
    // category, or this throws.
    Category targetCategory = spyderUnits
        .getCategoryByUnitName(targetUnitString);
    String categoryName = null;
    short indexOfOutputUnit = targetCategory.getUnitByName(targetUnitString).getIndex();
    String inputUnitString = sourceFacets.get(encodedStrings[137]).toString();
    int indexOfInputUnit = BNVManager.getSnvtIndex(sourceFacets);

    // without an input unit, a target of this data type gets the truncated
    // default value, or 0 if there is none

    if ((indexOfInputUnit == 0)
        && (0 == encodedStrings[189].compareToIgnoreCase(targetDataTypeString))) {
      BValue defaultValue = (BValue) sourceFacets.get(encodedStrings[182],
          null);
      if (defaultValue != null) {
        float svalue = Float.parseFloat(defaultValue.toString());
        int convertedSourceValue = (int) svalue;
        return "" + convertedSourceValue;
      }
      return "0";
    }

    float convertedSourceValue;
    String sourceValue = sourceFacets.get(encodedStrings[182]).toString();

    // if source value is invalid then return the invalid value to target
    if (BHoneywellUtil.isInvalid(sourceValue)) {
      return sourceValue;
    }

    // A target without an SNVT index uses its named unit directly, except in the special category,
    // where no unit is looked up.
    if (indexOfOutputUnit == 0) {
      // units are specified in baja units directly
      categoryName = targetCategory.getName();

      if ((categoryName.compareToIgnoreCase(encodedStrings[188])) != 0) {
        unitFrom = BUtilityClass.getUnit(targetUnitString);
      }
    } else {
      BLonData data1 = SnvtUtil.getLonData(indexOfOutputUnit);
      Slot[] outputSlots = data1.getSlotsArray();
      // the first slot holds an enumeration
      if ((outputSlots[0].asProperty().getType().getTypeName())
          .compareToIgnoreCase(encodedStrings[190]) == 0) {
        isEnumTo = true;
        bLonEnumTo = (BLonEnum) data1.get(outputSlots[0].asProperty());
      }

      // retrieve unit from metadata from LonData
      unitFrom = (BUnit) data1.getSlotFacets(
          data1.getSlot(outputSlots[0].getName())).get(encodedStrings[142]);
    }

    // When the source has no SNVT index this overwrites categoryName, so the checks below see the
    // source category. Otherwise they see the target category, or null when both sides use SNVT
    // indexes.
    if (indexOfInputUnit == 0) {
      // units are specified in baja units directly
      categoryName = (spyderUnits.getCategoryByUnitName(inputUnitString))
          .getName();
      if ((categoryName.compareToIgnoreCase(encodedStrings[188])) != 0) {
        inputUnit = BUtilityClass.getUnit(inputUnitString);
      }
    } else {
      BLonData data = SnvtUtil.getLonData(indexOfInputUnit);
      Slot[] slots = data.getSlotsArray();
      if ((slots[0].asProperty().getType().getTypeName())
              .compareToIgnoreCase(encodedStrings[190]) == 0) {
        isEnumFrom = true;
        bLonEnumFrom = (BLonEnum) data.get(slots[0].asProperty());

        // A value that does not parse leaves the SNVT's own enum value in bLonEnumFrom. A fraction
        // is dropped, so "2.9" selects ordinal 2.
        try {
          float f = Float.parseFloat(sourceValue);
          Float F = new Float(f);
          int convertedValue = F.intValue();

          bLonEnumFrom = (BLonEnum) bLonEnumFrom.makeFromOrdinal(convertedValue);
        } catch (Exception e) {
          e.printStackTrace();
        }

      }

      inputUnit = (BUnit) data.getSlotFacets(data.getSlot(slots[0].getName()))
          .get(encodedStrings[142]);
    }

    try {
      if ((isEnumTo || isEnumFrom)) {
        if (isEnumFrom) {
          // conversion from EnumToEnum
          if (isEnumTo) {
            sourceValue = convertFromEnumToEnum(bLonEnumFrom.getEnum(),
                bLonEnumTo.getEnum());
          } else {
            // EnumToDataPoint
            sourceValue = convertFromEnumToFloat(bLonEnumFrom.getEnum(),
                targetDataTypeString);
          }

        } else {
          // DataPointToEnum
          sourceValue = convertFromFloatToEnum(
              Float.parseFloat(sourceValue), bLonEnumTo.getEnum());
        }

      } else {
        // DataPointToDataPoint
        if (inputUnit != null && unitFrom != null) {
          // Real unit conversion happens only when both units are known and the category is not
          // the special one. Otherwise the value is only masked to the target data type.
          if ((categoryName == null)
              || ((categoryName != null) && (categoryName
                  .compareToIgnoreCase(encodedStrings[188]) != 0))) {
            convertedSourceValue = (float) unitSystem.convertToUnit(inputUnit,
                unitFrom, Float.parseFloat(sourceValue));
          } else {
            convertedSourceValue = convertValue(
                Float.parseFloat(sourceValue), targetDataTypeString);
          }

          sourceValue = Float.toString(convertedSourceValue);
        } 
        else if ((categoryName == null)
              || ((categoryName != null) && (categoryName
                  .compareToIgnoreCase(encodedStrings[188]) == 0))) {
            convertedSourceValue = convertValue(Float
                .parseFloat(sourceValue), targetDataTypeString);
            sourceValue = Float.toString(convertedSourceValue);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    return sourceValue;
  }

  /**
   * Static method to fit the incoming value into the range of the target
   * data type by masking it.
   */
  public static float convertValue(float floatValue, String dataType) {
    try {
      // An unknown data type name throws here and is caught below, so the value comes back
      // unchanged. Types 5, 8 and any other ordinal also pass through unchanged.
      int index = ((BLonElementType) ((BLonElementType.na.getRange())
          .get(dataType.toLowerCase()))).getOrdinal();
      switch (index) {

      case 0:
      case 1:
      case 6:
      case 7:
      case 9:
      case 11:
      case 13: {
        int intValue = (int) floatValue;
        // Only values outside the open range -128..127 are masked, to the low 7 bits, e.g. 200
        // becomes 72. In-range values keep any fraction, so 5.5 stays 5.5.
        if ((intValue <= -128) || (intValue >= 127)) {
          floatValue = intValue & 0x0000007F;
          if ((intValue & 0x00000080) == 1) {
            floatValue = floatValue * -1;
          }
        }
        break;
      }

      case 2:
      case 12:
        // Keeps the low 8 bits of the truncated value, e.g. 300 becomes 44 and -1 becomes 255.
        floatValue = (int) floatValue & 0x000000FF;
        break;
      case 3: {
        int intValue = (int) floatValue;
        // Only values outside the open range -32768..32767 are masked, to the low 15 bits, e.g.
        // 40000 becomes 7232.
        if ((intValue <= -32768) || (intValue >= 32767)) {
          floatValue = intValue & 0x00007FFF;
          if ((intValue & 0x00008000) == 1) {
            floatValue = floatValue * -1;
          }
        }
        break;
      }
      case 4:
        // Keeps the low 16 bits, e.g. 70000 becomes 4464.
        floatValue = (int) floatValue & 0x0000FFFF;
        break;
      case 5:
      case 8:
      default:
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return floatValue;
  }

  /**
   * Static method for Option type to Float type conversion
   */
  public static String convertFromEnumToFloat(BEnum bEnum, String dataType) {
    float value = 0;
    if (bEnum != null) {
      value = convertValue((float) bEnum.getOrdinal(), dataType);
    }
    return Float.toString(value);
  }

  /**
   * static method Option type to Option type conversion
   */
  public static String convertFromEnumToEnum(BEnum bEnumFrom, BEnum bEnumTo) {
    int ordinalValue = 0;
    if (bEnumFrom != null) {
      ordinalValue = bEnumFrom.getOrdinal();
    }
    // A target range that lacks the ordinal falls back to its first ordinal. A null source counts
    // as ordinal 0, and a null target keeps the ordinal unchanged.
    if (bEnumTo != null && !bEnumTo.getRange().isOrdinal(ordinalValue)) {
      ordinalValue = bEnumTo.getRange().getOrdinals()[0];
    }
    return Integer.toString(ordinalValue);
  }

  /**
   * static method for Float type to Option type conversion
   */
  public static String convertFromFloatToEnum(float valueFrom, BEnum bEnumTo) {
    // Truncates toward zero, so 2.9 gives ordinal 2 before the range check.
    int ordinalValue = new Float(valueFrom).intValue();
    if (bEnumTo != null && !bEnumTo.getRange().isOrdinal(ordinalValue)) {
      ordinalValue = bEnumTo.getRange().getOrdinals()[0];
    }
    return Integer.toString(ordinalValue);

  }
  
  /* Used to check if the SI Data Size exceeds the model capacity */
  public static int siDataExceeded = 0; // amount by which the capacity was last exceeded
  
  public static int calculateRequiredSIDataSize(BIApplication app)
  {
	  int requiredValue = 0;
	  ModelInfo modelInfoObject = app.getModelInfo();
	  String mandatoryXMLName = modelInfoObject
			.getMandatoryNvXMLName();
	  String fixedNVXMLName = modelInfoObject
			.getFixedNvXMLName();
	  BIResourceManager resourceManagerLocal = app
			.getResourceManagerObject();
	  BFixedNvGenerator fixedNvGeneratorObject = new BFixedNvGenerator (mandatoryXMLName, resourceManagerLocal, fixedNVXMLName);
	  BComponent[] networkObjects = app.getListOfNetworkObjects();
	  
	  requiredValue = modelInfoObject.getStartValues(encodedStrings[65]);
	  
      int networkObjArrayLength = networkObjects.length;
      for (int index = 0; index < networkObjArrayLength; index++) {
        String networkObjName = networkObjects[index].getName();
        // Fixed network variables and unnamed objects add nothing beyond the model's start value.
        if ((networkObjName != null) && (!fixedNvGeneratorObject.isFixedNV(networkObjName))) {
        	requiredValue = requiredValue + BUtilityClass.calculateNVSizeInSiData(networkObjName);
        }
      }
      return requiredValue;
  }
  
  /*
   * Checks if the SI Data Size exceeds the model capacity
   */
  public static boolean isSIDataSizeExceeded(BIApplication app, String networkObjName, String modifiedNetworkObjName)
  {
	  int ManageSIDatasizeReserved = app.getModelInfo()
			  .getStartValues(encodedStrings[65]);
	  boolean isSIDatasizeExceeded = false; 
	  	  
	  // A reserved start value of -1 turns the check off, and the result is then false.
	  if (ManageSIDatasizeReserved != -1) {
		  short staticMemoryLimit = app.getModelInfo().getFileVariables(encodedStrings[199])
				  .getCapacity(); // model SIData capacity
		  
		  int currentTotalRequiredSize = calculateRequiredSIDataSize(app);
		  if ((networkObjName != null) && (modifiedNetworkObjName != null)) {
			  // On a rename, the difference in name lengths is added, e.g. names of 4 and 2
			  // characters add 2.
			  currentTotalRequiredSize = currentTotalRequiredSize + networkObjName.length() - modifiedNetworkObjName.length();
		  }

		  if ((networkObjName != null) && (modifiedNetworkObjName == null)) {
		  	// A new network variable adds its name length plus 10, e.g. a 6-character name adds
		  	// 16.
		  	currentTotalRequiredSize = currentTotalRequiredSize + networkObjName.length() + 10;
		  }

		  /* For SIData check */
		  if (currentTotalRequiredSize > staticMemoryLimit) {
			  // siDataExceeded is only written when the limit is passed. After a check that
			  // passes, it still holds the earlier excess.
			  siDataExceeded = currentTotalRequiredSize - staticMemoryLimit;
			  isSIDatasizeExceeded = true; // SI Data limit is exceeded
		  }
	  }
	  return isSIDatasizeExceeded;
  }


}
