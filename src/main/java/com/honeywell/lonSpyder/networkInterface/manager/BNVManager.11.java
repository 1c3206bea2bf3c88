package com.honeywell.lonSpyder.networkInterface.manager;
import com.honeywell.honeywellXL10NextGen.logicContainers.BIApplication;
import com.honeywell.honeywellXL10NextGen.logicContainers.BIMacro;
import com.honeywell.honeywellXL10NextGen.networkInterface.INetworkObject;
import com.honeywell.honeywellXL10NextGen.points.BEnumUtil;
import com.honeywell.honeywellXL10NextGen.points.BIOPointInterface;
import com.honeywell.honeywellXL10NextGen.points.BInputPoint;
import com.honeywell.honeywellXL10NextGen.points.BOutputPoint;
import com.honeywell.honeywellXL10NextGen.points.BPointManager;
import com.honeywell.honeywellXL10NextGen.points.BXL10NextGenPointType;
import com.honeywell.honeywellXL10NextGen.util.BUtilityClass;
import com.honeywell.honeywellXL10NextGen.xl10Controller.resourceManager.BIResourceManager;
import com.honeywell.honeywellXL10NextGen.xl10Controller.validation.IValidator;
import com.honeywell.lonSpyder.networkInterface.BXL10NextGenNci;
import com.honeywell.lonSpyder.networkInterface.BXL10NextGenNvi;
import com.honeywell.lonSpyder.networkInterface.BXL10NextGenNvo;
import com.honeywell.lonSpyder.networkInterface.INetworkVariable;
import com.honeywell.lonSpyder.networkInterface.nifolder.BLonNIFolder;
import com.honeywell.lonSpyder.xl10Controller.device.BLonSpyder;
import javax.baja.lonworks.londata.BLonBoolean;
import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.BObject;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.sys.Type;
import javax.baja.util.Array;

