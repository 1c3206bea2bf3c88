package com.honeywell.lonSpyder.xl10Controller.download;

/**
 * Debug switches of the file writers; 0 (off) unless a debugging session sets them.
 */
public class DebugFileWriter
{
	public static int flowFlag;
	public static int debugFlag;
}
