/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the IO manager; moves the memory use of IO points to the network object that replaces them. */
package com.honeywell.honeywellXL10NextGen.io.manager;

import com.honeywell.honeywellXL10NextGen.logicContainers.BIMacro;
import com.honeywell.honeywellXL10NextGen.networkInterface.INetworkObject;
import com.honeywell.honeywellXL10NextGen.xl10Controller.resourceManager.BIResourceManager;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

public class BIOManager extends BObject implements BIIOManager
{
	/** Releases the memory of the IO points and takes that of the network object, through the resource manager of their logic; the status it gives (0 without one). */
	public static int updateMemoryForObject(BComponent ioPoints, INetworkObject networkObject, BWidget widget)
	{
		BIResourceManager rm = null;
		for (BComplex p = ioPoints.getParent(); p != null && rm == null; p = p.getParent())
			if (p instanceof BIMacro) rm = ((BIMacro)p).getResourceManagerObject();
		if (rm == null) return 0;
		return rm.updateMemoryForTheObject(rm.calculateMemoryForTheObject((BComponent)networkObject), rm.calculateMemoryForTheObject(ioPoints));
	}

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BIOManager.class);
}
