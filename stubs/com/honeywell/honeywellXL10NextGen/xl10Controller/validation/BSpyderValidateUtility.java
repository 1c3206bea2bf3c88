/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): starts the validation of a controller as a job, and validates the controller's application logic with the validator of its model factory. */
package com.honeywell.honeywellXL10NextGen.xl10Controller.validation;

import com.honeywell.honeywellXL10NextGen.logicContainers.BApplicationLogic;
import com.honeywell.honeywellXL10NextGen.util.BUtilityClass;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.ISpyderDevice;
import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BSpyderValidateUtility
	extends BObject
{
	public BSpyderValidateUtility(ISpyderValidate device)
	{
		this.device = device;
	}

	/** Submits a validation job for device and gives its ord. */
	public BOrd doValidate(ISpyderValidate device, BSpyderValidationParameters params)
	{
		BValidationJob job = new BValidationJob(device, params);
		job.submit(null);
		return job.getSlotPathOrd();
	}

	/** Validates the device's application logic with the validator of its model factory; gives the validator. */
	public BSpyderValidator validate()
	{
		ISpyderDevice spyder = (ISpyderDevice)device;
		BSpyderValidator validator = (BSpyderValidator)BUtilityClass.getModelFactoryReference(spyder.getControllerModel()).getValidator();
		BApplicationLogic[] logic = ((BComponent)device).getChildren(BApplicationLogic.class);
		validator.objDevice = spyder;
		validator.strDeviceModel = spyder.getControllerModel();
		validator.objApplication = logic.length == 0 ? null : logic[0];
		validator.doValidateLogic((BComponent)validator.objApplication, 1, 1);
		return validator;
	}

	private final ISpyderValidate device;

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BSpyderValidateUtility.class);
}
