/*
 * Checks a LonWorks controller application against the capacities of its controller model, and
 * keeps its fixed and mandatory network variables in step with the model's definition files.
 * validateNetworkObjects is the main pass. It compares NV, field, structured-field and fail-detect
 * counts with model limits, checks each NV's bindings, enum ranges and bit-field layout, then runs
 * the name checks. Each failure is logged through a lazily created logger and OR-ed into
 * validationError as a bit. Unit bookkeeping per NV goes through the units validator kept in a
 * slot, reached by framework actions that dispatch to the do methods. calculateMemoryUsage fills a
 * fresh BLonResourceCounters that initializeResourceUsageCounters reads later, and
 * createFixedNetworkObjects re-imports the device definition and adds, removes or renames fixed
 * NVs when the model changes; inherited fields such as objApplication, strDeviceModel and
 * objResourceManager are read without null checks by most methods.
 */
package com.honeywell.lonSpyder.xl10Controller.validation;

import com.honeywell.honeywellXL10NextGen.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellXL10NextGen.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellXL10NextGen.functionalBlocks.blocks.dataFunction.BPriorityOverride;
import com.honeywell.honeywellXL10NextGen.functionalBlocks.ui.FunctionalBlockUIUtil;
import com.honeywell.honeywellXL10NextGen.io.BModulatingInput;
import com.honeywell.honeywellXL10NextGen.io.BModulatingOutput;
import com.honeywell.honeywellXL10NextGen.io.IOModelInfo;
import com.honeywell.honeywellXL10NextGen.io.SpyderIOModels;
import com.honeywell.honeywellXL10NextGen.library.BILibItem;
import com.honeywell.honeywellXL10NextGen.library.BISubApplication;
import com.honeywell.honeywellXL10NextGen.logicContainers.BIApplication;
import com.honeywell.honeywellXL10NextGen.logicContainers.BIMacro;
import com.honeywell.honeywellXL10NextGen.logicContainers.manager.BIApplicationManager;
import com.honeywell.honeywellXL10NextGen.logicContainers.ui.DetailedMemoryUsage;
import com.honeywell.honeywellXL10NextGen.networkInterface.INetworkObject;
import com.honeywell.honeywellXL10NextGen.networkInterface.manager.BINIManager;
import com.honeywell.honeywellXL10NextGen.points.BIOPointInterface;
import com.honeywell.honeywellXL10NextGen.points.BXL10NextGenPointType;
import com.honeywell.honeywellXL10NextGen.util.BUniqueNameGenerator;
import com.honeywell.honeywellXL10NextGen.util.BUtilityClass;
import com.honeywell.honeywellXL10NextGen.xl10Controller.BLonSpyderLogger;
import com.honeywell.honeywellXL10NextGen.xl10Controller.ISpyderLogger;
import com.honeywell.honeywellXL10NextGen.xl10Controller.controllerInfo.ModelInfo;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellXL10NextGen.xl10Controller.validation.BFBResourceCalculator;
import com.honeywell.honeywellXL10NextGen.xl10Controller.validation.BIOResourceCalculator;
import com.honeywell.honeywellXL10NextGen.xl10Controller.validation.BIOValidator;
import com.honeywell.honeywellXL10NextGen.xl10Controller.validation.BSpyderValidator;
import com.honeywell.honeywellXL10NextGen.xl10Controller.validation.BUnitsValidator;
import com.honeywell.honeywellXL10NextGen.xl10Controller.validation.IValidator;
import com.honeywell.lonSpyder.networkInterface.BXL10NextGenNci;
import com.honeywell.lonSpyder.networkInterface.BXL10NextGenNvi;
import com.honeywell.lonSpyder.networkInterface.BXL10NextGenNvo;
import com.honeywell.lonSpyder.networkInterface.INetworkVariable;
import com.honeywell.lonSpyder.networkInterface.manager.BLonNIManager;
import com.honeywell.lonSpyder.networkInterface.manager.BNVManager;
import com.honeywell.lonSpyder.networkInterface.nifolder.BLonNIFolder;
import com.honeywell.lonSpyder.util.BLonUtilityClass;
import com.honeywell.lonSpyder.util.ILonConstants;
import com.honeywell.lonSpyder.xl10Controller.BFixedNvGenerator;
import com.honeywell.lonSpyder.xl10Controller.device.BLonSpyder;
import com.honeywell.lonSpyder.xl10Controller.resourceManager.BLonMemoryDetails;
import com.honeywell.lonSpyder.xl10Controller.resourceManager.BLonResourceCounters;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.baja.lonworks.BDynamicDevice;
import javax.baja.lonworks.datatypes.BImportParameters;
import javax.baja.lonworks.proxy.BLonPointDeviceExt;
import javax.baja.lonworks.proxy.BLonPointFolder;
import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.Action;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BObject;
import javax.baja.sys.BValue;
import javax.baja.sys.Knob;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Array;
import javax.baja.util.Lexicon;
import javax.baja.xml.XElem;

public class BValidator extends BSpyderValidator implements IValidator {

	/**
	 * Framework property holding a model string; this class only exposes it through getOldModel
	 * and setOldModel.
	 */
	public static final Property OldModel = newProperty(65536, "", null);
	/**
	 * Actions that take a network variable component, with a BXL10NextGenNvi as the default
	 * argument; invoking them runs doValidateNetworkVariable or doDeleteNetworkVariable, which add
	 * or remove the NV fields' units in the units validator.
	 */
	public static final Action validateNetworkVariable = newAction(4, new BXL10NextGenNvi(true), null);
	public static final Action deleteNetworkVariable = newAction(4, new BXL10NextGenNvi(true), null);
	/**
	 * Actions that read and replace the units validator stored in this component's slot;
	 * validateUnitsStore uses them to take a snapshot and restore it.
	 */
	public static final Action getUnitsValidatorAction = newAction(0, null);
	public static final Action setUnitsValidatorAction = newAction(4, new BComponent(), null);
	public static final Type TYPE = Sys.loadType(BValidator.class);
	/**
	 * Shares the lexicon of BLonSpyder; createFixedNetworkObjects falls back to it when the
	 * inherited lexicon field is still null.
	 */
	public static final Lexicon lx = BLonSpyder.lx;

	/**
	 * Created on the first getLogger call; resetState clears it, and setLogger or setSpyderLogger
	 * can inject a shared one.
	 */
	private BLonSpyderLogger logger;
	/**
	 * Bit mask of failure kinds. validateNetworkObjects sets 0x10 when the NV count exceeds
	 * capacity, doValidateNetworkVariable sets 8 on a unit conflict, and listInvalidPoints sets 4
	 * on the validator it is given. Within this class, bits are only added, apart from resetState
	 * setting it to 0.
	 */
	private int validationError;

	/**
	 * Supplies the base ord against which field ords are resolved in the binding checks, and
	 * computes NVI, NVO and NCI memory usage in calculateMemoryUsage.
	 */
	BNVResourceCalculator nvResourceCalculator;

