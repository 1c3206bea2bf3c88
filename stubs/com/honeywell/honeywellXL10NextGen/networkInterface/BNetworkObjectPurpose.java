/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the purposes of network objects. */
package com.honeywell.honeywellXL10NextGen.networkInterface;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BNetworkObjectPurpose
	extends BFrozenEnum
{
	public static final BNetworkObjectPurpose output = new BNetworkObjectPurpose(0);

	private BNetworkObjectPurpose(int ordinal) { super(ordinal); }

	public Type getType() { return TYPE; }
	public static final BNetworkObjectPurpose DEFAULT = output;
	public static final Type TYPE = Sys.loadType(BNetworkObjectPurpose.class);
}
