/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the mode (engineering, normal ...) of a controller device and its clean-up before the mode changes. */
package com.honeywell.honeywellXL10NextGen.xl10Controller.device;

import com.honeywell.honeywellXL10NextGen.deviceModes.common.station.BPiranhaMode;
import com.honeywell.honeywellXL10NextGen.deviceModes.common.station.enums.BPiranhaModeEnum;

public interface IDeviceMode
{
	BPiranhaModeEnum getEffectiveMode();

	BPiranhaMode getObjPiranhaMode();

	/** Before the mode changes, the device closes what its views keep open for the old mode; 1 if the user cancelled. */
	int modeCleanup();
}
