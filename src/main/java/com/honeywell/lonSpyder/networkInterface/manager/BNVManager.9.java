package com.honeywell.lonSpyder.networkInterface.manager;
import com.honeywell.honeywellXL10NextGen.logicContainers.BIApplication;
import com.honeywell.honeywellXL10NextGen.logicContainers.BIMacro;
import com.honeywell.honeywellXL10NextGen.points.BEnumUtil;
import com.honeywell.honeywellXL10NextGen.points.BIOPointInterface;
import com.honeywell.honeywellXL10NextGen.points.BInputPoint;
import com.honeywell.honeywellXL10NextGen.points.BXL10NextGenPointType;
import com.honeywell.honeywellXL10NextGen.util.BUtilityClass;
import com.honeywell.honeywellXL10NextGen.xl10Controller.resourceManager.BIResourceManager;
import com.honeywell.lonSpyder.networkInterface.BXL10NextGenNci;
import com.honeywell.lonSpyder.networkInterface.BXL10NextGenNvi;
import com.honeywell.lonSpyder.networkInterface.INetworkVariable;
import com.honeywell.lonSpyder.xl10Controller.device.BLonSpyder;
import com.honeywell.lonSpyder.xl10Controller.resourceManager.BResourceManager;
import javax.baja.lonworks.londata.BLonBoolean;
import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.BObject;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.util.Array;

