/*
 * Builds a modal dialog with four mutually exclusive radio options inside a titled border, the
 * first one pre-selected, and OK and Cancel buttons aligned right. The constructor builds, sizes
 * and opens the dialog in one step. Button clicks go to a ButtonSubscriber created with this
 * dialog, and the package-visible fields give same-package code the chosen option and the objects
 * passed in. isNvAdded and getRecentNvName report through configDialog.
 */
package com.honeywell.lonSpyder.networkInterface.ui;

import com.honeywell.honeywellXL10NextGen.logicContainers.BIMacro;
import com.honeywell.honeywellXL10NextGen.xl10Controller.resourceManager.BIResourceManager;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.util.Map;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BButton;
import javax.baja.ui.BDialog;
import javax.baja.ui.BRadioButton;
import javax.baja.ui.BWidget;
import javax.baja.ui.ToggleCommandGroup;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.event.BWindowEvent;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.ui.pane.BFlowPane;
import javax.baja.ui.pane.BGridPane;
import javax.baja.ui.treetable.BTreeTable;

public class BSelectNvNcCreation extends BDialog {
	
	public static final Type TYPE;
	BWidget ownerWidget;
	ToggleCommandGroup radioGroup;
	BIResourceManager resourceManager;
	BLonNvManagerView nvManagerView;
	Map nvMap;
	ButtonSubscriber listener;
	BComponent component;
	BTreeTable treeTable;
	BNvConfigurationDialog configDialog;
	BButton okButton;
	BButton cancelButton;
	BRadioButton radioOption1;
	BRadioButton radioOption2;
	BRadioButton radioOption3;
	BRadioButton radioOption4;

	static Class typeClass;

	// Encoded string constants, decoded once at class load.
	private static final String strings[] = {decodeString(decodeChars("")),
			decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
			decodeString(decodeChars("")),
			decodeString(decodeChars("")), decodeString(decodeChars("")),
			decodeString(decodeChars(""))};

	static {
		// loadClass receives false, so the component type of the named class is what gets loaded.
		TYPE = Sys.loadType(typeClass == null ? (typeClass = loadClass(decodeString(decodeChars("")), false)) : typeClass);
	}

	public Type getType() {
		return TYPE;
	}

	public void windowClosing(BWindowEvent bwindowevent) {
		close();
	}

	/**
	 * False while configDialog is null; otherwise it follows configDialog's isNvSaved.
	 */
	public boolean isNvAdded() {
		boolean flag;
		if (configDialog != null && configDialog.isNvSaved())
			flag = true;
		else
			flag = false;
		return flag;
	}

	/**
	 * Null while configDialog is null; otherwise configDialog's last name.
	 */
	public String getRecentNvName() {
		String s1;
		if (configDialog == null)
			s1 = null;
		else
			s1 = configDialog.getRecentNvName();
		return s1;
	}

	/**
	 * With flag false this returns the component type, which is null unless the name denotes an
	 * array class.
	 */
	static Class loadClass(String s, boolean flag) {
		try {
			Class c = Class.forName(s);
			if (!flag)
				c = c.getComponentType();
			return c;
		} catch (ClassNotFoundException classnotfoundexception) {
			String errorMsg = classnotfoundexception.getMessage();
			throw new NoClassDefFoundError(errorMsg);
		}
	}

	/**
	 * Clears only the passed-in references and configDialog. The buttons and radioGroup are
	 * rebuilt by the full constructor.
	 */
	private final void clearFields() {
		ownerWidget = null;
		resourceManager = null;
		nvManagerView = null;
		nvMap = null;
		listener = null;
		component = null;
		treeTable = null;
		configDialog = null;
	}

	public BSelectNvNcCreation() {
		clearFields();
	}

