/* Stand-in for the javax.baja host framework LonWorks driver (not available): a folder of LonWorks devices in a network. */
package javax.baja.lonworks;

import javax.baja.driver.BDeviceFolder;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BLonDeviceFolder
	extends BDeviceFolder
{
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BLonDeviceFolder.class);
}
