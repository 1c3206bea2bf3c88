/* Stand-in for the javax.baja host framework (not available): a type cannot be found or made. */
package javax.baja.sys;

public class TypeException
	extends BajaRuntimeException
{
	public TypeException(String msg) { super(msg); }
	public TypeException(String msg, Throwable cause) { super(msg, cause); }
}
