/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): a modal dialog showing a message and choices; the index of the choice the user makes is put into the result array. With no screen, it opens and returns at once and nobody chooses: the dialog is closed, which is the answer -1. */
package com.honeywell.honeywellXL10NextGen.functionalBlocks.ui;

import javax.baja.sys.BInteger;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BDialog;
import javax.baja.ui.BWidget;
import javax.baja.util.Array;

public class BUserInputDialog extends BDialog
{
	public BUserInputDialog(BWidget owner, String title, String[] lines, Array result)
	{
		super(owner, title, true);
		this.lines = lines;
		this.result = result;
		open();
		result.add(BInteger.make(-1));
	}

	private final String[] lines;
	private final Array result;

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BUserInputDialog.class);
}
