package com.honeywell.lonSpyder.networkInterface.manager;

import com.honeywell.honeywellXL10NextGen.deviceModes.simulation.util.BHoneywellUtil;
import com.honeywell.honeywellXL10NextGen.networkInterface.units.Category;
import com.honeywell.honeywellXL10NextGen.networkInterface.units.SpyderUnits;
import com.honeywell.honeywellXL10NextGen.networkInterface.units.Units;
import com.honeywell.honeywellXL10NextGen.points.BEnumUtil;
import com.honeywell.honeywellXL10NextGen.points.BIOPointInterface;
import com.honeywell.honeywellXL10NextGen.points.BXL10NextGenPointType;
import com.honeywell.honeywellXL10NextGen.units.BUnitSystem;
import com.honeywell.honeywellXL10NextGen.util.BUtilityClass;

import java.util.Arrays;

import javax.baja.lonworks.BLonComponent;
import javax.baja.lonworks.enums.BLonElementType;
import javax.baja.lonworks.londata.BLonData;
import javax.baja.lonworks.londata.BLonEnum;
import javax.baja.lonworks.londata.BLonPrimitive;
import javax.baja.lonworks.londata.LonFacetsUtil;
import javax.baja.lonworks.util.SnvtUtil;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BFloat;
import javax.baja.sys.BInteger;
import javax.baja.sys.BObject;
import javax.baja.sys.Slot;
import javax.baja.units.BUnit;
import javax.baja.util.Array;

/**
 * Class for manipulate NVs values.
 */
public class BNVManager extends BObject {
    static public SpyderUnits spyderUnits;
    static Class enumUtilClass;
    private static final String[] lookupStrings;

