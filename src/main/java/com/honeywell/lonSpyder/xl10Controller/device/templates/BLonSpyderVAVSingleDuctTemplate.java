/*
 * Checks whether the LonWorks device this component sits under exposes the network variables a
 * single-duct VAV application needs. It also offers actions that read feature bits, check online
 * and commissioning state, and read, write or proxy single network-variable fields. Two sets of
 * variable paths describe two application layouts, and loadNewNetworkkVariables or
 * loadOldNetworkVariables loads one of them into shared string fields. Both validation actions
 * score the device against each set, pick the better match, and record each problem in the
 * validationErrors vector. The public wrappers invoke Niagara actions, which the framework hands
 * to the matching do methods, and device access goes through getParent.
 */
package com.honeywell.lonSpyder.xl10Controller.device.templates;

import com.honeywell.honeywellXL10NextGen.util.UnitsConverterUtility;
import com.honeywell.lonSpyder.xl10Controller.device.BLonSpyder;

import java.util.HashMap;
import java.util.Map;

import javax.baja.control.BControlPoint;
import javax.baja.control.BNumericPoint;
import javax.baja.driver.BDevice;
import javax.baja.log.Log;
import javax.baja.lonworks.BINetworkVariable;
import javax.baja.lonworks.BLonComponent;
import javax.baja.lonworks.BLonDevice;
import javax.baja.lonworks.BNetworkConfig;
import javax.baja.lonworks.BNetworkVariable;
import javax.baja.lonworks.enums.BLonNvDirection;
import javax.baja.lonworks.londata.BLonEnum;
import javax.baja.lonworks.londata.BLonFloat;
import javax.baja.lonworks.proxy.BLonFloatProxyExt;
import javax.baja.lonworks.proxy.BLonPointDeviceExt;
import javax.baja.lonworks.proxy.BLonProxyExt;
import javax.baja.naming.BOrd;
import javax.baja.sys.Action;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDouble;
import javax.baja.sys.BEnum;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BFloat;
import javax.baja.sys.BInteger;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.BVector;
import javax.baja.sys.BajaRuntimeException;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.SlotCursor;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.units.BUnit;

/**
 * One instance works on its parent device only, and keeps validation results and the currently
 * loaded path set in its own slots and fields.
 */
public class BLonSpyderVAVSingleDuctTemplate extends BComponent
{
	/**
	 * Slot name of a device-level integer that getApplicationFeatures reads first, before falling
	 * back to a field on a nested child component.
	 */
	protected static final String APP_LOGIC_FEATURE = decodeString(decodeChars(""));

