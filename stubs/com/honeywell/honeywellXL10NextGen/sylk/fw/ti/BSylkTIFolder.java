/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the folder of Sylk devices of a controller. */
package com.honeywell.honeywellXL10NextGen.sylk.fw.ti;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BSylkTIFolder extends BComponent
{
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BSylkTIFolder.class);
}