    public static String convertToNetworkUnit(BIOPointInterface point, String facetValue) {
        // The flag is read once, so a change during the call does not alter the path this call
        // takes.
        boolean continueFlag = BLonNIManager.continueFlag;
        boolean isFacetUnit = false;
        boolean isNetworkUnit = false;
        String categoryName = null;
        BUnit srcUnit = null, destUnit = null;
        BUnitSystem unitSystem = BUnitSystem.make(lookupStrings[108]);
        BLonEnum destEnum = null;
        BLonEnum srcEnum = null;
        BFacets networkFacets = point.getNetworkFacets(lookupStrings[33]);
        String destNetworkUnitName = networkFacets.get(lookupStrings[98]).toString();
        String destType = networkFacets.get(lookupStrings[32]).toString();
        Category networkUnitCategory =
                spyderUnits.getCategoryByUnitName(destNetworkUnitName);
        short destNetworkUnitIndex =
                networkUnitCategory.getUnitByName(destNetworkUnitName).getIndex();
        BFacets srcBFacetsForNVO = point.getFacets();
        String srcFacetUnitName = srcBFacetsForNVO.get(lookupStrings[98]).toString();
        int snvt = getSnvtIndex(srcBFacetsForNVO);

        // An invalid value is passed through untouched and no unit or enum conversion is
        // attempted. The facet lookups above still run first, so a point without network facets
        // fails before this check.
        if (BHoneywellUtil.isInvalid(facetValue)) {
            return facetValue;
        }
        // A zero index means no SNVT lookup is made. The unit is resolved by name, except in the
        // category matching lookupStrings[0], where destUnit stays null.
        if (destNetworkUnitIndex == 0) {
            categoryName = networkUnitCategory.getName();
            if (categoryName.compareToIgnoreCase(lookupStrings[0]) != 0) {
                destUnit = BUtilityClass.getUnit(destNetworkUnitName);
            }
        } else {
            // Only the first slot of the SNVT data decides whether the destination is an enum. Its
            // unit facet is read whether or not it is an enum.
            BLonData tmp = SnvtUtil.getLonData(destNetworkUnitIndex);
            Slot slotArr[] = tmp.getSlotsArray();
            if (slotArr[0].asProperty().getType().getTypeName().compareToIgnoreCase
                    (lookupStrings[109]) == 0) {
                isNetworkUnit = true;
                destEnum = (BLonEnum) tmp.get(slotArr[0].asProperty());
            }
            BFacets nvFacets = tmp.getSlotFacets(slotArr[0]);
            destUnit = (BUnit) nvFacets.get(lookupStrings[72]);
        }

        if (snvt == 0) {
            categoryName = spyderUnits.getCategoryByUnitName(srcFacetUnitName).getName();
            if (categoryName.compareToIgnoreCase(lookupStrings[0]) != 0)
                srcUnit = BUtilityClass.getUnit(srcFacetUnitName);
        } else {
            BLonData tmp = SnvtUtil.getLonData(snvt);
            Slot slotArr[] = tmp.getSlotsArray();
            if (slotArr[0].asProperty().getType().getTypeName().compareToIgnoreCase
                    (lookupStrings[109]) == 0) {
                isFacetUnit = true;
                srcEnum = (BLonEnum) tmp.get(slotArr[0].asProperty());
                try {
                    // The text is parsed as a float and truncated to an int ordinal, so "2.7"
                    // selects ordinal 2. If parsing or the lookup fails, the failure is logged at
                    // trace level and srcEnum keeps the SNVT's own enum value.
                    srcEnum = (BLonEnum) srcEnum.makeFromOrdinal(new Float(Float.parseFloat(facetValue)).intValue());
                } catch (Exception e) {
                    BUtilityClass.LOG.trace(lookupStrings[157], e);
                }
            }
            BFacets nvFacets = tmp.getSlotFacets(slotArr[0]);
            srcUnit = (BUnit) nvFacets.get(lookupStrings[72]);
        }

        // The two flags give four cases: plain to plain, enum to plain, enum to enum and plain to
        // enum. With continueFlag clear, each case returns as soon as it has converted. With it
        // set, execution runs on into the later cases.
        try {
            if (!isFacetUnit && !isNetworkUnit) {
                unitConversion:
                {
                    if (destUnit != null && srcUnit != null) {
                        double realValue = 0;

                        if (categoryName != null && categoryName.compareToIgnoreCase(lookupStrings[0]) == 0)
                            realValue = BLonNIManager.convertValue(Float.parseFloat(facetValue), destType);
                        else {
                            realValue = unitSystem.convertToUnit(srcUnit, destUnit, Float
                                    .parseFloat(facetValue));
                            // With continueFlag set, the unit-converted result is replaced by
                            // convertValue applied to the original input text, because facetValue
                            // has not been reassigned yet.
                            if (continueFlag)
                                realValue = BLonNIManager.convertValue(Float
                                        .parseFloat(facetValue), destType);
                        }

                        // The result is narrowed to float before formatting, so the string carries
                        // float precision only.
                        facetValue = Float.toString((float) realValue);
                        if (!continueFlag)
                            break unitConversion;
                    }

                    if (categoryName.compareToIgnoreCase(lookupStrings[0]) == 0) {
                        float realValue = BLonNIManager.convertValue(Float.parseFloat(facetValue), destType);
                        facetValue = Float.toString(realValue);
                    }
                }

                if (!continueFlag)
                    return facetValue;
            }

            //if Source is enum and target is not enum
            if (isFacetUnit && !isNetworkUnit) {
                facetValue = BLonNIManager.convertFromEnumToFloat(srcEnum.getEnum(), destType);
                if (!continueFlag)
                    return facetValue;
            }

            if (isFacetUnit && isNetworkUnit) {
                facetValue = BLonNIManager.convertFromEnumToEnum(srcEnum.getEnum(), destEnum.getEnum());
                if (!continueFlag)
                    return facetValue;
            }

            if (!isFacetUnit && isNetworkUnit)
                facetValue = BLonNIManager.convertFromFloatToEnum(Float.parseFloat(facetValue), destEnum.getEnum());
        } catch (Exception e) {
            // Any failure in the conversions is logged at trace level, and the value as far as it
            // had been converted is returned instead of an exception.
            BUtilityClass.LOG.trace(lookupStrings[158], e);
        }
        return facetValue;
    }

