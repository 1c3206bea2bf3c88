/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): an application in the library, not under a device (see BApplicationContainer). */
package com.honeywell.honeywellXL10NextGen.logicContainers;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BApplication extends BApplicationContainer
{
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BApplication.class);
}
