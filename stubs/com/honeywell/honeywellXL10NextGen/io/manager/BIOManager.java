/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the IO manager. */
package com.honeywell.honeywellXL10NextGen.io.manager;

import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BIOManager extends BObject implements BIIOManager
{
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BIOManager.class);
}
