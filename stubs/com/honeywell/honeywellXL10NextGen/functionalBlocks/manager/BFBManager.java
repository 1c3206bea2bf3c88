/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the functional block manager. */
package com.honeywell.honeywellXL10NextGen.functionalBlocks.manager;

import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BFBManager extends BObject implements BIFBManager
{
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BFBManager.class);
}
