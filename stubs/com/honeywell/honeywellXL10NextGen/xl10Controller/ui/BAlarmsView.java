/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the alarms view of a controller: keeps the device, its application and the alarm rows, and shows the rows it is given. Loading a device keeps it and its
   application (its first application child) and asks the subclass for the fail detect alarms, the tool version and the
   active alarms, in that order. */
package com.honeywell.honeywellXL10NextGen.xl10Controller.ui;

import com.honeywell.honeywellXL10NextGen.logicContainers.BIApplication;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.ISpyderDevice;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Lexicon;
import javax.baja.workbench.view.BWbComponentView;

public abstract class BAlarmsView
	extends BWbComponentView
{
	protected void doLoadValue(BObject value, Context cx)
		throws Exception
	{
		objDevice = (ISpyderDevice)value;
		BIApplication[] apps = ((BComponent)value).getChildren(BIApplication.class);
		objApplication = apps.length == 0 ? null : apps[0];
		mapErrorDetails.clear();
		rows.clear();
		generateFDAlarmMap();
		toolVersion = getToolVersion();
		displayAlarmStatus();
	}

	/** Fills the rows of the active alarms. */
	protected abstract void displayAlarmStatus();

	/** Fills mapErrorDetails with the fail-detect alarms of the application. */
	protected abstract void generateFDAlarmMap();

	/** The tool version of the application. */
	protected abstract int[] getToolVersion();

	/** Shows the row of the alarm with the given id. */
	protected void populateTableRows(int alarmId)
	{
		Object row = mapErrorDetails.get(Integer.valueOf(alarmId));
		if (row != null) rows.add(row);
	}

	/** The alarm ids the view knows. */
	public static class AlarmsLogic
	{
		/** The alarm id of the wall module communication alarm, as stored. */
		public int getAlarmIDForWMComm() { return alarmIDForWMComm; }

		private int alarmIDForWMComm = -1;
	}

	protected ISpyderDevice objDevice;
	protected BIApplication objApplication;
	protected Map mapErrorDetails = new HashMap();
	protected AlarmsLogic objAlarmLogic = new AlarmsLogic();
	protected Lexicon lexicon = Lexicon.make(BAlarmsView.class);

	private final List rows = new ArrayList();
	private int[] toolVersion;

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BAlarmsView.class);
}
