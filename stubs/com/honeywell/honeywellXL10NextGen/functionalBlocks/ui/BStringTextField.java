/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): a text field for a name, holding at most its maximum length of characters (no limit while that is 0). */
package com.honeywell.honeywellXL10NextGen.functionalBlocks.ui;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BTextField;

public class BStringTextField extends BTextField
{
	public BStringTextField() { }

	public BStringTextField(String text) { super(text); }

	public void setMaximumLength(int maximumLength)
	{
		this.maximumLength = maximumLength;
		setText(getText());
	}

	public void setText(String text)
	{
		if (text != null && maximumLength > 0 && text.length() > maximumLength) text = text.substring(0, maximumLength);
		super.setText(text);
	}

	private int maximumLength;

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BStringTextField.class);
}
