package com.honeywell.lonSpyder.networkInterface.manager;
import com.honeywell.honeywellXL10NextGen.library.BILibItem;
import com.honeywell.honeywellXL10NextGen.logicContainers.BApplicationLogic;
import com.honeywell.honeywellXL10NextGen.logicContainers.BIApplication;
import com.honeywell.honeywellXL10NextGen.logicContainers.BIMacro;
import com.honeywell.honeywellXL10NextGen.logicContainers.manager.BApplicationManager;
import com.honeywell.honeywellXL10NextGen.networkInterface.manager.BINIManager;
import com.honeywell.honeywellXL10NextGen.networkInterface.manager.BINIResourceManager;
import com.honeywell.honeywellXL10NextGen.networkInterface.units.Category;
import com.honeywell.honeywellXL10NextGen.networkInterface.units.SpyderUnits;
import com.honeywell.honeywellXL10NextGen.points.BEnumUtil;
import com.honeywell.honeywellXL10NextGen.points.BIOPointInterface;
import com.honeywell.honeywellXL10NextGen.points.BInputPoint;
import com.honeywell.honeywellXL10NextGen.points.BPointManager;
import com.honeywell.honeywellXL10NextGen.points.BXL10NextGenPointType;
import com.honeywell.honeywellXL10NextGen.util.BUniqueNameGenerator;
import com.honeywell.honeywellXL10NextGen.util.BUtilityClass;
import com.honeywell.honeywellXL10NextGen.xl10Controller.BLogicModifiedEnum;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellXL10NextGen.xl10Controller.resourceManager.BIResourceManager;
import com.honeywell.lonSpyder.networkInterface.BXL10NextGenNvi;
import com.honeywell.lonSpyder.networkInterface.INetworkVariable;
import com.honeywell.lonSpyder.networkInterface.nifolder.BLonNIFolder;
import com.honeywell.lonSpyder.xl10Controller.device.BLonSpyder;
import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.BVector;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Property;
import javax.baja.sys.Type;
import javax.baja.ui.BLabel;
import javax.baja.ui.enums.BHalign;
import javax.baja.util.Array;
import javax.baja.util.Lexicon;

public class BLonNIManager extends BObject implements BINIManager {

  public static final Type TYPE;
  public static final Lexicon lx;

  private static SpyderUnits spyderUnits;
  static Class bValueClass;
  static Class arrayElementClass;
  static Class cachedClass;
  public static boolean isTempValue;