public class BNVManager
    extends BObject
{
    public static final Type TYPE;
    public static final String LON_NI_FOLDER_STR;
    public static final String REMOVE_FROM_WIRESHEET_FROM_LON;
    // Lazily loaded Class caches
    static Class classCache;
    static Class integerClass;
    static Class stringClass;
    static Class ordClass;
    static Class enumUtilClass;
    static Class extraClassCache;
    private static final String[] lookupStrings;
/**
 * Returns -1 when the point has no parent application or it has no resource manager, and 0 for
 * devices other than BLonSpyder or on any exception. Otherwise it returns 32 when the units store
 * rejects the change, or a non-zero code from the memory update, which overrides 32.
 */
public static int editNv(BComponent dstComp,BComponent[] srcPoints,BIOPointInterface currentPoint){
		try{
			BComponent srcePoint = null;
			BIApplication app =(BIApplication)((BComponent)currentPoint).getParent();
			if(app==null){
				BUtilityClass.LOG.trace(lookupStrings[65]);
				return -1;
			}
			BIResourceManager resourceMgr = app.getResourceManagerObject();
			if(resourceMgr==null)
			{
				BUtilityClass.LOG.trace(lookupStrings[64]);
				return -1;
			}
			// Memory is only accounted for on a BLonSpyder device
			if (resourceMgr != null) {
				
				// The resource manager's grandparent is taken as the device; memory is only
				// checked when that is a BLonSpyder.
				BComponent lonNiParent = (BComponent) ((BComponent) resourceMgr)
						.getParent().getParent();
				
				if (!(lonNiParent instanceof BLonSpyder)) {
					return 0;
				}
			}
			
			// oldMem is what dstComp uses now and newMem what srcPoints would use, so the
			// difference can be charged in one update.
			int oldMem[] = resourceMgr.calculateMemoryForTheObject(dstComp);
			
			int newMem[] = resourceMgr.calculateMemoryForTheObject(srcPoints);
			// The last source component is the one used to pick the global point. An empty
			// srcPoints throws here and the method returns 0.
			srcePoint = srcPoints[srcPoints.length-1];
			Property[] lonFields = null;
			BIOPointInterface tempPoint = null;
			// Choose the point that stands for the source: with no destination, the source's first
			// field.
			if(dstComp == null){
				if(srcePoint != null){
					lonFields = ((INetworkVariable) srcePoint).getFields();
					
					tempPoint = (BIOPointInterface) srcePoint.get(lonFields[0]);
				}
			}else if(dstComp != null){
				// When source and destination are the same NV kind, use the source field that
				// matches the field currentPoint is bound to on the destination. A multi-field
				// source is looked up by that field's display name.
				if((srcePoint!= null && srcePoint instanceof BXL10NextGenNvi && dstComp instanceof BXL10NextGenNvi) || (srcePoint!= null && srcePoint instanceof BXL10NextGenNvo && dstComp instanceof BXL10NextGenNvo) || (srcePoint != null && srcePoint instanceof BXL10NextGenNci && dstComp instanceof BXL10NextGenNci)){
					Property toBind = BUtilityClass.getFieldForPoint((INetworkVariable) dstComp,currentPoint);
					if(toBind != null){
						lonFields = ((INetworkVariable) srcePoint).getFields();
						if(lonFields.length>1){
							tempPoint = (BIOPointInterface) srcePoint.get(toBind.getDefaultDisplayName(null));
						}
						else{
							tempPoint = (BIOPointInterface) srcePoint.get(lonFields[0]);
						}
					}
				}
				else if(srcePoint != null){
					if(srcePoint instanceof BIOPointInterface){
						tempPoint = (BIOPointInterface) srcePoint;
					}
					else{
						lonFields = ((INetworkVariable) srcePoint).getFields();
				
						tempPoint = (BIOPointInterface) srcePoint.get(lonFields[0]);
					}
				}
			}
			BIOPointInterface[] iOPointInterfaceSet = new BIOPointInterface[1];
			iOPointInterfaceSet[0] = currentPoint;
			BIOPointInterface[] globalPoints = new BIOPointInterface[1];
			globalPoints[0] = tempPoint;
			
			// pointMem[i][0] is added to the old total and pointMem[i][1] to the new total.
			int pointMem[][] = resourceMgr.calculateMemoryForThePoints(iOPointInterfaceSet,globalPoints);
			// Add the point memory to the old and new totals
			for(int index=0; index<5;)
			{
				oldMem[index] = oldMem[index]+pointMem[index][0];
				newMem[index] = newMem[index]+pointMem[index][1];
				index++;
			}
			IValidator validator=resourceMgr.getValidator();
			int status=0;
			BComponent[] srcArray = new BComponent[1];
			srcArray[0] = dstComp;
		
			if(!validator.updateUnitsStore(srcArray, srcPoints)){
				status=32;
			}
			
			int value=resourceMgr.updateMemoryForTheObject(oldMem, newMem);
			if(value!=0)
			{
				status=value;
			}
			return status;
		} catch (Exception e) {
			BUtilityClass.LOG.trace(lookupStrings[8], e);
		}
		return 0;
        
    }
	public static boolean removeNV(BIApplication app, String nvName,
			boolean isRemoveFromWiresheet) {
		// When the continue flag is false, only the first matching handle on a point with several
		// handles is cleared.
		boolean flag = BLonNIManager.continueFlag;
		try {
			BLonNIFolder lonNIFolder = (BLonNIFolder)app.getNIFolder(BLonNIFolder.TYPE.getTypeName());
			INetworkVariable networkVar=(INetworkVariable)lonNIFolder.get(SlotPath.escape(nvName));
			 BOrd srcOrd= ((BComponent)networkVar).getHandleOrd();
			
			
			// Returns false when no NV of that name exists in the folder.
			if(networkVar == null){
				return false;
			}
			BComponent networkComp = (BComponent)networkVar;
			Property[] networkFields = networkComp.getDynamicPropertiesArray();
			BValue value = null;
			// Point fields are removed outright. Ord fields are resolved to the point they
			// reference, which is detached from this NV before the ord slot is dropped.
			for(int index=0; index<networkFields.length;)
			{
				value = networkComp.get(networkFields[index]);//remove point for all the properties 
				if(value instanceof BInputPoint || value instanceof BOutputPoint){
					networkComp.remove(networkFields[index]);
				}
				if(value instanceof BOrd){
			BOrd proxyOrd = (BOrd)value;
		
			
			BIOPointInterface bIOPointInterfaceOfPointToProcess=null;
			try {
				// A failed resolve is only traced, and the point handling below is skipped.
				bIOPointInterfaceOfPointToProcess=(BIOPointInterface)proxyOrd.resolve(((BComponent) networkVar).getComponentSpace()).get();
			} catch (Exception e) {
				BUtilityClass.LOG.trace(lookupStrings[67], e);
			}
				
					
    		
			if (bIOPointInterfaceOfPointToProcess != null) {

				
				try {

					BOrd[] ordArray = null;
					ordArray = (BOrd[]) ((BComponent) bIOPointInterfaceOfPointToProcess).getChildren(Class
							.forName(lookupStrings[49]));
					// If this NV holds the point's only handle, the point is either tagged for
					// wiresheet removal or made invalid. It is not unlinked handle by handle.
					if (ordArray.length == 1) {
						if(isRemoveFromWiresheet){
							if (srcOrd.equals(ordArray[0])) {
								((BComponent) bIOPointInterfaceOfPointToProcess).add(REMOVE_FROM_WIRESHEET_FROM_LON, new BStatusNumeric());
							}
							}
						else {
							if (srcOrd.equals(ordArray[0])) {
							bIOPointInterfaceOfPointToProcess.makePointInvalid(((BComponent) networkVar).getName());
							}
						}
					}
					else if (ordArray.length > 1) {
						// A point shared by several NVs keeps its other handles; only the one
						// equal to this NV's ord is replaced with null.
						for (int cnt = 0; cnt < ordArray.length;) {

							if (srcOrd.equals(ordArray[cnt])) {

								BOrd oldOrd[] = new BOrd[1];
								BOrd newOrd[] = new BOrd[1];
								oldOrd[0] = ordArray[cnt];
								newOrd[0] = null;
								bIOPointInterfaceOfPointToProcess.updateHiddenObjectHandle(oldOrd, newOrd,
										LON_NI_FOLDER_STR);
								if(!flag){ break;}
							}
							cnt++;
						}
					}
				}
				catch (Exception e) {
					BUtilityClass.LOG.trace(lookupStrings[8], e);
				}
			}
		
			// With wiresheet removal, the point is also removed from its nearest enclosing
			// application or macro.
			if (bIOPointInterfaceOfPointToProcess != null && isRemoveFromWiresheet) {
				((BComponent) (bIOPointInterfaceOfPointToProcess)).get(REMOVE_FROM_WIRESHEET_FROM_LON);
				BComponent srcNVParent = findApplicationOrMacro((BComponent) bIOPointInterfaceOfPointToProcess);
				if (srcNVParent != null) {
					srcNVParent.remove(((BComponent) bIOPointInterfaceOfPointToProcess).getName());
				}
			}
		
				// The ord slot is removed after the point it referenced has been processed.
				networkComp.remove(networkFields[index]);}
				index++;
		}
		
		// Any exception makes the method return false, even if some fields were already removed.
		lonNIFolder.remove(nvName);
		}
		catch (Exception e) {
			return false;
		}

		return true;
	}
	// Walks up the parents to the nearest enclosing application or macro.
	private static final BComponent findApplicationOrMacro(BComponent srcNV) {
		BComponent nvParent=(BComponent)srcNV.getParent();
		if((nvParent instanceof BIApplication)||(nvParent instanceof BIMacro)){
			return nvParent;
		}else{
			return findApplicationOrMacro(nvParent);
		}
	}
	/**
	 * Rebuilds every NV corresponding to the point as an NCI, validates the memory change and
	 * swaps the new NCIs in. The result code goes into locks: 8 when an NCI cannot be created, 6
	 * when editNv returns -1, a warning code from editNv, or 99 on exception. On success a final
	 * entry holding warningCode is added, which is 0 when there was no warning.
	 */
	public static boolean handleNciToNciConversion(BIOPointInterface iOPointInterface,
			BComponent nciToReplace,BXL10NextGenPointType xl10PointType,Array locks,boolean isPro) {

		boolean result = true;
		int warningCode = 0;
		try {
			Array nviNvos = getCorrespondingNVs(iOPointInterface);
			/*
			 * Now we have all the NVI/ NVO local to the device where the new point is added.
			 */
			BXL10NextGenNci[] nciToUse = new BXL10NextGenNci[nviNvos.size()];
			for(int index=0; index<nviNvos.size();)
			{
				// Each element class is loaded once and kept in its static field for later calls.
				Array fields = new Array(stringClass==null?(stringClass = loadClassByName(lookupStrings[11], false)):stringClass);
				Array propertyTypeVect = new Array(stringClass==null?(stringClass = loadClassByName(lookupStrings[11], false)):stringClass);
				Array conversionFormulaVect = new Array(stringClass==null?(stringClass = loadClassByName(lookupStrings[11], false)):stringClass) ;
				Array selectorListVector = new Array(stringClass==null?(stringClass = loadClassByName(lookupStrings[11], false)):stringClass);
				Array facetSetVector = new Array(ordClass==null?(ordClass = loadClassByName(lookupStrings[7], false)):ordClass);
				Array unitTypeVect = new Array(integerClass==null?(integerClass = loadClassByName(lookupStrings[1], false)):integerClass);
				Array snvtFormatVector = new Array(stringClass==null?(stringClass = loadClassByName(lookupStrings[11], false)):stringClass);
				Array retainOldValueVect = new Array(enumUtilClass==null?(enumUtilClass = loadClassByName(lookupStrings[3], false)):enumUtilClass);

				BXL10NextGenNci currentNviNvo = ((BXL10NextGenNci)nviNvos.get(index));
				/*
				 * lease the parent to 10 so that it is not thrown out of memory by ram cache.
				 */
				BComponent parent=(BComponent)(currentNviNvo.getParent().getParent());
				if (parent != null) {
					// The lease keeps the NV's grandparent loaded while its fields are read.
					BUtilityClass.customLease(parent, 10);
				}
				Property[] dynamicProps = ((BComponent)currentNviNvo).getDynamicPropertiesArray();
				for(int i=0; i<dynamicProps.length; )
				{
					Property dynamicProp = dynamicProps[i];
					String propName = dynamicProp.getName();
	
					BValue value = currentNviNvo.get(SlotPath.escape(propName));
					BIOPointInterface comp = null;
					// Fields may hold the point directly or an ord that must be resolved in the
					// NV's component space; both feed the same detail arrays.
					if (value instanceof BIOPointInterface) {
						comp = (BIOPointInterface) currentNviNvo.get(SlotPath
								.escape(propName));

						getDetailsFromPoint(comp, null,
								iOPointInterface, nciToReplace, propName, fields, propertyTypeVect, conversionFormulaVect, selectorListVector, facetSetVector,
								unitTypeVect, snvtFormatVector, xl10PointType,
								0, retainOldValueVect);
					}
					
					if (value instanceof BOrd) {
						BOrd proxyOrd = (BOrd) currentNviNvo.get(SlotPath
								.escape(propName));
						comp = (BIOPointInterface) proxyOrd.resolve(
								currentNviNvo.getComponentSpace()).get();
						getDetailsFromPoint(comp, proxyOrd,
								iOPointInterface, nciToReplace, propName, fields, propertyTypeVect, conversionFormulaVect, selectorListVector, facetSetVector,
								unitTypeVect, snvtFormatVector, xl10PointType,
								0, retainOldValueVect);
					}
					i++;
				}
				/**
				 * Create corresponding NciObject.
				 */
				StringBuffer snvtKey = new StringBuffer();
				int snvtIndex = 0;
				String nvName = "";
				snvtIndex = getSnvtIndexAndType(currentNviNvo,unitTypeVect, snvtKey,iOPointInterface,nciToReplace);

				// The SNVT key becomes the name only for a non-zero SNVT index or when the point
				// is not on nciToReplace; otherwise the name stays empty.
				if (snvtIndex != 0 || !isPointOnNv(iOPointInterface,(BIOPointInterface)nciToReplace)) {
					nvName = snvtKey.toString();
					
				}
				nciToUse[index] = createNciObject((String[])fields.trim(), (String[])propertyTypeVect.trim(), (String[])conversionFormulaVect.trim(), (String[])selectorListVector.trim(), (BOrd[])facetSetVector.trim(), (String[])snvtFormatVector.trim(), snvtIndex, nvName, locks, (BEnumUtil[])retainOldValueVect.trim());

				if(nciToUse[index]==null)
				{
					 int status = 8;
					 if(!locks.isEmpty())
					 {
						locks.clear();
					 }
					 locks.add(BInteger.make(status));
					 BUtilityClass.LOG.trace(lookupStrings[140]);
					 return false;
				}
				
				// The new NCI keeps the header, scope, flag and index of the NV it replaces.
				nciToUse[index].setHeader(currentNviNvo.getHeader());
				nciToUse[index].setResourceFileScope(currentNviNvo.getResourceFileScope());
				nciToUse[index].setFlag(currentNviNvo.getFlag());
				nciToUse[index].setIndex(currentNviNvo.getIndex());
				index++;
			}
			/*
			 * Validate and account for the new NCIs.
			 */
			int statusCode = 0;
			// Memory is validated against the first corresponding NV only. With no corresponding
			// NVs, get(0) throws and the catch reports 99.
			statusCode = BNVManager.editNv((BComponent)nviNvos.get(0), nciToUse,iOPointInterface);
			if(statusCode ==-1 )
			{
				warningCode = 6;
				if(!locks.isEmpty())
				{
					locks.clear();
				}
				locks.add(BInteger.make(warningCode));
				return false;
			}
			else if(BUtilityClass.isErrorCodeWarning(statusCode))
			{
				warningCode = statusCode;
				if(!locks.isEmpty())
				{
					locks.clear();
				}
				locks.add(BInteger.make(warningCode));
			}
			BComponent currentNVI = null;
			for(int index=0; index<nciToUse.length;)
			{
				if(nciToUse[index] == null){
				     BUtilityClass.LOG.trace(lookupStrings[138]);
				    
					currentNVI = (BComponent) nviNvos.get(index);
					replaceNVAndUpdateHandles((INetworkVariable)currentNVI,
							null,(BIOPointInterface) iOPointInterface);
				}else{
					nciToUse[index].setBNciModified(BLonBoolean.make(true));
					Property [] properyArr=nciToUse[index].getDynamicPropertiesArray();
					for(int cnt=0; cnt<properyArr.length;)
					{
						String propertyName=properyArr[cnt].getName();
						BValue propertyValue=nciToUse[index].get(SlotPath.escape(propertyName));
						BFacets pointFacets=null;
						BFacets pointNetworkFacet=null;
						// Facets are taken from the new NCI's point, resolving an ord when needed.
						if(propertyValue instanceof BInputPoint)
						{
							BInputPoint ip=(BInputPoint)propertyValue;
							pointFacets=ip.getFacets();
							pointNetworkFacet=ip.getNetworkFacets(lookupStrings[33]);
						}else if(propertyValue instanceof BOrd )
						{
							BInputPoint ip=(BInputPoint)((BOrd)propertyValue).resolve(((BComponent)nviNvos.get(index)).getComponentSpace()).get();
							pointFacets=ip.getFacets();
							pointNetworkFacet=ip.getNetworkFacets(lookupStrings[33]);
						}
						currentNVI=(BComponent)nviNvos.get(index);
						BValue oldProperty=currentNVI.get(SlotPath.escape(propertyName));
						if(oldProperty!=null)
						{
							if(oldProperty instanceof BInputPoint)
							{
								((BInputPoint)oldProperty).setInternalFacets(pointFacets);
								((BInputPoint)oldProperty).setNetworkFacets(lookupStrings[33], pointNetworkFacet);
							}
							// For an ord field, the existing point gets the new facets and the new
							// NCI is pointed at that point's handle, so the existing point is
							// kept.
							if(oldProperty instanceof BOrd )
							{
								BInputPoint oldProperty2=(BInputPoint)((BOrd)oldProperty).resolve(((BComponent)nviNvos.get(index)).getComponentSpace()).get();
								oldProperty2.setInternalFacets(pointFacets);
								oldProperty2.setNetworkFacets(lookupStrings[33], pointNetworkFacet);
								nciToUse[index].set(propertyName,oldProperty2.getHandleOrd());
							}
							
						}else
						  if(propertyValue instanceof BInputPoint)
						  {
							 iOPointInterface.setInternalFacets(pointFacets);
							 iOPointInterface.setNetworkFacets(lookupStrings[33], pointNetworkFacet);
							 nciToUse[index].set(propertyName,((BComponent)iOPointInterface).getHandleOrd());
						  }
						cnt++;
					}
					
					BComponent srcNVIParentWS = (BComponent)currentNVI.getParent();
					String srcNVIName=currentNVI.getName();
					replaceNVAndUpdateHandles((INetworkVariable)currentNVI,
							nciToUse[index],(BIOPointInterface) iOPointInterface);
					// For the NV with this particular name, the field bound to the point is also
					// pushed to addOrSetFacetsToAllTSPBlocks in the point's parent macro.
					if(lookupStrings[89].equalsIgnoreCase(srcNVIName)){
						Property pt=BPointManager.getFieldForPoint((INetworkObject)(BComponent)srcNVIParentWS.get(srcNVIName),(BIOPointInterface) iOPointInterface);
						
						BUtilityClass.addOrSetFacetsToAllTSPBlocks((BIMacro)((BComponent)iOPointInterface).getParent(), pt.getName(), iOPointInterface.getFacets());
					}
				}
				index++;
			}
			locks.add(BInteger.make(warningCode));

		} catch (Exception e) {
			BUtilityClass.LOG.trace(lookupStrings[8], e);
			BUtilityClass.LOG.trace(lookupStrings[139]);
			
			int status = 99;
			 if(!locks.isEmpty())
			 {
				locks.clear();
			 }
			 locks.add(BInteger.make(status));
			return false;
		}
		return result;

	}
}
