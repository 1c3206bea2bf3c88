/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): writes the compiled files of a controller to the device. */
package com.honeywell.honeywellXL10NextGen.xl10Controller.download;

public interface IDeviceFileWriter
{
	/** Called when a download has ended. */
	void endDownload();
}