  /**
   * This method is used to analyse the scenario and do respective handling if a network interface point is started/created.
   */
  public void niObjectStarted(BValue ord) {
    // The static flag is read once, so one call keeps a single value even if the field changes
    // meanwhile.
    boolean isTempValue = BLonNIManager.isTempValue;
    try {
      BComplex niObj = ((BComponent) ord).getParent();
      BIMacro logic = (BIMacro) ((BComplex) ord).getParent();
      BIMacro bIMacroLogic = BUtilityClass.getRootMacroItem(logic);
      BApplicationLogic appLogic = null;
      if(bIMacroLogic instanceof BApplicationLogic){
        appLogic = (BApplicationLogic)bIMacroLogic;
      }
      // Application logic that is neither logic-loaded nor loaded is left untouched; nothing is
      // created while it loads.
      if(appLogic != null && !appLogic.isLogicLoaded() && !appLogic.isLoaded()){
    	  return;
      }
      BIOPointInterface src = (BIOPointInterface) ord;
      
    // Status 4 merges the variable and then leaves the block. Only when isTempValue is set does it
    // go on to the status 2/1 checks below.
    startedCheck: {
      if (4 == BUtilityClass.getStartedFlagStatus(logic)) {
        if (bIMacroLogic != null && bIMacroLogic instanceof BApplicationLogic && !((BApplicationLogic) bIMacroLogic).isLoaded()) {
          ISpyderDevice dev = (ISpyderDevice) ((BApplicationLogic) bIMacroLogic).getParent();
          if(dev != null){
            if (((BComponent) dev).get(encodedStrings[78]) == null)
              mergeNetworkVariable(ord, niObj);
          }
          if (isTempValue) {
            mergeNetworkVariable(ord, niObj);
          }
        } else {
          mergeNetworkVariable(ord, niObj);
        }
        if (!isTempValue) {
          break startedCheck;
        }
      }
      // && binds tighter than ||, so status 2 is enough on its own, while status 1 also needs the
      // library item loaded and no device. removeStaleInterfaces uses the same condition.
      if (2 == BUtilityClass.getStartedFlagStatus(logic) || 1 == BUtilityClass.getStartedFlagStatus(logic) && ((BILibItem) logic).isLoaded() && !BUtilityClass.deviceExists(logic)) {
        // A point that already carries interface slots gets no new variable here. Other interfaces
        // are dropped, the point is checked for a stale network ord, and the device is marked for
        // an NI change and compile status 3.
        if (hasNetworkInterfaceSlots((BComponent) ord)) {
          BUtilityClass.removeOtherInterfacesCompsIfRequired(logic, src, BNVManager.LON_NI_FOLDER_STR, encodedStrings[9]);
          BPointManager.checkNwObjectOrdAndMakePointInvalid(src);
          BComponent device = (BComponent) ((BComponent) bIMacroLogic).getParent();
          if (device != null && device instanceof ISpyderDevice) {
            if (src.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nci)
              BUtilityClass.setDeviceControlNvRamFlag(((ISpyderDevice) device), true);
            BUtilityClass.setDeviceNIChangeFlag(((ISpyderDevice) device), true);
            BUtilityClass.setApplicationLogicCompileStatus(device, null, 3, null);
          }
          return;
        }
        if (src.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nci) {
          if (BUtilityClass.createMapOfUnProcessedTempSetPointObjects(src, bIMacroLogic, TYPE.getTypeName())) {
            BUtilityClass.removeOtherInterfacesCompsIfRequired(logic, src, BNVManager.LON_NI_FOLDER_STR, encodedStrings[9]);
            return;
          }
          // A non-null result means the point feeds a UI calibration offset. An index of 0 or more
          // registers the point, -1 invalidates it, and any other negative value falls through to
          // the type dispatch.
          BInteger uical = ((BInputPoint) src).isAttachedToUICalOffset();
          if (uical != null) {
            BUtilityClass.removeOtherInterfacesCompsIfRequired(logic, src, BNVManager.LON_NI_FOLDER_STR, encodedStrings[9]);
            int tuneIndex = uical.getInt();
            if (tuneIndex >= 0) {
              
              BVector tuneVec = (BVector) ((BComponent) bIMacroLogic).get(encodedStrings[76]);
              if (tuneVec == null) {
                tuneVec = new BVector();
                ((BComponent) bIMacroLogic).add(encodedStrings[76], tuneVec, 4);
              }
              if (tuneVec != null) {
                if (tuneVec.get(encodedStrings[80]) == null)
                  tuneVec.add(encodedStrings[80], BString.make(TYPE.getTypeName()));
                // Only the first point per index is kept: index 3 stores this point's handle ord
                // under "T3" unless "T3" already exists.
                if (tuneVec.get("T" + tuneIndex) == null) {
                  tuneVec.add("T" + tuneIndex, ((BComponent) ord).getHandleOrd());
                  return;
                }
              }
              return;
            }
            if (tuneIndex == -1) {
              src.makePointInvalidForNetwork(BNVManager.LON_NI_FOLDER_STR);
              return;
            }
          }
        }
        if (src.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nvi) {
          String title = ((BInputPoint) src).isAttachedToTimeObject();
          if (title != null) {
            BUtilityClass.removeOtherInterfacesCompsIfRequired(logic, src, BNVManager.LON_NI_FOLDER_STR, encodedStrings[9]);
            BComponent itemArr[] = null;
            if (BUtilityClass.deviceExists(bIMacroLogic))
              itemArr = ((BIApplication) bIMacroLogic).getListOfNetworkObjects(null, 0);
            else
              itemArr = ((BIApplication) bIMacroLogic).getListOfNetworkObjects(null,1, BNVManager.LON_NI_FOLDER_STR);
            BComponent fixedTime = null;
            int i = 0;
            // bounds check and name check take turns; the flag decides which one runs first
            boolean checkBounds = !isTempValue;
            // Linear search for the fixed object by name, ignoring case. fixedTime stays null when
            // no item matches, and one is then created below.
            while (true) {
              if (checkBounds) {
                if (itemArr != null && i < itemArr.length) {
                  checkBounds = false;
                  continue;
                }
              } else {
                if (!itemArr[i].getName().equalsIgnoreCase(encodedStrings[21])) {
                  i++;
                  checkBounds = true;
                  continue;
                }
                fixedTime = itemArr[i];
              }
              break;
            }
            if (fixedTime == null)
              fixedTime = ((BComponent) addFixedNetworkObject(encodedStrings[21], encodedStrings[55], (BIApplication) bIMacroLogic));
            BValue timePt = fixedTime.get(title);
            if (timePt instanceof BIOPointInterface) {
              BIOPointInterface ppt = (BIOPointInterface) timePt;
              BComponent dstComp = (BComponent) src;
              // This links the two both ways. The point gets the facets and an ord to the fixed
              // object, and the fixed object's slot named title gets the point's handle ord. If
              // that slot is not a point, nothing is linked.
              dstComp.add(encodedStrings[9], ppt.getNetworkFacets(encodedStrings[9]));
              dstComp.add(BNVManager.LON_NI_FOLDER_STR + '0', fixedTime.getHandleOrd());
              fixedTime.set(title, dstComp.getHandleOrd());
              return;
            }
            return;
          }
        }
      }
    }
    // The checks stop at the first matching point type unless isTempValue is set. Other interfaces
    // are removed after the dispatch, whichever branch ran.
    typeDispatch: {
      if (BXL10NextGenPointType.xl10_nvi == src.getInternalTypeOfObject()) {
        createNetworkVariable(ord);
        if (!isTempValue) {
          break typeDispatch;
        }
      }
      if (BXL10NextGenPointType.xl10_nci == src.getInternalTypeOfObject()) {
        linkNetworkVariable(ord);
        if (!isTempValue) {
          break typeDispatch;
        }
      }
      if (BXL10NextGenPointType.xl10_nvo == src.getInternalTypeOfObject())
        createNetworkVariableForPoint(ord);
    }
      BUtilityClass.removeOtherInterfacesCompsIfRequired(logic, src, BNVManager.LON_NI_FOLDER_STR, encodedStrings[9]);
    } catch (Exception ex) {
      // Failures are only traced and not rethrown, so starting a point never fails to the caller.
      BUtilityClass.LOG.trace(new StringBuffer(encodedStrings[79]).append(((BComponent) ord).getSlotPath()).append(encodedStrings[77]).toString(), ex);
    }
  }
  
