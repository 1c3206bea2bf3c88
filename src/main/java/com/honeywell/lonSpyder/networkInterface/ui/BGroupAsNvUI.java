/*
 * Modal dialog that folds a set of IO points into one LON network variable. The variable is either
 * a new one in the application's NI folder or an existing unbound input, output or configuration
 * variable that the points are merged into. The constructor resolves the application, the NI
 * folders and the device state. getFrame then collects the variables the points are bound to,
 * builds one table row per point and opens the dialog. Widgets are subscribed to an
 * NvUiSubscriber, and the static call* methods expose the private steps to other classes.
 * saveChanges validates the rows, builds the variable with BNVManager, detaches the points from
 * their old variables in mode 1, binds them and updates resource accounting.
 */
package com.honeywell.lonSpyder.networkInterface.ui;

import com.honeywell.honeywellXL10NextGen.deviceModes.common.ui.BForcedInputValueScreen;
import com.honeywell.honeywellXL10NextGen.functionalBlocks.ui.BFacetsViewer;
import com.honeywell.honeywellXL10NextGen.functionalBlocks.ui.BStringTextField;
import com.honeywell.honeywellXL10NextGen.functionalBlocks.ui.BXL10Dialog;
import com.honeywell.honeywellXL10NextGen.functionalBlocks.ui.FunctionalBlockUIUtil;
import com.honeywell.honeywellXL10NextGen.library.BILibItem;
import com.honeywell.honeywellXL10NextGen.logicContainers.BIApplication;
import com.honeywell.honeywellXL10NextGen.logicContainers.BIMacro;
import com.honeywell.honeywellXL10NextGen.networkInterface.units.Category;
import com.honeywell.honeywellXL10NextGen.networkInterface.units.SpyderUnits;
import com.honeywell.honeywellXL10NextGen.points.BEnumUtil;
import com.honeywell.honeywellXL10NextGen.points.BIOPointInterface;
import com.honeywell.honeywellXL10NextGen.points.BInputPoint;
import com.honeywell.honeywellXL10NextGen.points.BOutputPoint;
import com.honeywell.honeywellXL10NextGen.points.BXL10NextGenPointType;
import com.honeywell.honeywellXL10NextGen.util.BUniqueNameGenerator;
import com.honeywell.honeywellXL10NextGen.util.BUtilityClass;
import com.honeywell.honeywellXL10NextGen.xl10Controller.BLogicModifiedEnum;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.IDeviceMode;
import com.honeywell.honeywellXL10NextGen.xl10Controller.resourceManager.BIResourceManager;
import com.honeywell.honeywellXL10NextGen.xl10Controller.validation.IValidator;
import com.honeywell.lonSpyder.networkInterface.BXL10NextGenNci;
import com.honeywell.lonSpyder.networkInterface.BXL10NextGenNvi;
import com.honeywell.lonSpyder.networkInterface.BXL10NextGenNvo;
import com.honeywell.lonSpyder.networkInterface.INetworkVariable;
import com.honeywell.lonSpyder.networkInterface.manager.BLonNIManager;
import com.honeywell.lonSpyder.networkInterface.manager.BNVManager;
import com.honeywell.lonSpyder.networkInterface.nifolder.BLonNIFolder;
import com.honeywell.lonSpyder.xl10Controller.device.BLonSpyder;
import com.honeywell.lonSpyder.xl10Controller.resourceManager.BResourceManager;
import com.tridium.workbench.shell.BNiagaraWbFrame;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.baja.gx.BBrush;
import javax.baja.gx.BColor;
import javax.baja.gx.BFont;
import javax.baja.gx.BImage;
import javax.baja.gx.BSize;
import javax.baja.lonworks.BDynamicDevice;
import javax.baja.lonworks.enums.BLonServiceType;
import javax.baja.lonworks.londata.BLonBoolean;
import javax.baja.lonworks.londata.BLonEnum;
import javax.baja.lonworks.londata.BLonInteger;
import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;
import javax.baja.sys.BComponent;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.BInteger;
import javax.baja.sys.BLink;
import javax.baja.sys.BObject;
import javax.baja.sys.BValue;
import javax.baja.sys.Knob;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BButton;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLabel;
import javax.baja.ui.BListDropDown;
import javax.baja.ui.BRadioButton;
import javax.baja.ui.BWidget;
import javax.baja.ui.ToggleCommandGroup;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.enums.BOrientation;
import javax.baja.ui.enums.BValign;
import javax.baja.ui.event.BWindowEvent;
import javax.baja.ui.list.BList;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BCanvasPane;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.ui.pane.BFlowPane;
import javax.baja.ui.pane.BGridPane;
import javax.baja.ui.pane.BSplitPane;
import javax.baja.ui.table.BTable;
import javax.baja.ui.table.DefaultTableModel;
import javax.baja.ui.treetable.BTreeTable;
import javax.baja.util.Array;
import javax.baja.util.Lexicon;
import javax.baja.workbench.BWbShell;

/**
 * Dialog that groups the selected points into a single network variable.
 */

public class BGroupAsNvUI extends BDialog
{
   //Static fields start
   public static final Type TYPE;
   /**
    * Fonts built once in the static initializer from entries of the string table.
    */
   public static final BFont appFont;
   public static final BFont appBoldFont;
   static final BBrush grayBrush;
   /**
    * Shared with BLonSpyder.lx; checkResourceLimits looks up its warning titles and bodies here.
    */
   public static final Lexicon lexicon;
   
   //Class fields start
   String lastSelectedName;
   /**
    * Candidates for merging in mode 1 with the NVI radio: input variables of the root NI folder
    * with no bound inputs, outside the three excluded categories and not already bound to a
    * selected point. Filled by collectNetworkVariables.
    */
   INetworkVariable[] unboundInputVars;
   /**
    * Output variables passing the same category and binding tests; loadSelectedVariable searches
    * them in mode 0.
    */
   INetworkVariable[] outputVariables;
   /**
    * Configuration variables passing the same tests, minus the one whose name equals strings[13];
    * searched when the NCI radio is selected.
    */
   INetworkVariable[]  nciVariables;
   /**
    * The distinct variables the selected points are bound to, one per variable name.
    * removeOldNetworkVariables strips the points' fields from them and sets an entry to null when
    * it deletes the whole variable.
    */
   INetworkVariable[] collectedVariables;
   /**
    * Replacements built by createNetworkObjects, index-aligned with collectedVariables. An entry
    * stays null when no other field remains or the variable is neither an NVI nor an NCI.
    */
   INetworkVariable[] createdVariables;
   /**
    * Set only when merging into a chosen existing variable. createNewNetworkVariable(true) stores
    * the built variable here and rebindSelectedVariable swaps it into the old one's slot. Null
    * means a standalone variable was added to the folder, which checkResourceLimits and
    * saveChanges test for.
    */
   INetworkVariable newVariable;
   /**
    * The points to group, in caller order. Row i of the first table and entry i of enumUtilArray
    * both come from points[i]. rebindSelectedVariable sets an entry to null once that point is
    * bound.
    */
   BIOPointInterface[] points;
   /**
    * Scratch arrays refilled by loadFieldArrays for one variable at a time. They are index-aligned
    * and hold only the fields that do not belong to the selected points.
    */
   String[] fieldNames;
   String[] categoryNames;
   String[] networkUnits;
   String[] localUnits;
   String[] descriptions;
   BEnumUtil[] enumUtils;
   /**
    * Snapshot of the point rows, created the first time loadSelectedVariable runs and refreshed
    * there by point name, so edits survive switching between existing variables. rowNames holds
    * column 0 and rowDisplayNames holds column 1. Each array has points.length entries;
    * refreshTableRows rebuilds the table from them.
    */
   String[] rowDisplayNames;
   String[] rowNames;
   String[] rowCategories;
   String[] rowNetworkUnits;
   String[] rowLocalUnits;
   /**
    * Result of the last saveChanges. It is reset to 0, set to 21 for duplicate field names, set to
    * 25 when the chosen variable had unresolvable fields, or takes the integer BNVManager leaves
    * in the services array.
    */
   int errorCode;
   /**
    * For each row after loadSelectedVariable, the index of the existing variable's field the row
    * came from, or -1 for an appended point row.
    */
   int[] rowPointIndex;
   /**
    * Points that are invalid, constant or already outputs; checkResourceLimits adds this to entry
    * 10 of the released-resource deltas.
    */
   int invalidPointCount;
   /**
    * Free NV count of the resource manager, read only when its check is enabled. A negative value
    * after an update means a new standalone variable does not fit.
    */
   int freeNvCount;
   /**
    * Set by checkDeviceState; when false, compile status and logicModified are never touched.
    */
   boolean deviceExists;
   /**
    * When false, hasLinkOrKnob reports no links, so nothing is unlinked before variables change.
    */
   boolean networkExists;
   boolean hasResourceManager;
   /**
    * Used to find the workbench shell that decides whether the open-in-workbench button is
    * enabled.
    */
   BWidget parentWidget;
   int editMask;
   /**
    * True only when a device exists and its resource manager check is enabled; it gates the
    * resource accounting in checkResourceLimits.
    */
   boolean hasResourceManagerFlag;
   /**
    * Its parent is used as the application for name lists. Its grandparent is used as the device
    * for links, knobs and the device mode.
    */
   BIResourceManager  resourceManager;
   /**
    * 0 is the output form: NVO path, one fixed type label, local unit in column 3 and network unit
    * in column 4. 1 is the input or configuration form, with NVI and NCI radios and the unit
    * columns swapped. A title matching neither keeps 0.
    */
   int groupMode;
   /**
    * Number of rows in tableModel; it is kept in step by hand with every addRow and removeAllRows.
    */
   int rowCount;
   /**
    * Row currently shown in the edit fields; applyRowEdit writes back into this row.
    */
   int selectedRow;
   String unusedText;
   String dialogTitle;
   /**
    * Units of the category of the row last shown by selectRow; used to decide whether a stored
    * unit must be appended to the list.
    */
   Set unitSet;
   Set categorySet;
   /**
    * Name-to-reservation-count map shared with the caller; only reserveName and
    * releaseNameReference change it.
    */
   Map nameUsage;
   BTreeTable treeTable;
   /**
    * Topmost application above the given component. Name checks, ord resolution and the modified
    * flags set in removeOldNetworkVariables all go through it.
    */
   BComponent rootApplication;
   /**
    * Component given to the constructor; its NI folder receives the new variable, and the bind
    * steps mark it modified.
    */
   BComponent appComponent;
   /**
    * Parent of the existing variable chosen in the drop-down, set by loadSelectedVariable. The
    * variable is read and replaced through it by name.
    */
   BComponent selectedParent;
   BComponent targetNiFolder;
   /**
    * NI folder of the root application; the generated default group name must not be one of its
    * slots.
    */
   BComponent rootNiFolder;
   /**
    * Starts as 0..n-1. An entry turns -1 once its point is bound, so rows naming the same point
    * name bind different points in order.
    */
   int[] pointSlots;
   /**
    * Variable name mapped to the number of bindings the selected points have into it, built by
    * collectNetworkVariables. loadFieldArrays and removeOldNetworkVariables compare it with the
    * variable's field count, and names in it are left out of the candidate lists.
    */
   Map variableNameCounts;
   BTable table;
   /**
    * Device mode handed to logicModified; it stays null when no device exists.
    */
   IDeviceMode deviceModeRef;
   NvUiSubscriber eventController;
   /**
    * Columns: 0 point name, 1 field name in the group variable, 2 unit category, and 3 and 4 the
    * local and network units in the order groupMode picks.
    */
   DefaultTableModel tableModel;
   SpyderUnits spyderUnits;
   BLabel typeLabel;
   BLabel knobTypeLabel;
   /**
    * Selected means a standalone variable named by nameInputField; otherwise the variable chosen
    * in existingVariableDropDown is merged.
    */
   BRadioButton createNewRadio;
   BRadioButton useExistingRadio;
   /**
    * The NVI and NCI radios exist only in mode 1, and every use of them runs on a path where
    * groupMode is not 0.
    */
   BRadioButton nviRadio;
   BRadioButton nciRadio;
   ToggleCommandGroup typeGroup;
   ToggleCommandGroup modeGroup;
   BLabel nameLabel;
   BLabel nvNameLabel;
   BLabel pointNameLabel; 
   BLabel descriptionLabel;
   /**
    * Name of the new variable, limited to 16 characters and prefilled with a generated free name.
    */
   BStringTextField nameInputField;
   /**
    * Field name of the selected row, limited to 20 characters; applyRowEdit rejects a name already
    * used by another row.
    */
   BStringTextField nvNameField;
   /**
    * Shows the selected row's point name; selectRow always disables it.
    */
   BStringTextField pointNameField;
   /**
    * Reserved in nameUsage by validateInput and passed to BNVManager as the variable's
    * description.
    */
   BStringTextField descriptionField;
   BLabel categoryLabel;   
   BLabel localUnitLabel;
   BLabel networkUnitLabel;     
   BLabel existingLabel;
   BList categoryList;
   BList localUnitList;
   BList networkUnitList;
   /**
    * Replaced in getFrame by the drop-down's own list, so items added here appear in
    * existingVariableDropDown.
    */
   BList existingVariableList;
   BListDropDown categoryDropDown;
   BListDropDown localUnitDropDown;
   BListDropDown networkUnitDropDown;
   BListDropDown existingVariableDropDown;
   BButton okButton;
   BButton cancelButton;
   BButton openInWorkbenchButton;
   BButton addRowButton;
   BButton removeRowButton;
   BButton openPointButton;
   BButton openNvButton;
   BFacetsViewer facetsViewer;
   BXL10Dialog dialog;
   BButton helpButton;
    
   // Holds the selected network unit.
   String selectedNetworkUnit;    
   // When set, changes mark the library item as modified instead of the network interface.
   boolean libraryModified;
   // Holds a collection of references to the BEnumUtil objects.
   private Array enumUtilArray;

   /**
    * Caches for classes resolved by loadClass, each filled on first use so the lookup runs once:
    * the dialog's type class, the element type of enumUtilArray, and the element types of the
    * services and name arrays.
    */
   static Class typeClass;
   static Class enumUtilArrayClass;
   static Class arrayClass;
   static Class stringArrayClass;

