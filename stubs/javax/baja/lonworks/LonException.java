/* Stand-in for the javax.baja host framework LonWorks driver (not available): a failed LonWorks operation (device not
   reachable, file not open, ...). */
package javax.baja.lonworks;

public class LonException
	extends Exception
{
	public LonException(String msg) { super(msg); }
}
