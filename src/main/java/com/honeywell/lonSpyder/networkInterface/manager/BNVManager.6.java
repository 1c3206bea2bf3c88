package com.honeywell.lonSpyder.networkInterface.manager;
import com.honeywell.honeywellXL10NextGen.logicContainers.BIApplication;
import com.honeywell.honeywellXL10NextGen.logicContainers.BIMacro;
import com.honeywell.honeywellXL10NextGen.networkInterface.units.SpyderUnits;
import com.honeywell.honeywellXL10NextGen.points.BEnumUtil;
import com.honeywell.honeywellXL10NextGen.points.BIOPointInterface;
import com.honeywell.honeywellXL10NextGen.points.BInputPoint;
import com.honeywell.honeywellXL10NextGen.points.BOutputPoint;
import com.honeywell.honeywellXL10NextGen.points.BXL10NextGenPointType;
import com.honeywell.honeywellXL10NextGen.util.BUniqueNameGenerator;
import com.honeywell.honeywellXL10NextGen.util.BUtilityClass;
import com.honeywell.honeywellXL10NextGen.xl10Controller.resourceManager.BIResourceManager;
import com.honeywell.lonSpyder.networkInterface.BXL10NextGenNvi;
import com.honeywell.lonSpyder.networkInterface.BXL10NextGenNvo;
import com.honeywell.lonSpyder.networkInterface.INetworkVariable;
import com.honeywell.lonSpyder.networkInterface.nifolder.BLonNIFolder;
import com.honeywell.lonSpyder.xl10Controller.device.BLonSpyder;
import com.honeywell.lonSpyder.xl10Controller.resourceManager.BResourceManager;
import javax.baja.lonworks.londata.BLonBoolean;
import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.BObject;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Type;
import javax.baja.util.Array;

/**
 * Static helpers that move a point between constant, network variable and network configuration
 * forms, reporting status codes to the caller through an Array.
 */
public class BNVManager extends BObject {

	public static final Type TYPE;
	public static final String LON_NI_FOLDER_STR;
	/**
	 * Must be assigned before handleConstantToNVConversion runs, because that method reads unit
	 * categories and SNVT names from it.
	 */
	public static SpyderUnits spyderUnits;

	// String table, filled in the static initializer
	private static final String[] lookupStrings;

