/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the diagnostics dialog of a controller: the device it works on, its widgets and the output tables a plug-in fills; opened as the type the model factory names, handed the device. */
package com.honeywell.honeywellXL10NextGen.xl10Controller.onlineOperation.diagnostics;

import com.honeywell.honeywellXL10NextGen.util.BUtilityClass;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.ISpyderDevice;
import java.util.HashMap;
import java.util.Map;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BButton;
import javax.baja.ui.BDialog;
import javax.baja.ui.BTextField;
import javax.baja.ui.BWidget;
import javax.baja.util.Lexicon;

public abstract class BDiagnosticsDialog
	extends BDialog
{
	public boolean isModeVisibleForOuput() { return false; }

	public boolean isDeviceModeVisible() { return false; }

	public boolean isOutputInManualMode(String output) { return false; }

	public boolean isDefaultOutputEditAllowed() { return false; }

	/** Shows the dialog's help; the stand-in has no help pages to show. */
	public void showHelp()
	{
	}

	/** Hooks the dialog's widgets to their handlers; the base has none. */
	protected void InstantiateSubscribers()
	{
	}

	/** Asks the user whether to put the controller back in auto mode; the base asks nothing. */
	protected void PromptUserForAutoMode(BWidget widget)
	{
	}

	/** Opens the device's diagnostics dialog: the type its model factory names, handed the device, with its set and help buttons hooked to their handlers. */
	public static BDiagnosticsDialog open(ISpyderDevice device)
	{
		String name = BUtilityClass.getModelFactoryReference(device.getControllerModel()).getDiagnosticsDialog();
		BDiagnosticsDialog dialog = (BDiagnosticsDialog)Sys.getType(name).getInstance();
		dialog.ObjBXL10NextGen = device;
		dialog.bbSet = new BButton();
		dialog.bbHelp = new BButton();
		dialog.InstantiateSubscribers();
		dialog.open();
		return dialog;
	}

	protected ISpyderDevice ObjBXL10NextGen;
	protected BDialog ObjNewDialog;
	protected Lexicon lx = Lexicon.make(BDiagnosticsDialog.class);
	protected Map objSave = new HashMap();

	protected BButton bbSet;
	protected BButton bbHelp;
	protected BTextField tfMode;
	protected BWidget[] ModOpNameLabelWidget;
	protected BWidget[] ModOpEditTextWidget;

	protected String[] arrMONames;
	protected String[] arrBONames;
	protected String[] arrSylkMONames;
	protected String[] arrSylkMONvis;
	protected String[] arrSylkMOActualValues;
	protected String[] arrSylkBONames;
	protected String[] arrSylkBONvis;
	protected String[] arrSylkBOActualValues;

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BDiagnosticsDialog.class);
}
