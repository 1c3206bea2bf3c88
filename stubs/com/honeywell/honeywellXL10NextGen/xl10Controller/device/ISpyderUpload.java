/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the upload side of a controller device. */
package com.honeywell.honeywellXL10NextGen.xl10Controller.device;

import com.honeywell.honeywellXL10NextGen.xl10Controller.ui.command.ObjectSubscriber;

public interface ISpyderUpload
{
	boolean getQuickUploadFlag();

	void checkSpyderUpload(ObjectSubscriber subscriber);

	void beginSpyderUpload(ObjectSubscriber subscriber);

	void endSpyderUpload();
}
