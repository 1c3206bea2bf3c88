/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): an application. */
package com.honeywell.honeywellXL10NextGen.logicContainers;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public interface BIApplication extends BIMacro
{
	Type TYPE = Sys.loadType(BIApplication.class);
}
