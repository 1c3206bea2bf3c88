/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the check of module versions.
   No module versions are installed here, so there is nothing to compare. */
package com.honeywell.honeywellXL10NextGen.util;

public class ModuleChecker
{
	public static void checkModuleCompatibility()
	{
	}
}
