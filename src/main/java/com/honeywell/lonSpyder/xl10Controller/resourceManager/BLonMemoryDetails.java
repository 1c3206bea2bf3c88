package com.honeywell.lonSpyder.xl10Controller.resourceManager;

import com.honeywell.honeywellXL10NextGen.xl10Controller.resourceManager.BMemoryDetails;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The memory counted for one block, point or network variable of a LON
 * controller application: the kind of object it was counted for and whether
 * the object is invalid (an invalid object is shown, but not counted).
 */
public class BLonMemoryDetails extends BMemoryDetails
{
	public String type;
	public boolean invalid;

	public BLonMemoryDetails()
	{
	}

	public Type getType()
	{
		return TYPE;
	}

	public static final Type TYPE = Sys.loadType(BLonMemoryDetails.class);
}
