/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the application manager. */
package com.honeywell.honeywellXL10NextGen.logicContainers.manager;

import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BApplicationManager extends BObject implements BIApplicationManager
{
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BApplicationManager.class);
}
