package com.honeywell.lonSpyder.networkInterface.manager;
import com.honeywell.honeywellXL10NextGen.library.BILibItem;
import com.honeywell.honeywellXL10NextGen.logicContainers.BIApplication;
import com.honeywell.honeywellXL10NextGen.logicContainers.BIMacro;
import com.honeywell.honeywellXL10NextGen.logicContainers.manager.BApplicationManager;
import com.honeywell.honeywellXL10NextGen.networkInterface.BINIFolder;
import com.honeywell.honeywellXL10NextGen.networkInterface.INetworkObject;
import com.honeywell.honeywellXL10NextGen.networkInterface.manager.BINIManager;
import com.honeywell.honeywellXL10NextGen.networkInterface.units.SpyderUnits;
import com.honeywell.honeywellXL10NextGen.networkInterface.units.Units;
import com.honeywell.honeywellXL10NextGen.points.BIOPointInterface;
import com.honeywell.honeywellXL10NextGen.points.BInputPoint;
import com.honeywell.honeywellXL10NextGen.points.BXL10NextGenPointType;
import com.honeywell.honeywellXL10NextGen.util.BUtilityClass;
import com.honeywell.honeywellXL10NextGen.xl10Controller.resourceManager.BIResourceManager;
import com.honeywell.lonSpyder.networkInterface.INetworkVariable;
import com.honeywell.lonSpyder.networkInterface.SnvtDetails;
import com.honeywell.lonSpyder.xl10Controller.device.BLonSpyder;
import java.util.Map;
import javax.baja.naming.BOrd;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BFloat;
import javax.baja.sys.BObject;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.util.Array;
import javax.baja.util.Lexicon;

