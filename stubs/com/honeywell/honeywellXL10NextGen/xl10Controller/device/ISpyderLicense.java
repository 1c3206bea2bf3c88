/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the licence side of a controller device. */
package com.honeywell.honeywellXL10NextGen.xl10Controller.device;

public interface ISpyderLicense
{
	boolean brandModelExists(ISpyderLicense device);
}
