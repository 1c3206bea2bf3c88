/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the agent of the air-flow balancing view. */
package com.honeywell.honeywellXL10NextGen.util;

import javax.baja.agent.AgentInfo;

public class AirFlowBalancingViewAgentInfo implements AgentInfo
{
}
