/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): what kind of change was made to an application's logic. */
package com.honeywell.honeywellXL10NextGen.xl10Controller;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BLogicModifiedEnum
	extends BFrozenEnum
{
	public static final BLogicModifiedEnum xl10_AdditionOfBlock = new BLogicModifiedEnum(0);
	public static final BLogicModifiedEnum xl10_RemovalOfBlock = new BLogicModifiedEnum(1);
	public static final BLogicModifiedEnum xl10_AdditionOfLink = new BLogicModifiedEnum(2);
	public static final BLogicModifiedEnum xl10_RemovalOfLink = new BLogicModifiedEnum(3);
	public static final BLogicModifiedEnum xl10_Renamed = new BLogicModifiedEnum(4);
	public static final BLogicModifiedEnum xl10_ImportXml = new BLogicModifiedEnum(5);

	private BLogicModifiedEnum(int ordinal) { super(ordinal); }

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BLogicModifiedEnum.class);
}
