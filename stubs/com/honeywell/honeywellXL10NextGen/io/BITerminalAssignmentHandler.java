/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the handler that assigns terminals. */
package com.honeywell.honeywellXL10NextGen.io;

import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public interface BITerminalAssignmentHandler extends BInterface
{
	Type TYPE = Sys.loadType(BITerminalAssignmentHandler.class);
}
