/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): a configuration of a Sylk device. */
package com.honeywell.honeywellXL10NextGen.sylk.fw.ti;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BSylkTIConfig extends BSylkTIInfo
{
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BSylkTIConfig.class);
}
