/*
 * Builds and runs a form for creating or editing a many-to-one network variable input: an NVI
 * whose bound inputs share a name prefix, a count, a category and a pair of units. Each
 * constructor first resets every field, then stores the owner, container, tree table and resource
 * manager, and finds the LON NI folder. It then uses isLonSpyderReady to decide whether resource
 * checks apply, and calls getFrame to build the widgets; in edit mode getFrame also fills them
 * through loadNvInfo. createNv and applyEdits build per-input arrays from the dropdowns and ask
 * BNVManager for a new NVI. They then account memory, add or replace the NV in the folder, and
 * raise the container's modified flags. The static invoke helpers let other package classes reach
 * those two private methods.
 */
package com.honeywell.lonSpyder.networkInterface.ui;

import com.honeywell.honeywellXL10NextGen.functionalBlocks.ui.BFacetsViewer;
import com.honeywell.honeywellXL10NextGen.functionalBlocks.ui.BFloatTextField;
import com.honeywell.honeywellXL10NextGen.functionalBlocks.ui.BStringTextField;
import com.honeywell.honeywellXL10NextGen.functionalBlocks.ui.BXL10Dialog;
import com.honeywell.honeywellXL10NextGen.library.BILibItem;
import com.honeywell.honeywellXL10NextGen.logicContainers.BIApplication;
import com.honeywell.honeywellXL10NextGen.logicContainers.BIMacro;
import com.honeywell.honeywellXL10NextGen.networkInterface.units.Category;
import com.honeywell.honeywellXL10NextGen.networkInterface.units.SpyderUnits;
import com.honeywell.honeywellXL10NextGen.points.BInputPoint;
import com.honeywell.honeywellXL10NextGen.sylk.fw.SylkUtility;
import com.honeywell.honeywellXL10NextGen.util.BUtilityClass;
import com.honeywell.honeywellXL10NextGen.xl10Controller.BLogicModifiedEnum;
import com.honeywell.honeywellXL10NextGen.xl10Controller.resourceManager.BIResourceManager;
import com.honeywell.honeywellXL10NextGen.xl10Controller.validation.IValidator;
import com.honeywell.lonSpyder.networkInterface.BXL10NextGenNvi;
import com.honeywell.lonSpyder.networkInterface.manager.BLonNIManager;
import com.honeywell.lonSpyder.networkInterface.manager.BNVManager;
import com.honeywell.lonSpyder.networkInterface.nifolder.BLonNIFolder;
import com.honeywell.lonSpyder.xl10Controller.device.BLonSpyder;
import com.honeywell.lonSpyder.xl10Controller.resourceManager.BResourceManager;
import com.tridium.workbench.shell.BNiagaraWbFrame;

import java.util.Set;

import javax.baja.gx.BBrush;
import javax.baja.gx.BColor;
import javax.baja.gx.BFont;
import javax.baja.gx.BImage;
import javax.baja.gx.BSize;
import javax.baja.lonworks.BDynamicDevice;
import javax.baja.lonworks.londata.BLonBoolean;
import javax.baja.lonworks.londata.BLonInteger;
import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;
import javax.baja.sys.BComponent;
import javax.baja.sys.BInteger;
import javax.baja.sys.BLink;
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
import javax.baja.ui.BWidget;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.enums.BValign;
import javax.baja.ui.event.BWindowEvent;
import javax.baja.ui.list.BList;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BCanvasPane;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.ui.pane.BFlowPane;
import javax.baja.ui.pane.BGridPane;
import javax.baja.ui.pane.BSplitPane;
import javax.baja.ui.treetable.BTreeTable;
import javax.baja.util.Array;
import javax.baja.util.Lexicon;
import javax.baja.workbench.BWbShell;

/**
 * BManyToOneNvUi an many to one NV UI for Input .
 *
 */

public class BManyToOneNvUi extends BDialog{

	//~ Static fields ------------------------------------------------------------------------------

	private static final String[] strings = {xorString(xorChars("")), xorString(xorChars("")),
			xorString(xorChars("")), xorString(xorChars("")),
			xorString(xorChars("")), xorString(xorChars("")),
			xorString(xorChars("")), xorString(xorChars("")), xorString(xorChars("")),
			xorString(xorChars("")), xorString(xorChars("")),
			xorString(xorChars("")), xorString(xorChars("")), xorString(xorChars("")), xorString(xorChars("")),
			xorString(xorChars("")), xorString(xorChars("")),
			xorString(xorChars("")), xorString(xorChars("")), xorString(xorChars("")),
			xorString(xorChars("")), xorString(xorChars("")), xorString(xorChars("")), xorString(xorChars("")), xorString(xorChars("")),
			xorString(xorChars("")), xorString(xorChars("")), xorString(xorChars("")), xorString(xorChars("")),
			xorString(xorChars("")), xorString(xorChars("")), xorString(xorChars("")), xorString(xorChars("")),
			xorString(xorChars(""))};

	/**
	 * Type registration for this dialog class, returned by getType.
	 */
	public static final Type TYPE = Sys.loadType(BManyToOneNvUi.class);
	
	// Font-----------------------------
	public static final BFont appFont = BFont.make(xorString(xorChars("")));
	public static final BFont appBoldFont = BFont.make(xorString(xorChars("")));
	
	//Brush-----------------------------
	static final BBrush backgroundBrush = BColor.make(200, 200, 200).toBrush();

	/**
	 * Shared lexicon of the device module, held here for the package's UI code.
	 */
	public static final Lexicon lexicon =  BLonSpyder.lx;

	//~ Instance fields ----------------------------------------------------------------------------

	boolean errorFlag;

