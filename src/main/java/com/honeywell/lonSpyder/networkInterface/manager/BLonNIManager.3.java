package com.honeywell.lonSpyder.networkInterface.manager;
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
import com.honeywell.honeywellXL10NextGen.util.BUniqueNameGenerator;
import com.honeywell.honeywellXL10NextGen.util.BUtilityClass;
import com.honeywell.honeywellXL10NextGen.xl10Controller.BLogicModifiedEnum;
import com.honeywell.honeywellXL10NextGen.xl10Controller.resourceManager.BIResourceManager;
import com.honeywell.lonSpyder.networkInterface.BXL10NextGenNci;
import com.honeywell.lonSpyder.networkInterface.INetworkVariable;
import com.honeywell.lonSpyder.networkInterface.nifolder.BLonNIFolder;
import com.honeywell.lonSpyder.xl10Controller.device.BLonSpyder;
import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BObject;
import javax.baja.sys.BValue;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Property;
import javax.baja.sys.Type;
import javax.baja.ui.BLabel;
import javax.baja.ui.enums.BHalign;
import javax.baja.util.Array;
import javax.baja.util.Lexicon;

/**
 * Manager that links an input point to the Lon network interface. It builds an NCI for the point,
 * adds it to the Lon NI folder and stores handle ORDs on both sides.
 */
public class BLonNIManager extends BObject implements BINIManager
{
    public static final Type TYPE;
    public static final Lexicon lx;
    private static SpyderUnits spyderUnits;
    static Class cachedClass;
    static Class arrayElementClass;
    static Class cachedClassLiteral;
    public static boolean continueFlag;

