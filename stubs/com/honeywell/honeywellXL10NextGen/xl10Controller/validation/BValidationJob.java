/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): a job that validates a controller application (the stand-in has no validation of its own to run). */
package com.honeywell.honeywellXL10NextGen.xl10Controller.validation;

import javax.baja.job.BSimpleJob;
import javax.baja.sys.Context;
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

	public void run(Context cx) throws Exception
	{
	}

	private ISpyderValidate device;
	private BSpyderValidationParameters params;

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BValidationJob.class);
}
