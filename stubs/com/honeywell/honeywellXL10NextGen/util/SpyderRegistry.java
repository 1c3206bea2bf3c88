/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the registry of the controllers and their modes. */
package com.honeywell.honeywellXL10NextGen.util;

public class SpyderRegistry
{
}
