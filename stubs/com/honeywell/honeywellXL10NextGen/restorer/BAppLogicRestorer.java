/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the restorer of an application logic: the NI managers restore the logic's network interface and its flags, the network object handle slots of each point and the set-point facets of each temperature set-point block; the model factory's output point restorer restores each output point. */
package com.honeywell.honeywellXL10NextGen.restorer;

import com.honeywell.honeywellXL10NextGen.factory.IModelFactory;
import com.honeywell.honeywellXL10NextGen.functionalBlocks.blocks.zoneControl.BTSPCalcFacetsConfigContainer;
import com.honeywell.honeywellXL10NextGen.functionalBlocks.blocks.zoneControl.BTemperatureSetpointCalculator;
import com.honeywell.honeywellXL10NextGen.logicContainers.BIApplication;
import com.honeywell.honeywellXL10NextGen.logicContainers.BIMacro;
import com.honeywell.honeywellXL10NextGen.logicContainers.manager.BIApplicationManager;
import com.honeywell.honeywellXL10NextGen.networkInterface.manager.BINIManager;
import com.honeywell.honeywellXL10NextGen.points.BApplicationPoint;
import com.honeywell.honeywellXL10NextGen.points.BIOPointInterface;
import com.honeywell.honeywellXL10NextGen.points.BOutputPoint;
import com.honeywell.honeywellXL10NextGen.util.BUtilityClass;
import javax.baja.sys.BComponent;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BAppLogicRestorer extends BVersionManager
{
	public void restore(BComponent component)
	{
		super.restore(component);
		BIMacro logic = (BIMacro)component;
		BIApplicationManager manager = logic.getApplicationManager();
		BINIManager[] ni = manager == null || !restoreFlag ? new BINIManager[0] : manager.getNIManagers(logic);
		for (int i = 0; i < ni.length; i++)
		{
			ni[i].restoreNI(component, compVer);
			ni[i].restoreNIFlags(component, compVer);
		}
		restoreChildren(component, BUtilityClass.getModelFactoryReference(logic.getControllerModel()), ni, logic instanceof BIApplication ? (BIApplication)logic : null);
	}

	/** Under c: the factory's output point restorer restores each output point; the NI managers rename the network object handle slots of each point and give each temperature set-point block its set-point facets. */
	private static void restoreChildren(BComponent c, IModelFactory factory, BINIManager[] ni, BIApplication app)
	{
		BComponent[] children = c.getChildComponents();
		for (int i = 0; i < children.length; i++)
		{
			if (factory != null && children[i] instanceof BOutputPoint) factory.getOutputPointRestorer().restore(children[i]);
			Property[] handles = children[i] instanceof BIOPointInterface ? BApplicationPoint.niOrdSlots(children[i], null) : new Property[0];
			for (int j = 0; j < ni.length; j++)
			{
				for (int k = 0; k < handles.length; k++) ni[j].updateNetworkObjectHandleName((BIOPointInterface)children[i], handles[k]);
				BStruct facets = children[i] instanceof BTemperatureSetpointCalculator && app != null ? ni[j].getFacetsToRestoreForTempSetPtBlock(app) : null;
				Property[] slots = facets == null ? new Property[0] : children[i].getDynamicPropertiesArray();
				for (int k = 0; k < slots.length; k++)
					if (children[i].get(slots[k]) instanceof BTSPCalcFacetsConfigContainer) children[i].set(slots[k], facets);
			}
			restoreChildren(children[i], factory, ni, app);
		}
	}

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BAppLogicRestorer.class);
}
