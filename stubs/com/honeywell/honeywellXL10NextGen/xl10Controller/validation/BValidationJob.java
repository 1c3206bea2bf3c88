/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): a job that validates a controller application: the device's validation utility validates the device's application logic; the job fails when the validator reports an error; at its end, however it ends, the open view is told. */
package com.honeywell.honeywellXL10NextGen.xl10Controller.validation;

import com.honeywell.honeywellXL10NextGen.deviceModes.common.ui.BSpyderComponentView;
import javax.baja.job.BSimpleJob;
import javax.baja.sys.Context;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.workbench.view.BWbView;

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
		try
		{
			BSpyderValidator validator = device.getSpyderValidateUtility().validate();
			if (validator.getValidationError() != 0)
				throw new LocalizableRuntimeException("honeywellXL10NextGen", "validation.failed", new Object[] { Integer.valueOf(validator.getValidationError()) });
		}
		finally
		{
			if (BWbView.getOpenView() instanceof BSpyderComponentView) ((BSpyderComponentView)BWbView.getOpenView()).validateComplete();
		}
	}

	private ISpyderValidate device;
	private BSpyderValidationParameters params;

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BValidationJob.class);
}
