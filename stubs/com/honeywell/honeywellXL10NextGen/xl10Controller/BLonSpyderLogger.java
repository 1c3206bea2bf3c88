/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): a logger that keeps the logged validation errors and actions in order. */
package com.honeywell.honeywellXL10NextGen.xl10Controller;

import java.util.ArrayList;
import java.util.List;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BLonSpyderLogger
	extends BObject
	implements ISpyderLogger
{
	public void logError(String error, String correction)
	{
		entries.add(new String[] { error, correction });
	}

	public void logError(String error, String correction, int id)
	{
		entries.add(new String[] { error, correction, String.valueOf(id) });
	}

	public void logAction(String action, String detail)
	{
		entries.add(new String[] { action, detail });
	}

	private final List<String[]> entries = new ArrayList<>();

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BLonSpyderLogger.class);
}
