/* Stand-in for the javax.baja host framework (not available): a folder that takes any child (no parent checks). */
package javax.baja.util;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BUnrestrictedFolder
	extends BFolder
{
	public boolean isChildLegal(BComponent child) { return true; }

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BUnrestrictedFolder.class);
}
