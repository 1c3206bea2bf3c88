/* Stand-in for the javax.baja host framework (not available): a tool bar; holds its child widgets. */
package javax.baja.ui;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BToolBar
	extends BWidget
{
	public BToolBar() { }

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BToolBar.class);
}
