/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): one pin of a Sylk IO device. */
package com.honeywell.honeywellXL10NextGen.xl10Controller.device;

public class SylkPin
{
	public String getDisplayName() { return displayName; }

	/** The kinds of pin. */
	public enum PinType
	{
		ANALOG_INPUT, DIGITAL_INPUT, ANALOG_OUTPUT, DIGITAL_OUTPUT
	}

	private String displayName;
}