    public static BFacets createInternalDataTypeFacets(BXL10NextGenPointType xl10Type,
                                                       String xl10Name, String facetName,
                                                       String NVName, String defaultValue,
                                                       int bitsLeftInThisByte,
                                                       Array byteSwap,
                                                       BEnumUtil myEnumUtil) {
        boolean continueFlag = BLonNIManager.continueFlag;
        BFacets facets = null;
        BFacets tmpFacets = null;
        // Element 0 of byteSwap is an in/out byte offset. It is written back only when facets are
        // built without an early null return, so a failed call leaves the caller's offset
        // unchanged.
        int byteSwap1 = ((BInteger) byteSwap.get(0)).getInt();

        try {
            String res = null;
            String max = null;
            String min = null;
            String facetName2 = null;
            short precision = 0;
            if (myEnumUtil != null) {
                // These stay "1" when the enum range has no ordinals.
                String enumMin = "1";
                String enumMax = "1";
                res = "1";
                min = "0";
                max = lookupStrings[131];
                precision = 0;

                facetName2 = facetName;
                BFacets bits = BFacets.make(facets, BFacets.make(lookupStrings[32], lookupStrings[26]));
                BEnumRange facetEnumRanges = myEnumUtil.getEnumRange(facetName2);
                int[] ordinal = facetEnumRanges.getOrdinals();
                String[] tags = new String[ordinal.length];
                for (int i = 0; (continueFlag && i == 0) || i < ordinal.length; i++) {
                    tags[i] = facetEnumRanges.getTag(ordinal[i]);
                }

                BEnumRange range = BEnumRange.make(ordinal, tags);

                // Sorting gives the bounds. For ordinals {3, 0, 7} the minimum facet is "0" and
                // the maximum is "7".
                Arrays.sort(ordinal);
                if (ordinal.length != 0) {
                    enumMin =
                            String.valueOf(ordinal[0]);
                    enumMax = String.valueOf(ordinal[ordinal.length - 1]);
                }

                bits = BFacets.make(bits, BFacets.make(lookupStrings[127], BFloat.make(enumMin)));
                bits = BFacets.make(bits, BFacets.make(lookupStrings[122], BFloat.make(enumMax)));
                bits = BFacets.make(bits, BFacets.makeEnum(range));
                facets = bits;
            } else {
                Category facetUnitCategory = spyderUnits.getCategoryByUnitName(facetName);
                Units facetUnitDetails = null;
                if (facetUnitCategory != null) {
                    facetUnitDetails = facetUnitCategory.getUnitByName(facetName);
                }
                facetName2 = facetName;
                // An unknown unit name leaves facetUnitDetails null. The call here then throws,
                // and the outer catch returns null.
                min = String.valueOf(facetUnitDetails.getLow());
                max = String.valueOf(facetUnitDetails.getHigh());
                res = String.valueOf(facetUnitDetails.getRes());
                precision = facetUnitDetails.getPrecision();
                short snvtIndex = facetUnitDetails.getIndex();
                if (snvtIndex != 0) {
                    BLonData tmp = SnvtUtil.getLonData(snvtIndex);
                    Slot slotArr[] = tmp.getSlotsArray();
                    // facets is reassigned on every pass, so only the last slot's facets leave the
                    // loop.
                    for (int i = 0; i < slotArr.length; i++) {
                        facets = slotArr[i].getFacets();
                        String type = facets.get(lookupStrings[32]).toString();
                        try {
                            String facetIntMax = null;
                            String facetIntMin = null;
                            if (facets.get(lookupStrings[127]) != null)
                                facetIntMax = facets.get(lookupStrings[127]).toString();
                            if (facets.get(lookupStrings[122]) != null)
                                facetIntMin = facets.get(lookupStrings[122]).toString();
                            if (facetIntMax == null || facetIntMax.compareToIgnoreCase(lookupStrings[132]) == 0) {
                                facets = BFacets.make(facets, BFacets.make(lookupStrings[127], BFloat.make(facetUnitDetails.getMin())));
                            }
                            if (facetIntMin == null || facetIntMin.compareToIgnoreCase(lookupStrings[133]) == 0) {
                                facets = BFacets.make(facets, BFacets.make(lookupStrings[122], BFloat.make(facetUnitDetails.getMax())));
                            }

                        } catch (Exception e) {
                            return null;
                        }
                        // SNVT fields must start on a byte boundary. Any bits already used in the
                        // current byte make the call return null.
                        if (bitsLeftInThisByte < 8)
                            return null;

                        // advance the byte offset by the size of the slot's element type
                        if (type.compareToIgnoreCase(lookupStrings[17]) == 0) {
                            byteSwap1 += 2;
                            if (!continueFlag)
                                continue;
                        }
                        if (type.compareToIgnoreCase(lookupStrings[35]) == 0) {
                            byteSwap1 += 2;
                            if (!continueFlag)
                                continue;
                        }
                        if (type.compareToIgnoreCase(lookupStrings[40]) == 0) {
                            byteSwap1 += 1;
                            if (!continueFlag)
                                continue;
                        }
                        if (type.compareToIgnoreCase(lookupStrings[31]) == 0) {
                            byteSwap1 += 1;
                            if (!continueFlag)
                                continue;
                        }
                        if (type.compareToIgnoreCase(lookupStrings[12]) == 0) {
                            byteSwap1 += 4;
                            if (!continueFlag)
                                continue;
                        }
                        if (type.compareToIgnoreCase(lookupStrings[25]) == 0) {
                            byteSwap1 += 4;
                            if (!continueFlag)
                                continue;
                        }
                        // This type takes one byte, and its enum tags are copied from the SNVT's
                        // enum range into the facets.
                        if (type.compareToIgnoreCase(lookupStrings[75]) == 0) {
                            byteSwap1 += 1;
                            BEnumRange facetEnumRanges = null;
                            BLonEnum tmpFacet = (BLonEnum) tmp.get(slotArr[i].asProperty());
                            if (tmpFacet != null) {
                                facetEnumRanges = tmpFacet.getEnum().getRange();
                                int[] ordinal = facetEnumRanges.getOrdinals();
                                String[] tags = new String[ordinal.length];
                                for (int j = 0; (continueFlag && j == 0) || j < ordinal.length; j++) {
                                    tags[j] = facetEnumRanges.getTag(ordinal[j]);
                                }

                                facets = BFacets.make(facets, BFacets.makeEnum(BEnumRange.make(ordinal, tags)));
                            }
                        }
                    }
                } else {
                    String typeSnvt = facetUnitDetails.getType();
                    float min1 = facetUnitDetails.getMin();
                    float max1 = facetUnitDetails.getMax();
                    BUnit BULL = null;
                    if (typeSnvt.equalsIgnoreCase(lookupStrings[39]) ||
                            typeSnvt.equalsIgnoreCase(lookupStrings[14]) ||
                            typeSnvt.equalsIgnoreCase(lookupStrings[36]) ||
                            typeSnvt.equalsIgnoreCase(lookupStrings[30]) ||
                            typeSnvt.equalsIgnoreCase(lookupStrings[34]) ||
                            typeSnvt.equalsIgnoreCase(lookupStrings[18]) ||
                            typeSnvt.equalsIgnoreCase(lookupStrings[37])) {
                        // bit field: it must still fit into the bits left in the current byte
                        int noBytes = 0;
                        // NoofBytes is the field width from the type, from 1 to 7, and it is
                        // checked against the bits still free in the current byte.
                        int snvtByteTakesUp = 8;
                        int NoofBytes = 1;
                        if (typeSnvt.compareToIgnoreCase(lookupStrings[39]) == 0)
                            NoofBytes = 1;
                        else if (typeSnvt.compareToIgnoreCase(lookupStrings[14]) == 0)
                            NoofBytes = 2;
                        else if (typeSnvt.compareToIgnoreCase(lookupStrings[36]) == 0)
                            NoofBytes = 3;
                        else if (typeSnvt.compareToIgnoreCase(lookupStrings[30]) == 0)
                            NoofBytes = 4;
                        else if (typeSnvt.compareToIgnoreCase(lookupStrings[34]) == 0)
                            NoofBytes = 5;
                        else if (typeSnvt.compareToIgnoreCase(lookupStrings[18]) == 0)
                            NoofBytes = 6;
                        else if (typeSnvt.compareToIgnoreCase(lookupStrings[37]) == 0)
                            NoofBytes = 7;
                        // For example, with 8 bits left and a width of 3, snvtByteTakesUp is 5. A
                        // width larger than the bits left returns null.
                        snvtByteTakesUp = bitsLeftInThisByte - NoofBytes;
                        // The field's offset is taken before any increment below, so it points at
                        // the byte the field starts in.
                        noBytes = byteSwap1;
                        if (snvtByteTakesUp < 0)
                            return null;
                        else {
                            // bitsLeftInThisByte is a parameter, so these updates are local. Only
                            // a byte advance reaches the caller, through byteSwap.
                            bitsLeftInThisByte -= NoofBytes;
                            if (bitsLeftInThisByte == 0) {
                                byteSwap1 += 1;
                                bitsLeftInThisByte = 8;
                                bitsLeftInThisByte -= NoofBytes;
                            } else {
                                bitsLeftInThisByte -= NoofBytes;
                            }
                            float minof = Float.parseFloat(res);
                            // The last size argument is one more than the maximum, so a maximum of
                            // 7 gives 8.
                            facets = LonFacetsUtil.makeFacets(BLonElementType.ub, true, min1, true, max1, minof, 0.0f, true, noBytes, snvtByteTakesUp, true, (float) max1 + 1, NoofBytes, BULL);
                        }
                    } else {

                        facetUnitDetails.getSymbol();
                        BUnit bull = BUtilityClass.getUnit(facetName);
                        // Non-bit types need a whole free byte. A partly used byte is logged and
                        // the call returns null.
                        if (bitsLeftInThisByte < 8) {
                            BUtilityClass.LOG.trace(lookupStrings[124]);
                            return null;
                        }
                        if (typeSnvt.compareToIgnoreCase(lookupStrings[126]) == 0) {
                            facets = LonFacetsUtil.makeFacets(BLonElementType.b8, min1, max1, 0.0F, bull);
                        } else if (typeSnvt.compareToIgnoreCase(lookupStrings[121]) == 0) {
                            facets = LonFacetsUtil.makeFacets(BLonElementType.bb, min1, max1, 0.0F, bull);
                        } else if (typeSnvt.compareToIgnoreCase(lookupStrings[134]) == 0) {
                            facets = LonFacetsUtil.makeFacets(BLonElementType.c8, min1, max1, 0.0F, bull);
                        } else if (typeSnvt.compareToIgnoreCase(lookupStrings[38]) == 0) {
                            facets = LonFacetsUtil.makeFacets(BLonElementType.e8, min1, max1, 0.0F, bull);
                        } else if (typeSnvt.compareToIgnoreCase(lookupStrings[120]) == 0) {
                            facets = LonFacetsUtil.makeFacets(BLonElementType.eb, min1, max1, 0.0F, bull);
                        } else if (typeSnvt.compareToIgnoreCase(lookupStrings[12]) == 0) {
                            byteSwap1 += 4;

                            facets = LonFacetsUtil.makeFacets(BLonElementType.f32, min1, max1, 0.0F, bull);
                        } else if (typeSnvt.compareToIgnoreCase(lookupStrings[128]) == 0) {
                            facets = LonFacetsUtil.makeFacets(BLonElementType.na, min1, max1, 0.0F, bull);
                        } else if (typeSnvt.compareToIgnoreCase(lookupStrings[17]) == 0) {
                            byteSwap1 += 2;
                            facets = LonFacetsUtil.makeFacets(BLonElementType.s16, min1, max1, 0.0F, bull);
                        } else if (typeSnvt.compareToIgnoreCase(lookupStrings[25]) == 0) {
                            byteSwap1 += 4;
                            facets = LonFacetsUtil.makeFacets(BLonElementType.s32, min1, max1, 0.0F, bull);
                        } else if (typeSnvt.compareToIgnoreCase(lookupStrings[40]) == 0) {
                            byteSwap1 += 1;
                            facets = LonFacetsUtil.makeFacets(BLonElementType.s8, min1, max1, 0.0F, bull);
                        } else if (typeSnvt.compareToIgnoreCase(lookupStrings[35]) == 0) {
                            byteSwap1 += 2;
                            facets = LonFacetsUtil.makeFacets(BLonElementType.u16, min1, max1, 0.0F, bull);
                        } else if (typeSnvt.compareToIgnoreCase(lookupStrings[31]) == 0) {
                            byteSwap1 += 1;
                            facets = LonFacetsUtil.makeFacets(BLonElementType.u8, min1, max1, 0.0F, bull);
                        } else if (typeSnvt.compareToIgnoreCase(lookupStrings[26]) == 0) {
                            byteSwap1 += 1;
                            facets = BFacets.make(lookupStrings[127], BFloat.make(min1));
                            facets = BFacets.make(facets, BFacets.make(lookupStrings[122], BFloat.make(max1)));
                            facets = BFacets.make(facets, BFacets.make(lookupStrings[129], BFloat.make(lookupStrings[130])));
                            facets = BFacets.make(facets, BFacets.make(lookupStrings[72], bull));
                            facets = BFacets.make(facets, BFacets.make(lookupStrings[32], lookupStrings[69]));
                        } else if (typeSnvt.compareToIgnoreCase(lookupStrings[23]) == 0) {
                            byteSwap1 += 1;
                            facets = LonFacetsUtil.makeFacets(BLonElementType.sb, min1, max1, 0.0F, bull);
                        }
                    }
                }
            }
            byteSwap.set(0, BInteger.make(byteSwap1));
            BFacets bits = facets;
            // The resolution is added only when the type facets lack one. Min, max, unit name and
            // precision always overwrite what is there.
            if (bits.get(lookupStrings[119]) == null) {
                bits = BFacets.make(bits, BFacets.make(lookupStrings[119], res));
            }
            bits = BFacets.make(bits, BFacets.make(lookupStrings[125], min));
            bits = BFacets.make(bits, BFacets.make(lookupStrings[123], max));
            bits = BFacets.make(bits, BFacets.make(lookupStrings[98], facetName2));
            bits = BFacets.make(bits, BFacets.make(lookupStrings[129], BInteger.make(precision)));

            facets = bits;
            // Only NVO points carry the NV name. Only nci and constant points carry a default
            // value, which is "0" when none is given.
            if ((BXL10NextGenPointType.xl10_nvo == xl10Type)) {
                bits = BFacets.make(bits, BFacets.make(lookupStrings[116], NVName));
                facets = bits;
            }
            if ((BXL10NextGenPointType.xl10_nci == xl10Type) || (BXL10NextGenPointType.xl10_constant == xl10Type)) {
                if (defaultValue == null)
                    defaultValue = "0";
                bits = BFacets.make(bits, BFacets.make(lookupStrings[110], defaultValue));
                facets = bits;
            }
        } catch (Exception e) {
            return null;
        }

        //reset facet from integer to float
        tmpFacets = BUtilityClass.resetFacetToFloat(facets, lookupStrings[127]);
        if (tmpFacets != null)
            facets = tmpFacets;

        tmpFacets = BUtilityClass.resetFacetToFloat(facets, lookupStrings[122]);
        if (tmpFacets != null)
            facets = tmpFacets;
        return facets;
    }


    /**
     * The property is set on a copy of the component's data, and the whole copy is applied in one
     * update call.
     */
    public static void setValue(BLonComponent component, String property, BLonPrimitive value, boolean hasRemote) {
        BLonData data = component.copyData();
        data.set(property, value);
        component.updateData(data, hasRemote);
    }
}
