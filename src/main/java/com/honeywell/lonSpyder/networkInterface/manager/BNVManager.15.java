package com.honeywell.lonSpyder.networkInterface.manager;

import com.honeywell.honeywellXL10NextGen.deviceModes.simulation.util.BHoneywellUtil;
import com.honeywell.honeywellXL10NextGen.logicContainers.BIApplication;
import com.honeywell.honeywellXL10NextGen.logicContainers.BIMacro;
import com.honeywell.honeywellXL10NextGen.networkInterface.units.Category;
import com.honeywell.honeywellXL10NextGen.networkInterface.units.SpyderUnits;
import com.honeywell.honeywellXL10NextGen.points.BEnumUtil;
import com.honeywell.honeywellXL10NextGen.points.BIOPointInterface;
import com.honeywell.honeywellXL10NextGen.points.BPointManager;
import com.honeywell.honeywellXL10NextGen.points.BXL10NextGenPointType;
import com.honeywell.honeywellXL10NextGen.units.BUnitSystem;
import com.honeywell.honeywellXL10NextGen.util.BUniqueNameGenerator;
import com.honeywell.honeywellXL10NextGen.util.BUtilityClass;
import com.honeywell.honeywellXL10NextGen.xl10Controller.resourceManager.BIResourceManager;
import com.honeywell.honeywellXL10NextGen.xl10Controller.validation.IValidator;
import com.honeywell.lonSpyder.networkInterface.BXL10NextGenNci;
import com.honeywell.lonSpyder.networkInterface.BXL10NextGenNvi;
import com.honeywell.lonSpyder.networkInterface.BXL10NextGenNvo;
import com.honeywell.lonSpyder.networkInterface.INetworkVariable;
import com.honeywell.lonSpyder.networkInterface.nifolder.BLonNIFolder;
import com.honeywell.lonSpyder.xl10Controller.resourceManager.BResourceManager;
import javax.baja.lonworks.enums.BLonServiceType;
import javax.baja.lonworks.londata.BLonData;
import javax.baja.lonworks.londata.BLonEnum;
import javax.baja.lonworks.londata.BLonInteger;
import javax.baja.lonworks.util.SnvtUtil;
import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BObject;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Type;
import javax.baja.units.BUnit;
import javax.baja.util.Array;

public class BNVManager extends BObject {

	public static final Type TYPE;
	public static final String LON_NI_FOLDER_STR;
	public static final String REMOVE_FROM_WIRESHEET_FROM_LON;

	/** Static instance of SpyderUnits */

	public static SpyderUnits spyderUnits;

	static Class cachedClass;
	static Class snvtTypeClass;
	static Class cachedElementClass;
	static Class cachedTypeClass;
	private static final String[] strings;

	/**
	 * Creates an NVO from the BIOPointInterface component. The caller may pass
	 * the category and the unit that the NVO should use; when both are null
	 * they are taken from the point's own unit.
	 * 
	 * @param point
	 *            This is the BIOPointInterface that you want to add as an NVO.
	 * @param category
	 *            The category to which the unit belongs.
	 * @param unit
	 *            The unit in which the point needs to be sent over the network.
	 * @param slotContainer
	 *            The component holding the enum information of the connected
	 *            point.
	 * @return 0 if there is success. Any other value indicates an error.
	 */

