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

	/** Drops the units the given facets carry from the units store; the stand-in keeps no store. */
	public void removeNetworkVariableFieldUnits(BFacets facets)
	{
	}

	/** Prints the units store; the stand-in keeps none. */
	public void displayStores()
	{
	}

	public String getUnitsError() { return unitsError; }

	public String getUnitsErrorCorrection() { return unitsErrorCorrection; }

	private BIMacro application;
	private String controllerModel;
	private String unitsError = "";
	private String unitsErrorCorrection = "";

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BUnitsValidator.class);
}
