/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the handler that assigns the terminals of a controller to its physical IO. */
package com.honeywell.honeywellXL10NextGen.io;

import com.honeywell.honeywellXL10NextGen.logicContainers.BIMacro;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.ISpyderDevice;
import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public interface BITerminalAssignmentHandler extends BInterface
{
	Type TYPE = Sys.loadType(BITerminalAssignmentHandler.class);

	/** The logic whose IO is counted. */
	void setContainer(BIMacro macro);

	/** The device whose IO is counted. */
	void setContainer(ISpyderDevice device);

	int getAnalogInputUsage(boolean flag);

	int getAnalogOutputUsage(boolean flag);

	int getDigitalInputUsage(boolean flag);

	int getDigitalOutputUsage(boolean flag);

	/** The address of the index-th IO of the kind (0 binary input, 1 binary output, 2 modulating input, 3 modulating output), or null. */
	IOAddressDetails getAddressDetails(int ioType, int index);
}
