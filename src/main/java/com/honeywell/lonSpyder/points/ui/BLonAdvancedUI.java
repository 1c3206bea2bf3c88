/*
 * Builds the advanced configuration panel for a LON point (an input, output or configuration
 * network variable) as one step of a widget wizard. The five-argument constructor stores the point
 * and its target and resolves the owning application and its resource manager. getContent then
 * asks BNVManager for a configuration result and passes it to buildContent, which tallies SNVT
 * names in snvtCounts and picks a many-to-one screen or a BNvConfigurationDialog panel by point
 * type. Use that constructor first: the no-argument one leaves point and target null, and
 * getTitle, getScreenWidth and buildContent call methods on them.
 */
package com.honeywell.lonSpyder.points.ui;

import com.honeywell.honeywellXL10NextGen.logicContainers.BIApplication;
import com.honeywell.honeywellXL10NextGen.logicContainers.BIMacro;
import com.honeywell.honeywellXL10NextGen.points.BIOPointInterface;
import com.honeywell.honeywellXL10NextGen.points.BXL10NextGenPointType;
import com.honeywell.honeywellXL10NextGen.points.ui.AdvDlgValidationError;
import com.honeywell.honeywellXL10NextGen.points.ui.BIWidgetStep;
import com.honeywell.honeywellXL10NextGen.util.BUtilityClass;
import com.honeywell.honeywellXL10NextGen.xl10Controller.resourceManager.BIResourceManager;
import com.honeywell.lonSpyder.networkInterface.BXL10NextGenNci;
import com.honeywell.lonSpyder.networkInterface.BXL10NextGenNvi;
import com.honeywell.lonSpyder.networkInterface.BXL10NextGenNvo;
import com.honeywell.lonSpyder.networkInterface.INetworkVariable;
import com.honeywell.lonSpyder.networkInterface.manager.BNVManager;
import com.honeywell.lonSpyder.networkInterface.nifolder.BLonNIFolder;
import com.honeywell.lonSpyder.networkInterface.ui.BManyToOneNvUi;
import com.honeywell.lonSpyder.networkInterface.ui.BNvConfigurationDialog;
import com.honeywell.lonSpyder.xl10Controller.device.BLonSpyder;

import java.util.HashMap;
import java.util.Map;

import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.BValue;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;
import javax.baja.ui.treetable.BTreeTable;
import javax.baja.util.Array;

/*
 * This class builds the gui for advanced ui for LON Points
 */
public class BLonAdvancedUI extends BObject implements BIWidgetStep {

 public  static final Type TYPE;

 BIMacro macro;
 BIResourceManager resourceManager;
 BTreeTable treeTable;
 /**
  * Maps each SNVT name to an Integer count. It is cleared and refilled on every buildContent call.
  */
 HashMap snvtCounts;
 boolean advancedFlag;
 BIApplication application;
 /**
  * Holds the configuration result from BNVManager; buildContent returns no widget while it is
  * null.
  */
 String cnfgResult;
 BWidget parentWidget;
 BWidget contentWidget;
 /**
  * point decides which panel and title are used, while target is the point that the ords are
  * resolved from and that sets the screen width.
  */
 BIOPointInterface point, target;
 boolean dirty, readOnly;

