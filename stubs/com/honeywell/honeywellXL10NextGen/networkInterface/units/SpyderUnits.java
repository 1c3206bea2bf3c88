/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the engineering units of the controller tool. */
package com.honeywell.honeywellXL10NextGen.networkInterface.units;

public class SpyderUnits
{
}
