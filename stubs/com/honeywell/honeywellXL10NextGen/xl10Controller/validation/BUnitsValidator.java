/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): checks the units of a controller application's network objects; keeps the last error it was given. */
package com.honeywell.honeywellXL10NextGen.xl10Controller.validation;

import com.honeywell.honeywellXL10NextGen.logicContainers.BIMacro;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BUnitsValidator
	extends BComponent
{
	/** Remembers the application and model the units are checked for. */
	public void initialize(BIMacro application, String controllerModel)
	{
		this.application = application;
		this.controllerModel = controllerModel;
	}

	/** Adds the units the given facets carry to the units store; false when there are no facets to add. */
	public boolean fillNetworkVariableFieldUnits(BFacets facets)
	{
		if (facets == null) return false;
		unitsStore.add(facets);
		return true;
	}

	/** Drops the units the given facets carry from the units store. */
	public void removeNetworkVariableFieldUnits(BFacets facets)
	{
		unitsStore.remove(facets);
	}

	/** Prints the units store. */
	public void displayStores()
	{
		for (int i = 0; i < unitsStore.size(); i++)
			System.out.println(unitsStore.get(i));
	}

	public String getUnitsError() { return unitsError; }

	public String getUnitsErrorCorrection() { return unitsErrorCorrection; }

	private BIMacro application;
	private String controllerModel;
	private final java.util.List<BFacets> unitsStore = new java.util.ArrayList<>();
	private String unitsError = "";
	private String unitsErrorCorrection = "";

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BUnitsValidator.class);
}
