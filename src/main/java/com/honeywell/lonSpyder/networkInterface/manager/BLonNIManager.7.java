package com.honeywell.lonSpyder.networkInterface.manager;

import com.honeywell.honeywellXL10NextGen.deviceModes.common.station.enums.BPiranhaModeEnum;
import com.honeywell.honeywellXL10NextGen.deviceModes.simulation.util.BHoneywellUtil;
import com.honeywell.honeywellXL10NextGen.functionalBlocks.blocks.zoneControl.BTSPCalcFacetsConfigContainer;
import com.honeywell.honeywellXL10NextGen.functionalBlocks.blocks.zoneControl.BTemperatureSetpointCalculator;
import com.honeywell.honeywellXL10NextGen.logicContainers.BApplicationLogic;
import com.honeywell.honeywellXL10NextGen.logicContainers.BIApplication;
import com.honeywell.honeywellXL10NextGen.logicContainers.BIMacro;
import com.honeywell.honeywellXL10NextGen.networkInterface.INetworkObject;
import com.honeywell.honeywellXL10NextGen.networkInterface.manager.BINIManager;
import com.honeywell.honeywellXL10NextGen.networkInterface.units.SpyderUnits;
import com.honeywell.honeywellXL10NextGen.networkInterface.units.Units;
import com.honeywell.honeywellXL10NextGen.points.BIOPointInterface;
import com.honeywell.honeywellXL10NextGen.points.BInputPoint;
import com.honeywell.honeywellXL10NextGen.points.BXL10NextGenPointType;
import com.honeywell.honeywellXL10NextGen.util.BUtilityClass;
import com.honeywell.honeywellXL10NextGen.xl10Controller.BLogicModifiedEnum;
import com.honeywell.honeywellXL10NextGen.xl10Controller.resourceManager.BIResourceManager;
import com.honeywell.honeywellXL10NextGen.xl10Controller.validation.IValidator;
import com.honeywell.lonSpyder.networkInterface.BXL10NextGenNci;
import com.honeywell.lonSpyder.networkInterface.BXL10NextGenNvi;
import com.honeywell.lonSpyder.networkInterface.BXL10NextGenNvo;
import com.honeywell.lonSpyder.networkInterface.SnvtDetails;
import com.honeywell.lonSpyder.networkInterface.nifolder.BLonNIFolder;
import com.honeywell.lonSpyder.xl10Controller.device.BLonSpyder;
import com.honeywell.lonSpyder.xl10Controller.resourceManager.BResourceManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.baja.driver.BDevice;
import javax.baja.lonworks.BNetworkConfig;
import javax.baja.lonworks.londata.BLonEnum;
import javax.baja.lonworks.londata.BLonFloat;
import javax.baja.lonworks.londata.BLonInteger;
import javax.baja.lonworks.londata.BLonPrimitive;
import javax.baja.lonworks.util.SnvtUtil;
import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.BObject;
import javax.baja.sys.BStruct;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Type;
import javax.baja.util.Array;
import javax.baja.util.Lexicon;

public class BLonNIManager extends BObject implements BINIManager{

	public static final Type TYPE;
	public static final Lexicon lx;
	private static SpyderUnits spyderUnits;
	/** When set, alters the control flow of several methods; loops then run their first pass before the bound is checked. */
	public static boolean flowFlag;
	
	public int knobRemovedFrom(BComponent lonPoint,Slot lonPortTail,BComponent logicObject,Slot logicPortTail){
		int result = 0;
		try {
			// The point's parent must be a macro. Any failure is printed and 0 is returned, so the
			// caller cannot tell a failure from a zero result.
			BIMacro macro = (BIMacro)BUtilityClass.getRootMacroItem((BIMacro)lonPoint.getParent());
			result = BUtilityClass.getModelFactoryReference(macro.getControllerModel()).
			getPointResourceManager().calculateAndSetMemory(null, lonPoint,lonPortTail, logicObject, logicPortTail, macro,BLogicModifiedEnum.xl10_RemovalOfLink, null);
		} catch (Exception exc) {
			exc.printStackTrace();
		}

		return result;
	}