	/**
	 * Rebuilds every NVO linked to inputPoint and swaps it in. Returns false with a single code in
	 * errorArr: 12 if an NVO cannot be built, 6 if the edit fails, 99 on any exception.
	 */
	public static boolean handleNvoToNvoConversion(BIOPointInterface inputPoint, BComponent selectedNVO, BXL10NextGenPointType operationType, Array errorArr)
	{
		boolean bReturn = false;
		int errorCode = 0;
		BXL10NextGenNvo nvo = null;
		BComponent cmp = null;
		Array arr = null;
		try
		{
			// Each NV found here gets a rebuilt counterpart at the same index in nvoArr; later
			// steps rely on that pairing.
			arr = getCorrespondingNVs(inputPoint);
			BXL10NextGenNvo[] nvoArr = new BXL10NextGenNvo[arr.size()];
			for(int i=0;i<arr.size();i++)
			{
				int maxSnvtNo = 0 ; //variable to store the maximum snvt no
				Array instanceNameArr = new Array(String.class);
				Array bwsFieldArr = new Array(String.class);
				Array bwsCoeff = new Array(String.class);
				Array bwsZeroReference = new Array(String.class);
				Array offsetArr = new Array(BOrd.class);
				Array selectorValArr = new Array(Class.forName(lookupStrings[1]));
				Array multiBitPackOffsetArr = new Array(String.class);
				Array britishNames = new Array(BEnumUtil.class);
				nvo = (BXL10NextGenNvo)arr.get(i);
				Property nvjProperties[] = ((BComponent)nvo).getDynamicPropertiesArray();
				for(int j=0;j<nvjProperties.length;j++)
				{
					BIOPointInterface bPoint = null;
					BOrd o = null;
					String propName = nvjProperties[j].getName();
					BValue bv = nvo.get(SlotPath.escape(propName));
					if(bv instanceof BIOPointInterface)
					{
						// A slot can hold the point itself or a BOrd to it. Both forms feed the
						// same detail arrays.
						getDetailsFromPoint((BIOPointInterface)nvo.get(SlotPath.escape(propName)),
								null,inputPoint,selectedNVO,propName,instanceNameArr,bwsFieldArr,bwsCoeff,
								bwsZeroReference,offsetArr,selectorValArr,multiBitPackOffsetArr,operationType,i,britishNames);
					}
					else if(bv instanceof BOrd)
					{
						o = (BOrd)nvo.get(SlotPath.escape(propName));
						bPoint = (BIOPointInterface)o.resolve(nvo.getComponentSpace()).get();
						getDetailsFromPoint(bPoint,o,inputPoint,selectedNVO,propName,instanceNameArr,bwsFieldArr,bwsCoeff,
								bwsZeroReference,offsetArr,selectorValArr,multiBitPackOffsetArr,operationType,i,britishNames);
					}
				}

				StringBuffer stringBuffer = new StringBuffer();
				maxSnvtNo = getSnvtIndexAndType(nvo, selectorValArr, stringBuffer, inputPoint, selectedNVO);
				String bwsField = ""; //variable to store the BWS field value
				// The BWS field stays empty only when no SNVT index was found and inputPoint
				// already sits on the selected NVO.
				if(maxSnvtNo != 0 || !isPointOnNv(inputPoint, (BIOPointInterface)selectedNVO))
				{
					bwsField = stringBuffer.toString();
				}

				nvoArr[i]= createNvoObject((String[])instanceNameArr.trim(),(String[])bwsFieldArr.trim(), (String[]) bwsCoeff.trim(), (String[])bwsZeroReference.trim(), (BOrd[])offsetArr.trim(),(String[])multiBitPackOffsetArr.trim(),((BXL10NextGenNvo)nvo).getBOutputRefresh().getBoolean(),((BXL10NextGenNvo)nvo).getBGPRefresh().getBoolean(),((BXL10NextGenNvo)nvo).getEMessageService(),maxSnvtNo,bwsField,errorArr,(BEnumUtil[])britishNames.trim());
				// Building stops at the first NVO that cannot be made, before editNv, so no NV has
				// been replaced yet.
				if(nvoArr[i]==null)
				{
					BUtilityClass.LOG.trace(lookupStrings[112]);
					errorCode = 12;
					if (!errorArr.isEmpty()) {
						errorArr.clear();
					}
					errorArr.add(BInteger.make(errorCode));
					return false;
				}
				// The rebuilt NVO keeps the original's function block index, member number and
				// resource scope.
				nvoArr[i].setFbIndex(((BXL10NextGenNvo)nvo).getFbIndex());
				nvoArr[i].setMemberNumber(((BXL10NextGenNvo)nvo).getMemberNumber());
				nvoArr[i].setResourceScope(((BXL10NextGenNvo)nvo).getResourceScope());
			}
			// All rebuilt NVOs are validated together, anchored on the first existing NV.
			errorCode = editNv((BComponent)arr.get(0), nvoArr, inputPoint);
			if(errorCode==-1)
			{
				bReturn = false;
				errorCode = 6;//Error Edit NV
				if (!errorArr.isEmpty()) {
					errorArr.clear();
				}
				errorArr.add(BInteger.make(errorCode));//set the error code to 6 to state there is a failure
				return bReturn;
			}
			// Warning codes still count as success and are kept. Any other non -1 result is
			// treated as no error.
			if(BUtilityClass.isErrorCodeWarning(errorCode))
			{
				bReturn = true;
				if (!errorArr.isEmpty()) {
					errorArr.clear();
				}
				errorArr.add(BInteger.make(errorCode));//add error Code ot the Array
			}
			else
				errorCode = 0;

			// Moves facets from the rebuilt points onto the existing ones, so existing points stay
			// bound instead of the fresh copies.
			for(int i=0;i<nvoArr.length;i++)
			{
				if(nvoArr[i]==null)
				{
					BUtilityClass.LOG.trace(lookupStrings[113]);
					cmp = (BComponent)arr.get(i);
					replaceNVAndUpdateHandles((INetworkVariable)cmp, null, inputPoint);
					continue;
				}
				Property nvjProperties[] = nvoArr[i].getDynamicPropertiesArray();
				for(int j=0;j<nvjProperties.length;j++)
				{
					String propName = nvjProperties[j].getName();
					BValue bv = nvoArr[i].get(SlotPath.escape(propName));
					BFacets f = null;
					BFacets nf = null;
					if(bv instanceof BOutputPoint)
					{
						f = ((BOutputPoint)bv).getFacets();
						nf = ((BOutputPoint)bv).getNetworkFacets(lookupStrings[33]);
					}
					else if(bv instanceof BOrd)
					{
						BOutputPoint point =
							(BOutputPoint)((BOrd)bv).resolve(((BComponent)arr.get(i)).getComponentSpace()).get();
						f = point.getFacets();
						nf = point.getNetworkFacets(lookupStrings[33]);
					}
					cmp = (BComponent)arr.get(i);
					BValue oldValue = cmp.get(propName);
					if(oldValue!=null)
					{
						if(oldValue instanceof BOutputPoint)
						{
							((BOutputPoint)oldValue).setInternalFacets(f);
							((BOutputPoint)oldValue).setNetworkFacets(lookupStrings[33], nf);
						}
						else if(oldValue instanceof BOrd)
						{
							BOutputPoint point =
								(BOutputPoint)((BOrd)oldValue).resolve(cmp.getComponentSpace()).get();
							point.setInternalFacets(f);
							point.setNetworkFacets(lookupStrings[33], nf);
							// The slot is pointed back at the existing point, not the copy inside
							// the rebuilt NVO.
							nvoArr[i].set(propName, point.getHandleOrd());
						}
					}
					else
					{
						if(bv instanceof BOutputPoint)
						{
							// A new slot with no existing counterpart is taken over by inputPoint,
							// which adopts its facets and handle.
							inputPoint.setInternalFacets(f);
							inputPoint.setNetworkFacets(lookupStrings[33], nf);
							nvoArr[i].set(propName, ((BComponent)inputPoint).getHandleOrd());
						}
					}
				}
				replaceNVAndUpdateHandles((INetworkVariable)cmp, nvoArr[i], inputPoint);
			}//for(int i=0;i<nvoArr.length;i++)
			// On success this appends to errorArr without clearing it first.
			errorArr.add(BInteger.make(errorCode));//add error Code ot the Array
			bReturn = true;
			return bReturn;
		}//try
		catch(Exception ex)
		{
			BUtilityClass.LOG.trace(lookupStrings[54]);
			BUtilityClass.LOG.trace(lookupStrings[8],ex);//Adding entry to Log file
			errorCode = 99;
			if (!errorArr.isEmpty()) {
				errorArr.clear();
			}
			errorArr.add(BInteger.make(errorCode));
			return false;
		}
	}
	
