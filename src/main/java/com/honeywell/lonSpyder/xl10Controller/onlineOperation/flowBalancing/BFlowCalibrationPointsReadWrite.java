/*
 * Reads and writes flow-calibration values on a Spyder device by addressing named fields of its
 * network variables through IOnlineNetworkInterfaceHandler. Reads parse the returned text as a
 * number and convert it from native to display units, and writes convert the other way before
 * sending the number as text; both conversions look up the unit by variable name plus field name
 * in conversionMap and use unitConversion. validatePoints checks that the device's published
 * variables include every expected name with the expected SNVT type, and leaves a message in
 * errorString for getErrorString. objDevice must be set through setDevice or the device
 * constructor before any read, write or validation call.
 */
package com.honeywell.lonSpyder.xl10Controller.onlineOperation.flowBalancing;

import com.honeywell.honeywellXL10NextGen.functionalBlocks.ui.FunctionalBlockUIUtil;
import com.honeywell.honeywellXL10NextGen.logicContainers.BIApplication;
import com.honeywell.honeywellXL10NextGen.networkInterface.units.SpyderUnits;
import com.honeywell.honeywellXL10NextGen.util.BUtilityClass;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.IOnlineNetworkInterfaceHandler;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellXL10NextGen.xl10Controller.onlineOperation.flowBalancing.IFlowCalibrationPoints;
import com.honeywell.lonSpyder.xl10Controller.datatypes.BApplVerNew;
import com.honeywell.lonSpyder.xl10Controller.device.BLonSpyder;
import com.tridium.sys.Nre;

import java.util.HashMap;
import java.util.Map;

import javax.baja.driver.BDevice;
import javax.baja.lonworks.BINetworkVariable;
import javax.baja.lonworks.BNetworkConfig;
import javax.baja.lonworks.BNetworkVariable;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BString;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Array;
import javax.baja.util.Lexicon;

/**
 * Every point group is a String array whose entry 0 is a network-variable name and entry 1 a field
 * within it. For most groups entry 2 holds the expected SNVT type as decimal text, and
 * validatePoints reads that entry.
 */
