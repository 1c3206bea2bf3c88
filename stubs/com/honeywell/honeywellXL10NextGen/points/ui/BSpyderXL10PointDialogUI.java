/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the point dialog, made for one point and the widget it is opened from. With no user it is closed at once with OK: each NI manager of the point's macro gives the point to edit and the advanced step, which loads and saves; the NI manager then takes the edit. */
package com.honeywell.honeywellXL10NextGen.points.ui;

import com.honeywell.honeywellXL10NextGen.factory.IAdvancedUIFactory;
import com.honeywell.honeywellXL10NextGen.logicContainers.BIMacro;
import com.honeywell.honeywellXL10NextGen.networkInterface.manager.BINIManager;
import com.honeywell.honeywellXL10NextGen.points.BApplicationPoint;
import com.honeywell.honeywellXL10NextGen.points.BIOPointInterface;
import com.honeywell.honeywellXL10NextGen.util.BUtilityClass;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

public class BSpyderXL10PointDialogUI extends BXL10PointDialogUI
{
	public BSpyderXL10PointDialogUI() { }

	public BSpyderXL10PointDialogUI(BIOPointInterface point, BWidget parent)
	{
		this.point = point;
		this.parent = parent;
		BIMacro macro = BUtilityClass.getParentMacro((BComponent)point);
		BINIManager[] ni = BApplicationPoint.niManagers((BComponent)point);
		for (int i = 0; i < ni.length; i++)
		{
			BIOPointInterface target = ni[i].getObjectConfiguration(macro, point.getInternalTypeOfObject(), point);
			IAdvancedUIFactory factory = ni[i].getAdvancedUIFactory();
			BIWidgetStep step = factory == null ? null : factory.getAdvancedUI(parent, macro, point, target, false);
			if (step == null) continue;
			step.load();
			if (step.save() == null) ni[i].editNetworkObject(point, (BComponent)target, target.getInternalTypeOfObject(), true);
		}
	}

	private BIOPointInterface point;
	private BWidget parent;

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BSpyderXL10PointDialogUI.class);
}
