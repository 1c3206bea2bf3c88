/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): checks the inputs and outputs of a controller application; its checks pass and it changes nothing. */
package com.honeywell.honeywellXL10NextGen.xl10Controller.validation;

import com.honeywell.honeywellXL10NextGen.logicContainers.BIApplication;
import com.honeywell.honeywellXL10NextGen.logicContainers.BIMacro;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.ISpyderDevice;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BIOValidator
	extends BComponent
{
	public BIOValidator()
	{
	}

	public BIOValidator(BSpyderValidator validator, ISpyderDevice device, String controllerModel, BUnitsValidator unitsValidator)
	{
		this.validator = validator;
		this.device = device;
		this.controllerModel = controllerModel;
		this.unitsValidator = unitsValidator;
	}

	public BIOValidator(BSpyderValidator validator, BIMacro application, String controllerModel)
	{
		this.validator = validator;
		this.application = application;
		this.controllerModel = controllerModel;
	}

	public boolean validateInputsAndOutputs(BComponent[] blocks) { return true; }

	public BBoolean validateModulatingInput(BComponent input) { return BBoolean.TRUE; }

	public BBoolean validateModulatingOutput(BComponent output) { return BBoolean.TRUE; }

	public void deleteModulatingInput(BComponent input) { }

	public void deleteModulatingOutput(BComponent output) { }

	/** The names of the points that fail the IO checks: none. */
	public String[] listInvalidPoints(BIApplication application) { return new String[0]; }

	/** The number of physical outputs counted: none are counted by the stand-in. */
	public int getNumberOfPhysicalOutputs() { return 0; }

	public void reassignTerminals(ISpyderDevice device, String terminalNumbers) { }

	private BSpyderValidator validator;
	private ISpyderDevice device;
	private BIMacro application;
	private String controllerModel;
	private BUnitsValidator unitsValidator;

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BIOValidator.class);
}