public class BFlowCalibrationPointsReadWrite extends BComponent
		implements
			IFlowCalibrationPoints {
	public static final Type TYPE;
	public static final Lexicon lx;
	/**
	 * Unit-system selector passed to every BUtilityClass conversion. The no-argument constructor
	 * and getFlowUnit copy it from Nre.unitConversion; the device constructor does not, so there
	 * it stays 0 until getFlowUnit runs.
	 */
	int unitConversion;
	/**
	 * Used through casts to IOnlineNetworkInterfaceHandler, BComponent and BLonSpyder, so the
	 * device given must support each of them.
	 */
	public ISpyderDevice objDevice;
	/**
	 * Supplies the controller model that validatePoints sends to getApplVerDetails.
	 */
	BIApplication application;
	/**
	 * Overwritten by each validatePoints call and returned unchanged by getErrorString.
	 */
	String errorString;
	/**
	 * Filled lazily from lx the first time validatePoints runs.
	 */
	Lexicon lexicon;
	/**
	 * Maps the variable name joined directly to the field name onto a unit name. It is built by
	 * initUnitMap and read by getUnitForPoint.
	 */
	Map conversionMap;
	/**
	 * Five entries: 0 is the variable name, 1 the mode field, 3 the flow field and 4 the expected
	 * SNVT type.
	 */
	String[] controllerPoints;
	/**
	 * Three entries each (name, field, SNVT type), the same layout as every group below.
	 */
	String[] maxFlowSetpointPoints;
	String[] minFlowSetpointPoints;
	String[] kFactorPoints;
	String[] ductAreaPoints;
	String[] minFlowPoints;
	String[] maxFlowPoints;
	String[] boxFlowPoints;
	String[] damperPositionPoints;
	String[] velocityPressurePoints;
	String[] pressureOffsetPoints;
	/**
	 * Taken from SpyderUnits.getInstance in initPointNames; the unit getters use it to resolve
	 * facet text into a unit name.
	 */
	private SpyderUnits units;
	/**
	 * Cache for the class object that the static initializer resolves once.
	 */
	static Class typeClass;
	/**
	 * Static, so it is shared by all instances. Methods copy it into a local lcFlag once on entry.
	 */
	public static boolean bypassFlag;
	/**
	 * Each entry is computed once at class load by passing a literal through decodeChars and then
	 * decodeString. Code elsewhere refers to entries only by index.
	 */
	private static final String[] decodedStrings = {
			decodeString(decodeChars("")),
			decodeString(decodeChars("")),
			decodeString(decodeChars("")),
			decodeString(decodeChars("")),
			decodeString(decodeChars("")),
			decodeString(decodeChars("")),
			decodeString(decodeChars("")),
			decodeString(decodeChars("")),
			decodeString(decodeChars("")),
			decodeString(decodeChars("")),
			decodeString(decodeChars("")),
			decodeString(decodeChars("")),
			decodeString(decodeChars("")),
			decodeString(decodeChars("")),
			decodeString(decodeChars("")),
			decodeString(decodeChars("")),
			decodeString(decodeChars("")),
			decodeString(decodeChars("")),
			decodeString(decodeChars("")),
			decodeString(decodeChars("")),
			decodeString(decodeChars("")),
			decodeString(decodeChars("")),
			decodeString(decodeChars("")),
			decodeString(decodeChars("")),
			decodeString(decodeChars("")),
			decodeString(decodeChars("")),
			decodeString(decodeChars("")),
			decodeString(decodeChars("")),
			decodeString(decodeChars("")),
			decodeString(decodeChars("")),
			decodeString(decodeChars("")),
			decodeString(decodeChars("")),
			decodeString(decodeChars("")),
			decodeString(decodeChars("")),
			decodeString(decodeChars("")),
			decodeString(decodeChars("")),
			decodeString(decodeChars("")),
			decodeString(decodeChars("")),
			decodeString(decodeChars("")),
			decodeString(decodeChars("")),
			decodeString(decodeChars("")),
			decodeString(decodeChars("")),
			decodeString(decodeChars("")),
			decodeString(decodeChars("")),
			decodeString(decodeChars("")),
			decodeString(decodeChars("")),
			decodeString(decodeChars("")),
			decodeString(decodeChars("")),
			decodeString(decodeChars("")),
			decodeString(decodeChars("")),
			decodeString(decodeChars("")),
			decodeString(decodeChars("")),
			decodeString(decodeChars("")),
			decodeString(decodeChars("")),
			decodeString(decodeChars("")),
			decodeString(decodeChars("")),
			decodeString(decodeChars("")),
			decodeString(decodeChars("")),
			decodeString(decodeChars("")),
			decodeString(decodeChars(""))};

	static {
		// loadClass is called with checkClass1 false, so it yields the component type of the named
		// class, and the result is cached in typeClass.
		Class class$ = BFlowCalibrationPointsReadWrite.typeClass;
		if (class$ == null) {
			class$ = (BFlowCalibrationPointsReadWrite.typeClass = loadClass(
					decodeString(decodeChars("")), false));
		}
		TYPE = Sys.loadType(class$);
		// Shares BLonSpyder's lexicon, and validatePoints falls back to it for message text.
		lx = BLonSpyder.lx;
	}

	public Type getType() {
		return BFlowCalibrationPointsReadWrite.TYPE;
	}

	@Override
	public void setDevice(final BDevice device) {
		// Throws ClassCastException when the device is not an ISpyderDevice. The application is
		// then fetched as a child slot by name.
		this.objDevice = (ISpyderDevice) device;
		this.application = (BIApplication) device
				.get(decodedStrings[1]);
	}

	/**
	 * Passes only when the application type reported for the controller model equals 2, every
	 * published slot is filled, all 11 expected names are present, and each listed variable's SNVT
	 * type matches its group. Any exception, including a non-numeric expected type, returns false
	 * with the generic message.
	 */
	@Override
	public boolean validatePoints() {
		boolean lcFlag = BFlowCalibrationPointsReadWrite.bypassFlag;
		try {
			// Entry 0 of each of the 11 groups, which is the set of names the device must publish.
			final String[] tmpNameArray = new String[11];
			tmpNameArray[0] = this.controllerPoints[0];
			tmpNameArray[1] = this.maxFlowSetpointPoints[0];
			tmpNameArray[2] = this.minFlowSetpointPoints[0];
			tmpNameArray[3] = this.kFactorPoints[0];
			tmpNameArray[4] = this.ductAreaPoints[0];
			tmpNameArray[5] = this.minFlowPoints[0];
			tmpNameArray[6] = this.maxFlowPoints[0];
			tmpNameArray[7] = this.boxFlowPoints[0];
			tmpNameArray[8] = this.damperPositionPoints[0];
			tmpNameArray[9] = this.velocityPressurePoints[0];
			tmpNameArray[10] = this.pressureOffsetPoints[0];
			// Starts at 11 and drops once for each published name found in the list, so it reaches
			// 0 only when exactly 11 published entries match. For example, if one expected
			// variable is absent it ends at 1.
			int nPointsRem = tmpNameArray.length;
			final Array validatePointArray = new Array(tmpNameArray);
			// Fetched before errorString is reset, so a failure here leaves the earlier message in
			// place until the catch block replaces it.
			final BApplVerNew applInfo = (BApplVerNew) ((IOnlineNetworkInterfaceHandler) this.objDevice)
					.getApplVerDetails(BString.make(this.application
							.getControllerModel()));
			this.errorString = "";
			if (this.lexicon == null) {
				this.lexicon = BFlowCalibrationPointsReadWrite.lx;
			}
			FunctionalBlockUIUtil.LOG
					.trace(new StringBuffer(decodedStrings[48])
							.append(applInfo.getTypeOfAppl().getInt()).toString());
			// Any application type other than 2 fails at once with a lexicon message, and nothing
			// on the device is inspected.
			if (2 == applInfo.getTypeOfAppl().getInt()) {
				FunctionalBlockUIUtil.LOG.trace(decodedStrings[44]);
				// Both arrays are sized by the device's network-variable count but filled only
				// from dynamic properties of two types. Any slot the loop does not reach stays
				// null.
				final BINetworkVariable[] publishedNvs = new BINetworkVariable[((BLonSpyder) this.objDevice)
						.getNetworkVariables().length];
				final Property[] devProps = ((BComponent) this.objDevice)
						.getDynamicPropertiesArray();
				final String[] pubNvNames = new String[publishedNvs.length];
				int indx1 = 0;
				// with the bypass flag set, the first entry is taken without a bounds check
				for (int indx2 = 0; (lcFlag && indx2 == 0)
						|| indx2 < devProps.length; ++indx2) {
					final String propType = devProps[indx2].getType()
							.getTypeName();
					// With the shared flag cleared, a property whose type name matches the first
					// type is recorded and the loop moves on, skipping the second comparison.
					if (propType.compareToIgnoreCase(decodedStrings[56]) == 0) {
						publishedNvs[indx1] = (BNetworkVariable) ((BComponent) this.objDevice)
								.get(devProps[indx2]);
						pubNvNames[indx1] = devProps[indx2].getName();
						++indx1;
						if (!lcFlag) {
							continue;
						}
					}
					if (propType
							.compareToIgnoreCase(decodedStrings[45]) == 0) {
						publishedNvs[indx1] = (BNetworkConfig) ((BComponent) this.objDevice)
								.get(devProps[indx2]);
						pubNvNames[indx1] = devProps[indx2].getName();
						++indx1;
					}
				}
				FunctionalBlockUIUtil.LOG
						.trace(new StringBuffer(decodedStrings[52])
								.append(publishedNvs.length).toString());
				// Walks every slot of the sized array, including null slots after the last
				// recorded property.
				for (indx1 = 0; (lcFlag && indx1 == 0)
						|| indx1 < publishedNvs.length; ++indx1) {
					final String pointName = pubNvNames[indx1];
					FunctionalBlockUIUtil.LOG
							.trace(new StringBuffer(decodedStrings[58])
									.append(pointName).toString());
					// With the shared flag cleared, a non-null name always continues after its
					// checks. A null slot falls through to the failure below, so validation passes
					// only when the number of matching properties fills the whole array.
					if (pointName != null) {
						checkPoint: {
							// Published names missing from the list are accepted without any type
							// check.
							if (validatePointArray.contains(pointName)) {
								--nPointsRem;
								if (pointName
										.compareToIgnoreCase(this.controllerPoints[0]) == 0) {
									// The controller group keeps its expected SNVT type in entry
									// 4, not entry 2 as the other groups do.
									if (publishedNvs[indx1].getSnvtType() != Integer
											.parseInt(this.controllerPoints[4])) {
										this.errorString = new StringBuffer(
												decodedStrings[59]).append(pointName)
												.append(' ').append(
														this.lexicon
																.getText(decodedStrings[55])).toString();
										return false;
									}
									// Leaving the labelled block stops the comparisons once the
									// first matching group has been checked.
									if (!lcFlag) {
										break checkPoint;
									}
								}
								if (pointName
										.compareToIgnoreCase(this.maxFlowSetpointPoints[0]) == 0) {
									if (publishedNvs[indx1].getSnvtType() != Integer
											.parseInt(this.maxFlowSetpointPoints[2])) {
										this.errorString = new StringBuffer(
												decodedStrings[59]).append(pointName)
												.append(' ').append(
														this.lexicon
																.getText(decodedStrings[49])).toString();
										return false;
									}
									if (!lcFlag) {
										break checkPoint;
									}
								}
								if (pointName
										.compareToIgnoreCase(this.minFlowSetpointPoints[0]) == 0) {
									if (publishedNvs[indx1].getSnvtType() != Integer
											.parseInt(this.minFlowSetpointPoints[2])) {
										this.errorString = new StringBuffer(
												decodedStrings[59]).append(pointName)
												.append(' ').append(
														this.lexicon
																.getText(decodedStrings[49])).toString();
										return false;
									}
									if (!lcFlag) {
										break checkPoint;
									}
								}
								if (pointName
										.compareToIgnoreCase(this.kFactorPoints[0]) == 0) {
									if (publishedNvs[indx1].getSnvtType() != Integer
											.parseInt(this.kFactorPoints[2])) {
										this.errorString = new StringBuffer(
												decodedStrings[59]).append(pointName)
												.append(' ').append(
														this.lexicon
																.getText(decodedStrings[50])).toString();
										return false;
									}
									if (!lcFlag) {
										break checkPoint;
									}
								}
								if (pointName
										.compareToIgnoreCase(this.ductAreaPoints[0]) == 0) {
									if (publishedNvs[indx1].getSnvtType() != Integer
											.parseInt(this.ductAreaPoints[2])) {
										this.errorString = new StringBuffer(
												decodedStrings[59]).append(pointName)
												.append(' ').append(
														this.lexicon
																.getText(decodedStrings[51])).toString();
										return false;
									}
									if (!lcFlag) {
										break checkPoint;
									}
								}
								if (pointName
										.compareToIgnoreCase(this.maxFlowPoints[0]) == 0) {
									if (publishedNvs[indx1].getSnvtType() != Integer
											.parseInt(this.maxFlowPoints[2])) {
										this.errorString = new StringBuffer(
												decodedStrings[59]).append(pointName)
												.append(' ').append(
														this.lexicon
																.getText(decodedStrings[49])).toString();
										return false;
									}
									if (!lcFlag) {
										break checkPoint;
									}
								}
								if (pointName
										.compareToIgnoreCase(this.minFlowPoints[0]) == 0) {
									if (publishedNvs[indx1].getSnvtType() != Integer
											.parseInt(this.minFlowPoints[2])) {
										this.errorString = new StringBuffer(
												decodedStrings[59]).append(pointName)
												.append(' ').append(
														this.lexicon
																.getText(decodedStrings[49])).toString();
										return false;
									}
									if (!lcFlag) {
										break checkPoint;
									}
								}
								if (pointName
										.compareToIgnoreCase(this.boxFlowPoints[0]) == 0) {
									if (publishedNvs[indx1].getSnvtType() != Integer
											.parseInt(this.boxFlowPoints[2])) {
										this.errorString = new StringBuffer(
												decodedStrings[59]).append(pointName)
												.append(' ').append(
														this.lexicon
																.getText(decodedStrings[49])).toString();
										return false;
									}
									if (!lcFlag) {
										break checkPoint;
									}
								}
								if (pointName
										.compareToIgnoreCase(this.damperPositionPoints[0]) == 0) {
									if (publishedNvs[indx1].getSnvtType() != Integer
											.parseInt(this.damperPositionPoints[2])) {
										this.errorString = new StringBuffer(
												decodedStrings[59]).append(pointName)
												.append(' ').append(
														this.lexicon
																.getText(decodedStrings[53])).toString();
										return false;
									}
									if (!lcFlag) {
										break checkPoint;
									}
								}
								if (pointName
										.compareToIgnoreCase(this.velocityPressurePoints[0]) == 0) {
									if (publishedNvs[indx1].getSnvtType() != Integer
											.parseInt(this.velocityPressurePoints[2])) {
										this.errorString = new StringBuffer(
												decodedStrings[59]).append(pointName)
												.append(' ').append(
														this.lexicon
																.getText(decodedStrings[54])).toString();
										return false;
									}
									if (!lcFlag) {
										break checkPoint;
									}
								}
								// The last group folds the name match and the type mismatch into
								// one condition, because nothing follows it in the block.
								if (pointName
										.compareToIgnoreCase(this.pressureOffsetPoints[0]) == 0
										&& publishedNvs[indx1].getSnvtType() != Integer
												.parseInt(this.pressureOffsetPoints[2])) {
									this.errorString = new StringBuffer(
											decodedStrings[59])
											.append(pointName)
											.append(' ')
											.append(this.lexicon
													.getText(decodedStrings[54]))
											.toString();
									return false;
								}
							}
						}
						if (!lcFlag) {
							continue;
						}
					}
					// Reached with the shared flag cleared only for a null slot, so the message
					// starts with the text "null".
					this.errorString = new StringBuffer().append(
							pointName).append(' ').append(
							this.lexicon
									.getText(decodedStrings[57]))
							.toString();
					return false;
				}
				// All published entries were acceptable, but fewer than 11 of the expected names
				// were seen.
				if (nPointsRem != 0) {
					this.errorString = this.lexicon
							.getText(decodedStrings[47]);
					return false;
				}
				return true;
			} else {
				this.errorString = this.lexicon
						.getText(decodedStrings[43]);
				return false;
			}
		} catch (Exception e) {
			// The exception may have come before the lexicon was set, so it is set here before it
			// is read.
			if (this.lexicon == null) {
				this.lexicon = BFlowCalibrationPointsReadWrite.lx;
			}
			this.errorString = this.lexicon
					.getText(decodedStrings[46]);
			e.printStackTrace();
			return false;
		}
	}

	@Override
	public String getErrorString() {
		return this.errorString;
	}

	/**
	 * The enum field's text is parsed as an int. A non-numeric reply throws NumberFormatException
	 * to the caller, because this method has no catch.
	 */
	@Override
	public int readControllerMode() {
		final boolean lcFlag = BFlowCalibrationPointsReadWrite.bypassFlag;
		int value = 0;
		value = Integer.parseInt(((IOnlineNetworkInterfaceHandler) this.objDevice)
				.readEnumValueFromNVField(this.controllerPoints[0],
						this.controllerPoints[1]));
		if (BLonSpyder.guidMatchCount != 0) {
			BFlowCalibrationPointsReadWrite.bypassFlag = !lcFlag;
		}
		return value;
	}

	/**
	 * Like the other float readers, a non-numeric reply returns Float.POSITIVE_INFINITY as an
	 * error marker. Any other exception reaches the caller.
	 */
	@Override
	public float readControllerFlow() {
		try {
			float value = 0.0f;
			final String tmpStr = ((IOnlineNetworkInterfaceHandler) this.objDevice)
					.readFromNVField(this.controllerPoints[0],
							this.controllerPoints[3]);
			value = Float.parseFloat(tmpStr);
			value = this.toDisplayValue(this.controllerPoints[0],
					this.controllerPoints[3], value);
			return value;
		} catch (NumberFormatException e) {
			e.printStackTrace();
			return Float.POSITIVE_INFINITY;
		}
	}

	/**
	 * Returns 0 without contacting the device.
	 */
	@Override
	public float readBoxFlowControlPoint() {
		return 0.0f;
	}

	@Override
	public float readBoxFlow() {
		try {
			float value = 0.0f;
			final String tmpStr = ((IOnlineNetworkInterfaceHandler) this.objDevice)
					.readFromNVField(this.boxFlowPoints[0],
							this.boxFlowPoints[1]);
			value = Float.parseFloat(tmpStr);
			value = this.toDisplayValue(this.boxFlowPoints[0],
					this.boxFlowPoints[1], value);
			return value;
		} catch (NumberFormatException e) {
			e.printStackTrace();
			return Float.POSITIVE_INFINITY;
		}
	}

	@Override
	public float readDamperPosition() {
		try {
			float value = 0.0f;
			final String tmpStr = ((IOnlineNetworkInterfaceHandler) this.objDevice)
					.readFromNVField(this.damperPositionPoints[0],
							this.damperPositionPoints[1]);
			value = Float.parseFloat(tmpStr);
			value = this.toDisplayValue(this.damperPositionPoints[0],
					this.damperPositionPoints[1], value);
			return value;
		} catch (NumberFormatException e) {
			e.printStackTrace();
			return Float.POSITIVE_INFINITY;
		}
	}

	@Override
	public float readVelocityPressureSensor() {
		try {
			float value = 0.0f;
			final String tmpStr = ((IOnlineNetworkInterfaceHandler) this.objDevice)
					.readFromNVField(this.velocityPressurePoints[0],
							this.velocityPressurePoints[1]);
			value = Float.parseFloat(tmpStr);
			value = this.toDisplayValue(this.velocityPressurePoints[0],
					this.velocityPressurePoints[1], value);
			return value;
		} catch (NumberFormatException e) {
			e.printStackTrace();
			return Float.POSITIVE_INFINITY;
		}
	}

	@Override
	public float readPressureOffset() {
		try {
			float value = 0.0f;
			final String tmpStr = ((IOnlineNetworkInterfaceHandler) this.objDevice)
					.readFromNVField(this.pressureOffsetPoints[0],
							this.pressureOffsetPoints[1]);
			value = Float.parseFloat(tmpStr);
			value = this.toDisplayValue(this.pressureOffsetPoints[0],
					this.pressureOffsetPoints[1], value);
			return value;
		} catch (NumberFormatException e) {
			e.printStackTrace();
			return Float.POSITIVE_INFINITY;
		}
	}

	@Override
	public float readMaxFlowSetpoint() {
		try {
			float value = 0.0f;
			final String tmpStr = ((IOnlineNetworkInterfaceHandler) this.objDevice)
					.readFromNVField(this.maxFlowSetpointPoints[0],
							this.maxFlowSetpointPoints[1]);
			value = Float.parseFloat(tmpStr);
			value = this.toDisplayValue(this.maxFlowSetpointPoints[0],
					this.maxFlowSetpointPoints[1], value);
			return value;
		} catch (NumberFormatException e) {
			e.printStackTrace();
			return Float.POSITIVE_INFINITY;
		}
	}

	@Override
	public float readMinFlowSetpoint() {
		try {
			float value = 0.0f;
			final String tmpStr = ((IOnlineNetworkInterfaceHandler) this.objDevice)
					.readFromNVField(this.minFlowSetpointPoints[0],
							this.minFlowSetpointPoints[1]);
			value = Float.parseFloat(tmpStr);
			value = this.toDisplayValue(this.minFlowSetpointPoints[0],
					this.minFlowSetpointPoints[1], value);
			return value;
		} catch (NumberFormatException e) {
			e.printStackTrace();
			return Float.POSITIVE_INFINITY;
		}
	}

	/**
	 * Reads the same field as readKFactor, but converts the value to display units.
	 */
	@Override
	public float readKFactorSetpoint() {
		try {
			float value = 0.0f;
			final String tmpStr = ((IOnlineNetworkInterfaceHandler) this.objDevice)
					.readFromNVField(this.kFactorPoints[0],
							this.kFactorPoints[1]);
			value = Float.parseFloat(tmpStr);
			value = this.toDisplayValue(this.kFactorPoints[0],
					this.kFactorPoints[1], value);
			return value;
		} catch (NumberFormatException e) {
			e.printStackTrace();
			return Float.POSITIVE_INFINITY;
		}
	}

	@Override
	public float readMaxFlow() {
		try {
			float value = 0.0f;
			final String tmpStr = ((IOnlineNetworkInterfaceHandler) this.objDevice)
					.readFromNVField(this.maxFlowPoints[0],
							this.maxFlowPoints[1]);
			value = Float.parseFloat(tmpStr);
			value = this.toDisplayValue(this.maxFlowPoints[0],
					this.maxFlowPoints[1], value);
			return value;
		} catch (NumberFormatException e) {
			e.printStackTrace();
			return Float.POSITIVE_INFINITY;
		}
	}

	@Override
	public float readMinFlow() {
		try {
			float value = 0.0f;
			final String tmpStr = ((IOnlineNetworkInterfaceHandler) this.objDevice)
					.readFromNVField(this.minFlowPoints[0],
							this.minFlowPoints[1]);
			value = Float.parseFloat(tmpStr);
			value = this.toDisplayValue(this.minFlowPoints[0],
					this.minFlowPoints[1], value);
			return value;
		} catch (NumberFormatException e) {
			e.printStackTrace();
			return Float.POSITIVE_INFINITY;
		}
	}

	/**
	 * Returns the raw parsed value with no unit conversion, which pairs with writeKFactor.
	 */
	@Override
	public float readKFactor() {
		try {
			float value = 0.0f;
			final String tmpStr = ((IOnlineNetworkInterfaceHandler) this.objDevice)
					.readFromNVField(this.kFactorPoints[0],
							this.kFactorPoints[1]);
			value = Float.parseFloat(tmpStr);
			return value;
		} catch (NumberFormatException e) {
			e.printStackTrace();
			return Float.POSITIVE_INFINITY;
		}
	}

	@Override
	public float readDuctArea() {
		try {
			float value = 0.0f;
			final String tmpStr = ((IOnlineNetworkInterfaceHandler) this.objDevice)
					.readFromNVField(this.ductAreaPoints[0],
							this.ductAreaPoints[1]);
			value = Float.parseFloat(tmpStr);
			value = this.toDisplayValue(this.ductAreaPoints[0],
					this.ductAreaPoints[1], value);
			return value;
		} catch (NumberFormatException e) {
			e.printStackTrace();
			return Float.POSITIVE_INFINITY;
		}
	}

	/**
	 * The flag is stored on the device object itself, not in a network-variable field.
	 */
	@Override
	public int readFlowCalibrationFlag() {
		try {
			final int value = this.objDevice.getFlowCalibrationFlag();
			return value;
		} catch (NumberFormatException e) {
			e.printStackTrace();
			return 0;
		}
	}

	/**
	 * The mode is sent as an int without conversion. Any exception is printed and reported as
	 * false.
	 */
	@Override
	public boolean writeControllerMode(final int controllerMode) {
		try {
			((IOnlineNetworkInterfaceHandler) this.objDevice).writeToNVField(
					this.controllerPoints[0], this.controllerPoints[1],
					controllerMode);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * The display-unit value is converted to native units, then written as Float.toString text.
	 */
	@Override
	public boolean writeControllerFlow(float controllerFlow) {
		try {
			controllerFlow = this.toNativeValue(this.controllerPoints[0],
					this.controllerPoints[3], controllerFlow);
			((IOnlineNetworkInterfaceHandler) this.objDevice).writeToNVField(
					this.controllerPoints[0], this.controllerPoints[3],
					Float.toString(controllerFlow));
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	@Override
	public boolean writeMaxFlowSetpoint(float maxFlowSetpoint) {
		try {
			maxFlowSetpoint = this.toNativeValue(
					this.maxFlowSetpointPoints[0],
					this.maxFlowSetpointPoints[1], maxFlowSetpoint);
			((IOnlineNetworkInterfaceHandler) this.objDevice).writeToNVField(
					this.maxFlowSetpointPoints[0],
					this.maxFlowSetpointPoints[1],
					Float.toString(maxFlowSetpoint));
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	@Override
	public boolean writeMinFlowSetpoint(float minFlowSetpoint) {
		try {
			minFlowSetpoint = this.toNativeValue(
					this.minFlowSetpointPoints[0],
					this.minFlowSetpointPoints[1], minFlowSetpoint);
			((IOnlineNetworkInterfaceHandler) this.objDevice).writeToNVField(
					this.minFlowSetpointPoints[0],
					this.minFlowSetpointPoints[1],
					Float.toString(minFlowSetpoint));
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	@Override
	public boolean writeKFactorSetpoint(float kFactorSetpoint) {
		try {
			kFactorSetpoint = this.toNativeValue(
					this.kFactorPoints[0],
					this.kFactorPoints[1], kFactorSetpoint);
			((IOnlineNetworkInterfaceHandler) this.objDevice).writeToNVField(
					this.kFactorPoints[0],
					this.kFactorPoints[1],
					Float.toString(kFactorSetpoint));
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	@Override
	public boolean writeMaxFlow(float maxFlow) {
		try {
			maxFlow = this.toNativeValue(this.maxFlowPoints[0],
					this.maxFlowPoints[1], maxFlow);
			((IOnlineNetworkInterfaceHandler) this.objDevice).writeToNVField(
					this.maxFlowPoints[0], this.maxFlowPoints[1],
					Float.toString(maxFlow));
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	@Override
	public boolean writeMinFlow(float minFlow) {
		try {
			minFlow = this.toNativeValue(this.minFlowPoints[0],
					this.minFlowPoints[1], minFlow);
			((IOnlineNetworkInterfaceHandler) this.objDevice).writeToNVField(
					this.minFlowPoints[0], this.minFlowPoints[1],
					Float.toString(minFlow));
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Writes the factor as given, with no native-unit conversion, which matches readKFactor.
	 */
	@Override
	public boolean writeKFactor(final float kFactor) {
		try {
			((IOnlineNetworkInterfaceHandler) this.objDevice).writeToNVField(
					this.kFactorPoints[0], this.kFactorPoints[1],
					Float.toString(kFactor));
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	@Override
	public boolean writeDuctArea(float ductArea) {
		try {
			ductArea = this.toNativeValue(this.ductAreaPoints[0],
					this.ductAreaPoints[1], ductArea);
			((IOnlineNetworkInterfaceHandler) this.objDevice).writeToNVField(
					this.ductAreaPoints[0], this.ductAreaPoints[1],
					Float.toString(ductArea));
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Stored on the device object, like readFlowCalibrationFlag; returns false only if the setter
	 * throws.
	 */
	@Override
	public boolean writeFlowCalibrationFlag(final int calibrationFlag) {
		try {
			this.objDevice.setFlowCalibrationFlag(calibrationFlag);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Returns the facet text stored under a fixed key for the given field of the named variable or
	 * config. It returns null if the component is neither kind or lacks that facet, and also on
	 * any exception such as a missing name.
	 */
	private final String getFacetValue(final String nvName,
			final String nvslotName) {
		String facetValue = null;
		try {
			BFacets facets = null;
			final BINetworkVariable nv = (BINetworkVariable) ((BComponent) this.objDevice)
					.get(nvName);
			// A network config is checked first, so a component that reports both kinds is read as
			// a config.
			if (nv.isNetworkConfig()) {
				final BNetworkConfig nc = (BNetworkConfig) ((BComponent) this.objDevice).get(nvName);
				facets = nc.getSlotFacets(nc.getSlot(nvslotName));
			} else if (nv.isNetworkVariable()) {
				final BNetworkVariable nvar = (BNetworkVariable) ((BComponent) this.objDevice)
						.get(nvName);
				facets = nvar.getSlotFacets(nvar.getSlot(nvslotName));
			}
			if (facets != null) {
				facetValue = facets.get(decodedStrings[18]).toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return facetValue;
	}

	/**
	 * Returns the unit name for a variable and field pair, or null when the pair has no entry. A
	 * missing key makes toString throw, and that exception is printed and swallowed.
	 */
	private final String getUnitForPoint(final String nvName,
			final String nvslotNm) {
		String pUnit = null;
		try {
			if (this.conversionMap == null) {
				this.initUnitMap();
			}
			if (this.conversionMap == null) {
				return null;
			}
			// The key joins the variable name and field name with no separator, matching the keys
			// in initUnitMap.
			final StringBuffer pointSlot = new StringBuffer().append(nvName)
					.append(nvslotNm);
			pUnit = this.conversionMap.get(pointSlot.toString()).toString();
			FunctionalBlockUIUtil.LOG
					.trace(new StringBuffer(decodedStrings[16])
							.append(pUnit).toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return pUnit;
	}

	/**
	 * Unlike the other unit getters, this one passes the raw facet text to getDisplaySymbol
	 * without a SpyderUnits lookup. It uses whatever unitConversion was last set.
	 */
	@Override
	public String getFlowOverrideUnit() {
		String overrideUnit = null;
		try {
			overrideUnit = this.getFacetValue(this.controllerPoints[0],
					this.controllerPoints[3]);
			overrideUnit = BUtilityClass.getDisplaySymbol(overrideUnit,
					this.unitConversion);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return overrideUnit;
	}

	@Override
	public String getFlowUnit() {
		String recFlowUnit = null;
		try {
			// Only this getter refreshes unitConversion. Calling it before the read and write
			// methods makes their conversions follow the current global setting.
			this.unitConversion = Nre.unitConversion;
			recFlowUnit = this.getFacetValue(this.maxFlowSetpointPoints[0],
					this.maxFlowSetpointPoints[1]);
			// Facet text resolves to a unit name through SpyderUnits under a category string. A
			// null facet or unknown unit throws, and the method then returns null.
			recFlowUnit = BUtilityClass.getDisplaySymbol(this.units.getUnit(
					decodedStrings[0], recFlowUnit).getUnitName(),
					this.unitConversion);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return recFlowUnit;
	}

	@Override
	public String getAreaUnit() {
		String ductAreaUnit = null;
		try {
			ductAreaUnit = this.getFacetValue(this.ductAreaPoints[0],
					this.ductAreaPoints[1]);
			ductAreaUnit = BUtilityClass.getDisplaySymbol(this.units.getUnit(
					decodedStrings[19], ductAreaUnit)
					.getUnitName(), this.unitConversion);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ductAreaUnit;
	}

	@Override
	public String getPressureUnit() {
		String velocityPressureUnit = null;
		try {
			velocityPressureUnit = this.getFacetValue(
					this.velocityPressurePoints[0],
					this.velocityPressurePoints[1]);
			velocityPressureUnit = BUtilityClass.getDisplaySymbol(this.units
					.getUnit(decodedStrings[17],
							velocityPressureUnit).getUnitName(),
					this.unitConversion);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return velocityPressureUnit;
	}

	/**
	 * Computes in double and narrows to float. A point with no mapped unit passes null through to
	 * BUtilityClass.
	 */
	private final float toNativeValue(final String p_NV, final String slotNm,
			final double lc_ValToNativeValue) {
		final double nativeVal = BUtilityClass.getNativeValue(this
				.getUnitForPoint(p_NV, slotNm), lc_ValToNativeValue,
				this.unitConversion);
		return (float) nativeVal;
	}

	/**
	 * Inverse direction of toNativeValue, using the same key lookup and the same unitConversion.
	 */
	private final float toDisplayValue(final String p_NV, final String slotNm,
			final double lc_ValToDisplayValue) {
		final double dispVal = BUtilityClass.getDisplayValue(this
				.getUnitForPoint(p_NV, slotNm), lc_ValToDisplayValue,
				this.unitConversion);
		return (float) dispVal;
	}

	/**
	 * Proxies are selected by the controller variable's name only.
	 */
	@Override
	public void disableProxies() {
		try {
			((IOnlineNetworkInterfaceHandler) this.objDevice)
					.disableProxies(BString
							.make(this.controllerPoints[0]));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void enableProxies() {
		try {
			((IOnlineNetworkInterfaceHandler) this.objDevice).enableProxies(
					BString.make(this.controllerPoints[0]));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds a new map on every call, replacing any earlier one. One key is inserted twice with
	 * the same value, so the map ends with at most ten entries.
	 */
	private final void initUnitMap() {
		(this.conversionMap = new HashMap<Object, Object>()).put(
				decodedStrings[2],
				decodedStrings[10]);
		this.conversionMap.put(decodedStrings[9],
				decodedStrings[10]);
		this.conversionMap.put(decodedStrings[11],
				decodedStrings[10]);
		this.conversionMap.put(decodedStrings[2],
				decodedStrings[10]);
		this.conversionMap.put(decodedStrings[15],
				decodedStrings[14]);
		this.conversionMap.put(decodedStrings[3],
				decodedStrings[10]);
		this.conversionMap.put(decodedStrings[13],
				decodedStrings[10]);
		this.conversionMap.put(decodedStrings[7],
				decodedStrings[10]);
		this.conversionMap.put(decodedStrings[12],
				decodedStrings[8]);
		this.conversionMap.put(decodedStrings[4],
				decodedStrings[6]);
		this.conversionMap.put(decodedStrings[5],
				decodedStrings[6]);
	}

	/**
	 * When checkClass1 is true the class itself is returned, and when false its component type.
	 * ClassNotFoundException is rethrown as NoClassDefFoundError carrying the same message.
	 */
	static Class loadClass(final String typeName, final boolean checkClass1) {
		try {
			final Class c = Class.forName(typeName);
			return checkClass1 ? c : c.getComponentType();
		} catch (ClassNotFoundException e) {
			final String message = e.getMessage();
			throw new NoClassDefFoundError(message);
		}
	}

	/**
	 * Must run before any read, write or validation, because they all index these arrays. Both
	 * constructors call it first.
	 */
	private final void initPointNames() {
		this.controllerPoints = new String[5];
		this.controllerPoints[0] = decodedStrings[26];
		this.controllerPoints[1] = decodedStrings[27];
		this.controllerPoints[2] = decodedStrings[8];
		this.controllerPoints[3] = decodedStrings[28];
		this.controllerPoints[4] = decodedStrings[21];
		// Several groups share one field name in entry 1 and one SNVT type in entry 2, and differ
		// only in the variable name.
		this.maxFlowSetpointPoints = new String[3];
		this.maxFlowSetpointPoints[0] = decodedStrings[36];
		this.maxFlowSetpointPoints[1] = decodedStrings[28];
		this.maxFlowSetpointPoints[2] = decodedStrings[24];
		this.minFlowSetpointPoints = new String[3];
		this.minFlowSetpointPoints[0] = decodedStrings[41];
		this.minFlowSetpointPoints[1] = decodedStrings[28];
		this.minFlowSetpointPoints[2] = decodedStrings[24];
		this.kFactorPoints = new String[3];
		this.kFactorPoints[0] = decodedStrings[25];
		this.kFactorPoints[1] = decodedStrings[35];
		this.kFactorPoints[2] = decodedStrings[39];
		this.ductAreaPoints = new String[3];
		this.ductAreaPoints[0] = decodedStrings[23];
		this.ductAreaPoints[1] = decodedStrings[20];
		this.ductAreaPoints[2] = decodedStrings[29];
		this.minFlowPoints = new String[3];
		this.minFlowPoints[0] = decodedStrings[33];
		this.minFlowPoints[1] = decodedStrings[28];
		this.minFlowPoints[2] = decodedStrings[24];
		this.maxFlowPoints = new String[3];
		this.maxFlowPoints[0] = decodedStrings[37];
		this.maxFlowPoints[1] = decodedStrings[28];
		this.maxFlowPoints[2] = decodedStrings[24];
		this.boxFlowPoints = new String[3];
		this.boxFlowPoints[0] = decodedStrings[30];
		this.boxFlowPoints[1] = decodedStrings[28];
		this.boxFlowPoints[2] = decodedStrings[24];
		this.damperPositionPoints = new String[3];
		this.damperPositionPoints[0] = decodedStrings[31];
		this.damperPositionPoints[1] = decodedStrings[42];
		this.damperPositionPoints[2] = decodedStrings[38];
		// The velocity-pressure and pressure-offset groups share a field and a SNVT type.
		this.velocityPressurePoints = new String[3];
		this.velocityPressurePoints[0] = decodedStrings[32];
		this.velocityPressurePoints[1] = decodedStrings[34];
		this.velocityPressurePoints[2] = decodedStrings[22];
		this.pressureOffsetPoints = new String[3];
		this.pressureOffsetPoints[0] = decodedStrings[40];
		this.pressureOffsetPoints[1] = decodedStrings[34];
		this.pressureOffsetPoints[2] = decodedStrings[22];
		this.units = SpyderUnits.getInstance();
	}

	/**
	 * Leaves objDevice and application unset, so setDevice must be called before any device
	 * access.
	 */
	public BFlowCalibrationPointsReadWrite() {
		this.initPointNames();
		this.unitConversion = Nre.unitConversion;
		this.initUnitMap();
	}

	/**
	 * Does not read Nre.unitConversion, so conversions use 0 until getFlowUnit is called.
	 */
	public BFlowCalibrationPointsReadWrite(final ISpyderDevice device) {
		final boolean lcFlag = BFlowCalibrationPointsReadWrite.bypassFlag;
		this.initPointNames();
		this.objDevice = device;
		this.application = (BIApplication) ((BComponent) device)
				.get(decodedStrings[1]);
		this.initUnitMap();
		if (lcFlag) {
			BLonSpyder.guidMatchCount++;
		}
	}

	/**
	 * Turns the literal into a mutable array. Only a one-character array is altered here, so such
	 * a character is masked once here and again in decodeString.
	 */
	private static char[] decodeChars(final String string) {
		final char[] chars = string.toCharArray();
		// a single character is masked on its own
		if (chars.length == 1) {
			chars[0] ^= 0x1C;
		}
		return chars;
	}

	private static String decodeString(final char[] chars) {
		// every character is masked with a five-value repeating key
		for (int index = 0; index < chars.length; index++) {
			final int key;
			// The key depends on the position modulo 5. For example, index 7 gives 7 % 5 = 2 and
			// key 33, and index 10 wraps back to key 73.
			switch (index % 5) {
				case 0 :
					key = 73;
					break;
				case 1 :
					key = 93;
					break;
				case 2 :
					key = 33;
					break;
				case 3 :
					key = 16;
					break;
				default :
					key = 28;
					break;
			}
			chars[index] = (char) (chars[index] ^ key);
		}
		// Interning makes equal results share one instance.
		return new String(chars).intern();
	}
}
