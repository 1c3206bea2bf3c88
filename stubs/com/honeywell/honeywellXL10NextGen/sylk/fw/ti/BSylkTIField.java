/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): a field of a Sylk device. */
package com.honeywell.honeywellXL10NextGen.sylk.fw.ti;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BSylkTIField extends BComponent
{
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BSylkTIField.class);
}
