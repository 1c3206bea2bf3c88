/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): a text field for a name. */
package com.honeywell.honeywellXL10NextGen.functionalBlocks.ui;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BTextField;

public class BStringTextField extends BTextField
{
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BStringTextField.class);
}
