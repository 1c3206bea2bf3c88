/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the display of units. */
package com.honeywell.honeywellXL10NextGen.util;

public class UnitsConverterUtility
{
}
