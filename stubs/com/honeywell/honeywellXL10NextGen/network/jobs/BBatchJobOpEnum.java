/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the batch operations on devices. */
package com.honeywell.honeywellXL10NextGen.network.jobs;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BBatchJobOpEnum
	extends BFrozenEnum
{
	public static final BBatchJobOpEnum download = new BBatchJobOpEnum(0);
	public static final BBatchJobOpEnum learnLogic = new BBatchJobOpEnum(1);
	public static final BBatchJobOpEnum syncFromField = new BBatchJobOpEnum(2);
	public static final BBatchJobOpEnum syncFromDB = new BBatchJobOpEnum(3);
	public static final BBatchJobOpEnum setModeToAutoJob = new BBatchJobOpEnum(4);
	public static final BBatchJobOpEnum compile = new BBatchJobOpEnum(5);
	public static final BBatchJobOpEnum validate = new BBatchJobOpEnum(6);

	private BBatchJobOpEnum(int ordinal) { super(ordinal); }

	public Type getType() { return TYPE; }
	public static final BBatchJobOpEnum DEFAULT = download;
	public static final Type TYPE = Sys.loadType(BBatchJobOpEnum.class);
}
