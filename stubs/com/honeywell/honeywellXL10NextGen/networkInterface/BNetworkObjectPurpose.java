/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the purposes of network objects. */
package com.honeywell.honeywellXL10NextGen.networkInterface;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BNetworkObjectPurpose
	extends BFrozenEnum
{
	public static final BNetworkObjectPurpose input = new BNetworkObjectPurpose(0);
	public static final BNetworkObjectPurpose output = new BNetworkObjectPurpose(1);
	public static final BNetworkObjectPurpose config = new BNetworkObjectPurpose(2);

	public static BNetworkObjectPurpose make(int ordinal) { return (BNetworkObjectPurpose)input.getRange().get(ordinal, false); }

	private BNetworkObjectPurpose(int ordinal) { super(ordinal); }

	public Type getType() { return TYPE; }
	public static final BNetworkObjectPurpose DEFAULT = input;
	public static final Type TYPE = Sys.loadType(BNetworkObjectPurpose.class);
}
