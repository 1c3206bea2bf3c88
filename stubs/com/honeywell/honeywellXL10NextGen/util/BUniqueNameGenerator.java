/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): a generator of unique names. */
package com.honeywell.honeywellXL10NextGen.util;

import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BUniqueNameGenerator extends BObject
{
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BUniqueNameGenerator.class);
}
