/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the IO information of a controller model (read from the model's IO file), as stored. */
package com.honeywell.honeywellXL10NextGen.io;

public class IOModelInfo
{
	public IOModelInfo(String name, String defaultOutputType)
	{
		this.name = name;
		this.defaultOutputType = defaultOutputType;
	}

	public String getName() { return name; }

	public String getDefaultOutputType() { return defaultOutputType; }

	private final String name;
	private final String defaultOutputType;
}
