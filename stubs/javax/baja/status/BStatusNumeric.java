/* Stand-in for the javax.baja host framework (not available): a number together with its status. */
package javax.baja.status;

import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BStatusNumeric
	extends BStatusValue
{
	public static final Property value = newProperty(0, 0.0, null);

	public BStatusNumeric() { }

	public BStatusNumeric(double v) { setValue(v); }

	public BStatusNumeric(double v, BStatus s) { setValue(v); setStatus(s); }

	public double getValue() { return getDouble(value); }
	public void setValue(double v) { setDouble(value, v, null); }
	public void setValue(double v, Context cx) { setDouble(value, v, cx); }

	public double getNumeric() { return getValue(); }
	public void setNumeric(double v) { setValue(v); }

	/**
	 * Because of this stub's status text, an ok value prints as "72.0 ok" rather than the
	 * framework's "72.0 {ok}".
	 */
	public String toString() { return getValue() + " " + getStatus(); }

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BStatusNumeric.class);
}
