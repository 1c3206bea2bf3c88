package com.honeywell.lonSpyder.networkInterface.manager;
import com.honeywell.honeywellXL10NextGen.library.BILibItem;
import com.honeywell.honeywellXL10NextGen.networkInterface.units.Category;
import com.honeywell.honeywellXL10NextGen.networkInterface.units.SpyderUnits;
import com.honeywell.honeywellXL10NextGen.networkInterface.units.Units;
import com.honeywell.honeywellXL10NextGen.points.BEnumUtil;
import com.honeywell.honeywellXL10NextGen.points.BIOPointInterface;
import com.honeywell.honeywellXL10NextGen.points.BXL10NextGenPointType;
import com.honeywell.honeywellXL10NextGen.util.BUtilityClass;
import com.honeywell.lonSpyder.networkInterface.BXL10NextGenNci;
import com.honeywell.lonSpyder.networkInterface.BXL10NextGenNvo;
import com.honeywell.lonSpyder.networkInterface.INetworkVariable;
import com.honeywell.lonSpyder.networkInterface.nifolder.BLonNIFolder;
import com.honeywell.lonSpyder.xl10Controller.device.BLonSpyder;
import javax.baja.lonworks.londata.BLonData;
import javax.baja.lonworks.londata.BLonEnum;
import javax.baja.lonworks.util.SnvtUtil;
import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;
import javax.baja.sys.BComponent;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BFloat;
import javax.baja.sys.BInteger;
import javax.baja.sys.BObject;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Type;
import javax.baja.util.Array;

/**
 * BNVManager is a component which manages the Network variable point and 
 * corresponding network variables like NVI/NCI/NVO folders.
 */
public class BNVManager extends BObject {

	/* -------------------------------------------
	 * Static Members of BNVManager Class
	 * ------------------------------------------- 
	 */
	public static final Type TYPE;

	private static final String[] lookupStrings;
	 
	/* -------------------------------------------
	 * Class Members and Other Instance Members
	 * ------------------------------------------- 
	 */
	public static SpyderUnits spyderUnits; // common SpyderUnits class reference for multiple units based operations

	static Class classCache;
	static Class snvtTypeClass;
	static Class enumUtilClass;
	static Class extraClassCache;

	public static final String LON_NI_FOLDER_STR;

	/* -------------------------------------------
	 * BNVManager Public Static APIs 
	 * ------------------------------------------- 
	 */


