/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): helpers of the functional block views. */
package com.honeywell.honeywellXL10NextGen.functionalBlocks.ui;

public class FunctionalBlockUIUtil
{
}
