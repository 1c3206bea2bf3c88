/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): a terminal of a point. */
package com.honeywell.honeywellXL10NextGen.points;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BIOTerminal extends BComponent
{
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BIOTerminal.class);
}
