/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the facets of the six set-points (occupied, unoccupied, standby; cool and heat) held by a temperature set-point block. */
package com.honeywell.honeywellXL10NextGen.functionalBlocks.blocks.zoneControl;

import javax.baja.sys.BFacets;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BTSPCalcFacetsConfigContainer extends BStruct
{
	public static final Property occupiedCool = newProperty(0, BFacets.NULL, null);
	public static final Property occupiedHeat = newProperty(0, BFacets.NULL, null);
	public static final Property unoccupiedCool = newProperty(0, BFacets.NULL, null);
	public static final Property unoccupiedHeat = newProperty(0, BFacets.NULL, null);
	public static final Property standbyCool = newProperty(0, BFacets.NULL, null);
	public static final Property standbyHeat = newProperty(0, BFacets.NULL, null);

	public BFacets getOccupiedCool() { return (BFacets)get(occupiedCool); }
	public void setOccupiedCool(BFacets v) { set(occupiedCool, v, null); }

	public BFacets getOccupiedHeat() { return (BFacets)get(occupiedHeat); }
	public void setOccupiedHeat(BFacets v) { set(occupiedHeat, v, null); }

	public BFacets getUnoccupiedCool() { return (BFacets)get(unoccupiedCool); }
	public void setUnoccupiedCool(BFacets v) { set(unoccupiedCool, v, null); }

	public BFacets getUnoccupiedHeat() { return (BFacets)get(unoccupiedHeat); }
	public void setUnoccupiedHeat(BFacets v) { set(unoccupiedHeat, v, null); }

	public BFacets getStandbyCool() { return (BFacets)get(standbyCool); }
	public void setStandbyCool(BFacets v) { set(standbyCool, v, null); }

	public BFacets getStandbyHeat() { return (BFacets)get(standbyHeat); }
	public void setStandbyHeat(BFacets v) { set(standbyHeat, v, null); }

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BTSPCalcFacetsConfigContainer.class);
}
