/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): one line of a controller's resource usage display. */
package com.honeywell.honeywellXL10NextGen.xl10Controller.resourceManager;

public class DisplayDetails
{
	public String labelName;
	public String tabularNames;
	public double nUsedCount;
	public double nMAxCount;
}
