package com.honeywell.lonSpyder.xl10Controller.onlineOperation.diagnostics;

import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.WidgetSubscriber;

/**
 * The set button of the diagnostics dialog writes the values of the dialog to the controller.
 */
class SetButtonSubscriber extends WidgetSubscriber
{
	SetButtonSubscriber(BLonDiagnosticsDialog dialog)
	{
		this.dialog = dialog;
	}

	public void actionPerformed(BWidgetEvent event)
	{
		dialog.setValuesToControllerAfterDiagnostics();
	}

	private final BLonDiagnosticsDialog dialog;
}