	public int linkAddedTo(BComponent lonPoint,Slot lonPortTail,BComponent logicObject,Slot logicPortTail){
		return  0;
	}

	/**
	 * This method decides whether a validation is required for a logic block's point
	 * @param source
	 * 		source object of the validation
	 * @param macro
	 * 		root macro object
	 * @return
	 * 		boolean value indicating whether validation is required or not
	 */
	public boolean checkIfValidationIsRequired(BComponent source, BIMacro macro) {

		boolean result = true;
		BIOPointInterface blockObject =null;
		INetworkObject nwTarget = null;
		try{
			// A null source or one that is not a point always needs validation.
			if(source!=null && source instanceof BIOPointInterface)
				blockObject = (BIOPointInterface) source;
			else
				return result;

			BComponent macroComp = null;
			if(blockObject!=null){
				// Each child ord of the point is resolved against the component space of the
				// point's parent. Once one target matches by display name or by category, the
				// result stays false; later targets cannot set it back to true.
				BOrd[] ords = (BOrd []) source.getChildren(Class.forName(encodedStrings[201]));
				for(int i=0;i<ords.length;i++){
					String displayName = null;
					String fieldType = null;
					macroComp = (BComponent)source.getParent();
					nwTarget =
						(INetworkObject)ords[i].resolve(macroComp.getComponentSpace()).get();
					if(nwTarget!=null){
						displayName = nwTarget.getDisplayName(null);
					
						if(encodedStrings[202].equalsIgnoreCase(displayName))
							result=false;
						if(result){
							fieldType = nwTarget.getObjectCategory();
							if((fieldType!=null) && (fieldType.equalsIgnoreCase(encodedStrings[61])))
								result=false  ;
						}
					} 
				}
			}
		} catch (Exception exc) {
			// Any failure, in the class lookup or in resolving an ord, returns the result reached
			// so far. That is true when no target matched before the failure.
			return result;
		}
		return result;
	}

	/**
	 *  Checks whether a knob can be added, i.e. whether the user may drag and drop a network object
	 *  onto the logic block port.
	 */
	public int checkKnobAddTo(BComponent networkObject,Slot slot,BComponent target,Slot targetSlot){
		BIApplication baseMacro = null;
		int returnCode = 0;
		// There are no null checks here; the network object's parent must be a macro whose root is
		// an application.
		baseMacro = (BIApplication) BUtilityClass.getRootMacroItem((BIMacro)networkObject.getParent());
		
		returnCode = BUtilityClass.getModelFactoryReference(baseMacro.getControllerModel())
				.getPointManager().checkKnobAddTo(networkObject,slot,target,targetSlot) ;
		return returnCode;
	}

	public int checkKnobRemovedFrom(BComponent lonPoint,Slot lonPortTail,Slot logicObject,BComponent logicPortTail){
		return  0;
	}

	public int checkLinkAddedTo(BComponent lonPoint,Slot lonPortTail,Slot logicObject,BComponent logicPortTail){

		return 0;
	}

	public int linkRemovedFrom(BComponent lonPoint,Slot lonPortTail,BComponent logicObject,Slot logicPortTail){
		return  0;
	}

