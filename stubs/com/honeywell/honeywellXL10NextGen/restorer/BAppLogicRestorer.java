/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the restorer of an application logic: the NI managers restore the logic's network interface and its flags, the model factory's output point restorer each output point. */
package com.honeywell.honeywellXL10NextGen.restorer;

import com.honeywell.honeywellXL10NextGen.factory.IModelFactory;
import com.honeywell.honeywellXL10NextGen.logicContainers.BIMacro;
import com.honeywell.honeywellXL10NextGen.logicContainers.manager.BIApplicationManager;
import com.honeywell.honeywellXL10NextGen.networkInterface.manager.BINIManager;
import com.honeywell.honeywellXL10NextGen.points.BOutputPoint;
import com.honeywell.honeywellXL10NextGen.util.BUtilityClass;
import javax.baja.sys.BComponent;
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
		IModelFactory factory = BUtilityClass.getModelFactoryReference(logic.getControllerModel());
		if (factory != null) restoreOutputPoints(component, factory);
	}

	private static void restoreOutputPoints(BComponent c, IModelFactory factory)
	{
		BComponent[] children = c.getChildComponents();
		for (int i = 0; i < children.length; i++)
		{
			if (children[i] instanceof BOutputPoint) factory.getOutputPointRestorer().restore(children[i]);
			restoreOutputPoints(children[i], factory);
		}
	}

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BAppLogicRestorer.class);
}
