/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the physical IO of a point. */
package com.honeywell.honeywellXL10NextGen.io;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BIOComponent extends BComponent
{
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BIOComponent.class);
}
