package com.honeywell.lonSpyder.networkInterface.manager;
import com.honeywell.honeywellXL10NextGen.logicContainers.BIApplication;
import com.honeywell.honeywellXL10NextGen.networkInterface.units.SpyderUnits;
import com.honeywell.honeywellXL10NextGen.points.BEnumUtil;
import com.honeywell.honeywellXL10NextGen.points.BIOPointInterface;
import com.honeywell.honeywellXL10NextGen.points.BInputPoint;
import com.honeywell.honeywellXL10NextGen.points.BXL10NextGenPointType;
import com.honeywell.honeywellXL10NextGen.util.BUtilityClass;
import com.honeywell.lonSpyder.networkInterface.BXL10NextGenNci;
import com.honeywell.lonSpyder.networkInterface.BXL10NextGenNvi;
import com.honeywell.lonSpyder.networkInterface.BXL10NextGenNvo;
import com.honeywell.lonSpyder.networkInterface.INetworkVariable;
import com.honeywell.lonSpyder.networkInterface.nifolder.BLonNIFolder;
import javax.baja.lonworks.enums.BLonServiceType;
import javax.baja.lonworks.londata.BLonEnum;
import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.BObject;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.sys.Type;
import javax.baja.util.Array;

public class BNVManager extends BObject {

	public static final Type TYPE;

	/**
	 * Must be assigned before any method here runs, since every unit and SNVT lookup dereferences
	 * it.
	 */
	public static SpyderUnits spyderUnits;

	/**
	 * Class caches filled on first use. Concurrent first calls only repeat the lookup and store
	 * the same Class.
	 */
	static Class spareClass;

	static Class integerClass;

	static Class stringClass;

	static Class ordClass;

	static Class enumUtilClass;

	static Class otherClass;

	private static final String[] lookupStrings;

