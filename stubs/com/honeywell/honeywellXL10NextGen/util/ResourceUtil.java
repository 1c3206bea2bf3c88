/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): helpers of the resource manager. */
package com.honeywell.honeywellXL10NextGen.util;

public class ResourceUtil
{
}
