/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the workbench profile of the controller tool. */
package com.honeywell.honeywellXL10NextGen.library;

import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BWbXL10Profile extends BObject
{
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BWbXL10Profile.class);
}
