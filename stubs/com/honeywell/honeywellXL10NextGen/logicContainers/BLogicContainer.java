/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): what a macro, an application and an application logic share: their resource manager, NI folders, model info, device and managers are found through the component tree (Macros); a slot added or removed remakes the device's terminals. The NI managers check a component before it is added or removed, are told when a point is removed or renamed and, through the component space, when a network object of the application's NI folder is renamed; the resource manager counts a link's memory for the points and blocks. */
package com.honeywell.honeywellXL10NextGen.logicContainers;

import com.honeywell.honeywellXL10NextGen.factory.IModelFactory;
import com.honeywell.honeywellXL10NextGen.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellXL10NextGen.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellXL10NextGen.logicContainers.manager.BApplicationManager;
import com.honeywell.honeywellXL10NextGen.logicContainers.manager.BIApplicationManager;
import com.honeywell.honeywellXL10NextGen.networkInterface.BINIFolder;
import com.honeywell.honeywellXL10NextGen.networkInterface.manager.BINIManager;
import com.honeywell.honeywellXL10NextGen.points.BIOPointInterface;
import com.honeywell.honeywellXL10NextGen.util.BUtilityClass;
import com.honeywell.honeywellXL10NextGen.xl10Controller.BLogicModifiedEnum;
import com.honeywell.honeywellXL10NextGen.xl10Controller.controllerInfo.ModelInfo;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.IDeviceMode;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellXL10NextGen.xl10Controller.resourceManager.BIResourceManager;
import java.util.function.Consumer;
import javax.baja.sys.BComponent;
import javax.baja.sys.BComponentEvent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.BLink;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Knob;
import javax.baja.sys.Property;

public abstract class BLogicContainer extends BComponent implements BIMacro
{
	public BIResourceManager getResourceManagerObject() { return Macros.resourceManager(this); }

	public BINIFolder getNIFolder(String niFolderTypeName) { return Macros.niFolder(this, niFolderTypeName); }

	public ModelInfo getModelInfo() { return Macros.modelInfo(this, getControllerModel()); }

	public ModelInfo getModelInfo(String controllerModel) { return Macros.modelInfo(this, controllerModel); }

	public ISpyderDevice getSpyder() { return Macros.spyder(this); }

	/** The application manager of the model factory of the controller model (null without one). */
	public BIApplicationManager getApplicationManager()
	{
		IModelFactory factory = BUtilityClass.getModelFactoryReference(getControllerModel());
		return factory == null ? null : factory.getApplicationManager();
	}

	public boolean isInEngineeringMode(BLogicModifiedEnum modification, IDeviceMode device) { return Macros.isInEngineeringMode(device); }

	public void logicModified(BLogicModifiedEnum modification, IDeviceMode device) { Macros.logicModified(this); }

	public boolean getSkipStarted() { return skipStarted; }

	public BComponent[] getListOfBlocksInLogic() { return Macros.descendants(this, BHoneywellComponent.class); }

	public BComponent[] getListOfFunctionBlocks() { return Macros.functionBlocks(this); }

	public BComponent[] getSBusWallModules() { return Macros.descendants(this, BSBusWallModule.class); }

	/** True once the component and all its children have started. */
	public boolean isLoaded() { return loaded; }

	public void descendantsStarted()
		throws Exception
	{
		super.descendantsStarted();
		loaded = true;
	}

	/** Before a component is added, the NI managers check it (they throw to refuse it). */
	public void checkAdd(String name, BValue value, int flags, BFacets facets, Context cx)
	{
		super.checkAdd(name, value, flags, facets, cx);
		BINIManager[] ni = niManagers();
		for (int i = 0; i < ni.length; i++) ni[i].checkComponentAddition(name, value);
	}

