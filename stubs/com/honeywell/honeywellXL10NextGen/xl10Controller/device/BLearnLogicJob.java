/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): a job that uploads the logic of a controller: it runs the device's upload steps, then the device's failure or bindings handling and the NI managers' handling of the points left unprocessed. */
package com.honeywell.honeywellXL10NextGen.xl10Controller.device;

import com.honeywell.honeywellXL10NextGen.logicContainers.BApplicationLogic;
import com.honeywell.honeywellXL10NextGen.logicContainers.manager.BApplicationManager;
import com.honeywell.honeywellXL10NextGen.xl10Controller.ui.command.ObjectSubscriber;
import javax.baja.job.BSimpleJob;
import javax.baja.sys.BComponent;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BLearnLogicJob
	extends BSimpleJob
{
	public void setDevice(ISpyderUpload device)
	{
		this.device = device;
	}

	/** The device's upload steps; when the upload fails the device handles the failure, when it succeeds its bindings;
	    then the logic's NI managers take the points the upload left unprocessed (BApplicationManager.handleUnprocessedPoints). */
	public void run(Context cx) throws Exception
	{
		if (device == null) return;
		ObjectSubscriber subscriber = new ObjectSubscriber();
		device.checkSpyderUpload(subscriber);
		try
		{
			device.beginSpyderUpload(subscriber);
			device.endSpyderUpload();
		}
		catch (Exception e)
		{
			device.handleUploadFailure();
			throw e;
		}
		device.handleBindingsDuringUpload();
		BApplicationLogic[] logic = ((BComponent)device).getChildren(BApplicationLogic.class);
		if (logic.length > 0) BApplicationManager.handleUnprocessedPoints(logic[0]);
	}

	private ISpyderUpload device;

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BLearnLogicJob.class);
}
