/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the kinds of points of an application (ordinals as the callers test them: constant 0, NVI 1, NCI 2, NVO 51). */
package com.honeywell.honeywellXL10NextGen.points;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BXL10NextGenPointType
	extends BFrozenEnum
{
	public static final BXL10NextGenPointType xl10_constant = new BXL10NextGenPointType(0);
	public static final BXL10NextGenPointType xl10_nvi = new BXL10NextGenPointType(1);
	public static final BXL10NextGenPointType xl10_nci = new BXL10NextGenPointType(2);
	public static final BXL10NextGenPointType xl10_ai = new BXL10NextGenPointType(3);
	public static final BXL10NextGenPointType xl10_ao = new BXL10NextGenPointType(4);
	public static final BXL10NextGenPointType xl10_di = new BXL10NextGenPointType(5);
	public static final BXL10NextGenPointType xl10_do = new BXL10NextGenPointType(6);
	public static final BXL10NextGenPointType xl10_nvo = new BXL10NextGenPointType(51);

	private BXL10NextGenPointType(int ordinal) { super(ordinal); }

	public Type getType() { return TYPE; }
	public static final BXL10NextGenPointType DEFAULT = xl10_constant;
	public static final Type TYPE = Sys.loadType(BXL10NextGenPointType.class);
}
