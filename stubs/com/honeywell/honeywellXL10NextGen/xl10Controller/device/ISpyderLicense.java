/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the licence side of a controller device. */
package com.honeywell.honeywellXL10NextGen.xl10Controller.device;

import javax.baja.lonworks.LonException;

public interface ISpyderLicense
{
	boolean brandModelExists(ISpyderLicense device);

	/** The licence features the device needs. */
	String[] getFeatureToCheck();

	/** The brand read from the device of that model. */
	int readDeviceBrand(String deviceModel) throws LonException;
}
