/* Stand-in for the javax.baja host framework (not available): an XML document that is malformed or lacks what is asked. */
package javax.baja.xml;

public class XException
	extends RuntimeException
{
	public XException(String msg) { super(msg); }

	public XException(String msg, Throwable cause) { super(msg, cause); }
}
