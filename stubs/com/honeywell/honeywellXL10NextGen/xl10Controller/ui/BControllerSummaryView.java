/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the summary view of a controller. */
package com.honeywell.honeywellXL10NextGen.xl10Controller.ui;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.workbench.view.BWbComponentView;

public class BControllerSummaryView
	extends BWbComponentView
{
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BControllerSummaryView.class);
}