 /**
  * Caches the class that the static block resolves, so loadClass runs only when this is still
  * null.
  */
 static Class classRef;
 public static boolean traceFlag = false;
 /**
  * Strings built once when the class loads. Each index has one role below: 3, 20, 21 and 22 are
  * compared with type names, 18 is the help file and the rest are log or title text.
  */
 private static final String[] encodedStrings = new String[]{
  /* 0*/ decodeString(decodeChars("")),
  /* 1*/ decodeString(decodeChars("")),
  /* 2*/ decodeString(decodeChars("")),
  /* 3*/ decodeString(decodeChars("")),
  /* 4*/ decodeString(decodeChars("")),
  /* 5*/ decodeString(decodeChars("")),
  /* 6*/ decodeString(decodeChars("")),
  /* 7*/ decodeString(decodeChars("")),
  /* 8*/ decodeString(decodeChars("")),
  /* 9*/ decodeString(decodeChars("")),
  /*10*/ decodeString(decodeChars("")),
  /*11*/ decodeString(decodeChars("")),
  /*12*/ decodeString(decodeChars("")),
  /*13*/ decodeString(decodeChars("")),
  /*14*/ decodeString(decodeChars("")),
  /*15*/ decodeString(decodeChars("")),
  /*16*/ decodeString(decodeChars("")),
  /*17*/ decodeString(decodeChars("")),
  /*18*/ decodeString(decodeChars("")),
  /*19*/ decodeString(decodeChars("")),
  /*20*/ decodeString(decodeChars("")),
  /*21*/ decodeString(decodeChars("")),
  /*22*/ decodeString(decodeChars(""))
 };

 static {
  Class cls;
  cls = classRef;
  if (cls == null) {
   // With the flag false, loadClass returns the component type of the named class, so TYPE is
   // registered for that element class.
   cls = loadClass(decodeString(decodeChars("")), false);
   classRef = cls;
  }
  TYPE = Sys.loadType(cls);
 }

 public Type getType() {
  return TYPE;
 }

 public BIOPointInterface getBean() {
  return null;
 }

 public void load() {
 }

 public AdvDlgValidationError save() { return null;}

 // BIWidgetStep Methods
 public BWidget getContent() {
  BWidget widget = null;
  try {
   // An empty Array is passed in. Its contents are not read here afterwards.
   Array values = new Array();
   cnfgResult = BNVManager.handleCnfgChangeForAdvancedUI(application, target,
    (BComponent)point,values);
   widget = buildContent();
  } catch (Exception e) {
   // Any failure while fetching the configuration or building the panel is logged, and null is
   // returned as the content.
   BUtilityClass.LOG.error(encodedStrings[8]);
   e.printStackTrace();
  }
  return widget;
 }
 public String getTitle() {
  final boolean t=traceFlag;
  // Index 13 is the fallback label. Each matching point type replaces it, and the types are
  // mutually exclusive, so at most one replacement applies.
  String shape = encodedStrings[13];
  if(point.getInternalTypeOfObject()
   == BXL10NextGenPointType.xl10_nci)
   shape = encodedStrings[10];
  if(point.getInternalTypeOfObject()
   == BXL10NextGenPointType.xl10_nvi)
   shape = encodedStrings[11];
  if(point.getInternalTypeOfObject()
   == BXL10NextGenPointType.xl10_nvo)
   shape = encodedStrings[12];
  String ctxt = encodedStrings[9] + shape + ')';
  // While BLonSpyder.guidMatchCount is nonzero, each call flips traceFlag. This changes how the
  // constructor, countSnvtName and collectSnvtNames branch on their next run.
  if(BLonSpyder.guidMatchCount != 0)
   traceFlag =!t;
  return ctxt;
 }

