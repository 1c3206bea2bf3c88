/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the agent entry of the air-flow balancing view on a device type. Its agent is the core's air-flow balancing view. */
package com.honeywell.honeywellXL10NextGen.util;

import com.honeywell.honeywellXL10NextGen.xl10Controller.onlineOperation.flowBalancing.BAirFlowBalancingView;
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

	public String getAgentId() { return getAgentType().toString(); }

	public Type getAgentType() { return BAirFlowBalancingView.TYPE; }

	public String getDisplayName(Context cx) { return getClass().getSimpleName(); }

	private final Type targetType;
}
