/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): writes the compiled files of a controller to the device. */
package com.honeywell.honeywellXL10NextGen.xl10Controller.download;

import com.honeywell.honeywellXL10NextGen.xl10Controller.device.ISpyderDevice;
import javax.baja.batchJob.BValueList;

public interface IDeviceFileWriter
{
	/** Writes the compiled data to the device (all of it when fullDownload); false when it failed. */
	boolean download(ISpyderDevice device, BValueList compiledData, boolean fullDownload);

	/** Writes only the parts a quick download changes; false when it failed. */
	boolean quickDownload(ISpyderDevice device, BValueList compiledData);

	/** Called when a download has ended. */
	void endDownload();
}
