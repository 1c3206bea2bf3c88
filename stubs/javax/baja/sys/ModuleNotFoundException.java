/* Stand-in for the javax.baja host framework (not available): no module of that name is installed. */
package javax.baja.sys;

public class ModuleNotFoundException
	extends ModuleException
{
	public ModuleNotFoundException(String name) { super(name); }
}
