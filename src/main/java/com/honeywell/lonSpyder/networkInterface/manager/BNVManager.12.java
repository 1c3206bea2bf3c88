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

   public class BNVManager extends BObject
   {
       // lazily loaded element classes for the Array instances
       static Class firstClassCache;
       static Class integerClass;
       static Class stringClass;
       static Class ordClass;
       static Class enumUtilClass;
       static Class lastClassCache;

       private static final String[] lookupStrings;

       /**
        * Converts the NCI or NCIs bound to newIor into rebuilt NCIs plus one new NVI for that
        * point. It returns true on success. On failure, resultStatus is cleared and given one
        * code: 8 when an NCI can't be created, 9 when the NVI can't be created, 6 when editNv
        * returns -1, and 99 for any exception.
        */
       public static boolean handleNciToNviConversion(BIOPointInterface newIor,BComponent nv,BXL10NextGenPointType networkVarType,Array resultStatus,boolean isProjectManagerCalled) {
           // The flag is copied once at entry, so a change in BLonNIManager during the call does
           // not affect this conversion.
           boolean continueFlag = BLonNIManager.continueFlag;
           int status = 0;
           try {
               Array correspondingNvArray = getCorrespondingNVs(newIor);
               BXL10NextGenNci[] newNcis = new BXL10NextGenNci[correspondingNvArray.size()];
               int processedNvCount = 0;
               // The first corresponding NV is the reference for the application, the old NV name
               // and the slot count below.
               BComponent corNVChild = (BComponent) correspondingNvArray.get(0);
               // The NV's grandparent is the macro, and the application is the parent of that
               // macro's resource manager.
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

               // Status 10 is only a warning and the conversion still goes on. The check applies
               // only when more than one slot holds a point, the device is a BLonSpyder and its
               // resource manager reports no free NVs.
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

               // Element classes are loaded once and cached in static fields. Each Array is built
               // with its element class, and the typed casts on trim() below rely on that.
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
                       // The owning function block is leased before its NV is read and changed.
                       BUtilityClass.customLease(corFuncBlock, 10);
                   }
                   Property[] dynamicProps = corNv.getDynamicPropertiesArray();
                   int slotIndex = 0;
                   boolean checkSlotBounds = !continueFlag;
                   while (!checkSlotBounds || slotIndex < dynamicProps.length) {
                       String slotName = dynamicProps[slotIndex].getName();
                       BValue value = corNv.get(SlotPath.escape(slotName));
                       if (value instanceof BIOPointInterface) {
                           // A slot either holds the point itself or an ord that must be resolved
                           // in the NV's own component space.
                           getDetailsFromPoint((BIOPointInterface) corNv.get(SlotPath.escape(slotName)), null, newIor,
                                   nv, slotName, nameArray, typeArray, unitArray, descArray, ordArray, typeIndexArray,
                                   nviNameArray, networkVarType, 0, enumUtilsArray);
                       } else if (value instanceof BOrd) {
                           BOrd ord = (BOrd) corNv.get(SlotPath.escape(slotName));
                           BIOPointInterface point = (BIOPointInterface) ord.resolve(corNv.getComponentSpace()).get();
                           // The point being converted is left out of the NCI because it goes into
                           // the new NVI instead.
                           if (point != newIor) {
                               getDetailsFromPoint(point, ord, newIor, nv, slotName, nameArray, typeArray, unitArray,
                                       descArray, ordArray, typeIndexArray, nviNameArray, networkVarType, 0,
                                       enumUtilsArray);
                           }
                       }
                       slotIndex++;
                       checkSlotBounds = true;
                   }
                   if (nameArray.size() > 0) {
                       StringBuffer dtSnvt = new StringBuffer();
                       int snvtIndex = getSnvtIndexAndType((INetworkVariable) corNv, typeIndexArray, dtSnvt, newIor, nv);
                       String enumText = "";
                       // Enum text is kept only when a SNVT index was found or newIor is not a
                       // point on nv.
                       if (snvtIndex != 0 || !isPointOnNv(newIor, (BIOPointInterface) nv)) {
                           enumText = dtSnvt.toString();
                       }
                       newNcis[nvIndex] = createNciObject((String[]) nameArray.trim(), (String[]) typeArray.trim(),
                               (String[]) unitArray.trim(), (String[]) descArray.trim(), (BOrd[]) ordArray.trim(),
                               (String[]) nviNameArray.trim(), snvtIndex, enumText, resultStatus,
                               (BEnumUtil[]) enumUtilsArray.trim());
                       // A failed NCI stops the conversion with status 8 before anything is passed
                       // to editNv.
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
                       // An NV with no remaining points gets no replacement NCI, and the swap loop
                       // below removes the old NV for this index.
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
               // When the first NV is a SNVT with more than one field and newIor is not on nv, the
               // NVI takes the field name (or the point name) and the point's network unit. The
               // SNVT index and enum text are then dropped.
               if (firstNv.getNsnvtType().getInt() > 0 && firstNv.getFields().length > 1
                       && !isPointOnNv(newIor, (BIOPointInterface) nv)) {
                   Property fieldForPoint = BUtilityClass.getFieldForPoint((INetworkVariable) newCorrespondingNvs.get(0),
                           newIor);
                   nameArray.clear();
                   if (fieldForPoint != null) {
                       nameArray.add(fieldForPoint.getName());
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

               // editNv receives the NCIs in their original order, null entries included, with the
               // NVI last. For example, two NCIs give a length of 3 with the NVI at index 2.
               BComponent[] nvComponents = new BComponent[newNcis.length + 1];
               int copyIndex = 0;
               checkBounds = !continueFlag;
               while (!checkBounds || copyIndex < newNcis.length) {
                   nvComponents[copyIndex] = newNcis[copyIndex];
                   copyIndex++;
                   checkBounds = true;
               }
               nvComponents[newNcis.length] = newNvi;
               // The first corresponding NV is the one editNv edits against.
               int editStatus = editNv((BComponent) correspondingNvArray.get(0), nvComponents, newIor);
               if (editStatus == -1) {
                   if (!resultStatus.isEmpty()) {
                       resultStatus.clear();
                   }
                   resultStatus.add(BInteger.make(6));
                   return false;
               }
               // A warning code from editNv does not abort. It replaces the status reported at the
               // end.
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
                   // A null NCI replaces the old NV with nothing. Without continueFlag, nothing
                   // else is done for this index.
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
                       // corNv is reset to the NV at nciIndex on each slot, so the replace call
                       // after this loop acts on the matching old NV.
                       corNv = (BComponent) correspondingNvArray.get(nciIndex);
                       BValue oldValue = corNv.get(SlotPath.escape(slotName));
                       if (oldValue != null) {
                           // The old NV's point, held directly or by ord, takes the facets of the
                           // point now in the new NCI.
                           if (oldValue instanceof BInputPoint) {
                               ((BInputPoint) oldValue).setInternalFacets(facets);
                               ((BInputPoint) oldValue).setNetworkFacets(lookupStrings[33], networkFacets);
                           } else if (oldValue instanceof BOrd) {
                               BInputPoint point = (BInputPoint) ((BOrd) oldValue).resolve(corNv.getComponentSpace())
                                       .get();
                               point.setInternalFacets(facets);
                               point.setNetworkFacets(lookupStrings[33], networkFacets);
                               // The new NCI slot is pointed at the existing point's handle rather
                               // than at the copy.
                               newNcis[nciIndex].set(slotName, point.getHandleOrd());
                           }
                       }
                       // A slot the old NV did not have, or any input-point slot when continueFlag
                       // is set, is bound to newIor. newIor takes its facets, and the slot refers
                       // to newIor's handle.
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
                   // The facets of the NVI's first input-point child are copied onto newIor before
                   // the NVI is named and added.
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
                   // The unique name is generated for the NVI type. Together with the old NCI
                   // name, it is checked against the application's SI data size before the NVI is
                   // added to the application logic.
                   String uniqueName = generateUniqueNameForNV((BComponent) newIor, BXL10NextGenPointType.xl10_nvi);
                   if (BLonNIManager.isSIDataSizeExceeded(application, uniqueName, oldNvName)) {
                       BUtilityClass.errorOnLonSIDataExceeded(null);
                   }
                   addNVToAppLogic((BComponent) newIor, newNvi, uniqueName);
                   updateHandlesAndFacets(newIor, newNvi, uniqueName, children[0]);
                   newNvi.setBNviModified(BLonBoolean.make(true));
                   // On success, the final status is appended without clearing. That status is 0,
                   // 10, or an editNv warning.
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
   }
