/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): a modulating output terminal, which has a second terminal. */
package com.honeywell.honeywellXL10NextGen.points;

public interface IMOTerminal
{
	int getTerminal2();
}
