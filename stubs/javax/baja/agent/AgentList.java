/* Stand-in for the javax.baja host framework (not available): the agents of an object, in display order. */
package javax.baja.agent;

import java.util.ArrayList;
import java.util.List;

public class AgentList
{
	public AgentInfo[] list() { return agents.toArray(new AgentInfo[0]); }

	public int size() { return agents.size(); }

	public AgentInfo get(String id) { int i = indexOf(id); return i < 0 ? null : agents.get(i); }

	public int indexOf(String id)
	{
		for (int i = 0; i < agents.size(); i++) if (agents.get(i).getAgentId().equals(id)) return i;
		return -1;
	}

	public void add(AgentInfo a) { agents.add(a); }

	public void remove(String id) { int i = indexOf(id); if (i >= 0) agents.remove(i); }

	public void toTop(AgentInfo a) { if (agents.remove(a)) agents.add(0, a); }

	public void toTop(String id) { int i = indexOf(id); if (i >= 0) agents.add(0, agents.remove(i)); }

	public void toBottom(String id) { int i = indexOf(id); if (i >= 0) agents.add(agents.remove(i)); }

	private final List<AgentInfo> agents = new ArrayList<>();
}