	/**
	 * Creates the facets for Structured NV Points.
	 * @param pType Specifies the type of the network point.
	 * @param categoryName Specifies the unit category of the point.
	 * @param unitName Specifies the unitName of the point.
	 * @param displayName Display name of the SNVT field to use, or null to use the first field.
	 * @param snvtIndex SNVT index for the point.
	 * @param nvoDirValue Value added as a facet on NVO points.
	 * @return BFacets for the point, or null when they could not be created.
	 */
	public static BFacets createStructuredNVFacets(BXL10NextGenPointType pType, String categoryName, String unitName, String displayName, int snvtIndex, String nvoDirValue)
	{   
		boolean XL10NvFlag = BLonNIManager.continueFlag;

		try{
			BFacets facets = null;         
			BLonEnum enumTemp;		  
			BLonData lonData = null;
			String tempStr = null;                   

			String snvtName = displayName;
			Units units;
			BEnumRange lookupEnumRange;
			lonData = SnvtUtil.getLonData(snvtIndex);

			Slot[] slotArr =lonData.getSlotsArray();   

			// Go thru the slots and find the one whose display name matches
			for(int i = 0; (XL10NvFlag && i == 0) || (i < slotArr.length); i++){ 
				if(snvtName == null || slotArr[i].getDefaultDisplayName(null).compareToIgnoreCase(snvtName) == 0){
					try{
						facets = slotArr[i].getFacets();
						// The enum range is rebuilt only for slots whose facet under
						// lookupStrings[32] equals lookupStrings[75]. Ordinals and tags are copied
						// pairwise, so a range with ordinals {0, 3} keeps tag 3 on ordinal 3.
						if(facets.get(lookupStrings[32]).toString().equalsIgnoreCase(lookupStrings[75])){ 
							// rebuild the enum range from the enum held in the SNVT data
							int[] spaceInvadersArr = null;
							String[] enumTagArr = null;

							enumTemp = (BLonEnum)lonData.get(slotArr[i].asProperty());

							if (enumTemp != null) {
								lookupEnumRange = enumTemp.getEnum().getRange();
								spaceInvadersArr = lookupEnumRange.getOrdinals();
								enumTagArr = new String[spaceInvadersArr.length];
								for(int it = 0; (XL10NvFlag && it == 0) || (it < spaceInvadersArr.length); it++){
									enumTagArr[it] = (lookupEnumRange.getTag(spaceInvadersArr[it]));
								}
								// With BFacets.make(a, b), keys in b replace those in a. Every
								// later make in this method therefore overrides what the SNVT slot
								// supplied.
								facets = BFacets.make(facets, BFacets.makeEnum(BEnumRange.make(spaceInvadersArr, enumTagArr)));
							}                  
						} // then proceed to make units

						// An unknown unit name fails here, and the catch below turns that into a
						// null result rather than partly built facets.
						units = spyderUnits.getCategoryByUnitName(unitName).getUnitByName(unitName);
						tempStr = unitName;

						String min = String.valueOf(units.getLow());
						String max = String.valueOf(units.getHigh());

						// take the limits from the unit where the facets do not give usable ones
						try{
							String nv_min = null;
							String nv_max = null;
							if(facets.get(lookupStrings[127]) != null)
								nv_min = facets.get(lookupStrings[127]).toString();
							if(facets.get(lookupStrings[122]) != null)
								nv_max = facets.get(lookupStrings[122]).toString();

							// A limit is taken from the unit when the slot gives none or gives the
							// placeholder string in lookupStrings[132] or [133]. A real SNVT limit
							// is kept.
							if((nv_min == null) || (nv_min.compareToIgnoreCase(lookupStrings[132]) == 0))
								facets = BFacets.make(facets, BFacets.make(lookupStrings[127], BFloat.make(units.getMin())));

							if((nv_max == null) || (nv_max.compareToIgnoreCase(lookupStrings[133]) == 0))
								facets = BFacets.make(facets, BFacets.make(lookupStrings[122], BFloat.make(units.getMax())));

						}
						catch(Exception e){
							return null;
						}

						try{

							// Resolution is only added when the slot has none, so an SNVT
							// resolution wins over the unit's.
							if(facets.get(lookupStrings[119]) == null)
								facets = BFacets.make(facets, BFacets.make(lookupStrings[119], String.valueOf(units.getRes()))); 
						}
						catch(Exception e){
							return null;
						}


						if(min == null)
							min = "0";

						if(max == null)
							max = lookupStrings[131];          

						facets = BFacets.make(facets, BFacets.make(lookupStrings[125], min));
						facets = BFacets.make(facets, BFacets.make(lookupStrings[123], max));

						facets = BFacets.make(facets, BFacets.make(lookupStrings[98], tempStr));                       

						try{  
							facets = BFacets.make(facets, BFacets.make(lookupStrings[129], BInteger.make(units.getPrecision())));
						}                                            
						catch(Exception ufe){
							return null;
						}    

						// The direction value is stored only on NVO points. Other types never get
						// this facet.
						if(pType == BXL10NextGenPointType.xl10_nvo){
							facets = BFacets.make(facets, BFacets.make(lookupStrings[116], nvoDirValue));
						}                                       
					}      
					catch(Exception e){
						return null;
					}           
					// Only the first matching slot is processed. Without this break, a later match
					// would rebuild the facets from scratch.
					break; /* Don't continue the loop after the processing for the required member is done */
				}// endif                                    
			} // endfor loop

			BFacets intermedFacet = null;

			// make sure the limit facets are floats
			intermedFacet = BUtilityClass.resetFacetToFloat(facets, lookupStrings[127]);
			if (intermedFacet != null){
				facets = intermedFacet;
			}

			intermedFacet = BUtilityClass.resetFacetToFloat(facets, lookupStrings[122]);
			if (intermedFacet != null){
				facets = intermedFacet;
			}

			return(facets);
		}
		catch(Exception e){
			return(null);
		}                    
	}

