package com.honeywell.lonSpyder.xl10Controller.manager;

import com.honeywell.honeywellXL10NextGen.networkInterface.INetworkObject;
import com.honeywell.honeywellXL10NextGen.points.BIOPointInterface;
import com.honeywell.honeywellXL10NextGen.points.BPointManager;
import com.honeywell.honeywellXL10NextGen.xl10Controller.manager.SpyderDataManager;
import com.honeywell.lonSpyder.xl10Controller.device.BLonSpyder;

import java.util.Map;

import javax.baja.lonworks.londata.BLonBoolean;
import javax.baja.lonworks.londata.BLonEnum;
import javax.baja.lonworks.londata.BLonFloat;
import javax.baja.lonworks.londata.BLonInteger;
import javax.baja.sys.BComponent;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;

/**
 * The data manager of a LON controller. Besides what the core keeps, it keeps
 * the NS list and the AI offset list: the NCI field values changed since the
 * last download, which the device applies to its network configs and to the
 * control NV RAM and AI offset binaries on the next download.
 * Each list is a component with one child per NCI (named as the NCI and as the
 * device's network config) that holds one BLonNsStruct per changed field (named
 * as the field), with the field's offset, its internal and network value and
 * the modified flag.
 */
public class LonSpyderDataManager extends SpyderDataManager
{
	public LonSpyderDataManager(BLonSpyder device)
	{
		super(device);
		this.device = device;
	}

	/**
	 * The NS list, or null when no NCI value has changed.
	 */
	public BComponent getNSContainer()
	{
		return nsContainer;
	}

	/**
	 * The AI offset list, or null when no AI offset value has changed.
	 */
	public BComponent getAIOffsetContainer()
	{
		return aiOffsetContainer;
	}

	public void removeNSList()
	{
		nsContainer = null;
	}

	public void removeAIOffsetList()
	{
		aiOffsetContainer = null;
	}

	/**
	 * Writes the AI offset values (a Float by offset index) into the AI offset binaries: the
	 * parameter block of the compiled data, one 4-byte float a record.
	 */
	public void updateAIOffsetBinaries(Map values)
	{
		updateFloatRecords(AI_OFFSET_BLOCK, values);
	}

	/**
	 * Records that the field of nci that point belongs to now has the internal value value.
	 * A field with an AI offset index goes to the AI offset list, any other to the NS list,
	 * with the offset recorded for the point (-1 when none was recorded). The network value
	 * is the one the device's network config of the same name holds for the field.
	 */
	public void updateNSOrAIOffsetList(BIOPointInterface point, BComponent nci, float value)
	{
		if (point == null || nci == null)
		{
			return;
		}
		Property field = null;
		if (nci instanceof INetworkObject)
		{
			field = BPointManager.getFieldForPoint((INetworkObject) nci, point);
		}
		String fieldName = field != null ? field.getName() : ((BComponent) point).getName();
		int offset = getOffsetIndexForAIOffsetValue(fieldName);
		BComponent container;
		if (offset >= 0)
		{
			if (aiOffsetContainer == null)
			{
				aiOffsetContainer = new BComponent();
			}
			container = aiOffsetContainer;
		}
		else
		{
			offset = getOffsetIndexOfComponent((BComponent) point);
			if (nsContainer == null)
			{
				nsContainer = new BComponent();
			}
			container = nsContainer;
		}
		BComponent configEntry = (BComponent) container.get(nci.getName());
		if (configEntry == null)
		{
			configEntry = new BComponent();
			container.add(nci.getName(), configEntry);
		}
		BLonNsStruct entry = (BLonNsStruct) configEntry.get(fieldName);
		if (entry == null)
		{
			entry = new BLonNsStruct();
			configEntry.add(fieldName, entry);
		}
		entry.setOffset(offset);
		entry.setNsIntValue(value);
		entry.setNsNetValue(getNetworkValue(nci.getName(), fieldName, value));
		entry.setIsModified(true);
	}

	/**
	 * The value the device's network config configName holds for fieldName, as a float;
	 * defaultValue when there is no such config or field.
	 */
	private float getNetworkValue(String configName, String fieldName, float defaultValue)
	{
		BValue config = device.get(configName);
		if (!(config instanceof BComponent))
		{
			return defaultValue;
		}
		BValue fieldValue = ((BComponent) config).get(fieldName);
		if (fieldValue instanceof BLonFloat)
		{
			return ((BLonFloat) fieldValue).getFloat();
		}
		if (fieldValue instanceof BLonEnum)
		{
			return ((BLonEnum) fieldValue).getEnum().getOrdinal();
		}
		if (fieldValue instanceof BLonBoolean)
		{
			return ((BLonBoolean) fieldValue).getBoolean() ? 1 : 0;
		}
		if (fieldValue instanceof BLonInteger)
		{
			return ((BLonInteger) fieldValue).getInt();
		}
		return defaultValue;
	}

	/** The compiled block that holds the AI offsets. */
	private static final int AI_OFFSET_BLOCK = 1;

	private final BLonSpyder device;
	private BComponent nsContainer;
	private BComponent aiOffsetContainer;
}
