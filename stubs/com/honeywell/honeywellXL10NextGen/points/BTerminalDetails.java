/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the terminals of a device. */
package com.honeywell.honeywellXL10NextGen.points;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BTerminalDetails extends BComponent
{
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BTerminalDetails.class);
}
