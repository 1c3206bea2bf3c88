/*
 * Shows an application's network variables in a tree and the points bound to them in a table, and
 * runs the create, edit, delete, group-as-nv, add, delete and hide point and mandatory-fixed
 * actions on them. doLoadValue binds the view to a BIApplication, finds its root application,
 * reads the device, network and resource-manager state, builds both models and assembles the title
 * area, so every action relies on it having run. Most actions first check that no download or
 * upload is running and that the macro is in engineering mode; a LocalizableRuntimeException from
 * either check is shown in an error dialog and ends the action. nvUsageCounts is shared state
 * mapping a SNVT name to how often it is used: countBoundNvs fills it, createNv and editNv clear
 * and rebuild it, removeNv decrements it, and the creation and grouping dialogs receive it. Widget
 * listeners reach the private actions through the static access methods near the end of the class.
 */
package com.honeywell.lonSpyder.networkInterface.ui;

import com.honeywell.honeywellXL10NextGen.deviceModes.common.ui.BSpyderComponentView;
import com.honeywell.honeywellXL10NextGen.functionalBlocks.blocks.zoneControl.BTemperatureSetpointCalculator;
import com.honeywell.honeywellXL10NextGen.functionalBlocks.ui.BPointAdder;
import com.honeywell.honeywellXL10NextGen.functionalBlocks.ui.BSoftwarePointTable;
import com.honeywell.honeywellXL10NextGen.functionalBlocks.ui.BUserInputDialog;
import com.honeywell.honeywellXL10NextGen.functionalBlocks.ui.FunctionalBlockUIUtil;
import com.honeywell.honeywellXL10NextGen.library.BILibItem;
import com.honeywell.honeywellXL10NextGen.logicContainers.BApplicationLogic;
import com.honeywell.honeywellXL10NextGen.logicContainers.BIApplication;
import com.honeywell.honeywellXL10NextGen.logicContainers.BIMacro;
import com.honeywell.honeywellXL10NextGen.networkInterface.manager.BINIManager;
import com.honeywell.honeywellXL10NextGen.points.BIOPointInterface;
import com.honeywell.honeywellXL10NextGen.points.BInputPoint;
import com.honeywell.honeywellXL10NextGen.points.BOutputPoint;
import com.honeywell.honeywellXL10NextGen.points.BXL10NextGenPointType;
import com.honeywell.honeywellXL10NextGen.points.ui.BSpyderXL10PointDialogUI;
import com.honeywell.honeywellXL10NextGen.sylk.fw.SylkUtility;
import com.honeywell.honeywellXL10NextGen.util.BUtilityClass;
import com.honeywell.honeywellXL10NextGen.xl10Controller.BLogicModifiedEnum;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.IDeviceMode;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.ISpyderDevice;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.baja.gx.BBrush;
import javax.baja.gx.BColor;
import javax.baja.gx.BFont;
import javax.baja.gx.BImage;
import javax.baja.gx.BInsets;
import javax.baja.gx.BSize;
import javax.baja.lonworks.BDynamicDevice;
import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;
import javax.baja.status.BStatus;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComponent;
import javax.baja.sys.BComponentEvent;
import javax.baja.sys.BInteger;
import javax.baja.sys.BLink;
import javax.baja.sys.BObject;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Knob;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BButton;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLabel;
import javax.baja.ui.BToolBar;
import javax.baja.ui.BWidget;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.enums.BOrientation;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BCanvasPane;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.ui.pane.BFlowPane;
import javax.baja.ui.pane.BGridPane;
import javax.baja.ui.pane.BSplitPane;
import javax.baja.ui.table.TableSelection;
import javax.baja.ui.treetable.BTreeTable;
import javax.baja.ui.treetable.TreeTableModel;
import javax.baja.util.Array;
import javax.baja.util.Lexicon;

/**
 * View for creating, editing and deleting the network variables of an application
 * and for managing the points bound to them.
 */

public class BLonNvManagerView extends BSpyderComponentView
{

  ////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  public Type getType() { return TYPE; }
  

  /**
   * Registered Niagara type of this view, returned by getType.
   */
  public static final Type TYPE = Sys.loadType(BLonNvManagerView.class);

  /**
   * Same lexicon as BLonSpyder; createNv and doLoadValue look up some dialog texts through it.
   */
  public static final Lexicon lx = BLonSpyder.lx;
  
  /**
   * String based encoded message key
   */
  final static String[] msgKeys = new String[]{
    decryptString(decryptChars("")), decryptString(decryptChars("")), decryptString(decryptChars("")),
    decryptString(decryptChars("")), decryptString(decryptChars("")), decryptString(decryptChars("")),
    decryptString(decryptChars("")), decryptString(decryptChars("")), decryptString(decryptChars("")),
    decryptString(decryptChars("")), decryptString(decryptChars("")), decryptString(decryptChars("")),
    decryptString(decryptChars("")), decryptString(decryptChars("")), decryptString(decryptChars("")),
    decryptString(decryptChars("")), decryptString(decryptChars("")), decryptString(decryptChars("")),
    decryptString(decryptChars("")), decryptString(decryptChars("")), decryptString(decryptChars("")),
    decryptString(decryptChars("")), decryptString(decryptChars("")), decryptString(decryptChars("")),
    decryptString(decryptChars("")), decryptString(decryptChars("")), decryptString(decryptChars("")),
    decryptString(decryptChars("")), decryptString(decryptChars("")), decryptString(decryptChars("")),
    decryptString(decryptChars("")), decryptString(decryptChars("")), decryptString(decryptChars("")),
    decryptString(decryptChars("")), decryptString(decryptChars("")), decryptString(decryptChars("")),
    decryptString(decryptChars("")), decryptString(decryptChars("")), decryptString(decryptChars("")),
    decryptString(decryptChars("")), decryptString(decryptChars("")), decryptString(decryptChars("")),
    decryptString(decryptChars("")), decryptString(decryptChars("")), decryptString(decryptChars("")),
    decryptString(decryptChars("")), decryptString(decryptChars("")), decryptString(decryptChars("")),
    decryptString(decryptChars("")), decryptString(decryptChars("")), decryptString(decryptChars("")),
    decryptString(decryptChars("")), decryptString(decryptChars("")), decryptString(decryptChars("")),
    decryptString(decryptChars("")), decryptString(decryptChars("")), decryptString(decryptChars("")),
    decryptString(decryptChars("")), decryptString(decryptChars("")), decryptString(decryptChars("")),
    decryptString(decryptChars("")), decryptString(decryptChars("")), decryptString(decryptChars("")),
    decryptString(decryptChars("")), decryptString(decryptChars("")), decryptString(decryptChars("")),
    decryptString(decryptChars(""))};

  /**
   * Cached element class of the value array used by the delete dialog
   */
  static Class selectionArrayType;

  /**
   * First decoding step of a message key: a key shorter than two characters
   * gets its first character flipped.
   *
   * @param      encryptedStr - encoded key
   * @return     char[] - characters of the key
   */

  private static char[] decryptChars(String encryptedStr) 
  {
    // toCharArray returns a new array, so the in-place changes here and in decryptString never
    // touch the source string.
    char[] str = encryptedStr.toCharArray();
    if (str.length < 2)
    {
      str[0] ^= 0x12;
    }
    return str;
  }

  /**
   * Second decoding step of a message key: every character is xor-ed with a
   * repeating five value sequence.
   *
   * @param      ch - characters of the key
   * @return     String - decoded string
   */

  private static String decryptString(char[] ch)
  {
    int i = 0;
    do
    {
      int key;
      // The index modulo 5 selects one of five key values, so the key sequence repeats every five
      // characters.
      switch (i % 5)
      {
        case 0:
          key = 41;
          break;
        case 1:
          key = 104;
          break;
        case 2:
          key = 91;
          break;
        case 3:
          key = 79;
          break;
        default:
          key = 18;
          break;
      }
      // Xor with the same key is its own inverse, so one routine serves both directions.
      ch[i] = (char)(ch[i] ^ key);
      i++;
    } while (i < ch.length);
    String retStr = new String(ch);
    // intern returns the pooled instance, so equal decoded keys share one String object.
    return retStr.intern();
  }

  /**
   * Loads a class by name; unless keepType is set, the component type of the
   * loaded array class is returned.
   */
  static Class classForName(String className, boolean keepType)
  {
    try
    {
      // Class.forName loads and initializes the class through the caller's class loader.
      Class cls = Class.forName(className);
      if (!keepType)
      {
        // getComponentType returns null for a class that is not an array, so callers passing
        // keepType false must name an array class.
        cls = cls.getComponentType();
      }
      return cls;
    }
    catch (ClassNotFoundException e)
    {
      String message = e.getMessage();
      // The checked exception becomes an Error, so callers such as removeSelectedNvs need no
      // throws clause.
      throw new NoClassDefFoundError(message);
    }
  }

