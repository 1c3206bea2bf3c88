/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): a modulating output (with its second terminal, -1: none), made by a model factory for the controller it describes. */
package com.honeywell.honeywellXL10NextGen.io;

import com.honeywell.honeywellXL10NextGen.xl10Controller.controllerInfo.IControllerSpecificInfo;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BModulatingOutput extends BIOComponent implements BIPhysicalPointInterface
{
	public BModulatingOutput() { }

	public BModulatingOutput(IControllerSpecificInfo controllerInfo) { this.controllerInfo = controllerInfo; }

	public static final Property terminal2 = newProperty(0, -1, null);

	public int getTerminal2() { return getInt(terminal2); }
	public void setTerminal2(int v) { setInt(terminal2, v, null); }

	/** The default output type of modulating outputs of the IO model. */
	public String getDefaultOutputType(IOModelInfo ioModelInfo) { return ioModelInfo.getDefaultOutputType(); }

	private IControllerSpecificInfo controllerInfo;

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BModulatingOutput.class);
}
