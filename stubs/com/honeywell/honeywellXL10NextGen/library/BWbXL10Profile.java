/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the workbench profile of the controller tool. */
package com.honeywell.honeywellXL10NextGen.library;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.workbench.BWbProfile;

public class BWbXL10Profile extends BWbProfile
{
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BWbXL10Profile.class);
}