  /**
   * Builds the nv tree, the point table and their button bars.
   */
  public BLonNvManagerView()
  {
    // The upper half holds the nv tree with its header and action bar, the lower half the point
    // table with its header and the group, delete and hide point buttons.
    bodySplit.setWidget1(listPane);
    bodySplit.setWidget2(detailPane);
    BWidget listHeader = createHeaderLabel(msgKeys[1]);
    listPane.setTop(listHeader);
    listPane.setCenter(nvTree);
    BWidget topBar = createTopBar();
    listPane.setBottom(topBar);
    bodySplit.setWidget1(listPane);
    BWidget detailHeader = createHeaderLabel(msgKeys[2]);
    detailPane.setTop(detailHeader);
    detailPane.setCenter(pointTable);
    detailPane.setBottom(createButtonBar(new BButton[]{groupAsNvButton, deletePointsButton, hidePointsButton}));
    bodySplit.setWidget2(detailPane);
    // Controllers and the renderer receive this view so they can call back into it.
    nvTree.setController(new NvTreeController(this));
    pointTable.setController(new PointTableController(this));
    nvTree.setCellRenderer(new NvCellRenderer(this));
    // Each listener wraps this view and subscribes to exactly one widget; none of them is kept in
    // a field.
    new DeleteNvListener(this).subscribe(deleteNvButton);
    new MandatoryFixedListener(this).subscribe(mandatoryFixedButton);
    new NvTreeListener(this).subscribe(nvTree);
    new CreateNvListener(this).subscribe(createNvButton);
    new EditNvListener(this).subscribe(editNvButton);
    new AddPointsListener(this).subscribe(addPointsButton);
    new GroupAsNvListener(this).subscribe(groupAsNvButton);
    new DeletePointsListener(this).subscribe(deletePointsButton);
    new HidePointsListener(this).subscribe(hidePointsButton);
    new PointTableListener(this).subscribe(pointTable);
  }

  /**
   * Creates the Header Label
   * @param label header text
   * @return the header widget
   */
  private final BWidget createHeaderLabel(String label) {
    // Header text is the key at index 60 followed by the given label, drawn white on a fixed dark
    // grey background and left aligned.
    BLabel headerLabel = new BLabel(msgKeys[60] + label);
    headerLabel.setBackground(BBrush.makeSolid(BColor.make(102, 102, 102)));
    headerLabel.setForeground(BBrush.makeSolid(BColor.white));
    // BFont.make parses the font specification held in the key table.
    headerLabel.setFont(BFont.make(msgKeys[59]));
    headerLabel.setHalign(BHalign.left);
    return headerLabel;
  }
  
  /**
   * Creates the Button Bar
   * @param buttons buttons shown in the bar
   */
  private final BWidget createButtonBar(BButton[] buttons){
    // Buttons flow right-aligned with 5-pixel gaps in both directions, in the order given.
    BFlowPane buttonPane = new BFlowPane(BHalign.right, 5, 5);
    for(int i = 0; i < buttons.length; i++){
      buttonPane.add(null, buttons[i]);
    }
    BCanvasPane widgetPane = new BCanvasPane();
    // The canvas fixes the bar's view size at 800 by 40 and aligns its content right.
    widgetPane.setViewSize(BSize.make(800.0, 40.0));
    widgetPane.setHalign(BHalign.right);
    // A 5-pixel border pane wraps the flow pane before it is placed on the canvas.
    widgetPane.add(null, new BBorderPane(buttonPane, BInsets.make(5)));
    return widgetPane;
  }
  

  /**
   * Creates the Bar with Create/Edit and Delete Button
   */
  private final BWidget createTopBar(){
    // A 5 by 5 empty canvas set at the top of the edge pane keeps a small gap above the buttons.
    BCanvasPane spacing = new BCanvasPane();
    spacing.setViewSize(BSize.make(5, 5));
    // The main grid has five columns: a blank label fills the first cell, then create, edit, add
    // points and delete fill the rest of the single row.
    BGridPane gridPane = new BGridPane(5);
    // The mandatory-fixed button sits alone in its own grid, placed at the right edge of the edge
    // pane.
    BGridPane gridPaneMandatoryBlock=new BGridPane(2);

    gridPane.setColumnGap(5);
    gridPaneMandatoryBlock.setColumnGap(5);
    BLabel blankBlock=new BLabel();
    gridPane.add(null, blankBlock);
    gridPane.add(null, createNvButton);
    gridPane.add(null, editNvButton);
    gridPane.add(null, addPointsButton);
    gridPane.add(null, deleteNvButton);
    gridPaneMandatoryBlock.add(null,mandatoryFixedButton);
    BEdgePane edgePane = new BEdgePane();
    edgePane.setLeft(gridPane);
    edgePane.setRight(gridPaneMandatoryBlock);
    edgePane.setTop(spacing);
    
    return edgePane;
  }
  
  /**
   *Adds the points 
   */
  private final void addPoints(){
    // Both checks refuse the action by throwing LocalizableRuntimeException; they run only when a
    // device is attached.
    try{
      if(device != null){
        BUtilityClass.isDownloadOrUploadInProgress((BComponent)device);
        BIMacro macroObj=(BIMacro)application;
        macroObj.isInEngineeringMode(BLogicModifiedEnum.xl10_AdditionOfBlock,(IDeviceMode)device);
      }
    }catch(LocalizableRuntimeException localizableRuntimeException){
      BDialog.error(pointTable, msgKeys[20], localizableRuntimeException.getMessage());
      return;
    }
    // Column 2 of the tree model holds the group of the lead selected row and column 0 its display
    // name; rows whose group matches key 21 or 22 get a message naming group and nv, and no points
    // are added.
    TreeTableModel treeModel = nvTree.getTreeTableModel();
    int selectedRowIndex = nvTree.getSelection().getRow();
    if (selectedRowIndex != -1) {
    	String type = treeModel.getValueAt(selectedRowIndex, 2).toString();    
    	if (type.equalsIgnoreCase(msgKeys[21]) || type.equalsIgnoreCase(msgKeys[22])){
    		String nvName = treeModel.getValueAt(selectedRowIndex, 0).toString();
    		BDialog.message(addPointsButton, msgKeys[64] +  type + msgKeys[18] + nvName + msgKeys[63] );
    		return;
    	}
    }    
    // getSelectedObjects returns null both for an empty selection and for an ord that fails to
    // resolve; only the second sets selectionError, so only then is an error shown, and the flag
    // is reset for the next call.
    BObject selectedObjects[] = getSelectedObjects();
    if( selectedObjects == null ){
    	if (selectionError) {
			  BDialog.error(pointTable, msgKeys[20], msgKeys[65]);
			  selectionError = false;
		  }
     return;
    }
    // BPointAdder receives the collected field objects; after its window opens at 100,100 with
    // size 600 by 400, the macro is marked modified for a block addition and the table refreshed
    // with the object count.
    BPointAdder pointAdder = new BPointAdder(this, selectedObjects, application, niManager);
    pointAdder.open(100, 100, 600, 400);
    ((BIMacro)application).logicModified(BLogicModifiedEnum.xl10_AdditionOfBlock,(IDeviceMode)device);
    pointTable.refreshTable(selectedObjects.length);
  }
  
	/**
	 * Creates a network variable after checking the free resources of the device
	 */
	private final void createNv() {

		// Same guard as addPoints: a running transfer or a refused engineering-mode check ends
		// creation with an error dialog.
		try {
			if (device != null) {
				BUtilityClass.isDownloadOrUploadInProgress((BComponent) device);
				BIMacro macroObj = (BIMacro) application;
				macroObj.isInEngineeringMode(
						BLogicModifiedEnum.xl10_AdditionOfBlock,
						(IDeviceMode) device);
			}
		} catch (LocalizableRuntimeException localizableRuntimeException) {
			BDialog.error(pointTable, msgKeys[20],
					localizableRuntimeException.getMessage());
			return;
		}

		/** If we have existing data, we will clear the structure. */
		if (!nvUsageCounts.isEmpty()) {
			nvUsageCounts.clear();
		}
		// Recounts from the root application, so nested applications are included and the creation
		// dialog sees current SNVT usage.
		countBoundNvs((BComponent) rootApplication);

		// Limits are checked only when updateDeviceState found a device with resource-manager
		// checks enabled.
		if (resourceCheckEnabled && deviceExists) {
			String errorText = null;
			String title = null;
      int freeNvs = ((BResourceManager)resourceManager).getFreeNvCount();
      int freeNvFields = ((BResourceManager)resourceManager).getFreeNvFieldCount();
      boolean isSIDataSizeExceeded =BLonNIManager.isSIDataSizeExceeded(application, null, null);
			// Limits are tested in order and only the first exceeded one is reported; for example
			// with 3 free nvs and 0 free nv fields the field message is chosen, and the data-size
			// test is not reached.
			if ((freeNvs) <= 0) {
				/** No NVs free. */
				errorText = msgKeys[29];
				title = msgKeys[25];
			} else if ((freeNvFields) <= 0) {
				/** No NV-Fields free. */
				errorText = msgKeys[26];
				title = msgKeys[31];
			} else if (isSIDataSizeExceeded) {
				errorText = msgKeys[28]
						+ lx.getText(msgKeys[30]);
				title = lx.getText(msgKeys[27]);
			}
			// Creation goes on when no limit is exceeded or when the dialog returns anything other
			// than 8.
			if ((null != errorText)
					&& (8 == BDialog.open(createNvButton,
							errorText, title, 12,
							BDialog.ERROR_ICON))) {
				/**
				 * A negative answer to the error dialog aborts the creation
				 */
				return;
			}
		}
		// The creation dialog works on the shared usage counts and the tree; when it reports an
		// added nv, that nv is selected in the tree by its recent name.
		BSelectNvNcCreation bSelectNvNcCreation = new BSelectNvNcCreation(
				(BWidget) createNvButton, (BComponent) application, nvTree,nvUsageCounts,this);
		if (bSelectNvNcCreation.isNvAdded()) {
			((ApplicationNvModel) nvTree.getTreeTableModel()).selectNv(bSelectNvNcCreation.getRecentNvName());
		}
		// The point table is refreshed whether or not an nv was added.
		pointTable.refreshTable(0);
	}
  
