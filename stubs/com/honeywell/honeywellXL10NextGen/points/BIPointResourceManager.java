/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the point resource manager. */
package com.honeywell.honeywellXL10NextGen.points;

import com.honeywell.honeywellXL10NextGen.logicContainers.BIMacro;
import javax.baja.ui.BWidget;
import javax.baja.sys.Slot;
import javax.baja.sys.BComponent;
import com.honeywell.honeywellXL10NextGen.xl10Controller.BLogicModifiedEnum;
import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public interface BIPointResourceManager extends BInterface
{
	Type TYPE = Sys.loadType(BIPointResourceManager.class);

	/** Counts the memory of a link added to or removed from a point; returns the result code. */
	int calculateAndSetMemory(BComponent logicElement, BComponent source, Slot sourceSlot, BComponent target, Slot targetSlot,
		BIMacro rootMacroItem, BLogicModifiedEnum logicModifiedEnum, BWidget parent);
}
