package com.honeywell.lonSpyder.xl10Controller.onlineOperation.diagnostics;

import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.WidgetSubscriber;

/**
 * The help button of the diagnostics dialog shows the dialog's help.
 */
class HelpButtonSubscriber extends WidgetSubscriber
{
	HelpButtonSubscriber(BLonDiagnosticsDialog dialog)
	{
		this.dialog = dialog;
	}

	public void actionPerformed(BWidgetEvent event)
	{
		dialog.showHelp();
	}

	private final BLonDiagnosticsDialog dialog;
}
