/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the restorer of a resource manager; a network-specific subclass restores its part in restoreRM. */
package com.honeywell.honeywellXL10NextGen.restorer;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BRMRestorer extends BVersionManager
{
	public void restore(BComponent component)
	{
		super.restore(component);
		if (restoreFlag) restoreRM(component);
	}

	/** Restores the network-specific part of the resource manager. */
	protected void restoreRM(BComponent component)
	{
	}

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BRMRestorer.class);
}
