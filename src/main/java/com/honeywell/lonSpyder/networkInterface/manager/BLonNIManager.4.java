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
import com.honeywell.honeywellXL10NextGen.points.BOutputPoint;
import com.honeywell.honeywellXL10NextGen.util.BUniqueNameGenerator;
import com.honeywell.honeywellXL10NextGen.util.BUtilityClass;
import com.honeywell.honeywellXL10NextGen.xl10Controller.BLogicModifiedEnum;
import com.honeywell.honeywellXL10NextGen.xl10Controller.resourceManager.BIResourceManager;
import com.honeywell.lonSpyder.networkInterface.BXL10NextGenNvo;
import com.honeywell.lonSpyder.networkInterface.INetworkVariable;
import com.honeywell.lonSpyder.networkInterface.nifolder.BLonNIFolder;
import com.honeywell.lonSpyder.xl10Controller.device.BLonSpyder;
import javax.baja.lonworks.enums.BLonServiceType;
import javax.baja.lonworks.londata.BLonEnum;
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

public class BLonNIManager
 extends BObject
    implements BINIManager
{
    private final void createNetworkVariableForPoint(BValue componentObject)
    {
        // The static flag is read once, so one call follows a single setting even if the flag
        // changes while it runs.
        boolean continueFlag = BLonNIManager.continueFlag;
        try
        {
            BIMacro macro = BUtilityClass.getRootMacroItem((BIMacro)((BComplex)componentObject).getParent());
            BIResourceManager resourceMgr = macro.getResourceManagerObject();
            try
            {
                // A point carrying this marker property is not given a network variable; the
                // marker is removed, so the point is handled normally the next time.
                if(((BComponent)componentObject).get(encodedStrings[40]) != null)
                {
                    ((BComponent)componentObject).remove(encodedStrings[40]);
                    return;
                }
                // Exceeding the data size only raises a notification; the network variable is
                // still created below.
                if(BLonNIManager.isSIDataSizeExceeded((BIApplication)macro, null, null))
                {
                    BLabel label = new BLabel();
                    String errorText = lx.getText(encodedStrings[47]);
                    label.setText(lx.getText(encodedStrings[41]));
                    label.setHalign(BHalign.left);
                    resourceMgr.raiseNotification(label, null, 0, (new StringBuffer(encodedStrings[38])).append(errorText).toString());
                }
                BOutputPoint point = (BOutputPoint)componentObject;
                BComponent parent = (BComponent)((BComponent)componentObject).getParent();
                // Second one-shot marker, looked up by its escaped slot name; finding it removes
                // it and skips creation.
                if(point.get(SlotPath.escape(encodedStrings[53])) != null)
                {
                    point.remove(SlotPath.escape(encodedStrings[53]));
                    return;
                }
                // Creation only happens when this returns null; a point cut and pasted within the
                // same controller application keeps its existing binding.
                if(BApplicationManager.isCutPasteOnSameControllerApplication((BComponent)componentObject) == null)
                {
                    int addressModeOrdinal = 0;
                    // One-element arrays act as in/out holders, so createNvoObject receives slots
                    // it can read and fill in.
                    String primitiveName[] = new String[1];
                    String unitCategory[] = new String[1];
                    String typeName[] = new String[1];
                    String primitivePieceName[] = new String[1];
                    String inRegOrdString[] = new String[1];
                    BOrd inROrd[] = new BOrd[1];
                    BEnumUtil enumUtil[] = new BEnumUtil[1];
                    SpyderUnits spyderUnits = SpyderUnits.getInstance();
                    int loopCount = 0;
                    Property componentProps[] = ((BComponent)componentObject).getDynamicPropertiesArray();
                    // when continueFlag is set, the first pass runs without the bound check
                    for(int i = 0; (continueFlag && i == 0) || i < componentProps.length; i++)
                    {
                        if(((BComponent)componentObject).get(componentProps[i]).getType() == BOrd.TYPE)
                        {
                            primitivePieceName[0] = ((BIOPointInterface)componentObject).getUnitString();
                            Category category = spyderUnits.getCategoryByUnitName(primitivePieceName[0]);
                            if(category != null)
                                unitCategory[0] = category.getName();
                            // loopCount counts ord slots already bound to the network folder; zero
                            // means the point has no network variable yet.
                            if(componentProps[i].getName().startsWith(BNVManager.LON_NI_FOLDER_STR))
                            {
                                typeName[0] = ((BIOPointInterface)componentObject).getUnitString(getNetworkFacets((BIOPointInterface)componentObject));
                                loopCount++;
                            }
                            inROrd[0] = null;
                        }
                    }

                    String snvtName = null;
                    // When no stale interface was removed, the unit and SNVT come from the point's
                    // own unit string.
                    if(!removeStaleInterfaces((BIMacro)((BComplex)componentObject).getParent(), point))
                    {
                        if(loopCount == 0)
                        {
                            // A point that already has this property is left alone.
                            if(((BComponent)componentObject).get(encodedStrings[9]) != null)
                                return;
                            String unitString = point.getUnitString();
                            if(unitString == null)
                            {
                                primitivePieceName[0] = new String(encodedStrings[48]);
                                unitCategory[0] = new String(encodedStrings[51]);
                                if(continueFlag)
                                {
                                    primitivePieceName[0] = unitString;
                                    unitCategory[0] = BUtilityClass.getCategoryForSelectedUnit(unitString);
                                }
                            } else
                            {
                                primitivePieceName[0] = unitString;
                                unitCategory[0] = BUtilityClass.getCategoryForSelectedUnit(unitString);
                            }
                            // A special category gets ordinal 0, and its unit name becomes the
                            // type name so the unit check below can resolve it.
                            if(BNVManager.isSpecialCategory(unitCategory[0]))
                            {
                                addressModeOrdinal = 0;
                                typeName[0] = primitivePieceName[0];
                                if(continueFlag)
                                {
                                    addressModeOrdinal = BNVManager.getClosestSnvt(unitCategory[0], primitivePieceName[0]);
                                    snvtName = spyderUnits.getSnvtName(addressModeOrdinal);
                                }
                            } else
                            {
                                addressModeOrdinal = BNVManager.getClosestSnvt(unitCategory[0], primitivePieceName[0]);
                                snvtName = spyderUnits.getSnvtName(addressModeOrdinal);
                            }
                            inROrd[0] = null;
                        } else
                        if(loopCount > 0)
                        {
                            boolean isXsControllerApp = hasNetworkInterfaceSlots((BComponent)componentObject);
                            if(isXsControllerApp)
                                BUtilityClass.removeCurrentInterfaceOrds((BComponent)componentObject, BNVManager.LON_NI_FOLDER_STR);
                        }
                    } else
                    {
                        // Fills the unit only when the scan above found no ord slot. A unit whose
                        // category lookup returns null throws on the next line, and the outer
                        // catch ends the call without creating anything.
                        if(primitivePieceName[0] == null)
                        {
                            primitivePieceName[0] = ((BIOPointInterface)componentObject).getUnitString();
                            unitCategory[0] = spyderUnits.getCategoryByUnitName(primitivePieceName[0]).getName();
                        }
                        if(BNVManager.isSpecialCategory(unitCategory[0]))
                        {
                            addressModeOrdinal = 0;
                            typeName[0] = primitivePieceName[0];
                            if(continueFlag)
                            {
                                addressModeOrdinal = BNVManager.getClosestSnvt(unitCategory[0], primitivePieceName[0]);
                                snvtName = spyderUnits.getSnvtName(addressModeOrdinal);
                            }
                        } else
                        {
                            addressModeOrdinal = BNVManager.getClosestSnvt(unitCategory[0], primitivePieceName[0]);
                            snvtName = spyderUnits.getSnvtName(addressModeOrdinal);
                        }
                    }
                    // The type name sets the SNVT in order. A name in the fixed set uses the
                    // closest SNVT. Otherwise a unit index above 0 is used directly as the
                    // ordinal, with the unit name as the SNVT name, and index 0 means no SNVT and
                    // an empty name. When continueFlag is set, the later checks still run and can
                    // overwrite an earlier result.
                    unitCheck:
                    if(typeName[0] != null)
                    {
                        if(typeName[0].equalsIgnoreCase(encodedStrings[44]) || typeName[0].equalsIgnoreCase(encodedStrings[45]) || typeName[0].equalsIgnoreCase(encodedStrings[54]) || typeName[0].equalsIgnoreCase(encodedStrings[37]) || typeName[0].equalsIgnoreCase(encodedStrings[39]) || typeName[0].equalsIgnoreCase(encodedStrings[35]) || typeName[0].equalsIgnoreCase(encodedStrings[43]))
                        {
                            addressModeOrdinal = BNVManager.getClosestSnvt(unitCategory[0], primitivePieceName[0]);
                            snvtName = spyderUnits.getSnvtName(addressModeOrdinal);
                            if(!continueFlag)
                                break unitCheck;
                        }
                        short index = spyderUnits.getCategoryByUnitName(typeName[0]).getUnitByName(typeName[0]).getIndex();
                        if(index > 0)
                        {
                            addressModeOrdinal = index;
                            snvtName = typeName[0];
                            if(!continueFlag)
                                break unitCheck;
                        }
                        if(index == 0)
                        {
                            addressModeOrdinal = 0;
                            snvtName = "";
                        }
                    }
                    // For a real SNVT, element 0 of the required params is the primitive name and
                    // element 1 is the type name.
                    if(addressModeOrdinal > 0)
                    {
                        Array typeNameArray = BNVManager.getRequiredNVParams(addressModeOrdinal);
                        primitiveName[0] = typeNameArray.get(0).toString();
                        typeName[0] = typeNameArray.get(1).toString();
                    }
                    // Ordinal 0 has no SNVT, so a fixed primitive name is used instead.
                    if(addressModeOrdinal == 0)
                        primitiveName[0] = encodedStrings[46];
                    inRegOrdString[0] = new String("0");
                    inROrd[0] = null;
                    enumUtil[0] = BUtilityClass.getEnumUtilForPoint(point);
                    // The element class is loaded on first use and cached in a static field, so
                    // later calls skip the lookup.
                    Class objectArrayElementClass = arrayElementClass;
                    if(objectArrayElementClass == null)
                    {
                        objectArrayElementClass = loadClassByName(encodedStrings[52], false);
                        arrayElementClass = objectArrayElementClass;
                    }
                    Array objectArrays = new Array(objectArrayElementClass);
                    BXL10NextGenNvo xl10NvObect = null;
                    xl10NvObect = BNVManager.createNvoObject(primitiveName, unitCategory, typeName, primitivePieceName, inROrd, inRegOrdString, false, true, BLonEnum.make(BLonServiceType.unacked), addressModeOrdinal, snvtName, objectArrays, enumUtil);
                    // A null result becomes a localizable exception; the outer catch prints it,
                    // and nothing is added.
                    if(xl10NvObect == null)
                        throw new LocalizableRuntimeException(encodedStrings[50], encodedStrings[49]);
                    // Memory is only counted for a macro placed directly under a BLonSpyder, and
                    // not when the started status is 2.
                    if(((BComponent)macro).getParent() instanceof BLonSpyder)
                    {
                        BINIResourceManager spyderResMgr = BUtilityClass.getModelFactoryReference(macro.getControllerModel()).getNIResourceManager();
                        if(BUtilityClass.getStartedFlagStatus(macro) != 2)
                            spyderResMgr.calculateAndSetMemory(xl10NvObect, null, macro, BLogicModifiedEnum.xl10_AdditionOfBlock);
                    }
                    BUniqueNameGenerator uniqueNameGenerator = new BUniqueNameGenerator(false);
                    // Names are capped at 16 characters and made unique against every mandatory,
                    // fixed and custom network object name.
                    uniqueNameGenerator.setMaxLength(16);
                    String proposedName;
                    // The prefix is never doubled. A point whose name already starts with it gets
                    // '1' appended instead; any other name "X" becomes the prefix followed by "X".
                    if(((BComponent)componentObject).getName().startsWith(encodedStrings[220]))
                    {
                        proposedName = new String((new StringBuffer()).append(((BComponent)componentObject).getName()).append('1').toString());
                    } else
                    {
                        proposedName = new String((new StringBuffer(encodedStrings[220])).append(((BComponent)componentObject).getName()).toString());
                    }
                    String validName = (String)uniqueNameGenerator.generateUniqueName(((BIApplication)macro).getNIFolder(BLonNIFolder.TYPE.getTypeName()).getAllMandatoryFixedAndCustomNetworkObjNames(), proposedName).get(0);
                    BLonNIFolder niFolder = (BLonNIFolder)((BIApplication)parent).getNIFolder(BLonNIFolder.TYPE.getTypeName());
                    try
                    {
                        niFolder.add(SlotPath.escape(validName), xl10NvObect, 65536);
                    }
                    catch(Exception exception)
                    {
                        exception.printStackTrace();
                    }
                    // The new variable's handle ord is what the point stores to reference it.
                    BOrd ord = ((BComponent)niFolder.get(SlotPath.escape(validName))).getHandleOrd();
                    ordSlot:
                    try
                    {
                        // The binding lives in the slot named LON_NI_FOLDER_STR followed by '0'.
                        // An existing slot is set; otherwise the slot is added. When continueFlag
                        // is set, the add is still attempted after a set, and any failure here is
                        // ignored.
                        if(((BComponent)componentObject).get((new StringBuffer()).append(BNVManager.LON_NI_FOLDER_STR).append('0').toString()) != null)
                        {
                            ((BComponent)componentObject).set((new StringBuffer()).append(BNVManager.LON_NI_FOLDER_STR).append('0').toString(), ord);
                            if(!continueFlag)
                                break ordSlot;
                        }
                        ((BComponent)componentObject).add((new StringBuffer()).append(BNVManager.LON_NI_FOLDER_STR).append('0').toString(), ord);
                    }
                    catch(Exception e) { }
                    // This makes the binding two-way. The point takes the network and internal
                    // facets of the variable's first field, and that field is then pointed back at
                    // the point's handle ord.
                    try
                    {
                        BOutputPoint opoint = (BOutputPoint)componentObject;
                        BOrd nvOrd = (BOrd)opoint.get((new StringBuffer()).append(BNVManager.LON_NI_FOLDER_STR).append('0').toString());
                        INetworkVariable nwlVar = (INetworkVariable)nvOrd.resolve(((BComponent)opoint).getComponentSpace()).get();
                        if(nwlVar != null)
                        {
                            Property fields[] = nwlVar.getFields();
                            // A variable with no fields keeps its ord on the point but gets no
                            // back-link.
                            if(fields.length > 0)
                            {
                                BIOPointInterface networkPoint = (BIOPointInterface)((BComponent)nwlVar).get(fields[0]);
                                BFacets currentStateOfMap = networkPoint.getNetworkFacets(encodedStrings[9]);
                                opoint.setNetworkFacets(encodedStrings[9], currentStateOfMap);
                                opoint.setInternalFacets(networkPoint.getFacets());
                                BOrd pointOrd = opoint.getHandleOrd();
                                ((BComponent)nwlVar).set(fields[0], pointOrd);
                            }
                        }
                    }
                    catch(Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    static Class arrayElementClass;
    static Class cachedClass;
    public static final Type TYPE;
    public static final Lexicon lx;
    private static SpyderUnits unitsInstance;
    /**
     * Shared by every instance; it changes the loop bound, the null-unit defaults, the
     * special-category SNVT choice and the unit check above.
     */
    public static boolean continueFlag;

}
