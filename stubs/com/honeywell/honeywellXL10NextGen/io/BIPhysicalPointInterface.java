/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): a physical point. */
package com.honeywell.honeywellXL10NextGen.io;

import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public interface BIPhysicalPointInterface extends BInterface
{
	Type TYPE = Sys.loadType(BIPhysicalPointInterface.class);
}
