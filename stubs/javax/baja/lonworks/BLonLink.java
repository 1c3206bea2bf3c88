/* Stand-in for the javax.baja host framework LonWorks driver (not available): a link between network variables of LonWorks
   devices (a binding). It counts as bound once the network management has made it in the network
   (BLonNetmgmt.refreshLinkTable) and until either variable is set unbound. */
package javax.baja.lonworks;

import javax.baja.sys.BComponent;
import javax.baja.sys.BLink;
import javax.baja.sys.Knob;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BLonLink
	extends BLink
{
	public BLonLink() { }

	public BLonLink(BComponent source, String sourceSlot, String targetSlot, boolean enabled)
	{
		super(source, sourceSlot, targetSlot, enabled);
	}

	public static final Property bound = newProperty(0, false, null);

	/** True when this link binds the given variable (at either end) and is made in the network. */
	public boolean isBound(BNetworkVariable nv)
	{
		String n = nv.getName();
		return getBoolean(bound) && n != null && (n.equals(getTargetSlotName()) || n.equals(getSourceSlotName()));
	}

	/** Marks every link on the given variable (as target or source) unbound. */
	static void unbind(BLonComponent nv)
	{
		BComponent device = nv.getParentComponent();
		String n = nv.getName();
		if (device == null || n == null) return;
		BLink[] links = device.getLinks();
		for (int i = 0; i < links.length; i++)
			if (links[i] instanceof BLonLink && n.equals(links[i].getTargetSlotName())) links[i].setBoolean(bound, false);
		Knob[] knobs = device.getKnobs();
		for (int i = 0; i < knobs.length; i++)
			if (knobs[i].getLink() instanceof BLonLink && n.equals(knobs[i].getSourceSlotName())) knobs[i].getLink().setBoolean(bound, false);
	}

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BLonLink.class);
}
