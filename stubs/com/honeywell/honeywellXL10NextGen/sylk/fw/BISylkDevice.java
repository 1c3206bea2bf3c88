/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): a Sylk device (wall module and the like) placed in an application; found by its bus address. */
package com.honeywell.honeywellXL10NextGen.sylk.fw;

import com.honeywell.honeywellXL10NextGen.library.BIHoneywellComponent;
import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public interface BISylkDevice extends BInterface
{
	Type TYPE = Sys.loadType(BISylkDevice.class);

	/** The device as the component that holds it. */
	BIHoneywellComponent asHoneywellComponent();

	/** The size the device takes in the proxy file. */
	int getSizeInProxyFile();

	/** The device's address on the Sylk bus. */
	int getAddress();
}