 private final BWidget buildContent() {
  BUtilityClass.LOG.trace(new StringBuffer(
   encodedStrings[1]).append(cnfgResult).toString());
  BWidget wd = null;
  if(cnfgResult == null){
   BUtilityClass.LOG.trace(encodedStrings[6]);
   return wd;
  }
  // The counts are rebuilt from scratch so that earlier calls leave no stale totals.
  if(!snvtCounts.isEmpty())snvtCounts.clear();
  collectSnvtNames((BComponent)application);
  String cnfgStr = cnfgResult;
  BIApplication iApplication = application;
  if(iApplication == null) return wd;
  // This local target is the application component and hides the field; this.target is used
  // wherever the point's target is meant.
  BComponent target = (BComponent)iApplication;
  if(point.getInternalTypeOfObject()
   == BXL10NextGenPointType.xl10_nvi) {
   // check for effective binding to m-1 input
   if(this.target.getInternalTypeOfObject()
    == BXL10NextGenPointType.xl10_nvi) {
    try {
     // Only the first resolved interface ord is checked. A many-to-one screen is used only when
     // that NVI type matches index 3 and has at least one bound input.
     BOrd[] ords = BUtilityClass.getCurrentInterfaceOrds(
      (BComponent)this.target,BLonNIFolder.TYPE.getTypeName());
     BComponent nextGenNvi = (BComponent)
      ords[0].resolve(((BComponent)
       this.target).getComponentSpace()).get();
     if(nextGenNvi.getType().getTypeName()
      .equalsIgnoreCase(encodedStrings[3])
      && ((BXL10NextGenNvi) nextGenNvi).getNNumOfBoundInputs() > 0) {
      BManyToOneNvUi nvScreen = new BManyToOneNvUi(
       parentWidget,target,cnfgStr,advancedFlag,treeTable,
       2,resourceManager,false);
      // Marked as not a dialog, so the screen is embedded in the wizard content.
      nvScreen.setNvScreenIsDialog(false);
      wd = nvScreen.getNvScreen();
      contentWidget = wd;
      return wd;
     }
    } catch (Exception e) {
     // If resolving or casting fails, the error is logged and control falls through to the
     // standard NVI panel.
     BUtilityClass.LOG.trace(encodedStrings[2]);
     e.printStackTrace();
    }
   }
   // getAdvancedUiContent takes 0 for an input, 1 for an output and 2 for a configuration
   // variable.
   wd = new BNvConfigurationDialog(parentWidget,
    iApplication,null,cnfgStr).getAdvancedUiContent(0,this.target);
   if(cnfgResult.equals(encodedStrings[7])) {
    String cnfg = encodedStrings[5];
   }
   contentWidget = wd;
  } else if(point.getInternalTypeOfObject()
   == BXL10NextGenPointType.xl10_nvo) {
   wd = new BNvConfigurationDialog(parentWidget,iApplication,
    null,cnfgStr).getAdvancedUiContent(1,this.target);
   if(cnfgResult.equals(encodedStrings[7])) {
    String cnfg = encodedStrings[4];
   }
   contentWidget = wd;
  }
  else if(point.getInternalTypeOfObject()
   == BXL10NextGenPointType.xl10_nci) {
   wd = new BNvConfigurationDialog(parentWidget,iApplication,null,cnfgStr).
    getAdvancedUiContent(2,this.target);
   if(cnfgResult.equals(encodedStrings[7])) {
    String cnfg = encodedStrings[0];
   }
   contentWidget = wd;
  }
  // Any other point type leaves wd null.
  return wd;
 }

 public void resetValues(BIOPointInterface
                                 bBioPointFACDevice) {}

 private final void countSnvtName(String snvtName) {
  final boolean t = traceFlag;
  Integer count;
  // Null and empty names are never counted.
  if(snvtName == null ||
   snvtName.equalsIgnoreCase(""))
   return;
  // When traceFlag is false, each branch returns after its put. For example, a name seen three
  // times goes 1, 2, 3.
  if(snvtCounts.isEmpty()) {
   count = new Integer(1);
   snvtCounts.put(snvtName,count);
   if(!t)
    return;
  }
  if(snvtCounts.containsKey(snvtName)) {
   count = new Integer(((Integer)snvtCounts.
    get(snvtName)).intValue()+1);
   snvtCounts.put(snvtName,count);
   if(!t)
    return;
  }
  count = new Integer(1);
  snvtCounts.put(snvtName,count);
 }