	/**
	 * Creates the temperature set point NCI when a temperature set point calculator is present and the
	 * NCI does not exist yet; otherwise stores the facets of the NCI's fields on every set point calculator.
	 * @param parentFolder
	 *  the application holding the logic.
	 * @return
	 *  always true.
	 */
	public  boolean handleSpecialBlocks(BIMacro parentFolder) {
		boolean result = true;
		BComponent [] allSetPoints = null;
		INetworkObject obTemp =null;
		BIResourceManager resource = null;

		BIMacro rootMacroItem= BUtilityClass.
		getRootMacroItem(parentFolder);

		BStruct facetInputPoint = null;
		String tempName = null;

		tempName =encodedStrings[3];
		BLonNIFolder logicNiFolder=(BLonNIFolder)((BIApplication)parentFolder).getNIFolder(BLonNIFolder.TYPE.getTypeName());
		obTemp =(INetworkObject)logicNiFolder.getNetworkObject(tempName);
		// In case a set point calculator is present, the corresponding NCI is created.

		BUtilityClass util =new BUtilityClass();
		Array []parentTypesSearch = null;

		String[] typesSearchArray1 =
		{BTemperatureSetpointCalculator.TYPE.getTypeName()};
		HashMap<String, BComponent []>   typesHashMap = new  HashMap<String, BComponent []>();

		parentTypesSearch = util.initailiseArrayOfChildComponents(typesSearchArray1.length);

		typesHashMap = 	util.getAllChildComponentOfType((BComponent)parentFolder,typesSearchArray1,parentTypesSearch,typesHashMap);

		allSetPoints =
			typesHashMap.get(typesSearchArray1[0]);

		// With no set point calculator under the folder, nothing is created or updated; the lookup
		// result is used without a null check.
		if(allSetPoints.length>0){
			if(obTemp==null){
				// facets structure of the first set point calculator, copied onto the new NCI
				facetInputPoint =(BTSPCalcFacetsConfigContainer) allSetPoints[0].get(encodedStrings[5]);

				// method to create NCI.
				BXL10NextGenNci nci = null;
				tempName = encodedStrings[3];
				nci = createNciTempSetpoints();

				if (nci != null) {

					// The name is escaped so that it forms a valid slot name.
					logicNiFolder.add(SlotPath.escape(tempName), nci, 65536);
					obTemp = logicNiFolder.getObject(tempName);


					resource = rootMacroItem.getResourceManagerObject();

					if(resource != null){

						// Memory is recorded only when the root macro has a resource manager.
						resource.setActualMemory(BInteger.make(2),BInteger.make(6));
					}

				}
				if(facetInputPoint!=null){
					updateSetPointFacets(
							facetInputPoint,nci

					);	 // method to update the point facets.
				}

				// With flowFlag clear, creating the NCI ends the method: the facets go from the
				// first calculator onto the NCI and are not copied back to the calculators.
				if(!flowFlag)
					return result;
			}


			 try{
				Property[] childProperties = obTemp.getFields();

				BTSPCalcFacetsConfigContainer FacetStructObj = new BTSPCalcFacetsConfigContainer();

				// The facets of every field of the NCI are merged into one container, which the
				// next loop copies onto each set point calculator.
				for(int i =0;(i == 0 && flowFlag) || i< childProperties.length;i++){

					String propertyName = childProperties[i].getName();

					BIOPointInterface point = obTemp.getField(propertyName);

					BFacets existingFacets = point.getFacets();

					BUtilityClass.createFacetsStructForTSP(FacetStructObj,
							propertyName,existingFacets);

				} // end of for loop

				// Each calculator gets its own newCopy, because a struct can have only one parent
				// and one instance cannot sit under several calculators.
				for(int count=0;(count == 0 && flowFlag) || count<allSetPoints.length;count++){

					if(allSetPoints[count].get(encodedStrings[5])==null){ // if not present then add it

						allSetPoints[count].add(encodedStrings[5], FacetStructObj.newCopy());

						if(flowFlag){

							allSetPoints[count].set(encodedStrings[5], FacetStructObj.newCopy());
						}

					}else{
						allSetPoints[count].set(encodedStrings[5], FacetStructObj.newCopy());

					}
				}

			}catch(Exception ex){
				BUtilityClass.LOG.trace(encodedStrings[216], ex );
			}

		} //  end of allSetPoints.length > 0
		return result;
	}
	
