/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): a unit system, made from its name; its unit conversion is plain here (the stand-in knows no conversion factors, so a value comes back as given). */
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

	public double convertToUnit(BUnit from, BUnit to, double value) { return value; }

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
