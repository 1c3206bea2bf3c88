/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): helpers for Sylk devices: finds the Sylk devices placed in an application by walking its component tree. */
package com.honeywell.honeywellXL10NextGen.sylk.fw;

import com.honeywell.honeywellXL10NextGen.logicContainers.BIApplication;
import java.util.ArrayList;
import java.util.List;
import javax.baja.sys.BComponent;

public class SylkUtility
{
	/** All Sylk devices in the application and its sub-components. */
	public static BISylkDevice[] getAllSylkDevices(BIApplication application)
	{
		List list = new ArrayList();
		collect((BComponent)application, list);
		return (BISylkDevice[])list.toArray(new BISylkDevice[list.size()]);
	}

	/** The Sylk device of the application with the given address, or null. */
	public static BISylkDevice getSylkDevice(BIApplication application, int address)
	{
		BISylkDevice[] devices = getAllSylkDevices(application);
		for (int i = 0; i < devices.length; i++)
			if (devices[i].getAddress() == address) return devices[i];
		return null;
	}

	/** Whether the name has the form of a network variable made for a Sylk device; the stand-in knows no such form, so no name has it. */
	public static boolean isMatchingSylkNvNameFormat(String name)
	{
		return false;
	}

	private static void collect(BComponent component, List list)
	{
		if (component == null) return;
		BComponent[] children = component.getChildren(BComponent.class);
		for (int i = 0; i < children.length; i++)
		{
			if (children[i] instanceof BISylkDevice) list.add(children[i]);
			collect(children[i], list);
		}
	}
}
