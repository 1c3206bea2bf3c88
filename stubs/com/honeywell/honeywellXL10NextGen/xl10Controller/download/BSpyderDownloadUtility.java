/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the steps around a download to a controller; flags are stored on the device, nothing is written. */
package com.honeywell.honeywellXL10NextGen.xl10Controller.download;

import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BSpyderDownloadUtility
	extends BObject
{
	public BSpyderDownloadUtility(ISpyderDownload device)
	{
		this.device = device;
	}

	/** Marks on the device that the last download must be retried. */
	public static void addRetryDownloadProp(ISpyderDownload device)
	{
		BComponent c = (BComponent)device;
		if (c.getProperty(RETRY) == null) c.add(RETRY, BBoolean.TRUE);
	}

	public static void removeRetryDownloadProp(ISpyderDownload device)
	{
		BComponent c = (BComponent)device;
		if (c.getProperty(RETRY) != null) c.remove(RETRY);
	}

	public static void resetFlagsAndSetRevisionNumber(ISpyderDownload device, int revision)
	{
	}

	public void preSpyderDownload()
	{
	}

	public void beginDownload() throws Exception
	{
	}

	public void checkModel() throws Exception
	{
	}

	/** The status of the last download, as stored. */
	public String getDownloadStatus()
	{
		return status;
	}

	private static final String RETRY = "retryDownload";

	private final ISpyderDownload device;
	private String status = "";

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BSpyderDownloadUtility.class);
}
