/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the dialog in which the user configures the selected objects as points of an application; with no screen, opening it confirms at once and the NI manager exposes the fields. */
package com.honeywell.honeywellXL10NextGen.functionalBlocks.ui;

import com.honeywell.honeywellXL10NextGen.logicContainers.BIApplication;
import com.honeywell.honeywellXL10NextGen.networkInterface.manager.BINIManager;
import javax.baja.sys.BComponent;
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

	/** No screen: opens and is confirmed at once; each selected field (a point held in a slot of a network object) is put
	    on the application's wiresheet under its name by the NI manager. */
	public void open()
	{
		super.open();
		for (int i = 0; i < selectedObjects.length; i++)
		{
			if (!(selectedObjects[i] instanceof BComponent) || !(((BComponent)selectedObjects[i]).getParent() instanceof BComponent)) continue;
			BComponent field = (BComponent)selectedObjects[i];
			niManager.exposePointOnWiresheet(((BComponent)field.getParent()).getHandleOrd(), field.getName(), field.getDisplayName(null), application);
		}
		close();
	}

	private final BObject[] selectedObjects;
	private final BIApplication application;
	private final BINIManager niManager;

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BPointAdder.class);
}
