/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the agent entry of the air-flow balancing view on a device type. The view itself lives in the core, so this entry names no view type. */
package com.honeywell.honeywellXL10NextGen.util;

import javax.baja.agent.AgentInfo;
import javax.baja.sys.Context;
import javax.baja.sys.Type;

public class AirFlowBalancingViewAgentInfo
	implements AgentInfo
{
	public AirFlowBalancingViewAgentInfo(Type targetType)
	{
		this.targetType = targetType;
	}

	public String getAgentId() { return getClass().getName(); }

	public Type getAgentType() { return null; }

	public String getDisplayName(Context cx) { return getClass().getSimpleName(); }

	private final Type targetType;
}