  /**
   * Creates a network variable for the NVI point and links the point to it.
   */
  private final void createNetworkVariable(BValue ord) {

    BInputPoint point = null;
    BComponent niObj = null;
    int propertyCount = 0;
    String value = null;
    boolean isTempValue = BLonNIManager.isTempValue;
    try {
    BOrd handleOrd = null;
    BIMacro logic = (BIMacro) ((BComplex) ord).getParent();
    logic = BUtilityClass.getRootMacroItem(logic);
    BIResourceManager resourceManager = logic.getResourceManagerObject();
    try {
      // A one-shot marker slot: it is removed and creation is skipped this time only.
      if (((BComponent) ord).get(encodedStrings[40]) != null) {
        ((BComponent) ord).remove(encodedStrings[40]);
        return;
      }
        // The size warning is only a notification; creation still goes on.
        if(isSIDataSizeExceeded((BIApplication)logic, null, null) ){
          BLabel messageLabel = new BLabel();
          String hlpText = lx.getText(encodedStrings[47]);
          messageLabel.setText(lx.getText(encodedStrings[41]));
          messageLabel.setHalign(BHalign.left);
          resourceManager.raiseNotification(messageLabel, null,0,encodedStrings[38]+hlpText);
        }          
      point = (BInputPoint) ord;
      niObj = (BComponent) point.getParent();
      // A second one-shot marker, consumed the same way.
      if (point.get(SlotPath.escape(encodedStrings[53])) != null) {
        point.remove(SlotPath.escape(encodedStrings[53]));
        return;
      }       
       else {
      // Nothing is created when the method returns non-null, which it does for a cut and paste
      // within the same controller application.
      if(BApplicationManager.isCutPasteOnSameControllerApplication(((BComponent)ord)) == null) {
      int index = 0;
      String unit[] = new String[1];
      String category[] = new String[1];
      String typeSelected[] = new String[1];
      String nvminame[] = new String[1];
      BOrd ords[] = new BOrd[1];
      BEnumUtil tmpSelectedEnums[] = new BEnumUtil[1];
      SpyderUnits spyderUnits = SpyderUnits.getInstance();
      Property readObjsArr[] = null;
      
      readObjsArr = ((BComponent) ord).getDynamicPropertiesArray();
      // bounds check and slot check take turns; the flag decides which one runs first
      boolean checkBounds = !isTempValue;
      int idx = 0;
      // Counts dynamic BOrd slots named with the NI folder prefix. Unit and category come from the
      // last BOrd slot seen.
      while (true) {
        if (checkBounds) {
          if (idx >= readObjsArr.length) {
            break;
          }
          checkBounds = false;
        } else {
          BValue propertyValue = ((BComponent) ord).get(readObjsArr[idx]);
          if (propertyValue.getType() == BOrd.TYPE) {
            unit[0] = ((BIOPointInterface) ord).getUnitString();
            Category cat2 = spyderUnits.getCategoryByUnitName(unit[0]);
            if (cat2 != null) {
              category[0] = cat2.getName();
            }
            ords[0] = null;
            if (readObjsArr[idx].getName().startsWith(BNVManager.LON_NI_FOLDER_STR)) {
               typeSelected[0] = ((BIOPointInterface) ord).getUnitString(getNetworkFacets((BIOPointInterface)ord));
              propertyCount++;
            }
          }
          idx++;
          checkBounds = true;
        }
      }
      value = null;
      // When no stale interfaces were removed, existing interface ords are cleared. With none
      // present, defaults are derived from the point's unit, and the method returns if the facets
      // slot already exists.
      if (!removeStaleInterfaces((BIMacro) ((BComplex) ord).getParent(), (BIOPointInterface) point)) {
        if (propertyCount != 0) {
          if (propertyCount > 0) {
            if (hasNetworkInterfaceSlots((BComponent) ord)) {
              BUtilityClass.removeCurrentInterfaceOrds((BComponent) ord, BNVManager.LON_NI_FOLDER_STR);
            }
          }
        } else {
          //set to default values
          BValue temp =  ((BComponent) ord).get(encodedStrings[9]);
          if (temp != null) {
            return;
          }
          String unitString = point.getUnitString();
          if (unitString == null) {
            unit[0] = new String(encodedStrings[48]);
            category[0] = new String(encodedStrings[51]);
            if (isTempValue) {
              unit[0] = unitString;
              category[0] = BUtilityClass.getCategoryForSelectedUnit(unitString);
            }
          } else {
            unit[0] = unitString;
            category[0] = BUtilityClass.getCategoryForSelectedUnit(unitString);
          }
          // Special categories keep the unit as the type with index 0, so no closest SNVT is
          // looked up unless isTempValue is set.
          if (BNVManager.isSpecialCategory(category[0])) {
            index = 0;
            typeSelected[0] = unit[0];
            if (isTempValue) {
              index = BNVManager.getClosestSnvt(category[0], unit[0]);
              value = spyderUnits.getSnvtName(index);
            }
          } else {
            index = BNVManager.getClosestSnvt(category[0], unit[0]);
            value = spyderUnits.getSnvtName(index);
          }
          ords[0] = null;
        }
      } else {
        if (unit[0] == null) {
          unit[0] = ((BIOPointInterface) ord).getUnitString();
          category[0] = spyderUnits.getCategoryByUnitName(unit[0]).getName();
        }
        if (BNVManager.isSpecialCategory(category[0])) {
          index = 0;
          typeSelected[0] = unit[0];
          if (isTempValue) {
            index = BNVManager.getClosestSnvt(category[0], unit[0]);
            value = spyderUnits.getSnvtName(index);
          }
        } else {
          index = BNVManager.getClosestSnvt(category[0], unit[0]);
          value = spyderUnits.getSnvtName(index);
        }
      }

      typeCheck: {
        if (typeSelected[0] != null) {
          if (typeSelected[0].equalsIgnoreCase(encodedStrings[44])
              || typeSelected[0].equalsIgnoreCase(encodedStrings[45])
              || typeSelected[0].equalsIgnoreCase(encodedStrings[54])
              || typeSelected[0].equalsIgnoreCase(encodedStrings[37])
              || typeSelected[0].equalsIgnoreCase(encodedStrings[39])
              || typeSelected[0].equalsIgnoreCase(encodedStrings[35])
              || typeSelected[0].equalsIgnoreCase(encodedStrings[43])) {
            index = BNVManager.getClosestSnvt(category[0], unit[0]);
            value = spyderUnits.getSnvtName(index);
            if (!isTempValue) {
              break typeCheck;
            }
          }
          // For other types the index comes from the unit table. A positive index selects that
          // type, 0 gives an empty value, and a negative one keeps the earlier index.
          short findIndex = spyderUnits.getCategoryByUnitName(typeSelected[0]).getUnitByName(typeSelected[0]).getIndex();
          if (findIndex > 0) {
            index = findIndex;
            value = typeSelected[0];
          } else if (findIndex == 0) {
            index = 0;
            value = "";
          }
        }
      }
      // Element 0 of the required params is the variable name and element 1 its type. A negative
      // index leaves nvminame null.
      if (index > 0) {
        Array requiredParams = BNVManager.getRequiredNVParams(index);
        nvminame[0] = requiredParams.get(0).toString();
        typeSelected[0] = requiredParams.get(1).toString();
      } else if (index == 0) {
        nvminame[0] = encodedStrings[46];
      }
      ords[0] = null;
      tmpSelectedEnums[0] = BUtilityClass.getEnumUtilForPoint(point);
      // The element class is loaded once and cached in a static field.
      Class elementClass = arrayElementClass;
      if (elementClass == null) {
        elementClass = loadClassByName(encodedStrings[52], false);
        arrayElementClass = elementClass;
      }
      BXL10NextGenNvi nviObj = BNVManager.createNviObject(nvminame, category, typeSelected, unit, ords, true, index, value, new Array(elementClass), tmpSelectedEnums);
      if (nviObj != null) {
        // Memory is accounted only under a BLonSpyder device, and not while the started status is
        // 2.
        if (((BComponent) logic).getParent() instanceof BLonSpyder) {
          BINIResourceManager bLoNIRM = BUtilityClass.getModelFactoryReference(logic.getControllerModel()).getNIResourceManager();
          int currentStatus = BUtilityClass.getStartedFlagStatus(logic);
          if (2 != currentStatus) {
            bLoNIRM.calculateAndSetMemory(nviObj, null, logic, BLogicModifiedEnum.xl10_AdditionOfBlock);    
          }
        }
      } else {
        // A null variable object ends creation; the outer catch prints the exception.
        throw new LocalizableRuntimeException(encodedStrings[50], encodedStrings[49]);
      }
      BUniqueNameGenerator bg = new BUniqueNameGenerator(false);
      // Names are capped at 16 characters and kept unique among all mandatory, fixed and custom
      // objects in the folder. A point already starting with the prefix gets '1' appended;
      // otherwise the prefix is added in front.
      bg.setMaxLength(16);
      String minorName = ((BComponent) ord).getName();
      String objName = null;
      if (minorName.startsWith(encodedStrings[211])) {
        objName = new String(((BComponent) ord).getName() + '1');
      } else {
        objName = new String(encodedStrings[211] + ((BComponent) ord).getName());
      }
      String nviName = (String) (bg.generateUniqueName(((BIApplication) logic).getNIFolder(BLonNIFolder.TYPE.getTypeName()).getAllMandatoryFixedAndCustomNetworkObjNames(), objName).get(0));
      BLonNIFolder target = (BLonNIFolder) ((BIApplication) niObj).getNIFolder(BLonNIFolder.TYPE.getTypeName());
      try {
          target.add(SlotPath.escape(nviName), nviObj, 65536);
        } catch (Exception ex) {
          ex.printStackTrace();
        }

          BOrd fixedOrd = null;
          fixedOrd = ((BComponent) target.get(SlotPath.escape(nviName))).getHandleOrd();

          
          try {
            // The point's first NI slot is set if present and added otherwise. Exceptions here are
            // ignored.
            linkOrd: {
              if (((BComponent) ord).get(BNVManager.LON_NI_FOLDER_STR + '0') != null) {
                ((BComponent) ord).set(BNVManager.LON_NI_FOLDER_STR + '0', fixedOrd);
                if (!isTempValue) {
                  break linkOrd;
                }
              }
              ((BComponent) ord).add(BNVManager.LON_NI_FOLDER_STR + '0', fixedOrd);
            }
          } catch(Exception ex){
            
          }

          
      // This resolves the ord just stored. The first field's network and internal facets are
      // copied into the point, and that field is pointed back at the point. Only the first field
      // is linked.
      try {
        BInputPoint copyComp = (BInputPoint) ord;
        INetworkVariable nviFbObj = (INetworkVariable) (((BOrd) copyComp.get(BNVManager.LON_NI_FOLDER_STR + '0')).resolve(copyComp.getComponentSpace()).get());
        if (nviFbObj != null) {
          Property readArr[] = null;
          readArr = nviFbObj.getFields();
          if (readArr.length > 0) {
            BIOPointInterface ptObj = (BIOPointInterface) ((BComponent) nviFbObj).get(readArr[0]);
            BFacets niFacets = ptObj.getNetworkFacets(encodedStrings[9]);
            copyComp.setNetworkFacets(encodedStrings[9], niFacets);
            copyComp.setInternalFacets(ptObj.getFacets());
            handleOrd = copyComp.getHandleOrd();
            ((BComponent) nviFbObj).set(readArr[0], handleOrd);
          }
        }
      } catch (Exception ex) {
          ex.printStackTrace();
        }
        
      
    }
      }
    } catch (Exception ex) {
        // Nested catches print stack traces, so this method never throws.
        ex.printStackTrace();
      }

  } catch (Exception ex) {
      ex.printStackTrace();
    }
  }
  