	/**
	 * LON type code read from the edited NV by loadNvInfo and copied onto every NVI built by
	 * createNv or applyEdits; stays 0 for a new NV.
	 */
	int nsnvtType;


	/**
	 * Lower bound for the input count field; resetFields sets it to 2.
	 */
	float minValue;


	/**
	 * Upper bound for the input count field; resetFields sets it to 8.
	 */
	float maxValue;

	int defaultFlags;


	/**
	 * Base name for the bound inputs; input k is named prefix+k, so a prefix of Temp with three
	 * inputs gives Temp1, Temp2, Temp3.
	 */
	String prefix;


	/**
	 * Prefix as loaded from the edited NV, used by applyEdits to find the old NV's input slots.
	 */
	String originalPrefix;

	/**
	 * Name passed to the edit constructor; shown in the name field and appended to the dialog
	 * title.
	 */
	String originalName;


	BWidget ownerWidget;

	/**
	 * 0 leaves every editor enabled, 1 locks count, category and network unit, 2 also locks the
	 * internal unit; getFrame forces 2 for Sylk-format names.
	 */
	int enableMode;

	BLonSpyder lonSpyder;

	/**
	 * Set by isLonSpyderReady; when true, saving also sets compile status and reports a logic
	 * change on the macro.
	 */
	boolean isMacro;

	/**
	 * Outcome of the last memory update: 32 when the units store rejects the NVI, overwritten by
	 * any nonzero result of updateMemoryForTheObject.
	 */
	int memoryResult;

	/**
	 * True only when the container's device exists and the resource manager has its check enabled.
	 */
	boolean resourceCheckEnabled;

	BIResourceManager resourceManager;

	/**
	 * Free NV field count read from the resource manager in the constructors when checks are
	 * enabled.
	 */
	int freeNvCount;


	/**
	 * Number of bound inputs; getFrame starts it at 2, loadNvInfo replaces it with the stored
	 * count, and applyEdits reads the new value from the count field.
	 */
	int numInputs;


	/**
	 * When true, applyEdits removes the links on the old NV slot after a real change.
	 */
	boolean clearLinks;


	/**
	 * Null means create mode; otherwise the slot name in the NI folder of the NV being edited.
	 */
	String nvName;


	String dialogTitle;	
	

	Set<String> categories;

	Set<String> units;

	/**
	 * Snapshot of the container's slots taken in the constructor.
	 */
	Slot slotArray[];


	BTreeTable treeTable;
	

	BComponent container;

	BLonNIFolder niFolder;

	ButtonSubscriber subscriber;
	
	SpyderUnits spyderUnits;

	//labels
	BLabel countLabel;
	BFloatTextField countField;	
	BLabel nvNameLabel;
	BLabel displayNameLabel;	
	BStringTextField nvNameField;
	BStringTextField displayNameField;	
	BLabel categoryLabel;	
	BLabel networkUnitLable;
	BLabel internalUnitLable;


	//List
	BList categoryList;
	BList unitList;
	BList internalUnitList;

	// Drop Down
	BListDropDown categoryDropDown;
	BListDropDown networkUnitDropDown;
	BListDropDown internalUnitDropDown;

	// Buttons
	BButton okButton;
	BButton cancelButton;
	BButton setupButton;

	BButton categoryInfoButton;
	BButton unitInfoButton;
	
	BFacetsViewer facetsViewer;
	
	BXL10Dialog dialog;

	BButton extraButton;
	
	String selectedInternalUnit;
 
	/**
	 * Set by applyEdits when shrinking the count deletes bound input points; it decides which
	 * modified flag is raised.
	 */
	boolean pointsRemoved;

	/**
	 * True by default; when false the built widget is returned for embedding, the OK/Cancel/Setup
	 * row is left out and the name field is locked.
	 */
	private boolean dialogMode;

	/**
	 * This refers to widget which has all the attributes about the selected NVi.
	 */
	BWidget nvScreen;

	// ~ Methods
	// ------------------------------------------------------------------------------------------------

	@Override
	public Type getType()
	{
		return TYPE;
	}

	final private boolean isLonSpyderReady()
	{
		// Side effect: records whether the container's device exists. The cast requires the
		// container to be a BIMacro.
		isMacro = BUtilityClass.deviceExists((BIMacro)container);

		if(!isMacro){
			return false;
		}
		// The resource manager sits two levels below the device, so its grandparent is taken as
		// the BLonSpyder used later by logicModified.
		lonSpyder = (BLonSpyder)((BComponent)((BComponent)resourceManager).getParent()).getParent();
		if(resourceManager.isResourceManagerCheckEnabled()){
			return true;
		}
		return false;
	}


