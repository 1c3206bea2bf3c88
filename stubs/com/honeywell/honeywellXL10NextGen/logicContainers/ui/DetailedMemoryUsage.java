/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the keys of the map of detailed memory usage a validator hands to the core's memory view. */
package com.honeywell.honeywellXL10NextGen.logicContainers.ui;

public class DetailedMemoryUsage
{
	public static final String TOTAL_MEMORY = "totalMemory";
	public static final String CONTROL_LOOPS = "controlLoops";
	public static final String SWPOINTS = "swPoints";
	public static final String HWPOINTS = "hwPoints";
}