   /**
    * Text and key table built once when the class loads. Each literal passes through toChars and
    * decode, and code refers to entries only by index.
    */
   private static final String[] strings = {decode(toChars("")),
         decode(toChars("")),
         decode(toChars("")),
         decode(toChars("")), decode(toChars("")),
         decode(toChars("")), decode(toChars("")),
         decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
         decode(toChars("")), decode(toChars("")),
         decode(toChars("")), decode(toChars("")), decode(toChars("")),
         decode(toChars("")),
         decode(toChars("")),
         decode(toChars("")), decode(toChars("")),
         decode(toChars("")), decode(toChars("")),
         decode(toChars("")),
         decode(toChars("")),
         decode(toChars("")),
         decode(toChars("")), decode(toChars("")), decode(toChars("")),
         decode(toChars("")),
         decode(toChars("")), decode(toChars("")), decode(toChars("")),
         decode(toChars("")), decode(toChars("")), decode(toChars("")),
         decode(toChars("")),
         decode(toChars("")),
         decode(toChars("")),
         decode(toChars("")),
         decode(toChars("")),
         decode(toChars("")),
         decode(toChars("")),
         decode(toChars("")),
         decode(toChars("")),
         decode(toChars("")),
         decode(toChars("")),
         decode(toChars("")),
         decode(toChars("")), decode(toChars("")),
         decode(toChars("")), decode(toChars("")),
         decode(toChars("")), decode(toChars("")),
         decode(toChars("")),
         decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
         decode(toChars("")), decode(toChars("")),
         decode(toChars("")),
         decode(toChars("")), decode(toChars("")),
         decode(toChars("")), decode(toChars("")), decode(toChars("")),
         decode(toChars("")), decode(toChars("")),
         decode(toChars("")),
         decode(toChars("")), decode(toChars("")),
         decode(toChars("")),
         decode(toChars("")), decode(toChars("")),
         decode(toChars("")), decode(toChars("")),
         decode(toChars("")), decode(toChars("")), decode(toChars("")),
         decode(toChars("")),
         decode(toChars("")),
         decode(toChars("")),
         decode(toChars("")),
         decode(toChars("")),
         decode(toChars("")),
         decode(toChars("")), decode(toChars("")),
         decode(toChars(""))};

   /**
    * Resolves the registered type, fonts, brush and lexicon once per class load; the type class is
    * cached in typeClass.
    */
   static
   {
      Class loadedClass = typeClass;
      if (loadedClass == null)
      {
         // loadClass with false returns the component type of the named class; Sys.loadType turns
         // it into the Type returned by getType.
         loadedClass = loadClass(decode(toChars("")), false);
         typeClass = loadedClass;
      }//if
      TYPE = Sys.loadType(loadedClass);
      appFont = BFont.make(decode(toChars("")));
      appBoldFont = BFont.make(decode(toChars("")));
      // Light gray brush made from red, green and blue values of 200 each.
      grayBrush = BColor.make(200, 200, 200).toBrush();
      // The dialog reuses the device's lexicon rather than loading its own.
      lexicon = BLonSpyder.lx;
   }
   
   /* (non-Javadoc)
    * @see javax.baja.sys.BValue#getType()
    */
   public Type getType() {return TYPE;}

   //Class constructors
   public BGroupAsNvUI()
   {
      // Only resets state; no points, widgets or table are created by this constructor.
      resetState();
   }
   /**
    * Builds and opens the dialog for the given points. The casts require comp to be a
    * BIApplication with a BLonNIFolder and rscMgr's parent to be a BIApplication. title selects
    * groupMode, and nameMap is the shared reservation map.
    */
   public BGroupAsNvUI(BWidget parentWidget, BComponent comp, BTreeTable treeTbl, Map nameMap, String title, BIResourceManager rscMgr,
                        BIOPointInterface[] points)
   {
      // Modal dialog owned by parentWidget, with an empty title until setTitle runs below.
      super(parentWidget,"",true);
      // Runs first so that variableNameCounts and enumUtilArray exist before addEnumUtil and
      // getFrame use them.
      resetState();

      //initialize instance vars
      this.parentWidget = parentWidget;
      this.treeTable = treeTbl;
      this.resourceManager = rscMgr;
      this.nameUsage = nameMap;
      this.points = points;
      // Identity index at the start; the bind steps set an entry to -1 once that point has been
      // used.
      pointSlots = new int[ this.points.length ];
      for (int I = 0; I < pointSlots.length; I++)
      {
         pointSlots[I] = I;
         // One enum util, or null, per point in order, so entry i of enumUtilArray matches row i
         // that getFrame adds later.
         addEnumUtil(this.points[I]);
      }
      
      this.appComponent    = comp;
      // The cast requires the component's NI folder of this type name to be a BLonNIFolder; new
      // standalone variables are added to it.
      targetNiFolder = (BLonNIFolder)((BIApplication)appComponent).getNIFolder( BLonNIFolder.TYPE.getTypeName());
      
      // rootNiFolder belongs to the topmost application returned for comp; its slots are checked
      // when the default name is generated.
      rootApplication = (BComponent)FunctionalBlockUIUtil.getRootApplication(comp);                 
      rootNiFolder = (BLonNIFolder)((BIApplication)rootApplication).getNIFolder( BLonNIFolder.TYPE.getTypeName());
      // Also sets deviceExists, networkExists and, when a device exists, deviceModeRef.
      hasResourceManagerFlag = checkDeviceState();
      if( hasResourceManagerFlag )
         freeNvCount = ((BResourceManager)resourceManager).getFreeNvCount();
      
      // Case-insensitive match of the caller's title picks the mode; any other title leaves the 0
      // set by resetState.
      if(title.compareToIgnoreCase( strings[21]) == 0 )
      {
         groupMode = 0;
      }//if
      else
      if( title.compareToIgnoreCase( strings[20]) == 0 )
      {
         groupMode = 1;
      }//if
      
      // The title shown always comes from the string table, not from the title argument.
      dialogTitle = strings[19];
      this.setTitle(dialogTitle);
      this.setModal(true);
      // Builds all widgets, fills the table and opens the dialog; the constructor does nothing
      // after it.
      getFrame();
   }
   
   /**
    * Checks whether the device is associated and whether its resource manager check is enabled.
    */
   
   private final boolean checkDeviceState()
   {
      boolean rscMgrEnabled = false;
      // Both flags are read from the root application and kept for the later link and
      // compile-status steps.
      deviceExists = BUtilityClass.deviceExists( (BIMacro) rootApplication );
      networkExists = BLonSpyder.networkExists( (BIMacro) rootApplication );
      // Without a device, deviceModeRef stays null and the check counts as disabled, so no
      // resource accounting happens.
      if( !deviceExists )
      {
         return rscMgrEnabled;
      }//if
      else
      {
         // The resource manager sits two levels below the device mode: first its parent, then that
         // parent's parent.
         deviceModeRef = (IDeviceMode)((BComponent)((BComponent)resourceManager).getParent()).getParent();
      }//else
      
      // The return value is stored as hasResourceManagerFlag by the constructor.
      rscMgrEnabled = resourceManager.isResourceManagerCheckEnabled();
      return rscMgrEnabled;
   }//checkDeviceState
   
   //Public methods start
   
   
   /**
    * Called when the window closes.
    */ 
   
   public void windowClosing(BWindowEvent ev) { close(); }  
   
   /**
    * Collects the network variables bound to the points and the existing network variables
    * that are not bound to them.
    */
   
   private final void  collectNetworkVariables()
   {
      // Two identical passes over the points: the first counts distinct variable names to size
      // collectedVariables and the second fills it. The same count-then-fill pattern sizes and
      // fills the three candidate arrays from the NI folder.
      int unboundIndex=0,outputIndex=0,nciIndex=0,existingIndex=0;
      for(int j =0;j<points.length;j++)
      {
         // Constant points and invalid points are skipped.
         if( points[j].getInternalTypeOfObject() == BXL10NextGenPointType.xl10_constant
            || points[ j ].isPointInvalid( BNVManager.LON_NI_FOLDER_STR ))
             continue;
         
         // Each ord is one binding of the point into a LON NI variable; resolving it in the
         // point's component space yields the variable.
         BOrd[] ordArray = BUtilityClass.getCurrentInterfaceOrds( (BComponent)points[j], BNVManager.LON_NI_FOLDER_STR );
         if( ordArray != null )
         {
            for(int i = 0;i<ordArray.length;i++)
            {
               INetworkVariable networkVar = (INetworkVariable)ordArray[i].resolve( ((BComponent)points[j]).getComponentSpace()).get();
               if( networkVar != null )
               {
                  String varName = ((BComponent)networkVar).getName();
                  
                  // Each binding raises the count for its name, and only the first sight of a name
                  // adds a variable. Example: points A and B both bound to nviX and A also bound
                  // to nvoY give {nviX=2, nvoY=1} and two distinct variables.
                  if(variableNameCounts.isEmpty())
                  {
                     variableNameCounts.put(varName,new Integer(1));
                     existingIndex++;
                  }//if
                  else if(variableNameCounts.containsKey( varName ))
                  {
                     variableNameCounts.put(varName,new Integer(((Integer)variableNameCounts.get( varName )).intValue()+1));
                  }//else if
                  else
                  {
                     variableNameCounts.put(((BComponent)networkVar).getName(),new Integer(1));
                     existingIndex++;
                  }//else
               }//if
            }//for
         }//if
         
      }//for
      
      // Cleared so the second pass rebuilds the same counts while filling the array; afterwards
      // the map holds the final counts used by later steps.
      if( !variableNameCounts.isEmpty())
      {
         variableNameCounts.clear();
      }//if
      collectedVariables = new INetworkVariable[existingIndex];
      existingIndex=0;
      for(int k=0;k<points.length;k++)
      {
         // Constant points and invalid points are skipped.
         if( points[k].getInternalTypeOfObject() == BXL10NextGenPointType.xl10_constant
            || points[ k ].isPointInvalid( BNVManager.LON_NI_FOLDER_STR ))
             continue;
         
         BOrd[] ordArray = BUtilityClass.getCurrentInterfaceOrds( (BComponent)points[k], BNVManager.LON_NI_FOLDER_STR );
         if( ordArray != null )
         {      
            for(int i = 0;i<ordArray.length;i++)
            {
               INetworkVariable networkVar = (INetworkVariable)ordArray[i].resolve( ((BComponent)points[k]).getComponentSpace()).get();
               if( networkVar != null )
               {
                  String varName = ((BComponent)networkVar).getName();
                  
                  if(variableNameCounts.isEmpty())
                  {
                     variableNameCounts.put(varName,new Integer(1));
                     collectedVariables[existingIndex] = networkVar;
                     existingIndex++;
                  }//if
                  else if(variableNameCounts.containsKey( varName ))
                  {
                     variableNameCounts.put(((BComponent)networkVar).getName(),new Integer(((Integer)variableNameCounts.get( varName )).intValue()+1));
                  }//else if
                  else
                  {
                     variableNameCounts.put(((BComponent)networkVar).getName(),new Integer(1));
                     collectedVariables[existingIndex] = networkVar;
                     existingIndex++;
                  }//else
               }//if
            }//for
         }//if
         
      }//for
      // Every network object of the root application's LON NI folder is examined as a candidate
      // for the use-existing list.
      BComponent[] componentArray = (((BIApplication)rootApplication).getNIFolder( BLonNIFolder.TYPE.getTypeName())).getListOfNetworkObjects();
      for(int i=0;i<componentArray.length;i++)
      {
         BUtilityClass.LOG.trace( strings[12] + i + strings[14] + componentArray[i].getName());
         
         if(componentArray[i] instanceof INetworkVariable)
         {                    
            String category = ((INetworkVariable)componentArray[i]).getNvCategory();
            // Candidates exclude three categories and every variable already bound to a selected
            // point, so a point's own variables are never offered.
            if(!category.equalsIgnoreCase( strings[15] )
                  &&!category.equalsIgnoreCase( strings[11] )
                  &&!category.equalsIgnoreCase( strings[10] )
                  &&!variableNameCounts.containsKey( componentArray[i].getName()))
            {
               if(componentArray[i] instanceof BXL10NextGenNvi)
               {
                  // Only inputs with zero bound inputs are offered.
                  if(((BXL10NextGenNvi)componentArray[i]).getNNumOfBoundInputs() == 0)
                     unboundIndex++;
               }//if
               else if(componentArray[i] instanceof BXL10NextGenNvo)
                  outputIndex++;
               else if((componentArray[i] instanceof BXL10NextGenNci))
                  nciIndex++;
            }//if
         }//if
      }//for
         
      // The second pass repeats the same tests to fill the arrays sized above.
      unboundInputVars = new INetworkVariable[unboundIndex];
      outputVariables = new INetworkVariable[outputIndex];
      nciVariables = new INetworkVariable[nciIndex];
      unboundIndex = 0;
      outputIndex = 0;
      nciIndex = 0;
      for(int i=0;i<componentArray.length;i++)
      {
         if(componentArray[i] instanceof INetworkVariable)
         {
            String category = ((INetworkVariable)componentArray[i]).getNvCategory();
            if(!category.equalsIgnoreCase( strings[15] )
                  &&!category.equalsIgnoreCase( strings[11] )
                  &&!category.equalsIgnoreCase( strings[10] )
                  &&!variableNameCounts.containsKey( componentArray[i].getName()))
            {
               if(componentArray[i] instanceof BXL10NextGenNvi)
               {               
                  if(((BXL10NextGenNvi)componentArray[i]).getNNumOfBoundInputs() == 0)
                  {
                     unboundInputVars[unboundIndex] = (INetworkVariable)componentArray[i];
                     unboundIndex++;
                  }
               }//if
               else if(componentArray[i] instanceof BXL10NextGenNvo)
               {
                  outputVariables[outputIndex] = (INetworkVariable)componentArray[i];
                  outputIndex++;
               }
               else if((componentArray[i] instanceof BXL10NextGenNci))
               {
                  // The NCI named strings[13] is not placed in the list; validateInput gives that
                  // same name its own message.
                  if( !componentArray[i].getName().equalsIgnoreCase( strings[13] ) )
                  {
                     nciVariables[nciIndex] = (INetworkVariable)componentArray[i];
                     nciIndex++;
                  }
               }
            }
         }         
      }//for
      return;
   }//collectNetworkVariables
   
   /**
    * Counts the invalid, constant and output points.
    */
   private final void countInvalidPoints()
   {
      // Adds to the field rather than resetting it, so the count is right only when called once
      // per dialog, as getFrame does.
      for(int i=0;i<points.length;i++)
      {
         if( (points[i].isPointInvalid( BNVManager.LON_NI_FOLDER_STR))
            || (points[i].getInternalTypeOfObject() == BXL10NextGenPointType.xl10_constant) 
            || (points[i].getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nvo) )
         {
            invalidPointCount++;
         }//if
      }//for
   }//countInvalidPoints
   
