/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the steps around a download to a
   controller: the licence check first (it always refuses), then the firmware, program ID, GUID and revision steps,
   and the device's writer for its model does the writing; flags are stored on the device. */
package com.honeywell.honeywellXL10NextGen.xl10Controller.download;

import com.honeywell.honeywellXL10NextGen.util.BUtilityClass;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.ISpyderDevice;
import javax.baja.batchJob.BValueList;
import javax.baja.lonworks.BLonDevice;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.LocalizableRuntimeException;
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

	/** After a download: the device's modified flags are cleared and revision is its new revision number. */
	public static void resetFlagsAndSetRevisionNumber(ISpyderDownload device, int revision)
	{
		ISpyderDevice d = (ISpyderDevice)device;
		d.setControlNvRamFlag(false);
		d.setNiChangeFlag(false);
		d.setRevisionFlag(0);
		device.setRevisionNumber(revision);
	}

	/** The licence check, before anything of a download: the device's pre-download check for its model. */
	public void preSpyderDownload()
	{
		if (!device.performPreDownloadChecks(((ISpyderDevice)device).getControllerModel()))
			throw new LocalizableRuntimeException("honeywellXL10NextGen", "license.refused");
	}

	/** The steps on the controller first: its firmware is checked when the device checks firmware; the device class is
	    made the one of the program ID the controller reported; a controller holding another application (GUID) or
	    revision than the device last downloaded (its GUID without the dashes) gets a full download. Then makes the
	    plug-in's writer for the device's model, sets it on the device and runs its quick or full download. */
	public void beginDownload() throws Exception
	{
		ISpyderDevice d = (ISpyderDevice)device;
		if (device.getFirmwareCheckEnabled()) device.validateFirmware(device.getFirmwareVersion());
		byte[] programId = ((BLonDevice)device).getDeviceData().getProgramId().getByteArray();
		device.updateProgramIDToDeviceClass(String.format("%02x", programId[3] & 0xFF), String.format("%02x", programId[4] & 0xFF));
		if (!device.readGUIDFromController().equals(device.getLastGUID().replace("-", "")) || device.getRevisionNumberFromApplVer() != device.getRevisionNumber())
			device.setQuickDownloadFlag(false);
		String model = d.getControllerModel();
		String writer = BUtilityClass.isSpyderRelayModel(model) ? "LonSpyderFileOffsetWriter"
			: BUtilityClass.isSpyder1Model(model) ? "XL10NextGenFileWriter" : "SpyderIIFileWriter";
		IDeviceFileWriter w = (IDeviceFileWriter)Sys.getType(((BObject)device).getType().getModuleName() + ':' + writer).getInstance();
		device.setDeviceFileWriter(w);
		BValueList data = d.getSpyderDataManager().getCompiledData();
		if (!(device.getQuickDownloadFlag() ? w.quickDownload(d, data) : w.download(d, data, device.getUserOptionFullDownloadFlag())))
			throw new LocalizableRuntimeException("honeywellXL10NextGen", "download.failed");
	}

	public void checkModel() throws Exception
	{
	}

	/** The status of the last download: the retry mark the device's download left, or "". */
	public String getDownloadStatus()
	{
		return ((BComponent)device).getProperty(RETRY) != null ? BUtilityClass.lx.getText(RETRY) : "";
	}

	private static final String RETRY = "retryDownload";

	private final ISpyderDownload device;

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BSpyderDownloadUtility.class);
}
