/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): one NV configuration descriptor of a controller (values as stored). */
package com.honeywell.honeywellXL10NextGen.xl10Controller.datatypes;

import com.honeywell.honeywellXL10NextGen.xl10Controller.device.ISpyderDevice;
import javax.baja.sys.BString;

public class NvConfigurationDescriptor
{
	public NvConfigurationDescriptor(ISpyderDevice device)
	{
		this.device = device;
	}

	public float getIDataType() { return iDataType; }
	public float getHowManyToOne() { return howManyToOne; }
	public float getFDEnable() { return fdEnable; }
	public float getGPUEnable() { return gpuEnable; }
	public float getToSnapShot() { return toSnapShot; }
	public float getAlarmID() { return alarmID; }
	public BString getNVName() { return nvName; }

	private final ISpyderDevice device;
	private float iDataType;
	private float howManyToOne;
	private float fdEnable;
	private float gpuEnable;
	private float toSnapShot;
	private float alarmID;
	private BString nvName;
}
