/* Stand-in for the javax.baja host framework LonWorks driver (not available): the proxy extension of a control point that
   stands for one field (targetName) of a LonWorks object (targetComp) of the device; renew reads the field into
   the point; a disabled proxy is not renewed and keeps its last value. */
package javax.baja.lonworks.proxy;

import javax.baja.driver.point.BProxyExt;
import javax.baja.lonworks.BLonComponent;
import javax.baja.lonworks.londata.BLonPrimitive;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComplex;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BLonProxyExt
	extends BProxyExt
{
	public static final Property targetComp = newProperty(0, "", null);
	public String getTargetComp() { return getString(targetComp); }
	public void setTargetComp(String v) { setString(targetComp, v, null); }

	public static final Property targetName = newProperty(0, "", null);
	public String getTargetName() { return getString(targetName); }
	public void setTargetName(String v) { setString(targetName, v, null); }

	/** Reads the target field into the point (fails the read when the device has no such object or field); nothing while disabled. */
	public void renew()
	{
		if (!getEnabled()) return;
		BValue v = null;
		BComplex device = getParent();
		while (device != null && !(device instanceof javax.baja.lonworks.BLonDevice)) device = device.getParent();
		if (device != null)
		{
			BValue obj = device.get(getTargetComp());
			if (obj instanceof BLonComponent) v = ((BLonComponent)obj).get(getTargetName());
		}
		if (v instanceof BLonPrimitive) readOk(new BStatusNumeric(((BLonPrimitive)v).getNumeric()));
		else readFail(getTargetComp() + "." + getTargetName() + " not found");
	}

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BLonProxyExt.class);
}
