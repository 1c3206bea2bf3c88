/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the temperature set-point calculator block. */
package com.honeywell.honeywellXL10NextGen.functionalBlocks.blocks.zoneControl;

import com.honeywell.honeywellXL10NextGen.functionalBlocks.BHoneywellComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BTemperatureSetpointCalculator extends BHoneywellComponent
{
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BTemperatureSetpointCalculator.class);
}
