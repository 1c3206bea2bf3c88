/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): a job that compiles a controller: it runs the device's compile step (made with the device by its compile action, or given it by setDevice in a batch). */
package com.honeywell.honeywellXL10NextGen.xl10Controller.compilation;

import javax.baja.job.BSimpleJob;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BCompilationJob
	extends BSimpleJob
{
	public BCompilationJob()
	{
	}

	public BCompilationJob(ISpyderCompile device, boolean ramUpdate)
	{
		this.device = device;
		this.ramUpdate = ramUpdate;
	}

	public void setDevice(ISpyderCompile device)
	{
		this.device = device;
	}

	public void run(Context cx) throws Exception
	{
		if (device == null) return;
		device.beginCompile(this, device.getCompiledFwModel(), ramUpdate);
	}

	private ISpyderCompile device;
	private boolean ramUpdate;

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BCompilationJob.class);
}
