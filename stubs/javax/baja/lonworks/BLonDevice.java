/* Stand-in for the javax.baja host framework LonWorks driver (not available): a LonWorks device in a network: its device
   data, its points, its LonWorks objects (the BLonComponent children), its subnet/node address and its
   in-memory controller image in the network (com.tridium.lonworks.LonComm); links between its network variables are
   LonWorks links (BLonLink). */
package javax.baja.lonworks;

import java.util.ArrayList;
import java.util.List;

import com.tridium.lonworks.LonComm;

import javax.baja.driver.BDevice;
import javax.baja.lonworks.datatypes.BDeviceData;
import javax.baja.lonworks.proxy.BLonPointDeviceExt;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BLink;
import javax.baja.sys.BValue;
import javax.baja.sys.BajaRuntimeException;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BLonDevice
	extends BDevice
{
	public static final Property deviceData = newProperty(0, new BDeviceData(), null);
	public BDeviceData getDeviceData() { return (BDeviceData)get(deviceData); }

	public static final Property points = newProperty(0, new BLonPointDeviceExt(), null);
	public BLonPointDeviceExt getPoints() { return (BLonPointDeviceExt)get(points); }

	/** The network this device is in, or null. */
	public BLonNetwork getLonNetwork()
	{
		for (BComplex p = getParent(); p != null; p = p.getParent())
			if (p instanceof BLonNetwork) return (BLonNetwork)p;
		return null;
	}

	public BLonNetwork lonNetwork() { return getLonNetwork(); }

	/** Subnet (high byte) and node (low byte); a device without a node number gets the next free one in its network. */
	public int getSubnetNodeAddress()
	{
		BDeviceData d = getDeviceData();
		if (d.getNode() == 0)
		{
			int max = 0;
			BLonNetwork net = getLonNetwork();
			if (net != null)
			{
				List<BLonDevice> all = new ArrayList<>();
				collectDevices(net, all);
				for (BLonDevice x : all)
					if (x != this && x.getDeviceData().getSubnet() == d.getSubnet()) max = Math.max(max, x.getDeviceData().getNode());
			}
			d.setNode(max + 1);
		}
		return (d.getSubnet() << 8) | d.getNode();
	}

	private static void collectDevices(BComponent c, List<BLonDevice> r)
	{
		BComponent[] kids = c.getChildComponents();
		for (int i = 0; i < kids.length; i++)
		{
			if (kids[i] instanceof BLonDevice) r.add((BLonDevice)kids[i]);
			else collectDevices(kids[i], r);
		}
	}

	/** Fails when the device cannot be reached (not in a LonWorks network). */
	public void checkState()
	{
		if (getLonNetwork() == null) throw new BajaRuntimeException(getName() + " is not in a LonWorks network");
	}

	/** The network variables and configuration network variables of the device, in slot order. */
	public BINetworkVariable[] getNetworkVariables()
	{
		List<BINetworkVariable> r = new ArrayList<>();
		Property[] props = getPropertiesArray();
		for (int i = 0; i < props.length; i++)
		{
			BValue v = get(props[i]);
			if (v instanceof BINetworkVariable) r.add((BINetworkVariable)v);
		}
		return r.toArray(new BINetworkVariable[0]);
	}

	/** The network variable with the given nv index, or null. */
	public BNetworkVariable getNetworkVariable(int nvIndex)
	{
		BINetworkVariable[] nvs = getNetworkVariables();
		for (int i = 0; i < nvs.length; i++)
			if (nvs[i] instanceof BNetworkVariable && ((BNetworkVariable)nvs[i]).getNvProps().getNvIndex() == nvIndex) return (BNetworkVariable)nvs[i];
		return null;
	}

	/** Set while the device is being moved to another network; a move does not re-commission it. */
	public void setPendingMove(boolean b) { pendingMove = b; }
	private boolean pendingMove;

	/** A download or upload needs the device in a LonWorks network; their ends have nothing left to do here. */
	public void checkDownload() { checkState(); }
	public void endDownload() { }
	public void checkUpload() { checkState(); }
	public void endUpload() { }

	/** A link between network variables is a LonWorks link. */
	public BLink makeLink(BComponent source, Slot sourceSlot, Slot targetSlot, Context cx)
	{
		if (source != null && sourceSlot != null && targetSlot != null && sourceSlot.isProperty() && targetSlot.isProperty()
			&& source.get(sourceSlot.getName()) instanceof BINetworkVariable && get(targetSlot.getName()) instanceof BINetworkVariable)
			return new BLonLink(source, sourceSlot.getName(), targetSlot.getName(), true);
		return super.makeLink(source, sourceSlot, targetSlot, cx);
	}

	/** The in-memory image of this controller in its network. */
	LonComm.Node node() throws LonException { return LonComm.nodeOf(this); }

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BLonDevice.class);
}
