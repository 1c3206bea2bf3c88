package com.honeywell.lonSpyder.points;

import com.honeywell.honeywellXL10NextGen.points.BIOTerminal;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The terminal of a binary output point of a LON controller.
 */
public class BLonBOTerminal extends BIOTerminal
{
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BLonBOTerminal.class);
}
