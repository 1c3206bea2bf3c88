/* Stand-in for the javax.baja host framework (not available): the profile a workbench shell runs with (which views,
   menus and tools it offers); here only a type a shell holds. */
package javax.baja.workbench;

import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BWbProfile
	extends BObject
{
	public BWbProfile() { }

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BWbProfile.class);
}
