/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): helpers for the flags of slots. */
package com.honeywell.honeywellXL10NextGen.util;

public class APIUtility
{
}
