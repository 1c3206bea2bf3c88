/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the point dialog; the model factory makes the one for a point. */
package com.honeywell.honeywellXL10NextGen.points.ui;

import com.honeywell.honeywellXL10NextGen.factory.IModelFactory;
import com.honeywell.honeywellXL10NextGen.logicContainers.BIMacro;
import com.honeywell.honeywellXL10NextGen.points.BIOPointInterface;
import com.honeywell.honeywellXL10NextGen.util.BUtilityClass;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

public class BXL10PointDialogUI extends BObject
{
	/** Opens the point dialog of the point: the one the model factory of the point's controller model makes (null outside a macro). */
	public static BXL10PointDialogUI open(BIOPointInterface point, BWidget parent)
	{
		BIMacro macro = BUtilityClass.getParentMacro((BComponent)point);
		IModelFactory factory = macro == null ? null : BUtilityClass.getModelFactoryReference(macro.getControllerModel());
		return factory == null ? null : factory.getPointDialogUI(point, parent);
	}

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BXL10PointDialogUI.class);
}
