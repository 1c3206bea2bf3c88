package com.honeywell.lonSpyder.networkInterface;

import javax.baja.lonworks.londata.BLonData;
import javax.baja.lonworks.util.SnvtUtil;
import javax.baja.sys.BFacets;
import javax.baja.sys.Property;
import javax.baja.units.BUnit;

/**
 * Looks up the unit of a field of a standard network variable type.
 */
public class SnvtDetails
{
	public SnvtDetails()
	{
	}

	/**
	 * Returns the name of the unit of the field of the standard type, or null when the type,
	 * the field or its unit is not known.
	 */
	public String getNetworkTypeInfo(int snvtIndex, String fieldName)
	{
		BLonData data = SnvtUtil.getLonData(snvtIndex);
		if (data == null || fieldName == null)
		{
			return null;
		}
		Property[] fields = data.getPropertiesArray();
		for (int i = 0; i < fields.length; i++)
		{
			if (!fields[i].getName().equals(fieldName))
			{
				continue;
			}
			BFacets facets = data.getSlotFacets(fields[i]);
			Object unit = (facets == null) ? null : facets.get(BFacets.UNITS);
			if (unit instanceof BUnit)
			{
				return ((BUnit)unit).getUnitName();
			}
			return null;
		}
		return null;
	}
}
