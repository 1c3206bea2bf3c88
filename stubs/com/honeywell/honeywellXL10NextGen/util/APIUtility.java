/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): helpers for the flags of slots. */
package com.honeywell.honeywellXL10NextGen.util;

import javax.baja.sys.BComponent;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;

public class APIUtility
{
	/** Marks the property of the component non-critical (the framework's non-critical slot flag). */
	public static void updateNonCriticalFlag(BComponent comp, Property p)
	{
		if (comp != null && p != null) comp.setFlags(p, comp.getFlags(p) | nonCriticalFlag());
	}

	/* Flags.NON_CRITICAL is asked of the framework stand-in; until it is there, no flag is set. */
	private static int nonCriticalFlag()
	{
		try { return Flags.class.getField("NON_CRITICAL").getInt(null); }
		catch (Exception e) { return 0; }
	}
}
