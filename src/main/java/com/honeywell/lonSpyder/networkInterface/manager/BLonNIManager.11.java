package com.honeywell.lonSpyder.networkInterface.manager;
import com.honeywell.honeywellXL10NextGen.factory.IAdvancedUIFactory;
import com.honeywell.honeywellXL10NextGen.functionalBlocks.blocks.zoneControl.BTSPCalcFacetsConfigContainer;
import com.honeywell.honeywellXL10NextGen.io.IOAddressDetails;
import com.honeywell.honeywellXL10NextGen.logicContainers.BIApplication;
import com.honeywell.honeywellXL10NextGen.logicContainers.BIMacro;
import com.honeywell.honeywellXL10NextGen.networkInterface.INetworkObject;
import com.honeywell.honeywellXL10NextGen.networkInterface.manager.BINIManager;
import com.honeywell.honeywellXL10NextGen.networkInterface.units.SpyderUnits;
import com.honeywell.honeywellXL10NextGen.points.BIOPointInterface;
import com.honeywell.honeywellXL10NextGen.points.BInputPoint;
import com.honeywell.honeywellXL10NextGen.points.BPointManager;
import com.honeywell.honeywellXL10NextGen.points.BXL10NextGenPointType;
import com.honeywell.honeywellXL10NextGen.util.BUtilityClass;
import com.honeywell.honeywellXL10NextGen.xl10Controller.resourceManager.BIResourceManager;
import com.honeywell.lonSpyder.factory.LONAdvancedUIFactory;
import com.honeywell.lonSpyder.networkInterface.BXL10NextGenNci;
import com.honeywell.lonSpyder.networkInterface.INetworkVariable;
import com.honeywell.lonSpyder.networkInterface.nifolder.BLonNIFolder;
import com.honeywell.lonSpyder.xl10Controller.BFixedNvGenerator;
import javax.baja.naming.BOrd;
import javax.baja.naming.UnresolvedException;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.BVector;
import javax.baja.sys.Property;
import javax.baja.sys.Type;
import javax.baja.util.Array;
import javax.baja.xml.XElem;

public class BLonNIManager extends BObject implements BINIManager
{
   public static final Type TYPE;
   public static boolean continueFlag;

   /**
    * Returns the terminal address of the UI calibration offset field the point is bound to,
    * -2 when the bound network object cannot be used here, or null.
    */
   public BInteger isAttachedToUICalOffset(BValue bibo)
   {
      // The static flag is read once into a local, so the whole call sees one value.
      boolean continueFlag = BLonNIManager.continueFlag;
      BComponent component = (BComponent)bibo;

      BOrd[] ordArr = BUtilityClass.getCurrentInterfaceOrds(component, BNVManager.LON_NI_FOLDER_STR);
      if (ordArr != null && ordArr.length != 0)
      {
         INetworkObject lonItem = null;
         boolean foundLonItem = false;
         try
         {
            for (int i = 0; i < ordArr.length; i++)
            {
               try
               {
                  lonItem = (INetworkObject)ordArr[i].resolve(component.getComponentSpace()).get();
               }
               catch (UnresolvedException uee)
               {
                  // An ord that no longer resolves ends the search at once with -2, so later ords
                  // in the array are never examined.
                  return BInteger.make(-2);
               }
               if (lonItem != null && ((BComplex)lonItem).getName().equalsIgnoreCase(encodedStrings[64]))
               {
                  BIApplication app = (BIApplication)component.getParent();
                  if (app.getApplicationManager().isSourceAndTargetUnderSameApplication((BComponent)lonItem, component))
                  {
                     BIMacro rootApp = BUtilityClass.getParentMacro(component);
                     // Without a device, the bound object must match the fixed definition.
                     if (!BUtilityClass.deviceExists(rootApp)
                           && !areNetworkObjectsEquivalent(createFixedNetworkObject(encodedStrings[64], encodedStrings[63], (BIApplication)rootApp), lonItem, true, true, true, false))
                     {
                        return null;
                     }
                     foundLonItem = true;
                     if (!continueFlag)
                     {
                        break;
                     }
                  }
                  // A name match that does not break out of the loop returns -2 without looking at
                  // later ords, including a match that is outside this application.
                  return BInteger.make(-2);
               }
            }
         }
         catch (Exception e)
         {
            // Failures during the search are only traced; the method then continues with whatever
            // was found before the failure.
            BUtilityClass.LOG.trace(encodedStrings[180], e);
         }

         if (foundLonItem)
         {
            // Check points name and return the value
            String ptName = BPointManager.getFieldForPoint(lonItem, (BIOPointInterface) bibo).getName();
            try
            {
               // The terminal index is the field name's last character and must be a single digit,
               // so a field ending in "3" checks terminal index 3 and an index above 9 cannot be
               // expressed.
               char ch = ptName.charAt(ptName.length()-1);
               int indexToCheck = Integer.parseInt(String.valueOf(ch));

               IOAddressDetails ioAddr = (BUtilityClass.getTerminalAssignmentHandler((BIApplication)component.getParent())).getAddressDetails(0, indexToCheck);
               // Only address type 1 is turned into a number here; any other type falls through to
               // the null return.
               if (1 == ioAddr.getAddrType())
               {
                  // The first entry of the string address is the terminal number, so an address of
                  // {"12"} returns 12.
                  return BInteger.make(Integer.parseInt(ioAddr.getStrAddress()[0]));
               }
            }
            catch(NumberFormatException e)
            {
               // field name does not end in a terminal index
            }
         }
      }
      return null;
   }

