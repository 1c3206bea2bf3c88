/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the sensor calibration dialog of a controller: the device it works on and the sensor tables a plug-in fills; opened as the type the model factory names, handed the device, its tables filled by the plug-in's readers (a table that cannot be read stays empty); a refresh reads and keeps each sensor's values, the calibrate step writes a sensor's value, both through the plug-in. */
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
		try { dialog.readSensorNamesAndUnits(); } catch (Exception e) { BUtilityClass.LOG.warning("sensor names and units not read", e); }
		try { dialog.readSylkSensorValues(); } catch (Exception e) { BUtilityClass.LOG.warning("Sylk sensors not read", e); }
		dialog.open();
		return dialog;
	}

	/** The dialog's refresh: reads the values of each sensor of the tables from the controller and keeps them. */
	public void refresh()
	{
		sensorValues = new String[arrSensorNames.length][];
		for (int i = 0; i < sensorValues.length; i++) sensorValues[i] = getValuesFromControllerForCalibration(arrSensorNames[i]);
		sylkSensorValues = new String[arrSylkSensorNames.length][];
		for (int i = 0; i < sylkSensorValues.length; i++) sylkSensorValues[i] = getSylkSensorValuesForCalibration(i);
	}

	/** The calibrate step, the user's OK on a sensor (a row of the sensor table, then of the Sylk sensor table): writes its value to the controller. */
	public void calibrate(int sensor, float value)
	{
		if (sensor < arrSensorNames.length) setValuesToControllerafterCalibration(arrSensorNames[sensor], value);
		else setSlkSensorValuesAfterCalibration(sensor - arrSensorNames.length, value);
	}

	public abstract void readSensorNamesAndUnits() throws Exception;

	public abstract void readSylkSensorValues() throws Exception;

	public abstract String[] getValuesFromControllerForCalibration(String sensor);

	public abstract String[] getSylkSensorValuesForCalibration(int index);

	public abstract void setValuesToControllerafterCalibration(String sensor, float value);

	public abstract void setSlkSensorValuesAfterCalibration(int index, float value);

	protected ISpyderDevice ObjBXL10NextGen;

	protected String[] arrSensorNames = new String[0];
	protected String[] arrSensorUnits;
	protected String[] arrTerminalIDs;

	protected String[] arrSylkSensorNames = new String[0];
	protected String[] arrSylkSensorUnits;
	protected String[] arrSylkSensorNcis;
	protected String[] arrSylkActualValues;
	protected String[] arrSlkOffsetMinValue;
	protected String[] arrSlkOffsetMaxValue;

	/** The values a refresh read, per sensor of each table. */
	protected String[][] sensorValues;
	protected String[][] sylkSensorValues;

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BSensorCalibrationDialog.class);
}
