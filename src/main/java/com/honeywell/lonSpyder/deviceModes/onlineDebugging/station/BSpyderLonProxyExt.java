package com.honeywell.lonSpyder.deviceModes.onlineDebugging.station;

import javax.baja.control.BControlPoint;
import javax.baja.lonworks.proxy.BLonFloatProxyExt;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The proxy extension the online debugging puts on a point of the application: the point shows
 * the value of a field (targetName) of a network object (targetComp) of the controller.
 */
public class BSpyderLonProxyExt extends BLonFloatProxyExt
{
	/**
	 * The extension reads numeric values only: on a point whose value is not numeric, reads fail.
	 */
	public void checkStatusValueTypes()
	{
		BControlPoint point = getParentPoint();
		if (point != null && !(point.getOutStatusValue() instanceof BStatusNumeric))
		{
			setEnabled(false);
		}
	}

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BSpyderLonProxyExt.class);
}
