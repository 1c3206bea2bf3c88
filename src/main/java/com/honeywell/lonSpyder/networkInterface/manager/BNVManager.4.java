package com.honeywell.lonSpyder.networkInterface.manager;
import com.honeywell.honeywellXL10NextGen.functionalBlocks.ui.FunctionalBlockUIUtil;
import com.honeywell.honeywellXL10NextGen.io.manager.BIOManager;
import com.honeywell.honeywellXL10NextGen.networkInterface.units.SpyderUnits;
import com.honeywell.honeywellXL10NextGen.networkInterface.units.Units;
import com.honeywell.honeywellXL10NextGen.points.BEnumUtil;
import com.honeywell.honeywellXL10NextGen.points.BIOPointInterface;
import com.honeywell.honeywellXL10NextGen.points.BXL10NextGenPointType;
import com.honeywell.honeywellXL10NextGen.util.BUtilityClass;
import com.honeywell.lonSpyder.networkInterface.BXL10NextGenNvo;
import com.honeywell.lonSpyder.networkInterface.nifolder.BLonNIFolder;
import javax.baja.lonworks.enums.BLonElementType;
import javax.baja.lonworks.londata.BLonData;
import javax.baja.lonworks.londata.BLonEnum;
import javax.baja.lonworks.londata.LonFacetsUtil;
import javax.baja.lonworks.util.SnvtUtil;
import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;
import javax.baja.sys.BComponent;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BFloat;
import javax.baja.sys.BInteger;
import javax.baja.sys.BObject;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.ui.BWidget;
import javax.baja.units.BUnit;
import javax.baja.util.Array;

/**
 * The class contains methods to create a NVI/NVO object with details of the input/output slot of an ioPoint
 */

public class BNVManager extends BObject
{
   
	private static final String[] lookupStrings;
	
	static Class cachedClass;
	static Class otherCachedClass;
   public static final String LON_NI_FOLDER_STR;
   
