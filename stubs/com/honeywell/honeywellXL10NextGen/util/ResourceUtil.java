/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): helpers of the resource manager.
   It keeps, per memory type, the total it is given and the used size (the sum of the changes it is given), and looks up the macro and logic above the
   manager. No memory table of blocks or points is installed, so they count for nothing here. */
package com.honeywell.honeywellXL10NextGen.util;

import com.honeywell.honeywellXL10NextGen.io.BIPhysicalPointInterface;
import com.honeywell.honeywellXL10NextGen.logicContainers.BApplicationLogic;
import com.honeywell.honeywellXL10NextGen.logicContainers.BIMacro;
import com.honeywell.honeywellXL10NextGen.points.BIOPointInterface;
import com.honeywell.honeywellXL10NextGen.xl10Controller.BMemoryStructure;
import com.honeywell.honeywellXL10NextGen.xl10Controller.controllerInfo.ModelInfo;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.baja.naming.SlotPath;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BInteger;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.ui.BDialog;
import javax.baja.ui.BWidget;

public class ResourceUtil
{
	public ResourceUtil(BComponent manager)
	{
		this.manager = manager;
	}

	/** Keeps the model and clears the used sizes. */
	public void resetResourceCounters(ModelInfo modelInfo)
	{
		this.modelInfo = modelInfo;
		used.clear();
	}

	/** The nearest macro above the manager. */
	public BComponent getMacroRef()
	{
		for (BComplex p = manager.getParent(); p != null; p = p.getParent())
			if (p instanceof BIMacro) return (BComponent)p;
		return null;
	}

	/** The nearest application logic above the manager. */
	public BComponent getApplicationLogicRef()
	{
		for (BComplex p = manager.getParent(); p != null; p = p.getParent())
			if (p instanceof BApplicationLogic) return (BComponent)p;
		return null;
	}

	/** Throws when the name is not a legal slot name. */
	public static void checkComponentNameForIllegalCharactersStat(String name, int mode)
	{
		if (name == null || !SlotPath.isValidName(name))
			throw new LocalizableRuntimeException(BUtilityClass.MODULE, BUtilityClass.lx.getText("illegalName"), new Object[] { name });
	}

	public static void checkComponentReorderedStat(BComponent component)
	{
	}

	/** The memory of a block; none is known here. */
	public int[] calculateMemoryForFB(BComponent block)
	{
		return null;
	}

	/** The memory of the objects, summed over what is known of each. */
	public int[] calculateMemoryForTheObject(BComponent[] components)
	{
		int[] sum = new int[13];
		for (int i = 0; components != null && i < components.length; i++)
		{
			int[] m = calculateMemoryForFB(components[i]);
			for (int j = 0; m != null && j < sum.length && j < m.length; j++) sum[j] += m[j];
		}
		return sum;
	}

	public int[][] calculateMemoryForThePoints(BIOPointInterface[] added, BIOPointInterface[] removed)
	{
		return new int[][] { new int[13], new int[13] };
	}

	public void freeActualDeletedMemory(int floatMem, int byteMem, int nv, int nvFlash, int loopStatic)
	{
		int[] sizes = { floatMem, byteMem, nv, nvFlash, loopStatic };
		for (int i = 0; i < sizes.length; i++) used.put(i, Math.max(0, getUsed(i) - sizes[i]));
	}

	private int getUsed(int type) { Integer v = used.get(type); return v == null ? 0 : v.intValue(); }

	public int getActualFreeMemory(BInteger memoryType)
	{
		Integer total = totals.get(memoryType.getInt());
		return (total == null ? 0 : total.intValue()) - getUsed(memoryType.getInt());
	}

	public int getActualUsedMemory(BInteger memoryType)
	{
		return getUsed(memoryType.getInt());
	}

	/** Adds the change in used memory of the given type (negative when memory is freed). */
	public void setActualMemory(BInteger memoryType, BInteger memorySize)
	{
		used.put(memoryType.getInt(), getUsed(memoryType.getInt()) + memorySize.getInt());
	}

	public void resetMemoryCounters(BInteger memoryType, BInteger memorySectionCount, BInteger memoryCount)
	{
		used.put(memoryType.getInt(), memoryCount.getInt());
	}

	public void resetRamPoolLimit(BInteger ramType, BInteger memSectionCount)
	{
		totals.put(ramType.getInt(), memSectionCount.getInt());
	}

	public void updateMemoryStructures(BInteger index, BMemoryStructure mem)
	{
		used.put(index.getInt(), mem.getNPotentialUsedMemory());
	}

	public void createErrorWarningMessageAndRaiseNotification(List errorMessages, List errorCauseObjects)
	{
		for (int i = 0; errorMessages != null && i < errorMessages.size(); i++)
			BUtilityClass.LOG.message(String.valueOf(errorMessages.get(i)));
	}

	public void raiseNotification(BWidget view, BWidget parent, int type, String messageId)
	{
		BDialog.message(parent, view != null ? (Object)view : BUtilityClass.lx.getText(messageId));
	}

	public void recreateParamMapObject(Map paramMap)
	{
		this.paramMap = paramMap == null ? new HashMap() : new HashMap(paramMap);
	}

	/** A component holding the added and removed sizes as children "added" and "removed" with slots m0..m12. */
	public BComponent updateMemoryForTheObject(int[] added, int[] removed)
	{
		BComponent memory = new BComponent();
		if (added != null) memory.add("added", sizes(added));
		if (removed != null) memory.add("removed", sizes(removed));
		return memory;
	}

	private static BComponent sizes(int[] values)
	{
		BComponent c = new BComponent();
		for (int i = 0; i < values.length; i++) c.add("m" + i, BInteger.make(values[i]));
		return c;
	}

	/** No unit store is installed here. */
	public void validateAndUpdateUnitStore(BIPhysicalPointInterface point, boolean isPointCreated, BWidget dialog)
	{
	}

	private final BComponent manager;
	private ModelInfo modelInfo;
	private Map paramMap = new HashMap();
	private final Map<Integer, Integer> totals = new HashMap<Integer, Integer>();
	private final Map<Integer, Integer> used = new HashMap<Integer, Integer>();
}
