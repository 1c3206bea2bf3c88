/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): a category of engineering units. */
package com.honeywell.honeywellXL10NextGen.networkInterface.units;

public class Category
{
}