	/**
	 * Creates the GUI of this many to one NV dialog.
	 * @return the frame
	 */
	public BWidget getFrame()
	{
		// Captured before the flip at the end of this method, so the setup button and that flip
		// both use the value at entry.
		boolean configLogs = NvConfigurationContent.configLogs;
		spyderUnits = SpyderUnits.getInstance();
		categories = spyderUnits.getCategoriesList();
		// Unit lists start from the default category until loadNvInfo picks the category of an
		// existing NV.
		units = spyderUnits.getDefaultCategory().getUnitsList();

		// name label
		nvNameLabel = new BLabel(strings[18]);
		// Create mode: search upward from 1 for the first numbered default name that is neither a
		// folder slot nor a reserved network object name.
		if(nvName == null){

			int nvCount = 1;

			// check if nvCount has already been used. If so, increment by 1 and
			// check again
			while (true) {
				String nvNamePrefix = strings[26] + nvCount;

				// Taken slot: try the next number.
				if (niFolder.get(SlotPath.escape(nvNamePrefix)) != null) {
					nvCount++;
					continue;
				}
				// check whether the name clashes with a mandatory, fixed or
				// custom network object

				boolean nameExists = false;

				if (niFolder.get(SlotPath.escape(nvNamePrefix)) == null) {

					// Reserved mandatory, fixed and custom names come from the NI folder of the
					// application that owns the resource manager.
					String[] allMandatoryFixedAndCustomNetworkObjNames = ((BIApplication) ((BComponent) resourceManager).getParent())
							.getNIFolder(BLonNIFolder.TYPE.getTypeName())
							.getAllMandatoryFixedAndCustomNetworkObjNames();

					if (allMandatoryFixedAndCustomNetworkObjNames != null) {
						for (int i = 0; i < allMandatoryFixedAndCustomNetworkObjNames.length; i++) {
							// Compared case-insensitively; on a clash the number is raised and the
							// outer loop tests the new name. For example, if numbers 1 and 2 are
							// slots and 3 is reserved, the field gets number 4.
							if (allMandatoryFixedAndCustomNetworkObjNames[i].compareToIgnoreCase(nvNamePrefix) == 0) {
								nvCount++;
								nameExists = true;
								break;
							}
						}
					}

					if (!nameExists) {
						nvNameField = new BStringTextField(nvNamePrefix);

						// NV names are limited to 16 characters here and in edit mode.
						nvNameField.setMaximumLength(16);
						break;
					}
				}
			}
		}

		if(nvName != null){
			nvNameField = new BStringTextField(originalName);
			nvNameField.setMaximumLength(16);
		}

		countLabel = new BLabel(strings[12]);
		countField = new BFloatTextField();
		// Count must lie between minValue and maxValue (2 to 8 after reset) with no decimals; the
		// label text names the field in the error.
		countField.setLimitCheck(minValue, maxValue, countLabel.getText());
		countField.setPrecisionCheck(0);		
		displayNameLabel = new BLabel(strings[11]);
		displayNameField = new BStringTextField();
		displayNameField.setMaximumLength(20);
		displayNameField.setText(strings[13]);
		// Shown but not editable; loadNvInfo replaces the text with the first input's display
		// name.
		displayNameField.setEnabled(false);		
		categoryLabel = new BLabel(strings[14]);

		categoryList = new BList();
		categoryDropDown = new BListDropDown();
		// The lists actually filled are the dropdowns' own lists; the BList objects created just
		// above are discarded.
		categoryList = categoryDropDown.getList();		
		

		networkUnitLable = new BLabel(strings[16]);
		unitList = new BList();
		networkUnitDropDown = new BListDropDown();
		unitList = networkUnitDropDown.getList();		
		
		internalUnitLable = new BLabel(strings[27]);
		internalUnitList = new BList();
		internalUnitDropDown = new BListDropDown();
		internalUnitList = internalUnitDropDown.getList();
	
		categoryInfoButton = new BButton(BImage.make(BOrd.make(strings[17])));
		unitInfoButton = new BButton(BImage.make(BOrd.make(strings[17])));

		BCanvasPane categoryInfoCanvasPane = new BCanvasPane();
		BCanvasPane unitInfoCanvasPane = new BCanvasPane();
		
		// Each info button sits in a fixed 17 by 17 canvas.
		BSize imageSize = BSize.make(17.0,17.0);
		
		categoryInfoCanvasPane.setViewSize(imageSize);	
		unitInfoCanvasPane.setViewSize(imageSize);
		
		categoryInfoCanvasPane.add(strings[24], categoryInfoButton);
		unitInfoCanvasPane.add(strings[21], unitInfoButton);

		// Rows of three cells: label, editor, then an empty label or an info button, matching the
		// three-column grid below.
		BWidget n[] = {
          nvNameLabel, nvNameField,  new BLabel(),
	      countLabel, countField,  new BLabel(),
          displayNameLabel,	displayNameField , new BLabel(),
	      categoryLabel , categoryDropDown, new BLabel(),
	      networkUnitLable , networkUnitDropDown,  categoryInfoCanvasPane,
	      internalUnitLable , internalUnitDropDown,  unitInfoCanvasPane
		};
		
		final BGridPane  middlePane = new BGridPane(3, n);
		middlePane.setHalign(BHalign.left);
		middlePane.setValign(BValign.top);
		middlePane.setColumnGap(10);
		middlePane.setRowGap(10);		
		final BBorderPane middle = new BBorderPane(middlePane, strings[20]);


		okButton = new BButton(strings[25]);
		cancelButton = new BButton(strings[19]);
		setupButton = new BButton(strings[23]);
		BWidget buttons[]= {okButton, cancelButton};

		final BFlowPane buttonPane2 = new BFlowPane(
			BHalign.right, 15, 15);
		buttonPane2.add(strings[15], okButton);
		buttonPane2.add(strings[22], cancelButton);
		buttonPane2.doLayout(buttons);
		
		BWidget buttons1[]= {setupButton};
		final BFlowPane buttonPane1 = new BFlowPane(BHalign.left, 15, 15);
		buttonPane1.add(strings[23], setupButton);
		buttonPane1.doLayout(buttons1);
		final BSplitPane buttonPane = new BSplitPane(buttonPane1, buttonPane2);
		buttonPane.setMoveableDivider(false);		

		final BEdgePane content = new BEdgePane();
		content.setCenter(middle);
		// The button row exists only in dialog mode; embedded screens are saved by their host.
		if( dialogMode ){
			content.setBottom(buttonPane);
		}
		final BBorderPane border = new BBorderPane(content);
		// populate the categories
		for(String category: categories){
			categoryList.addItem(category);
		}

		// Fills the network and internal unit lists from the default category's units.
		NvUiUtility.updateUnitListField(units, internalUnitList, unitList, true, false);


		categoryDropDown.setSelectedIndex(0);
		internalUnitDropDown.setSelectedIndex(0);
		networkUnitDropDown.setSelectedIndex(0);

		countField.setText("");
		// createNv sizes its arrays from numInputs, not from the count field, so a new NV gets two
		// inputs unless numInputs is changed before the call.
		numInputs = 2;
		if (nvName != null) {
			// Runs after every widget exists because it writes to them, and after the count reset
			// so the stored count wins.
			loadNvInfo(nvName);
		}

		// Clicks on the three buttons, the two info buttons and the category and network unit
		// dropdowns all go to one subscriber; the internal unit dropdown is not subscribed.
		subscriber = new ButtonSubscriber(this);
		subscriber.subscribe(setupButton);
		subscriber.subscribe(okButton);
		subscriber.subscribe(cancelButton);
		subscriber.subscribe(networkUnitDropDown);
		subscriber.subscribe(categoryDropDown);
		subscriber.subscribe(categoryInfoButton);
		subscriber.subscribe(unitInfoButton);
		// Sylk-format names are read-only: OK is disabled and mode 2 locks all unit and count
		// editors.
		if (nvName != null && SylkUtility.isMatchingSylkNvNameFormat(nvName)) {
			okButton.setEnabled(false);
			enableMode = 2;
		}
		if (1 == enableMode) {
			countField.setEnabled(false);
			categoryDropDown.setEnabled(false);
			networkUnitDropDown.setEnabled(false);
		} else if (2 == enableMode) {
			countField.setEnabled(false);
			categoryDropDown.setEnabled(false);
			internalUnitDropDown.setEnabled(false);
			networkUnitDropDown.setEnabled(false);
		}
		// Setup is offered only inside a Niagara workbench frame, and even there only while
		// configLogs was false at entry.
		if( BWbShell.getWbShell(ownerWidget) instanceof BNiagaraWbFrame){
			setupButton.setEnabled(true);
			if(configLogs){
				setupButton.setEnabled(false);
			}
		}
		else {
			setupButton.setEnabled(false);
		}

		selectedInternalUnit = (String) internalUnitDropDown.getList()
				.getSelectedItem();
		if (dialogMode) {
			setModal(true);
			this.setContent(border);
			this.setResizable(false);
			// Opens modal at fixed screen bounds with the border pane as content.
			this.open(260, 160, 415, 310);
		}
		if (!dialogMode) {
			BUtilityClass.LOG.trace(strings[10]);
			// Embedded screens never allow renaming.
			nvNameField.setEnabled(false);
			nvNameField.setEditable(false);
		}
		if (BLonSpyder.guidMatchCount != 0) {
			// Inverts the shared static flag relative to its value at entry whenever the device
			// reports a GUID match count other than zero.
			NvConfigurationContent.configLogs = !configLogs;
		}
		// Returned so embedding callers can place it; the edit constructor stores it as nvScreen.
		return border;
		}

