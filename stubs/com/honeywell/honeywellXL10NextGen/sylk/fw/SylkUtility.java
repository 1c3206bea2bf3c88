/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): helpers for Sylk devices. */
package com.honeywell.honeywellXL10NextGen.sylk.fw;

public class SylkUtility
{
}
