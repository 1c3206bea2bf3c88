/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the facets held by a temperature set-point block. */
package com.honeywell.honeywellXL10NextGen.functionalBlocks.blocks.zoneControl;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BTSPCalcFacetsConfigContainer extends BComponent
{
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BTSPCalcFacetsConfigContainer.class);
}
