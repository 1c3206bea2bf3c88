/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the handler that assigns terminals. */
package com.honeywell.honeywellXL10NextGen.io;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BTerminalAssignmentHandler extends BComponent implements BITerminalAssignmentHandler
{
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BTerminalAssignmentHandler.class);
}
