/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the IO manager. */
package com.honeywell.honeywellXL10NextGen.io.manager;

import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public interface BIIOManager extends BInterface
{
	Type TYPE = Sys.loadType(BIIOManager.class);
}
