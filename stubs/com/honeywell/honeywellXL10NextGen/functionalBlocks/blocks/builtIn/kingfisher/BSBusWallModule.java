/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): a wall module on the S-Bus. */
package com.honeywell.honeywellXL10NextGen.functionalBlocks.blocks.builtIn.kingfisher;

import com.honeywell.honeywellXL10NextGen.functionalBlocks.BHoneywellComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BSBusWallModule extends BHoneywellComponent
{
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BSBusWallModule.class);
}