   /**
    * Returns Advanced UI Factory
    */
   public IAdvancedUIFactory getAdvancedUIFactory()
   {
      return LONAdvancedUIFactory.getFactoryInstance();
   }

   /**
    * Returns the title to be displayed in advanced screen.
    * @return String
    */
   public String getTabTitleForAdvScreen()
   {
      return encodedStrings[197];
   }

   /**
    * Binds the points listed in the vector by terminal to the fields of the NCI
    * network object, creating that object when it is missing.
    */
   public void handleUnprocessedNciPoints(BIApplication app, BVector vec)
   {
      boolean continueFlag = BLonNIManager.continueFlag;
      // Only an NCI object with the fixed name is reused, and the first one found is taken.
      BComponent[] listOfComp = app.getListOfNetworkObjects(null, 0, BNVManager.LON_NI_FOLDER_STR);
      BComponent ni = null;

      int i = 0;
      boolean skipCheck = continueFlag;
      while (skipCheck || (listOfComp != null && i < listOfComp.length))
      {
         skipCheck = false;
         if (listOfComp[i] instanceof BXL10NextGenNci)
         {
            String name = listOfComp[i].getName();
            if (name.equalsIgnoreCase(encodedStrings[64]))
            {
               ni = listOfComp[i];
               break;
            }
         }
         i++;
      }

      Property[] props = vec.getPropertiesArray();
      // The fixed NCI object is only created when the vector has more than one property; otherwise
      // a missing object means nothing is bound.
      if (ni == null && props.length > 1)
      {
         ni = (BComponent)addFixedNetworkObject(encodedStrings[64], encodedStrings[63], app);
      }
      if (ni == null)
      {
         return;
      }
      INetworkVariable nvItem = (INetworkVariable)ni;
      Property[] nvProperties = nvItem.getFields();

      // Bind each field of the network object to the point at its terminal.
      int k = 0;
      skipCheck = continueFlag;
      while (skipCheck || (nvProperties != null && k < nvProperties.length))
      {
         skipCheck = false;
         String name = nvProperties[k].getName();
         char ch = name.charAt(name.length()-1);
         // The field's terminal index is taken from its last character, as in
         // isAttachedToUICalOffset, so each field name must end in one digit.
         int indexToCheck = Integer.parseInt(String.valueOf(ch));

         // The network object sits in a folder inside the application, so its grandparent is the
         // application that owns the terminal assignments.
         IOAddressDetails ioAddr = BUtilityClass.getTerminalAssignmentHandler((BIApplication)ni.getParent().getParent()).getAddressDetails(0, indexToCheck);
         if (1 == ioAddr.getAddrType())
         {
            int addToCheck = Integer.parseInt(ioAddr.getStrAddress()[0]);

            // The vector is keyed by "T" plus the terminal address, so address 5 looks up "T5".
            String ordKey = new StringBuffer("T").append(addToCheck).toString();
            BValue bVal = vec.get(ordKey);
            if (bVal != null)
            {
               BOrd ord = (BOrd)bVal;

               BComponent nciValue = (BComponent)ord.get(((BComponent)app).getComponentSpace());
               bVal = ((BComponent)nvItem).get(nvProperties[k]);

               boolean bindPoint = true;
               // A field that already holds an ord keeps its existing binding, and the incoming
               // point is marked invalid instead.
               if (bVal instanceof BOrd)
               {
                  ((BIOPointInterface)nciValue).makePointInvalid();
                  bindPoint = continueFlag;
               }

               if (bindPoint)
               {
                  BIOPointInterface nviValue = (BIOPointInterface)bVal;

                  // Add the network facets to the point.
                  nciValue.add(encodedStrings[9], nviValue.getNetworkFacets(encodedStrings[9]));
                  // Set the handle ord of Network item to the nci item.
                  nciValue.add(encodedStrings[86], ni.getHandleOrd());
                  // Set the point's ord on the network item field.
                  ni.set(nvProperties[k].getName(), ord);
               }
               // The entry is removed once handled, whether bound or invalidated, so only points
               // with no matching field stay in the vector.
               vec.remove(ordKey);
            }
         }
         k++;
      }
   }

