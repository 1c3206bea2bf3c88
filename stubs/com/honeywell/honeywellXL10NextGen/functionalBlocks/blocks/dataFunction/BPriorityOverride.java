/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the priority override block. */
package com.honeywell.honeywellXL10NextGen.functionalBlocks.blocks.dataFunction;

import com.honeywell.honeywellXL10NextGen.functionalBlocks.BHoneywellComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BPriorityOverride extends BHoneywellComponent
{
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BPriorityOverride.class);
}
