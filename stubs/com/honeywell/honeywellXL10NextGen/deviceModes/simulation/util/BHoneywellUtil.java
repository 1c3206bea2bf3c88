/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): helpers for the invalid float value. */
package com.honeywell.honeywellXL10NextGen.deviceModes.simulation.util;

import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BHoneywellUtil extends BObject
{
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BHoneywellUtil.class);
}
