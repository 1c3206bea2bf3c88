package com.honeywell.lonSpyder.networkInterface.manager;
import com.honeywell.honeywellXL10NextGen.logicContainers.BIApplication;
import com.honeywell.honeywellXL10NextGen.networkInterface.units.SpyderUnits;
import com.honeywell.honeywellXL10NextGen.points.BEnumUtil;
import com.honeywell.honeywellXL10NextGen.points.BIOPointInterface;
import com.honeywell.honeywellXL10NextGen.points.BInputPoint;
import com.honeywell.honeywellXL10NextGen.points.BOutputPoint;
import com.honeywell.honeywellXL10NextGen.points.BXL10NextGenPointType;
import com.honeywell.honeywellXL10NextGen.util.BUtilityClass;
import com.honeywell.lonSpyder.networkInterface.BXL10NextGenNci;
import com.honeywell.lonSpyder.networkInterface.INetworkVariable;
import javax.baja.lonworks.londata.BLonBoolean;
import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;
import javax.baja.space.BComponentSpace;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.BObject;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.util.Array;

/**
 * Static helpers that move data between I/O points and LON network variable components. All
 * members are static and no instance state is kept.
 */
public class BNVManager extends BObject
{
  public static final String LON_NI_FOLDER_STR;
  public static SpyderUnits spyderUnits;
  private static final String[] lookupStrings;

