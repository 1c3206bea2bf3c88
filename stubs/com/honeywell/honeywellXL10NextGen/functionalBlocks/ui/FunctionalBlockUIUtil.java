/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): helpers of the functional block views: their log and lookups up the component tree. */
package com.honeywell.honeywellXL10NextGen.functionalBlocks.ui;

import com.honeywell.honeywellXL10NextGen.logicContainers.BIApplication;
import com.honeywell.honeywellXL10NextGen.networkInterface.INetworkObject;
import com.honeywell.honeywellXL10NextGen.points.BInputPoint;
import java.util.ArrayList;
import javax.baja.log.Log;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;

public class FunctionalBlockUIUtil
{
	public static final Log LOG = Log.getLog("functionalBlocks.ui");

	/** The topmost application above (or at) the component, or null. */
	public static BIApplication getRootApplication(BComponent component)
	{
		BIApplication root = null;
		for (BComplex p = component; p != null; p = p.getParent())
			if (p instanceof BIApplication) root = (BIApplication)p;
		return root;
	}

	/** The network objects above the point, nearest first. */
	public static INetworkObject[] getParentNwObjects(BInputPoint point)
	{
		ArrayList list = new ArrayList();
		for (BComplex p = point.getParent(); p != null; p = p.getParent())
			if (p instanceof INetworkObject) list.add(p);
		return (INetworkObject[])list.toArray(new INetworkObject[list.size()]);
	}
}