	/**
	 * Table of strings built once when the class loads, each by passing a literal through
	 * prepareChars and then decodeChars. Methods refer to entries only by index: as slot names,
	 * facet keys, type names to compare with, log texts and lexicon keys. Reordering the entries
	 * therefore changes the meaning of every index used below.
	 */
	private static final String[] encodedStrings = {decodeChars(prepareChars("")), decodeChars(prepareChars("")),
			decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")),
			decodeChars(prepareChars("")), decodeChars(prepareChars("")),
			decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")),
			decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")),
			decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")),
			decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")),
			decodeChars(prepareChars("")), decodeChars(prepareChars("")),
			decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")),
			decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")),
			decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")),
			decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")),
			decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")),
			decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")),
			decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")),
			decodeChars(prepareChars("")),
			decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")),
			decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")),
			decodeChars(prepareChars("")), decodeChars(prepareChars("")),
			decodeChars(prepareChars("")), decodeChars(prepareChars("")),
			decodeChars(prepareChars("")), decodeChars(prepareChars("")),
			decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")),
			decodeChars(prepareChars("")), decodeChars(prepareChars("")),
			decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")),
			decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")),
			decodeChars(prepareChars("")), decodeChars(prepareChars("")),
			decodeChars(prepareChars("")), decodeChars(prepareChars("")),
			decodeChars(prepareChars("")), decodeChars(prepareChars("")),
			decodeChars(prepareChars("")),
			decodeChars(prepareChars("")),
			decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")),
			decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars(""))};

	public String getOldModel() { return getString(OldModel); }

	public void setOldModel(String v) { setString(OldModel, v, null); }

	/**
	 * Goes through the framework's action dispatch, which runs
	 * doValidateNetworkVariable(BComponent) and returns its result.
	 */
	public BBoolean validateNetworkVariable(BComponent arg1) { return (BBoolean)invoke(validateNetworkVariable, arg1, null); }

	/**
	 * Dispatches to doDeleteNetworkVariable, which removes the NV fields' units from the stored
	 * units validator.
	 */
	public void deleteNetworkVariable(BComponent arg1) { invoke(deleteNetworkVariable, arg1, null); }

	/**
	 * Returns the units validator stored in the slot named by entry 53, through
	 * doGetUnitsValidatorAction.
	 */
	public BComponent getUnitsValidatorAction() { return (BComponent)invoke(getUnitsValidatorAction, null, null); }

	public void setUnitsValidatorAction(BComponent arg1) { invoke(setUnitsValidatorAction, arg1, null); }

	/**
	 * This creates a new BValidator
	 */
	public BValidator()
	{
		// Starts with no logger and a zero error mask. The calculators are created here so the
		// resource methods work before any validation pass; calculateMemoryUsage replaces
		// objRsrCounterVar on each run.
		resetState();
		nvResourceCalculator = new BNVResourceCalculator();
		objRsrCounterVar = new BLonResourceCounters();
	}

	/**
	 * Getter method
	 *
	 * @return Type
	 */
	public javax.baja.sys.Type getType()
	{
		return TYPE;
	}

	/**
	 * Lazily creates a logger, so every logError call has a target even if none was injected.
	 */
	public BLonSpyderLogger getLogger() {
		if (logger == null) {
			logger = new BLonSpyderLogger();
		}
		return logger;
	}

	public void setLogger(BLonSpyderLogger logger) {
		this.logger = logger;
	}

	/**
	 * @return Returns the validationError.
	 */
	public int getValidationError() {
		return validationError;
	}
	/**
	 * @param validationError The validationError to set.
	 */
	public void setValidationError(int validationError) {
		this.validationError = validationError;
	}

	/**
	 * Validates the network variables against the capacities of the controller model.
	 */
	public boolean validateNetworkObjects(BComponent[] aBlocks, BComponent[] aNV) {
		// Every check runs even after an earlier one fails, so all problems are logged in one
		// pass; check only ever goes from true to false. Any exception inside the try block makes
		// the method return false without logging.
		boolean check = true;
		BComponent device = (BComponent) objDevice;
		// Model info for the device model string, used for the definition file names and the
		// structured-NV start value. The capacities below come from objApplication.getModelInfo()
		// with no model argument instead.
		ModelInfo mi = objApplication.getModelInfo(strDeviceModel);
		String mandLnmlFileName = mi.getMandatoryNvXMLName();
		String fixedNvXMLFile = mi.getFixedNvXMLName();
		BFixedNvGenerator nvGenerator = new BFixedNvGenerator(mandLnmlFileName, objResourceManager, fixedNvXMLFile);
		// Clears the marker child keyed by entry 24 from the device at the start of each pass.
		// validateNvNamesAgainstFixed, run at the end, adds a child under the same key to the root
		// macro's parent when a source slot is mapped.
		if (device.get(encodedStrings[24]) != null) {
			device.remove(encodedStrings[24]);
		}
		try {
			// NV count check: every passed NV counts, bound or not, against the capacity read
			// under entry 29. Exceeding it also sets bit 0x10; for example, 130 NVs against a
			// capacity of 120 logs code 117 with both numbers.
			short nvCapacity = objApplication.getModelInfo().getFileVariables(encodedStrings[29]).getCapacity();
			int nvCount = aNV.length;
			if (nvCount > nvCapacity) {
				check = false;
				getLogger().logError(lexicon.getText(encodedStrings[5]) + ' ' + lexicon.getText(encodedStrings[22]) + '=' + nvCapacity + ' '
						+ lexicon.getText(encodedStrings[25]) + '=' + nvCount, lexicon.getText(encodedStrings[27]), 117);
				setValidationError(getValidationError() | 0x10);
			}
			// The field count from countNetworkObjectFields includes one extra field per NVI with
			// bound inputs, plus the physical outputs beyond the first.
			short fieldCapacity = objApplication.getModelInfo().getFileVariables(encodedStrings[15]).getCapacity();
			int fieldCount = countNetworkObjectFields(aNV);
			if (fieldCount > fieldCapacity) {
				check = false;
				getLogger().logError(lexicon.getText(encodedStrings[11]) + ' ' + lexicon.getText(encodedStrings[22]) + '=' + fieldCapacity + ' '
						+ lexicon.getText(encodedStrings[25]) + '=' + fieldCount, lexicon.getText(encodedStrings[18]), 120);
			}
			short structFieldCapacity = objApplication.getModelInfo().getFileVariables(encodedStrings[10]).getCapacity();
			int structFieldCount = 0;
			// snvtNames makes each SNVT name count once toward the structured totals. nameMap and
			// nameSet carry state across the calls to isNetworkObjNameDuplicate within this loop.
			Set snvtNames = new HashSet();
			int structNvCount = 0;
			boolean duplicateName = false;
			HashMap nameMap = new HashMap();
			HashSet nameSet = new HashSet();
			for (int i = 0; i < aNV.length; i++) {
				// NVIs with bound inputs are left out of both the structured counts and the
				// duplicate-name check.
				if (!hasBoundInputs((INetworkVariable) aNV[i])) {
					String snvtName = ((INetworkVariable) aNV[i]).getSnvtName();
					// Only NVs with more than one field count as structured, and a SNVT name
					// already seen is not counted again. For example, two NVs of one SNVT with 3
					// fields each add 3 fields and 1 structured NV, not 6 and 2.
					if (snvtNames.size() == 0 || !snvtNames.contains(snvtName) || snvtName.equalsIgnoreCase("")) {
						int length = ((INetworkVariable) aNV[i]).getFields().length;
						if (length > 1) {
							structFieldCount += length;
							structNvCount++;
						}
						if (!snvtNames.contains(snvtName)) {
							snvtNames.add(snvtName);
						}
					}
					if (isNetworkObjNameDuplicate(aNV[i], nameMap, nameSet, ILonConstants.NI_FOLDER_STR)) {
						duplicateName = true;
					}
				}
			}
			if (duplicateName) {
				check = false;
				getLogger().logError(lexicon.getText(encodedStrings[26]), lexicon.getText(encodedStrings[7]));
			}
			// The structured-NV limit comes from the model's start values under entry 16, not from
			// a file-variable capacity.
			int structNvLimit = mi.getStartValues(encodedStrings[16]);
			if (structNvCount > structNvLimit) {
				check = false;
				getLogger().logError(lexicon.getText(encodedStrings[19]) + ' ' + lexicon.getText(encodedStrings[22]) + '=' + structNvLimit + ' '
						+ lexicon.getText(encodedStrings[25]) + '=' + structNvCount, lexicon.getText(encodedStrings[21]), 118);
			}
			// Physical outputs are added in full to the structured field count when there are more
			// than one (3 outputs add 3), whereas countNetworkObjectFields adds one fewer.
			int physicalOutputCount = getPhysicalOutputCount();
			if (physicalOutputCount > 1) {
				structFieldCount += physicalOutputCount;
			}
			if (structFieldCount > structFieldCapacity) {
				check = false;
				getLogger().logError(lexicon.getText(encodedStrings[8]) + ' ' + lexicon.getText(encodedStrings[22]) + '=' + structFieldCapacity + ' '
						+ lexicon.getText(encodedStrings[25]) + '=' + structFieldCount, lexicon.getText(encodedStrings[13]), 121);
			}
			// Per-NV checks: every field must resolve, the size from calculateNVSize must not
			// exceed 31, enum ranges must be valid and bit fields must fill whole bytes.
			// updateByteOffsetIfRequired runs before the bit-field check, which reads each point's
			// offset facet.
			for (int i = 0; i < aNV.length; i++) {
				String name = aNV[i].getName();
				if (!fieldsResolveToPoints(aNV[i])) {
					check = false;
					getLogger().logError(name + ' ' + lexicon.getText(encodedStrings[2]), lexicon.getText(encodedStrings[3]), 166);
				}
				if (BLonUtilityClass.calculateNVSize(aNV[i], this) > 31) {
					check = false;
					getLogger().logError(lexicon.getText(encodedStrings[14]) + ' ' + name + ' ' + lexicon.getText(encodedStrings[28]),
							lexicon.getText(encodedStrings[20]), 122);
				}
				// validateEnumRanges logs its own errors, so only the flag is updated here.
				if (!validateEnumRanges(aNV[i])) {
					check = false;
				}
				BNVManager.updateByteOffsetIfRequired((INetworkVariable) aNV[i], null);
				if (!validateBitFieldConfiguration((INetworkVariable) aNV[i])) {
					check = false;
					getLogger().logError(name + ' ' + lexicon.getText(encodedStrings[9]), lexicon.getText(encodedStrings[30]), 142);
				}
			}
			// Unit validation stops at the first failing NV and logs the units validator's own
			// error and correction texts. Each call also stores objUnitsValidator back into the
			// field.
			for (int i = 0; i < aNV.length; i++) {
				if (!doValidateNetworkVariable(aNV[i], objUnitsValidator).getBoolean()) {
					check = false;
					getLogger().logError(objUnitsValidator.getUnitsError(), objUnitsValidator.getUnitsErrorCorrection());
					break;
				}
			}
			// A limit of -1 skips the fail-detect count here; validateAlarms builds its own
			// combined count in that case.
			int failDetectLimit = nvGenerator.getNumberOfFailDetectNvisSupported();
			if (failDetectLimit != -1) {
				int failDetectCount = 0;
				for (int i = 0; i < aNV.length; i++) {
					// Counts only NVIs with fail detect enabled; they are identified by the type
					// name in entry 0 and then cast to BXL10NextGenNvi.
					if (aNV[i].getType().getTypeName().compareToIgnoreCase(encodedStrings[0]) == 0
							&& ((BXL10NextGenNvi) aNV[i]).getBFailDetect().getBoolean()) {
						failDetectCount++;
					}
				}
				if (failDetectCount > failDetectLimit) {
					check = false;
					getLogger().logError(lexicon.getText(encodedStrings[23]) + ' ' + lexicon.getText(encodedStrings[22]) + '=' + failDetectLimit + ' '
							+ lexicon.getText(encodedStrings[25]) + '=' + failDetectCount, lexicon.getText(encodedStrings[17]), 123);
				}
			}
			// Checks a data-size limit across the whole application; the error text includes
			// BLonNIManager.siDataExceeded.
			if (BLonNIManager.isSIDataSizeExceeded((BIApplication) objApplication, null, null)) {
				String error = lexicon.getText(encodedStrings[1]) + lexicon.getText(encodedStrings[6]) + ' '
						+ BLonNIManager.siDataExceeded + encodedStrings[4];
				String correction = lexicon.getText(encodedStrings[12]);
				check = false;
				getLogger().logError(error, correction, 167);
			}
			// The non-short-circuit & makes both name checks run and log even when check is
			// already false.
			return check & validateNvNamesAgainstFixed() & validateNVsForUnvtNames();
		}
		catch (Exception e) {
			return false;
		}
	}

	/*
	 * Validates the enum ranges of the network variable's fields.
	 */
	private final boolean validateEnumRanges(BComponent nv){
		// A field whose point cannot be resolved is skipped silently. An exception outside the
		// inner resolve is traced and the result gathered so far is returned, so the later fields
		// go unchecked.
		boolean check = true;
		try{
			Property[] fields=((INetworkVariable)nv).getFields();
			for (int i =0;i<fields.length;++i){
				BValue targetObj=nv.get(fields[i]);
				BIOPointInterface point = null;
				if (targetObj instanceof BOrd){
					try {
						// A failed resolve, or a target that is not an IO point, leaves point
						// null, and the field is skipped.
						point=(BIOPointInterface)((BOrd)targetObj).resolve(nvResourceCalculator.getBaseOrd(this)).get();
					}
					catch (Exception e) { }
				}
				else if(targetObj instanceof BIOPointInterface){
					point=(BIOPointInterface)targetObj;
				}
				if(point != null){
					// The Lon-specific NI manager decides validity. A non-null result is treated
					// as an invalid range and logged with code 149 as nv.field.
					BINIManager lonManager = objApplication.getApplicationManager().getTypeSpecificNiManager(objApplication, BLonNIManager.TYPE);
					BEnumRange enumRange=(BEnumRange)point.getFacets().get(encodedStrings[58]);
					if(enumRange != null && lonManager.isEnumRangeValid(point,enumRange,point.getUnitString()) != null){
						check=false;
						String fieldName=((BComponent)point).getName();
						getLogger().logError(nv.getName()+'.'+fieldName+encodedStrings[56]+lexicon.getText(encodedStrings[55]),
								lexicon.getText(encodedStrings[59]),149);
					}
				}
			}
			return check;
		}
		catch(Exception e){
			BUtilityClass.LOG.trace(encodedStrings[57],e);
		}

		return check;
	}

	/**
	 * Validates the I/O points in the logic.
	 * @return boolean - true if there is no error
	 */
	public boolean validateInputsAndOutputs(BComponent[] aBlocks)
	{
		// Created on first use with the units validator in place at that moment; later calls reuse
		// it even if objUnitsValidator changes.
		if (objIOValidator == null)
			objIOValidator = new BIOValidator(this,objDevice,strDeviceModel,objUnitsValidator);
		return objIOValidator.validateInputsAndOutputs(aBlocks);
	}

	private final boolean isSourceSlotMapped(BIApplication objRootMacro){
		// Returns true if, for any field of the network object named by entry 65 in the Lon NI
		// folder, the bound point's slot named by entry 64 appears in mapSourceSlots under the key
		// point slot path + "." + slot name. Ords are resolved against the root macro's component
		// space, not the base ord used elsewhere. Exceptions are not caught here.
		boolean bret=false;
		INetworkObject nObject=(INetworkObject)objRootMacro.getNIFolder(BLonNIFolder.TYPE.getTypeName()).getNetworkObject(encodedStrings[65]);
		Property[] fields = nObject.getFields();
		Slot slot = null;
		BIOPointInterface ioPoint = null;
		for (int i =0;i<fields.length;++i){
			BValue targetObj=((BComponent)nObject).get(fields[i]);
			if (targetObj instanceof BOrd)
				ioPoint=(BIOPointInterface)((BOrd)targetObj).resolve(((BComponent)objRootMacro).getComponentSpace()).get();
			else
				ioPoint=(BIOPointInterface)targetObj;
			slot = ((BComponent) ioPoint).getSlot(encodedStrings[64]);
			if(mapSourceSlots.containsKey(((BComponent)ioPoint).getSlotPathOrd()+"."+slot.getName())){
				bret=true;
			}
		}
		return bret;
	}

	private final boolean validateNvNamesAgainstFixed() {
		// Fixed and mandatory NV names come from the definition files of strDeviceModel. A clash
		// logs code 129, with different correction texts for custom NVs and for blocks.
		boolean check = true;
		ModelInfo mi = objApplication.getModelInfo(strDeviceModel);
		String mandLnmlFileName = mi.getMandatoryNvXMLName();
		String mandatoryNVXMLFile =mi.getFixedNvXMLName();
		BFixedNvGenerator nvGenerator = new BFixedNvGenerator(mandLnmlFileName, objResourceManager,mandatoryNVXMLFile);
		//check if any custom NVs names are same as Fixed or Mandatory NVs names
		BComponent[] customNV =((BIApplication)objApplication).getNIFolder(BLonNIFolder.TYPE.getTypeName()).getListOfCustomObjectsOnly(null);
		String  []fixedNVlist =nvGenerator.getFixedNVList();
		String  []mandNVlist =nvGenerator.getMandatoryNvList();
		BIApplication rootMacro = (BIApplication)BUtilityClass.getRootMacroItem(objApplication);
		BComponent macroFolder=(BComponent)((BComponent)rootMacro).getParent();

		// Adds the marker child only when it is absent, so repeated passes leave a single one.
		if(isSourceSlotMapped(rootMacro) && macroFolder.get(encodedStrings[24]) == null){
			macroFolder.add(encodedStrings[24],new BComponent());
		}

		for(int i =0 ;i<customNV.length;i++) {
			String nvCategory = ((INetworkVariable)customNV[i]).getNvCategory();
			String nvName = customNV[i].getName();
			// Only custom NVs whose category matches entry 78 are compared; one name can match
			// both lists and log two errors.
			if(nvCategory.compareToIgnoreCase(encodedStrings[78]) == 0) {
				if(isExistInArray(fixedNVlist,nvName)) {
					getLogger().logError(nvName+" "+lexicon.getText(encodedStrings[77]),lexicon.getText(encodedStrings[79]),129);
					check = false;
				}
				if(isExistInArray(mandNVlist,nvName)) {
					getLogger().logError(nvName+" "+lexicon.getText(encodedStrings[76]),lexicon.getText(encodedStrings[79]),129);
					check = false;
				}
			}
		}
		//check all the blocks in the logic, if any of them have the same name as a fixed or mandatory NV
		BComponent[] obj = objApplication.getListOfBlocksInLogic();

		// Only blocks placed directly in the application, and not NVI, NCI or NVO components, are
		// compared with the fixed and mandatory names.
		for(int i =0 ;i<obj.length;i++) {
			if(!(obj[i] instanceof BXL10NextGenNvi) && !(obj[i] instanceof BXL10NextGenNci) &&
					!(obj[i] instanceof BXL10NextGenNvo)
					&& (BComponent)obj[i].getParent() == objApplication && obj[i]!=null) {
				String blkName = obj[i].getName();

				if(isExistInArray(fixedNVlist,blkName)) {
					getLogger().logError(blkName+" "+lexicon.getText(encodedStrings[77]),lexicon.getText(encodedStrings[80]),129);
					check = false;
				}
				if(isExistInArray(mandNVlist,blkName)) {
					getLogger().logError(blkName+" "+lexicon.getText(encodedStrings[76]),lexicon.getText(encodedStrings[80]),129);
					check = false;
				}
			}
		}

		return check;
	}

	public BBoolean doValidateNetworkVariable(BComponent objBComponent,BUnitsValidator objUVal) {
		// Returns FALSE at the first field whose target is neither an ord nor an IO point, or
		// whose point facets or network facets (entry 36) the units validator rejects; only the
		// unit case sets bit 8. A field is skipped when its ord cannot be resolved or resolves to
		// something that is not an IO point, since the cast sits inside the try. A null component
		// returns TRUE.
		BIOPointInterface ioFieldForExpression = null;
		// Replaces the stored objUnitsValidator with the one passed in, and later calls use it as
		// well.
		objUnitsValidator = objUVal;
		Property[] fields = new Property[1];
		BObject targetObj = null;

		if (objBComponent != null){

			fields = ((INetworkVariable)objBComponent).getFields();

			for(int i=0;i < fields.length ;i++) {

				targetObj = objBComponent.get(fields[i]);

				if (targetObj instanceof BOrd) {
					try {
						ioFieldForExpression = (BIOPointInterface)((BOrd)targetObj).resolve(nvResourceCalculator.getBaseOrd(this)).get();
					} catch (Exception e) {
						continue;
					}
				}
				else if(targetObj instanceof BIOPointInterface){
					ioFieldForExpression = (BIOPointInterface)targetObj;
				}
				else {
					FunctionalBlockUIUtil.LOG.error(encodedStrings[33]+fields[i].getName()+encodedStrings[39]+objBComponent.getName());
					return BBoolean.FALSE;
				}

				boolean validationResult =  objUnitsValidator.fillNetworkVariableFieldUnits(ioFieldForExpression.getFacets());
				if (!validationResult) {
					setValidationError(getValidationError() | 8);
					return BBoolean.FALSE;
				}
				validationResult = objUnitsValidator.fillNetworkVariableFieldUnits(ioFieldForExpression.getNetworkFacets(encodedStrings[36]));
				if (!validationResult) {
					setValidationError(getValidationError() | 8);
					return BBoolean.FALSE;
				}
			}
			return BBoolean.TRUE;
		}
		return BBoolean.TRUE;
	}

	public BBoolean doValidateNetworkVariable(BComponent objBComponent) {
		// Falls back to the units validator stored in the slot named by entry 53 when none has
		// been set.
		if (objUnitsValidator == null)
			objUnitsValidator = (BUnitsValidator)get(encodedStrings[53]);
		return doValidateNetworkVariable(objBComponent,objUnitsValidator);
	}

	public void doDeleteNetworkVariable(BComponent objBComponent)
	{
		// Mirrors doValidateNetworkVariable. For each resolvable field it removes the units of the
		// point's own facets and of its network facets, then calls displayStores. A field target
		// that is neither an ord nor a point logs an error and returns before displayStores is
		// reached.
		BObject targetObj = null;
		BIOPointInterface ioFieldForExpression = null;
		if (objUnitsValidator == null)
			objUnitsValidator = (BUnitsValidator)get(encodedStrings[53]);
		Property[] fields = new Property[1];

		if (objBComponent != null) {

			fields = ((INetworkVariable)objBComponent).getFields();

			for(int i=0;i < fields.length ;i++) {

				targetObj = objBComponent.get(fields[i]);
				if (targetObj instanceof BOrd) {
					try {
						ioFieldForExpression = (BIOPointInterface)((BOrd)targetObj).resolve(nvResourceCalculator.getBaseOrd(this)).get();
					} catch (Exception e) {
						continue;
					}
				}
				else if(targetObj instanceof BIOPointInterface){
					ioFieldForExpression = (BIOPointInterface)targetObj;
				}
				else {
					FunctionalBlockUIUtil.LOG.error(encodedStrings[33]+fields[i].getName()+encodedStrings[39]+objBComponent.getName());
					return;
				}

				BFacets oldFacets = ioFieldForExpression.getFacets();
				objUnitsValidator.removeNetworkVariableFieldUnits(oldFacets);
				oldFacets = ioFieldForExpression.getNetworkFacets(encodedStrings[36]);
				objUnitsValidator.removeNetworkVariableFieldUnits(oldFacets);
			}
			objUnitsValidator.displayStores();
		}
	}

	public boolean isSamePriorityUsedinLogicAndBinding(BComponent objTargetComp){
		// This validator always answers false.
		return false;
	}

	/**
	 * @see BSpyderValidator#getFBResourceCalculator()
	 */
	public BFBResourceCalculator getFBResourceCalculator() {

		return BFBResourceCalculator.getInstance();
	}

	public Map calculateMemoryUsage(BIMacro objAppMacro,BComponent[] codeBlks) {
		// Counters are rebuilt from zero on every call and kept in objRsrCounterVar for
		// initializeResourceUsageCounters. The four detail maps are put into the result only after
		// the loop, so a RuntimeException yields an empty map.
		Map objResourceMap = new HashMap();
		try {
			objRsrCounterVar = new BLonResourceCounters();

			Map objLoopDetails = new HashMap();
			Map objSWPointDetails = new HashMap();
			Map objHWPointDetails = new HashMap();
			updateCOVCountForSylkDevices(this.objRsrCounterVar, objAppMacro);
			BComponent codeBlk;
			for (int i=0; i < codeBlks.length ; i++) {
				codeBlk = codeBlks[i];
				String strTypeName = codeBlk.getType().getTypeName();
				String strSlotPath = codeBlk.getSlotPathOrd().toString();
				// All flags stay false for blocks that are not IO points, so those reach only the
				// type-name and component tests.
				boolean bInputNV =false,bOutputNV = false,bInputNCNV=false,bOutputNVO = false;
				boolean bAI = false, bAO = false, bDI = false,bDO = false;
				boolean bAIInvalid = false;
				boolean bNviInvalid = false;

				if(codeBlk instanceof BIOPointInterface){
					bInputNV =((BIOPointInterface)codeBlk).getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nvi;
					bInputNCNV = ((BIOPointInterface)codeBlk).getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nci;
					bOutputNVO = ((BIOPointInterface)codeBlk).getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nvo;
					bAI = ((BIOPointInterface)codeBlk).getInternalTypeOfObject() == BXL10NextGenPointType.xl10_ai;
					bAO = ((BIOPointInterface)codeBlk).getInternalTypeOfObject() == BXL10NextGenPointType.xl10_ao;
					bDI = ((BIOPointInterface)codeBlk).getInternalTypeOfObject() == BXL10NextGenPointType.xl10_di;
					bDO= ((BIOPointInterface)codeBlk).getInternalTypeOfObject() == BXL10NextGenPointType.xl10_do;
					// Despite its name, bAIInvalid covers any invalid hardware point (AI, AO, DI
					// or DO), and bNviInvalid covers any invalid NVI, NCI or NVO point.
					bAIInvalid = ((BIOPointInterface)codeBlk).isPointInvalid() && ((bAI||bAO||bDI||bDO) == true);
					bNviInvalid = ((BIOPointInterface)codeBlk).isPointInvalid() && ((bInputNV||bInputNCNV||bOutputNVO) == true);
				}

				// Calculate NVI Memory Usage
				if ((strTypeName.compareToIgnoreCase(encodedStrings[0])) == 0) {
					nvResourceCalculator.calculateNviMemoryUsage((BLonResourceCounters)(objRsrCounterVar), codeBlk, objSWPointDetails,strSlotPath);
				}
				// Calculate NVO Memory Usage
				else if ((strTypeName.compareToIgnoreCase(encodedStrings[87])) == 0) {
					nvResourceCalculator.calculateNvoMemoryUsage((BLonResourceCounters)(objRsrCounterVar), codeBlk);
				}
				//  Calculate NCI Memory Usage
				else if ((strTypeName.compareToIgnoreCase(encodedStrings[89])) == 0) {
					nvResourceCalculator.calculateNciMemoryUsage((BLonResourceCounters)(objRsrCounterVar), codeBlk, objSWPointDetails,strSlotPath);
				}
				// Calculate NVI Point Memory Usage
				else if (bInputNV) {
					nvResourceCalculator.calculateNviPointMemoryUsage((BLonResourceCounters)(objRsrCounterVar), codeBlk, objAppMacro, objSWPointDetails,strSlotPath,mapSourceSlots);
				}
				// Calculate NCI Point Memory Usage
				else if (bInputNCNV) {
					nvResourceCalculator.calculateNciPointMemoryUsage((BLonResourceCounters)(objRsrCounterVar), codeBlk, objAppMacro, objSWPointDetails,strSlotPath,mapSourceSlots);
				}
				// Calculate Block Memory Usage
				else if (codeBlk.getType().is(BHoneywellComponent.TYPE)) {
					// The block's loop detail is registered under its slot path before
					// calculateFBMemoryUsage runs; the call receives the same map and path.
					BLonMemoryDetails  objFBMemoryDetails = new BLonMemoryDetails();
					objFBMemoryDetails.type = encodedStrings[92];
					objLoopDetails.put(strSlotPath, objFBMemoryDetails);
					getFBResourceCalculator().calculateFBMemoryUsage(objRsrCounterVar, codeBlk, objAppMacro, objLoopDetails,strSlotPath,mapSourceSlots);
				}
				// Calculate DI Memory Usage
				else if (bDI) {
					// A DI point always gets a detail entry, but its memory is calculated only
					// when the point is valid.
					String strDIType = encodedStrings[88];
					BLonMemoryDetails objDIPointDetails=new BLonMemoryDetails();
					objDIPointDetails.type = strDIType;
					objHWPointDetails.put(strSlotPath,objDIPointDetails);
					if (bAIInvalid == false)
						BIOResourceCalculator.calculateDIPointMemoryUsage(objRsrCounterVar, codeBlk, objAppMacro, objHWPointDetails,strSlotPath,mapSourceSlots,compLinkedToOverrideSlotPath);
				}
				// Calculate AO Memory Usage
				else if (!bAIInvalid && bAO) {
					BIOResourceCalculator.calculateAOPointMemoryUsage(objRsrCounterVar, codeBlk, objAppMacro);
				}

				// This second chain runs regardless of the first. An invalid DI marks its stored
				// entry invalid, and an invalid NVI or NCI point marks its software-point entry
				// found by slot path. AI points are handled only here.
				if (bAIInvalid && bDI == true) {
					BLonMemoryDetails objDIPointDetails = (BLonMemoryDetails)(objHWPointDetails.get(strSlotPath));
					objDIPointDetails.invalid = true;
					objHWPointDetails.put(strSlotPath,objDIPointDetails);
				}
				else if (bNviInvalid && bOutputNVO == false) {
					BLonMemoryDetails objNVIPointDetails = (BLonMemoryDetails)(objSWPointDetails.get(strSlotPath));
					objNVIPointDetails.invalid = true;
					objSWPointDetails.put(strSlotPath,objNVIPointDetails);
				}
				// Calculate AI Memory Usage
				else if (bAI) {
					// An AI point gets a detail entry either way: a valid one is costed, an
					// invalid one is only flagged.
					String strAIType = encodedStrings[91];
					BLonMemoryDetails objAIPointDetails=new BLonMemoryDetails();
					objAIPointDetails.type = strAIType;
					objHWPointDetails.put(strSlotPath,objAIPointDetails);
					if (bAIInvalid == false){
						BIOResourceCalculator.calculateAIPointMemoryUsage(objRsrCounterVar, codeBlk, objAppMacro, objHWPointDetails, strSlotPath,mapSourceSlots,compLinkedToOverrideSlotPath);
					}
					else
						objAIPointDetails.invalid = true;
				}
			}

			// Pool count: floats count 4 each. The byte, loop-static, FD, MTO NV, refresh and
			// snapshot counts are each rounded up to an even number, while the PWM and
			// floating-motor counts are added unchanged. Example: 3 floats, 5 bytes, 2 loop
			// statics and 1 PWM give 12 + 6 + 2 + 1 = 21.
			objRsrCounterVar.nPoolCount = objRsrCounterVar.nActualFloatUsage *4;
			objRsrCounterVar.nPoolCount += objRsrCounterVar.nActualByteUsage + objRsrCounterVar.nActualByteUsage % 2;
			objRsrCounterVar.nPoolCount += objRsrCounterVar.nActualLoopStaticUsage +objRsrCounterVar.nActualLoopStaticUsage % 2;
			objRsrCounterVar.nPoolCount += objRsrCounterVar.nPwmCount;
			objRsrCounterVar.nPoolCount += objRsrCounterVar.nFloatingMotorCount;
			objRsrCounterVar.nPoolCount += objRsrCounterVar.nFDCount + objRsrCounterVar.nFDCount % 2;
			objRsrCounterVar.nPoolCount += objRsrCounterVar.nMTONvCount + objRsrCounterVar.nMTONvCount % 2;
			objRsrCounterVar.nPoolCount += objRsrCounterVar.nGPRefreshCount  + objRsrCounterVar.nGPRefreshCount % 2;//Global Point Refresh count
			objRsrCounterVar.nPoolCount += objRsrCounterVar.nSnapShotCount + objRsrCounterVar.nSnapShotCount % 2;

			// The reported loop-static count is the raw usage, without the even rounding applied
			// in the pool.
			objRsrCounterVar.nLoopStaticCount = objRsrCounterVar.nActualLoopStaticUsage;

			objResourceMap.put(DetailedMemoryUsage.TOTAL_MEMORY,objRsrCounterVar);
			objResourceMap.put(DetailedMemoryUsage.CONTROL_LOOPS,objLoopDetails);
			objResourceMap.put(DetailedMemoryUsage.SWPOINTS,objSWPointDetails);
			objResourceMap.put(DetailedMemoryUsage.HWPOINTS,objHWPointDetails);

			return objResourceMap;
		}
		catch(RuntimeException e){
			BUtilityClass.LOG.trace(encodedStrings[90],e);
		}
		return objResourceMap;
	}

	/**
	 * Creates the fixed network objects from the fixed lnml file.
	 * @param objApplication
	 * @param olddeviceModel
	 */
	public void createFixedNetworkObjects(BIApplication objApplication, String olddeviceModel){
		// The parameter objApplication hides the inherited field, so this method works on the
		// application passed in, though it still sets the inherited objModelParser and
		// objResourceManager. Two generators are built, from the new model's files and from
		// olddeviceModel's, so fixed NV definitions can be compared between models. A
		// RuntimeException ends the method with only a trace, and the steps already done stay in
		// place.
		try{
			if (lexicon == null)
				lexicon=lx;
			// A null application fails this test, and the method then does nothing.
			if (objApplication instanceof BIApplication){
				BIApplication objRootMacro = objApplication;
				objModelParser = BUtilityClass.getModelFactoryReference(objRootMacro.getControllerModel()).getControllerSpecificInfo();
				objResourceManager =objRootMacro.getResourceManagerObject();

				String strModel = objApplication.getControllerModel();

				ModelInfo mi = objApplication.getModelInfo();
				String lnmlFile = mi.getMandatoryNvXMLName();
				String fixedNVLnmlFile = mi.getFixedNvXMLName();

				ModelInfo oldmi = objApplication.getModelInfo(olddeviceModel);
				String oldFixedNVLnmlFile = oldmi.getFixedNvXMLName();
				String oldlnmlFile = oldmi.getMandatoryNvXMLName();
				BFixedNvGenerator nvGenerator = new BFixedNvGenerator(lnmlFile,objResourceManager,fixedNVLnmlFile);
				BFixedNvGenerator oldnvGenerator = new BFixedNvGenerator(oldlnmlFile,objResourceManager,oldFixedNVLnmlFile);

				BComponent [] networkObjectArray =
					objRootMacro.getNIFolder(BLonNIFolder.TYPE.getTypeName()).getListOfNetworkObjects();

				String [] fixedNVlist =nvGenerator.getFixedNVList();

				// Sized for the case where every fixed NV is missing; only the first missedNVIndex
				// entries get filled.
				String [] missedNVname = new String[fixedNVlist.length];

				int missedNVIndex = 0;

				Array arr = new Array(fixedNVlist);

				BDynamicDevice objDynamic = null;
				// Both branches look for a BDynamicDevice at the root of the library item chain;
				// the device definition is re-imported only when one is found.
				if (objRootMacro instanceof BISubApplication) {
					BILibItem rootLibItem = BUtilityClass.getRootLibItem((BILibItem) objRootMacro);
					if (rootLibItem != null && rootLibItem instanceof BDynamicDevice) {
						objDynamic = (BDynamicDevice) rootLibItem;
					}
				} else if (objRootMacro instanceof BIApplication) {
					BILibItem rootLibItem = BUtilityClass.getRootLibItem((BILibItem) objRootMacro);
					if (rootLibItem != null && rootLibItem instanceof BDynamicDevice) {
						objDynamic = (BDynamicDevice) rootLibItem;
					}
				}

				if (objDynamic != null){
					String mandatoryLnml = mi.getMandatoryLnml();
					// If the device already uses the model's mandatory definition file, the method
					// returns here, and none of the fixed-NV steps below run.
					if (objDynamic.getXmlFile().equals(BOrd.make(mandatoryLnml))) {
						return;
					}
					BImportParameters p = new BImportParameters(false);
					p.setUseLonObjects(false);
					p.setXmlFile(BOrd.make(mandatoryLnml));
					objDynamic.setXmlFile(p.getXmlFile());
					BUtilityClass.customLease(objDynamic);

					try{
						((ISpyderDevice)objDynamic).setItemAddScenario(true);
						((BComponent)objDynamic).start();
						// Existing proxy points are moved to a temporary container before the
						// import and re-added afterwards under the same names, so the import does
						// not discard them. Bindings are backed up before the import as well.
						BLonPointDeviceExt pnddev = new BLonPointDeviceExt();
						try{
							BLonPointDeviceExt olddev = objDynamic.getPoints();
							BComponent[] points= olddev.getChildComponents();

							String[] pointdigit = null;
							if(points.length>0)
								pointdigit = new String[points.length];
							if(points.length>0)
								for(int i=0;i< points.length;i++)
									pointdigit[i] = points[i].getName();

							olddev.removeAll();

							for(int i =0;i<points.length;i++)
								pnddev.add(pointdigit[i],points[i]);

							((BLonSpyder)objDynamic).backupBindings();
							objDynamic.doImportXml(p);
							BLonSpyder objbl=(BLonSpyder)objDynamic;
							// For every model except the one named by entry 74, network objects
							// are regenerated, NVs are unbound and the backed-up bindings are
							// restored.
							if(!strModel.equalsIgnoreCase(encodedStrings[74])){
								objbl.generateNetworkObject();
								((BLonSpyder)objDynamic).unbindNVs();
								((BLonSpyder)objDynamic).restoreBindings();
							}
							BComponent[] xs = pnddev.getChildComponents();
							for(int i =0;i<xs.length;i++)
								if(xs[i] instanceof BLonPointFolder)
									printChildren(xs[i]);

							// Points are moved back only when the temporary container holds some,
							// and proxies are renewed afterwards.
							if(xs.length>0){
								objDynamic.getPoints().removeAll();

								points= pnddev.getChildComponents();

								if(points.length>0)
									for(int i=0;i< points.length;i++)
										pointdigit[i] = points[i].getName();
								pnddev.removeAll();

								for(int i =0;i<points.length;i++)
									objDynamic.getPoints().add(pointdigit[i],points[i]);

								objDynamic.renewProxies();
							}
						}catch (Exception e){
							BUtilityClass.LOG.trace(encodedStrings[68],e);
							// put the detached points back on the device
							BComponent[] detached = pnddev.getChildComponents();
							String[] detachedNames = new String[detached.length];
							for(int i =0;i<detached.length;i++)
								detachedNames[i] = detached[i].getName();
							pnddev.removeAll();
							for(int i =0;i<detached.length;i++)
								objDynamic.getPoints().add(detachedNames[i],detached[i]);
						}
						if (objRootMacro instanceof BIApplication) {
							BUtilityClass.setApplicationLogicCompileStatus((BComponent)objRootMacro,null, 3,BLonNIFolder.TYPE.getTypeName());
						}
					}
					catch (Exception e){
						BUtilityClass.LOG.trace(encodedStrings[69],e);
					}
				}

				// A fixed NV counts as present only if an existing fixed-category NV (entry 70)
				// has the same name, ignoring case, and the old model's definition for that name
				// is identical to the new one. Otherwise its name goes into missedNVname.
				for(int i =0; i<fixedNVlist.length;i++)
				{
					boolean found = false;
					for(int j=0;j<networkObjectArray.length;j++)
					{
						if(networkObjectArray[j] != null && ((INetworkVariable)networkObjectArray[j]).getNvCategory().equalsIgnoreCase(encodedStrings[70])){
							String objename = networkObjectArray[j].getName();
							XElem nvElem1 = oldnvGenerator.getFixedXElem(objename);
							XElem nvElem2 = nvGenerator.getFixedXElem(fixedNVlist[i]);

							if((objename.compareToIgnoreCase(fixedNVlist[i])) == 0 && BFixedNvGenerator.areFixedNvsIdentical ( nvElem1, nvElem2 ) ){
								found = true;
								break;
							}
						}
					}
					if(!found){
						missedNVname[missedNVIndex++] = fixedNVlist[i];
					}
				}

				// Mandatory-name clashes are renamed before the removal pass; networkObjectArray
				// was read earlier and still refers to the same components.
				resolveMandatoryNvConflicts(objApplication);
				for(int h=0;h<networkObjectArray.length;h++)
				{
					if(((INetworkVariable)networkObjectArray[h]).getNvCategory().equalsIgnoreCase(encodedStrings[70]))
					{
						String objename = networkObjectArray[h].getName();
						XElem oldnvElem1 = oldnvGenerator.getFixedXElem(objename);
						XElem nvElem2 = nvGenerator.getFixedXElem(objename);
						// A fixed-category NV that the new model does not list, or whose
						// definition differs between the two models, is removed from its parent. A
						// unique name is generated and traced, and the application is flagged with
						// compile status and NI change 3.
						if(!arr.contains(objename) || !BFixedNvGenerator.areFixedNvsIdentical(oldnvElem1, nvElem2)){
							BComponent parent = (BComponent)networkObjectArray[h].getParent();
							String[] existingObjects = objApplication.getNIFolder(BLonNIFolder.TYPE.getTypeName()).getAllMandatoryFixedAndCustomNetworkObjNames();

							BUniqueNameGenerator slotNames = new BUniqueNameGenerator(
									existingObjects,
									objename,
									16,
									false);
							String newName = slotNames.generateUniqueNameSet().get(0).toString();
							parent.remove(objename);//Existing one
							FunctionalBlockUIUtil.LOG.trace(encodedStrings[75] + newName );
							String logicFolderName = BLonNIFolder.TYPE.getTypeName();

							BUtilityClass.setApplicationLogicCompileStatus((BComponent)objApplication,null, 3,logicFolderName);
							BUtilityClass.setNIChangeFlag((BComponent)objApplication,null , 3,logicFolderName);
						}
					}
				}

				// Missing fixed NVs are created only when the generator marks them droppable; the
				// element's type attribute (entry 72) selects NVI, NVO or NCI. Each add saves and
				// restores the folder's NI-modified flag, then sets the application's compile
				// status and NI change flag.
				for(int i=0;i<missedNVIndex;i++)
				{
					XElem nvElem = nvGenerator.getFixedXElem(missedNVname[i]);

					String type = nvElem.get(encodedStrings[72]);

					if(nvGenerator.isFixedDropableNV(nvElem.name()))
					{
						BLonNIFolder folder = (BLonNIFolder)objRootMacro.getNIFolder(BLonNIFolder.TYPE.getTypeName());
						if(type.compareToIgnoreCase(encodedStrings[71]) == 0){
							BXL10NextGenNvi objNVI = nvGenerator.createNVI(nvElem);
							if(objNVI!=null)
							{
								String nvelament = nvElem.name();
								int niModifiedFlag = folder.getNIModifiedFlag();
								// SlotPath.escape turns the element name into a legal slot name.
								folder.add(SlotPath.escape(nvelament),objNVI,0,null);
								folder.setNIModifiedFlag(niModifiedFlag);
								String logicFolderName = BLonNIFolder.TYPE.getTypeName();
								BUtilityClass.setApplicationLogicCompileStatus((BComponent)objApplication,null, 3,logicFolderName);
								BUtilityClass.setNIChangeFlag((BComponent)objApplication,null , 3,logicFolderName);
							}
						}
						else if(type.compareToIgnoreCase(encodedStrings[67]) == 0){
							BXL10NextGenNvo objNVO = nvGenerator.createNVO(nvElem);
							if(objNVO !=null)
							{
								String nvelament = nvElem.name();
								int niModifiedFlag = folder.getNIModifiedFlag();
								folder.add(SlotPath.escape(nvelament),objNVO,0,null);
								folder.setNIModifiedFlag(niModifiedFlag);
								String logicFolderName = BLonNIFolder.TYPE.getTypeName();
								BUtilityClass.setApplicationLogicCompileStatus((BComponent)objApplication,null, 3,logicFolderName);
								BUtilityClass.setNIChangeFlag((BComponent)objApplication,null , 3,logicFolderName);
							}
						}
						else if(type.compareToIgnoreCase(encodedStrings[73]) == 0){
							BXL10NextGenNci objNCI = nvGenerator.createNCI(nvElem);
							if(objNCI !=null)
							{
								String nvelament = nvElem.name();
								int niModifiedFlag = folder.getNIModifiedFlag();
								folder.add(SlotPath.escape(nvelament),objNCI,0,null);
								folder.setNIModifiedFlag(niModifiedFlag);
								String logicFolderName = BLonNIFolder.TYPE.getTypeName();
								BUtilityClass.setApplicationLogicCompileStatus((BComponent)objApplication,null, 3,logicFolderName);
								BUtilityClass.setNIChangeFlag((BComponent)objApplication,null , 3,logicFolderName);
							}
						}
					}
				}
			}
		}
		catch(RuntimeException e){
			BUtilityClass.LOG.trace(encodedStrings[68],e);
		}
	}

	public void printChildren(BComponent objNode){
		BComponent[] namedPoints = objNode.getChildComponents();

		for(int i =0;i<namedPoints.length;i++)
			if(namedPoints[i] instanceof BLonPointFolder)
				printChildren(namedPoints[i]);
	}

	/**
	 * This method creates the Mandatory fixed network objects in the NI folder
	 * @param aApplication
	 */
	public void createMandatoryNetworkObjects(BIApplication aApplication){
		try{
			// Builds a fresh component with one BStatusNumeric per mandatory NV, valued with the
			// type code at the same index of the parallel type list. It is set on the Lon NI
			// folder under entry 61, replacing any earlier one. The two lists must be the same
			// length; a RuntimeException is only traced.
			objModelParser = BUtilityClass.getModelFactoryReference(aApplication.getControllerModel()).getControllerSpecificInfo();
			objResourceManager =aApplication.getResourceManagerObject();
			ModelInfo mi = aApplication.getModelInfo();
			String lnmlFile = mi.getMandatoryNvXMLName();
			String mandatoryNVLnmlFile = mi.getFixedNvXMLName();

			BFixedNvGenerator nvGenerator = new BFixedNvGenerator(lnmlFile,objResourceManager,mandatoryNVLnmlFile);
			String[] mandatoryNVNameList=nvGenerator.getMandatoryNvList();
			int[] mandatoryNVType = nvGenerator.getMandatoryNvTypeList();

			BComponent orLdntComp=new BComponent();
			for(int i=0;i<mandatoryNVNameList.length;i++){
				orLdntComp.add(mandatoryNVNameList[i],new BStatusNumeric(mandatoryNVType[i]),4,null);
			}

			((BLonNIFolder)aApplication.getNIFolder(BLonNIFolder.TYPE.getTypeName())).set(encodedStrings[61],orLdntComp);
		}
		catch(RuntimeException e){
			BUtilityClass.LOG.trace(encodedStrings[62],e);
		}
	}

	/**
	 * Renames the network objects whose names clash with a mandatory NV name.
	 */
	protected void resolveMandatoryNvConflicts(BIApplication aApplication) {
		try {
			// Any network object whose name equals a mandatory NV name, ignoring case, is renamed
			// to a unique name and the rename is logged as an action. The existing names are read
			// once, before the loop.
			objResourceManager = aApplication.getResourceManagerObject();
			ModelInfo mi = aApplication.getModelInfo();
			String lnmlFile = mi.getMandatoryNvXMLName();
			String fixedNVLnmlFile = mi.getFixedNvXMLName();
			String[] mandatoryNVNameList = new BFixedNvGenerator(lnmlFile, objResourceManager, fixedNVLnmlFile).getMandatoryNvList();
			BComponent[] networkObjectArray = aApplication.getNIFolder(BLonNIFolder.TYPE.getTypeName()).getListOfNetworkObjects();
			String[] existingObjects = aApplication.getNIFolder(BLonNIFolder.TYPE.getTypeName()).getAllMandatoryFixedAndCustomNetworkObjNames();
			for (int i = 0; i < networkObjectArray.length; i++) {
				for (int k = 0; k < mandatoryNVNameList.length; k++) {
					if (networkObjectArray[i].getName().equalsIgnoreCase(mandatoryNVNameList[k])) {
						String objename = networkObjectArray[i].getName();
						BComponent parent = (BComponent) networkObjectArray[i].getParent();
						String newName = new BUniqueNameGenerator(existingObjects, objename, 16, false).generateUniqueNameSet().get(0).toString();
						parent.rename(parent.getProperty(objename), newName);
						getLogger().logAction(encodedStrings[83] + objename + ' ' + lexicon.getText(encodedStrings[81]) + ' ' + newName,
								lexicon.getText(encodedStrings[84]));
					}
				}
			}
		}
		catch (RuntimeException e) {
			BUtilityClass.LOG.trace(encodedStrings[82], e);
		}
	}

	public boolean areFixedNVsPresent(BIApplication aApplication) {
		// Counts down from the number of fixed NVs, once for each fixed name that an existing
		// network object matches exactly, case included. It returns true only when the count
		// reaches 0, so an empty fixed list gives true. A RuntimeException mid-loop is traced, and
		// the count reached so far decides the result.
		objModelParser = BUtilityClass.getModelFactoryReference(aApplication.getControllerModel()).getControllerSpecificInfo();
		objResourceManager = aApplication.getResourceManagerObject();
		ModelInfo mi = aApplication.getModelInfo();
		String lnmlFile = mi.getMandatoryNvXMLName();
		String fixedNVLnmlFile = mi.getFixedNvXMLName();
		BFixedNvGenerator nvGenerator = new BFixedNvGenerator(lnmlFile, objResourceManager, fixedNVLnmlFile);
		BComponent[] networkObjectArray = aApplication.getNIFolder(BLonNIFolder.TYPE.getTypeName()).getListOfNetworkObjects();
		String[] fixedNVlist = nvGenerator.getFixedNVList();
		int missingCount = fixedNVlist.length;
		try {
			for (int i = 0; i < fixedNVlist.length; i++) {
				for (int k = 0; k < networkObjectArray.length; k++) {
					String objename = networkObjectArray[k].getName();
					if (fixedNVlist[i].compareTo(objename) == 0) {
						missingCount--;
						break;
					}
				}
			}
		}
		catch (RuntimeException e) {
			BUtilityClass.LOG.trace(encodedStrings[60], e);
		}
		boolean present = false;
		if (missingCount == 0) {
			present = true;
		}
		return present;
	}

	public boolean validateUnitsStore(BComponent[] updatedLogicFolder, BComponent[] iofolderToUnlease) {
		// Trial run: the units validator slot is copied first and the copy is set back afterwards,
		// so the slot ends as it started. The first argument is treated as deleted components and
		// the second as added ones. If the copy or update throws, the copy is not restored and
		// false is returned.
		boolean toreturn = false;
		try {
			objUnitsValidatorCopy = (BUnitsValidator)getUnitsValidatorAction().newCopy();
			toreturn = updateUnitsStore(updatedLogicFolder, iofolderToUnlease);
			setUnitsValidatorAction(objUnitsValidatorCopy);
		}
		catch(RuntimeException e) {
			BUtilityClass.LOG.trace(encodedStrings[54],e);
		}
		return toreturn;
	}

	public boolean updateUnitsStore(BComponent[] deletedComponents, BComponent[] addedComponents) {
		// Deletions are applied before additions, and the first added component that fails
		// validation returns false at once. Modulating inputs and outputs are handled through
		// their parent; outputs are handled only when their default output type for the model's IO
		// definition matches entry 63. A RuntimeException is traced and counts as success.
		BBoolean result = BBoolean.TRUE;
		try {
			if (objIOValidator == null) {
				if (objApplication == null) {
					// With no application set, it is taken as this component's grandparent.
					objApplication = (BIMacro) getParent().getParent();
				}
				objIOValidator = new BIOValidator(this, objApplication, strDeviceModel);
			}
			if (deletedComponents != null) {
				for (int i = 0; i < deletedComponents.length; i++) {
					BComponent component = deletedComponents[i];
					if (component instanceof INetworkVariable) {
						deleteNetworkVariable(component);
					}
					else if ((Object) component instanceof BModulatingInput) {
						objIOValidator.deleteModulatingInput((BComponent) component.getParent());
					}
					else if ((Object) component instanceof BModulatingOutput) {
						IOModelInfo ioModelInfo = SpyderIOModels.getIOModelSpecInfo(((BIApplication) ((BComponent) getParent()).getParent())
								.getModelInfo().getModelSpecificIOXmlName());
						if (((BModulatingOutput) (Object) component).getDefaultOutputType(ioModelInfo).equalsIgnoreCase(encodedStrings[63])) {
							objIOValidator.deleteModulatingOutput((BComponent) component.getParent());
						}
					}
				}
			}
			if (addedComponents != null) {
				for (int i = 0; i < addedComponents.length; i++) {
					BComponent component = addedComponents[i];
					if (component instanceof INetworkVariable) {
						result = validateNetworkVariable(component);
					}
					else if ((Object) component instanceof BModulatingInput) {
						result = objIOValidator.validateModulatingInput((BComponent) component.getParent());
					}
					else if ((Object) component instanceof BModulatingOutput) {
						IOModelInfo ioModelInfo = SpyderIOModels.getIOModelSpecInfo(((BIApplication) ((BComponent) getParent()).getParent())
								.getModelInfo().getModelSpecificIOXmlName());
						if (((BModulatingOutput) (Object) component).getDefaultOutputType(ioModelInfo).equalsIgnoreCase(encodedStrings[63])) {
							result = objIOValidator.validateModulatingOutput((BComponent) component.getParent());
						}
					}
					// result keeps its last value when a component matches no branch; that value
					// is TRUE here, because a FALSE has already returned.
					if (BBoolean.FALSE == result) {
						return false;
					}
				}
				return true;
			}
			return true;
		}
		catch (RuntimeException e) {
			BUtilityClass.LOG.trace(encodedStrings[54], e);
			return true;
		}
	}

	public BComponent doGetUnitsValidatorAction() {
		// The units validator lives in this component's slot named by entry 53.
		return (BComponent) get(encodedStrings[53]);
	}

	public void doSetUnitsValidatorAction(BComponent unitsValidator) {
		set(encodedStrings[53], unitsValidator);
	}

	public void setSpyderLogger(ISpyderLogger spyderLogger) {
		// The cast requires the logger passed in to be a BLonSpyderLogger.
		setLogger((BLonSpyderLogger) spyderLogger);
	}

	public ISpyderLogger getSpyderLogger() {
		return getLogger();
	}

	/**
	 * Checks that the bit fields of the network variable fill whole bytes.
	 */
	public boolean validateBitFieldConfiguration(INetworkVariable nv) {
		// Walks the fields in order while tracking a byte offset. Bit fields (data type entry 34
		// with a bit-field facet) at the current offset add their width; a bit field at a new
		// offset is allowed only if the previous group totals exactly 8. Other data types move the
		// offset by 2, 1 or 4. Example: widths 3 and 5 at offset 0, then 4 at offset 1, pass the
		// step but fail at the end, since the last group totals 4.
		try {
			Property[] fields = nv.getFields();
			int byteOffset = 0;
			int bitCount = 0;
			boolean hasBitFields = false;
			String nvName = ((BComponent) nv).getName();
			for (int i = 0; i < fields.length; i++) {
				BValue targetObj = ((BComponent) nv).get(fields[i]);
				BIOPointInterface point;
				if (targetObj instanceof BOrd) {
					try {
						point = (BIOPointInterface) ((BOrd) targetObj).resolve(nvResourceCalculator.getBaseOrd(this)).get();
					} catch (Exception e) {
						// An unresolvable field is skipped and does not move the tracked offset.
						continue;
					}
				}
				else if (targetObj instanceof BIOPointInterface) {
					point = (BIOPointInterface) targetObj;
				}
				else {
					String error = encodedStrings[33] + fields[i].getName() + encodedStrings[39] + nvName;
					FunctionalBlockUIUtil.LOG.error(error);
					// Thrown rather than returned, so the outer catch turns it into false after
					// logging.
					throw new LocalizableRuntimeException(encodedStrings[32], error);
				}
				BFacets networkFacets = point.getNetworkFacets(encodedStrings[36]);
				BObject bitField = networkFacets.get(encodedStrings[37]);
				String dataType = networkFacets.get(encodedStrings[45]).toString();
				if (dataType.compareToIgnoreCase(encodedStrings[34]) == 0 && bitField != null) {
					hasBitFields = true;
					int offset = Integer.parseInt(networkFacets.get(encodedStrings[47]).toString());
					int bits = Integer.parseInt(networkFacets.get(encodedStrings[40]).toString());
					if (offset == byteOffset) {
						bitCount += bits;
					}
					else {
						if (bitCount != 8) {
							return false;
						}
						bitCount = bits;
					}
					byteOffset = offset;
				}
				else if (dataType.compareToIgnoreCase(encodedStrings[41]) == 0 || dataType.compareToIgnoreCase(encodedStrings[46]) == 0) {
					byteOffset += 2;
				}
				else if (dataType.compareToIgnoreCase(encodedStrings[38]) == 0 || dataType.compareToIgnoreCase(encodedStrings[35]) == 0
						|| dataType.compareToIgnoreCase(encodedStrings[42]) == 0 || dataType.compareToIgnoreCase(encodedStrings[44]) == 0
						|| dataType.compareToIgnoreCase(encodedStrings[31]) == 0) {
					byteOffset++;
				}
				else if (dataType.compareToIgnoreCase(encodedStrings[43]) == 0) {
					byteOffset += 4;
				}
			}
			if (hasBitFields && bitCount != 8) {
				return false;
			}
			return true;
		}
		catch (Exception e) {
			return false;
		}
	}

	private final boolean hasBoundInputs(INetworkVariable nv) {
		// True only for components whose type name matches entry 0, which are then cast to
		// BXL10NextGenNvi, and that have at least one bound input.
		BComponent component = (BComponent) nv;
		if (component.getType().getTypeName().compareToIgnoreCase(encodedStrings[0]) == 0
				&& ((BXL10NextGenNvi) component).getNNumOfBoundInputs() > 0) {
			return true;
		}
		return false;
	}

	public boolean listInvalidPoints(boolean bValidationStatus, BSpyderValidator objValidator) {
		// Runs only for full applications. When any invalid point is listed, it returns false and
		// sets bit 4 on objValidator, which need not be this object; otherwise the incoming status
		// is returned unchanged.
		if (objApplication instanceof BIApplication) {
			if (objIOValidator == null)
				objIOValidator = new BIOValidator(this, objDevice, strDeviceModel, null);
			java.lang.String[] invalidPtsArray = objIOValidator.listInvalidPoints((BIApplication)objApplication);
			if (invalidPtsArray.length > 0) {
				bValidationStatus = false;
				objValidator.setValidationError(objValidator.getValidationError() | 4);
			}
		}
		return bValidationStatus;
	}

	public void reassignTerminals(BIApplication objAppMacro,String strTermNumbers){
		//nothing to do here
	}

	private final boolean fieldsResolveToPoints(BComponent obj) {
		// Unlike the other field walks, an ord that cannot be resolved counts as a failure here; a
		// resolved ord is not checked to be an IO point.
		if (obj != null){
			Property[] fields = ((INetworkVariable)obj).getFields();
			for(int i=0;i < fields.length ;i++) {
				BValue targetObj = obj.get(fields[i]);
				if (targetObj instanceof BOrd) {
					try {
						((BOrd)targetObj).resolve(nvResourceCalculator.getBaseOrd(this)).get();
					} catch (Exception e) {
						return false;
					}
				}
				else if(!(targetObj instanceof BIOPointInterface)){
					FunctionalBlockUIUtil.LOG.error(encodedStrings[33]+fields[i].getName()+encodedStrings[39]+obj.getName());
					return false;
				}
			}
		}
		return true;
	}

	private final int getPhysicalOutputCount(){
		// Lazily builds the IO validator, without a units validator argument, when none exists
		// yet.
		if (objIOValidator == null)
			objIOValidator = new BIOValidator(this, objApplication, strDeviceModel);
		return objIOValidator.getNumberOfPhysicalOutputs();
	}

	public int getNumberOfNetworkObjectFields(BComponent[] objNetworkObjectArr) {
		return countNetworkObjectFields(objNetworkObjectArr);
	}

	/**
	 * Counts the fields of all network objects, one more for each NVI with bound inputs,
	 * plus the physical outputs beyond the first.
	 * @param objNetworkObjectArr - List of all network objects
	 * @return nFieldCount
	 */
	private final int countNetworkObjectFields (BComponent[] objNetworkObjectArr) {
		// Example: NVs with 2, 1 and 4 fields, one of them an NVI with bound inputs, and 3
		// physical outputs give 7 + 1 + 2 = 10.
		int nFieldCount = 0;
		for(int i=0;i < objNetworkObjectArr.length; ++i) {
			Property[] fields = ((INetworkVariable)objNetworkObjectArr[i]).getFields();
			nFieldCount += fields.length;
			if (hasBoundInputs ((INetworkVariable)objNetworkObjectArr[i])) {
				nFieldCount++;
			}
		}
		int physicalPointCount = getPhysicalOutputCount();

		if (physicalPointCount > 1)
			nFieldCount = nFieldCount + physicalPointCount - 1;
		return nFieldCount;
	}

	protected boolean validateNVsForUnvtNames () {
		boolean check = true;
		// Each list returned is a group of NVs with the same type and structure but different
		// names. Each group logs one error with code 165, listing its members after the entry-85
		// prefix, as in " a, b, c". Any group makes the result false.
		java.util.List nvsOfSameNvTypeSameStructNotSameName = BUtilityClass.checkAndValidateSameUnvtStructure((BIApplication)objApplication, true);
		if (nvsOfSameNvTypeSameStructNotSameName.size() > 0) {
			for (int i=0; i < nvsOfSameNvTypeSameStructNotSameName.size(); i++) {
				java.util.List listOfSameStructures = (java.util.List)nvsOfSameNvTypeSameStructNotSameName.get(i);
				String strSameStructs = encodedStrings[85];
				for (int j=0; j < listOfSameStructures.size(); j++) {
					strSameStructs += " " + String.valueOf(listOfSameStructures.get(j));
					if (j < listOfSameStructures.size() - 1)
						strSameStructs += ",";
				}
				String strCorrectionMSg = encodedStrings[86];
				getLogger().logError(strSameStructs, strCorrectionMSg, 165);
			}
			return false;
		}
		return check;
	}

	public boolean validateTemperatureSetpointCalculator(String deviceName) {
		boolean check = false;
		// True when any Lon network object's name equals entry 52, ignoring case.
		BComponent[] obj = ((BIApplication)objApplication).getNIFolder(BLonNIFolder.TYPE.getTypeName()).getListOfNetworkObjects();

		for(int i =0 ;i<obj.length;i++) {
			if(obj[i].getName().compareToIgnoreCase(encodedStrings[52])==0){
				check = true;
			}
		}

		return check;
	}

	/**
	 * Method responsible to handle the difference in the special blocks where there is additional nv in this controller.
	 * @param objArrayBlocks The application macro's logic
	 */
	public boolean handleSpecialBlocks(BIMacro objArrayBlocks){
		((BINIManager) new BLonNIManager()).handleSpecialBlocks(objArrayBlocks);
		return true;
	}

	public void initializeResourceUsageCounters(BIMacro objAppMacro) {
		// Six counters, in order: NV capacity (entry 29), NV count including hidden fixed NVs,
		// field capacity (entry 15), field count, the capacity under entry 66, and the functional
		// block count from the last calculateMemoryUsage or from the constructor's counters. For a
		// macro that is not a BIApplication, counters 1 to 3 stay 0.
		int [] countsA = new int[6];
		countsA[0]=objAppMacro.getModelInfo().getFileVariables(encodedStrings[29]).getCapacity();
		if (objAppMacro instanceof BIApplication) {
			BIApplication application = (BIApplication)objAppMacro;
			BComponent[] networkObjects = application.getNIFolder((BLonNIFolder.TYPE.getTypeName())).getListOfNetworkObjects();
			int nHiddenNVCount = this.getHiddenNetworkObjectsCount(application);
			countsA[1]=networkObjects.length + nHiddenNVCount;
			countsA[2]=objAppMacro.getModelInfo().getFileVariables(encodedStrings[15]).getCapacity();
			countsA[3]=getNumberOfNetworkObjectFields(networkObjects);
		}
		countsA[4]=objAppMacro.getModelInfo().getFileVariables(encodedStrings[66]).getCapacity();

		countsA[5]=objRsrCounterVar.nFBCount;
		objResourceManager.updateCounters(countsA);
	}

	/**
	 * Utility for the Priority override block
	 */
	public int calculatePriorityOverrideBlockMemUsage(BComponent objTargetComp, Map objLoopDetails,
			String strBlkName, boolean bbind) {
		// The float cost grows with valid links: 1 to 8 links cost 1, 9 to 15 cost 2, exactly 16
		// cost 3, and more than 16 cost 0. The block also needs a valid knob. With bbind set, the
		// cost is added to the FB and float counters and to the block's loop detail once per
		// float; without it, the cost is only returned. Example: 10 links return 2.
		if (objTargetComp instanceof BPriorityOverride) {
			int nNumLinks = ((BPriorityOverride)objTargetComp).getValidLinksCount(objTargetComp);
			if (((BPriorityOverride)objTargetComp).hasValidKnob(objTargetComp, null) && nNumLinks > 0) {
				int nCount = 0;
				if (nNumLinks > 0  && nNumLinks <=  8)
					nCount = 1;
				else if (nNumLinks > 8 && nNumLinks <= 15)
					nCount = 2;
				else if (nNumLinks == 16)
					nCount = 3;

				if (bbind) {
					for (int i = 0; i < nCount; i++)
						BSpyderValidator.updateFloatUsage(objLoopDetails,strBlkName);
					objRsrCounterVar.nFBCount += nCount;
					objRsrCounterVar.nActualFloatUsage +=nCount;
				}
				return nCount;
			}
		}
		return 0;
	}

	public boolean validateAlarms () {
		// The count is built only when the model sets no fail-detect NVI limit (-1); otherwise
		// blockCount stays 0 and the check passes. The count sums blocks whose type name matches
		// entry 50, NVIs with fail detect, and wall-module slots whose display-mode facet (entry
		// 48) is 4, 5, 6 or -1 and that have a knob with an actual target. A total above 232 logs
		// code 168, and any exception returns false.
		boolean check = true;
		int countSensors = 0;
		int blockCount =0;
		int failDetectCount = 0;
		ModelInfo mi=objApplication.getModelInfo(strDeviceModel);

		String mandLnmlFileName = mi.getMandatoryNvXMLName();
		String mandatoryNVXMLFile =mi.getFixedNvXMLName();
		BFixedNvGenerator nvGenerator = new BFixedNvGenerator(mandLnmlFileName, objResourceManager,mandatoryNVXMLFile);

		try{
			int numberOfFailDetectNviSupported = nvGenerator.getNumberOfFailDetectNvisSupported();
			if (numberOfFailDetectNviSupported == -1) {
				BComponent[] blocks = objApplication.getListOfFunctionBlocks();
				for(int i=0;i<blocks.length;i++){
					String type=blocks[i].getType().getTypeName();
					if (type.compareToIgnoreCase(encodedStrings[50])==0)
						countSensors++;
				}
				BComponent[] nvObjects = ((BIApplication)objApplication).getListOfNetworkObjects();
				for (int i =0;i<nvObjects.length;i++) {
					if (nvObjects[i].getType ().getTypeName ().compareToIgnoreCase (encodedStrings[0])==0) {
						if (((BXL10NextGenNvi)nvObjects[i]).getBFailDetect ().getBoolean ())
							failDetectCount++;
					}
				}
				// check for wallmodules
				BComponent[] wallModules = objApplication.getSBusWallModules();

				for (int i =0;i<wallModules.length;i++) {
					BSBusWallModule wm=(BSBusWallModule)wallModules[i];
					Slot slots[]=wm.getSlotsArray();
					for (int k=0;k<slots.length;k++) {
						if (slots[k]!=null) {
							String displayMode = slots[k].getFacets().gets(encodedStrings[48],null);
							if (displayMode!=null) {
								boolean isDisplayModeFive = displayMode.compareToIgnoreCase (Integer.toString (5)) == 0;
								boolean isDisplayModeFour = displayMode.compareToIgnoreCase (Integer.toString (4)) == 0;
								boolean isDisplayModeNegativeOne = displayMode.compareToIgnoreCase (Integer.toString (-1)) == 0;
								boolean isDisplayModeSix = displayMode.compareToIgnoreCase (Integer.toString (6)) == 0;
								BIApplicationManager applicationManager = BUtilityClass.getModelFactoryReference(objApplication.getControllerModel()).getApplicationManager();

								if (isDisplayModeFive || isDisplayModeFour || isDisplayModeNegativeOne || isDisplayModeSix) {
									Knob[] knobs=wm.getKnobs(slots[k]);
									// The break makes a slot count once, however many of its knobs
									// have targets.
									for (int h=0;knobs.length!=0 && h < knobs.length;h++) {
										if (applicationManager.getActualTargetComponent(knobs[h], wm)!= null) {
											failDetectCount++;
											break;
										}
									}
								}
							}
						}
					}
				}
			}

			blockCount = countSensors + failDetectCount;

			if (blockCount > 232){
				check=false;
				getLogger().logError(encodedStrings[49],encodedStrings[51],168);
			}
		}
		catch (Exception e){
			return false;
		}
		return check;
	}

	public boolean isTempSetPoint(BComponent objTargetComp){
		// True for an IO point whose first backend network object from the Lon NI manager is an NV
		// with a display name equal to entry 52, ignoring case.
		if (objTargetComp instanceof BIOPointInterface) {
			BIMacro rootMacroCntlr =  BUtilityClass.getRootMacroItem(objApplication);
			INetworkObject[] validatedNetworkObject  = rootMacroCntlr.getApplicationManager().getTypeSpecificNiManager(rootMacroCntlr , BLonNIManager.TYPE).getBackendNetworkObject((BIApplication)rootMacroCntlr,null,(BIOPointInterface)objTargetComp);
			if (validatedNetworkObject!=null && validatedNetworkObject[0]!=null && validatedNetworkObject[0] instanceof INetworkVariable) {
				String displayName = ((INetworkVariable)validatedNetworkObject[0]).getDisplayName(null);
				if (displayName!=null && displayName.equalsIgnoreCase(encodedStrings[52]))
					return true;
			}
		}
		return false;
	}

	public BComponent[] getListOfHiddenNetworkObjects(BIApplication aApplication) {
		// Model info and the resource manager come from the objApplication field, while the fixed
		// objects are listed from aApplication's folder.
		ModelInfo mi = objApplication.getModelInfo();
		String lnmlFile = mi.getMandatoryNvXMLName();
		String fixedNVLnmlFile = mi.getFixedNvXMLName();
		BFixedNvGenerator nvGenerator = new BFixedNvGenerator(lnmlFile, objApplication.getResourceManagerObject(), fixedNVLnmlFile);
		return ((BLonNIFolder) aApplication.getNIFolder(BLonNIFolder.TYPE.getTypeName())).getListOfFixedObjects(nvGenerator);
	}

	public int getHiddenNetworkObjectsCount(BIApplication aApplication) {
		ModelInfo mi = aApplication.getModelInfo();
		String lnmlFile = mi.getMandatoryNvXMLName();
		String fixedNVLnmlFile = mi.getFixedNvXMLName();
		// Builds the generator from aApplication's own model files, unlike
		// getListOfHiddenNetworkObjects.
		return new BFixedNvGenerator(lnmlFile, aApplication.getResourceManagerObject(), fixedNVLnmlFile).getFixedNvsCount();
	}

	public void reassignTerminals(ISpyderDevice device, String strTermNumbers) {
		// The IO validator is created for this device's model only if none exists yet; an existing
		// one is reused even if it was built for another device.
		if (objIOValidator == null)
			objIOValidator = new BIOValidator(this, device, device.getControllerModel(), null);
		objIOValidator.reassignTerminals(device, strTermNumbers);
	}

	public boolean validateModelCompatibility(int model) {
		// Every model is accepted.
		return true;
	}

	private void resetState() {
		logger = null;
		validationError = 0 ;
	}

	/**
	 * Arrays of two or more characters are returned unchanged; for a single character, that
	 * character is XOR-ed with a fixed mask.
	 */
	private static char[] prepareChars(String s) {
		char[] chars = s.toCharArray();
		int length;
		do {
			length = chars.length;
			if (length >= 2) {
				return chars;
			}
		} while (length == 0);
		chars[0] ^= 0x40;
		return chars;
	}

	/**
	 * XORs each character in place with a key chosen by its position in a five-step cycle, so
	 * positions 0 and 5 share a key. It then returns the interned string, so identical entries
	 * share one instance.
	 */
	private static String decodeChars(char[] chars) {
		int length = chars.length;
		int i = 0;
		do {
			int key;
			switch (i % 5) {
				case 0:
					key = 8;
					break;
				case 1:
					key = 20;
					break;
				case 2:
					key = 14;
					break;
				case 3:
					key = 27;
					break;
				default:
					key = 64;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
			i++;
		} while (i < length);
		return new String(chars).intern();
	}
}