	/**
	 * The following method acts as A CENTRALIZED FUNCTION FOR ALL
	 * THE EDIT OPERATIONS ON A NETWORK POINT.
	 * @param biopi Network point like BXL10NextGenNvo, BXL10NextGenNci, BXL10NextGenNvi,
	 *                   BXL10NextGenConstant etc.
	 * @param parentRef Component holding the edited values of the point.
	 * @param pType Specifies the type the Network Point is edited to. 
	 * @param module_specific Passed on to the edit handlers.
	 *                           
	 * @return integer value indicating the result of the function. A value "0" specifies success.
	 */
	public static int editNetworkObject(BIOPointInterface biopi, BComponent parentRef, BXL10NextGenPointType pType, boolean module_specific) // control method for point edit 
	{
		boolean XL10NvFlag = BLonNIManager.continueFlag;
		// The class is loaded once and cached in a static field. getMatchingPointIndex uses the
		// same cache, so the first of the two calls pays the load.
		if (snvtTypeClass == null){
			snvtTypeClass = loadClassByName(lookupStrings[1], false);
		}
		Array snvtType = new Array(snvtTypeClass);
		snvtType.add(BInteger.make(0));

		// Each case ends with a break only when BLonNIManager.continueFlag is false. With the flag
		// set, control falls through into the following cases and finally reaches the
		// createNvoIfRequired call shared by ordinals 52 and 53.
		switch(biopi.getInternalTypeOfObject().getOrdinal()){
		case 0: // constant
			handleConstantEdit(biopi, parentRef, pType, snvtType, module_specific);
			if (XL10NvFlag == false) break;

		case 1: // NVI
			if (biopi.isPointInvalid(LON_NI_FOLDER_STR) == true) { 
				if(pType == BXL10NextGenPointType.xl10_nvi){                
					handleConstantToNVConversion(biopi, parentRef, snvtType,false);                         
					if (XL10NvFlag == false) break;
				}                  
				if(pType == BXL10NextGenPointType.xl10_nci){                 
					handleConstantToNCConversion(biopi, parentRef, snvtType,false);                     
					if (XL10NvFlag == false) break;        
				}
				if(pType == BXL10NextGenPointType.xl10_constant){                  
					handleConstantToConstantConversion(biopi, parentRef, snvtType,false);                  
				}              
				if (XL10NvFlag == false) break;
			}

			if (getMatchingPointIndex(biopi, (BIOPointInterface)parentRef, pType, snvtType) == 1){
				handleNviEdit(biopi, parentRef, pType, snvtType, module_specific);
			}
			if (XL10NvFlag == false) break;

		case 2: // NCI
			if (biopi.isPointInvalid(LON_NI_FOLDER_STR) == true) { 
				if(pType == BXL10NextGenPointType.xl10_nvi){                
					handleConstantToNVConversion(biopi, parentRef, snvtType,false);                         
					if (XL10NvFlag == false) break;
				}   
				if(pType == BXL10NextGenPointType.xl10_nci){                 
					handleConstantToNCConversion(biopi, parentRef, snvtType,false);                     
					if (XL10NvFlag == false) break;        
				}
				if(pType == BXL10NextGenPointType.xl10_constant){                  
					handleConstantToConstantConversion(biopi, parentRef, snvtType,false);                  
				}              
				if (XL10NvFlag == false) break;
			}

			if (getMatchingPointIndex(biopi, (BIOPointInterface)parentRef, pType, snvtType) == 1){
				handleNciEdit(biopi, parentRef, pType, snvtType, module_specific);
			}
			if (XL10NvFlag == false) break;

		case 51: // NVO
			if (biopi.isPointInvalid(LON_NI_FOLDER_STR) == true) {
				String structCat = ((BIOPointInterface)parentRef).getUnitString();
				Category unitCategory = spyderUnits.getCategoryByUnitName(structCat);

				String catCat;
				// The fallback category lookupStrings[0] is used only when the unit has no
				// category and the component carries the BEnumUtil slot.
				if (unitCategory == null && parentRef.get(lookupStrings[2]) != null)
					catCat = lookupStrings[0];
				else
					catCat = unitCategory.getName();

				int numbum = createNvoFromPoint(biopi, catCat, structCat, parentRef);

				statusCheck: {
					// The creation result is translated into the status codes kept in snvtType: -1
					// becomes 6, 0 stays 0, 7 becomes 10, 2 becomes 12, and warning codes are
					// stored unchanged.
					if (numbum == -1) { // allocate failure
						snvtType.add(BInteger.make(6));
						if (XL10NvFlag == false) break statusCheck;
					}
					if (numbum == 0) { // success
						snvtType.add(BInteger.make(0));
						if (XL10NvFlag == false) break statusCheck;
					}
					if (numbum == 7) { // created as element of network variable array
						snvtType.add(BInteger.make(10));
						if (XL10NvFlag == false) break statusCheck;
					}
					if (numbum == 2) {
						snvtType.add(BInteger.make(12));
						if (XL10NvFlag == false) break statusCheck;
					}
					if(BUtilityClass.isErrorCodeWarning(numbum))
						snvtType.add(BInteger.make(numbum));
				}
				if (XL10NvFlag == false) break;
			}

			if (getMatchingPointIndex(biopi, (BIOPointInterface)parentRef, pType, snvtType) == 1){
				handleNvoEdit(biopi, parentRef, pType, snvtType);
			}
			if (XL10NvFlag == false) break;

		case 52:
		case 53:
			createNvoIfRequired(biopi, parentRef, pType, snvtType);
			break;

		default:
			break;
		}

		// The result is element 0 of snvtType. It is seeded with 0, and later add calls append
		// behind it, so 0 is returned unless getMatchingPointIndex cleared the array first. In
		// that case the result is 2 when the facets could not be built, or 99 after an exception.
		// An empty or non-BInteger head also gives 0.
		BInteger interim;
		try{   
			interim = (BInteger)snvtType.get(0);      
			if ( interim == null  ) {
				return  0;
			}
			return (((BInteger)(snvtType.get(0))).getInt());
		}
		catch(Exception e){          
			return  0;
		}        
	}


