/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the base view on a controller application. */
package com.honeywell.honeywellXL10NextGen.deviceModes.common.ui;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.workbench.view.BWbComponentView;

public class BSpyderComponentView extends BWbComponentView
{
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BSpyderComponentView.class);
}