  /**
   * Edit a selected Nv. Basically opens an edit dialog.
   *
   */
  private final void editSelectedNv()
  {
    // Only the lead selected row is edited; -1 means nothing is selected.
    int selectedRowIndex = nvTree.getSelection().getRow();      
    if (selectedRowIndex == -1) 
      return;
    // Rows whose subject is not an INetworkVariable are ignored; for nv rows columns 0, 1 and 2
    // supply display name, type name and group, and no member name is passed.
    Object nvObject = nvTree.getTreeTableModel().rowToNode(selectedRowIndex).getSubject();
    if(nvObject instanceof INetworkVariable)
      editNv(nvTree.getTreeTableModel().getValueAt(selectedRowIndex, 0).toString(), nvTree.getTreeTableModel().
  			                getValueAt(selectedRowIndex, 1).toString(), nvTree.getTreeTableModel().
  			                getValueAt(selectedRowIndex, 2).toString(), (INetworkVariable)nvObject, null);
  }

  
  
  /**
   * Opens the edit dialog matching the type of the given network variable
   */
  private final void editNv(String nvDisplayName, String nvTypeName, String groupName,  INetworkVariable nv, String memberName){
    // Only the transfer check runs here; editing does not ask for engineering mode.
    try{
      if(device != null){
        BUtilityClass.isDownloadOrUploadInProgress((BComponent)device);
      }
    }catch(LocalizableRuntimeException localizableRuntimeException){
      BDialog.error(pointTable, msgKeys[20], localizableRuntimeException.getMessage());
      return;
    }
    // Nvs in the group matching key 21 cannot be edited; the message names the group and the nv.
    if( groupName.equalsIgnoreCase(msgKeys[21]) ){
      BDialog.message(editNvButton, msgKeys[19] + groupName + msgKeys[18] + nvDisplayName);
      
      return;
    }
    
    /** If we have existing data, we will clear the structure. */
    if (!nvUsageCounts.isEmpty()){
      nvUsageCounts.clear();
    }
    // Counts are rebuilt from the root application before any editor uses them.
    countBoundNvs((BComponent) rootApplication);
    
    boolean linksPresent = false;
    // Bindings are looked up only when a network exists; the device searched is the parent of the
    // resource manager's parent.
    if (networkExists){
      linksPresent = checkNvForBindings(nvDisplayName, nvTypeName, (BDynamicDevice) ((BComponent)((BComponent)resourceManager).getParent()).getParent());
    }
    // With bindings present the user must confirm; a return of 8 leaves the nv untouched.
    if (linksPresent) {
      String bodyString = nvDisplayName + msgKeys[23];
      String titleString = nvDisplayName + msgKeys[13];
      if (8 == BDialog.confirm(editNvButton, bodyString, titleString)) {
        return;
      }
    }
    
    // The nv's grandparent is the application owning its NI folder, and that component is what the
    // editors change.
    BComponent componentToBeEdited = (BComponent) (((BComponent)nv).getParent().getParent());
    if(componentToBeEdited == null){
      BDialog.message(editNvButton, msgKeys[17] + nvDisplayName);
      return;
    }
    BNvConfigurationDialog configurationDlg = null;
    // The type name picks the editor: key 14 opens the many-to-one editor, keys 16, 12 and 15 the
    // configuration dialog in modes 0, 1 and 2.
    if(msgKeys[14].compareToIgnoreCase(nvTypeName) == 0){
      // For the many-to-one editor the group picks its mode: group key 22 gives 2, key 24 gives 1,
      // any other group 0.
      int nvType = 0;      
      if(msgKeys[22].equalsIgnoreCase(groupName)){
        nvType = 2;
        } else if(msgKeys[24].equalsIgnoreCase(groupName)){
        nvType = 1;
      }
      // The many-to-one editor is not checked for a saved result; the table refreshes at once and
      // configurationDlg stays null, so the reselect step below is skipped.
      new BManyToOneNvUi(editNvButton,  componentToBeEdited, nvDisplayName, linksPresent, nvTree, nvType, resourceManager, true);
      pointTable.refreshTable(0);      
    }else if(msgKeys[16].compareToIgnoreCase(nvTypeName) == 0){
  		configurationDlg = new BNvConfigurationDialog(editNvButton, (BIApplication)componentToBeEdited, this, nvDisplayName); //input
  		configurationDlg.open(0, 101, memberName);
  	}else if(msgKeys[12].compareToIgnoreCase(nvTypeName) == 0){
  		configurationDlg = new BNvConfigurationDialog(editNvButton, (BIApplication)componentToBeEdited, this, nvDisplayName)  ; //output
  		configurationDlg.open(1, 101, memberName);
  	} else if(msgKeys[15].compareToIgnoreCase(nvTypeName) == 0){
      try
      {
        // For a control nv, when a device exists, its effective mode ordinal is not 1 and the root
        // logic's NI compile status is 0 or 1, each point bound to the nci's fields is leased
        // through customLease before the dialog opens; any exception in this block is ignored.
        if(deviceExists && 1 != ((IDeviceMode)device).getEffectiveMode().getOrdinal() && 
        rootApplication instanceof BApplicationLogic && (((BApplicationLogic)rootApplication).getCompileStatus(BLonNIFolder.TYPE.getTypeName()) == 0 || 
        ((BApplicationLogic)rootApplication).getCompileStatus(BLonNIFolder.TYPE.getTypeName()) == 1))
        {
          BXL10NextGenNci bxl10NextGenNci = (BXL10NextGenNci)componentToBeEdited.get(SlotPath.escape(nvDisplayName));
          if (bxl10NextGenNci != null)
          {
            Property[] nciFields = bxl10NextGenNci.getFields();
            if (nciFields != null) 
            {
              for (int i = 0; i < nciFields.length; i++) 
              {
                BValue bLink = bxl10NextGenNci.get(nciFields[i]);
                if (bLink != null) 
                {
                  BIOPointInterface oPoint = null;
                  // A field may hold an ord to its point, resolved in the device's component
                  // space, or the point itself.
                  if (bLink instanceof BOrd) 
                  {
                    oPoint = (BIOPointInterface) ((BOrd) bLink).resolve(((BComponent) device).getComponentSpace()).get();
                  } 
                  else if (bLink instanceof BIOPointInterface) 
                  {
                    oPoint = (BIOPointInterface) bLink;
                  }
                  if (oPoint != null) 
                  {
                    BUtilityClass.customLease((BComponent) oPoint, 1);
                  }
                }
              }
            }
          }   
        }
      }
      catch (Exception ex){}
  		// The dialog opens in mode 2 even when the leasing step above failed.
  		configurationDlg = new BNvConfigurationDialog(editNvButton, (BIApplication)componentToBeEdited, this, nvDisplayName)  ; //input control
  		configurationDlg.open(2, 101, memberName);
  	}
  	
  	// Only a saved configuration reselects the nv by its recent name and refreshes the table.
  	if(configurationDlg != null && configurationDlg.isNvSaved()){
  	  ((ApplicationNvModel) nvTree.getTreeTableModel()).selectNv(configurationDlg.getRecentNvName());
  		pointTable.refreshTable(0);
  	}
  }
  
