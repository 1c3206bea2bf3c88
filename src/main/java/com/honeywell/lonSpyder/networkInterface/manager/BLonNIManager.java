/*
 * Keeps a LON network variable (NVI, NCI or NVO) in an application's BLonNIFolder paired with each
 * network interface point of its logic. niObjectStarted routes a started point by its type to
 * createNetworkVariable, linkNetworkVariable or createNetworkVariableForPoint. Each of these
 * builds the variable through BNVManager and links both ways: the point's ord slot named
 * LON_NI_FOLDER_STR plus '0' names the variable, and the variable's first field holds the point's
 * handle ord. niObjectStopped and checkComponentRemoval undo that pairing. Other members handle
 * memory and SI data size, the temperature set point NCI, unit conversion, version upgrades and
 * import merging, all sharing the static continueFlag and the positional encodedStrings table.
 */
package com.honeywell.lonSpyder.networkInterface.manager;

import com.honeywell.honeywellXL10NextGen.networkInterface.manager.BINIManager;
import com.honeywell.honeywellXL10NextGen.networkInterface.units.SpyderUnits;
import com.honeywell.lonSpyder.networkInterface.nifolder.BLonNIFolder;
import com.honeywell.lonSpyder.xl10Controller.device.BLonSpyder;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Lexicon;
import com.honeywell.honeywellXL10NextGen.library.BILibItem;
import com.honeywell.honeywellXL10NextGen.logicContainers.BApplicationLogic;
import com.honeywell.honeywellXL10NextGen.logicContainers.BIApplication;
import com.honeywell.honeywellXL10NextGen.logicContainers.BIMacro;
import com.honeywell.honeywellXL10NextGen.logicContainers.manager.BApplicationManager;
import com.honeywell.honeywellXL10NextGen.networkInterface.manager.BINIResourceManager;
import com.honeywell.honeywellXL10NextGen.networkInterface.units.Category;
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
import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.BVector;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Property;
import javax.baja.ui.BLabel;
import javax.baja.ui.enums.BHalign;
import javax.baja.util.Array;
import com.honeywell.lonSpyder.networkInterface.BXL10NextGenNci;
import com.honeywell.honeywellXL10NextGen.points.BOutputPoint;
import com.honeywell.lonSpyder.networkInterface.BXL10NextGenNvo;
import javax.baja.lonworks.enums.BLonServiceType;
import javax.baja.lonworks.londata.BLonEnum;
import com.honeywell.lonSpyder.networkInterface.ui.BLonNvManagerView;
import javax.baja.lonworks.BDynamicDevice;
import javax.baja.lonworks.londata.BLonInteger;
import javax.baja.sys.BLink;
import javax.baja.sys.Slot;
import javax.baja.ui.BWidget;
import com.honeywell.honeywellXL10NextGen.logicContainers.BMacro;
import com.honeywell.honeywellXL10NextGen.xl10Controller.controllerInfo.IControllerSpecificInfo;
import com.honeywell.honeywellXL10NextGen.xl10Controller.controllerInfo.ModelInfo;
import com.honeywell.lonSpyder.xl10Controller.BFixedNvGenerator;
import javax.baja.sys.Context;
import com.honeywell.honeywellXL10NextGen.deviceModes.common.station.enums.BPiranhaModeEnum;
import com.honeywell.honeywellXL10NextGen.deviceModes.simulation.util.BHoneywellUtil;
import com.honeywell.honeywellXL10NextGen.functionalBlocks.blocks.zoneControl.BTSPCalcFacetsConfigContainer;
import com.honeywell.honeywellXL10NextGen.functionalBlocks.blocks.zoneControl.BTemperatureSetpointCalculator;
import com.honeywell.honeywellXL10NextGen.networkInterface.INetworkObject;
import com.honeywell.honeywellXL10NextGen.networkInterface.units.Units;
import com.honeywell.honeywellXL10NextGen.xl10Controller.validation.IValidator;
import com.honeywell.lonSpyder.networkInterface.SnvtDetails;
import com.honeywell.lonSpyder.xl10Controller.resourceManager.BResourceManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import javax.baja.driver.BDevice;
import javax.baja.lonworks.BNetworkConfig;
import javax.baja.lonworks.londata.BLonFloat;
import javax.baja.lonworks.londata.BLonPrimitive;
import javax.baja.lonworks.util.SnvtUtil;
import javax.baja.sys.BStruct;
import com.honeywell.honeywellXL10NextGen.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellXL10NextGen.logicContainers.BApplication;
import javax.baja.space.BComponentSpace;
import javax.baja.space.Mark;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BDouble;
import javax.baja.sys.BNumber;
import javax.baja.ui.list.BList;
import javax.baja.util.BUnrestrictedFolder;
import javax.baja.util.BUuid;
import javax.baja.util.Version;
import com.honeywell.honeywellXL10NextGen.functionalBlocks.ui.FunctionalBlockUIUtil;
import com.honeywell.honeywellXL10NextGen.units.BUnitSystem;
import java.util.Iterator;
import java.util.Map;
import javax.baja.lonworks.BINetworkVariable;
import javax.baja.lonworks.enums.BLonElementType;
import javax.baja.lonworks.londata.BLonData;
import javax.baja.sys.BEnum;
import javax.baja.units.BUnit;
import com.honeywell.honeywellXL10NextGen.networkInterface.BINIFolder;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFloat;
import com.honeywell.honeywellXL10NextGen.factory.IAdvancedUIFactory;
import com.honeywell.honeywellXL10NextGen.io.IOAddressDetails;
import com.honeywell.lonSpyder.factory.LONAdvancedUIFactory;
import javax.baja.naming.UnresolvedException;
import javax.baja.xml.XElem;
import com.honeywell.honeywellXL10NextGen.restorer.BVersionManager;
import com.honeywell.honeywellXL10NextGen.xl10Controller.datatypes.BCustomeElementType;
import com.honeywell.honeywellXL10NextGen.points.BIOTerminal;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.BSylkIODevice;
import java.util.HashSet;
import java.util.Set;
import javax.baja.lonworks.londata.BLonBoolean;