	/**
	 *  to return NV screen
	 * */
	
	public BWidget getNvScreen() {
		// Set only by the edit constructor, so it is null after the create constructor.
		return nvScreen;
	}

	/**
	 *  invoked when window opens
	 * */
	public void windowOpened(BWindowEvent e)
	{
		// errorFlag is set while loading when a bound point cannot be found or resolved, so the
		// warning appears as the window opens.
		if (errorFlag) {
			BDialog.message(internalUnitDropDown, strings[33]);
		}
	}

	/**
	 *  invoked when window closes
	 * */
	
	public void windowClosing(BWindowEvent e)
	{
		// Closing the window closes the dialog without saving.
		this.close();
	}

	/**
	 * This will find the particular Boundinputpoint and return it.
	 */
	final private BInputPoint findBoundInputPoint(Property properties[], BXL10NextGenNvi nvi)
	{
		BValue value;
		BOrd opref;
		BInputPoint boundPoint = null;
		BInputPoint clone = null;

		// Scans every field; a field holding an ord is resolved in the container's component
		// space, a field holding an input point is used directly.
		for(int i=0; i<(properties.length); i++){
			value = nvi.get(properties[i]);
			if(value.getType().getTypeName().equalsIgnoreCase(strings[6])){
				opref = (BOrd) value;
				try{
					boundPoint = (BInputPoint) opref.resolve(container.getComponentSpace()).get();
				}catch (Exception e) {
					// An unresolvable ord marks the load as failed but the scan goes on.
					errorFlag = true;
				}
			}
			if (value.getType().getTypeName().equalsIgnoreCase(strings[5])) {
				boundPoint = (BInputPoint) value;
			}
			// boundPoint keeps its last value across iterations, so clone captures the first point
			// found; for fields [bad ord, point], errorFlag becomes true and the point is
			// returned.
			if((boundPoint != null) && (clone == null)){
				clone = boundPoint;
			}
		}

		return clone;
	}

