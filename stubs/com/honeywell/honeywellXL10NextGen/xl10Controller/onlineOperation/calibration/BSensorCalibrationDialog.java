/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the sensor calibration dialog of a controller: the device it works on and the sensor tables a plug-in fills; opened as the type the model factory names, handed the device. */
package com.honeywell.honeywellXL10NextGen.xl10Controller.onlineOperation.calibration;

import com.honeywell.honeywellXL10NextGen.util.BUtilityClass;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.ISpyderDevice;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BDialog;
import javax.baja.ui.BWidget;

public abstract class BSensorCalibrationDialog
	extends BDialog
{
	public BSensorCalibrationDialog()
	{
	}

	public BSensorCalibrationDialog(BWidget owner, String title, boolean modal, BWidget content)
	{
		super(owner, title, modal, content);
	}

	/** Opens the device's sensor calibration dialog: the type its model factory names, handed the device. */
	public static BSensorCalibrationDialog open(ISpyderDevice device)
	{
		String name = BUtilityClass.getModelFactoryReference(device.getControllerModel()).getSensorCalibrationDialog();
		BSensorCalibrationDialog dialog = (BSensorCalibrationDialog)Sys.getType(name).getInstance();
		dialog.ObjBXL10NextGen = device;
		dialog.open();
		return dialog;
	}

	protected ISpyderDevice ObjBXL10NextGen;

	protected String[] arrSensorNames;
	protected String[] arrSensorUnits;
	protected String[] arrTerminalIDs;

	protected String[] arrSylkSensorNames;
	protected String[] arrSylkSensorUnits;
	protected String[] arrSylkSensorNcis;
	protected String[] arrSylkActualValues;
	protected String[] arrSlkOffsetMinValue;
	protected String[] arrSlkOffsetMaxValue;

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BSensorCalibrationDialog.class);
}