public class BNVManager
  extends BObject
{
  public static final String LON_NI_FOLDER_STR;
  static Class cachedClass;
  static Class integerClass;
  static Class stringClass;
  static Class ordClass;
  static Class enumUtilClass;
  static Class networkVariableClass;
  private static final String[] lookupStrings;
  
  // Collects the network variables that the point refers to through its NI folder ord slots.
  public static Array getCorrespondingNVs(BIOPointInterface sourcePoint)
  {
    try
    {
      // The element class is loaded on first use and cached in the static field.
      Array correspondingNVs = new Array(networkVariableClass != null ? networkVariableClass : (networkVariableClass = loadClassByName(lookupStrings[100], false)));
      
      Property[] pointProperties = ((BComponent)sourcePoint).getDynamicPropertiesArray();
      
      for (int propCount = 0; propCount < pointProperties.length; propCount++)
      {
        BComponent pointComp = (BComponent)sourcePoint;
        // Only dynamic slots that hold a BOrd and whose name starts with the NI folder prefix are
        // followed.
        if ((pointComp.get(SlotPath.escape(pointProperties[propCount].getName())) instanceof BOrd) && (pointProperties[propCount].getName().startsWith(LON_NI_FOLDER_STR)))
        {
          // Resolved in the point's own component space.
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
      // Returns null, not an empty array. In handleNviToNciConversion this ends in the outer catch
      // with code 99.
      return null;
    }
  }
  
  /**
   * Turns the network variables bound to sourcePoint into an NCI for that point, and rebuilds each
   * old NVI without the point's field. Returns true on success. On failure returnVals is cleared
   * and holds one error code: 6 if the edit failed, 8 if the NCI was not built, 9 if an NVI was
   * not built, 99 for any exception. A warning from editNv replaces the list, but the conversion
   * goes on.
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
      
      // The application is the parent of the macro's resource manager. It is kept for the SI data
      // size check.
      BIApplication nviApp = (BIApplication)((BComponent)parentMacro.getResourceManagerObject()).getParent();
      
      // Taken before any edit. The SI data size check further down passes this as the previous
      // name.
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
      
      // More than one point or ord slot on the first NV means a LonSpyder with no free NV count
      // records code 10. The conversion still goes on.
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
      
      // Indexed like nvsTobeReplaced. A null entry marks an NV with no field left, which is then
      // replaced by nothing.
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
        
        // When no field is left besides the point being converted, this NV gets no successor.
        if (tempFieldName.size() > 0)
        {
          StringBuffer bufferInfinity = new StringBuffer();
          int arrayIndexInfinity = getSnvtIndexAndType((INetworkVariable)nvsTobeReplacedObject, tempSnvtIndex, bufferInfinity, sourcePoint, destinationAppLogic);
          String message = "";
          if ((arrayIndexInfinity != 0) || (!isPointOnNv(sourcePoint, (BIOPointInterface)destinationAppLogic)))
          {
            message = bufferInfinity.toString();
          }
          
          // The casts rely on the element class each Array was built with.
          nvList[nvCount] = createNviObject((String[])tempFieldName.trim(), (String[])tempFieldType.trim(), (String[])tempFieldDescription.trim(), (String[])tempValueType.trim(), (BOrd[])tempInputPoint.trim(), ((BXL10NextGenNvi)nvsTobeReplacedObject).getBFailDetect().getBoolean(), arrayIndexInfinity, message, returnVals, (BEnumUtil[])enumValues.trim());
          
          // Aborts with code 9. NVIs already marked above keep that mark.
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
      
      // The arrays filled for the NVIs are reused for the NCI, so they are emptied first.
      tempFieldName.clear();
      tempFieldType.clear();
      tempFieldDescription.clear();
      tempValueType.clear();
      tempInputPoint.clear();
      tempSnvtIndex.clear();
      enumValues.clear();
      
      // The point itself is read with no field name and no ord.
      getDetailsFromPoint(sourcePoint, null, sourcePoint, destinationAppLogic, null, tempFieldName, tempFieldType, tempFieldDescription, tempValueType, tempInputPoint, tempSnvtIndex, enumStrings, pointType, 0, enumValues);
      
      StringBuffer buffer = new StringBuffer();
      
      int arrayIndex = getSnvtIndexAndType(null, tempSnvtIndex, buffer, sourcePoint, destinationAppLogic);
      String mTypeErrorMessage = "";
      if ((arrayIndex != 0) || (!isPointOnNv(sourcePoint, (BIOPointInterface)destinationAppLogic)))
      {
        mTypeErrorMessage = buffer.toString();
      }
      
      // Looked up again so the structured check reads the first NV.
      Array nvsTobeReplaced_custom1 = getCorrespondingNVs(sourcePoint);
      INetworkVariable nv_custom1 = (INetworkVariable)nvsTobeReplaced_custom1.get(0);
      
      // A structured network variable keeps only the field of this point.
      if ((nv_custom1.getNsnvtType().getInt() > 0) && (nv_custom1.getFields().length > 1) && (!isPointOnNv(sourcePoint, (BIOPointInterface)destinationAppLogic)))
      {
        // Uses the struct field name when one matches the point, else the point's own name.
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
        
        // The description becomes the unit of the point's network facets.
        tempFieldDescription.add(sourcePoint.getUnitString(sourcePoint.getNetworkFacets(lookupStrings[33])));
        
        // A single struct field takes no array index, so the index and type message are dropped.
        arrayIndex = 0;
        mTypeErrorMessage = "";
      }
      
      // destinationAppLogic must be a BInputPoint, and its point value is passed as the only
      // value. Any other type ends in code 99.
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
      
      // Old NV slots come first in the same order and the NCI comes last. Null entries stay null,
      // so indexes still match nvList.
      BComponent[] newEnums = new BComponent[nvList.length + 1];
      
      for (int ConCount_Modified = 0; ConCount_Modified < nvList.length; ConCount_Modified++)
      {
        if (nvList[ConCount_Modified] != null)
        {
          newEnums[ConCount_Modified] = nvList[ConCount_Modified];
        }
      }
      
      newEnums[nvList.length] = nciObject_Modified;
      
      // A result of -1 aborts with code 6. Other warning codes are kept and the conversion
      // continues.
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
      
      // nvList and nvsTobeReplaced share indexes, so tempNv is the old NV matching each new entry.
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
              // Ord fields of the new NVI are resolved in the old NV's component space.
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
                
                // The new NVI field is pointed at the existing point's handle, so the old point
                // stays bound.
                nvList[nviCount1].set(nviFieldName, tempNvPoint.getHandleOrd());
              }
            }
            else
            {
              // A field the old NV lacked is taken over by the source point, which gets the new
              // facets and is linked by handle.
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
      
      try
      {
        BFacets pointFacets = null;
        BFacets networkSerializedFacets = null;
        
        BInputPoint[] convFieldProperty = (BInputPoint[])nciObject_Modified.getChildren(Class.forName(lookupStrings[145]));
        
        if (convFieldProperty != null)
        {
          // Facets are taken from the first matching child of the new NCI.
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
        
        // Named only after the NVIs are replaced. The size check weighs the new name against the
        // old NVI name.
        String nciName = generateUniqueNameForNV((BComponent)sourcePoint, BXL10NextGenPointType.xl10_nci);
        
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
        // The NVIs are already replaced here, yet a failure still reports 99 and false.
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
}