	/**
	 * Dispatches on the target type's ordinal: 1 converts to NV, 2 to NC, 0 to constant. A
	 * constant edit needs a valid value first. Any other ordinal returns false and leaves errorArr
	 * untouched.
	 */
	public static boolean handleConstantEdit(BIOPointInterface bPoint, BComponent oPoint,	BXL10NextGenPointType type, Array errorArr,boolean isRedundantDeviceAndUDPPresent)
	{
		boolean bReturn = false;
		switch(type.getOrdinal())
        {
            case 1: // '\001'
		        bReturn =  handleConstantToNVConversion(bPoint, oPoint, errorArr, isRedundantDeviceAndUDPPresent);
		        break;
            case 2: // '\002'
                bReturn = handleConstantToNCConversion(bPoint, oPoint, errorArr, isRedundantDeviceAndUDPPresent);
                break;
            case 0:
                if(BUtilityClass.isValidValue((BComponent)bPoint, ((BIOPointInterface)oPoint).getPointValue(), errorArr))
                {
                	bReturn = handleConstantToConstantConversion(bPoint,oPoint,errorArr,isRedundantDeviceAndUDPPresent);
                }
                break;
            default:
                break;
        }
        return bReturn;
	}

	/**
	 * Turns a constant point into a single-field NVI. The SNVT is chosen from the unit category of
	 * nvObject.
	 */
	public static boolean handleConstantToNVConversion(BIOPointInterface cPoint, BComponent nvObject, Array errorArr,
			boolean isRedundantDeviceAndUDPPresent) {
		int errorCode = 0;
		BIMacro container = (BIMacro)((BComponent) cPoint).getParent();
		// Captured before conversion, so the parameter map can be updated for the old constant
		// value afterwards.
		String originalCPointName = cPoint.getPointValue();
		if(container != null){
			BIResourceManager rm = container.getResourceManagerObject();
			if(rm != null){
				// The free NV count is checked only when the resource manager's grandparent is a
				// BLonSpyder. Code 10 is recorded, but the conversion carries on.
				if((BComponent)((BComponent) rm).getParent().getParent() instanceof BLonSpyder){
					if(((BResourceManager) rm).getFreeNvCount() <= 0){
						errorCode = 10;
						if (!errorArr.isEmpty()) {
							errorArr.clear();
						}
						errorArr.add(BInteger.make(errorCode));
					}
				}
			}
		}
		boolean bReturn = false;
		int coerceInt = 0;
		BEnumUtil enumUtil = null;
		String uom = ((BInputPoint)nvObject).getUnitString();
		String category = spyderUnits.getCategoryByUnitName(uom).getName();
		coerceInt = getClosestSnvt(category, uom);
		// Index 0 of the returned parameters holds the SNVT range and index 1 the default value.
		Array paramArray = getRequiredNVParams(coerceInt);
		// Each array has one element because the new NVI carries exactly one field.
		String snvtRange[] = new String[1];
		String definition[] = new String[1];
		String defaultString[] = new String[1];
		String uomString[] = new String[1];
		BEnumUtil britishRanges[] = new BEnumUtil[1];
		snvtRange[0] = paramArray.get(0).toString();
		definition[0] = category;
		defaultString[0] = paramArray.get(1).toString();
		uomString[0] = uom;
		enumUtil = (BEnumUtil)nvObject.get(lookupStrings[2]);
		britishRanges[0] = enumUtil;
		String bwsField = spyderUnits.getSnvtName(coerceInt);
		BXL10NextGenNvi cpointNv = createNviObject(snvtRange, definition, defaultString, uomString,
				null,true,coerceInt,bwsField,errorArr,britishRanges);
		if(cpointNv==null)
		{
			BUtilityClass.LOG.trace(lookupStrings[148]); 
			errorCode = 9;
			if (!errorArr.isEmpty()) {
				errorArr.clear();
			}
			errorArr.add(BInteger.make(errorCode));
		}
		if(cpointNv!=null)
		{
			// The NVI is marked modified before it is validated by editNv.
			cpointNv.setBNviModified(BLonBoolean.make(true));
			int editResult = editNv(null, new BComponent[]{(BComponent)cpointNv}, cPoint);
			if(editResult==-1)
			{
				bReturn = false;
				errorCode = 6;//Error Edit NV
				if (!errorArr.isEmpty()) {
					errorArr.clear();
				}
				errorArr.add(BInteger.make(errorCode));//set the error code to 6 to state there is a failure
				return bReturn;
			}
			if(BUtilityClass.isErrorCodeWarning(editResult))
			{
				bReturn = true;
				errorCode = editResult;
				if (!errorArr.isEmpty()) {
					errorArr.clear();
				}
				errorArr.add(BInteger.make(errorCode));//add error Code ot the Array
			}

			try {
				Class zeroReferenceClass = Class.forName(lookupStrings[145]); 
				// The facets of the first child of this class are copied onto the constant point,
				// so it matches the NV field it will feed.
				BInputPoint zeroReference[] = (BInputPoint[])cpointNv.getChildren(zeroReferenceClass);
				BFacets bp_facets = null;
				BFacets bp_netFacets = null;
				if(zeroReference!=null)
				{
					bp_facets = ((BInputPoint)zeroReference[0]).getFacets();
					bp_netFacets = ((BInputPoint)zeroReference[0]).getNetworkFacets(lookupStrings[33]);
				}
				if(bp_facets!=null)
				{
					((BIOPointInterface)cPoint).setInternalFacets(bp_facets);
				}
				if(bp_netFacets!=null)
				{
					((BIOPointInterface)cPoint).setNetworkFacets(lookupStrings[33], bp_netFacets);
				}
				String nvOName = generateUniqueNameForNV((BComponent)cPoint, BXL10NextGenPointType.xl10_nvi);
				// Reports when adding this name would exceed the LON SI data size. The NV is still
				// added afterwards.
				if(BLonNIManager.isSIDataSizeExceeded((BIApplication)((BComponent)container.getResourceManagerObject()).getParent(), 
						nvOName, null))
					BUtilityClass.errorOnLonSIDataExceeded(null);
				addNVToAppLogic((BComponent)cPoint,cpointNv,nvOName);
				updateHandlesAndFacets(cPoint, cpointNv, nvOName, zeroReference[0]);
				cPoint.setInternalTypeOfObject(BXL10NextGenPointType.xl10_nvi);
				errorArr.add(BInteger.make(errorCode));
				bReturn = true;
				// The function block input slot and the parameter map are updated only while the
				// point is valid for the LON NI folder.
				if(!cPoint.isPointInvalid(LON_NI_FOLDER_STR)){
					editFBInputSlot(cPoint, lookupStrings[146], null, isRedundantDeviceAndUDPPresent);
					((BIMacro)((BComponent)cPoint).getParent()).getResourceManagerObject().validateAndUpdateParamMap(originalCPointName, null, true);
				}

			}//try
			catch(Exception ex)
			{

				BUtilityClass.LOG.trace(lookupStrings[147]);
				BUtilityClass.LOG.trace(lookupStrings[8], ex); 
				errorCode = 99;
				if (!errorArr.isEmpty()) {
					errorArr.clear();
				}
				errorArr.add(BInteger.make(errorCode));
				bReturn = false;
			}
		}
		return bReturn;
	}//method handleConstantToNVConversion
    public static boolean editFBInputSlot(BIOPointInterface pointInterface, String name, String description,boolean isListenOnCovPresent)
    {
    	return BUtilityClass.editFBInputSlot(pointInterface, name, description,isListenOnCovPresent);
    }