  /**
   * Deletes the selected network variables
   *
   */
  private final void removeSelectedNvs()
  {
  	// References on the wiresheet are removed unless the user chooses otherwise in the dialog
  	// below.
  	boolean removeNvRefWs = true;
    try{
      if(device != null){
        BUtilityClass.isDownloadOrUploadInProgress((BComponent)device);
        BIMacro macroObj=(BIMacro)application;
        macroObj.isInEngineeringMode(BLogicModifiedEnum.xl10_RemovalOfBlock,(IDeviceMode)device);
      }
    }catch(LocalizableRuntimeException localizableRuntimeException){
      BDialog.error(pointTable, msgKeys[20], localizableRuntimeException.getMessage());
      return;
    }
    
    
    TreeTableModel model = nvTree.getTreeTableModel();
    TableSelection selection = nvTree.getSelection();
    
    int rows[] = selection.getRows();
    int rowsLength = rows.length;
    int row = -1;
    String title = msgKeys[51];
    // The element class of the dialog's value array is resolved once and cached in the static
    // field for later deletes.
    Class valueClass = selectionArrayType;
    if (valueClass == null) {
      valueClass = classForName(msgKeys[56], false);
      selectionArrayType = valueClass;
    }
    // The dialog writes the user's answer into selValueArray; element 0 is read back as a
    // BInteger.
    Array selValueArray = new Array(valueClass);

    BUserInputDialog dialog1 = new BUserInputDialog(this.addPointsButton,title,
  		                        new String[]{msgKeys[50],
  				                     " ",
  				                     msgKeys[48],
  				                     msgKeys[47],
  				                     msgKeys[54]
  				                             }, selValueArray);
    // An answer other than 0, 1 or -1 keeps the default of removing references.
    int option = ((BInteger)selValueArray.get(0)).getInt();
    if(option == 1){
      //Do Not Remove WS References
      removeNvRefWs = false;
    }else if(option == 0){
      //Remove WS References
      removeNvRefWs = true;
    }else if(option == -1){
      //Cancel
      return;
    }
    
    // Helper instance used only for the setpoint-calculator search below.
    BUtilityClass initnl = new BUtilityClass();
    for (int j = 0; j < rowsLength; j++) {
      row = rows[j];
      if(row != -1)
      {
        String type = model.getValueAt(row, 2).toString();    
        // Nvs of the groups at keys 21, 22 and 24 are protected: each gets a message and is
        // skipped while the loop goes on with the next row.
        if (type.equalsIgnoreCase(msgKeys[21]) || type.equalsIgnoreCase(msgKeys[22]) || type.equalsIgnoreCase(msgKeys[24])){
          BDialog.message(addPointsButton, msgKeys[53] +  type + msgKeys[18] + model.getValueAt(row, 0).toString());
          continue;
        }        
        String nvDisplayName = model.getValueAt(row, 0).toString();
        
        INetworkVariable nv = (INetworkVariable)model.rowToNode(row).getSubject();
        // As in editNv the owning application is the nv's grandparent; a null one is reported and
        // the row skipped.
        BComponent componentToBeDeleted = (BComponent)(((BComponent)nv).getParent().getParent());
        if(componentToBeDeleted == null){
          BDialog.message(editNvButton, msgKeys[17] + model.getValueAt(row, 0).toString());
          continue;
        }
        
        // The nv whose name matches key 58 is kept while any temperature setpoint calculator below
        // the root application lacks custom setpoints.
        if(nvDisplayName.equalsIgnoreCase(msgKeys[58]))
        {
        	 Map oros = new HashMap();
           String[] types = new String[1];
           types[0]=BTemperatureSetpointCalculator.TYPE.getTypeName();
           Array childRef[] = (Array[]) initnl.initailiseArrayOfChildComponents(types.length);
           // The search result is read under the calculator's type name as an array of blocks.
           oros =  initnl.getAllChildComponentOfType((BComponent) rootApplication, types, childRef,oros);
           if(hasUnconfiguredSetpoints((BComponent[])oros.get(types[0]))){
        	     BDialog.message(editNvButton, msgKeys[52] + model.getValueAt(row, 0).toString() + msgKeys[49]);
        	     continue;
           } 
        }
        
        boolean linksPresent = false;
        if (networkExists){
          // These locals shadow the fields of the same names: they hold the resource manager's
          // parent and the device above it.
          BComponent resourceManager = ((BComponent)((BComponent)this.resourceManager).getParent());
          BDynamicDevice device = (BDynamicDevice)resourceManager.getParent();
          linksPresent = checkNvForBindings(model.getValueAt(row, 0).toString(), model.getValueAt(row, 1).toString(), device);
         }
        // Bound nvs need confirmation per row; a return of 8 skips only that row.
        if (linksPresent) {
          String bodyString = model.getValueAt(row, 0).toString() + msgKeys[23];
          String titleString = model.getValueAt(row, 0).toString() + msgKeys[55];
          if (8 == BDialog.confirm(addPointsButton, bodyString, titleString)) {
            continue;
          }
        }
        
      //check whether Nv to be deleted already in Device
      if (linksPresent) {
      //delete knob and link from the Device if any
      	BComponent resourceManager = ((BComponent)((BComponent)this.resourceManager).getParent());
              // With confirmed bindings, the device's links and knobs for this nv are removed
              // before the nv itself.
              BDynamicDevice device = (BDynamicDevice)resourceManager.getParent();
              deleteDeviceLonLinksForNv(model.getValueAt(row, 0).toString(), model.getValueAt(row, 1).toString(), device);
      }
        // This local holds the device, two levels above the resource manager; its child under key
        // 57 holds a status value per nv name.
        BComponent resourceManager = ((BComponent)((BComponent)this.resourceManager).getParent().getParent());
        BComponent nviInputNvFolder = (BComponent)resourceManager.get(msgKeys[57]);
        if(nviInputNvFolder != null)
        {
         // If the device has a value under the nv's display name, it is marked stale.
         BStatusNumeric bStatusNumeric = (BStatusNumeric)nviInputNvFolder.get(model.getValueAt(row, 0).toString());
         if(bStatusNumeric != null)
         bStatusNumeric.setStatus(BStatus.stale);
        }
        
        if(resourceCheckEnabled)
        {
          // Memory is released before removal, since updateNvMemory looks the nv up in the NI
          // folder by name.
          updateNvMemory( nvDisplayName, model.getValueAt(row, 1).toString(), componentToBeDeleted);
        }
        // removeNv updates the usage counts, deletes the nv and sets the modified and compile
        // flags.
        removeNv( nvDisplayName, model.getValueAt(row, 1).toString(), componentToBeDeleted, removeNvRefWs);
        // With a device, the resource manager's used-nv counter drops by one for each removed nv.
        if(BUtilityClass.deviceExists((BIApplication)application))
        	{
        	  BResourceManager resourceManager1 = (BResourceManager)this.resourceManager;
        	  int  nUsedNvCount = resourceManager1.getNUsedNvCount();
        	  resourceManager1.setNUsedNvCount(nUsedNvCount - 1);
        	}
  }
    }
     
    // Runs once after all rows; when needsReload is set the view reloads from its current value
    // and calls componentNotInUse instead of refreshing the model.
    selection.deselectAll();
    if(needsReload){
      loadValue(getCurrentValue());
      componentNotInUse();
      return;
    }
    
    ((ApplicationNvModel)model).applicationModified();
    // Otherwise the model is told the application changed and the point table is refreshed.
    pointTable.refreshTable(0);    
  }
  
