/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): a modulating input. */
package com.honeywell.honeywellXL10NextGen.io;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BModulatingInput extends BIOComponent implements BIPhysicalPointInterface
{
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BModulatingInput.class);
}
