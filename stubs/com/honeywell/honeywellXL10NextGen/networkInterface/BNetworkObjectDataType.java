/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the data types of network objects. */
package com.honeywell.honeywellXL10NextGen.networkInterface;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BNetworkObjectDataType
	extends BFrozenEnum
{
	public static final BNetworkObjectDataType numeric = new BNetworkObjectDataType(0);

	private BNetworkObjectDataType(int ordinal) { super(ordinal); }

	public Type getType() { return TYPE; }
	public static final BNetworkObjectDataType DEFAULT = numeric;
	public static final Type TYPE = Sys.loadType(BNetworkObjectDataType.class);
}