   private final INetworkVariable addFixedNetworkObject(String itemName, String itemType, BIApplication app)
   {
      INetworkVariable nvItem = createFixedNetworkObject(itemName, itemType, app);
      // The category is set before the object is added, so the folder receives it already
      // categorised under itemName.
      nvItem.setNvCategory(encodedStrings[1]);
      app.getNIFolder(BNVManager.LON_NI_FOLDER_STR).addObject(nvItem, itemName);
      return nvItem;
   }

   private final INetworkVariable createFixedNetworkObject(String itemName, String itemType, BIApplication app)
   {
      BIResourceManager resMgrHandle = app.getResourceManagerObject();
      String xmlFileName = app.getModelInfo().getFixedNvXMLName();
      // A new generator is made on every call, reading the model's fixed NV definition file.
      BFixedNvGenerator fixedNvGenerator = new BFixedNvGenerator(null, resMgrHandle, xmlFileName);

      BComponent itemAdded = null;
      XElem itemDefinition = null;
      itemDefinition = fixedNvGenerator.getFixedXElem(itemName);
      // Only these two item types are built; any other type returns null.
      if (itemType.equals(encodedStrings[63]))
      {
         itemAdded = fixedNvGenerator.createNCI(itemDefinition);
      }
      else if (itemType.equals(encodedStrings[55]))
      {
         itemAdded = fixedNvGenerator.createNVI(itemDefinition);
      }
      return ((INetworkVariable)itemAdded);
   }

