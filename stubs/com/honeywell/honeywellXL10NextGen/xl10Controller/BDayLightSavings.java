/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the daylight-saving settings kept on a controller. */
package com.honeywell.honeywellXL10NextGen.xl10Controller;

import javax.baja.sys.BStruct;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BDayLightSavings
	extends BStruct
{
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BDayLightSavings.class);
}
