/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the licence agreement status. */
package com.honeywell.honeywellXL10NextGen.util;

public class EULAUtil
{
}
