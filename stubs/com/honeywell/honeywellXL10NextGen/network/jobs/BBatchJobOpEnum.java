/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the batch operations on devices. */
package com.honeywell.honeywellXL10NextGen.network.jobs;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BBatchJobOpEnum extends BFrozenEnum
{
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BBatchJobOpEnum.class);
}
