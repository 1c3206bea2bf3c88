/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the keys of the detailed memory usage. */
package com.honeywell.honeywellXL10NextGen.logicContainers.ui;

public class DetailedMemoryUsage
{
}
