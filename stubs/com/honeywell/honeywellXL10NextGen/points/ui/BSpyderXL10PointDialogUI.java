/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the point dialog, made for one point and the widget it is opened from. With no user it is closed at once with OK: each NI manager of the point's macro gives the point to edit, the advanced step (with its tab title, and the dialog's bean map holding that point under the manager's point bean name, handed to the step) and the range of the value field; the step loads and saves; the NI manager then takes the edit and, when it succeeds or only warns, is told the point was modified. */
package com.honeywell.honeywellXL10NextGen.points.ui;

import com.honeywell.honeywellXL10NextGen.factory.IAdvancedUIFactory;
import com.honeywell.honeywellXL10NextGen.logicContainers.BIMacro;
import com.honeywell.honeywellXL10NextGen.networkInterface.manager.BINIManager;
import com.honeywell.honeywellXL10NextGen.points.BApplicationPoint;
import com.honeywell.honeywellXL10NextGen.points.BIOPointInterface;
import com.honeywell.honeywellXL10NextGen.util.BUtilityClass;
import java.util.HashMap;
import java.util.Map;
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
			advancedTabTitle = ni[i].getTabTitleForAdvScreen();
			Map beans = new HashMap();
			beans.put(ni[i].getPointBeanName(), target);
			step.updateBeanMap(beans);
			valueFieldRange = ni[i].getValueFieldRange(new HashMap(), point, BUtilityClass.getCategoryForSelectedUnit(point.getUnitString()), target.getInternalTypeOfObject().getTag());
			step.load();
			if (step.save() != null) continue;
			int result = ni[i].editNetworkObject(point, (BComponent)target, target.getInternalTypeOfObject(), true);
			if (result == 0 || BUtilityClass.isErrorCodeWarning(result)) ni[i].ioModified(point, point, target, macro, parent);
		}
	}

	/** The title of the advanced step's tab, as the NI manager gave it (null without a step). */
	public String getAdvancedTabTitle() { return advancedTabTitle; }

	/** The lowest and highest value the value field takes, as the NI manager gave them (null without a step). */
	public float[] getValueFieldRange() { return valueFieldRange; }

	private BIOPointInterface point;
	private BWidget parent;
	private String advancedTabTitle;
	private float[] valueFieldRange;

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BSpyderXL10PointDialogUI.class);
}
