/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the priority override block; counts the links into it and looks for knobs out of it. */
package com.honeywell.honeywellXL10NextGen.functionalBlocks.blocks.dataFunction;

import com.honeywell.honeywellXL10NextGen.functionalBlocks.BHoneywellComponent;
import javax.baja.sys.BComponent;
import javax.baja.sys.BLink;
import javax.baja.sys.Knob;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BPriorityOverride extends BHoneywellComponent
{
	/** True if the block has a knob (a link out of it) with a target, other than the one left out. */
	public boolean hasValidKnob(BComponent block, Knob leftOut)
	{
		Knob[] knobs = block.getKnobs();
		for (int i = 0; i < knobs.length; i++)
			if (knobs[i] != leftOut && knobs[i].getTargetComponent() != null) return true;
		return false;
	}

	/** The number of links into the block whose source is found. */
	public int getValidLinksCount(BComponent block)
	{
		BLink[] links = block.getLinks();
		int n = 0;
		for (int i = 0; i < links.length; i++)
			if (links[i].getSourceComponent() != null) n++;
		return n;
	}

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BPriorityOverride.class);
}
