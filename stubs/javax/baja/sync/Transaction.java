/* Stand-in for the javax.baja host framework (not available): a group of changes passed as the context of sets;
   here every change applies at once, so commit has nothing left to do. */
package javax.baja.sync;

import javax.baja.sys.BasicContext;

public class Transaction
	extends BasicContext
{
	public void commit() { }
}
