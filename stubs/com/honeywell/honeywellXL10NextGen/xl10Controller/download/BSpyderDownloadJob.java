/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): a job that downloads to a controller: the licence check first (it always refuses), then compile, network objects, validation and the quick-or-full choice as the device answers, then the device's download steps; it removes the device's download mark when it ends. */
package com.honeywell.honeywellXL10NextGen.xl10Controller.download;

import com.honeywell.honeywellXL10NextGen.util.BUtilityClass;
import com.honeywell.honeywellXL10NextGen.xl10Controller.compilation.ISpyderCompile;
import com.honeywell.honeywellXL10NextGen.xl10Controller.validation.BValidationJob;
import com.honeywell.honeywellXL10NextGen.xl10Controller.validation.ISpyderValidate;
import javax.baja.job.BSimpleJob;
import javax.baja.sys.BComponent;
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

	/** The licence check first; then a compile when needed, the network objects generated again when flagged, a validation
	    that stops the download on an error when the device asks it, and a quick download only after one that succeeded
	    and is not to be retried (nor a full one asked); then the device's download steps. However it ends, the device's
	    download-in-progress mark is removed. */
	public void run(Context cx) throws Exception
	{
		if (device == null) return;
		try
		{
			new BSpyderDownloadUtility(device).preSpyderDownload();
			if (device.isCompileRequired()) ((ISpyderCompile)device).beginCompile(this, ((ISpyderCompile)device).getCompiledFwModel(), false);
			if (device.checkGenerateNetObjFlagForDownload()) device.generateNetworkObject();
			if (device.stopDownloadOnValidationError()) new BValidationJob((ISpyderValidate)device, null).run(cx);
			device.setQuickDownloadFlag(!device.getUserOptionFullDownloadFlag() && device.checkIfPreviousDownloadSucceded() && !device.isRetryDownload());
			try
			{
				device.beginSpyderDownload();
			}
			finally
			{
				device.endSpyderDownload();
			}
		}
		finally
		{
			BUtilityClass.removeDownloadUploadProperty((BComponent)device);
		}
	}

	private ISpyderDownload device;
	private BSpyderDownloadParameters params;

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BSpyderDownloadJob.class);
}
