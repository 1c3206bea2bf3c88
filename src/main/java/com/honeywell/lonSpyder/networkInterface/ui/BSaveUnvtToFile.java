/*
 * Shows a dialog that takes a name and a target path, then writes a given component into a folder
 * stored in a zipped bog file under that name. The constructor loads the widget tree through
 * BajaUICreator, finds the widgets in init and fills the name and path fields. openFileExport
 * stores the component and opens the dialog. The Save handler reads both fields, calls saveToFile
 * and closes the dialog on success. The static fileName and the config value under strings[0]
 * carry the last path from one dialog to the next.
 */
package com.honeywell.lonSpyder.networkInterface.ui;

import com.honeywell.baja.ui.creator.BajaUICreator;
import com.honeywell.honeywellXL10NextGen.functionalBlocks.ui.BStringTextField;
import com.honeywell.honeywellXL10NextGen.util.BUtilityClass;
import com.honeywell.lonSpyder.networkInterface.INetworkVariable;

import java.io.File;
import java.io.IOException;

import javax.baja.file.BIFile;
import javax.baja.io.BogDecoder;
import javax.baja.io.BogEncoder;
import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BButton;
import javax.baja.ui.BDialog;
import javax.baja.ui.BTextField;
import javax.baja.ui.BWidget;
import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.WidgetSubscriber;
import javax.baja.ui.file.BFileChooser;
import javax.baja.util.BFolder;
import javax.baja.workbench.BWbShell;

public class BSaveUnvtToFile extends BDialog {
	
	public static final Type TYPE;
	/**
	 * Static, so the last path that was set here is shared by every instance. It seeds the next
	 * dialog's path field when no configured path is found.
	 */
	private static String fileName;
	private String unvtName;
	private BajaUICreator uiCreator;
	private String defaultPath;
	private BStringTextField nameField;
	private BTextField pathField;
	private BButton browseButton;
	private BButton saveButton;
	private BButton cancelButton;
	private BWbShell shell;
	private BComponent component;
	/**
	 * Holds saveToFile's result from the last Save click; openFileExport returns it.
	 */
	private boolean exported;

	static Class typeClass;

	// Encoded string constants, decoded once at class load.
	private static final String strings[] = {decodeString(decodeChars("")),
			decodeString(decodeChars("")),
			decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
			decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
			decodeString(decodeChars("")), decodeString(decodeChars("")),
			decodeString(decodeChars("")), decodeString(decodeChars("")),
			decodeString(decodeChars("")), decodeString(decodeChars("")),
			decodeString(decodeChars("")),
			decodeString(decodeChars(""))};

	static {
		// loadClass is called with false, so Sys.loadType gets the component type of the named
		// class. typeClass caches that class.
		TYPE = Sys.loadType(typeClass == null ? (typeClass = loadClass(decodeString(decodeChars("")), false)) : typeClass);
		fileName = "";
	}

	public Type getType() {
		return TYPE;
	}

	/**
	 * A configured path wins and is copied into fileName. Otherwise the fileName left by an
	 * earlier dialog is kept, and the default path is used only when that is empty. When flowFlag
	 * is true, a configured path also goes through the emptiness check before it is shown.
	 */
	private final void setFileNameText(String s1) {
		nameField.setText(s1);
		String configPath = getConfiguredPath();
		if (configPath != null) {
			fileName = configPath;
			if (!NvConfigurationContent.flowFlag) {
				pathField.setText(fileName);
				return;
			}
		}
		if (fileName.length() <= 0)
			fileName = getDefaultPath();
		pathField.setText(fileName);
	}

	/**
	 * Builds strings[9] + Baja home + strings[8] once and caches it in defaultPath. Backslashes in
	 * Baja home become forward slashes.
	 */
	private final String getDefaultPath() {
		if (defaultPath.length() > 0)
			return defaultPath;
		String baja = Sys.getBajaHome().getAbsolutePath().replace('\\', '/');
		defaultPath = (new StringBuffer(strings[9])).append(baja).append(strings[8]).toString();
		return defaultPath;
	}

