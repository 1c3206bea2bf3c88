package com.honeywell.lonSpyder.networkInterface.manager;
import com.honeywell.honeywellXL10NextGen.networkInterface.units.SpyderUnits;
import com.honeywell.honeywellXL10NextGen.points.BEnumUtil;
import com.honeywell.honeywellXL10NextGen.points.BIOPointInterface;
import com.honeywell.honeywellXL10NextGen.points.BInputPoint;
import com.honeywell.honeywellXL10NextGen.points.BXL10NextGenPointType;
import com.honeywell.honeywellXL10NextGen.util.BUtilityClass;
import com.honeywell.lonSpyder.networkInterface.BXL10NextGenNvi;
import com.honeywell.lonSpyder.networkInterface.INetworkVariable;
import com.honeywell.lonSpyder.networkInterface.SnvtDetails;
import javax.baja.lonworks.londata.BLonBoolean;
import javax.baja.lonworks.londata.BLonData;
import javax.baja.lonworks.util.SnvtUtil;
import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.BObject;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.units.BUnit;
import javax.baja.util.Array;

public class BNVManager extends BObject
{
	public static final String LON_NI_FOLDER_STR;
	public static SpyderUnits spyderUnits;

	/**
	 * Converts an NVI point to a constant point.
	 * 
	 * <br>
	 * The details of every NV corresponding to the source point are collected,
	 * the point itself is converted and new NVIs are created from the collected
	 * details to replace the old ones.
	 * 
	 * @param	v	the source point
	 * @param	target	the target component
	 * @param	ptype	the target point type
	 * @param	errArray	receives the error or warning code
	 * @param	isPaletteView	passed on to the conversion and slot editing
	 * @return	true if the conversion succeeded, else false
	 */
	public static boolean handleNviToConstantConversion(
			BIOPointInterface v, 
			BComponent target, 
			BXL10NextGenPointType ptype, 
			Array errArray, 
			boolean isPaletteView)
	{
		int retval = 0;
		try
		{
			Array namesVector = getCorrespondingNVs(v);
			// Entry i stays null when nothing was collected for NV i; a null entry later makes
			// replaceNVAndUpdateHandles replace that NV with null instead of a new NVI.
			BXL10NextGenNvi vec[] = new BXL10NextGenNvi[namesVector.size()];
			// The class is looked up once and cached in a static field; every later list of this
			// element type reuses it.
			Class cls = stringClass;
			Array tOA = null;
			
			if(cls == null)
			{
				cls = loadClassByName(lookupStrings[11], false);
				stringClass = cls;
			}
			
			tOA = new Array(cls);

			Class cls0 = stringClass;
			if(cls0 == null)
			{
				cls0 = loadClassByName(lookupStrings[11], false);
				stringClass = cls0;
			}
			
			Array aaOA = new Array(cls0); 

			Class cls1 = stringClass;
			if(cls1 == null)
			{
				cls1 = loadClassByName(lookupStrings[11], false);
				stringClass = cls1;
			}
			
			Array uOA = new Array(cls1); 

			Class cls2 = stringClass;
			if(cls2 == null)
			{
				cls2 = loadClassByName(lookupStrings[11], false);
				stringClass = cls2;
			}
			
			Array uIOA = new Array(cls2); 

			Class cls3 = ordClass;
			if(cls3 == null)
			{
				cls3 = loadClassByName(lookupStrings[7], false);
				ordClass = cls3;
			}
			
			Array ordOA = new Array(cls3);

			Class cls4 = integerClass;
			if(cls4 == null)
			{
				cls4 = loadClassByName(lookupStrings[1], false);
				integerClass = cls4;
			}
			
			Array oA = new Array(cls4);

			Class cls5 = stringClass;
			if(cls5 == null)
			{
				cls5 = loadClassByName(lookupStrings[11], false);
				stringClass = cls5;
			}
			
			Array details = new Array(cls5);

			Class cls6 = enumUtilClass;
			if(cls6 == null)
			{
				cls6 = loadClassByName(lookupStrings[3], false);
				enumUtilClass = cls6;
			}
			
			Array eUOA = new Array(cls6); 

			// Collect the details of the points on every corresponding NV
			// and build a new NVI from them.
			for(int i = 0; i < namesVector.size(); i++)
			{
				BComponent x = (BComponent)namesVector.get(i);
				BComponent y = (BComponent)x.getParent().getParent();
				if(y != null)
					BUtilityClass.customLease(y, 10);

				Property[] dynSlots = x.getDynamicPropertiesArray();
				for(int slotCount = 0; slotCount < dynSlots.length; slotCount++)
				{
					String propName = dynSlots[slotCount].getName();
					Object obj = x.get(SlotPath.escape(propName));
					
					// The dynamic slot holds either the point itself or an ord to it.
					if(obj instanceof BIOPointInterface)
					{
						BValue val = x.get(SlotPath.escape(propName));
						getDetailsFromPoint((BIOPointInterface)val, null, v, target, 
								propName, tOA, aaOA, uOA, uIOA, ordOA, oA, details, ptype, 0, eUOA);
					}
					else if(obj instanceof BOrd)
					{
						BOrd src = (BOrd)x.get(SlotPath.escape(propName));
						BIOPointInterface v_src = (BIOPointInterface)src.resolve(x.getComponentSpace()).get();
						
						// An ord that resolves back to the source point is skipped, so the point
						// being converted adds no details through an ord; a point held directly in
						// the slot is still collected.
						if(v_src != v)
						{
							getDetailsFromPoint(v_src, src, v, target, 
								propName, tOA, aaOA, uOA, uIOA, ordOA, oA, details, ptype, 0, eUOA);
						}
					}
				}

				if(tOA.size() > 0)
				{
					StringBuffer snvtBuffer = new StringBuffer();
					int snvtIndex = getSnvtIndexAndType((INetworkVariable)x, oA, snvtBuffer, v, target);
					String snvtType = "";
					// The SNVT type text is kept only for a non-zero index or when the target is
					// not on the NV; otherwise the new NVI gets an empty type.
					if(snvtIndex != 0 || !isPointOnNv(v, (BIOPointInterface)target))
						snvtType = snvtBuffer.toString();

					// Each list was created with its element class, so trim() yields arrays that
					// can be cast to String[], BOrd[] and BEnumUtil[].
					vec[i] = createNviObject((String[])tOA.trim(), (String[])aaOA.trim(),
							(String[])uOA.trim(), (String[])uIOA.trim(), (BOrd[])ordOA.trim(),
							((BXL10NextGenNvi)x).getBFailDetect().getBoolean(),
							snvtIndex, snvtType, errArray, (BEnumUtil[])eUOA.trim());
					// A failed build returns code 9 before the point itself is converted, so the
					// source point and the old NVs are left as they were.
					if(vec[i] == null)
					{
						BUtilityClass.LOG.trace(lookupStrings[61]);

						if(!errArray.isEmpty())
							errArray.clear();

						errArray.add(BInteger.make(9));
						return false;
					}
				}
				else
					vec[i] = null;
			}

			// The point is converted only after every new NVI has been built; a failure here
			// reports code 99.
			if(!handleConstantToConstantConversion(v, target, errArray, isPaletteView))
			{
				if(!errArray.isEmpty())
					errArray.clear();

				errArray.add(BInteger.make(99));
				return false;
			}
				
			//This is for removing the old NV slot and adding the new NV slot
			//and also copying all the old property values
			if(vec != null && vec.length != 0)
			{
				BComponent newNVVec[] = new BComponent[vec.length];
				for(int numLonInp = 0; numLonInp < vec.length; numLonInp++)
				{
					newNVVec[numLonInp] = vec[numLonInp];
				}

				// The internal type is set to NVI before editNv runs; editNv is handed the first
				// corresponding NV.
				v.setInternalTypeOfObject(BXL10NextGenPointType.xl10_nvi);
				int localErrVal = editNv((BComponent)namesVector.get(0), newNVVec, v);

				// -1 from editNv is a hard failure, reported as code 6; a warning code replaces
				// any earlier content and is carried in retval.
				if(localErrVal == -1)
				{
					if(!errArray.isEmpty())
						errArray.clear();

					errArray.add(BInteger.make(6));
					return false;
				}

				if(BUtilityClass.isErrorCodeWarning(localErrVal))
				{
					retval = localErrVal;

					if(!errArray.isEmpty())
						errArray.clear();

					errArray.add(BInteger.make(retval));
				}

				if(((BComponent)v).get(lookupStrings[33]) != null)
					((BComponent)v).remove(lookupStrings[33]);

				if(((BComponent)v).get(LON_NI_FOLDER_STR + '0') != null)
					((BComponent)v).remove(LON_NI_FOLDER_STR + '0');
							
				BComponent point = null;
				for(int nVSize3 = 0; nVSize3 < vec.length; nVSize3++)
				{
					if(vec[nVSize3] == null)
					{
						BUtilityClass.LOG.trace(lookupStrings[62]);
						point = (BComponent)namesVector.get(nVSize3);
						replaceNVAndUpdateHandles((INetworkVariable)point, null, v);
						continue;
					}

					vec[nVSize3].setBNviModified(BLonBoolean.make(true));
					Property[] dynSlots = vec[nVSize3].getDynamicPropertiesArray();
					for(int dynSlotsCount = 0; dynSlotsCount < dynSlots.length; dynSlotsCount++)
					{
						String propName = dynSlots[dynSlotsCount].getName();
						Object obj = vec[nVSize3].get(SlotPath.escape(propName));
						BFacets fs = null;
						BFacets fs_nci = null;

						if(obj instanceof BInputPoint)
						{
							BInputPoint inp = (BInputPoint)obj;
							fs = inp.getFacets();
							fs_nci = inp.getNetworkFacets(lookupStrings[33]);
						}
						else if(obj instanceof BOrd)
						{
							BInputPoint inp = (BInputPoint)((BOrd)obj)
									.resolve(((BComponent)namesVector.get(nVSize3)).getComponentSpace()).get() ;
							fs = inp.getFacets();
							fs_nci = inp.getNetworkFacets(lookupStrings[33]);
						}
						
						point = (BComponent)namesVector.get(nVSize3);
						BValue val = point.get(SlotPath.escape(propName));
						
						// Copy the facets to the slot of the old NV if it exists,
						// else point the new NV at the converted point.
						if(val != null)
						{
							if(val instanceof BInputPoint)
							{
								((BInputPoint)val).setInternalFacets(fs);
								((BInputPoint)val).setNetworkFacets(
										lookupStrings[33], fs_nci);
							}
							else if(val instanceof BOrd)
							{
								BInputPoint inp = (BInputPoint)((BOrd)val).resolve(point.getComponentSpace()).get();
								inp.setInternalFacets(fs);
								inp.setNetworkFacets(lookupStrings[33], fs_nci);

								vec[nVSize3].set(propName, inp.getHandleOrd());
							}
						}
						else if(obj instanceof BInputPoint)
						{
							v.setInternalFacets(fs);
							v.setNetworkFacets(lookupStrings[33], fs_nci);
							vec[nVSize3].set(propName, ((BComponent)v).getHandleOrd());
						}
					}
					replaceNVAndUpdateHandles((INetworkVariable)point, vec[nVSize3], v);
				}
				
				// The last entry is retval: 0 on plain success, otherwise the warning code.
				errArray.add(BInteger.make(retval));
				editFBInputSlot(v, lookupStrings[60], null, isPaletteView);
				return true;
			}

			v.setInternalTypeOfObject(BXL10NextGenPointType.xl10_nvi);
			int localErrVal = editNv((BComponent)namesVector.get(0), null, v);

			if(localErrVal == -1)
			{
				if(!errArray.isEmpty())
					errArray.clear();

				errArray.add(BInteger.make(6));
				return false;
			}

			if(BUtilityClass.isErrorCodeWarning(localErrVal))
			{
				retval = localErrVal;

				if(!errArray.isEmpty())
					errArray.clear();

				errArray.add(BInteger.make(retval));
			}

			if(((BComponent)v).get(lookupStrings[33]) != null)
				((BComponent)v).remove(lookupStrings[33]);

			if(((BComponent)v).get(LON_NI_FOLDER_STR + '0') != null)
				((BComponent)v).remove(LON_NI_FOLDER_STR + '0');

			errArray.add(BInteger.make(retval));
			return true;
		}
		catch(Exception ex)
		{
	 		BUtilityClass.LOG.trace(lookupStrings[63]);
	 		BUtilityClass.LOG.trace(lookupStrings[8], ex);

	 		if(!errArray.isEmpty())
	 			errArray.clear();
			errArray.add(BInteger.make(99));	
			return false;
		}
	}

