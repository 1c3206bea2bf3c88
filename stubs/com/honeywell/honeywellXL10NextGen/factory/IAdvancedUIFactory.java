/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the factory of the advanced step of the point dialog; a network-specific plug-in makes the step. */
package com.honeywell.honeywellXL10NextGen.factory;

import com.honeywell.honeywellXL10NextGen.logicContainers.BIMacro;
import com.honeywell.honeywellXL10NextGen.points.BIOPointInterface;
import com.honeywell.honeywellXL10NextGen.points.ui.BIWidgetStep;
import javax.baja.ui.BWidget;

public interface IAdvancedUIFactory
{
	BIWidgetStep getAdvancedUI(BWidget parent, BIMacro macro, BIOPointInterface point, BIOPointInterface target, boolean readOnly);
}
