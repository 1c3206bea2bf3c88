/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): an engineering unit of the controller tool. */
package com.honeywell.honeywellXL10NextGen.networkInterface.units;

public class Units
{
}
