package com.honeywell.lonSpyder.points;

import com.honeywell.honeywellXL10NextGen.points.BIOTerminal;
import com.honeywell.honeywellXL10NextGen.points.IMOTerminal;

import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The terminals of a modulating output point of a LON controller, with the output type of the output.
 */
public class BLonMOTerminal extends BIOTerminal implements IMOTerminal
{
	public static final Property outputType = newProperty(0, 0, null);

	public int getOutputType() { return getInt(outputType); }
	public void setOutputType(int v) { setInt(outputType, v, null); }

	public static final Property terminal2 = newProperty(0, -1, null);

	public int getTerminal2() { return getInt(terminal2); }
	public void setTerminal2(int v) { setInt(terminal2, v, null); }

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BLonMOTerminal.class);
}
