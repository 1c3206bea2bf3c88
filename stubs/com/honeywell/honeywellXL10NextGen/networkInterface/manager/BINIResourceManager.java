/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the network interface resource manager, implemented by the plug-in; the core calls it when logic is added to or removed from an application. */
package com.honeywell.honeywellXL10NextGen.networkInterface.manager;

import com.honeywell.honeywellXL10NextGen.logicContainers.BIMacro;
import com.honeywell.honeywellXL10NextGen.xl10Controller.BLogicModifiedEnum;
import javax.baja.sys.BComponent;
import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public interface BINIResourceManager extends BInterface
{
	Type TYPE = Sys.loadType(BINIResourceManager.class);

	int calculateAndSetMemory(BComponent logicElement, BComponent logicContainer, BIMacro rootMacroItem, BLogicModifiedEnum logicModifiedEnum);
}
