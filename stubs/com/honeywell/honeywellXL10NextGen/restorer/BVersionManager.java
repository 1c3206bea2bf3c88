/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the base of the restorers: upgrades a component saved by an older version. */
package com.honeywell.honeywellXL10NextGen.restorer;

import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Version;

public class BVersionManager extends BObject
{
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BVersionManager.class);
}
