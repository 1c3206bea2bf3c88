/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the point manager. */
package com.honeywell.honeywellXL10NextGen.points;

import javax.baja.sys.Slot;
import javax.baja.sys.BComponent;
import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public interface BIPointManager extends BInterface
{
	Type TYPE = Sys.loadType(BIPointManager.class);

	/** Checks a knob (link) from a network object's slot to a target slot; 0 when it may be added. */
	int checkKnobAddTo(BComponent networkObject, Slot slot, BComponent target, Slot targetSlot);
}