	/**
	 * Always returns null.
	 */
	public INetworkObject createNetworkObject(BIApplication application,
		BIOPointInterface [] pointArray,BIOPointInterface []pointArray2,Array addList) {

		return null;
	}

	/**
	 * Returns the network variables corresponding to the given point, or null if there are none.
	 */
	public INetworkObject[] getBackendNetworkObject(
			BIApplication macro,String niFolderName, BIOPointInterface ob)  {


    
	    Array lonPoints = null;


		INetworkObject[] lonNetworkObjectCollection = null;

		if (ob != null) {
			lonPoints = BNVManager.getCorrespondingNVs(ob);
		}

		
			// With no corresponding network variables, null is returned rather than an empty
			// array.
			if (lonPoints != null && lonPoints.size()>0) {
		
	    		lonNetworkObjectCollection = new INetworkObject[lonPoints.size()];
				
			
			for(int loop=0 ; (loop == 0 && flowFlag) || loop < lonPoints.size(); loop++)
				
				lonNetworkObjectCollection[loop]=(INetworkObject) lonPoints.get(loop);

		}
	

		return lonNetworkObjectCollection;
	
	}

	/**
	 * Used by the linking mechanism to fetch valid network object types for the 'source' when linking
	 * input points of logic control block.
	 * @return
	 *  String [] array of network object types.
	 */
	public String [] getNIObjectTypeForSourceInBinding(){

		Array niObjectTypes = new Array(String.class);
		niObjectTypes.add(encodedStrings[33]);
		// trim returns an array of exactly the added size; the cast holds because the Array was
		// built for String.
		return (String[])niObjectTypes.trim();

	}

	/**
	 * Used by the linking mechanism to fetch valid network object types for the 'target' when linking
	 * input points of logic control block.
	 * @return
	 *  String [] array of network object types.
	 */

	public String [] getNIObjectTypeForTargetInBinding(){

		Array niObjectTypes = new Array(String.class);
		niObjectTypes.add(encodedStrings[55]);
		niObjectTypes.add(encodedStrings[63]);
		niObjectTypes.add(encodedStrings[55]);
		return (String[])niObjectTypes.trim();

	}

	/**
	* Gets the name of the network object used for binding.
	* @param o
	*  Network object reference.
	* @return
	*  String denoting the name of the network point.
	*/

	public String getNwObjectNameForBinding(INetworkObject o){

		return ((BComponent )o).getName();

	}

	/**
	* Gets the binding type of the network object from its class.
	* @return
	*  String variable containing the binding type, or null for other objects.
	*/
	public String getNwObjectTypeForBinding(INetworkObject no) {

		String networkObjectType =null;

		// NCIs and NVIs get the same binding type, NVOs a different one, and any other object gets
		// null.
		if(no instanceof BXL10NextGenNci)
			networkObjectType= encodedStrings[63];
		else if(no instanceof BXL10NextGenNvi)
			networkObjectType= encodedStrings[63];
		else if(no instanceof BXL10NextGenNvo)
			networkObjectType= encodedStrings[33];

		return networkObjectType;
	}

	/**
	* Method used to determine whether the referenced network object is bound to another network object
	* or not.
	* @param nwObject
	*  Name of the network point to be checked for bindings.
	* @param niFolderType
	*  String containing LON folder path.
	* @param device
	*  Represents the device object under which this network object exists.
	* @return
	*  boolean variable specifying whether the network object has any bindings.
	*/
	public boolean checkObjectForBindings(String nwObject,String niFolderType,BDevice device,int refResourceManager,int udtType) {

		return  BUtilityClass.checkObjectForBindings(this,nwObject,niFolderType,device) ;
		
	}

	/**
	* Method used to delete the links for the specified network object.
	* @param nwObject
	*  Name of the network point whose links are deleted.
	* @param niFolderType
	*  String containing LON folder path.
	* @param device
	*  Represents the device object under which this network object exists.
	*/
	public void deleteDeviceLinksForNetworkObject(String nwObject,String niFolderType,BDevice device,boolean deleteBacnetObject){

		BUtilityClass.deleteLinksForNetworkObject(this,nwObject,niFolderType,device);
	}

