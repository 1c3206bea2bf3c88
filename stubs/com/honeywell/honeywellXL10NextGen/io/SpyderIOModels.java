/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the IO information per controller model, by the name of the model's IO file; holds what was added to it. */
package com.honeywell.honeywellXL10NextGen.io;

import java.util.HashMap;

public class SpyderIOModels
{
	public static synchronized void add(IOModelInfo info) { models.put(info.getName(), info); }

	/** The IO information of the IO file of that name, or null. */
	public static synchronized IOModelInfo getIOModelSpecInfo(String ioXmlName) { return (IOModelInfo)models.get(ioXmlName); }

	private static final HashMap<String, IOModelInfo> models = new HashMap<String, IOModelInfo>();
}
