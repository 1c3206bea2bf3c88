/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): starts the validation of a controller as a job. */
package com.honeywell.honeywellXL10NextGen.xl10Controller.validation;

import javax.baja.naming.BOrd;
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

	private final ISpyderValidate device;

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BSpyderValidateUtility.class);
}
