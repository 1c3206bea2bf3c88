/*
 * Checks the device menu command that unhides one property, and the alarms logic that lists fail
 * detect inputs. The alarms go into a map keyed by position from 0, in the order the inputs occur
 * in the application, and inputs inside nested components are found too. Only inputs with fail
 * detect set count, each recorded with its name and its SNVT name.
 */
package com.honeywell.lonSpyder.xl10Controller.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.honeywell.honeywellXL10NextGen.logicContainers.BApplication;
import com.honeywell.honeywellXL10NextGen.xl10Controller.ui.ErrorDetails;
import com.honeywell.lonSpyder.networkInterface.BXL10NextGenNvi;
import java.util.HashMap;
import java.util.Map;
import javax.baja.lonworks.londata.BLonBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BString;
import javax.baja.sys.Property;
import org.junit.jupiter.api.Test;

/**
 * Job 28: the device menu's commands that do not need the device (BLonSpyder cannot initialise, so the
 * commands that poll or call the device cannot run); job 29: the fail detect alarms of the alarms view.
 */
class DeviceMenuAndAlarmsTest
{
	@Test
	void addPropertyClearsOnlyTheHiddenFlagOfThatProperty() throws Exception
	{
		BComponent device = new BComponent();
		// The test takes bit 0x2 as the flag the command clears; 0x1 is there to show that the
		// property's other bits stay.
		Property p = device.add("extra", BString.make("x"), 0x2 | 0x1);
		Property q = device.add("other", BString.make("y"), 0x2);
		new AddPropertyCommand(null, null, device, p).invoke();
		assertEquals(0x1, device.getFlags(p));
		// q also has 0x2 and keeps it, so only the property passed to the command changes.
		assertEquals(0x2, device.getFlags(q));
	}

	@Test
	void failDetectAlarmsAreTheFailDetectInputsInApplicationOrder()
	{
		BApplication app = new BApplication();
		app.add("nviA", nvi(true, "SNVT_temp_p"));
		// Fail detect is off here, so no alarm is made for nviB and the count below stays at 2.
		app.add("nviB", nvi(false, "SNVT_switch"));
		BComponent macro = new BComponent();
		macro.add("nviC", nvi(true, "SNVT_flow"));
		app.add("macro", macro);

		Map alarms = new HashMap();
		new LonAlarmsLogic().createFailDetectAlarmMap(app, null, alarms);

		assertEquals(2, alarms.size());
		// nviA gets key 0 and nviC key 1; the skipped nviB takes no key, so the keys have no gap.
		ErrorDetails first = (ErrorDetails)alarms.get(Integer.valueOf(0));
		ErrorDetails second = (ErrorDetails)alarms.get(Integer.valueOf(1));
		assertEquals("nviA", first.name);
		assertEquals("SNVT_temp_p", first.errorDescription);
		assertEquals("nviC", second.name, "inputs inside a macro are found too");
		assertEquals("SNVT_flow", second.errorDescription);
	}

	@Test
	void toolVersionOnlyComesFromALonDevice()
	{
		// A plain component that is not a LON device gives null.
		assertNull(new LonAlarmsLogic().getToolVersion(null, new BComponent()));
	}

	private static BXL10NextGenNvi nvi(boolean failDetect, String snvt)
	{
		BXL10NextGenNvi nvi = new BXL10NextGenNvi();
		nvi.setBFailDetect(BLonBoolean.make(failDetect));
		nvi.setSnvtName(snvt);
		return nvi;
	}
}
