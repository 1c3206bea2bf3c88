/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the temperature set-point calculator block; whether custom set-points are configured on it is stored on it. The NI managers map a point linked into it, give its set-point values when it starts and take its set-point facets when they change. */
package com.honeywell.honeywellXL10NextGen.functionalBlocks.blocks.zoneControl;

import com.honeywell.honeywellXL10NextGen.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellXL10NextGen.logicContainers.BIApplication;
import com.honeywell.honeywellXL10NextGen.logicContainers.BIMacro;
import com.honeywell.honeywellXL10NextGen.networkInterface.manager.BINIManager;
import com.honeywell.honeywellXL10NextGen.points.BApplicationPoint;
import com.honeywell.honeywellXL10NextGen.points.BIOPointInterface;
import com.honeywell.honeywellXL10NextGen.util.BUtilityClass;
import javax.baja.sys.BComponent;
import javax.baja.sys.BLink;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BTemperatureSetpointCalculator extends BHoneywellComponent
{
	public static final Property customSetPointsConfigured = newProperty(0, false, null);

	public boolean isCustomSetPointsConfigured() { return getBoolean(customSetPointsConfigured); }
	public void setCustomSetPointsConfigured(boolean v) { setBoolean(customSetPointsConfigured, v, null); }

	/** The six set-point values the NI managers gave when the block started (null before). */
	public double[] getSetPointValues() { return setPointValues; }

	/** The block started: after the NI managers are told, they give its set-point values from the application's network objects. */
	public void started() throws Exception
	{
		super.started();
		BINIManager[] ni = BApplicationPoint.niManagers(this);
		BIApplication app = application();
		for (int i = 0; app != null && i < ni.length; i++) setPointValues = ni[i].getValuesForTempSetPointCalcObject(app.getListOfNetworkObjects());
	}

	/** A link from a point into the block was added: the NI managers map the point. */
	public void added(Property p, Context cx)
	{
		super.added(p, cx);
		BComponent source = get(p) instanceof BLink ? ((BLink)get(p)).getSourceComponent() : null;
		BINIManager[] ni = source instanceof BIOPointInterface ? BApplicationPoint.niManagers(this) : new BINIManager[0];
		for (int i = 0; i < ni.length; i++) ni[i].handleMappingOfTempSetPointObjects((BIOPointInterface)source, application());
	}

	/** The block's set-point facets changed: the NI managers take them. */
	public void changed(Property p, Context cx)
	{
		super.changed(p, cx);
		BINIManager[] ni = get(p) instanceof BTSPCalcFacetsConfigContainer ? BApplicationPoint.niManagers(this) : new BINIManager[0];
		for (int i = 0; i < ni.length; i++) ni[i].updateNwSetPtFacets(application(), (BTSPCalcFacetsConfigContainer)get(p));
	}

	/** The application the block is in, or null. */
	private BIApplication application()
	{
		BIMacro root = BUtilityClass.getRootMacroItemFromComp(this);
		return root instanceof BIApplication ? (BIApplication)root : null;
	}

	private double[] setPointValues;

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BTemperatureSetpointCalculator.class);
}
