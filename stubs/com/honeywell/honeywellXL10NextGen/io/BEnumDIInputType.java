/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the kinds of digital input. */
package com.honeywell.honeywellXL10NextGen.io;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BEnumDIInputType
	extends BFrozenEnum
{
	public static final BEnumDIInputType maintained = new BEnumDIInputType(0);
	public static final BEnumDIInputType momentary = new BEnumDIInputType(1);

	public static BEnumDIInputType make(int ordinal) { return (BEnumDIInputType)maintained.getRange().get(ordinal, false); }

	private BEnumDIInputType(int ordinal) { super(ordinal); }

	public Type getType() { return TYPE; }
	public static final BEnumDIInputType DEFAULT = maintained;
	public static final Type TYPE = Sys.loadType(BEnumDIInputType.class);
}
