package com.honeywell.lonSpyder.networkInterface.manager;
import com.honeywell.honeywellXL10NextGen.logicContainers.BIApplication;
import com.honeywell.honeywellXL10NextGen.logicContainers.BIMacro;
import com.honeywell.honeywellXL10NextGen.logicContainers.BMacro;
import com.honeywell.honeywellXL10NextGen.logicContainers.manager.BApplicationManager;
import com.honeywell.honeywellXL10NextGen.networkInterface.manager.BINIManager;
import com.honeywell.honeywellXL10NextGen.networkInterface.units.SpyderUnits;
import com.honeywell.honeywellXL10NextGen.points.BEnumUtil;
import com.honeywell.honeywellXL10NextGen.points.BIOPointInterface;
import com.honeywell.honeywellXL10NextGen.points.BInputPoint;
import com.honeywell.honeywellXL10NextGen.points.BOutputPoint;
import com.honeywell.honeywellXL10NextGen.points.BPointManager;
import com.honeywell.honeywellXL10NextGen.points.BXL10NextGenPointType;
import com.honeywell.honeywellXL10NextGen.util.BUniqueNameGenerator;
import com.honeywell.honeywellXL10NextGen.util.BUtilityClass;
import com.honeywell.honeywellXL10NextGen.xl10Controller.BLogicModifiedEnum;
import com.honeywell.honeywellXL10NextGen.xl10Controller.controllerInfo.IControllerSpecificInfo;
import com.honeywell.honeywellXL10NextGen.xl10Controller.controllerInfo.ModelInfo;
import com.honeywell.honeywellXL10NextGen.xl10Controller.resourceManager.BIResourceManager;
import com.honeywell.lonSpyder.networkInterface.BXL10NextGenNci;
import com.honeywell.lonSpyder.networkInterface.BXL10NextGenNvi;
import com.honeywell.lonSpyder.networkInterface.BXL10NextGenNvo;
import com.honeywell.lonSpyder.networkInterface.INetworkVariable;
import com.honeywell.lonSpyder.networkInterface.ui.BLonNvManagerView;
import com.honeywell.lonSpyder.xl10Controller.BFixedNvGenerator;
import com.honeywell.lonSpyder.xl10Controller.device.BLonSpyder;
import javax.baja.lonworks.BDynamicDevice;
import javax.baja.lonworks.londata.BLonInteger;
import javax.baja.naming.BOrd;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BObject;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.util.Array;

/**
 * Title:LonNetworkInterfaceManager<p>
 * Description: Network interface manager for the LON network variables of a controller.
 */

public class BLonNIManager extends BObject implements BINIManager
{
		private static SpyderUnits spyderUnits;

		static Class cachedClass;

		public static boolean flowFlag;

