/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): a job that uploads the logic of a controller: it runs the device's upload steps. */
package com.honeywell.honeywellXL10NextGen.xl10Controller.device;

import com.honeywell.honeywellXL10NextGen.xl10Controller.ui.command.ObjectSubscriber;
import javax.baja.job.BSimpleJob;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BLearnLogicJob
	extends BSimpleJob
{
	public void setDevice(ISpyderUpload device)
	{
		this.device = device;
	}

	public void run(Context cx) throws Exception
	{
		if (device == null) return;
		ObjectSubscriber subscriber = new ObjectSubscriber();
		device.checkSpyderUpload(subscriber);
		device.beginSpyderUpload(subscriber);
		device.endSpyderUpload();
	}

	private ISpyderUpload device;

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BLearnLogicJob.class);
}