   /**
    * Returns the name of the time object field the point is bound to, or null.
    */
   public String isAttachedToTimeObject(BInputPoint bibo)
   {
      boolean continueFlag = BLonNIManager.continueFlag;

      BOrd[] ordArr = BUtilityClass.getCurrentInterfaceOrds(bibo, BNVManager.LON_NI_FOLDER_STR);
      if (ordArr != null && ordArr.length != 0)
      {
         try
         {
            int k = 0;
            boolean skipCheck = continueFlag;
            while (skipCheck || k < ordArr.length)
            {
               skipCheck = false;
               INetworkObject timeObj;
               try
               {
                  // Each ord resolves in the point's own component space; the first unresolved ord
                  // ends the search with null.
                  timeObj = (INetworkObject)ordArr[k].resolve(((BComponent)bibo).getComponentSpace()).get();
               }
               catch (UnresolvedException uee)
               {
                  return null;
               }

               // The first object with the time object name decides the result, and later ords are
               // not checked.
               if (timeObj != null && ((BComplex)timeObj).getName().equalsIgnoreCase(encodedStrings[21]))
               {
                  BIApplication app = ((BIApplication)(((BComponent)bibo).getParent()));
                  if (app.getApplicationManager().isSourceAndTargetUnderSameApplication((BComponent)timeObj, (BComponent)bibo) == false)
                  {
                     return null;
                  }
                  BIMacro macro = BUtilityClass.getParentMacro((BComponent)bibo);
                  // Without a device, the bound object must match the fixed definition.
                  if (!BUtilityClass.deviceExists(macro)
                        && !areNetworkObjectsEquivalent(createFixedNetworkObject(encodedStrings[21], encodedStrings[55], ((BIApplication)macro)), timeObj, true, true, true, false))
                  {
                     return null;
                  }
                  // Check points name and return its value.
                  return BPointManager.getFieldForPoint(timeObj, (BIOPointInterface) bibo).getName();
               }

               k++;
            }
            return null;
         }
         catch (Exception e)
         {
            BUtilityClass.LOG.trace(encodedStrings[56], e);
            return null;
         }
      }
      return null;
   }

   /**
    * Returns the name of the temperature set point field the point is bound to, or null.
    */
   public String isAttachedToTempSetPointBlock(BInputPoint bibo)
   {
      boolean continueFlag = BLonNIManager.continueFlag;
      BOrd[] ordArr = BUtilityClass.getCurrentInterfaceOrds(bibo, BNVManager.LON_NI_FOLDER_STR);
      if (ordArr != null && ordArr.length != 0)
      {
         try
         {
            int k = 0;
            boolean skipCheck = continueFlag;
            while (skipCheck || k < ordArr.length)
            {
               skipCheck = false;
               INetworkObject timeObj;
               try
               {
                  timeObj = (INetworkObject)ordArr[k].resolve(((BComponent)bibo).getComponentSpace()).get();
               }
               catch (UnresolvedException uee)
               {
                  return null;
               }

               // Unlike the time object check, only the name and the shared application are
               // required here, with no comparison against the fixed definition.
               if (timeObj != null && ((BComplex)timeObj).getName().equalsIgnoreCase(encodedStrings[3])
                     && ((BIApplication)(((BComponent)bibo).getParent())).getApplicationManager().isSourceAndTargetUnderSameApplication((BComponent)timeObj, (BComponent)bibo))
               {
                  // Check points name and return its value.
                  return BPointManager.getFieldForPoint(timeObj, (BIOPointInterface) bibo).getName();
               }

               k++;
            }
            return null;
         }
         catch (Exception e)
         {
            BUtilityClass.LOG.trace(encodedStrings[212], e);
            return null;
         }
      }
      return null;
   }

   /**
    * Binds an input point attached to the temperature set point object to its
    * field in the macro's network interface folder.
    */
   public boolean handleMappingOfTempSetPointObjects(BIOPointInterface bibo, BIMacro macro)
   {
      boolean continueFlag = BLonNIManager.continueFlag;
      boolean successful = false;
      try
      {
         if ((bibo.getInternalTypeOfObject()).getOrdinal() != 2) // check if it is input point
         {
            return false;
         }

         BInputPoint point = (BInputPoint) bibo;
         String nviName = point.isAttachedToTempSetPointBlock();

         if (nviName == null)
         {
            return false;
         }

         // Bindings to other interfaces' components are removed before binding to this folder.
         BUtilityClass.removeOtherInterfacesCompsIfRequired(macro, bibo, BNVManager.LON_NI_FOLDER_STR, encodedStrings[9]);

         // The set point facets container must exist before the point is bound.
         getOrCreateTspFacets(null, macro);

         BIApplication app = (BIApplication)macro;
         BComponent[] listOfIS = app.getNIFolder(BNVManager.LON_NI_FOLDER_STR).getListOfNetworkObjects(null, 1);
         BComponent networkItem = null;
         int i = 0;
         boolean skipCheck = continueFlag;
         while (skipCheck || (listOfIS != null && i < listOfIS.length))
         {
            skipCheck = false;
            if (encodedStrings[3].equals(listOfIS[i].getName()))
            {
               networkItem = listOfIS[i];
               break;
            }
            i++;
         }
         // When no object with the set point name exists, the binding is skipped but the method
         // still reports true.
         bindPointToNetworkObject(point, nviName, networkItem);
         return true;
      }
      catch(Exception e)
      {
         BUtilityClass.LOG.trace(encodedStrings[204], e);
      }
      // Reached only after an exception, so any failure reports false.
      return successful;
   }

