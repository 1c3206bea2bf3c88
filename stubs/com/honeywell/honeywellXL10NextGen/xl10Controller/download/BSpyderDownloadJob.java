/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): a job that downloads to a controller: the licence check first (it always refuses), then the device's download steps. */
package com.honeywell.honeywellXL10NextGen.xl10Controller.download;

import javax.baja.job.BSimpleJob;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BSpyderDownloadJob
	extends BSimpleJob
{
	public BSpyderDownloadJob()
	{
	}

	public BSpyderDownloadJob(ISpyderDownload device, BSpyderDownloadParameters params)
	{
		this.device = device;
		this.params = params;
	}

	public void setDevice(ISpyderDownload device)
	{
		this.device = device;
	}

	public void run(Context cx) throws Exception
	{
		if (device == null) return;
		new BSpyderDownloadUtility(device).preSpyderDownload();
		try
		{
			device.beginSpyderDownload();
		}
		finally
		{
			device.endSpyderDownload();
		}
	}

	private ISpyderDownload device;
	private BSpyderDownloadParameters params;

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BSpyderDownloadJob.class);
}