	/**
	 * Returns the name of an existing NV that can be kept, or the fixed slot name under which a
	 * rebuilt NV was stored in the NI folder, or null. Null with nothing recorded means the old
	 * point has no NVs; otherwise an error code is appended to manPointConfigFlag.
	 */
	public static String handleCnfgChangeForAdvancedUI(
			BIApplication appImpl, 
			BIOPointInterface oldPoint, 
			BComponent newPoint,
			Array manPointConfigFlag) {
		// Read once per call. When set, every state-machine loop below starts in its body instead
		// of its bound check, and the value comparison is forced to count as equal. Because line
		// 68 guarantees at least one NV, both starting states visit the same elements.
		boolean feb99flag = BLonNIManager.flowFlag;

		int errCode = 0;
		try {
			BXL10NextGenPointType xpt = oldPoint.getInternalTypeOfObject();
			BIOPointInterface ptNew = (BIOPointInterface) newPoint;

			if (oldPoint.getInternalTypeOfObject() != ptNew.getInternalTypeOfObject()) {
				return handlePointConversionForAdvancedUI(appImpl, oldPoint, newPoint, manPointConfigFlag);
			}

			String oldUnitString = oldPoint.getUnitString();
			String newUnitString = ptNew.getUnitString();
			Array arrNVs = getCorrespondingNVs(oldPoint);

			if (arrNVs == null || arrNVs.size() == 0) {
				return null;
			}

			// A failure while checking for reuse is only logged, and processing falls through to
			// rebuilding the NVs.
			try {
				if (oldUnitString.equals(newUnitString)) {
					String oldvalue = null;
					String newvalue = null;
					boolean eq = false;

					// Only an NCI-to-NCI change compares point values; every other kind skips
					// straight to the unit-category check.
					if (ptNew.getInternalTypeOfObject() != BXL10NextGenPointType.xl10_nci || oldPoint.getInternalTypeOfObject() != BXL10NextGenPointType.xl10_nci) {
						eq = true;
					} else {
						oldvalue = oldPoint.getPointValue();

						if (oldvalue == null) {
							oldvalue = "";
						}

						newvalue = ptNew.getPointValue();

						if (newvalue == null) {
							newvalue = "";
						}

						if ("0".equals(newvalue)) {
							newvalue = lookupStrings[130];
						}

						double oldDouble = 0.0D;
						double newDouble = 0.0D;

						// Compares numerically so that "1" and "1.0" match. NaN never equals
						// itself in Java, so two NaN values are checked separately. If either
						// string fails to parse, the comparison falls back to exact string
						// equality.
						try {
							newDouble = Double.parseDouble(newvalue);
							oldDouble = Double.parseDouble(oldvalue);

							if (newDouble == oldDouble) {
								eq = true;
							} else if (Double.isNaN(newDouble) && Double.isNaN(oldDouble)) {
								eq = true;
							}
						} catch (Exception err) {
							if (oldvalue.equals(newvalue)) {
								eq = true;
							}
						}

						if (feb99flag) {
							eq = true;
						}
					}

					if (BUtilityClass.getCategoryForSelectedUnit(oldUnitString).compareTo(BUtilityClass.getCategoryForSelectedUnit(newUnitString)) == 0 && eq) {
						int flagTraverse = 0;
						boolean flag = false;

						if (feb99flag) {
							flag = false;
						} else {
							flag = true;
						}

						// Returns the name of the first NV whose class matches the old point's
						// kind. If none matches, it still returns the name of the first NV, so an
						// existing NV is reused whenever the unit category and value agree.
						while (true) {
							if (flag) {
								if (arrNVs != null && flagTraverse < arrNVs.size()) {
									flag = false;
									continue;
								}

								if (arrNVs != null && arrNVs.size() > 0) {
									return ((BComponent) arrNVs.get(0)).getName();
								}

								break;
							}

							BComponent obt = (BComponent) arrNVs.get(flagTraverse);

							if (oldPoint.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nci) {
								if (obt instanceof BXL10NextGenNci) {
									return obt.getName();
								}
							}

							if (oldPoint.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nvi) {
								if (obt instanceof BXL10NextGenNvi) {
									return obt.getName();
								}
							}

							if (oldPoint.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nvo && obt instanceof BXL10NextGenNvo) {
								return obt.getName();
							}

							++flagTraverse;
							flag = true;
						}
					}
				}
			} catch (Exception err) {
				BUtilityClass.LOG.trace(lookupStrings[156], err);
			}

			// The old and new point types are equal past the conversion check, so sizing the array
			// by the old type matches the new-type creation below. A type outside the three NV
			// kinds leaves the array null, and the later store throws into the outer catch (code
			// 99).
			BComponent[] arrComps = null;

			if (xpt == BXL10NextGenPointType.xl10_nvi) {
				arrComps = new BXL10NextGenNvi[arrNVs.size()];
			} else if (xpt == BXL10NextGenPointType.xl10_nci) {
				arrComps = new BXL10NextGenNci[arrNVs.size()];
			} else if (xpt == BXL10NextGenPointType.xl10_nvo) {
				arrComps = new BXL10NextGenNvo[arrNVs.size()];
			}

			int arrNv = 0;
			boolean innerFlag = false;

			if (feb99flag) {
				innerFlag = false;
			} else {
				innerFlag = true;
			}

			nvLoop: while (true) {
				if (!innerFlag) {
					Class stringLoad = stringClass;

					if (stringLoad == null) {
						stringLoad = loadClassByName(lookupStrings[11], false);
						stringClass = stringLoad;
					}

					Array unitValue = new Array(stringLoad);
					Class stringLoadCategoryValue = stringClass;

					if (stringLoadCategoryValue == null) {
						stringLoadCategoryValue = loadClassByName(lookupStrings[11], false);
						stringClass = stringLoadCategoryValue;
					}

					Array categoryValue = new Array(stringLoadCategoryValue);
					Class stringLoadLabelStr = stringClass;

					if (stringLoadLabelStr == null) {
						stringLoadLabelStr = loadClassByName(lookupStrings[11], false);
						stringClass = stringLoadLabelStr;
					}

					Array labelStr = new Array(stringLoadLabelStr);
					Class stringLoadUnitClass = stringClass;

					if (stringLoadUnitClass == null) {
						stringLoadUnitClass = loadClassByName(lookupStrings[11], false);
						stringClass = stringLoadUnitClass;
					}

					Array unitClass = new Array(stringLoadUnitClass);
					Class ordLoadCacheClass = ordClass;

					if (ordLoadCacheClass == null) {
						ordLoadCacheClass = loadClassByName(lookupStrings[7], false);
						ordClass = ordLoadCacheClass;
					}

					Array cacheClass = new Array(ordLoadCacheClass);
					Class integerLoadIndexSnvt = integerClass;

					if (integerLoadIndexSnvt == null) {
						integerLoadIndexSnvt = loadClassByName(lookupStrings[1], false);
						integerClass = integerLoadIndexSnvt;
					}

					Array indexSnvt = new Array(integerLoadIndexSnvt);
					Class stringLoadCachedClasses = stringClass;

					if (stringLoadCachedClasses == null) {
						stringLoadCachedClasses = loadClassByName(lookupStrings[11], false);
						stringClass = stringLoadCachedClasses;
					}

					Array cachedClasses = new Array(stringLoadCachedClasses);
					Class enumUtilLoad = enumUtilClass;

					if (enumUtilLoad == null) {
						enumUtilLoad = loadClassByName(lookupStrings[3], false);
						enumUtilClass = enumUtilLoad;
					}

					Array enumUtils = new Array(enumUtilLoad);
					BComponent invokerObj = (BComponent) arrNVs.get(arrNv);
					// The NV's grandparent is passed to customLease before its properties are
					// read. A null grandparent is skipped, but a null parent throws into the outer
					// catch.
					BComponent invokerParent = (BComponent) invokerObj.getParent().getParent();

					if (invokerParent != null) {
						BUtilityClass.customLease(invokerParent, 10);
					}

					Property[] invokerProps = invokerObj.getDynamicPropertiesArray();
					int propIndex = 0;
					boolean propFlag = false;

					if (feb99flag) {
						propFlag = false;
					} else {
						propFlag = true;
					}

					while (true) {
						if (propFlag) {
							if (propIndex >= invokerProps.length) {
								StringBuffer snvtBuffer = new StringBuffer();
								int snvtIndex = getSnvtIndexAndType((INetworkVariable) invokerObj, indexSnvt, snvtBuffer, oldPoint, newPoint);
								String snvtName = "";

								if (snvtIndex == 0 && isPointOnNv(oldPoint, (BIOPointInterface) newPoint)) {
									snvtName = "";
								} else {
									snvtName = snvtBuffer.toString();
								}

								if (ptNew.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nvi) {
									// trim() yields typed arrays. The casts hold only because each
									// Array was built with the matching element class above.
									arrComps[arrNv] = createNviObject((String[]) unitValue.trim(), (String[]) categoryValue.trim(), (String[]) labelStr.trim(), (String[]) unitClass.trim(), (BOrd[]) cacheClass.trim(), true, snvtIndex, snvtName, manPointConfigFlag, (BEnumUtil[]) enumUtils.trim());
								}

								if (ptNew.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nci) {
									arrComps[arrNv] = createNciObject((String[]) unitValue.trim(), (String[]) categoryValue.trim(), (String[]) labelStr.trim(), (String[]) unitClass.trim(), (BOrd[]) cacheClass.trim(), (String[]) cachedClasses.trim(), snvtIndex, snvtName, manPointConfigFlag, (BEnumUtil[]) enumUtils.trim());
								}

								if (ptNew.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nvo) {
									arrComps[arrNv] = createNvoObject((String[]) unitValue.trim(), (String[]) categoryValue.trim(), (String[]) labelStr.trim(), (String[]) unitClass.trim(), (BOrd[]) cacheClass.trim(), (String[]) cachedClasses.trim(), false, true, BLonEnum.make(BLonServiceType.unacked), snvtIndex, snvtName, manPointConfigFlag, (BEnumUtil[]) enumUtils.trim());
								}

								// A failed creation records errCode, which is 0 on this path, and
								// returns before the folder is touched.
								if (arrComps[arrNv] == null) {
									manPointConfigFlag.add(BInteger.make(errCode));
									return null;
								}

								++arrNv;
								innerFlag = true;
								continue nvLoop;
							}

							propFlag = false;
						} else {
							String labelPropName = invokerProps[propIndex].getName();
							BValue propValue = invokerObj.get(SlotPath.escape(labelPropName));

							// Each dynamic property that is a point, or an ord resolving to a
							// point, appends its details to the parallel arrays. An ord resolving
							// to anything else throws a ClassCastException.
							if (propValue instanceof BIOPointInterface) {
								getDetailsFromPoint((BIOPointInterface) invokerObj.get(SlotPath.escape(labelPropName)), null, oldPoint, newPoint, labelPropName, unitValue, categoryValue, labelStr, unitClass, cacheClass, indexSnvt, cachedClasses, xpt, 0, enumUtils);
							}

							if (propValue instanceof BOrd) {
								BOrd pointOrd = (BOrd) invokerObj.get(SlotPath.escape(labelPropName));
								getDetailsFromPoint((BIOPointInterface) pointOrd.resolve(invokerObj.getComponentSpace()).get(), pointOrd, oldPoint, newPoint, labelPropName, unitValue, categoryValue, labelStr, unitClass, cacheClass, indexSnvt, cachedClasses, xpt, 0, enumUtils);
							}

							++propIndex;
							propFlag = true;
						}
					}
				}

				// Runs once every NV has a replacement. Each pass removes the slot with the fixed
				// name and adds the next component under that same name, so only the last built
				// component remains in the folder.
				if (arrNv >= arrNVs.size()) {
					BLonNIFolder niFolder = (BLonNIFolder) appImpl.getNIFolder(BLonNIFolder.TYPE.getTypeName());
					int compIndex = 0;
					boolean flag = false;

					if (feb99flag) {
						flag = false;
					} else {
						flag = true;
					}

					while (true) {
						if (flag) {
							if (compIndex >= arrComps.length) {
								return lookupStrings[5];
							}

							flag = false;
						} else {
							if (niFolder.get(lookupStrings[5]) != null) {
								niFolder.remove(lookupStrings[5]);
							}

							if (ptNew.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nvi) {
								niFolder.add(SlotPath.escape(lookupStrings[5]), (BXL10NextGenNvi) arrComps[compIndex], 65536);
							}

							if (ptNew.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nvo) {
								niFolder.add(SlotPath.escape(lookupStrings[5]), (BXL10NextGenNvo) arrComps[compIndex], 65536);
							}

							if (ptNew.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nci) {
								niFolder.add(SlotPath.escape(lookupStrings[5]), (BXL10NextGenNci) arrComps[compIndex], 65536);
							}

							++compIndex;
							flag = true;
						}
					}
				}

				innerFlag = false;
			}
		} catch (Exception ex) {
			BUtilityClass.LOG.trace(lookupStrings[54]);
			BUtilityClass.LOG.trace(lookupStrings[8], ex);
			manPointConfigFlag.add(BInteger.make(99));
			return null;
		}
	}