   /** Builds the dialog content and opens the dialog.
    */
   public void getFrame()
   {
      Iterator categories;
      // Unit catalogue: its categories fill the category drop-down, and the default category's
      // units seed unitSet.
      spyderUnits = SpyderUnits.getInstance();
      categorySet = spyderUnits.getCategoriesList();
      unitSet = spyderUnits.getDefaultCategory().getUnitsList();
      
      // Runs before the widgets are built: it fills the candidate lists, collectedVariables and
      // variableNameCounts that later steps read. countInvalidPoints sets the count
      // checkResourceLimits adds to the released deltas.
      collectNetworkVariables();
      countInvalidPoints();
      
      //*************************************************************************      
      //table a1
      modeGroup = new ToggleCommandGroup();
      // The dialog starts in create-new mode; both radios share one toggle group, so only one can
      // be selected.
      createNewRadio = new BRadioButton(modeGroup, strings[73], true);
      useExistingRadio = new BRadioButton(modeGroup, strings[63], false);
      
      BWidget[] table_a01 = new BWidget[ ]{createNewRadio,useExistingRadio};
      BGridPane table_a1 = new BGridPane(2,table_a01);
      table_a1.setHalign(BHalign.left);
      table_a1.setValign(BValign.top);
      table_a1.setColumnGap(30);
      //*************************************************************************
      //table a2      
      existingLabel = new BLabel(strings[62]);
      existingVariableList = new BList();
      existingVariableDropDown = new BListDropDown();
      // The drop-down's own list replaces the fresh one, so items added to existingVariableList
      // show in the drop-down.
      existingVariableList = existingVariableDropDown.getList();
                           
      //set a unique group name
      nameLabel = new BLabel(strings[62]);
      // Finds the smallest n such that strings[75]+n is not a slot of the root NI folder and does
      // not match, ignoring case, any mandatory, fixed or custom name of the resource manager's
      // application. Example: with the names for 1 and 2 taken, n becomes 3.
      int nextNum = 1;
      boolean nameFound = true;      
      String generatedGroupName = null;
      while(nameFound)
      {
         generatedGroupName = strings[75] + nextNum;
         // Slot names are looked up in escaped form, matching how the variable is later added.
         if(rootNiFolder.get(SlotPath.escape(generatedGroupName))!=null)
         {
            nameFound = true;
            nextNum++;
            continue;
         }//if
         if(rootNiFolder.get(SlotPath.escape(generatedGroupName))==null)
         {
            String[] nameArray = ((BIApplication)((BComponent)resourceManager).getParent()).getNIFolder( BLonNIFolder.TYPE.getTypeName()).getAllMandatoryFixedAndCustomNetworkObjNames();
            if(nameArray != null)
            {
               for(int i=0; i< nameArray.length ; i++)
               {
                  // A match raises n and ends the scan by pushing i past the end, and the outer
                  // loop then retries. Only a full scan without a match leaves nameFound false.
                  if(nameArray[i].compareToIgnoreCase( generatedGroupName) == 0)
                  {
                     nameFound = true;
                     nextNum++;
                     i=nameArray.length;
                  }//if
                  else
                  {
                     nameFound = false;
                  }//else
               }//for
            }//if
            else
            {
               nameFound = false;
            }//else
         }//if
      }//while         
      nameInputField = new BStringTextField(generatedGroupName);
      // Same 16-character limit as the description field.
      nameInputField.setMaximumLength( 16 );
      
      BWidget[] table_a21 = new BWidget[ ]{nameLabel,nameInputField,existingLabel,existingVariableDropDown};
      BGridPane table_a2 = new BGridPane(2,table_a21);
      table_a2.setHalign(BHalign.left);
      table_a2.setValign(BValign.top);
      table_a2.setColumnGap(10);
      // Hidden at start because the dialog opens in create-new mode.
      existingLabel.setVisible(false);
      existingVariableDropDown.setVisible(false);      
      //*************************************************************************
      //table a3
      typeLabel = new BLabel(strings[77]);
      typeGroup = new ToggleCommandGroup();
      BWidget[] table_a31 = null;
      BGridPane table_a3 = null;
      // Mode 1 offers NVI and NCI with NVI preselected; mode 0 shows one fixed type label in place
      // of the radios.
      if(1 == groupMode)
      {
         nviRadio = new BRadioButton(typeGroup, strings[7], true);
         nciRadio = new BRadioButton(typeGroup, strings[6], false);
         table_a31 = new BWidget[]{typeLabel, nviRadio, nciRadio};
         table_a3 = new BGridPane(3,table_a31);
      }//if
      else
      if(groupMode == 0)
      {
         knobTypeLabel = new BLabel(strings[8]);
         table_a31 = new BWidget[]{typeLabel, knobTypeLabel};
         table_a3 = new BGridPane(2,table_a31);
      }//if      
      table_a3.setHalign(BHalign.left);
      table_a3.setValign(BValign.top);
      table_a3.setColumnGap(15);
      //*************************************************************************
      BGridPane table_a = null;
      
      BWidget[] table_01 = new BWidget[]{table_a1,table_a3,table_a2};      
      table_a = new BGridPane(1,table_01);
      table_a.setHalign(BHalign.left);
      table_a.setValign(BValign.top);
      table_a.setRowGap(8);
      //*************************************************************************
            
      BBorderPane Acroborder = new BBorderPane(table_a, strings[54]);
      //*************************************************************************
      //table_pointListField starts
      BSplitPane table_pointListSplit = null; 
      table = new BTable();
      String[] colNames = null;
      // Both modes have five columns. They differ only in whether column 3 or column 4 holds the
      // network unit, matching how rows are written in this method and in applyRowEdit.
      if(groupMode == 0)
      {
         colNames = new String[5];
         colNames[0] = new String(strings[47]);
         colNames[1] = new String(strings[50]);
         colNames[2] = new String(strings[66]);
         colNames[3] = new String(strings[72]);
         colNames[4] = new String(strings[74]);
      }//if   
      else
      if(1 == groupMode)
      {
         colNames = new String[5];
         colNames[0] = new String(strings[47]);
         colNames[1] = new String(strings[50]);
         colNames[2] = new String(strings[66]);
         colNames[3] = new String(strings[74]);
         colNames[4] = new String(strings[72]);
      }//else
      
      
      tableModel = new DefaultTableModel(colNames);
      
      table.setModel(tableModel);
      // Single selection keeps exactly one row bound to the edit fields below.
      table.setController( new NvTableController(this));
      table.setMultipleSelection(false);         
      
      BIcon addImage = BIcon.make(strings[68]);
      addRowButton = new BButton(BImage.make(addImage));      
      
      BIcon deleteImage = BIcon.make(strings[46]);
      removeRowButton = new BButton(BImage.make(deleteImage));      
            
      BWidget[] addRemoveButtons = new BWidget[]{addRowButton, removeRowButton};
      BGridPane addRemoveTable = new BGridPane(1,addRemoveButtons);
      addRemoveTable.setRowGap(8);
      
      // Table on one side and the add and remove buttons on the other, with a fixed divider.
      table_pointListSplit = new BSplitPane(table,addRemoveTable);
      table_pointListSplit.setDividerPosition(90);
      table_pointListSplit.setMoveableDivider(false);
      table_pointListSplit.setOrientation(BOrientation.horizontal);
      //*************************************************************************
      BBorderPane table_pointListField = new BBorderPane(table_pointListSplit, strings[78]);
      BEdgePane edgePane3 = new BEdgePane();
      edgePane3.setCenter(table_pointListField);
      //table_pointListField ends
      
      BSplitPane table_aTopSplit = new BSplitPane( Acroborder , edgePane3 );
      table_aTopSplit.setDividerPosition( 42 );
      table_aTopSplit.setMoveableDivider( false );
      table_aTopSplit.setOrientation( BOrientation.vertical );      
      
      BEdgePane table_aTopEdgePane =   new BEdgePane();
      table_aTopEdgePane.setCenter(table_aTopSplit);                  
      BBorderPane topBorderPane = new BBorderPane(table_aTopEdgePane,strings[52]);
      
      //Creates the text fields and labels for the selected row
      pointNameField = new BStringTextField();      
      pointNameField.setMaximumLength(30);            
      nvNameField = new BStringTextField();
      nvNameField.setMaximumLength(20);
      pointNameLabel = new BLabel(strings[69]);
      nvNameLabel = new BLabel(strings[51]);
      categoryLabel = new BLabel(strings[49]);
      localUnitLabel = new BLabel(strings[71]);
      networkUnitLabel = new BLabel(strings[61]);
      
      //for combo boxes
      localUnitList = new BList();
      networkUnitList = new BList();
      categoryList = new BList();
      localUnitDropDown = new BListDropDown();
      networkUnitDropDown = new BListDropDown();
      categoryDropDown = new BListDropDown();      
      localUnitList = localUnitDropDown.getList();
      networkUnitList = networkUnitDropDown.getList();
      categoryList = categoryDropDown.getList();
            
      //create the buttons
      okButton = new BButton(strings[70]);      
      cancelButton = new BButton(strings[48]);      
      openInWorkbenchButton = new BButton(strings[65]);            
      openPointButton = new BButton(BImage.make(BOrd.make(strings[53])));
      openNvButton = new BButton(BImage.make(BOrd.make(strings[53])));
                  
      BCanvasPane can1 = new BCanvasPane();
      BCanvasPane can2 = new BCanvasPane();                  
      
      // Pack the image buttons down to 17x17.
      BSize openButtonSize = BSize.make(17, 17);
      can1.setViewSize(openButtonSize);
      can2.setViewSize(openButtonSize);
            
      can1.add(strings[60],openPointButton);
      can2.add(strings[58],openNvButton);      
      BGridPane table_basicSelection = null;
            
      // Mode 0 lists the network unit before the local unit, and mode 1 the reverse. Each unit row
      // carries its open button in the third column, and empty labels fill the other third-column
      // cells of the grid.
      if(groupMode == 0)
      {
         table_basicSelection = new BGridPane(3,new BWidget[]{pointNameLabel,pointNameField,new BLabel(),nvNameLabel,nvNameField,new BLabel(),
                                                categoryLabel,categoryDropDown,new BLabel(),networkUnitLabel,networkUnitDropDown,can2,localUnitLabel,localUnitDropDown, can1});
      }//if
      else
      {
         table_basicSelection = new BGridPane(3,new BWidget[]{pointNameLabel,pointNameField,new BLabel(),nvNameLabel,nvNameField,new BLabel(),
                                                categoryLabel,categoryDropDown,new BLabel(),localUnitLabel,localUnitDropDown,can1,networkUnitLabel,networkUnitDropDown,can2});
      }//else
      table_basicSelection.setHalign(BHalign.left);
      table_basicSelection.setValign(BValign.top);
      
      
      BBorderPane basicSelectionBorderPane = new BBorderPane(table_basicSelection, strings[59]);                                 
                  
      descriptionLabel = new BLabel(strings[67]);      
      descriptionField = new BStringTextField();
      descriptionField.setMaximumLength( 16 );
      BWidget[] descWidget = new BWidget[]{descriptionLabel,descriptionField};
      BGridPane descBorderPane = new BGridPane(2,descWidget); 
      descBorderPane.setHalign(BHalign.left);
      descBorderPane.setValign(BValign.top);
      descBorderPane.setRowGap(8);
      descBorderPane.setColumnGap(10);
      
      BBorderPane descTopBorderPane = new BBorderPane(descBorderPane, strings[64]);                              
      
      BSplitPane edgePane_basicSelection = new BSplitPane(basicSelectionBorderPane,descTopBorderPane);
      edgePane_basicSelection.setDividerPosition(72);
      edgePane_basicSelection.setMoveableDivider(false);
      edgePane_basicSelection.setOrientation(BOrientation.vertical);
      
      BWidget[] wid1 = new BWidget[]{okButton,cancelButton};
   
      BFlowPane table_test = new BFlowPane(BHalign.right,15,15);      
      table_test.add(strings[76],okButton);
      table_test.add(strings[57],cancelButton);
      table_test.doLayout(wid1);
      
      BWidget[] wid2 = new BWidget[]{openInWorkbenchButton};
      BFlowPane table_test1 = new BFlowPane(BHalign.left,15,15);
      table_test1.add(strings[65],openInWorkbenchButton);                  
      table_test1.doLayout(wid2);
      
      BSplitPane button_Split = new BSplitPane(table_test1,table_test);
      button_Split.setMoveableDivider(false);
      // The workbench button is only enabled inside a Niagara workbench frame.
      if(((Object)BWbShell.getWbShell(parentWidget)) instanceof BNiagaraWbFrame)
      {
         openInWorkbenchButton.setEnabled(true);
      }//if
      else
      {
         openInWorkbenchButton.setEnabled(false);
      }//else  
            
      
      BEdgePane buttonsEdgePane = new BEdgePane();
      buttonsEdgePane.setCenter(edgePane_basicSelection);                     
      buttonsEdgePane.setBottom(button_Split);                  

      BSplitPane mainSplit = new BSplitPane(topBorderPane,buttonsEdgePane);
      mainSplit.setOrientation(BOrientation.vertical);
      mainSplit.setDividerPosition(55);
      mainSplit.setMoveableDivider(false);
                  
      new StringBuffer().append( nameInputField.getText() ).append( strings[55] ).toString();      
            
      // The category list is filled once; selectRow refills the unit lists for each row.
      categories = categorySet.iterator();
      while(categories.hasNext())
      {
          String categoryName = (String)categories.next();
          categoryList.addItem(categoryName);
      }//while 
      
      // One row per point, in the given order. Columns 0 and 1 both start as the point name. The
      // network unit comes from the network facets when they yield a unit string, and from the
      // point's own unit otherwise. Example in mode 0: local unit A and network unit B give A in
      // column 3 and B in column 4.
      for(int j = 0 ;j < points.length;j++)
      {                           
         Object[] arrayOfValues = new Object[5];
         arrayOfValues[0]= ((BComponent)points[j]).getName();
         arrayOfValues[1]= arrayOfValues[0];
         if(groupMode == 0)
         {
            BFacets networkFacets = points[j].getNetworkFacets(strings[1]);
            if(points[j].getUnitString(networkFacets) != null)
            {
               arrayOfValues[4]= points[j].getUnitString(networkFacets);
            }//if
            else
               arrayOfValues[4]= points[j].getUnitString();         
            arrayOfValues[3] = points[j].getUnitString();
         }//if      
         else
         if(1 == groupMode)
         {
            BFacets networkFacets = points[j].getNetworkFacets(strings[1]);
            if(points[j].getUnitString(networkFacets) != null)
            {
               arrayOfValues[3]= points[j].getUnitString(networkFacets);
            }//if
            else
               arrayOfValues[3]= points[j].getUnitString();         
            arrayOfValues[4] = points[j].getUnitString();
         }//else if                     
         // The category is looked up from column 4, which is the network unit in mode 0 and the
         // local unit in mode 1.
         Category category = spyderUnits.getCategoryByUnitName(arrayOfValues[4].toString());
         if(category != null)
         {         
            arrayOfValues[2] = category.getName();         
         }//if
         // A point with an enum util gets the category strings[56] instead, whatever its unit;
         // entry j of enumUtilArray belongs to this row.
         if(enumUtilArray.get(j) != null)
            arrayOfValues[2] = strings[56];
         
         tableModel.addRow( arrayOfValues );
         rowCount++;
      }//for

      // Shows the first row in the edit fields and sets their enabled state for the mode.
      selectRow(0);
      selectedRow = 0;
         
      // Most controls are subscribed to one NvUiSubscriber that is given this dialog; the local
      // unit drop-down and the text fields are not subscribed.
      eventController = new NvUiSubscriber(this,this);      
      eventController.subscribe( table );
      eventController.subscribe( networkUnitDropDown );
      eventController.subscribe( categoryDropDown );
      eventController.subscribe( openInWorkbenchButton );
      eventController.subscribe( okButton );
      eventController.subscribe( cancelButton );
      eventController.subscribe( addRowButton );
      eventController.subscribe( removeRowButton );
      eventController.subscribe( createNewRadio );
      eventController.subscribe( useExistingRadio );      
      eventController.subscribe( existingVariableDropDown );
      eventController.subscribe( openPointButton );
      eventController.subscribe( openNvButton );
      // The NVI and NCI radios are created only in mode 1, so only then can they be subscribed.
      if(groupMode != 0)
      {
         eventController.subscribe( nviRadio );
         eventController.subscribe( nciRadio );                  
      }//if      
      
      // Initialize the selected network unit value.
      selectedNetworkUnit = (String)( networkUnitDropDown.getSelectedItem() );
      
      BBorderPane borderPane = new BBorderPane( mainSplit );
      
      this.setModal( true );
      this.setContent( borderPane );
   
      this.open(180,70,640,600);      
            
   }//getFrame
   
