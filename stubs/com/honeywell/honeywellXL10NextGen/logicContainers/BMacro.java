/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): a macro. */
package com.honeywell.honeywellXL10NextGen.logicContainers;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BMacro extends BComponent implements BIMacro
{
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BMacro.class);
}