	/**
	 * @return
	 * 		the name of the point bean
	 */
	public String getPointBeanName(){

		return encodedStrings[206]  ;

	}

	/**
	 * Writes the value of a point to the matching field of the device's network configuration.
	 * @param op
	 * 		Object of the point whose value is to be written
	 * @param facetValue
	 * 		String containing the value written to enumerated fields
	 * @param target
	 * 		the device
	 * @param online
	 * 		Flag allowing the online write while the device is in online debugging mode
	 */
	public void updatePointFacetValueToDeviceNS(BIOPointInterface op,String facetValue, BComponent target,boolean online){
		try{
		if(target!=null && target instanceof BLonSpyder){
			BLonSpyder device = (BLonSpyder)target;
			BApplicationLogic appLogic = (BApplicationLogic) ((BComponent)device).get(encodedStrings[57]);
			// The value is written only when the compile status of the LON folder is 0 or 1;
			// otherwise nothing is written.
			if(appLogic.getCompileStatus(BLonNIFolder.TYPE.getTypeName())==0 || appLogic.getCompileStatus(BLonNIFolder.TYPE.getTypeName())==1){
				// The point's first corresponding network variable must be an NCI. If the list is
				// empty or the entry is another type, the exception is only logged.
				BComponent nci = (BComponent) ((BXL10NextGenNci)BNVManager.getCorrespondingNVs(op).get(0)) ;
				

				// The device's network configuration is looked up under the same slot name as the
				// NCI.
				BNetworkConfig bandwidthObject =
				(BNetworkConfig)((BComponent)device).get(nci.getName());

				if(nci!=null && bandwidthObject!=null){
				Property childProperty = BUtilityClass.getFieldForPoint(nci,op);
				BValue valueToBeSet = (BValue)bandwidthObject.
				get(childProperty.getName());
				if(valueToBeSet!=null){
				BLonPrimitive value = null;

				String newFacetValue = facetValue;
				if(valueToBeSet instanceof BLonEnum){

					// For enumerated fields, facetValue must parse as a number; a parse failure
					// ends in the logged catch.
					double valueInNetworkUnit = new Double(newFacetValue).doubleValue();

					value = ((BLonEnum)valueToBeSet).makeFromDouble(valueInNetworkUnit);
					if(value != null){
						// The online write is used only when the device is in online debugging
						// mode and the caller allows it; otherwise the offline write is used.
						if(device.getEffectiveMode() == BPiranhaModeEnum.OnlineDebuggingMode && online){
							BNVManager.setValue(bandwidthObject,childProperty.
							getName(),value,true);
							if(flowFlag){
								BNVManager.setValue(bandwidthObject,childProperty.
								getName(),value,false);
							}
						}else{
							BNVManager.setValue(bandwidthObject,childProperty.
							getName(),value,false);
						}
						if(flowFlag){
							BUtilityClass.LOG.message(childProperty.getName() + encodedStrings[193]);
						}

					}else{

						BUtilityClass.LOG.message(childProperty.getName() + encodedStrings[193]);

					}
					// With flowFlag clear, an enumerated field never reaches the numeric
					// conversion below.
					if(!flowFlag){
						return;
					}
				}
				BUtilityClass.customLease(bandwidthObject, 5);
				String calculatedValue = convertToNetworkUnit(op);

				// An invalid converted value writes the invalid float marker instead of parsing
				// the string.
				if(BHoneywellUtil.isInvalid(calculatedValue)){
					if(device.getEffectiveMode() == BPiranhaModeEnum.OnlineDebuggingMode && online){
						BNVManager.setValue(bandwidthObject,childProperty.
						getName(),BLonFloat.make(BHoneywellUtil.FL_INVALID),true);
						if(flowFlag){
							BNVManager.setValue(bandwidthObject,childProperty.
							getName(),BLonFloat.make(BHoneywellUtil.FL_INVALID),false);
						}

					}else{
						BNVManager.setValue(bandwidthObject,childProperty.
						getName(),BLonFloat.make(BHoneywellUtil.FL_INVALID),false);

					}

					if(!flowFlag){
						return;
					}
				}
				// With flowFlag clear, an online write ends the method, so only one of the two
				// writes happens.
				if(device.getEffectiveMode() == BPiranhaModeEnum.OnlineDebuggingMode && online){
					BNVManager.setValue(bandwidthObject,childProperty.
					getName(),BLonFloat.make(Float.parseFloat(calculatedValue))
					,true);
					if(!flowFlag){
						return;
					}
				}
				BNVManager.setValue(bandwidthObject,childProperty.
				getName(),BLonFloat.make(Float.parseFloat(calculatedValue))
				,false);
				}
					}
				}
			}
		}catch(Exception ex){
			BUtilityClass.LOG.trace(encodedStrings[192], ex );
		}
	}
  