   /**
    * This must be set before createNetworkDataTypeFacets is called; while it is null every call
    * returns null.
    */
   public static SpyderUnits spyderUnits;


/**
 * Builds a new NVO object for every NV component in the list from the points that its dynamic slots
 * refer to, leaving out the given point, and puts it in place of the component in its folder.
 * @param createdIoPoint the point whose slots are not added
 * @param particularFields the NV components to rebuild
 * @param nvs receives the new NVO objects
 * @param self the widget used for the memory update
 * @return the result of the last memory update, or 99 when an error occurs
 */
public static int createNVOWithoutCurrentPoint(BIOPointInterface createdIoPoint,Array particularFields,BXL10NextGenNvo[] nvs,BWidget self)
{
	boolean b=BLonNIManager.continueFlag;
   int result = 0 ;
   Array nvsList = new Array();
   try
   {
	   int fieldCounter=0;
   while((b && fieldCounter==0)||(fieldCounter < particularFields.size()))
   {
      // The class objects are looked up on first use and cached in static fields for later calls.
      if(stringClass==null) stringClass=classForName(lookupStrings[11],false);
      Array slotNames     =new Array(stringClass);
      Array slotDisplay   =new Array(stringClass);
      Array slotDesc      =new Array(stringClass);
      Array nvUnitsName   =new Array(stringClass);
      if(ordClass==null) ordClass=classForName(lookupStrings[7],false);
      Array propName      =new Array(ordClass);//Ord of the IO point
      if(integerClass==null) integerClass=classForName(lookupStrings[1],false);
      Array priloritySlotNumber =new Array(integerClass);
      Array Value         =new Array(stringClass);
      if(enumUtilClass==null) enumUtilClass=classForName(lookupStrings[3],false);
      Array pointEnums    =new Array(enumUtilClass);
		BComponent nvIoPoints=(BComponent)particularFields.get(fieldCounter);

      Object bioFieldValue=null;
      Property[] prop=nvIoPoints.getDynamicPropertiesArray();
      int propertycounter=0;
      while((b && propertycounter==0)||(propertycounter < prop.length))
      {
         final String bioFieldProperty = prop[propertycounter].getName();
         bioFieldValue=nvIoPoints.get(SlotPath.escape(bioFieldProperty));
         // A slot can hold the point itself or an ord to it; only the ord path leaves out
         // createdIoPoint.
         if ((bioFieldValue instanceof BIOPointInterface))
         {
            BIOPointInterface ioPoint=(BIOPointInterface)nvIoPoints.get(SlotPath.escape(bioFieldProperty));
            getDetailsFromPoint(ioPoint,null,null,null,bioFieldProperty,
                               slotNames,
                               slotDisplay,
                               slotDesc,
                               nvUnitsName,
                               propName,
                               priloritySlotNumber,
                               Value   ,
                               null,
                               fieldCounter,pointEnums);
         }

         if ((bioFieldValue instanceof BOrd))
         {
            BOrd bioFieldValueOrd=(BOrd)nvIoPoints.get(SlotPath.escape(bioFieldProperty));
            // The ord is resolved in the component's own space; a target that is not a
            // BIOPointInterface fails the cast and ends in the catch below.
            BIOPointInterface ioPoint=(BIOPointInterface)bioFieldValueOrd.resolve(nvIoPoints.getComponentSpace()).get();
            
            //The point being created is left out so that its own slots are not added
            if (ioPoint != createdIoPoint)
            {
            getDetailsFromPoint(ioPoint,
                     bioFieldValueOrd,
                     null,
                     null,
                     bioFieldProperty,
                     slotNames,
                     slotDisplay,
                     slotDesc,
                     nvUnitsName,
                     propName,
                     priloritySlotNumber,
                     Value   ,
                     null,
                     fieldCounter,
                                    pointEnums);
            }
         }
         propertycounter++;
      }

      // When no point slots were collected, nvs[fieldCounter] is not set here, so the memory
      // update and replacement below use whatever the caller left at that index; a null there
      // makes the replacement only remove the old component.
      if(slotNames.size()>0)
      {
				  // Every listed component must be a BXL10NextGenNvo; its refresh flags and
				  // message service are copied into the new object.
				  BXL10NextGenNvo nvObj=(BXL10NextGenNvo)nvIoPoints;
			  nvs[fieldCounter] = createNvoObject(	(String[]) slotNames.trim()    ,
															(String[]) slotDisplay.trim()  ,
															(String[]) slotDesc.trim()     ,
															(String[]) nvUnitsName.trim()  ,
															(BOrd[])    propName.trim()     ,
															(String[]) Value.trim()        ,
															nvObj.getBOutputRefresh().getBoolean(),
															nvObj.getBGPRefresh().getBoolean(),
															nvObj.getEMessageService()			,
															0										, 
															""										,
											            		nvsList                         ,
											            		(BEnumUtil[]) pointEnums.trim()
         );

      }

		// The result is overwritten for each component, so only the last memory update's result is
		// returned.
		result=BIOManager.updateMemoryForObject(nvIoPoints,nvs[fieldCounter],self);
        replaceNVAndUpdateHandles(nvIoPoints,nvs[fieldCounter]);
      fieldCounter++;
   }

  // nvsList also went into each createNvoObject call; the final result is appended to it last.
  nvsList.add(BInteger.make(result));
  return result;
}
 catch(Exception e) 
 { 
	 FunctionalBlockUIUtil.LOG.trace(lookupStrings[54]);
	 BUtilityClass.LOG.trace(lookupStrings[8],e);
	 // An exception stops the loop, and components already replaced in earlier passes stay
	 // replaced.
	 return 99;
 } 
}


   
/**
 * The NV component nviName is replaced by the newly created nv and the handles at respective points are updated
 *
 * @param  nviName the NV component to be replaced
 * @param  nv   the new NV component; when null the old one is only removed
 * @return always true
 */
  
public static boolean replaceNVAndUpdateHandles(BComponent nviName, BComponent nv)
{
	boolean b=BLonNIManager.continueFlag;
   	boolean hndlAdded=true;
	// The parent must be a BLonNIFolder; any other parent makes this cast throw.
	BLonNIFolder lonNIFolder = (BLonNIFolder)nviName.getParent();//returns the parent LonNIFolder handle instance of the current Component
	BComponent ocoObj=(BComponent)lonNIFolder.get(nviName.getName());
	// The handle ord is taken before the old component is removed, because it is the value that
	// point slots still hold and is what identifies the slots to redirect below.
	BOrd ocoInitialOrd=ocoObj.getHandleOrd();
	String nviObjName=ocoObj.getName();
	// The old component is removed before the new one is added, because the new one takes the same
	// slot name in the folder.
	lonNIFolder.remove(nviObjName);
	if(nv!=null)
	{
		lonNIFolder.add(nviObjName,nv,65536);
		lonNIFolder.setFlags(lonNIFolder.getSlot(nviObjName),4);
		BComponent newnv=(BComponent)lonNIFolder.get(nviObjName);
		BOrd nvHndlOrd=newnv.getHandleOrd();
		Property[] ioPointProp =newnv.getDynamicPropertiesArray();
		int pntCount=0;
		while((b && pntCount==0)||(pntCount < ioPointProp.length))
		{
			final String ioPointNames = ioPointProp[pntCount].getName();
			if ((newnv.get(SlotPath.escape(ioPointNames)) instanceof BOrd))
			{
				BComponent bioIOObj=(BComponent)(BIOPointInterface)((BOrd)newnv.get(SlotPath.escape(ioPointNames))).resolve(newnv.getComponentSpace()).get();
				Property[] currentHndlOrds = bioIOObj.getDynamicPropertiesArray();
				int hndlCount=0;
				while((b && hndlCount==0)||(hndlCount < currentHndlOrds.length))
				{
					String currentHndlOrdNames = currentHndlOrds[hndlCount].getName();
					BValue currentSlotValue=bioIOObj.get(currentHndlOrdNames);
					// Only ord slots whose name starts with LON_NI_FOLDER_STR and whose value
					// equals the removed component's handle are rewritten; other ord slots on the
					// point are left as they are.
					if((currentSlotValue!=null)&&(currentSlotValue instanceof BOrd)&&(currentHndlOrds[hndlCount].getName().startsWith(LON_NI_FOLDER_STR))&&(((BOrd)(currentSlotValue)).equals(ocoInitialOrd)))
					{
						//Replacement
						bioIOObj.remove(currentHndlOrds[hndlCount]);
						bioIOObj.add(currentHndlOrdNames,nvHndlOrd);
					}
					hndlCount++;
				}

   			}
		pntCount++;
		}
	}

	return hndlAdded;
}   

static Class ordClass;
static Class enumUtilClass;
static Class stringClass;
static Class integerClass;


  
 //Computes the facets for support of network data types; the byte offset and the remaining bits
 //are read from and written back to the first element of bytesTillNow and baseLine

