/* Stand-in for the javax.baja host framework LonWorks driver (not available): a folder of points under a LonWorks device's
   points. */
package javax.baja.lonworks.proxy;

import javax.baja.driver.point.BPointFolder;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BLonPointFolder
	extends BPointFolder
{
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BLonPointFolder.class);
}
