/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): a Sylk device in the controller's Sylk folder: its address, its groups of fields (child BSylkTIInfo slots) and the figures it reports (values as stored). */
package com.honeywell.honeywellXL10NextGen.sylk.fw.ti;

import javax.baja.sys.BComponent;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BSylkTIDevice extends BComponent
{
	public static final Property address = newProperty(0, -1, null);

	public int getAddress() { return getInt(address); }
	public void setAddress(int v) { setInt(address, v, null); }

	public static final Property sylkBandwidthRequired = newProperty(0, 0d, null);
	public static final Property maxPowerReq = newProperty(0, 0d, null);

	public double getSylkBandwidthRequired() { return getDouble(sylkBandwidthRequired); }
	public void setSylkBandwidthRequired(double v) { setDouble(sylkBandwidthRequired, v, null); }

	public double getMaxPowerReq() { return getDouble(maxPowerReq); }
	public void setMaxPowerReq(double v) { setDouble(maxPowerReq, v, null); }

	/** Brings the reported figures up to date; the stand-in keeps them as stored. */
	public void update() throws Exception
	{
	}

	/** Makes the groups of fields from the device's description; the stand-in has no device descriptions, so it adds none. */
	public void createSylkTIStructure()
	{
	}

	/** The named group was taken over from the network interface folder: its fields are no longer changed. */
	public void syncedTIInfoFromNIFolder(String infoName)
	{
		BValue info = get(infoName);
		if (!(info instanceof BSylkTIInfo)) return;
		BSylkTIField[] fields = ((BSylkTIInfo)info).getChildren(BSylkTIField.class);
		for (int i = 0; i < fields.length; i++) fields[i].setModified(false);
	}

	/** The named field of the named group was taken over from the network interface folder: it is no longer changed. */
	public void syncedFieldFromNIFolder(String infoName, String fieldName)
	{
		BValue info = get(infoName);
		if (info instanceof BSylkTIInfo && ((BSylkTIInfo)info).get(fieldName) instanceof BSylkTIField)
			((BSylkTIInfo)info).setFieldModified(fieldName, false);
	}

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BSylkTIDevice.class);
}
