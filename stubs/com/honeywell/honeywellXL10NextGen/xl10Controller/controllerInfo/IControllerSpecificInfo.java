/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): controller-specific facts the core asks of a plug-in (device class, file layout). */
package com.honeywell.honeywellXL10NextGen.xl10Controller.controllerInfo;

import javax.baja.sys.Type;

public interface IControllerSpecificInfo
{
	/** The type of the device component of this controller family. */
	Type getDeviceClassType();
}
