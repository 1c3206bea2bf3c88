/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the configuration error a controller reports (id, nature, record number). */
package com.honeywell.honeywellXL10NextGen.xl10Controller.download;

public class ConfigError
{
	public int getConfigErrorId() { return configErrorId; }
	public void setConfigErrorId(int v) { configErrorId = v; }

	public int getConfigErrorNature() { return configErrorNature; }
	public void setConfigErrorNature(int v) { configErrorNature = v; }

	public int getRecordNumber() { return recordNumber; }
	public void setRecordNumber(int v) { recordNumber = v; }

	public String toString()
	{
		return "ConfigError " + configErrorId + '/' + configErrorNature + '/' + recordNumber;
	}

	private int configErrorId = -1;
	private int configErrorNature;
	private int recordNumber;
}
