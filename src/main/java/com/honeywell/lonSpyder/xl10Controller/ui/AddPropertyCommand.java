package com.honeywell.lonSpyder.xl10Controller.ui;

import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.Property;
import javax.baja.ui.BWidget;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;

/**
 * The device menu's item for a property of the device that has flag 0x2 set: adds the property
 * to the device for good by clearing that flag (the menu offers the item only while it is set).
 */
class AddPropertyCommand extends Command
{
	AddPropertyCommand(BXL10NextGenMenu menu, BWidget widget, BObject target, Property prop)
	{
		super(widget, prop.getName());
		this.menu = menu;
		this.target = target;
		this.prop = prop;
	}

	public CommandArtifact doInvoke()
		throws Exception
	{
		BComponent comp = (BComponent)target;
		comp.setFlags(prop, comp.getFlags(prop) & ~0x2);
		return null;
	}

	private final BXL10NextGenMenu menu;
	private final BObject target;
	private final Property prop;
}
