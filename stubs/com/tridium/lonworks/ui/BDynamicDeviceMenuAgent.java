/* Stand-in for the javax.baja host framework LonWorks driver (not available): the right-click menu of a dynamic LonWorks
   device in the workbench; the base menu is empty and subclasses add their commands. */
package com.tridium.lonworks.ui;

import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BMenu;
import javax.baja.ui.BWidget;

public class BDynamicDeviceMenuAgent
	extends BObject
{
	public BMenu doMakeMenu(BWidget widget, BObject target, Context cx) { return new BMenu(); }

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BDynamicDeviceMenuAgent.class);
}
