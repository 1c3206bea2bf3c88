/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the controller-specific information of a controller family; plug-ins name their device class. */
package com.honeywell.honeywellXL10NextGen.xl10Controller.controllerInfo;

import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BXL10NextGenParser
	extends BObject
	implements IControllerSpecificInfo
{
	public abstract Type getDeviceClassType();

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BXL10NextGenParser.class);
}
