/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the arguments of a validate action. */
package com.honeywell.honeywellXL10NextGen.xl10Controller.validation;

import javax.baja.sys.BStruct;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BSpyderValidationParameters
	extends BStruct
{
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BSpyderValidationParameters.class);
}
