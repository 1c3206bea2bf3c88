/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the screen that forces input values in simulation; here only its clean-up of forced values. */
package com.honeywell.honeywellXL10NextGen.deviceModes.common.ui;

import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BForcedInputValueScreen extends BObject
{
	/** Drops the values forced on the given points; the stand-in forces no values, so there are none to drop. */
	public static void cleanAllForcedValues(BComponent[] points)
	{
	}

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BForcedInputValueScreen.class);
}
