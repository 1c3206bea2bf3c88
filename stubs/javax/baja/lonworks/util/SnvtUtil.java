/* Stand-in for the javax.baja host framework LonWorks driver (not available): the data layouts of standard network
   variable types (SNVTs) by index. This stand-in has no built-in SNVT catalogue: it knows the layouts of the
   typed network variables found in imported device interface (XLon) files; an unknown index gives empty data. */
package javax.baja.lonworks.util;

import java.util.HashMap;
import java.util.Map;

import javax.baja.lonworks.londata.BLonData;
import javax.baja.sys.Property;

public class SnvtUtil
{
	/** A new data struct with the fields of the given standard type. */
	public static BLonData getLonData(int snvtIndex)
	{
		BLonData d = new BLonData();
		BLonData known;
		synchronized (KNOWN) { known = KNOWN.get(snvtIndex); }
		if (known != null)
		{
			Property[] props = known.getDynamicPropertiesArray();
			for (int i = 0; i < props.length; i++)
				d.add(props[i].getName(), known.get(props[i]).newCopy(), known.getFlags(props[i]), known.getSlotFacets(props[i]), null);
		}
		return d;
	}

	/** Records the field layout of a standard type (from an imported device interface file). */
	public static void define(int snvtIndex, BLonData layout)
	{
		synchronized (KNOWN) { KNOWN.put(snvtIndex, layout); }
	}

	private static final Map<Integer, BLonData> KNOWN = new HashMap<>();
}
