package com.honeywell.lonSpyder.networkInterface.manager;
import com.honeywell.honeywellXL10NextGen.logicContainers.BIApplication;
import com.honeywell.honeywellXL10NextGen.logicContainers.BIMacro;
import com.honeywell.honeywellXL10NextGen.networkInterface.units.Category;
import com.honeywell.honeywellXL10NextGen.networkInterface.units.SpyderUnits;
import com.honeywell.honeywellXL10NextGen.points.BEnumUtil;
import com.honeywell.honeywellXL10NextGen.points.BIOPointInterface;
import com.honeywell.honeywellXL10NextGen.points.BInputPoint;
import com.honeywell.honeywellXL10NextGen.points.BXL10NextGenPointType;
import com.honeywell.honeywellXL10NextGen.util.BUtilityClass;
import com.honeywell.lonSpyder.networkInterface.BXL10NextGenNci;
import com.honeywell.lonSpyder.networkInterface.BXL10NextGenNvi;
import com.honeywell.lonSpyder.networkInterface.BXL10NextGenNvo;
import com.honeywell.lonSpyder.networkInterface.INetworkVariable;
import com.honeywell.lonSpyder.networkInterface.nifolder.BLonNIFolder;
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

public class BNVManager extends BObject {

  public static final String LON_NI_FOLDER_STR;

  /**
   * Must be assigned before conversion. Lookups on a null value throw inside the methods below and
   * end in their catch paths.
   */
  public static SpyderUnits spyderUnits;

  static Class firstCachedClass;

  static Class integerClass;

  static Class stringClass;

  static Class ordClass;

  static Class enumUtilClass;

  static Class lastCachedClass;

  private static final String[] strings;

