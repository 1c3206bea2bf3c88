package com.honeywell.lonSpyder.xl10Controller.ui;

import com.honeywell.honeywellXL10NextGen.logicContainers.BIApplication;
import com.honeywell.honeywellXL10NextGen.xl10Controller.ui.BAlarmsView;
import com.honeywell.honeywellXL10NextGen.xl10Controller.ui.ErrorDetails;
import com.honeywell.lonSpyder.networkInterface.BXL10NextGenNvi;
import com.honeywell.lonSpyder.xl10Controller.device.BLonSpyder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.baja.sys.BComponent;
import javax.baja.sys.BString;
import javax.baja.util.Lexicon;

/**
 * The alarm logic of the LON controller's alarms view: the fail detect alarms are those of the
 * network variable inputs with fail detect set, numbered in the order of the application.
 */
public class LonAlarmsLogic extends BAlarmsView.AlarmsLogic
{
	/**
	 * Fills the map (alarm id to ErrorDetails) with one row for each fail detect input of the application.
	 */
	public void createFailDetectAlarmMap(BIApplication application, Lexicon lexicon, Map mapErrorDetails)
	{
		if (application == null || mapErrorDetails == null)
		{
			return;
		}
		List nvis = new ArrayList();
		collectFailDetectNvis((BComponent)application, nvis);
		for (int i = 0; i < nvis.size(); i++)
		{
			BXL10NextGenNvi nvi = (BXL10NextGenNvi)nvis.get(i);
			ErrorDetails ed = new ErrorDetails();
			ed.name = nvi.getName();
			ed.slothOrdPath = nvi.getContainerString();
			ed.errorDescription = nvi.getSnvtName();
			mapErrorDetails.put(Integer.valueOf(i), ed);
		}
	}

	private final void collectFailDetectNvis(BComponent parent, List nvis)
	{
		BComponent[] children = parent.getChildComponents();
		for (int i = 0; i < children.length; i++)
		{
			if (children[i] instanceof BXL10NextGenNvi)
			{
				if (((BXL10NextGenNvi)children[i]).getBFailDetect().getBoolean())
				{
					nvis.add(children[i]);
				}
			}
			else
			{
				collectFailDetectNvis(children[i], nvis);
			}
		}
	}

	/**
	 * The tool version read from the device, one number per part of the version; null when the device has none.
	 */
	public int[] getToolVersion(BIApplication application, BComponent device)
	{
		if (!(device instanceof BLonSpyder))
		{
			return null;
		}
		BString version = ((BLonSpyder)device).getToolVersion();
		if (version == null)
		{
			return null;
		}
		String[] parts = version.getString().split("\\D+");
		List numbers = new ArrayList();
		for (int i = 0; i < parts.length; i++)
		{
			if (parts[i].length() > 0)
			{
				numbers.add(Integer.valueOf(parts[i]));
			}
		}
		if (numbers.isEmpty())
		{
			return null;
		}
		int[] result = new int[numbers.size()];
		for (int i = 0; i < result.length; i++)
		{
			result[i] = ((Integer)numbers.get(i)).intValue();
		}
		return result;
	}
}
