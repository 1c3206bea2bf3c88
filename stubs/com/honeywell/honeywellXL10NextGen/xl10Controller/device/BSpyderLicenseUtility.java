/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the licence check of a controller tool. It always refuses: no licence is ever found. */
package com.honeywell.honeywellXL10NextGen.xl10Controller.device;

import javax.baja.lonworks.LonException;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BSpyderLicenseUtility
	extends BObject
{
	public BSpyderLicenseUtility(ISpyderLicense device)
	{
		this.device = device;
	}

	/** Refuses: there is no licence in the stand-in (no licensed tool brand). Past that, a licence would have to hold
	    the features the device needs and the device's brand. */
	public void doLicenseCheck(BString runFrom)
	{
		int licensedBrand = readToolBrand();
		if (licensedBrand == -1) throw new LocalizableRuntimeException("honeywellXL10NextGen", "license.refused");
		try
		{
			if (hasFeatures(device.getFeatureToCheck()) && device.readDeviceBrand(((ISpyderDevice)device).getControllerModel()) == licensedBrand) return;
		}
		catch (LonException e)
		{
		}
		throw new LocalizableRuntimeException("honeywellXL10NextGen", "license.refused");
	}

	/** Whether the licence holds each of the features; there is none. */
	private boolean hasFeatures(String[] features)
	{
		return false;
	}

	/** No licensed tool brand is known; -1. */
	public int readToolBrand()
	{
		return -1;
	}

	private final ISpyderLicense device;

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BSpyderLicenseUtility.class);
}