	/**
	 * Must run after uiCreator is built, because every widget is looked up by id in its tree. A
	 * cast throws if an id maps to another widget class.
	 */
	protected void init() {
		nameField = (BStringTextField) uiCreator.getWidgetById(strings[4]);
		nameField.setMaximumLength(20);
		pathField = (BTextField) uiCreator.getWidgetById(strings[6]);
		browseButton = (BButton) uiCreator.getWidgetById(strings[3]);
		saveButton = (BButton) uiCreator.getWidgetById(strings[7]);
		cancelButton = (BButton) uiCreator.getWidgetById(strings[5]);
	}

	public void attachSubscriber(WidgetSubscriber widgetsubscriber) {
		widgetsubscriber.subscribe(nameField);
		widgetsubscriber.subscribe(pathField);
		widgetsubscriber.subscribe(browseButton);
		widgetsubscriber.subscribe(saveButton);
		widgetsubscriber.subscribe(cancelButton);
	}

	public void handleActionPerformed(BWidgetEvent bwidgetevent) {
		BWidget bwidget = bwidgetevent.getWidget();
		if (bwidget instanceof BButton)
			handleButton(bwidget);
	}

	/**
	 * Reads the stored browse location under key strings[0]. Any exception becomes null, which
	 * callers treat as "nothing configured".
	 */
	private final String getConfiguredPath() {
		String s1 = (String) null;
		try {
			s1 = BUtilityClass.getConfigValue(strings[0], shell);
		} catch (Exception exception) {
			s1 = (String) null;
		}
		return s1;
	}

	private final void handleButton(BWidget bwidget) {
		// Buttons are matched by identity. When flowFlag is false, each matched branch returns
		// once it is handled. When it is true, control goes on to the later checks, which cannot
		// match the same widget.
		boolean flag = NvConfigurationContent.flowFlag;
		if (browseButton == bwidget) {
			// The chooser creates the chosen file on selection and gives no overwrite prompt. That
			// is why a file without the required suffix is deleted below.
			BFileChooser bfilechooser = BFileChooser.makeSave(bwidget);
			bfilechooser.addFilter(NvConfigurationContent.getFileFilter());
			bfilechooser.setConfirmOverwrite(false);
			bfilechooser.setCreateFileOnSave(true);
			bfilechooser.setDefaultFileName(strings[11]);
			String s1 = getConfiguredPath();
			if (s1 == null) {
				String baja = Sys.getBajaHome().getAbsolutePath().replace('\\', '/');
				bfilechooser.setCurrentDirectory(BOrd.make((new StringBuffer(strings[9])).append(baja).toString()));
				if (flag)
					bfilechooser.setCurrentDirectory(BOrd.make(s1));
			} else {
				bfilechooser.setCurrentDirectory(BOrd.make(s1));
			}
			BOrd bord = bfilechooser.show();
			if (bord != null) {
				try {
					// Stores the chosen ord so that later browses and getConfiguredPath start from
					// it. A failure here is only printed.
					BUtilityClass.setConfigValue(strings[0], bord.toString(), shell);
				} catch (Exception exception) {
					exception.printStackTrace();
				}
				BIFile bifile = null;
				// If the ord lacks the strings[12] suffix, the file just created is deleted and
				// the suffix is appended, so "x/a" becomes "x/a" + strings[12]. A failed delete is
				// logged together with the ord.
				if (!bord.toString().endsWith(strings[12])) {
					BIFile bifile1 = (BIFile) bord.resolve().get();
					try {
						bifile1.delete();
					} catch (IOException ioexception) {
						BUtilityClass.LOG.error((new StringBuffer(strings[15])).append(bord.toString()).append('\'').toString());
					}
					bord = BOrd.make((new StringBuffer()).append(bord.toString()).append(strings[12]).toString());
					bifile = resolveFile(bord);
				}
				if (bifile != null)
					pathField.setText(bifile.getAbsoluteOrd().toString());
				pathField.setText(bord.toString());
			}
			if (!flag)
				return;
		}
		if (saveButton == bwidget) {
			// Both fields are read at click time, so text typed by hand is used. The static
			// fileName is overwritten even when validation then fails.
			unvtName = nameField.getText();
			fileName = pathField.getText();
			if (unvtName == null || unvtName.equalsIgnoreCase(""))
				error(bwidget, strings[13]);
			else if (fileName == null || fileName.equalsIgnoreCase("")) {
				error(bwidget, strings[14]);
			} else {
				// java.io.File checks the text as a local path. If nothing exists there,
				// resolveFile tries to create the file through the Baja file space.
				File file = new File(fileName);
				if (!file.exists())
					resolveFile(BOrd.make(fileName));
				exported = saveToFile(component);
				// On failure the dialog stays open, so the user can retry or cancel.
				if (exported)
					closeDialog();
			}
			if (!flag)
				return;
		}
		if (cancelButton == bwidget)
			closeDialog();
	}

