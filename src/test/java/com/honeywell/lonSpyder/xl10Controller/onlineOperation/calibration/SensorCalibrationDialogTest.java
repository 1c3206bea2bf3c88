/*
 * Opens the sensor calibration dialog on a proxy device and checks which Sylk fields it takes as
 * sensors. In this test only the field whose facets give the calibration purpose and that also
 * depends on another field is taken. For it the dialog keeps its label and its device reference,
 * takes the depended-upon field's device reference as the actual value, and takes that field's
 * unit. The helpers build the fields and read the dialog's private arrays by reflection.
 */
package com.honeywell.lonSpyder.xl10Controller.onlineOperation.calibration;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import com.honeywell.honeywellXL10NextGen.sylk.fw.ti.BSylkTIDevice;
import com.honeywell.honeywellXL10NextGen.sylk.fw.ti.BSylkTIField;
import com.honeywell.honeywellXL10NextGen.sylk.fw.ti.BSylkTIFieldPurposeEnum;
import com.honeywell.honeywellXL10NextGen.sylk.fw.ti.BSylkTIFolder;
import com.honeywell.honeywellXL10NextGen.sylk.fw.ti.BSylkTIInfo;
import com.honeywell.honeywellXL10NextGen.util.BUtilityClass;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellXL10NextGen.xl10Controller.onlineOperation.calibration.BSensorCalibrationDialog;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BFacets;
import javax.baja.sys.BString;
import org.junit.jupiter.api.Test;

/** Job 30: opened on a controller, the dialog reads the Sylk calibration fields of the controller. */
class SensorCalibrationDialogTest
{
	@Test
	void sylkSensorsAreTheCalibrationFieldsThatDependOnAnotherField() throws Exception
	{
		BSylkTIInfo info = new BSylkTIInfo();
		// The field measured; its reference on the device is where the actual value is read.
		info.add("spaceTemp", field("Space temp", "", "nvoSpaceTemp/value", BFacets.NULL));
		// The purpose is stored under the empty facet key as a dynamic enum.
		BFacets calibration = BFacets.make("", BDynamicEnum.make(BSylkTIFieldPurposeEnum.calibration));
		info.add("spaceTempOffset", field("Space temp offset", "spaceTemp", "nciOffsets/spaceTemp", calibration));
		// A calibration field that depends on nothing, and a field of another purpose: both left out.
		info.add("loose", field("Loose", "", "nciOffsets/loose", calibration));
		// This field depends on spaceTemp, but its purpose is others, so it is left out.
		info.add("other", field("Other", "spaceTemp", "nciOther/x",
			BFacets.make("", BDynamicEnum.make(BSylkTIFieldPurposeEnum.others))));
		BSylkTIDevice sylkDevice = new BSylkTIDevice();
		sylkDevice.add("info", info);
		BSylkTIFolder folder = new BSylkTIFolder();
		folder.add("sensor1", sylkDevice);

		// The proxy answers only getControllerModel and getSylkTIFolder; every other call gives
		// null, which a Java proxy turns into a NullPointerException when that method returns a
		// primitive.
		ISpyderDevice device = (ISpyderDevice)Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { ISpyderDevice.class },
			(p, m, a) -> m.getName().equals("getControllerModel") ? "calibration" : m.getName().equals("getSylkTIFolder") ? folder : null);
		// The factory is registered under "calibration", the same model string the proxy's
		// getControllerModel answers.
		BUtilityClass.registerModelFactory("calibration", "com.honeywell.lonSpyder.CoreHooksTest$CalibrationFactory");
		BSensorCalibrationDialog dialog = BSensorCalibrationDialog.open(device);

		assertArrayEquals(new String[] { "Space temp offset" }, (String[])get(dialog, "arrSylkSensorNames"));
		assertArrayEquals(new String[] { "nciOffsets/spaceTemp" }, (String[])get(dialog, "arrSylkSensorNcis"));
		// The actual value is the reference of spaceTemp, the field that spaceTempOffset depends
		// on, not the offset's own reference.
		assertArrayEquals(new String[] { "nvoSpaceTemp/value" }, (String[])get(dialog, "arrSylkActualValues"));
		// The measured field has BFacets.NULL, so its unit is the empty string rather than null.
		assertArrayEquals(new String[] { "" }, (String[])get(dialog, "arrSylkSensorUnits"), "no unit facet on the measured field");
	}

	/**
	 * An empty dependsOn marks a field that depends on nothing.
	 */
	private static BSylkTIField field(String label, String dependsOn, String ref, BFacets facets)
	{
		BSylkTIField f = new BSylkTIField();
		f.set(BSylkTIField.label, BString.make(label));
		f.set(BSylkTIField.dependsOn, BString.make(dependsOn));
		f.set(BSylkTIField.fieldRefOnDevice, BString.make(ref));
		f.setFacets(facets);
		return f;
	}

	private static Object get(Object o, String name) throws Exception
	{
		// getDeclaredField finds no inherited fields, so these arrays must be declared in
		// BSensorCalibrationDialog itself.
		Field f = BSensorCalibrationDialog.class.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}
}
