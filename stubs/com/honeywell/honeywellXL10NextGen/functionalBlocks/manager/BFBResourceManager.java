/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the functional block resource manager. */
package com.honeywell.honeywellXL10NextGen.functionalBlocks.manager;

import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BFBResourceManager extends BObject implements BIFBResourceManager
{
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BFBResourceManager.class);
}