	/**
	 * Builds one new NV of the new point's kind from its unit and stores it under the fixed slot
	 * name. Unlike the method above, a failure still returns that name and records no error code.
	 */
	public static String handlePointConversionForAdvancedUI(
			BIApplication appImpl, 
			BIOPointInterface oldPoint, 
			BComponent newPoint,
			Array manPointConfigFlag) {
		boolean feb99flag = BLonNIManager.flowFlag;

		try {
			BIOPointInterface ptNew = (BIOPointInterface) newPoint;
			BComponent writeObject = null;

			if (ptNew.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nci) {
				writeObject = new BXL10NextGenNci(true);
			} else if (ptNew.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nvi) {
				writeObject = new BXL10NextGenNvi(true);
			} else if (ptNew.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nvo) {
				writeObject = new BXL10NextGenNvo(true);
			}

			Class stringLoad = stringClass;

			if (stringLoad == null) {
				stringLoad = loadClassByName(lookupStrings[11], false);
				stringClass = stringLoad;
			}

			Array manUnitValue = new Array(stringLoad);
			Class stringLoadCategoryValue = stringClass;

			if (stringLoadCategoryValue == null) {
				stringLoadCategoryValue = loadClassByName(lookupStrings[11], false);
				stringClass = stringLoadCategoryValue;
			}

			Array manCategoryValue = new Array(stringLoadCategoryValue);
			Class stringLoadLabelStr = stringClass;

			if (stringLoadLabelStr == null) {
				stringLoadLabelStr = loadClassByName(lookupStrings[11], false);
				stringClass = stringLoadLabelStr;
			}

			Array manLabelStr = new Array(stringLoadLabelStr);
			Class stringLoadUnitClass = stringClass;

			if (stringLoadUnitClass == null) {
				stringLoadUnitClass = loadClassByName(lookupStrings[11], false);
				stringClass = stringLoadUnitClass;
			}

			Array manUnitClass = new Array(stringLoadUnitClass);
			Class ordLoadCacheClass = ordClass;

			if (ordLoadCacheClass == null) {
				ordLoadCacheClass = loadClassByName(lookupStrings[7], false);
				ordClass = ordLoadCacheClass;
			}

			Array manCacheClass = new Array(ordLoadCacheClass);
			Class integerLoadIndexSnvt = integerClass;

			if (integerLoadIndexSnvt == null) {
				integerLoadIndexSnvt = loadClassByName(lookupStrings[1], false);
				integerClass = integerLoadIndexSnvt;
			}

			Array manIndexSnvt = new Array(integerLoadIndexSnvt);
			Class enumUtilLoadCachedClasses = enumUtilClass;

			if (enumUtilLoadCachedClasses == null) {
				enumUtilLoadCachedClasses = loadClassByName(lookupStrings[3], false);
				enumUtilClass = enumUtilLoadCachedClasses;
			}

			Array manCachedClasses = new Array(enumUtilLoadCachedClasses);
			manUnitValue.clear();
			manCategoryValue.clear();
			manLabelStr.clear();
			manUnitClass.clear();
			manCacheClass.clear();
			manIndexSnvt.clear();
			String tempNameUnit = ((BIOPointInterface) newPoint).getUnitString();
			String nUnitValue = spyderUnits.getCategoryByUnitName(tempNameUnit).getName();
			BEnumUtil rEnumUtil = (BEnumUtil) newPoint
					.get(lookupStrings[2]);

			// When the new point carries an enum helper, the category is replaced by a fixed name
			// instead of the unit's category.
			if (rEnumUtil != null) {
				nUnitValue = lookupStrings[0];
			}

			// Element 0 of the unit and category arrays comes from the new point when both are
			// known. Otherwise it comes from the old point, or from fixed defaults when the old
			// unit is null. With the flag set, the fallback entries are appended after the new
			// point's entries.
			if (tempNameUnit != null && nUnitValue != null) {
				manUnitClass.add(tempNameUnit);
				manCategoryValue.add(nUnitValue);
			}

			if (tempNameUnit == null || nUnitValue == null || feb99flag) {
				if (oldPoint.getUnitString() == null) {
					manUnitClass.add(new String(lookupStrings[10]));
					manCategoryValue.add(new String(lookupStrings[4]));

					if (feb99flag) {
						manUnitClass.add(oldPoint.getUnitString());
						manCategoryValue.add(spyderUnits.getCategoryByUnitName((String) manUnitClass.get(0)).getName());
					}
				} else {
					manUnitClass.add(oldPoint.getUnitString());
					manCategoryValue.add(spyderUnits.getCategoryByUnitName((String) manUnitClass.get(0)).getName());
				}
			}
			manCachedClasses.add(newPoint.get(lookupStrings[2]));
			// Only element 0 of the unit and category arrays drives the SNVT choice. With an index
			// of 0 or less, the unit-value and label arrays stay empty.
			int nIndexSnvt = getClosestSnvt((String) manCategoryValue.get(0), (String) manUnitClass.get(0));
			String sIndexSnvt = spyderUnits.getSnvtName(nIndexSnvt);

			if (nIndexSnvt > 0) {
				Array minmax = getRequiredNVParams(nIndexSnvt);
				manUnitValue.add(minmax.get(0).toString());
				manLabelStr.add(minmax.get(1).toString());
			}

			String defaultNvoValue = "0";

			if (ptNew.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nci) {
				String[] argSelect = new String[1];
				// The NCI starts with the new point's value; a new point that is not a BInputPoint
				// throws here.
				argSelect[0] = ((BInputPoint) newPoint).getPointValue();

				writeObject = createNciObject((String[]) manUnitValue.trim(), (String[]) manCategoryValue.trim(), (String[]) manLabelStr.trim(), (String[]) manUnitClass.trim(), (BOrd[]) null, argSelect, nIndexSnvt, sIndexSnvt, manPointConfigFlag, (BEnumUtil[]) manCachedClasses.trim());
			}

			if (ptNew.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nvi) {
				writeObject = createNviObject((String[]) manUnitValue.trim(), (String[]) manCategoryValue.trim(), (String[]) manLabelStr.trim(), (String[]) manUnitClass.trim(), (BOrd[]) null, true, nIndexSnvt, sIndexSnvt, manPointConfigFlag, (BEnumUtil[]) manCachedClasses.trim());
			}

			if (ptNew.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nvo) {
				String[] defaultNvoVal = new String[1];
				defaultNvoVal[0] = new String(defaultNvoValue);
				writeObject = createNvoObject((String[]) manUnitValue.trim(), (String[]) manCategoryValue.trim(), (String[]) manLabelStr.trim(), (String[]) manUnitClass.trim(), (BOrd[]) null, defaultNvoVal, false, true, BLonEnum.make(BLonServiceType.unacked), nIndexSnvt, sIndexSnvt, manPointConfigFlag, (BEnumUtil[]) manCachedClasses.trim());
			}

			if (writeObject == null) {
				BUtilityClass.LOG.trace(lookupStrings[6]);
				return null;
			} else {
				BLonNIFolder nifolder = (BLonNIFolder) appImpl.getNIFolder(BLonNIFolder.TYPE.getTypeName());

				// The existing slot is removed first so that adding a child under the same name
				// does not fail as a duplicate.
				if (nifolder.get(lookupStrings[5]) != null) {
					nifolder.remove(lookupStrings[5]);
				}

				if (ptNew.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nci) {
					nifolder.add(SlotPath.escape(lookupStrings[5]), (BXL10NextGenNci) writeObject, 65536);
				}

				if (ptNew.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nvi) {
					nifolder.add(SlotPath.escape(lookupStrings[5]), (BXL10NextGenNvi) writeObject, 65536);
				}

				if (ptNew.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nvo) {
					nifolder.add(SlotPath.escape(lookupStrings[5]), (BXL10NextGenNvo) writeObject, 65536);
				}

				return lookupStrings[5];
			}
		} catch (Exception ex) {
			BUtilityClass.LOG.trace(lookupStrings[9]);
			BUtilityClass.LOG.trace(lookupStrings[8], ex);
			return lookupStrings[5];
		}
	}