   private final void bindPointToNetworkObject(BInputPoint bibo, String BOIName, BComponent item)
   {
      boolean continueFlag = BLonNIManager.continueFlag;
      if (item == null)
      {
         return;
      }
      try
      {
         // Set NV reference here.
         BValue bVal = item.get(BOIName);
         if (bVal instanceof BIOPointInterface)
         {
            // The point takes its internal facets from the bound field, replacing its own.
            bibo.setInternalFacets(((BIOPointInterface)bVal).getFacets());

            // Network facets the point already has are kept; they are only added when absent.
            if (bibo.get(encodedStrings[9]) == null)
            {
               bibo.add(encodedStrings[9], getNetworkFacets((BIOPointInterface)bVal));
            }

            // The handle property is named by the LON folder string followed by '0'.
            String handleKey = new StringBuffer().append(BNVManager.LON_NI_FOLDER_STR).append('0').toString();
            if (bibo.get(handleKey) == null)
            {
               bibo.add(handleKey, item.getHandleOrd());
               if (continueFlag)
               {
                  bibo.set(handleKey, item.getHandleOrd());
               }
            }
            else
            {
               bibo.set(handleKey, item.getHandleOrd());
            }
            // The field stores the point's handle ord, so the point and the field refer to each
            // other.
            item.set(BOIName, bibo.getHandleOrd());
            if (!continueFlag)
            {
               return;
            }
         }
         // Reached when the named field is not a point, so the point gets network facets derived
         // from its own unit.
         ensureNetworkFacets((BIOPointInterface)bibo);
      }
      catch (Exception e1)
      {
         BUtilityClass.LOG.trace(new StringBuffer(encodedStrings[218]).append(e1).toString());
      }
   }

   private final void ensureNetworkFacets(BIOPointInterface bibo)
   {
      try
      {
         BObject networkFacets = ((BComponent)bibo).get(encodedStrings[9]);

         // Existing network facets are left untouched; facets are only built for points that have
         // none.
         if (networkFacets != null)
         {
            return;
         }
         BFacets facets = null;
         String param = null;
         String outputOfResLog = null;
         String unitString = bibo.getUnitString();
         String unitCategory = BUtilityClass.getCategoryForSelectedUnit(unitString);
         int snvt = BNVManager.getClosestSnvt(unitCategory, unitString);
         // A positive SNVT means a match for the unit was found, and its second required parameter
         // is passed on; otherwise the parameter stays null.
         if (snvt > 0)
         {
            param = BNVManager.getRequiredNVParams(snvt).get(1).toString();
         }

         // The element class is loaded once and kept in a static field, so later arrays reuse it.
         Array facetMin = new Array(arrayElementClass != null ? arrayElementClass : (arrayElementClass = loadClassByName(encodedStrings[52], false)));
         facetMin.add(BInteger.make(8));

         Array facetMax = new Array(arrayElementClass != null ? arrayElementClass : (arrayElementClass = loadClassByName(encodedStrings[52], false)));
         facetMax.add(BInteger.make(0));

         // The entry read from the point's own facets is passed on as text when present, and as
         // null otherwise.
         BObject lut = bibo.getFacets().get(encodedStrings[182]);
         if (lut != null)
         {
            outputOfResLog = lut.toString();
         }
         facets = BNVManager.createNetworkDataTypeFacets(bibo.getInternalTypeOfObject(), unitString, param, null,
                                                 outputOfResLog, facetMin, facetMax);

         bibo.setNetworkFacets(encodedStrings[9], facets);
      }
      catch (Exception e)
      {
         BUtilityClass.LOG.trace(encodedStrings[181], e);
      }
   }

