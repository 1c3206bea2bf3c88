/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): a category of engineering units (its units by name and its default unit). */
package com.honeywell.honeywellXL10NextGen.networkInterface.units;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

public class Category
{
	public Category(String name, String disName, Units[] units, Units defaultUnit)
	{
		this.name = name;
		this.disName = disName;
		for (int i = 0; i < units.length; i++) this.units.put(units[i].getName(), units[i]);
		this.defaultUnit = defaultUnit;
	}

	public String getName() { return name; }

	public String getDisName() { return disName; }

	public Units getUnitByName(String unitName) { return (Units)units.get(unitName); }

	/** The names of the category's units, in order. */
	public Set<String> getUnitsList() { return new LinkedHashSet<String>(units.keySet()); }

	public Units getDefaultUnit() { return defaultUnit; }

	Units[] getUnits() { return (Units[])units.values().toArray(new Units[units.size()]); }

	private final String name;
	private final String disName;
	private final LinkedHashMap<String, Units> units = new LinkedHashMap<String, Units>();
	private final Units defaultUnit;
}