  /**
   * Converts fromPoint from an NCI field to a constant. The other fields of each corresponding NV
   * are gathered and used to build a replacement NCI, which is then swapped in. Returns false with
   * error code 8 if an NCI cannot be built, or 6 if editNv returns -1. Any exception also returns
   * false, leaving errorCode as it was. On success the last errorCode entry is the editNv warning
   * code, or 0.
   */
  public static boolean handleNciToConstantConversion(BIOPointInterface fromPoint, BComponent newPoint, BXL10NextGenPointType pointType, Array errorCode, boolean editFlag)
  {
  boolean flag = BLonNIManager.continueFlag;
  int warningCode = 0;
  try
  {
    Array correspondingNVs = getCorrespondingNVs(fromPoint);
    // ncis is index-aligned with correspondingNVs. An entry stays null when that NV has no fields
    // besides fromPoint.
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
        // A field slot holds either the point itself or an ord to a point stored elsewhere, and
        // both forms are read.
        BValue value = nv.get(SlotPath.escape(name));
        if (value instanceof BIOPointInterface)
        {
          getDetailsFromPoint((BIOPointInterface)nv.get(SlotPath.escape(name)), null, fromPoint, newPoint, name, fieldNames, fieldTypes, fieldCategories, fieldScalingFactors, fromParents, snvtTypes, fieldSnvts, pointType, 0, enumUtils);
        }
        else if (value instanceof BOrd)
        {
          BOrd ord = (BOrd)nv.get(SlotPath.escape(name));
          BIOPointInterface fieldPoint = (BIOPointInterface)ord.resolve(nv.getComponentSpace()).get();
          // fromPoint is compared by identity and left out, so the new NCI carries only the
          // remaining fields.
          if (fieldPoint != fromPoint)
            getDetailsFromPoint(fieldPoint, ord, fromPoint, newPoint, name, fieldNames, fieldTypes, fieldCategories, fieldScalingFactors, fromParents, snvtTypes, fieldSnvts, pointType, 0, enumUtils);
        }
      }

      if (fieldNames.size() > 0)
      {
        StringBuffer domainBuffer = new StringBuffer();
        int snvtIndex = getSnvtIndexAndType((INetworkVariable)nv, snvtTypes, domainBuffer, fromPoint, newPoint);
        String domain = "";
        // The domain text is passed unless the SNVT index is 0 and fromPoint sits on newPoint's
        // NV. In that case the domain is empty.
        if (snvtIndex != 0 || !isPointOnNv(fromPoint, (BIOPointInterface)newPoint))
          domain = domainBuffer.toString();
        ncis[i] = createNciObject((String[])fieldNames.trim(), (String[])fieldTypes.trim(), (String[])fieldCategories.trim(), (String[])fieldScalingFactors.trim(), (BOrd[])fromParents.trim(), (String[])fieldSnvts.trim(), snvtIndex, domain, errorCode, (BEnumUtil[])enumUtils.trim());
        // A failed build aborts the whole conversion and replaces any earlier codes with 8. NVs
        // already marked modified stay marked.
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

    // This runs only after every NCI was built, so a build failure returns before any constant
    // conversion happens.
    if (!handleConstantToConstantConversion(fromPoint, newPoint, errorCode, editFlag))
      return false;

    // ncis is never null here. Its length is 0 only when there are no corresponding NVs, and that
    // case falls through to editNv with null components.
    if (ncis != null && ncis.length != 0)
    {
      BComponent[] components = new BComponent[ncis.length];
      for (int i = 0; i < ncis.length || (flag && i == 0); i++)
        components[i] = ncis[i];

      // -1 is a hard failure (code 6). A warning code is recorded and the conversion continues.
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
      // The slot named by LON_NI_FOLDER_STR with '0' appended is removed from fromPoint if
      // present.
      if (((BComponent)fromPoint).get(new StringBuffer().append(LON_NI_FOLDER_STR).append('0').toString()) != null)
        ((BComponent)fromPoint).remove(new StringBuffer().append(LON_NI_FOLDER_STR).append('0').toString());

      BComponent nv = null;
      for (int i = 0; i < ncis.length; i++)
      {
        // An NV left with no other fields gets a null replacement.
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
            // Ord fields of the new NCI resolve in the old NV's space, so facets come from the
            // shared point.
            BInputPoint point = (BInputPoint)((BOrd)value).resolve(((BComponent)correspondingNVs.get(i)).getComponentSpace()).get();
            internalFacets = point.getFacets();
            networkFacets = point.getNetworkFacets(lookupStrings[33]);
          }

          nv = (BComponent)correspondingNVs.get(i);
          BValue oldValue = nv.get(SlotPath.escape(name));
          if (oldValue != null)
          {
            // Facets from the new NCI are copied onto the points the old NV already holds.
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
              // The new NCI is pointed at the existing point's handle rather than keeping its own
              // field.
              ncis[i].set(name, point.getHandleOrd());
            }
          }
          // A direct point field with no counterpart in the old NV is taken over by fromPoint.
          // fromPoint receives its facets and the NCI references it by handle.
          if ((oldValue == null || flag) && value instanceof BInputPoint)
          {
            fromPoint.setInternalFacets(internalFacets);
            fromPoint.setNetworkFacets(lookupStrings[33], networkFacets);
            ncis[i].set(name, ((BComponent)fromPoint).getHandleOrd());
          }
        }
        // Replacement happens after every slot of this NCI is updated, so the handles it carries
        // are final.
        replaceNVAndUpdateHandles((INetworkVariable)nv, ncis[i], fromPoint);
      }
      errorCode.add(BInteger.make(warningCode));
      BUtilityClass.customLease((BComponent)fromPoint, 2);
      editFBInputSlot(fromPoint, lookupStrings[60], null, editFlag);
      return true;
    }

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
    BUtilityClass.LOG.trace(lookupStrings[144]);
    BUtilityClass.LOG.trace(lookupStrings[8], e);
    return false;
  }
  }

  /**
   * Returns null if any argument is null. When the point's unit category already equals category
   * (ordinal 1 or 2), its existing network facets are reused. Otherwise facets are built from the
   * closest SNVT, and null is returned when no SNVT is above 0.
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
    Array requiredNVParams = getRequiredNVParams(closestSnvt);
    String unitName = requiredNVParams.get(1).toString();
    // requiredNVParams is read before this check. A non-positive SNVT still yields null.
    if (closestSnvt <= 0)
      return null;
    facets = createStructuredNVFacets(BXL10NextGenPointType.xl10_nci, category, unitName, null, closestSnvt, null);
  }
  else if (point.getInternalTypeOfObject().getOrdinal() == 2)
  {
    if (BUtilityClass.getCategoryForSelectedUnit(point.getUnitString()).equalsIgnoreCase(category))
      return point.getNetworkFacets(lookupStrings[33]);

    // Structured means the first corresponding NV has more than one field. Those facets use the
    // category's default unit and a single data type rather than a SNVT.
    boolean isStructured = ((BXL10NextGenNci)getCorrespondingNVs(point).get(0)).getFields().length > 1;
    if (isStructured)
    {
      String unitName = spyderUnits.getCategoryByName(category).getDefaultUnit().getName();
      Array dataTypes = new Array(BInteger.class);
      dataTypes.add(BInteger.make(8));
      Array combined = new Array(BInteger.class);
      combined.add(BInteger.make(0));
      facets = createNetworkDataTypeFacets(BXL10NextGenPointType.xl10_nci, category, unitName, null, null, dataTypes, combined);
    }
    else
    {
      int closestSnvt = getClosestSnvt(category, nvType);
      Array requiredNVParams = getRequiredNVParams(closestSnvt);
      String unitName = requiredNVParams.get(1).toString();
      if (closestSnvt <= 0)
        return null;
      facets = createStructuredNVFacets(BXL10NextGenPointType.xl10_nci, category, unitName, null, closestSnvt, null);
    }
  }
  return facets;
  }

  /**
   * Adds a copy of the point in slotName to the application as exposedName, then repoints that
   * slot to the copy's handle. Returns false only for a null argument. An unresolved ord, an
   * unmatched type or a logged exception still returns true.
   */
  public static boolean exposePointOnWiresheet(BOrd pointOrd, String slotName, String exposedName, BIApplication application)
  {
  boolean flag = BLonNIManager.continueFlag;
  if (pointOrd == null || slotName == null || exposedName == null || application == null)
    return false;

  BOrd[] ords = new BOrd[1];
  ords[0] = pointOrd;
  // This is outside the try, so an exception from resolution reaches the caller.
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

        // The component with this name gets a different status slot from all others.
        boolean isSpecialComponent = lookupStrings[89].equals(component.getName());
        if (isSpecialComponent)
          exposedPoint.add(SlotPath.escape(lookupStrings[105]), new BStatusNumeric());
        if (!isSpecialComponent || flag)
          exposedPoint.add(SlotPath.escape(lookupStrings[102]), new BStatusNumeric());

        ((BComponent)application).add(SlotPath.escape(exposedName), exposedPoint);
        // The handle is read from the point as stored in the application, not from the local
        // instance.
        BInputPoint addedPoint = (BInputPoint)((BComponent)application).get(SlotPath.escape(exposedName));
        BOrd handleOrd = addedPoint.getHandleOrd();
        Property slot = component.getProperty(slotName);
        // Without a handle the slot keeps its previous value.
        if (handleOrd != null)
          component.set(slot, handleOrd);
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
   * Ord slots resolve in the NV's own space. A missing or non-point slot gives null.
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
   * The result is index-aligned with properties. Ord slots resolve in the given space, and any
   * other value gives null.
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
}
