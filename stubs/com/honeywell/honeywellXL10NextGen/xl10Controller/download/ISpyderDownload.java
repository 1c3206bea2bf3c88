/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the download side of a controller device. */
package com.honeywell.honeywellXL10NextGen.xl10Controller.download;

import javax.baja.lonworks.BNetworkConfig;

public interface ISpyderDownload
{
	boolean getFirmwareCheckEnabled();

	boolean getQuickDownloadFlag();

	boolean getUserOptionFullDownloadFlag();

	/** The licence part of the checks before a download, for the licence model; false refuses the download. */
	boolean performPreDownloadChecks(String licenseModel);

	void setDeviceFileWriter(IDeviceFileWriter deviceFileWriter);

	void setRevisionNumber(int revision);

	void beginSpyderDownload();

	void endSpyderDownload();

	String getGUIDFromController(BNetworkConfig appVersionNew);

	String getGUIDFromController(String appVersionNew, boolean downloadApp);

	int getRevisionNumberFromController(String appVersionNew);

	String getAppCatagoryFromAppVersionNew(BNetworkConfig appVersionInfo);

	String getAppCatagoryFromAppVersionNew(String applicationVersion);

	boolean isCompileRequired();

	/** True when the network objects must be generated again first (generateNetworkObject). */
	boolean checkGenerateNetObjFlagForDownload();

	void generateNetworkObject();

	/** True when a validation error stops the download. */
	boolean stopDownloadOnValidationError();

	boolean checkIfPreviousDownloadSucceded();

	boolean isRetryDownload();

	void setQuickDownloadFlag(boolean quickDownloadFlag);

	String getFirmwareVersion();

	/** Throws when the firmware does not suit the application. */
	void validateFirmware(String firmware);

	/** Makes familyCode:classCode (hex) the device class the program ID is written from. */
	void updateProgramIDToDeviceClass(String familyCode, String classCode) throws Exception;

	String readGUIDFromController();

	String getLastGUID();

	int getRevisionNumberFromApplVer();

	int getRevisionNumber();
}
