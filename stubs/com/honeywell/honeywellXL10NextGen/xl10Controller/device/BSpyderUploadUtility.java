/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the steps around an upload from a controller; the syncs are run as jobs. */
package com.honeywell.honeywellXL10NextGen.xl10Controller.device;

import com.honeywell.honeywellXL10NextGen.xl10Controller.ui.command.ObjectSubscriber;
import javax.baja.naming.BOrd;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BSpyderUploadUtility
	extends BObject
{
	public BSpyderUploadUtility(ISpyderUpload device)
	{
		this.device = device;
	}

	/** The core's own step before an upload; it calls no part of the plug-in, so the stand-in does nothing. */
	public void preSpyderUpload()
	{
	}

	/** The core's own step after an upload; it calls no part of the plug-in, so the stand-in does nothing. */
	public void postSpyderUpload()
	{
	}

	/** The core leaves its choice of a quick or full upload on the device as marker properties whose names the plug-in hides; the stand-in sets none. */
	public void checkForQuickOrFullUpload(ObjectSubscriber subscriber)
	{
	}

	public BOrd doSyncFromFieldDeviceToWiresheet()
	{
		BSyncFromFieldDeviceJob job = new BSyncFromFieldDeviceJob(device);
		job.submit(null);
		return job.getSlotPathOrd();
	}

	public BOrd doSyncFromDatabaseDeviceToWiresheet()
	{
		BSyncFromDBDeviceJob job = new BSyncFromDBDeviceJob(device);
		job.submit(null);
		return job.getSlotPathOrd();
	}

	private final ISpyderUpload device;

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BSpyderUploadUtility.class);
}
