package com.honeywell.lonSpyder.util;

import com.honeywell.lonSpyder.networkInterface.manager.BNVManager;

/**
 * Constants shared by the LON classes.
 */
public interface ILonConstants
{
	/** The key of the LON network-interface folder: one value with BNVManager.LON_NI_FOLDER_STR. */
	String NI_FOLDER_STR = BNVManager.LON_NI_FOLDER_STR;
}
