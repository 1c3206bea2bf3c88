/* Stand-in for the javax.baja host framework LonWorks driver (not available): a LonWorks network: its devices (and device
   folders), its network management, its log, and its link to the controllers (an in-memory image per device, see
   com.tridium.lonworks.LonComm). */
package javax.baja.lonworks;

import com.tridium.lonworks.LonComm;

import javax.baja.driver.BDeviceNetwork;
import javax.baja.log.Log;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BLonNetwork
	extends BDeviceNetwork
{
	public static final Property lonNetmgmt = newProperty(0, new BLonNetmgmt(), null);
	public BLonNetmgmt getLonNetmgmt() { return (BLonNetmgmt)get(lonNetmgmt); }

	/** The link to the controllers of this network. */
	public synchronized LonComm lonComm()
	{
		if (comm == null) comm = new LonComm();
		return comm;
	}

	public Log log() { return Log.getLog("lonworks"); }

	private LonComm comm;

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BLonNetwork.class);
}