public class BLonNIManager
  extends BObject
  implements BINIManager
{
  /**
   * Type registered with the Baja type system for this class; getType hands back this value, so
   * anything that identifies the manager by type sees it.
   */
  public static final Type TYPE = Sys.loadType(BLonNIManager.class);

  /**
   * Slot name under which an application holds its BLonNIFolder. restoreNIFlags adds the folder
   * under this name, and restoreNI and getNetworkObjects read it back. Because it is derived from
   * the folder's type name, the slot name and the type name cannot drift apart.
   */
  public static final String LON_NIFOLDER_NAME = BLonNIFolder.TYPE.getTypeName();
  /**
   * Written by isSIDataSizeExceeded with how far the required SI data size runs over the model
   * capacity; for example 520 required against a capacity of 500 stores 20. It is written only
   * when the limit is exceeded, so after a later check that passes it still holds the older
   * overrun.
   */
  public static int siDataExceeded = 0;
  /**
   * Lexicon shared with BLonSpyder. The notification texts for an exceeded SI data size and for
   * memory warnings are looked up here by key.
   */
  public static final Lexicon lx = BLonSpyder.lx;
  /**
   * Units catalogue used throughout to map a unit name to its category, its SNVT index, and its
   * low, high, min, max and precision values.
   */
  private static SpyderUnits spyderUnits = SpyderUnits.getInstance();
  static Class bValueClass;
  /**
   * Element class for the Array arguments handed to BNVManager's create methods. It is filled the
   * first time it is needed through loadClassByName with exactClass false, which yields the
   * component type of the named class, and the cached value is reused afterwards.
   */
  static Class arrayElementClass;
  static Class stringClass;
  static Class cachedClass;

  public Type getType()
  {
    return TYPE;
  }

  /**
   * Static switch, false unless something sets it. Most methods copy it into a local at entry so
   * that one call sees a single value. When it is set, labelled blocks fall through to their later
   * branches, the alternating loops test an element before the bound, and several loops run their
   * first pass without testing the length.
   */
  public static boolean continueFlag = false;
  /**
   * Table of interned strings used as slot names, facet keys, lexicon keys, type names and version
   * strings. It is built once at class initialisation by passing each literal through toXorChars
   * and then xorCharsToString. Every lookup in the class is by position, so inserting or
   * reordering entries changes the meaning of every later index.
   */
  private static final String encodedStrings[] = {
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars(""))
  };

  /**
   * This method is used to analyse the scenario and do respective handling if a network interface point is started/created.
   */
  public void niObjectStarted(BValue pointValue) {
    // Read once, so every branch below, including both labelled blocks, sees the same value even
    // if the static changes during the call.
    boolean continueFlag = BLonNIManager.continueFlag;
    try {
      // The point's parent. mergeNetworkVariable accepts the variable named by the point's NI ord
      // only when that variable's folder sits directly under this component.
      BComplex niObj = ((BComponent) pointValue).getParent();
      BIMacro logic = (BIMacro) ((BComplex) pointValue).getParent();
      // Walks up to the outermost macro. Its started flag, device and tuning vector govern the
      // rest of the method.
      BIMacro bIMacroLogic = BUtilityClass.getRootMacroItem(logic);
      BApplicationLogic appLogic = null;
      if(bIMacroLogic instanceof BApplicationLogic){
        appLogic = (BApplicationLogic)bIMacroLogic;
      }
      // An application logic root that is neither logic-loaded nor loaded is still being read in,
      // so nothing is created or merged for its points yet. Roots of any other type never return
      // here.
      if(appLogic != null && !appLogic.isLogicLoaded() && !appLogic.isLoaded()){
    	  return;
      }
      BIOPointInterface src = (BIOPointInterface) pointValue;
      
    // Status 4 merges the variable and then leaves the block. Only when continueFlag is set does it
    // go on to the status 2/1 checks below.
    startedCheck: {
      // Status 4 reconnects the point to its existing variable. With an unloaded application logic
      // under a device, the merge runs only when the device lacks the slot encodedStrings[78];
      // with any other root it runs at once. After the block, the type dispatch below still runs,
      // and the creation methods skip because of the marker the merge adds.
      if (4 == BUtilityClass.getStartedFlagStatus(logic)) {
        if (bIMacroLogic != null && bIMacroLogic instanceof BApplicationLogic && !((BApplicationLogic) bIMacroLogic).isLoaded()) {
          ISpyderDevice dev = (ISpyderDevice) ((BApplicationLogic) bIMacroLogic).getParent();
          if(dev != null){
            if (((BComponent) dev).get(encodedStrings[78]) == null)
              mergeNetworkVariable(pointValue, niObj);
          }
          if (continueFlag) {
            mergeNetworkVariable(pointValue, niObj);
          }
        } else {
          mergeNetworkVariable(pointValue, niObj);
        }
        if (!continueFlag) {
          break startedCheck;
        }
      }
      // Operator precedence makes this status 2, or status 1 with the logic loaded and no device.
      // For example, status 1 with a device present skips the whole block and goes straight to the
      // creation by type.
      if (2 == BUtilityClass.getStartedFlagStatus(logic) || 1 == BUtilityClass.getStartedFlagStatus(logic) && logic.isLoaded() && !BUtilityClass.deviceExists(logic)) {
        // A point that already carries LON ords or network facets was configured before. Only the
        // other interfaces are dropped, an unresolvable network ord invalidates the point, and the
        // device is flagged instead of a variable being created: NvRam for an NCI, and NI change
        // plus compile status 3 for every type.
        if (hasNetworkInterfaceSlots((BComponent) pointValue)) {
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
        // An NCI attached to the temperature set point object, or to a UI calibration offset, gets
        // no variable of its own here; it is recorded or invalidated and the method returns.
        if (src.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nci) {
          if (BUtilityClass.createMapOfUnProcessedTempSetPointObjects(src, bIMacroLogic, TYPE.getTypeName())) {
            BUtilityClass.removeOtherInterfacesCompsIfRequired(logic, src, BNVManager.LON_NI_FOLDER_STR, encodedStrings[9]);
            return;
          }
          // The tune index decides the handling: zero or more records the point in the tuning
          // vector, -1 makes it invalid for the network, and null or any other negative value
          // falls through to normal NCI creation below.
          BInteger uical = ((BInputPoint) src).isAttachedToUICalOffset();
          if (uical != null) {
            BUtilityClass.removeOtherInterfacesCompsIfRequired(logic, src, BNVManager.LON_NI_FOLDER_STR, encodedStrings[9]);
            int tuneIndex = uical.getInt();
            if (tuneIndex >= 0) {
              
              // The tuning vector lives on the root macro under encodedStrings[76] and is created
              // with flag 4 on first use.
              BVector tuneVec = (BVector) ((BComponent) bIMacroLogic).get(encodedStrings[76]);
              if (tuneVec == null) {
                tuneVec = new BVector();
                ((BComponent) bIMacroLogic).add(encodedStrings[76], tuneVec, 4);
              }
              if (tuneVec != null) {
                // The first entry records this manager's type name, so a vector that holds points
                // also names the manager that filled it.
                if (tuneVec.get(encodedStrings[80]) == null)
                  tuneVec.add(encodedStrings[80], BString.make(TYPE.getTypeName()));
                // Keys are "T" plus the tune index; index 3, for example, stores the point's
                // handle ord under "T3". handleUnprocessedNciPoints looks points up by the same
                // key shape built from terminal addresses. An index that is already present keeps
                // its first point.
                if (tuneVec.get("T" + tuneIndex) == null) {
                  tuneVec.add("T" + tuneIndex, ((BComponent) pointValue).getHandleOrd());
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
        // An NVI bound to the time object is attached to the fixed time variable rather than given
        // a variable of its own.
        if (src.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nvi) {
          String title = ((BInputPoint) src).isAttachedToTimeObject();
          if (title != null) {
            BUtilityClass.removeOtherInterfacesCompsIfRequired(logic, src, BNVManager.LON_NI_FOLDER_STR, encodedStrings[9]);
            BComponent itemArr[] = null;
            // With a device the list is taken with selector 0; without one, with selector 1
            // restricted to the LON folder.
            if (BUtilityClass.deviceExists(bIMacroLogic))
              itemArr = ((BIApplication) bIMacroLogic).getListOfNetworkObjects(null, 0);
            else
              itemArr = ((BIApplication) bIMacroLogic).getListOfNetworkObjects(null,1, BNVManager.LON_NI_FOLDER_STR);
            BComponent fixedTime = null;
            int i = 0;
            // bounds check and name check take turns; the flag decides which one runs first
            boolean checkBounds = !continueFlag;
            while (true) {
              if (checkBounds) {
                // fixedTime stays null when the list is null or holds no entry named
                // encodedStrings[21], which leads to the fixed variable being created below.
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
            // No time variable exists yet, so addFixedNetworkObject builds it from the model's
            // fixed NV definition with the NVI binding type, sets its category and adds it to the
            // LON folder.
            if (fixedTime == null)
              fixedTime = ((BComponent) addFixedNetworkObject(encodedStrings[21], encodedStrings[55], (BIApplication) bIMacroLogic));
            // title is the name of the time variable's field this point is bound to, as reported
            // by the point's isAttachedToTimeObject.
            BValue timePt = fixedTime.get(title);
            if (timePt instanceof BIOPointInterface) {
              BIOPointInterface ppt = (BIOPointInterface) timePt;
              BComponent dstComp = (BComponent) src;
              // Links both ways: the point takes the field's network facets and an ord slot naming
              // the time variable, and the field is replaced by the point's handle ord.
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
    // The checks stop at the first matching point type unless continueFlag is set. Other interfaces
    // are removed after the dispatch, whichever branch ran.
    typeDispatch: {
      // createNetworkVariable handles NVIs, linkNetworkVariable NCIs and
      // createNetworkVariableForPoint NVOs. Each first tests the marker slot a status 4 merge may
      // have left, and returns without creating when it finds it.
      if (BXL10NextGenPointType.xl10_nvi == src.getInternalTypeOfObject()) {
        createNetworkVariable(pointValue);
        if (!continueFlag) {
          break typeDispatch;
        }
      }
      if (BXL10NextGenPointType.xl10_nci == src.getInternalTypeOfObject()) {
        linkNetworkVariable(pointValue);
        if (!continueFlag) {
          break typeDispatch;
        }
      }
      if (BXL10NextGenPointType.xl10_nvo == src.getInternalTypeOfObject())
        createNetworkVariableForPoint(pointValue);
    }
      // The helpers catch and print their own exceptions, so this cleanup still runs when creation
      // failed inside them.
      BUtilityClass.removeOtherInterfacesCompsIfRequired(logic, src, BNVManager.LON_NI_FOLDER_STR, encodedStrings[9]);
    } catch (Exception ex) {
      // Any failure here, such as a point whose parent is not a macro, is only traced together
      // with the point's slot path; the point is left as it was.
      BUtilityClass.LOG.trace(new StringBuffer(encodedStrings[79]).append(((BComponent) pointValue).getSlotPath()).append(encodedStrings[77]).toString(), ex);
    }
  }
  
  /**
   * Creates a network variable for the NVI point and links the point to it.
   */
  private final void createNetworkVariable(BValue pointValue) {

    // Declared outside the try blocks so the nested catches can see them; point and niObj are set
    // once the early exits have passed.
    BInputPoint point = null;
    BComponent niObj = null;
    int propertyCount = 0;
    String value = null;
    boolean continueFlag = BLonNIManager.continueFlag;
    try {
    BOrd handleOrd = null;
    BIMacro logic = (BIMacro) ((BComplex) pointValue).getParent();
    logic = BUtilityClass.getRootMacroItem(logic);
    // Resource manager of the root macro, used here only to raise the SI data notification.
    BIResourceManager resourceManager = logic.getResourceManagerObject();
    try {
      // encodedStrings[40] is the marker mergeNetworkVariable adds after reconnecting this point
      // to an existing variable. Removing it here makes the skip apply once, so a later start of
      // the same point creates normally.
      if (((BComponent) pointValue).get(encodedStrings[40]) != null) {
        ((BComponent) pointValue).remove(encodedStrings[40]);
        return;
      }
        // Exceeding the SI data capacity only raises a notification; creation still goes on. The
        // two nulls mean no name is being added or renamed, so only the current total is tested.
        if(isSIDataSizeExceeded((BIApplication)logic, null, null) ){
          BLabel messageLabel = new BLabel();
          String hlpText = lx.getText(encodedStrings[47]);
          messageLabel.setText(lx.getText(encodedStrings[41]));
          messageLabel.setHalign(BHalign.left);
          resourceManager.raiseNotification(messageLabel, null,0,encodedStrings[38]+hlpText);
        }          
      point = (BInputPoint) pointValue;
      niObj = (BComponent) point.getParent();
      // A second marker, under the escaped name encodedStrings[53], also cancels creation once and
      // is removed.
      if (point.get(SlotPath.escape(encodedStrings[53])) != null) {
        point.remove(SlotPath.escape(encodedStrings[53]));
        return;
      }       
       else {
      // A point pasted within the same controller application already has its variable, so
      // creation runs only when this check returns null.
      if(BApplicationManager.isCutPasteOnSameControllerApplication(((BComponent)pointValue)) == null) {
      int index = 0;
      // One-element arrays, because BNVManager.createNviObject takes arrays; element 0 carries the
      // single value for this point.
      String unit[] = new String[1];
      String category[] = new String[1];
      String typeSelected[] = new String[1];
      String nvminame[] = new String[1];
      BOrd ords[] = new BOrd[1];
      BEnumUtil tmpSelectedEnums[] = new BEnumUtil[1];
      SpyderUnits spyderUnits = SpyderUnits.getInstance();
      Property readObjsArr[] = null;
      
      // Only dynamic properties are scanned. Ord-valued ones mark interface links, and those whose
      // names start with the LON prefix are links to a LON variable.
      readObjsArr = ((BComponent) pointValue).getDynamicPropertiesArray();
      // bounds check and slot check take turns; the flag decides which one runs first
      boolean checkBounds = !continueFlag;
      int idx = 0;
      while (true) {
        if (checkBounds) {
          if (idx >= readObjsArr.length) {
            break;
          }
          checkBounds = false;
        } else {
          // Every ord slot sets unit and category from the point's internal unit; only
          // LON-prefixed ords also record the network unit and add to the count. For example, two
          // LON ords give propertyCount 2.
          BValue propertyValue = ((BComponent) pointValue).get(readObjsArr[idx]);
          if (propertyValue.getType() == BOrd.TYPE) {
            unit[0] = ((BIOPointInterface) pointValue).getUnitString();
            Category cat2 = spyderUnits.getCategoryByUnitName(unit[0]);
            if (cat2 != null) {
              category[0] = cat2.getName();
            }
            ords[0] = null;
            if (readObjsArr[idx].getName().startsWith(BNVManager.LON_NI_FOLDER_STR)) {
               typeSelected[0] = ((BIOPointInterface) pointValue).getUnitString(getNetworkFacets((BIOPointInterface)pointValue));
              propertyCount++;
            }
          }
          idx++;
          checkBounds = true;
        }
      }
      value = null;
      // removeStaleInterfaces returns false when nothing was cleared, which keeps the branch
      // below; true sends the point through the unit-derived defaults in the else branch.
      if (!removeStaleInterfaces((BIMacro) ((BComplex) pointValue).getParent(), point)) {
        // A point still carrying LON ords, for example a copy, loses them here and then gets a
        // fresh variable whose type comes from the network unit collected in the scan.
        if (propertyCount != 0) {
          if (propertyCount > 0) {
            if (hasNetworkInterfaceSlots((BComponent) pointValue)) {
              BUtilityClass.removeCurrentInterfaceOrds((BComponent) pointValue, BNVManager.LON_NI_FOLDER_STR);
            }
          }
        } else {
          //set to default values
          BValue temp =  ((BComponent) pointValue).get(encodedStrings[9]);
          if (temp != null) {
            return;
          }
          String unitString = point.getUnitString();
          // Without an internal unit, the defaults encodedStrings[48] and encodedStrings[51] serve
          // as unit and category.
          if (unitString == null) {
            unit[0] = new String(encodedStrings[48]);
            category[0] = new String(encodedStrings[51]);
            if (continueFlag) {
              unit[0] = unitString;
              category[0] = BUtilityClass.getCategoryForSelectedUnit(unitString);
            }
          } else {
            unit[0] = unitString;
            category[0] = BUtilityClass.getCategoryForSelectedUnit(unitString);
          }
          // Special categories keep the unit as the type with index 0, so no closest SNVT is
          // looked up unless continueFlag is set.
          if (BNVManager.isSpecialCategory(category[0])) {
            index = 0;
            typeSelected[0] = unit[0];
            if (continueFlag) {
              index = BNVManager.getClosestSnvt(category[0], unit[0]);
              value = spyderUnits.getSnvtName(index);
            }
          } else {
            // getClosestSnvt maps category and unit to a SNVT index and getSnvtName gives its
            // name; index 0 means no standard type fits.
            index = BNVManager.getClosestSnvt(category[0], unit[0]);
            value = spyderUnits.getSnvtName(index);
          }
          ords[0] = null;
        }
      } else {
        // Stale interfaces were removed. Unit and category are read from the point when the scan
        // found no ord slot to fill them.
        if (unit[0] == null) {
          unit[0] = ((BIOPointInterface) pointValue).getUnitString();
          category[0] = spyderUnits.getCategoryByUnitName(unit[0]).getName();
        }
        if (BNVManager.isSpecialCategory(category[0])) {
          index = 0;
          typeSelected[0] = unit[0];
          if (continueFlag) {
            index = BNVManager.getClosestSnvt(category[0], unit[0]);
            value = spyderUnits.getSnvtName(index);
          }
        } else {
          index = BNVManager.getClosestSnvt(category[0], unit[0]);
          value = spyderUnits.getSnvtName(index);
        }
      }

      // typeSelected holds the network unit when one was found. The seven listed units, also
      // tested on removal, take the SNVT closest to the internal unit. Any other network unit is
      // looked up by name: a catalogue index above 0 becomes the SNVT, and 0 leaves no SNVT and an
      // empty name.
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
            if (!continueFlag) {
              break typeCheck;
            }
          }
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
      // For a SNVT, element 0 of the required parameters becomes the variable's name parameter and
      // element 1 replaces typeSelected. Index 0 uses the default name encodedStrings[46]. A
      // negative index sets neither.
      if (index > 0) {
        Array requiredParams = BNVManager.getRequiredNVParams(index);
        nvminame[0] = requiredParams.get(0).toString();
        typeSelected[0] = requiredParams.get(1).toString();
      } else if (index == 0) {
        nvminame[0] = encodedStrings[46];
      }
      ords[0] = null;
      tmpSelectedEnums[0] = BUtilityClass.getEnumUtilForPoint(point);
      // Loaded once and stored in the static, so later calls skip the class lookup.
      Class elementClass = arrayElementClass;
      if (elementClass == null) {
        elementClass = loadClassByName(encodedStrings[52], false);
        arrayElementClass = elementClass;
      }
      // The one-element arrays, the SNVT index and the SNVT name computed above go in together; a
      // null result is turned into the exception below.
      BXL10NextGenNvi nviObj = BNVManager.createNviObject(nvminame, category, typeSelected, unit, ords, true, index, value, new Array(elementClass), tmpSelectedEnums);
      if (nviObj != null) {
        // Memory is charged for the new block only when the root macro sits under a BLonSpyder and
        // the started status is not 2, the same status ioCreated excludes from its memory update.
        if (((BComponent) logic).getParent() instanceof BLonSpyder) {
          BINIResourceManager bLoNIRM = BUtilityClass.getModelFactoryReference(logic.getControllerModel()).getNIResourceManager();
          int currentStatus = BUtilityClass.getStartedFlagStatus(logic);
          if (2 != currentStatus) {
            bLoNIRM.calculateAndSetMemory(nviObj, null, logic, BLogicModifiedEnum.xl10_AdditionOfBlock);    
          }
        }
      } else {
        // Thrown inside the try, so it ends in the catch that prints the stack trace, and the
        // point is left without a link.
        throw new LocalizableRuntimeException(encodedStrings[50], encodedStrings[49]);
      }
      // Names are capped at 16 characters, the value getNetworkObjectMaxNameLength reports. The
      // proposed name is encodedStrings[211] followed by the point name, or the point name with
      // '1' appended when it already starts with that prefix.
      BUniqueNameGenerator bg = new BUniqueNameGenerator(false);
      bg.setMaxLength(16);
      String pointName = ((BComponent) pointValue).getName();
      String objName = null;
      if (pointName.startsWith(encodedStrings[211])) {
        objName = new String(((BComponent) pointValue).getName() + '1');
      } else {
        objName = new String(encodedStrings[211] + ((BComponent) pointValue).getName());
      }
      // Uniqueness is checked against every mandatory, fixed and custom name in the root macro's
      // LON folder, and the first generated name is taken.
      String nviName = (String) (bg.generateUniqueName(((BIApplication) logic).getNIFolder(BLonNIFolder.TYPE.getTypeName()).getAllMandatoryFixedAndCustomNetworkObjNames(), objName).get(0));
      // The variable goes into the LON folder of the point's own parent, while its name was made
      // unique against the root's folder.
      BLonNIFolder target = (BLonNIFolder) ((BIApplication) niObj).getNIFolder(BLonNIFolder.TYPE.getTypeName());
      try {
          // A failed add is printed and execution goes on; the lookup just below then fails and
          // the outer catch ends the call.
          target.add(SlotPath.escape(nviName), nviObj, 65536);
        } catch (Exception ex) {
          ex.printStackTrace();
        }

          BOrd nviOrd = null;
          nviOrd = ((BComponent) target.get(SlotPath.escape(nviName))).getHandleOrd();

          
          try {
            // The NI ord slot is set when present and added otherwise; with continueFlag set both
            // happen, and the exception from the second add is ignored.
            linkOrd: {
              if (((BComponent) pointValue).get(BNVManager.LON_NI_FOLDER_STR + '0') != null) {
                ((BComponent) pointValue).set(BNVManager.LON_NI_FOLDER_STR + '0', nviOrd);
                if (!continueFlag) {
                  break linkOrd;
                }
              }
              ((BComponent) pointValue).add(BNVManager.LON_NI_FOLDER_STR + '0', nviOrd);
            }
          } catch(Exception ex){
            
          }

          
      try {
        BInputPoint copyComp = (BInputPoint) pointValue;
        // The point takes its network and internal facets from the variable's first field, and
        // that field is then replaced by the point's handle ord, which closes the two-way link.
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

    // Stays false, keeping the caller on its normal path, unless the logic is started (status 2)
    // or is loaded without a device under status 1.
    boolean removeflag = false;

    if (2 ==BUtilityClass. getStartedFlagStatus(bIMacroLogic) || 1 == BUtilityClass.getStartedFlagStatus(bIMacroLogic) && bIMacroLogic.isLoaded() && !BUtilityClass.deviceExists(bIMacroLogic)) {
      // True when other interface slots were actually removed from the point.
      removeflag = BUtilityClass.removeOtherInterfacesCompsIfRequired(bIMacroLogic, src, BNVManager.LON_NI_FOLDER_STR, encodedStrings[9]);
      if (!removeflag && !BUtilityClass.deviceExists(bIMacroLogic)) {
        // Without a device, a point lacking the network facets slot is also treated as stale and
        // gets unit-derived defaults; a freshly dropped point with no facets returns true, for
        // example.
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
    boolean continueFlag = BLonNIManager.continueFlag;
    Property readObjsArr[] = null;
    boolean flag = false;
    // Scans the dynamic properties for an ord-valued slot whose name starts with the LON prefix;
    // with continueFlag clear the scan stops at the first such slot.
    readObjsArr = component.getDynamicPropertiesArray();
    // bounds check and slot check take turns; the flag decides which one runs first
    boolean checkBounds = !continueFlag;
    int idx = 0;
    while (true) {
      if (!checkBounds) {
        BValue propertyValue = component.get(readObjsArr[idx]);
        if (propertyValue.getType().getTypeName().equals(BOrd.TYPE.getTypeName()) && readObjsArr[idx].getName().startsWith(BNVManager.LON_NI_FOLDER_STR)) {
          flag = true;
          if (!continueFlag) {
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
    // Fallback: a network facets slot alone also counts, so a configured but unlinked point
    // returns true, while a point with neither returns false.
    if (!flag) {
      flag = component.get(encodedStrings[9]) != null ? true : false;
    }
    return flag;
  }
    static Class cachedClassLiteral;

    /**
     * Creates an NCI for a started input point and links it both ways. The flow mirrors
     * createNetworkVariable: skip on the merge markers, scan the ord slots for units, choose a
     * SNVT, create through BNVManager.createNciObject, name it uniquely and add it to the parent's
     * LON folder. It differs in also skipping points that carry encodedStrings[36], in seeding the
     * NCI with the point's current value, and in marking the parent application's control NvRam
     * modified at the end.
     */
    private final void linkNetworkVariable(BValue value)
    {
        boolean continueFlag = BLonNIManager.continueFlag;
        try
        {
            // The root macro supplies the resource manager for the SI notification and the
            // controller model for memory accounting.
            BIMacro rootMacro = BUtilityClass.getRootMacroItem((BIMacro)((BComplex)value).getParent());
            BIResourceManager resourceManager = rootMacro.getResourceManagerObject();
            try
            {
                if (((BComponent)value).get(encodedStrings[40]) != null)
                {
                    ((BComponent)value).remove(encodedStrings[40]);
                    return;
                }
                BInputPoint point = (BInputPoint)value;
                BComponent parentObj = (BComponent)((BComponent)value).getParent();
                if (point.get(SlotPath.escape(encodedStrings[53])) != null)
                {
                    point.remove(SlotPath.escape(encodedStrings[53]));
                    return;
                }
                // Unlike the other two markers, this one is not removed, so every start of a point
                // carrying it skips NCI creation.
                if (point.get(SlotPath.escape(encodedStrings[36])) != null)
                {
                    return;
                }
                // A point pasted within the same controller application keeps its existing NCI.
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
                // By the code, unitLoadValue receives the internal unit, loadName its category,
                // and unitDriverValue the network unit read from LON ords.
                Property[] dynamicPropertyArray = ((BComponent)value).getDynamicPropertiesArray();
                int propertyIndex = 0;
                boolean checkBounds = !continueFlag;
                // Collect unit and category from the point's ORD slots
                while (true)
                {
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
                        if (((BComponent)value).get(dynamicPropertyArray[propertyIndex]).getType() == BOrd.TYPE)
                        {
                            unitLoadValue[0] = ((BIOPointInterface)value).getUnitString();
                            Category categoryByUnitName = spyderUnits.getCategoryByUnitName(unitLoadValue[0]);
                            if (categoryByUnitName != null)
                            {
                                loadName[0] = categoryByUnitName.getName();
                            }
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
                // Checked after the scan here but before it in the NVI path; either way it only
                // warns and creation continues.
                if (isSIDataSizeExceeded((BIApplication)rootMacro, null, null))
                {
                    BLabel label = new BLabel();
                    String temp = lx.getText(encodedStrings[47]);
                    label.setText(lx.getText(encodedStrings[41]));
                    label.setHalign(BHalign.left);
                    resourceManager.raiseNotification(label, null, 0, new StringBuffer(encodedStrings[38]).append(temp).toString());
                }
                String snvtName = null;
                if (!removeStaleInterfaces((BIMacro)((BComplex)value).getParent(), point))
                {
                    // No LON ords: return when network facets exist; otherwise unit, category and
                    // SNVT are derived from the internal unit, as for NVIs.
                    if (numNetworkInterfaceUnit == 0)
                    {
                        if (((BComponent)value).get(encodedStrings[9]) != null)
                        {
                            return;
                        }
                        String unitString = point.getUnitString();
                        if (unitString == null)
                        {
                            unitLoadValue[0] = new String(encodedStrings[48]);
                            loadName[0] = new String(encodedStrings[51]);
                            if (continueFlag)
                            {
                                unitLoadValue[0] = unitString;
                                loadName[0] = BUtilityClass.getCategoryForSelectedUnit(unitString);
                            }
                        }
                        else
                        {
                            unitLoadValue[0] = unitString;
                            loadName[0] = BUtilityClass.getCategoryForSelectedUnit(unitString);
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
                        nvPointOrds[0] = null;
                    }
                    else if ((numNetworkInterfaceUnit > 0) && (hasNetworkInterfaceSlots((BComponent)value)))
                    {
                        // Existing LON ords are dropped, and a fresh NCI is then made from the
                        // network unit collected in the scan.
                        BUtilityClass.removeCurrentInterfaceOrds((BComponent)value, BNVManager.LON_NI_FOLDER_STR);
                    }
                }
                else
                {
                    if (unitLoadValue[0] == null)
                    {
                        unitLoadValue[0] = ((BIOPointInterface)value).getUnitString();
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
                // Unlike the NVI path, a known network unit with a catalogue index above 0 ends
                // the block, and only index 0 resets to no SNVT with an empty name. A network unit
                // whose catalogue index is 12, for example, gives SNVT 12 named after that unit.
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
                        short unitIndex = spyderUnits.getCategoryByUnitName(unitDriverValue[0])
                                .getUnitByName(unitDriverValue[0]).getIndex();
                        if (unitIndex > 0)
                        {
                            targetSNVTIndex = unitIndex;
                            snvtName = unitDriverValue[0];
                            if (!continueFlag)
                            {
                                break unitLookup;
                            }
                        }
                        if (unitIndex == 0)
                        {
                            targetSNVTIndex = 0;
                            snvtName = "";
                        }
                    }
                }
                // The SNVT's required parameters give the NCI's name parameter and replace
                // unitDriverValue with the SNVT's type; index 0 uses the default name
                // encodedStrings[46].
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
                // The point's value seeds the NCI; a point without a value gives "0".
                nvPointValue[0] = ((BInputPoint)value).getPointValue();
                if (nvPointValue[0] == null)
                {
                    nvPointValue[0] = new String("0");
                }
                nvPointOrds[0] = null;
                enumUtils[0] = BUtilityClass.getEnumUtilForPoint(point);
                Class elementClass = arrayElementClass;
                if (elementClass == null)
                {
                    elementClass = loadClassByName(encodedStrings[52], false);
                    arrayElementClass = elementClass;
                }
                BXL10NextGenNci nci = BNVManager.createNciObject(nvParamName, loadName, unitDriverValue, unitLoadValue, nvPointOrds, nvPointValue, targetSNVTIndex, snvtName, new Array(elementClass), enumUtils);
                if (nci == null)
                {
                    throw new LocalizableRuntimeException(encodedStrings[50], encodedStrings[49]);
                }
                // Memory is charged only under a BLonSpyder and outside started status 2.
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
                BUniqueNameGenerator nameGenerator = new BUniqueNameGenerator(false);
                nameGenerator.setMaxLength(16);
                String baseName;
                // The proposed name uses the prefix encodedStrings[42], with '1' appended instead
                // when the point name already begins with it.
                if (((BComponent)value).getName().startsWith(encodedStrings[42]))
                {
                    baseName = new String(((BComponent)value).getName() + '1');
                }
                else
                {
                    baseName = new String(encodedStrings[42] + ((BComponent)value).getName());
                }
                String uniqueName = (String)nameGenerator.generateUniqueName(((BIApplication)rootMacro).getNIFolder(BLonNIFolder.TYPE.getTypeName()).getAllMandatoryFixedAndCustomNetworkObjNames(), baseName).get(0);

                BLonNIFolder niFolder = (BLonNIFolder)((BIApplication)parentObj).getNIFolder(BLonNIFolder.TYPE.getTypeName());
                try
                {
                    // Added with the same flag as NVIs and NVOs. A failure is printed, the lookup
                    // below then throws, and the inner catch ends the call.
                    niFolder.add(SlotPath.escape(uniqueName), nci, 65536);
                }
                catch (Exception addException)
                {
                    addException.printStackTrace();
                }
                BOrd nciOrd = ((BComponent)niFolder.get(SlotPath.escape(uniqueName))).getHandleOrd();
                try
                {
                    // Slot name built as LON_NI_FOLDER_STR plus '0', the same key read back just
                    // below and used by mergeNetworkVariable and bindPointToNetworkObject.
                    if (((BComponent)value).get(new StringBuffer().append(BNVManager.LON_NI_FOLDER_STR).append('0').toString()) != null)
                    {
                        ((BComponent)value).set(new StringBuffer().append(BNVManager.LON_NI_FOLDER_STR).append('0').toString(), nciOrd);
                        if (continueFlag)
                        {
                            ((BComponent)value).add(new StringBuffer().append(BNVManager.LON_NI_FOLDER_STR).append('0').toString(), nciOrd);
                        }
                    }
                    else
                    {
                        ((BComponent)value).add(new StringBuffer().append(BNVManager.LON_NI_FOLDER_STR).append('0').toString(), nciOrd);
                    }
                }
                catch (Exception slotException) {}
                try
                {
                    point = (BInputPoint)value;
                    // The stored ord is resolved back; the first field gives the point its network
                    // and internal facets, and then receives the point's handle ord.
                    INetworkVariable networkVariable = (INetworkVariable)((BOrd)point.get(new StringBuffer().append(BNVManager.LON_NI_FOLDER_STR).append('0').toString())).resolve(point.getComponentSpace()).get();

                    if (networkVariable != null)
                    {
                        Property[] fields = networkVariable.getFields();
                        if (fields.length > 0)
                        {
                            BIOPointInterface networkPoint = (BIOPointInterface)((BComponent)networkVariable).get(fields[0]);
                            BFacets networkFacets = networkPoint.getNetworkFacets(encodedStrings[9]);

                            point.setNetworkFacets(encodedStrings[9], networkFacets);
                            point.setInternalFacets(networkPoint.getFacets());
                            BOrd tempPointOrd = point.getHandleOrd();
                            ((BComponent)networkVariable).set(fields[0], tempPointOrd);
                        }
                    }
                }
                catch (Exception linkException)
                {
                    linkException.printStackTrace();
                }

                // Of the three creation paths, only the NCI path marks the control NvRam modified,
                // for the application that holds the point.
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
    /**
     * Creates an NVO for a started output point and links it both ways, following the same steps
     * as createNetworkVariable: marker checks, SI warning, ord scan, SNVT choice, creation through
     * BNVManager.createNvoObject, unique naming with the prefix encodedStrings[220], and facet
     * copy from the first field. The NVO is created with the unacknowledged LON service type and
     * an initial register string of "0".
     */
    private final void createNetworkVariableForPoint(BValue componentObject)
    {
        boolean continueFlag = BLonNIManager.continueFlag;
        try
        {
            BIMacro macro = BUtilityClass.getRootMacroItem((BIMacro)((BComplex)componentObject).getParent());
            BIResourceManager resourceMgr = macro.getResourceManagerObject();
            try
            {
                // Marker left by mergeNetworkVariable; it is removed so the skip applies to this
                // start only.
                if(((BComponent)componentObject).get(encodedStrings[40]) != null)
                {
                    ((BComponent)componentObject).remove(encodedStrings[40]);
                    return;
                }
                // Only a warning: creation continues when the SI data size is exceeded.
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
                if(point.get(SlotPath.escape(encodedStrings[53])) != null)
                {
                    point.remove(SlotPath.escape(encodedStrings[53]));
                    return;
                }
                // A point pasted within the same controller application keeps its existing NVO.
                if(BApplicationManager.isCutPasteOnSameControllerApplication((BComponent)componentObject) == null)
                {
                    int snvtIndex = 0;
                    String primitiveName[] = new String[1];
                    String unitCategory[] = new String[1];
                    String typeName[] = new String[1];
                    String unitName[] = new String[1];
                    String inRegOrdString[] = new String[1];
                    BOrd inROrd[] = new BOrd[1];
                    BEnumUtil enumUtil[] = new BEnumUtil[1];
                    SpyderUnits spyderUnits = SpyderUnits.getInstance();
                    int loopCount = 0;
                    Property componentProps[] = ((BComponent)componentObject).getDynamicPropertiesArray();
                    // when continueFlag is set, the first pass runs without the bound check
                    for(int i = 0; (continueFlag && i == 0) || i < componentProps.length; i++)
                    {
                        // Each ord slot sets unit and category from the internal unit;
                        // LON-prefixed ones also record the network unit in typeName and add to
                        // loopCount.
                        if(((BComponent)componentObject).get(componentProps[i]).getType() == BOrd.TYPE)
                        {
                            unitName[0] = ((BIOPointInterface)componentObject).getUnitString();
                            Category category = spyderUnits.getCategoryByUnitName(unitName[0]);
                            if(category != null)
                                unitCategory[0] = category.getName();
                            if(componentProps[i].getName().startsWith(BNVManager.LON_NI_FOLDER_STR))
                            {
                                typeName[0] = ((BIOPointInterface)componentObject).getUnitString(getNetworkFacets((BIOPointInterface)componentObject));
                                loopCount++;
                            }
                            inROrd[0] = null;
                        }
                    }

                    String snvtName = null;
                    // The same three-way choice as for NVIs: keep an existing configuration, drop
                    // copied LON ords, or derive defaults from the internal unit.
                    if(!removeStaleInterfaces((BIMacro)((BComplex)componentObject).getParent(), point))
                    {
                        if(loopCount == 0)
                        {
                            if(((BComponent)componentObject).get(encodedStrings[9]) != null)
                                return;
                            String unitString = point.getUnitString();
                            if(unitString == null)
                            {
                                unitName[0] = new String(encodedStrings[48]);
                                unitCategory[0] = new String(encodedStrings[51]);
                                if(continueFlag)
                                {
                                    unitName[0] = unitString;
                                    unitCategory[0] = BUtilityClass.getCategoryForSelectedUnit(unitString);
                                }
                            } else
                            {
                                unitName[0] = unitString;
                                unitCategory[0] = BUtilityClass.getCategoryForSelectedUnit(unitString);
                            }
                            if(BNVManager.isSpecialCategory(unitCategory[0]))
                            {
                                snvtIndex = 0;
                                typeName[0] = unitName[0];
                                if(continueFlag)
                                {
                                    snvtIndex = BNVManager.getClosestSnvt(unitCategory[0], unitName[0]);
                                    snvtName = spyderUnits.getSnvtName(snvtIndex);
                                }
                            } else
                            {
                                snvtIndex = BNVManager.getClosestSnvt(unitCategory[0], unitName[0]);
                                snvtName = spyderUnits.getSnvtName(snvtIndex);
                            }
                            inROrd[0] = null;
                        } else
                        if(loopCount > 0)
                        {
                            boolean hasInterfaceSlots = hasNetworkInterfaceSlots((BComponent)componentObject);
                            if(hasInterfaceSlots)
                                BUtilityClass.removeCurrentInterfaceOrds((BComponent)componentObject, BNVManager.LON_NI_FOLDER_STR);
                        }
                    } else
                    {
                        if(unitName[0] == null)
                        {
                            unitName[0] = ((BIOPointInterface)componentObject).getUnitString();
                            unitCategory[0] = spyderUnits.getCategoryByUnitName(unitName[0]).getName();
                        }
                        if(BNVManager.isSpecialCategory(unitCategory[0]))
                        {
                            snvtIndex = 0;
                            typeName[0] = unitName[0];
                            if(continueFlag)
                            {
                                snvtIndex = BNVManager.getClosestSnvt(unitCategory[0], unitName[0]);
                                snvtName = spyderUnits.getSnvtName(snvtIndex);
                            }
                        } else
                        {
                            snvtIndex = BNVManager.getClosestSnvt(unitCategory[0], unitName[0]);
                            snvtName = spyderUnits.getSnvtName(snvtIndex);
                        }
                    }
                    // A network unit among the seven listed takes the closest SNVT. A catalogue
                    // index above 0 becomes the SNVT directly, and index 0 leaves no SNVT with an
                    // empty name.
                    unitCheck:
                    if(typeName[0] != null)
                    {
                        if(typeName[0].equalsIgnoreCase(encodedStrings[44]) || typeName[0].equalsIgnoreCase(encodedStrings[45]) || typeName[0].equalsIgnoreCase(encodedStrings[54]) || typeName[0].equalsIgnoreCase(encodedStrings[37]) || typeName[0].equalsIgnoreCase(encodedStrings[39]) || typeName[0].equalsIgnoreCase(encodedStrings[35]) || typeName[0].equalsIgnoreCase(encodedStrings[43]))
                        {
                            snvtIndex = BNVManager.getClosestSnvt(unitCategory[0], unitName[0]);
                            snvtName = spyderUnits.getSnvtName(snvtIndex);
                            if(!continueFlag)
                                break unitCheck;
                        }
                        short index = spyderUnits.getCategoryByUnitName(typeName[0]).getUnitByName(typeName[0]).getIndex();
                        if(index > 0)
                        {
                            snvtIndex = index;
                            snvtName = typeName[0];
                            if(!continueFlag)
                                break unitCheck;
                        }
                        if(index == 0)
                        {
                            snvtIndex = 0;
                            snvtName = "";
                        }
                    }
                    // SNVT parameters replace typeName with the SNVT's type; without a SNVT the
                    // default name encodedStrings[46] is used.
                    if(snvtIndex > 0)
                    {
                        Array typeNameArray = BNVManager.getRequiredNVParams(snvtIndex);
                        primitiveName[0] = typeNameArray.get(0).toString();
                        typeName[0] = typeNameArray.get(1).toString();
                    }
                    if(snvtIndex == 0)
                        primitiveName[0] = encodedStrings[46];
                    inRegOrdString[0] = new String("0");
                    inROrd[0] = null;
                    enumUtil[0] = BUtilityClass.getEnumUtilForPoint(point);
                    Class objectArrayElementClass = arrayElementClass;
                    if(objectArrayElementClass == null)
                    {
                        objectArrayElementClass = loadClassByName(encodedStrings[52], false);
                        arrayElementClass = objectArrayElementClass;
                    }
                    Array objectArrays = new Array(objectArrayElementClass);
                    BXL10NextGenNvo xl10NvObect = null;
                    // The two booleans and the unacknowledged service enum are the same for every
                    // NVO created here; the arrays and SNVT computed above supply the rest.
                    xl10NvObect = BNVManager.createNvoObject(primitiveName, unitCategory, typeName, unitName, inROrd, inRegOrdString, false, true, BLonEnum.make(BLonServiceType.unacked), snvtIndex, snvtName, objectArrays, enumUtil);
                    if(xl10NvObect == null)
                        throw new LocalizableRuntimeException(encodedStrings[50], encodedStrings[49]);
                    // Memory is charged only under a BLonSpyder and outside started status 2.
                    if(((BComponent)macro).getParent() instanceof BLonSpyder)
                    {
                        BINIResourceManager spyderResMgr = BUtilityClass.getModelFactoryReference(macro.getControllerModel()).getNIResourceManager();
                        if(BUtilityClass.getStartedFlagStatus(macro) != 2)
                            spyderResMgr.calculateAndSetMemory(xl10NvObect, null, macro, BLogicModifiedEnum.xl10_AdditionOfBlock);
                    }
                    BUniqueNameGenerator uniqueNameGenerator = new BUniqueNameGenerator(false);
                    uniqueNameGenerator.setMaxLength(16);
                    String proposedName;
                    // Proposed name: the prefix plus the point name, or the point name plus '1'
                    // when it already has the prefix; capped at 16 characters and made unique in
                    // the root's LON folder.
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
                        // Added to the LON folder of the point's parent application; a failure is
                        // printed and the lookup below then throws.
                        niFolder.add(SlotPath.escape(validName), xl10NvObect, 65536);
                    }
                    catch(Exception exception)
                    {
                        exception.printStackTrace();
                    }
                    BOrd ord = ((BComponent)niFolder.get(SlotPath.escape(validName))).getHandleOrd();
                    ordSlot:
                    try
                    {
                        // Sets the existing NI ord slot or adds it; exceptions from a duplicate
                        // add are swallowed.
                        if(((BComponent)componentObject).get((new StringBuffer()).append(BNVManager.LON_NI_FOLDER_STR).append('0').toString()) != null)
                        {
                            ((BComponent)componentObject).set((new StringBuffer()).append(BNVManager.LON_NI_FOLDER_STR).append('0').toString(), ord);
                            if(!continueFlag)
                                break ordSlot;
                        }
                        ((BComponent)componentObject).add((new StringBuffer()).append(BNVManager.LON_NI_FOLDER_STR).append('0').toString(), ord);
                    }
                    catch(Exception e) { }
                    try
                    {
                        // The stored ord is resolved, the point copies the network and internal
                        // facets of the NVO's first field, and that field then refers back to the
                        // output point.
                        BOutputPoint opoint = (BOutputPoint)componentObject;
                        BOrd nvOrd = (BOrd)opoint.get((new StringBuffer()).append(BNVManager.LON_NI_FOLDER_STR).append('0').toString());
                        INetworkVariable nwlVar = (INetworkVariable)nvOrd.resolve(opoint.getComponentSpace()).get();
                        if(nwlVar != null)
                        {
                            Property fields[] = nwlVar.getFields();
                            if(fields.length > 0)
                            {
                                BIOPointInterface networkPoint = (BIOPointInterface)((BComponent)nwlVar).get(fields[0]);
                                BFacets networkFacets = networkPoint.getNetworkFacets(encodedStrings[9]);
                                opoint.setNetworkFacets(encodedStrings[9], networkFacets);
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

	/**
	 * Called when an Object is Stopped, needed to know when
	 * something was deleted.
	 * @param value The object that stopped.
	 */
	public void niObjectStopped( BValue value) {
		try{

			// The root macro is needed for memory recalculation, the library modified flag and the
			// conversion to an unexposed point.
			BIMacro macro = BUtilityClass.getRootMacroItem((BIMacro) ((BComplex)value).getParent());
			try{

				//condition to check if deleted object is an unexposed lon interface pt
				BIOPointInterface ioObject = (BIOPointInterface) value;
				// Only the three LON point types are handled; other points leave their interfaces
				// untouched.
				if ( null == ioObject
						|| (ioObject.getInternalTypeOfObject() != BXL10NextGenPointType.xl10_nvi
						&& ioObject.getInternalTypeOfObject() != BXL10NextGenPointType.xl10_nci
						&& ioObject.getInternalTypeOfObject() != BXL10NextGenPointType.xl10_nvo))
				{
					return;
				}

				BComponent component  = (BComponent)value;
				// Points carrying either marker, encodedStrings[62] or encodedStrings[85], are
				// skipped, the same two slots checkComponentRemoved tests.
				if ((null != component.get(encodedStrings[62])) || null != component.get(encodedStrings[85]))
				{
					return;
				}

				BComponent parentComp = (BComponent)component.getParent();

				// Nothing is done while the parent is not running.
				if(parentComp.isRunning())
				{
					// A point moved within the same controller application keeps its variables.
					if(null == BApplicationManager.isCutPasteOnSameControllerApplication(component)){

						boolean isRemoved = false;
						try {
							// Each LON ord on the point is handled in turn: its variable either
							// keeps an unexposed copy of the point or is cleared and loses the
							// point's field.
							BOrd[] interfaceOrds = BUtilityClass.getCurrentInterfaceOrds(component, BNVManager.LON_NI_FOLDER_STR);
							for( int i=0 ; i<interfaceOrds.length ;i++)
							{
								parentComp = (BComponent)component.getParent();

								//Resolving the ord link
								INetworkVariable variable = (INetworkVariable) interfaceOrds[i].resolve(parentComp.getComponentSpace()).get();

								if(null != variable)
								{

									//Accessing the ComponentInterface
									String dispName = ((BComponent) variable).getDisplayName(null);
									// isRemoved means keep the variable and put an unexposed copy
									// of the point in its field. It is declared outside the loop,
									// so once set it stays set for the later ords. It is set for
									// the variable named encodedStrings[3], for an NVI of category
									// encodedStrings[1] with bound inputs, and for any variable of
									// category encodedStrings[61].
									if(dispName.equalsIgnoreCase((encodedStrings[3])))
									{
										isRemoved = true;
									}

									if(!isRemoved)
									{
										String nvCategory = variable.getNvCategory();
										if(null != nvCategory)
										{
											if(nvCategory.equalsIgnoreCase((encodedStrings[1])))
											{
												int numBoundInputs=0;
												if(variable instanceof BXL10NextGenNvi)
												{
													// Bound inputs above 0 keep the NVI: one with 2
													// bound inputs is kept, one with 0 is edited.
													numBoundInputs=(((BXL10NextGenNvi)interfaceOrds[i].resolve(parentComp.getComponentSpace()).get())).getNNumOfBoundInputs();
													if(numBoundInputs>0)
														isRemoved =true;
												}
											}
											else if(nvCategory.equalsIgnoreCase((encodedStrings[61])))
											{
												isRemoved = true;
											}
										}
									}

									// The point's network unit is checked against the same seven
									// units that creation treats specially; any match keeps the
									// variable.
									String unitString = ioObject.getUnitString(getNetworkFacets(ioObject));
									if (unitString.equalsIgnoreCase(encodedStrings[44])
											|| unitString.equalsIgnoreCase(encodedStrings[45]) 
											|| unitString.equalsIgnoreCase(encodedStrings[54])
											|| unitString.equalsIgnoreCase(encodedStrings[37])
											|| unitString.equalsIgnoreCase(encodedStrings[39])
											|| unitString.equalsIgnoreCase(encodedStrings[35])
											|| unitString.equalsIgnoreCase(encodedStrings[43])){
										isRemoved = true;
									}

									if(!isRemoved)
									{
										// Field values may be ords to points or embedded points.
										// Ords that fail to resolve are ignored, and the first
										// field with a special unit ends the scan.
										Property[] prop = variable.getFields();
										if (null != prop ){
											for (int in=0;in < prop.length;in++){
												BIOPointInterface pointInterface =null;
												BValue value1 =((BComponent)variable).get(prop[in]);
												if(value1 instanceof BOrd){
													BOrd ord = (BOrd)((BComponent)variable).get(prop[in]);
													try{
														pointInterface = (BIOPointInterface) ord.
																resolve(((BComponent)variable).getComponentSpace()).get();
													}catch (Exception e) {
														//do nothing
													}
												}else if(value1 instanceof BIOPointInterface){
													pointInterface = (BIOPointInterface)((BComponent)variable).get(prop[in]);
												}

												if(null != pointInterface )
												{
													unitString = pointInterface.getUnitString(getNetworkFacets(pointInterface));
													if (unitString.equalsIgnoreCase(encodedStrings[44])
															|| unitString.equalsIgnoreCase(encodedStrings[45]) 
															|| unitString.equalsIgnoreCase(encodedStrings[54])
															|| unitString.equalsIgnoreCase(encodedStrings[37])
															|| unitString.equalsIgnoreCase(encodedStrings[39])
															|| unitString.equalsIgnoreCase(encodedStrings[35])
															|| unitString.equalsIgnoreCase(encodedStrings[43])){
														isRemoved = true;
														break;
													}
												}
											}
										}
									}
									if(isRemoved)
									{
										//Replacing the point with an unexposed copy
										Property removeslot = BUtilityClass.getFieldForPoint(variable, ioObject);
										// The point is copied, turned into an unexposed point
										// under the root macro and stored in place of its field,
										// so the variable keeps its shape; the loop then moves on
										// to the next ord.
										BIOPointInterface newBlk = (BIOPointInterface) component.newCopy();
										BPointManager.convertToUnexposedPoint(newBlk,macro,encodedStrings[9]);
										((BComponent)variable).set(removeslot,(BValue)newBlk);
										continue;
									}

									// From here on the variable is edited: the library item is
									// marked modified and, under a BLonSpyder, compile status 2 is
									// set for the LON folder.
									BUtilityClass.setLibItemModifiedFlag(macro);

									boolean isSpyder = false;
									if(((BComponent)macro).getParent() instanceof BLonSpyder)
										isSpyder = true;

									if(isSpyder)
										BUtilityClass.setApplicationLogicCompileStatus((BComponent)macro, null, 2,
												BLonNIFolder.TYPE.getTypeName());

									// clearing the snvt name and type of the network variable
									if (variable instanceof BXL10NextGenNvi){
										((BXL10NextGenNvi)variable).setSnvtName("");
										((BXL10NextGenNvi)variable).setNsnvtType(BLonInteger.make(0));

										// Under a BLonSpyder, device LON links made with the NVI
										// binding type are deleted after the SNVT name and type
										// are cleared.
										if (isSpyder)
										{
											String nvName = ((BComponent)variable).getName();
											BDynamicDevice device = (BDynamicDevice)((BComponent)macro).getParent();
											boolean nvHasDevLonLink = BLonNvManagerView.checkNvForBindings(nvName,encodedStrings[55],device);
											if (nvHasDevLonLink)
												BLonNvManagerView.deleteDeviceLonLinksForNv(nvName, encodedStrings[55], device);
										}
									}
									else if (variable instanceof BXL10NextGenNvo){
										((BXL10NextGenNvo)variable).setSnvtName("");
										((BXL10NextGenNvo)variable).setNsnvtType(BLonInteger.make(0));

										// Same for an NVO, using the NVO binding type.
										if (isSpyder)
										{
											String nvName = ((BComponent)variable).getName();
											BDynamicDevice device = (BDynamicDevice)((BComponent)macro).getParent();
											boolean nvHasDevLonLink = BLonNvManagerView.checkNvForBindings(nvName,encodedStrings[33],device);
											if (nvHasDevLonLink)
												BLonNvManagerView.deleteDeviceLonLinksForNv(nvName, encodedStrings[33], device);
										}
									}
									else if (variable instanceof BXL10NextGenNci){
										((BXL10NextGenNci)variable).setSnvtName("");
										((BXL10NextGenNci)variable).setNsnvtType(BLonInteger.make(0));
										// Same for an NCI, using the NCI binding type.
										if (isSpyder)
										{
											String nvName = ((BComponent)variable).getName();
											BDynamicDevice device = (BDynamicDevice)((BComponent)macro).getParent();
											boolean nvHasDevLonLink = BLonNvManagerView.checkNvForBindings(nvName,encodedStrings[63],device);
											if (nvHasDevLonLink)
												BLonNvManagerView.deleteDeviceLonLinksForNv(nvName, encodedStrings[63], device);
										}

										// An NCI change also marks the control NvRam modified.
										if(isSpyder)
											BUtilityClass.setControlNvRamModified((BIApplication)macro, BLonNIFolder.TYPE.getTypeName(), true);						

									}

									// removing the point's field, and the variable itself when it was its only field
									Property[] fields = variable.getFields();
									// The field holding the point decides the removal. With one
									// field, memory is released first and then the field goes, and
									// the whole variable too if its parent is running. With
									// several fields only the field goes, and memory is
									// recalculated afterwards.
									Property pointSlot = BUtilityClass.getFieldForPoint(variable, ioObject);
									if (null != pointSlot)
									{
										if (fields.length == 1)
										{
											if (isSpyder)
												BUtilityClass.getModelFactoryReference(macro.getControllerModel())
														.getNIResourceManager()
														.calculateAndSetMemory((BComponent)variable, null,
																macro, BLogicModifiedEnum.xl10_RemovalOfBlock);
											BComponent nvParent = (BComponent)((BComponent)variable).getParent();
											((BComponent)variable).remove(pointSlot);
											if (nvParent.isRunning())
												nvParent.remove(((BComponent)variable).getPropertyInParent());
											continue;
										}
										if (fields.length > 1)
										{
											((BComponent)variable).remove(pointSlot);
											if (isSpyder)
												BUtilityClass.getModelFactoryReference(macro.getControllerModel())
														.getNIResourceManager()
														.calculateAndSetMemory((BComponent)variable, null,
																macro, BLogicModifiedEnum.xl10_RemovalOfBlock);
										}
									}
								}
							}	
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Callback on link removal; always returns 0.
	 */
	public int checkLinkRemoveFrom( BComponent macro, Slot slot, Slot from
			,BComponent to)
	{
		return 0;
	}

	/**
	 * Called when an edit on a LonWorks Object was performed.
	 * Parameters allow any changes made to be be inspected.
	 *
	 * @param oldObject represents a object instance before the edit was performed
	 * @param newObject represents a object instance after the edit was performed
	 * @param newObjectType represents the newObject type after the edit was performed
	 * @return an int status flag that can be used by the caller application to
	 * interrogate the response of the callback.
	 * The caller application must define semantics for any flags returned.
	 */
	public int editNetworkObject(BIOPointInterface oldObject, BComponent newObject, BXL10NextGenPointType newObjectType, boolean bState)
	{	
		// Stays 0 if BNVManager throws, because the exception is printed and the initial value
		// returned.
		int result = 0;
		try {
			BXL10NextGenPointType oldObjectType = oldObject.getInternalTypeOfObject();
			// BNVManager performs the edit; a result of 0 or a warning code means it took effect
			// and the follow-up steps below run.
			result = BNVManager.editNetworkObject( oldObject,  newObject,  newObjectType,bState);
			if(result == 0 || BUtilityClass.isErrorCodeWarning(result))
			{
				// Ordinals 52 and 53 are two of the three that getObjectConfiguration maps to
				// output points; leaving one of them releases that output's resource memory.
				if((oldObjectType.getOrdinal() == 52) || (oldObjectType.getOrdinal() == 53))
					ioRemoved( oldObject,getEnclosingMacro((BComponent)oldObject), null);
				// Compares the old and new types to set the NI change and NvRam flags.
				flagNIChangeOnTypeTransition(oldObject,oldObjectType,newObjectType);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * This is used for getting the macro on which link is made
	 * @param newObject
	 * @return
	 */
	private final BIMacro getEnclosingMacro(BComponent newObject) {
		BComponent parent = (BComponent)newObject.getParent();
		// The recursion climbs one parent at a time until a parent is an application or macro; a
		// point inside a folder inside a macro returns the macro, for example.
		if (parent instanceof BIApplication || parent instanceof BIMacro){
			return (BIMacro)parent;
		}
		else {
			return getEnclosingMacro(parent);
		}
	}

	/**
	 * This method is to expose the network variables on macro level.
	 *
	 */

	public boolean exposePointOnWiresheet(BOrd newPropFromDevice, String editorType, String path, BIApplication application){


		return BNVManager.exposePointOnWiresheet(newPropFromDevice, editorType, path, application);
	}

	/**
	 * Callback on link addition; always returns 0.
	 */
	public int linkAddedTo( BLink newLink, BComponent src
			,BComponent target)

	{
		return 0;
	}

	/**
	 * Called when a IO object is added.
	 */
	public void ioCreated( BIOPointInterface ioPt ,BIOPointInterface oldObject ,BIMacro macro ,BWidget widget)
	{
		try
		{
			BIResourceManager rHolder = macro.getResourceManagerObject();
			//Does not refresh resource holder if the macro is started.
			int startedStatus = BUtilityClass.getStartedFlagStatus(macro);

			// Memory for the new IO is added only outside started status 2, while the interface
			// cleanup below runs in every case.
			if (2 != startedStatus)
				updateResourceMemory(rHolder, true,widget);
			BUtilityClass.removeOtherInterfacesCompsIfRequired(macro, ioPt, BNVManager.LON_NI_FOLDER_STR, encodedStrings[9] );
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Called when an IO object is removed.
	 */
	public void ioRemoved( BIOPointInterface ioPt, BIMacro macro , BWidget widget)
	{
		try
		{
			BIResourceManager rHolder = macro.getResourceManagerObject();
			// Unlike ioCreated, removal subtracts memory whatever the started status.
			updateResourceMemory(rHolder, false,widget);

		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Called when an IO object is modified.
	 */
	public void ioModified(BIOPointInterface ioPt, BIOPointInterface oldObject, BIOPointInterface newObject, BIMacro macro , BWidget widget)
	{
		try
		{
			BXL10NextGenPointType oldType = ioPt.getInternalTypeOfObject();
			BXL10NextGenPointType newType = newObject.getInternalTypeOfObject();
			BIResourceManager rHolder = macro.getResourceManagerObject();
			// Only a type change matters: becoming DO or AO adds one output's memory and leaving
			// DO or AO subtracts it, so AO to DO does both and the totals balance.
			if(oldType != newType)
			{
				if( BXL10NextGenPointType.xl10_do == newType
						|| BXL10NextGenPointType.xl10_ao == newType){
					updateResourceMemory(rHolder, true,widget);
				}
				if(BXL10NextGenPointType.xl10_do == oldType
						|| BXL10NextGenPointType.xl10_ao == oldType){
					updateResourceMemory(rHolder, false,widget);
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Update the resource Memory.
	 * @param isNewObj does it need to increment or decrement resource memory.
	 */
	private final void updateResourceMemory(BIResourceManager rHolder, boolean isNewObj,BWidget widget)
	{

		try
		{
			// The resource manager's parent is the application whose modulating and binary outputs
			// are counted.
			BComplex cs = ((BComponent)rHolder).getParent();
			BComponent[] mod = ((BIApplication)cs).getModulatingOutputs();
			BComponent[] bi = ((BIApplication)cs).getBinaryOutputs();
			int count = 0;
			if(null != mod)
				count+=mod.length;
			if(null != bi)
				count+=bi.length;
			// Memory moves only when more than one output exists: two outputs adjust it and a
			// single output does not.
			if(count > 1){
				// A 13-entry usage vector with only entry 10 set to 1; it is passed as the new
				// usage to add and as the old usage to subtract.
				int[] oldCount = new int[13];
				oldCount[10] = 1;
				if(isNewObj)
				{
					int status = rHolder.updateMemoryForTheObject(null, oldCount);
					// A warning status raises a notification on the widget with the error title;
					// the memory update itself is kept.
					if(BUtilityClass.isErrorCodeWarning(status))
					{
						BLabel label =new BLabel();
						label.setText(lx.getText(encodedStrings[217]));
						label.setHalign(BHalign.left);
						rHolder.raiseNotification(label,widget,
								1,BUtilityClass.getErrorStringTitle(status));
					}
				}else
					rHolder.updateMemoryForTheObject(oldCount, null);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

		/** 
    * Method checkComponentRemoval
    * Description: Checks whether the particular component can be removed or not and if it can be removed or not
    * 				then if no other object points to the object which is removed, the properties or the geometry
    * 				related to that particular object also be removed.
    * @param		BIMacro, The macro in which the object removal is done
    * @param		Property, The property which is to be removed.
    * @param		BComponent[], The array of components whose reference is removed.
    */
		public void checkComponentRemoval(BIMacro macroItem,Property property,BComponent[] referringComponents)
		{	
			// Controller info and the resource manager's checking switch gate the whole method; if
			// either is missing or off, nothing is removed.
			IControllerSpecificInfo controllersInfo = BUtilityClass.
			        getModelFactoryReference(macroItem.getControllerModel()).getControllerSpecificInfo();
			BIResourceManager nrm=macroItem.getResourceManagerObject();		
			if(controllersInfo==null)
			{
				return;
			}
			if(nrm.getBResourceManagerChecking()==false)
			{
				return;
			}			
			BComponent pointComponent=null;
			BIMacro rootMacro=BUtilityClass.getRootMacroItem(macroItem);
			String fieldType=property.getType().getTypeName();
					
			// Only properties whose type name matches encodedStrings[60] or encodedStrings[59] are
			// handled here.
			if((fieldType.equalsIgnoreCase(encodedStrings[60])||fieldType.equalsIgnoreCase(encodedStrings[59])))
			{
				try	
				{   
				    boolean isOnSpyder=false;
				    BDynamicDevice dynamicDevice= null;
					// The resource manager's grandparent tells whether the logic runs on a
					// BLonSpyder, which enables the memory and device link handling below.
					BComponent temp=(BComponent)((BComponent)nrm).getParent().getParent();
					if(temp instanceof BLonSpyder)
					{
						isOnSpyder=true;
					}
					BIOPointInterface tempObjInterface = (BIOPointInterface)(((BComponent)macroItem).get(property));
					BXL10NextGenPointType internalTypeOfObject=null;
					if(tempObjInterface != null)
						internalTypeOfObject = tempObjInterface.getInternalTypeOfObject();
					if(internalTypeOfObject == null)
						return;
					if(internalTypeOfObject == BXL10NextGenPointType.xl10_nvi || internalTypeOfObject == BXL10NextGenPointType.xl10_nci || internalTypeOfObject == BXL10NextGenPointType.xl10_nvo)
					{
						pointComponent=(BComponent)((BComponent)macroItem).get(property);
						// Points marked with encodedStrings[62] are left alone.
						if(pointComponent.get(encodedStrings[62])!=null)
						{
							return;
						}
						
						Object applicationAtWhichPropertyExposingHappened=BApplicationManager.isCutPasteOnSameControllerApplication(pointComponent);
						if(applicationAtWhichPropertyExposingHappened!=null)
							return;
						
						if(internalTypeOfObject == BXL10NextGenPointType.xl10_nvi || internalTypeOfObject == BXL10NextGenPointType.xl10_nci || internalTypeOfObject == BXL10NextGenPointType.xl10_nvo)
						{
							try
							{
								// once set, the point is turned back into an unexposed point instead of removing the NV field
								boolean remove_flag=false;
								// Each LON ord is resolved and handled as in niObjectStopped: keep
								// the variable with an unexposed copy, or clear it, unlink it and
								// drop the point's field.
								BOrd[] ords=BUtilityClass.getCurrentInterfaceOrds(pointComponent,BNVManager.LON_NI_FOLDER_STR);
								for(int j=0;j<ords.length;j++)
								{
									BComponent parentOfPoint=(BComponent)pointComponent.getParent();
									INetworkVariable myNv = ((INetworkVariable)ords[j].resolve(parentOfPoint.getComponentSpace()).get());	
									// Skipped are variables that do not resolve, and variables
									// inside the edited macro whose category is not
									// encodedStrings[61].
									if(myNv==null||(myNv.getNvCategory().equals(encodedStrings[61])==false&&BUtilityClass.isParent((BComponent)macroItem,(BComponent)myNv)))
									{
										continue;
									}
									// remove_flag is declared before the loop, so once set it also
									// applies to the later ords of this point.
									if(((BComponent)myNv).getDisplayName(null).equalsIgnoreCase(encodedStrings[3]))
									{
									remove_flag=true;
									}
									if(remove_flag==false)
									{
										String tempNvCat=myNv.getNvCategory();
										if(tempNvCat!=null)
										{
											if(tempNvCat.equalsIgnoreCase(encodedStrings[1]))
											{
												if(myNv instanceof BXL10NextGenNvi)
												{
													 if(((BXL10NextGenNvi)ords[j].resolve(parentOfPoint.getComponentSpace()).get()).getNNumOfBoundInputs()>0)
														remove_flag=true;
												}
											}
											else if(tempNvCat.equalsIgnoreCase(encodedStrings[61]))
											{
												remove_flag=true;
											}
										}
									}
									// The point's own network unit being one of the seven special
									// units also keeps the variable.
									String pointNewUnit=tempObjInterface.getUnitString(this.getNetworkFacets(tempObjInterface));
									if(pointNewUnit.equalsIgnoreCase(encodedStrings[44])||
										pointNewUnit.equalsIgnoreCase(encodedStrings[45])  ||
										pointNewUnit.equalsIgnoreCase(encodedStrings[54])||
										pointNewUnit.equalsIgnoreCase(encodedStrings[37]) ||
										pointNewUnit.equalsIgnoreCase(encodedStrings[39]) ||
										pointNewUnit.equalsIgnoreCase(encodedStrings[35])||
										pointNewUnit.equalsIgnoreCase(encodedStrings[43]))
									{
										remove_flag=true;
									}
									if(remove_flag==false)
									{
										// Then every field's point unit is checked, resolving ords
										// and ignoring those that fail to resolve.
										Property []fields=myNv.getFields();
										if(fields!=null)
										for(int ii=0;ii<fields.length;ii++)
										{
											BIOPointInterface internalPoint = null;
											BValue tempBValue = ((BComponent)myNv).get(fields[ii]);
											if(tempBValue instanceof BOrd )
											{
												BOrd tempOrd = (BOrd)((BComponent)myNv).get(fields[ii]);
												try
												{
													internalPoint = (BIOPointInterface)tempOrd.resolve(((BComponent)myNv).getComponentSpace()).get();
												}
												catch(Exception e)
												{
													internalPoint = null;
												}
											}
											else if(tempBValue instanceof BIOPointInterface )
												internalPoint =(BIOPointInterface)((BComponent)myNv).get(fields[ii]);
											if(internalPoint!= null)
											{
												String unitCheck="";
												unitCheck = internalPoint.getUnitString(getNetworkFacets(internalPoint));
												if(unitCheck.equalsIgnoreCase(encodedStrings[44])||
												unitCheck.equalsIgnoreCase(encodedStrings[45])  ||
												unitCheck.equalsIgnoreCase(encodedStrings[54])||
												unitCheck.equalsIgnoreCase(encodedStrings[37]) ||
												unitCheck.equalsIgnoreCase(encodedStrings[39]) ||
												unitCheck.equalsIgnoreCase(encodedStrings[35])||
												unitCheck.equalsIgnoreCase(encodedStrings[43]))
												{
													remove_flag=true;
													break;
												}
											}
										}
									}
									
									if(remove_flag)
									{
										// The point's field is replaced with an unexposed copy,
										// and the loop goes on to the next ord.
										Property sourceProperty=BUtilityClass.getFieldForPoint(myNv,tempObjInterface);
										BIOPointInterface unexposedPoint = (BIOPointInterface)(pointComponent.newCopy());
										BPointManager.convertToUnexposedPoint(unexposedPoint,rootMacro,encodedStrings[9]);
										((BComponent)myNv).set(sourceProperty,(BValue)unexposedPoint);
										continue;
									}
									// Otherwise the SNVT name and type are cleared and, on a
									// BLonSpyder, device LON links made with the matching binding
									// type are deleted.
									if(myNv instanceof BXL10NextGenNvi)
									{
										((BXL10NextGenNvi)myNv).setSnvtName("");
										((BXL10NextGenNvi)myNv).setNsnvtType(BLonInteger.make(0));
										if(isOnSpyder)
										{	
											String currNvName=((BComponent)myNv).getName();
											dynamicDevice=((BDynamicDevice)((BComponent)((BComponent)nrm).getParent()).getParent());
											boolean deleteFlag=BLonNvManagerView.checkNvForBindings(currNvName,encodedStrings[55],dynamicDevice);
											if(deleteFlag)
											{
												BLonNvManagerView.deleteDeviceLonLinksForNv(currNvName,encodedStrings[55],dynamicDevice);
											}
										}
									}
									else if(myNv instanceof BXL10NextGenNvo)
									{
									    ((BXL10NextGenNvo)myNv).setSnvtName("");
									    ((BXL10NextGenNvo)myNv).setNsnvtType(BLonInteger.make(0));
									    if(isOnSpyder)
										{
											String currNvName=((BComponent)myNv).getName();
											dynamicDevice=((BDynamicDevice)((BComponent)((BComponent)nrm).getParent()).getParent());
											boolean deleteFlag=BLonNvManagerView.checkNvForBindings(currNvName,encodedStrings[33],dynamicDevice);
											if(deleteFlag)
											{
												BLonNvManagerView.deleteDeviceLonLinksForNv(currNvName,encodedStrings[33],dynamicDevice);
											}
										}
									}
									else if(myNv instanceof BXL10NextGenNci)
									{
										((BXL10NextGenNci)myNv).setSnvtName("");
										((BXL10NextGenNci)myNv).setNsnvtType(BLonInteger.make(0));
										if(isOnSpyder)
										{
											String currNvName=((BComponent)myNv).getName();
											dynamicDevice=((BDynamicDevice)((BComponent)((BComponent)nrm).getParent()).getParent());
											boolean deleteFlag=BLonNvManagerView.checkNvForBindings(currNvName,encodedStrings[63],dynamicDevice);
											if(deleteFlag)
											{
												BLonNvManagerView.deleteDeviceLonLinksForNv(currNvName,encodedStrings[63],dynamicDevice);
											}
										}
									}
									Property []fields=myNv.getFields();
									Property	sourceProperty=BUtilityClass.getFieldForPoint(myNv,tempObjInterface);				
									if(sourceProperty!=null)
									{	
										// With one field, memory is released and the whole
										// variable is removed from its parent by name; with
										// several, only the field goes and memory is recalculated.
										if(fields.length ==1)
										{
											if(isOnSpyder)
											{
												BUtilityClass.getModelFactoryReference(rootMacro.getControllerModel()).getNIResourceManager().calculateAndSetMemory((BComponent)myNv,null,rootMacro,BLogicModifiedEnum.xl10_RemovalOfBlock);
											}

											((BComponent)((BComponent)myNv).getParent()).remove(((BComponent)myNv).getName());									     		
											continue;	
										} 
										if(fields.length>1)
										{
											((BComponent)myNv).remove(sourceProperty);
											if(isOnSpyder)
											{
												BUtilityClass.getModelFactoryReference(rootMacro.getControllerModel()).getNIResourceManager().calculateAndSetMemory((BComponent)myNv,null,rootMacro,BLogicModifiedEnum.xl10_RemovalOfBlock);
											}
										}
									}
								}
							}
							catch(Exception e)
							{
								e.printStackTrace();
							}
						}
					}
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			}
		}
	
	



		public void checkComponentRemoved(BIMacro macro,BValue component){
			try{
         
				// Reads the two marker slots for LON points; a value that is not a
				// BIOPointInterface throws and the exception is printed.
				if(((BIOPointInterface)component).getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nvi||((BIOPointInterface)component).getInternalTypeOfObject() ==BXL10NextGenPointType.xl10_nvo||((BIOPointInterface)component).getInternalTypeOfObject() ==BXL10NextGenPointType.xl10_nci)
				{
					if(((BComponent)component).get(encodedStrings[62])!= null)
					{
						return;
					}
					if(((BComponent)component).get(encodedStrings[85])!= null)
					{
						return;
					}
				}	
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
													 
		public void checkAddedComponent(BComponent component, Property prop, Context cx)
		{
		}

		private final void uniquifyPropertyName(BValue component, BComplex parent)
		{
			String oldName=component.asComponent().getName();
			Slot[] slots=parent.getSlotsArray();
			// The parent's slots minus the component's own form the names to avoid, so the
			// component never clashes with itself.
			Array a=new Array(slots);
			a.remove(parent.getSlot(oldName));
         BUniqueNameGenerator nameGenerator = new BUniqueNameGenerator(a, oldName, 0,false);
         Array names = nameGenerator.generateUniqueNameSet();
         String newName = (String)names.get(0);
			// A rename happens only when the generated name differs ignoring case; a name that is
			// already unique comes back unchanged and nothing is renamed.
			if(newName.equalsIgnoreCase(oldName)==false)
			{
				Property oldProp=parent.getProperty(oldName);
				((BComponent)parent).rename(oldProp,newName);
			}

		}
		
		/**
		 * Returns true if for given network interface we can use the constants defined on the network
		 * else false
		 */
		public boolean isConstantOnNetworkSupported()
		{
			return true;
		}
		/**
		 * Method Name: isConversionPossible()
		 * Description: 
		 *		Conversion of already exposed inputs on cut/paste is not supported here.
		 */

		public boolean isConversionPossible()
		{
			return false;
		}
		/**
		 * Method Name: isAllControlsDisabled(BIOPointInterface bObjInterface)
		 * Description: 
		 *		Returns the result of BNVManager for xl10_nci, xl10_nvi or xl10_nvo points, else null.
		 */
		public String isAllControlsDisabled(BIOPointInterface biopi)
		{
		   String result = null;
		   BXL10NextGenPointType boType=biopi.getInternalTypeOfObject();
		   if(boType==BXL10NextGenPointType.xl10_constant)
		   {
			   if(!(((BComponent)biopi).getParent() instanceof BMacro))	
				   result = null;
		   		
		   }
		   // Only the three LON types are answered by BNVManager; constants and all other types
		   // give null.
		   if(boType==BXL10NextGenPointType.xl10_nci|| boType==BXL10NextGenPointType.xl10_nvi|| boType ==BXL10NextGenPointType.xl10_nvo)
			   result = BNVManager.isAllControlsDisabled(biopi);
		   return result;
		}
		/**
		 * Method Name: isPointConversionDisabled(BIOPointInterface bObjInterface)
		 * Description: Returns true if the user Cannot do a copy/paste and cannot use it as an expose query. 
		 */
		public boolean isPointConversionDisabled(BIOPointInterface biopi)
		{
			boolean result = false;
			BXL10NextGenPointType boType=biopi.getInternalTypeOfObject();
			if(boType==BXL10NextGenPointType.xl10_constant)
			{
				BComponent con = (BComponent)biopi;
				// A constant inside a macro that is not an application cannot be converted; one
				// placed directly in an application can.
				if((con.getParent() instanceof BIMacro && !(con.getParent() instanceof BIApplication)))
					result = true;
		 		else
		 			result = false;
			}
			if(boType == BXL10NextGenPointType.xl10_nci || boType == BXL10NextGenPointType.xl10_nvi || boType ==BXL10NextGenPointType.xl10_nvo)
				result = BNVManager.isPointConversionDisabled(biopi);
			return result;
		}
		/**
		 * Method Name: isCategoryDisabled(BIOPointInterface bObjInterface)
		 * Description: Returns true if the Category drop down combo box 
		 *		is disabled
		 */
		public boolean isCategoryDisabled(BIOPointInterface biopi)
		{
			boolean result = false;
			BXL10NextGenPointType boType=biopi.getInternalTypeOfObject();
			if(boType==BXL10NextGenPointType.xl10_constant)
			{
				if(((BComponent)biopi).getParent() instanceof BMacro)
		 			result = false;
		 		else
		 			result = false;
			}
			// Both constant branches give false, so only LON types can report a disabled category,
			// through BNVManager.
			if(boType==BXL10NextGenPointType.xl10_nci|| boType==BXL10NextGenPointType.xl10_nvi|| boType ==BXL10NextGenPointType.xl10_nvo)
			   result = BNVManager.isCategoryDisabled(biopi);
			return result;
		}
		/**
		 * Method Name: isInternalUnitDisabled(BIOPointInterface bObjInterface)
		 * Description: Returns true if the Unit's Drop down combo box 
		 *		on the view is disabled
		 */
		public boolean isInternalUnitDisabled(BIOPointInterface biopi)
		{
			boolean result = false;
			BXL10NextGenPointType boType=biopi.getInternalTypeOfObject();
			if(boType==BXL10NextGenPointType.xl10_constant)
			{
			  if(((BComponent)biopi).getParent() instanceof BMacro)
		 		result = false;
		 	  else
				result = false;
			}
			if(boType==BXL10NextGenPointType.xl10_nci|| boType==BXL10NextGenPointType.xl10_nvi|| boType ==BXL10NextGenPointType.xl10_nvo)
				result =BNVManager.isInternalUnitDisabled(biopi);
			return result;
		}
		/**
		 * Method Name: getStatusMessage(BIOPointInterface bObjInterface)
		 * Description: Returns the Status Line Message to be 
		 *		displayed for the Data Name Field.
		 */
		public String getStatusMessage(BIOPointInterface biopi)
		{
		  biopi.getInternalTypeOfObject();
		  // The type is read but not used; every point gets the string encodedStrings[179].
		  return encodedStrings[179]; 
		}
		
	/** 
	* Method generateFixedNetworkObjects
	* Description: Generates the Fixed Network Objects provided by the Lon Model.
	* @param		BIResourceManager, The Resource Manager object from which this 
	*               method is being called.                   
	*/
	public void generateFixedNetworkObjects(BIResourceManager resourceManager)
	{
		BFixedNvGenerator nvGenerator = null;
		// The ModelInfo of the macro holding the resource manager names the mandatory and fixed NV
		// XML definitions the generator reads.
		ModelInfo modelInfo = ((BIMacro)((BComponent)resourceManager).getParent()).getModelInfo();
		String  mandatoryXMLfileName =  modelInfo.getMandatoryNvXMLName();	
		String modelXMLFileName = modelInfo.getFixedNvXMLName();
		nvGenerator = new BFixedNvGenerator(mandatoryXMLfileName,resourceManager,modelXMLFileName);
		BComponent temp = (BComponent)resourceManager;
		// walk up to the outermost macro
		while(temp.getParent() instanceof BIMacro)
		{
			// Climbs while the parent is a macro, so the fixed NVs are generated on the outermost
			// macro rather than a nested one.
			temp = (BComponent)temp.getParent();
		}
		nvGenerator.generateFixedNV(temp);		
	}
		/**
		 * Method Name: createFacetsFromInfoForPoint
		 * Description: Creates a facets with information provided from the parameter For a Paticular Point.
		 *   For an exposed property the network facets are used, else the internal data type facets.
		 */
		public BFacets createFacetsFromInfoForPoint( BXL10NextGenPointType pointType,BIOPointInterface bObjInterface,String unitName,String category,
								   String shapeName,String dataTypeName,
								   int size,Array enumStrings, boolean exposedProperty) {
			BFacets result = null;
			// Exposed points get network facets derived from unit and category; others get
			// internal data type facets, which also pick up the point's enum definition.
			if(exposedProperty)
			{
				result = BNVManager.getNetworkFacetsFromInternalInfoForPoint(bObjInterface,unitName,category);
			}
			else
			{
				result = createInternalDataTypeFacets(pointType,unitName,category,shapeName,dataTypeName,size,enumStrings,(BComponent)bObjInterface);
			}
			return result;
		}
		/**
		 * Not supported by this network interface.
		 * @return		always false
		 */
		public boolean deleteNetworkObject(BIApplication application,String objectNameToDelete,boolean deleteFieldsConnected,boolean showWarning)
		{
			return false;
		}	
		/**
    * Method deleteNetworkObject (overloaded method)
    * Description: Removes the named NV through BNVManager.
    * @param  Application Object
    * @param String Name of the point to be deleted
    * @param boolean, passed on to BNVManager.removeNV
    * @return boolean 
    */		
		public boolean deleteNetworkObject(BIApplication application,String objectNameToDelete,boolean deleteFieldsConnected)
		{
			// BNVManager.removeNV does the removal and its result is returned.
			return BNVManager.removeNV(application, objectNameToDelete, deleteFieldsConnected);
		}

		/**
		 * Method : getObjectConfiguration(BIMacro macro,BXL10NextGenPointType newObjectType,BIOPointInterface oldBObjInterface) 
		 * Description: Returns the object configuration for a given BIOPointInterface object.
		 * @param  BIMacro
		 * @param  BXL10NextGenPointType
		 * @param  BIOPointInterface
		 * @return BIOPointInterface
		 */
		public BIOPointInterface getObjectConfiguration(BIMacro macro,BXL10NextGenPointType newObjectType,BIOPointInterface oldBObjInterface)
		{
			// Same type: a plain copy of the old object is the configuration.
			if(oldBObjInterface != null && newObjectType == oldBObjInterface.getInternalTypeOfObject())
			{
				return (BIOPointInterface)((BComponent)oldBObjInterface).newCopy();
			}
			BIOPointInterface configObject = null;
			BFacets oldFacets =null;
			// A null target type with an old object keeps the old object's type.
			if(oldBObjInterface != null && newObjectType == null)
			{
				newObjectType = oldBObjInterface.getInternalTypeOfObject();
			}
			// Ordinals 0 to 4 give an input point and 51 to 53 an output point; any other ordinal
			// leaves configObject null.
			switch(newObjectType.getOrdinal())  
			{
				case 0:
				case 1:
				case 2:
				case 3:
				case 4:
			     configObject = new BInputPoint(true);
			     break;
				case 51:
				case 52:
				case 53:
			     configObject =  new BOutputPoint(true);
				 break;
				default:
				 break;
			 }
			 if(oldBObjInterface != null)
			 {
				 String unitName = oldBObjInterface.getUnitString();
				 if(unitName != null)
				 {
					 configObject.setInternalUnitName(unitName);	
				 }
				  // The default value comes from the facet encodedStrings[182]. A missing facet
				  // throws NullPointerException, which is caught, and the value becomes "0". Only
				  // constants and NCIs take it as their point value.
				  oldFacets= oldBObjInterface.getFacets();
				 	String defaultValue = null;
					try
					{
						defaultValue  = oldFacets.get(encodedStrings[182]).toString();
					}
					catch(NullPointerException nplEx)
					{
				
					}
					finally
					{
						if(defaultValue  == null)
							defaultValue  = "0";
						if(newObjectType == BXL10NextGenPointType.xl10_constant || newObjectType == BXL10NextGenPointType.xl10_nci)
						{
							configObject.setPointValue(defaultValue);
						}
					}
				
				// The old enum definition is carried over under encodedStrings[20], the slot
				// createInternalDataTypeFacets reads.
				BEnumUtil oldEnumUtil = BUtilityClass.getEnumUtilForPoint(oldBObjInterface);
				if(oldEnumUtil != null)
					((BComponent)configObject).add(encodedStrings[20], oldEnumUtil);

			 }
			 else
			 {
				// With no old object the default unit encodedStrings[48] is used.
				configObject.setInternalUnitName(encodedStrings[48]);
			 }
			 configObject.setInternalTypeOfObject(newObjectType);
			 return configObject;
		}
		/**
		 * Method : getObjectConfiguration(BIMacro macro,BXL10NextGenPointType newObjectType,String unitName,String category,BEnumUtil enumUtil,BIOPointInterface BIOPointInterfaceToBeConfigured) 
		 * Description: 
		 * @param  BIMacro
		 * @param  BXL10NextGenPointType
		 * @param  String
		 * @param  String
		 * @param  BEnumUtil
		 * @param  BIOPointInterface
		 * @return BIOPointInterface
		 */
		public BIOPointInterface getObjectConfiguration(BIMacro macro,BXL10NextGenPointType newObjectType,String unitName,String category,
									BEnumUtil enumUtil,BIOPointInterface BIOPointInterfaceToBeConfigured)
		{
			BIOPointInterface returnObject  = BIOPointInterfaceToBeConfigured;
			// A type change discards the given object and starts from a fresh default built by the
			// first overload.
			if(newObjectType != BIOPointInterfaceToBeConfigured.getInternalTypeOfObject())
			{
				returnObject = getObjectConfiguration(macro,newObjectType,null);
			}
			if(unitName != null)
				returnObject.setInternalUnitName(unitName);
			if(category == null) 
				category = "0";
			// The category argument is written as the point value, "0" when it is null.
			returnObject.setPointValue(category);
			// replace the currently set enum by the new one when the selection matches the unit
			if(enumUtil != null)
			{
				// The enum is stored as a new copy only when its current selection equals
				// unitName; otherwise any stored enum is removed. A selection of X with unitName Y
				// drops the enum, for example.
				if(enumUtil.getCurrentSelection().equals(unitName))
				{
					if(((BComponent)returnObject).get(encodedStrings[20]) == null)
					{	
						((BComponent)returnObject).add(encodedStrings[20], enumUtil.getNewCopy());
					}
					else
					{
						((BComponent)returnObject).set(encodedStrings[20], enumUtil.getNewCopy());
					}
				}
				else
				{
					if(((BComponent)returnObject).get(encodedStrings[20]) != null)
					{
						((BComponent)returnObject).remove(encodedStrings[20]);
					}
				}
		   }
			return returnObject;
		}
		/**
		 * Method : isNetworkUnitSupported() 
		 * Description: 
		 * @return boolean
		 */
		public boolean isNetworkUnitSupported()
		{
			return true;
		}
		/**
		 * Method : knobAddedTo(BComponent component,Slot sourceSlot,BComponent destinationComponent,Slot destinationSlot) 
		 * Description: 
		 * @param  BComponent
		 * @param  Slot
		 * @param  BComponent  
		 * @param  Slot
		 * @return int
		 */
		public int knobAddedTo(BComponent component,Slot sourceSlot,BComponent destinationComponent,Slot destinationSlot)
		{
			int result = 0;
			try
			{
				BIMacro macro = BUtilityClass.getRootMacroItem((BIMacro)component.getParent());
				// Memory for the new link is charged through the controller model's point resource
				// manager; its status code is returned, or 0 when an exception is printed.
				result = BUtilityClass.getModelFactoryReference(macro.getControllerModel()).getPointResourceManager()
										.calculateAndSetMemory(null,component,sourceSlot,destinationComponent,destinationSlot,
																macro,BLogicModifiedEnum.xl10_AdditionOfLink,null);
			}
			catch(Exception e){
				e.printStackTrace();
			}
			return result;
		}
	
	public int knobRemovedFrom(BComponent lonPoint,Slot lonPortTail,BComponent logicObject,Slot logicPortTail){
		int result = 0;
		try {
			BIMacro macro = BUtilityClass.getRootMacroItem((BIMacro)lonPoint.getParent());
			// The same call as knobAddedTo with the removal enum, which releases the link's
			// memory.
			result = BUtilityClass.getModelFactoryReference(macro.getControllerModel()).
			getPointResourceManager().calculateAndSetMemory(null, lonPoint,lonPortTail, logicObject, logicPortTail, macro,BLogicModifiedEnum.xl10_RemovalOfLink, null);
		} catch (Exception exc) {
			exc.printStackTrace();
		}

		return result;
	}

	public int linkAddedTo(BComponent lonPoint,Slot lonPortTail,BComponent logicObject,Slot logicPortTail){
		return  0;
	}

	/**
	 * This method decides whether a validation is required for a logic block's point
	 * @param source
	 * 		source object of the validation
	 * @param macro
	 * 		root macro object
	 * @return
	 * 		boolean value indicating whether validation is required or not
	 */
	public boolean checkIfValidationIsRequired(BComponent source, BIMacro macro) {

		// Starts true; any ord child that resolves to the object named encodedStrings[202], or to
		// an object of category encodedStrings[61], turns it false.
		boolean result = true;
		BIOPointInterface blockObject =null;
		INetworkObject nwTarget = null;
		try{
			if(source!=null && source instanceof BIOPointInterface)
				blockObject = (BIOPointInterface) source;
			else
				return result;

			BComponent macroComp = null;
			if(blockObject!=null){
				// Children are collected by the class named encodedStrings[201] and treated as
				// ords. A point with one ord to a variable of category encodedStrings[61] skips
				// validation, for example.
				BOrd[] ords = (BOrd []) source.getChildren(Class.forName(encodedStrings[201]));
				for(int i=0;i<ords.length;i++){
					String displayName = null;
					String fieldType = null;
					macroComp = (BComponent)source.getParent();
					nwTarget =
						(INetworkObject)ords[i].resolve(macroComp.getComponentSpace()).get();
					if(nwTarget!=null){
						displayName = nwTarget.getDisplayName(null);
					
						if(encodedStrings[202].equalsIgnoreCase(displayName))
							result=false;
						if(result){
							fieldType = nwTarget.getObjectCategory();
							if((fieldType!=null) && (fieldType.equalsIgnoreCase(encodedStrings[61])))
								result=false  ;
						}
					} 
				}
			}
		} catch (Exception exc) {
			// Any exception returns whatever had been decided so far.
			return result;
		}
		return result;
	}

	/**
	 *  Checks whether a knob can be added, i.e. whether the user may drag and drop a network object
	 *  onto the logic block port.
	 */
	public int checkKnobAddTo(BComponent networkObject,Slot slot,BComponent target,Slot targetSlot){
		BIApplication baseMacro = null;
		int returnCode = 0;
		baseMacro = (BIApplication) BUtilityClass.getRootMacroItem((BIMacro)networkObject.getParent());
		
		// The decision is made by the point manager of the root application's controller model.
		returnCode = BUtilityClass.getModelFactoryReference(baseMacro.getControllerModel())
				.getPointManager().checkKnobAddTo(networkObject,slot,target,targetSlot) ;
		return returnCode;
	}

	public int checkKnobRemovedFrom(BComponent lonPoint,Slot lonPortTail,Slot logicObject,BComponent logicPortTail){
		return  0;
	}

	public int checkLinkAddedTo(BComponent lonPoint,Slot lonPortTail,Slot logicObject,BComponent logicPortTail){

		return 0;
	}

	public int linkRemovedFrom(BComponent lonPoint,Slot lonPortTail,BComponent logicObject,Slot logicPortTail){
		return  0;
	}

	/**
	 * Creates the temperature set point NCI when a temperature set point calculator is present and the
	 * NCI does not exist yet; otherwise stores the facets of the NCI's fields on every set point calculator.
	 * @param parentFolder
	 *  the application holding the logic.
	 * @return
	 *  always true.
	 */
	public  boolean handleSpecialBlocks(BIMacro parentFolder) {
		boolean result = true;
		BComponent [] allSetPoints = null;
		INetworkObject obTemp =null;
		BIResourceManager resource = null;

		BIMacro rootMacroItem= BUtilityClass.
		getRootMacroItem(parentFolder);

		BStruct facetInputPoint = null;
		String tempName = null;

		// Name of the temperature set point NCI in the LON folder, looked up before deciding
		// whether to create it.
		tempName =encodedStrings[3];
		BLonNIFolder logicNiFolder=(BLonNIFolder)((BIApplication)parentFolder).getNIFolder(BLonNIFolder.TYPE.getTypeName());
		obTemp =(INetworkObject)logicNiFolder.getNetworkObject(tempName);
		// In case a set point calculator is present, the corresponding NCI is created.

		BUtilityClass util =new BUtilityClass();
		Array []parentTypesSearch = null;

		String[] typesSearchArray1 =
		{BTemperatureSetpointCalculator.TYPE.getTypeName()};
		HashMap<String, BComponent []>   typesHashMap = new  HashMap<String, BComponent []>();

		parentTypesSearch = util.initailiseArrayOfChildComponents(typesSearchArray1.length);

		// Collects every BTemperatureSetpointCalculator below parentFolder into one map keyed by
		// type name.
		typesHashMap = 	util.getAllChildComponentOfType((BComponent)parentFolder,typesSearchArray1,parentTypesSearch,typesHashMap);

		allSetPoints =
			typesHashMap.get(typesSearchArray1[0]);

		if(allSetPoints.length>0){
			if(obTemp==null){
				// facets structure of the first set point calculator, copied onto the new NCI
				facetInputPoint =(BTSPCalcFacetsConfigContainer) allSetPoints[0].get(encodedStrings[5]);

				// method to create NCI.
				BXL10NextGenNci nci = null;
				tempName = encodedStrings[3];
				// createNciTempSetpoints builds one point for each field of SNVT 106; when it
				// returns null, nothing is added.
				nci = createNciTempSetpoints();

				if (nci != null) {

					logicNiFolder.add(SlotPath.escape(tempName), nci, 65536);
					obTemp = logicNiFolder.getObject(tempName);


					resource = rootMacroItem.getResourceManagerObject();

					if(resource != null){

						// After the add, the resource manager's actual memory is set with the
						// values 2 and 6.
						resource.setActualMemory(BInteger.make(2),BInteger.make(6));
					}

				}
				// The first calculator's facets, if it has any, are pushed onto the new NCI's
				// fields.
				if(facetInputPoint!=null){
					updateSetPointFacets(
							facetInputPoint,nci

					);	 // method to update the point facets.
				}

				// With continueFlag clear, creating the NCI ends the method: the facets go from the
				// first calculator onto the NCI and are not copied back to the calculators.
				if(!continueFlag)
					return result;
			}


			 try{
				// The NCI exists: a facets container is rebuilt from each of its fields and copied
				// onto every calculator, added where missing and replaced otherwise.
				Property[] childProperties = obTemp.getFields();

				BTSPCalcFacetsConfigContainer FacetStructObj = new BTSPCalcFacetsConfigContainer();

				for(int i =0;(i == 0 && continueFlag) || i< childProperties.length;i++){

					String propertyName = childProperties[i].getName();

					BIOPointInterface point = obTemp.getField(propertyName);

					BFacets existingFacets = point.getFacets();

					BUtilityClass.createFacetsStructForTSP(FacetStructObj,
							propertyName,existingFacets);

				} // end of for loop

				for(int count=0;(count == 0 && continueFlag) || count<allSetPoints.length;count++){

					if(allSetPoints[count].get(encodedStrings[5])==null){ // if not present then add it

						allSetPoints[count].add(encodedStrings[5], FacetStructObj.newCopy());

						if(continueFlag){

							allSetPoints[count].set(encodedStrings[5], FacetStructObj.newCopy());
						}

					}else{
						// Each calculator gets its own copy, so a later edit on one does not reach
						// the others.
						allSetPoints[count].set(encodedStrings[5], FacetStructObj.newCopy());

					}
				}

			}catch(Exception ex){
				// Failures are only traced, so calculators processed before the failure keep their
				// new facets.
				BUtilityClass.LOG.trace(encodedStrings[216], ex );
			}

		} //  end of allSetPoints.length > 0
		return result;
	}
	
	/**
	 * Always returns null.
	 */
	public INetworkObject createNetworkObject(BIApplication application,
		BIOPointInterface [] pointArray,BIOPointInterface []pointArray2,Array addList) {

		return null;
	}

	/**
	 * Returns the network variables corresponding to the given point, or null if there are none.
	 */
	public INetworkObject[] getBackendNetworkObject(
			BIApplication macro,String niFolderName, BIOPointInterface ob)  {


    
	    Array lonPoints = null;


		INetworkObject[] lonNetworkObjectCollection = null;

		if (ob != null) {
			// BNVManager supplies the variables corresponding to the point; a point bound to two
			// variables yields an array of two, for example.
			lonPoints = BNVManager.getCorrespondingNVs(ob);
		}

		
			// No point, or no variables: the result is null rather than an empty array.
			if (lonPoints != null && lonPoints.size()>0) {
		
	    		lonNetworkObjectCollection = new INetworkObject[lonPoints.size()];
				
			
			for(int loop=0 ; (loop == 0 && continueFlag) || loop < lonPoints.size(); loop++)
				
				lonNetworkObjectCollection[loop]=(INetworkObject) lonPoints.get(loop);

		}
	

		return lonNetworkObjectCollection;
	
	}

	/**
	 * Used by the linking mechanism to fetch valid network object types for the 'source' when linking
	 * input points of logic control block.
	 * @return
	 *  String [] array of network object types.
	 */
	public String [] getNIObjectTypeForSourceInBinding(){

		Array niObjectTypes = new Array(String.class);
		// Only the NVO binding type can be the source of a binding.
		niObjectTypes.add(encodedStrings[33]);
		return (String[])niObjectTypes.trim();

	}

	/**
	 * Used by the linking mechanism to fetch valid network object types for the 'target' when linking
	 * input points of logic control block.
	 * @return
	 *  String [] array of network object types.
	 */

	public String [] getNIObjectTypeForTargetInBinding(){

		Array niObjectTypes = new Array(String.class);
		// Three entries: the NVI binding type at both ends and the NCI binding type between them.
		niObjectTypes.add(encodedStrings[55]);
		niObjectTypes.add(encodedStrings[63]);
		niObjectTypes.add(encodedStrings[55]);
		return (String[])niObjectTypes.trim();

	}

	/**
	* Gets the name of the network object used for binding.
	* @param o
	*  Network object reference.
	* @return
	*  String denoting the name of the network point.
	*/

	public String getNwObjectNameForBinding(INetworkObject o){

		return ((BComponent )o).getName();

	}

	/**
	* Gets the binding type of the network object from its class.
	* @return
	*  String variable containing the binding type, or null for other objects.
	*/
	public String getNwObjectTypeForBinding(INetworkObject no) {

		String networkObjectType =null;

		// NCIs, NVIs and NVOs each get their own binding type, as in the binding checks, and any
		// other object gets null.
		if(no instanceof BXL10NextGenNci)
			networkObjectType= encodedStrings[63];
		else if(no instanceof BXL10NextGenNvi)
			networkObjectType= encodedStrings[55];
		else if(no instanceof BXL10NextGenNvo)
			networkObjectType= encodedStrings[33];

		return networkObjectType;
	}

	/**
	* Method used to determine whether the referenced network object is bound to another network object
	* or not.
	* @param nwObject
	*  Name of the network point to be checked for bindings.
	* @param niFolderType
	*  String containing LON folder path.
	* @param device
	*  Represents the device object under which this network object exists.
	* @return
	*  boolean variable specifying whether the network object has any bindings.
	*/
	public boolean checkObjectForBindings(String nwObject,String niFolderType,BDevice device,int refResourceManager,int udtType) {

		// The resource manager index and type code are not used; BUtilityClass checks the bindings
		// of the named object under the device.
		return  BUtilityClass.checkObjectForBindings(this,nwObject,niFolderType,device) ;
		
	}

	/**
	* Method used to delete the links for the specified network object.
	* @param nwObject
	*  Name of the network point whose links are deleted.
	* @param niFolderType
	*  String containing LON folder path.
	* @param device
	*  Represents the device object under which this network object exists.
	*/
	public void deleteDeviceLinksForNetworkObject(String nwObject,String niFolderType,BDevice device,boolean deleteBacnetObject){

		// The deleteBacnetObject flag is not used here.
		BUtilityClass.deleteLinksForNetworkObject(this,nwObject,niFolderType,device);
	}

	/**
	 * @return
	 * 		the name of the point bean
	 */
	public String getPointBeanName(){

		return encodedStrings[206]  ;

	}

	/**
	 * Writes the value of a point to the matching field of the device's network configuration.
	 * @param op
	 * 		Object of the point whose value is to be written
	 * @param facetValue
	 * 		String containing the value written to enumerated fields
	 * @param target
	 * 		the device
	 * @param online
	 * 		Flag allowing the online write while the device is in online debugging mode
	 */
	public void updatePointFacetValueToDeviceNS(BIOPointInterface op,String facetValue, BComponent target,boolean online){
		try{
		if(target!=null && target instanceof BLonSpyder){
			BLonSpyder device = (BLonSpyder)target;
			// The device's application logic sits under encodedStrings[57].
			BApplicationLogic appLogic = (BApplicationLogic) device.get(encodedStrings[57]);
			// Writes are made only while the LON compile status is 0 or 1.
			if(appLogic.getCompileStatus(BLonNIFolder.TYPE.getTypeName())==0 || appLogic.getCompileStatus(BLonNIFolder.TYPE.getTypeName())==1){
				// The first variable corresponding to the point is cast to an NCI; the device
				// holds a network config with the same name.
				BComponent nci = (BXL10NextGenNci)BNVManager.getCorrespondingNVs(op).get(0) ;
				

				BNetworkConfig networkConfig =
				(BNetworkConfig)device.get(nci.getName());

				if(nci!=null && networkConfig!=null){
				// The NCI field bound to the point names the element of the network config to
				// write.
				Property childProperty = BUtilityClass.getFieldForPoint(nci,op);
				BValue valueToBeSet = networkConfig.
				get(childProperty.getName());
				if(valueToBeSet!=null){
				BLonPrimitive value = null;

				// Enumerated element: facetValue is parsed as a number and turned into the enum,
				// so "2" gives the enum with value 2. In online debugging mode with online set the
				// write passes true, otherwise false; with continueFlag clear the method ends
				// here.
				if(valueToBeSet instanceof BLonEnum){

					double valueInNetworkUnit = new Double(facetValue).doubleValue();

					value = ((BLonEnum)valueToBeSet).makeFromDouble(valueInNetworkUnit);
					if(value != null){
						if(device.getEffectiveMode() == BPiranhaModeEnum.OnlineDebuggingMode && online){
							BNVManager.setValue(networkConfig,childProperty.
							getName(),value,true);
							if(continueFlag){
								BNVManager.setValue(networkConfig,childProperty.
								getName(),value,false);
							}
						}else{
							BNVManager.setValue(networkConfig,childProperty.
							getName(),value,false);
						}
						if(continueFlag){
							BUtilityClass.LOG.message(childProperty.getName() + encodedStrings[193]);
						}

					}else{

						BUtilityClass.LOG.message(childProperty.getName() + encodedStrings[193]);

					}
					// With continueFlag clear, an enumerated field never reaches the numeric
					// conversion below.
					if(!continueFlag){
						return;
					}
				}
				// The network config is leased with the value 5 before the numeric write.
				BUtilityClass.customLease(networkConfig, 5);
				// The point's internal value is converted to network units; an invalid result
				// writes the float invalid marker instead.
				String calculatedValue = convertToNetworkUnit(op);

				if(BHoneywellUtil.isInvalid(calculatedValue)){
					if(device.getEffectiveMode() == BPiranhaModeEnum.OnlineDebuggingMode && online){
						BNVManager.setValue(networkConfig,childProperty.
						getName(),BLonFloat.make(BHoneywellUtil.FL_INVALID),true);
						if(continueFlag){
							BNVManager.setValue(networkConfig,childProperty.
							getName(),BLonFloat.make(BHoneywellUtil.FL_INVALID),false);
						}

					}else{
						BNVManager.setValue(networkConfig,childProperty.
						getName(),BLonFloat.make(BHoneywellUtil.FL_INVALID),false);

					}

					if(!continueFlag){
						return;
					}
				}
				// With continueFlag clear, an online write ends the method, so only one of the two
				// writes happens.
				if(device.getEffectiveMode() == BPiranhaModeEnum.OnlineDebuggingMode && online){
					BNVManager.setValue(networkConfig,childProperty.
					getName(),BLonFloat.make(Float.parseFloat(calculatedValue))
					,true);
					if(!continueFlag){
						return;
					}
				}
				BNVManager.setValue(networkConfig,childProperty.
				getName(),BLonFloat.make(Float.parseFloat(calculatedValue))
				,false);
				}
					}
				}
			}
		}catch(Exception ex){
			BUtilityClass.LOG.trace(encodedStrings[192], ex );
		}
	}
  

	/**
	 * Returns the set point calculator facets. If the temperature set point NCI does not exist yet, it is
	 * created and the facets are taken from the given block; otherwise they are built from the NCI's fields.
	 */
	private final BStruct getOrCreateTspFacets(BComponent tempSetptBlock,BIMacro parentFolder){
		boolean createObject = true;
		List affectedPointsList = new ArrayList();
		List errorMessageList = new ArrayList();
		BIMacro rootMacroItem = BUtilityClass.getRootMacroItem(parentFolder);
		BLonNIFolder logicNiFolder=(BLonNIFolder)((BIApplication)rootMacroItem).getNIFolder(BLonNIFolder.TYPE.getTypeName());
		// Looks in the root's LON folder; when the NCI is absent it is created in parentFolder's
		// folder.
		INetworkObject facetsObject=(INetworkObject)logicNiFolder.getNetworkObject(encodedStrings[3]);
		BTSPCalcFacetsConfigContainer configContainer =null;
		if(facetsObject==null){
			if(tempSetptBlock!=null){
				// Facets of the given block become the source for the new NCI.
				configContainer =(BTSPCalcFacetsConfigContainer) tempSetptBlock.get(encodedStrings[5]);
			}
			if(createObject ){

				// method to create NCI.
				BIResourceManager   resourceManagerObject =null;
				BXL10NextGenNci nci = createNciTempSetpoints();

				String tempName = encodedStrings[3];	

				BIApplication application =(BIApplication) parentFolder;

				BLonNIFolder applicationNiFolder = (BLonNIFolder)application.getNIFolder(BLonNIFolder.TYPE.getTypeName());

				applicationNiFolder.add(SlotPath.escape(tempName), nci, 65536);

				facetsObject = (INetworkObject)applicationNiFolder.get(SlotPath.escape(tempName));

				// Creation marks compile status, NI change and control NvRam on the root.
				BUtilityClass.setApplicationLogicCompileStatus((BComponent)rootMacroItem, null, 2, null);
				BUtilityClass.setNIChangeFlag((BComponent)rootMacroItem, null, 2, null);
				BUtilityClass.setControlNvRamModified((BIApplication)rootMacroItem, BLonNIFolder.TYPE.getTypeName(), true);
				resourceManagerObject = 
					rootMacroItem.getResourceManagerObject();
				/**
				 * Memory and validation are updated only when the logic block is on a Spyder.
				 */
				if(((BComponent)rootMacroItem).getParent() instanceof BLonSpyder){
					

					// On a BLonSpyder: no free NV slot, or a units store that rejects the NCI,
					// adds a lexicon message; the NCI's memory is computed and added, and a
					// warning status adds an entry for the affected points.
					if(((BResourceManager)resourceManagerObject).getFreeNvCount()<1){
						
						errorMessageList.add(lx.getText(encodedStrings[2]));
					}
					int [] memoryCollection=resourceManagerObject.calculateMemoryForTheObject(nci);
		
					IValidator validator = ((BResourceManager)resourceManagerObject).getValidator();
		
		
					BComponent[] creationObjetCollection = new BComponent[1];
					creationObjetCollection[0]=nci;
		
					if(! validator.updateUnitsStore(null, creationObjetCollection)){
		
						errorMessageList.add(lx.getText(encodedStrings[2]));

					}
		
					int returnCode = resourceManagerObject.
					updateMemoryForTheObject(null,memoryCollection);
		
		
					if(BUtilityClass.isErrorCodeWarning(returnCode)){
		
						affectedPointsList.add(BUtilityClass.getErrorString(returnCode));
					}
				}
	
				// Called with both lists whether or not they hold entries.
				resourceManagerObject.createErrorWarningMessageAndRaiseNotification(affectedPointsList,errorMessageList);




			}

			if(configContainer!=null){
				// A copy of the block's facets goes onto the new NCI's fields, and that copy is
				// also what is returned.
				configContainer = (BTSPCalcFacetsConfigContainer) configContainer.newCopy();
				updateSetPointFacets(
						configContainer,(BComplex)facetsObject
				);
			}
		}
		try{
			// The NCI existed, or the block had no facets: the container is built field by field
			// from the NCI's own facets.
			if(configContainer==null){
				Property[] fields = facetsObject.getFields();

				configContainer = new BTSPCalcFacetsConfigContainer();

				for(int i =0;(i == 0 && continueFlag) || i< fields.length;i++){

					String propertyName = fields[i].getName();

					BIOPointInterface tempPoint =facetsObject.getField(propertyName);

					BFacets existingFacets = tempPoint.getFacets();

					BUtilityClass.createFacetsStructForTSP(configContainer,
							propertyName,existingFacets);

				} // end of for loop
			}

		}catch(Exception ex){
			BUtilityClass.LOG.trace(encodedStrings[4], ex );
		}
		return configContainer;
	}

	/**
	 * Returns the set point calculator facets built from the fields of the temperature set point NCI,
	 * or null when the NCI does not exist.
	 */
	public BStruct getFacetsToRestoreForTempSetPtBlock(BIApplication parentFolder){
		BIMacro rootMacroItem = BUtilityClass.getRootMacroItem(parentFolder);
		// The folder is looked up by BNVManager.LON_NI_FOLDER_STR, where other methods use the
		// BLonNIFolder type name.
		INetworkObject facetsObject=(INetworkObject)((BIApplication)rootMacroItem).getNIFolder(BNVManager.LON_NI_FOLDER_STR).getNetworkObject(encodedStrings[3]);

		if(facetsObject==null){
			return null;
		}
		BTSPCalcFacetsConfigContainer configContainer = new BTSPCalcFacetsConfigContainer();
		Property[] childProperties = facetsObject.getFields();
		// One entry per NCI field, keyed by field name and built from that field's facets.
		for(int index = 0; (index == 0 && continueFlag) || index < childProperties.length; index++){
			BIOPointInterface point = facetsObject.getField(childProperties[index].getName());
			BFacets existingFacets = point.getFacets();
			BUtilityClass.createFacetsStructForTSP(configContainer, childProperties[index].getName(),existingFacets);
		}
		return configContainer;
	}

	/** Creates the temperature set point NCI with one input point for each field of SNVT 106.
	 * @return
	 * 	the created NCI, or null if the internal facets of a point could not be created
	 */
	public BXL10NextGenNci createNciTempSetpoints(){
		BXL10NextGenNci controlNci = new BXL10NextGenNci(true);
		// The SNVT name encodedStrings[208], SNVT type 106 and category encodedStrings[1] identify
		// the NCI.
		controlNci.setSnvtName(encodedStrings[208]);

		controlNci.setNsnvtType(BLonInteger.make(106));

		controlNci.setNvCategory(encodedStrings[1]);

		BFacets facetStruct = null;

		BFacets netTypeFacets=null;

		/* Variable to store the associated category
		 * of the logic point.
		 *
		 */
		String category = null;

		/* Array to store the initial values of the object.
		 *
		 */
		Array valArray = null;

		String unitName = null;


		// get the slots array from SnvtUtil utility class
		Slot slotArray[] = SnvtUtil.getLonData(106
		).getSlotsArray();

		//start adding the input points for each slot. populate the facets structure
		for(int slotCount =0;slotCount<slotArray.length;slotCount++){
			// populate the facets for the input point
			try{

				// get the logic based point type & units
				unitName = 
					encodedStrings[48];
				// Every field uses the default unit encodedStrings[48] and its category, whatever
				// the SNVT field itself holds.
				category =spyderUnits.
				getCategoryByUnitName(unitName).getName();

				String displayName = slotArray[slotCount].getDefaultDisplayName(null);

				// mapKeyToCode turns the field's display name into a code string, passed in the
				// argument position the wrapper below names widgetSymbol; unknown names give null.
				String mappedName = mapKeyToCode(displayName);

				valArray = new Array(BInteger.class);
				// The bounds argument holds a single 0, passed alongside the array type 8.
				valArray.add(BInteger.make(0));


				facetStruct = BNVManager.createInternalDataTypeFacets(

						BXL10NextGenPointType.xl10_nci,
						category,
						unitName,
						null,
						mappedName,
						8,
						valArray,
						null);


				BInputPoint lonInputObject =null;

				lonInputObject = new BInputPoint(true);


				lonInputObject.setInternalTypeOfObject(BXL10NextGenPointType.xl10_nci);
				if(facetStruct!=null){
					lonInputObject.setInternalFacets(facetStruct);
				}else{
					// A field whose facets cannot be made aborts the whole NCI with null.
					return null;
				}

				// The network facets carry the field's SNVT 106 type info plus its unit's low and
				// high limits.
				netTypeFacets = this.addNetworkTypeFacets(
				106, displayName,
						slotArray[slotCount].getFacets());

				lonInputObject.setNetworkFacets(encodedStrings[9],netTypeFacets);

				// With continueFlag set, no NCI is returned.
				if(continueFlag){
					return null;
				}

				controlNci.add(SlotPath.escape(displayName), lonInputObject, 65536);

			} catch (Exception ex) {

				// An exception skips only that field; the loop goes on with the next slot.
				BUtilityClass.LOG.trace(encodedStrings[207],ex);
			}
		}// end of for loop for slot count

		return controlNci;

	}

	/**
	* Adds the network type info of a SNVT field and the low and high limits of its unit
	* to the given facets.
	* @param snvtIndex
	*  SNVT index number
	* @param displayName
	*  Display name of the SNVT field
	* @param facets
	*  Facets the values are added to
	* @return
	*  the resulting facets
	*/

	private final BFacets addNetworkTypeFacets(
	int snvtIndex,String displayName, BFacets facets) {
		try {
			SnvtDetails snvt = new SnvtDetails();
			// The network type info names the field's standard unit; without it the facets come
			// back unchanged.
			String networkTypeInfo = snvt.getNetworkTypeInfo(snvtIndex,displayName);
			String newHighLimit =null;
			String newLowLimit = null;

			if (networkTypeInfo != null) {
				// Stored under encodedStrings[137], the key convertToNetworkUnits reads as the
				// network unit.
				facets = BFacets.make(facets, BFacets.make(encodedStrings[137],networkTypeInfo));

				Units temp = spyderUnits.getCategoryByUnitName(networkTypeInfo).
				getUnitByName(networkTypeInfo);


				// The unit's low and high limits are stored as strings under encodedStrings[6] and
				// encodedStrings[11].
				newLowLimit = String.valueOf(temp.getLow());

				facets = BFacets.make(facets, BFacets.make(encodedStrings[6], newLowLimit));

				newHighLimit = String.valueOf(temp.getHigh());

				facets = BFacets.make(facets, BFacets.make(encodedStrings[11], newHighLimit));

			}
		} catch (Exception ex) {
			// A unit unknown to the catalogue ends here, and the facets are returned with whatever
			// was added before the failure.
			BUtilityClass.LOG.trace(encodedStrings[215],ex);
		}
		return facets;
	}

private final String mapKeyToCode( String key)    {
    String code = null;
    
    try    {
        // Six field names map to fixed numbers returned as decimal strings; for example
        // encodedStrings[69], the occupied cool field in updateSetPointFacets, gives "75". Any
        // other key gives null.
        if (encodedStrings[69].equals(key))
            code = String.valueOf(75);
        else if (encodedStrings[70].equals(key))
            code = String.valueOf(78);
        else if (encodedStrings[71].equals(key))
            code = String.valueOf(85);
        else if (encodedStrings[72].equals(key))
            code = String.valueOf(70);
        else if (encodedStrings[67].equals(key))
            code = String.valueOf(67);
        else if (encodedStrings[66].equals(key))
            code = String.valueOf(55);
    }
    catch(Exception e)
    {
    	BUtilityClass.LOG.trace(encodedStrings[200]);
    }
    return code;
}    

	/**
	 * Gives a started temperature set point calculator its facets container under
	 * encodedStrings[5], unless the block was pasted within the same controller application.
	 * getOrCreateTspFacets also creates the set point NCI when it is missing, so starting the
	 * first calculator brings the NCI into existence.
	 */
	@Override	
	public void fbStarted(BValue paramBSlotContainer)
	{	
		if(paramBSlotContainer instanceof BTemperatureSetpointCalculator)
		{
			BComplex bCplx = (BComplex)paramBSlotContainer;
			if(BApplicationManager.isCutPasteOnSameControllerApplication(bCplx) == null)
			{
				BIMacro macroParent = (BIMacro) ((BComponent)paramBSlotContainer).getParent();
				BStruct bStruct = getOrCreateTspFacets( (BComponent)paramBSlotContainer, macroParent);		
				if(bStruct != null)
				{
					// A missing container is added; an existing one is replaced.
					if(((BComponent)paramBSlotContainer).get(encodedStrings[5]) == null)
					{
						((BComponent)paramBSlotContainer).add(encodedStrings[5], bStruct);
						if (!continueFlag) 
							return;
					}
					((BComponent)paramBSlotContainer).set(encodedStrings[5], bStruct);
				}
			}
		}			
	}
	
	@Override
	public void restoreNI(BComponent paramBComponent, Version paramVersion)
	{
		boolean localContinueFlag=continueFlag;
		try
		{
			// Below the version encodedStrings[14]: points kept in the resource manager slot
			// encodedStrings[195], under its child encodedStrings[196], move into the LON folder's
			// subfolder encodedStrings[194], skipping names already there.
			if(paramVersion.compareTo(new Version(encodedStrings[14]))<0)
			{
				if(!(paramBComponent instanceof BIApplication))
				{
					return;
				}
				
				BLonNIFolder lonNiFolder = (BLonNIFolder)paramBComponent.get(LON_NIFOLDER_NAME);
				if (paramBComponent.get(encodedStrings[195])!= null)
				{
					BComponent bRCPointsData=(BComponent)(BIResourceManager)paramBComponent.get(encodedStrings[195]) ;
					BComponent bRCPoints=(BComponent)bRCPointsData.get(encodedStrings[196]);
					BComponent lonNPointsFolder=(BComponent)lonNiFolder.get(encodedStrings[194]);
					if(bRCPoints!=null)
					{
						Slot[] pointsSlots= bRCPoints.getSlotsArray();
						for(int i=0; i < pointsSlots.length || (localContinueFlag && i == 0); i++ ) 
						{
							if(lonNPointsFolder.get(pointsSlots[i].getName()) == null)
								lonNPointsFolder.add(pointsSlots[i].getName(), bRCPoints.get(pointsSlots[i].getName()).newCopy());
						}
						// The source is emptied after the copy, so the points are not kept in two
						// places.
						bRCPoints.removeAll();
					}
				}

			}
			// Below the version encodedStrings[177], the device's invalid values are compared with
			// the facets.
			if(paramVersion.compareTo(new Version(encodedStrings[177]))<0)
			{
				BComponent paramParent=(BComponent)paramBComponent.getParent();
				if(paramParent!=null&&paramParent instanceof ISpyderDevice)
					flagChangedInvalidValues((BLonSpyder)paramParent);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	@Override	
	public void restoreNIFlags(BComponent paramComponent, Version version)
	{
		boolean localContinueFlag=continueFlag;
		try
		{
			// Data at or after the version encodedStrings[14] already has the LON folder layout,
			// so there is nothing to do.
			if(version.compareTo(new Version(encodedStrings[14]))>=0)
			{
				return;
			}

			if(paramComponent instanceof BIApplication)
			{
				int modFlag=0;
				String copyClass="";
				boolean cNVRAM=false;
				boolean uNVTCHANGE=false;
				int compileStatusFlag=0;
				int revisionFlag=0;
				modFlag=((BIApplication)paramComponent).getModifiedFlag();
				// Creates and starts the LON folder with flags 65540 when it is missing, so the
				// moves below have a target.
				if(paramComponent.get(LON_NIFOLDER_NAME)==null)
				{
					paramComponent.add(LON_NIFOLDER_NAME, new BLonNIFolder(),65540);
					((BComponent)paramComponent.get(LON_NIFOLDER_NAME)).start();
				}
				BLonNIFolder lonNiFolder = (BLonNIFolder)paramComponent.get(LON_NIFOLDER_NAME);
				// The component encodedStrings[19] records the LON folder's type name as an entry.
				if(paramComponent.get(encodedStrings[19])==null)
				{
					paramComponent.add(encodedStrings[19], new BComponent(),65540);
				}
				if(((BComponent )(paramComponent.get(encodedStrings[19]))).get(BLonNIFolder.TYPE.getTypeName())==null)
				{
					((BComponent )(paramComponent.get(encodedStrings[19]))).add(BLonNIFolder.TYPE.getTypeName(), BString.make(BLonNIFolder.TYPE.getTypeName()));
				}
				// Application logic keeps its copy class, NvRam, NV type change, compile status
				// and revision in the slots encodedStrings[17], [16], [18], [15] and [13], read
				// here before they move onto the folder.
				if(paramComponent instanceof BApplicationLogic)
				{
					copyClass=((BString)((BApplicationLogic)paramComponent).get(encodedStrings[17])).getString();
					cNVRAM=((BBoolean)((BApplicationLogic)paramComponent).get(encodedStrings[16])).getBoolean();
					uNVTCHANGE=((BBoolean)((BApplicationLogic)paramComponent).get(encodedStrings[18])).getBoolean();
					compileStatusFlag=((BInteger)(((BApplicationLogic)paramComponent).get(encodedStrings[15]))).getInt();
					revisionFlag=((BInteger)(((BApplicationLogic)paramComponent).get(encodedStrings[13]))).getInt();
				}
				BComponent[] childComponents=paramComponent.getChildComponents();
				// NCI, NVI and NVO children of the application move into the LON folder; each is
				// removed first, since a component has only one parent.
				for(int i=0; i < childComponents.length || (localContinueFlag && i == 0); i++)
				{				
					if((childComponents[i] instanceof BXL10NextGenNci)||(childComponents[i] instanceof BXL10NextGenNvi)||(childComponents[i] instanceof BXL10NextGenNvo))
					{
						String str=childComponents[i].getName();
						paramComponent.remove(childComponents[i]);
						lonNiFolder.add(str, childComponents[i],65536);											
					}
				}
				if(paramComponent instanceof BApplication)
				{
					copyClass=((BString)((BApplication)paramComponent).get(encodedStrings[17])).getString();
				}
				if(paramComponent instanceof BApplicationLogic)
				{
					// An unmodified application logic with compile status 0 keeps its UUID on the
					// folder; otherwise a new UUID is generated, so modified flag 1 gets a fresh
					// one, for example.
					if( modFlag==0 && compileStatusFlag==0 )
					{
						lonNiFolder.setNIuuid(((BApplicationLogic)paramComponent).getUUID());
						if (continueFlag) 
							lonNiFolder.setNIuuid( BUuid.make().toString() );
					}
					else
					{
						lonNiFolder.setNIuuid( BUuid.make().toString() );
					}
			
					// The flags read above now live on the folder; the application's own modified
					// flag is written back unchanged.
					lonNiFolder.setNIModifiedFlag(modFlag);
					lonNiFolder.setDeviceClass(copyClass);
					lonNiFolder.setControlNvRamFlag(cNVRAM);
					lonNiFolder.setNIChangeFlag(uNVTCHANGE);
					lonNiFolder.setCompileStatusFlag(compileStatusFlag);
					lonNiFolder.setRevisionFlag(revisionFlag);
					((BIApplication)paramComponent).setModifiedFlag(modFlag);
				}

				if(paramComponent instanceof BApplication)
				{
					// A plain application uses only its modified flag to choose between its own
					// UUID and a new one.
					if(modFlag == 0)
					{
						lonNiFolder.setNIuuid(((BApplication)paramComponent).getUUID());
						if (continueFlag) 
							lonNiFolder.setNIuuid( BUuid.make().toString() );
					}
					else
					{
						lonNiFolder.setNIuuid( BUuid.make().toString() );
					}
					lonNiFolder.setNIModifiedFlag(modFlag);
					lonNiFolder.setDeviceClass(copyClass);
					((BIApplication)paramComponent).setModifiedFlag(modFlag);				
				}	
			}	
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	@Override
	public boolean isForceWriteAllowed(BComponent param)
	{
		if(param instanceof BHoneywellComponent || param instanceof BInputPoint)
		{
			return true;
		}
		return false;
	}
	
	@Override
	public void hideNetworkObjectPoint(BIOPointInterface param, BIMacro macro)
	{
		boolean localContinueFlag=continueFlag;
		try
		{
			BComponent pointComponent = (BComponent)param;
			// Each LON variable the point is bound to gets an unexposed copy of the point in the
			// point's field, so the point is hidden while the variable keeps its fields.
			BOrd[] hiddenOrds = BUtilityClass.getCurrentInterfaceOrds((BComponent)param, BNVManager.LON_NI_FOLDER_STR);
			for(int i=0;i<hiddenOrds.length || (localContinueFlag && i == 0);i++)
			{
				INetworkObject no = (INetworkObject)hiddenOrds[i].get(pointComponent.getComponentSpace());
				Property prop = BUtilityClass.getFieldForPoint(no, param);
				BIOPointInterface newPoint = (BIOPointInterface)pointComponent.newCopy();
				BPointManager.convertToUnexposedPoint(newPoint, macro, encodedStrings[9]);
				((BComponent)no).set(prop, (BValue)newPoint);
			}
		}
		catch (Exception e)
		{
			BUtilityClass.LOG.trace(encodedStrings[192], e);
		}
	}
	
	@Override
	public void checkComponentAddition(String paramString, BValue paramBValue)
	{
		// A component added under the name encodedStrings[3] must have the type named
		// encodedStrings[27]; any other type is rejected with a localized exception.
		if(paramString.compareToIgnoreCase(encodedStrings[3])==0)
		{
			if(paramBValue.getType().getTypeName().compareToIgnoreCase(encodedStrings[27])!=0)
			{
				throw new LocalizableRuntimeException(lx.module.getModuleName(), paramString+' '+lx.getText(encodedStrings[191]));
			}
		}
	}
	
	@Override
	public boolean isAdvancedDialogSupported(BXL10NextGenPointType proType)
	{
		if((proType == BXL10NextGenPointType.xl10_nvi)||(proType == BXL10NextGenPointType.xl10_nvo)||(proType == BXL10NextGenPointType.xl10_nci)
				||(proType == BXL10NextGenPointType.xl10_constant))
				{
					return true;
				}
				return false;
	}
	
	@Override
	public boolean compareNetworkObjectStruct(INetworkObject param1, INetworkObject param2,boolean compPrecisionFlag, boolean compValueFlag,boolean duplicateNviFlag)
	{
		// Delegates with loadTimeNVComparisonRequired false, a flag the six-argument form does not
		// read.
		return compareNetworkObjectStruct(param1, param2, compPrecisionFlag, compValueFlag, duplicateNviFlag,false);
	}	
	
	/**
	 * Without duplicateNviFlag, both must share type name, field count and variable-level
	 * properties, and then each field must match in name, network facets, internal unit (unless
	 * compPrecisionFlag) and value for the type encodedStrings[27] (unless compValueFlag). With
	 * duplicateNviFlag, only the field count and each field's network unit are compared;
	 * handleIncomingUNVTs passes true for all three flags, for example.
	 */
	public boolean compareNetworkObjectStruct(INetworkObject ni1, INetworkObject ni2,boolean compPrecisionFlag, boolean compValueFlag,boolean duplicateNviFlag,boolean loadTimeNVComparisonRequired)
	{
		boolean localContinueFlag=continueFlag;
		
		try
		{
			String networkType = ((BObject)ni1).getType().getTypeName();
			
			if(!duplicateNviFlag&&!networkType.equals(((BObject)ni2).getType().getTypeName()))
				return false;

			Property[] allP1 = ni1.getFields();
			Property[] allP2 = ni2.getFields();
			
			if(allP1.length != allP2.length)
				return false;
			
			//This is used to create a Nv from the NiParam
			//Then the Nvs are compared
			
			if(!duplicateNviFlag)
			{
				// Both variables are copied into a throwaway component space, so stripping their
				// fields and slots leaves the originals untouched.
				BUnrestrictedFolder unres = new BUnrestrictedFolder();
		      	BComponentSpace space = new BComponentSpace(encodedStrings[30], null, BOrd.make(encodedStrings[24]));
	      	    space.setRootComponent(unres);
			      
	      	    Mark mark = new Mark((BComponent)ni1, encodedStrings[25]);
	            mark.copyTo(unres, Context.copying);
	            INetworkVariable nv1 = (INetworkVariable)(unres).get(encodedStrings[25]);
      	        // The folder is emptied after each copy, so the name encodedStrings[25] is free
      	        // for the next one.
      	        unres.removeAll();
	            mark = new Mark((BComponent)ni2, encodedStrings[25]);
      	        mark.copyTo(unres, Context.copying);
      	        INetworkVariable nv2 = (INetworkVariable)(unres).get(encodedStrings[25]); 
	            unres.removeAll();
      	        Property[] tagOFNvs1 = nv1.getFields();
      	        Property[] tagOFNvs2 = nv2.getFields();
      	        // Fields are removed by position from both copies, leaving only the variable-level
      	        // properties.
      	        for(int i=0;i<tagOFNvs1.length || (localContinueFlag && i == 0);i++)
      	        {
      	        	((BComponent)nv1).remove(tagOFNvs1[i]);
      	        	((BComponent)nv2).remove(tagOFNvs2[i]);
      	        }
 
      	        if(((BComponent)nv1).get(encodedStrings[23])!=null)
      	        {
      	        	((BComponent)nv1).remove(encodedStrings[23]);
      	        }
      	        ((BComponent)nv1).set(encodedStrings[26], ((BComponent)nv2).get(encodedStrings[26]));
				if(networkType.equals(encodedStrings[27]))
	      	        ((BComponent)nv1).set(encodedStrings[28], ((BComponent)nv2).get(encodedStrings[28]));
      	        if(networkType.equals(encodedStrings[29]))
	      	        ((BComponent)nv1).set(encodedStrings[22], ((BComponent)nv2).get(encodedStrings[22]));
      	        if(networkType.equals(encodedStrings[31]))
	      	        ((BComponent)nv1).set(encodedStrings[32], ((BComponent)nv2).get(encodedStrings[32]));
      	        
      	        if(((BComponent)nv1).get(encodedStrings[23])!=null)
      	        {
      	        	((BComponent)nv1).remove(encodedStrings[23]);
      	        }
      	        if(((BComponent)nv2).get(encodedStrings[23])!=null)
      	        {
      	        	((BComponent)nv2).remove(encodedStrings[23]);
      	        }
				// Re-sets the SNVT name on the first copy before the comparison.
				nv1.setSnvtName(nv1.getSnvtName());
				if(!((BComponent)nv1).equivalent((BComponent)nv2))
					return false;
				nv1=null;
				nv2=null;
			}
			
			 for(int i=0;i<allP1.length || (localContinueFlag && i == 0);i++)
			 {
				 BIOPointInterface biopi1 = ni1.getField(allP1[i].getName());
				 BIOPointInterface biopi2 = ni2.getField(allP2[i].getName());
				 
				 if(duplicateNviFlag )
				 {
					 String str1 = biopi1.getUnitString(this.getNetworkFacets(biopi1));
					 String str2 = biopi2.getUnitString(this.getNetworkFacets(biopi2));

					 if (!str1.equals(str2))
					 {						 
						 return false;
					 }
					 if (!localContinueFlag)
						continue;
				  }
				 if(!allP1[i].getName().equals(allP2[i].getName()))
					 return false;
				 
 				if(!equalsIgnoreOrder(biopi1.getNetworkFacets(encodedStrings[9]), biopi2.getNetworkFacets(encodedStrings[9])))
					 return false;

				 if(!compPrecisionFlag && !biopi1.getUnitString().equals(biopi2.getUnitString()))
					 return false;
				 
				 if(networkType.equals(encodedStrings[27]) && !compValueFlag)
				 {
					 if(!biopi1.getPointValue().equals(biopi2.getPointValue()))
						 return false;
				 }
			} 
		}
		catch(Exception e)
		{
			// Any exception, such as a missing field, counts as not equal.
			return false;
		}
		return true;
	}
	
	public static boolean equalsIgnoreOrder(BFacets factes1, BFacets factes2)
	{
		boolean localContinueFlag=continueFlag;
		try
		{
			// Tags of the first facets are looked up by name in the second, so order does not
			// matter; the length check first means any tag missing from the second shows up as
			// null.
			String[] tags1 = factes1.list();
			String[] tags2 = factes2.list();
						
			if(tags1.length != tags2.length)
				return false;
		
			for(int i=0;i<tags1.length || (localContinueFlag && i == 0);i++)
			{
				BObject obj1 = factes1.get(tags1[i]);
				BObject obj2 = factes2.get(tags1[i]);
				
				if((obj1 == null || obj2 == null) && (obj1 != obj2))
					return false;
				
				// Numbers compare numerically, a string side being parsed, so BInteger 5 against
				// BString "5.0" is equal; other values use equivalent.
				if(obj1 instanceof BNumber || obj2 instanceof BNumber)
				{
					if(localContinueFlag)
						return false;

					double dbl1,dbl2;
					
					if(obj1 instanceof BNumber)
						dbl1 = ((BNumber)obj1).getDouble();
					else if(obj1 instanceof BString)
						dbl1 = Double.parseDouble(((BString)obj1).encodeToString());
					else
						return false;
					
					if(obj2 instanceof BNumber)
						dbl2 = ((BNumber)obj2).getDouble();
					else if(obj2 instanceof BString)
						dbl2 = Double.parseDouble(((BString)obj2).encodeToString());
					else
						return false;
					
					if(!BDouble.equals(dbl1, dbl2))
						return false;
				}
				else if(obj1 != null && obj2 !=null && !obj1.equivalent(obj2))
					return false;
			} 
		}
		catch(Exception e)
		{
			// An unparsable string or any other failure means not equal.
			return false;
		}
		return true;
	}
	
	/************************************************************
	 * This method handles the incoming UNVTs from the secondary 
	 * application. A UNVT of the secondary application whose name
	 * is already used by the master application with a different
	 * Nv structure gets a new unique name on all its Nvs, so that
	 * no name clash occurs. UNVTs unknown to the master application
	 * are moved to the master map.
	 * @param fullMaster
	 * @param fullSlave
	 **********************************************************/
	public void handleIncomingUNVTs(BIApplication fullMaster,BIApplication fullSlave)
	{
		boolean localContinueFlag=continueFlag;
		//Getting the unvt details of the master application
		HashMap unvtMaster = BNVManager.getUNVTs(fullMaster,fullSlave);
		//Getting the unvt details of the slave application
		HashMap unvtSlave = BNVManager.getUNVTs(fullSlave,null);
		//Creating the key set from the master map
		Object masterKey[] = unvtMaster.keySet().toArray();
		//Creating the key set from the slave map
		Object slaveKey[] = unvtSlave.keySet().toArray();
		
		BUniqueNameGenerator nameGen = new BUniqueNameGenerator(true);
		//Setting the name generator with the slave keys
		nameGen.setAvailableNames(slaveKey);
		//Setting the name generator with the master keys
		nameGen.setAvailableNames(masterKey);
		
		for(int i=0;i<slaveKey.length || (localContinueFlag && i == 0);i++)
		{
			//Check the master application unvt map got the slave key
			if(unvtMaster.containsKey(slaveKey[i]))
			{
				//if has the slave key
				if(compareNetworkObjectStruct((INetworkVariable)((BList)unvtMaster.get(slaveKey[i])).getItem(0), (INetworkVariable)((BList)unvtSlave.get(slaveKey[i])).getItem(0), true, true,true))
				{
					//same name and same Nv structure
					unvtSlave.remove(slaveKey[i]);
					if (!localContinueFlag)
						continue;
				}
				//same name and different Nv structure
				nameGen.setProposedNameSet((String)slaveKey[i]);
				//Shall generate a unique name which never clashes with the already generated names
				Array uniqueSlaveKey = nameGen.generateUniqueNameSet();
				String str = (String)uniqueSlaveKey.get(0);
				nameGen.setAvailableNames(uniqueSlaveKey);
				
				BList lst = (BList)unvtSlave.get(slaveKey[i]);
					
				//set the snvt name to the new generated name via lst
				for(int j=0;j<lst.getItemCount() || (localContinueFlag && j == 0);j++)
					((INetworkVariable)lst.getItem(j)).setSnvtName(str);
					
			}
			else
			{
				//Different Nv with different name so put it.
				unvtMaster.put(slaveKey[i], unvtSlave.get(slaveKey[i]));
				unvtSlave.remove(slaveKey[i]);
			}		
		}
	}

	@Override
	public void deleteNetworkObjectField(Property prop, INetworkObject no, boolean deleteCopies)
	{
		BNVManager.deleteNvField(prop, (INetworkVariable)no,deleteCopies);
	}
  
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

    // Addition: a non-empty link adds 3 blocks from index 16 up, 2 from 9 to 15, and 1 below 9; an
    // empty one adds 1 only at indices 1, 9 and 16.
    if (BLogicModifiedEnum.xl10_AdditionOfLink == logicModified)
    {
      if (setLink) // means not empty
      {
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
        if ((indexNV == 1) || (indexNV == 9) || (indexNV == 16))
        {
          totalBlocksManyToOneNVI = 1;
        }
      }
    }
    else if (BLogicModifiedEnum.xl10_RemovalOfLink == logicModified)
    {
      // Removal mirrors this with negative counts; an empty link subtracts 1 only at indices 0, 8
      // and 15.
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
        if ((indexNV == 0) || (indexNV == 8) || (indexNV == 15))
        {
          totalBlocksManyToOneNVI = -1;
        }
      }
    }

    // The RAM pool changes by four per block: a removal at index 10 with setLink gives -2 blocks
    // and -8 pool, for example.
    int ramPoolCountAdded = totalBlocksManyToOneNVI * 4;

    BIResourceManager bResourceManagerObj = BUtilityClass.getRootMacroItem(
        (BIMacro) modeCompNV.getParent()).getResourceManagerObject();

    // The same block count goes to the used block count and to the second actual memory argument;
    // any other modification passes 0 everywhere.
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
          // Only the first parent variable is examined.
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
      // Missing or empty type names are not grouped.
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
      // A single variable has nothing to compare. With three variables A, B and C sharing a name,
      // B and C are compared with A, and the first mismatch lists all three names.
      if (networkObjectList.size() > 1) {
    	  
        List tempList = new ArrayList();
        BComponent preobj = (BComponent)networkObjectList.get(0);
        
        for(int indexNV = 1; indexNV < networkObjectList.size(); indexNV++) {
          BComponent subsequentobj = (BComponent)networkObjectList.get(indexNV);
          
          // All three flags true: only field counts and per-field network units matter here.
          if (!compareNetworkObjectStruct((INetworkVariable) preobj, (INetworkVariable) subsequentobj, true, true, true, true)) {
        	  
        	  for(int index = 0; index < networkObjectList.size(); index++)
        		  tempList.add(((BComponent) networkObjectList.get(index)).getName());
              break;
              
          }            
        }
        
        if (!tempList.isEmpty())
        	resultList.add(tempList);
        
	    // Without includeSpecial, the first mismatching group is returned on its own.
	    if (!includeSpecial && !resultList.isEmpty()) {
	          return resultList;
	    }
      }        
    }
    
    return resultList;
    
  }
  
  public int getCountOfFailDetectNVs(ISpyderDevice device) {
	    
	    int failDetectCount = 0;
	    // The device's application logic under encodedStrings[57] lists the variables to count.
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
      if (nvs.length <= 19) {
        // nothing to check beyond the first 19 network variables
        return;
      }
      // With 25 variables, for example, indices 19 to 24 are checked.
      for (int i = 19; i < nvs.length; i++) {
        BLonData lonData = nvs[i].getData();
        Property[] propertyList = lonData.getDynamicPropertiesArray();

        for (int j = 0; j < propertyList.length; j++) {
          BValue value = lonData.get(propertyList[j]);

          if (value instanceof BLonPrimitive) {
            // Only primitives carrying the facet encodedStrings[209] are compared; the string
            // under encodedStrings[87] gives the device invalid value.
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

              // A mismatch sets compile status 2 and NI change on the application logic, and the
              // method stops at that first mismatch.
              if (BHoneywellUtil.getDeviceInvalidValue(nvInvalidValue) != facets.getf(
                  encodedStrings[209], 0.0F)) {

                BApplicationLogic appLogic = (BApplicationLogic) lonSpyderDevice
                    .get(encodedStrings[57]);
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
    BEnumUtil enumUtil = null;
    // The enum definition comes from the component's encodedStrings[20] slot when a component is
    // given.
    if (bPoint != null) {
      enumUtil = (BEnumUtil) bPoint.get(encodedStrings[20]);
    }
    return BNVManager.createInternalDataTypeFacets(biopType, dataType,
        valueUnit, defPropValue, widgetSymbol, arrayType, arrayBoundries,
        enumUtil);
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
    BUnit outputUnit = null;
    BUnit inputUnit = null;
    // The unit system named encodedStrings[187] converts between plain units.
    BUnitSystem unitSystem = BUnitSystem.make(encodedStrings[187]);
    BLonEnum bLonEnumTo = null;
    boolean isEnumTo = false;
    BLonEnum bLonEnumFrom = null;
    boolean isEnumFrom = false;
    // Target unit under encodedStrings[137] and data type under encodedStrings[87]; the target
    // unit's catalogue index decides between SNVT and plain unit.
    String targetUnitString = targetFacets.get(encodedStrings[137])
        .toString();
    String targetDataTypeString = targetFacets.get(encodedStrings[87])
        .toString();
    Category targetCategory = spyderUnits
        .getCategoryByUnitName(targetUnitString);
    String categoryName = null;
    short indexOfOutputUnit = targetCategory.getUnitByName(targetUnitString).getIndex();
    String inputUnitString = sourceFacets.get(encodedStrings[137]).toString();
    // Source SNVT index, 0 when the source has no SNVT.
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

    // Output side: catalogue index 0 means a plain unit looked up by name, unless its category is
    // encodedStrings[188]. Otherwise the SNVT's first slot decides: an enum slot makes the target
    // an enum, and that slot's unit facet gives the unit.
    if (indexOfOutputUnit == 0) {
      // units are specified in baja units directly
      categoryName = targetCategory.getName();

      if ((categoryName.compareToIgnoreCase(encodedStrings[188])) != 0) {
        outputUnit = BUtilityClass.getUnit(targetUnitString);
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
      outputUnit = (BUnit) data1.getSlotFacets(
          data1.getSlot(outputSlots[0].getName())).get(encodedStrings[142]);
    }

    // The input side works the same way. categoryName is overwritten here, so afterwards it holds
    // the input's category when the input has no SNVT, the output's when only the output has none,
    // and null when both are SNVTs.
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

        try {
          // An enum source takes its ordinal from the truncated value, so "3.9" gives ordinal 3; a
          // parse failure keeps the default enum.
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
      // Four cases: enum to enum keeps a valid ordinal, enum to number masks the ordinal, number
      // to enum truncates, and number to number converts through the unit system, or masks by data
      // type when categoryName is encodedStrings[188].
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
        if (inputUnit != null && outputUnit != null) {
          if ((categoryName == null)
              || ((categoryName != null) && (categoryName
                  .compareToIgnoreCase(encodedStrings[188]) != 0))) {
            convertedSourceValue = (float) unitSystem.convertToUnit(inputUnit,
                outputUnit, Float.parseFloat(sourceValue));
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
      // Failures are printed and the source string is returned unchanged.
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
      // The data type name is looked up in lower case in the LON element type range; an unknown
      // name throws, is printed, and leaves the value unchanged.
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
        // Ordinals 0, 1, 6, 7, 9, 11 and 13: values at or below -128, or at or above 127, keep
        // their low seven bits, so 200 becomes 72 and -128 becomes 0; values in between pass
        // unchanged.
        int intValue = (int) floatValue;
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
        // Ordinals 2 and 12 keep the low eight bits, so 300 becomes 44 and -1 becomes 255.
        floatValue = (int) floatValue & 0x000000FF;
        break;
      case 3: {
        // Ordinal 3: values outside -32767 to 32766 keep the low fifteen bits, so 40000 becomes
        // 7232.
        int intValue = (int) floatValue;
        if ((intValue <= -32768) || (intValue >= 32767)) {
          floatValue = intValue & 0x00007FFF;
          if ((intValue & 0x00008000) == 1) {
            floatValue = floatValue * -1;
          }
        }
        break;
      }
      case 4:
        // Ordinal 4 keeps the low sixteen bits, so 70000 becomes 4464.
        floatValue = (int) floatValue & 0x0000FFFF;
        break;
      // Ordinals 5, 8 and any others leave the value as it is.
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
    // A null enum gives "0.0"; otherwise the ordinal is masked as in convertValue, so ordinal 3
    // gives "3.0".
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
    // An ordinal outside the target range falls back to the target's first ordinal, so 5 into a
    // range of 0, 1, 2 gives "0"; a null source counts as ordinal 0.
    if (bEnumTo != null && !bEnumTo.getRange().isOrdinal(ordinalValue)) {
      ordinalValue = bEnumTo.getRange().getOrdinals()[0];
    }
    return Integer.toString(ordinalValue);
  }

  /**
   * static method for Float type to Option type conversion
   */
  public static String convertFromFloatToEnum(float valueFrom, BEnum bEnumTo) {
    // Truncates toward zero before the same range check, so 2.9 gives 2.
    int ordinalValue = new Float(valueFrom).intValue();
    if (bEnumTo != null && !bEnumTo.getRange().isOrdinal(ordinalValue)) {
      ordinalValue = bEnumTo.getRange().getOrdinals()[0];
    }
    return Integer.toString(ordinalValue);

  } // amount by which the capacity was last exceeded
  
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
	  // Used only to ask which names are fixed.
	  BFixedNvGenerator fixedNvGeneratorObject = new BFixedNvGenerator (mandatoryXMLName, resourceManagerLocal, fixedNVXMLName);
	  BComponent[] networkObjects = app.getListOfNetworkObjects();
	  
	  // Starts from the model's reserved value under encodedStrings[65] and adds the SI data size
	  // of each variable name that is not fixed; 100 reserved plus two custom names of sizes 20
	  // and 30 gives 150, for example.
	  requiredValue = modelInfoObject.getStartValues(encodedStrings[65]);
	  
      int networkObjArrayLength = networkObjects.length;
      for (int index = 0; index < networkObjArrayLength; index++) {
        String networkObjName = networkObjects[index].getName();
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
	  	  
	  // A reserved value of -1 disables the check, and the result is false.
	  if (ManageSIDatasizeReserved != -1) {
		  // Capacity of the model's file variables named encodedStrings[199].
		  short staticMemoryLimit = app.getModelInfo().getFileVariables(encodedStrings[199])
				  .getCapacity(); // model SIData capacity
		  
		  int currentTotalRequiredSize = calculateRequiredSIDataSize(app);
		  // With both names, the first name's length is added and the second's subtracted. With
		  // only the first, its length plus 10 is added: 480 required, a capacity of 500 and a
		  // 12-character name give 502, exceeded by 2.
		  if ((networkObjName != null) && (modifiedNetworkObjName != null)) {
			  currentTotalRequiredSize = currentTotalRequiredSize + networkObjName.length() - modifiedNetworkObjName.length();
		  }

		  if ((networkObjName != null) && (modifiedNetworkObjName == null)) {
		  	currentTotalRequiredSize = currentTotalRequiredSize + networkObjName.length() + 10;
		  }

		  /* For SIData check */
		  if (currentTotalRequiredSize > staticMemoryLimit) {
			  siDataExceeded = currentTotalRequiredSize - staticMemoryLimit;
			  isSIDatasizeExceeded = true; // SI Data limit is exceeded
		  }
	  }
	  return isSIDatasizeExceeded;
  }
  
  public Array getSNVTValues(BComponent obj) {
    boolean isCont = continueFlag;
    
    Array snvtValues = null;
    try {
      BIOPointInterface curPoint = (BIOPointInterface)obj;
      
      int nsnvtType = 0;
      
      // A point that is itself a field of a variable answers from its parent: a type above 0 gives
      // the type, the point name and the variable name; otherwise null.
      BComplex parent = obj.getParent();
      if ((parent instanceof INetworkVariable)) {
        nsnvtType = ((INetworkVariable)parent).getNsnvtType().getInt();
        if (nsnvtType > 0) {
          snvtValues = new Array();
          snvtValues.add(String.valueOf(nsnvtType));
          snvtValues.add(obj.getName());
          snvtValues.add(parent.getName());
          
          return snvtValues;
        }
        
        return null;
      }
      
      // Otherwise the variables corresponding to the point are scanned. The first one with a SNVT
      // type decides, giving the type, the field name and the variable name, such as "106" first,
      // or null when the point has no field there.
      Array correspondingNVs = BNVManager.getCorrespondingNVs(curPoint);
      if (correspondingNVs != null) {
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
            
            return null;
          }
          
          // Variables without a SNVT are skipped.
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
      String nvName = snvtValues.get(2).toString();
      
      // The two reserved variables, encodedStrings[21] and encodedStrings[205], are never reset.
      if ((nsnvtType > 0) && (!nvName.equalsIgnoreCase(encodedStrings[21])) && (!nvName.equalsIgnoreCase(encodedStrings[205])))
      {
        snvtFound = true;
        fieldName = snvtValues.get(1).toString();
      }
    }
    
    if (snvtFound)
    {
      // The field's standard network unit replaces the point's network unit, together with that
      // unit's low and high limits.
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
      
      // When a SNVT was found the method ends here, so resetFacet runs only when no SNVT applied.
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
    
    Units internalUnt = spyderUnits.getCategoryByUnitName(internalUnit).getUnitByName(internalUnit);
    
    // Four units get a data type (encodedStrings[87], from the lowercased unit type) and a max
    // (encodedStrings[110]). updateNV chooses the network facets over the internal ones.
    if ((internalUnit.equals(encodedStrings[106])) || (internalUnit.equals(encodedStrings[167])) || (internalUnit.equals(encodedStrings[150])) || (internalUnit.equals(encodedStrings[144])))
    {
      BFacets f = null;
      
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
    
    // Two more units get only the max; with updateNV the result goes to the network facets only,
    // and without it to the internal facets.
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
    // The internal unit's category is passed, along with the unit, field name and port, to
    // BNVManager for each LON type.
    String categoryStr = spyderUnits.getCategoryByUnitName(internalUnit).getName();
    
    if (curPoint.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nvi)
    {
      netFacets = BNVManager.createStructuredNVFacets(BXL10NextGenPointType.xl10_nvi, categoryStr, internalUnit, fieldName, port, null);
    }
    else if (curPoint.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nvo)
    {
      // An NVO also passes its SNVT type facet from encodedStrings[73], or the default
      // encodedStrings[74] when it has none.
      BObject snvtType = curPoint.getNetworkFacets(encodedStrings[9]).get(encodedStrings[73]);
      
      String nvoType = encodedStrings[74];
      
      if (snvtType != null) {
        nvoType = snvtType.toString();
      }
      
      netFacets = BNVManager.createStructuredNVFacets(BXL10NextGenPointType.xl10_nvo, categoryStr, internalUnit, fieldName, port, nvoType);
    }
    else if (curPoint.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nci)
    {
      netFacets = BNVManager.createStructuredNVFacets(BXL10NextGenPointType.xl10_nci, categoryStr, internalUnit, fieldName, port, null);
    }
    
    // Other point types get nothing.
    if (netFacets != null) {
      curPoint.setNetworkFacets(encodedStrings[9], netFacets);
    }
  }
  
  public INetworkObject getInputTimeObject(BComponent[] macroComponents)
  {
    INetworkVariable returnObj = null;
    
    if (returnObj == null) {
      // The time variable named encodedStrings[21], the same name niObjectStarted uses for
      // time-bound NVIs; null when there is none.
      returnObj = findNetworkVariable(encodedStrings[21], macroComponents);
    }
    
    return returnObj;
  }
  
  public INetworkObject getOutputTimeObject(BComponent[] macroComponents)
  {
    INetworkVariable returnObj = null;
    
    if (returnObj == null) {
      // The variable named encodedStrings[205], the second of the two reserved names.
      returnObj = findNetworkVariable(encodedStrings[205], macroComponents);
    }
    
    return returnObj;
  }
  
  public double[] getValuesForTempSetPointCalcObject(BComponent[] macroComponents)
  {
    double[] vals = new double[6];
    INetworkObject returnObj = null;
    
    if (returnObj == null) {
      // Reads the temperature set point variable; all six values stay 0 when it is missing.
      returnObj = findNetworkVariable(encodedStrings[3], macroComponents);
    }
    
    if (returnObj != null) {
      // Leased with the value 2 before the field values are read.
      BUtilityClass.customLease((BComponent)returnObj, 2);
      // Order: occupied cool, standby cool, unoccupied cool, occupied heat, standby heat,
      // unoccupied heat, going by the field mapping in updateSetPointFacets.
      vals[0] = returnObj.getFieldValue(encodedStrings[69]);
      vals[1] = returnObj.getFieldValue(encodedStrings[70]);
      vals[2] = returnObj.getFieldValue(encodedStrings[71]);
      vals[3] = returnObj.getFieldValue(encodedStrings[72]);
      vals[4] = returnObj.getFieldValue(encodedStrings[67]);
      vals[5] = returnObj.getFieldValue(encodedStrings[66]);
    }
    
    return vals;
  }
  
  private final INetworkVariable findNetworkVariable(String objectName, BComponent[] macroComponents)
  {
    boolean isCont = continueFlag;
    if (macroComponents != null) {
      for (int i = 0; (isCont && i == 0) || i < macroComponents.length; i++) {
        // Returns the first variable whose name matches ignoring case.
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
    // booleanComps and property are passed on as the unit and category arguments, and property
    // also names the range to read.
    return SpyderUnits.getRange(BNVManager.getNetworkFacetsFromInternalInfoForPoint(oldComponent, booleanComps, property), property);
  }
  
  public static String convertToNetworkUnit(BIOPointInterface curPoint)
  {
    BFacets netFacets = curPoint.getNetworkFacets(encodedStrings[9]);
    
    BFacets intFacets = curPoint.getFacets();
    
    // The internal facets are the source and the network facets the target.
    String returnStr = convertToNetworkUnits(intFacets, netFacets);
    
    return returnStr;
  }
  
  public String isEnumRangeValid(BIOPointInterface receivePoint, BEnumRange dspRange, String dspoUnitName)
  {
    boolean isCont = continueFlag;
    
    // Standard enum units are accepted without checking.
    if ((dspoUnitName != null) && (BUtilityClass.isUnitOfTypeStdEnum(dspoUnitName))) {
      return null;
    }
    
    int[] dspoOrdinalValsArr = dspRange.getOrdinals();
    
    // every ordinal has to fit in one byte
    for (int i = 0; (isCont && i == 0) || i < dspoOrdinalValsArr.length; i++) {
      // Each ordinal must fit in 0 to 255; 256, for example, returns the message, with summary and
      // detail joined by a newline.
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
    clearFixedObjects(app);
    resetNvCategories(app);
  }
  
  private final void clearFixedObjects(BIApplication app)
  {
    BIResourceManager resmgrRef = app.getResourceManagerObject();
    // No resource manager, root application or LON folder means there is nothing to clear.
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
    // Empties the folder's subfolder encodedStrings[194], the one restoreNI fills.
    Object pointsFolder = ((BComponent)nfolder).get(encodedStrings[194]);
    
    if (pointsFolder != null) {
      ((BComponent)((BComponent)nfolder).get(encodedStrings[194])).removeAll();
    }
  }
  
  public void handleImportFolder(BIApplication app, BIApplication exporterApp, boolean replaceExisting)
  {
    boolean bCont = continueFlag;
    // Nothing is imported without both applications and an exporter LON folder.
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
    
    // Importer variables listed relative to the exporter with selector 0.
    BComponent[] importerNNVs = importerNIFolder.getListOfNetworkObjects((BComponent)exporterApp, 0);
    
    int replacedCount = 0;
    int appModifiedFlag = app.getModifiedFlag();
    int exporterModifiedFlag = exporterApp.getModifiedFlag();
    
    boolean markLibModified = false;
    boolean merged = false;
    
    // Outside a BLonSpyder, every imported variable's category is reset to encodedStrings[1].
    boolean outsideLonSpyder = !(BUtilityClass.getRootLibItem(app) instanceof BLonSpyder);
    
    // drop the fields whose ords no longer resolve, and the NVs left without any
    for (int nvIndex = 0; nvIndex < exporterNNVs.length; nvIndex++) {
      String nvName = exporterNNVs[nvIndex].getName();
      // Names accepted by isSylkNvName are removed outright.
      if (isSylkNvName(nvName))
      {
        BNVManager.removeNV((BIApplication)exporterNNVs[nvIndex].getParent().getParent(), nvName, false);
        if (!bCont) {
          continue;
        }
      }
      
      Property[] fieldNames = ((INetworkVariable)exporterNNVs[nvIndex]).getFields();
      int invalidCount = 0;
      // Fields whose ords are invalid in the exporter's root macro are removed and counted.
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
      
      // A variable that lost every field is removed, and so is one that had none, since 0 invalid
      // out of 0 fields meets the test.
      if (invalidCount >= fieldNames.length) {
        BNVManager.removeNV((BIApplication)exporterNNVs[nvIndex].getParent().getParent(), nvName, false);
      }
    }
    
    for (int nvIndex = 0; (exporterNNVs != null) && (nvIndex < exporterNNVs.length); nvIndex++) {
      // an NV removed by the pass above has left the folder
      if (exporterNNVs[nvIndex].getParent() == null) {
        continue;
      }
      boolean found = false;
      BComponent matchedNV = null;
      
      String displayName = ((INetworkVariable)exporterNNVs[nvIndex]).getDisplayName(null);
      
      // The temperature set point variable matches the importer's object of the same name,
      // provided it is a different object.
      if (encodedStrings[3].equalsIgnoreCase(displayName)) {
        matchedNV = importerNIFolder.getNetworkObject(encodedStrings[3]);
        
        if ((importerNNVs != null) && (matchedNV != null) && (!matchedNV.equals(exporterNNVs[nvIndex]))) {
          found = true;
        }
      }
      // Other variables match by display name ignoring case, the first match winning.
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
      
      // Unmatched variables stay, with category encodedStrings[1].
      if (!found) {
        ((INetworkVariable)exporterNNVs[nvIndex]).setNvCategory(encodedStrings[1]);
        if (!bCont) {
          continue;
        }
      }
      
      if (found) {
        try {
          INetworkObject exporterNV = (INetworkObject)exporterNNVs[nvIndex];
          // A matched temperature set point variable is not merged: each of its field points is
          // bound to the importer's variable, and the exporter's copy is removed.
          if (exporterNNVs[nvIndex].getName().equals(encodedStrings[3]))
          {
            Property[] nvFields = BUtilityClass.getFields(exporterNV, 1);
            for (int k = 0; (bCont && k == 0) || k < nvFields.length; k++) {
              String fieldName = nvFields[k].getName();
              bindPointToNetworkObject((BInputPoint)exporterNV.getField(fieldName), fieldName, matchedNV);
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
      
      // With replaceExisting, the importer's variable is removed and the imported one takes its
      // category; the count feeds the check after the loop.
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
      
      // Otherwise the bindings move onto the importer's variable; merged becomes true as soon as
      // any merge runs, since the merge returns true.
      merged = mergeNetworkVariable(exporterNNVs[nvIndex], matchedNV);
    }
    
    // Replacing fewer than all importer variables still marks the library, for example 3 replaced
    // out of 5.
    if (replaceExisting && (importerNNVs.length != replacedCount)) {
      markLibModified = true;
    }
    
    // A merge sets the exporter's modified flag to 1, or marks its library item when the library
    // is marked; without a merge the exporter's original flag is restored.
    if (merged) {
      if (markLibModified)
      {
        BUtilityClass.setLibItemModifiedFlag(exporterApp);
        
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
    
    // The importer is marked modified only when the library was marked; otherwise its original
    // flag is restored.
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
    
    // Finally, UNVT names that clash between the two applications are renamed.
    handleIncomingUNVTs(app, exporterApp);
  }
  
  // A point started in an application under status 4 keeps the NV its NI ord names in that
  // application's NI folder: the NV's field bound to a point of its name is bound to it again, and
  // the creation that follows is skipped once. Otherwise nothing is done and the NV is created.
  private final void mergeNetworkVariable(BValue point, BComplex parent)
  {
    BComponent src = (BComponent) point;
    BComponent nv;
    try {
      nv = (BComponent) ((BOrd) src.get(BNVManager.LON_NI_FOLDER_STR + '0')).resolve(src.getComponentSpace()).get();
    } catch (Exception ex) {
      return; // no NI ord, or one that resolves to nothing
    }
    // The variable's folder must sit under the point's parent, so a variable in another
    // application's folder is not merged.
    if (nv.getParent().getParent() != parent)
      return;
    Property[] fields = ((INetworkVariable) nv).getFields();
    for (int i = 0; i < fields.length; i++) {
      try {
        // a field holding no ord, or one that resolves to nothing, is skipped
        if (!src.getName().equals(((BComponent) ((BOrd) nv.get(fields[i])).resolve(src.getComponentSpace()).get()).getName()))
          continue;
      } catch (Exception ex) {
        continue;
      }
      // Rebinding the field by the point's handle ord replaces whatever ord it held to the earlier
      // point of the same name.
      nv.set(fields[i], src.getHandleOrd());
      // encodedStrings[40] is the slot the three creation methods test first.
      src.add(encodedStrings[40], BBoolean.TRUE);
      return;
    }
  }

  // moves the point bindings of sourceNV onto the unbound fields of targetNV, then removes sourceNV
  private final boolean mergeNetworkVariable(BComponent sourceNV, BComponent targetNV)
  {
    boolean isCont = continueFlag;
    
    Property[] sourceFields = ((INetworkVariable)sourceNV).getFields();
    Property[] targetFields = ((INetworkVariable)targetNV).getFields();
    // Fields pair up by position, and only when the counts match; with different counts nothing
    // moves, but the source is still removed.
    if (sourceFields.length == targetFields.length)
    {
      for (int i = 0; (isCont && i == 0) || i < targetFields.length; i++) {
        BValue targetValue = targetNV.get(targetFields[i]);
        BValue sourceValue = sourceNV.get(sourceFields[i]);
        
        // A target field without an ord takes the source's bound point when the units match and
        // the values match or the source value cannot be read.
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
          
          if ((sourceUnit.equals(targetUnit)) && ((sourceValStr == null) || sourceValStr.equals(targetPoint.getPointValue())))
          {
            BOrd sourceHandleOrd = ((BComponent)sourcePoint).getHandleOrd();
            BOrd targetHandleOrd = targetNV.getHandleOrd();
            targetNV.set(targetFields[i], sourceHandleOrd);
            
            // The moved point's ord slots that named the source variable now name the target.
            Property[] sourcePointPropsArr = ((BComponent)sourcePoint).getDynamicPropertiesArray();
            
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
    
    BIApplication sourceApp = (BIApplication)sourceNV.getParent().getParent();
    String removeNVName = sourceNV.getName();
    // The source is removed whatever the outcome and true is returned, so callers cannot tell
    // whether any field moved.
    BNVManager.removeNV(sourceApp, removeNVName, false);
    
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
      // Variables of category encodedStrings[0], the string getFixedNVs uses as its map key, are
      // removed; every other variable gets category encodedStrings[1].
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

   /**
    * Returns the terminal address of the UI calibration offset field the point is bound to,
    * -2 when the bound network object cannot be used here, or null.
    */
   public BInteger isAttachedToUICalOffset(BValue bibo)
   {
      boolean continueFlag = BLonNIManager.continueFlag;
      BComponent component = (BComponent)bibo;

      // Each LON ord is resolved; one that throws UnresolvedException returns -2 at once.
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
                  return BInteger.make(-2);
               }
               // Only the variable named encodedStrings[64] counts, and it must be in the same
               // application, otherwise -2 is returned.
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
                  return BInteger.make(-2);
               }
            }
         }
         catch (Exception e)
         {
            BUtilityClass.LOG.trace(encodedStrings[180], e);
         }

         // Found: the field name's last character, a digit, indexes the terminal, and an address
         // of type 1 returns its first string address, so a field ending in 3 with address "5"
         // returns 5.
         if (foundLonItem)
         {
            // Check points name and return the value
            String ptName = BPointManager.getFieldForPoint(lonItem, (BIOPointInterface) bibo).getName();
            try
            {
               char ch = ptName.charAt(ptName.length()-1);
               // A last character that is not a digit is caught below, and the method returns
               // null.
               int indexToCheck = Integer.parseInt(String.valueOf(ch));

               IOAddressDetails ioAddr = (BUtilityClass.getTerminalAssignmentHandler((BIApplication)component.getParent())).getAddressDetails(0, indexToCheck);
               if (1 == ioAddr.getAddrType())
               {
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
      BComponent[] listOfComp = app.getListOfNetworkObjects(null, 0, BNVManager.LON_NI_FOLDER_STR);
      BComponent ni = null;

      int i = 0;
      boolean skipCheck = continueFlag;
      // Looks for the NCI named encodedStrings[64] among the folder's variables.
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
      // The NCI is created only when the vector holds more than one property.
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
         // The field name's last digit selects the terminal, and "T" plus the address (for example
         // "T5") finds the point; a non-digit character throws NumberFormatException, which is not
         // caught here.
         int indexToCheck = Integer.parseInt(String.valueOf(ch));

         IOAddressDetails ioAddr = BUtilityClass.getTerminalAssignmentHandler((BIApplication)ni.getParent().getParent()).getAddressDetails(0, indexToCheck);
         if (1 == ioAddr.getAddrType())
         {
            int addToCheck = Integer.parseInt(ioAddr.getStrAddress()[0]);

            String ordKey = new StringBuffer("T").append(addToCheck).toString();
            BValue bVal = vec.get(ordKey);
            if (bVal != null)
            {
               BOrd ord = (BOrd)bVal;

               BComponent inputPoint = (BComponent)ord.get(((BComponent)app).getComponentSpace());
               bVal = ((BComponent)nvItem).get(nvProperties[k]);

               boolean bindPoint = true;
               // A field already bound by ord leaves the waiting point made invalid instead of
               // binding it.
               if (bVal instanceof BOrd)
               {
                  ((BIOPointInterface)inputPoint).makePointInvalid();
                  bindPoint = continueFlag;
               }

               if (bindPoint)
               {
                  BIOPointInterface fieldPoint = (BIOPointInterface)bVal;

                  // Add the network facets to the point.
                  inputPoint.add(encodedStrings[9], fieldPoint.getNetworkFacets(encodedStrings[9]));
                  // Set the handle ord of Network item to the nci item.
                  inputPoint.add(encodedStrings[86], ni.getHandleOrd());
                  // Set the point's ord on the network item field.
                  ni.set(nvProperties[k].getName(), ord);
               }
               // Each handled key is removed, so points left in the vector were not matched to any
               // field.
               vec.remove(ordKey);
            }
         }
         k++;
      }
   }

   private final INetworkVariable addFixedNetworkObject(String itemName, String itemType, BIApplication app)
   {
      // Built from the model's fixed NV XML, given category encodedStrings[1] and added to the LON
      // folder under itemName.
      INetworkVariable nvItem = createFixedNetworkObject(itemName, itemType, app);
      nvItem.setNvCategory(encodedStrings[1]);
      app.getNIFolder(BNVManager.LON_NI_FOLDER_STR).addObject(nvItem, itemName);
      return nvItem;
   }

   private final INetworkVariable createFixedNetworkObject(String itemName, String itemType, BIApplication app)
   {
      BIResourceManager resMgrHandle = app.getResourceManagerObject();
      String xmlFileName = app.getModelInfo().getFixedNvXMLName();
      BFixedNvGenerator fixedNvGenerator = new BFixedNvGenerator(null, resMgrHandle, xmlFileName);

      BComponent itemAdded = null;
      XElem itemDefinition = null;
      itemDefinition = fixedNvGenerator.getFixedXElem(itemName);
      // The NCI binding type builds an NCI and the NVI binding type an NVI; any other type returns
      // null.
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
            // Scans the ords for the time variable named encodedStrings[21]; an unresolvable ord,
            // or a time variable in another application, gives null.
            while (skipCheck || k < ordArr.length)
            {
               skipCheck = false;
               INetworkObject timeObj;
               try
               {
                  timeObj = (INetworkObject)ordArr[k].resolve(bibo.getComponentSpace()).get();
               }
               catch (UnresolvedException uee)
               {
                  return null;
               }

               if (timeObj != null && ((BComplex)timeObj).getName().equalsIgnoreCase(encodedStrings[21]))
               {
                  BIApplication app = ((BIApplication)(bibo.getParent()));
                  if (app.getApplicationManager().isSourceAndTargetUnderSameApplication((BComponent)timeObj, bibo) == false)
                  {
                     return null;
                  }
                  BIMacro macro = BUtilityClass.getParentMacro(bibo);
                  // Without a device, the bound object must match the fixed definition.
                  if (!BUtilityClass.deviceExists(macro)
                        && !areNetworkObjectsEquivalent(createFixedNetworkObject(encodedStrings[21], encodedStrings[55], ((BIApplication)macro)), timeObj, true, true, true, false))
                  {
                     return null;
                  }
                  // Check points name and return its value.
                  return BPointManager.getFieldForPoint(timeObj, bibo).getName();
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
                  timeObj = (INetworkObject)ordArr[k].resolve(bibo.getComponentSpace()).get();
               }
               catch (UnresolvedException uee)
               {
                  return null;
               }

               // Unlike the time object, no device check is made.
               if (timeObj != null && ((BComplex)timeObj).getName().equalsIgnoreCase(encodedStrings[3])
                     && ((BIApplication)(bibo.getParent())).getApplicationManager().isSourceAndTargetUnderSameApplication((BComponent)timeObj, bibo))
               {
                  // Check points name and return its value.
                  return BPointManager.getFieldForPoint(timeObj, bibo).getName();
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
         // Only points of ordinal 2 are mapped.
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

         BUtilityClass.removeOtherInterfacesCompsIfRequired(macro, bibo, BNVManager.LON_NI_FOLDER_STR, encodedStrings[9]);

         // Ensures the set point NCI exists; with no block given, its facets come from the NCI.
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
         // Returns true even when the NCI was not found, since the binding then just returns.
         bindPointToNetworkObject(point, nviName, networkItem);
         return true;
      }
      catch(Exception e)
      {
         BUtilityClass.LOG.trace(encodedStrings[204], e);
      }
      return successful;
   }

   private final void bindPointToNetworkObject(BInputPoint bibo, String fieldName, BComponent item)
   {
      boolean continueFlag = BLonNIManager.continueFlag;
      if (item == null)
      {
         return;
      }
      try
      {
         // Set NV reference here.
         BValue bVal = item.get(fieldName);
         // A field still holding a point: the input point takes its facets, adds network facets if
         // missing, points its NI ord slot at the variable, and becomes the field's value by
         // handle ord.
         if (bVal instanceof BIOPointInterface)
         {
            bibo.setInternalFacets(((BIOPointInterface)bVal).getFacets());

            if (bibo.get(encodedStrings[9]) == null)
            {
               bibo.add(encodedStrings[9], getNetworkFacets((BIOPointInterface)bVal));
            }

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
            item.set(fieldName, bibo.getHandleOrd());
            if (!continueFlag)
            {
               return;
            }
         }
         // A field that already holds an ord, or is missing, leaves the point unbound but makes
         // sure it has network facets.
         ensureNetworkFacets(bibo);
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

         if (networkFacets != null)
         {
            return;
         }
         BFacets facets = null;
         String param = null;
         String defaultValue = null;
         String unitString = bibo.getUnitString();
         String unitCategory = BUtilityClass.getCategoryForSelectedUnit(unitString);
         // The SNVT closest to the point's unit supplies the network type parameter; when none
         // fits the parameter stays null.
         int snvt = BNVManager.getClosestSnvt(unitCategory, unitString);
         if (snvt > 0)
         {
            param = BNVManager.getRequiredNVParams(snvt).get(1).toString();
         }

         // One-element arrays holding 8 and 0, built with the cached element class.
         Array facetMin = new Array(arrayElementClass != null ? arrayElementClass : (arrayElementClass = loadClassByName(encodedStrings[52], false)));
         facetMin.add(BInteger.make(8));

         Array facetMax = new Array(arrayElementClass != null ? arrayElementClass : (arrayElementClass = loadClassByName(encodedStrings[52], false)));
         facetMax.add(BInteger.make(0));

         BObject defaultValueFacet = bibo.getFacets().get(encodedStrings[182]);
         if (defaultValueFacet != null)
         {
            defaultValue = defaultValueFacet.toString();
         }
         // Network facets built from the point type, unit, SNVT parameter and default value.
         facets = BNVManager.createNetworkDataTypeFacets(bibo.getInternalTypeOfObject(), unitString, param, null,
                                                 defaultValue, facetMin, facetMax);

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
      // The temperature set point variable in the root application's LON folder.
      INetworkObject networkItem = (INetworkObject) (rootMacro.getNIFolder(BNVManager.LON_NI_FOLDER_STR).getNetworkObject(encodedStrings[3]));
      updateSetPointFacets(config, networkItem);
   }

   private final void updateSetPointFacets(BStruct tspFacetsHolder, BComplex netObj)
   {
      updateSetPointFacets((BTSPCalcFacetsConfigContainer) tspFacetsHolder, (INetworkObject) netObj);
   }

   private final void updateSetPointFacets(BTSPCalcFacetsConfigContainer tspFacetsHolder, INetworkObject netObj)
   {
      try
      {
         // Each of the six fields gets the matching entry of the container.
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

      // Ensures the NCI exists before anything is bound.
      getOrCreateTspFacets(null, app);

      BComponent object = app.getNIFolder(BNVManager.LON_NI_FOLDER_STR).getNetworkObject(encodedStrings[3]);
      Property[] props = bvector.getPropertiesArray();
      int k = 0;
      boolean skipCheck = continueFlag;
      while (skipCheck || (props != null && k < props.length))
      {
         skipCheck = false;
         BValue bValueFromBVector = bvector.get(props[k]);
         // String entries are skipped; each ord resolves to an input point, and the property name
         // gives the field to bind it to.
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
            // LON points find their application through the grandparent of their hidden object;
            // other points through their parent.
            if (point.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nci || point.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nvi || point.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nvo)
            {
               app = (BIApplication)((BComponent)point.getHandleOfHiddenObject()[0].resolve(((BComponent)point).getComponentSpace()).get()).getParent().getParent();
            }
            else
            {
               app = ((BIApplication)(((BComponent)point).getParent()));
            }

            BLonNIFolder niFolder = (BLonNIFolder)app.getNIFolder(BLonNIFolder.TYPE.getTypeName());

            // Removes the child encodedStrings[203] from the LON folder, reporting whether it was
            // there.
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
      // Drops the first two characters of the old name and puts LON_NI_FOLDER_STR in front, so two
      // leading characters followed by "0" become the LON prefix followed by "0".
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
         boolean noDevice = true;
         BIMacro macro = BUtilityClass.getParentMacro((BComponent)bibo);

         if(BUtilityClass.deviceExists(macro))
         {
            noDevice = false;
         }

         // Without a device, no flags are set.
         if (noDevice)
         {
            return;
         }

         int sourceOrdinal = sourcePtType.getOrdinal();
         int targetOrdinal = targetPtType.getOrdinal();

         // Ordinal transitions: 1 to 0 and 0 to 1 set NI change; 2 to 0 and 0 to 2 also mark the
         // control NvRam; 51 to 52 or 53, and back, set NI change. Other transitions set nothing.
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
	
	/**
	 * Compare two network objects based on the conditions.
	 * @param networkObj1 the <code>INetworkObject</code> to compare.
	 * @param networkObj2 the <code>INetworkObject</code> to compare with.
	 * @param skipUnits tells whether to skip the unit string comparison
	 * @param skipValues tells whether to compare values
	 * @param unitsOnly tells whether to compare units only
	 * @return true if the network objects are equivalent, false if not
	 */
	private final boolean areNetworkObjectsEquivalent( INetworkObject networkObj1, INetworkObject networkObj2, boolean skipUnits, boolean skipValues, boolean unitsOnly, boolean skipOrder )
	{

		try
		{
			// unitsOnly skips the type name and variable-level checks; the callers in this class
			// pass true, so only field counts and field network units matter.
			String name = ((BObject)networkObj1).getType().getTypeName();
			// compare structure type name
			if ( !unitsOnly && !name.equals( ( ( BObject ) networkObj2 ).getType().getTypeName() ) ) {
				return false;
			}
			Property[] fields1 = networkObj1.getFields();
			Property[] fields2 = networkObj2.getFields();

			// Compare count of members we check count when user pass unit only to check whether number of point is same or not
			if ( fields1.length != fields2.length )
				return false;

			/**
			 * Compare the network facet of the NV.
			 */
			if ( !unitsOnly )
			{
				BComponent nwNV1 = null;
				BComponent nwNV2 = null;

				// Throwaway component space, used as in compareNetworkObjectStruct.
				BUnrestrictedFolder tempFolder = new BUnrestrictedFolder();
				BComponentSpace temp = new BComponentSpace( encodedStrings[30],null, BOrd.make(encodedStrings[24]) );
				temp.setRootComponent( tempFolder );

				new Mark( ( BComponent ) networkObj1, encodedStrings[25] ).copyTo( tempFolder, Context.copying );
				nwNV1 = (BComponent)tempFolder.get( encodedStrings[25] );

				tempFolder.removeAll();
				new Mark( ( BComponent ) networkObj2, encodedStrings[25] ).copyTo( tempFolder, Context.copying );
				nwNV2 = (BComponent)tempFolder.get( encodedStrings[25] );
				tempFolder.removeAll();

				Property[] fields = ( ( INetworkObject ) nwNV1 ).getFields();
				Property[] fields_ = ( ( INetworkObject ) nwNV2 ).getFields();

				for( int i = 0, size = fields.length; i < size; i++ )
				{
					nwNV1.remove( fields[ i ] );
					nwNV2.remove( fields_[ i ] );
				}
				if( nwNV1.get( encodedStrings[23] ) != null )
					nwNV1.remove( encodedStrings[23] );

				nwNV1.set( encodedStrings[26], nwNV2.get( encodedStrings[26] ) );

				// take over the type specific property from the second copy before comparing
				if( name.equals( encodedStrings[27] ) )
				{
					nwNV1.set( encodedStrings[28], nwNV2.get( encodedStrings[28] ) );
				}
				else if( name.equals( encodedStrings[29] ) )
				{
					nwNV1.set( encodedStrings[22], nwNV2.get( encodedStrings[22] ) );
				}
				else if( name.equals( encodedStrings[31] ) )
				{
					nwNV1.set( encodedStrings[32], nwNV2.get( encodedStrings[32] ) );
				}
				if( nwNV1.get( encodedStrings[23] ) != null )
					nwNV1.remove( encodedStrings[23] );

				if( nwNV2.get( encodedStrings[23] ) != null )
					nwNV2.remove( encodedStrings[23] );

				((INetworkObject)nwNV1).setStructName( ((INetworkObject)nwNV1).getStructName() );
				if( !nwNV1.equivalent( nwNV2 ) )
					return false;

				nwNV1 = nwNV2 = null;
			}
			/**
			 * Compare members of the NV.
			 */
			for( int i = 0, size = fields1.length; i < size; i++ )
			{
				// fetch memberNV
				BIOPointInterface nMember1 = networkObj1.getField( fields1[ i ].getName() );
				BIOPointInterface nMember2 = networkObj2.getField( fields2[ i ].getName() );

				// Check units
				if( unitsOnly )
				{
					// In unitsOnly mode only the network units of each field pair are compared.
					String unit1 = nMember1.getUnitString( getNetworkFacets( nMember1 ) );
					String unit2 = nMember2.getUnitString( getNetworkFacets( nMember2 ) );
					if( !unit1.equals( unit2 ) )
					{
						return false;
					}
					// Dont need to do more checking if user pass unit to compare
					else
						continue;
				}

				// check name of memberNV
				if( !(fields1[ i ].getName() ).equals( fields2[ i ].getName() ) )
				{
					return false;
				}
				
				//Compare Network Facets
				if( !BApplicationManager.equalsIgnoreOrder(getNetworkFacets( nMember1 ), getNetworkFacets( nMember2 ))) 
				{
					return false;
				}
				
				if( !skipUnits && !( nMember1.getUnitString() ).equals( nMember2.getUnitString() ) )
				{
					return false;
				}
				if( name.equals(encodedStrings[27]) && !skipValues && !nMember1.getPointValue().equals( nMember2.getPointValue() ) )
				{
					return false;
				}
			}
			return true;
		}
		catch( Exception ex )
		{
			return false;
		}
	}


	/**
	 * This method will return the network facets for the respective point
	 * 
	 * @param obiPointInterface BIOPointInterface 
	 */
	public BFacets getNetworkFacets(BIOPointInterface obiPointInterface) {
		// Network facets are stored under the slot name encodedStrings[9], the key used for them
		// throughout.
		return obiPointInterface.getNetworkFacets(encodedStrings[9]);
	}
	
	/**
	 * This method will set the network facets for the respective point
	 * 
	 * @param obiPointInterface BIOPointInterface 
	 * @param obFacets BFacets
	 */
	public void setNetworkFacets(BIOPointInterface obiPointInterface,BFacets obFacets) {
		obiPointInterface.setNetworkFacets(encodedStrings[9], obFacets) ;		
	}
	
	/**
	 * Does nothing for this manager.
	 */
	public void addMissingNwFacets(BIOPointInterface obiPointInterface) {
		
	}
	
	/**
	 * Reads the enumeration type from the network facets of the point and sets the
	 * compile status of the application to 3 for the listed element types.
	 */
	public void verifyEnumTypeForPoint(BIOPointInterface boipNVPoint,BApplicationLogic oApp) {
		if( boipNVPoint != null ) {
			// The data type of the network facets, in lower case, names an element type; ordinals
			// 0, 1, 3, 6, 7, 9, 11 and 13 set compile status 3.
			String snvtString = boipNVPoint.getNetworkFacets( encodedStrings[9] ).get( encodedStrings[87] ).toString();
			BCustomeElementType customType=(BCustomeElementType) BCustomeElementType.na.getRange().get(snvtString.toLowerCase());
			switch( customType.getOrdinal() ) {
				case 0:
				case 1:
				case 3:
				case 6:
				case 7:
				case 9:
				case 11:
				case 13:
					oApp.setCompileStatus( null, 3 );
					break;
				default:
					break;
			}
		}
	}
	
	public void resetFacetTypeForSByte(BComponent rootNetworkObj, BIOPointInterface memberNV, String defaultNvName) {
		String unit = memberNV.getUnitString( getNetworkFacets( memberNV ) );
		// Points with network unit encodedStrings[111] get data type encodedStrings[198].
		if( unit.equalsIgnoreCase( encodedStrings[111] ) ) {
			BFacets nvFacets = BFacets.make( memberNV.getNetworkFacets( encodedStrings[9] ), BFacets.make( encodedStrings[87], encodedStrings[198]));
			memberNV.setNetworkFacets( encodedStrings[9], nvFacets );
		}
	}
	

	/**
	 * Operation to reset the min/max for the HMS Point.
	 */
	public void resetFacetValueForHourMinuteSecond(BIOPointInterface memberNV) {
		String unit = memberNV.getUnitString( getNetworkFacets( memberNV ) );
		// Three units receive their low and high limits from the catalogue.
		if(unit.equalsIgnoreCase(encodedStrings[8]) ||
				unit.equalsIgnoreCase(encodedStrings[10]) ||
					unit.equalsIgnoreCase(encodedStrings[7])) {
			BFacets nvFacets = memberNV.getNetworkFacets( encodedStrings[9]);
			Units spyderUnit = spyderUnits.getCategoryByUnitName(unit).getUnitByName(unit);

			String min = String.valueOf(spyderUnit.getLow());
			String max = String.valueOf(spyderUnit.getHigh());

			if(min == null) {
				min = "0";
			}

			if(max == null) {
				max = encodedStrings[12];
			}

			nvFacets = BFacets.make( BFacets.make(nvFacets, BFacets.make( encodedStrings[6], min )), BFacets.make( encodedStrings[11], max ) );
			memberNV.setNetworkFacets( encodedStrings[9], nvFacets );
		}		
	}
	
	public void resetFacetValueForByte(BComponent rootNetworkObj, BIOPointInterface memberNV, String defaultNvName, Version oldVersion) {
		String unit = memberNV.getUnitString( getNetworkFacets( memberNV ) );
		
		String newUnit = null;
		
		// Eleven old units map to new ones; all other units keep their unit.
		if(unit.equals(encodedStrings[105])){
			newUnit = encodedStrings[168];
		}
		else if(unit.equals(encodedStrings[156])){
			newUnit = encodedStrings[93];
		}
		else if(unit.equals(encodedStrings[100])){
			newUnit = encodedStrings[101];
		}
		else if(unit.equals(encodedStrings[103])){
			newUnit = encodedStrings[141];
		}
		else if(unit.equals(encodedStrings[138])){
			newUnit = encodedStrings[146];
		}
		else if(unit.equals(encodedStrings[121])){
			newUnit = encodedStrings[164];
		}
		else if(unit.equals(encodedStrings[127])){
			newUnit = encodedStrings[160];
		}
		else if(unit.equals(encodedStrings[117])){
			newUnit = encodedStrings[108];
		}
		else if(unit.equals(encodedStrings[91])){
			newUnit = encodedStrings[116];
		}
		else if(unit.equals(encodedStrings[158])){
			newUnit = encodedStrings[147];
		}
		else if(unit.equals(encodedStrings[173])){
			newUnit = encodedStrings[170];
		}
		else{
			newUnit = unit;
		}
		
		Units spyderUnit = spyderUnits.getCategoryByUnitName(newUnit).getUnitByName(newUnit);
		BFacets nvFacets = null;
		BUnit bUnit=null;
		// A changed unit updates the network unit facet, flags the root object when the new unit
		// differs from defaultNvName, and adds a BUnit except for two units.
		if(!newUnit.equals(unit)){
			nvFacets = BFacets.make( memberNV.getNetworkFacets( encodedStrings[9]), BFacets.make( encodedStrings[137], newUnit ));
		
			/*
			 * Flag the component when the replacement unit differs from the default name
			 */
			if(!newUnit.equals(defaultNvName)){
				BVersionManager.setFlags( rootNetworkObj, 2 ,encodedStrings[176], 2 );
			}
			
			if( !newUnit.equals( encodedStrings[116] ) && !newUnit.equals( encodedStrings[147] ) )
				bUnit = BUtilityClass.getUnit(newUnit);
			else
				bUnit = null;
			
			if( bUnit!=null )
				nvFacets=BFacets.make( nvFacets, BFacets.make( encodedStrings[142],bUnit ) );
			
			memberNV.setNetworkFacets( encodedStrings[9], nvFacets );
		}
		else if( newUnit.equals( encodedStrings[166] ) || newUnit.equals( encodedStrings[94]) || newUnit.equals(encodedStrings[162] ) ) {
			bUnit = BUtilityClass.getUnit(newUnit);
			nvFacets=BFacets.make( memberNV.getNetworkFacets( encodedStrings[9] ), BFacets.make( encodedStrings[142],bUnit ) );
			memberNV.setNetworkFacets( encodedStrings[9], nvFacets );
		}
		
		// Each version block below applies when the old version is earlier than its threshold, so
		// old enough data receives all of them, in order.
		Version minMaxResetVersion = new Version( encodedStrings[153] );
		Version unitResetVersion = new Version( encodedStrings[177] );
		
		// Min and max: two units take catalogue values, while the others keep their current ones.
		if(oldVersion.compareTo(minMaxResetVersion) < 0){
			if(newUnit.equalsIgnoreCase(encodedStrings[111]) || newUnit.equalsIgnoreCase(encodedStrings[134])){
				setFloatFacet(memberNV, encodedStrings[112], spyderUnit.getMin(), false);
				setFloatFacet(memberNV, encodedStrings[110], spyderUnit.getMax(), false);
			}else{
				setFloatFacet(memberNV, encodedStrings[112], 0.0f, true);
				setFloatFacet(memberNV, encodedStrings[110], 0.0f, true);
			}
			
			if(newUnit.equalsIgnoreCase(encodedStrings[126]) || newUnit.equalsIgnoreCase(encodedStrings[113]) || newUnit.equalsIgnoreCase(encodedStrings[88]) || newUnit.equalsIgnoreCase(encodedStrings[139]) || newUnit.equalsIgnoreCase(encodedStrings[133]) 
					|| newUnit.equalsIgnoreCase(encodedStrings[96])){
				setFloatFacet(memberNV, encodedStrings[130], spyderUnit.getPrecision(), false);
			}
			else if(newUnit.equalsIgnoreCase(encodedStrings[98]) || newUnit.equalsIgnoreCase(encodedStrings[172]) || newUnit.equalsIgnoreCase(encodedStrings[152]) || newUnit.equalsIgnoreCase(encodedStrings[119]) 
					|| newUnit.equalsIgnoreCase(encodedStrings[162])){
				// Enum-like units get type and precision only when no SNVT is linked.
				boolean considerLinkedEnumNVSNVT = true;
				Array linkedEnumNVSNVT = getSNVTValues(rootNetworkObj);
				if(linkedEnumNVSNVT != null && Integer.parseInt(linkedEnumNVSNVT.get(0).toString()) > 0){
					considerLinkedEnumNVSNVT = false;
				}
				if(considerLinkedEnumNVSNVT){
					setStringFacet(memberNV, encodedStrings[87], spyderUnit.getType());			
					setFloatFacet(memberNV, encodedStrings[130], spyderUnit.getPrecision(), false);
				}
			}
		}
		
		// Between two thresholds, enum units linked to a SNVT rebuild their structured facets.
		if((oldVersion.compareTo(minMaxResetVersion) >= 0) && (oldVersion.compareTo(new Version(encodedStrings[104])) < 0)){
			if(newUnit.equalsIgnoreCase(encodedStrings[98]) || newUnit.equalsIgnoreCase(encodedStrings[172]) || newUnit.equalsIgnoreCase(encodedStrings[152]) || newUnit.equalsIgnoreCase(encodedStrings[119]) || newUnit.equalsIgnoreCase(encodedStrings[162])){
				int linkedEnumState = 0;
				boolean performRestoreDuringUpgrade = false;
				String enumLabels = null;
				Array linkedEnumNVSNVT = getSNVTValues(rootNetworkObj);
				if(linkedEnumNVSNVT != null){
					linkedEnumState = Integer.parseInt(linkedEnumNVSNVT.get(0).toString());
					if(linkedEnumState > 0) {
						performRestoreDuringUpgrade = true;
						enumLabels = linkedEnumNVSNVT.get(1).toString();
					}
				}
				if(performRestoreDuringUpgrade){
					createStructuredNVs(memberNV,newUnit,enumLabels, linkedEnumState);		
				}
			}
		}
		
		// Low and high are reset, then SNVT and UNVT.
		if(oldVersion.compareTo(new Version(encodedStrings[145])) < 0){
			setStringFacet(memberNV, encodedStrings[6], String.valueOf(spyderUnit.getLow()));
			setStringFacet(memberNV, encodedStrings[11], String.valueOf(spyderUnit.getHigh()));
			resetSNVTAndUNVT(rootNetworkObj, newUnit);
		}
		
		// Unit-specific resets, flagging the root when the unit is not the default name.
		if(oldVersion.compareTo(unitResetVersion) < 0)
		{
			if(newUnit.equalsIgnoreCase(encodedStrings[163]) || newUnit.equalsIgnoreCase(encodedStrings[94]))
			{
				setStringFacet(memberNV, encodedStrings[11], String.valueOf(spyderUnit.getHigh()));
				if((oldVersion.compareTo(new Version(encodedStrings[145])) >= 0) && (oldVersion.compareTo(unitResetVersion) < 0))
				{
					if(!newUnit.equals(defaultNvName))
						BVersionManager.setFlags( rootNetworkObj, 2 ,encodedStrings[99], 2 );
				}
			}
			else if(newUnit.equalsIgnoreCase(encodedStrings[128]))
			{
				setStringFacet(memberNV, encodedStrings[87], spyderUnit.getType());
				if(!newUnit.equals(defaultNvName))
					BVersionManager.setFlags( rootNetworkObj, 2 ,encodedStrings[157], 2 );
			}
			else if(newUnit.equalsIgnoreCase(encodedStrings[102]))
			{
				setFloatFacet(memberNV, encodedStrings[110], spyderUnit.getMax(), false);
				setFloatFacet(memberNV, encodedStrings[112], spyderUnit.getMin(), false);
				if(!newUnit.equals(defaultNvName))
					BVersionManager.setFlags( rootNetworkObj, 2 ,encodedStrings[115], 2 );
			}
			else if(newUnit.equalsIgnoreCase(encodedStrings[147]))
			{
				setFloatFacet(memberNV, encodedStrings[112], spyderUnit.getMin(), false);
				if(!newUnit.equals(defaultNvName))
					BVersionManager.setFlags( rootNetworkObj, 2 ,encodedStrings[175], 2 );
			}
			else if(newUnit.equalsIgnoreCase(encodedStrings[97]))
			{
				setFloatFacet(memberNV, encodedStrings[112], spyderUnit.getMin(), false);
				if(!newUnit.equals(defaultNvName))
					BVersionManager.setFlags( rootNetworkObj, 2 ,encodedStrings[174], 2 );
			}
		}
		
		Version flaggedResetVersion = new Version( encodedStrings[171] );
		// Groups of units reset limits or precision, and the root is flagged with a message naming
		// the unit in quotes.
		if(oldVersion.compareTo(flaggedResetVersion) < 0){
			
			if(newUnit.equals(encodedStrings[140])){
				setFloatFacet(memberNV, encodedStrings[112], spyderUnit.getMin(), false);
				setStringFacet(memberNV, encodedStrings[11], String.valueOf(spyderUnit.getHigh()));
				BVersionManager.setFlags( rootNetworkObj, 2 ,encodedStrings[148]+newUnit+'\'', 2 );
			}
			
			else if(newUnit.equals(encodedStrings[129]) || newUnit.equals(encodedStrings[89]) || newUnit.equals(encodedStrings[135]) || newUnit.equals(encodedStrings[150]) || newUnit.equals(encodedStrings[144])){
				setStringFacet(memberNV, encodedStrings[11], String.valueOf(spyderUnit.getHigh()));
				setFloatFacet(memberNV, encodedStrings[130], spyderUnit.getPrecision(), false);
				BVersionManager.setFlags( rootNetworkObj, 2 ,encodedStrings[165]+newUnit+'\'', 2 );
			}

			else if(newUnit.equals(encodedStrings[120]) || newUnit.equals(encodedStrings[118]) || newUnit.equals(encodedStrings[155]) || newUnit.equals(encodedStrings[124]) || newUnit.equals(encodedStrings[95]) ||
					newUnit.equals(encodedStrings[161]) || newUnit.equals(encodedStrings[154]) || newUnit.equals(encodedStrings[125]) ||
							newUnit.equals(encodedStrings[169]) || newUnit.equals(encodedStrings[151]) || newUnit.equals(encodedStrings[178]) || newUnit.equals(encodedStrings[92])){
				
				setFloatFacet(memberNV, encodedStrings[130], spyderUnit.getPrecision(), false);
				BVersionManager.setFlags( rootNetworkObj, 2 ,encodedStrings[143]+newUnit+'\'', 2 );
			}

			else if(newUnit.equals(encodedStrings[123]) || newUnit.equals(encodedStrings[168]) || newUnit.equals(encodedStrings[93]) || newUnit.equals(encodedStrings[167]) || newUnit.equals(encodedStrings[90]) ||
															newUnit.equals(encodedStrings[109])){
				setStringFacet(memberNV, encodedStrings[11], String.valueOf(spyderUnit.getHigh()));
				BVersionManager.setFlags( rootNetworkObj, 2 ,encodedStrings[149]+newUnit+'\'', 2 );
			}

			else if(newUnit.equals(encodedStrings[106])||newUnit.equals(encodedStrings[119]) || newUnit.equals(encodedStrings[162])){
				setStringFacet(memberNV, encodedStrings[11], String.valueOf(spyderUnit.getHigh()));
				setStringFacet(memberNV, encodedStrings[87], spyderUnit.getType());
				setFloatFacet(memberNV, encodedStrings[130], spyderUnit.getPrecision(), false);
				BVersionManager.setFlags( rootNetworkObj, 2 ,encodedStrings[114]+newUnit+'\'', 2 );
			}

			else if(newUnit.equals(encodedStrings[96]) || newUnit.equals(encodedStrings[131]) || newUnit.equals(encodedStrings[107])
									|| newUnit.equals(encodedStrings[111]) || newUnit.equals(encodedStrings[134])
										|| newUnit.equals(encodedStrings[97]) || newUnit.equals(encodedStrings[102])
											|| newUnit.equals(encodedStrings[147]) || newUnit.equals(encodedStrings[44])
											|| newUnit.equals(encodedStrings[45]) || newUnit.equals(encodedStrings[54])
											|| newUnit.equals(encodedStrings[37]) || newUnit.equals(encodedStrings[39])
											|| newUnit.equals(encodedStrings[35]) || newUnit.equals(encodedStrings[43])){
				setStringFacet(memberNV, encodedStrings[6], String.valueOf(spyderUnit.getLow()));
				setStringFacet(memberNV, encodedStrings[11], String.valueOf(spyderUnit.getHigh()));
				BVersionManager.setFlags( rootNetworkObj, 2 ,encodedStrings[136]+newUnit+'\'', 2 );
			}

			else if(newUnit.equals(encodedStrings[132]) || newUnit.equals(encodedStrings[159])){
				setStringFacet(memberNV, encodedStrings[6], String.valueOf(spyderUnit.getLow()));
				setStringFacet(memberNV, encodedStrings[11], String.valueOf(spyderUnit.getHigh()));
				setFloatFacet(memberNV, encodedStrings[112], spyderUnit.getMin(), false);
				setFloatFacet(memberNV, encodedStrings[110], spyderUnit.getMax(), false);
				BVersionManager.setFlags( rootNetworkObj, 2 ,encodedStrings[122]+newUnit+'\'', 2 );

			}
		}
		
	}

	private final void setFloatFacet(BIOPointInterface memberNV,
			String facetKey, float newValue, boolean reverseValues) {
		BFacets memberFacet = memberNV.getFacets();
		// reverseValues keeps the stored value instead and rewrites it as a float; writes go to
		// the internal facets.
		if(reverseValues){
			// keep the value already stored under the key
			newValue = Float.parseFloat(memberFacet.get(facetKey).toString());
		}
		memberFacet = BFacets.make( memberFacet, BFacets.make( facetKey, BFloat.make(newValue)));
		memberNV.setInternalFacets(memberFacet);
		memberFacet = null;
	}
	
	private final void setStringFacet(BIOPointInterface memberNV,
			String facetKey, String newValue) {
		BFacets memberFacet = memberNV.getFacets();
		memberNV.setInternalFacets(BFacets.make( memberFacet, BFacets.make( facetKey, newValue )));
		memberFacet = null;
	}
	
	/**
	 * Returns true if, for an NCI point, one of its corresponding NVs with the matching name
	 * has a field configured as binary user interface.
	 * 
	 * @param oContainer
	 * @param oLinkedPoint
	 * @param offsetValue
	 */
	public boolean isValueValidForUICalOffset(BIApplication oContainer,BIOPointInterface oLinkedPoint, float offsetValue) {
		BXL10NextGenPointType bXL10Type = oLinkedPoint.getInternalTypeOfObject();
		boolean bUICalOffset = false;

		if( bXL10Type == null ) {
			return bUICalOffset;
		}

		// Only NCIs: each corresponding variable named encodedStrings[64] is checked for a binary
		// UI configuration on the point's field, stopping at the first true.
		if( bXL10Type == BXL10NextGenPointType.xl10_nci) {
			Array structNVs = BNVManager.getCorrespondingNVs(oLinkedPoint);

			for( int i=0; i<structNVs.size(); i++ ) {
				String nvName = ((BComponent)structNVs.get(i)).getName();
				if( nvName != null && nvName.equalsIgnoreCase(encodedStrings[64])) {
					
					String fieldName = BPointManager.getFieldForPoint((INetworkVariable)structNVs.get(i),oLinkedPoint).getName();
					bUICalOffset = BUtilityClass.isUIConfiguredAsBinary(fieldName,oContainer);
					
					if( bUICalOffset ) {
						break;
					}
				}
			}
		}

		return bUICalOffset;
	}
	
	public boolean isFixedOrMandatoryNetworkObject(BIApplication oContainer,String parentnetworkObjectName) {
		BFixedNvGenerator nvGen = createFixedNvGenerator((BIMacro) oContainer);
		return nvGen.isFixedNV(parentnetworkObjectName);
	}

	public boolean isFixedOrMandatoryNetworkObject(BIApplication oContainer,int vendorNVIndex,String parentnetworkObjectName) {
		BFixedNvGenerator nvGen = createFixedNvGenerator((BIMacro) oContainer);
		// This overload checks the vendor index only; the name is not used.
		return nvGen.isFixedNV(vendorNVIndex);
	}

	private final BFixedNvGenerator createFixedNvGenerator(BIMacro container) {
		ModelInfo mi = container.getModelInfo();
		
		String mandatoryNvXMLName= mi.getMandatoryNvXMLName();
		String fixedNvXMLName = mi.getFixedNvXMLName();
		
		BFixedNvGenerator nvGen = new BFixedNvGenerator(mandatoryNvXMLName , fixedNvXMLName);		
		return nvGen;
	}
	

	public void makeAppAsPerModel(BComponent componentFolder,BIOPointInterface oAccumulationPoint,BIApplication oContainer) {}
	public boolean areIOPointsMappedToNetworkObjects(BIOPointInterface oAccumulationPoint) {return true;}
	static Class childComponentClass;

	public void getFixedNVs(BIApplication backendApp, Map hmNetworkVariables) {

		// Without a Spyder, the fixed NVs come from the fixed NV XML named by the model info, and
		// the method returns here unless continueFlag is set.
		if (backendApp.getSpyder() == null) {
			String fixedNvXMLName = backendApp.getModelInfo().getFixedNvXMLName();
			Map fixedNvs = new BFixedNvGenerator(null, fixedNvXMLName).getListOfFixedNV();

			if (fixedNvs != null) {
				hmNetworkVariables.put(encodedStrings[0], fixedNvs);
			}

			if (!continueFlag) {
				return;
			}
		}

		// With a device present, the device fills the map itself.
		backendApp.getSpyder().getListOfFixedNetworkObjects(hmNetworkVariables);
	}

	public boolean getNetworkObjects(BIApplication backendApp, int[] iNIFixedType,
			Map hmNetworkObjects) {

		if (backendApp == null || iNIFixedType == null || iNIFixedType.length == 0) {
			return false;
		}

		// A null map is replaced by a local one the caller never sees, so only the return value
		// tells whether anything was found.
		if (hmNetworkObjects == null) {
			BUtilityClass.LOG.trace(encodedStrings[82]);
			hmNetworkObjects = new HashMap();
		}

		// Codes: 0 fixed, 2 mandatory under encodedStrings[84], 6 NVOs under [83], 1 NVIs under
		// [1], and 5 under [61]; passing 1 and 6, for example, fills two entries.
		for (int index = 0; index < iNIFixedType.length; index++) {
			if (iNIFixedType[index] == 0) {
				getFixedNVs(backendApp, hmNetworkObjects);

			} else if (2 == iNIFixedType[index]) {

				String spyderUnvtXml = backendApp.getModelInfo().getMandatoryNvXMLName();

				Map mandatoryNvs = new BFixedNvGenerator(spyderUnvtXml, null)
						.getListOfMandatoryNV(backendApp);

				if (mandatoryNvs != null) {
					hmNetworkObjects.put(encodedStrings[84], mandatoryNvs);
				}

			} else if (6 == iNIFixedType[index]) {

				BLonNIFolder niFolder = (BLonNIFolder) backendApp
						.getNIFolder(LON_NIFOLDER_NAME);

				BComponent nvos[] = niFolder.getListOfNetworkObjects(null, 6, false);

				if (nvos != null) {

					int n = nvos.length;
					if (n > 0) {

						INetworkVariable nvoVars[] = new INetworkVariable[n];

						int i = 0;
						while (i < n) {
							nvoVars[i] = (INetworkVariable) nvos[i];
							i++;
						}

						hmNetworkObjects.put(encodedStrings[83], nvoVars);
					}
				}

			} else if (1 == iNIFixedType[index]) {

				BLonNIFolder niFolder = (BLonNIFolder) backendApp
						.getNIFolder(LON_NIFOLDER_NAME);
				BComponent nvis[] = niFolder.getListOfNetworkObjects(null, 1);

				if (nvis != null) {

					int n = nvis.length;
					if (n > 0) {
						INetworkVariable nviVars[] = new INetworkVariable[n];

						int i = 0;
						while (i < n) {
							nviVars[i] = (INetworkVariable) nvis[i];
							i++;
						}

						hmNetworkObjects.put(encodedStrings[1], nviVars);
					}
				}

			} else if (5 == iNIFixedType[index]) {

				BLonNIFolder niFolder = (BLonNIFolder) backendApp
						.getNIFolder(LON_NIFOLDER_NAME);

				BComponent devices[] = niFolder.getListOfNetworkObjects(null, 5);

				if (devices != null) {

					int n = devices.length;
					if (n > 0) {

						INetworkVariable deviceVars[] = new INetworkVariable[n];

						int i = 0;
						while (i < n) {
							deviceVars[i] = (INetworkVariable) devices[i];
							i++;
						}

						hmNetworkObjects.put(encodedStrings[61], deviceVars);
					}
				}
			}
		}

		// True when the map holds any entry, including ones the caller put in before.
		return !hmNetworkObjects.isEmpty();
	}

	public void resetNetworkSetpointModifiedFlag(BApplicationLogic backendApp) {

		BComponent[] appNetworkObjects = ((BLonNIFolder) backendApp
				.getNIFolder(LON_NIFOLDER_NAME)).getListOfNetworkObjects();

		for (int i = 0; i < appNetworkObjects.length; i++) {

			// Clears the modified flag on every NCI in the LON folder.
			if (appNetworkObjects[i] instanceof BXL10NextGenNci) {

				((BXL10NextGenNci) appNetworkObjects[i])
						.setBNciModified(BLonBoolean.make(false));

			}
		}
	}

	public int getNetworkObjectMaxNameLength() {
		// Matches the 16-character cap used when naming new variables.
		return 16;
	}

	public void renameNetworkObject(BComponent no, String oldPropName, String newPropName) {
		try {
			// The variable's grandparent holds the property that is renamed; failures are silently
			// ignored.
			BComponent device = no.getParent().getParentComponent();

			Property oldProp = device.getProperty(oldPropName);
			device.rename(oldProp, newPropName);

		} catch (Exception e) {
		}
	}

	public void checkAndResolveUiCalOffset(BIApplication backendApp) {
	}

	public boolean hasBackendUiCalOffset(BInputPoint inputPoint) {

		boolean isXl10AnalogInput = false;

		// Only analog inputs report one.
		if (inputPoint.getPointType() == BXL10NextGenPointType.xl10_ai) {
			isXl10AnalogInput = true;
		}

		return isXl10AnalogInput;
	}

	public void attachNewUiCalOffset(BInputPoint inputPoint) {
	}

	public boolean isTIFieldInfoValid(String fieldNameFromModule, BIOTerminal ioTerminal) {

		return true;
	}

	public boolean useActualTiFieldPurpose() {
		return false;
	}

	public void handleSylkBacendObject(BIMacro iLibItem, BIOPointInterface inputPoint) {

	}

	public void updateSylkPointToBackendObjectMapping(BIOPointInterface inputPoint) {

	}

	public static boolean isSylkNvName(String nvName) {

		boolean isSylkNv = false;

		if (nvName == null) {
			return isSylkNv;
		}

		// True for any of three name prefixes; null matches none.
		if (nvName.startsWith(encodedStrings[186])
				|| nvName.startsWith(encodedStrings[184])
				|| nvName.startsWith(encodedStrings[185])) {
			isSylkNv = true;
		}

		return isSylkNv;
	}

	public void updateFieldRefOnDevice(BIOPointInterface inputPoint, BSylkIODevice sylkDevice) {
	}

	public void correctUiCalOffsetProperties(BIOPointInterface ioPointInterface) {
	}

	public void updateIOTerminalProperties(BIOPointInterface inputPoint,
			ISpyderDevice spyderDevice) {
	}

	public void renameNVFieldOnRenamingPoint(BIOPointInterface inputPoint) {

		BIApplication backendApp = ((BIApplication) ((BComponent) inputPoint).getParent());

		INetworkObject[] networkObjectArray = getBackendNetworkObject(
				(BIApplication) ((BComponent) inputPoint).getParent(), null, inputPoint);

		if (networkObjectArray != null) {

			// Each bound variable whose field name differs is renamed to the point name, loses its
			// SNVT, and gets a new UNVT name; compile status 3, NI change 3 and library modified
			// are then set.
			for (int i = 0; i < networkObjectArray.length; i++) {

				String sNewPropName = ((BComponent) inputPoint).getName();
				BComponent backendfield = (BComponent) networkObjectArray[i];
				Property backendnvField = BUtilityClass.getFieldForPoint(networkObjectArray[i],
						inputPoint);

				BUtilityClass.customLease(backendfield);

				if (!backendnvField.getName().equals(sNewPropName)) {

					backendfield.rename(backendnvField, sNewPropName);

					((INetworkVariable) backendfield)
							.setNsnvtType(BLonInteger.make(0));
					((INetworkVariable) backendfield).setSnvtName(generateNewUNVTName(
							backendfield.getName(), backendApp));

					BUtilityClass.setApplicationLogicCompileStatus(
							(BComponent) ((BComponent) inputPoint).getParent(), null,
							3, null);
					BUtilityClass.setNIChangeFlag((BComponent) inputPoint,
							null, 3, null);
					BUtilityClass.setLibItemModifiedFlag(
							(BILibItem) ((BComponent) inputPoint).getParent());
				}
			}
		}
	}

	/**
	 * Collects the SNVT names of the user defined network variables of the
	 * given application and of its nested applications into the given set.
	 */
	private final Set collectNvSnvtNames(BIApplication application, Set set) {

		Property[] dProps = ((BComponent) application).getDynamicPropertiesArray();

		for (int i = 0; i < dProps.length; i++) {

			// LON folders contribute their variables, and nested applications are handled by
			// recursion.
			if (dProps[i].getType().is(BLonNIFolder.TYPE)) {

				BLonNIFolder folder = (BLonNIFolder) ((BComponent) application).get(dProps[i]);
				Class cl = BLonNIManager.childComponentClass;

				if (cl == null) {
					// Cached element class of the named array class.
					cl = loadClassByName(encodedStrings[219], false);
					BLonNIManager.childComponentClass = cl;
				}

				Object[] componentArray = folder.getChildren(cl);

				for (int j = 0; j < componentArray.length; j++) {
					BComponent component = (BComponent) componentArray[j];
					Type type = component.getType();

					if (type.is(BXL10NextGenNvi.TYPE) || type.is(BXL10NextGenNci.TYPE)
							|| type.is(BXL10NextGenNvo.TYPE)) {

						INetworkVariable nv = (INetworkVariable) component;

						// Only variables without a SNVT and with category encodedStrings[1] are
						// collected; an NVI counts only when it has no bound inputs.
						if (nv.getNsnvtType().getInt() == 0) {

							String snvt = nv.getSnvtName();

							if (encodedStrings[1].equalsIgnoreCase(nv.getNvCategory())) {

								if (!type.is(BXL10NextGenNvi.TYPE)
										|| ((BXL10NextGenNvi) nv).getNNumOfBoundInputs() <= 0) {
									set.add(snvt);
								}

							}
						}
					}
				}
			} else if (dProps[i].getType().is(BApplication.TYPE)) {
				collectNvSnvtNames((BApplication) ((BComponent) application).get(dProps[i]), set);
			}
		}
		return set;
	}

	/**
	 * This method will generate a SNVT name that is not yet used by the
	 * NetworkVariable components under the backendApp parameter.
	 * 
	 * @param nvName
	 *            Name of the Network Variable object, which will be used
	 *            in generating the new SNVT name.
	 * @param backendApp
	 *            Backend Application under which the new SNVT name is to be
	 *            generated.
	 * @return String New SNVT name.
	 */
	public String generateNewUNVTName(String nvName, BIApplication backendApp) {

		// The base is the variable name plus the suffix encodedStrings[210].
		String baseSnvtName = nvName + encodedStrings[210];
		Set usedSnvtNames = collectNvSnvtNames(backendApp, new HashSet());
		Set upperCaseSnvtNames = new HashSet();

		Iterator it = usedSnvtNames.iterator();

		while (it.hasNext()) {
			String snvtName = (String) it.next();
			upperCaseSnvtNames.add(snvtName.toUpperCase());
		}

		String uniquevalue = baseSnvtName;
		int l = 1;

		// names are compared case-insensitively; a counter is appended until one is free
		while (upperCaseSnvtNames.contains(uniquevalue.toUpperCase())) {
			// If the base and base1 are both taken, for example, the result is base2.
			uniquevalue = baseSnvtName + l;
			l++;
		}

		return uniquevalue;
	}

	public void handleFixedObjects(BVector fixedNvBvec, ISpyderDevice device) {
	}

	public void addAutoFixFlag(BApplication application) {
	}

	static Class loadClassByName(String className, boolean exactClass) {

		try {
			// With exactClass false the component type is returned, which is meaningful for array
			// class names; a missing class becomes NoClassDefFoundError.
			Class loadedClass = Class.forName(className);

			if (!exactClass) {
				loadedClass = loadedClass.getComponentType();
			}
			return loadedClass;
		} catch (ClassNotFoundException cnfe) {
			throw new NoClassDefFoundError(cnfe.getMessage());
		}
	}

	private static char[] toXorChars(String s) {
		char[] chars = s.toCharArray();
		int length;
		do {
			length = chars.length;
			// Two or more characters come back unchanged; a single character is XORed with 9.
			if (length >= 2) {
				return chars;
			}
		} while (length == 0);
		chars[0] ^= 9;
		return chars;
	}

	private static String xorCharsToString(char[] chars) {
		int length = chars.length;
		int i = 0;
		do {
			int key;
			// The key is chosen by position modulo 5, so position 7 uses 84; the result is
			// interned.
			switch (i % 5) {
				case 0:
					key = 25;
					break;
				case 1:
					key = 99;
					break;
				case 2:
					key = 84;
					break;
				case 3:
					key = 98;
					break;
				default:
					key = 9;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
			i++;
		} while (i < length);
		return new String(chars).intern();
	}
}
