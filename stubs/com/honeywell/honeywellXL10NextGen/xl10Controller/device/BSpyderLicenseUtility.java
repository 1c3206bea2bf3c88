/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the licence check of a controller tool. It always refuses: no licence is ever found. */
package com.honeywell.honeywellXL10NextGen.xl10Controller.device;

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
	}

	/** Refuses: there is no licence in the stand-in. */
	public void doLicenseCheck(BString runFrom)
	{
		throw new LocalizableRuntimeException("honeywellXL10NextGen", "license.refused");
	}

	/** No licensed tool brand is known; -1. */
	public int readToolBrand()
	{
		return -1;
	}

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BSpyderLicenseUtility.class);
}
