/* Stand-in for the javax.baja host framework LonWorks driver (not available): the points of a LonWorks device (control
   points and point folders as children). */
package javax.baja.lonworks.proxy;

import javax.baja.driver.point.BPointDeviceExt;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BLonPointDeviceExt
	extends BPointDeviceExt
{
	/** Removes every dynamic child. */
	public void removeAll()
	{
		Property[] props = getDynamicPropertiesArray();
		for (int i = 0; i < props.length; i++) remove(props[i]);
	}

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BLonPointDeviceExt.class);
}