  /**
   * Checks whether any of the given setpoint calculator blocks has no custom setpoints configured
   *
   * @param components setpoint calculator blocks
   * @return true if at least one block has no custom setpoints configured
   */
  private final boolean hasUnconfiguredSetpoints(BComponent[] components){
	  // The loop does not stop at the first hit: the result is true if any block lacks custom
	  // setpoints, and false for an empty array.
	  boolean unConfiguredNv = false;
	   for(int i = 0; i<components.length; i++){
		   if(!((BTemperatureSetpointCalculator)components[i]).isCustomSetPointsConfigured()){
			   unConfiguredNv = true;
		   }
		}
	   return unConfiguredNv;
  }
  /**
   * Performs the Group As Nv functionaity on group as Nv button 
   * 
   * @param date - BWidget
   *               The BWidget action occured on
   */
  private final void groupAsNv(BWidget date)
  {  	  
    //launch the group NV UI and 
    //pass the list of points selected

    try{    
      // Grouping counts as a block addition for the engineering-mode check.
      if(device != null){
        BUtilityClass.isDownloadOrUploadInProgress((BComponent)device);
        BIMacro macroObj=(BIMacro)application;
        macroObj.isInEngineeringMode(BLogicModifiedEnum.xl10_AdditionOfBlock,(IDeviceMode)device);
      }
    }catch(LocalizableRuntimeException localizableRuntimeException){
      BDialog.error(pointTable, msgKeys[20], localizableRuntimeException.getMessage());
      return;
    }

    // Only the first selected point's kind decides between the input and output group UIs; the
    // other points are not checked for kind.
    boolean isInputPointType= true;
    boolean errorPresent=false;
    BIOPointInterface osList[] = null;
    int rows[] = pointTable.getSelection().getRows();
    if(rows == null)
    	return ;
    // With no selected rows nothing happens.
    if(rows.length > 0 ){
      Object firstPoint = pointTable.getModel().getSubject(rows[0]);
      if (firstPoint != null && firstPoint instanceof BIOPointInterface ) {
        if(firstPoint instanceof BInputPoint){
          isInputPointType = true;
        }else if(firstPoint instanceof BOutputPoint){
          isInputPointType = false;
          
        }
      }      

      //collect the selected points and check that the ords of the nvs they belong to resolve
      osList=new BIOPointInterface [rows.length]; 
      // For each selected point, the ords of the nvs it is bound to are resolved, and each ord
      // field of those nvs (type name matching key 0) is resolved as well; the first failure sets
      // errorPresent, which ends the field loop and then the point loop.
      for (int i = 0; i < rows.length; i++) {
        Object currentObject = pointTable.getModel().getSubject(rows[i]);
        ((BComponent) currentObject).lease(0, (long) 10);
            if (currentObject != null && currentObject instanceof BIOPointInterface){                     
            	osList[i]= (BIOPointInterface) currentObject;
            	BOrd[] currentOrds =BUtilityClass.getCurrentInterfaceOrds((BComponent)osList[i],BNVManager.LON_NI_FOLDER_STR);
            	if(currentOrds != null){
            		for (int j2 = 0; j2 < currentOrds.length; j2++) {
            			INetworkVariable currentNV=(INetworkVariable)(((BOrd) currentOrds[j2]).resolve(((BComponent) currentObject).getComponentSpace()).get());
            			if(currentNV != null){
                      Property[] fields2 = currentNV.getFields();
                      for (int k = 0; k < fields2.length; k++) {
                          String propTypeName2 =
                          ((BComponent) currentNV).get(fields2[k]).getType().getTypeName();
                          if (propTypeName2.equalsIgnoreCase(msgKeys[0]))
                          {
                            BOrd currOrd2 = (BOrd) ((BComponent) currentNV).get(fields2[k]);
                            try
                            {
                              // The resolved object is not used; only an exception matters here.
                              currOrd2.resolve(((BComponent) currentNV).getComponentSpace());
                            }
                            catch(Exception exception)
                            {
                              errorPresent=true;
                              break;
                            }
                          }
                            
                      }
            			}
            		}
            	}
            	if(errorPresent)
                {
                  break;
                }
            }
          }           
      if(errorPresent)
      {
        // One error dialog reports an unresolvable ord and no group UI opens.
        BDialog.open((BWidget)date, msgKeys[41], msgKeys[40], 1, BDialog.ERROR_ICON);
        return;
      }
      errorPresent=false;
      if(!errorPresent) {
      if (isInputPointType) {
        boolean isExposingPointsOfCtrlNcorNviExists = false;
        // Any selected input point of nvi or nci kind triggers a warning; option starts at 1, so
        // without such points the group UI opens directly.
        for(int i=0;i<osList.length;i++)
        {
          if(osList[i].getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nvi || osList[i].getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nci)
          {
            isExposingPointsOfCtrlNcorNviExists=true;
            break;
          }
        }
        int option=1;
        if(isExposingPointsOfCtrlNcorNviExists)
        {
           option = BDialog.open(date, msgKeys[38], msgKeys[37], 3, BDialog.WARNING_ICON);
        }
      	
			// Only answer 1 to the warning opens the group UI.
			if(option == 1)
			{
		
		      // The UI instance is not kept; the input and output calls differ only in the key
		      // passed, 39 for input and 36 for output.
		      BGroupAsNvUI groupAsUI = new BGroupAsNvUI((BWidget) groupAsNvButton, (BComponent)application, nvTree, nvUsageCounts, msgKeys[39], resourceManager, osList);
					
			}
		      
      }else{
        BGroupAsNvUI groupAsUI = new BGroupAsNvUI((BWidget) groupAsNvButton, (BComponent)application, nvTree,  nvUsageCounts, msgKeys[36], resourceManager, osList);
      }
      ((ApplicationNvModel)nvTree.getTreeTableModel()).applicationModified();
      // The model is told of the change before and after the tree reloads its slots, and the point
      // table is then refreshed.
      nvTree.loadSlots();
      ((ApplicationNvModel)nvTree.getTreeTableModel()).applicationModified();
      pointTable.refreshTable(0);
    }
    }
  }
  
  /**
   * Performs the Point Dialog Edit functionality on Double click
   * 
   * @param date - BWidget
   *               The Double Click event occured on
   */
  private final void openPointDialog (BWidget date){
    // Only the transfer check runs before a point dialog opens.
    try{
      if(device != null){
        BUtilityClass.isDownloadOrUploadInProgress((BComponent)device);
      }
    }catch(LocalizableRuntimeException localizableRuntimeException){
      BDialog.error(pointTable, msgKeys[20], localizableRuntimeException.getMessage());
      return;
    }
    // Uses the point table's lead selected row.
    int selectetRow = pointTable.getSelection().getRow();
    Object pointsObj = (Object) pointTable.getModel().getSubject(selectetRow);
    if (pointsObj != null && pointsObj instanceof BIOPointInterface) {
      BIOPointInterface pointObj = (BIOPointInterface) pointsObj;
      BComponent pointComponent = (BComponent) pointObj;
      //Lease the point before opening its dialog
      BUtilityClass.customLease((BComponent) pointObj, 2);
      // The dialog is built from the point and the clicked widget; the table is refreshed once the
      // constructor returns.
      BSpyderXL10PointDialogUI dialogUI = new BSpyderXL10PointDialogUI(pointObj,
                                                                       (BWidget) date);
      pointTable.refreshTable(0);
    }
  }
  
/**
 * Performas remove points functionlity on point table
 * 
 * @param date - BWidget
 *               The BWidget action occured on
 */
  private final void removeSelectedPoints(BWidget date) {
	  // Removing points counts as a block removal for the engineering-mode check.
	  try{
		  if(device != null){
			  BUtilityClass.isDownloadOrUploadInProgress((BComponent)device);
			  BIMacro macroObj=(BIMacro)application;
			  macroObj.isInEngineeringMode(BLogicModifiedEnum.xl10_RemovalOfBlock,(IDeviceMode)device);
		  }
	  }catch(LocalizableRuntimeException localizableRuntimeException){
		  BDialog.error(pointTable, msgKeys[20], localizableRuntimeException.getMessage());
		  return;
	  }

	  int rows[] = pointTable.getSelection().getRows();
	  // One confirmation covers all selected rows; any answer other than 1 returns with nothing
	  // changed.
	  int option = BDialog.open(date, msgKeys[38], msgKeys[61], 3, BDialog.WARNING_ICON);

	  if( option == 1){
		  Object pointsObj = null;
		  BIOPointInterface pointObj = null;

		  for (int i = 0; i < rows.length; i++) {
			  int row = rows[i];
			  pointsObj = (Object) pointTable.getModel().getSubject(row);
			  if (pointsObj != null && pointsObj instanceof BIOPointInterface) {
				  pointObj = (BIOPointInterface) pointsObj;
				  // The parent is taken before removal, since a constant block is removed from it
				  // below.
				  BComponent component=(BComponent)((BComponent)pointObj).getParent();
				  // Constant blocks are removed from their parent instead of being hidden.
				  if (pointObj.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_constant)
				  {
					  // A new BStatusNumeric is added under key 62 to the constant block right
					  // before the block is removed from its parent.
					  BStatusNumeric bStatusNumeric=new BStatusNumeric();
					  ((BComponent)pointObj).add(msgKeys[62],bStatusNumeric);
					  component.remove((BComponent)pointObj);
					  continue;
				  }
				  // Points that are not constants are hidden through the root application's
				  // manager rather than deleted.
				  rootApplication.getApplicationManager().hideNetworkObjectPoint(pointObj);

		  }
     }
		  pointTable.refreshTable(0);    
	  }
	  else return;
  }

/**
 * Collects the objects of the selected nv tree nodes that can be dropped on the wiresheet
 * @return the objects, or null if there are none or an ord could not be resolved
 */
	private final BObject[] getSelectedObjects() {
		// Holds the nv of a selected field row, used to test its name format.
		INetworkVariable nvObject = null;

		int rows[] = nvTree.getSelection().getRows();
		if (rows == null)
			return null;
		int length = rows.length;
		if (length <= 0)
			return null;

		// Sorting lets binarySearch test whether a field's parent nv row is also selected; for
		// example with rows 2, 3 and 4 where 3 and 4 are fields of nv row 2, the fields are taken
		// only through row 2.
		Arrays.sort(rows);
		ArrayList arrayList = new ArrayList();
		for (int i = 0; i < length; i++) {
			ApplicationNvNode node = (ApplicationNvNode) nvTree.getTreeTableModel().rowToNode(rows[i]);
			if (node.isField()) {
				// Fields whose nv is selected as well are added through that nv
				if (Arrays.binarySearch(rows, node.getParentRowIndex()) < 0) {
				    // The field's subject's parent is its nv; fields of nvs whose display name
				    // matches the Sylk nv name format are left out, as are fields not droppable on
				    // the wiresheet.
				    nvObject = (INetworkVariable) ((BComponent) (nvTree.getTreeTableModel().rowToNode(rows[i]).getSubject())).getParent();
					if (null == nvObject || !SylkUtility.isMatchingSylkNvNameFormat(nvObject.getDisplayName(context))) { 
					    if (node.isDroppableOnWiresheet()) {
							arrayList.add(node.getSubject());
        				}
					}
				}
			} else {
			    // For an nv row every droppable child is collected, unless the nv's display name
			    // matches the Sylk format.
			    INetworkVariable nv = (INetworkVariable) (nvTree.getTreeTableModel().rowToNode(rows[i]).getSubject());
                if (null == nv || !SylkUtility.isMatchingSylkNvNameFormat(nv.getDisplayName(context))) { 
    				ApplicationNvNode[] allChilds = node.getAllChilds();
    				if (allChilds != null) {
    					for (int j = 0; j < allChilds.length; j++) {
    					    if (allChilds[j].isDroppableOnWiresheet()) {
        						arrayList.add(allChilds[j].getSubject());
            				}
    					}
    				}
                }
			}
		}
		
		// A selection yielding no droppable objects returns null without setting selectionError.
		if (arrayList.isEmpty()) 
			return null;

		//Checking current interface ords
		BObject []localObects = (BObject[])arrayList.toArray(new BObject[1]);
		for(int i = 0; i < localObects.length; i++){
		    
			// Objects whose type display name matches key 0 are ords and must resolve in the
			// application's component space; the first failure sets selectionError and stops the
			// scan.
			if (localObects[i].getTypeDisplayName(null).equalsIgnoreCase(msgKeys[0])) {
        		BOrd newOrd = (BOrd) ((BObject) localObects[i]).asValue();
        		BIOPointInterface object = null;
        		try {
        		    object = (BIOPointInterface) newOrd.resolve(((BComponent) application).getComponentSpace()).get();
        		} catch (Exception exception) {
        		    selectionError = true;
        		    break;
        		}
			}	
		}
		
		// selectionError stays set so addPoints can report and reset it.
		if (selectionError) 
			return null;
	    return (BObject[])arrayList.toArray(new BObject[1]);
	}
  