   /**
    * Writes the edited values of the selected row back into the table.
    * Fails if another row already uses the entered NV name.
    */
   
   private final boolean applyRowEdit()
   {      
      boolean success = true;
      // Uniqueness is checked only while the field name is editable. Another row with the same
      // non-empty field name, ignoring case, refuses the edit and leaves the table unchanged.
      if(nvNameField.isEnabled())
      {
         for(int i = 0;i < rowCount;i++)
         {           
            if(selectedRow != i
                  && tableModel.getValueAt( i ,1 ).toString().compareToIgnoreCase( "" ) != 0
                  && tableModel.getValueAt( i ,1 ).toString().compareToIgnoreCase( nvNameField.getText() ) == 0)
            {
               success = false;
               break;
            }//if
         }//for                        
      }//if      
      
      if( success )
      {
         // The stored category and network unit are captured before the writes so that a change
         // can be detected afterwards.
         String previousCategory = tableModel.getValueAt(selectedRow,2).toString();
         String previousUnit = null;
         String currentCategory = categoryDropDown.getSelectedItem().toString();      
         String currentUnit = networkUnitDropDown.getSelectedItem().toString();
         tableModel.set( selectedRow,0, pointNameField.getText() );
         tableModel.set( selectedRow,1, nvNameField.getText() );
         tableModel.set( selectedRow,2, categoryDropDown.getSelectedItem() );
      
         // In mode 0 the network unit goes to column 4 and the local unit to column 3; mode 1
         // swaps them. previousUnit is always the stored network unit, compared with the network
         // unit drop-down below.
         if(groupMode == 0)
         {
            previousUnit = tableModel.getValueAt(selectedRow,4).toString();
            tableModel.set(selectedRow,4, networkUnitDropDown.getSelectedItem());
            tableModel.set(selectedRow,3, localUnitDropDown.getSelectedItem());         
         }//if
         else
         if( 1 == groupMode)
         {
            previousUnit = tableModel.getValueAt( selectedRow,3 ).toString();
            tableModel.set( selectedRow,4, localUnitDropDown.getSelectedItem() );
            tableModel.set( selectedRow,3, networkUnitDropDown.getSelectedItem() );
         }//else           
         // A changed category or network unit clears the row's enum util. Example: an enum row
         // whose network unit is switched to another unit passes null to BNVManager for that row.
         if( ( (currentCategory.compareToIgnoreCase( previousCategory ) != 0 ) ||
                     ( currentUnit.compareToIgnoreCase( previousUnit ) != 0 ) )
               && enumUtilArray.get( selectedRow ) != null )
         {      
            enumUtilArray.set(selectedRow,null);      
         }//if            
      }//if      
      // False tells the caller that the edit was refused.
      return success;            
   }//applyRowEdit
  
   /**
    * Selects the given row and shows its values in the edit fields.
    */
   
   private final void selectRow(int index)
   {
      table.getSelection().select(index,true);      
      pointNameField.setText(tableModel.getValueAt(index,0).toString());
      nvNameField.setText(tableModel.getValueAt(index,1).toString());
      // The point name is never editable. In mode 0 the drop-downs are locked below; in mode 1
      // this method leaves them as they are.
      pointNameField.setEnabled(false);
      categoryDropDown.setSelectedItem(tableModel.getValueAt(index,2).toString());      
      
      // The unit lists are refilled from the row's category, so only that category's units are
      // offered.
      unitSet = spyderUnits.getCategoryByName(tableModel.getValueAt( index, 2).toString()).getUnitsList(); 
      NvUiUtility.updateUnitListField(
            unitSet,networkUnitList,localUnitList,true,false);
                                  
      if( groupMode == 0 )
      {  
         Object unit = tableModel.getValueAt(index,4);
         // A stored unit that is not in the category's units is appended so the drop-down can
         // still show it.
         if(!unitSet.contains( unit ))
            networkUnitList.addItem(unit);
         networkUnitDropDown.setSelectedItem(unit);
         localUnitDropDown.setSelectedItem(tableModel.getValueAt(index,3));
         
         // In mode 0 everything except the field name is locked for this row.
         categoryDropDown.setEnabled(false);
         networkUnitDropDown.setEnabled(false);
         localUnitDropDown.setEnabled(false);
         return;
      }//if
      
      // Mode 1 reads the network unit from column 3 and the local unit from column 4.
      Object unit = tableModel.getValueAt(index,3);
      if(!unitSet.contains( unit ))
         networkUnitList.addItem(unit);
      networkUnitDropDown.setSelectedItem(unit);      
      localUnitDropDown.setSelectedItem(tableModel.getValueAt(index,4));
   }//selectRow
   
   /**
    * Release the reference count for the old name since we changed it to create the new NV
    */
   
   private final void releaseNameReference(String varName)
   {
      // Empty or null names are never reserved, so nothing is released for them.
      if(varName== null ||(varName.equalsIgnoreCase ("")))
      {
         return;
      }//if
      else
      if(( !nameUsage.isEmpty()) && (nameUsage.containsKey( varName )))
      {
         // A count above one drops by one, and a count of one removes the key so reserveName
         // accepts the name again. Example: count 2 becomes 1, and the next call removes the key.
         // Unknown names are ignored.
         int refCount = ((Integer)nameUsage.get( varName)).intValue();
         if(1 == refCount)
         {
            nameUsage.remove( varName);
            return;
         }//if
         else
         {
            nameUsage.put( varName, new Integer( refCount-1));
         }//else
      }//else if      
   }//releaseNameReference
   
   /**
    * Reserves the specified name.
    */
   
   private final boolean reserveName(String varName)
   {
      boolean success = false;
      // Empty or null names need no reservation and always succeed.
      if(varName== null ||(varName.equalsIgnoreCase ("")))
      {
         success = true;
      }//if
      else                            
      if( nameUsage.isEmpty())
      {
         nameUsage.put( varName, new Integer( 1));
         success = true;
      }//else if                  
      else
      if( nameUsage.containsKey( varName))
      {
         // A name already present fails whatever its count, and a new reservation always starts at
         // 1. Keys compare case-sensitively. Example: reserving the same name twice returns true,
         // then false.
         success = false;
      }//else if
      else
      {
         nameUsage.put( varName, new Integer( 1));
         success = true;
      }//else
      return success;      
   }//reserveName
   
   /**
    * Checks if an existing variable is already associated with a link or a knob.
    */
   private final boolean hasLinkOrKnob(String varName,String localMode)
   {
      // Without a network there are no links to find, so the answer is false.
      if(!networkExists)
         return false;
         
      boolean success = false;
      // The device is the resource manager's grandparent, the same component checkDeviceState
      // takes as device mode.
      BDynamicDevice device = (BDynamicDevice)((BComponent)((BComponent)resourceManager).getParent()).getParent();
      // Modes strings[7] and strings[6], which also label the NVI and NCI radios, and strings[9]
      // look for links whose target slot is the variable. strings[8], also the mode-0 type label,
      // looks for knobs whose source slot is the variable. Names compare exactly, and any other
      // mode gives false.
      if(localMode.equalsIgnoreCase( strings[7] ) || localMode.equalsIgnoreCase( strings[6] )
            || localMode.equalsIgnoreCase( strings[9] ))
      {
         BLink[] dLinks = device.getLinks();    
         
         for(int i = 0;i < dLinks.length;i++)
         {
            if(dLinks[i].getTargetSlotName().equals( varName ) )
            {
               success = true;
               break;
            }//if
         }//for
      }//if
      else
      if(localMode.equalsIgnoreCase( strings[8] ))
      {
         Knob[] kLinks = device.getKnobs();   
         
         for(int i = 0;i < kLinks.length;i++)
         {
            if(kLinks[i].getSourceSlotName().equals( varName ) )
            {
               success = true;
               break;
            }//if
         }//for
      }//if
      return success;
   }//hasLinkOrKnob
   /**
    * This helper method removes links.
    */
   
   private final void removeLinksOrKnobs(String varName, String localMode)
   {
      BDynamicDevice device = (BDynamicDevice)((BComponent)((BComponent)resourceManager).getParent()).getParent();
      Slot slot = null;
      BComponent target;
      String targetSlotName;
      
      // Same mode split as hasLinkOrKnob: the link modes remove every link that targets the device
      // slot named like the variable.
      if(localMode.equalsIgnoreCase( strings[7] ) || localMode.equalsIgnoreCase( strings[6] )
            || localMode.equalsIgnoreCase( strings[9] ))
      {
         // Slots are loaded before the lookup; when no slot of that name exists, nothing is
         // removed.
         device.loadSlots();
         slot =  device.getSlot(varName);
         if( slot != null)
         {
            BLink[] dLinks = device.getLinks( slot );                             
            for(int i = 0;i < dLinks.length;i++)
            {
               device.remove( dLinks[i] );      
            }//for
         }//if
      }//if
      else
      if(localMode.equalsIgnoreCase( strings[8] ))
      {
         // Knob mode: for each knob leaving that slot, the knob's target component is resolved and
         // every link on the knob's target slot there is removed.
         device.loadSlots();
         slot =  device.getSlot(varName);
         
         if( slot != null)
         {
            Knob[] knobs = device.getKnobs( slot );            
            for(int i = 0;i < knobs.length;i++)
            {
               target = (BComponent)knobs[i].getTargetOrd().resolve(device.getComponentSpace() ).get();               
               targetSlotName = knobs[i].getTargetSlotName();
               if( target != null )
               {
                  target.loadSlots();
                  Slot targetSlot = target.getSlot(targetSlotName );
                  if( targetSlot != null)
                  {
                     BLink[] links = target.getLinks( targetSlot );
                     for(int j = 0;j < links.length;j++)
                     {
                        target.remove(links[j]);   
                     }//for
                  }//if                                             
               }//if                                          
            }//for
         }//if
      }//else if
   }//removeLinksOrKnobs
   
   /**
    * Checks for all errors for valid inputs.
    */
   
   private final boolean validateInput()
   {           
      boolean valid = true;      
      
      // Checks do not stop at the first failure, so in create-new mode more than one message can
      // appear before false is returned.
      if(createNewRadio.isSelected())
      {
         String varName = nameInputField.getText();
         if( !varName.equalsIgnoreCase("") )
         {
            // A result that differs, ignoring case, from the typed name is treated as meaning the
            // typed name is already taken among the mandatory, fixed and custom names.
            varName= (String)new BUniqueNameGenerator( false ).generateUniqueName( 
                  (((BIApplication)((BComponent)resourceManager).getParent()).getNIFolder( BLonNIFolder.TYPE.getTypeName())).getAllMandatoryFixedAndCustomNetworkObjNames()  , varName ).get(0);
            if( (! (nameInputField.getText().equalsIgnoreCase(varName))))
            {
               // The name strings[13], which collectNetworkVariables also leaves out of the NCI
               // list, gets its own message.
               if(nameInputField.getText().equalsIgnoreCase(strings[13]))
               {
                  BDialog.message(this.getOwner(),strings[41]);
               }//if
               else
               {
                  BDialog.message( this.getOwner(), strings[45] );   
               }//else
               valid = false;   
            }//if            
            
            // The name is also refused when the application reports it as a duplicate in the
            // target folder.
            if(((BIApplication)appComponent).checkForDuplicateName(targetNiFolder,varName))
            {
               BDialog.message(this.getOwner(),strings[42]);
               valid = false;  
            }//if                  
            
            // Every row needs a field name before a variable can be built.
            for(int j = 0;j < rowCount;j++)
            {
               if(tableModel.getValueAt(j,1).toString().equals( ""))
               {            
                  BDialog.message(this.getOwner(),strings[43]);
                  valid = false;
                  break;
               }//if
            }//for                                                
         }//if   
         else
         {
            BDialog.message(this.getOwner(),strings[39]);
            valid = false; 
         }//else
         
      }//if    
      else
      if( existingVariableDropDown.getSelectedIndex() == 0)
      {
         // Index 0 of the drop-down counts as no variable chosen in use-existing mode.
         BDialog.message(this.getOwner(),strings[44]);
         valid = false;
      }//else if
      else
      {
         // A chosen existing variable still needs a field name on every row.
         for(int j = 0;j < rowCount;j++)
         {
            if(tableModel.getValueAt(j,1).toString().equals( ""))
            {            
               BDialog.message(this.getOwner(),strings[43]);
               valid = false;
               break;
            }//if
         }//for
      }//else
      
      //check the description
      if( valid && (!descriptionField.getText().equalsIgnoreCase("")) )
      {
         // The description is reserved in the shared map only after everything else passed, and a
         // description already present fails. The reservation is kept when this method returns;
         // callReleaseNameReference frees it.
         valid = reserveName(descriptionField.getText() );
         if( !valid )
         {
            BDialog.message(this.getOwner(),strings[40]);
            valid = false;                      
         }//if   
      }//if
      return valid;
   }//validateInput   
   /**
    * Collects the fields of a network variable that do not belong to the selected points.
    */
   
