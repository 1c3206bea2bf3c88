/* Stand-in for the javax.baja host framework (not available): a control point: facets, a proxy extension (where
   the value comes from) and an output value with status. */
package javax.baja.control;

import javax.baja.driver.point.BProxyExt;
import javax.baja.status.BStatus;
import javax.baja.status.BStatusValue;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BControlPoint
	extends BComponent
{
	public static final Property facets = newProperty(0, BFacets.NULL, null);
	public static final Property proxyExt = newProperty(0, new BProxyExt(), null);

	public BFacets getFacets() { return (BFacets)get(facets); }
	public void setFacets(BFacets v) { set(facets, v, null); }
	public void setFacets(BFacets v, Context cx) { set(facets, v, cx); }

	public BProxyExt getProxyExt() { return (BProxyExt)get(proxyExt); }
	public void setProxyExt(BProxyExt v) { set(proxyExt, v, null); }

	/** The output value of the point. */
	public abstract BStatusValue getOutStatusValue();

	public BStatus getStatus() { return getOutStatusValue().getStatus(); }

	public static final Type TYPE = Sys.loadType(BControlPoint.class);
}
