/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): a point of an application (input, output, network variable field); keeps its kind, its facets per network interface and the handles of the hidden network objects it belongs to. */
package com.honeywell.honeywellXL10NextGen.points;

import javax.baja.naming.BOrd;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInterface;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public interface BIOPointInterface extends BInterface
{
	Type TYPE = Sys.loadType(BIOPointInterface.class);

	BFacets getFacets();

	BXL10NextGenPointType getInternalTypeOfObject();

	void setInternalTypeOfObject(BXL10NextGenPointType type);

	BFacets getNetworkFacets(String niName);

	void setNetworkFacets(String niName, BFacets facets);

	void setNetworkFacets(String niName, BFacets facets, Context cx);

	String getPointValue();

	String getUnitString();

	String getUnitString(BFacets facets);

	boolean isPointInvalid();

	boolean isPointInvalid(String niName);

	void makePointInvalid();

	void makePointInvalid(String niName);

	void setInternalFacets(BFacets facets);

	void setInternalUnitName(String unitName);

	void updateHiddenObjectHandle(BOrd[] oldHandles, BOrd[] newHandles, String niName);

	BOrd[] getHandleOfHiddenObject();

	void makePointInvalidForNetwork(String niName);

	void setPointValue(String value);
}
