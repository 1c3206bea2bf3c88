/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the application manager a plug-in's model factory gives the core; finds the NI managers of an application and follows links across macros. */
package com.honeywell.honeywellXL10NextGen.logicContainers.manager;

import com.honeywell.honeywellXL10NextGen.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellXL10NextGen.logicContainers.BIApplication;
import com.honeywell.honeywellXL10NextGen.logicContainers.BIMacro;
import com.honeywell.honeywellXL10NextGen.networkInterface.manager.BINIManager;
import com.honeywell.honeywellXL10NextGen.points.BIOPointInterface;
import javax.baja.sys.BComponent;
import javax.baja.sys.BInterface;
import javax.baja.sys.BLink;
import javax.baja.sys.Knob;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public interface BIApplicationManager extends BInterface
{
	Type TYPE = Sys.loadType(BIApplicationManager.class);

	/** The NI managers of the macro's controller model. */
	BINIManager[] getNIManagers(BIMacro macro);

	/** The NI manager of the given type for the macro, or null. */
	BINIManager getTypeSpecificNiManager(BIMacro macro, Type niManagerType);

	/** Hides the point on the wire sheet of its parent. */
	void hideNetworkObjectPoint(BIOPointInterface point);

	void handleExposingOfSpecialBackendObjects(BIOPointInterface exposedPoint, BIApplication application, String name);

	boolean isSourceAndTargetUnderSameApplication(BComponent source, BComponent target);

	BComponent getActualSourceComponent(BLink link, BComponent target, String targetSlotName);

	String getActualSourceSlotName(BLink link, BComponent target, String targetSlotName);

	BComponent getActualTargetComponent(Knob knob, BSBusWallModule wallModule);
}
