package com.honeywell.lonSpyder.xl10Controller.ui;

import javax.baja.sys.BObject;
import javax.baja.ui.BWidget;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;

/**
 * Wraps the device menu's remove item: runs the item's own command.
 */
class ItemCommandWrapper extends Command
{
	ItemCommandWrapper(BXL10NextGenMenu menu, BWidget widget, BObject target, Command command)
	{
		super(widget, command.getLabel());
		this.menu = menu;
		this.target = target;
		this.command = command;
	}

	public CommandArtifact doInvoke()
		throws Exception
	{
		return command.invoke();
	}

	private final BXL10NextGenMenu menu;
	private final BObject target;
	private final Command command;
}
