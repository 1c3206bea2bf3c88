/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): one alarm row of the alarms view. */
package com.honeywell.honeywellXL10NextGen.xl10Controller.ui;

public class ErrorDetails
{
	public String name;
	public String slothOrdPath;
	public String errorDescription;
	public String status;
}
