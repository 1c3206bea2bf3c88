/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): a unit system, made from its name; a value converts from one unit to another by the units' own scale and offset. */
package com.honeywell.honeywellXL10NextGen.units;

import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.units.BUnit;

public final class BUnitSystem
	extends BSimple
{
	public static BUnitSystem make(String name) { return new BUnitSystem(name == null ? "" : name); }

	private BUnitSystem(String name) { this.name = name; }

	public double convertToUnit(BUnit from, BUnit to, double value) { return from.convertTo(to, value); }

	public int hashCode() { return name.hashCode(); }

	public boolean equals(Object o) { return o instanceof BUnitSystem && ((BUnitSystem)o).name.equals(name); }

	public String toString() { return name; }

	public String encodeToString() { return name; }

	public BObject decodeFromString(String s) { return make(s); }

	private final String name;

	public Type getType() { return TYPE; }
	public static final BUnitSystem DEFAULT = new BUnitSystem("");
	public static final Type TYPE = Sys.loadType(BUnitSystem.class);
}
