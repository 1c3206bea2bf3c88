/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the figures of one memory kind of a controller; holds the potential used memory. */
package com.honeywell.honeywellXL10NextGen.xl10Controller;

import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BMemoryStructure
	extends BStruct
{
	public static final Property nPotentialUsedMemory = newProperty(0, 0);

	public int getNPotentialUsedMemory() { return getInt(nPotentialUsedMemory); }
	public void setNPotentialUsedMemory(int v) { setInt(nPotentialUsedMemory, v, null); }

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BMemoryStructure.class);
}
