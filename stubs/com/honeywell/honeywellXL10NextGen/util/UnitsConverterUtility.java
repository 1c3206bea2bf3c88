/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the display of units.
   No unit conversion table is installed here, so a unit is displayed as itself. */
package com.honeywell.honeywellXL10NextGen.util;

import javax.baja.units.BUnit;

public class UnitsConverterUtility
{
	public static BUnit getDisplayUnit(BUnit unit)
	{
		return unit;
	}
}