	/**
	 * Links selectedPoint to the NV named newName in the LON NI folder. Returns false, with the
	 * exception logged, if any lookup or cast fails.
	 */
	public static boolean updateHandlesAndFacets(BIOPointInterface selectedPoint, INetworkVariable nvInput, String newName, BIOPointInterface zeroReference) {
		boolean nv = false;
		try
		{
			BValue bIOPoint = null;
			Property nviProperties[] = null;
			BComponent node = null;
			BIApplication app = (BIApplication)findContainerApplication((BComponent)selectedPoint);
			node = (BComponent)((BLonNIFolder)app.getNIFolder(BLonNIFolder.TYPE.getTypeName())).get(SlotPath.escape(newName));
			selectedPoint.updateHiddenObjectHandle(null, new BOrd[]{node.getHandleOrd()}, LON_NI_FOLDER_STR);

			nviProperties = node.getDynamicPropertiesArray();
			// Point the input point slot matching the zero reference at the selected point's handle
			for(int k=0;k<nviProperties.length;k++)
			{
				bIOPoint = node.get(nviProperties[k]);
				if(bIOPoint instanceof BInputPoint)
				{
					// Names are compared ignoring case. Only the input slot matching zeroReference
					// is redirected.
					if(((BInputPoint)bIOPoint).getName().compareToIgnoreCase(((BInputPoint)zeroReference).getName())==0)
					{
						BComponent selectedParent = (BComponent)((BComponent)selectedPoint).getParent();
						if(selectedParent != null)
						{
							BComponent inputRefForRadiatorLeavingOrHomeLeaving =
								(BComponent)selectedParent.get(SlotPath.escape(((BComponent)selectedPoint).getName()));
							if(inputRefForRadiatorLeavingOrHomeLeaving != null)
							{
								BOrd inputRefnce = inputRefForRadiatorLeavingOrHomeLeaving.getHandleOrd();
								if(inputRefnce != null)
								{
									node.set(nviProperties[k].getName(),inputRefnce);
								}
							}
						}
					}//end of if(((BInputPoint)bIOPoint)...
				}
			}//for(int k=0...
			nv = true;
		}//try
		catch(Exception ex)
		{
			BUtilityClass.LOG.trace(lookupStrings[42],ex);
			return false;
		}
		return nv;
	}

