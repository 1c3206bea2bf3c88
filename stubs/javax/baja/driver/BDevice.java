/* Stand-in for the javax.baja host framework (not available): a field device in a device network; has a status. */
package javax.baja.driver;

import javax.baja.status.BStatus;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BDevice
	extends BComponent
{
	public static final Property status = newProperty(1 | 2, BStatus.ok, null);

	public BStatus getStatus() { return (BStatus)get(status); }
	public void setStatus(BStatus v) { set(status, v, null); }
	public void setStatus(BStatus v, Context cx) { set(status, v, cx); }

	public BDeviceNetwork getNetwork()
	{
		for (BComplex p = getParent(); p != null; p = p.getParent())
			if (p instanceof BDeviceNetwork) return (BDeviceNetwork)p;
		return null;
	}

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BDevice.class);
}
