/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): a binary output, made by a model factory for the controller it describes. */
package com.honeywell.honeywellXL10NextGen.io;

import com.honeywell.honeywellXL10NextGen.xl10Controller.controllerInfo.IControllerSpecificInfo;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BBinaryOutput extends BIOComponent implements BIPhysicalPointInterface
{
	public BBinaryOutput() { }

	public BBinaryOutput(IControllerSpecificInfo controllerInfo) { this.controllerInfo = controllerInfo; }

	private IControllerSpecificInfo controllerInfo;

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BBinaryOutput.class);
}
