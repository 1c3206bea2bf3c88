/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the controller models of a family: model name -> (firmware model id -> ModelInfo). */
package com.honeywell.honeywellXL10NextGen.xl10Controller.controllerInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class SpyderModels
{
	protected SpyderModels()
	{
	}

	/** The models, name -> (firmware model id -> ModelInfo). */
	public abstract Map getModels();

	/**
	 * Fills models with the model table stored under key. The stand-in has no model
	 * table to read, so the map is left as it is.
	 */
	protected void initializeModels(String key, Map models)
	{
	}

	public List getListOfModels()
	{
		Map models = getModels();
		return models == null ? new ArrayList() : new ArrayList(models.keySet());
	}

	public ModelInfo getModelInfo(String model, int fwModel)
	{
		Map models = getModels();
		Map byFw = models == null ? null : (Map)models.get(model);
		return byFw == null ? null : (ModelInfo)byFw.get(Integer.valueOf(fwModel));
	}

	public ModelInfo getModelInfoByDispName(String dispName)
	{
		Map models = getModels();
		if (models == null) return null;
		for (Iterator i = models.values().iterator(); i.hasNext();)
		{
			Map byFw = (Map)i.next();
			for (Iterator j = byFw.values().iterator(); j.hasNext();)
			{
				ModelInfo info = (ModelInfo)j.next();
				if (dispName != null && dispName.equals(info.getDisplayName())) return info;
			}
		}
		return null;
	}

	/** The lowest firmware model id stored for model, or -1 when there is none. */
	public int getLowestModelId(String model)
	{
		Map models = getModels();
		Map byFw = models == null ? null : (Map)models.get(model);
		int lowest = -1;
		if (byFw != null)
			for (Iterator i = byFw.keySet().iterator(); i.hasNext();)
			{
				int id = ((Integer)i.next()).intValue();
				if (lowest == -1 || id < lowest) lowest = id;
			}
		return lowest;
	}
}