		/** 
    * Method checkComponentRemoval
    * Description: Checks whether the particular component can be removed or not and if it can be removed or not
    * 				then if no other object points to the object which is removed, the properties or the geometry
    * 				related to that particular object also be removed.
    * @param		BIMacro, The macro in which the object removal is done
    * @param		Property, The property which is to be removed.
    * @param		BComponent[], The array of components whose reference is removed.
    */
		public void checkComponentRemoval(BIMacro macroItem,Property property,BComponent[] referringComponents)
		{	
			// The method returns without changes when the model has no controller-specific info or
			// when resource-manager checking is off.
			IControllerSpecificInfo controllersInfo = BUtilityClass.
			        getModelFactoryReference(macroItem.getControllerModel()).getControllerSpecificInfo();
			BIResourceManager nrm=macroItem.getResourceManagerObject();		
			if(controllersInfo==null)
			{
				return;
			}
			if(nrm.getBResourceManagerChecking()==false)
			{
				return;
			}			
			BComponent pointComponent=null;
			BIMacro rootMacro=BUtilityClass.getRootMacroItem(macroItem);
			String fieldType=property.getType().getTypeName();
					
			// Only properties whose type name matches one of these two names, ignoring case, are
			// handled; removal of any other property leaves the network interface untouched.
			if((fieldType.equalsIgnoreCase(encodedStrings[60])||fieldType.equalsIgnoreCase(encodedStrings[59])))
			{
				try	
				{   
				    boolean isOnSpyder=false;
				    BDynamicDevice dynamicDevice= null;
					// The grandparent of the resource manager is the device. Only when it is a
					// BLonSpyder are device LON links and NV memory updated below.
					BComponent temp=(BComponent)((BComponent)nrm).getParent().getParent();
					if(temp instanceof BLonSpyder)
					{
						isOnSpyder=true;
					}
					BIOPointInterface tempObjInterface = (BIOPointInterface)(((BComponent)macroItem).get(property));
					BXL10NextGenPointType internalTypeOfObject=null;
					if(tempObjInterface != null)
						internalTypeOfObject = tempObjInterface.getInternalTypeOfObject();
					if(internalTypeOfObject == null)
						return;
					if(internalTypeOfObject == BXL10NextGenPointType.xl10_nvi || internalTypeOfObject == BXL10NextGenPointType.xl10_nci || internalTypeOfObject == BXL10NextGenPointType.xl10_nvo)
					{
						pointComponent=(BComponent)((BComponent)macroItem).get(property);
						// A point carrying this slot is left alone, and so are the NVs that expose
						// it.
						if(pointComponent.get(encodedStrings[62])!=null)
						{
							return;
						}
						
						// A cut/paste inside the same controller application returns here, so the
						// exposing NV keeps its field.
						Object applicationAtWhichPropertyExposingHappened=BApplicationManager.isCutPasteOnSameControllerApplication(pointComponent);
						if(applicationAtWhichPropertyExposingHappened!=null)
							return;
						
						if(internalTypeOfObject == BXL10NextGenPointType.xl10_nvi || internalTypeOfObject == BXL10NextGenPointType.xl10_nci || internalTypeOfObject == BXL10NextGenPointType.xl10_nvo)
						{
							try
							{
								// once set, the point is turned back into an unexposed point instead of removing the NV field
								boolean remove_flag=false;
								// Each ord names an NV in the LON NI folder that exposes this
								// point; one point can be exposed by several NVs.
								BOrd[] ords=BUtilityClass.getCurrentInterfaceOrds(pointComponent,BNVManager.LON_NI_FOLDER_STR);
								for(int j=0;j<ords.length;j++)
								{
									BComponent parentOfPoint=(BComponent)pointComponent.getParent();
									INetworkVariable myNv = ((INetworkVariable)ords[j].resolve(parentOfPoint.getComponentSpace()).get());	
									// Skip NVs that do not resolve. Also skip NVs outside category
									// 61 that sit inside the macro being edited, since they go
									// with the macro. Category-61 NVs are always processed.
									if(myNv==null||(myNv.getNvCategory().equals(encodedStrings[61])==false&&BUtilityClass.isParent((BComponent)macroItem,(BComponent)myNv)))
									{
										continue;
									}
									// remove_flag is not reset per NV. Once one NV sets it, every
									// later NV in the ords list is also converted rather than
									// cleared.
									if(((BComponent)myNv).getDisplayName(null).equalsIgnoreCase(encodedStrings[3]))
									{
									remove_flag=true;
									}
									if(remove_flag==false)
									{
										String tempNvCat=myNv.getNvCategory();
										if(tempNvCat!=null)
										{
											if(tempNvCat.equalsIgnoreCase(encodedStrings[1]))
											{
												if(myNv instanceof BXL10NextGenNvi)
												{
													 // An input NV of this category that already has
													 // bound inputs keeps its field as an unexposed point
													 // instead of being cleared.
													 if(((BXL10NextGenNvi)ords[j].resolve(parentOfPoint.getComponentSpace()).get()).getNNumOfBoundInputs()>0)
														remove_flag=true;
												}
											}
											else if(tempNvCat.equalsIgnoreCase(encodedStrings[61]))
											{
												remove_flag=true;
											}
										}
									}
									// If the point's unit under the network facets is one of these
									// seven, the NV field is kept and converted.
									String pointNewUnit=tempObjInterface.getUnitString(this.getNetworkFacets(tempObjInterface));
									if(pointNewUnit.equalsIgnoreCase(encodedStrings[44])||
										pointNewUnit.equalsIgnoreCase(encodedStrings[45])  ||
										pointNewUnit.equalsIgnoreCase(encodedStrings[54])||
										pointNewUnit.equalsIgnoreCase(encodedStrings[37]) ||
										pointNewUnit.equalsIgnoreCase(encodedStrings[39]) ||
										pointNewUnit.equalsIgnoreCase(encodedStrings[35])||
										pointNewUnit.equalsIgnoreCase(encodedStrings[43]))
									{
										remove_flag=true;
									}
									if(remove_flag==false)
									{
										Property []fields=myNv.getFields();
										if(fields!=null)
										for(int ii=0;ii<fields.length;ii++)
										{
											BIOPointInterface internalPoint = null;
											BValue tempBValue = ((BComponent)myNv).get(fields[ii]);
											// A field holds either an ord, resolved in the NV's
											// own space, or the point itself. An ord that fails to
											// resolve counts as no point.
											if(tempBValue instanceof BOrd )
											{
												BOrd tempOrd = (BOrd)((BComponent)myNv).get(fields[ii]);
												try
												{
													internalPoint = (BIOPointInterface)tempOrd.resolve(((BComponent)myNv).getComponentSpace()).get();
												}
												catch(Exception e)
												{
													internalPoint = null;
												}
											}
											else if(tempBValue instanceof BIOPointInterface )
												internalPoint =(BIOPointInterface)((BComponent)myNv).get(fields[ii]);
											if(internalPoint!= null)
											{
												String unitCheck="";
												unitCheck = internalPoint.getUnitString(getNetworkFacets(internalPoint));
												if(unitCheck.equalsIgnoreCase(encodedStrings[44])||
												unitCheck.equalsIgnoreCase(encodedStrings[45])  ||
												unitCheck.equalsIgnoreCase(encodedStrings[54])||
												unitCheck.equalsIgnoreCase(encodedStrings[37]) ||
												unitCheck.equalsIgnoreCase(encodedStrings[39]) ||
												unitCheck.equalsIgnoreCase(encodedStrings[35])||
												unitCheck.equalsIgnoreCase(encodedStrings[43]))
												{
													remove_flag=true;
													// One matching field is enough to keep the whole NV,
													// so the scan stops here.
													break;
												}
											}
										}
									}
									
									if(remove_flag)
									{
										// Conversion: a copy of the point is made unexposed and
										// written back into the same NV field. The NV stays, and
										// continue skips the SNVT reset and removal below.
										Property sourceProperty=BUtilityClass.getFieldForPoint(myNv,tempObjInterface);
										BIOPointInterface unexposedPoint = (BIOPointInterface)(((BValue)pointComponent).newCopy());
										BPointManager.convertToUnexposedPoint(unexposedPoint,rootMacro,encodedStrings[9]);
										((BComponent)myNv).set(sourceProperty,(BValue)unexposedPoint);
										continue;
									}
									// From here the NV loses its SNVT name and type (0). On a
									// Spyder, its device LON links are deleted when bindings
									// exist. The direction string passed differs per NV kind.
									if(myNv instanceof BXL10NextGenNvi)
									{
										((BXL10NextGenNvi)myNv).setSnvtName("");
										((BXL10NextGenNvi)myNv).setNsnvtType(BLonInteger.make(0));
										if(isOnSpyder)
										{	
											String currNvName=((BComponent)myNv).getName();
											dynamicDevice=((BDynamicDevice)((BComponent)((BComponent)nrm).getParent()).getParent());
											boolean deleteFlag=BLonNvManagerView.checkNvForBindings(currNvName,encodedStrings[55],dynamicDevice);
											if(deleteFlag)
											{
												BLonNvManagerView.deleteDeviceLonLinksForNv(currNvName,encodedStrings[55],dynamicDevice);
											}
										}
									}
									else if(myNv instanceof BXL10NextGenNvo)
									{
									    ((BXL10NextGenNvo)myNv).setSnvtName("");
									    ((BXL10NextGenNvo)myNv).setNsnvtType(BLonInteger.make(0));
									    if(isOnSpyder)
										{
											String currNvName=((BComponent)myNv).getName();
											dynamicDevice=((BDynamicDevice)((BComponent)((BComponent)nrm).getParent()).getParent());
											boolean deleteFlag=BLonNvManagerView.checkNvForBindings(currNvName,encodedStrings[33],dynamicDevice);
											if(deleteFlag)
											{
												BLonNvManagerView.deleteDeviceLonLinksForNv(currNvName,encodedStrings[33],dynamicDevice);
											}
										}
									}
									else if(myNv instanceof BXL10NextGenNci)
									{
										((BXL10NextGenNci)myNv).setSnvtName("");
										((BXL10NextGenNci)myNv).setNsnvtType(BLonInteger.make(0));
										if(isOnSpyder)
										{
											String currNvName=((BComponent)myNv).getName();
											dynamicDevice=((BDynamicDevice)((BComponent)((BComponent)nrm).getParent()).getParent());
											boolean deleteFlag=BLonNvManagerView.checkNvForBindings(currNvName,encodedStrings[63],dynamicDevice);
											if(deleteFlag)
											{
												BLonNvManagerView.deleteDeviceLonLinksForNv(currNvName,encodedStrings[63],dynamicDevice);
											}
										}
									}
									Property []fields=myNv.getFields();
									Property	sourceProperty=BUtilityClass.getFieldForPoint(myNv,tempObjInterface);				
									// Without a matching field nothing is removed, but the SNVT
									// name and type above have already been cleared.
									if(sourceProperty!=null)
									{	
										// With a single field the whole NV is removed from its
										// parent. Memory is recalculated first, while the NV is
										// still attached.
										if(fields.length ==1)
										{
											if(isOnSpyder)
											{
												BUtilityClass.getModelFactoryReference(rootMacro.getControllerModel()).getNIResourceManager().calculateAndSetMemory((BComponent)myNv,null,rootMacro,BLogicModifiedEnum.xl10_RemovalOfBlock);
											}

											((BComponent)((BComponent)myNv).getParent()).remove(((BComponent)myNv).getName());									     		
											continue;	
										} 
										// With several fields only this field is removed, and
										// memory is recalculated afterwards. Keep this order
										// distinct from the single-field case.
										if(fields.length>1)
										{
											((BComponent)myNv).remove(sourceProperty);
											if(isOnSpyder)
											{
												BUtilityClass.getModelFactoryReference(rootMacro.getControllerModel()).getNIResourceManager().calculateAndSetMemory((BComponent)myNv,null,rootMacro,BLogicModifiedEnum.xl10_RemovalOfBlock);
											}
										}
									}
								}
							}
							catch(Exception e)
							{
								// Any exception ends the loop. Changes already made to earlier NVs
								// stay in place.
								e.printStackTrace();
							}
						}
					}
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			}
		}
	
	



		/**
		 * For NV points carrying either of these two slots the method returns early; nothing
		 * further is done here. A value that is not a BIOPointInterface throws ClassCastException,
		 * which is caught and printed.
		 */
		public void checkComponentRemoved(BIMacro macro,BValue component){
			try{
         
				if(((BIOPointInterface)component).getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nvi||((BIOPointInterface)component).getInternalTypeOfObject() ==BXL10NextGenPointType.xl10_nvo||((BIOPointInterface)component).getInternalTypeOfObject() ==BXL10NextGenPointType.xl10_nci)
				{
					if(((BComponent)component).get(encodedStrings[62])!= null)
					{
						return;
					}
					if(((BComponent)component).get(encodedStrings[85])!= null)
					{
						return;
					}
				}	
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
													 
		public void checkAddedComponent(BComponent component, Property prop, Context cx)
		{
		}

		private final void uniquifyPropertyName(BValue component, BComplex parent)
		{
			String oldName=component.asComponent().getName();
			Slot[] slots=parent.getSlotsArray();
			Array a=new Array(slots);
			// The component's own slot is removed from the list so its current name is not counted
			// as a clash.
			a.remove(parent.getSlot(oldName));
         BUniqueNameGenerator nameGenerator = new BUniqueNameGenerator(a, oldName, 0,false);
         Array names = nameGenerator.generateUniqueNameSet();
         String newName = (String)names.get(0);
			// Renames only when the generated name differs ignoring case, so a case-only
			// difference never triggers a rename.
			if(newName.equalsIgnoreCase(oldName)==false)
			{
				Property oldProp=parent.getProperty(oldName);
				((BComponent)parent).rename(oldProp,newName);
			}

		}
		
		/**
		 * Returns true if for given network interface we can use the constants defined on the network
		 * else false
		 */
		public boolean isConstantOnNetworkSupported()
		{
			return true;
		}
		/**
		 * Method Name: isConversionPossible()
		 * Description: 
		 *		Conversion of already exposed inputs on cut/paste is not supported here.
		 */

		public boolean isConversionPossible()
		{
			return false;
		}
		/**
		 * Method Name: isAllControlsDisabled(BIOPointInterface bObjInterface)
		 * Description: 
		 *		Returns the result of BNVManager for xl10_nci, xl10_nvi or xl10_nvo points, else null.
		 */
		public String isAllControlsDisabled(BIOPointInterface biopi)
		{
		   String result = null;
		   BXL10NextGenPointType boType=biopi.getInternalTypeOfObject();
		   // For constants the result stays null; only NCI, NVI and NVO points get a non-null
		   // answer from BNVManager.
		   if(boType==BXL10NextGenPointType.xl10_constant)
		   {
			   if(!(((BComponent)biopi).getParent() instanceof BMacro))	
				   result = null;
		   		
		   }
		   if(boType==BXL10NextGenPointType.xl10_nci|| boType==BXL10NextGenPointType.xl10_nvi|| boType ==BXL10NextGenPointType.xl10_nvo)
			   result = BNVManager.isAllControlsDisabled(biopi);
		   return result;
		}
		/**
		 * Method Name: isPointConversionDisabled(BIOPointInterface bObjInterface)
		 * Description: Returns true if the user Cannot do a copy/paste and cannot use it as an expose query. 
		 */
		public boolean isPointConversionDisabled(BIOPointInterface biopi)
		{
			boolean result = false;
			BXL10NextGenPointType boType=biopi.getInternalTypeOfObject();
			if(boType==BXL10NextGenPointType.xl10_constant)
			{
				BComponent con = (BComponent)biopi;
				// A constant inside a macro that is not an application cannot be converted;
				// constants elsewhere can.
				if((con.getParent() instanceof BIMacro && !(con.getParent() instanceof BIApplication)))
					result = true;
		 		else
		 			result = false;
			}
			if(boType == BXL10NextGenPointType.xl10_nci || boType == BXL10NextGenPointType.xl10_nvi || boType ==BXL10NextGenPointType.xl10_nvo)
				result = BNVManager.isPointConversionDisabled(biopi);
			return result;
		}
		/**
		 * Method Name: isCategoryDisabled(BIOPointInterface bObjInterface)
		 * Description: Returns true if the Category drop down combo box 
		 *		is disabled
		 */
		public boolean isCategoryDisabled(BIOPointInterface biopi)
		{
			boolean result = false;
			BXL10NextGenPointType boType=biopi.getInternalTypeOfObject();
			if(boType==BXL10NextGenPointType.xl10_constant)
			{
				// Both branches give false, so constants never have the category combo disabled.
				if(((BComponent)biopi).getParent() instanceof BMacro)
		 			result = false;
		 		else
		 			result = false;
			}
			if(boType==BXL10NextGenPointType.xl10_nci|| boType==BXL10NextGenPointType.xl10_nvi|| boType ==BXL10NextGenPointType.xl10_nvo)
			   result = BNVManager.isCategoryDisabled(biopi);
			return result;
		}
		/**
		 * Method Name: isInternalUnitDisabled(BIOPointInterface bObjInterface)
		 * Description: Returns true if the Unit's Drop down combo box 
		 *		on the view is disabled
		 */
		public boolean isInternalUnitDisabled(BIOPointInterface biopi)
		{
			boolean result = false;
			BXL10NextGenPointType boType=biopi.getInternalTypeOfObject();
			if(boType==BXL10NextGenPointType.xl10_constant)
			{
			  if(((BComponent)biopi).getParent() instanceof BMacro)
		 		result = false;
		 	  else
				result = false;
			}
			if(boType==BXL10NextGenPointType.xl10_nci|| boType==BXL10NextGenPointType.xl10_nvi|| boType ==BXL10NextGenPointType.xl10_nvo)
				result =BNVManager.isInternalUnitDisabled(biopi);
			return result;
		}
		/**
		 * Method Name: getStatusMessage(BIOPointInterface bObjInterface)
		 * Description: Returns the Status Line Message to be 
		 *		displayed for the Data Name Field.
		 */
		public String getStatusMessage(BIOPointInterface biopi)
		{
		  biopi.getInternalTypeOfObject();
		  return encodedStrings[179]; 
		}
		
	/** 
	* Method generateFixedNetworkObjects
	* Description: Generates the Fixed Network Objects provided by the Lon Model.
	* @param		BIResourceManager, The Resource Manager object from which this 
	*               method is being called.                   
	*/
	public void generateFixedNetworkObjects(BIResourceManager resourceManager)
	{
		BFixedNvGenerator nvGenerator = null;
		// The resource manager's parent must be a BIMacro, otherwise the cast throws.
		ModelInfo modelInfo = ((BIMacro)((BComponent)resourceManager).getParent()).getModelInfo();
		String  mandatoryXMLfileName =  modelInfo.getMandatoryNvXMLName();	
		String modelXMLFileName = modelInfo.getFixedNvXMLName();
		nvGenerator = new BFixedNvGenerator(mandatoryXMLfileName,resourceManager,modelXMLFileName);
		BComponent temp = (BComponent)resourceManager;
		// walk up to the outermost macro
		while(temp.getParent() instanceof BIMacro)
		{
			temp = (BComponent)temp.getParent();
		}
		// Fixed NVs are always generated on the outermost macro, whichever nested resource manager
		// called this.
		nvGenerator.generateFixedNV(temp);		
	}
		/**
		 * Method Name: createFacetsFromInfoForPoint
		 * Description: Creates a facets with information provided from the parameter For a Paticular Point.
		 *   For an exposed property the network facets are used, else the internal data type facets.
		 */
		public BFacets createFacetsFromInfoForPoint( BXL10NextGenPointType pointType,BIOPointInterface bObjInterface,String unitName,String category,
								   String shapeName,String dataTypeName,
								   int size,Array enumStrings, boolean exposedProperty) {
			BFacets result = null;
			if(exposedProperty)
			{
				result = BNVManager.getNetworkFacetsFromInternalInfoForPoint(bObjInterface,unitName,category);
			}
			else
			{
				result = createInternalDataTypeFacets(pointType,unitName,category,shapeName,dataTypeName,size,enumStrings,(BComponent)bObjInterface);
			}
			return result;
		}
		/**
		 * Not supported by this network interface.
		 * @return		always false
		 */
		public boolean deleteNetworkObject(BIApplication application,String objectNameToDelete,boolean deleteFieldsConnected,boolean showWarning)
		{
			return false;
		}	
		/**
    * Method deleteNetworkObject (overloaded method)
    * Description: Removes the named NV through BNVManager.
    * @param  Application Object
    * @param String Name of the point to be deleted
    * @param boolean, passed on to BNVManager.removeNV
    * @return boolean 
    */		
		public boolean deleteNetworkObject(BIApplication application,String objectNameToDelete,boolean deleteFieldsConnected)
		{
			return BNVManager.removeNV(application, objectNameToDelete, deleteFieldsConnected);
		}

		/**
		 * Method : getObjectConfiguration(BIMacro macro,BXL10NextGenPointType newObjectType,BIOPointInterface oldBObjInterface) 
		 * Description: Returns the object configuration for a given BIOPointInterface object.
		 * @param  BIMacro
		 * @param  BXL10NextGenPointType
		 * @param  BIOPointInterface
		 * @return BIOPointInterface
		 */
		public BIOPointInterface getObjectConfiguration(BIMacro macro,BXL10NextGenPointType newObjectType,BIOPointInterface oldBObjInterface)
		{
			// When the type is unchanged, the old point is copied as it is and nothing below
			// applies.
			if(oldBObjInterface != null && newObjectType == oldBObjInterface.getInternalTypeOfObject())
			{
				return (BIOPointInterface)((BComponent)oldBObjInterface).newCopy();
			}
			BIOPointInterface configObject = null;
			BFacets noldFacets =null;
			// A null type with an old point means "keep the old type". A null type with no old
			// point throws at getOrdinal.
			if(oldBObjInterface != null && newObjectType == null)
			{
				newObjectType = oldBObjInterface.getInternalTypeOfObject();
			}
			// Ordinals 0–4 build an input point and 51–53 an output point. Any other ordinal
			// leaves configObject null, and the setters below require it non-null.
			switch(newObjectType.getOrdinal())  
			{
				case 0:
				case 1:
				case 2:
				case 3:
				case 4:
			     configObject = new BInputPoint(true);
			     break;
				case 51:
				case 52:
				case 53:
			     configObject =  new BOutputPoint(true);
				 break;
				default:
				 break;
			 }
			 if(oldBObjInterface != null)
			 {
				 String unitName = oldBObjInterface.getUnitString();
				 if(unitName != null)
				 {
					 configObject.setInternalUnitName(unitName);	
				 }
				  noldFacets= oldBObjInterface.getFacets();
				 	String defaultValue = null;
					try
					{
						// A missing default-value facet gives a NullPointerException that is
						// swallowed. The finally block then falls back to "0".
						defaultValue  = noldFacets.get(encodedStrings[182]).toString();
					}
					catch(NullPointerException nplEx)
					{
				
					}
					finally
					{
						if(defaultValue  == null)
							defaultValue  = "0";
						// Only constants and NCIs take the default value as their point value.
						if(newObjectType == BXL10NextGenPointType.xl10_constant || newObjectType == BXL10NextGenPointType.xl10_nci)
						{
							configObject.setPointValue(defaultValue);
						}
					}
				
				BEnumUtil sourceProperty = BUtilityClass.getEnumUtilForPoint(oldBObjInterface);
				// The old point's enum definition is carried over under the slot named by entry
				// 20.
				if(sourceProperty != null)
					((BComponent)configObject).add(encodedStrings[20], sourceProperty);

			 }
			 else
			 {
				// Without an old point the unit comes from entry 48.
				configObject.setInternalUnitName(encodedStrings[48]);
			 }
			 configObject.setInternalTypeOfObject(newObjectType);
			 return configObject;
		}
		/**
		 * Method : getObjectConfiguration(BIMacro macro,BXL10NextGenPointType newObjectType,String unitName,String category,BEnumUtil enumUtil,BIOPointInterface BIOPointInterfaceToBeConfigured) 
		 * Description: 
		 * @param  BIMacro
		 * @param  BXL10NextGenPointType
		 * @param  String
		 * @param  String
		 * @param  BEnumUtil
		 * @param  BIOPointInterface
		 * @return BIOPointInterface
		 */
		public BIOPointInterface getObjectConfiguration(BIMacro macro,BXL10NextGenPointType newObjectType,String unitName,String category,
									BEnumUtil enumUtil,BIOPointInterface BIOPointInterfaceToBeConfigured)
		{
			BIOPointInterface returnObject  = BIOPointInterfaceToBeConfigured;
			if(newObjectType != BIOPointInterfaceToBeConfigured.getInternalTypeOfObject())
			{
				// On a type change a fresh point is built with no old point, so its unit is entry
				// 48 until unitName overrides it below.
				returnObject = getObjectConfiguration(macro,newObjectType,null);
			}
			if(unitName != null)
				returnObject.setInternalUnitName(unitName);
			// The category is stored as the point value; null becomes "0".
			if(category == null) 
				category = "0";
			returnObject.setPointValue(category);
			// replace the currently set enum by the new one when the selection matches the unit
			if(enumUtil != null)
			{
				// An enum is attached only when its current selection equals unitName. Otherwise
				// any existing enum slot is removed, so a stale enum never stays after a unit
				// change.
				if(enumUtil.getCurrentSelection().equals(unitName))
				{
					if(((BComponent)returnObject).get(encodedStrings[20]) == null)
					{	
						((BComponent)returnObject).add(encodedStrings[20], enumUtil.getNewCopy());
					}
					else
					{
						((BComponent)returnObject).set(encodedStrings[20], enumUtil.getNewCopy());
					}
				}
				else
				{
					if(((BComponent)returnObject).get(encodedStrings[20]) != null)
					{
						((BComponent)returnObject).remove(encodedStrings[20]);
					}
				}
		   }
			return returnObject;
		}
		/**
		 * Method : isNetworkUnitSupported() 
		 * Description: 
		 * @return boolean
		 */
		public boolean isNetworkUnitSupported()
		{
			return true;
		}
		/**
		 * Method : knobAddedTo(BComponent component,Slot sourceSlot,BComponent destinationComponent,Slot destinationSlot) 
		 * Description: 
		 * @param  BComponent
		 * @param  Slot
		 * @param  BComponent  
		 * @param  Slot
		 * @return int
		 */
		public int knobAddedTo(BComponent component,Slot sourceSlot,BComponent destinationComponent,Slot destinationSlot)
		{
			int result = 0;
			try
			{
				// The component's parent must be a BIMacro. Memory is computed against the root
				// macro, and the method returns 0 when any step throws.
				BIMacro macro = BUtilityClass.getRootMacroItem((BIMacro)component.getParent());
				result = BUtilityClass.getModelFactoryReference(macro.getControllerModel()).getPointResourceManager()
										.calculateAndSetMemory(null,component,sourceSlot,destinationComponent,destinationSlot,
																macro,BLogicModifiedEnum.xl10_AdditionOfLink,null);
			}
			catch(Exception e){
				e.printStackTrace();
			}
			return result;
		}
	
}
