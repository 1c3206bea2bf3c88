/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the dialog frame of the controller tool. */
package com.honeywell.honeywellXL10NextGen.functionalBlocks.ui;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BDialog;

public class BXL10Dialog extends BDialog
{
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BXL10Dialog.class);
}
