/* Stand-in for the javax.baja host framework (not available): a module cannot be used. */
package javax.baja.sys;

public class ModuleException
	extends BajaRuntimeException
{
	public ModuleException(String msg) { super(msg); }
	public ModuleException(String msg, Throwable cause) { super(msg, cause); }
}
