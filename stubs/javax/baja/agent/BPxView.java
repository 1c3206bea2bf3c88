/* Stand-in for the javax.baja host framework (not available): a graphics view kept as a slot of a component. */
package javax.baja.agent;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BPxView
	extends BComponent
{
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BPxView.class);
}