    /**
     * Expects a BInputPoint that is also a BIOPointInterface and whose parent is a BIMacro. Every
     * exception is printed and swallowed, so a failure part way leaves the steps already done in
     * place.
     */
    private final void linkNetworkVariable(BValue value)
    {
        // The static flag is read once into a local, so the whole call sees a single value even if
        // the field changes meanwhile.
        boolean continueFlag = BLonNIManager.continueFlag;
        try
        {
            BIMacro rootMacro = BUtilityClass.getRootMacroItem((BIMacro)((BComplex)value).getParent());
            BIResourceManager resourceManager = rootMacro.getResourceManagerObject();
            try
            {
                // This marker slot suppresses linking once. It is removed before returning, so the
                // next call for the same point links normally.
                if (((BComponent)value).get(encodedStrings[40]) != null)
                {
                    ((BComponent)value).remove(encodedStrings[40]);
                    return;
                }
                BInputPoint sensorObj1 = (BInputPoint)value;
                BComponent parentObj = (BComponent)((BComponent)value).getParent();
                if (sensorObj1.get(SlotPath.escape(encodedStrings[53])) != null)
                {
                    sensorObj1.remove(SlotPath.escape(encodedStrings[53]));
                    return;
                }
                // Unlike the two markers above, this one is left in place, so every call returns
                // early while it exists.
                if (((BComplex)sensorObj1).get(SlotPath.escape(encodedStrings[36])) != null)
                {
                    return;
                }
                if (BApplicationManager.isCutPasteOnSameControllerApplication((BComponent)value) != null)
                {
                    return;
                }
                int targetSNVTIndex = 0;
                String[] nvParamName = new String[1];
                String[] loadName = new String[1];     // parameter index string value
                String[] unitDriverValue = new String[1];    //  Load unit string value
                String[] unitLoadValue = new String[1];  //  Driver unit string value
                String[] nvPointValue = new String[1];
                BOrd[] nvPointOrds = new BOrd[1];
                BEnumUtil[] enumUtils = new BEnumUtil[1];
                int numNetworkInterfaceUnit = 0;
                Property[] dynamicPropertyArray = ((BComponent)value).getDynamicPropertiesArray();
                int propertyIndex = 0;
                boolean checkBounds = !continueFlag;
                // Collect unit and category from the point's ORD slots
                while (true)
                {
                    // This loop alternates between two kinds of pass. A pass with checkBounds true
                    // only tests the index, stops at the end of the array, and clears the flag.
                    // The next pass handles one property and sets the flag again.
                    if (checkBounds)
                    {
                        if (propertyIndex >= dynamicPropertyArray.length)
                        {
                            break;
                        }
                        checkBounds = false;
                    }
                    else
                    {
                        // Only ORD-typed dynamic slots count. The unit is read from the point
                        // itself, so each ORD slot yields the same value. loadName stays null when
                        // the unit has no category.
                        if (((BComponent)value).get(dynamicPropertyArray[propertyIndex]).getType() == BOrd.TYPE)
                        {
                            unitLoadValue[0] = ((BIOPointInterface)value).getUnitString();
                            Category categoryByUnitName = spyderUnits.getCategoryByUnitName(unitLoadValue[0]);
                            if (categoryByUnitName != null)
                            {
                                loadName[0] = categoryByUnitName.getName();
                            }
                            // Slots whose names start with LON_NI_FOLDER_STR are existing NI
                            // links. The driver unit is read with the network facets, and the
                            // count selects the branch below.
                            if (dynamicPropertyArray[propertyIndex].getName().startsWith(BNVManager.LON_NI_FOLDER_STR))
                            {
                                unitDriverValue[0] = ((BIOPointInterface)value).getUnitString(getNetworkFacets((BIOPointInterface)value));
                                numNetworkInterfaceUnit++;
                            }
                            nvPointOrds[0] = null;
                        }
                        propertyIndex++;
                        checkBounds = true;
                    }
                }
                if (isSIDataSizeExceeded((BIApplication)rootMacro, null, null))
                {
                    BLabel label = new BLabel();
                    String temp = lx.getText(encodedStrings[47]);
                    label.setText(lx.getText(encodedStrings[41]));
                    label.setHalign(BHalign.left);
                    resourceManager.raiseNotification(label, null, 0, new StringBuffer(encodedStrings[38]).append(temp).toString());
                }
                String snvtName = null;
                // If removeStaleInterfaces returns true, the unit gathered in the loop is reused.
                // Otherwise the point's own unit is used when there are no links yet, and existing
                // link ORDs are cleared when there are.
                if (!removeStaleInterfaces((BIMacro)((BComplex)value).getParent(), sensorObj1))
                {
                    if (numNetworkInterfaceUnit == 0)
                    {
                        if (((BComponent)value).get(encodedStrings[9]) != null)
                        {
                            return;
                        }
                        String getUnitOfPoint = sensorObj1.getUnitString();
                        if (getUnitOfPoint == null)
                        {
                            unitLoadValue[0] = new String(encodedStrings[48]);
                            loadName[0] = new String(encodedStrings[51]);
                            if (continueFlag)
                            {
                                unitLoadValue[0] = getUnitOfPoint;
                                loadName[0] = BUtilityClass.getCategoryForSelectedUnit(getUnitOfPoint);
                            }
                        }
                        else
                        {
                            unitLoadValue[0] = getUnitOfPoint;
                            loadName[0] = BUtilityClass.getCategoryForSelectedUnit(getUnitOfPoint);
                        }
                        // Special categories keep SNVT index 0, with the driver unit equal to the
                        // load unit, and get no SNVT name here.
                        if (BNVManager.isSpecialCategory(loadName[0]))
                        {
                            targetSNVTIndex = 0;
                            unitDriverValue[0] = unitLoadValue[0];
                            if (continueFlag)
                            {
                                targetSNVTIndex = BNVManager.getClosestSnvt(loadName[0], unitLoadValue[0]);
                                snvtName = spyderUnits.getSnvtName(targetSNVTIndex);
                            }
                        }
                        else
                        {
                            targetSNVTIndex = BNVManager.getClosestSnvt(loadName[0], unitLoadValue[0]);
                            snvtName = spyderUnits.getSnvtName(targetSNVTIndex);
                        }
                        nvPointOrds[0] = null;
                    }
                    else if ((numNetworkInterfaceUnit > 0) && (hasNetworkInterfaceSlots((BComponent)value)))
                    {
                        BUtilityClass.removeCurrentInterfaceOrds((BComponent)value, BNVManager.LON_NI_FOLDER_STR);
                    }
                }
                else
                {
                    if (unitLoadValue[0] == null)
                    {
                        unitLoadValue[0] = ((BIOPointInterface)value).getUnitString();
                        // A unit without a category throws here, and the outer handler ends the
                        // call.
                        loadName[0] = spyderUnits.getCategoryByUnitName(unitLoadValue[0]).getName();
                    }
                    if (BNVManager.isSpecialCategory(loadName[0]))
                    {
                        targetSNVTIndex = 0;
                        unitDriverValue[0] = unitLoadValue[0];
                        if (continueFlag)
                        {
                            targetSNVTIndex = BNVManager.getClosestSnvt(loadName[0], unitLoadValue[0]);
                            snvtName = spyderUnits.getSnvtName(targetSNVTIndex);
                        }
                    }
                    else
                    {
                        targetSNVTIndex = BNVManager.getClosestSnvt(loadName[0], unitLoadValue[0]);
                        snvtName = spyderUnits.getSnvtName(targetSNVTIndex);
                    }
                }
                // A driver unit in the listed set takes the closest SNVT for the load category.
                // Otherwise a unit index above zero becomes the SNVT index, with the unit name as
                // the SNVT name. Index 0 means no SNVT and an empty name.
                unitLookup:
                {
                    if (unitDriverValue[0] != null)
                    {
                        if ((unitDriverValue[0].equalsIgnoreCase(encodedStrings[44])) || (unitDriverValue[0]
                                .equalsIgnoreCase(encodedStrings[45])) || (unitDriverValue[0]
                                        .equalsIgnoreCase(encodedStrings[54])) || (unitDriverValue[0]
                                                .equalsIgnoreCase(encodedStrings[37])) || (unitDriverValue[0]
                                                        .equalsIgnoreCase(encodedStrings[39])) || (unitDriverValue[0]
                                                                .equalsIgnoreCase(encodedStrings[35])) || (unitDriverValue[0]
                                                                        .equalsIgnoreCase(encodedStrings[43])))
                        {
                            targetSNVTIndex = BNVManager.getClosestSnvt(loadName[0], unitLoadValue[0]);
                            snvtName = spyderUnits.getSnvtName(targetSNVTIndex);
                            if (!continueFlag)
                            {
                                break unitLookup;
                            }
                        }
                        // The unit's index is used directly as the SNVT index. A unit with no
                        // category makes this call throw, and the handler below catches it.
                        short tempVarX = spyderUnits.getCategoryByUnitName(unitDriverValue[0])
                                .getUnitByName(unitDriverValue[0]).getIndex();
                        if (tempVarX > 0)
                        {
                            targetSNVTIndex = tempVarX;
                            snvtName = unitDriverValue[0];
                            if (!continueFlag)
                            {
                                break unitLookup;
                            }
                        }
                        if (tempVarX == 0)
                        {
                            targetSNVTIndex = 0;
                            snvtName = "";
                        }
                    }
                }
                // For a real SNVT, element 0 of the required params is the NV parameter name and
                // element 1 replaces the driver unit.
                if (targetSNVTIndex > 0)
                {
                    Array localArray = BNVManager.getRequiredNVParams(targetSNVTIndex);
                    nvParamName[0] = localArray.get(0).toString();
                    unitDriverValue[0] = localArray.get(1).toString();
                }
                if (targetSNVTIndex == 0)
                {
                    nvParamName[0] = encodedStrings[46];
                }
                nvPointValue[0] = ((BInputPoint)value).getPointValue();
                // A point with no value starts the NCI at "0".
                if (nvPointValue[0] == null)
                {
                    nvPointValue[0] = new String("0");
                }
                nvPointOrds[0] = null;
                enumUtils[0] = BUtilityClass.getEnumUtilForPoint(sensorObj1);
                // The element class is loaded on first use and cached in a static field for later
                // calls.
                Class elementClass = arrayElementClass;
                if (elementClass == null)
                {
                    elementClass = loadClassByName(encodedStrings[52], false);
                    arrayElementClass = elementClass;
                }
                BXL10NextGenNci nci = BNVManager.createNciObject(nvParamName, loadName, unitDriverValue, unitLoadValue, nvPointOrds, nvPointValue, targetSNVTIndex, snvtName, new Array(elementClass), enumUtils);
                // This exception is caught by the handler below and printed, so it only stops this
                // one link.
                if (nci == null)
                {
                    throw new LocalizableRuntimeException(encodedStrings[50], encodedStrings[49]);
                }
                // Memory is charged only when the root macro sits directly under a BLonSpyder and
                // the started flag status is not 2.
                if (((BComponent)rootMacro).getParent() instanceof BLonSpyder)
                {
                    BINIResourceManager niResourceManager = BUtilityClass.getModelFactoryReference(rootMacro.getControllerModel()).getNIResourceManager();

                    //for synchronization
                    if (2 != BUtilityClass.getStartedFlagStatus(rootMacro))
                    {
                        niResourceManager.calculateAndSetMemory(nci, null, rootMacro,
                                BLogicModifiedEnum.xl10_AdditionOfBlock);
                    }
                }
                // Names are capped at 16 characters and made unique against every network object
                // name in the folder. For example, point "Temp" becomes the prefix plus "Temp". A
                // name that already has the prefix gets '1' appended instead.
                BUniqueNameGenerator nameGenerator = new BUniqueNameGenerator(false);
                nameGenerator.setMaxLength(16);
                String baseName;
                if (((BComponent)value).getName().startsWith(encodedStrings[42]))
                {
                    baseName = new String(((BComponent)value).getName() + '1');
                }
                else
                {
                    baseName = new String(encodedStrings[42] + ((BComponent)value).getName());
                }
                String uniqueName = (String)nameGenerator.generateUniqueName(((BIApplication)rootMacro).getNIFolder(BLonNIFolder.TYPE.getTypeName()).getAllMandatoryFixedAndCustomNetworkObjNames(), baseName).get(0);

                // Uniqueness was checked against the root macro's folder, but the NCI is added to
                // the folder of the point's parent.
                BLonNIFolder niFolder = (BLonNIFolder)((BIApplication)parentObj).getNIFolder(BLonNIFolder.TYPE.getTypeName());
                try
                {
                    // If the add fails, the lookup below finds no slot, and the resulting
                    // exception ends the call through the handler.
                    niFolder.add(SlotPath.escape(uniqueName), nci, 65536);
                }
                catch (Exception addException)
                {
                    addException.printStackTrace();
                }
                // A handle ORD refers to the NCI by component handle rather than by slot path.
                BOrd tempNI = ((BComponent)niFolder.get(SlotPath.escape(uniqueName))).getHandleOrd();
                try
                {
                    // The link is always kept in the slot named LON_NI_FOLDER_STR plus "0". It is
                    // overwritten if present and added otherwise, and any slot error is ignored.
                    if (((BComponent)value).get(new StringBuffer().append(BNVManager.LON_NI_FOLDER_STR).append('0').toString()) != null)
                    {
                        ((BComponent)value).set(new StringBuffer().append(BNVManager.LON_NI_FOLDER_STR).append('0').toString(), tempNI);
                        if (continueFlag)
                        {
                            ((BComponent)value).add(new StringBuffer().append(BNVManager.LON_NI_FOLDER_STR).append('0').toString(), tempNI);
                        }
                    }
                    else
                    {
                        ((BComponent)value).add(new StringBuffer().append(BNVManager.LON_NI_FOLDER_STR).append('0').toString(), tempNI);
                    }
                }
                catch (Exception slotException) {}
                // Back-link step. It copies the network and internal facets from the NV's first
                // field onto the point, then stores the point's handle ORD in that field.
                try
                {
                    sensorObj1 = (BInputPoint)value;
                    INetworkVariable networkVariable = (INetworkVariable)((BOrd)sensorObj1.get(new StringBuffer().append(BNVManager.LON_NI_FOLDER_STR).append('0').toString())).resolve(((BComponent)sensorObj1).getComponentSpace()).get();

                    if (networkVariable != null)
                    {
                        Property[] fields = networkVariable.getFields();
                        if (fields.length > 0)
                        {
                            BIOPointInterface networkPoint = (BIOPointInterface)((BComponent)networkVariable).get(fields[0]);
                            BFacets networkFacets = networkPoint.getNetworkFacets(encodedStrings[9]);

                            sensorObj1.setNetworkFacets(encodedStrings[9], networkFacets);
                            sensorObj1.setInternalFacets(networkPoint.getFacets());
                            BOrd tempPointOrd = sensorObj1.getHandleOrd();
                            ((BComponent)networkVariable).set(fields[0], tempPointOrd);
                        }
                    }
                }
                catch (Exception linkException)
                {
                    linkException.printStackTrace();
                }

                // This is reached even when the back-link step failed, because that failure is
                // only printed.
                BUtilityClass.setControlNvRamModified((BIApplication)parentObj, BLonNIFolder.TYPE.getTypeName(), true);
                return;
            }
            catch (Exception innerException)
            {
                innerException.printStackTrace();
                return;
            }
        }
        catch (Exception outerException)
        {
            outerException.printStackTrace();
            return;
        }
    }
}