   private final void loadFieldArrays(String varName,INetworkVariable networkVar,Property[] fields,boolean nciFlag)
   {      
      int j=0;     
      boolean duplicate = false;
      int getResult =0;
      try
      {         
         // getResult is how many bindings the selected points have into this variable, so the
         // arrays hold only the remaining fields. Example: 5 fields with 2 bound to selected
         // points give arrays of 3.
         if(!variableNameCounts.isEmpty() && variableNameCounts.containsKey( varName ))
         {
            getResult = (Integer)variableNameCounts.get( varName);
         }//if
         
         fieldNames = new String[fields.length-getResult];
         categoryNames = new String[fields.length-getResult];
         networkUnits = new String[fields.length-getResult];
         localUnits = new String[fields.length-getResult];      
         enumUtils = new BEnumUtil[fields.length-getResult];
         
         // Descriptions are collected only for configuration variables.
         if( nciFlag )
            descriptions = new String[fields.length-getResult];
         
         for(int i = 0;i < fields.length;i++)
         {            
            BIOPointInterface point = null;
            // A field holds either an ord to a point elsewhere or an input point object directly;
            // fields holding anything else are skipped.
            BValue tempPoint = ((BComponent)networkVar).get(fields[i]);
            if( tempPoint instanceof BOrd )
            {               
               point = (BIOPointInterface)((BOrd)tempPoint).resolve( rootApplication.getComponentSpace() ).get();                              
               // An ord field is dropped when any selected point occupies a field with the same
               // display name in this variable, as reported by getFieldForPoint.
               for( int ii=0 ; ii < points.length; ii++ )
               {                               
                  Property property = BUtilityClass.getFieldForPoint( networkVar , points[ii] );
                  if( property != null && 
                  property.getDefaultDisplayName( null ).equalsIgnoreCase(
                                      fields[i].getDefaultDisplayName( null)))   
                  {                     
                     duplicate = true;                     
                     break;                                   
                  }//if   
               }//for               
            }//if
            else
            if( tempPoint instanceof BInputPoint )
            {               
               // Points held directly are kept without the duplicate test.
               point = (BIOPointInterface)tempPoint;
            }//if            
            // j advances only for kept fields, so the kept entries are packed at the front of the
            // arrays.
            if(duplicate == false && point != null)
            {
               fieldNames[j] = fields[i].getDefaultDisplayName( null);
               networkUnits[j] = point.getUnitString(point.getNetworkFacets(strings[1]));
               localUnits[j] = point.getUnitString();
               // The category comes from the local unit; without a match the entry gets
               // strings[56].
               Category category = spyderUnits.getCategoryByUnitName(localUnits[j]);
               
               if(category != null)
               {
                  categoryNames[j] = category.getName();
               }//if
               else
                  categoryNames[j] = strings[56];
                   
               enumUtils[j] = createEnumUtil( point );
               
               if( nciFlag )
               {
                  // For NCIs the point's facet strings[34] becomes the description entry.
                  descriptions[j] = point.getFacets().get( strings[34] ).toString();                     
               }//if
               j++;
            }//if
            // Reset so that the next field starts undecided.
            duplicate = false;
         }//for
      }//try
      catch(Exception e)
      {
         // A failure is printed, and the arrays keep whatever was filled up to that point.
         e.printStackTrace();
      }//catch   
      return;               
   }//loadFieldArrays   
   /**
    * Recreates the network variables bound to the points without the fields of those points.
    */
   
   private final boolean createNetworkObjects()
   {
      boolean success = true;
      int serviceType = 0;
      try
      {                                                        
         // Runs before removeOldNetworkVariables in saveChanges, because it reads the very fields
         // that step later deletes from the old variables.
         createdVariables = new INetworkVariable[collectedVariables.length];      
         for(int i = 0;i < collectedVariables.length;i++)
         {
            // Every replacement is built with an empty NV name and service type 0.
            String strNVName = "";
            String varName = ((BComponent)collectedVariables[i]).getName();
            
            if( ((BComponent)collectedVariables[i]) instanceof BXL10NextGenNvi )
            {                                          
               // The variable is fetched again through its parent by name, so the child currently
               // held in that slot is used.
               BXL10NextGenNvi newGroupNvi =(BXL10NextGenNvi)((BComponent)((BComponent)collectedVariables[i]).getParent()).get(varName);
               loadFieldArrays(varName,newGroupNvi,newGroupNvi.getFields(),false);
               Array tmpServices = new Array( (arrayClass == null) ? (arrayClass = loadClass(strings[17], false)) : arrayClass );
               
               // The fail-detect setting is carried over from the old NVI.
               boolean failDetect = newGroupNvi.getBFailDetect().getBoolean();
               // With no remaining fields no replacement is built and the entry stays null.
               if(fieldNames.length>0)
               {
                  BXL10NextGenNvi temp = BNVManager.createNviObject( fieldNames , categoryNames , networkUnits , localUnits ,
                   null , failDetect, serviceType , strNVName , tmpServices , enumUtils );
                  
                  if( temp != null )
                  {                  
                     createdVariables[i] = temp;
                     BUtilityClass.LOG.trace(strings[18]);                     
                  }//if
                  else
                  {
                     // A failed build shows a message and returns false at once; replacements
                     // built earlier stay in createdVariables.
                     BDialog.message(this.getOwner(),strings[16]);
                     success = false;
                     return success;
                  }//else
               }//if
               else
               {
                  createdVariables[i] = null;
               }//else
            }//if
            else
            if( ((BComponent)collectedVariables[i]) instanceof BXL10NextGenNci )
            {                                          
               BXL10NextGenNci newGroupNci =(BXL10NextGenNci)((BComponent)((BComponent)collectedVariables[i]).getParent()).get(varName);
               loadFieldArrays(varName,newGroupNci, newGroupNci.getFields(), true);
               Array tmpServices = new Array( (arrayClass == null) ? (arrayClass = loadClass(strings[17], false)) : arrayClass );
               
               if(fieldNames.length>0)
               {
                  BXL10NextGenNci temp = BNVManager.createNciObject( fieldNames , categoryNames , networkUnits , localUnits , null , descriptions , serviceType , strNVName , tmpServices , enumUtils );
                  if( temp != null )
                  {
                     createdVariables[i] = temp;                     
                     BUtilityClass.LOG.trace(strings[18]);
                  }//if
                  else
                  {
                     BDialog.message(this.getOwner(),strings[16]);
                     success = false;
                     return success;
                  }//else
               }//if
               else
               {
                  createdVariables[i]=null;
               }//else
            }//if
            if( !success )
               return success;
         }//for            
         return success;
      }//try
      catch(Exception e)
      {
         // The exception is printed, and the success value reached so far is returned.
         e.printStackTrace();
      }//catch
      return success;
   }//createNetworkObjects   
   /**
    * Creates the group network variable from the table rows.
    */
   
   private final boolean createNewNetworkVariable(boolean isCovBound)
   {
      // isCovBound is true when merging into the variable chosen in the drop-down; false builds a
      // standalone variable named by nameInputField.
      boolean success = true;
      String description = descriptionField.getText();
      // BNVManager may leave an integer at index 0 of this array; on failure it becomes errorCode.
      Array tmpServices = new Array( (arrayClass == null) ? (arrayClass = loadClass(strings[17], false)) : arrayClass );
      String[] varNames = new String[rowCount];
      String[] categories = new String[rowCount];
      String[] networkUnitValues = new String[rowCount];
      String[] localUnitValues = new String[rowCount];
      
      
      // Mode 0 builds an NVO: column 1 names the fields, column 4 gives network units and column 3
      // local units.
      if( groupMode == 0)            
      {
         String[] networkFacetValues = new String[rowCount];
         
         BUtilityClass.LOG.trace(strings[36] + rowCount );
         
         for(int i = 0;i < rowCount;i++)
         {
            tableModel.getValueAt(i,0).toString();
            varNames[i] = tableModel.getValueAt(i,1).toString();
            categories[i] = tableModel.getValueAt(i,2).toString();
            networkUnitValues[i] = tableModel.getValueAt(i,4).toString();
            localUnitValues[i] = tableModel.getValueAt(i,3).toString();
            
            if(isCovBound)
            {
               // When merging, a row that came from a field of the existing variable keeps that
               // field point's network facet strings[31]. Appended point rows, and every row of a
               // standalone build, get an empty string.
               String comFunction = existingVariableDropDown.getSelectedItem().toString();
               // The existing variable is read from selectedParent by the drop-down's name, once
               // for each row.
               INetworkVariable targetVar = (INetworkVariable)selectedParent.get(comFunction);
               Property[] targetFields = targetVar.getFields();
               if(rowPointIndex[i] == -1)
               {
                  networkFacetValues[i] = "";
               }//if
               else
               {
                  BIOPointInterface point = null;
                  // A field of type strings[29] holds an ord and is resolved to its point; a field
                  // of type strings[35] or strings[30] is the point itself.
                  String pointType = ((BComponent)targetVar).get(targetFields[rowPointIndex[i]]).getType().getTypeName();            
                  if(pointType.compareToIgnoreCase( strings[29] ) == 0)
                  {
                     point = (BIOPointInterface)((BOrd)((BComponent)targetVar).get(targetFields[rowPointIndex[i]])).resolve( rootApplication.getComponentSpace() ).get();
                  }//if
                  else
                  if(pointType.compareToIgnoreCase( strings[35] ) == 0  || pointType.compareToIgnoreCase( strings[30] ) == 0)               
                  {         
                     point = (BIOPointInterface)((BComponent)targetVar).get(targetFields[rowPointIndex[i]]);
                  }//else if      
                  if( point != null )            
                  {               
                     networkFacetValues[i] = point.getNetworkFacets( strings[1] ).get( strings[31] ).toString();
                  }//if   
               }//else
            }//if
            else
            {                   
               networkFacetValues[i] = "";                  
            }//else
         }//for               
         
         // Standalone defaults are no output refresh, no GP refresh and the unacknowledged
         // repeated service. A merge copies all three from the existing NVO.
         boolean outputRefresh = false;
         boolean gpRefresh = false;
         BLonEnum messageService = BLonEnum.make( BLonServiceType.unackedRpt );
         if(isCovBound)
         {
            String comFunction = existingVariableDropDown.getSelectedItem().toString();
            BXL10NextGenNvo existingNvo = (BXL10NextGenNvo)selectedParent.get(comFunction);
            outputRefresh = existingNvo.getBOutputRefresh().getBoolean();
            gpRefresh = existingNvo.getBGPRefresh().getBoolean();
            messageService = existingNvo.getEMessageService();
         }//if
         
         // The enum utils go in as a trimmed array that is read row by row in table order, so
         // enumUtilArray must stay aligned with the rows.
         BXL10NextGenNvo fixedGroupNvo = BNVManager.createNvoObject( varNames , categories , networkUnitValues , localUnitValues , null , networkFacetValues , outputRefresh , gpRefresh , messageService , 0 , description , tmpServices , (BEnumUtil[])enumUtilArray.trim() );            
         
         if(fixedGroupNvo != null )
         {                                                
            BUtilityClass.LOG.trace(strings[32]);
            // A merge only keeps the result in newVariable, and rebindSelectedVariable puts it in
            // place later. A standalone variable is added to the target folder at once under the
            // escaped typed name.
            if(isCovBound)
            {
               newVariable = null;
               newVariable = fixedGroupNvo;
            }//if
            else
            {                  
               targetNiFolder.add( SlotPath.escape( nameInputField.getText() ),  fixedGroupNvo, 65536 );
            }//else
         }//if
         else
         {
            // On failure, errorCode takes the integer BNVManager left at index 0, when there is
            // one.
            if( tmpServices.get( 0 ) != null )
            {
               errorCode = ((BInteger) tmpServices.get( 0 )).getInt();
            }//if
            success = false;
         }//else
         return success;
      }//if
      
      // Mode 1: column 3 holds the network units and column 4 the local units.
      BUtilityClass.LOG.trace(strings[36] + rowCount );
      for(int i = 0;i < rowCount;i++)
      {
         varNames[i] = tableModel.getValueAt(i,1).toString();
         categories[i] = tableModel.getValueAt(i,2).toString();
         networkUnitValues[i] = tableModel.getValueAt(i,3).toString();
         localUnitValues[i] = tableModel.getValueAt(i,4).toString();
      }//for
         
      if(nviRadio.isSelected())
      {
         // The NVI is built with fail detect off and service type 0.
         BXL10NextGenNvi customGroupNvi = BNVManager.createNviObject( varNames , categories , networkUnitValues , localUnitValues , null , false , 0 , description , tmpServices , (BEnumUtil[])enumUtilArray.trim() );
         
         if(customGroupNvi != null)
         {                                                
            BUtilityClass.LOG.trace(strings[32]);
            if(isCovBound)
            {
               newVariable = null;
               newVariable= customGroupNvi;
            }//if
            else
            {                  
               targetNiFolder.add( SlotPath.escape( nameInputField.getText() ),  customGroupNvi, 65536 );
            }//else
         }//if
         else
         {
            if( tmpServices.get( 0 ) != null )
            {
               errorCode = ((BInteger) tmpServices.get( 0 )).getInt();
            }//if
            success = false;
         }//else
      }//if
      else if(nciRadio.isSelected())
      {
         // NCI value per row. When merging, rows from existing fields take the field point's facet
         // strings[34], and appended point rows take the value of the point named like the row's
         // field name. A standalone build takes points[i] for row i, relying on the rows still
         // listing the points in order; a null point gives strings[33].
         String[] nciValues = new String[rowCount];  
         for(int i = 0;i < rowCount;i++)
         {               
            if(isCovBound)
            {
               String comFunction = existingVariableDropDown.getSelectedItem().toString();
               INetworkVariable targetVar = (INetworkVariable)selectedParent.get(comFunction);
               Property[] targetFields = targetVar.getFields();
               if(rowPointIndex[i] == -1)
               {
                  for(int ii = 0;ii < points.length;ii++)
                  {
                     if( varNames[i].equals( ((BComponent)points[ii]).getName() ) )
                     {                              
                        nciValues[i] = points[ii].getPointValue();
                        break;
                     }//if
                  }//for                        
               }//if
               else
               {
                  BIOPointInterface point = null;
                  String pointType = ((BComponent)targetVar).get(targetFields[rowPointIndex[i]]).getType().getTypeName();            
                  if(pointType.compareToIgnoreCase( strings[29] ) == 0)
                  {
                     point = (BIOPointInterface)((BOrd)((BComponent)targetVar).get(targetFields[rowPointIndex[i]])).resolve( rootApplication.getComponentSpace() ).get();
                  }//if
                  else
                  if(pointType.compareToIgnoreCase( strings[35] ) == 0 || pointType.compareToIgnoreCase( strings[30] ) == 0)
                  {         
                     point = (BIOPointInterface)((BComponent)targetVar).get(targetFields[rowPointIndex[i]]);
                  }//else if      
                  if( point != null )
                  {
                     nciValues[i] = point.getFacets().get( strings[34] ).toString();
                  }//if
               }//else
            }//if
            else
            {
               if( points[i] != null )
               {                  
                  nciValues[i] = points[i].getPointValue();
               }//if
               else
                  nciValues[i] = strings[33];  
            }//else               
         }//for
         BXL10NextGenNci customGroupNci = BNVManager.createNciObject( varNames , categories , networkUnitValues , localUnitValues , null , nciValues , 0 , description , tmpServices , (BEnumUtil[])enumUtilArray.trim() );
         
         if(customGroupNci != null )
         {                              
            BUtilityClass.LOG.trace(strings[32]);    
            if(isCovBound)
            {
               newVariable = null;
               newVariable = customGroupNci;
            }//if
            else
            {                  
               targetNiFolder.add( SlotPath.escape( nameInputField.getText() ),  customGroupNci, 65536 );
            }//else
         }//if
         else
         {
            if( tmpServices.get( 0 ) != null )
            {
               errorCode = ((BInteger) tmpServices.get( 0 )).getInt();
            }//if                  
            success = false;
         }//else
      }//else if
      return success;
   }  //createNewNetworkVariable    
   /**
    * Removes the fields of the selected points from the network variables they were bound to.
    */
   
