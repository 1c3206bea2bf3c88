/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the folder of network objects of an application. */
package com.honeywell.honeywellXL10NextGen.networkInterface;

import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public interface BINIFolder extends BInterface
{
	Type TYPE = Sys.loadType(BINIFolder.class);
}
