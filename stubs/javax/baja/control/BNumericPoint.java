/* Stand-in for the javax.baja host framework (not available): a control point whose output is a number. */
package javax.baja.control;

import javax.baja.status.BStatusNumeric;
import javax.baja.status.BStatusValue;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BNumericPoint
	extends BControlPoint
{
	public static final Property out = newProperty(1, new BStatusNumeric(), null);

	public BNumericPoint() { }

	public BStatusNumeric getOut() { return (BStatusNumeric)get(out); }
	public void setOut(BStatusNumeric v) { set(out, v, null); }
	public void setOut(BStatusNumeric v, Context cx) { set(out, v, cx); }

	public BStatusValue getOutStatusValue() { return getOut(); }

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BNumericPoint.class);
}
