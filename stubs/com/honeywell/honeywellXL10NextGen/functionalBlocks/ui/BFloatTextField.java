/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): a text field for a float. */
package com.honeywell.honeywellXL10NextGen.functionalBlocks.ui;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BTextField;

public class BFloatTextField extends BTextField
{
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BFloatTextField.class);
}
