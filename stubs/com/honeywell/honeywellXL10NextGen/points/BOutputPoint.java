/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): an output point. */
package com.honeywell.honeywellXL10NextGen.points;

import javax.baja.control.BNumericPoint;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BOutputPoint extends BNumericPoint implements BIOPointInterface
{
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BOutputPoint.class);
}