	/** Before a component is removed, the NI managers check it with the components its links go to. */
	public void checkRemove(Property p, Context cx)
	{
		super.checkRemove(p, cx);
		BINIManager[] ni = niManagers();
		Knob[] knobs = ni.length > 0 && get(p) instanceof BComponent ? ((BComponent)get(p)).getKnobs() : new Knob[0];
		BComponent[] referring = new BComponent[knobs.length];
		for (int i = 0; i < knobs.length; i++) referring[i] = knobs[i].getTargetComponent();
		for (int i = 0; i < ni.length; i++) ni[i].checkComponentRemoval(this, p, referring);
	}

	/** An application that starts in a component space follows the renames of its NI folders' network objects. */
	public void started() throws Exception
	{
		super.started();
		if (this instanceof BIApplication && getComponentSpace() != null) getComponentSpace().subscribe(networkObjectRenamed);
	}

	public void stopped() throws Exception
	{
		if (getComponentSpace() != null) getComponentSpace().unsubscribe(networkObjectRenamed);
		super.stopped();
	}

	/** A network object of one of the application's NI folders was renamed: the NI managers are told. */
	private final Consumer<BComponentEvent> networkObjectRenamed = e ->
	{
		BComponent folder = e.getSourceComponent();
		if (e.getId() != BComponentEvent.PROPERTY_RENAMED || !(folder instanceof BINIFolder) || folder.getParent() != this || !(folder.get(e.getSlot().getName()) instanceof BComponent)) return;
		BINIManager[] ni = niManagers();
		for (int i = 0; i < ni.length; i++) ni[i].renameNetworkObject((BComponent)folder.get(e.getSlot().getName()), e.getOldName(), e.getSlot().getName());
	};

	/** A point was renamed: the NI managers rename its NV field. */
	public void renamed(Property p, String oldName, Context cx)
	{
		super.renamed(p, oldName, cx);
		BINIManager[] ni = get(p) instanceof BIOPointInterface ? niManagers() : new BINIManager[0];
		for (int i = 0; i < ni.length; i++) ni[i].renameNVFieldOnRenamingPoint((BIOPointInterface)get(p));
	}

	/** The float and byte memory of the links into the running component, before a link is added to or removed from it (else null): its logic's resource manager counts it. */
	public static int[] linkMemoryBefore(BComponent c, BValue link)
	{
		BIResourceManager rm = c.isRunning() && link instanceof BLink && c.getParent() instanceof BIMacro ? ((BIMacro)c.getParent()).getResourceManagerObject() : null;
		return rm == null ? null : rm.getNoOfFloatByteMemoryForLinks(c);
	}

	/** After the link is added or removed, the resource manager takes the change of that memory (memory type 0 float, 1 byte). */
	public static void linkMemoryAfter(BComponent c, int[] before)
	{
		BIResourceManager rm = before == null || !(c.getParent() instanceof BIMacro) ? null : ((BIMacro)c.getParent()).getResourceManagerObject();
		int[] after = rm == null ? null : rm.getNoOfFloatByteMemoryForLinks(c);
		if (after == null) return;
		rm.setActualMemory(BInteger.make(1), BInteger.make(after[0] - before[0]));
		rm.setActualMemory(BInteger.make(0), BInteger.make(after[1] - before[1]));
	}

	private BINIManager[] niManagers()
	{
		return BApplicationManager.niManagers(this);
	}

	/** A slot was added: the device's terminals are made anew. */
	public void added(Property p, Context cx)
	{
		super.added(p, cx);
		Macros.updateTerminals(this);
	}

	/** A slot was removed: the NI managers are told when it was a point; the device's terminals are made anew. */
	public void removed(Property p, BValue oldValue, Context cx)
	{
		super.removed(p, oldValue, cx);
		if (oldValue instanceof BIOPointInterface)
		{
			BINIManager[] ni = niManagers();
			for (int i = 0; i < ni.length; i++) ni[i].removeTempNVFromApp((BIOPointInterface)oldValue);
		}
		Macros.updateTerminals(this);
	}

	private boolean loaded;

	private boolean skipStarted;
}
