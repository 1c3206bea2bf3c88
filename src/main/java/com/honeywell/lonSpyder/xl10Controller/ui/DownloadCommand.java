package com.honeywell.lonSpyder.xl10Controller.ui;

import com.honeywell.honeywellXL10NextGen.xl10Controller.download.BSpyderDownloadParameters;
import com.honeywell.lonSpyder.xl10Controller.device.BLonSpyder;

import javax.baja.sys.BObject;
import javax.baja.ui.BWidget;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;

/**
 * The device menu's download: checks that a download is allowed, then downloads the application to the controller.
 */
class DownloadCommand extends Command
{
	DownloadCommand(BXL10NextGenMenu menu, BWidget widget, BObject target)
	{
		super(widget, "download");
		this.menu = menu;
		this.target = target;
	}

	public CommandArtifact doInvoke()
		throws Exception
	{
		BLonSpyder device = (BLonSpyder)target;
		device.checkSpyderDownload();
		device.spyderDownload(new BSpyderDownloadParameters());
		return null;
	}

	private final BXL10NextGenMenu menu;
	private final BObject target;
}
