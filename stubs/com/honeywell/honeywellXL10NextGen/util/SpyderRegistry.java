/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the registry of the controllers and their modes. */
package com.honeywell.honeywellXL10NextGen.util;

import com.honeywell.honeywellXL10NextGen.deviceModes.common.station.enums.BPiranhaModeEnum;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellXL10NextGen.xl10Controller.ui.command.ObjectSubscriber;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.baja.sys.BComponent;
import javax.baja.sys.BValue;

public class SpyderRegistry
{
	/** Subscribes the device (again) with a subscriber of its own. */
	public static void subscribeDevice(ISpyderDevice device)
	{
		ObjectSubscriber subscriber = subscribers.computeIfAbsent(device, d -> new ObjectSubscriber());
		if (device instanceof BComponent) subscriber.subscribe((BComponent)device);
	}

	public static Object getSubscriber(ISpyderDevice device)
	{
		return subscribers.get(device);
	}

	/** The device's effective mode is engineering mode. */
	public static boolean isDeviceInEnggMode(ISpyderDevice device)
	{
		BValue mode = device instanceof BComponent ? ((BComponent)device).get("EffectiveMode") : null;
		return mode != null && mode.equals(BPiranhaModeEnum.EngineeringMode);
	}

	private static final Map<ISpyderDevice, ObjectSubscriber> subscribers = new ConcurrentHashMap<ISpyderDevice, ObjectSubscriber>();
}
