/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): a macro, a container of logic. */
package com.honeywell.honeywellXL10NextGen.logicContainers;

import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public interface BIMacro extends BInterface
{
	Type TYPE = Sys.loadType(BIMacro.class);
}
