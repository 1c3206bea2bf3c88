/*
 * Holds the network objects (input, output and config variables) of one application container and
 * serves them through BINIFolder. Listing methods gather this folder's objects by category code,
 * add those of nested application folders, and can reorder them by the fixed list that
 * BFixedNvGenerator builds for the controller model. syncToCP_NIFolder turns each Sylk TI info of
 * a device address into network objects of at most 31 field bytes each, and syncFromCP_NIFolder
 * copies point values back into the TI fields. The flag accessors forward to the BLonSpyder found
 * two levels up. Loop methods copy the shared static loopCounter first, and Class fields are
 * cached once loaded.
 */
package com.honeywell.lonSpyder.networkInterface.nifolder;

import com.honeywell.honeywellXL10NextGen.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellXL10NextGen.io.BIOComponent;
import com.honeywell.honeywellXL10NextGen.library.BILibItem;
import com.honeywell.honeywellXL10NextGen.logicContainers.BApplication;
import com.honeywell.honeywellXL10NextGen.logicContainers.BApplicationLogic;
import com.honeywell.honeywellXL10NextGen.logicContainers.BIApplication;
import com.honeywell.honeywellXL10NextGen.logicContainers.BIMacro;
import com.honeywell.honeywellXL10NextGen.networkInterface.BINIFolder;
import com.honeywell.honeywellXL10NextGen.networkInterface.BNetworkObjectDataType;
import com.honeywell.honeywellXL10NextGen.networkInterface.BNetworkObjectPurpose;
import com.honeywell.honeywellXL10NextGen.networkInterface.INetworkObject;
import com.honeywell.honeywellXL10NextGen.networkInterface.manager.BINIManager;
import com.honeywell.honeywellXL10NextGen.points.BIOPointInterface;
import com.honeywell.honeywellXL10NextGen.points.BInputPoint;
import com.honeywell.honeywellXL10NextGen.points.BOutputPoint;
import com.honeywell.honeywellXL10NextGen.points.BXL10NextGenPointType;
import com.honeywell.honeywellXL10NextGen.sylk.fw.BISylkDevice;
import com.honeywell.honeywellXL10NextGen.sylk.fw.ti.BSylkTIConfig;
import com.honeywell.honeywellXL10NextGen.sylk.fw.ti.BSylkTIDevice;
import com.honeywell.honeywellXL10NextGen.sylk.fw.ti.BSylkTIField;
import com.honeywell.honeywellXL10NextGen.sylk.fw.ti.BSylkTIFolder;
import com.honeywell.honeywellXL10NextGen.sylk.fw.ti.BSylkTIInfo;
import com.honeywell.honeywellXL10NextGen.sylk.fw.ti.BSylkTIInput;
import com.honeywell.honeywellXL10NextGen.sylk.fw.ti.BSylkTIOutput;
import com.honeywell.honeywellXL10NextGen.util.APIUtility;
import com.honeywell.honeywellXL10NextGen.util.BUtilityClass;
import com.honeywell.honeywellXL10NextGen.xl10Controller.controllerInfo.ModelInfo;
import com.honeywell.honeywellXL10NextGen.xl10Controller.datatypes.BCustomeElementType;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.BSylkIODevice;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellXL10NextGen.xl10Controller.resourceManager.BIResourceManager;
import com.honeywell.lonSpyder.networkInterface.BXL10NextGenNci;
import com.honeywell.lonSpyder.networkInterface.BXL10NextGenNvi;
import com.honeywell.lonSpyder.networkInterface.BXL10NextGenNvo;
import com.honeywell.lonSpyder.networkInterface.INetworkVariable;
import com.honeywell.lonSpyder.networkInterface.manager.BLonNIManager;
import com.honeywell.lonSpyder.xl10Controller.BFixedNvGenerator;
import com.honeywell.lonSpyder.xl10Controller.device.BLonSpyder;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.baja.control.BControlPoint;
import javax.baja.data.BIDataValue;
import javax.baja.lonworks.BLonComponent;
import javax.baja.lonworks.londata.BLonBoolean;
import javax.baja.lonworks.londata.BLonEnum;
import javax.baja.lonworks.londata.BLonFloat;
import javax.baja.lonworks.londata.BLonInteger;
import javax.baja.naming.BOrd;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDouble;
import javax.baja.sys.BEnum;
import javax.baja.sys.BFacets;
import javax.baja.sys.BFloat;
import javax.baja.sys.BIcon;
import javax.baja.sys.BInteger;
import javax.baja.sys.BSimple;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.units.BUnit;
import javax.baja.util.Array;
import javax.baja.util.BUuid;

/**
 * A component type registered through TYPE. Its two frozen properties hold the folder UUID and a
 * modified flag; the device-class slot and four more settings are dynamic slots that started()
 * adds when they are missing.
 */
