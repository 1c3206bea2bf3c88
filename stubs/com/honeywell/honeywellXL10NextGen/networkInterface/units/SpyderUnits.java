/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the table of engineering unit categories of the controller tool (one shared instance); lookups by category, unit and network type index over the categories it holds. */
package com.honeywell.honeywellXL10NextGen.networkInterface.units;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;
import javax.baja.sys.BFacets;
import javax.baja.units.BUnit;

public class SpyderUnits
{
	public static synchronized SpyderUnits getInstance()
	{
		if (instance == null) instance = new SpyderUnits();
		return instance;
	}

	public void addCategory(Category category) { categories.put(category.getName(), category); }

	public Category getCategoryByName(String name) { return (Category)categories.get(name); }

	/** The first category that has a unit of that name, or null. */
	public Category getCategoryByUnitName(String unitName)
	{
		Category[] c = all();
		for (int i = 0; i < c.length; i++)
			if (c[i].getUnitByName(unitName) != null) return c[i];
		return null;
	}

	/** The names of the categories, in order. */
	public Set<String> getCategoriesList() { return new LinkedHashSet<String>(categories.keySet()); }

	/** The first category, or null. */
	public Category getDefaultCategory()
	{
		Category[] c = all();
		return c.length == 0 ? null : c[0];
	}

	public BUnit getUnit(String unitName)
	{
		Category c = getCategoryByUnitName(unitName);
		return c == null ? null : toBUnit(c.getUnitByName(unitName));
	}

	public BUnit getUnit(String categoryName, String unitName)
	{
		Category c = getCategoryByName(categoryName);
		return c == null ? null : toBUnit(c.getUnitByName(unitName));
	}

	/** The SNVT name of the first unit with that network type index, or null. */
	public String getSnvtName(int index)
	{
		Category[] c = all();
		for (int i = 0; i < c.length; i++)
		{
			Units[] u = c[i].getUnits();
			for (int j = 0; j < u.length; j++)
				if (u[j].getIndex() == index) return u[j].getSnvtName();
		}
		return null;
	}

	/** The network type index of the unit in the category, or -1. */
	public int getSnvtIndex(String categoryName, String unitName)
	{
		Category c = getCategoryByName(categoryName);
		Units u = c == null ? null : c.getUnitByName(unitName);
		return u == null ? -1 : u.getIndex();
	}

	/** The network type index of the unit in the category, or -1. */
	public int getMatchingSnvtIndex(String categoryName, String unitName) { return getSnvtIndex(categoryName, unitName); }

	/** The name of the first unit of the category whose type or name is the given one and whose five values (in the order given) are its resolution, low, high, min and max; null if none. */
	public String getMatchingUnitsName(String categoryName, String typeOrName, float res, float low, float high, float min, float max)
	{
		Category c = getCategoryByName(categoryName);
		if (c == null) return null;
		Units[] u = c.getUnits();
		for (int i = 0; i < u.length; i++)
			if ((typeOrName.equals(u[i].getType()) || typeOrName.equals(u[i].getName()))
				&& u[i].getRes() == res && u[i].getLow() == low && u[i].getHigh() == high && u[i].getMin() == min && u[i].getMax() == max)
				return u[i].getName();
		return null;
	}

	/** The facets' min and max (NaN where missing), or null without facets. */
	public static float[] getRange(BFacets facets, String property)
	{
		if (facets == null) return null;
		return new float[] { facets.getf("min", Float.NaN), facets.getf("max", Float.NaN) };
	}

	private Category[] all() { return (Category[])categories.values().toArray(new Category[categories.size()]); }

	private static BUnit toBUnit(Units u) { return u == null ? null : BUnit.make(u.getName(), u.getSymbol()); }

	private static SpyderUnits instance;
	private final LinkedHashMap<String, Category> categories = new LinkedHashMap<String, Category>();
}