  public static BFacets createNetworkDataTypeFacets(BXL10NextGenPointType thisPointType,String propertySelected,String nvUnits,String nvName,String bioPointId,Array baseLine,Array bytesTillNow)
  {
	  boolean b=BLonNIManager.continueFlag; 
	   BFacets tempFacet=null;
	   BFacets pointsFacets=null;
	   try
	   {
	     // An unknown unit name throws here and ends in the outer catch, which gives null.
	     Units unitforConversion = spyderUnits.getCategoryByUnitName(nvUnits).getUnitByName(nvUnits);
   	String nvsTypetemp= nvUnits;
	   short snvtType=unitforConversion.getIndex();
	   String unitsMin=String.valueOf(unitforConversion.getLow());
	   String unitsMax=String.valueOf(unitforConversion.getHigh()); 
	   String nvResolution=String.valueOf(unitforConversion.getRes());
	   // bytesTillNow[0] is the running byte offset and baseLine[0] the bits left in the current
	   // byte, where 8 means no byte is partly used.
	   int offsetCalculation=((BInteger)bytesTillNow.get(0)).getInt();
	   int baseLineCalculation=((BInteger)baseLine.get(0)).getInt();
		 if(snvtType!=0)//standard snvt type is present for the unit name
		 {
		   BLonData lonDataTemp=null;
		   lonDataTemp =SnvtUtil.getLonData(snvtType);
		   Slot[]lonSlots = lonDataTemp.getSlotsArray();
		   for(int slotsArrayCounter=0;slotsArrayCounter < lonSlots.length;slotsArrayCounter++)
		   {
		      String elementType;
		       tempFacet=lonSlots[slotsArrayCounter].getFacets(); 
			   elementType=tempFacet.get(lookupStrings[32]).toString();
				try
				{
					   String minimumFacet=null;
					   String maximumFacet =null;
						if(tempFacet.get(lookupStrings[127]) != null)
						{
						 minimumFacet=tempFacet.get(lookupStrings[127]).toString();
						}
						if(tempFacet.get(lookupStrings[122]) != null)
						{
						maximumFacet=tempFacet.get(lookupStrings[122]).toString();
						}
					 	   // A limit that is missing, or equal to the matched placeholder, is
					 	   // replaced by the unit's own min or max.
					 	   if((minimumFacet==null)||(minimumFacet.equalsIgnoreCase(lookupStrings[132])))
					 		   tempFacet=BFacets.make(tempFacet,BFacets.make(lookupStrings[127],BFloat.make(unitforConversion.getMin())));
					 	   if((maximumFacet==null)||(maximumFacet.equalsIgnoreCase(lookupStrings[133])))
					 		   tempFacet=BFacets.make(tempFacet,BFacets.make(lookupStrings[122],BFloat.make(unitforConversion.getMax())));
				}
				catch(Exception e)
				{
					// Any failure while reading the limits gives null for the whole facet set.
					return null;
				}
			   // A whole-byte field cannot follow a partly used byte, so fewer than 8 bits left
			   // gives null.
			   if(baseLineCalculation<8)
				   return null;
			   // In this loop each matched element type adds 2, 2, 1, 1, 4 or 4 bytes to the
			   // offset, and enum elements add 1.
			   if((elementType.compareToIgnoreCase(lookupStrings[17])==0))
			   {
			   	offsetCalculation=offsetCalculation+2;
			   }
			   if((elementType.compareToIgnoreCase(lookupStrings[35])==0))
			   {
			   	offsetCalculation=offsetCalculation+2;
			   }
			   if((elementType.compareToIgnoreCase(lookupStrings[40])==0))
			   {
			   	offsetCalculation=offsetCalculation+1;
			   }
			   if((elementType.compareToIgnoreCase(lookupStrings[31])==0))
			   {
			   	offsetCalculation=offsetCalculation+1;
			   }
			   if((elementType.compareToIgnoreCase(lookupStrings[12])==0))
			   {
			   	offsetCalculation=offsetCalculation+4;
			   }
			   if((elementType.compareToIgnoreCase(lookupStrings[25])==0))
			   {
			   	offsetCalculation=offsetCalculation+4;
			   }
			   // For enum elements the enum range is rebuilt from the ordinals and their tags.
			   if((elementType.compareToIgnoreCase(lookupStrings[75])==0))
			   {
					offsetCalculation++;
					Property prop =lonSlots[slotsArrayCounter].asProperty();
					BLonEnum lonEnum=(BLonEnum)lonDataTemp.get(prop);
					if(lonEnum!=null)
					{
						BEnumRange bEnum=(BEnumRange)lonEnum.getEnum().getRange();
						int[] tags=(bEnum.getOrdinals());
						String updatedTags[] =new String[tags.length];
						for(int tagCounter=0;(b && tagCounter==0)||(tagCounter < tags.length);tagCounter++)
                        {
                        	updatedTags[tagCounter]=bEnum.getTag(tags[tagCounter]);
                        }
                        tempFacet=
                            BFacets.make(tempFacet,BFacets.makeEnum(BEnumRange.make(tags,updatedTags)));
                       }
                    }
                }
		  }
      else//else of snvtType!=0
      {
			   String internalType=unitforConversion.getType();
			   float unitsMinReal          =unitforConversion.getMin();
			   float unitsMaxReal          =unitforConversion.getMax();
			   BUnit unitsUsed=null;
			   if((internalType.equalsIgnoreCase(lookupStrings[39])) || (internalType.equalsIgnoreCase(lookupStrings[14])) ||
		   			(internalType.equalsIgnoreCase(lookupStrings[36])) || (internalType.equalsIgnoreCase(lookupStrings[30])) ||
		   			(internalType.equalsIgnoreCase(lookupStrings[34])) || (internalType.equalsIgnoreCase(lookupStrings[18])) || (internalType.equalsIgnoreCase(lookupStrings[37])))
			   {
	 				// The seven bit-field types take 1 to 7 bits of the current byte.
	 				int resoln =8;
	 				if(internalType.compareToIgnoreCase(lookupStrings[39])==0)
	 				{
	 					resoln =1;			 			
	 				}	
	 				else if(internalType.compareToIgnoreCase(lookupStrings[14]) ==0)
	 				{
	 					resoln =2;			 			
	 				}
	 	 			else if(internalType.compareToIgnoreCase(lookupStrings[36])==0)
	 	 			{
	 	 				resoln =3;			 			
	 	 			}	
	 				else if(internalType.compareToIgnoreCase(lookupStrings[30])==0)
	 	 			{
	 	 				resoln =4;			 			
	 	 			}	
	 				else if(internalType.compareToIgnoreCase(lookupStrings[34])==0)
	 	 			{
	 	 				resoln =5;	 			 			
	 	 			}
	 	 			else if(internalType.compareToIgnoreCase(lookupStrings[18])==0)
	 	 			{
	 	 				resoln =6;
	 	 			}	
	 	 			else if(internalType.compareToIgnoreCase(lookupStrings[37])==0)
	 	 			{
	 	 				resoln =7;			 			
	 	 			}
	 	 			// Example: with 8 bits left and a 3-bit field, availBytes is 5 and 5 bits
	 	 			// stay; a following 6-bit field gives 5-6<0 and returns null.
	 	 			int availBytes=baseLineCalculation-resoln;
	 	 			// The offset before any advance is the one passed into the facets.
	 	 			int temp=offsetCalculation;
	 	 			if(baseLineCalculation-resoln<0)
	 				    return null;
	 	 			else if(baseLineCalculation-resoln==0)
	 	 			{
				 		offsetCalculation++;
				 		baseLineCalculation=8;
				 		if(b)
				 		{
					 		baseLineCalculation=baseLineCalculation-resoln;
				 		}
	 	             }
	 	 			 else
	 	 			 {
	 	 			 	baseLineCalculation=baseLineCalculation-resoln;
	 	 			 } 
	 	 			 float pre=	new Float(nvResolution).floatValue(); 	
	 	 			 tempFacet= LonFacetsUtil.makeFacets(BLonElementType.ub,true,unitsMinReal,true,unitsMaxReal,pre,0.0f,true,temp,availBytes,true,unitsMaxReal+1,resoln,unitsUsed);
			   }
			   else
			   {
				   unitforConversion.getSymbol();
				   BUnit nvUnit=BUtilityClass.getUnit(nvUnits);
				   // Types other than the bit fields need a whole byte.
				   if(baseLineCalculation<8)
					   return null;
				   if(internalType.compareToIgnoreCase(lookupStrings[126])==0)
				   {
				   	
						tempFacet= LonFacetsUtil.makeFacets(BLonElementType.b8,unitsMinReal,unitsMaxReal,(float)0,nvUnit);
					}
					else if(internalType.compareToIgnoreCase(lookupStrings[121]) ==0)
					{
							tempFacet= LonFacetsUtil.makeFacets(BLonElementType.bb,unitsMinReal,unitsMaxReal,(float)0,nvUnit);
					}
			        else if(internalType.compareToIgnoreCase(lookupStrings[12])==0)
			        {
						   	offsetCalculation=offsetCalculation+4;
							tempFacet= LonFacetsUtil.makeFacets(BLonElementType.f32,unitsMinReal,unitsMaxReal,(float)0,nvUnit);
							
							
					 }
				   else if(internalType.compareToIgnoreCase(lookupStrings[120])==0)
				   {
							tempFacet= LonFacetsUtil.makeFacets(BLonElementType.eb,unitsMinReal,unitsMaxReal,(float)0,nvUnit);
					}
	                else if(internalType.compareToIgnoreCase(lookupStrings[134])==0)
	                {
							tempFacet= LonFacetsUtil.makeFacets(BLonElementType.c8,unitsMinReal,unitsMaxReal,(float)0,nvUnit);
						
	                }
	                else if(internalType.compareToIgnoreCase(lookupStrings[17])==0)
	                {
					   	offsetCalculation=offsetCalculation+2; 
					   						
							tempFacet= LonFacetsUtil.makeFacets(BLonElementType.s16,unitsMinReal,unitsMaxReal,(float)0,nvUnit);
							
					}
	                else if(internalType.compareToIgnoreCase(lookupStrings[25])==0)
	                {
					   	offsetCalculation=offsetCalculation+4; 
							tempFacet= LonFacetsUtil.makeFacets(BLonElementType.s32,unitsMinReal,unitsMaxReal,(float)0,nvUnit);
					}	
	                else if(internalType.compareToIgnoreCase(lookupStrings[40])==0)
	                {
					   	offsetCalculation=offsetCalculation+1; 
				
							tempFacet= LonFacetsUtil.makeFacets(BLonElementType.s8,unitsMinReal,unitsMaxReal,(float)0,nvUnit);
					}
	                else if(internalType.compareToIgnoreCase(lookupStrings[128])==0)
	                {
							tempFacet= LonFacetsUtil.makeFacets(BLonElementType.na,unitsMinReal,unitsMaxReal,(float)0,nvUnit);
					}
				    else if(internalType.compareToIgnoreCase(lookupStrings[38])==0)
				    {
							tempFacet=LonFacetsUtil.makeFacets(BLonElementType.e8,unitsMinReal,unitsMaxReal,(float)0,nvUnit);
							
					}
	                else if(internalType.compareToIgnoreCase(lookupStrings[35])==0)
	                {
					   	offsetCalculation=offsetCalculation+2; 
						 
							tempFacet= LonFacetsUtil.makeFacets(BLonElementType.u16,unitsMinReal,unitsMaxReal,(float)0,nvUnit);
						 
					}
	                else if(internalType.compareToIgnoreCase(lookupStrings[31])==0)
	                {
					   	offsetCalculation++; 

							tempFacet= LonFacetsUtil.makeFacets(BLonElementType.u8,unitsMinReal,unitsMaxReal,(float)0,nvUnit);
					}
	                else if(internalType.compareToIgnoreCase(lookupStrings[26])==0) 
	                { 
				 	offsetCalculation++; 
		 	  				tempFacet=BFacets.make(lookupStrings[127],BFloat.make(unitsMinReal)); 
		 	  				tempFacet=BFacets.make(tempFacet,BFacets.make(lookupStrings[122],BFloat.make(unitsMaxReal))); 
		 	  				tempFacet=BFacets.make(tempFacet,BFacets.make(lookupStrings[129],BFloat.make(lookupStrings[130]))); 
		 	  				tempFacet=BFacets.make(tempFacet,BFacets.make(lookupStrings[72],nvUnit)); 
		 	  				tempFacet=BFacets.make(tempFacet,BFacets.make(lookupStrings[32],lookupStrings[69])); 
							
					}
	                else if(internalType.compareToIgnoreCase(lookupStrings[23])==0) 
                    { 
				 	offsetCalculation++; 
				
							tempFacet= LonFacetsUtil.makeFacets(BLonElementType.sb,unitsMinReal,unitsMinReal,(float)0,nvUnit); 													            
                    }
						
			   }     
		   }
  			// These are written back so the next call continues from here; the null returns
  			// further down still leave the updated values in place.
  			bytesTillNow.set(0,BInteger.make(offsetCalculation));
	        baseLine.set(0,BInteger.make(baseLineCalculation));
  			try
  			{
  				// The resolution is added, as a string, only when the facets do not already have
  				// one.
  				if(tempFacet.get(lookupStrings[119])==null)
  				{
  				  tempFacet=BFacets.make(tempFacet,BFacets.make(lookupStrings[119],nvResolution));
  				 }
  			}
  			catch(Exception e)
  			{
  				return null;
  			} 
  			String unitsMinmin=unitsMin;  
  			String unitsMaxmax=unitsMax; 
			if(unitsMinmin == null)
				unitsMinmin ="0";
			if(unitsMaxmax == null)
				unitsMaxmax =lookupStrings[131];
 			tempFacet=BFacets.make(tempFacet,BFacets.make(lookupStrings[125],unitsMinmin));
 			tempFacet=BFacets.make(tempFacet,BFacets.make(lookupStrings[123],unitsMaxmax));
	   		tempFacet=BFacets.make(tempFacet,BFacets.make(lookupStrings[98],nvsTypetemp));
  		    pointsFacets=tempFacet;
  		  
   			//updating the nv object facet
   			try 
   			{
	   			   pointsFacets =BFacets.make(pointsFacets,BFacets.make(lookupStrings[129],BInteger.make(unitforConversion.getPrecision())));
   			}
   			catch (Exception e)
   			{
   		   		return null;
   			}
   	
			// The nv name is added only for NVO points and only when it is not null.
			if(thisPointType == BXL10NextGenPointType.xl10_nvo)
			{
   		   		if((nvName != null))
   		   		{
   		   			pointsFacets=BFacets.make(pointsFacets,BFacets.make(lookupStrings[116],nvName));
   		   		}
			 }
		}
  		catch (Exception ex)
  		{
			return null;
	  	}
  		// The min and max facets are converted to float last; a null result keeps the facets as
  		// they were.
  		BFacets updatedFacet =  BUtilityClass.resetFacetToFloat(pointsFacets, lookupStrings[127]);
  		if(updatedFacet != null) pointsFacets = updatedFacet;
  		updatedFacet =  BUtilityClass.resetFacetToFloat(pointsFacets, lookupStrings[122]);
  		if(updatedFacet != null) pointsFacets = updatedFacet;
  		return pointsFacets;
  	 }


}
