/* Stand-in for the javax.baja host framework LonWorks driver (not available): one entry of a device's alias table (here
   only its direction is used). */
package javax.baja.lonworks.datatypes;

import javax.baja.lonworks.enums.BLonNvDirection;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BAliasConfigData
	extends BStruct
{
	public static final Property direction = newProperty(0, BLonNvDirection.input, null);
	public BLonNvDirection getDirection() { return (BLonNvDirection)get(direction); }
	public void setDirection(BLonNvDirection v) { set(direction, v, null); }

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BAliasConfigData.class);
}
