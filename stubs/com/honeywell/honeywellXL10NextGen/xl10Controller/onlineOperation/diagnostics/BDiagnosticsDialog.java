/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the diagnostics dialog of a controller: the device it works on, its widgets and the output tables a plug-in fills; opened as the type the model factory names, handed the device, its tables filled and the controller put in manual mode by the plug-in, with its set and help buttons hooked to their handlers (the base's set writes the Sylk outputs); a refresh reads and keeps each output's value; closing it lets the plug-in offer auto mode. */
package com.honeywell.honeywellXL10NextGen.xl10Controller.onlineOperation.diagnostics;

import com.honeywell.honeywellXL10NextGen.util.BUtilityClass;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.ISpyderDevice;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BButton;
import javax.baja.ui.BDialog;
import javax.baja.ui.BTextField;
import javax.baja.ui.BWidget;
import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.WidgetSubscriber;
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

	/** Hooks the dialog's widgets to their handlers: the base's set button writes the Sylk output values the user entered. */
	protected void InstantiateSubscribers()
	{
		new WidgetSubscriber()
		{
			public void actionPerformed(BWidgetEvent event)
			{
				setSylkMOValues(sylkMOSave);
				setSylkBOValues(sylkBOSave);
			}
		}.subscribe(bbSet);
	}

	/** Asks the user whether to put the controller back in auto mode; the base asks nothing. */
	protected void PromptUserForAutoMode(BWidget widget)
	{
	}

	/** Opens the device's diagnostics dialog: the type its model factory names, handed the device; it reads its output
	    tables and puts the controller in manual mode when it is not; its set and help buttons are hooked to their handlers. */
	public static BDiagnosticsDialog open(ISpyderDevice device)
		throws Exception
	{
		String name = BUtilityClass.getModelFactoryReference(device.getControllerModel()).getDiagnosticsDialog();
		BDiagnosticsDialog dialog = (BDiagnosticsDialog)Sys.getType(name).getInstance();
		dialog.ObjBXL10NextGen = device;
		dialog.readOutputNames();
		dialog.readSylkOpNamesForDiagnostics();
		if (!dialog.isControllerInManualMode()) dialog.setControllerInManualMode();
		dialog.tfMode = new BTextField();
		dialog.bbSet = new BButton();
		dialog.bbHelp = new BButton();
		dialog.InstantiateSubscribers();
		dialog.open();
		return dialog;
	}

	/** The dialog's refresh: reads the value of each output of the tables (a Sylk output's from its actual-value field) and keeps it by output name or field. */
	public void refresh()
		throws Exception
	{
		for (int i = 0; i < arrMONames.length; i++) values.put(arrMONames[i], getValuesFromControllerForDiagnostics(arrMONames[i]));
		for (int i = 0; i < arrBONames.length; i++) values.put(arrBONames[i], getValuesFromControllerForDiagnostics(arrBONames[i]));
		for (int i = 0; i < arrSylkMOActualValues.length; i++) values.put(arrSylkMOActualValues[i], getSylkValuesFromControllerForDiagnostics(arrSylkMOActualValues[i]));
		for (int i = 0; i < arrSylkBOActualValues.length; i++) values.put(arrSylkBOActualValues[i], getSylkValuesFromControllerForDiagnostics(arrSylkBOActualValues[i]));
	}

	/** Closing the dialog first lets it ask the user whether to put the controller back in auto mode. */
	public void close()
	{
		PromptUserForAutoMode(this);
		super.close();
	}

	public abstract void readOutputNames() throws Exception;

	public abstract void readSylkOpNamesForDiagnostics();

	public abstract boolean isControllerInManualMode() throws Exception;

	public abstract void setControllerInManualMode() throws Exception;

	public abstract String getValuesFromControllerForDiagnostics(String output) throws Exception;

	public abstract String getSylkValuesFromControllerForDiagnostics(String field);

	public abstract void setSylkMOValues(Map map);

	public abstract void setSylkBOValues(Map map);

	protected ISpyderDevice ObjBXL10NextGen;
	protected BDialog ObjNewDialog;
	protected Lexicon lx = Lexicon.make(BDiagnosticsDialog.class);
	protected Map objSave = new HashMap();
	/** The Sylk output values the user entered: NV -> TreeMap of field -> value (Float for a modulating, Boolean for a binary output). */
	protected Map sylkMOSave = new TreeMap();
	protected Map sylkBOSave = new TreeMap();
	/** The values a refresh read. */
	protected Map values = new HashMap();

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