	/**
	 * Creates an NVO for the point when the destination type is an NVO.
	 * @return false when the NVO could not be created, true otherwise.
	 */
	private static final boolean createNvoIfRequired(BIOPointInterface biopi, BComponent parentRef, BXL10NextGenPointType pType, Array snvtType)
	{
		boolean created = true;
		// Ordinal 51 is the NVO type. For any other destination nothing is created and true is
		// returned.
		if (pType.getOrdinal() == 51) {
			created = createNvoWithUnitCategory(biopi, parentRef, snvtType);
		}
		return created;
	}


	/**
	 * Creates an NVO for the point using the category of the unit set on the component.
	 * @return false when creation failed with an error, true otherwise.
	 */
	private static final boolean createNvoWithUnitCategory(BIOPointInterface biopi, BComponent parentRef, Array snvtType)
	{
		boolean created = true;
		String unitName = ((BIOPointInterface)parentRef).getUnitString();
		String catName = spyderUnits.getCategoryByUnitName(unitName).getName();
		if (catName == null && parentRef.get(lookupStrings[2]) != null) {
			catName = lookupStrings[0];
		}
		int result = createNvoFromPoint(biopi, catName, unitName, parentRef);
		// Success (0), creation as an array element (7) and warning codes all count as created.
		// Any other code reports false.
		if (result != 0 && result != 7 && !BUtilityClass.isErrorCodeWarning(result)) {
			created = false;
		}
		return created;
	}


