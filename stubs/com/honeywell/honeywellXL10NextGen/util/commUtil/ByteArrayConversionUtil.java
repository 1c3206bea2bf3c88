/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): conversions between numbers and bytes. */
package com.honeywell.honeywellXL10NextGen.util.commUtil;

public class ByteArrayConversionUtil
{
}
