/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): a job that validates a controller application: the validator of the device's model factory validates the device's application logic; the job fails when it reports an error. */
package com.honeywell.honeywellXL10NextGen.xl10Controller.validation;

import com.honeywell.honeywellXL10NextGen.logicContainers.BApplicationLogic;
import com.honeywell.honeywellXL10NextGen.util.BUtilityClass;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.ISpyderDevice;
import javax.baja.job.BSimpleJob;
import javax.baja.sys.BComponent;
import javax.baja.sys.Context;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BValidationJob
	extends BSimpleJob
{
	public BValidationJob()
	{
	}

	public BValidationJob(ISpyderValidate device, BSpyderValidationParameters params)
	{
		this.device = device;
		this.params = params;
	}

	public void setDevice(ISpyderValidate device)
	{
		this.device = device;
	}

	public void run(Context cx) throws Exception
	{
		if (device == null) return;
		ISpyderDevice spyder = (ISpyderDevice)device;
		BSpyderValidator validator = (BSpyderValidator)BUtilityClass.getModelFactoryReference(spyder.getControllerModel()).getValidator();
		BApplicationLogic[] logic = ((BComponent)device).getChildren(BApplicationLogic.class);
		validator.objDevice = spyder;
		validator.strDeviceModel = spyder.getControllerModel();
		validator.objApplication = logic.length == 0 ? null : logic[0];
		validator.doValidateLogic((BComponent)validator.objApplication, 1, 1);
		if (validator.getValidationError() != 0)
			throw new LocalizableRuntimeException("honeywellXL10NextGen", "validation.failed", new Object[] { Integer.valueOf(validator.getValidationError()) });
	}

	private ISpyderValidate device;
	private BSpyderValidationParameters params;

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BValidationJob.class);
}
