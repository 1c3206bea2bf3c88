/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the network interface manager. */
package com.honeywell.honeywellXL10NextGen.networkInterface.manager;

import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public interface BINIManager extends BInterface
{
	Type TYPE = Sys.loadType(BINIManager.class);
}
