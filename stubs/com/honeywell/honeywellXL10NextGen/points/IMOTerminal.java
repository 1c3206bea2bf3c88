/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): a modulating output terminal. */
package com.honeywell.honeywellXL10NextGen.points;

public interface IMOTerminal
{
}
