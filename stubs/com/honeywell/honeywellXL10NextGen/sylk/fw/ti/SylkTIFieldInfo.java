/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the information on a field of a Sylk device. */
package com.honeywell.honeywellXL10NextGen.sylk.fw.ti;

public class SylkTIFieldInfo
{
}
