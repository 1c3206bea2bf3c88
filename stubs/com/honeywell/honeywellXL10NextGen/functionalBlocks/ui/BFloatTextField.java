/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): a text field for a float, with the limits and precision it checks the entry against (stored). */
package com.honeywell.honeywellXL10NextGen.functionalBlocks.ui;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BTextField;

public class BFloatTextField extends BTextField
{
	public void setLimitCheck(float min, float max, String label)
	{
		this.min = min;
		this.max = max;
		this.label = label;
	}

	public void setPrecisionCheck(int precision) { this.precision = precision; }

	private float min;
	private float max;
	private String label;
	private int precision;

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BFloatTextField.class);
}
