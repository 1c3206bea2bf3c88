/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the element types of a network variable field. */
package com.honeywell.honeywellXL10NextGen.xl10Controller.datatypes;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Eight fixed element types with ordinals 0 to 7 in declaration order; the private constructor
 * allows no others.
 */
public final class BCustomeElementType
	extends BFrozenEnum
{
	public static final BCustomeElementType f32 = new BCustomeElementType(0);
	public static final BCustomeElementType s16 = new BCustomeElementType(1);
	public static final BCustomeElementType u16 = new BCustomeElementType(2);
	public static final BCustomeElementType e8 = new BCustomeElementType(3);
	public static final BCustomeElementType u8 = new BCustomeElementType(4);
	public static final BCustomeElementType s8 = new BCustomeElementType(5);
	public static final BCustomeElementType b8 = new BCustomeElementType(6);
	public static final BCustomeElementType na = new BCustomeElementType(7);

	private BCustomeElementType(int ordinal) { super(ordinal); }

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BCustomeElementType.class);
}
