/* Stand-in for the javax.baja host framework (not available): a separator line between menu entries. */
package javax.baja.ui;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BSeparator
	extends BWidget
{
	public BSeparator() { }

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BSeparator.class);
}
