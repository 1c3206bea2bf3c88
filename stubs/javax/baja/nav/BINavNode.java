/* Stand-in for the javax.baja host framework (not available): a node of the navigation tree (components are nodes). */
package javax.baja.nav;

import javax.baja.sys.BInterface;

public interface BINavNode
	extends BInterface
{
	String getNavName();

	BINavNode getNavParent();

	BINavNode[] getNavChildren();
}
