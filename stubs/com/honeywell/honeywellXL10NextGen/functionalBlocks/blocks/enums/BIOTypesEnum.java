/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the kinds of physical IO (ordinals 0..3: binary input, binary output, modulating input, modulating output). */
package com.honeywell.honeywellXL10NextGen.functionalBlocks.blocks.enums;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BIOTypesEnum
	extends BFrozenEnum
{
	public static final BIOTypesEnum binaryInput = new BIOTypesEnum(0);
	public static final BIOTypesEnum binaryOutput = new BIOTypesEnum(1);
	public static final BIOTypesEnum modulatingInput = new BIOTypesEnum(2);
	public static final BIOTypesEnum modulatingOutput = new BIOTypesEnum(3);

	private BIOTypesEnum(int ordinal) { super(ordinal); }

	public Type getType() { return TYPE; }
	public static final BIOTypesEnum DEFAULT = binaryInput;
	public static final Type TYPE = Sys.loadType(BIOTypesEnum.class);
}