 private final void collectSnvtNames(BComponent bComp) {

  final boolean t = traceFlag;
  // bComp must be a BIApplication, including the nested components reached by recursion, because
  // of this cast.
  BLonNIFolder niFolder =
   (BLonNIFolder)((BIApplication)bComp).getNIFolder(
    BLonNIFolder.TYPE.getTypeName());
  Slot slot[] = niFolder.getSlotsArray();
  String objType;
  Slot slt[] = bComp.getSlotsArray();
  String snvtName = null;
  for (int indexOfSlot = 0; indexOfSlot < slot.length; indexOfSlot++) {
   if (slot[indexOfSlot].isProperty()) {
    // snvtName is reset for each slot, so a name from an earlier slot is never counted twice.
    snvtName = null;
    objType = slot[indexOfSlot].asProperty().getType().getTypeName();
    if (objType.compareToIgnoreCase(encodedStrings[3])== 0) {
     // An input is counted only when it has no bound inputs and its nsnvtType is 0. Outputs and
     // configuration variables need only nsnvtType 0.
     if(((BXL10NextGenNvi)niFolder.get(slot[indexOfSlot].asProperty()))
      .getNNumOfBoundInputs() == 0) {
      if( ((BXL10NextGenNvi)niFolder.get(
        slot[indexOfSlot].asProperty())).
        getNsnvtType().getInt() == 0)
       snvtName = ((BXL10NextGenNvi)niFolder.get(
        slot[indexOfSlot].asProperty())).getSnvtName();
      if(snvtName != null)
       countSnvtName(snvtName);
     }
     // With traceFlag false, a matched type skips the remaining type checks for this slot.
     if(!t)continue;
    }
    if (objType.compareToIgnoreCase(encodedStrings[21])== 0) {
     if( ((BXL10NextGenNci)niFolder.get(
      slot[indexOfSlot].asProperty())).getNsnvtType().getInt() == 0)
      snvtName = ((BXL10NextGenNci)niFolder.get(
       slot[indexOfSlot].asProperty())).getSnvtName();
     if(snvtName != null)
      countSnvtName(snvtName);
     if(!t)continue;
    }
    if (objType.compareToIgnoreCase(encodedStrings[20])== 0) {
     if( ((BXL10NextGenNvo)niFolder.get(
      slot[indexOfSlot].asProperty())).getNsnvtType().getInt() == 0)
      snvtName = ((BXL10NextGenNvo)niFolder.get(
       slot[indexOfSlot].asProperty())).getSnvtName();
     if(snvtName != null)
      countSnvtName(snvtName);
    }
   }
  }
  // Recurses into each child slot whose type matches index 22, so nested applications add to the
  // same counts.
  for (int indexOfSlot = 0; indexOfSlot < slt.length; indexOfSlot++) {
   if (slt[indexOfSlot].isProperty()) {
    objType = slt[indexOfSlot].asProperty().getType().getTypeName();
    if (objType.compareToIgnoreCase(encodedStrings[22])== 0) {
     BComponent component = (BComponent)bComp.get(slt[indexOfSlot].asProperty());
     collectSnvtNames(component);
    }
   }
  }
 }

 public String getHelpFile() {
  return encodedStrings[18];
 }


 public int getScreenWidth() {
  // Widths are chosen by the target's type: 373 for a configuration variable, 362 for an input,
  // 503 for an output and 340 for anything else.
  if(target.getInternalTypeOfObject() ==
   BXL10NextGenPointType.xl10_nci)
   return 373;
  if(target.getInternalTypeOfObject() ==
   BXL10NextGenPointType.xl10_nvi)
   return 362;
  if(target.getInternalTypeOfObject() ==
   BXL10NextGenPointType.xl10_nvo)
   return 503;
  return 340;
 }

 public void updateBeanMap(Map map) {}

 public BLonAdvancedUI() {
  initFields();
 }