	/**
	 * Returns 51 when the facet at lookup 32 equals lookup 26. Otherwise it returns the index of
	 * the unit named by facet 98 within that unit's own category.
	 */
	public static int getSnvtIndex(BFacets facets) {
		String volte = facets.get(lookupStrings[98]).toString();

		if (facets.get(lookupStrings[32]).toString().equals(lookupStrings[26])) {
			return 51;
		} else {
			return spyderUnits.getCategoryByUnitName(volte).getUnitByName(volte).getIndex();
		}
	}

	/**
	 * Null-safe and case-insensitive; only two fixed names qualify.
	 */
	public static boolean isSpecialCategory(String category) {
		return category != null
				&& (category.equalsIgnoreCase(lookupStrings[47]) || category.equalsIgnoreCase(lookupStrings[45]));
	}

	/**
	 * Returns the element type of the named class when keepClass is false, which is null unless
	 * the name denotes an array class. A missing class becomes a NoClassDefFoundError, which is an
	 * Error, so the catch (Exception) handlers in the callers do not catch it.
	 */
	static Class loadClassByName(String str, boolean keepClass) {
		try {
			Class cls = Class.forName(str);
			return keepClass ? cls : cls.getComponentType();
		} catch (ClassNotFoundException e) {
			String reason = e.getMessage();
			throw new NoClassDefFoundError(reason);
		}
	}

