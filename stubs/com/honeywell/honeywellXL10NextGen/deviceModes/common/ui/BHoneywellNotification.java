/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): a notification shown to the user; here raising it writes its details to the log. */
package com.honeywell.honeywellXL10NextGen.deviceModes.common.ui;

import java.util.logging.Logger;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BLabel;
import javax.baja.ui.BWidget;

public class BHoneywellNotification extends BObject
{
	public BHoneywellNotification() { }

	public void setDetails(BLabel details) { this.details = details; }

	public void setNotificationType(int notificationType) { this.notificationType = notificationType; }

	/** Shows the notification (owner may be null). */
	public void raise(BWidget owner)
	{
		Logger.getLogger("honeywellXL10NextGen").info("notification " + notificationType + ": " + (details == null ? "" : details.getText()));
	}

	private BLabel details;
	private int notificationType;

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BHoneywellNotification.class);
}