	/**
	 * Splits the ord text into a parent ord and a child name, resolves the parent as a BIFile and
	 * has its file space make the child. Any exception, including a failed resolve or cast, gives
	 * null.
	 */
	private final BIFile resolveFile(BOrd bord) {
		boolean flag = NvConfigurationContent.flowFlag;
		try {
			String s1 = bord.toString();
			String s2 = "";
			String s3 = "";
			if (-1 != s1.lastIndexOf("")) {
				s2 = s1.substring(0, s1.lastIndexOf(""));
				s3 = s1.substring(s1.lastIndexOf("") + 1, s1.length());
				if (!flag) {
					BIFile bifile2 = (BIFile) BOrd.make(s2).get();
					BIFile bifile3 = bifile2.getFileSpace().makeFile(
							bifile2.getFilePath().merge(s3));
					return bifile3;
				}
			}
			if (-1 != s1.lastIndexOf("")) {
				s2 = s1.substring(0, s1.lastIndexOf(""));
				s3 = s1.substring(s1.lastIndexOf("") + 1, s1.length());
				if (!flag) {
					BIFile bifile1 = (BIFile) BOrd.make(s2).get();
					BIFile bifile4 = bifile1.getFileSpace().makeFile(
											bifile1.getFilePath().merge(s3));
					return bifile4;
				}
			}
			if (-1 != s1.lastIndexOf("")) {
				s2 = s1.substring(0, s1.lastIndexOf(""));
				s3 = s1.substring(s1.lastIndexOf("") + 1, s1.length());
			}
			BIFile bifile = (BIFile) BOrd.make(s2).get();
			BIFile bifile5 = bifile.getFileSpace().makeFile(bifile.getFilePath().merge(s3));
			return bifile5;
		} catch (Exception exception) {
			return null;
		}
	}

	private final void closeDialog() {
		close();
	}

	private final void showDialog() {
		setContent(uiCreator.getRootWidget());
		setTitle(strings[2]);
		setBounds(0.0D, 0.0D, 380D, 100D);
		setBoundsCenteredOnOwner();
		setPreferredSize(380D, 100D);
		setScreenSizeToPreferredSize();
		open();
	}

	/**
	 * A null component returns false without opening anything.
	 */
	public boolean openFileExport(BComponent bcomponent) {
		if (bcomponent == null)
			return false;
		component = bcomponent;
		showDialog();
		return exported;
	}

	public String getFilName() {
		return fileName;
	}

	public String getUnvtName() {
		return unvtName;
	}

	/**
	 * Scans the children for a case-insensitive name match and asks BOverwriteUnvt on each one. A
	 * confirmed match removes the entry named s1. Returns true when nothing matched or the last
	 * match was confirmed.
	 */
	private final boolean checkOverwrite(BFolder bfolder, String s1) {
		boolean flag = NvConfigurationContent.flowFlag;
		boolean flag1 = true;
		BComponent abcomponent[] = bfolder.getChildComponents();
		int k = 0;
		// A true flag2 means the bound is checked next; a false one means abcomponent[k] is
		// examined. With flowFlag false the loop starts at the bound check, so an empty folder
		// returns true at once.
		boolean flag2 = !flag;
		while (true) {
			if (flag2) {
				if (k >= abcomponent.length)
					return flag1;
				flag2 = false;
				continue;
			}
			if (abcomponent[k].getName().equalsIgnoreCase(s1)) {
				flag1 = false;
				BOverwriteUnvt overwriteDialog = new BOverwriteUnvt(this);
				if (overwriteDialog.openDialog()) {
					bfolder.remove(s1);
					flag1 = true;
				}
			}
			k++;
			flag2 = true;
		}
	}