	/**
	 * Message fragments, slot names, path strings and type names that the methods look up by
	 * index. Many methods share the same indexes, so reordering entries changes lookups
	 * everywhere.
	 */
	private static final String[] stringTable = new String[]
			{
		decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
		decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
		decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
		decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
		decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
		decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
		decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
		decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
		decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
		decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
		decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
		decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
		decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars(""))
			};

	/**
	 * Holds one BString per problem found by the last validation, and each validation action
	 * clears it before it starts.
	 */
	public static final Property validationErrors = newProperty(0, new BVector(), null);
	/**
	 * Set by each validation action to true when the old layout scored higher than the new one;
	 * getUseOldApplication exposes it as an action.
	 */
	public static final Property useOldApplicationProp = newProperty(0, false, null);
	/**
	 * Action slots. The second argument to newAction is the default parameter, and invoking an
	 * action makes the framework call the do method of the same name.
	 */
	public static final Action validateNetworkInterface = newAction(0, null);
	public static final Action validateApplication = newAction(0, new BVector(), null);
	public static final Action isVavReheatValveOverrideSelected = newAction(0, null);
	public static final Action isVavPeripheralHeatValveOverrideSelected = newAction(0, null);
	public static final Action isVavAirBalanceSupported = newAction(0, null);
	public static final Action isVavReheatValveOverrideSupported = newAction(0, null);
	public static final Action isVavPeripheralHeatValveOverrideSupported = newAction(0, null);
	public static final Action isSerialFanSpeedSupported = newAction(0, null);
	public static final Action isFanOverrideSupported = newAction(0, null);
	public static final Action isSeriesFan = newAction(0, null);
	public static final Action isParallelFan = newAction(0, null);
	public static final Action isOnline = newAction(0, null);
	public static final Action isCommissioned = newAction(0, null);
	public static final Action isDeviceInUse = newAction(0, null);
	public static final Action getUseOldApplication = newAction(0, null);
	public static final Action setUseOldApplication = newAction(0, BBoolean.FALSE, null);
	public static final Action setDeviceInUse = newAction(0, BBoolean.FALSE, null);
	/**
	 * The read and ord actions take a single path string. The write actions take a BVector that
	 * carries the path and the value under two named slots.
	 */
	public static final Action readFloatValueFromNV = newAction(0, BString.DEFAULT, null);
	public static final Action readEnumValueFromNV = newAction(0, BString.DEFAULT, null);
	public static final Action writeFloatValueToNV = newAction(0, new BVector(), null);
	public static final Action writeEnumValueToNV = newAction(0, new BVector(), null);
	public static final Action getPointOrd = newAction(0, BString.DEFAULT, null);

	public static final Type TYPE;

	/**
	 * Resolves the type class once through classForName, caches it in loadedTypeClass and
	 * registers it with Sys.loadType. With isClass false, classForName returns the element type of
	 * the named array class.
	 */
	static
	{
		Class typeClass = BLonSpyderVAVSingleDuctTemplate.loadedTypeClass;
		if (typeClass == null)
		{
			typeClass = classForName(decodeString(decodeChars("")), false);
			BLonSpyderVAVSingleDuctTemplate.loadedTypeClass = typeClass;
		}
		TYPE = Sys.loadType(typeClass);
	}

	/**
	 * SNVT number to expected type name. initTypeNames rebuilds it and checkComponentType reads it
	 * through lookupTypeName.
	 */
	private Map snvtTypeNames;
	public static final Log LOG = Log.getLog(TYPE.getModule().getModuleName());
	/**
	 * Paths for the layout currently loaded, shared by all methods of this instance. Both load
	 * methods overwrite them, so every method that reads them loads the set it needs first.
	 */
	protected String flowControlDeadband, typeOfApp, kFactor, pressOffset, balKFactorOffset, ductArea, deviceMode, appFeatures, flowOvrdPct,
	balBoxZeroOffset, flowOvrdState, maxFlowSetpoint, minFlowSetpoint, maxReheatSetpoint, flowOvrdFlow, boxFlow,
	velSenPress, damperPos, balMaxMeasFlowAct, balMaxMeasFlowSpt, balMinMeasFlowAct, balMinMeasFlowSpt, ovrReheatPos, ovrPeriphPos;

	/**
	 * A BVector slot: callers that change the returned vector must write it back with
	 * setValidationErrors, as addValidationError does.
	 */
	public BVector getValidationErrors()
	{
		return (BVector) get(validationErrors);
	}

	public void setValidationErrors(BVector v)
	{
		set(validationErrors, v, null);
	}

	public boolean getUseOldApplicationProp()
	{
		return getBoolean(useOldApplicationProp);
	}

	public void setUseOldApplicationProp(boolean v)
	{
		setBoolean(useOldApplicationProp, v, null);
	}

	public BBoolean validateNetworkInterface()
	{
		return (BBoolean) invoke(validateNetworkInterface, null, null);
	}

	public BBoolean validateApplication(BVector interfaceSlots)
	{
		return (BBoolean) invoke(validateApplication, interfaceSlots, null);
	}

	public BBoolean isVavReheatValveOverrideSelected()
	{
		return (BBoolean) invoke(isVavReheatValveOverrideSelected, null, null);
	}

	public BBoolean isVavPeripheralHeatValveOverrideSelected()
	{
		return (BBoolean) invoke(isVavPeripheralHeatValveOverrideSelected, null,
				null);
	}

	public BBoolean isVavAirBalanceSupported()
	{
		return (BBoolean) invoke(isVavAirBalanceSupported, null, null);
	}

	public BBoolean isVavReheatValveOverrideSupported()
	{
		return (BBoolean) invoke(isVavReheatValveOverrideSupported, null, null);
	}

	public BBoolean isVavPeripheralHeatValveOverrideSupported()
	{
		return (BBoolean) invoke(isVavPeripheralHeatValveOverrideSupported,
				null, null);
	}

	public BBoolean isSerialFanSpeedSupported()
	{
		return (BBoolean) invoke(isSerialFanSpeedSupported, null, null);
	}

	public BBoolean isFanOverrideSupported()
	{
		return (BBoolean) invoke(isFanOverrideSupported, null, null);
	}

	public BBoolean isSeriesFan()
	{
		return (BBoolean) invoke(isSeriesFan, null, null);
	}

	public BBoolean isParallelFan()
	{
		return (BBoolean) invoke(isParallelFan, null, null);
	}

	public BBoolean isOnline()
	{
		return (BBoolean) invoke(isOnline, null, null);
	}

	public BBoolean isCommissioned()
	{
		return (BBoolean) invoke(isCommissioned, null, null);
	}

	public BBoolean isDeviceInUse()
	{
		return (BBoolean) invoke(isDeviceInUse, null, null);
	}

	public BBoolean getUseOldApplication()
	{
		return (BBoolean) invoke(getUseOldApplication, null, null);
	}

	public void setUseOldApplication(BBoolean v)
	{
		invoke(setUseOldApplication, v, null);
	}

	public void setDeviceInUse(BBoolean v)
	{
		invoke(setDeviceInUse, v, null);
	}

	public BFloat readFloatValueFromNV(BString path)
	{
		return (BFloat) invoke(readFloatValueFromNV, path, null);
	}

	public BEnum readEnumValueFromNV(BString path)
	{
		return (BEnum) invoke(readEnumValueFromNV, path, null);
	}

	public void writeFloatValueToNV(BVector floatValueSVector)
	{
		invoke(writeFloatValueToNV, floatValueSVector, null);
	}

	public void writeEnumValueToNV(BVector enumValueSVector)
	{
		invoke(writeEnumValueToNV, enumValueSVector, null);
	}

	public BOrd getPointOrd(BString path)
	{
		return (BOrd) invoke(getPointOrd, path, null);
	}

	public Type getType()
	{
		return TYPE;
	}

	public BBoolean doGetUseOldApplication()
	{
		return BBoolean.make(this.getUseOldApplicationProp());
	}

	public void doSetUseOldApplication(BBoolean v)
	{
		setUseOldApplicationProp(v.getBoolean());
	}

	/**
	 * validate network interface
	 */
	public BBoolean doValidateNetworkInterface()
	{
		// Errors and the type map are reset first, so the result describes this run only.
		clearValidationErrors();
		initTypeNames();
		BDevice device = getDevice();
		// The child class is resolved once and cached in a static field that all instances share.
		Class childClass = childComponentClass;
		if (childClass == null)
		{
			childClass = classForName(stringTable[70], false);
			childComponentClass = childClass;
		}
		// Children of that class are keyed by slot name, which is the key the path fields produce
		// through getNVName.
		Object[] children = device.getChildren(childClass);
		Map vars = new HashMap();
		for (int i = 0; i < children.length; i++)
		{
			BComponent netVar = (BComponent) children[i];
			vars.put(netVar.getName(), netVar);
		}
		// computeOldCompletion runs first and loads the old set, then computeNewCompletion loads
		// the new one. Old wins only on a strictly higher score: 11 of 11 old names (100) beats 8
		// of 10 new (80), and equal scores pick the new layout.
		setUseOldApplicationProp(this.computeOldCompletion(vars) > this
				.computeNewCompletion(vars) ? true : false);
		if (getUseOldApplicationProp())
		{
			LOG.trace(stringTable[1]);
			// networkScan true makes the reheat check depend on the features the device supports,
			// not on those selected.
			return BBoolean.make(this.validateOldNetworkVariables(vars, true));
		} else
		{
			LOG.trace(stringTable[0]);
			return BBoolean.make(this.validateNewNetworkVariables(vars, true));
		}
	}

	public BBoolean doValidateApplication(BVector interfaceSlots)
	{
		// Caller-supplied interface slots take the place of the device's children. networkScan is
		// false, so the reheat check follows the selected features.
		Map vars = vectorToMap(interfaceSlots);
		clearValidationErrors();
		initTypeNames();
		setUseOldApplicationProp(this.computeOldCompletion(vars) > this
				.computeNewCompletion(vars) ? true : false);
		if (getUseOldApplicationProp())
		{
			LOG.trace(stringTable[1]);
			return BBoolean.make(this.validateOldNetworkVariables(vars, false));
		} else
		{
			LOG.trace(stringTable[0]);
			return BBoolean.make(this.validateNewNetworkVariables(vars, false));
		}
	}

	/**
	 * Results are combined with &= instead of returning at the first failure, so one run gathers
	 * all the problems it finds into validationErrors.
	 */
	private boolean validateNewNetworkVariables(Map vars, boolean networkScan)
	{
		int i = 1;
		// Loads the new path set, because the completion calls in the action may have left the old
		// one in the fields.
		loadNewNetworkkVariables();
		boolean ret = true;

		String vars2 = stringTable[45], nvInput = stringTable[44], vars3 = stringTable[43];
		// The three arrays are parallel: entry k of each gives the name, expected type name and
		// direction tag of the same variable.
		ret &= checkNetworkVariables(
				vars,
				new String[]
						{ this.getNVName(this.kFactor),
					this.getNVName(this.ductArea),
					this.getNVName(this.maxFlowSetpoint),
					this.getNVName(this.minFlowSetpoint),
					this.getNVName(this.flowOvrdState),
					this.getNVName(this.boxFlow),
					this.getNVName(this.velSenPress),
					this.getNVName(this.damperPos) },
					new String[]
							{ stringTable[59], stringTable[58], stringTable[57], stringTable[57], stringTable[60], stringTable[57], stringTable[63], stringTable[61] },
							new String[]
									{ vars3, vars3, vars3, vars3, vars2, nvInput, nvInput, nvInput });
		// The balance variable is checked as a structure. It must exist and match the
		// stringTable[43] tag, and six fields must be present with matching unit facets.
		ret &= this
				.validateComponent(
						(BComponent) vars.get(this.getNVName(this.balBoxZeroOffset)),
						this.getNVName(this.balBoxZeroOffset),
						new String[]
								{ this.getFieldName(this.balBoxZeroOffset), this.getFieldName(this.balKFactorOffset),
							this.getFieldName(this.balMaxMeasFlowAct),
							this.getFieldName(this.balMaxMeasFlowSpt),
							this.getFieldName(this.balMinMeasFlowAct),
							this.getFieldName(this.balMinMeasFlowSpt) },
							new String[]
									{ stringTable[63], stringTable[59], stringTable[57], stringTable[57], stringTable[57], stringTable[57] }, vars3);

		// Either override kind counts. The supported bits come from the typeOfApp field, and the
		// selected bits come from getApplicationFeatures.
		boolean isReheatSup = this.isVavReheatValveOverrideSupported()
				.getBoolean()
				|| this.isVavPeripheralHeatValveOverrideSupported()
				.getBoolean();
		boolean isReheatSel = this.isVavReheatValveOverrideSelected()
				.getBoolean()
				|| this.isVavPeripheralHeatValveOverrideSelected().getBoolean();
		// && binds tighter than ||, so this reads as (networkScan and supported) or (not
		// networkScan and selected).
		if (networkScan && isReheatSup || !networkScan && isReheatSel)
		{
			ret &= this.validateComponent((BComponent) vars.get(this
					.getNVName(this.ovrPeriphPos)), this.getNVName(this.ovrPeriphPos), new String[]
							{ this.getFieldName(this.ovrPeriphPos),
						this.getFieldName(this.ovrReheatPos) }, new String[]
								{ stringTable[61], stringTable[61] }, vars2);
		}
		return ret;
	}

	/**
	 * A missing name adds one error and skips the other checks for that entry. A network variable
	 * gets a direction check; any other component has its Niagara type name compared with the tag.
	 * Present entries then have their type name checked.
	 */
	private boolean checkNetworkVariables(Map vars, String[] feildName,
			String[] typeName, String[] direction)
	{
		boolean ret = true;
		for (int i = 0; i < feildName.length; i++)
		{
			if (!vars.containsKey(feildName[i]))
			{
				this
				.addValidationError(stringTable[42] + feildName[i] + stringTable[40]);
				ret = false;
				continue;
			}
			BComponent netVar = (BComponent) vars.get(feildName[i]);
			if (netVar instanceof BINetworkVariable)
			{
				ret &= this.checkNvDirection((BINetworkVariable) netVar,
						feildName[i], direction[i]);
			}
			else if (!netVar.getType().getTypeName().equals(direction[i]))
			{
				//try to map Type name
				this
				.addValidationError(stringTable[42] + feildName[i] + stringTable[39] + this.mapTypeName(direction[i]));
				ret = false;
			}
			ret &= this.checkComponentType(netVar, feildName[i], typeName[i]);
		}
		return ret;
	}

	/**
	 * Turns a direction tag into the text used in type-mismatch messages. An unknown tag gives an
	 * empty string, so the message just ends.
	 */
	private final String mapTypeName(String type)
	{
		if (type.equals(stringTable[45]))
			return stringTable[48];
		else if (type.equals(stringTable[44]))
			return stringTable[47];
		else if (type.equals(stringTable[43]))
			return stringTable[46];
		else
			return "";
	}

	/**
	 * stringTable[45] requires a BNetworkVariable configured as input, and stringTable[43]
	 * requires a BNetworkConfig. stringTable[44] requires a BNetworkVariable configured as output.
	 */
	private boolean checkNvDirection(BINetworkVariable netVar, String name,
			String direction)
	{
		if (direction.equals(stringTable[45]))
			if (netVar instanceof BNetworkVariable
					&& ((BNetworkVariable) netVar).getNvConfigData()
					.getDirection() == BLonNvDirection.input)
			{
				return true;
			} else
			{
				this
				.addValidationError(stringTable[42] + name + stringTable[88]);
				return false;
			}
		if (direction.equals(stringTable[43]))
			if (netVar instanceof BNetworkConfig)
			{
				return true;
			} else
			{
				this
				.addValidationError(stringTable[42] + name + stringTable[86]);
				return false;
			}

		// For any other tag, the method returns false without adding an error.
		if (direction.equals(stringTable[44]))
			if (netVar instanceof BNetworkVariable
					&& ((BNetworkVariable) netVar).getNvConfigData()
					.getDirection() == BLonNvDirection.output)
			{
				return true;
			} else
			{
				this
				.addValidationError(stringTable[42] + name + stringTable[87]);
			}
		return false;
	}

	/**
	 * Works like the new-layout check, but with eleven variables, no balance-structure check and
	 * the old path set loaded first.
	 */
	private boolean validateOldNetworkVariables(Map vars, boolean networkScan)
	{
		int i = 1;
		loadOldNetworkVariables();
		boolean ret = true;

		String vars2 = stringTable[45], nvInput = stringTable[44], vars3 = stringTable[43];
		// The names here are the same eleven, in the same order, that computeOldCompletion counts.
		ret &= checkNetworkVariables(
				vars,
				new String[]
						{ this.getNVName(this.kFactor),
					this.getNVName(this.ductArea),
					this.getNVName(this.maxFlowSetpoint),
					this.getNVName(this.minFlowSetpoint),
					this.getNVName(this.balMaxMeasFlowAct),
					this.getNVName(this.balMinMeasFlowAct),
					this.getNVName(this.flowOvrdState),
					this.getNVName(this.boxFlow),
					this.getNVName(this.velSenPress),
					this.getNVName(this.pressOffset),
					this.getNVName(this.damperPos) },
					new String[]
							{ stringTable[59], stringTable[58], stringTable[57], stringTable[57], stringTable[57], stringTable[57], stringTable[60], stringTable[57], stringTable[62], stringTable[62], stringTable[61], },
									new String[]
											{ vars3, vars3, vars3, vars3, vars3, vars3, vars2, nvInput, nvInput, nvInput, nvInput });
		boolean isReheatSup = this.isVavReheatValveOverrideSupported()
				.getBoolean()
				|| this.isVavPeripheralHeatValveOverrideSupported()
				.getBoolean();
		boolean isReheatSel = this.isVavReheatValveOverrideSelected()
				.getBoolean()
				|| this.isVavPeripheralHeatValveOverrideSelected().getBoolean();
		if (networkScan && isReheatSup || !networkScan && isReheatSel)
		{
			ret &= this.validateComponent((BComponent) vars.get(this
					.getNVName(this.ovrPeriphPos)), this.getNVName(this.ovrPeriphPos), new String[]
							{ this.getFieldName(this.ovrPeriphPos),
						this.getFieldName(this.ovrReheatPos) }, new String[]
								{ stringTable[61], stringTable[61] }, vars2);
		}
		return ret;
	}

	/**
	 * @return percentage of the new application's network variables present in the map
	 */
	private double computeNewCompletion(Map vars)
	{
		int count = 0;
		loadNewNetworkkVariables();
		String[] vars2 = new String[]
				{ this.getNVName(this.kFactor), this.getNVName(this.ductArea),
				this.getNVName(this.maxFlowSetpoint),
				this.getNVName(this.minFlowSetpoint),
				this.getNVName(this.flowOvrdState),
				this.getNVName(this.boxFlow), this.getNVName(this.velSenPress),
				this.getNVName(this.damperPos),
				this.getNVName(this.balBoxZeroOffset),
				this.getNVName(this.ovrPeriphPos) };
		for (int i = 0; i < vars2.length; i++)
		{
			if (vars.containsKey(vars2[i]))
			{
				count++;
			}
		}
		LOG
		.trace(stringTable[56] + count);
		// The cast to double comes before the division, so the fraction survives. Integer division
		// would give 0 for any count below ten.
		double ret = (double) count / vars2.length * 100;
		LOG.trace(stringTable[55] + ret);
		return ret;
	}

	/**
	 * A null component is reported as missing and stops at once. Otherwise the direction or
	 * type-name check runs, then every listed field is checked for presence and unit facet.
	 */
	private boolean validateComponent(BComponent netVar, String feildName,
			String[] fields, String[] vtypes, String type)
	{
		boolean ret = true;

		if (netVar == null)
		{
			this
			.addValidationError(stringTable[42] + feildName + stringTable[40]);
			return false;
		}
		if (netVar instanceof BINetworkVariable)
		{

			ret &= this.checkNvDirection((BINetworkVariable) netVar, feildName,
					type);
		}
		else if (!netVar.getType().getTypeName().equals(type))
		{
			this
			.addValidationError(stringTable[42] + feildName + stringTable[39] + this.mapTypeName(type));
			ret = false;
		}

		for (int i = 0; i < fields.length; i++)
		{
			// get returns null for a slot that does not exist, and that case is reported as a
			// missing field, not a facet mismatch.
			if (netVar.get(fields[i]) == null)
			{
				this
				.addValidationError(stringTable[42] + feildName + stringTable[41] + fields[i]);
				ret = false;
				continue;
			}
			ret &= this.checkFacetValue(netVar, feildName, fields[i], vtypes[i]);
		}
		return ret;
	}

	/**
	 * The vector is fetched, the message added under an automatically chosen slot name, and the
	 * vector written back through the setter.
	 */
	private void addValidationError(String string)
	{
		BVector ver = this.getValidationErrors();
		ver.add(null, BString.make(string));
		this.setValidationErrors(ver);
	}

	/**
	 * Returns null for SNVT numbers not registered in initTypeNames, and checkComponentType then
	 * reports a mismatch.
	 */
	private String lookupTypeName(int snvt)
	{
		return (String) this.snvtTypeNames.get(new Integer(snvt));
	}

	/**
	 * A network variable's SNVT number is looked up in the map. Any other component supplies its
	 * type name from a BString slot, and null or a different name fails.
	 */
	private boolean checkComponentType(BComponent netVar, String feildName,
			String type)
	{
		String typeString;
		if (netVar instanceof BINetworkVariable)
		{

			typeString = this
					.lookupTypeName(((BINetworkVariable) netVar).getSnvtType());

		} else
		{
			typeString = ((BString) netVar.get(stringTable[69])).getString();
		}
		if (typeString == null || !typeString.equals(type))
		{
			this
			.addValidationError(stringTable[42] + feildName + stringTable[68] + type);
			return false;
		}
		return true;
	}

	/**
	 * Network variables pass without any check. For other components, the named field's unit facet
	 * must equal the expected units string.
	 */
	private boolean checkFacetValue(BComponent netVar, String feildName,
			String fields, String units)
	{
		BValue facetsFrom;
		if (netVar instanceof BINetworkVariable)
		{
			return true;
		}
		facetsFrom = netVar.get(fields);
		// A field may hold an ord instead of a component, and it is resolved against the device to
		// reach the component it refers to.
		if (facetsFrom instanceof BOrd)
		{
			facetsFrom = (BValue) ((BOrd) facetsFrom)
			.resolve(getDevice()).get();
		}
		// A facets object without the key gives null, which fails the comparison below.
		String usFacet = ((BFacets) ((BComponent) facetsFrom).get(stringTable[83]))
				.gets(stringTable[80], null);
		if (usFacet == null || !usFacet.equals(units))
		{
			this
			.addValidationError(stringTable[81] + fields + stringTable[82] + feildName + stringTable[68] + units);
			return false;
		}
		return true;
	}

	/**
	 * @return percentage of the old application's network variables present in the map
	 */
	private double computeOldCompletion(Map vars)
	{
		int count = 0;
		loadOldNetworkVariables();
		String[] vars2 = new String[]
				{ this.getNVName(this.kFactor), this.getNVName(this.ductArea),
				this.getNVName(this.maxFlowSetpoint),
				this.getNVName(this.minFlowSetpoint),
				this.getNVName(this.balMaxMeasFlowAct),
				this.getNVName(this.balMinMeasFlowAct),
				this.getNVName(this.flowOvrdState),
				this.getNVName(this.boxFlow), this.getNVName(this.velSenPress),
				this.getNVName(this.pressOffset),
				this.getNVName(this.damperPos) };
		for (int i = 0; i < vars2.length; i++)
		{
			if (vars.containsKey(vars2[i]))
			{
				count++;
			}
		}
		LOG
		.trace(stringTable[85] + count);
		double ret = (double) count / vars2.length * 100;
		LOG.trace(stringTable[84] + ret);
		return ret;
	}

	/**
	 * Seven SNVT numbers, each mapped to the type name that the path lists in the validate methods
	 * expect. A fresh map is built on each call.
	 */
	private void initTypeNames()
	{
		this.snvtTypeNames = new HashMap();
		this.snvtTypeNames.put(new Integer(52),
				stringTable[59]);
		this.snvtTypeNames.put(new Integer(110),
				stringTable[58]);
		this.snvtTypeNames.put(new Integer(15),
				stringTable[57]);
		this.snvtTypeNames.put(new Integer(111),
				stringTable[60]);
		this.snvtTypeNames.put(new Integer(113),
				stringTable[62]);
		this.snvtTypeNames.put(new Integer(81),
				stringTable[61]);
		this.snvtTypeNames.put(new Integer(59),
				stringTable[63]);
	}

	private void clearValidationErrors()
	{
		this.setValidationErrors(new BVector());
	}

	/**
	 * Keys are slot names and values are slot values, the same shape as the map
	 * doValidateNetworkInterface builds from device children.
	 */
	private Map vectorToMap(BVector vector)
	{
		Map vars = new HashMap();
		SlotCursor sc = vector.getSlots();
		while (sc.next())
		{
			vars.put(sc.slot().getName(), sc.get());
		}
		return vars;
	}

	/**
	 * Bit value 4 of the features integer marks the reheat override as selected. For example,
	 * features 12 sets both this bit and the peripheral bit 8.
	 */
	public BBoolean doIsVavReheatValveOverrideSelected()
	{
		BBoolean ret = BBoolean.FALSE;
		int features = getApplicationFeatures();
		if ((features & 4) != 0)
			ret = BBoolean.TRUE;

		return ret;
	}

	/**
	 * Tests bit value 8 of the same features integer that doIsVavReheatValveOverrideSelected uses.
	 */
	public BBoolean doIsVavPeripheralHeatValveOverrideSelected()
	{
		BBoolean ret = BBoolean.FALSE;
		int features = getApplicationFeatures();
		if ((features & 8) != 0)
			ret = BBoolean.TRUE;

		return ret;
	}

	/**
	 * Reads the typeOfApp field as an integer and tests bit 512. For example, 1536 (1024 + 512)
	 * reports both air balance and reheat override as supported.
	 */
	public BBoolean doIsVavAirBalanceSupported()
	{
		BBoolean ret = BBoolean.FALSE;
		BComponent device = (BComponent)this.getDevice();
		BComponent nv=(BComponent)device.get(this.getNVName(this.typeOfApp));
		int features = ((BLonFloat)nv.get(this.getFieldName(this.typeOfApp))).getInt();
		if ((features & 512) != 0)
			ret = BBoolean.TRUE;

		return ret;
	}

	/**
	 * The same read as doIsVavAirBalanceSupported, testing bit 1024.
	 */
	public BBoolean doIsVavReheatValveOverrideSupported()
	{
		BBoolean ret = BBoolean.FALSE;
		BComponent device = (BComponent)this.getDevice();
		BComponent nv=(BComponent)device.get(this.getNVName(this.typeOfApp));
		int features = ((BLonFloat)nv.get(this.getFieldName(this.typeOfApp))).getInt();
		if ((features & 1024) != 0)
			ret = BBoolean.TRUE;

		return ret;
	}

	/**
	 * Tests bit 2048 of the typeOfApp value.
	 */
	public BBoolean doIsVavPeripheralHeatValveOverrideSupported()
	{
		BBoolean ret = BBoolean.FALSE;
		BComponent device = (BComponent)this.getDevice();

		BComponent nv=(BComponent)device.get(this.getNVName(this.typeOfApp));
		int features = ((BLonFloat)nv.get(this.getFieldName(this.typeOfApp))).getInt();
		if ((features & 2048) != 0)
			ret = BBoolean.TRUE;

		return ret;
	}

	/**
	 * Tests bit 4096 of the typeOfApp value.
	 */
	public BBoolean doIsSerialFanSpeedSupported()
	{
		BBoolean ret = BBoolean.FALSE;
		BComponent device = (BComponent)this.getDevice();

		BComponent nv=(BComponent)device.get(this.getNVName(this.typeOfApp));
		int features = ((BLonFloat)nv.get(this.getFieldName(this.typeOfApp))).getInt();
		if ((features & 4096) != 0)
			ret = BBoolean.TRUE;

		return ret;
	}

	/**
	 * Tests bit 8192 of the typeOfApp value.
	 */
	public BBoolean doIsFanOverrideSupported()
	{
		BBoolean ret = BBoolean.FALSE;
		BComponent device = (BComponent)this.getDevice();

		BComponent nv=(BComponent)device.get(this.getNVName(this.typeOfApp));
		int features = ((BLonFloat)nv.get(this.getFieldName(this.typeOfApp))).getInt();
		if ((features & 8192) != 0)
			ret = BBoolean.TRUE;

		return ret;
	}

	/**
	 * Tests bit 16384 of the typeOfApp value. doIsParallelFan tests the next bit, 32768, on its
	 * own, so both can be true together.
	 */
	public BBoolean doIsSeriesFan()
	{
		BBoolean ret = BBoolean.FALSE;
		BComponent device = (BComponent)this.getDevice();

		BComponent nv=(BComponent)device.get(this.getNVName(this.typeOfApp));
		int features = ((BLonFloat)nv.get(this.getFieldName(this.typeOfApp))).getInt();
		if ((features & 16384) != 0)
			ret = BBoolean.TRUE;

		return ret;
	}

	public BBoolean doIsParallelFan()
	{
		BBoolean ret = BBoolean.FALSE;
		BComponent device = (BComponent)this.getDevice();
		BComponent nv=(BComponent)device.get(this.getNVName(this.typeOfApp));
		int features = ((BLonFloat)nv.get(this.getFieldName(this.typeOfApp))).getInt();
		if ((features & 32768) != 0)
			ret = BBoolean.TRUE;

		return ret;
	}

	/**
	 * A BajaRuntimeException from checkState is taken to mean offline. The parent must be a
	 * BLonDevice, or the cast fails.
	 */
	public BBoolean doIsOnline()
	{
		BLonDevice device = (BLonDevice) this.getDevice();
		try
		{
			device.checkState();
		} catch (BajaRuntimeException ex)
		{

			ex.printStackTrace();
			return BBoolean.FALSE;
		}
		return BBoolean.TRUE;
	}

	/**
	 * The parent must be a BDevice; every device lookup in this component relies on this cast.
	 */
	protected BDevice getDevice()
	{
		return (BDevice) this.getParent();
	}

	/**
	 * Handles two device layouts: one keeps the lamp and install id on the device itself, the
	 * other nests them under a child component. A lamp value other than 0 or -1 means not
	 * commissioned.
	 */
	public BBoolean doIsCommissioned()
	{
		BComponent device = this.getDevice();
		String installID;
		// return BBoolean.FALSE if the commission warning lamp is ON
		if (device.get(stringTable[101]) != null) {
			int commWarnLamp = ((BInteger) device
					.get(stringTable[101]))
							.getInt();
					if (commWarnLamp != 0 && commWarnLamp != -1)
					{
						return BBoolean.FALSE;
					}
					installID = ((BString) device
							.get(stringTable[103]))
							.getString();
		} else {
			BComponent apps = (BComponent) device
					.get(stringTable[66]);
			int commWarnLamp = ((BInteger) apps
					.get(stringTable[91]))
							.getInt();
					if (commWarnLamp != 0 && commWarnLamp != -1) {
						return BBoolean.FALSE;
					}
					BComponent configProperties = (BComponent) apps
							.get(stringTable[96]);
					if (configProperties != null) {
						SlotCursor cursor = configProperties.getSlots();
						String configSlotName = null;
						Class slotFacets = configSlotClass;
						// The config slot class is resolved once and cached. cursor.next(Class)
						// moves to the first slot whose value is of that class.
						if (slotFacets == null) {
							slotFacets = classForName(stringTable[99],
									false);
							configSlotClass = slotFacets;
						}
						if (cursor.next(slotFacets)) {
							configSlotName = cursor.getString();
						}
						BComponent configSlot = (BComponent) apps
								.get(configSlotName);
						installID = ((BString) configSlot
								.get(stringTable[95]))
										.getString();
										// A nonzero tune-state value means not commissioned,
										// before the ids are even compared.
										int invalidTuneState = ((BInteger) configSlot
												.get(stringTable[100])).getInt();
												if (invalidTuneState != 0) {
													return BBoolean.FALSE;
												}
					} else {
						installID = ((BString) apps
								.get(stringTable[93]))
										.getString();
					}
		}
		// Each deletion shifts later characters left by one, so the calls remove original
		// positions 8, 13, 18 and 23. A 36-character id in 8-4-4-4-12 dashed form loses its four
		// dashes and leaves 32 characters.
		String installedControllerID = new StringBuffer(installID)
		.deleteCharAt(8).deleteCharAt(12).deleteCharAt(16)
		.deleteCharAt(20).toString();
		String controllerID = "";
		BNetworkConfig nvoControllerId = (BNetworkConfig) device
		.get(stringTable[98]);
		// A failed force read becomes a localizable exception instead of a comparison against a
		// stale value.
		try {
			nvoControllerId.doForceRead();
		} catch (BajaRuntimeException re) {
			throw new LocalizableRuntimeException(
					stringTable[90],
					stringTable[89]);
		}
		// Each of sixteen integer fields is appended as lowercase hex, and Integer.toHexString
		// adds no leading zero, so a value of 10 adds "a".
		for (int i = 0; i < 16; ++i) {
			String nvFieldValue = Integer
					.toHexString(((BLonFloat) nvoControllerId
							.get(stringTable[102] + i))
									.getInt());
					if (nvFieldValue.length() == 0) {
						nvFieldValue= new StringBuffer (stringTable[97]).append(nvFieldValue)
								.toString();	
					}
					else if (nvFieldValue.length() == 1) {
						nvFieldValue= new StringBuffer ("").append(nvFieldValue)
								.toString();	
					}
					controllerID += nvFieldValue;
		}
		LOG.trace(stringTable[92] + installedControllerID);
		LOG.trace(stringTable[94]
				+ controllerID);
		// equals is case-sensitive, so the stored install id has to be in the same lowercase form
		// to match.
		if (installedControllerID.equals(controllerID)) {
			return BBoolean.TRUE;
		}
		return BBoolean.FALSE;
	}

	/**
	 * Refreshes the variable first. A failed refresh is printed and ignored, so the last known
	 * value decides. Any value above zero means in use.
	 */
	public BBoolean doIsDeviceInUse()
	{
		BComponent device = this.getDevice();
		BNetworkVariable dataNV = (BNetworkVariable) device
		.get(stringTable[33]);
		try
		{
			dataNV.doForceRead();
		} catch (Exception ex)
		{
			ex.printStackTrace();
		}
		float data = ((BLonFloat) dataNV
				.get(stringTable[35]))
				.getFloat();
		if (data > 0)
		{
			return BBoolean.TRUE;
		} else
		{
			return BBoolean.FALSE;
		}
	}

	/**
	 * Records the status on the device, resets a marker child, and writes a fixed value and a
	 * string slot that depend on status. The variable is then written back to the device.
	 */
	public void doSetDeviceInUse(BBoolean status)
	{
		BComponent device = this.getDevice();
		device.set(stringTable[36], status);
		BNetworkVariable dataNV = (BNetworkVariable) device
		.get(stringTable[33]);
		// An existing marker child is removed first, so the add below cannot collide with a slot
		// of the same name.
		if (device.get(stringTable[34]) != null)
		{
			device.remove(stringTable[34]);
		}

		if (status.getBoolean())
		{
			dataNV.set(
					stringTable[35],
					BLonFloat.make(10805f));
			device
			.set(
					stringTable[38], BString
					.make(stringTable[37]));
			// The marker is re-added only when status is true, so a false status leaves no marker
			// child.
			device.add(stringTable[34],
					new BComponent(), 4);
		} else
		{
			dataNV.set(
					stringTable[35],
					BLonFloat.make(0f));
			device
			.set(
					stringTable[38], BString
					.make(""));
		}
		// The changed variable is set back on the device before forceWrite sends it out.
		this.getDevice().set(
				stringTable[33],
				dataNV);
		dataNV.forceWrite();
	}

	public BFloat doReadFloatValueFromNV(BString path)
	{
		// A path equal to flowControlDeadband, ignoring case, returns a fixed 30.0 without
		// touching the device.
		if (path.getString().equalsIgnoreCase(this.flowControlDeadband))
			return BFloat.make(30.0f);
		BLonComponent netvar;
		String netVarName = this.getNVName(path.getString());
		if (netVarName == null)
			return null;
		String field = this.getFieldName(path.getString());
		if (field == null)
			return null;
		netvar = (BLonComponent) ((BDevice) this.getParent()).get(netVarName);

		if (netvar == null)
			return null;
		// The force read refreshes the variable from the device before the field is read, so the
		// result is current.
		netvar.doForceRead();
		BLonFloat floatFeild = (BLonFloat) netvar.get(field);
		if (floatFeild == null)
			return null;
		return BFloat.make(floatFeild.getFloat());
	}

	/**
	 * Same lookup chain as the float read, but it returns the field's enum and also guards a null
	 * path. Each missing piece gives null.
	 */
	public BEnum doReadEnumValueFromNV(BString path)
	{
		if (path == null)
			return null;
		BLonComponent netvar;
		String netVarName = this.getNVName(path.getString());
		if (netVarName == null)
			return null;
		String field = this.getFieldName(path.getString());
		if (field == null)
			return null;
		netvar = (BLonComponent) ((BDevice) this.getParent()).get(netVarName);
		if (netvar == null)
			return null;
		netvar.doForceRead();
		BLonEnum eenumFeild = (BLonEnum) netvar.get(field);
		if (eenumFeild == null)
			return null;
		return eenumFeild.getEnum();
	}

	/**
	 * The path comes from the stringTable[65] slot and the value from stringTable[64]. Each
	 * missing piece makes the method return without writing.
	 */
	public void doWriteFloatValueToNV(BVector value)
	{
		BLonComponent netvar;
		String netVarName;
		String field;
		BDouble floatFeildValue;
		netVarName = this
		.getNVName(((BString) value
				.get(stringTable[65]))
				.getString());
		if (netVarName == null)
			return;
		field = this
		.getFieldName(((BString) value
				.get(stringTable[65]))
				.getString());
		if (field == null)
			return;
		floatFeildValue = (BDouble) (value
				.get(stringTable[64]));
		if (floatFeildValue == null)
			return;
		netvar = (BLonComponent) ((BDevice) this.getParent()).get(netVarName);
		if (netvar == null)
			return;
		if (netvar.get(field) == null)
		{
			return;
		}
		// The double is narrowed to float because the field holds a BLonFloat, then forced out to
		// the device.
		netvar.set(field, BLonFloat.make((float) floatFeildValue.getDouble()));
		netvar.doForceWrite();
	}

	public void doWriteEnumValueToNV(BVector value)
	{
		{
			BLonComponent netvar;
			String netVarName;
			String field;
			BString eenumFeild;
			netVarName = this
			.getNVName(((BString) value
					.get(stringTable[65]))
							.getString());
			if (netVarName == null)
				return;
			field = this
			.getFieldName(((BString) value
					.get(stringTable[65]))
							.getString());
			if (field == null)
				return;
			eenumFeild = (BString) (value
					.get(stringTable[64]));
			if (eenumFeild == null)
				return;
			netvar = (BLonComponent) ((BDevice) this.getParent())
			.get(netVarName);
			if (netvar == null)
				return;
			BLonEnum lonEnum = (BLonEnum) netvar.get(field);
			if (lonEnum == null)
				return;
			// The tag string is resolved against the field's current enum range, so only tags from
			// that range can be written.
			BEnumRange range = lonEnum.getEnum().getRange();
			if (range == null)
				return;
			netvar.set(field, BLonEnum.make(range.get(eenumFeild.getString())));
			netvar.doForceWrite();
		}
	}

	/**
	 * Returns an ord to a numeric proxy point for the path, creating the point device extension
	 * and the point if either is absent, and refreshes the point's facets on every call.
	 */
	public BOrd doGetPointOrd(BString path)
	{
		BControlPoint controlPoint = null;
		String netVarName = this.getNVName(path.getString());
		if (netVarName == null)
			return null;
		String field = this.getFieldName(path.getString());
		if (field == null)
			return null;
		// get a handle to the Lon device for adding Lon point device ext
		BDevice device = (BDevice) this.getParent();
		BLonPointDeviceExt deviceExt = (BLonPointDeviceExt) device
		.get(stringTable[25]);
		if (deviceExt == null)
		{
			device.add(stringTable[25],
							new BLonPointDeviceExt(), 4);
			deviceExt = (BLonPointDeviceExt) device
			.get(stringTable[25]);
		}
		// construct point name
		String pointName = new StringBuffer().append(netVarName).append('_')
		.append(field).toString();
		controlPoint = (BControlPoint) deviceExt.get(pointName);
		if (controlPoint == null)
		{
			// create a point and add it to the device ext
			BNumericPoint pointToAdd = new BNumericPoint();
			// A float proxy extension points the new point at the named variable and field.
			BLonProxyExt proxyExt = new BLonFloatProxyExt();
			proxyExt.setTargetComp(netVarName);
			proxyExt.setTargetName(field);
			pointToAdd.setProxyExt(proxyExt);
			deviceExt.add(pointName, pointToAdd);
			controlPoint = (BControlPoint) deviceExt.get(pointName);
		}
		BLonComponent lonSlot = (BLonComponent) device.get(netVarName);
		BLonProxyExt point2ext = (BLonProxyExt) controlPoint.getProxyExt();
		Slot slot = lonSlot.getSlot(field);
		BFacets facets = lonSlot.getSlotFacets(slot);
		// Missing min or max facets default to negative or positive infinity, so unbounded fields
		// stay unbounded.
		float minValue = facets.getf(
				stringTable[32],
				Float.NEGATIVE_INFINITY);
		float maxValue = facets.getf(
				stringTable[30],
				Float.POSITIVE_INFINITY);
		facets = BFacets.make(
				BFacets.make(
						facets,
						BFacets
						.make(
								stringTable[32],
								BDouble.make(minValue))),
								BFacets
								.make(
										stringTable[30],
										BDouble.make(maxValue)));
		LOG.trace(stringTable[27] + facets);
		// The proxy's device facets keep the unit from the device slot.
		point2ext.setDeviceFacets(facets);
		BUnit unit = (BUnit) facets.get(stringTable[29]);
		// With a unit present, the point facets gain an integer unit code and the display unit
		// from UnitsConverterUtility, which replaces the device unit.
		if (unit != null)
		{

			facets = BFacets
					.make(facets, BFacets
							.make(
									stringTable[26],
									unitCode(UnitsConverterUtility
											.getDisplayUnit(unit))));

			facets = BFacets
					.make(facets, BFacets
							.make(
									stringTable[29],
									UnitsConverterUtility.getDisplayUnit(unit)));
		}
		// Min and max are merged in again last, so the final point facets carry them.
		facets = BFacets.make(
				BFacets.make(
						facets,
						BFacets
						.make(
								stringTable[32],
								BDouble.make(minValue))),
								BFacets
								.make(
										stringTable[30],
										BDouble.make(maxValue)));

		LOG.trace(stringTable[31] + facets);
		controlPoint.setFacets(facets);
		// The ord is the stringTable[28] prefix followed by the point's slot path.
		return BOrd.make(new StringBuffer(stringTable[28])
				.append(controlPoint.getSlotPathOrd().toString()).toString());
	}

	/**
	 * A null path gives null, which the read, write and ord actions treat as unknown, returning
	 * early.
	 */
	protected String getNVName(String string)
	{
		return (string != null) ? string.substring(0, string
				.indexOf("")) : null;
	}

	/**
	 * Unlike getNVName, this does not guard against a null path.
	 */
	protected String getFieldName(String string)
	{
		return string.substring(string.indexOf("") + 1);
	}

	/**
	 * Maps a unit name to a small integer code. Two names share code 4, and any unmatched name
	 * falls back to 0, the same code as stringTable[50].
	 */
	private final int unitCode(BUnit unit)
	{
		String string = unit.getUnitName();
		if (string
				.equals(stringTable[49]))
		{
			return 1;
		}
		if (string
				.equals(stringTable[50]))
		{
			return 0;
		}
		if (string.equals(stringTable[53])
				|| string
				.equals(stringTable[51]))
		{
			return 4;
		}

		if (string
				.equals(stringTable[54]))
		{
			return 2;
		}

		if (string
				.equals(stringTable[52]))
		{
			return 3;
		}

		return 0;
	}

	/**
	 * A device-level slot named APP_LOGIC_FEATURE takes priority. Without it, the integer comes
	 * from a field of the child component named by stringTable[66].
	 */
	protected int getApplicationFeatures()
	{
		int ret = 0;
		BDevice device = this.getDevice();
		if (device.get(APP_LOGIC_FEATURE) != null)
			ret = ((BInteger) device.get(APP_LOGIC_FEATURE)).getInt();
		else
			// otherwise read the field from a child component of the device
			ret = ((BInteger) ((BComponent) device
					.get(stringTable[66]))
							.get(stringTable[67]))
							.getInt();
		return ret;
	}

	public void loadNewNetworkkVariables() {
		if (controlFlag != 0)
			BLonSpyder.guidMatchCount++;
		// network variable paths used when the old application logic is not in use
		kFactor = stringTable[15];
		ductArea = stringTable[9];
		maxFlowSetpoint = stringTable[8];
		minFlowSetpoint = stringTable[21];
		maxReheatSetpoint = stringTable[18];
		balBoxZeroOffset = stringTable[12];
		balKFactorOffset = stringTable[2];
		balMaxMeasFlowAct = stringTable[23];
		balMaxMeasFlowSpt = stringTable[22];
		balMinMeasFlowAct = stringTable[20];
		balMinMeasFlowSpt = stringTable[4];
		flowOvrdState = stringTable[6];
		flowOvrdPct = stringTable[13];
		flowOvrdFlow = stringTable[11];
		typeOfApp = stringTable[7];
		appFeatures = stringTable[7];
		boxFlow = stringTable[17];
		velSenPress = stringTable[16];
		pressOffset = stringTable[19];
		damperPos = stringTable[24];
		ovrReheatPos = stringTable[10];
		ovrPeriphPos = stringTable[5];
		flowControlDeadband = stringTable[3];
		deviceMode = stringTable[14];
	}

	/**
	 * Leaves balKFactorOffset, balMaxMeasFlowSpt, balMinMeasFlowSpt and maxReheatSetpoint as they
	 * are, so they keep the last values assigned by loadNewNetworkkVariables.
	 */
	public void loadOldNetworkVariables() {
		if (BLonSpyder.guidMatchCount != 0)
			controlFlag++;
		kFactor = stringTable[75];
		ductArea = stringTable[76];
		maxFlowSetpoint = stringTable[71];
		minFlowSetpoint = stringTable[73];
		balBoxZeroOffset = stringTable[19];
		balMaxMeasFlowAct = stringTable[79];
		balMinMeasFlowAct = stringTable[74];
		flowOvrdState = stringTable[6];
		flowOvrdPct = stringTable[13];
		flowOvrdFlow = stringTable[11];
		typeOfApp = stringTable[7];
		appFeatures = stringTable[7];
		boxFlow = stringTable[72];
		velSenPress = stringTable[78];
		pressOffset = stringTable[19];
		damperPos = stringTable[77];
		ovrReheatPos = stringTable[10];
		ovrPeriphPos = stringTable[5];
		flowControlDeadband = stringTable[3];
		deviceMode = stringTable[14];
	}

	/**
	 * Static caches for classes resolved by classForName, shared by all instances and filled on
	 * first use.
	 */
	static Class loadedTypeClass;
	static Class childComponentClass;
	static Class configSlotClass;
	public static int controlFlag;

	/**
	 * With isClass false, the element type of the named array class is returned. A class that
	 * cannot be found becomes a NoClassDefFoundError.
	 */
	static final Class classForName(final String className,
			final boolean isClass)
	{
		try
		{
			return isClass ? Class.forName(className) : Class.forName(
					className).getComponentType();
		} catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * Loads the new path set and the SNVT map, so the fields and map are filled before any action
	 * runs.
	 */
	public BLonSpyderVAVSingleDuctTemplate()
	{
		this.loadNewNetworkkVariables();
		this.initTypeNames();
	}

	/**
	 * XORs each character with one of five constants chosen by its position modulo 5, changing the
	 * array in place, then interns the result so equal strings share one instance.
	 */
	private static String decodeString(final char[] enc)
	{
		for (int i = 0, end = enc.length; i < end; i++)
		{
			switch(i % 5) {
			case 0: enc[i] ^= 99; continue;
			case 1: enc[i] ^= 93; continue;
			case 2: enc[i] ^= 92; continue;
			case 3: enc[i] ^= 53; continue;
			default: enc[i] ^= 42; continue;
			}
		}
		return new String(enc).intern();
	}

	/**
	 * Empty arrays and arrays of two or more characters come back unchanged, and a single
	 * character is XORed with 42.
	 */
	private static char[] decodeChars(final String enc)
	{
		char[] c = enc.toCharArray();
		if (c.length >= 2) return c;
		if (c.length == 0) return c;
		c[0] ^= 42;
		return c;
	}
}
