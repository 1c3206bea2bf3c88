/* Stand-in for the javax.baja host framework LonWorks driver (not available): timing facts of LonWorks devices;
   delayToHardOffline waits what a device needs between config offline and hard offline (nothing for the in-memory
   controller images of this stand-in). */
package com.tridium.lonworks.device;

import javax.baja.lonworks.BLonDevice;

public class DeviceFacets
{
	public static void delayToHardOffline(BLonDevice device) { }
}
