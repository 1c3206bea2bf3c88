/* Stand-in for the javax.baja host framework LonWorks driver (not available): a LonWorks device whose LonWorks objects
   come from a device interface (XLon) file: importing the file (see com.tridium.lonworks.util.XLonUtil) replaces the
   device's network variables, configuration network variables and config parameters with those in the file. */
package javax.baja.lonworks;

import com.tridium.lonworks.util.XLonUtil;

import javax.baja.lonworks.datatypes.BImportParameters;
import javax.baja.lonworks.proxy.BLonProxyExt;
import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BDynamicDevice
	extends BLonDevice
{
	public static final Property xmlFile = newProperty(0, BOrd.NULL, null);
	public BOrd getXmlFile() { return (BOrd)get(xmlFile); }
	public void setXmlFile(BOrd v) { set(xmlFile, v, null); }

	public void importXml(BImportParameters p) { doImportXml(p); }

	/** Replaces the LonWorks objects of the device with those of the parameters' XLon file. */
	public void doImportXml(BImportParameters p)
	{
		XLonUtil.importXLonFile(this, p.getXmlFile());
	}

	/** Points each LonWorks proxy under the points again at its object (after points were moved back in). */
	public void renewProxies()
	{
		renew(getPoints());
	}

	private void renew(BComponent c)
	{
		BComponent[] kids = c.getChildComponents();
		for (int i = 0; i < kids.length; i++)
		{
			if (kids[i] instanceof BLonProxyExt) ((BLonProxyExt)kids[i]).renew();
			else renew(kids[i]);
		}
	}

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BDynamicDevice.class);
}