 public BLonAdvancedUI(BWidget bWidget,BIMacro bIMacro,
                       BIOPointInterface bPoint,BIOPointInterface bBioPointFACDevice,
                       boolean sRdOnly) {
  final boolean t = traceFlag;
  initFields();
  macro = bIMacro;
  parentWidget = bWidget;
  this.point = bPoint;
  target = bBioPointFACDevice;
  readOnly = sRdOnly;
  // The labelled block lets the network-variable case skip the parent fallback.
  resolveApplication: {
   if(target.getInternalTypeOfObject() ==
    BXL10NextGenPointType.xl10_nci ||
    target.getInternalTypeOfObject() ==
     BXL10NextGenPointType.xl10_nvi ||
    target.getInternalTypeOfObject() ==
     BXL10NextGenPointType.xl10_nvo) {
    BOrd[] ords = BUtilityClass.getCurrentInterfaceOrds(
     (BComponent)target,BLonNIFolder.TYPE.getTypeName());
    if(t) {
     BLonSpyder.guidMatchCount++;
    }
    // For each ord that resolves to an INetworkVariable, the application is that element's
    // grandparent. When several ords qualify, the last one wins.
    for(int indexOfOrd = 0; (ords != null &&
     indexOfOrd < ords.length);indexOfOrd++) {
     BValue element = (BValue)ords[indexOfOrd].resolve(
      ((BComponent)target).getComponentSpace()).get();
     if(element instanceof INetworkVariable) {
      application = (BIApplication)((BComponent)element).getParent().
       getParent();
      BUtilityClass.LOG.trace(new StringBuffer(
       encodedStrings[16]).append(
       element.getTypeDisplayName(null)).toString());

     }
    }
    // With traceFlag false, the lookup stops here. Otherwise, and for other point types, the
    // application becomes the target's parent.
    if(!t) {
     break resolveApplication;
    }
   }
   application = (BIApplication)((BComponent)target).getParent();
   BUtilityClass.LOG.trace(encodedStrings[14]);
  }
  // application is used here without a null check, so one of the two paths above must set it.
  resourceManager = application.getResourceManagerObject();
  BUtilityClass.LOG.trace(new StringBuffer(
   encodedStrings[15]).append(
   ((BComponent)application).getDisplayName(null)).toString());
  BUtilityClass.LOG.trace(new StringBuffer(
   encodedStrings[17]).append(resourceManager).toString());
 }

 private final void initFields() {
  treeTable = new BTreeTable();
  snvtCounts = new HashMap();
  advancedFlag = false;
  application = null;
  // Starts from a non-null default, which getContent later replaces.
  cnfgResult = encodedStrings[19];
  parentWidget = null;
  contentWidget = null;
  point = null;
  target = null;
  dirty = false;
  readOnly = false;
 }

 static Class loadClass(String s, boolean flag) {
  try {
   Class cls = Class.forName(s);
   // With flag false, the component type of the named class is returned. For a name that is not an
   // array class this is null.
   if (!flag)
    cls = cls.getComponentType();
   return cls;
  } catch (ClassNotFoundException e) {
   String message = e.getMessage();
   // A missing class is rethrown as a NoClassDefFoundError with the same message.
   throw new NoClassDefFoundError(message);
  }
 }

 private static char[] decodeChars(String s) {
  char chars[] = s.toCharArray();
  // Only arrays shorter than two characters are changed here, by XORing position 0 with 42. Longer
  // arrays pass through unchanged.
  if (chars.length < 2)
   for (int i = 0; i == 0; i++)
    chars[i] ^= 42;

  return chars;
 }

 // XORs each character with a key that repeats every five positions
 private static String decodeString(char chars[]) {
  // A one-character input is XORed with 115 alone.
  if (chars.length <= 1) {
      for (int val = 0; val == 0; val++) {
          chars[val] ^= 115;
      }

  } else {
      for(int val = 0; val < chars.length; val++) {
          int key;
          // For example, position 7 uses 7 % 5 = 2, so its key is 99.
          switch (val % 5) {
              case 0:
                  key = 115;
                  break;
              case 1:
                  key = 83;
                  break;
              case 2:
                  key = 99;
                  break;
              case 3:
                  key = 20;
                  break;
              default:
                  key = 42;
                  break;
          }
          chars[val] = (char)(chars[val] ^ key);
      }

  }
  // Interning lets equal results share one String instance.
  return new String(chars).intern();
 }
}
