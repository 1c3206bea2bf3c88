/* Stand-in for the javax.baja host framework LonWorks driver (not available): the right-click menu of a dynamic LonWorks
   device in the workbench. The base menu has the device's context sub menu "actions" (one item for each action that is
   not hidden, named and labelled by the action, invoking it on the device with its default argument) and the item
   "delete" (removes the device from its parent); subclasses change it and add their commands. */
package com.tridium.lonworks.ui;

import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BMenu;
import javax.baja.ui.BWidget;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;

public class BDynamicDeviceMenuAgent
	extends BObject
{
	public BMenu doMakeMenu(BWidget widget, BObject target, Context cx)
	{
		BComponent device = (BComponent)target;
		BMenu actions = new BMenu();
		Action[] all = device.getActionsArray();
		for (int i = 0; i < all.length; i++)
		{
			Action a = all[i];
			if ((device.getFlags(a) & Flags.HIDDEN) != 0) continue;
			actions.add(a.getName(), new Command(widget, a.getName()) {
				public CommandArtifact doInvoke() { device.invoke(a, a.getParameterDefault(), cx); return null; }
			});
		}
		BMenu menu = new BMenu();
		menu.add("actions", actions);
		menu.add("delete", new Command(widget, "delete") {
			public CommandArtifact doInvoke() { device.getParentComponent().remove(device); return null; }
		});
		return menu;
	}

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BDynamicDeviceMenuAgent.class);
}
