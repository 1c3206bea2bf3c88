/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the point manager of a controller model; here only its lookup of the field of a network object that holds a point, and making a point through the model factory (the point dialog's create step, after which the NI managers are told). */
package com.honeywell.honeywellXL10NextGen.points;

import javax.baja.sys.Slot;
import com.honeywell.honeywellXL10NextGen.factory.IModelFactory;
import com.honeywell.honeywellXL10NextGen.functionalBlocks.blocks.enums.BIOTypesEnum;
import com.honeywell.honeywellXL10NextGen.logicContainers.BIMacro;
import com.honeywell.honeywellXL10NextGen.networkInterface.INetworkObject;
import com.honeywell.honeywellXL10NextGen.networkInterface.manager.BINIManager;
import com.honeywell.honeywellXL10NextGen.util.BUtilityClass;
import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BPointManager
	extends BObject
	implements BIPointManager
{
	/** The field of the network object whose value is the point, or null. */
	public static Property getFieldForPoint(INetworkObject networkObject, BIOPointInterface point)
	{
		Property[] fields = networkObject.getFields();
		for (int i = 0; fields != null && i < fields.length; i++)
			if (((BComponent)networkObject).get(fields[i]) == point) return fields[i];
		return null;
	}

	/** Makes the point invalid if a handle of a network object it belongs to no longer resolves. */
	public static void checkNwObjectOrdAndMakePointInvalid(BIOPointInterface point)
	{
		BOrd[] handles = point.getHandleOfHiddenObject();
		for (int i = 0; handles != null && i < handles.length; i++)
		{
			BValue target = null;
			try
			{
				target = handles[i].resolve(((BComponent)point).getComponentSpace()).get();
			}
			catch (Exception e)
			{
			}
			if (target == null)
			{
				point.makePointInvalid();
				return;
			}
		}
	}

	/** Makes the point one that no network object of the named interface holds: its network facets and handles for the interface are dropped. */
	public static void convertToUnexposedPoint(BIOPointInterface point, BIMacro macro, String niName)
	{
		point.updateHiddenObjectHandle(point.getHandleOfHiddenObject(), null, niName);
		point.setNetworkFacets(niName, null);
	}

	/** The point dialog's create step: makes a point of the type in the macro as the model factory of its controller model makes it (a physical point, ioType not null, holds the factory's IO object), then tells the NI managers it was created. */
	public static BIOPointInterface createPoint(BIMacro macro, String name, BXL10NextGenPointType type, BIOTypesEnum ioType)
	{
		IModelFactory factory = BUtilityClass.getModelFactoryReference(macro.getControllerModel());
		BIOPointInterface point = factory.createPoint(type);
		if (ioType != null) ((BComponent)point).add(null, (BValue)factory.getIOObject(ioType));
		((BComponent)macro).add(name, (BValue)point);
		BINIManager[] ni = BApplicationPoint.niManagers((BComponent)point);
		for (int i = 0; i < ni.length; i++) ni[i].ioCreated(point, null, macro, null);
		return point;
	}

	/** A knob may be added (0) when the source and target slots both exist; otherwise 1. */
	public int checkKnobAddTo(BComponent networkObject, Slot slot, BComponent target, Slot targetSlot)
	{
		return networkObject != null && slot != null && target != null && targetSlot != null ? 0 : 1;
	}

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BPointManager.class);
}
