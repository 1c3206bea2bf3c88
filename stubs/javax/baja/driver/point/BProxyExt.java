/* Stand-in for the javax.baja host framework (not available): the part of a control point that ties it to a
   device; a read result is written into the point's output. The plain one is tied to nothing. */
package javax.baja.driver.point;

import javax.baja.control.BControlPoint;
import javax.baja.status.BStatus;
import javax.baja.status.BStatusValue;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BProxyExt
	extends BComponent
{
	public static final Property enabled = newProperty(0, true, null);
	public static final Property faultCause = newProperty(1 | 2, "", null);

	public static final Property deviceFacets = newProperty(0, BFacets.NULL, null);

	public BFacets getDeviceFacets() { return (BFacets)get(deviceFacets); }
	public void setDeviceFacets(BFacets v) { set(deviceFacets, v, null); }

	public boolean getEnabled() { return getBoolean(enabled); }
	public void setEnabled(boolean v) { setBoolean(enabled, v, null); }
	public String getFaultCause() { return getString(faultCause); }

	public BControlPoint getParentPoint() { BComplex p = getParent(); return p instanceof BControlPoint ? (BControlPoint)p : null; }

	/** Copies the value read into the point's output (status ok). */
	public void readOk(BStatusValue v)
	{
		setString(faultCause, "", null);
		BControlPoint point = getParentPoint();
		if (point == null) return;
		BStatusValue out = point.getOutStatusValue();
		BStatusValue copy = (BStatusValue)v.newCopy();
		copy.setStatus(BStatus.ok);
		BComplex parent = out.getParent();
		if (parent != null) parent.set(out.getPropertyInParent(), copy);
	}

	/** Marks the point's output as faulty. */
	public void readFail(String cause)
	{
		setString(faultCause, cause == null ? "" : cause, null);
		BControlPoint point = getParentPoint();
		if (point != null) point.getOutStatusValue().setStatus(BStatus.make(point.getOutStatusValue().getStatus(), BStatus.FAULT, true));
	}

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BProxyExt.class);
}
