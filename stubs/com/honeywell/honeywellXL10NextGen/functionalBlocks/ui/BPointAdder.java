/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the dialog that adds points to an application. */
package com.honeywell.honeywellXL10NextGen.functionalBlocks.ui;

import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BPointAdder extends BObject
{
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BPointAdder.class);
}