  @Override
  protected void doLoadValue(BObject obj, Context c) throws Exception
  {
    // needsReload is cleared on each load; removeSelectedNvs reads it after deleting.
    needsReload = false;
    // The context is kept for the display-name lookups in getSelectedObjects.
    context = c;
  
    super.doLoadValue(obj, c);

    // Only BIApplication values can be shown; anything else fails the load.
    if (!(obj instanceof BIApplication))
      throw new IllegalArgumentException(msgKeys[44]);

    application = (BIApplication)obj;
    rootApplication = findRootApplication((BComponent)obj);
    // Without a resource manager on the root application an error is shown and the view is left
    // without models or content.
    if( rootApplication.getResourceManagerObject() == null ){
        BDialog.error( null, lx.getText( msgKeys[43] ) );
        return;
    }    
    // Must run before the device is read below, since it sets deviceExists, networkExists,
    // resourceManager and validator.
    resourceCheckEnabled = updateDeviceState();
    nvTree.setModel(new ApplicationNvModel(rootApplication));


    registerForComponentEvents((BComponent)application, 1);
    pointTable.createAndSetModel(application, niManager);
    // Fills the shared usage counts from the root application's nvs and those of nested
    // applications.
    countBoundNvs((BComponent)rootApplication);
    if(resourceManager == null){
    	resourceManager = (BIResourceManager)rootApplication.getResourceManagerObject(); 
    }
    
    // With a device, the device is the grandparent of the resource manager component and the
    // mandatory-fixed button is enabled; without one it is disabled.
    if(this.deviceExists) {
    	device = (ISpyderDevice) ((BComponent) this.resourceManager).
      	getParent().getParent();
    	mandatoryFixedButton.setEnabled(true);
    }
    else
    {
        mandatoryFixedButton.setEnabled(false);
    }
    // An application that is not loaded follows device and mode events and lets the device toolbar
    // set the title widgets; a loaded one shows the fixed icon and title with an empty subtitle.
    boolean isNotLoaded = !((BILibItem)rootApplication).isLoaded();
    if( isNotLoaded )
    {
        registerForComponentEvents( (BComponent)device, 0 );  
        registerForComponentEvents( ((IDeviceMode)device).getObjPiranhaMode(), 1 );  
        ((ISpyderDevice)device).getCommonViewToolBarObject().updateUIOnDeviceModeChange(titleLabel, subtitleLabel, iconLabel, titleImage);
    }
    else
    {
      // Application is loaded: show the default icon and title
        titleImage = BImage.make(BOrd.make(msgKeys[4]));
        iconLabel.setImage( titleImage ) ;
        subtitleLabel.setText("" ) ;
        titleLabel.setText( msgKeys[42] ) ;        
        titleLabel.setFont( BFont.make(msgKeys[45]));
    }
    // The title area and outer split are built on the first load and reused on later ones.
    if(contentSplit == null) {
    	BLabel deviceImageLabel = new BLabel(BImage.make(BOrd.make(msgKeys[46]))) ;
    	BEdgePane titleGrid = BUtilityClass.getTitleGrid(deviceImageLabel, iconLabel, titleLabel, subtitleLabel);

    	contentSplit = new BSplitPane() ;
    	contentSplit.setWidget1( titleGrid ) ;
    	contentSplit.setWidget2( bodySplit) ;
    	contentSplit.setOrientation( BOrientation.vertical) ;
    	// The divider sits at position 3 and cannot be moved, keeping the title area above the
    	// body.
    	contentSplit.setDividerPosition( 3) ;
    	contentSplit.setMoveableDivider( false) ;
    }	
    setContent( contentSplit ) ;
  }
  
  /**
   * Gets the root application of the given component.
   * @param obj - component inside the application
   */
  private final BIApplication findRootApplication( BComponent obj ){
      // Delegates to FunctionalBlockUIUtil, which walks up from the component to its root
      // application.
      return FunctionalBlockUIUtil.getRootApplication( obj );
  }
  
  /**
   * Updates the device and network flags and the resource manager.
   * @return true if a device exists and its resource manager checks are enabled
   */
  private final boolean updateDeviceState()
  {
    // The flags and validator are set whether or not a device exists.
    this.deviceExists = BUtilityClass.deviceExists(application);
    this.networkExists = BLonSpyder.networkExists(rootApplication);
    resourceManager = (BIResourceManager)((BIMacro)application).getResourceManagerObject();
    this.validator = resourceManager.getValidator();
    
    // Returns true only when a device exists and its resource manager has checks enabled.
    if (!deviceExists) 
      return false;
    if (resourceManager.isResourceManagerCheckEnabled()){
      return true; 
    }
		return false;
  }
  
  //Check if there are links present for this network variable
  public static boolean checkNvForBindings(String nvName, String nvTypeName, BDynamicDevice device)
  {
  	boolean isNvLinked = false; 
  	
  	
  	 // Any null argument gives false.
  	 if (device == null || nvName == null ||nvTypeName == null)
    {
  	 	
    }else {
    	BDynamicDevice dyDevice = device;
  		BLink[] links = null;
  		Knob[] knobs = null;
    
    	// Input kinds (keys 16, 15 and 14) count as bound when any device link targets a slot with
    	// the nv's name; the output kind (key 12) when any knob has it as source; other type names
    	// give false. Slot names match exactly while type names ignore case.
    	if (nvTypeName.equalsIgnoreCase(msgKeys[16]) || nvTypeName.equalsIgnoreCase(msgKeys[15]) || nvTypeName.equalsIgnoreCase(msgKeys[14]) ) { //Input
        links = dyDevice.getLinks();
        for (int i = 0; i < links.length; i++) {
          String targetProp = links[i].getTargetSlotName();
          if (targetProp.equals(nvName)) {
            isNvLinked = true;
            break;
          }
        }
    	}else if (nvTypeName.equalsIgnoreCase(msgKeys[12])) { //Output
       knobs = dyDevice.getKnobs();
       for (int i = 0; i < knobs.length; i++) {
         String targetProp = knobs[i].getSourceSlotName();
         if (targetProp.equals(nvName)) {
           isNvLinked = true;
           break;
         }
       }
    	}
    }
  	return isNvLinked;
  }
  
