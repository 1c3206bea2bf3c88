/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): a point of an application. */
package com.honeywell.honeywellXL10NextGen.points;

import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public interface BIOPointInterface extends BInterface
{
	Type TYPE = Sys.loadType(BIOPointInterface.class);
}
