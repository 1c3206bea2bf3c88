package com.honeywell.lonSpyder.points;

import com.honeywell.honeywellXL10NextGen.points.BIOTerminal;

import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The terminal of a modulating input point of a LON controller, with the sensor and the unit of the input.
 */
public class BLonMITerminal extends BIOTerminal
{
	public static final Property sensorName = newProperty(0, "", null);

	public String getSensorName() { return getString(sensorName); }
	public void setSensorName(String v) { setString(sensorName, v, null); }

	public static final Property unitName = newProperty(0, "", null);

	public String getUnitName() { return getString(unitName); }
	public void setUnitName(String v) { setString(unitName, v, null); }

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BLonMITerminal.class);
}