  //Delete all links and knobs for a particular nv
  //In device
  public static void deleteDeviceLonLinksForNv(String nvName, String nvTypeName, BDynamicDevice device)
  {
  	
  	
  	 // Any null argument leaves the device unchanged.
  	 if (device == null || nvName == null ||nvTypeName == null)
    {
  	 	
    }else {
    	BDynamicDevice dyDevice = device;
  		BLink[] links = null;
  		Knob[] knobs = null;
  		Slot s = null;
    
    	if (nvTypeName.equalsIgnoreCase(msgKeys[16]) || nvTypeName.equalsIgnoreCase(msgKeys[15]) || nvTypeName.equalsIgnoreCase(msgKeys[14]) ) { //Input
       	  // Slots are loaded before getSlot so the nv's slot is found; an input nv loses every
       	  // link into that slot.
       	  dyDevice.loadSlots();
          s = dyDevice.getSlot(nvName);
          if (s != null) {
          	links = dyDevice.getLinks(s);
          	for ( int i = 0; i < links.length; i++ ) {
        		  dyDevice.remove(links[i]);
        	}
          }
    	}else if (nvTypeName.equalsIgnoreCase(msgKeys[12])) { 
       	  // For an output nv each knob of the slot is followed to its target component, and every
       	  // link into the knob's target slot there is removed; the device's own knobs are not
       	  // removed here.
       	  dyDevice.loadSlots();
          s = dyDevice.getSlot(nvName);
          if (s != null) {
          	knobs = dyDevice.getKnobs(s);
          	for ( int i = 0; i < knobs.length; i++ ) {
    	      // Knob targets are resolved in the device's component space.
    	      BComponent compObj = (BComponent) knobs[i].getTargetOrd().
          			resolve((dyDevice).getComponentSpace()).get();
          	  String slotName = knobs[i].getTargetSlotName();
          	  if (compObj!= null) {
          	    ((BComponent)compObj).loadSlots();
            	s = ((BComponent)compObj).getSlot(slotName);
	        	if (s != null) {
	        		links = ((BComponent)compObj).getLinks(s);
	              	for ( int k = 0; k < links.length; k++ ) {
	              	   ((BComponent)compObj).remove(links[k]);
	        		}
       	        } 
          	}	
          }
    	  }
    	}
    }
  }
   
   /**
    * Updates the Memory for  the existing Nv
    * @param nvName
    * @param nvTypeName
    * @param cmp
    */
   private final void updateNvMemory(String nvName, String nvTypeName, BComponent cmp) {
	// Set when an ord field of the nv fails to resolve; memory is then not released.
	boolean isFfNvAndOrdPresent = false;
        BLonNIFolder folder = (BLonNIFolder)((BIApplication)cmp).getNIFolder(BLonNIFolder.TYPE.getTypeName());
 BComponent componentToBFreed=null;
      	// The nv is looked up in the owning application's NI folder by its escaped display name.
      	INetworkVariable networkVariable = (INetworkVariable)folder.get(SlotPath.escape(nvName));
		Property[] fields = networkVariable.getFields();
      	for (int j = 0; j < fields.length; j++) {
      		String propTypeName = ((BComponent)networkVariable).get(fields[j]).getType().getTypeName();
      		if(propTypeName.equalsIgnoreCase(msgKeys[0])){
      			BOrd currOrd = (BOrd) ((BComponent) networkVariable).get(fields[j]);
      			try
      			{
      				BObject point = currOrd.resolve(((BComponent) cmp).getComponentSpace()).get();
      			}catch(Exception exception)
      			{
      				isFfNvAndOrdPresent = true;
      				break;
      			}
            }
        }
  
      	if(!isFfNvAndOrdPresent){
			componentToBFreed = (BComponent)folder.get(SlotPath.escape(nvName));
  			BIResourceManager resourceManager = this.resourceManager;
  			// The memory computed for the nv is passed to the resource manager with null, and the
  			// validator's units store is updated for the nv with null as well.
  			int[] requiredMemory = resourceManager.calculateMemoryForTheObject(componentToBFreed);
  			resourceManager.updateMemoryForTheObject(requiredMemory, null);
  			IValidator validator = resourceManager.getValidator();
  			validator.updateUnitsStore(new BComponent[]{componentToBFreed}, null);
      	}
   }
   
    /**
     * The rootApplication parameter shadows the field: it is the nv's owning application, while
     * this.rootApplication is the view's root used for the engineering-mode update.
     */
    private final void removeNv(String nvName, String nvTypeName, BComponent rootApplication, boolean removeNvRefWs)
    {
	      BLonNIFolder folder = (BLonNIFolder)((BIApplication)rootApplication).getNIFolder(BLonNIFolder.TYPE.getTypeName());
	      String snvtName = null;
	      // Only input, output and control nvs yield a SNVT name; other kinds leave the usage
	      // counts unchanged.
	      if(msgKeys[16].compareToIgnoreCase(nvTypeName) == 0)
	      {
	        snvtName = ((BXL10NextGenNvi)folder.get(SlotPath.escape(nvName))).getSnvtName();
	      }
	      else if(msgKeys[12].compareToIgnoreCase(nvTypeName) == 0)
	      {
	        snvtName = ((BXL10NextGenNvo)folder.get(SlotPath.escape(nvName))).getSnvtName();
	      }
	      else if(msgKeys[15].compareToIgnoreCase(nvTypeName) == 0)
	      {
	        snvtName = ((BXL10NextGenNci)folder.get(SlotPath.escape(nvName))).getSnvtName();
	      }
	      // A count of 1 removes the key; a higher one drops by one, for example 3 becomes 2.
	      if (snvtName != null && !nvUsageCounts.isEmpty() &&
	          nvUsageCounts.containsKey(snvtName))
	      {
	        int nvName_UsegeCount = ((Integer)nvUsageCounts.get(snvtName)).intValue();
	        if (1 == nvName_UsegeCount)
	        {
	          //just remove the SNVT type name key from the Hash Table.
	          nvUsageCounts.remove(snvtName);
	        }
	        else
	        {
	          Integer number = new Integer(nvName_UsegeCount - 1);
	          nvUsageCounts.put(snvtName, number);
	        }
	      }
	      boolean isNvExposedOnWiresheet=false;
	      // Exposure is read before BNVManager.removeNV deletes the nv.
	      isNvExposedOnWiresheet=BLonNIFolder.isNvExposedOnWiresheet(rootApplication, nvName);
	      BNVManager.removeNV((BIApplication)rootApplication, nvName, removeNvRefWs);
	      // Removing wiresheet references of an exposed nv marks the whole library item modified;
	      // otherwise only the NI folder is marked.
	      if(removeNvRefWs && isNvExposedOnWiresheet)
	      {
	      BUtilityClass.setLibItemModifiedFlag((BILibItem)rootApplication);
	      }
	      else
	      {
	      BUtilityClass.setNIModifiedFlag((BIApplication)rootApplication,BLonNIFolder.TYPE.getTypeName());
	      }
	     
	      
	      if(deviceExists)
	      {
		      // With a device, compile status and NI change flag are both set to 2 for the NI
		      // folder type.
		      BUtilityClass.setApplicationLogicCompileStatus(rootApplication, null, 2, BLonNIFolder.TYPE.getTypeName());
		      BUtilityClass.setNIChangeFlag(rootApplication, null, 2, BLonNIFolder.TYPE.getTypeName());
		      // Removing a control nv also marks control nv RAM as modified on the view's root
		      // application.
		      if(msgKeys[15].compareToIgnoreCase(nvTypeName) == 0){
			      BUtilityClass.setControlNvRamModified(this.rootApplication,BLonNIFolder.TYPE.getTypeName(), true);
		      }
		      ((BIMacro)(this.rootApplication)).logicModified(BLogicModifiedEnum.xl10_Renamed,(IDeviceMode)device);
		      
	      }
    }
    