	/**
	 * Loads the parameter, ie, the selected NV properties into the this dialog for editing.
	 * @param nvName
	 */
	final private void loadNvInfo(String nvName)
	{
		try{
			// nvName is used here unescaped, while applyEdits escapes it for getProperty.
			BXL10NextGenNvi nvi = (BXL10NextGenNvi) niFolder.get(nvName);
			Property properties[] = nvi.getFields();

			String name = properties[0].getDefaultDisplayName(null);
			displayNameField.setText(name);
			// Drops the last character of the first input's name, so Temp1 gives the prefix Temp;
			// this assumes single-digit input numbers.
			prefix = name.substring(0, name.length()-1);
			nsnvtType = nvi.getNsnvtType().getInt();
			originalPrefix = prefix;

			BInputPoint boundPoint = null;
			String networkUnit = null;
			String internalUnit = null;

			boundPoint = findBoundInputPoint(properties, nvi);
			
			// Without a bound point both units fall back to one fixed entry and errorFlag is set,
			// which windowOpened reports.
			if (boundPoint == null) {
				networkUnit = strings[8];
				internalUnit = strings[8];
				errorFlag = true;
			} else if (boundPoint != null) {
				// Network unit comes from the point's network facets, internal unit from its own
				// facets.
				networkUnit = boundPoint.getUnitString(boundPoint.getNetworkFacets(strings[7]));
				internalUnit = boundPoint.getUnitString();

			}

			Category defaultCategory = null;
			// The category is chosen from the network unit, and both unit lists are rebuilt for
			// that category before the units are selected.
			defaultCategory = spyderUnits.getCategoryByUnitName(networkUnit);
			units = defaultCategory.getUnitsList();
			categoryDropDown.setSelectedItem(defaultCategory.getName());
			NvUiUtility.updateUnitListField(units, internalUnitList, unitList, true, true);
			internalUnitDropDown.setSelectedItem(internalUnit);
			networkUnitDropDown.setSelectedItem(networkUnit);
			

			// get the input counter and load
			numInputs = nvi.getNNumOfBoundInputs();
			countField.setText(String.valueOf(numInputs));
		}
		catch(Exception i){
			BUtilityClass.LOG.trace(strings[9]+i);
		}

	}