	public static int createNvoFromPoint(BIOPointInterface point, String category,
			String unit, BComponent slotContainer) {
		int tmp = 0, status = 0;
		Object from = null, to = null;
		Array defNvParams = null;

		// first we will check for the null values.
		if (point == null) {
			return -1;
		}
		// The unit and the category must be given together or both left null; passing only one of
		// them returns -1 before anything on the point is changed.
		if ((unit != null && category == null)
				|| (unit == null && category != null)) {
			return -1;
		}

		BComponent parent = (BComponent) ((BComponent) point).getParent();
		BIResourceManager resourceManager = ((BIMacro) parent).getResourceManagerObject();
		// Running out of free NVs does not stop creation. The NVO is still built and added, and
		// status 7 is returned only if no later step overwrites it.
		if (BUtilityClass.deviceExists((BIMacro) parent)
				&& ((BResourceManager) resourceManager).getFreeNvCount() <= 0) {
			// no free NVs left on the device
			status = 7;
		}

		int unitIndex = 0;
		String[] nviName = new String[1];
		String[] nvCategory = new String[1];
		String[] queueSize = new String[1];
		String[] nvUnit = new String[1];
		String[] maxSendTime = new String[1];
		BOrd[] nviParentOrd = new BOrd[1];
		BEnumUtil[] nv_type_connected_point = new BEnumUtil[1];

		Property[] existingDynamicProperties = ((BComponent) point)
				.getDynamicPropertiesArray();

		// drop the NV ords left on the point by an earlier NVO
		for (int i = 0; i < existingDynamicProperties.length; i++) {
			BValue temp = ((BComponent) point)
					.get(existingDynamicProperties[i]);
			if (temp instanceof BOrd
					&& existingDynamicProperties[i].getName().startsWith(
							LON_NI_FOLDER_STR)) {
				((BComponent) point).remove(existingDynamicProperties[i]);
			}
		}

		// A unit and category passed by the caller take precedence. A point without a unit string
		// falls back to the fixed pair from the table. Otherwise the category is looked up from
		// the point's own unit.
		if (unit != null && category != null) {
			nvUnit[0] = unit;
			nvCategory[0] = category;
		} else if (point.getUnitString() == null) {
			nvUnit[0] = new String(strings[10]);
			nvCategory[0] = new String(strings[4]);
		} else {
			nvUnit[0] = point.getUnitString();
			nvCategory[0] = spyderUnits.getCategoryByUnitName(nvUnit[0]).getName();
		}

		nviParentOrd[0] = null;

		int snvtType = getClosestSnvt(nvCategory[0], nvUnit[0]);
		String snvtName = spyderUnits.getSnvtName(snvtType);

		// A SNVT type of 0 or less returns -1. By this point the old NV ord slots have already
		// been removed from the point.
		if (snvtType > 0) {

			defNvParams = getRequiredNVParams(snvtType);
			nviName[0] = defNvParams.get(0).toString();
			queueSize[0] = defNvParams.get(1).toString();
			maxSendTime[0] = new String("0");
			nv_type_connected_point[0] = (BEnumUtil) slotContainer
					.get(strings[2]);

			// The class is loaded by name on the first call and cached in snvtTypeClass for later
			// calls.
			Array conversionInfo = new Array(snvtTypeClass != null ? snvtTypeClass : (snvtTypeClass = loadClassByName(strings[1],
					false)));
			BXL10NextGenNvo nvoTemp = null;

			nvoTemp = createNvoObject(nviName, nvCategory, queueSize, nvUnit,
					nviParentOrd, maxSendTime, false, true,
					BLonEnum.make(BLonServiceType.unacked), snvtType, snvtName, conversionInfo,
					nv_type_connected_point);

			int[] memoryFields;
			// If no NVO object could be built, status 2 is returned and nothing is added to the
			// folder.
			if (nvoTemp == null) {
				status = 2;
			} else {

				memoryFields = resourceManager
						.calculateMemoryForTheObject(nvoTemp);
				IValidator validator = resourceManager.getValidator();
				
				// A failed units-store update sets status 32, but the NVO is still added.
				if(! validator.updateUnitsStore(null, new BComponent[]{(BComponent) nvoTemp} ) ) {
					// the units store could not be updated
					status = 32;
				}
		
				
				   // A nonzero result from the memory update replaces any earlier status (7 or
				   // 32), so only the last error is reported.
				   tmp = resourceManager.updateMemoryForTheObject(null,
				   memoryFields); 	if(tmp!=0) {  status = tmp; }
				 
				// Names are capped at 16 characters. Uniqueness is checked against every NV name
				// under the root macro's application, while the NVO itself is added to the
				// parent's folder.
				BUniqueNameGenerator generator = new BUniqueNameGenerator(false);
				generator.setMaxLength(16);
				String newName = new String(strings[58] + ((BComponent) point).getName());
				BOrd ordRef;
				String nviTempName;
				BComponent rootMacroItem = (BComponent) BUtilityClass
						.getRootMacroItem((BIMacro) parent);

				nviTempName = (String) generator.generateUniqueName(((BIApplication) rootMacroItem)
						.getNIFolder(BLonNIFolder.TYPE.getTypeName())
						.getAllMandatoryFixedAndCustomNetworkObjNames(), newName).get(0);
				BLonNIFolder nvFolder = (BLonNIFolder) (((BIApplication) parent)
						.getNIFolder(BLonNIFolder.TYPE.getTypeName()));
				try {

					// The name is escaped both here and in the lookup below, so the two always
					// refer to the same slot.
					nvFolder.add(SlotPath.escape(nviTempName), nvoTemp,
							65536);
				} catch (Exception e) {
					BUtilityClass.LOG.trace(strings[8], e);
				}

				ordRef = ((BComponent) nvFolder.get(SlotPath.escape(nviTempName)))
						.getHandleOrd();

				try {
					// the handle ord of the new NVO is stored on the point
					// as a dynamic slot
					if (((BComponent) point).get(LON_NI_FOLDER_STR + 0) != null) {
						((BComponent) point).set(LON_NI_FOLDER_STR + 0, ordRef);
					} else {
						((BComponent) point).add(LON_NI_FOLDER_STR + 0, ordRef);
					}

					// Resolve the new NV and point its first field back to
					// this point.
					BOrd nviHandleOrd = (BOrd) ((BComponent) point)
							.get(LON_NI_FOLDER_STR + 0);
					// This completes a two-way link: the point holds the NV's handle ord, and the
					// NV's first field is set to the point's handle ord.
					INetworkVariable objectTemp = (INetworkVariable) nviHandleOrd.resolve(
							parent.getComponentSpace())
							.get();
					if (objectTemp != null) {
						Property[] nviFields = objectTemp
								.getFields();
						if (nviFields.length > 0) {
							BIOPointInterface nvPoint = (BIOPointInterface) ((BComponent) objectTemp)
									.get(nviFields[0]);
							// The point takes over the network facets of the new NV's first field
							// point.
							BFacets nviFacets = nvPoint.getNetworkFacets(strings[33]);
							point.setNetworkFacets(strings[33], nviFacets);
							// the internal facets are set while the point is
							// typed as an NVO, then the old type is restored
							BXL10NextGenPointType oldType = point
									.getInternalTypeOfObject();
							point.setInternalTypeOfObject(BXL10NextGenPointType.xl10_nvo);
							point.setInternalFacets(nvPoint.getFacets());
							point.setInternalTypeOfObject(oldType);

							nviHandleOrd = ((BComponent) point).getHandleOrd();
							((BComponent) objectTemp).set(nviFields[0],nviHandleOrd);
						}
					}

				} catch (Exception e) {
					BUtilityClass.LOG.trace(strings[8], e);
				}

			}

		} else {
			return -1;
		}

		// Returns 0 on success, or the last of 7, 2, 32 or the memory-update result.
		return status;
	}