public class BLonNIFolder
  extends BComponent
  implements BINIFolder
{

  // Control flag read by the loops below; only incremented while BLonSpyder.guidMatchCount is non-zero.
  public static int loopCounter = 0;
  /**
   * String property with an empty default. initialize() replaces an empty value with a new UUID,
   * and setNIuuid passes each new value on to the owning device.
   */
  public static final Property NIuuid;
  /**
   * Int property with default 0. Writing 1 through setNIModifiedFlag also sets the validation
   * status flag on the device.
   */
  public static final Property NIModifiedFlag;
  /**
   * Set in the static block from the class cached in selfClass, and returned by getType().
   */
  public static final Type TYPE;

  // Classes loaded by name on first use.
  static Class selfClass;
  static Class stringClass;
  static Class componentClass;
  static Class tiInfoClass;
  static Class networkObjectClass;
  /**
   * The same name as stringClass is loaded here with exactType true, so the class itself is kept
   * instead of its component type. syncFromCP_NIFolder builds the Array for its String[] update
   * paths from it.
   */
  static Class stringArrayClass;
  static Class controlPointClass;

  // String table, decoded once when the class loads.
  private static final String[] lookupStrings = {
    decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")),
    decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")),
    decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")),
    decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")),
    decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")),
    decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")),
    decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")),
    decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")),
    decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")),
    decodeChars(prepareChars("")), decodeChars(prepareChars(""))
  };

  /**
   * Calls super first, then lets APIUtility mark the newly added property through
   * updateNonCriticalFlag.
   */
  public void added(Property paramProperty, Context paramContext) {
    super.added(paramProperty, paramContext);
    APIUtility.updateNonCriticalFlag(this, paramProperty);
  }

  /**
   * Runs from the constructor, so each new instance has a UUID before it is parented.
   */
  public void initialize() {
    // Assign a fresh UUID when none is set yet.
    String tempNIuuid = this.getNIuuid();
    // The result is 0 only for an empty value, so a UUID that is already stored (for example one
    // restored from a saved station) is kept.
    if(tempNIuuid.compareToIgnoreCase("") == 0) {
      this.setNIuuid(BUuid.make().toString());
    }
  }

  /**
   * Returns the manager's names from getListOfMandatoryFixedAndCustomNetworkObjects, followed by
   * lookupStrings[17]. moveRequiredNetworkObject passes that same name to BUtilityClass.
   */
  public String[] getAllMandatoryFixedAndCustomNetworkObjNames() {
    // An Array typed to String; trim() returns a String[] sized to the entries actually added.
    Array retVal = new Array(new String().getClass());

    String[] fixedAndCustomNetworkObjectsNames = this.getListOfMandatoryFixedAndCustomNetworkObjects();
    if (fixedAndCustomNetworkObjectsNames != null) {
      retVal.addAll(fixedAndCustomNetworkObjectsNames);
    }

    retVal.add(lookupStrings[17]);
    return (String[])retVal.trim();
  }

  /**
   * Asks the Lon NI manager for the parent application's network objects of kinds 2, 0 and 6. It
   * returns the display names of the variables first, then the non-empty category keys.
   */
  public String[] getListOfMandatoryFixedAndCustomNetworkObjects() {
    int tempLooper = loopCounter;

    BIApplication parent = (BIApplication)this.getParent();
    Class elementClass = stringClass;
    if (elementClass == null) {
      elementClass = loadClass(lookupStrings[9], false);
      stringClass = elementClass;
    }
    Array NOs = new Array(elementClass);

    BINIManager nman = getManager();

    Map NOsByType = new HashMap();
    // The manager fills NOsByType. Each value is either a Map of categories or an
    // INetworkVariable[] array.
    nman.getNetworkObjects(parent, new int[]{
        2, 0, 6}
    , NOsByType);

    Map categoryMap = new HashMap();
    // A Map value is merged into categoryMap and skipped. Any other value is cast to
    // INetworkVariable[], and each element's display name is appended in array order.
    for (Iterator keyiter = NOsByType.keySet().iterator(); ((tempLooper != 0) || (true)) && (keyiter.hasNext()); )
    {
      Object o = NOsByType.get(keyiter.next());
      if ((o instanceof Map)) {
        categoryMap.putAll((Map)o);
        if (tempLooper == 0)
          continue;
      }
      INetworkVariable[] array = (INetworkVariable[])o;
      for (int i = 0; ((tempLooper != 0) || (true)) && (i < array.length); ++i)
        NOs.add(array[i].getDisplayName(null));
    }
    String[] retVal = null;

    // Category names come from map keys only, after all variable names. Null and empty keys are
    // left out.
    if (!categoryMap.isEmpty()) {
      for (Iterator iter = categoryMap.keySet().iterator(); ((tempLooper != 0) || (true)) && (iter.hasNext()); )
      {
        String key = (String)iter.next();

        if ((key != null) && (key.length() > 0)) {
          NOs.add(key);
        }
      }
    }
    retVal = (String[])NOs.trim();

    return retVal;
  }

  /**
   * Uses no exclusion and flag 7, which accepts every category, with reordering on.
   */
  public BComponent[] getListOfNetworkObjects()
  {
    return getListOfNetworkObjects(null);
  }

  /**
   * Keeps the given exclusion and selects every category (flag 7), with reordering on.
   */
  public BComponent[] getListOfNetworkObjects(BComponent ignoreComponent) {
    return getListOfNetworkObjects(ignoreComponent, 7);
  }

  /**
   * Reordering is on for this overload. Nested folders are also reached through the two-argument
   * form, so their lists are always reordered.
   */
  public BComponent[] getListOfNetworkObjects(BComponent ignoreComponent, int getPointFlag)
  {
    return getListOfNetworkObjects(ignoreComponent, getPointFlag, true);
  }

  /**
   * Flag 1 keeps only objects whose category equals lookupStrings[38], and the result is left in
   * child order without reordering.
   */
  public BComponent[] getListOfCustomObjectsOnly(BComponent ignoreComponent) {
    return getListOfNetworkObjects(ignoreComponent, 1, false);
  }

  /**
   * Collects this folder's matching network objects, then the matching objects of every nested
   * BApplication or BApplicationLogic folder, recursing with the same flag. It optionally reorders
   * the combined array by the fixed-NV definition.
   */
  public BComponent[] getListOfNetworkObjects(BComponent ignoreComponent, int getPointFlag, boolean reorderFlag)
  {
    int tempLooper = loopCounter;
    BComponent[] retVal = null;
    BIApplication parentApp = (BIApplication)this.getParent();

    // When BUtilityClass.isParent links ignoreComponent to the parent application, the exclusion
    // is dropped and no nested container is skipped.
    if ((ignoreComponent != null) && (BUtilityClass.isParent(ignoreComponent, (BComponent)parentApp)))
    {
      ignoreComponent = null;
    }
    Class elementClass = componentClass;
    if (elementClass == null) {
      elementClass = loadClass(lookupStrings[16], false);
      componentClass = elementClass;
    }
    Array fixedNVArray = new Array(elementClass);
    BComponent nifolderParentObject = (BComponent)getParent();

    BComponent[] nifChild = getChildComponents();

    int count = 0;
    for (int i = 0; ((tempLooper != 0) || (true)) && (i < nifChild.length); ++i)
    {
      // The first test does not depend on the child. When ignoreComponent is linked to this
      // folder, each of its own children is skipped and only nested folders can contribute.
      if (((ignoreComponent != null) && (BUtilityClass.isParent(ignoreComponent, this))) || (!(nifChild[i] instanceof INetworkObject)))
        continue;
      String objectCategory = ((INetworkObject)nifChild[i]).getObjectCategory();
      // Categories are compared ignoring case. 7 accepts all; 6 and 8 accept [37] or [38]; 0
      // accepts [39] or [37]; 1 accepts [38]; 3 accepts [39], [37] or [38]; 4 accepts [39], [37]
      // or [41]; 9 accepts [39]; 5 accepts [37]. Any other flag value, such as 2, accepts nothing.
      if (((getPointFlag == 6) && (((objectCategory.equalsIgnoreCase(lookupStrings[38])) || (objectCategory.equalsIgnoreCase(lookupStrings[37])))) ) || (getPointFlag == 7) || ((getPointFlag == 0) && ((objectCategory.equalsIgnoreCase(lookupStrings[39])) || (objectCategory.equalsIgnoreCase(lookupStrings[37])))) || ((getPointFlag == 1) && (objectCategory.equalsIgnoreCase(lookupStrings[38])) ) || ((getPointFlag == 3) && ((objectCategory.equalsIgnoreCase(lookupStrings[39])) || (objectCategory.equalsIgnoreCase(lookupStrings[37])) || (objectCategory.equalsIgnoreCase(lookupStrings[38])))) || ((getPointFlag == 4) && ((objectCategory.equalsIgnoreCase(lookupStrings[39])) || (objectCategory.equalsIgnoreCase(lookupStrings[37])) || (objectCategory.equalsIgnoreCase(lookupStrings[41])))) || ((getPointFlag == 8) && ((objectCategory.equalsIgnoreCase(lookupStrings[37])) || (objectCategory.equalsIgnoreCase(lookupStrings[38])))) || ((getPointFlag == 9) && (objectCategory.equalsIgnoreCase(lookupStrings[39])) ) || ((getPointFlag == 5) && (objectCategory.equalsIgnoreCase(lookupStrings[37])) ))
      {
        count++;
        fixedNVArray.add(nifChild[i]);
      }
    }

    // These are the children of the owning application, so the nested applications and logic
    // containers below it. Their objects follow this folder's own objects.
    BComponent[] par = nifolderParentObject.getChildComponents();

    for (int i = 0; ((tempLooper != 0) || (true)) && (i < par.length); ++i) {
      if ((par[i] instanceof BApplication) || (par[i] instanceof BApplicationLogic)) {
        if ((ignoreComponent == null) || (ignoreComponent != par[i])) {
          // The nested folder is looked up by this class's type name and cast to BLonNIFolder. A
          // container without such a folder adds nothing.
          BLonNIFolder nif = (BLonNIFolder)((BIApplication)par[i]).getNIFolder(TYPE.getTypeName());
          if (nif != null) {
            BComponent[] macroNifObj = nif.getListOfNetworkObjects(ignoreComponent, getPointFlag);
            fixedNVArray.addAll(macroNifObj);
            count += macroNifObj.length;
          }
          if (tempLooper == 0)
            continue;
        }
        // This trace is reached only for the child that is the ignored component. That child's
        // objects are left out.
        BUtilityClass.LOG.trace(new StringBuffer(lookupStrings[40]).append(par[i].getName()).append(lookupStrings[42]).toString());
      }

    }

    // Reordering runs once on the combined list, after nested results have been appended (each of
    // those was already reordered on its own).
    if (reorderFlag) {
      fixedNVArray = reorderFixedNVs(parentApp, fixedNVArray);
    }
    BComponent[] retValTemp = new BComponent[count];
    retVal = (BComponent[])fixedNVArray.trim();

    if (BLonSpyder.guidMatchCount != 0) {
      loopCounter += 1;
    }
    return retVal;
  }

  /**
   * Adds the object as a dynamic slot under the given name, passing flag value 65536 as the other
   * add calls in this class do.
   */
  public void addObject(INetworkObject object, String name)
  {
    this.add(name, (BValue)object, 65536);
  }

  /**
   * Looks the slot up by name and casts it. A slot that is not an INetworkObject raises
   * ClassCastException.
   */
  public INetworkObject getObject(String name)
  {
    return (INetworkObject)this.get(name);
  }

  public void removeObject(String name)
  {
    this.remove(name);
  }

  public void setObject(INetworkObject object, String name)
  {
    this.set(name, (BValue)object);
  }

  /**
   * Renames the existing slot in place, so the object and its position in the folder are kept.
   */
  public void setObjectName(String oldName, String newName)
  {
    Property oldProperty = this.getProperty(oldName);

    rename(oldProperty, newName);
  }

  /**
   * All device-flag accessors below find the device through findSpyder on this folder's parent.
   * When there is none, getters return a default (true here and for the NI change flag, 0 for
   * revision, -1 for compile status) and setters do nothing.
   */
  public boolean getControlNvRamFlag() {
    BLonSpyder device = findSpyder((BComponent)getParent());
    if (device != null) {
      return device.getControlNvRamFlag();
    }
    return true;
  }

  /**
   * The device class lives in the dynamic slot lookupStrings[2], which started() adds. Before that
   * slot exists, this logs a trace and returns an empty string.
   */
  public String getDeviceClass() {
    if (get(this.lookupStrings[2]) != null) {
      return ((BString)get(this.lookupStrings[2])).getString();
    }

    BUtilityClass.LOG.trace(this.lookupStrings[13]);
    return "";
  }

  public boolean getNIChangeFlag()
  {
    BLonSpyder device = findSpyder((BComponent)getParent());
    if (device != null) {
      return device.getNiChangeFlag();
    }
    return true;
  }

  public int getRevisionFlag() {
    BLonSpyder device = findSpyder((BComponent)getParent());
    if (device != null) {
      return device.getRevisionFlag();
    }

    return 0;
  }

  public void setControlNvRamFlag(boolean flag) {
    BLonSpyder device = findSpyder((BComponent)getParent());
    if (device != null)
      device.setControlNvRamFlag(flag);
  }

  /**
   * Only a change to the device-class slot matters here: it makes the owning device update its
   * program ID.
   */
  public void changed(Property property, Context cx)
  {
    if (property.getName().equals(this.lookupStrings[2]))
    {
      BLonSpyder spyder = findSpyder((BComponent)getParent());
      if (spyder != null)
        spyder.updateDeviceDataProgramId();
    }
  }

  /**
   * When the slot does not exist yet, the value is not stored and only a trace is logged. It never
   * creates the slot.
   */
  public void setDeviceClass(String deviceClass) {
    if (getProperty(this.lookupStrings[2]) != null) {
      set(this.lookupStrings[2], BString.make(deviceClass));
    }
    else BUtilityClass.LOG.trace(this.lookupStrings[13]);

  }

  public void setNIChangeFlag(boolean valueToSet)
  {
    BLonSpyder device = findSpyder((BComponent)getParent());
    if (device != null)
      device.setNiChangeFlag(valueToSet);
  }

  public void setRevisionFlag(int valueToSet)
  {
    BLonSpyder device = findSpyder((BComponent)getParent());
    if (device != null)
      device.setRevisionFlag(valueToSet);
  }

  public int getCompileStatusFlag()
  {
    BLonSpyder spyder = findSpyder((BComponent)getParent());
    if (spyder != null) {
      return spyder.getCompileStatusFlag();
    }
    return -1;
  }

  public void setCompileStatusFlag(int compileStatus)
  {
    BLonSpyder spyder = findSpyder((BComponent)getParent());
    if (spyder != null)
      spyder.setCompileStatusFlag(compileStatus);
  }

  /**
   * Passing a null field name makes the check cover every field of the variable.
   */
  public static boolean isNvExposedOnWiresheet(BComponent baseSlot, String NVName)
  {
    return isNvFieldExposedOnWiresheet(baseSlot, NVName, null);
  }

  /**
   * Returns a device only when comp is a BApplicationLogic whose direct parent is a BLonSpyder.
   * Folders in deeper containers such as macros get null, so the flag accessors fall back to their
   * defaults there.
   */
  private final BLonSpyder findSpyder(BComponent comp) {
    BLonSpyder spyderDevice = null;
    if (comp == null) {
      return null;
    }

    if (!(comp instanceof BApplicationLogic)) {
      return null;
    }

    BComplex parentOfLogic = comp.getParent();

    if ((parentOfLogic instanceof BLonSpyder)) {
      spyderDevice = (BLonSpyder)parentOfLogic;
    }
    return spyderDevice;
  }

  /**
   * Returns true as soon as one checked field holds an ord that resolves in baseSlot's component
   * space. It returns false when none resolve or no field matches fieldName (compared ignoring
   * case).
   */
  public static boolean isNvFieldExposedOnWiresheet(BComponent baseSlot, String NVName, String fieldName)
  {
    int tempLooper = loopCounter;
    // baseSlot must have a child named after this class's type name, and that child must have a
    // slot named NVName that implements INetworkVariable.
    INetworkVariable nv = (INetworkVariable)((BComponent)baseSlot.get(TYPE.getTypeName())).get(NVName );

    Property[] netVarProps = nv.getFields();
    boolean fieldVal = false;

    for (int i = 0; ((tempLooper != 0) || (true)) && (i < netVarProps.length); ++i)
    {
      if ((fieldName != null) && (!(netVarProps[i].getName().equalsIgnoreCase(fieldName))) )
      {
        continue;
      }

      // Only fields whose value type name equals lookupStrings[11] are treated as ords. Other
      // fields are never resolved.
      if (((BComponent)nv).get(netVarProps[i]).getType().getTypeName().equalsIgnoreCase(lookupStrings[11])) {
        BOrd o = (BOrd)((BComponent)nv).get(netVarProps[i]);
        try {
          // An ord that fails to resolve throws, and the exception is caught so the remaining
          // fields are still checked.
          o.resolve(baseSlot.getComponentSpace()).get();
          return true;
        }
        catch (Exception e) {
          fieldVal = false;
        }
      }
    }
    return fieldVal;
  }

  /**
   * Moves the components whose names appear in the controller's fixed-NV definition to the front,
   * in definition order. Components not in the definition keep their relative order after them.
   * Both the array passed in and the one returned are the same Array object, changed in place.
   */
  public static Array reorderFixedNVs(BIApplication app, Array fixedNVArray) {
    int tempLooper = loopCounter;
    BIResourceManager resMgr = app.getResourceManagerObject();

    String controllerModel = app.getControllerModel();

    BComponent controller = (BComponent)BUtilityClass.getRootLibItem((BILibItem)app);
    // A root library item that is not an ISpyderDevice leaves fwModel at -1 for the model-info
    // lookup.
    int fwModel = -1;
    if ((controller instanceof ISpyderDevice))
      fwModel = ((ISpyderDevice)controller).getCompiledFwModel();
    else {
      fwModel = -1;
    }
    ModelInfo modelInfo = BUtilityClass.getModelFactoryReference(controllerModel).getModelInfo(fwModel);

    String controllerMandatoryNvFileName = modelInfo.getMandatoryNvXMLName();

    String controllerFixedNvFileName = modelInfo.getFixedNvXMLName();

    // The generator reads both the mandatory and the fixed NV definition names from the model info
    // and gives the ordered list of fixed names.
    BFixedNvGenerator fixNVGen = new BFixedNvGenerator(controllerMandatoryNvFileName, resMgr, controllerFixedNvFileName);

    Array fixedNVArrayDef = new Array(fixNVGen.getFixedNVList());

    if ((fixedNVArrayDef == null) || (fixedNVArray == null)) {
      return fixedNVArray;
    }
    // A list shorter than the definition is returned unchanged, so partial lists are never
    // reordered.
    if (fixedNVArray.size() < fixedNVArrayDef.size()) {
      return fixedNVArray;
    }
    Class elementClass = stringClass;
    if (elementClass == null) {
      elementClass = loadClass(lookupStrings[9], false);
      stringClass = elementClass;
    }
    Array compNameofNV = new Array(elementClass);

    Class nameClass = stringClass;
    if (nameClass == null) {
      nameClass = loadClass(lookupStrings[9], false);
      stringClass = nameClass;
    }
    // ComponentNameFunction maps each component to a name. Those names sit in a parallel Array,
    // and every move below is made in both arrays at once so their indices stay matched.
    compNameofNV = fixedNVArray.apply(nameClass, new ComponentNameFunction());

    int index = 0;
    // Example: definition [A, B] with components named [X, B, A]. At i=0, A is found at 2 and
    // moved to 0, giving [A, X, B]. At i=1, B is found at 2 and moved to 1, giving [A, B, X].
    // Names not found (index -1) are skipped.
    for (int i = 0; ((tempLooper != 0) || (true)) && (i < fixedNVArrayDef.size()); ++i) {
      index = compNameofNV.indexOf(fixedNVArrayDef.get(i));
      if (-1 == index)
        continue;
      BComponent temp =(BComponent)fixedNVArray.remove(index);
      String filedComp = (String)compNameofNV.remove(index);

      fixedNVArray.add(i, temp );
      compNameofNV.add(i, filedComp);
    }

    return fixedNVArray;
  }

  /**
   * Counts only this folder's own children whose category is [37], [39] or [38], ignoring case.
   * Unlike getListOfNetworkObjects, it does not include nested folders.
   */
  public int getCountOfAllNetworkObjectsInNIFolder() {
    int tempLooper = loopCounter;

    int countNOs = 0;
    BComponent nifolderParent = (BComponent)getParent();
    // The parent is leased through BUtilityClass.customLease with 1 before the child components
    // are read.
    BUtilityClass.customLease(nifolderParent, 1);
    BComponent[] nifChild = getChildComponents();
    for (int i = 0; ((tempLooper != 0) || (true)) && (i < nifChild.length); ++i)
    {
      if (!(nifChild[i] instanceof INetworkObject)) {
        continue;
      }
      String objectCategory = ((INetworkObject)nifChild[i]).getObjectCategory();
      if ((objectCategory.equalsIgnoreCase(lookupStrings[37])) || (objectCategory.equalsIgnoreCase(lookupStrings[39])) || (objectCategory.equalsIgnoreCase(lookupStrings[38])) ) {
        ++countNOs;
      }
    }
    return countNOs;
  }

  public BComponent getNetworkObject(String networkObjectName) {
    // Name lookup is left entirely to BUtilityClass.getNetworkObject.
    return BUtilityClass.getNetworkObject(this, networkObjectName);
  }

  public String getIndexFileEntryNameForNIuuid()
  {
    // A constant entry name, not taken from the folder's state.
    return this.lookupStrings[36];
  }

  public void moveRequiredNetworkObject(BINIFolder destinationFolder) {
    // Uses the same lookupStrings[17] name that getAllMandatoryFixedAndCustomNetworkObjNames
    // appends.
    BUtilityClass.moveRequiredNetworkObject(this, destinationFolder, this.lookupStrings[17]);
  }

  /**
   * Takes the generator's name-to-component map and adds each component to a temporary parent
   * under its key. That temporary parent's child components are then returned as an array.
   */
  public BComponent[] getListOfFixedObjects(BComponent fixedNVGen) {
    int tempLooper = loopCounter;
    BComponent fixedNVSlot = new BComponent();
    BComponent[] fixedNV = null;
    Map fixedOutputSet = ((BFixedNvGenerator)fixedNVGen).getListOfFixedNV();
    String pointName = null;

    BComponent fixedNVPoint = null;

    for (Iterator fixOutIter = fixedOutputSet.keySet().iterator(); ((tempLooper != 0) || (true)) && (fixOutIter.hasNext()); )
    {
      pointName = (String)fixOutIter.next();
      fixedNVPoint =(BComponent)fixedOutputSet.get(pointName);
      fixedNVSlot.add(pointName, fixedNVPoint);
    }

    Class elementClass = componentClass;
    if (elementClass == null) {
      elementClass = loadClass(lookupStrings[16], false);
      componentClass = elementClass;
    }
    Array fixedNVArray = new Array(elementClass);

    fixedNVArray.addAll(fixedNVSlot.getChildComponents());
    fixedNV = (BComponent[])fixedNVArray.trim();

    return fixedNV;
  }

  /**
   * Uses the default listing (all categories, nested folders included, reordered) and clears the
   * modified flag on each BXL10NextGenNci in it. Other object kinds are left alone.
   */
  public void resetNetworkSetpointModifiedFlag() {
    int tempLooper = loopCounter;
    BComponent[] networkObjects = getListOfNetworkObjects();

    for (int i = 0; ((tempLooper != 0) || (true)) && (i < networkObjects.length); ++i)
    {
      if (!(networkObjects[i] instanceof BXL10NextGenNci)) {
        continue;
      }

      ((BXL10NextGenNci)networkObjects[i]).setBNciModified(BLonBoolean.make(false));
    }
  }

  public void removed(Property paramProperty, BValue paramBValue, Context paramContext)
  {
    super.removed(paramProperty, paramBValue, paramContext);
  }

  /**
   * The purpose ordinal picks the type: 1 makes an NVI, 2 an NVO, 0 an NCI, each with its own icon
   * in slot lookupStrings[20]. Any other ordinal leaves retVal null, so null is returned.
   */
  public INetworkObject makeNetworkObject(BNetworkObjectPurpose purpose, BNetworkObjectDataType dataType)
  {
    BComponent retVal = null;

    switch (purpose.getOrdinal()) {
    case 1:
      retVal =(BComponent)new BXL10NextGenNvi(true);
      retVal.add(this.lookupStrings[20], BIcon.make(BOrd.make(this.lookupStrings[21])));
      break;
    case 2:
      retVal =(BComponent)new BXL10NextGenNvo(true);
      retVal.add(this.lookupStrings[20], BIcon.make(BOrd.make(this.lookupStrings[18])));
      break;
    case 0:
      retVal =(BComponent)new BXL10NextGenNci(true);
      retVal.add(this.lookupStrings[20], BIcon.make(BOrd.make(this.lookupStrings[19])));
      break;
    }

    return (INetworkObject)retVal;
  }

  /**
   * pinInfo names the TI info slot on the Sylk IO device and pinNumber is the field name.
   * buildPointKey finds which network object holds that field, and the point is the slot of that
   * object named after the field.
   */
  public BIOPointInterface getPointAttachedToSylkPin(BSylkIODevice parentSylkIODevice, BIOComponent controlPoint, String pinNumber, String pinInfo)
  {
    BSylkTIInfo pinInfoObj = (BSylkTIInfo)parentSylkIODevice.get(pinInfo);

    String key = buildPointKey(pinInfoObj, pinNumber);

    BComponent networkObject = getNetworkObject(key);

    BIOPointInterface networkPoint = (BIOPointInterface)networkObject.get(pinNumber);

    return networkPoint;
  }

  /**
   * Rebuilds this folder's network objects for one Sylk device address from its TI infos. It then
   * removes older objects for that address that were not rebuilt. Removing a config object also
   * sets the device's control NV RAM flag.
   */
  public void syncToCP_NIFolder(int sylkIODeviceAddress) {
    int tempLooper = loopCounter;
    BIApplication application = (BIApplication)getParent();
    ISpyderDevice device = application.getSpyder();
    if (device == null)
      return;
    BSylkTIFolder sylkNIMap = device.getSylkTIFolder();
    // Both the TI folder and this folder are leased through customLease with 5, and the NI change
    // and generate flags are set, before the address is looked up. These flags stay set even when
    // no device has that address.
    BUtilityClass.customLease(sylkNIMap, 5);
    BUtilityClass.customLease(this, 5);
    device.setNiChangeFlag(true);
    BUtilityClass.setGenerateNetworkObjFlag(device);

    Set createdNetworkPoints = new HashSet();

    BSylkTIDevice sylkIODevice = sylkNIMap.getDeviceByAddress(sylkIODeviceAddress);

    if (sylkIODevice == null)
      return;
    Class infoClass = tiInfoClass;
    if (infoClass == null) {
      infoClass = loadClass(this.lookupStrings[5], false);
      tiInfoClass = infoClass;
    }
    Object[] infos = sylkIODevice.getChildren(infoClass);
    for (int x = 0; ((tempLooper != 0) || (true)) && (x < infos.length); ++x)
    {
      BSylkTIInfo newInfo = (BSylkTIInfo)infos[x];

      // An info with no dynamic properties gets no object, so any object left for it from an
      // earlier sync is removed in the sweep below.
      if (newInfo.getDynamicPropertiesArray().length > 0)
      {
        addSylkInfoPoints(sylkIODeviceAddress, newInfo, createdNetworkPoints, 1, 0);
      }
    }

    Class objectClass = networkObjectClass;
    if (objectClass == null) {
      objectClass = loadClass(this.lookupStrings[7], false);
      networkObjectClass = objectClass;
    }
    Object[] networkObjects = getChildren(objectClass);
    for (int i = 0; ((tempLooper != 0) || (true)) && (i < networkObjects.length); ++i)
    {
      String objectName = ((BComponent)networkObjects[i]).getName();
      // Only objects with one of the three TI prefixes are checked, and parseAddressFromName must
      // give the synced address. Names recorded by addSylkInfoPoints survive.
      if (((objectName.startsWith(this.lookupStrings[4])) || (objectName.startsWith(this.lookupStrings[6])) || (objectName.startsWith(this.lookupStrings[3])) ) && (sylkIODeviceAddress == parseAddressFromName(objectName)))
      {
        if (!createdNetworkPoints.contains(objectName))
        {
          // A removal that throws is ignored, so the rest of the sweep still runs.
          try
          {
            remove(objectName);
          } catch (Exception e) {
          }
          if (objectName.startsWith(this.lookupStrings[4])) {
            device.setControlNvRamFlag(true);
          }
        }
      }
    }
  }

  /**
   * Builds one network object from the fields of sylkIOInfo starting at startIndex, until the
   * running field size would pass 31 bytes. It then recurses for the rest with pointKeySuffix+1.
   * The key is the type prefix + address + info name + suffix. For example, address 3 and an info
   * named AI give prefix + "3AI1", then prefix + "3AI2".
   */
  private final void addSylkInfoPoints(int sylkIODeviceAddress, BSylkTIInfo sylkIOInfo, Set createdNetworkPoints, int pointKeySuffix, int startIndex)
  {
    int tempLooper = loopCounter;
    BIApplication app = (BIApplication)getParent();
    ISpyderDevice device = app.getSpyder();

    int fieldTypeFooter = 0;

    BComponent networkObject = null;
    String networkObjectKey = null;
    BXL10NextGenPointType pinType = null;

    if ((sylkIOInfo instanceof BSylkTIConfig))
    {
      networkObjectKey = new StringBuffer(this.lookupStrings[4]).append(sylkIODeviceAddress).append(sylkIOInfo.getName()).toString();

      networkObjectKey = new StringBuffer().append(networkObjectKey).append(pointKeySuffix).toString();

      // resetDynamicProperties reuses the existing child with this key when there is one, clearing
      // its dynamic slots. The fresh NCI is used only when no such child exists.
      networkObject = resetDynamicProperties(networkObjectKey, new BXL10NextGenNci( true));

      networkObject.add(this.lookupStrings[20], BIcon.make(BOrd.make(this.lookupStrings[19])));

      pinType = BXL10NextGenPointType.xl10_nci;
      // Creating or refreshing a config object always sets the control NV RAM flag on the device.
      device.setControlNvRamFlag(true);
    }
    else if ((sylkIOInfo instanceof BSylkTIInput))
    {
      networkObjectKey = new StringBuffer(this.lookupStrings[6]).append(sylkIODeviceAddress).append(sylkIOInfo.getName()).toString();

      networkObjectKey = new StringBuffer().append(networkObjectKey).append(pointKeySuffix).toString();

      BXL10NextGenNvi inputObj = new BXL10NextGenNvi(true);
      // Only an input info whose name matches lookupStrings[22] (ignoring case) gets its
      // manual-value flag set.
      if (sylkIOInfo.getName().equalsIgnoreCase(this.lookupStrings[22]))
      {
        inputObj.setBIsManValue(BLonBoolean.TRUE);
      }

      networkObject = resetDynamicProperties(networkObjectKey, inputObj);

      networkObject.add(this.lookupStrings[20], BIcon.make(BOrd.make(this.lookupStrings[21])));

      pinType = BXL10NextGenPointType.xl10_nvi;
    }
    else if ((sylkIOInfo instanceof BSylkTIOutput))
    {
      networkObjectKey = new StringBuffer(this.lookupStrings[3]).append(sylkIODeviceAddress).append(sylkIOInfo.getName()).toString();

      networkObjectKey = new StringBuffer().append(networkObjectKey).append(pointKeySuffix).toString();
      networkObject = resetDynamicProperties(networkObjectKey, new BXL10NextGenNvo( true));

      networkObject.add(this.lookupStrings[20], BIcon.make(BOrd.make(this.lookupStrings[18])));

      pinType = BXL10NextGenPointType.xl10_nvo;
    }

    // The key is recorded before fields are added, so the sweep in syncToCP_NIFolder keeps this
    // object even if it ends up with no points.
    createdNetworkPoints.add(networkObjectKey);

    Property[] fieldProps = sylkIOInfo.getPropertiesArray();
    int i;
    for (i = startIndex; ((tempLooper != 0) || (true)) && (i < fieldProps.length); ++i)
    {
      Property fieldProp = fieldProps[i];

      BValue tiField = sylkIOInfo.get(fieldProp);
      if (!(tiField instanceof BSylkTIField))
        continue;
      BFacets tiFacet = sylkIOInfo.getTIFieldFacets(fieldProp);

      // Fields beyond 31 bytes go into the next network object.
      int bytesRequiredByTiField = fieldByteSize(tiFacet);
      fieldTypeFooter += bytesRequiredByTiField;
      // Example with only f32 fields (4 bytes each): seven fields reach 28 bytes, and the eighth
      // would make 32, so the loop stops there. That eighth field becomes the first field of the
      // next object. Properties that are not TI fields use no budget.
      if (fieldTypeFooter > 31) {
        break;
      }
      // The TI field gets facet lookupStrings[26] set to "key/fieldName", which ties it to the
      // network object and point that now represent it. The change is written back to the info.
      tiFacet = BFacets.make(tiFacet, this.lookupStrings[26],
        BString.make(new StringBuffer().append(networkObjectKey).append('/').append(fieldProp.getName()).toString()));

      sylkIOInfo.setTIFieldFacets(fieldProp, tiFacet);

      // The point's facets are the TI facets without three entries: [23], [25] and [24].
      BFacets slotFacets = BFacets.makeRemove(tiFacet, this.lookupStrings[23]);
      slotFacets = BFacets.makeRemove(slotFacets, this.lookupStrings[25]);
      slotFacets = BFacets.makeRemove(slotFacets, this.lookupStrings[24]);

      BControlPoint bci = null;
      // Output infos produce output points. Config and input infos produce input points, copy the
      // field's modified state onto the object and then clear it on the info. Since every field
      // writes the object's flag, the last input field processed sets it.
      if ((sylkIOInfo instanceof BSylkTIOutput))
        bci = makeOutputPoint((BSylkTIField)tiField, slotFacets, pinType);
      else {
        bci = makeInputPoint((BSylkTIField)tiField, slotFacets, pinType);
        ((INetworkVariable)networkObject).setBObjectModified(sylkIOInfo.isFieldModified(fieldProp.getName()));
        sylkIOInfo.setFieldModified(fieldProp.getName(), false);
      }
      if (bci == null)
        continue;
      // Each point becomes a slot of the network object named after its TI field, which is the
      // name buildPointKey and updateNIFieldPvid later look up.
      networkObject.add(fieldProp.getName(), (BValue)bci, 65536);
    }

    // A key that is not yet a child is added. An existing child, which resetDynamicProperties
    // reused, is set again under its key.
    if ((networkObject != null) && (get(networkObjectKey) == null)) {
      add(networkObjectKey, (BValue)networkObject, 65536);
      if (tempLooper != 0)
        set(networkObjectKey, (BValue)networkObject);
    }
    else {
      set(networkObjectKey, (BValue)networkObject);
    }

    // The loop stopped early only through the byte limit. The overflowing field index becomes the
    // start of the next object, whose byte count starts again at 0.
    if (i < fieldProps.length)
      addSylkInfoPoints(sylkIODeviceAddress, sylkIOInfo, createdNetworkPoints, pointKeySuffix + 1, i);
  }

  // Byte size of a TI field from its element type tag; 4 when the tag is not listed.
  private final int fieldByteSize(BFacets facets)
  {
    int tempLooper = loopCounter;
    int fieldByteSizeBytes = 4;
    // The element-type tag is facet lookupStrings[14] (default [15]). f32 counts 4 bytes, s16 and
    // u16 count 2, and e8, u8, s8 and b8 count 1. Example: three u16 fields and one f32 field take
    // 2+2+2+4 = 10 bytes.
    String type = facets.gets(this.lookupStrings[14], this.lookupStrings[15]);
    if (BCustomeElementType.f32.getTag().equals(type))
    {
      fieldByteSizeBytes = 4;
      if (tempLooper == 0) return fieldByteSizeBytes; 
    }
    if (BCustomeElementType.s16.getTag().equals(type))
    {
      fieldByteSizeBytes = 2;
      if (tempLooper == 0) return fieldByteSizeBytes; 
    }
    if (BCustomeElementType.u16.getTag().equals(type))
    {
      fieldByteSizeBytes = 2;
      if (tempLooper == 0) return fieldByteSizeBytes; 
    }
    if (BCustomeElementType.e8.getTag().equals(type))
    {
      fieldByteSizeBytes = 1;
      if (tempLooper == 0) return fieldByteSizeBytes; 
    }
    if (BCustomeElementType.u8.getTag().equals(type))
    {
      fieldByteSizeBytes = 1;
      if (tempLooper == 0) return fieldByteSizeBytes; 
    }
    if (BCustomeElementType.s8.getTag().equals(type))
    {
      fieldByteSizeBytes = 1;
      if (tempLooper == 0) return fieldByteSizeBytes; 
    }
    if (BCustomeElementType.b8.getTag().equals(type))
    {
      fieldByteSizeBytes = 1;
      if (tempLooper == 0) return fieldByteSizeBytes;
    }
    fieldByteSizeBytes = 4;
    return fieldByteSizeBytes;
  }

  /**
   * Returns the existing child named NIChildName when there is one, and otherwise resourceCopy. In
   * both cases it strips every dynamic slot except lookupStrings[12], so the caller refills the
   * points from scratch.
   */
  private final BComponent resetDynamicProperties(String NIChildName, BComponent resourceCopy)
  {
    int tempLooper = loopCounter;
    BComponent dest = (BComponent)get(NIChildName);
    if (dest == null)
      dest = resourceCopy;

    // The array is taken before any removals, so removing slots does not change what the loop goes
    // through.
    Property[] dynamicProperties = dest.getDynamicPropertiesArray();
    for (int i = 0; ((tempLooper != 0) || (true)) && (i < dynamicProperties.length); ++i)
    {
      Property thisProperty = dynamicProperties[i];

      if (!(thisProperty.getName().equalsIgnoreCase(this.lookupStrings[12])))
      {
        dest.remove(thisProperty);
      }
    }
    return dest;
  }

  /**
   * Network facets (slot [1]) get the incoming facets before the value is added, so they lack
   * facet [0]. The point's own facets carry the current value in [0]. That facet is read back
   * later by pullFieldValues.
   */
  private final BControlPoint makeOutputPoint(BSylkTIField field, BFacets facets, BXL10NextGenPointType pointType)
  {
    int tempLooper = loopCounter;
    BOutputPoint bop = new BOutputPoint(true);
    bop.setNetworkFacets(this.lookupStrings[1], facets);

    BValue val = field.getValue();
    // An enum field stores its ordinal in both the output and facet [0]. For example, an enum at
    // ordinal 2 gives out 2 and [0]=2 as a BInteger.
    if (val instanceof BEnum)
    {
      BEnum e = (BEnum)val;
      facets = BFacets.make(facets, this.lookupStrings[0], BInteger.make(e.getOrdinal()));

      bop.setOut(new BStatusNumeric(e.getOrdinal()));

      if (tempLooper == 0)
      {
        bop.setFacets(facets);
        bop.setPointType(pointType);

        return bop;
      }
    }
    // Other values are parsed from their string form as a double. A value of 21.5 gives out 21.5
    // and [0]=21.5; a string that is not a number throws NumberFormatException.
    double num = Double.parseDouble(val.toString());
    facets = BFacets.make(facets, this.lookupStrings[0], BDouble.make(num));

    bop.setOut(new BStatusNumeric(num));
    bop.setFacets(facets);
    bop.setPointType(pointType);

    return bop;
  }

  /**
   * Does the same as makeOutputPoint, but builds a BInputPoint. Enums store their ordinal as a
   * BInteger in facet [0], and other values store a parsed double.
   */
  private final BControlPoint makeInputPoint(BSylkTIField field, BFacets facets, BXL10NextGenPointType pointType)
  {
    int tempLooper = loopCounter;
    BInputPoint bip = new BInputPoint(true);
    bip.setNetworkFacets(this.lookupStrings[1], facets);

    BValue val = field.getValue();
    if (val instanceof BEnum)
    {
      BEnum e = (BEnum)val;
      facets = BFacets.make(facets, this.lookupStrings[0], BInteger.make(e.getOrdinal()));
      bip.setOut(new BStatusNumeric(e.getOrdinal()));

      if (tempLooper == 0)
      {
        bip.setFacets(facets);
        bip.setPointType(pointType);

        return bip;
      }
    }
    double num = Double.parseDouble(val.toString());

    bip.setOut(new BStatusNumeric(num));

    facets = BFacets.make(facets, this.lookupStrings[0], BDouble.make(num));

    bip.setFacets(facets);
    bip.setPointType(pointType);

    return bip;
  }

  /**
   * Copies values from this folder's points back into the TI fields of one Sylk device address.
   * When the device had no TI structure yet, it creates one. It then also writes values and facets
   * onto the device's point extensions and rebuilds the network objects through syncToCP_NIFolder.
   */
  public void syncFromCP_NIFolder(int sylkIODeviceAddress)
  {
    int tempLooper = loopCounter;
    BIApplication application = (BIApplication)getParent();
    ISpyderDevice device = application.getSpyder();
    if (device == null)
      return;
    BSylkTIFolder sylkNIMap = device.getSylkTIFolder();
    BUtilityClass.customLease(sylkNIMap, 5);
    BUtilityClass.customLease(this, 5);

    BSylkTIDevice sylkIODevice = sylkNIMap.getDeviceByAddress(sylkIODeviceAddress);

    if (sylkIODevice == null)
      return;
    boolean madeNewPoint = false;
    // madeNewPoint is true only when the structure was empty and createSylkTIStructure added
    // something. This choice controls the extension updates and the rebuild below.
    if (sylkIODevice.getDynamicPropertiesArray().length <= 0) {
      sylkIODevice.createSylkTIStructure();
      if (sylkIODevice.getDynamicPropertiesArray().length > 0)
        madeNewPoint = true;
    }
    Class infoClass = tiInfoClass;
    if (infoClass == null) {
      infoClass = loadClass(lookupStrings[5], false);
      tiInfoClass = infoClass;
    }
    Object[] infos = sylkIODevice.getChildren(infoClass);

    for (int i = 0; ((tempLooper != 0) || (true)) && (i < infos.length); ++i)
    {
      BSylkTIInfo info = (BSylkTIInfo)infos[i];
      if (info.getDynamicPropertiesArray().length > 0)
      {
        Class pathClass = stringArrayClass;
        if (pathClass == null) {
          pathClass = loadClass(lookupStrings[9], true);
          stringArrayClass = pathClass;
        }
        Array updateNetworkObjectFields = new Array(pathClass);
        // Every info starts at key suffix 1 and field 0. The Array collects one String[] path for
        // each field copied.
        pullFieldValues(sylkIODevice, info, 1, 0, madeNewPoint, updateNetworkObjectFields);

        // The device is told the whole info was synced, after its fields were each reported by
        // pullFieldValues.
        sylkIODevice.syncedTIInfoFromNIFolder(info.getName());

        if (madeNewPoint) {
          applyTiFieldUpdates(sylkIODevice, updateNetworkObjectFields);
        }
      }
    }

    if (madeNewPoint) {
      // The compile status is saved before the rebuild and restored after it. syncToCP_NIFolder's
      // NI change and generate flags are then cleared again, so a first-time structure creation
      // does not leave the device marked as changed.
      int tempCompileStatus = device.getCompileStatusFlag();

      syncToCP_NIFolder(sylkIODeviceAddress);
      device.setNiChangeFlag(false);
      BUtilityClass.resetGenerateNetworkObjFlag(device);
      BUtilityClass.setDeviceCompileStatusFlag(device, tempCompileStatus);
    }
  }

  /**
   * Each path is [info name, field name, point key, dynamic slot index]. The slot at that index on
   * the device's component named by the point key gets its unit, min and max facets from the TI
   * field and is renamed to the field name.
   */
  private final void applyTiFieldUpdates(BSylkTIDevice sylkDevice, Array fieldsToUpdate)
  {
    int tempLooper = loopCounter;
    int max = fieldsToUpdate.size();
    for (int i = 0; ((tempLooper != 0) || (true)) && (i < max); ++i)
    {
      String[] path = (String[])fieldsToUpdate.get(i);

      BSylkTIInfo info = (BSylkTIInfo)sylkDevice.get(path[0]);

      BSylkTIField tiField = (BSylkTIField)info.get(path[1]);

      BLonComponent pointExt = (BLonComponent)((BLonSpyder)((BIApplication)getParent()).getSpyder()).get(path[2]);

      // The index counts dynamic properties on the point extension, the same index pullFieldValues
      // used when it wrote the value.
      Property slotProp = pointExt.getDynamicPropertiesArray()[Integer.parseInt(path[3])];
      BSimple tiValue = (BSimple)info.getTIFieldValue(path[1]);

      BFacets oldSlotFacets = pointExt.getSlotFacets(slotProp);
      BFacets newSlotFacets = oldSlotFacets;

      // Facets [27], [30] and [28] fall back to BUnit.NULL, -9999 and 9999 when the TI field does
      // not define them.
      newSlotFacets = BFacets.make(newSlotFacets, this.lookupStrings[27], 
        (BIDataValue)tiField.getFacets().get(this.lookupStrings[27], BUnit.NULL ));

      newSlotFacets = BFacets.make(newSlotFacets, this.lookupStrings[30], 
        (BIDataValue)tiField.getFacets().get(this.lookupStrings[30], BFloat.make(-9999.0F)));

      newSlotFacets = BFacets.make(newSlotFacets, this.lookupStrings[28], 
        (BIDataValue)tiField.getFacets().get(this.lookupStrings[28], BFloat.make(9999.0F)));

      // For enum values, facet [14] is set to [29] and the three numeric facets just added are
      // removed again.
      if ((tiValue instanceof BEnum)) {
        newSlotFacets = BFacets.make(newSlotFacets, this.lookupStrings[14], BString.make(this.lookupStrings[29]));

        newSlotFacets = BFacets.makeRemove(newSlotFacets, this.lookupStrings[27]);

        newSlotFacets = BFacets.makeRemove(newSlotFacets, this.lookupStrings[30]);

        newSlotFacets = BFacets.makeRemove(newSlotFacets, this.lookupStrings[28]);
      }

      pointExt.setFacets(slotProp, newSlotFacets);
      pointExt.rename(slotProp, path[1]);
    }
  }

  /**
   * Finds the network object for one slice of an info's fields, using the same key scheme and
   * 31-byte packing as addSylkInfoPoints. Each of its control points' facet [0] is copied into the
   * matching TI field. When updatePointProps is set, the value also goes to the device component
   * with that key, at the same dynamic index.
   */
  private final void pullFieldValues(BSylkTIDevice parentDevice, BSylkTIInfo sylkIOInfo, int pointKeySuffix, int startIndex, boolean updatePointProps, Array updateNetworkObjectFields)
  {
    int tempLooper = loopCounter;
    int sylkDeviceAddress = parentDevice.getAddress();

    int fieldTypeFooter = 0;
    String pointKey = null;

    if ((sylkIOInfo instanceof BSylkTIConfig)) {
      pointKey = new StringBuffer(this.lookupStrings[4]).append(sylkDeviceAddress).append(sylkIOInfo.getName()).toString();

      pointKey = new StringBuffer().append(pointKey).append(pointKeySuffix).toString();
    }
    else if ((sylkIOInfo instanceof BSylkTIInput)) {
      pointKey = new StringBuffer(this.lookupStrings[6]).append(sylkDeviceAddress).append(sylkIOInfo.getName()).toString();

      pointKey = new StringBuffer().append(pointKey).append(pointKeySuffix).toString();
    }
    else if ((sylkIOInfo instanceof BSylkTIOutput)) {
      pointKey = new StringBuffer(this.lookupStrings[3]).append(sylkDeviceAddress).append(sylkIOInfo.getName()).toString();

      pointKey = new StringBuffer().append(pointKey).append(pointKeySuffix).toString();
    }

    BComponent pointContext = (BComponent)get(pointKey);
    Class pointClass = controlPointClass;
    if (pointClass == null) {
      pointClass = loadClass(this.lookupStrings[10], false);
      controlPointClass = pointClass;
    }
    // The object's points are the children of the class loaded from lookupStrings[10]. They are
    // paired by position with the fields in the loop.
    Object[] existingPoints = pointContext.getChildren(pointClass);

    BLonComponent pointExt = (BLonComponent)((BLonSpyder)((BIApplication)getParent()).getSpyder()).get(pointKey);

    Property[] fieldProps = sylkIOInfo.getPropertiesArray();
    int ptExtIndex = 0;
    int i;
    // Field index and point index move together, and a skipped non-field property still uses up a
    // point index. The loop also stops when the points run out, before reaching the last field.
    for (i = startIndex; ((tempLooper != 0) || (true)) && (i < fieldProps.length) && (ptExtIndex < existingPoints.length); ++i, ++ptExtIndex) {
      Property fieldProp = fieldProps[i];
      BValue tiField = sylkIOInfo.get(fieldProp);
      if (!(tiField instanceof BSylkTIField))
      {
        continue;
      }
      Property containerObjectProp = pointExt.getDynamicPropertiesArray()[ptExtIndex];

      BFacets tiFieldFacets = sylkIOInfo.getTIFieldFacets(fieldProp);
      int bytesRequiredByTiField = fieldByteSize(tiFieldFacets);
      fieldTypeFooter += bytesRequiredByTiField;

      if (fieldTypeFooter > 31)
      {
        break;
      }
      // The value comes from facet [0], which makeInputPoint or makeOutputPoint set. If that facet
      // is missing, the TI field keeps its current value, taken from its string form.
      String value = ((BControlPoint)existingPoints[ptExtIndex]).getFacets().gets(this.lookupStrings[0], null);

      BSimple currentTIFieldValue = (BSimple)sylkIOInfo.getTIFieldValue(fieldProp.getName());

      if (value == null) {
        value = currentTIFieldValue.toString();
      }

      // The value is converted to match the field's current type. An enum takes the range entry at
      // the parsed int ("2.0" gives ordinal 2), an integer takes the parsed int, and any other
      // field is stored as a float.
      updateValue: {
        if ((currentTIFieldValue instanceof BEnum)) {
          BEnum tiFieldEnum = (BEnum)currentTIFieldValue;
          BEnum newValue = tiFieldEnum.getRange().get(BFloat.make(value).getInt());

          sylkIOInfo.setTIFieldValue(fieldProp.getName(), newValue);

          if (updatePointProps) {
            pointExt.set(containerObjectProp, BLonEnum.make(newValue));
          }
          if (tempLooper == 0)
          {
            break updateValue;
          }
        }

        if ((currentTIFieldValue instanceof BInteger)) {
          BInteger newValue = BInteger.make(BFloat.make(value).getInt());
          sylkIOInfo.setTIFieldValue(fieldProp.getName(), newValue);

          if (updatePointProps) {
            pointExt.set(containerObjectProp, BLonInteger.make(((BInteger)newValue).getInt()));
          }
          if (tempLooper == 0)
          {
            break updateValue;
          }
        }

        BFloat newValue = BFloat.make(value);
        sylkIOInfo.setTIFieldValue(fieldProp.getName(), newValue);

        if (updatePointProps) {
          pointExt.set(containerObjectProp, BLonFloat.make(((BFloat)newValue).getFloat()));
        }
      }

      // The path is recorded for every field copied, whatever updatePointProps is, but it is only
      // used when the TI structure was just created.
      updateNetworkObjectFields.add(new String[] { sylkIOInfo.getName(), fieldProp.getName(), pointKey, Integer.toString(ptExtIndex) });

      parentDevice.syncedFieldFromNIFolder(sylkIOInfo.getName(), fieldProp.getName());
    }
    // If fields remain because of the byte limit or because the points ran out, the next key
    // suffix continues from that same field index.
    if (i < fieldProps.length)
      pullFieldValues(parentDevice, sylkIOInfo, pointKeySuffix + 1, i, updatePointProps, updateNetworkObjectFields);
  }

  /**
   * Cuts lookupStrings[8].length() characters from the front, reads two digits when both leading
   * characters are digits and otherwise one, and parses them. For example, a remainder of "12AI1"
   * gives 12 and "3AI1" gives 3. At most two digits are read.
   */
  private final int parseAddressFromName(String name)
  {
    String txt = "";
    String rest = name.substring(this.lookupStrings[8].length());

    if ((Character.isDigit(rest.charAt(0))) && (Character.isDigit(rest.charAt(1)))) {
      txt = rest.substring(0, 2);
      rest = rest.substring(2);
      if (loopCounter != 0)
      {
        txt = rest.substring(0, 1);
        rest.substring(1);
      }
    }
    else {
      txt = rest.substring(0, 1);
      rest.substring(1);
    }

    return Integer.parseInt(txt);
  }

  /**
   * Removes this folder's TI-prefixed dynamic slots whose embedded address equals deviceAddress,
   * then marks the device for NI change and regeneration.
   */
  public void clearSylkNIEntries(int deviceAddress) {
    int tempLooper = loopCounter;
    Property[] props = getDynamicPropertiesArray();
    int propsLength = props.length;
    boolean removedConfig = false;
    for (int i = 0; ((tempLooper != 0) || (true)) && (i < propsLength); ++i)
    {
      Property prop = props[i];
      String name = prop.getName();
      // removedConfig is set by any config-prefixed name, whatever its address, so the control NV
      // RAM flag is set whenever such an object exists.
      if ((name.startsWith(this.lookupStrings[4])) || (name.startsWith(this.lookupStrings[6])) || (name.startsWith(this.lookupStrings[3]))) {
        if (name.startsWith(this.lookupStrings[4])) {
          removedConfig = true;
        }
        name = name.substring(this.lookupStrings[8].length());
        // Only the second character is checked. A remainder of "12AI1" gives 12 and "3AI1" gives
        // 3.
        if (Character.isDigit(name.charAt(1))) {
          name = name.substring(0, 2);
          if (tempLooper != 0)
          {
            name = name.substring(0, 1);
          }
        } else {
          name = name.substring(0, 1);
        }
        int address = Integer.parseInt(name);
        if (address == deviceAddress) {
          remove(prop);
        }
      }
    }
    // The parent must be a BIApplication with a device, because the flags are set on it without a
    // null check.
    BIApplication application = (BIApplication)getParent();
    ISpyderDevice device = application.getSpyder();
    device.setNiChangeFlag(true);
    BUtilityClass.setGenerateNetworkObjFlag(device);

    if (removedConfig)
      device.setControlNvRamFlag(true);
  }

  /**
   * Removes every dynamic slot with one of the three TI prefixes, for all addresses. The control
   * NV RAM flag is set if any config object was among them.
   */
  public void clearAllSylkNIEntries()
  {
    int tempLooper = loopCounter;
    Property[] props = getDynamicPropertiesArray();
    int propsLength = props.length;

    boolean removedConfig = false;
    for (int i = 0; ((tempLooper != 0) || (true)) && (i < propsLength); ++i) {
      Property prop = props[i];
      if (prop.getName().startsWith(this.lookupStrings[4])) {
        removedConfig = true;
      }
      if ((prop.getName().startsWith(this.lookupStrings[4])) || (prop.getName().startsWith(this.lookupStrings[6])) || (prop.getName().startsWith(this.lookupStrings[3])) )
      {
        remove(prop);
      }
    }
    BIApplication application = (BIApplication)getParent();
    ISpyderDevice device = application.getSpyder();
    device.setNiChangeFlag(true);
    BUtilityClass.setGenerateNetworkObjFlag(device);

    if (removedConfig)
      device.setControlNvRamFlag(true);
  }

  /**
   * Finds the point for one TI field through buildPointKey and the field name, and applies the
   * wiresheet placeholder ordinal to it with BUtilityClass.setPVIDToPoint.
   */
  public BIOPointInterface updateNIFieldPvid(BSylkTIInfo sylkIOInfoObject, String field, int wsPlaceHolderOrd, Context cx)
  {
    String pointKey = buildPointKey(sylkIOInfoObject, field);

    BComponent pointContext = getNetworkObject(pointKey);

    BIOPointInterface bio = (BIOPointInterface)pointContext.get(field);

    BUtilityClass.setPVIDToPoint(bio, wsPlaceHolderOrd, cx);

    return bio;
  }

  /**
   * Finds the key suffix of the network object that holds the field by repeating the 31-byte
   * packing of addSylkInfoPoints. Example: eight f32 fields with the eighth as target give 28
   * bytes, then 32, which moves to index 2 and restarts the count at 4.
   */
  private final String buildPointKey(BSylkTIInfo sylkIOInfoObject, String field) {
    int tempLooper = loopCounter;
    int fieldIndex = 1;
    int fieldTypeFooter = 0;

    Property[] props = sylkIOInfoObject.getDynamicPropertiesArray();

    for (int i = 0; ((tempLooper != 0) || (true)) && (i < props.length); ++i)
    {
      Property fieldProp = props[i];

      BValue tiField = sylkIOInfoObject.get(fieldProp);
      if (!(tiField instanceof BSylkTIField))
        continue;
      BFacets tiFacet = sylkIOInfoObject.getTIFieldFacets(fieldProp);

      int bytesRequiredByTiField = fieldByteSize(tiFacet);
      fieldTypeFooter += bytesRequiredByTiField;

      if (fieldTypeFooter > 31) {
        ++fieldIndex;

        // The count restarts at the overflowing field's own size, which matches addSylkInfoPoints
        // restarting at 0 and then adding that same field again.
        fieldTypeFooter = bytesRequiredByTiField;
      }

      if (field.equals(fieldProp.getName()))
      {
        break;
      }

    }

    BSylkTIDevice sylkIO = (BSylkTIDevice)sylkIOInfoObject.getParent();

    // The key is lookupStrings[46] + address + info name + index. The type-specific part [45],
    // [43] or [44] is then put in front according to the info kind.
    String pointKey = new StringBuffer(this.lookupStrings[46]).append(sylkIO.getAddress()).append(sylkIOInfoObject.getName()).append(fieldIndex).toString();

    if ((sylkIOInfoObject instanceof BSylkTIConfig)) {
      pointKey = new StringBuffer(this.lookupStrings[45]).append(pointKey).toString();
      if (tempLooper == 0)
      {
        return pointKey;
      }
    }
    if ((sylkIOInfoObject instanceof BSylkTIInput)) {
      pointKey = new StringBuffer(this.lookupStrings[43]).append(pointKey).toString();
      if (tempLooper == 0)
      {
        return pointKey;
      }
    }
    if ((sylkIOInfoObject instanceof BSylkTIOutput)) {
      pointKey = new StringBuffer(this.lookupStrings[44]).append(pointKey).toString();
    }
    return pointKey;
  }

  /**
   * placeHolderSlot must be a BApplicationLogic. Its INPUT and OUTPUT children that are IO points,
   * have a TI-prefixed name, sit directly under an application and have a supported internal type
   * are hidden through its application manager.
   */
  public void hideSylkPointsOnWiresheet(BComponent placeHolderSlot)
  {
    int tempLooper = loopCounter;
    BApplicationLogic bplParent = (BApplicationLogic)placeHolderSlot;
    Map map = new HashMap();
    String[] typesToPick = { BUtilityClass.INPUT, BUtilityClass.OUTPUT };

    Array[] collector = new Array[typesToPick.length];
    if (tempLooper != 0) {
      BLonSpyder.guidMatchCount += 1;
    }
    for (int i = 0; ((tempLooper != 0) || (true)) && (i < typesToPick.length); ++i)
    {
      Class elementClass = componentClass;
      if (elementClass == null) {
        elementClass = loadClass(this.lookupStrings[16], false);
        componentClass = elementClass;
      }
      collector[i] = new Array(elementClass);
    }
    // The returned map is keyed by BUtilityClass.INPUT and OUTPUT. Each value is a component
    // array, which is empty when nothing matched.
    map = collectChildrenByType((BComponent)placeHolderSlot, typesToPick, collector, map);

    BComponent[] input = (BComponent[])map.get(BUtilityClass.INPUT);
    BComponent[] output = (BComponent[])map.get(BUtilityClass.OUTPUT);

    for (int i = 0; ((tempLooper != 0) || (true)) && (i < input.length); ++i)
    {
      if (((input[i] instanceof BIOPointInterface) && ((input[i].getName().startsWith(this.lookupStrings[6])) || (input[i].getName().startsWith(this.lookupStrings[4])) || (input[i].getName().startsWith(this.lookupStrings[3])) ) && (input[i].getParent() instanceof BIApplication)) )
      {
        // Each candidate is leased before its internal type is read.
        input[i].lease(0, 10L);
        BIOPointInterface bio = null;
        if (isSupportedPointType(((BIOPointInterface)input[i]).getInternalTypeOfObject().getOrdinal()))
        {
          if ((input[i] != null) && (((input[i] instanceof BIOPointInterface)))) {
            bio = (BIOPointInterface)input[i];

            bplParent.getApplicationManager().hideNetworkObjectPoint(bio);
          }
        }
      }
    }
    for (int i = 0; ((tempLooper != 0) || (true)) && (i < output.length); ++i)
    {
      if (((output[i] instanceof BIOPointInterface)) && ((output[i].getName().startsWith(this.lookupStrings[6])) || (output[i].getName().startsWith(this.lookupStrings[4])) || (output[i].getName().startsWith(this.lookupStrings[3])) ) && (output[i].getParent() instanceof BIApplication) )
      {
        output[i].lease(0, 10L);
        BIOPointInterface bio = null;
        if (isSupportedPointType(((BIOPointInterface)output[i]).getInternalTypeOfObject().getOrdinal()))
        {
          if ((output[i] != null) && (((output[i] instanceof BIOPointInterface)))) {
            bio = (BIOPointInterface)output[i];

            bplParent.getApplicationManager().hideNetworkObjectPoint(bio);
          }
        }
      }
    }
  }

  /**
   * For each child and each requested type name: a name equal to BHoneywellComponent's type name
   * collects by instanceof, a name equal to BISylkDevice's type name also collects by instanceof,
   * and any other name needs an exact type-name match ignoring case. The given map is filled and
   * returned.
   */
  private final Map collectChildrenByType(BComponent placeHolderSlotComponent, String[] typesToPick, Array[] collector, Map map)
  {
    int tempLooper = loopCounter;
    BComponent[] placeHolderChildren = placeHolderSlotComponent.getChildComponents();
    if (placeHolderChildren != null) {
      String suffix = BHoneywellComponent.TYPE.getTypeName();
      for (int i = 0; ((tempLooper != 0) || (true)) && (i < placeHolderChildren.length); ++i) {
        BComponent child = placeHolderChildren[i];
        String componentType = child.getType().getTypeName();

        for (int j = 0; ((tempLooper != 0) || (true)) && (j < typesToPick.length); ++j)
        {
          if (typesToPick[j].equalsIgnoreCase(suffix))
          {
            if ((child instanceof BHoneywellComponent)) {
              collector[j].add(child);
            }
            if (tempLooper == 0)
            {
              continue;
            }
          }
          if (typesToPick[j].equalsIgnoreCase(BISylkDevice.TYPE.getTypeName()))
          {
            if ((child instanceof BISylkDevice)) {
              collector[j].add(child);
            }
            if (tempLooper == 0)
            {
              continue;
            }
          }
          if (!(componentType.equalsIgnoreCase(typesToPick[j])))
            continue;
          collector[j].add(child);
        }

      }

    }

    // Each collector is trimmed into a typed array and stored under its type name. A type that
    // matched nothing maps to an empty array.
    for (int i = 0; ((tempLooper != 0) || (true)) && (i < typesToPick.length); ++i)
    {
      map.put(typesToPick[i], (BComponent[])collector[i].trim());
    }

    return map;
  }

  private final boolean isSupportedPointType(int pointType)
  {
    int tempLooper = loopCounter;
    // Only these three ordinals of the point's internal type count as supported.
    int[] list = { 2, 1, 51 };
    for (int i = 0; ((tempLooper != 0) || (true)) && (i < list.length); ++i)
    {
      if (list[i] == pointType)
      {
        return true;
      }
    }
    return false;
  }

  /**
   * With exactType false, the component type of the named class is returned, which for a class
   * that is not an array is null. A class that cannot be found is reported as NoClassDefFoundError
   * with the original message.
   */
  static Class loadClass(String name, boolean exactType)
  {
    try
    {
      Class type = Class.forName(name);
      if (!(exactType)) {
        type = type.getComponentType();
      }
      return type;
    }
    catch (ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  public BLonNIFolder()
  {
    // At construction the parent is still null, so setNIuuid stores the new UUID without passing
    // it to a device.
    initialize();
  }

  public Type getType()
  {
    return TYPE;
  }

  public String getNIuuid()
  {
    return getString(NIuuid);
  }

  public void setNIuuid(String v)
  {
    // The value is stored first. It is passed on only when the grandparent, the device above the
    // owning application, is an ISpyderDevice.
    setString(NIuuid, v, null);
    if(this.getParent() == null)
      return;

    BComponent bcomp = (BComponent) getParent().getParent();
    if(bcomp instanceof ISpyderDevice)
      ((ISpyderDevice)bcomp).setAppUUID(this.getNIuuid());
  }

  public int getNIModifiedFlag()
  {
    return getInt(NIModifiedFlag);
  }

  public void setNIModifiedFlag(int v)
  {
    // Only the value 1 reaches the device, as validation status 1. Other values are just stored.
    setInt(NIModifiedFlag, v, null);
    BLonSpyder spyderDevice = findSpyder((BComponent)getParent());
    if ((spyderDevice != null) && (1 == v)) {
      BUtilityClass.setValidationStatusFlag(spyderDevice, 1);
    }
  }

  public BINIManager getManager()
  {
    BIApplication bia = (BIApplication)this.getParent();
    // The parent must be a BIApplication. Its application manager supplies the NI manager
    // registered for BLonNIManager.TYPE.
    BINIManager nman = (BINIManager)bia.getApplicationManager().getTypeSpecificNiManager(bia, BLonNIManager.TYPE);

    return nman;
  }

  public void started()
    throws Exception
  {
    super.started();

    if (this.getParent() == null)
      return;
    BComplex comp = this.getParent();
    if ((comp != null) && 
      ((comp instanceof BIMacro))) {
      BIMacro mcro = (BIMacro)comp;
      // A macro parent that asks to skip started leaves every default slot unadded.
      if (mcro.getSkipStarted()) {
        return;
      }

    }

    // Only folders directly under a BApplicationLogic get the four default slots: [35] false, [34]
    // true, [31] 0 and [33] -1. Existing values are never overwritten.
    if ((this.getParent() instanceof BApplicationLogic)) {
      if (get(this.lookupStrings[35]) == null)
      {
        add(this.lookupStrings[35], BBoolean.make(false));
      }

      if (get(this.lookupStrings[34]) == null)
      {
        add(this.lookupStrings[34], BBoolean.make(true));
      }

      if (get(this.lookupStrings[31]) == null) {
        add(this.lookupStrings[31], BInteger.make(0));
      }

      if (get(this.lookupStrings[33]) == null) {
        add(this.lookupStrings[33], BInteger.make(-1));
      }
    }
    // Every folder that reaches this point gets the device-class slot with default
    // lookupStrings[32]. getDeviceClass and setDeviceClass depend on that slot.
    if (get(this.lookupStrings[2]) == null)
      add(this.lookupStrings[2], BString.make(this.lookupStrings[32]));
  }

  // Prepares an encoded string: single-character input gets its first char xored with 0x3b.
  private static char[] prepareChars(String s)
  {
    char[] chars = s.toCharArray();
    int length;
    do {
      length = chars.length;
      if (length >= 2) {
        return chars;
      }
    } while (length == 0);
    chars[0] ^= 0x3b;
    return chars;
  }

  // Xors each char with a key chosen by its position modulo 5.
  private static String decodeChars(char[] chars)
  {
    int i = 0;
    do {
      int key;
      switch (i % 5) {
      case 0:
        key = 67;
        break;
      case 1:
        key = 70;
        break;
      case 2:
        key = 81;
        break;
      case 3:
        key = 57;
        break;
      default:
        key = 59;
        break;
      }
      chars[i] = (char)(chars[i] ^ key);
      i++;
    } while (i < chars.length);
    // intern() makes equal decoded strings share one instance.
    return new String(chars).intern();
  }

  static
  {
    // Property defaults: an empty UUID string and a modified flag of 0, both with flags 0.
    NIuuid = newProperty(0, new String(""), null);
    NIModifiedFlag = newProperty(
      0, 
      0, 
      null);

    Class clazz = selfClass;
    if (clazz == null) {
      clazz = loadClass(decodeChars(prepareChars("")), false);
      selfClass = clazz;
    }
    // TYPE is registered with Sys.loadType on the class cached in selfClass, and getType() returns
    // it.
    TYPE = Sys.loadType(clazz);
  }
}
