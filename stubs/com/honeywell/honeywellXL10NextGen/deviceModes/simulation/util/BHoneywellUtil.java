/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): helpers for the invalid float value (here NaN). */
package com.honeywell.honeywellXL10NextGen.deviceModes.simulation.util;

import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BHoneywellUtil extends BObject
{
	/** The float value that stands for "invalid". */
	public static final float FL_INVALID = Float.NaN;

	/** Whether the text is no valid float value (null, not a number, or the invalid value). */
	public static boolean isInvalid(String value)
	{
		return Float.isNaN(getDeviceInvalidValue(value));
	}

	/** The float value of the text as the device keeps it: the number, or FL_INVALID if it is none. */
	public static float getDeviceInvalidValue(String value)
	{
		if (value == null) return FL_INVALID;
		try
		{
			return Float.parseFloat(value.trim());
		}
		catch (NumberFormatException e)
		{
			return FL_INVALID;
		}
	}

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BHoneywellUtil.class);
}
