/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): a dialog asking the user for input. */
package com.honeywell.honeywellXL10NextGen.functionalBlocks.ui;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BDialog;

public class BUserInputDialog extends BDialog
{
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BUserInputDialog.class);
}