	/**
	 * Converts an NCI point depending on the ordinal of the target point type.
	 * 
	 * @param	old	the source point
	 * @param	temp	the target component
	 * @param	ptype	the target point type
	 * @param	errArray	receives the error or warning code
	 * @param	isPaletteView	passed on to the conversion and slot editing
	 * @return	true if the conversion succeeded or no conversion applies, else false
	 */
	public static boolean handleNciEdit(
			BIOPointInterface old,
			BComponent temp,
			BXL10NextGenPointType ptype,
			Array errArray, 
			boolean isPaletteView)
	{
		// Ordinal 0 converts to a constant, 1 to an NVI and 2 to an NCI; any other ordinal changes
		// nothing and counts as success.
		switch(ptype.getOrdinal())
		{
			case 0:
			{
				// The present value must be valid before converting to a constant
				boolean boolRetVal = BUtilityClass.isValidValue((BComponent)old,
						((BIOPointInterface)temp).getPointValue(), errArray);
				if(boolRetVal == true)
					return handleNciToConstantConversion(old, temp, ptype, errArray, isPaletteView);
				return boolRetVal;
			}
			case 1:
			{
				boolean boolRetVal = handleNciToNviConversion(old, temp, ptype, errArray, isPaletteView);

				if(boolRetVal == true)
					editFBInputSlot(old, lookupStrings[96], null, isPaletteView);
				return boolRetVal;
			}
			case 2:
			{
				boolean boolRetVal = handleNciToNciConversion(old, temp, ptype, errArray, isPaletteView);

				if(boolRetVal == true)
					editFBInputSlot(old, lookupStrings[96], null, isPaletteView);
				return boolRetVal;
			}
			default:
				return true;
		}
	}

