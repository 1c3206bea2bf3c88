/* Stand-in for the javax.baja host framework (not available): a view or other agent offered on an object. */
package javax.baja.agent;

import javax.baja.sys.Context;
import javax.baja.sys.Type;

public interface AgentInfo
{
	/** The id by which an agent list finds it (the agent type's spec). */
	String getAgentId();

	Type getAgentType();

	String getDisplayName(Context cx);
}