	/**
	 * Returns the set point calculator facets. If the temperature set point NCI does not exist yet, it is
	 * created and the facets are taken from the given block; otherwise they are built from the NCI's fields.
	 */
	private final BStruct getOrCreateTspFacets(BComponent tempSetptBlock,BIMacro parentFolder){
		// This is never changed, so a missing NCI is always created.
		boolean createObject = true;
		List affectedPointsList = new ArrayList();
		List errorMessageList = new ArrayList();
		BIMacro rootMacroItem = BUtilityClass.getRootMacroItem(parentFolder);
		BLonNIFolder logicNiFolder=(BLonNIFolder)((BIApplication)rootMacroItem).getNIFolder(BLonNIFolder.TYPE.getTypeName());
		INetworkObject facetsObject=(INetworkObject)logicNiFolder.getNetworkObject(encodedStrings[3]);
		BTSPCalcFacetsConfigContainer configContainer =null;
		if(facetsObject==null){
			if(tempSetptBlock!=null){
				configContainer =(BTSPCalcFacetsConfigContainer) tempSetptBlock.get(encodedStrings[5]);
			}
			if(createObject ){

				// method to create NCI.
				BIResourceManager   resourceManagerObject =null;
				BXL10NextGenNci nci = createNciTempSetpoints();

				String tempName = encodedStrings[3];	

				BIApplication application =(BIApplication) parentFolder;

				BLonNIFolder applicationNiFolder = (BLonNIFolder)application.getNIFolder(BLonNIFolder.TYPE.getTypeName());

				// The NCI is added to the given application's folder, while the lookup above uses
				// the root macro's folder.
				applicationNiFolder.add(SlotPath.escape(tempName), nci, 65536);

				facetsObject = (INetworkObject)applicationNiFolder.get(SlotPath.escape(tempName));

				// After the NCI is added, the root's compile status and NI change flag are set to
				// 2 and its control NV RAM is marked modified.
				BUtilityClass.setApplicationLogicCompileStatus((BComponent)rootMacroItem, null, 2, null);
				BUtilityClass.setNIChangeFlag((BComponent)rootMacroItem, null, 2, null);
				BUtilityClass.setControlNvRamModified((BIApplication)rootMacroItem, BLonNIFolder.TYPE.getTypeName(), true);
				resourceManagerObject = 
					rootMacroItem.getResourceManagerObject();
				/**
				 * Memory and validation are updated only when the logic block is on a Spyder.
				 */
				if(((BComponent)rootMacroItem).getParent() instanceof BLonSpyder){
					

					// Having no free NV only adds an error message; the memory update below still
					// runs.
					if(((BResourceManager)resourceManagerObject).getFreeNvCount()<1){
						
						errorMessageList.add(lx.getText(encodedStrings[2]));
					}
					int [] memoryCollection=resourceManagerObject.calculateMemoryForTheObject(nci);
		
					IValidator validator = ((BResourceManager)resourceManagerObject).getValidator();
		
		
					BComponent[] creationObjetCollection = new BComponent[1];
					creationObjetCollection[0]=nci;
		
					// A failed units store update adds the same error message as running out of
					// NVs.
					if(! validator.updateUnitsStore(null, creationObjetCollection)){
		
						errorMessageList.add(lx.getText(encodedStrings[2]));

					}
		
					int returnCode = resourceManagerObject.
					updateMemoryForTheObject(null,memoryCollection);
		
		
					if(BUtilityClass.isErrorCodeWarning(returnCode)){
		
						affectedPointsList.add(BUtilityClass.getErrorString(returnCode));
					}
				}
	
				// The notification is raised with whatever lists were gathered, including empty
				// ones when the root is not on a Spyder.
				resourceManagerObject.createErrorWarningMessageAndRaiseNotification(affectedPointsList,errorMessageList);




			}

			if(configContainer!=null){
				// The block's container is copied so that the returned struct is not the one held
				// by the block.
				configContainer = (BTSPCalcFacetsConfigContainer) configContainer.newCopy();
				updateSetPointFacets(
						configContainer,(BComplex)facetsObject
				);
			}
		}
		try{
			// The container is null when the NCI already existed or the block had no container; it
			// is then rebuilt from the NCI's fields.
			if(configContainer==null){
				Property[] fields = facetsObject.getFields();

				configContainer = new BTSPCalcFacetsConfigContainer();

				for(int i =0;(i == 0 && flowFlag) || i< fields.length;i++){

					String propertyName = fields[i].getName();

					BIOPointInterface tempPoint =(BIOPointInterface) facetsObject.getField(propertyName);

					BFacets existingFacets = tempPoint.getFacets();

					BUtilityClass.createFacetsStructForTSP(configContainer,
							propertyName,existingFacets);

				} // end of for loop
			}

		}catch(Exception ex){
			BUtilityClass.LOG.trace(encodedStrings[4], ex );
		}
		return configContainer;
	}

