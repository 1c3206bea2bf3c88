/* Stand-in for the javax.baja host framework (not available): the points of a device (control points and point
   folders as children). */
package javax.baja.driver.point;

import java.util.ArrayList;
import java.util.List;

import javax.baja.control.BControlPoint;
import javax.baja.driver.BDevice;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BPointDeviceExt
	extends BComponent
{
	public BDevice getDevice() { BComplex p = getParent(); return p instanceof BDevice ? (BDevice)p : null; }

	/** Every control point in this extension and its point folders. */
	public BControlPoint[] getPoints()
	{
		List<BControlPoint> r = new ArrayList<>();
		collect(this, r);
		return r.toArray(new BControlPoint[0]);
	}

	private static void collect(BComponent c, List<BControlPoint> r)
	{
		for (BComponent k : c.getChildComponents())
		{
			if (k instanceof BControlPoint) r.add((BControlPoint)k);
			else if (k instanceof BPointFolder) collect(k, r);
		}
	}

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BPointDeviceExt.class);
}