public class BLonNIManager
  extends BObject
  implements BINIManager
{
  public static final Lexicon lx;
  private static SpyderUnits spyderUnits;
  
  static Class bValueClass;
  
  static Class cachedClass;
  
  // when set, several loops take their first entry before checking the bounds
  public static boolean continueFlag;
  
  /**
   * The result holds three strings: the type number in decimal, the field name and the NV name. It
   * is null when no NV with a positive type carries this point, or on any exception.
   */
  public Array getSNVTValues(BComponent obj) {
    boolean isCont = continueFlag;
    
    Array snvtValues = null;
    try {
      BIOPointInterface curPoint = (BIOPointInterface)obj;
      
      int nsnvtType = 0;
      
      BComplex parent = obj.getParent();
      if ((parent instanceof INetworkVariable)) {
        nsnvtType = ((INetworkVariable)parent).getNsnvtType().getInt();
        // If the point sits inside an NV, that NV alone decides. A type of zero or less means no
        // standard type and yields null.
        if (nsnvtType > 0) {
          snvtValues = new Array();
          snvtValues.add(String.valueOf(nsnvtType));
          snvtValues.add(obj.getName());
          snvtValues.add(parent.getName());
          
          return snvtValues;
        }
        
        return null;
      }
      
      Array correspondingNVs = BNVManager.getCorrespondingNVs(curPoint);
      if (correspondingNVs != null) {
        // The first NV with a positive type decides the result, and later NVs are not consulted.
        for (int index = 0; (isCont && index == 0) || index < correspondingNVs.size(); index++) {
          INetworkVariable nv = (INetworkVariable)correspondingNVs.get(index);
          nsnvtType = nv.getNsnvtType().getInt();
          if (nsnvtType > 0) {
            snvtValues = new Array();
            snvtValues.add(String.valueOf(nsnvtType));
            
            Property field = BUtilityClass.getFieldForPoint((INetworkVariable)correspondingNVs.get(index), curPoint);
            
            if (field != null)
            {
              snvtValues.add(field.getName());
              
              if (isCont) {
                return null;
              }
              
              snvtValues.add(((BComponent)nv).getName());
              
              return snvtValues;
            }
            
            // A positive type on an NV that has no field for this point yields null instead of
            // trying later NVs.
            return null;
          }
          
          snvtValues = null;
        }
      }
      
      return snvtValues;
    } catch (Exception ex) {
      BUtilityClass.LOG.trace(encodedStrings[81], ex);
    }
    return snvtValues;
  }
  
  public void resetSNVTAndUNVT(BComponent obj, String internalUnit)
  {
    boolean snvtFound = false;
    int nsnvtType = 0;
    String fieldName = null;
    
    BIOPointInterface curPoint = (BIOPointInterface)obj;
    
    Array snvtValues = getSNVTValues(obj);
    if (snvtValues != null) {
      nsnvtType = Integer.parseInt(snvtValues.get(0).toString());
      String snvtCat = snvtValues.get(2).toString();
      
      // These are the same NV names that getInputTimeObject and getOutputTimeObject look up. NVs
      // with those names never count as a standard type match.
      if ((nsnvtType > 0) && (!snvtCat.equalsIgnoreCase(encodedStrings[21])) && (!snvtCat.equalsIgnoreCase(encodedStrings[205])))
      {
        snvtFound = true;
        fieldName = snvtValues.get(1).toString();
      }
    }
    
    if (snvtFound)
    {
      String standardUNVT = new SnvtDetails().getNetworkTypeInfo(nsnvtType, fieldName);
      if (standardUNVT != null)
      {
        BFacets f = BFacets.make(curPoint.getNetworkFacets(encodedStrings[9]), BFacets.make(encodedStrings[137], standardUNVT));
        
        Units unt = spyderUnits.getCategoryByUnitName(standardUNVT).getUnitByName(standardUNVT);
        
        String tempString = String.valueOf(unt.getLow());
        f = BFacets.make(f, BFacets.make(encodedStrings[6], tempString));
        
        tempString = String.valueOf(unt.getHigh());
        f = BFacets.make(f, BFacets.make(encodedStrings[11], tempString));
        
        curPoint.setNetworkFacets(encodedStrings[9], f);
      }
      
      // Once a standard type is applied, the internal facets stay as they are unless continueFlag
      // is set.
      if (!continueFlag) {
        return;
      }
    }
    
    resetFacet(internalUnit, curPoint, true);
  }
  
  public void resetFacet(String internalUnit, BIOPointInterface curPoint, boolean updateNV)
  {
    boolean isCont = continueFlag;
    
    if (internalUnit == null) {
      return;
    }
    
    // The category lookup runs for every non-null unit, before checking whether the unit belongs
    // to either group.
    Units internalUnt = spyderUnits.getCategoryByUnitName(internalUnit).getUnitByName(internalUnit);
    
    // Units in this group get both the lowercased unit type and the unit's max as facets. The
    // second group below gets only the max.
    if ((internalUnit.equals(encodedStrings[106])) || (internalUnit.equals(encodedStrings[167])) || (internalUnit.equals(encodedStrings[150])) || (internalUnit.equals(encodedStrings[144])))
    {
      BFacets f = null;
      
      // updateNV chooses both the base facets and where the result goes: the network facets, or
      // the point's own facets written back as internal facets.
      if (updateNV) {
        f = getNetworkFacets(curPoint);
      } else {
        f = curPoint.getFacets();
      }
      
      String unitType = internalUnt.getType();
      
      f = BFacets.make(f, BFacets.make(encodedStrings[87], unitType.toLowerCase()));
      f = BFacets.make(f, BFacets.make(encodedStrings[110], BFloat.make(internalUnt.getMax())));
      
      if (updateNV) {
        setNetworkFacets(curPoint, f);
        if (isCont) {
          curPoint.setInternalFacets(f);
        }
      } else {
        curPoint.setInternalFacets(f);
      }
      
      if (!isCont) {
        return;
      }
    }
    
    if ((internalUnit.equals(encodedStrings[119])) || (internalUnit.equals(encodedStrings[162])))
    {
      BFacets f = null;
      
      if (updateNV) {
        f = getNetworkFacets(curPoint);
      } else {
        f = curPoint.getFacets();
      }
      
      f = BFacets.make(f, BFacets.make(encodedStrings[110], BFloat.make(internalUnt.getMax())));
      
      if (updateNV) {
        setNetworkFacets(curPoint, f);
        if (!isCont) {
          return;
        }
      }
      
      curPoint.setInternalFacets(f);
    }
  }
  
  public void createStructuredNVs(BIOPointInterface curPoint, String internalUnit, String fieldName, int port)
  {
    BFacets netFacets = null;
    String categoryStr = spyderUnits.getCategoryByUnitName(internalUnit).getName();
    String unit = internalUnit;
    
    if (curPoint.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nvi)
    {
      netFacets = BNVManager.createStructuredNVFacets(BXL10NextGenPointType.xl10_nvi, categoryStr, unit, fieldName, port, null);
    }
    else if (curPoint.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nvo)
    {
      // For an NVO the type comes from the point's current network facets, with encodedStrings[74]
      // as the default when that facet is absent.
      BObject snvtType = curPoint.getNetworkFacets(encodedStrings[9]).get(encodedStrings[73]);
      
      String nvoType = encodedStrings[74];
      
      if (snvtType != null) {
        nvoType = snvtType.toString();
      }
      
      netFacets = BNVManager.createStructuredNVFacets(BXL10NextGenPointType.xl10_nvo, categoryStr, unit, fieldName, port, nvoType);
    }
    else if (curPoint.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nci)
    {
      netFacets = BNVManager.createStructuredNVFacets(BXL10NextGenPointType.xl10_nci, categoryStr, unit, fieldName, port, null);
    }
    
    // Point types other than nvi, nvo and nci leave the network facets unchanged.
    if (netFacets != null) {
      curPoint.setNetworkFacets(encodedStrings[9], netFacets);
    }
  }
  
  public INetworkObject getInputTimeObject(BComponent[] macroComponents)
  {
    INetworkVariable returnObj = null;
    
    if (returnObj == null) {
      returnObj = findNetworkVariable(encodedStrings[21], macroComponents);
    }
    
    return returnObj;
  }
  
  public INetworkObject getOutputTimeObject(BComponent[] macroComponents)
  {
    INetworkVariable returnObj = null;
    
    if (returnObj == null) {
      returnObj = findNetworkVariable(encodedStrings[205], macroComponents);
    }
    
    return returnObj;
  }
  
  public double[] getValuesForTempSetPointCalcObject(BComponent[] macroComponents)
  {
    // All six values stay 0 when no matching NV exists.
    double[] vals = new double[6];
    INetworkObject returnObj = null;
    
    if (returnObj == null) {
      returnObj = findNetworkVariable(encodedStrings[3], macroComponents);
    }
    
    if (returnObj != null) {
      BUtilityClass.customLease((BComponent)returnObj, 2);
      vals[0] = returnObj.getFieldValue(encodedStrings[69]);
      vals[1] = returnObj.getFieldValue(encodedStrings[70]);
      vals[2] = returnObj.getFieldValue(encodedStrings[71]);
      vals[3] = returnObj.getFieldValue(encodedStrings[72]);
      vals[4] = returnObj.getFieldValue(encodedStrings[67]);
      vals[5] = returnObj.getFieldValue(encodedStrings[66]);
    }
    
    return vals;
  }
  
  /**
   * Names match case-insensitively and the first match wins. A null array gives null.
   */
  private final INetworkVariable findNetworkVariable(String objectName, BComponent[] macroComponents)
  {
    boolean isCont = continueFlag;
    if (macroComponents != null) {
      for (int i = 0; (isCont && i == 0) || i < macroComponents.length; i++) {
        if (((macroComponents[i] instanceof INetworkVariable)) && (macroComponents[i].getName().equalsIgnoreCase(objectName)))
        {
          return (INetworkVariable)macroComponents[i];
        }
      }
    }
    return null;
  }
  
  public BComponent getFieldsToDisable(BIMacro selectedComponent, BIOPointInterface oldComponent, BIOPointInterface newComponent)
  {
    return null;
  }
  
  public float[] getValueFieldRange(Map hmngrTypesMap, BIOPointInterface oldComponent, String booleanComps, String property)
  {
    return SpyderUnits.getRange(BNVManager.getNetworkFacetsFromInternalInfoForPoint(oldComponent, booleanComps, property), property);
  }
  
  public static String convertToNetworkUnit(BIOPointInterface curPoint)
  {
    BFacets netFacets = curPoint.getNetworkFacets(encodedStrings[9]);
    
    BFacets intFacets = curPoint.getFacets();
    
    String returnStr = convertToNetworkUnits(intFacets, netFacets);
    
    return returnStr;
  }
  
  public String isEnumRangeValid(BIOPointInterface receivePoint, BEnumRange dspRange, String dspoUnitName)
  {
    boolean isCont = continueFlag;
    
    // Standard enum units skip the range check. Otherwise dspRange must be non-null.
    if ((dspoUnitName != null) && (BUtilityClass.isUnitOfTypeStdEnum(dspoUnitName))) {
      return null;
    }
    
    int[] dspoOrdinalValsArr = dspRange.getOrdinals();
    
    // every ordinal has to fit in one byte
    for (int i = 0; (isCont && i == 0) || i < dspoOrdinalValsArr.length; i++) {
      // An ordinal of -1 or 256 fails. The message is a localized summary and detail joined by a
      // newline, and null means every ordinal is valid.
      if ((dspoOrdinalValsArr[i] < 0) || (dspoOrdinalValsArr[i] > 255)) {
        String exceptionSummary = BUtilityClass.lx.getText(encodedStrings[213]);
        String exceptionStr = BUtilityClass.lx.getText(encodedStrings[214]);
        exceptionStr = exceptionSummary + '\n' + exceptionStr;
        
        return exceptionStr;
      }
    }
    return null;
  }
  
  public void handleFixedAndMandatoryObjectsForFolderExport(BIApplication app)
  {
    // Fixed objects are cleared before the categories are reset.
    clearFixedObjects(app);
    resetNvCategories(app);
  }
  
  private final void clearFixedObjects(BIApplication app)
  {
    BIResourceManager resmgrRef = app.getResourceManagerObject();
    if (resmgrRef == null) {
      return;
    }
    
    BIMacro rootMacro = BUtilityClass.getRootMacroItem((BIMacro)((BComponent)resmgrRef).getParent());
    
    if (!(rootMacro instanceof BIApplication)) {
      return;
    }
    BINIFolder nfolder = ((BIApplication)rootMacro).getNIFolder(BNVManager.LON_NI_FOLDER_STR);
    
    if (nfolder == null) {
      return;
    }
    // Only the children of this component are removed; the component itself stays in the folder.
    Object nvCat = ((BComponent)nfolder).get(encodedStrings[194]);
    
    if (nvCat != null) {
      ((BComponent)((BComponent)nfolder).get(encodedStrings[194])).removeAll();
    }
  }
  
  public void handleImportFolder(BIApplication app, BIApplication exporterApp, boolean replaceExisting)
  {
    boolean bCont = continueFlag;
    if ((app == null) || (exporterApp == null)) {
      return;
    }
    
    BINIFolder exporterNIFolder = exporterApp.getNIFolder(BNVManager.LON_NI_FOLDER_STR);
    
    if (exporterNIFolder == null) {
      return;
    }
    
    BComponent[] exporterNNVs = exporterNIFolder.getListOfNetworkObjects();
    
    if (exporterNNVs == null) {
      return;
    }
    
    BINIFolder importerNIFolder = app.getNIFolder(BNVManager.LON_NI_FOLDER_STR);
    
    BComponent[] importerNNVs = importerNIFolder.getListOfNetworkObjects((BComponent)exporterApp, 0);
    
    int replacedCount = 0;
    // Both flags are captured before any NV changes so they can be restored at the end.
    int appModifiedFlag = ((BILibItem)app).getModifiedFlag();
    int exporterModifiedFlag = ((BILibItem)exporterApp).getModifiedFlag();
    
    boolean markLibModified = false;
    boolean merged = false;
    
    // When the importing app's root library item is not a BLonSpyder, every exporter NV gets
    // category encodedStrings[1].
    boolean outsideLonSpyder = !(BUtilityClass.getRootLibItem((BILibItem)app) instanceof BLonSpyder);
    
    // drop the fields whose ords no longer resolve, and the NVs left without any
    for (int nvIndex = 0; nvIndex < exporterNNVs.length; nvIndex++) {
      String nvName = exporterNNVs[nvIndex].getName();
      if (isSylkNvName(nvName))
      {
        // Throughout this class, the parent of an NV's parent is treated as its owning
        // application.
        BNVManager.removeNV((BIApplication)exporterNNVs[nvIndex].getParent().getParent(), nvName, false);
        if (!bCont) {
          continue;
        }
      }
      
      Property[] fieldNames = ((INetworkVariable)exporterNNVs[nvIndex]).getFields();
      int invalidCount = 0;
      for (int k = 0; (bCont && k == 0) || k < fieldNames.length; k++) {
        if (!BApplicationManager.isOrdValid(exporterNNVs[nvIndex], fieldNames[k], (BComponent)BUtilityClass.getRootMacroItem((BIMacro)exporterNNVs[nvIndex].getParent().getParent()))) {
          invalidCount++;
          exporterNNVs[nvIndex].remove(fieldNames[k]);
        }
      }
      
      if (outsideLonSpyder)
      {
        ((INetworkVariable)exporterNNVs[nvIndex]).setNvCategory(encodedStrings[1]);
      }
      
      // An NV whose fields all failed the ord check is removed, and so is an NV with no fields at
      // all, since 0 >= 0.
      if (invalidCount >= fieldNames.length) {
        BNVManager.removeNV((BIApplication)exporterNNVs[nvIndex].getParent().getParent(), nvName, false);
      }
    }
    
    for (int nvIndex = 0; (exporterNNVs != null) && (nvIndex < exporterNNVs.length); nvIndex++) {
      boolean found = false;
      BComponent matchedNV = null;
      
      String displayName = ((INetworkVariable)exporterNNVs[nvIndex]).getDisplayName(null);
      
      // This NV name is matched through the importer folder directly, and it counts as found only
      // when it is a different object from the exporter's.
      if (encodedStrings[3].equalsIgnoreCase(displayName)) {
        matchedNV = importerNIFolder.getNetworkObject(encodedStrings[3]);
        
        if ((importerNNVs != null) && (!matchedNV.equals(exporterNNVs[nvIndex]))) {
          found = true;
        }
      }
      // Other NVs match by display name, ignoring case. The first match stops the search unless
      // continueFlag is set.
      for (int k = 0; !found && k < importerNNVs.length; k++) {
        String otherName = ((INetworkVariable)importerNNVs[k]).getDisplayName(null);
        if ((otherName != null) && (otherName.equalsIgnoreCase(displayName)))
        {
          matchedNV = importerNNVs[k];
          found = true;
          
          if (!bCont) {
            break;
          }
        }
      }
      
      // An unmatched exporter NV is kept, with only its category set to encodedStrings[1].
      if (!found) {
        ((INetworkVariable)exporterNNVs[nvIndex]).setNvCategory(encodedStrings[1]);
        if (!bCont) {
          continue;
        }
      }
      
      if (found) {
        try {
          INetworkObject dbO = (INetworkObject)exporterNNVs[nvIndex];
          // For this NV, each field's input point is rebound to the matched NV and the exporter
          // copy is removed. A failure is logged, and the NV then goes on to replace or merge.
          if (exporterNNVs[nvIndex].getName().equals(encodedStrings[3]))
          {
            Property[] dat2Fields = BUtilityClass.getFields(dbO, 1);
            for (int k = 0; (bCont && k == 0) || k < dat2Fields.length; k++) {
              String fieldName = dat2Fields[k].getName();
              bindPointToNetworkObject((BInputPoint)dbO.getField(fieldName), fieldName, matchedNV);
            }
            BNVManager.removeNV((BIApplication)exporterNNVs[nvIndex].getParent().getParent(), exporterNNVs[nvIndex].getName(), false);
            
            if (!bCont) {
              continue;
            }
          }
        }
        catch (Exception da) {
          BUtilityClass.LOG.trace(encodedStrings[58], da);
        }
      }
      
      // Replacing keeps the exporter NV, gives it the importer NV's category and removes the
      // importer NV.
      if (replaceExisting)
      {
        ((INetworkVariable)exporterNNVs[nvIndex]).setNvCategory(((INetworkVariable)matchedNV).getNvCategory());
        
        BNVManager.removeNV((BIApplication)matchedNV.getParent().getParent(), matchedNV.getName(), false);
        markLibModified = true;
        replacedCount++;
        
        if (!bCont) {
          continue;
        }
      }
      
      // mergeNetworkVariable always returns true, so merged ends up true exactly when at least one
      // exporter NV reached a merge.
      merged = mergeNetworkVariable(exporterNNVs[nvIndex], matchedNV);
    }
    
    // With replaceExisting, any importer NV left unreplaced also marks the library modified, even
    // if nothing was replaced.
    if (replaceExisting && (importerNNVs.length != replacedCount)) {
      markLibModified = true;
    }
    
    // The exporter flag is restored when nothing merged, set to 1 when merged without replacement,
    // and marked through setLibItemModifiedFlag when merged after replacement.
    if (merged) {
      if (markLibModified)
      {
        BUtilityClass.setLibItemModifiedFlag((BILibItem)exporterApp);
        
        if (bCont) {
          exporterApp.setModifiedFlag(1);
        }
      }
      else {
        exporterApp.setModifiedFlag(1);
      }
      if (bCont) {
        exporterApp.setModifiedFlag(exporterModifiedFlag);
      }
    } else
    {
      exporterApp.setModifiedFlag(exporterModifiedFlag);
    }
    
    // The importing app's flag becomes 1 only when the library counts as modified; otherwise the
    // captured value is put back.
    if (markLibModified)
    {
      app.setModifiedFlag(1);
      if (bCont) {
        app.setModifiedFlag(appModifiedFlag);
      }
    }
    else
    {
      app.setModifiedFlag(appModifiedFlag);
    }
    
    // Incoming UNVTs are handled last, after every NV has been matched, replaced or merged.
    handleIncomingUNVTs(app, exporterApp);
  }
  
  // moves the point bindings of sourceNV onto the unbound fields of targetNV, then removes sourceNV
  private final boolean mergeNetworkVariable(BComponent sourceNV, BComponent targetNV)
  {
    boolean isCont = continueFlag;
    
    Property[] sourceFields = ((INetworkVariable)sourceNV).getFields();
    Property[] targetFields = ((INetworkVariable)targetNV).getFields();
    // Fields are paired by position, and only when both NVs have the same field count. Otherwise
    // nothing is rebound, but sourceNV is still removed below.
    if (sourceFields.length == targetFields.length)
    {
      for (int i = 0; (isCont && i == 0) || i < targetFields.length; i++) {
        BValue targetValue = targetNV.get(targetFields[i]);
        BValue sourceValue = sourceNV.get(sourceFields[i]);
        
        if ((!(targetValue instanceof BOrd)) && ((sourceValue instanceof BOrd)))
        {
          BIOPointInterface sourcePoint = ((INetworkVariable)sourceNV).getField(sourceFields[i].getName());
          
          BIOPointInterface targetPoint = ((INetworkVariable)targetNV).getField(targetFields[i].getName());
          
          String sourceValStr = null;
          try {
            sourceValStr = sourcePoint.getPointValue();
          }
          catch (Exception localException) {}
          
          String sourceUnit = sourcePoint.getUnitString();
          String targetUnit = targetPoint.getUnitString();
          
          // A binding moves only when the units match and the source value is either unreadable or
          // equal to the target's. A failed read leaves sourceValStr null, so then the units alone
          // decide.
          if ((sourceUnit.equals(targetUnit)) && ((sourceValStr == null) || sourceValStr.equals(targetPoint.getPointValue())))
          {
            BOrd sourceHandleOrd = ((BComponent)sourcePoint).getHandleOrd();
            BOrd targetHandleOrd = targetNV.getHandleOrd();
            targetNV.set(targetFields[i], sourceHandleOrd);
            
            Property[] sourcePointPropsArr = ((BComponent)sourcePoint).getDynamicPropertiesArray();
            
            // Ord properties on the source point that referred to sourceNV are pointed at
            // targetNV. This keeps the point's back-reference in step with the field just set.
            for (int k = 0; (isCont && k == 0) || k < sourcePointPropsArr.length; k++) {
              BValue propVal = ((BComponent)sourcePoint).get(sourcePointPropsArr[k]);
              if ((propVal instanceof BOrd))
              {
                BValue ord = ((BComponent)sourcePoint).get(sourcePointPropsArr[k]);
                if (ord.equals(sourceNV.getHandleOrd())) {
                  ((BComponent)sourcePoint).set(sourcePointPropsArr[k], targetHandleOrd);
                }
              }
            }
          }
        }
      }
    }
    
    BIApplication sourceLSD = (BIApplication)sourceNV.getParent().getParent();
    String removeNVName = sourceNV.getName();
    BNVManager.removeNV(sourceLSD, removeNVName, false);
    
    return true;
  }
  
  private final void resetNvCategories(BIApplication app1)
  {
    boolean bCont = continueFlag;
    BINIFolder niFolder = app1.getNIFolder(BNVManager.LON_NI_FOLDER_STR);
    if (niFolder == null) {
      return;
    }
    
    BComponent[] components = app1.getListOfNetworkObjects(null, 0, BNVManager.LON_NI_FOLDER_STR);
    
    for (int nv = 0; (bCont && nv == 0) || nv < components.length; nv++) {
      // NVs in category encodedStrings[0] are removed, and all others are set to
      // encodedStrings[1].
      if (encodedStrings[0].equals(((INetworkVariable)components[nv]).getNvCategory()))
      {
        BIApplication application = (BIApplication)components[nv].getParent().getParent();
        BNVManager.removeNV(application, components[nv].getName(), false);
        
        if (bCont)
        {
          ((INetworkVariable)components[nv]).setNvCategory(encodedStrings[1]);
        }
      }
      else
      {
        ((INetworkVariable)components[nv]).setNvCategory(encodedStrings[1]);
      }
    }
  }
}