	/**
	 * Looks for the point among the slots of its network variable array. When it is found
	 * there, the unit name or the internal facets of the point are updated.
	 * @param oldPoint The point being edited.
	 * @param newPoint Holds the edited values of the point.
	 *                           
	 * @return 0 when the point was updated, 2 when the facets could not be created, 1 otherwise.
	 */
	private static final int getMatchingPointIndex(BIOPointInterface oldPoint, BIOPointInterface newPoint, BXL10NextGenPointType pType, Array snvtType)
	{       
		// Return codes: 0 means the point was found in its NV array and updated, and 2 means its
		// facets could not be built. 1 covers everything else: no NVs, not an array category, no
		// matching slot, or an exception, which leaves 99 in snvtType.
		boolean XL10NvFlag = BLonNIManager.continueFlag;

		try{

			INetworkVariable arrayNV;
			Array internalNv = getCorrespondingNVs(oldPoint);	          
			if(internalNv != null){
				if  (internalNv.get(0) != null ){ 
					arrayNV = (INetworkVariable)internalNv.get(0);
				} else{
					arrayNV = null;
				}

				// A null first entry leaves arrayNV null. The call below then fails and ends in
				// the catch, which returns 1.
				String protoType = arrayNV.getNvCategory();

				// Check whether the Point is an array element
				if(protoType.equals(lookupStrings[90]) || protoType.equals(lookupStrings[114])){ 

					// Get the slots of the NV array 
					Property[] slots = ((BComponent)arrayNV).getDynamicPropertiesArray();                  

					for(int g = 0; (XL10NvFlag && g == 0) || (g < slots.length); g++){                                                                    

						String arraySlotName = slots[g].getName();  

						// Only slots that hold a BOrd refer to member points. Other dynamic
						// properties of the NV array are skipped.
						if((((BComponent)arrayNV).get(SlotPath.escape(arraySlotName)) instanceof BOrd) ) {

							BOrd matchOrd = (BOrd)((BComponent)arrayNV).get(SlotPath.escape(arraySlotName));                            
							// Get the point by the ORD 
							BIOPointInterface arraySlot = (BIOPointInterface)(matchOrd.resolve(((BComponent)arrayNV).getComponentSpace()).get());                                                                
							BOrd arrayOrd = ((BComponent)arraySlot).getHandleOrd();
							BOrd biOrd = ((BComponent)oldPoint).getHandleOrd();
							// A match is accepted on either handle ORD by reference, or on the
							// resolved point being the edited point itself.
							if(arrayOrd == biOrd || matchOrd == biOrd || arraySlot == oldPoint){                                

								String unitName = newPoint.getUnitString();
								String catName = (spyderUnits.getCategoryByUnitName(unitName).getName());
								String pointValue = null;

								if(arrayNV instanceof BXL10NextGenNci){
									pointValue = newPoint.getPointValue();                                         
								}

								String facetData = null;
								if(arrayNV instanceof BXL10NextGenNvo){
									facetData = (oldPoint.getFacets().get(lookupStrings[116])).toString();                                       
								}  
								if(snvtTypeClass == null){
									snvtTypeClass = loadClassByName(lookupStrings[1], false);
								}     
								Array newSnvt = new Array(snvtTypeClass);                                            
								newSnvt.add(BInteger.make(0));
								String compareName = ((BComponent)arrayNV).getName();

								facetUpdate: {
									// For NVs with these two names, only the internal unit name is
									// set, and only when no BEnumUtil slot is present. With
									// continueFlag false, the facet rebuild is skipped.
									if(compareName.equalsIgnoreCase(lookupStrings[115]) || compareName.equalsIgnoreCase(lookupStrings[118]) ){
										if (((BComponent)newPoint).get(lookupStrings[2]) == null){
											oldPoint.setInternalUnitName(unitName);                                                
										}                                                                                                   
										if (XL10NvFlag == false) break facetUpdate;
									} 
									BFacets facets = createInternalDataTypeFacets(oldPoint.getInternalTypeOfObject(), catName, unitName, facetData, pointValue, 8, newSnvt, (BEnumUtil)((BComponent)newPoint).get(lookupStrings[2]));
									if (facets == null) { 
										// The array is cleared so that 2 becomes element 0, which
										// editNetworkObject returns.
										if (!snvtType.isEmpty())snvtType.clear();                                                                                       
										snvtType.add(BInteger.make(2));                                                                            
										return(2);
									}
									oldPoint.setInternalFacets(facets);
								}

								// mark the application logic of a Spyder as not compiled and its library item as modified
								if (BUtilityClass.getRootLibItem((BILibItem) ( ((BComponent)oldPoint).getParent() ) ) instanceof BLonSpyder){
									BUtilityClass.setApplicationLogicCompileStatus( (BComponent)(((BComponent)oldPoint).getParent()) , null, 1, BLonNIFolder.TYPE.getTypeName());
									BUtilityClass.setLibItemModifiedFlag((BILibItem) ((BComponent)oldPoint).getParent() );
								}

								snvtType.add(BInteger.make(0));                 
								// The point is leased after the update, which keeps it loaded
								// while the edit settles.
								BUtilityClass.customLease(((BComponent)oldPoint), 2);                                               
								return (0);
							}                            
						}
					}                 
					return (1);               
				}                  
				else{                     
					return (1);                                        
				}               
			}
			else{ 
				return (1);}            
		}

		catch(Exception ex){                         
			BUtilityClass.LOG.trace(lookupStrings[117]);
			BUtilityClass.LOG.trace(lookupStrings[8], ex); 

			int errorCode = 99;

			if (!snvtType.isEmpty())snvtType.clear();                                                                                       
			snvtType.add(BInteger.make(errorCode));                                                                            

			return (1);
		}
	}


	
	/**
	 * Changes NVO from one type to another - internal
	 * ------------------------------------------------------------
	 */
	public static boolean handleNvoEdit(BIOPointInterface biopi, BComponent parentRef, BXL10NextGenPointType destPoint, Array snvtType){
		// Ordinal 51 converts NVO to NVO. Ordinals 52 and 53 rebuild the NVOs without this point,
		// and any other destination returns true untouched.
		switch(destPoint.getOrdinal()) {
		case 51:
			return handleNvoToNvoConversion(biopi, parentRef, destPoint, snvtType);

		case 52:
		case 53:
			return handleNvoWithoutCurrentPoint(biopi, parentRef, destPoint, snvtType);

		default:
			return(true);
		}
	}            


	/**
	 * Recreates the NVOs of the point without the point itself.
	 * @return always false.
	 */
	private static final boolean handleNvoWithoutCurrentPoint(BIOPointInterface biopi, BComponent parentRef, BXL10NextGenPointType destPoint, Array snvtType) {
		try {
			Array correspondingNVs = getCorrespondingNVs(biopi);
			// The output array is sized to the number of NVs currently tied to the point.
			createNVOWithoutCurrentPoint(biopi, correspondingNVs, new BXL10NextGenNvo[correspondingNVs.size()], null);
		}
		catch (Exception e) {
			// Failures are only traced. The caller always receives false from this path.
			BUtilityClass.LOG.trace(lookupStrings[141], e);
		}
		return false;
	}
}
