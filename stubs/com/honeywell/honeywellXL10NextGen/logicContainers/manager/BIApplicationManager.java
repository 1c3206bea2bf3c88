/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the application manager. */
package com.honeywell.honeywellXL10NextGen.logicContainers.manager;

import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public interface BIApplicationManager extends BInterface
{
	Type TYPE = Sys.loadType(BIApplicationManager.class);
}
