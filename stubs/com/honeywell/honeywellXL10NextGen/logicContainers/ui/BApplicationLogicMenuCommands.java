/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the menu commands on an application logic. */
package com.honeywell.honeywellXL10NextGen.logicContainers.ui;

import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BApplicationLogicMenuCommands extends BObject
{
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BApplicationLogicMenuCommands.class);
}
