/* Stand-in for the javax.baja host framework LonWorks driver (not available): keeps device addresses; noDeviceChange is the
   context under which device data is changed locally only (nothing is sent to the device). */
package javax.baja.lonworks;

import javax.baja.sys.BasicContext;
import javax.baja.sys.Context;

public class AddressManager
{
	public static final Context noDeviceChange = new BasicContext();
}
