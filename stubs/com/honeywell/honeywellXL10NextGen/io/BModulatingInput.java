/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): a modulating input (with the name of its sensor), made by a model factory for the controller it describes. */
package com.honeywell.honeywellXL10NextGen.io;

import com.honeywell.honeywellXL10NextGen.xl10Controller.controllerInfo.IControllerSpecificInfo;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BModulatingInput extends BIOComponent implements BIPhysicalPointInterface
{
	public BModulatingInput() { }

	public BModulatingInput(IControllerSpecificInfo controllerInfo) { this.controllerInfo = controllerInfo; }

	public static final Property sensorName = newProperty(0, "", null);

	public String getSensorName() { return getString(sensorName); }
	public void setSensorName(String v) { setString(sensorName, v, null); }

	private IControllerSpecificInfo controllerInfo;

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BModulatingInput.class);
}
