/* Stand-in for the javax.baja host framework LonWorks driver (not available): the configuration of a network variable: its
   direction, message service and whether it is authenticated; whether its network variable is bound. */
package javax.baja.lonworks.datatypes;

import javax.baja.lonworks.BLonLink;
import javax.baja.lonworks.enums.BLonNvDirection;
import javax.baja.lonworks.enums.BLonServiceType;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BLink;
import javax.baja.sys.BStruct;
import javax.baja.sys.Knob;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BNvConfigData
	extends BStruct
{
	public static final Property direction = newProperty(0, BLonNvDirection.input, null);
	public BLonNvDirection getDirection() { return (BLonNvDirection)get(direction); }
	public void setDirection(BLonNvDirection v) { set(direction, v, null); }

	public static final Property serviceType = newProperty(0, BLonServiceType.acked, null);
	public BLonServiceType getServiceType() { return (BLonServiceType)get(serviceType); }
	public void setServiceType(BLonServiceType v) { set(serviceType, v, null); }

	public static final Property authenticated = newProperty(0, false, null);
	public boolean getAuthenticated() { return getBoolean(authenticated); }

	/** True when a LonWorks link bound in the network joins the network variable that owns this configuration. */
	public boolean isBoundNv()
	{
		BComplex nv = getParent();
		BComponent device = nv == null ? null : nv.getParentComponent();
		String name = nv == null ? null : nv.getName();
		if (device == null || name == null) return false;
		BLink[] links = device.getLinks();
		for (int i = 0; i < links.length; i++)
			if (links[i] instanceof BLonLink && name.equals(links[i].getTargetSlotName()) && links[i].getBoolean(BLonLink.bound)) return true;
		Knob[] knobs = device.getKnobs();
		for (int i = 0; i < knobs.length; i++)
			if (knobs[i].getLink() instanceof BLonLink && name.equals(knobs[i].getSourceSlotName()) && knobs[i].getLink().getBoolean(BLonLink.bound)) return true;
		return false;
	}

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BNvConfigData.class);
}
