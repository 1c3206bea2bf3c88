/* Stand-in for the javax.baja host framework (not available): the workbench view that lists the devices of a network. */
package javax.baja.driver.ui.device;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.workbench.view.BWbView;

public class BDeviceManager
	extends BWbView
{
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BDeviceManager.class);
}
