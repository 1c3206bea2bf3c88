/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): a job that syncs the wiresheet from the database copy of a device (nothing to copy in the stand-in). */
package com.honeywell.honeywellXL10NextGen.xl10Controller.device;

import javax.baja.job.BSimpleJob;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BSyncFromDBDeviceJob
	extends BSimpleJob
{
	public BSyncFromDBDeviceJob()
	{
	}

	public BSyncFromDBDeviceJob(ISpyderUpload device)
	{
		this.device = device;
	}

	public void run(Context cx) throws Exception
	{
	}

	private ISpyderUpload device;

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BSyncFromDBDeviceJob.class);
}