   private final boolean removeOldNetworkVariables()
   {
      boolean success = true;
      // existingCount is taken from variableNameCounts, which holds an entry for every collected
      // variable.
      int existingCount=0;
      for(int i =0;i<collectedVariables.length;i++)
      {
         // Each old variable loses its SNVT name and type number and is flagged as modified,
         // because its set of fields is about to change.
         collectedVariables[i].setSnvtName("");
         collectedVariables[i].setNsnvtType(BLonInteger.make(0));
         
         if(collectedVariables[i] instanceof BXL10NextGenNvi)
            ((BXL10NextGenNvi)collectedVariables[i]).setBNviModified(BLonBoolean.make(true));
         else if(collectedVariables[i] instanceof BXL10NextGenNci)
            ((BXL10NextGenNci)collectedVariables[i]).setBNciModified(BLonBoolean.make(true));
         String varName=((BComponent)collectedVariables[i]).getName();
         if(( !variableNameCounts.isEmpty()) && (variableNameCounts.containsKey( varName)))
         {
            existingCount = (Integer)variableNameCounts.get( varName);
         }//if
         
         // With a network present, links targeting the variable on the device are removed for NVIs
         // and NCIs before the variable changes.
         if(BLonSpyder.networkExists((BIMacro)rootApplication ))
         {
            if(collectedVariables[i] instanceof BXL10NextGenNvi)
            {
               if(hasLinkOrKnob(varName,strings[7]))
               {
                  removeLinksOrKnobs(varName,strings[7]);   
               }//if
            }//if
            else if((collectedVariables[i] instanceof BXL10NextGenNci)
                  &&(hasLinkOrKnob(varName,strings[6])))
            {
               removeLinksOrKnobs(varName,strings[6]);                  
            }//if                  
            
         }//if                  
         
         BComponent parentComp = (BComponent)((BComponent)collectedVariables[i]).getParent();
         
         // When every field belongs to a selected point, the whole variable is removed and its
         // entry set to null. Example: with 3 fields all bound to selected points it is removed;
         // with 2 of 3 bound, only those two fields go.
         if(existingCount == (collectedVariables[i].getFields()).length){
            parentComp.remove(varName);            
            collectedVariables[i]=null;
         }//if                                                         
         else{
            for(int j = 0 ; j < points.length ; j++){
               // Each point's field is removed by the display name of the field it occupies.
               // Afterwards BNVManager recalculates the byte offsets of the remaining fields if it
               // finds that necessary.
               Property property = BUtilityClass.getFieldForPoint( collectedVariables[i] ,  points[j] );
               if(property != null)
               {
                  String strProperty = property.getDefaultDisplayName( null );
                  BUtilityClass.LOG.trace( strings[38] + strProperty );
                  ((BComponent)collectedVariables[i]).remove( strProperty );
               }//if                                                                              
            }//for
            BNVManager.updateByteOffsetIfRequired(collectedVariables[i] ,varName, parentComp , null);                                                  
         }//else
      }//for
      // The flags and compile status are updated only when at least one variable was handled, and
      // compile status and logicModified only when a device exists.
      if(collectedVariables.length >  0)
      {
         if(libraryModified)
         {
            BUtilityClass.setLibItemModifiedFlag((BILibItem)rootApplication);
         }
         else
         {
            BUtilityClass.setNIModifiedFlag( (BIApplication)rootApplication , BLonNIFolder.TYPE.getTypeName() );
         }//else         
         
         if( deviceExists )
         {
            BUtilityClass.setApplicationLogicCompileStatus( rootApplication , null, 2 , BLonNIFolder.TYPE.getTypeName() );
            ((BIMacro)rootApplication).logicModified( BLogicModifiedEnum.xl10_AdditionOfBlock, deviceModeRef );                        
         }//if
      }//if     
      return success;
   }//removeOldNetworkVariables
   /**
    *  Binds the points to the newly created group network variable.
    */
   
   private final boolean bindExistingVariable()
   {
      // Binds the points to the variable just added to the target folder under nameInputField's
      // name.
      boolean success = true;
      // Leases the folder one level deep so that the new child can be found by name.
      targetNiFolder.lease(1, 100L);
      BOrd existingVarOrd = null;
      INetworkVariable existingNetworkVar =(INetworkVariable)targetNiFolder.get( SlotPath.escape(  nameInputField.getText() ) );      
      if(existingNetworkVar != null)
      {
         if(groupMode == 0)
         {
            BOrd selectionOrd = ((BComponent)existingNetworkVar).getHandleOrd();
            // Each row is matched to the first still-unused point with the same name, ignoring
            // case; without a match, pointIndex stays the row index. The row's field name picks
            // the variable field.
            for(int i = 0;i < rowCount;i++){
               String pointName = tableModel.getValueAt(i,0).toString();
               String functionSlotName = tableModel.getValueAt(i,1).toString();
               int pointIndex = i;
               
               for(int j = 0 ; j < points.length;j++ ){
                  if(  ((BComponent)points[j]).getName().equalsIgnoreCase( pointName ) &&  pointSlots[j] > -1  ){
                     existingVarOrd = ((BComponent)points[j]).getHandleOrd();                  
                     // the point is used now, so its slot is released
                     pointSlots[j] = -1;
                     pointIndex = j;
                     break;
                  }//if
               }//for 
               
               Property property = ( (BComponent)existingNetworkVar ).getProperty( functionSlotName);
               if( property != null )
               {
                  BUtilityClass.LOG.trace(strings[86]);                  
                  // Mode 0: the point becomes an output and gets a new reference to the variable
                  // under its next free property name. The variable field is then set to the
                  // point's ord, linking both ways.
                  points[pointIndex].setInternalTypeOfObject( BXL10NextGenPointType.xl10_nvo );
                  //make current point part of the new group nv
                  String nodePropName = ((BOutputPoint)points[pointIndex]).getNextPropName( BNVManager.LON_NI_FOLDER_STR );                  
                  
                  ((BComponent)points[pointIndex]).add( nodePropName, selectionOrd );                     
               
                  ( (BComponent)existingNetworkVar).set( property , existingVarOrd );                  
               }//if
               else
               {
                  BUtilityClass.LOG.trace(strings[87]);
               }//else
            }//for            
         }//if
         else
         {
            BOrd selectionOrd = ((BComponent)existingNetworkVar).getHandleOrd();
            for(int i = 0;i < rowCount;i++){
               String pointName = tableModel.getValueAt(i,0).toString();
               String functionSlotName = tableModel.getValueAt(i,1).toString();
               int pointIndex = i;
               for(int j = 0;j < points.length;j++ ){                  
                  if(  ((BComponent)points[j]).getName().equalsIgnoreCase( pointName  ) &&   pointSlots[j] > -1  ){
                     existingVarOrd = ((BComponent)points[j]).getHandleOrd();                  
                     // the point is used now, so its slot is released
                     pointSlots[j] = -1;
                     pointIndex = j;
                     break;
                  }//if
               }//for
               
               Property property = ( (BComponent)existingNetworkVar ).getProperty( functionSlotName);
               
               if( property != null)
               {
                  BUtilityClass.LOG.trace(strings[86]);               
                  // Mode 1: the point becomes an NVI or NCI as the radio says, and its first
                  // reference slot is set, or added, to point at the variable.
                  if(nviRadio.isSelected())
                  {
                     points[pointIndex].setInternalTypeOfObject( BXL10NextGenPointType.xl10_nvi );                  
                  }//if
                  else
                  if(nciRadio.isSelected())
                  {
                     points[pointIndex].setInternalTypeOfObject( BXL10NextGenPointType.xl10_nci );
                  }//else if
                  
                  // set or add the first reference of the point to the group nv
                  if( ((BComponent)points[pointIndex]).get( BNVManager.LON_NI_FOLDER_STR+'0' ) != null )
                  {
                     ((BComponent)points[pointIndex]).set( BNVManager.LON_NI_FOLDER_STR+'0',selectionOrd);                  
                  }//if
                  else
                  {
                     ((BComponent)points[pointIndex]).add( BNVManager.LON_NI_FOLDER_STR+'0',selectionOrd);
                  }//else                  
                  // Facets are copied from the placeholder point in the field before the set below
                  // overwrites that field with the point's ord.
                  BIOPointInterface newPoint= (BIOPointInterface)((BComponent)existingNetworkVar).get(  property);
                  BFacets facets  = newPoint.getNetworkFacets(strings[1]);
                  points[pointIndex].setNetworkFacets( strings[1], facets );
                  facets  = newPoint.getFacets();
                  points[pointIndex].setInternalFacets(  facets);
                  
                  ( (BComponent)existingNetworkVar).set( property , existingVarOrd);                  
               }//if
               else
               {
                   BUtilityClass.LOG.trace(strings[87]);
               }//else               
            }//for
         }//else         
      }//if
      else
      {
         // Logged when the folder has no variable under that name; the modified flags are still
         // set and true is returned.
         BUtilityClass.LOG.trace(strings[85]);
      }//else
      
      // Marks appComponent, whereas removeOldNetworkVariables marks the root application.
      if(libraryModified)
      {
         BUtilityClass.setLibItemModifiedFlag((BILibItem)appComponent);
      }
      else
      {
         BUtilityClass.setNIModifiedFlag( (BIApplication)appComponent, BLonNIFolder.TYPE.getTypeName());
      }//else      
      
      if( deviceExists )
      {
         BUtilityClass.setApplicationLogicCompileStatus( appComponent,null, 2, BLonNIFolder.TYPE.getTypeName() );
         ((BIMacro)appComponent).logicModified( BLogicModifiedEnum.xl10_AdditionOfBlock, deviceModeRef );
      }//if
      return success;
   }//bindExistingVariable   
   /**
    * Replaces the selected existing network variable by the new one and rebinds its points.
    */
   
   private final boolean rebindSelectedVariable()
   {
      boolean success = true;
      // Needs newVariable from createNewNetworkVariable(true); without it nothing changes and
      // false is returned.
      if(newVariable != null)
      {                              
         String strOldVarName = existingVariableDropDown.getSelectedItem().toString();
         INetworkVariable   oldNV = (INetworkVariable)selectedParent.get( SlotPath.escape(strOldVarName));
         
         // The old handle ord is taken before the replacement, so mode 0 can repoint hidden
         // references from it to the new handle.
         BOrd oldVarOrd =  ((BComponent)( (INetworkVariable)this.selectedParent.get( SlotPath.escape(strOldVarName)))).getHandleOrd();
         // The new variable replaces the old value in the same slot, so the name is kept; the cast
         // follows the old variable's kind.
         if(oldNV instanceof BXL10NextGenNvi  )
         {            
            selectedParent.set( SlotPath.escape(strOldVarName) , (BXL10NextGenNvi)newVariable);
         }//if
         else
         if(oldNV instanceof BXL10NextGenNvo  )
         {
            selectedParent.set( SlotPath.escape(strOldVarName) , (BXL10NextGenNvo)newVariable);
         }//if         
         else
         if(oldNV instanceof BXL10NextGenNci  )
         {
            selectedParent.set( SlotPath.escape(strOldVarName) , (BXL10NextGenNci)newVariable);
         }//if
         // Read back from the slot so later edits work on the component now held by
         // selectedParent.
         newVariable = (INetworkVariable) selectedParent.get( SlotPath.escape(strOldVarName));
         BOrd newVarOrd = ((BComponent)newVariable).getHandleOrd();
         Property[] newStrVarFields = newVariable.getFields();
                  
         // Row k maps to field k of the new variable, because the variable was built from the rows
         // in table order.
         for(int k = 0;k < rowCount;k++)
         {
            String pointName = tableModel.getValueAt(k,0).toString();
            // Appended point rows (-1): the first unused point with that name is bound, then
            // removed from points so that saveChanges' later loop skips it.
            if(rowPointIndex[k] == -1)
            {
               for(int l = 0 ; l < points.length ; l++){
                  if( points[l] == null || !(((BComponent)points[l]).getName().equalsIgnoreCase( pointName )) ||
                          (pointSlots[l] <= -1) )
                     continue;
                  
                  BOrd ptOrd =  ((BComponent)points[l]).getHandleOrd();
                  
                  if(groupMode == 0)
                  {
                     points[l].setInternalTypeOfObject( BXL10NextGenPointType.xl10_nvo );
                     String nodePropName = ((BOutputPoint)points[l]).getNextPropName( BNVManager.LON_NI_FOLDER_STR );
                     
                     ((BComponent)points[l]).add( nodePropName, newVarOrd);
                  }//if
                  else
                  {
                     if(nviRadio.isSelected()){
                        points[l].setInternalTypeOfObject( BXL10NextGenPointType.xl10_nvi );                     
                     }//if
                     else
                     if(nciRadio.isSelected()){
                        points[l].setInternalTypeOfObject( BXL10NextGenPointType.xl10_nci );
                     }//if
                      
                     // remove the old ord references before adding the reference to the new variable
                     Property[] originalPointsProps =  ((BComponent)points[l]).getDynamicPropertiesArray();
                     for(int ii = 0 ; ii < originalPointsProps.length ; ii++){
                        if(  ((BComponent)points[l]).get( originalPointsProps[ii]  ).getType().getTypeName().equalsIgnoreCase( strings[29] )    ){
                           ((BComponent)points[l]).remove(  originalPointsProps[ii]  );
                        }//if
                     }//for                        
                     ((BComponent)points[l]).add( BNVManager.LON_NI_FOLDER_STR+'0',newVarOrd);
                  }//else

                  // Facets come from the placeholder in field k before that field is replaced by
                  // the point's ord.
                  BIOPointInterface newPoint= (BIOPointInterface)((BComponent)newVariable).get( newStrVarFields[k]);
                  BFacets facets  = newPoint.getNetworkFacets(strings[1]);
                  points[l].setNetworkFacets( strings[1], facets );
                  facets  = newPoint.getFacets();
                  points[l].setInternalFacets(  facets);
                  
                  //set point at appropriate field
                  ((BComponent)newVariable).set( newStrVarFields[k] , ptOrd );
                  // Forced values are cleared for points that are now inputs.
                  if (points[l].getInternalTypeOfObject() ==  BXL10NextGenPointType.xl10_nvi)
                  {
                     BUtilityClass.LOG.trace(strings[28]);                        
                     BComponent[] compArray  = {(BComponent)points[l]};
                     BForcedInputValueScreen.cleanAllForcedValues( compArray );
                  }//if       
                  
                  // the point is used now and must not be bound twice
                  points[l]=null;
                  pointSlots[l] = -1;
                  break;
               }//for               
               // A point row never falls through to the handling of existing fields.
               continue;
            }//if
            
            // Rows from the old variable: only fields that held an ord are rebound, and only when
            // the resolved point still has the row's point name. Fields that held a point directly
            // stay as built.
            Property tempProperty = oldNV.getFields()[rowPointIndex[k]];
            String existingPropertyType = ((BComponent)oldNV).get( tempProperty ).getType().getTypeName();
            if( existingPropertyType.equalsIgnoreCase( strings[29] ) )
            {
               String existingPtName = tableModel.getValueAt(k,0).toString();
               String existingVarFieldName = tableModel.getValueAt(k,1).toString();               
               
               BOrd existingPtPosOrd = (BOrd)(   ((BComponent)oldNV).get(tempProperty) );
               BIOPointInterface pointInterface = (BIOPointInterface)existingPtPosOrd.resolve( rootApplication.getComponentSpace() ).get();
               
               if( ((BComponent)pointInterface).getName().equalsIgnoreCase( existingPtName  ))
               {
                  if(groupMode == 0)
                  {
                     pointInterface.setInternalTypeOfObject( BXL10NextGenPointType.xl10_nvo );
                     BOrd[] oldHandle = new BOrd[1];
                     BOrd[] newHandle = new BOrd[1];
                     oldHandle[0] = oldVarOrd;
                     newHandle[0] = newVarOrd;
                     // Mode 0 rewrites the point's hidden references from the old handle to the
                     // new one instead of adding a reference.
                     pointInterface.updateHiddenObjectHandle( oldHandle , newHandle , BNVManager.LON_NI_FOLDER_STR );
                  }//if
                  else
                  {
                     if(nviRadio.isSelected()){
                        pointInterface.setInternalTypeOfObject( BXL10NextGenPointType.xl10_nvi );                     
                     }//if
                     else
                     if(nciRadio.isSelected()){
                        pointInterface.setInternalTypeOfObject( BXL10NextGenPointType.xl10_nci );
                     }//if
                      
                     // remove the old ord references before adding the reference to the new variable
                     Property[] originalPointsProps =  ((BComponent)pointInterface).getDynamicPropertiesArray();
                     for(int ii = 0 ; ii < originalPointsProps.length ; ii++){
                        if(  ((BComponent)pointInterface).get( originalPointsProps[ii]  ).getType().getTypeName().equalsIgnoreCase( strings[29] )    ){
                           ((BComponent)pointInterface).remove(  originalPointsProps[ii]  );
                        }//if
                     }//for                        
                     ((BComponent)pointInterface).add( BNVManager.LON_NI_FOLDER_STR+'0',newVarOrd);
                  }//else
                  // Here the new field is found by the row's field name rather than by position.
                  BIOPointInterface newPoint = (BIOPointInterface)((BComponent)newVariable).get( existingVarFieldName );
                  BFacets facets = newPoint.getNetworkFacets(strings[1]);
                  pointInterface.setNetworkFacets( strings[1], facets );
                  pointInterface.setInternalFacets( newPoint.getFacets() );
                  ((BComponent)newVariable).set( existingVarFieldName , existingPtPosOrd );
               }//if
            }//if
         }//for
                           
         if(libraryModified)
         {
            BUtilityClass.setLibItemModifiedFlag((BILibItem)appComponent);
         }
         else
         {
            BUtilityClass.setNIModifiedFlag( (BIApplication)appComponent, BLonNIFolder.TYPE.getTypeName());
         }//else
         
         if( deviceExists )
         {
            BUtilityClass.setApplicationLogicCompileStatus( appComponent, null, 2, BLonNIFolder.TYPE.getTypeName() );
            ((BIMacro)appComponent).logicModified( BLogicModifiedEnum.xl10_AdditionOfBlock, deviceModeRef );                        
         }//if
         return success;
      }//if
      success = false;
      return success;
   }//rebindSelectedVariable
   
