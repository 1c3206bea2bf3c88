/* Stand-in for the javax.baja host framework (not available): the answer of BComponent.checkLink. */
package javax.baja.sys;

public class LinkCheck
{
	public LinkCheck(boolean valid) { this.valid = valid; }

	public boolean isValid() { return valid; }

	private final boolean valid;
}
