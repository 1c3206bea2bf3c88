/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): a notification shown to the user. */
package com.honeywell.honeywellXL10NextGen.deviceModes.common.ui;

import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BHoneywellNotification extends BObject
{
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BHoneywellNotification.class);
}