	/**
	 * Applies the edits in the dialog to the NV and rebinds the existing bound input points
	 * to the new NV.
	 * @return 0, or the result reported when the NV could not be created
	 */
	final private int applyEdits()
	{
		boolean configLogs = NvConfigurationContent.configLogs;
		BValue tempValue = null;
		int result = 0;
		int count =0;
		String inputNames[];
		String categoryNames[];
		String networkUnits[];
		String internalUnits[];
		BXL10NextGenNvi nvi = null;
		BOrd bobjOld = null;
		BInputPoint boundPoint = null;
		BComponent oldNvi = null;
		// count is the old count before editting NV
		count = numInputs;
		// Parsed as a float and truncated, so 3.0 gives 3; non-numeric text throws out of this
		// method.
		numInputs = new Float(countField.getText()).intValue();
		inputNames = new String[numInputs];
		categoryNames = new String[numInputs];
		networkUnits = new String[numInputs];
		internalUnits = new String[numInputs];
		BOrd bobjs[] = new BOrd[numInputs];

		// Every input gets the same category and units, taken from the current dropdown
		// selections.
		for(int i=0; i<numInputs; i++){
			inputNames[i]=prefix+(i+1);
			categoryNames[i] = categoryDropDown.getSelectedItem().toString();
			networkUnits[i] = networkUnitDropDown.getSelectedItem().toString();
			internalUnits[i] = internalUnitDropDown.getSelectedItem().toString();
			bobjs[i] = null;
		}

	    String newNviName = strings[1] + nvNameField.getText();
		
		// An oversized SI data check only shows an error; the edit still proceeds.
		if(BLonNIManager.isSIDataSizeExceeded((BIApplication)((BComponent)resourceManager).getParent(),nvNameField.getText(),nvName)){
			BUtilityClass.errorOnLonSIDataExceeded((this.getOwner()));
		}

		// The old NV's property is fetched before the folder is changed so it can be renamed
		// later.
		Property nviProperty = niFolder.getProperty(SlotPath.escape(nvName));

		Array memoryArray = new Array(loadClass(strings[0], false));

		// On failure createNviObject returns null and may leave a result code at index 0 of
		// memoryArray.
		nvi = BNVManager.createNviObject(inputNames, categoryNames, networkUnits, internalUnits, bobjs, false, 0, newNviName, memoryArray, null);

		// Creating new Nvi Fails if not enough space is there for creating the NVi
		if(nvi == null){
			// Returns that code, or 0 when none was stored.
			if(memoryArray.get(0) != null){
				result = ((BInteger)memoryArray.get(0)).getInt();
			}  
			return result;
		}
		nvi.setNNumOfBoundInputs(numInputs);
		nvi.setNsnvtType(BLonInteger.make(nsnvtType));

		try {
			// If this fails, oldNvi stays null and the later steps that read it throw into the
			// outer handler or fail outright.
			oldNvi = (BXL10NextGenNvi)niFolder.get(nviProperty);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Resource Memory Update
		if(resourceCheckEnabled){
			IValidator validator = resourceManager.getValidator();
			boolean success = false;
			
			if(!errorFlag){
				
				success =  validator.updateUnitsStore(new BComponent[]{oldNvi}, new BComponent[]{nvi});
				
				if(configLogs){
					
					success =  validator.updateUnitsStore(null, new BComponent[]{nvi});
				}
			} 
			else{
				success =  validator.updateUnitsStore(null, new BComponent[]{nvi});
			}

			if (!success) {
				memoryResult = 32;
			}

			// calculate the Size of the object and update the memory
			if(!errorFlag){
				
				int[] memoryBeforeUpdate = resourceManager.calculateMemoryForTheObject(oldNvi);
				
				int[] memoryAfterUpdate = resourceManager.calculateMemoryForTheObject(nvi);
				
				int memoryUpdateResult = resourceManager.updateMemoryForTheObject(memoryBeforeUpdate,memoryAfterUpdate);
				if (memoryUpdateResult != 0) {
					memoryResult = memoryUpdateResult;
				}
			}
		}

		// if number of inputs is less than the old number remove those boundInputpoints in the macro
		if(count > numInputs){
			// delete the bound input point
			for(int l=count ; l>numInputs; l--){

				tempValue = oldNvi.get(SlotPath.escape(originalPrefix + l));

				if(tempValue != null){
					if(tempValue.getType().getTypeName().equalsIgnoreCase(strings[6])){
						bobjOld = (BOrd) tempValue;
						boundPoint = null;
						try{
							boundPoint = (BInputPoint) bobjOld.resolve(container.getComponentSpace()).get();
						}catch (Exception e) {
							// the point stays null when the ord cannot be resolved
						}

						if(boundPoint != null){
							((BComponent)boundPoint.getParent()).remove(SlotPath.escape(((BComponent)boundPoint).getDisplayName(null)));
							pointsRemoved = true;
						}
					}
				}
			}
		}

		// Renaming first keeps the slot in place, then set replaces its value with the new NVI
		// under the new name.
		niFolder.rename(nviProperty, SlotPath.escape(nvNameField.getText()));
		niFolder.set(SlotPath.escape(nvNameField.getText()), nvi);
		BComponent newNvi = (BComponent) niFolder.get(SlotPath.escape(nvNameField.getText()));
		// Handle ord of the stored NVI, used to retarget each kept bound point.
		BOrd nviOrd = newNvi.getHandleOrd();
		
		

		try{
			// For each kept input whose old field holds a resolvable ord, the point takes its
			// facets from the new NVI's template point and is retargeted to the new NV. The old
			// ord is then put back into the new field so the binding survives.
			for(int k=1; k<=numInputs; k++){
				tempValue =  oldNvi.get(SlotPath.escape(originalPrefix + k));
				if(tempValue != null){
					if(tempValue.getType().getTypeName().equalsIgnoreCase(strings[6])){
						bobjOld = (BOrd) tempValue;
						boundPoint = null;
						try{
							boundPoint = (BInputPoint) bobjOld.resolve(container.getComponentSpace()).get();
						}catch (Exception e) {
							// the point stays null when the ord cannot be resolved
						}

						if(boundPoint != null){
							Property prop = nvi.getProperty(SlotPath.escape(prefix + k));
							BInputPoint tempInputPoint = (BInputPoint) nvi.get(prop);
							boundPoint.setNetworkFacets(strings[7], tempInputPoint.getNetworkFacets(strings[7]));

							boundPoint.setInternalFacets(tempInputPoint.getFacets());

							// The point's current NV reference is read from the slot named by the
							// folder string plus 0.
							BOrd[] sourceObjects = {(BOrd) boundPoint.get(new StringBuffer().append(BNVManager.LON_NI_FOLDER_STR).append('0').toString())};
							BOrd[] targetObjects = {nviOrd};

							boundPoint.updateHiddenObjectHandle(sourceObjects, targetObjects, BNVManager.LON_NI_FOLDER_STR);
							((BComponent)newNvi).set(prop, bobjOld);
						}				
					}
					if(configLogs){
						BUtilityClass.LOG.trace(strings[29]);
					}
				}
				else
				{
					// Inputs beyond the old count have no old field; they are only traced.
					BUtilityClass.LOG.trace(strings[29]);
				}

			}

			// An equivalent NVI under the same name leaves every modified flag untouched.
			if(nvi.equivalent(oldNvi) && nvName.compareTo(nvNameField.getText()) == 0){
				// Dont change the NV modified property When nothing is changed
			}else {	//change the nvModified Property
							
				((BXL10NextGenNvi)newNvi).setBNviModified(BLonBoolean.make(true));

				if (clearLinks) {
					removeLinksForSlot(nvName, strings[28]);
				}

				// Deleted points change the library item; otherwise only the NI folder is flagged
				// modified.
				if (pointsRemoved) {

					BUtilityClass.setLibItemModifiedFlag((BILibItem) container);
					if (configLogs) {
						BUtilityClass.setNIModifiedFlag((BIApplication) container, BLonNIFolder.TYPE.getTypeName());
					}
				} else			
					BUtilityClass.setNIModifiedFlag((BIApplication) container, BLonNIFolder.TYPE.getTypeName());

				// Macros also get compile status 2, the NI change flag and a block-addition logic
				// change.
				if (isMacro) {
					BUtilityClass.setApplicationLogicCompileStatus(container, null,
							2, BLonNIFolder.TYPE
									.getTypeName());

					BUtilityClass.setNIChangeFlag(container, null,
							2, BLonNIFolder.TYPE
									.getTypeName());

					((BIMacro) container).logicModified(BLogicModifiedEnum.xl10_AdditionOfBlock, lonSpyder);
				}
			}
		} 
		catch(Exception nullObj){
			// Errors here are printed, and the tree table is still refreshed below.
			nullObj.printStackTrace();
		}

		((ApplicationNvModel)treeTable.getTreeTableModel()).applicationModified();


		// Reaches here with 0, since result is set only on the failed-creation path.
		return result;
	}

	/**
	 * Called to remove all links for the given slot of the dynamic device.
	 * @param nvName
	 */
	final private void removeLinksForSlot(String nvName, String linkCategory)
	{
		// Same grandparent walk as isLonSpyderReady, here typed as the dynamic device that owns
		// the links.
		BDynamicDevice dynamicDevice = (BDynamicDevice)((BComponent)((BComponent)resourceManager).getParent()).getParent();

		BComponent nviComponent = null;
		String nviName = null;
		// Two categories remove the links on the device's own NV slot; a third follows each knob
		// to its target slot and removes those links; any other category does nothing.
		if (linkCategory.equalsIgnoreCase(strings[28])
				|| linkCategory.equalsIgnoreCase(strings[31]) ) {
			// Slots are loaded before lookup so a slot not yet loaded is still found.
			dynamicDevice.loadSlots();
			Slot nviSlot = dynamicDevice.getSlot(nvName);
			
			if(nviSlot != null){
				BLink links[] = dynamicDevice.getLinks(nviSlot);
	
				for(int k=0; k<links.length; k++){
					dynamicDevice.remove(links[k]);
				}
			}
		} else if (linkCategory.equalsIgnoreCase(strings[30])) {

			dynamicDevice.loadSlots();
			Slot nviSlot = dynamicDevice.getSlot(nvName);
			
			if(nviSlot != null){
				Knob[] knobs = dynamicDevice.getKnobs(nviSlot);
	
				for (int y = 0; y < knobs.length; y++) {
					// Each knob's target ord is resolved in the device's component space to reach
					// the linked component.
					nviComponent = (BComponent) knobs[y].getTargetOrd()
							.resolve(dynamicDevice.getComponentSpace()).get();
					nviName = knobs[y].getTargetSlotName();
					if (nviComponent != null) {
						nviComponent.loadSlots();
						Slot slot = nviComponent.getSlot(nviName);
						if(slot != null){
							BLink links[] = nviComponent.getLinks(slot);
	
							for (int h = 0; h < links.length; h++) {
								nviComponent.remove(links[h]);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Called to create a new NV.
	 * Returns 0, or the result reported when the NV could not be created.
	 */
	final private int createNv()
	{
		boolean configLogs = NvConfigurationContent.configLogs;
		int result = 0;
		String inputNames[] = new String[numInputs];
		String categoryNames[] = new String[numInputs];
		String networkUnits[] = new String[numInputs];
		String internalUnits[] = new String[numInputs];
		BXL10NextGenNvi nvi = null;
		BOrd bobjs[] = new BOrd[numInputs];
		
		// Same per-input naming as applyEdits: prefix plus 1 through numInputs, all sharing the
		// selected units.
		for (int i = 0; i < numInputs; i++) {
			inputNames[i] = prefix + (i + 1);
			categoryNames[i] =  categoryDropDown.getSelectedItem().toString();
			networkUnits[i] = networkUnitDropDown.getSelectedItem().toString();
			internalUnits[i] = internalUnitDropDown.getSelectedItem().toString();
			bobjs[i] = null;
		}
				
		if (BLonNIManager.isSIDataSizeExceeded(
				(BIApplication) ((BComponent) resourceManager).getParent(),
				nvNameField.getText(), null)) {
			BUtilityClass.errorOnLonSIDataExceeded((this.getOwner()));
		}

		String newNviName = strings[1] + nvNameField.getText();

		Array memoryArray = new Array(loadClass(strings[0], false));

		nvi = BNVManager.createNviObject(inputNames, categoryNames,
				networkUnits, internalUnits, bobjs, false, 0, newNviName,
				memoryArray, null);

		// Creating new Nvi Fails if not enough space is there for creating the
		// NVi
		if(nvi == null){
			if(memoryArray.get(0) != null){
				result = ((BInteger)memoryArray.get(0)).getInt();
			}  
			return result;
		}
		nvi.setNNumOfBoundInputs(numInputs);
		nvi.setNsnvtType(BLonInteger.make(nsnvtType));

		// Resource Memory Update
		if(resourceCheckEnabled){
			boolean memoryAccpeted = false;
			BComponent[] oldObj = null;
			// A new NV has no old object, so its full size is charged to memory.
			int[] nviMemory = resourceManager.calculateMemoryForTheObject(nvi);

			// calculate the Size of the object and update the memory
			IValidator validator = resourceManager.getValidator();

			memoryAccpeted = validator.updateUnitsStore(oldObj, new BComponent[]{nvi});
			if (!memoryAccpeted) {
				memoryResult = 32;
			}

			int memoryUpdateResult = resourceManager.updateMemoryForTheObject(null, nviMemory);
			if (memoryUpdateResult != 0) {
				memoryResult = memoryUpdateResult;
			}
		}

		// set used count
		if (resourceManager instanceof BResourceManager) {
			((BResourceManager) resourceManager).setNUsedNvCount(((BResourceManager) resourceManager).getNUsedNvCount() + 1);
		}

		niFolder.add(SlotPath.escape(nvNameField.getText()), nvi, 65536);

		((ApplicationNvModel)treeTable.getTreeTableModel()).applicationModified();

		// When configLogs is false the modified and change flags are raised and 0 is returned;
		// otherwise flags are skipped and any code left in memoryArray is returned.
		if(!configLogs){
			// An NV already shown on the wire sheet marks the library item modified; otherwise the
			// NI folder is flagged.
			if (BLonNIFolder.isNvExposedOnWiresheet(container, nvNameField.getText())) {
				BUtilityClass.setLibItemModifiedFlag((BILibItem) container);
				if (configLogs) {
					BUtilityClass.setNIModifiedFlag((BIApplication) container, BLonNIFolder.TYPE.getTypeName());
				}
			}else			
				BUtilityClass.setNIModifiedFlag((BIApplication) container, BLonNIFolder.TYPE.getTypeName());

			if (isMacro) {
				BUtilityClass.setApplicationLogicCompileStatus(container, null,
						2, BLonNIFolder.TYPE
								.getTypeName());

				BUtilityClass.setNIChangeFlag(container, null,
						2, BLonNIFolder.TYPE
								.getTypeName());

				((BIMacro) container).logicModified(BLogicModifiedEnum.xl10_AdditionOfBlock, lonSpyder);
			}

			return result;
		}

		if(memoryArray.get(0) != null){
			result = ((BInteger)memoryArray.get(0)).getInt();
		}
		return result;
	}

	/**
	 *  Sets whether the NV screen is shown as a dialog.
	 */
	
	public void setNvScreenIsDialog(boolean dialogMode) {
		this.dialogMode = dialogMode;
	}
	
	/**
	* Invoke createNv()
	*/
	
	static final int invokeCreateNv(BManyToOneNvUi s)
	{
	  // Lets other classes in the package run the private createNv.
	  return s.createNv();
	}

	/**
	* Invoke applyEdits()
	*/
	
	static final int invokeApplyEdits(BManyToOneNvUi s)
	{
	  // Lets other classes in the package run the private applyEdits.
	  return s.applyEdits();
	}

	static Class loadClass(String className, boolean isArray)
    {
      try
      {
        // Given an array class name, the non-array case returns its element type; a missing class
        // becomes NoClassDefFoundError.
        Class cls = Class.forName(className);
        if (!isArray) cls = cls.getComponentType();
        return cls;
      }
      catch(ClassNotFoundException e)
      {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }

	/** 
	* Reset declared instance fields to their default values.
	*/
	
	private final void resetFields()
	{
	  // Called first by every constructor so defaults are in place before the arguments overwrite
	  // them.
	  this.errorFlag = false;
	 	  
	  this.nsnvtType = 0;
	  this.minValue = 2.0F;
	  this.maxValue = 8.0F;
	  this.defaultFlags = 31;
	  this.prefix =strings[2];
	  this.originalPrefix = null;
	  this.originalName = null;

	  this.ownerWidget = null;
	  this.enableMode = 0;
	  this.lonSpyder = null;
	  this.isMacro = false;
		
	  this.memoryResult = 0;
	  
      // ResourceManager Check

	  this.resourceCheckEnabled = true;
	  this.resourceManager = null;
	  this.freeNvCount = 0;
	  this.numInputs = 0;

	  this.clearLinks = false;
	  this.nvName = null;
      this.dialogTitle = null;

      // Categories
	  
      this.categories = null;
      this.units = null;

      this.slotArray = null;

      this.treeTable = null;
      this.container = null;
      this.niFolder = null;

	  this.subscriber = null;
	  this.spyderUnits = null;

	  this.facetsViewer = null;
	  this.dialog = null;
	  this.extraButton = null;
	  this.selectedInternalUnit = null;
	  this.pointsRemoved=false;
	  
	  // Dialog mode is the default; only the edit constructor can turn it off.
	  this.dialogMode =true;
	  this.nvScreen = null;

	}

	/** 
	* Constructor
	*/
	public BManyToOneNvUi()
	{
		// Leaves the container null and builds no widgets.
		resetFields();
	   }

	public BManyToOneNvUi(BWidget owner,BComponent container, BTreeTable treeTable, BIResourceManager resourceManager)
	{
	    super(owner, "", true);
	    resetFields();
        // Owners
        this.ownerWidget = owner;
        this.resourceManager = resourceManager;
		
		this.treeTable = treeTable;
	    this.container = container;

	    // The NI folder is found by type name on the container, which must be a BIApplication.
	    niFolder     =(BLonNIFolder)((BIApplication)this.container).getNIFolder(BLonNIFolder.TYPE.getTypeName());

	    slotArray = this.container.getSlotsArray();

		// Must run after resourceManager and container are set, since it reads both.
		resourceCheckEnabled = isLonSpyderReady();
        if(resourceCheckEnabled){
          try{

            freeNvCount = ((BResourceManager)resourceManager).getFreeNvFieldCount();
          }catch(Exception e){
            BUtilityClass.LOG.trace(strings[4]+e);
          }
        }
        dialogTitle = strings[3];
        this.setTitle(dialogTitle);
        setModal(true);
	    // In create mode nvName is null, so getFrame picks a free default name and opens the
	    // dialog itself.
	    getFrame();
	  }

	public BManyToOneNvUi(BWidget owner, BComponent container, String name, boolean clearLinks, BTreeTable tt, int enabled, BIResourceManager resourceManager, boolean dialogMode)
	{
        super(owner, "", true);
        resetFields();

        this.nvName = name;
        // Owners
        this.ownerWidget = owner;
        this.resourceManager = resourceManager;
        originalName = name;
        this.clearLinks = clearLinks;
        treeTable = tt;
        this.container = container;
        niFolder = (BLonNIFolder) ((BIApplication)this.container).getNIFolder(BLonNIFolder.TYPE.getTypeName());

        enableMode = enabled;

        slotArray = this.container.getSlotsArray();

        resourceCheckEnabled = isLonSpyderReady();
        // Set after resetFields so getFrame sees the caller's choice.
        this.dialogMode = dialogMode;
        if(resourceCheckEnabled){
        	try{
        		freeNvCount = ((BResourceManager)this.resourceManager).getFreeNvFieldCount();
        	}catch(Exception e){
        		BUtilityClass.LOG.trace(strings[4]+e);
        	}
        }
        dialogTitle = strings[32]+originalName;
        if(dialogMode){
        	this.setTitle(dialogTitle);
        	setModal(true);
        }
        // With dialogMode false, the built widget is kept for getNvScreen.
        nvScreen =  getFrame();
	  }

	private static String xorString(char[] chars) {
		int i = 0;
		do {
			int key;
			// The key cycles by position modulo 5, so the sequence of keys repeats every five
			// characters.
			switch (i % 5) {
				case 0:
					key = 15;
					break;
				case 1:
					key = 25;
					break;
				case 2:
					key = 42;
					break;
				case 3:
					key = 6;
					break;
				default:
					key = 21;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
			i++;
		} while (i < chars.length);
		// Interned so equal results share one instance.
		return new String(chars).intern();
	}
	private static char[] xorChars(String str) {
		// toCharArray gives a new array that xorString changes in place.
		char chars[] = str.toCharArray();
		if (chars.length < 2) {
			chars[0] = (char) (chars[0] ^ 0x15);
		}
		return chars;
	}
}