    /**
     * Calculates the number of times a particular NV has been used
     * @param root
     * @return - void
     */  
    private final void countBoundNvs(BComponent root) 
    {
  		String propTypeName;
  		String snvtName = null;
  		// Reads the NI folder of the given application; the recursion below calls this for each
  		// nested application.
  		BLonNIFolder nvFolder = (BLonNIFolder)((BIApplication)root).getNIFolder(BLonNIFolder.TYPE.getTypeName());
  		BComponent component = null;
  		Slot[] slots1 = nvFolder.getSlotsArray();
  		Slot[] slots2 = root.getSlotsArray();
  		for(int i = 0; i < slots1.length; i++)
  		{
  		  // Each nvi with no bound inputs and SNVT type 0, and each nci and nvo with SNVT type 0,
  		  // adds one to its SNVT name's count (type keys 34, 35 and 32).
  		  if(slots1[i].isProperty())
  		  {
	        // Reset per slot so a name from an earlier slot is never counted twice.
	        snvtName = null;
	        propTypeName = slots1[i].asProperty().getType().getTypeName();
	        if(propTypeName.equalsIgnoreCase(msgKeys[34]))
	        {
	          if(((BXL10NextGenNvi)nvFolder.get(slots1[i].asProperty())).getNNumOfBoundInputs() == 0)
	          {
	            if(((BXL10NextGenNvi)nvFolder.get(slots1[i].asProperty())).getNsnvtType().getInt() == 0)
	              snvtName = ((BXL10NextGenNvi)nvFolder.get(slots1[i].asProperty())).getSnvtName();
	            if(snvtName != null)
	              this.trackNvName(snvtName);
	          }
	        }
	        if(propTypeName.equalsIgnoreCase(msgKeys[35]))
	        {        
	          if(((BXL10NextGenNci)nvFolder.get(slots1[i].asProperty())).getNsnvtType().getInt() == 0)
	            snvtName = ((BXL10NextGenNci)nvFolder.get(slots1[i].asProperty())).getSnvtName();
	          if(snvtName != null)
	            this.trackNvName(snvtName);    
	        }
	        if(propTypeName.equalsIgnoreCase(msgKeys[32]))
	        {
	          if(((BXL10NextGenNvo)nvFolder.get(slots1[i].asProperty())).getNsnvtType().getInt() == 0)
	            snvtName = ((BXL10NextGenNvo)nvFolder.get(slots1[i].asProperty())).getSnvtName();
	          if(snvtName != null)
	            this.trackNvName(snvtName);    
	        }    
  		  }
  		}    
  		
  		// Child slots whose type matches key 33 are counted recursively into the same map.
  		for(int i = 0; i < slots2.length; i++)
  		{
  		  if(slots2[i].isProperty() && 
  		     slots2[i].asProperty().getType().getTypeName().equalsIgnoreCase(msgKeys[33]))
  		  {
  		    component = (BComponent)root.get(slots2[i].asProperty());
  		    countBoundNvs(component);
  		  }
  		}
   }
    
    	
    private final void trackNvName(String snvtName)
    {
      // Null names and names equal to the empty string are not counted.
      if (snvtName == null || snvtName.equalsIgnoreCase(""))
        return;
      /** If the hash has Zero entries? */
      if (nvUsageCounts.isEmpty())
      {
        Integer number = new Integer(1);
        nvUsageCounts.put(snvtName, number);
        return;
      }
      
      /** Does this SNVT name exists as a key of the Hash Table? */
      if (nvUsageCounts.containsKey(snvtName))
      {
        // A name already present goes up by one, for example from 2 to 3; the empty-map and
        // new-name branches both store 1.
        int nvOlderCount = ((Integer) nvUsageCounts.get(snvtName)).intValue();
        nvOlderCount++;    
        Integer number = new Integer(nvOlderCount);
        nvUsageCounts.put(snvtName, number);
        return;
      }
      
      /** Nothing seems to match from above, add the entry as a NEW One. */
      Integer number = new Integer(1);
      nvUsageCounts.put(snvtName, number);
    }
  
  public BToolBar getViewToolBar()
  {
  	// get the device CommonViewToolBarObject and return the toolbar
  	if(deviceExists) {
		// Without a device the view has no toolbar.
		return device.getCommonViewToolBarObject().getViewToolBar(this, null);
	} else {
		return null;
	}
  }

  /**
   * Register For different events here.
   */
  public void handleComponentEvent(BComponentEvent event)
  {
    // Hands the title widgets to the base class so device and mode events can update them.
    super.handleComponentEvent(event, device, titleLabel, subtitleLabel, iconLabel, titleImage);
  }

  public void validateComplete() 
  {
    // Re-reads the resource manager after validation and leases it with depth 2.
    resourceManager = (BIResourceManager)rootApplication.getResourceManagerObject(); 
    ((BComponent)resourceManager).lease(2);
  }

  /**
   * Opens the mandatory fixed network variables dialog
   */

  private final void openMandatoryFixedDialog()
  {
  	// The dialog receives this view and the current application.
  	new BMandatoryFixedNVDialog(this, application).openDialog(); 
  }


  ////////////////////////////////////////////////////////////////
  // Accessors for the listener classes of this view
  ////////////////////////////////////////////////////////////////

  static final void accessAddPoints(BLonNvManagerView view)
  {
    // These static methods give classes of the package entry to the private actions and the
    // private device field.
    view.addPoints();
  }

  static final void accessOpenMandatoryFixedDialog(BLonNvManagerView view)
  {
    view.openMandatoryFixedDialog();
  }

  static ISpyderDevice accessDevice(BLonNvManagerView view)
  {
    // Null until doLoadValue finds a device.
    return view.device;
  }

  static final BObject[] accessGetSelectedObjects(BLonNvManagerView view)
  {
    return view.getSelectedObjects();
  }

  static final void accessCreateNv(BLonNvManagerView view)
  {
    view.createNv();
  }

  static final void accessEditSelectedNv(BLonNvManagerView view)
  {
    view.editSelectedNv();
  }

  static final void accessRemoveSelectedNvs(BLonNvManagerView view)
  {
    view.removeSelectedNvs();
  }

  static final void accessGroupAsNv(BLonNvManagerView view, BWidget widget)
  {
    view.groupAsNv(widget);
  }

  static final void accessOpenPointDialog(BLonNvManagerView view, BWidget widget)
  {
    view.openPointDialog(widget);
  }

  static final void accessRemoveSelectedPoints(BLonNvManagerView view, BWidget widget)
  {
    view.removeSelectedPoints(widget);
  }

  static final void accessEditNv(BLonNvManagerView view, String nvDisplayName, String nvTypeName, String groupName, INetworkVariable nv, String memberName)
  {
    view.editNv(nvDisplayName, nvTypeName, groupName, nv, memberName);
  }


  ////////////////////////////////////////////////////////////////
  // Fields
  ////////////////////////////////////////////////////////////////

  //Contains the Root Application
  BIApplication rootApplication;
  
  //Contains the Macro Object
  BIApplication application;
  
  //Contains the Validator Object
  IValidator validator;
  
  //Contains the HashMap for the usage counts
  Map nvUsageCounts = new HashMap();
  
  //If there is a device attached in the network
  boolean deviceExists;
  
  //Attachment of Network
  boolean networkExists;  
  
  //If the resource manager checks are enabled for the device
  boolean resourceCheckEnabled;
  
  //Contains the Resource Manager
  BIResourceManager resourceManager;
  
  //Contains the Pane Objects
  BEdgePane listPane = new BEdgePane();
  BEdgePane detailPane = new BEdgePane(); 
  /**
   * Vertical split between the tree pane and the point pane, created with divider value 50.
   */
  BSplitPane bodySplit = new BSplitPane(BOrientation.vertical, 50.0);
  /**
   * Built on the first doLoadValue and reused on later loads.
   */
  BSplitPane contentSplit ;
  //Contains the Button Objects
  BButton createNvButton = new BButton(msgKeys[10]);
  BButton editNvButton = new BButton(msgKeys[9]);
  BButton addPointsButton = new BButton(msgKeys[5]);
  BButton deleteNvButton = new BButton(msgKeys[6]);
  BButton mandatoryFixedButton = new BButton(msgKeys[3]);

  BButton groupAsNvButton = new BButton(msgKeys[7]);
  BButton deletePointsButton = new BButton(msgKeys[8]);
  BButton hidePointsButton = new BButton(msgKeys[11]);
  
  /**
   * Gets its model in doLoadValue; an ApplicationNvModel over the root application.
   */
  BTreeTable nvTree = new BTreeTable();
  
  /**
   * Replaced on each load.
   */
  Context context;
  
  int[] tableColumns = new int[]{2, 1, 51, 0};
  /**
   * The table gets its model from doLoadValue through createAndSetModel.
   */
  BSoftwarePointTable pointTable = new BSoftwarePointTable(tableColumns);
  
  private BLabel titleLabel = new BLabel();
  private BLabel subtitleLabel = new BLabel();
  private BLabel iconLabel = new BLabel();
  /**
   * Initial icon, from the same key as the loaded-application icon in doLoadValue.
   */
  private BImage titleImage = BImage.make(BOrd.make(msgKeys[4]));
  /**
   * Set only by doLoadValue when a device exists; the action guards skip their checks while it is
   * null.
   */
  private ISpyderDevice device ;
  /**
   * Set by getSelectedObjects on an unresolvable ord and reset by addPoints after reporting it.
   */
  boolean selectionError;
  boolean needsReload = false;
  /**
   * One LON NI manager serves both the point-table model and the point adder.
   */
  BINIManager niManager = new BLonNIManager();
}
