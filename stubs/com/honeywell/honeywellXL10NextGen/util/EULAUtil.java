/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the licence agreement status.
   A status is known only once set in this session; nothing is read from or written to disk. */
package com.honeywell.honeywellXL10NextGen.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class EULAUtil
{
	/** The agreement of that name was accepted under that home in this session. */
	public static boolean getEULAStatus(String home, String name)
	{
		return statuses.containsKey(home + '|' + name);
	}

	public static void setEULAStatus(String home, String name, String status)
	{
		if (status == null) statuses.remove(home + '|' + name);
		else statuses.put(home + '|' + name, status);
	}

	private static final Map<String, String> statuses = new ConcurrentHashMap<String, String>();
}
