/* Stand-in for the javax.baja host framework LonWorks driver (not available): a network variable of a LonWorks device:
   its index, descriptor (BNvProps) and configuration (BNvConfigData); its data fields are its own dynamic
   properties (see BLonComponent). */
package javax.baja.lonworks;

import javax.baja.lonworks.datatypes.BNvConfigData;
import javax.baja.lonworks.datatypes.BNvProps;
import javax.baja.lonworks.londata.BLonData;
import javax.baja.lonworks.londata.BLonFloat;
import javax.baja.lonworks.londata.BLonPrimitive;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BNetworkVariable
	extends BLonComponent
	implements BINetworkVariable
{
	public static final Property nvIndex = newProperty(0, -1, null);
	public int getNvIndex() { return getInt(nvIndex); }
	public void setNvIndex(int v) { setInt(nvIndex, v, null); }

	public static final Property nvProps = newProperty(0, new BNvProps(), null);
	public BNvProps getNvProps() { return (BNvProps)get(nvProps); }
	public void setNvProps(BNvProps v) { set(nvProps, v, null); }

	public static final Property nvConfigData = newProperty(0, new BNvConfigData(), null);
	public BNvConfigData getNvConfigData() { return (BNvConfigData)get(nvConfigData); }
	public void setNvConfigData(BNvConfigData v) { set(nvConfigData, v, null); }

	/** Replaces the data fields with those of the given data (names, values, facets). */
	public void setData(BLonData data)
	{
		Property[] old = getDynamicPropertiesArray();
		for (int i = 0; i < old.length; i++)
			if (get(old[i]) instanceof BLonPrimitive || get(old[i]) instanceof BLonData) remove(old[i]);
		Property[] props = data.getPropertiesArray();
		for (int i = 0; i < props.length; i++)
			if (data.get(props[i]) instanceof BLonPrimitive || data.get(props[i]) instanceof BLonData)
				add(props[i].getName(), data.get(props[i]).newCopy(), data.getFlags(props[i]), data.getSlotFacets(props[i]), null);
	}

	public void setLonFloat(String field, float v, Context cx) { set(getProperty(field), BLonFloat.make(v), cx); }

	public int getSnvtType() { return getNvProps().getSnvtType(); }

	public boolean isNetworkVariable() { return true; }

	public boolean isNetworkConfig() { return false; }

	public void setUnbound() { BLonLink.unbind(this); }

	int nvIndex() { return getNvIndex(); }

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BNetworkVariable.class);
}
