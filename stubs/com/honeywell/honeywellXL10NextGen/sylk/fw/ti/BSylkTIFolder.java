/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the folder of Sylk devices of a controller (child BSylkTIDevice slots); finds devices by address and fields by their facets or name. The NI folders of the controller's applications are told when a device is added or removed, a field changes or is placed on the wire sheet. */
package com.honeywell.honeywellXL10NextGen.sylk.fw.ti;

import com.honeywell.honeywellXL10NextGen.logicContainers.BIApplication;
import com.honeywell.honeywellXL10NextGen.networkInterface.BINIFolder;
import com.honeywell.honeywellXL10NextGen.points.BIOPointInterface;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BObject;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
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

	/** A Sylk device was added: each NI folder of the controller's logic takes it over and hides the points it made on the wire sheet. */
	public void added(Property p, Context cx)
	{
		super.added(p, cx);
		if (!(get(p) instanceof BSylkTIDevice)) return;
		BINIFolder[] f = niFolders();
		syncing = true;
		try
		{
			for (int i = 0; i < f.length; i++)
			{
				f[i].syncFromCP_NIFolder(((BSylkTIDevice)get(p)).getAddress());
				f[i].hideSylkPointsOnWiresheet((BComponent)((BComponent)f[i]).getParent());
			}
		}
		finally
		{
			syncing = false;
		}
	}

	/** A Sylk device was removed: the NI folders drop its entries. */
	public void removed(Property p, BValue oldValue, Context cx)
	{
		super.removed(p, oldValue, cx);
		BINIFolder[] f = oldValue instanceof BSylkTIDevice ? niFolders() : new BINIFolder[0];
		for (int i = 0; i < f.length; i++) f[i].clearSylkNIEntries(((BSylkTIDevice)oldValue).getAddress());
	}

	/** A field of the device was changed outside a sync: the NI folders take the device's fields. */
	void fieldChanged(BSylkTIDevice device)
	{
		if (syncing) return;
		BINIFolder[] f = niFolders();
		syncing = true;
		try
		{
			for (int i = 0; i < f.length; i++) f[i].syncToCP_NIFolder(device.getAddress());
		}
		finally
		{
			syncing = false;
		}
	}

	/** A field of a device is placed on the wire sheet as the place holder with the given ord: the NI folders give its point that ord as PVID; the point of the last one. */
	public BIOPointInterface placeField(BSylkTIInfo info, String field, int placeHolderOrd, Context cx)
	{
		BINIFolder[] f = niFolders();
		BIOPointInterface point = null;
		for (int i = 0; i < f.length; i++) point = f[i].updateNIFieldPvid(info, field, placeHolderOrd, cx);
		return point;
	}

	/** The NI folders of the applications of the controller that holds this folder. */
	private BINIFolder[] niFolders()
	{
		List list = new ArrayList();
		BComponent[] apps = getParent() instanceof BComponent ? ((BComponent)getParent()).getChildComponents() : new BComponent[0];
		for (int i = 0; i < apps.length; i++)
			if (apps[i] instanceof BIApplication) list.addAll(Arrays.asList(apps[i].getChildren(BINIFolder.class)));
		return (BINIFolder[])list.toArray(new BINIFolder[list.size()]);
	}

	private boolean syncing;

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
