/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the temperature set-point calculator block; whether custom set-points are configured on it is stored on it. */
package com.honeywell.honeywellXL10NextGen.functionalBlocks.blocks.zoneControl;

import com.honeywell.honeywellXL10NextGen.functionalBlocks.BHoneywellComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BTemperatureSetpointCalculator extends BHoneywellComponent
{
	public static final Property customSetPointsConfigured = newProperty(0, false, null);

	public boolean isCustomSetPointsConfigured() { return getBoolean(customSetPointsConfigured); }
	public void setCustomSetPointsConfigured(boolean v) { setBoolean(customSetPointsConfigured, v, null); }

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BTemperatureSetpointCalculator.class);
}
