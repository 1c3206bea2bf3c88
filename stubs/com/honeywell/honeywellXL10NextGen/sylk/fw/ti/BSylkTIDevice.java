/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): a Sylk device. */
package com.honeywell.honeywellXL10NextGen.sylk.fw.ti;

import com.honeywell.honeywellXL10NextGen.sylk.fw.BISylkDevice;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BSylkTIDevice extends BComponent implements BISylkDevice
{
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BSylkTIDevice.class);
}
