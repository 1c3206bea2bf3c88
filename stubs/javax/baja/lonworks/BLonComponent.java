/* Stand-in for the javax.baja host framework LonWorks driver (not available): a LonWorks object of a device (network
   variable, configuration network variable, config parameter). It is its own data: its data fields are its
   properties holding LonWorks values (BLonData), so toNetBytes/fromNetBytes work on it directly. Reading and writing
   go to the device's in-memory image (com.tridium.lonworks.LonComm). */
package javax.baja.lonworks;

import java.util.ArrayList;
import java.util.List;

import javax.baja.control.BControlPoint;
import javax.baja.lonworks.londata.BLonData;
import javax.baja.lonworks.londata.BLonEnum;
import javax.baja.lonworks.londata.BLonPrimitive;
import javax.baja.lonworks.proxy.BLonProxyExt;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BEnum;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BLonComponent
	extends BLonData
{
	/** The data fields: this component itself. */
	public BLonData getData() { return this; }

	/** A detached copy of the data fields (with their facets). */
	public BLonData copyData()
	{
		BLonData d = new BLonData();
		Property[] props = getPropertiesArray();
		for (int i = 0; i < props.length; i++)
		{
			BValue v = get(props[i]);
			if (v instanceof BLonPrimitive || v instanceof BLonData)
				d.add(props[i].getName(), v.newCopy(), getFlags(props[i]), getSlotFacets(props[i]), null);
		}
		return d;
	}

	/** Takes the field values of the given data; with write, sends them to the device too. */
	public void updateData(BLonData data, boolean write)
	{
		Property[] props = data.getPropertiesArray();
		for (int i = 0; i < props.length; i++)
		{
			BValue v = data.get(props[i]);
			if ((v instanceof BLonPrimitive || v instanceof BLonData) && getProperty(props[i].getName()) != null)
				set(props[i].getName(), v.newCopy());
		}
		if (write) forceWrite();
	}

	/** The enum value of a field. */
	public BEnum getLonEnum(String field, Context cx) { return ((BLonEnum)get(field)).getEnum(); }

	/** The control points under the device whose LonWorks proxy reads this object; null when not on a device. */
	public BControlPoint[] getProxies(boolean subfolders)
	{
		BLonDevice device = getDevice();
		if (device == null) return null;
		List<BControlPoint> r = new ArrayList<>();
		collectProxies(device.getPoints(), r);
		return r.toArray(new BControlPoint[0]);
	}

	private void collectProxies(BComponent folder, List<BControlPoint> r)
	{
		BComponent[] kids = folder.getChildComponents();
		for (int i = 0; i < kids.length; i++)
		{
			if (kids[i] instanceof BControlPoint)
			{
				BValue ext = ((BControlPoint)kids[i]).getProxyExt();
				if (ext instanceof BLonProxyExt && getName() != null && getName().equals(((BLonProxyExt)ext).getTargetComp()))
					r.add((BControlPoint)kids[i]);
			}
			else collectProxies(kids[i], r);
		}
	}

	public void forceRead() { doForceRead(); }

	/** Reads the value from the device image into the data fields. */
	public void doForceRead()
	{
		try
		{
			fromNetBytes(readFromDevice());
			readOk();
		}
		catch (LonException e)
		{
			readFail(e.getMessage());
		}
	}

	public void forceWrite() { doForceWrite(); }

	/** Writes the data fields to the device image. */
	public void doForceWrite()
	{
		try
		{
			writeToDevice(toNetBytes());
		}
		catch (LonException e)
		{
			readFail(e.getMessage());
		}
	}

	/** The device's image bytes of this object (network variables by index; config parameters override). */
	byte[] readFromDevice() throws LonException
	{
		return node().readNv(nvIndex());
	}

	void writeToDevice(byte[] bytes) throws LonException
	{
		node().writeNv(nvIndex(), bytes);
	}

	int nvIndex() { return -1; }

	/** The in-memory image of the device this object belongs to. */
	com.tridium.lonworks.LonComm.Node node() throws LonException
	{
		BLonDevice device = getDevice();
		if (device == null) throw new LonException(getName() + " is not on a LonWorks device");
		return device.node();
	}

	/** The LonWorks device this object is on, or null. */
	BLonDevice getDevice()
	{
		for (BComplex p = getParent(); p != null; p = p.getParent())
			if (p instanceof BLonDevice) return (BLonDevice)p;
		return null;
	}

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BLonComponent.class);
}
