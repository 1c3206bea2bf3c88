/* Stand-in for the javax.baja host framework LonWorks driver (not available): where a file-based config parameter lives:
   its offset and length in the device's config file, and when it may be modified (constant ones live in the
   read-only file). */
package javax.baja.lonworks.datatypes;

import javax.baja.lonworks.enums.BLonModifyFlag;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BConfigProps
	extends BStruct
{
	public static final Property offset = newProperty(0, 0, null);
	public int getOffset() { return getInt(offset); }

	public static final Property length = newProperty(0, 0, null);
	public int getLength() { return getInt(length); }

	public static final Property modifyFlag = newProperty(0, BLonModifyFlag.anytime, null);
	public BLonModifyFlag getModifyFlag() { return (BLonModifyFlag)get(modifyFlag); }

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BConfigProps.class);
}