	/**
	 * Returns the set point calculator facets built from the fields of the temperature set point NCI,
	 * or null when the NCI does not exist.
	 */
	public BStruct getFacetsToRestoreForTempSetPtBlock(BIApplication parentFolder){
		BIMacro rootMacroItem = BUtilityClass.getRootMacroItem(parentFolder);
		INetworkObject facetsObject=(INetworkObject)((BIApplication)rootMacroItem).getNIFolder(BNVManager.LON_NI_FOLDER_STR).getNetworkObject(encodedStrings[3]);

		// There is nothing to restore when the NCI has not been created.
		if(facetsObject==null){
			return null;
		}
		BTSPCalcFacetsConfigContainer configContainer = new BTSPCalcFacetsConfigContainer();
		Property[] childProperties = facetsObject.getFields();
		for(int index = 0; (index == 0 && flowFlag) || index < childProperties.length; index++){
			BIOPointInterface point = (BIOPointInterface) facetsObject.getField(childProperties[index].getName());
			BFacets existingFacets = point.getFacets();
			BUtilityClass.createFacetsStructForTSP(configContainer, childProperties[index].getName(),existingFacets);
		}
		return configContainer;
	}

	/** Creates the temperature set point NCI with one input point for each field of SNVT 106.
	 * @return
	 * 	the created NCI, or null if the internal facets of a point could not be created
	 */
	public BXL10NextGenNci createNciTempSetpoints(){
		BXL10NextGenNci controlNci = new BXL10NextGenNci(true);
		controlNci.setSnvtName(encodedStrings[208]);

		// The SNVT index set here must match the one used for the slots below and for the network
		// type facets.
		controlNci.setNsnvtType(BLonInteger.make(106));

		controlNci.setNvCategory(encodedStrings[1]);

		BFacets facetStruct = null;

		BFacets netTypeFacets=null;

		/* Variable to store the associated category
		 * of the logic point.
		 *
		 */
		String category = null;

		/* Array to store the initial values of the object.
		 *
		 */
		Array valArray = null;

		String unitName = null;


		// get the slots array from SnvtUtil utility class
		Slot slotArray[] = SnvtUtil.getLonData(106
		).getSlotsArray();

		//start adding the input points for each slot. populate the facets structure
		for(int slotCount =0;slotCount<slotArray.length;slotCount++){
			// populate the facets for the input point
			try{

				// get the logic based point type & units
				unitName = 
					encodedStrings[48];
				category =spyderUnits.
				getCategoryByUnitName(unitName).getName();

				String displayName = slotArray[slotCount].getDefaultDisplayName(null);

				String mappedName = mapKeyToCode(displayName);

				valArray = new Array(BInteger.class);
				// Each point starts with the single value 0.
				valArray.add(BInteger.make(0));


				facetStruct = BNVManager.createInternalDataTypeFacets(

						BXL10NextGenPointType.xl10_nci,
						category,
						unitName,
						null,
						mappedName,
						8,
						valArray,
						null);


				BInputPoint lonInputObject =null;

				lonInputObject = new BInputPoint(true);


				lonInputObject.setInternalTypeOfObject(BXL10NextGenPointType.xl10_nci);
				if(facetStruct!=null){
					lonInputObject.setInternalFacets(facetStruct);
				}else{
					// If the facets of any one field cannot be created, the whole NCI is dropped.
					// Fields already added are lost with it.
					return null;
				}

				netTypeFacets = this.addNetworkTypeFacets(
				106, displayName,
						slotArray[slotCount].getFacets());

				lonInputObject.setNetworkFacets(encodedStrings[9],netTypeFacets);

				// With flowFlag set, no NCI is returned.
				if(flowFlag){
					return null;
				}

				controlNci.add(SlotPath.escape(displayName), lonInputObject, 65536);

			} catch (Exception ex) {

				// Any other failure skips only this field, and the NCI is returned without it.
				BUtilityClass.LOG.trace(encodedStrings[207],ex);
			}
		}// end of for loop for slot count

		return controlNci;

	}

