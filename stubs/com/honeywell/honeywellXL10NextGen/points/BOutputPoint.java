/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): an output point of an application (see BApplicationPoint), with its PVID. */
package com.honeywell.honeywellXL10NextGen.points;

import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BOutputPoint
	extends BApplicationPoint
{
	public static final Property pvid = newProperty(0, 0, null);

	public BOutputPoint() { }

	/** A point made by the tool (the flag says it is one; the stand-in keeps no other state for it). */
	public BOutputPoint(boolean madeByTool) { }

	public int getPVID() { return getInt(pvid); }
	public void setPVID(int v, Context cx) { setInt(pvid, v, cx); }

	/** The first free slot name for a handle of the given interface on this point. */
	public String getNextPropName(String niName)
	{
		int i = 0;
		while (getProperty(niName + i) != null) i++;
		return niName + i;
	}

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BOutputPoint.class);
}
