/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the upload side of a controller device. */
package com.honeywell.honeywellXL10NextGen.xl10Controller.device;

import com.honeywell.honeywellXL10NextGen.xl10Controller.ui.command.ObjectSubscriber;

public interface ISpyderUpload
{
	boolean getQuickUploadFlag();

	void checkSpyderUpload(ObjectSubscriber subscriber);

	void beginSpyderUpload(ObjectSubscriber subscriber);

	void endSpyderUpload();

	/** After an upload that succeeded: the device's bindings are kept over its new network objects. */
	void handleBindingsDuringUpload();

	/** After an upload that failed: the device's network objects, bindings and network state are put back. */
	void handleUploadFailure();
}
