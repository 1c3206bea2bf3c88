/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the resource (memory and count) manager of a controller application, supplied by a plug-in's model factory. */
package com.honeywell.honeywellXL10NextGen.xl10Controller.resourceManager;

import com.honeywell.honeywellXL10NextGen.points.BIOPointInterface;
import com.honeywell.honeywellXL10NextGen.xl10Controller.validation.IValidator;
import java.util.List;
import javax.baja.sys.BComponent;
import javax.baja.sys.BInteger;
import javax.baja.sys.BInterface;
import javax.baja.ui.BWidget;

public interface BIResourceManager
	extends BInterface
{
	IValidator getValidator();

	boolean isResourceManagerCheckEnabled();

	boolean getBResourceManagerChecking();

	int[] calculateMemoryForTheObject(BComponent obj);

	int[] calculateMemoryForTheObject(BComponent[] components);

	int[][] calculateMemoryForThePoints(BIOPointInterface[] added, BIOPointInterface[] removed);

	boolean validateObjectEdit(int[] added, int[] removed);

	boolean validateAndUpdateParamMap(String oldName, String newName, boolean isUpdate);

	int updateMemoryForTheObject(int[] added, int[] removed);

	void setPotentialMemory(BInteger memoryType, BInteger memorySize);

	void setActualMemory(BInteger memoryType, BInteger memorySize);

	void setRamPoolCount(int ramPoolCount, int loopStaticCount, int fd, int gpu, int toSnapshot, int howManyToOneNv);

	void setRamPoolCount(int ramPoolCount, int loopStaticCount, int fd, int gpu, int toSnapshot, int howManyToOneNv, boolean isResetCount);

	void setUsedBlockCount(int size);

	void updateCounters(int[] counts);

	int getNUsedNvCount();

	void setNUsedNvCount(int v);

	void raiseNotification(BWidget view, BWidget parent, int type);

	void raiseNotification(BWidget view, BWidget parent, int type, String messageId);

	void createErrorWarningMessageAndRaiseNotification(List errorMessages, List errorCauseObjects);

	DisplayDetails[] getDisplayDetails(boolean isPercent, boolean isDetailed);

	/** The name of a component added to or renamed in the application is checked (mode: add or rename). */
	void checkComponentNameForIllegalCharacters(String name, int mode);

	boolean checkIfTheNameExist(String name);

	/** The components of the application were reordered. */
	void checkComponentReordered(BComponent components);

	/** The float and byte memory the component's links take. */
	int[] getNoOfFloatByteMemoryForLinks(BComponent component);
}
