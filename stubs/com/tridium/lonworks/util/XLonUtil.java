/* Stand-in for the javax.baja host framework LonWorks driver (not available): turns a LonWorks device's objects
   (network variables, configuration network variables, config parameters) into a device interface (XLon) file and
   imports such a file (given by ord: a file path, "^" for the baja home, relative paths under the baja home) into a
   dynamic device. Importing also records the field layout of each typed network variable for SnvtUtil. */
package com.tridium.lonworks.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import com.tridium.lonworks.xml.XLonInterfaceFile;

import javax.baja.data.BIDataValue;
import javax.baja.lonworks.BDynamicDevice;
import javax.baja.lonworks.BINetworkVariable;
import javax.baja.lonworks.BLonComponent;
import javax.baja.lonworks.BLonDevice;
import javax.baja.lonworks.datatypes.BDeviceData;
import javax.baja.lonworks.util.SnvtUtil;
import javax.baja.naming.BOrd;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.BValue;
import javax.baja.sys.BVector;
import javax.baja.sys.BajaRuntimeException;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;

public class XLonUtil
{
	public static XLonInterfaceFile deviceToXLonFile(BLonDevice device)
	{
		XLonInterfaceFile f = new XLonInterfaceFile();
		f.programId = device.getDeviceData().getProgramId().encodeToString();
		f.selfDoc = device.getDeviceData().getSelfDoc();
		Property[] props = device.getPropertiesArray();
		for (int i = 0; i < props.length; i++)
			if (device.get(props[i]) instanceof BLonComponent) f.objects.add(item(device, props[i]));
		return f;
	}

	/** Replaces the LonWorks objects of the device with those of the XLon file. */
	public static void importXLonFile(BDynamicDevice device, BOrd ord)
	{
		XLonInterfaceFile f;
		try (InputStream in = new FileInputStream(toFile(ord)))
		{
			f = XLonInterfaceFile.read(in);
		}
		catch (Exception e)
		{
			throw new BajaRuntimeException("cannot read the XLon file " + ord, e);
		}
		Property[] props = device.getPropertiesArray();
		for (int i = 0; i < props.length; i++)
			if (props[i].isDynamic() && device.get(props[i]) instanceof BLonComponent) device.remove(props[i]);
		BDeviceData data = device.getDeviceData();
		if (f.programId.length() > 0) data.set(BDeviceData.programId, (BValue)data.getProgramId().decodeFromString(f.programId));
		data.set(BDeviceData.selfDoc, javax.baja.sys.BString.make(f.selfDoc));
		for (XLonInterfaceFile.Item it : f.objects)
		{
			BValue v = value(it);
			device.add(it.name, v, it.flags, facets(it), null);
			if (v instanceof BINetworkVariable && ((BINetworkVariable)v).getSnvtType() > 0)
				SnvtUtil.define(((BINetworkVariable)v).getSnvtType(), ((BLonComponent)v).copyData());
		}
	}

	/** The file an ord names. */
	static File toFile(BOrd ord)
	{
		String s = ord.toString();
		int bar = s.lastIndexOf('|');
		if (bar >= 0) s = s.substring(bar + 1);
		if (s.startsWith("file:")) s = s.substring(5);
		if (s.startsWith("^")) return new File(Sys.getBajaHome(), s.substring(1));
		File f = new File(s);
		return f.isAbsolute() ? f : new File(Sys.getBajaHome(), s);
	}

////////////////////////////////////////////////////////////////
// Device -> items
////////////////////////////////////////////////////////////////

	private static XLonInterfaceFile.Item item(BComplex owner, Property p)
	{
		BValue v = owner.get(p);
		XLonInterfaceFile.Item it = new XLonInterfaceFile.Item();
		it.name = p.getName();
		it.type = v.getClass().getName();
		it.flags = owner.getFlags(p);
		it.dynamic = p.isDynamic();
		BFacets facets = owner.getSlotFacets(p);
		if (facets != null)
		{
			String[] keys = facets.list();
			for (int i = 0; i < keys.length; i++)
			{
				BObject fv = facets.get(keys[i]);
				if (!(fv instanceof BSimple)) continue;
				XLonInterfaceFile.Item f = new XLonInterfaceFile.Item();
				f.name = keys[i];
				f.type = fv.getClass().getName();
				f.value = ((BSimple)fv).encodeToString();
				it.facets.add(f);
			}
		}
		if (v instanceof BSimple) it.value = ((BSimple)v).encodeToString();
		else if (v instanceof BComplex)
		{
			Property[] props = ((BComplex)v).getPropertiesArray();
			for (int i = 0; i < props.length; i++)
				if (((BComplex)v).get(props[i]) != null) it.children.add(item((BComplex)v, props[i]));
		}
		return it;
	}

////////////////////////////////////////////////////////////////
// Items -> values
////////////////////////////////////////////////////////////////

	private static BValue value(XLonInterfaceFile.Item it)
	{
		BObject proto = Sys.loadType(classOf(it.type)).getInstance();
		if (proto instanceof BSimple) return (BValue)((BSimple)proto).decodeFromString(it.value == null ? "" : it.value);
		BComplex c = (BComplex)proto;
		for (XLonInterfaceFile.Item child : it.children)
		{
			Property p = c.getProperty(child.name);
			if (p != null && !child.dynamic)
			{
				BValue v = value(child);
				c.set(p, v);
			}
			else if (c instanceof BComponent) ((BComponent)c).add(child.name, value(child), child.flags, facets(child), null);
			else if (c instanceof BVector) ((BVector)c).add(child.name, value(child), child.flags, facets(child), null);
		}
		return c;
	}

	private static BFacets facets(XLonInterfaceFile.Item it)
	{
		BFacets f = BFacets.NULL;
		for (XLonInterfaceFile.Item x : it.facets)
		{
			BValue v = value(x);
			if (v instanceof BIDataValue) f = BFacets.make(f, x.name, (BIDataValue)v);
		}
		return f;
	}

	private static Class<?> classOf(String name)
	{
		try
		{
			return Class.forName(name);
		}
		catch (ClassNotFoundException e)
		{
			throw new BajaRuntimeException("unknown type " + name + " in the XLon file", e);
		}
	}
}
