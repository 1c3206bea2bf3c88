/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the point dialog. */
package com.honeywell.honeywellXL10NextGen.points.ui;

import com.honeywell.honeywellXL10NextGen.points.BIOPointInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

public class BSpyderXL10PointDialogUI extends BXL10PointDialogUI
{
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BSpyderXL10PointDialogUI.class);
}
