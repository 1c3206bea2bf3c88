/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the point manager. */
package com.honeywell.honeywellXL10NextGen.points;

import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BPointManager extends BObject implements BIPointManager
{
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BPointManager.class);
}
