/*
 * Checks how the NV resource calculator finds the component space of a validator. getBaseOrd
 * answers the BComponentSpace whose tree holds the validator. It throws
 * LocalizableRuntimeException when the validator has no parent or sits under a BLonNetwork. The
 * nested Validator only implements IValidator so that it can be placed in a component tree, and
 * none of its methods are called.
 */
package com.honeywell.lonSpyder.xl10Controller.validation;

import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.honeywell.honeywellXL10NextGen.logicContainers.BIApplication;
import com.honeywell.honeywellXL10NextGen.logicContainers.BIMacro;
import com.honeywell.honeywellXL10NextGen.xl10Controller.validation.BUnitsValidator;
import com.honeywell.honeywellXL10NextGen.xl10Controller.validation.IValidator;
import javax.baja.lonworks.BLonNetwork;
import javax.baja.space.BComponentSpace;
import javax.baja.sys.BComponent;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import java.util.Map;
import org.junit.jupiter.api.Test;

/**
 * Jobs 25-26: the NV resource calculator resolves the points of an NV from the component space the
 * validator lies in, and refuses a validator that is not under an application in a space.
 */
class NVResourceCalculatorTest
{
	@Test
	void baseSpaceIsTheSpaceTheValidatorIsMountedIn()
	{
		BComponentSpace space = new BComponentSpace("station");
		BComponent root = new BComponent();
		space.setRootComponent(root);
		BComponent app = new BComponent();
		// The tree is root, then app, then the validator, two levels below the space's root.
		root.add("app", app);
		Validator validator = new Validator();
		app.add("validator", validator);
		// assertSame checks identity: the answer is the space itself, not the root or the app.
		assertSame(space, new BNVResourceCalculator().getBaseOrd(validator));
	}

	@Test
	void validatorOutsideASpaceOrUnderTheLonNetworkIsRefused()
	{
		BNVResourceCalculator calc = new BNVResourceCalculator();
		// A validator with no parent is in no space, so it is refused.
		assertThrows(LocalizableRuntimeException.class, () -> calc.getBaseOrd(new Validator()), "no parent");

		// The network here is a bare top component and is mounted in no space.
		BLonNetwork network = new BLonNetwork();
		BComponent app = new BComponent();
		network.add("app", app);
		Validator validator = new Validator();
		app.add("validator", validator);
		// The depth is the same as in the first test, but the parents lead to the BLonNetwork, so
		// the call throws.
		assertThrows(LocalizableRuntimeException.class, () -> calc.getBaseOrd(validator), "reached the LON network");
	}

	/** A validator of an application: only its place in the tree counts here. */
	static class Validator extends BComponent implements IValidator
	{
		/**
		 * Each IValidator method answers null, false, 0 or nothing, since only where the validator
		 * sits in the tree matters here.
		 */
		public BUnitsValidator getUnitsValidator() { return null; }
		public void setUnitsValidator(BUnitsValidator unitsValidator) { }
		public BUnitsValidator getNewUnitsValidator() { return null; }
		public boolean validateUnitsStore(BComponent[] updatedLogicFolder, BComponent[] ioFolderToUnlease) { return false; }
		public boolean updateUnitsStore(BComponent[] deletedComponents, BComponent[] addedComponents) { return false; }
		public int getHiddenNetworkObjectsCount(BIApplication application) { return 0; }
		public void createFixedNetworkObjects(BIApplication application, String oldDeviceModel) { }
		public void initializeResourceUsageCounters(BIMacro application) { }
		public Map calculateMemoryUsage(BIMacro application, BComponent[] blocks) { return null; }
		public int calculatePriorityOverrideBlockMemUsage(BComponent block, Map loopDetails, String blockName, boolean bind) { return 0; }
		public boolean isSamePriorityUsedinLogicAndBinding(BComponent block) { return false; }
		public boolean isTempSetPoint(BComponent point) { return false; }
		public boolean areFixedNVsPresent(BIApplication application) { return false; }
		public void createMandatoryNetworkObjects(BIApplication application) { }
		public BComponent[] getListOfHiddenNetworkObjects(BIApplication application) { return null; }
		public boolean validateTemperatureSetpointCalculator(String deviceName) { return false; }
		public Type getType() { return TYPE; }
		/**
		 * getType above must answer this nested class's own Type, which Sys.loadType makes from
		 * Validator.class.
		 */
		static final Type TYPE = Sys.loadType(Validator.class);
	}
}
