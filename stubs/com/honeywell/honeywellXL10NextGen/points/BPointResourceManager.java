/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the point resource manager. */
package com.honeywell.honeywellXL10NextGen.points;

import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BPointResourceManager extends BObject implements BIPointResourceManager
{
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BPointResourceManager.class);
}
