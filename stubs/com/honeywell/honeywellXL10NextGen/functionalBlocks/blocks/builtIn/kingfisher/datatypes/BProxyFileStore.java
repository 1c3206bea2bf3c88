/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): a file read from the controller. */
package com.honeywell.honeywellXL10NextGen.functionalBlocks.blocks.builtIn.kingfisher.datatypes;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BProxyFileStore extends BComponent
{
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BProxyFileStore.class);
}
