/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the uploader of a controller model. */
package com.honeywell.honeywellXL10NextGen.xl10Controller.upload;

import com.honeywell.honeywellXL10NextGen.xl10Controller.device.ISpyderUpload;
import com.honeywell.honeywellXL10NextGen.xl10Controller.ui.command.ObjectSubscriber;
import javax.baja.sys.BInterface;

public interface BIUpload
	extends BInterface
{
	void setNetworkUpload(INetworkUpload networkUpload);

	/** Uploads the configuration of device; 0 on success. */
	int uploadCnfg(ISpyderUpload device, ObjectSubscriber subscriber);
}
