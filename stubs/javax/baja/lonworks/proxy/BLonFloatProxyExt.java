/* Stand-in for the javax.baja host framework LonWorks driver (not available): the LonWorks proxy extension of a numeric
   point. */
package javax.baja.lonworks.proxy;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BLonFloatProxyExt
	extends BLonProxyExt
{
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BLonFloatProxyExt.class);
}
