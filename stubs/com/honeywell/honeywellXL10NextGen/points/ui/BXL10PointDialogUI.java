/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the point dialog. */
package com.honeywell.honeywellXL10NextGen.points.ui;

import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BXL10PointDialogUI extends BObject
{
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BXL10PointDialogUI.class);
}