	/**
	 * Removes a field from a network variable. When the field refers to a
	 * point, the NV either gets an unexposed copy of the point in that field,
	 * or its SNVT is reset and the field (or the whole NV, if it was the only
	 * field) is removed. A point that is no longer referenced is then removed
	 * or made invalid.
	 */

	public static void deleteNvField(Property field,
			INetworkVariable networkVariable, boolean removePoint) {
		try {
			BValue pointholder = ((BComponent) networkVariable).get(field);
			// Only ord fields go through the lookup below. A point embedded directly in the field
			// is simply removed at the end.
			if (pointholder instanceof BOrd) {
				BOrd fixedNviOrd = (BOrd) pointholder;
				if (fixedNviOrd != null) {
					BOrd nviOrd = (BOrd) fixedNviOrd;
					BIOPointInterface tempObject = (BIOPointInterface) nviOrd.resolve(
							((BComponent) networkVariable)
									.getComponentSpace()).get();
					// If the ord resolves to nothing, or to a point that is not typed as an NVI,
					// NCI or NVO, the method returns and the field is left in place.
					if (tempObject == null
							|| !(tempObject.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nvi
									|| tempObject.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nci
									|| tempObject.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nvo)) {
						return;
					}

					// When this is true, the field is kept and replaced with an unexposed copy of
					// the point. When false, the SNVT is reset and the field or the whole NV is
					// removed.
					boolean deleteField = false;
					try {// to delete NviField from a nv

						// if the NV is a bound input, an output or a fixed
						// NV, the field is not deleted from it
						if (networkVariable != null) {
							if (((BComponent) networkVariable)
									.getDisplayName(null).equalsIgnoreCase(
											strings[89]))
								deleteField = true;

							if (!deleteField) {
								String nvCategory = networkVariable.getNvCategory();
								if (nvCategory != null) {
									if (nvCategory.equalsIgnoreCase(strings[87])) {
										if ((networkVariable instanceof BXL10NextGenNvi)
												&& ((BXL10NextGenNvi) networkVariable)
														.getNNumOfBoundInputs() > 0)
											deleteField = true;
									} else if (nvCategory.equalsIgnoreCase(strings[90]))
										deleteField = true;
								}
							}
							if (!deleteField) {
								// These seven units are also checked on every field of the NV
								// below. If any one field uses one of them, the field being
								// deleted is kept.
								String tempUnit = tempObject
										.getUnitString(tempObject.getNetworkFacets(strings[33]));
								if (tempUnit
										.equalsIgnoreCase(strings[41])
										|| tempUnit
												.equalsIgnoreCase(strings[15])
										|| tempUnit
												.equalsIgnoreCase(strings[20])
										|| tempUnit
												.equalsIgnoreCase(strings[22])
										|| tempUnit
												.equalsIgnoreCase(strings[21])
										|| tempUnit
												.equalsIgnoreCase(strings[19])
										|| tempUnit
												.equalsIgnoreCase(strings[29]))
									deleteField = true;
							}
							if (!deleteField) {
								Property[] tempPropertes = networkVariable
										.getFields();
								if (tempPropertes != null) {
									for (int tempindex = 0; tempindex < tempPropertes.length
											&& !deleteField; tempindex++) {
										BIOPointInterface tempPoint = null;
										BValue tempOrd = ((BComponent) networkVariable)
												.get(tempPropertes[tempindex]);
										// A field can hold an ord or an embedded point. Any other
										// value is skipped.
										if (tempOrd.getType().is(BOrd.TYPE)) {
											tempPoint = (BIOPointInterface)((BOrd) tempOrd).resolve(((BComponent) networkVariable)
															.getComponentSpace())
															.get();
										} else if (tempOrd instanceof BIOPointInterface) {
											tempPoint = (BIOPointInterface) tempOrd;
										}

										if (tempPoint != null) {
											String tempUnit = 
												tempPoint.getUnitString(tempPoint.getNetworkFacets(strings[33]));
											if (tempUnit
													.equalsIgnoreCase(strings[41])
													|| tempUnit
															.equalsIgnoreCase(strings[15])
													|| tempUnit
															.equalsIgnoreCase(strings[20])
													|| tempUnit
															.equalsIgnoreCase(strings[22])
													|| tempUnit
															.equalsIgnoreCase(strings[21])
													|| tempUnit
															.equalsIgnoreCase(strings[19])
													|| tempUnit
															.equalsIgnoreCase(strings[29]))
												deleteField = true;
										}
									}
								}
							}

							if (deleteField) {
								// the NV keeps an unexposed copy of the point
								BIOPointInterface tempMainPoint = (BIOPointInterface) ((BValue) tempObject)
										.newCopy();
								BPointManager
										.convertToUnexposedPoint(
												tempMainPoint,
												BUtilityClass
														.getParentMacro((BComponent) tempObject),
												strings[33]);
								((BComponent) networkVariable).set(field,(BValue) tempMainPoint);

							} else {
								// generic method to change snvtType to 0 and
								// name to empty
								if (networkVariable instanceof BXL10NextGenNvi) {
									((BXL10NextGenNvi) networkVariable)
											.setSnvtName("");
									((BXL10NextGenNvi) networkVariable)
											.setNsnvtType(BLonInteger
													.make(0));
								} else {
									if (networkVariable instanceof BXL10NextGenNvo) {
										((BXL10NextGenNvo) networkVariable)
												.setSnvtName("");
										((BXL10NextGenNvo) networkVariable)
												.setNsnvtType(BLonInteger
														.make(0));
									} else if (networkVariable instanceof BXL10NextGenNci) {
										((BXL10NextGenNci) networkVariable)
												.setSnvtName("");
										((BXL10NextGenNci) networkVariable)
												.setNsnvtType(BLonInteger
														.make(0));
									}
								}

								// After the reset, an NV with a single field is removed from its
								// parent as a whole, and one with more fields loses only this
								// field. An NV with no fields is left as it is.
								Property fields[] = networkVariable.getFields();
								if (fields.length == 1)
									((BComponent) ((BComponent) networkVariable)
											.getParent())
											.remove(((BComponent) networkVariable)
													.getName());
								else if (fields.length > 1)
									((BComponent) networkVariable).remove(field);
							}
						}
						BOrd[] nvOrd = new BOrd[1];
						nvOrd[0] = ((BComponent) networkVariable).getHandleOrd();
						BOrd[] macroOrd = new BOrd[1];
						macroOrd[0] = null;

						// Only when the point has no children of this class left is it removed (if
						// removePoint is set) or made invalid.
						BOrd[] ordList = (BOrd[]) ((BComponent) tempObject)
							.getChildren(Class.forName(strings[49]));

						if (ordList == null || ordList.length <= 0) {
							if (removePoint) {
								BComponent macroItem = (BComponent) ((BComponent) tempObject)
										.getParent();
								((BComponent) tempObject).add(
										REMOVE_FROM_WIRESHEET_FROM_LON,
										new BStatusNumeric());
								macroItem.remove((BComponent) tempObject);
							} else {
								tempObject.makePointInvalid();
							}
						}
					} catch (Exception e) {
						// Failures while deleting are only traced, and whatever was changed before
						// the failure stays changed.
						BUtilityClass.LOG.trace(strings[91], e);
					}
							
				}
			}
			if (pointholder instanceof BIOPointInterface) {
				((BComponent) networkVariable).remove(field);
			}

		} catch (Exception e) {
			BUtilityClass.LOG.trace(strings[88], e);
		}

	}

