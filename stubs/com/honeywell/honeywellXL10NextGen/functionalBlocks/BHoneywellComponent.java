/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the base of the functional blocks. A block that starts in a logic is handed to the NI managers; its logic's resource manager counts the memory of its links when one is added or removed. */
package com.honeywell.honeywellXL10NextGen.functionalBlocks;

import com.honeywell.honeywellXL10NextGen.library.BIHoneywellComponent;
import com.honeywell.honeywellXL10NextGen.logicContainers.BLogicContainer;
import com.honeywell.honeywellXL10NextGen.networkInterface.manager.BINIManager;
import com.honeywell.honeywellXL10NextGen.points.BApplicationPoint;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BHoneywellComponent extends BComponent implements BIHoneywellComponent
{
	/** The block started in a logic: the NI managers are told. */
	public void started() throws Exception
	{
		super.started();
		BINIManager[] ni = BApplicationPoint.niManagers(this);
		for (int i = 0; i < ni.length; i++) ni[i].fbStarted(this);
	}

	/** Before a link into the running block is added or removed, its links' memory is counted. */
	public void checkAdd(String name, BValue value, int flags, BFacets facets, Context cx) { super.checkAdd(name, value, flags, facets, cx); linkMemory = BLogicContainer.linkMemoryBefore(this, value); }

	public void checkRemove(Property p, Context cx) { super.checkRemove(p, cx); linkMemory = BLogicContainer.linkMemoryBefore(this, get(p)); }

	/** A link into the block was added or removed: the resource manager takes the change of its links' memory. */
	public void added(Property p, Context cx) { super.added(p, cx); BLogicContainer.linkMemoryAfter(this, linkMemory); }

	public void removed(Property p, BValue oldValue, Context cx) { super.removed(p, oldValue, cx); BLogicContainer.linkMemoryAfter(this, linkMemory); }

	private int[] linkMemory;

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BHoneywellComponent.class);
}
