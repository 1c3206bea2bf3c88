/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the point dialog, made for one point and the widget it is opened from. */
package com.honeywell.honeywellXL10NextGen.points.ui;

import com.honeywell.honeywellXL10NextGen.points.BIOPointInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

public class BSpyderXL10PointDialogUI extends BXL10PointDialogUI
{
	public BSpyderXL10PointDialogUI() { }

	public BSpyderXL10PointDialogUI(BIOPointInterface point, BWidget parent)
	{
		this.point = point;
		this.parent = parent;
	}

	private BIOPointInterface point;
	private BWidget parent;

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BSpyderXL10PointDialogUI.class);
}
