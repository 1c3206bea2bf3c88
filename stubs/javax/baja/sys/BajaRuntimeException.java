/* Stand-in for the javax.baja host framework (not available): the framework's unchecked error. */
package javax.baja.sys;

public class BajaRuntimeException
	extends RuntimeException
{
	public BajaRuntimeException() { }
	public BajaRuntimeException(String msg) { super(msg); }
	public BajaRuntimeException(String msg, Throwable cause) { super(msg, cause); }
	public BajaRuntimeException(Throwable cause) { super(cause); }
}
