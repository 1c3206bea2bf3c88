/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the root of the controller palette; a device of the library is dropped from it. */
package com.honeywell.honeywellXL10NextGen.library;

import com.honeywell.honeywellXL10NextGen.xl10Controller.device.ISpyderDevice;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.BValue;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BSpyderPaletteRoot extends BComponent
{
	/** Drops a library device on the target: a new device of its type is added, set up, takes the library item's content and is started as an item. */
	public static ISpyderDevice drop(ISpyderDevice libItem, BComponent target, String name)
	{
		ISpyderDevice device = (ISpyderDevice)((BObject)libItem).getType().getInstance();
		target.add(name, (BValue)device);
		device.initializeHoneywellDevice();
		device = (ISpyderDevice)device.copyFromLibItem((BILibItem)libItem);
		device.itemStarted();
		return device;
	}

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BSpyderPaletteRoot.class);
}
