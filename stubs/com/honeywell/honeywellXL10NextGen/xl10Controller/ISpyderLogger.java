/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): where validation errors and actions of a controller are logged. */
package com.honeywell.honeywellXL10NextGen.xl10Controller;

public interface ISpyderLogger
{
	void logError(String error, String correction);

	void logError(String error, String correction, int id);

	void logAction(String action, String detail);
}
