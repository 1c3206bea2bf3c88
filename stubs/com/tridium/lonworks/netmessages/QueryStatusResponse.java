/* Stand-in for the javax.baja host framework LonWorks driver (not available): the answer of a device to a status query:
   its node state code (4 config online, 5 hard offline, 6 config offline) and its error log code. */
package com.tridium.lonworks.netmessages;

public class QueryStatusResponse
{
	public QueryStatusResponse(int nodeState, int errorLog)
	{
		this.nodeState = nodeState;
		this.errorLog = errorLog;
	}

	public int getNodeState() { return nodeState; }

	public int getErrorLog() { return errorLog; }

	private final int nodeState;
	private final int errorLog;
}