	/**
	* Adds the network type info of a SNVT field and the low and high limits of its unit
	* to the given facets.
	* @param snvtIndex
	*  SNVT index number
	* @param displayName
	*  Display name of the SNVT field
	* @param facets
	*  Facets the values are added to
	* @return
	*  the resulting facets
	*/

	private final BFacets addNetworkTypeFacets(
	int snvtIndex,String displayName, BFacets facets) {
		try {
			SnvtDetails snvt = new SnvtDetails();
			String networkTypeInfo = snvt.getNetworkTypeInfo(snvtIndex,displayName);
			String newHighLimit =null;
			String newLowLimit = null;

			if (networkTypeInfo != null) {
				// The network type is merged into the given facets. The unit named by the network
				// type then supplies the low and high limits.
				facets = BFacets.make(facets, BFacets.make(encodedStrings[137],networkTypeInfo));

				// If the unit lookup fails, the facets keep the network type but get no limits.
				Units temp = spyderUnits.getCategoryByUnitName(networkTypeInfo).
				getUnitByName(networkTypeInfo);


				newLowLimit = String.valueOf(temp.getLow());

				facets = BFacets.make(facets, BFacets.make(encodedStrings[6], newLowLimit));

				newHighLimit = String.valueOf(temp.getHigh());

				facets = BFacets.make(facets, BFacets.make(encodedStrings[11], newHighLimit));

			}
		} catch (Exception ex) {
			// On failure, the facets are returned as far as they were built.
			BUtilityClass.LOG.trace(encodedStrings[215],ex);
		}
		return facets;
	}

}