  // handle Nvi to Nvi conversion
  public static boolean handleNviToNviConversion(BIOPointInterface logonPoint,
      BComponent newPointToBeDefined, BXL10NextGenPointType bFaceDefaultType, Array errorStatus,
      boolean changeSelectedOnly) {
    try {
      Array correspondingNVs = getCorrespondingNVs(logonPoint);
      BXL10NextGenNvi[] nvisToBeSet = new BXL10NextGenNvi[correspondingNVs.size()];
      for (int nviIndex = 0; nviIndex < correspondingNVs.size(); nviIndex++) {
        // The element classes are loaded once and cached in statics. The typed Arrays let trim()
        // produce the String[], BOrd[] and BEnumUtil[] casts used at createNviObject.
        if (stringClass == null) {
          stringClass = loadClass(strings[11], false);
        }
        Array names = new Array(stringClass);
        Array categories = new Array(stringClass);
        Array units = new Array(stringClass);
        Array unitStrings = new Array(stringClass);
        if (ordClass == null) {
          ordClass = loadClass(strings[7], false);
        }
        Array ords = new Array(ordClass);
        if (integerClass == null) {
          integerClass = loadClass(strings[1], false);
        }
        Array snvtIndexes = new Array(integerClass);
        Array pointValues = new Array(stringClass);
        if (enumUtilClass == null) {
          enumUtilClass = loadClass(strings[3], false);
        }
        Array enumUtils = new Array(enumUtilClass);
        BXL10NextGenNvi currentNvi = (BXL10NextGenNvi) correspondingNVs.get(nviIndex);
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
          // A property holds either the point itself or an ord to it. Ords resolve in the NV's
          // component space and are passed on so the new NV can refer to the same point.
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
        // localName stays empty only when snvtIndex is 0 and the units share a category.
        if ((snvtIndex != 0) || (!isPointOnNv(logonPoint, (BIOPointInterface) newPointToBeDefined))) {
          localName = nsnvName.toString();
        }
        boolean bFailDetect = currentNvi.getBFailDetect().getBoolean();
        nvisToBeSet[nviIndex] = createNviObject((String[]) names.trim(), (String[]) categories.trim(),
            (String[]) units.trim(), (String[]) unitStrings.trim(), (BOrd[]) ords.trim(), bFailDetect,
            snvtIndex, localName, errorStatus, (BEnumUtil[]) enumUtils.trim());
        // One failed creation aborts the whole conversion with code 9 before editNv runs, so no NV
        // has been replaced yet. errorStatus is cleared first, so it holds only that code.
        if (nvisToBeSet[nviIndex] == null) {
          BUtilityClass.LOG.trace(strings[55]);
          int retVal = 9;
          if (!errorStatus.isEmpty()) {
            errorStatus.clear();
          }
          errorStatus.add(BInteger.make(retVal));
          return false;
        } else {
          // The replacement keeps the old NV's function block index, member number and resource
          // scope.
          nvisToBeSet[nviIndex].setFbIndex(currentNvi.getFbIndex());
          nvisToBeSet[nviIndex].setMemberNumber(currentNvi.getMemberNumber());
          nvisToBeSet[nviIndex].setResourceScope(currentNvi.getResourceScope());
        }
      }
      // editNv returns -1 on failure, reported as code 6. Warning codes are reported but the
      // conversion continues, and any other code counts as 0.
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
          BUtilityClass.LOG.trace(strings[53]);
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
            newNetworkFacets = faceOfNewNV.getNetworkFacets(strings[33]);
          } else if (bValue instanceof BOrd) {
            BOrd resOrd = (BOrd) bValue;
            faceOfNewNV = (BInputPoint) resOrd
                .resolve(((BComponent) correspondingNVs.get(nviIndex)).getComponentSpace()).get();
            newFacets = faceOfNewNV.getFacets();
            newNetworkFacets = faceOfNewNV.getNetworkFacets(strings[33]);
          }
          component = (BComponent) correspondingNVs.get(nviIndex);
          BValue oldValue = component.get(propertyName);
          // An existing point on the old NV takes the new facets. For an ord, the new NV is
          // pointed at that existing point's handle instead of its own copy.
          if (oldValue != null) {
            if (oldValue instanceof BInputPoint) {
              ((BInputPoint) oldValue).setInternalFacets(newFacets);
              ((BInputPoint) oldValue).setNetworkFacets(strings[33], newNetworkFacets);
            }
            if (oldValue instanceof BOrd) {
              BInputPoint inputPoint = (BInputPoint) ((BOrd) oldValue)
                  .resolve(component.getComponentSpace()).get();
              inputPoint.setInternalFacets(newFacets);
              inputPoint.setNetworkFacets(strings[33], newNetworkFacets);
              nvisToBeSet[nviIndex].set(propertyName, inputPoint.getHandleOrd());
            }
          }
          // A property with no counterpart on the old NV is bound to logonPoint, which takes the
          // new facets.
          if ((oldValue == null) && (bValue instanceof BInputPoint)) {
            logonPoint.setInternalFacets(newFacets);
            logonPoint.setNetworkFacets(strings[33], newNetworkFacets);
            nvisToBeSet[nviIndex].set(propertyName, ((BComponent) logonPoint).getHandleOrd());
          }
        }
        replaceNVAndUpdateHandles((INetworkVariable) component, nvisToBeSet[nviIndex], logonPoint);
      }
      errorStatus.add(BInteger.make(retVal));
    } catch (Exception exception) {
      BUtilityClass.LOG.trace(strings[54]);
      BUtilityClass.LOG.trace(strings[8], exception);
      errorStatus.add(BInteger.make(99));
      return false;
    }
    return true;
  }

  // Purpose: Replace attached NV with another NV and update the handles that refer to it
  public static boolean replaceNVAndUpdateHandles(INetworkVariable oldNV,
      INetworkVariable newNV, BIOPointInterface logonPoint) {
    try {
      // The old NV's parent must be a BLonNIFolder. Any other parent fails the cast and returns
      // false.
      BLonNIFolder hNetNIFolder = (BLonNIFolder) (((BComponent) oldNV).getParent());
      BComponent xl10 = (BComponent) ((BComponent) oldNV).getParent().getParent();
      BComponent oldNVComponent = (BComponent) hNetNIFolder.get(((BComponent) oldNV).getName());
      BOrd oldNVOrd = oldNVComponent.getHandleOrd();
      // A null newNV means deletion. Only logonPoint's LON_NI_FOLDER_STR-prefixed ords equal to
      // the old handle are dropped. The NV is then removed, and a BIMacro owner's used NV count
      // drops by one.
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
          resourceMgr.setNUsedNvCount(resourceMgr.getNUsedNvCount() - 1);
        }
        return true;
      }
      BOrd[] earLings = null;
      try {
        // The referring ords are read from the old component before it is overwritten below. A
        // missing class returns false with nothing changed.
        earLings = (BOrd[]) (oldNVComponent.getChildren(Class.forName(strings[49])));
      } catch (ClassNotFoundException clfe) {
        return false;
      }
      String newName = null;
      // The new NV takes the old NV's slot name, and only when that slot still exists in the
      // folder.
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
      // Reference comparison: an unchanged handle ord means there is nothing to retarget.
      if (oldNVOrd == newNVOrd) {
        return true;
      }
      // Every point that referred to the old NV is resolved in the controller's space. Matching
      // prefixed ord properties are removed and re-added under the same name with the new handle.
      for (int logonObjectIndex = 0; logonObjectIndex < earLings.length; logonObjectIndex++) {
        BIOPointInterface logonObj = (BIOPointInterface)
            earLings[logonObjectIndex].resolve(xl10.getComponentSpace()).get();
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
      BUtilityClass.LOG.trace(strings[56]);
      BUtilityClass.LOG.trace(strings[8], e);
      return false;
    }
    return true;
  }

  /**
   * Returns false only when both unit categories match, ignoring case. It returns true when
   * faceSelect is null, when the categories differ, or when any lookup throws, for example a null
   * category for the face unit.
   */
  private static final boolean isPointOnNv(BIOPointInterface faceSelect, BIOPointInterface currentPoint) {
    try {
      String pointUnitString = currentPoint.getUnitString();
      Category pointUnitCat = spyderUnits.getCategoryByUnitName(pointUnitString);
      String pointUnitCatName = "";
      if (pointUnitCat != null) {
        pointUnitCatName = pointUnitCat.getName();
      } else {
        // A point unit with no known category is compared under the fallback name strings[0].
        pointUnitCatName = strings[0];
      }
      if (faceSelect == null) {
        return true;
      }
      String faceUnitStr =
          faceSelect.getUnitString(faceSelect.getNetworkFacets(strings[33]));
      Category cat = spyderUnits.getCategoryByUnitName(faceUnitStr);
      String name = cat.getName();
      if (name.equalsIgnoreCase(pointUnitCatName)) {
        return false;
      }
    } catch (Exception e) {
      BUtilityClass.LOG.trace(strings[66]);
      return true;
    }
    return true;
  }


  public static boolean getDetailsFromPoint(BIOPointInterface currentPoint, BOrd propertyOrd,
      BIOPointInterface modifiedPoint, BComponent NetworkPoint, String propertyName, Array names,
      Array categories, Array units, Array unitStr, Array ords, Array snvtIndexes,
      Array pointValues, BXL10NextGenPointType type,
      int index, Array enumUtil) {
    try {
      BIOPointInterface networkFace = (BIOPointInterface) NetworkPoint;
      // Reference equality: only the point being changed takes its units from the new network
      // point. Every other point keeps its own network unit, category and ord.
      if (currentPoint == modifiedPoint) {
        String unitStr1 = networkFace.getUnitString();
        if (type.getOrdinal() == 2) {
          pointValues.add(networkFace.getPointValue());
        }
        if (type.getOrdinal() == 51) {
          BFacets faceSelected = currentPoint.getFacets();
          if (faceSelected != null) {
            pointValues.add(faceSelected.get(strings[116]).toString());
          }
        }
        String unitName = BUtilityClass.getCategoryForSelectedUnit(unitStr1);
        boolean specialBACnetUnit = isPointOnNv(currentPoint, networkFace);
        boolean isBIFace = isSpecialCategory(unitName);
        int netVarIndex = 0;
        // When isPointOnNv reports a category mismatch, the index becomes 0 for a special category
        // and the closest SNVT for the unit otherwise. When the categories match, the existing
        // NV's nsnvType at position index is kept.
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
        // In both branches, element 0 of requestedParameters is a name and element 1 is a unit
        // string. The names and units below rely on that order.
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
          requestedParameters.add(currentPoint.getUnitString(currentPoint.getNetworkFacets(strings[33])));
        }
        if (propertyName != null) {
          Array logonNVs = getCorrespondingNVs(currentPoint);
          boolean isField = false;
          for (int nviIndex = 0; nviIndex < logonNVs.size(); nviIndex++) {
            if (((INetworkVariable) logonNVs.get(nviIndex)).getFields().length > 1) {
              isField = true;
            }
          }
          // A multi-field NV keeps the property name. Its unit is the point's own network unit
          // when the categories match, and otherwise the default unit of the new category, or
          // unitStr1 for a special category.
          if (isField) {
            names.add(propertyName);
            if (currentPoint != null) {
              String string = currentPoint.getUnitString(currentPoint.getNetworkFacets(strings[33]));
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
        ords.add(null);
        // A point shared by more than one NV never gets a concrete SNVT index. It is forced to 0.
        if (netVarIndex > 0) {
          Array correspondingNVs = getCorrespondingNVs(currentPoint);
          if (correspondingNVs != null) {
            if (correspondingNVs.size() > 1) {
              netVarIndex = 0;
            }
          }
        }
        snvtIndexes.add(BInteger.make(netVarIndex));
        enumUtil.add(NetworkPoint.get(strings[2]));
        return true;
      }
      // Each call appends exactly one entry to names, categories, units, unitStr, ords and
      // enumUtil. pointValues is appended only for type ordinals 2 and 51, and snvtIndexes only in
      // the branch above.
      names.add(propertyName);
      String unitStr2 = currentPoint.getUnitString(currentPoint.getNetworkFacets(strings[33]));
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
          pointValues.add(faceSelected.get(strings[116]).toString());
        }
      }
      BEnumUtil enumUtilObj = BUtilityClass.getEnumUtilForPoint(currentPoint);
      enumUtil.add(enumUtilObj);
      return true;
    } catch (Exception e) {
      BUtilityClass.LOG.trace(strings[137]);
      BUtilityClass.LOG.trace(strings[8], e);
      return false;
    }
  }

}
