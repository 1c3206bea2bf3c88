/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): a job that syncs the wiresheet from the database copy of a device: it runs the device's upload steps, as BLearnLogicJob does. */
package com.honeywell.honeywellXL10NextGen.xl10Controller.device;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BSyncFromDBDeviceJob
	extends BLearnLogicJob
{
	public BSyncFromDBDeviceJob()
	{
	}

	public BSyncFromDBDeviceJob(ISpyderUpload device)
	{
		setDevice(device);
	}

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BSyncFromDBDeviceJob.class);
}