  /**
   * Removes the interface components of other interfaces when the logic is started or loaded
   * without a device, and tells whether the point is to be treated as freshly configured.
   * 
   * @param bIMacroLogic
   * @param src
   * 
   * @return
   */
  private final boolean removeStaleInterfaces(BIMacro bIMacroLogic, BIOPointInterface src) {

    // True when other interfaces were removed, or when there is no device and the point lacks the
    // facets slot. Always false outside started status 2 or 1.
    boolean removeflag = false;

    if (2 ==BUtilityClass. getStartedFlagStatus(bIMacroLogic) || 1 == BUtilityClass.getStartedFlagStatus(bIMacroLogic) && ((BILibItem) bIMacroLogic).isLoaded() && !BUtilityClass.deviceExists((BIMacro) bIMacroLogic)) {
      removeflag = BUtilityClass.removeOtherInterfacesCompsIfRequired(bIMacroLogic, src, BNVManager.LON_NI_FOLDER_STR, encodedStrings[9]);
      if (!removeflag && !BUtilityClass.deviceExists(bIMacroLogic)) {
        removeflag = ((BComponent) src).get(encodedStrings[9]) == null ? true : false;
      }
    }
    return removeflag;
  }
  
  /*
   * Checks if there is at least one network interface present in the component or interface slot
   * 
   * @param component
   * 
   * @return
   */

  private final boolean hasNetworkInterfaceSlots(BComponent component) {
    boolean isTempValue = BLonNIManager.isTempValue;
    Property readObjsArr[] = null;
    boolean flag = false;
    readObjsArr = component.getDynamicPropertiesArray();
    // bounds check and slot check take turns; the flag decides which one runs first
    boolean checkBounds = !isTempValue;
    int idx = 0;
    while (true) {
      if (!checkBounds) {
        BValue propertyValue = component.get(readObjsArr[idx]);
        if (propertyValue.getType().getTypeName().equals(BOrd.TYPE.getTypeName()) && readObjsArr[idx].getName().startsWith(BNVManager.LON_NI_FOLDER_STR)) {
          flag = true;
          if (!isTempValue) {
            break;
          }
        }
        idx++;
        checkBounds = true;
        continue;
      }
      if (idx >= readObjsArr.length) {
        break;
      }
      checkBounds = false;
    }
    // With no matching ord slot, including an empty slot list, the facets slot alone decides.
    if (!flag) {
      flag = component.get(encodedStrings[9]) != null ? true : false;
    }
    return flag;
  }

}
