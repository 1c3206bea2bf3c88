/* Stand-in for the javax.baja host framework (not available): a slot of that name is already there. */
package javax.baja.sys;

public class DuplicateSlotException
	extends BajaRuntimeException
{
	public DuplicateSlotException(String name) { super(name); }
}