   public void updateNwSetPtFacets(BIApplication app, BTSPCalcFacetsConfigContainer config)
   {
      BIApplication rootMacro = (BIApplication)BUtilityClass.getRootMacroItem(app);
      // The set point object is always looked up in the root macro's folder, not in the given
      // application's.
      INetworkObject networkItem = (INetworkObject) (rootMacro.getNIFolder(BNVManager.LON_NI_FOLDER_STR).getNetworkObject(encodedStrings[3]));
      updateSetPointFacets(config, networkItem);
   }

   private final void updateSetPointFacets(BTSPCalcFacetsConfigContainer tspFacetsHolder, INetworkObject netObj)
   {
      try
      {
         // The six fields are updated in order, so an exception stops every update after the
         // failing one.
         BUtilityClass.updateNwSetPtFacetsToPoint(netObj.getField(encodedStrings[69]), tspFacetsHolder.getOccupiedCool());
         BUtilityClass.updateNwSetPtFacetsToPoint(netObj.getField(encodedStrings[72]), tspFacetsHolder.getOccupiedHeat());
         BUtilityClass.updateNwSetPtFacetsToPoint(netObj.getField(encodedStrings[71]), tspFacetsHolder.getUnoccupiedCool());
         BUtilityClass.updateNwSetPtFacetsToPoint(netObj.getField(encodedStrings[66]), tspFacetsHolder.getUnoccupiedHeat());
         BUtilityClass.updateNwSetPtFacetsToPoint(netObj.getField(encodedStrings[70]), tspFacetsHolder.getStandbyCool());
         BUtilityClass.updateNwSetPtFacetsToPoint(netObj.getField(encodedStrings[67]), tspFacetsHolder.getStandbyHeat());
      }
      catch(Exception e)
      {
         BUtilityClass.LOG.trace(encodedStrings[68], e);
      }
   }

   public void handleUnprocessedTSPPoints(BIApplication app, BVector bvector)
   {
      boolean continueFlag = BLonNIManager.continueFlag;

      getOrCreateTspFacets(null, app);

      BComponent object = app.getNIFolder(BNVManager.LON_NI_FOLDER_STR).getNetworkObject(encodedStrings[3]);
      Property[] props = bvector.getPropertiesArray();
      int k = 0;
      boolean skipCheck = continueFlag;
      while (skipCheck || (props != null && k < props.length))
      {
         skipCheck = false;
         BValue bValueFromBVector = bvector.get(props[k]);
         // String entries are skipped; only ord entries name a point to bind, and the property
         // name is used as the field name.
         if (!(bValueFromBVector instanceof BString))
         {
            BOrd ord = (BOrd)bValueFromBVector;
            BComponent tspItem = (BComponent)ord.get(((BComponent)app).getComponentSpace());
            bindPointToNetworkObject((BInputPoint)tspItem, props[k].getName(), object);
         }
         k++;
      }
   }

   public boolean removeTempNVFromApp(BIOPointInterface point)
   {
      boolean successful = false;
      try
      {
         if (point != null)
         {
            BIApplication app = null;
            if (point.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nci || point.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nvi || point.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nvo)
            {
               // For network point types the application is found through the first hidden object,
               // whose grandparent is the application.
               app = (BIApplication)((BComponent)point.getHandleOfHiddenObject()[0].resolve(((BComponent)point).getComponentSpace()).get()).getParent().getParent();
            }
            else
            {
               app = ((BIApplication)(((BComponent)point).getParent()));
            }

            BLonNIFolder niFolder = (BLonNIFolder)app.getNIFolder(BLonNIFolder.TYPE.getTypeName());

            // True only when the entry existed and was removed; a null point or any exception
            // gives false.
            if (niFolder.get(encodedStrings[203]) != null)
            {
               niFolder.remove(encodedStrings[203]);
               successful = true;
            }
         }
      }
      catch(Exception e)
      {
         successful = false;
      }
      return successful;
   }

