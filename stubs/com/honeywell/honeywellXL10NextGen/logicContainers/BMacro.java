/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): a macro, a folder of logic inside an application; model, device and managers are those of its application. */
package com.honeywell.honeywellXL10NextGen.logicContainers;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BMacro extends BLogicContainer
{
	public String getControllerModel() { return Macros.controllerModel(this, null); }

	/** The modified flag of the macro's application (0 without one). */
	public int getModifiedFlag()
	{
		BIApplication root = Macros.rootApplication(this);
		return root == null ? 0 : root.getModifiedFlag();
	}

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BMacro.class);
}