   /**
    * Loads the fields of the selected existing variable and the selected points into the BTable.
    */
   
   private final void loadSelectedVariable(int index)
   {                  
      boolean unavailableUnit = false;
      String strSelectedVar = existingVariableDropDown.getSelectedItem().toString();
      
      // Finds the parent of the chosen variable in the candidate list for the current mode and
      // type; if nothing matches, selectedParent keeps its earlier value.
      if(groupMode == 0)
      {
         for(int i=0;i<outputVariables.length;i++)
         {
            if( ((BComponent)outputVariables[i]).getName().equalsIgnoreCase( strSelectedVar ))
            {
               selectedParent =(BComponent)((BComponent) outputVariables[i]).getParent();
               break;
            }//if
         }//for
      }//if
      else
         if(nviRadio.isSelected())
         {
            for(int i=0;i<unboundInputVars.length;i++)
            {
               if( ((BComponent) unboundInputVars[i]).getName().equalsIgnoreCase( strSelectedVar ))
               {
                  selectedParent =(BComponent)((BComponent)unboundInputVars[i]).getParent();
                  break;
               }//if
            }//for
         }//if
         else if(nciRadio.isSelected())
         {
            for(int i=0;i<nciVariables.length;i++)
            {                  
               if( ((BComponent)nciVariables[i]).getName().equalsIgnoreCase( strSelectedVar ))
               {
                  selectedParent =(BComponent)((BComponent) nciVariables[i]).getParent();
                  break;
               }//if
            }//for
         }//else if
   
      if(selectedParent != null)
      {
         // The enum utils are rebuilt in the new row order: the variable's fields first, then the
         // point rows.
         enumUtilArray.clear();
         Property property = selectedParent.getProperty( SlotPath.escape(strSelectedVar ));      
         if(property != null)
         {         
            // On the first call the current rows, which are the point rows, are copied into the
            // snapshot. Later calls refresh the snapshot by point name, so edits made while
            // another variable was shown are kept.
            if(rowDisplayNames == null)
            {
               rowDisplayNames = new String[points.length];
               rowNames = new String[points.length];
               rowCategories = new String[points.length];
               rowNetworkUnits = new String[points.length];
               rowLocalUnits = new String[points.length];            
               for(int i = 0;i < rowCount;i++)
               {
                  rowNames[i] = tableModel.getValueAt(i,0).toString();
                  rowDisplayNames[i] = tableModel.getValueAt(i,1).toString();
                  rowCategories[i] = tableModel.getValueAt(i,2).toString();
                  
                  if(groupMode == 0)
                  {
                     rowNetworkUnits[i] = tableModel.getValueAt(i,4).toString();
                     rowLocalUnits[i] = tableModel.getValueAt(i,3).toString();
                  }//if
                  else
                  {
                     rowNetworkUnits[i] = tableModel.getValueAt(i,3).toString();
                     rowLocalUnits[i] = tableModel.getValueAt(i,4).toString();
                  }//else
               }//for
            }//if         
            else    
            {
               for(int i = 0;i < rowNames.length;i++)
               {
                  for(int j = 0;j < rowCount;j++)
                  {
                     if( tableModel.getValueAt(j,0).toString().equalsIgnoreCase( rowNames[i] ) )
                     {
                        rowDisplayNames[i] = tableModel.getValueAt(j,1).toString();
                        rowCategories[i] = tableModel.getValueAt(j,2).toString();
                        
                        if(groupMode == 0)
                        {
                           rowNetworkUnits[i] = tableModel.getValueAt(j,4).toString();
                           rowLocalUnits[i] = tableModel.getValueAt(j,3).toString();
                        }//if
                        else
                        {
                           rowNetworkUnits[i] = tableModel.getValueAt(j,3).toString();
                           rowLocalUnits[i] = tableModel.getValueAt(j,4).toString();
                        }//else
                        break;
                     }//if
                  }//for
               }//for
            }//else
                     
            INetworkVariable selectedNetworkVar = (INetworkVariable)selectedParent.get( property);
            Property[] selectedFields = selectedNetworkVar.getFields();
            rowCount = 0;
            boolean ordFlag = false;
            rowPointIndex = null;
            // Room for every field of the variable plus every point row.
            rowPointIndex = new int[selectedFields.length + rowNames.length];
            tableModel.removeAllRows();
            
            for(int k = 0 ; k < selectedFields.length ; k++ )
            {
               BIOPointInterface pointInterface = null;
               String pointType = ((BComponent)selectedNetworkVar).get(selectedFields[k]).getType().getTypeName();            
               // Ord fields resolve to their point and show its name; fields holding a point
               // directly show a blank point name.
               if(pointType.compareToIgnoreCase( strings[29] ) == 0)
               {
                  BOrd pointOrd = (BOrd)((BComponent)selectedNetworkVar).get(selectedFields[k]);                  
                  try
                  {
                     pointInterface = (BIOPointInterface)pointOrd.resolve( rootApplication.getComponentSpace() ).get();                  
                     ordFlag = true;
                  }//try
                  catch(Exception e)
                  {                  
                     pointInterface = null;
                     // A failed resolve marks the variable as having an unavailable point, and the
                     // flag stays set for the remaining fields.
                     unavailableUnit = true;
                  }//catch
               }//if
               else
               if(pointType.compareToIgnoreCase( strings[35] ) == 0 || pointType.compareToIgnoreCase( strings[30] ) == 0)
               {         
                  pointInterface = (BIOPointInterface)((BComponent)selectedNetworkVar).get(selectedFields[k]);               
                  ordFlag = false;
               }//else if   
               if( pointInterface != null )
               {
                  Object[] arrayOfValues = new Object[5];               
                  if(ordFlag)
                  {                  
                     arrayOfValues[0] = ((BComponent) pointInterface ).getName();                  
                  }//if
                  else
                  {                  
                     arrayOfValues[0] = " ";
                  }//else               
                  
                  arrayOfValues[1]= selectedFields[k].getDefaultDisplayName( null );
                  if(groupMode == 0)
                  {
                     arrayOfValues[4]= pointInterface.getUnitString(pointInterface.getNetworkFacets(strings[1]));
                     arrayOfValues[3] = pointInterface.getUnitString();
                  }//if
                  else
                  {                  
                     arrayOfValues[3]= pointInterface.getUnitString(pointInterface.getNetworkFacets(strings[1]));
                     arrayOfValues[4] = pointInterface.getUnitString();
                  }//else
                  // The category here comes from column 3, which is the local unit in mode 0 and
                  // the network unit in mode 1.
                  Category category = spyderUnits.getCategoryByUnitName( arrayOfValues[3].toString() );
                  arrayOfValues[2] = category == null ? strings[56] : category.getName();
                  tableModel.addRow( arrayOfValues );
                  rowPointIndex[rowCount] = k;
                  rowCount++;
                  addEnumUtil(pointInterface);
               }//if
               else
               if(unavailableUnit)
               {
                  // A row is still added for an unresolvable field, with unit strings[81] and a
                  // null enum util, so rows and enum utils stay aligned.
                  Object[] arrayOfValues = new Object[5];               
                  arrayOfValues[0] = " ";
                  arrayOfValues[1]= selectedFields[k].getDefaultDisplayName( null );
                  arrayOfValues[4]= strings[81];
                  arrayOfValues[3]= strings[81];
                  Category category = spyderUnits.getCategoryByUnitName( arrayOfValues[3].toString() );
                  arrayOfValues[2] = category == null ? strings[56] : category.getName();
                  tableModel.addRow( arrayOfValues );
                  rowPointIndex[rowCount] = k;
                  rowCount++;
                  enumUtilArray.add(null);
               }//else if
            }//for
            
            Array pointNames = null;
            // Point names are gathered only when there are point rows to append.
            if(rowNames.length > 0)
            {
               pointNames = new Array( (stringArrayClass == null) ? (stringArrayClass = loadClass(strings[83], false)) : stringArrayClass );
               for(int i = 0;i < points.length;i++)
               {
                  pointNames.add( ((BComponent)points[i]).getName() );
               }//for
            }//if
            
            // the selected points are appended after the fields of the variable
            for(int i = 0;i < rowNames.length;i++)
            {
               Object[] row = new Object[5];
               row[0] = rowNames[i];
               row[1] = rowDisplayNames[i];
               row[2] = rowCategories[i];
               if(groupMode == 0)
               {
                  row[4] = rowNetworkUnits[i];
                  row[3] = rowLocalUnits[i];
               }//if
               else
               {
                  row[3] = rowNetworkUnits[i];
                  row[4] = rowLocalUnits[i];
               }//else
               tableModel.addRow( row );
               rowPointIndex[rowCount] = -1;
               rowCount++;
               // The enum util for an appended row comes from the point whose name matches
               // exactly, while other row matching ignores case.
               int pointIndex = Arrays.asList( pointNames.trim() ).indexOf( rowNames[i] );
               addEnumUtil( points[pointIndex] );
            }//for
                                 
            selectRow(0);
            selectedRow = 0;
         }//if            
      }//if
      if(unavailableUnit)
      {         
         // Remembered so that saveChanges refuses with errorCode 25 while this variable stays
         // selected.
         lastSelectedName = strSelectedVar;
         BDialog.open( okButton, strings[82], strings[80] + strSelectedVar + strings[79] , 1 );         
      }//if   
   }//loadSelectedVariable   
   /**
    * Helper Method for Creating EnumUtil
    */
   private final void addEnumUtil(BIOPointInterface pointInterface)
   {
      // Appends even a null result, so each call adds exactly one entry when the add succeeds;
      // createEnumUtil handles its own failures.
      try
      {
         BEnumUtil enumUtil = createEnumUtil(pointInterface);
         enumUtilArray.add(enumUtil);
      }//try
      catch(Exception e)
      {
         BUtilityClass.LOG.trace(strings[37], e);                                
      }//catch   
   }//addEnumUtil
   
   /**
    * Starts from the util BUtilityClass gives for the point. When the facet strings[26] equals
    * strings[23], a new util is built from the enum range in facet strings[27], with facet
    * strings[25] as the current selection. If strings[26] is missing, toString throws and the
    * logged exception leaves the first util as the result.
    */
   private final BEnumUtil createEnumUtil(BIOPointInterface pointInterface)
   {
      BEnumUtil enumUtil = null;
      BObject tempObject;
      try
      {
         enumUtil = BUtilityClass.getEnumUtilForPoint(pointInterface);
         BFacets configFacets = pointInterface.getFacets();
         String hardwareObjectType = configFacets.get( strings[26] ).toString();
         if( (tempObject = configFacets.get( strings[26] )) != null )
         {
            hardwareObjectType = tempObject.toString();
         }//if
         if( strings[23].equals( hardwareObjectType ) )
         {
            enumUtil = new BEnumUtil();
            BEnumRange range = (BEnumRange)configFacets.get( strings[27] );
            String currentSelection = configFacets.get( strings[25] ).toString();
            enumUtil.addEnum( currentSelection, range );
            enumUtil.setCurrentSelection( currentSelection); 
         }//if
      }//try
      catch(Exception e)
      {
         BUtilityClass.LOG.trace(strings[24], e);                  
      }//catch   
      return enumUtil;
   }//createEnumUtil
   
