/* Stand-in for the javax.baja host framework (not available): a network of devices (devices and device folders). */
package javax.baja.driver;

import java.util.ArrayList;
import java.util.List;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BDeviceNetwork
	extends BComponent
{
	/** Every device of this network, in its folders too. */
	public BDevice[] getDevices()
	{
		List<BDevice> r = new ArrayList<>();
		collect(this, r);
		return r.toArray(new BDevice[0]);
	}

	private static void collect(BComponent c, List<BDevice> r)
	{
		for (BComponent k : c.getChildComponents())
		{
			if (k instanceof BDevice) r.add((BDevice)k);
			else if (k instanceof BDeviceFolder) collect(k, r);
		}
	}

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BDeviceNetwork.class);
}