	// Masks a single-character string before decoding; longer strings are returned unchanged.
	private static char[] toCipherChars(String s) {
		char[] primary = s.toCharArray();
		char[] addChars = primary;
		int propIndex = 0;

		int k = primary.length;
		do {
			if (k >= 2) {
				return primary;
			}

			primary = addChars;
			addChars = primary;
			k = primary.length;
		} while (k == 0);

		primary = addChars;
		char[] availableStrings = addChars;
		availableStrings[propIndex] = (char) (availableStrings[propIndex] ^ '?');
		return primary;
	}

	// Decodes the characters in place with a repeating five-value XOR mask and interns the result.
	private static String decryptToString(char[] encrypted) {
		int p = 0;
		int r = encrypted.length;
		char[] chars = encrypted;
		boolean checkDone = false;

		if (r <= 1) {
			checkDone = false;
		} else {
			checkDone = true;
		}

		while (true) {
			if (checkDone) {
				if (r <= p) {
					return new String(chars).intern();
				}

				checkDone = false;
				continue;
			}

			char[] target = chars;
			int index = p;

			while (true) {
				char ch = target[index];

				int mask;
				switch (p % 5) {
					case 0:
						mask = 123;
						break;
					case 1:
						mask = 43;
						break;
					case 2:
						mask = 56;
						break;
					case 3:
						mask = 36;
						break;
					default:
						mask = 63;
				}

				target[index] = (char) (ch ^ mask);

				++p;

				// r is the array length, so after each character control returns to the bound
				// check.
				if (r != 0) {
					checkDone = true;
					break;
				}

				target = chars;
				index = r;
			}
		}
	}
}
