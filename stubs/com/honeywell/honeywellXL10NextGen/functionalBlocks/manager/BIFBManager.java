/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the functional block manager. */
package com.honeywell.honeywellXL10NextGen.functionalBlocks.manager;

import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public interface BIFBManager extends BInterface
{
	Type TYPE = Sys.loadType(BIFBManager.class);
}