   /**
    * Renames a network object handle property to carry the LON folder prefix.
    */
   public void updateNetworkObjectHandleName(BIOPointInterface bBibo, Property oldProp)
   {
      String OldName = oldProp.getName();
      // The first two characters of the old name are replaced by the LON folder string, for
      // example a name with a two-character prefix and suffix "Foo" becomes the folder string plus
      // "Foo".
      if(OldName.startsWith(encodedStrings[75]))
      {
         ((BComponent)bBibo).rename(oldProp, new StringBuffer().append(BNVManager.LON_NI_FOLDER_STR).append(OldName.substring(2)).toString());
      }
   }

   public String getNIFolderTypeName()
   {
      return BNVManager.LON_NI_FOLDER_STR;
   }

   /**
    * Sets the NI change flag, and for some transitions marks the control NvRam
    * as modified, when a point changes between the given types.
    */
   private final void flagNIChangeOnTypeTransition(BIOPointInterface bibo, BXL10NextGenPointType sourcePtType, BXL10NextGenPointType targetPtType)
   {
      boolean continueFlag = BLonNIManager.continueFlag;
      try
      {
         boolean nvModTimeEmDeactivated = true;
         BIMacro macro = BUtilityClass.getParentMacro((BComponent)bibo);

         // Change flags are only raised when the macro has a device; without one the method does
         // nothing.
         if(BUtilityClass.deviceExists(macro))
         {
            nvModTimeEmDeactivated = false;
         }

         if (nvModTimeEmDeactivated)
         {
            return;
         }

         int sourceOrdinal = sourcePtType.getOrdinal();
         int targetOrdinal = targetPtType.getOrdinal();

         if (sourceOrdinal == 1)
         {
            if (targetOrdinal == 0)
            {
               BUtilityClass.setNIChangeFlag((BComponent)macro, null, 2, BNVManager.LON_NI_FOLDER_STR);
            }
            if (!continueFlag)
            {
               return;
            }
         }

         // Transitions between types 0 and 2 also mark the control NvRam as modified; the others
         // only set the change flag.
         if (sourceOrdinal == 2)
         {
            if (targetOrdinal == 0)
            {
               BUtilityClass.setNIChangeFlag((BComponent)macro, null, 2, BNVManager.LON_NI_FOLDER_STR);
               BUtilityClass.setControlNvRamModified((BIApplication)macro, BNVManager.LON_NI_FOLDER_STR, true);
            }
            if (!continueFlag)
            {
               return;
            }
         }

         if (sourceOrdinal == 0)
         {
            if (targetOrdinal == 2)
            {
               BUtilityClass.setNIChangeFlag((BComponent)macro, null, 2, BNVManager.LON_NI_FOLDER_STR);
               BUtilityClass.setControlNvRamModified((BIApplication)macro, BNVManager.LON_NI_FOLDER_STR, true);
            }
            if (targetOrdinal == 1)
            {
               BUtilityClass.setNIChangeFlag((BComponent)macro, null, 2, BNVManager.LON_NI_FOLDER_STR);
            }
            if (!continueFlag)
            {
               return;
            }
         }

         // Changing from type 51 to 52 or 53, or back, sets the change flag.
         if (sourceOrdinal == 51)
         {
            if (targetOrdinal == 52 || targetOrdinal == 53)
            {
               BUtilityClass.setNIChangeFlag((BComponent)macro, null, 2, BNVManager.LON_NI_FOLDER_STR);
            }
            if (!continueFlag)
            {
               return;
            }
         }
         if (sourceOrdinal == 52 || sourceOrdinal == 53)
         {
            if (targetOrdinal == 51)
            {
               BUtilityClass.setNIChangeFlag((BComponent)macro, null, 2, BNVManager.LON_NI_FOLDER_STR);
            }
         }
      }
      catch (Exception e)
      {
         BUtilityClass.LOG.trace(encodedStrings[183], e);
      }
   }

   private static SpyderUnits spyderUnits;

   static Class bValueClass;
   static Class arrayElementClass;
   static Class cachedClass;
}