	/**
	 * bcomponent must implement BIMacro, or the cast throws before any widget is built.
	 */
	public BSelectNvNcCreation(BWidget bwidget, BComponent bcomponent, BTreeTable btreetable, Map map, BLonNvManagerView managerView) {
		super(bwidget, strings[3], true);
		clearFields();
		nvMap = map;
		ownerWidget = bwidget;
		treeTable = btreetable;
		component = bcomponent;
		resourceManager = ((BIMacro) component).getResourceManagerObject();
		nvManagerView = managerView;
		radioGroup = new ToggleCommandGroup();
		// All four buttons share radioGroup, so selecting one clears the others. Only radioOption1
		// starts selected.
		radioOption1 = new BRadioButton(radioGroup, strings[8], true);
		radioOption2 = new BRadioButton(radioGroup, strings[6], false);
		radioOption3 = new BRadioButton(radioGroup, strings[0], false);
		radioOption4 = new BRadioButton(radioGroup, strings[4], false);
		BWidget as[] = {radioOption1, radioOption2, radioOption3, radioOption4};
		BGridPane bgridpane = new BGridPane(1, as);
		BBorderPane bborderpane = new BBorderPane(bgridpane, strings[5]);
		okButton = new BButton(strings[2]);
		cancelButton = new BButton(strings[7]);
		BWidget as1[] = {okButton, cancelButton};
		BFlowPane bflowpane = new BFlowPane(BHalign.right, 15, 15);
		// The Cancel entry reuses strings[7], its label, as its name in the flow pane.
		bflowpane.add(strings[1], okButton);
		bflowpane.add(strings[7], cancelButton);
		bflowpane.doLayout(as1);
		BEdgePane bedgepane = new BEdgePane();
		bedgepane.setCenter(bborderpane);
		bedgepane.setBottom(bflowpane);
		BBorderPane bborderpane1 = new BBorderPane(bedgepane);
		// The subscriber is attached before open, so clicks are handled from the first frame.
		listener = new ButtonSubscriber(this);
		listener.subscribe(okButton);
		listener.subscribe(cancelButton);
		setContent(bborderpane1);
		computePreferredSize();
		Toolkit toolkit = Toolkit.getDefaultToolkit();
		Dimension dimension = toolkit.getScreenSize();
		// Centers a 270 by 210 window on the AWT screen size. For example, 1920 by 1080 gives x =
		// (1920 - 270) / 2 = 825 and y = (1080 - 210) / 2 = 435, with integer division dropping
		// halves.
		setScreenBounds((dimension.width - 270) / 2, (dimension.height - 210) / 2, 270D, 210D);
		open();
	}

	/**
	 * Arrays of two or more characters are returned unchanged. A single character is XORed with
	 * 0x2d in place.
	 */
	private static char[] decodeChars(String s) {
		char[] chars = s.toCharArray();
		char[] current = chars;
		int length;
		char[] result;
		do {
			length = current.length;
			result = chars;
			if (length >= 2)
				return result;
			chars = result;
			current = result;
		} while (length == 0);
		result = chars;
		current[0] ^= 0x2d;
		return result;
	}

	// XORs each character with a five-key cycle and interns the result.
	private static String decodeString(char[] chars) {
		// Keys repeat every five positions; for example, position 9 uses 9 % 5 = 4, which is key
		// 45.
		int length = chars.length;
		int index = 0;
		int limit = length;
		char[] buffer = chars;
		int checkBound;
		if (length <= 1)
			checkBound = 0;
		else
			checkBound = 1;
		while (true) {
			if (checkBound != 0) {
				if (limit <= index)
					return new String(buffer).intern();
				checkBound = 0;
				continue;
			}
			char[] target = buffer;
			int pos = index;
			while (true) {
				char ch = target[pos];
				int key;
				switch (index % 5) {
					case 0:
						key = 103;
						break;
					case 1:
						key = 119;
						break;
					case 2:
						key = 91;
						break;
					case 3:
						key = 1;
						break;
					default:
						key = 45;
						break;
				}
				target[pos] = (char) (ch ^ key);
				index++;
				if (limit != 0) {
					checkBound = 1;
					break;
				}
				target = buffer;
				pos = limit;
			}
		}
	}
}
