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

	/** The descriptor stored as six bytes at offset in data. */
	NvConfigurationDescriptor(ISpyderDevice device, byte[] data, int offset)
	{
		this(device);
		iDataType = data[offset] & 0xFF;
		howManyToOne = data[offset + 1] & 0xFF;
		fdEnable = data[offset + 2] & 0xFF;
		gpuEnable = data[offset + 3] & 0xFF;
		toSnapShot = data[offset + 4] & 0xFF;
		alarmID = data[offset + 5] & 0xFF;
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
