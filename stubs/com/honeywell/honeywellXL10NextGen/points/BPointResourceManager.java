/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the point resource manager. */
package com.honeywell.honeywellXL10NextGen.points;

import com.honeywell.honeywellXL10NextGen.logicContainers.BIMacro;
import javax.baja.ui.BWidget;
import javax.baja.sys.Slot;
import javax.baja.sys.BComponent;
import com.honeywell.honeywellXL10NextGen.xl10Controller.BLogicModifiedEnum;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BPointResourceManager extends BObject implements BIPointResourceManager
{
	/** The stand-in keeps no memory figures for points: nothing to count, result 0. */
	public int calculateAndSetMemory(BComponent logicElement, BComponent source, Slot sourceSlot, BComponent target, Slot targetSlot,
		BIMacro rootMacroItem, BLogicModifiedEnum logicModifiedEnum, BWidget parent)
	{
		return 0;
	}

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BPointResourceManager.class);
}
