/* Stand-in for the javax.baja host framework LonWorks driver (not available): a configuration network variable (nci) of a
   LonWorks device: its index, descriptor (BNcProps) and configuration; its data fields are its own dynamic
   properties (see BLonComponent). */
package javax.baja.lonworks;

import javax.baja.lonworks.datatypes.BNcProps;
import javax.baja.lonworks.datatypes.BNvConfigData;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BNetworkConfig
	extends BLonComponent
	implements BINetworkVariable
{
	public static final Property nvIndex = newProperty(0, -1, null);
	public int getNvIndex() { return getInt(nvIndex); }

	public static final Property ncProps = newProperty(0, new BNcProps(), null);
	public BNcProps getNcProps() { return (BNcProps)get(ncProps); }

	public static final Property nvConfigData = newProperty(0, new BNvConfigData(), null);
	public BNvConfigData getNvConfigData() { return (BNvConfigData)get(nvConfigData); }

	public int getSnvtType() { return getNcProps().getSnvtType(); }

	public boolean isNetworkVariable() { return false; }

	public boolean isNetworkConfig() { return true; }

	public void setUnbound() { BLonLink.unbind(this); }

	int nvIndex() { return getNvIndex(); }

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BNetworkConfig.class);
}
