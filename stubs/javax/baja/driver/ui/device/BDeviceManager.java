/* Stand-in for the javax.baja host framework (not available): the workbench view that lists the devices of a network. */
package javax.baja.driver.ui.device;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

public class BDeviceManager
	extends BWidget
{
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BDeviceManager.class);
}
