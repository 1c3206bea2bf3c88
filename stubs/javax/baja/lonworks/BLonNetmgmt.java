/* Stand-in for the javax.baja host framework LonWorks driver (not available): the network management of a LonWorks
   network: whether it authenticates, and making the links between devices in the network (binding). */
package javax.baja.lonworks;

import javax.baja.sys.BComponent;
import javax.baja.sys.BLink;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BLonNetmgmt
	extends BComponent
{
	public static final Property authenticate = newProperty(0, false, null);
	public boolean getAuthenticate() { return getBoolean(authenticate); }

	/** Makes every LonWorks link under the network in the network (marks it bound). */
	public void refreshLinkTable()
	{
		if (getParent() instanceof BComponent) bindAll((BComponent)getParent());
	}

	private static void bindAll(BComponent c)
	{
		BLink[] links = c.getLinks();
		for (int i = 0; i < links.length; i++)
			if (links[i] instanceof BLonLink) links[i].setBoolean(BLonLink.bound, true);
		BComponent[] kids = c.getChildComponents();
		for (int i = 0; i < kids.length; i++) bindAll(kids[i]);
	}

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BLonNetmgmt.class);
}
