/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the restorer of an application logic. */
package com.honeywell.honeywellXL10NextGen.restorer;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BAppLogicRestorer extends BVersionManager
{
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BAppLogicRestorer.class);
}
