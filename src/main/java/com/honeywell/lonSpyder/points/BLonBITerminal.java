package com.honeywell.lonSpyder.points;

import com.honeywell.honeywellXL10NextGen.points.BIOTerminal;

import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The terminal of a binary input point of a LON controller, with the input type of the input.
 */
public class BLonBITerminal extends BIOTerminal
{
	public static final Property inputType = newProperty(0, 0, null);

	public int getInputType() { return getInt(inputType); }
	public void setInputType(int v) { setInt(inputType, v, null); }

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BLonBITerminal.class);
}
