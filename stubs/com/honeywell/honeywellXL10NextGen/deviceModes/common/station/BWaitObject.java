/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): an object the device waits on while a mode change runs. */
package com.honeywell.honeywellXL10NextGen.deviceModes.common.station;

import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BWaitObject extends BObject
{
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BWaitObject.class);
}
