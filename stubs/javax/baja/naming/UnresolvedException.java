/* Stand-in for the javax.baja host framework (not available): an ord that names nothing that can be found. */
package javax.baja.naming;

import javax.baja.sys.BajaRuntimeException;

public class UnresolvedException
	extends BajaRuntimeException
{
	public UnresolvedException(String msg) { super(msg); }

	public UnresolvedException(String msg, Throwable cause) { super(msg, cause); }
}
