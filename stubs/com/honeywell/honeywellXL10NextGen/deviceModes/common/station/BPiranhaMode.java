/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the device's mode holder, a child component of the device. */
package com.honeywell.honeywellXL10NextGen.deviceModes.common.station;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BPiranhaMode extends BComponent
{
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BPiranhaMode.class);
}