	/**
	 * Builds a name for a new NV that avoids the reserved network object names and every slot
	 * already in the LON NI folder.
	 */
	public static String generateUniqueNameForNV(BComponent comp,BXL10NextGenPointType pointType) {		
		BComponent application = findContainerApplication(comp);
		String reservedProps[] = null;
		if(application != null && application instanceof BIMacro)
		{
			BIResourceManager resourceManager =  ((BIMacro)application).getResourceManagerObject();
			if ( resourceManager != null ){
				BIApplication blonApp = ((BIApplication)((BComponent)resourceManager).getParent());
				if (blonApp != null) {
					reservedProps = blonApp.getNIFolder(BLonNIFolder.TYPE.getTypeName()).getAllMandatoryFixedAndCustomNetworkObjNames();
				}
			}
		}

		BComponent fbLibParent = (BComponent)comp.getParent();

		// The parent of comp is cast to BIApplication without a check, so comp must sit directly
		// under an application.
		BIApplication parentApp = (BIApplication)fbLibParent;

		BLonNIFolder niFolder = (BLonNIFolder)parentApp.getNIFolder(BLonNIFolder.TYPE.getTypeName());

		Slot slots[] = null;
		String proposedName = null;
		if(fbLibParent != null)
		{
			proposedName = getProposedName(comp,pointType);
			slots = niFolder.getSlotsArray();
		}

		Array nameArray = new Array(String.class);
		if(reservedProps != null)
		{
			for(int i=0;i<reservedProps.length;i++)
			{
				nameArray.add(reservedProps[i]);
			}
		}
		if(slots != null)
		{
			for(int i=0;i<slots.length;i++)
			{
				nameArray.add(slots[i].getName());
			}
		}
		BUniqueNameGenerator uniqueNameGenerator = new BUniqueNameGenerator(nameArray,proposedName,16,false);
		Array entryInArray = new Array(String.class);

		// Only the first name of the generated set is used.
		return (String)uniqueNameGenerator.generateUniqueNameSet().get(0);
	}


}
