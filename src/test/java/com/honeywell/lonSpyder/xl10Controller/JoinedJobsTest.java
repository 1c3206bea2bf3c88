/*
 * Checks pieces the lonSpyder module plugs into the host, each run alone away from the device and
 * resource manager that call them. It confirms that each registered Niagara type name maps to its
 * class and that the class fits the host type it is handed as, that BSetModeToAutoJob logs nothing
 * without a device, and that the model and parser accessors return one shared instance. It also
 * checks that BSpyderLonProxyExt turns itself off on a point whose value is not numeric.
 */
package com.honeywell.lonSpyder.xl10Controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.honeywell.honeywellXL10NextGen.restorer.BRMRestorer;
import com.honeywell.honeywellXL10NextGen.xl10Controller.compilation.INetworkCompilationInterface;
import com.honeywell.honeywellXL10NextGen.xl10Controller.resourceManager.BResourceCounters;
import com.honeywell.lonSpyder.deviceModes.onlineDebugging.station.BSpyderLonProxyExt;
import com.honeywell.lonSpyder.restorer.BLonRMRestorer;
import com.honeywell.lonSpyder.xl10Controller.compilation.BLonSpyderCompilation;
import com.honeywell.lonSpyder.xl10Controller.controllerInfo.BLonXL10NextGenParser;
import com.honeywell.lonSpyder.xl10Controller.controllerInfo.LonSpyderModels;
import com.honeywell.lonSpyder.xl10Controller.device.BSetModeToAutoJob;
import com.honeywell.lonSpyder.xl10Controller.resourceManager.BLonResourceCounters;
import com.honeywell.lonSpyder.xl10Controller.validation.BNVResourceCalculator;
import javax.baja.control.BControlPoint;
import javax.baja.control.BNumericPoint;
import javax.baja.status.BStatusValue;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import org.junit.jupiter.api.Test;

/**
 * The jobs whose caller (BLonSpyder, BResourceManager, the model factories) cannot initialise: each piece
 * is joined as the host finds it, and what runs on its own runs.
 */
class JoinedJobsTest
{
	@Test
	void piecesTheDeviceAndResourceManagerUseAreRegistered()
	{
		// Job 6-7: the device hands this to its compiler as the network compiler.
		assertSame(BLonSpyderCompilation.class, Sys.getType("lonSpyder:LonSpyderCompilation").getTypeClass());
		// An instance check proves the class can be handed on where an
		// INetworkCompilationInterface is expected.
		assertTrue(new BLonSpyderCompilation() instanceof INetworkCompilationInterface);
		// Jobs 25-26.
		assertSame(BLonResourceCounters.class, Sys.getType("lonSpyder:LonResourceCounters").getTypeClass());
		assertTrue(new BLonResourceCounters() instanceof BResourceCounters);
		// Only the registration is checked for the calculator; no instance is built.
		assertSame(BNVResourceCalculator.class, Sys.getType("lonSpyder:NVResourceCalculator").getTypeClass());
		// Job 11.
		assertSame(BSetModeToAutoJob.class, Sys.getType("lonSpyder:SetModeToAutoJob").getTypeClass());
		// Job 36: the resource manager restores through it.
		assertSame(BLonRMRestorer.class, Sys.getType("lonSpyder:LonRMRestorer").getTypeClass());
		assertTrue(new BLonRMRestorer() instanceof BRMRestorer);
	}

	@Test
	void setModeToAutoWithoutADeviceDoesNothing() throws Exception
	{
		// A new job has no device; run with a null context must return without logging a start,
		// leaving zero log items.
		BSetModeToAutoJob job = new BSetModeToAutoJob();
		job.run(null);
		assertEquals(0, job.log().getItems().length, "no start is logged when there is no device to set");
	}

	@Test
	void lonModelsAndParserAreSingletons()
	{
		// Job 33: the device and the upload ask these for the controller models.
		assertSame(LonSpyderModels.getInstance(), LonSpyderModels.getInstance());
		// The instanceof check on a non-null reference also rules out getInstance returning null.
		assertTrue(LonSpyderModels.getInstance() instanceof LonSpyderModels);
		assertSame(BLonXL10NextGenParser.getInstance(), BLonXL10NextGenParser.getInstance());
		// The single parser reports the class's own TYPE.
		assertSame(BLonXL10NextGenParser.TYPE, BLonXL10NextGenParser.getInstance().getType());
	}

	@Test
	void onlineDebuggingProxyReadsOnlyNumericPoints()
	{
		// Job 35.
		BSpyderLonProxyExt onNumeric = new BSpyderLonProxyExt();
		// The extension is added under the point before checking, since checkStatusValueTypes
		// judges the point it sits on; a numeric point leaves it enabled.
		BNumericPoint numeric = new BNumericPoint();
		numeric.add("debugExt", onNumeric);
		onNumeric.checkStatusValueTypes();
		assertTrue(onNumeric.getEnabled());

		BSpyderLonProxyExt onOther = new BSpyderLonProxyExt();
		// A point whose out status value is a plain BStatusValue: the check turns the extension
		// off.
		NonNumericPoint other = new NonNumericPoint();
		other.add("debugExt", onOther);
		onOther.checkStatusValueTypes();
		assertFalse(onOther.getEnabled());

		BSpyderLonProxyExt loose = new BSpyderLonProxyExt();
		// With no parent point the extension keeps its enabled value, true.
		loose.checkStatusValueTypes();
		assertTrue(loose.getEnabled(), "an extension on no point is left as it is");
	}

	/** A point whose value is not numeric. */
	static class NonNumericPoint extends BControlPoint
	{
		/**
		 * The anonymous status value reports the base BStatusValue.TYPE, so it is not a numeric
		 * status value.
		 */
		public BStatusValue getOutStatusValue() { return new BStatusValue() { public Type getType() { return BStatusValue.TYPE; } }; }
		public Type getType() { return TYPE; }
		/**
		 * Sys.loadType registers this test class with the type system so getType can return it.
		 */
		static final Type TYPE = Sys.loadType(NonNumericPoint.class);
	}
}
