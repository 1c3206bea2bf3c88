/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the kinds of digital input. */
package com.honeywell.honeywellXL10NextGen.io;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BEnumDIInputType extends BFrozenEnum
{
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BEnumDIInputType.class);
}
