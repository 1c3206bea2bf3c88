/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): a Sylk device. */
package com.honeywell.honeywellXL10NextGen.sylk.fw;

import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public interface BISylkDevice extends BInterface
{
	Type TYPE = Sys.loadType(BISylkDevice.class);
}
