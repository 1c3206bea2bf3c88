/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the check of module versions. */
package com.honeywell.honeywellXL10NextGen.util;

public class ModuleChecker
{
}
