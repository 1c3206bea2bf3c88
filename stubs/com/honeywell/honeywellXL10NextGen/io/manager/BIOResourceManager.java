/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the IO resource manager. */
package com.honeywell.honeywellXL10NextGen.io.manager;

import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BIOResourceManager extends BObject implements BIIOResourceManager
{
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BIOResourceManager.class);
}
