/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the folder of Sylk devices of a controller (child BSylkTIDevice slots); finds devices by address and fields by their facets or name. */
package com.honeywell.honeywellXL10NextGen.sylk.fw.ti;

import java.util.ArrayList;
import java.util.List;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BSylkTIFolder extends BComponent
{
	public BSylkTIDevice[] getAllDevices() { return getChildren(BSylkTIDevice.class); }

	/** The device with the given address, or null. */
	public BSylkTIDevice getDeviceByAddress(int address)
	{
		BSylkTIDevice[] devices = getAllDevices();
		for (int i = 0; i < devices.length; i++)
			if (devices[i].getAddress() == address) return devices[i];
		return null;
	}

	/** The fields of all devices whose facets hold every key and value of the given facets. */
	public SylkTIFieldInfo[] getFieldInfos(BFacets match)
	{
		List list = new ArrayList();
		BSylkTIField[] fields = getAllFields();
		String[] keys = match == null ? new String[0] : match.list();
		for (int i = 0; i < fields.length; i++)
		{
			BFacets facets = fields[i].getFacets();
			boolean all = true;
			for (int k = 0; all && k < keys.length; k++)
			{
				BObject v = facets.get(keys[k]);
				all = v != null && v.equals(match.get(keys[k]));
			}
			if (all) list.add(new SylkTIFieldInfo(fields[i]));
		}
		return (SylkTIFieldInfo[])list.toArray(new SylkTIFieldInfo[list.size()]);
	}

	/** The first field of the devices with the given name, or null. */
	public SylkTIFieldInfo getFieldInfo(String fieldName)
	{
		BSylkTIField[] fields = getAllFields();
		for (int i = 0; i < fields.length; i++)
			if (fields[i].getName().equals(fieldName)) return new SylkTIFieldInfo(fields[i]);
		return null;
	}

	private BSylkTIField[] getAllFields()
	{
		List list = new ArrayList();
		BSylkTIDevice[] devices = getAllDevices();
		for (int d = 0; d < devices.length; d++)
		{
			BSylkTIInfo[] infos = devices[d].getChildren(BSylkTIInfo.class);
			for (int i = 0; i < infos.length; i++)
			{
				BSylkTIField[] fields = infos[i].getChildren(BSylkTIField.class);
				for (int f = 0; f < fields.length; f++) list.add(fields[f]);
			}
		}
		return (BSylkTIField[])list.toArray(new BSylkTIField[list.size()]);
	}

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BSylkTIFolder.class);
}
