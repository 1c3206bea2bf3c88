/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the short-stack settings of a controller model. */
package com.honeywell.honeywellXL10NextGen.xl10Controller.controllerInfo;

public class ShortStack
{
	public float getVersion() { return version; }
	public int getControllerObject() { return controllerObject; }
	public String getDeviceName() { return deviceName; }
	public String getClassName() { return className; }
	public String getProgramID() { return programID; }

	private float version;
	private int controllerObject;
	private String deviceName;
	private String className;
	private String programID;
}
