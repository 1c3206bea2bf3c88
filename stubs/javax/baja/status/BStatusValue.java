/* Stand-in for the javax.baja host framework (not available): a value together with its status. */
package javax.baja.status;

import javax.baja.sys.BStruct;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BStatusValue
	extends BStruct
{
	public static final Property status = newProperty(0, BStatus.ok, null);

	public BStatus getStatus() { return (BStatus)get(status); }
	public void setStatus(BStatus v) { set(status, v, null); }
	public void setStatus(BStatus v, Context cx) { set(status, v, cx); }

	public static final Type TYPE = Sys.loadType(BStatusValue.class);
}