	/**
	 * The purpose of this function is to return a converted value of the point,
	 * which can be set to NVO or NVI. When neither side is an enumeration the
	 * value is converted through the units, otherwise the SNVT enumerations
	 * are used for the conversion.
	 * @param point
	 * @return The value which needs to be set on the NetworkObject.
	 * 
	 */
	public static String convertToInternalUnit(BIOPointInterface point) {
		// Variables.

		String categoryName = null;
		BUnit curUnit = null;
		BUnit nwUnit = null;
		BUnitSystem bus = BUnitSystem.make(strings[108]);
		BLonEnum fromEnum = null, toEnum = null;
		boolean fromEnumType = false, toEnumType = false;

		// Following are the facets of the point which we have to make
		BFacets buNetworkPoint = point.getNetworkFacets(strings[33]);
		String strCurUnit = buNetworkPoint.get(strings[98])
				.toString();

		Category curCategory = spyderUnits.getCategoryByUnitName(strCurUnit);
		// This index is 0 when the network unit has no SNVT. Otherwise it is used as the SNVT
		// index for SnvtUtil.getLonData.
		short nwUnitType = curCategory.getUnitByName(strCurUnit).getIndex();
	
		BFacets buPoint = point.getFacets();
		String strNewUnit = buPoint.get(strings[98]).toString();
		int sourceSnvtIndex = getSnvtIndex(buPoint);
		
		String ntype = buPoint.get(strings[32]).toString();
		String strCurVal;
		strCurVal = buPoint.get(strings[110]).toString();
		float fltNewVal;

		// An invalid current value is returned unchanged.
		if(BHoneywellUtil.isInvalid(strCurVal))
			return strCurVal;
		
		String ntype2 = buNetworkPoint.get(strings[32]).toString();

		// With no destination SNVT and a matching network type, the value is truncated toward
		// zero, for example "12.7" becomes "12" and "-3.9" becomes "-3". A missing value gives
		// "0".
		if (sourceSnvtIndex == 0 && strings[75].equalsIgnoreCase(ntype2)) {
			BValue temp = (BValue) buPoint.get(strings[110], null);
			if (temp == null)
				return "0";
			int val = (int) Float.parseFloat(temp.toString());
			return new StringBuffer().append(val).toString();
		}
		// Obtain the source data;
		if (nwUnitType == 0)
		{
			categoryName = curCategory.getName();
			// Categories matching this table entry get no BUnit. Their values go through
			// convertValue with ntype instead.
			if (categoryName.compareToIgnoreCase(strings[0]) != 0)
			{
				curUnit = BUtilityClass.getUnit(strCurUnit);
			}
		} else {
			BLonData sourceData = SnvtUtil.getLonData(nwUnitType);
			Slot[] srcSlots = sourceData.getSlotsArray();
			// Only the first slot of the SNVT data decides whether that side is an enumeration and
			// which unit it carries.
			String stdVName = srcSlots[0].asProperty().getType().getTypeName();
			if (stdVName.compareToIgnoreCase(strings[109]) == 0)
			{
				fromEnumType = true;
				fromEnum = (BLonEnum) sourceData
						.get(srcSlots[0].asProperty());
				try {// to get the exact enum rather than length.
					// The value is parsed as a float and truncated to an ordinal, for example
					// "2.0" becomes ordinal 2. If parsing fails, the enum read from the data is
					// kept.
					fromEnum = (BLonEnum) fromEnum.makeFromOrdinal(((int) new Float(
							Float.parseFloat(strCurVal)).intValue()));
				} catch (Exception vs) {
					BUtilityClass.LOG.trace(strings[107], vs);
				}

				
			}

			
			
			// Get the Unit Slot for the curUnit. Now the 'curUnit' is the
			// 'source Unit'.
			Slot pointSlot = srcSlots[0];
			BFacets pointFacets = sourceData.getSlotFacets(pointSlot);
			BUnit destUnit = (BUnit) pointFacets.get(strings[72]);
			curUnit = destUnit;
		}

		// Obtain the Destination data.
		if (sourceSnvtIndex == 0)
		{
			categoryName = spyderUnits.getCategoryByUnitName(strNewUnit)
					.getName();
			if (categoryName.compareToIgnoreCase(strings[0]) != 0)
			{
				nwUnit = BUtilityClass.getUnit(strNewUnit);
			}
		} else {
			BLonData sourceData = SnvtUtil.getLonData(sourceSnvtIndex);
			Slot[] srcSlots = sourceData.getSlotsArray();
			String stdVName = srcSlots[0].asProperty().getType().getTypeName();
			if (stdVName.compareToIgnoreCase(strings[109]) == 0)
			{
				toEnumType = true;
				toEnum = (BLonEnum) sourceData
						.get(srcSlots[0].asProperty());
			}
			// Get the Unit Slot for the nwUnit. Now the 'nwUnit' is the
			// 'Destination Unit'.
			Slot pointSlot = sourceData.getSlot(srcSlots[0].getName());
			BFacets pointFacets = sourceData.getSlotFacets(pointSlot);
			BUnit destUnit = (BUnit) pointFacets.get(strings[72]);
			nwUnit = destUnit;
		}

		// Get the old Value of the Point. Then calculate the new value
		// accordingly. Convert to new value.
		try {
			if (!fromEnumType && !toEnumType) {
				if (nwUnit != null && curUnit != null) {
					// categoryName holds the destination category when sourceSnvtIndex is 0, the
					// source category when only nwUnitType is 0, and null when both sides are
					// SNVTs.
					if (categoryName == null
							|| categoryName.compareToIgnoreCase(strings[0]) != 0) {
						fltNewVal = (float) bus.convertToUnit(curUnit, nwUnit,
								Float.parseFloat(strCurVal));
					} else
						fltNewVal = BLonNIManager.convertValue(Float.parseFloat(strCurVal), ntype);

					strCurVal = Float.toString(fltNewVal);
				} else if (categoryName == null
						|| categoryName.compareToIgnoreCase(strings[0]) == 0)
					strCurVal = Float.toString(BLonNIManager.convertValue(Float.parseFloat(strCurVal), ntype));
				return strCurVal;
			}

			if (fromEnumType && !toEnumType) {
				strCurVal = BLonNIManager.convertFromEnumToFloat(fromEnum.getEnum(),
						ntype);
				return strCurVal;
			}

			if (fromEnumType && toEnumType) {
				strCurVal = BLonNIManager.convertFromEnumToEnum(fromEnum.getEnum(),
						toEnum.getEnum());
				return strCurVal;
			}
			if (!fromEnumType && toEnumType) {
				strCurVal = BLonNIManager.convertFromFloatToEnum(Float.parseFloat(strCurVal),
						toEnum.getEnum());
			}
		} catch (Exception ex) {
			// Parse or conversion failures are traced, and the value is returned as it was before
			// the failed step.
			BUtilityClass.LOG.trace(strings[111], ex);
		}
		return strCurVal;
	}

	
	
}
