/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the menu commands on an application logic, made for the widget the menu is shown on. */
package com.honeywell.honeywellXL10NextGen.logicContainers.ui;

import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;
import javax.baja.ui.Command;

public class BApplicationLogicMenuCommands extends BObject
{
	public BApplicationLogicMenuCommands(BWidget widget)
	{
		this.widget = widget;
	}

	/** Saves the target to the library; the stand-in has no library, so invoking it does nothing. */
	public class SaveToLibCommand extends Command
	{
		public SaveToLibCommand(BWidget owner, BObject target)
		{
			super(owner, "saveToLibrary");
			this.target = target;
		}

		private final BObject target;
	}

	private final BWidget widget;

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BApplicationLogicMenuCommands.class);
}