	/**
	 * Existing content is decoded first so that earlier entries survive, and the folder is then
	 * re-encoded zipped. Any exception returns false with no message, including a component that
	 * is not an INetworkVariable.
	 */
	private final boolean saveToFile(BComponent bcomponent) {
		boolean flag = NvConfigurationContent.flowFlag;
		try {
			BIFile bifile = (BIFile) BOrd.make(
					fileName).resolve().get();
			if (bifile == null) {
				error(this, strings[10]);
				return false;
			}
			((INetworkVariable) bcomponent).setSnvtName(unvtName);
			BFolder bfolder;
			readFolder: {
				// A file of size 0 gets a fresh BFolder. When flowFlag is true, a fresh folder
				// replaces the decoded one.
				if (bifile.getSize() > 0L) {
					BogDecoder bogdecoder = new BogDecoder(bifile.getInputStream());
					bfolder = (BFolder) bogdecoder.decodeDocument(true);
					if (!flag)
						break readFolder;
				}
				bfolder = new BFolder();
			}
			if (!checkOverwrite(bfolder, unvtName))
				return false;
			bfolder.add(unvtName, bcomponent);
			BogEncoder bogencoder = new BogEncoder(bifile.getOutputStream());
			bogencoder.setZipped(true);
			bogencoder.encodeDocument(bfolder);
			bogencoder.flush();
			bogencoder.close();
			return true;
		} catch (Exception exception) {
			return false;
		}
	}

	/**
	 * Clearing defaultPath makes getDefaultPath rebuild it. shell and the widget fields are left
	 * as they are.
	 */
	private final void reset() {
		uiCreator = null;
		defaultPath = "";
		component = null;
		exported = false;
	}

	public BSaveUnvtToFile() {
		reset();
	}

	/**
	 * The order matters: the widget tree is loaded from strings[1] before init looks widgets up,
	 * and setFileNameText needs the fields that init fills.
	 */
	public BSaveUnvtToFile(BWidget bwidget, String s1, BWbShell bwbshell) {
		super(bwidget, null, true);
		reset();
		shell = bwbshell;
		uiCreator = new BajaUICreator(BOrd.make(strings[1]));
		init();
		(new ConfigSubscriber()).subscribeTo(this);
		setFileNameText(s1);
	}

	/**
	 * With flag false this returns the component type, which is null unless the name denotes an
	 * array class. A missing class is rethrown as NoClassDefFoundError.
	 */
	static Class loadClass(String s1, boolean flag) {
		try {
			Class class1 = Class.forName(s1);
			if (!flag)
				class1 = class1.getComponentType();
			return class1;
		} catch (ClassNotFoundException classnotfoundexception) {
			String s2 = classnotfoundexception.getMessage();
			throw new NoClassDefFoundError(s2);
		}
	}

	/**
	 * Arrays of two or more characters come back unchanged. A one-character array has that
	 * character XORed with 1 in place.
	 */
	private static char[] decodeChars(String s1) {
		char[] chars = s1.toCharArray();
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
		current[0] ^= 1;
		return result;
	}

	// XORs each character with a five-key cycle and interns the result.
	private static String decodeString(char[] chars) {
		// Keys repeat every five positions, so position 7 uses 7 % 5 = 2, which is key 12. The
		// array is changed in place before the String is built.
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
						key = 76;
						break;
					case 1:
						key = 99;
						break;
					case 2:
						key = 12;
						break;
					case 3:
						key = 96;
						break;
					default:
						key = 1;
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