   /**
    * Refills the table with the rows of the selected points.
    */
   
   private final void refreshTableRows()
   {         
      // Rebuilds the rows from the snapshot arrays, so loadSelectedVariable must have run once to
      // create them.
      tableModel.removeAllRows();
      rowCount = 0;
      for(int i = 0;i < rowNames.length;i++)
      {
         Object[] row = new Object[5];
         row[0] = rowNames[i];
         row[1] = rowDisplayNames[i];
         row[2] = rowCategories[i];
         if(groupMode == 0)
         {
            row[4] = rowNetworkUnits[i];
            row[3] = rowLocalUnits[i];
         }//if
         else
         {
            row[3] = rowNetworkUnits[i];
            row[4] = rowLocalUnits[i];
         }//else
         tableModel.addRow( row );
         rowCount++;
      }//for
      selectRow(0);
      selectedRow = 0;
   }//refreshTableRows
   /**
    * Saves changes to make a valid group as nv
    */
   
   private final boolean saveChanges()
   {
      boolean success = true;
      // errorCode starts at 0, so it reflects only this run.
      errorCode = 0;
      boolean validInput = true;
      
      // Field names must be unique, ignoring case. Example: rows named Temp and temp give
      // errorCode 21 before anything is validated or created.
      for(int i = 0;i < rowCount;i++)
      {
         String strCheckVar = tableModel.getValueAt(i,1).toString();
         for(int j = 0 ; j < rowCount ; j++)
         {            
            if( i != j && tableModel.getValueAt(j,1).toString().compareToIgnoreCase( strCheckVar )==0)
            {
               validInput = false;
               break;
            }//if
         }//for
         if(!validInput)
         {
            errorCode = 21;
            success = false;
            return success;
         }//if
      }//for                  
      
      // A variable whose fields could not all be resolved cannot be merged into, which gives
      // errorCode 25.
      if( lastSelectedName != null && !createNewRadio.isSelected() && existingVariableDropDown.getSelectedIndex() > 0
            && lastSelectedName.equalsIgnoreCase( existingVariableDropDown.getSelectedItem().toString() ) )
      {            
         errorCode = 25;
         success = false;
         return success;
      }//if
      
      success = validateInput();
      if( success == false )
         return success;
         
      // Mode 0 builds the output variable, updates resources, then binds; the points' old
      // variables are left untouched.
      if(groupMode == 0)
      {         
         // Create-new and drop-down index 0 both build a standalone variable; any other index
         // merges.
         if(createNewRadio.isSelected())
         {
            success = createNewNetworkVariable(false);
         }//if
         else if(existingVariableDropDown.getSelectedIndex() == 0)
         {
            success = createNewNetworkVariable(false);            
         }//else if
         else
         {
            success = createNewNetworkVariable(true);     
         }//else
         if(success)
         {       
            // Runs after the build, so the new variable can be found in the folder or in
            // newVariable.
            checkResourceLimits();
            if(createNewRadio.isSelected())
            {
               success = bindExistingVariable();
            }//if
            else 
            if(existingVariableDropDown.getSelectedIndex() == 0)
            {
               success = bindExistingVariable();
            }//else if
            else
            {
               success = rebindSelectedVariable();
            }//else
         }//if          
         return success;
      }//if
      
      // Mode 1 order: replacements of the old variables are built first, from fields
      // removeOldNetworkVariables later deletes. The group variable comes next, then the removal,
      // the resource update and the binding.
      success = createNetworkObjects();                  
      if(success)
      {
         if(createNewRadio.isSelected())
         {
            success = createNewNetworkVariable(false);
         }//if
         else 
         if(existingVariableDropDown.getSelectedIndex() == 0)
         {
            success = createNewNetworkVariable(false);
         }//else if
         else
         {
            success = createNewNetworkVariable(true);
         }//else            
         if(success)
         {                           
            success = removeOldNetworkVariables();
            if(success)
            {  
               checkResourceLimits();
               for(int i=0;i<points.length;i++)
               {
                  // Each point goes through BNVManager.editFBInputSlot with strings[84] before it
                  // is bound.
                  BNVManager.editFBInputSlot(points[i],strings[84],null , true);                  
               }//for
               
               if(createNewRadio.isSelected())
               {
                  success = bindExistingVariable();
               }//if                  
               else if(existingVariableDropDown.getSelectedIndex() == 0)
               {
                  success = bindExistingVariable();
               }//else if
               else
               {
                  success = rebindSelectedVariable();
               }//else                                    
               
               // Points still present, meaning not set to null by rebindSelectedVariable, that are
               // now inputs get their forced values cleared.
               for( int ii = 0 ; ii < points.length ; ii++)
               {
                  if (points[ii] != null && (points[ii].getInternalTypeOfObject() ==  BXL10NextGenPointType.xl10_nvi))
                  {
                     BUtilityClass.LOG.trace(strings[28]);
                     BComponent[] compArray  = {(BComponent)points[ii]};
                     BForcedInputValueScreen.cleanAllForcedValues( compArray );                        
                  }//if                                    
               }//for                       
               return success;
            }//if
            // Reached only when the removal step fails; a standalone variable already added under
            // the typed name is removed again.
            if( newVariable == null )
            {
               targetNiFolder.remove( SlotPath.escape(  nameInputField.getText() ) );  
            }//if
         }//if
      }//if
      return success;
   }//saveChanges
   
   /**
    * Updates the unit store and resource memory for the change and warns when limits are exceeded.
    */
   
   private final void checkResourceLimits()
   {
      boolean enoughNvs = true;
      boolean hasUnits = true;
      int errCodeNew = 0;
      
      // Thirteen resource deltas, all zero at start; only entry 10 of the released side changes,
      // by invalidPointCount.
      int[] newNetDeltaResources = new int[13];
      int[] delNetDeltaResources = new int[13];
      for(int i=0;i<13;++i)
      {
         newNetDeltaResources[i] = 0;
         delNetDeltaResources[i] = 0;
      }//for

      // temporary NVI holding copies of the input points
      BComponent tempNvi = new BXL10NextGenNvi( true );   
      // When accounting is on, copies of the non-constant, non-output points are placed in a
      // temporary NVI under names strings[4]+index. The validator receives it among the removed
      // components.
      for( int j=0 ; j< points.length ; j++)
      {      
         if( hasResourceManagerFlag && points[j].getInternalTypeOfObject() != BXL10NextGenPointType.xl10_constant
             && points[j].getInternalTypeOfObject() != BXL10NextGenPointType.xl10_nvo )
         {
            BInputPoint tempNv = new BInputPoint(true);
            tempNv.setNetworkFacets( strings[1], points[j].getNetworkFacets(strings[1]) );
            tempNv.setInternalFacets( points[j].getFacets() );
            tempNvi.add( strings[4] + j, tempNv );
         }//if
      }//for
      
      if(hasResourceManagerFlag)
      {
         IValidator validator = resourceManager.getValidator();
         BComponent[] removedComponents;
         BComponent[] addedComponents;
         // Standalone build: the added component is the new variable, looked up in the folder by
         // its typed name. Merge: the old variable is also released and newVariable is added.
         if(newVariable == null)
         {   
            removedComponents = new BComponent[]{tempNvi};
            INetworkVariable createdVar = (INetworkVariable)targetNiFolder.get( SlotPath.escape(  nameInputField.getText() ));
            addedComponents = new BComponent[]{(BComponent) createdVar};
         }//if
         else
         {
            String strOldVarName = existingVariableDropDown.getSelectedItem().toString();
            INetworkVariable oldVar = (INetworkVariable) selectedParent.get( strOldVarName );
            removedComponents = new BComponent[]{tempNvi, (BComponent) oldVar};
            addedComponents = new BComponent[]{(BComponent) newVariable};
         }//else
         // False means the unit store cannot take the change, which triggers the warning below.
         hasUnits = validator.updateUnitsStore( removedComponents, addedComponents );
         delNetDeltaResources[10] += invalidPointCount;        
         errCodeNew = resourceManager.updateMemoryForTheObject( newNetDeltaResources , delNetDeltaResources ) ;
         freeNvCount = ((BResourceManager)this.resourceManager).getFreeNvCount();
         // A negative free NV count warns only for a standalone variable, since a merge replaces
         // one variable by another.
         if( newVariable == null && freeNvCount < 0 )
         {
            enoughNvs = false;               
         }//if
      }//if
      
      if( !enoughNvs || !hasUnits )
      {
         // Warnings do not stop saveChanges; the variable has already been built by this point.
         BDialog.warning( okButton, lexicon.getText( strings[2] ) , lexicon.getText( strings[3] ) );
      }//if

      if( BUtilityClass.isErrorCodeWarning( errCodeNew ) )
      {
         BDialog.warning( okButton, BUtilityClass.getErrorStringTitle(  errCodeNew ) , BUtilityClass.getErrorString(errCodeNew) );
      }//if

      // The SI data size check runs even when resource manager checks are off.
      if( rootApplication != null && BLonNIManager.isSIDataSizeExceeded( (BIApplication)rootApplication, null , null ) )
      {
         BLabel lb = new BLabel();
         String warningHeader = lexicon.getText( strings[5] );
         String warningBody = lexicon.getText( strings[0] );
         lb.setText( warningBody );
         lb.setHalign(  BHalign.left   );
         BDialog.warning( okButton, warningHeader , warningBody );
      }//if
   }//checkResourceLimits
   
   /**
    * Applies the edit of the selected row.
    */
   
   static final boolean callApplyRowEdit(BGroupAsNvUI ui)
   {
      // Package-level entry to the private row edit; the result says whether the edit was
      // accepted.
      return ui.applyRowEdit();      
   }//callApplyRowEdit
   
   /**
    * Select the row in the BTable.
    */
   static final void callSelectRow(BGroupAsNvUI ui, int index)
   {
      ui.selectRow(index);
   }//callSelectRow
   
   /**
    * Refresh the data inside the BTable.
    */
   
   static final void callRefreshTableRows(BGroupAsNvUI ui)
   {
      ui.refreshTableRows();
   }//callRefreshTableRows
   
   /**
    * Loads the selected existing variable into the BTable.
    */
   
   static final void callLoadSelectedVariable(BGroupAsNvUI ui, int index)
   {
      ui.loadSelectedVariable(index);
   }//callLoadSelectedVariable
   
   /**
    * Returns the enum utilities of the table rows.
    */
   
   static Array getEnumUtilArray(BGroupAsNvUI ui)
   {
      // Returns the field itself, so changes made by the caller change the dialog's per-row enum
      // data.
      return ui.enumUtilArray;
   }//getEnumUtilArray
   
   /**
    * Saves the changes of the dialog.
    */
   
   static final boolean callSaveChanges(BGroupAsNvUI ui)
   {
      // Package-level entry to the whole save; errorCode holds the reason when it returns false.
      return ui.saveChanges();
   }//callSaveChanges
   /**
    * Releases a reserved name.
    */
   
   static final void callReleaseNameReference( BGroupAsNvUI ui, String refName )
   {
      ui.releaseNameReference(refName);
   }//callReleaseNameReference

   /**
    * Method to load a type
    */
   
   static Class loadClass(String typeName, boolean arrayType)
   {
      // With arrayType false the name must denote an array class, and its element class is
      // returned. Every call in this class passes false.
      Class loadedType = null;
      try
      {
         loadedType = Class.forName(typeName);
         if (!arrayType)
         {
            loadedType = loadedType.getComponentType();
         }//if
      }//try
      catch (ClassNotFoundException e)
      {
         String msg = e.getMessage();
         // A missing class is turned into NoClassDefFoundError carrying the same message.
         throw new NoClassDefFoundError(msg);
      }//catch
      return loadedType;
   }//loadClass

   /**
    * Puts every field in its start state: references null, counters 0, and device and network
    * assumed present until checkDeviceState runs. It also creates the empty variableNameCounts and
    * enumUtilArray that later steps fill.
    */
   private final void resetState()
   {
      lastSelectedName = null;
      unboundInputVars = null;
      outputVariables = null;
      nciVariables = null;
      collectedVariables = null;
      createdVariables = null;
      newVariable = null;
      points = null;
      fieldNames = null;
      categoryNames = null;
      networkUnits = null;
      localUnits = null;
      descriptions = null;
      enumUtils = null;
      rowDisplayNames = null;
      rowNames = null;
      rowCategories = null;
      rowNetworkUnits = null;
      rowLocalUnits = null;
      errorCode = 0;
      rowPointIndex = null;
      invalidPointCount = 0;
      freeNvCount = 0;
      deviceExists = true;
      networkExists = true;
      hasResourceManager = true;
      parentWidget = null;
      editMask = 31;
      hasResourceManagerFlag = false;
      resourceManager = null;
      groupMode = 0;
      rowCount = 0;
      selectedRow = 0;
      unusedText = null;
      dialogTitle = null;
      unitSet = null;
      categorySet = null;
      nameUsage = null;
      treeTable = null;
      rootApplication = null;
      appComponent = null;
      selectedParent = null;
      targetNiFolder = null;
      rootNiFolder = null;
      pointSlots = null;
      variableNameCounts = new HashMap();
      table = null;
      deviceModeRef = null;
      eventController = null;
      tableModel = null;
      spyderUnits = null;
      facetsViewer = null;
      dialog = null;
      helpButton = null;
      selectedNetworkUnit = null;
      libraryModified = false;
      enumUtilArray = new Array((enumUtilArrayClass==null) ? (enumUtilArrayClass = loadClass(strings[22], false)) : enumUtilArrayClass);
   }//resetState   

   /**
    * Arrays of two or more characters pass through unchanged; a one-character array has its
    * character XORed with 0x77.
    */
   private static char[] toChars(String s)
   {
      char[] chars = s.toCharArray();
      int length;
      do
      {
         length = chars.length;
         if (length >= 2)
         {
            return chars;
         }//if
      }
      while (length == 0);
      chars[0] ^= 0x77;
      return chars;
   }//toChars

   /**
    * XORs each character in place with a key chosen by its position modulo 5, so positions 0, 5
    * and 10 share one key, and returns the interned result.
    */
   private static String decode(char[] chars)
   {
      int i = 0;
      do
      {
         int key;
         switch (i % 5)
         {
            case 0:
               key = 25;
               break;
            case 1:
               key = 119;
               break;
            case 2:
               key = 94;
               break;
            case 3:
               key = 18;
               break;
            default:
               key = 119;
               break;
         }//switch
         chars[i] = (char) (chars[i] ^ key);
         i++;
      }
      while (i < chars.length);
      return new String(chars).intern();
   }//decode
}//BGroupAsNvUI
