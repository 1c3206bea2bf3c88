/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the dialog in which the user configures the selected objects as points of an application; with no screen, opening it returns at once and adds nothing. */
package com.honeywell.honeywellXL10NextGen.functionalBlocks.ui;

import com.honeywell.honeywellXL10NextGen.logicContainers.BIApplication;
import com.honeywell.honeywellXL10NextGen.networkInterface.manager.BINIManager;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BDialog;
import javax.baja.ui.BWidget;

public class BPointAdder extends BDialog
{
	public BPointAdder(BWidget owner, BObject[] selectedObjects, BIApplication application, BINIManager niManager)
	{
		super(owner, "", true);
		this.selectedObjects = selectedObjects;
		this.application = application;
		this.niManager = niManager;
	}

	private final BObject[] selectedObjects;
	private final BIApplication application;
	private final BINIManager niManager;

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BPointAdder.class);
}