	/**
	 * Returns a SNVT index. A null category gives 51, and a lookup failure gives 105. spyderUnits
	 * must be set before this is called.
	 */
	public static int getClosestSnvt(String unit_category,
			String currentValueUnit)
	{
			if(unit_category == null)
				return 51;

			// Some units of this category are mapped directly
			if(unit_category.equalsIgnoreCase(lookupStrings[0]))
			{
				if(currentValueUnit.equalsIgnoreCase(lookupStrings[94]))
					return 103;
				else if(currentValueUnit.equalsIgnoreCase(lookupStrings[95]))
					return 108;
				else if(currentValueUnit.equalsIgnoreCase(lookupStrings[93]))
					return 109;
				else if(currentValueUnit.equalsIgnoreCase(lookupStrings[73]))
					return 51;
				else if(spyderUnits.getCategoryByUnitName(currentValueUnit) == null)
					return 51;
			}

			try
			{
				return spyderUnits.getMatchingSnvtIndex(unit_category, currentValueUnit);
			}
			catch(Exception ex)
			{
				BUtilityClass.LOG.trace(lookupStrings[92]);
				BUtilityClass.LOG.trace(lookupStrings[8], ex);
	 		
		 		return 105;
			}
	}

	/**
	 * Returns display name and unit pairs for each slot that has facets; slots without facets are
	 * skipped. For example, two such slots give four entries: name1, unit1, name2, unit2. Any
	 * outer exception returns null.
	 */
	public static Array getRequiredNVParams(int snvtIndex)
	{
		BLonData lDPT = null;
		
		try
		{
			lDPT = SnvtUtil.getLonData(snvtIndex);
			
			Slot ID[] = null;
			ID = lDPT.getSlotsArray();
			
			Class cls = stringClass;
			if(cls == null)
			{
				cls = loadClassByName(lookupStrings[11], false);
				stringClass = cls;
			}
			
			Array allOA = new Array(cls); 

			// For every slot with facets, add its display name followed by its unit
			for(int j = 0; j < ID.length; j++)
			{
				BFacets d = ID[j].getFacets();
				if(d != null)
				{
					String slotName = ID[j].getDefaultDisplayName(null);
					allOA.add(slotName);
					
					String chosenUnit = null;
					
					try
					{
						String valueType = d.get(lookupStrings[32]).toString();

						if(valueType.equalsIgnoreCase(lookupStrings[78])||
								valueType.equalsIgnoreCase(lookupStrings[69]) ||
								valueType.equalsIgnoreCase(lookupStrings[75]) ||
								valueType.equalsIgnoreCase(lookupStrings[68]) ||
								valueType.equalsIgnoreCase(lookupStrings[82]) ||
								valueType.equalsIgnoreCase(lookupStrings[70]) ||
								valueType.equalsIgnoreCase(lookupStrings[77]) ||
								valueType.equalsIgnoreCase(lookupStrings[86]) ||
								valueType.equalsIgnoreCase(lookupStrings[76]))
						{
							// The SNVT details table is checked first; the facet-based rules below
							// apply only when it has no entry for the slot.
							chosenUnit = new SnvtDetails().getNetworkTypeInfo(snvtIndex, slotName);
							if(chosenUnit == null)
							{
								BUnit u_temp = null;
								
								// These four value types never read the unit facet and always fall
								// through to the fixed mapping below.
								if(valueType.compareToIgnoreCase(lookupStrings[75]) != 0 &&
										valueType.compareToIgnoreCase(lookupStrings[78]) != 0 &&
										valueType.compareToIgnoreCase(lookupStrings[69]) != 0 &&
										valueType.compareToIgnoreCase(lookupStrings[86]) != 0)
									u_temp = (BUnit)d.get(lookupStrings[72]);
								
								if(u_temp == null)
								{
									if(valueType.equalsIgnoreCase(lookupStrings[17]))
										chosenUnit = lookupStrings[84];
									else if(valueType.equalsIgnoreCase(lookupStrings[35]))
										chosenUnit = lookupStrings[81];
									else if(valueType.equalsIgnoreCase(lookupStrings[77]) ||
											valueType.equalsIgnoreCase(lookupStrings[79]))
										chosenUnit = lookupStrings[73];
									else if(valueType.equalsIgnoreCase(lookupStrings[76]))
										chosenUnit = lookupStrings[71];
									else if(valueType.equalsIgnoreCase(lookupStrings[75]) ||
											valueType.equalsIgnoreCase(lookupStrings[70]))
										chosenUnit = lookupStrings[80];
									else if(valueType.equalsIgnoreCase(lookupStrings[78]) ||
											valueType.equalsIgnoreCase(lookupStrings[69]) ||
											valueType.equalsIgnoreCase(lookupStrings[86]))
									{
										// The facet must parse as an int; values 1 to 7 pick a
										// unit and any other value leaves the unit null, which is
										// still added.
										String currVal = d.get(lookupStrings[83]).toString();
										int currInt = Integer.parseInt(currVal);
										
										if(currInt == 1)
											chosenUnit = lookupStrings[41];
										else if(currInt == 2)
											chosenUnit = lookupStrings[15];
										else if(currInt == 3)
											chosenUnit = lookupStrings[20];
										else if(currInt == 4)
											chosenUnit = lookupStrings[22];
										else if(currInt == 5)
											chosenUnit = lookupStrings[21];
										else if(currInt == 6)
											chosenUnit = lookupStrings[19];
										else if(currInt == 7)
											chosenUnit = lookupStrings[29];
									}
								}
								else
									chosenUnit = u_temp.getUnitName();
							}
						}
					}
					catch(Exception ex)
					{
						chosenUnit = d.get(lookupStrings[85]).toString();
					}

					allOA.add(chosenUnit);
				}
			}
			return allOA;
		}
		catch(Exception ex)
		{
			BUtilityClass.LOG.trace(lookupStrings[8], ex);
			BUtilityClass.LOG.trace(lookupStrings[74]);

			return null;
		}
	}
		
	/**
	 * Filled lazily on first use and shared by all calls.
	 */
	static Class cachedClassA, integerClass, stringClass, ordClass, enumUtilClass, cachedClassF;
	private static final String[] lookupStrings;
}
