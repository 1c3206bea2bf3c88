/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): keeps the components subscribed for a controller's commands and views. */
package com.honeywell.honeywellXL10NextGen.xl10Controller.ui.command;

import java.util.ArrayList;
import java.util.List;
import javax.baja.sys.BComponent;

public class ObjectSubscriber
{
	public void subscribe(BComponent component)
	{
		if (component != null && !subscribed.contains(component)) subscribed.add(component);
	}

	public void unsubscribeAll()
	{
		subscribed.clear();
	}

	private final List<BComponent> subscribed = new ArrayList<>();
}
