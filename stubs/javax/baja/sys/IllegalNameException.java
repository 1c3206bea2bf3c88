/* Stand-in for the javax.baja host framework (not available): a slot name that is not a valid name. */
package javax.baja.sys;

public class IllegalNameException
	extends BajaRuntimeException
{
	public IllegalNameException(String name) { super(name); }
}
