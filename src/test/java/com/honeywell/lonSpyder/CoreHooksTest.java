/*
 * Checks that the core's BSensorCalibrationDialog.open finds the model factory registered for the
 * device's controller model and returns the module's LON calibration dialog. Dynamic proxies
 * implement ISpyderDevice and IModelFactory and answer only the calls the test relies on. Every
 * other call on them returns null. The test then reads the dialog's sensor list by reflection. It
 * expects refresh and calibrate to fail with a ClassCastException naming BLonSpyder, because the
 * module casts the device it was handed.
 */
package com.honeywell.lonSpyder;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.honeywell.honeywellXL10NextGen.factory.IModelFactory;
import com.honeywell.honeywellXL10NextGen.sylk.fw.ti.BSylkTIDevice;
import com.honeywell.honeywellXL10NextGen.sylk.fw.ti.BSylkTIField;
import com.honeywell.honeywellXL10NextGen.sylk.fw.ti.BSylkTIFieldPurposeEnum;
import com.honeywell.honeywellXL10NextGen.sylk.fw.ti.BSylkTIFolder;
import com.honeywell.honeywellXL10NextGen.sylk.fw.ti.BSylkTIInfo;
import com.honeywell.honeywellXL10NextGen.util.BUtilityClass;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellXL10NextGen.xl10Controller.onlineOperation.calibration.BSensorCalibrationDialog;
import com.honeywell.lonSpyder.xl10Controller.onlineOperation.calibration.BLonSensorCalibrationDialog;
import java.lang.reflect.Proxy;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BFacets;
import javax.baja.sys.BString;
import org.junit.jupiter.api.Test;

/** The core calls the module where the core does. */
class CoreHooksTest
{
	/** A model factory that names the module's calibration dialog, as the module's factories do. */
	public static class CalibrationFactory
	{
		/**
		 * Returns an IModelFactory proxy. Its only non-null answer is the type name
		 * lonSpyder:LonSensorCalibrationDialog for getSensorCalibrationDialog.
		 */
		public static IModelFactory getInstance()
		{
			return (IModelFactory)Proxy.newProxyInstance(CoreHooksTest.class.getClassLoader(), new Class[] { IModelFactory.class },
				(p, m, a) -> m.getName().equals("getSensorCalibrationDialog") ? "lonSpyder:LonSensorCalibrationDialog" : null);
		}
	}

	@Test
	void theCoreOpensTheFactorysCalibrationDialogOnTheDevice() throws Exception
	{
		BSylkTIInfo info = new BSylkTIInfo();
		// The space temperature field has no facets. The offset field depends on spaceTemp and has
		// the calibration purpose in its facets, so only its device reference,
		// nciOffsets/spaceTemp, is expected in arrSylkSensorNcis.
		info.add("spaceTemp", field("", "nvoSpaceTemp/value", BFacets.NULL));
		info.add("spaceTempOffset", field("spaceTemp", "nciOffsets/spaceTemp",
			BFacets.make("", BDynamicEnum.make(BSylkTIFieldPurposeEnum.calibration))));
		BSylkTIDevice sylkDevice = new BSylkTIDevice();
		sylkDevice.add("info", info);
		BSylkTIFolder folder = new BSylkTIFolder();
		folder.add("sensor1", sylkDevice);
		// The device proxy reports the model name calibration and returns the folder holding
		// sensor1. Any other method returns null.
		ISpyderDevice device = (ISpyderDevice)Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { ISpyderDevice.class },
			(p, m, a) -> m.getName().equals("getControllerModel") ? "calibration" : m.getName().equals("getSylkTIFolder") ? folder : null);
		// Registers CalibrationFactory under the model name the device proxy reports, so open
		// reaches it through that model.
		BUtilityClass.registerModelFactory("calibration", CalibrationFactory.class.getName());

		BSensorCalibrationDialog dialog = BSensorCalibrationDialog.open(device);

		assertTrue(dialog instanceof BLonSensorCalibrationDialog);
		// Opening, the dialog read the Sylk sensors of the device the core handed it.
		assertArrayEquals(new String[] { "nciOffsets/spaceTemp" }, (String[])get(dialog, "arrSylkSensorNcis"));
		// A refresh reads, the calibrate step writes that sensor: the module reaches the device as a BLonSpyder (which cannot load here).
		assertTrue(assertThrows(ClassCastException.class, dialog::refresh).getMessage().contains("BLonSpyder"));
		// Like refresh, calibrate gets as far as the cast of the device before anything is
		// written, so both fail the same way.
		assertTrue(assertThrows(ClassCastException.class, () -> dialog.calibrate(0, 1.5f)).getMessage().contains("BLonSpyder"));
	}

	private static BSylkTIField field(String dependsOn, String ref, BFacets facets)
	{
		BSylkTIField f = new BSylkTIField();
		f.set(BSylkTIField.dependsOn, BString.make(dependsOn));
		f.set(BSylkTIField.fieldRefOnDevice, BString.make(ref));
		f.setFacets(facets);
		return f;
	}

	/**
	 * Reads the field from BSensorCalibrationDialog because getDeclaredField only sees fields
	 * declared on that exact class, not on subclasses such as the LON dialog.
	 */
	private static Object get(Object o, String name) throws Exception
	{
		java.lang.reflect.Field f = BSensorCalibrationDialog.class.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}
}
