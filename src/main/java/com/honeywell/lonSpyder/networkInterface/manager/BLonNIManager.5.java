package com.honeywell.lonSpyder.networkInterface.manager;

import com.honeywell.honeywellXL10NextGen.library.BILibItem;
import com.honeywell.honeywellXL10NextGen.logicContainers.BIApplication;
import com.honeywell.honeywellXL10NextGen.logicContainers.BIMacro;
import com.honeywell.honeywellXL10NextGen.logicContainers.manager.BApplicationManager;
import com.honeywell.honeywellXL10NextGen.networkInterface.manager.BINIManager;
import com.honeywell.honeywellXL10NextGen.networkInterface.units.SpyderUnits;
import com.honeywell.honeywellXL10NextGen.points.BIOPointInterface;
import com.honeywell.honeywellXL10NextGen.points.BPointManager;
import com.honeywell.honeywellXL10NextGen.points.BXL10NextGenPointType;
import com.honeywell.honeywellXL10NextGen.util.BUtilityClass;
import com.honeywell.honeywellXL10NextGen.xl10Controller.BLogicModifiedEnum;
import com.honeywell.honeywellXL10NextGen.xl10Controller.resourceManager.BIResourceManager;
import com.honeywell.lonSpyder.networkInterface.BXL10NextGenNci;
import com.honeywell.lonSpyder.networkInterface.BXL10NextGenNvi;
import com.honeywell.lonSpyder.networkInterface.BXL10NextGenNvo;
import com.honeywell.lonSpyder.networkInterface.INetworkVariable;
import com.honeywell.lonSpyder.networkInterface.nifolder.BLonNIFolder;
import com.honeywell.lonSpyder.networkInterface.ui.BLonNvManagerView;
import com.honeywell.lonSpyder.xl10Controller.device.BLonSpyder;
import javax.baja.lonworks.BDynamicDevice;
import javax.baja.lonworks.londata.BLonInteger;
import javax.baja.naming.BOrd;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BLink;
import javax.baja.sys.BObject;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Type;
import javax.baja.ui.BLabel;
import javax.baja.ui.BWidget;
import javax.baja.ui.enums.BHalign;
import javax.baja.util.Lexicon;

public class BLonNIManager
extends BObject
implements BINIManager
{
	public static final Type TYPE;
	public static final Lexicon lx;
	private static SpyderUnits spyderUnits;
	static Class bValueClass;
	static Class cachedClass;
	public static boolean continueFlag;

	/**
	 * Called when an Object is Stopped, needed to know when
	 * something was deleted.
	 * @param value The object that stopped.
	 */
	public void niObjectStopped( BValue value) {
		try{

			// The root macro is resolved from the parent before any type checks, so a parent that
			// is not a BIMacro ends in the outermost catch and nothing is done.
			BIMacro macro = BUtilityClass.getRootMacroItem((BIMacro) ((BComplex)value).getParent());
			try{

				//condition to check if deleted object is an unexposed lon interface pt
				BIOPointInterface ioObject = (BIOPointInterface) value;
				// Only NVI, NCI and NVO point types go on; any other point type is left untouched.
				if ( null == ioObject
						|| (ioObject.getInternalTypeOfObject() != BXL10NextGenPointType.xl10_nvi
						&& ioObject.getInternalTypeOfObject() != BXL10NextGenPointType.xl10_nci
						&& ioObject.getInternalTypeOfObject() != BXL10NextGenPointType.xl10_nvo))
				{
					return;
				}

				BComponent component  = (BComponent)value;
				// A point carrying either of these two slots is left as it is and not processed as
				// an interface deletion.
				if ((null != component.get(encodedStrings[62])) || null != component.get(encodedStrings[85]))
				{
					return;
				}

				BComponent parentComp = (BComponent)component.getParent();

				if(parentComp.isRunning())
				{
					// A null result means this is not a cut/paste within the same controller
					// application; only then are the interfaces referencing the point updated.
					if(null == BApplicationManager.isCutPasteOnSameControllerApplication(component)){

						boolean isRemoved = false;
						try {
							// One ord per network variable that references the point; each is
							// handled in turn.
							BOrd[] pathOfixn = BUtilityClass.getCurrentInterfaceOrds(component, BNVManager.LON_NI_FOLDER_STR);
							for( int i=0 ; i<pathOfixn.length ;i++)
							{
								parentComp = (BComponent)component.getParent();

								//Resolving the ord link
								INetworkVariable variable = (INetworkVariable) pathOfixn[i].resolve(parentComp.getComponentSpace()).get();

								if(null != variable)
								{

									//Accessing the ComponentInterface
									String dispName = ((BComponent) variable).getDisplayName(null);
									if(dispName.equalsIgnoreCase((encodedStrings[3])))
									{
										isRemoved = true;
									}

									if(!isRemoved)
									{
										String nvCategory = variable.getNvCategory();
										if(null != nvCategory)
										{
											if(nvCategory.equalsIgnoreCase((encodedStrings[1])))
											{
												// An NVI with one or more bound inputs keeps its
												// field as an unexposed copy instead of losing it.
												int numBoundInputs=0;
												if(variable instanceof BXL10NextGenNvi)
												{
													numBoundInputs=(((BXL10NextGenNvi)pathOfixn[i].resolve(parentComp.getComponentSpace()).get())).getNNumOfBoundInputs();
													if(numBoundInputs>0)
														isRemoved =true;
												}
											}
											else if(nvCategory.equalsIgnoreCase((encodedStrings[61])))
											{
												isRemoved = true;
											}
										}
									}

									// If the deleted point's unit is one of these, the variable
									// keeps the point as an unexposed copy.
									String unitString = ioObject.getUnitString(getNetworkFacets(ioObject));
									if (unitString.equalsIgnoreCase(encodedStrings[44])
											|| unitString.equalsIgnoreCase(encodedStrings[45]) 
											|| unitString.equalsIgnoreCase(encodedStrings[54])
											|| unitString.equalsIgnoreCase(encodedStrings[37])
											|| unitString.equalsIgnoreCase(encodedStrings[39])
											|| unitString.equalsIgnoreCase(encodedStrings[35])
											|| unitString.equalsIgnoreCase(encodedStrings[43])){
										isRemoved = true;
									}

									// Each field of the variable is also checked; one field with a
									// matching unit is enough, hence the break.
									if(!isRemoved)
									{
										Property[] prop = variable.getFields();
										if (null != prop ){
											for (int in=0;in < prop.length;in++){
												BIOPointInterface pointInterface =null;
												BValue value1 =((BComponent)variable).get(prop[in]);
												if(value1 instanceof BOrd){
													BOrd ord = (BOrd)((BComponent)variable).get(prop[in]);
													// If the ord cannot be resolved, that field is
													// skipped for the unit check.
													try{
														pointInterface = (BIOPointInterface) ord.
																resolve(((BComponent)variable).getComponentSpace()).get();
													}catch (Exception e) {
														//do nothing
													}
												}else if(value1 instanceof BIOPointInterface){
													pointInterface = (BIOPointInterface)((BComponent)variable).get(prop[in]);
												}

												if(null != pointInterface )
												{
													unitString = pointInterface.getUnitString(getNetworkFacets(pointInterface));
													if (unitString.equalsIgnoreCase(encodedStrings[44])
															|| unitString.equalsIgnoreCase(encodedStrings[45]) 
															|| unitString.equalsIgnoreCase(encodedStrings[54])
															|| unitString.equalsIgnoreCase(encodedStrings[37])
															|| unitString.equalsIgnoreCase(encodedStrings[39])
															|| unitString.equalsIgnoreCase(encodedStrings[35])
															|| unitString.equalsIgnoreCase(encodedStrings[43])){
														isRemoved = true;
														break;
													}
												}
											}
										}
									}
									// The variable is kept, and the point's slot gets an unexposed
									// copy of the deleted point; clearing and removal below are
									// skipped for this variable.
									if(isRemoved)
									{
										//Replacing the point with an unexposed copy
										Property removeslot = BUtilityClass.getFieldForPoint(variable, ioObject);
										BIOPointInterface newBlk = (BIOPointInterface) ((BValue)component).newCopy();
										BPointManager.convertToUnexposedPoint(newBlk,macro,encodedStrings[9]);
										((BComponent)variable).set(removeslot,(BValue)newBlk);
										continue;
									}

									BUtilityClass.setLibItemModifiedFlag((BILibItem)macro);

									// Only a macro whose parent is a BLonSpyder device gets
									// compile-status, device-link and memory updates.
									boolean isSpyder = false;
									if(((BComponent)macro).getParent() instanceof BLonSpyder)
										isSpyder = true;

									if(isSpyder)
										BUtilityClass.setApplicationLogicCompileStatus((BComponent)macro, null, 2,
												BLonNIFolder.TYPE.getTypeName());

									// clearing the snvt name and type of the network variable
									if (variable instanceof BXL10NextGenNvi){
										((BXL10NextGenNvi)variable).setSnvtName("");
										((BXL10NextGenNvi)variable).setNsnvtType(BLonInteger.make(0));

										// The NV's device LonWorks links are deleted only if the
										// device reports bindings for it.
										if (isSpyder)
										{
											String nvName = ((BComponent)variable).getName();
											BDynamicDevice device = (BDynamicDevice)((BComponent)macro).getParent();
											boolean nvHasDevLonLink = BLonNvManagerView.checkNvForBindings(nvName,encodedStrings[55],device);
											if (nvHasDevLonLink)
												BLonNvManagerView.deleteDeviceLonLinksForNv(nvName, encodedStrings[55], device);
										}
									}
									else if (variable instanceof BXL10NextGenNvo){
										((BXL10NextGenNvo)variable).setSnvtName("");
										((BXL10NextGenNvo)variable).setNsnvtType(BLonInteger.make(0));

										if (isSpyder)
										{
											String nvName = ((BComponent)variable).getName();
											BDynamicDevice device = (BDynamicDevice)((BComponent)macro).getParent();
											boolean nvHasDevLonLink = BLonNvManagerView.checkNvForBindings(nvName,encodedStrings[33],device);
											if (nvHasDevLonLink)
												BLonNvManagerView.deleteDeviceLonLinksForNv(nvName, encodedStrings[33], device);
										}
									}
									else if (variable instanceof BXL10NextGenNci){
										((BXL10NextGenNci)variable).setSnvtName("");
										((BXL10NextGenNci)variable).setNsnvtType(BLonInteger.make(0));
										if (isSpyder)
										{
											String nvName = ((BComponent)variable).getName();
											BDynamicDevice device = (BDynamicDevice)((BComponent)macro).getParent();
											boolean nvHasDevLonLink = BLonNvManagerView.checkNvForBindings(nvName,encodedStrings[63],device);
											if (nvHasDevLonLink)
												BLonNvManagerView.deleteDeviceLonLinksForNv(nvName, encodedStrings[63], device);
										}

										// Only NCIs also mark the control NV RAM as modified.
										if(isSpyder)
											BUtilityClass.setControlNvRamModified((BIApplication)macro, BLonNIFolder.TYPE.getTypeName(), true);						

									}

									// removing the point's field, and the variable itself when it was its only field
									Property[] fields = variable.getFields();
									Property pointSlot = BUtilityClass.getFieldForPoint(variable, ioObject);
									if (null != pointSlot)
									{
										// When the point is the only field, memory is recalculated
										// while the variable is still whole, then the field and
										// the variable are removed.
										if (fields.length == 1)
										{
											if (isSpyder)
												BUtilityClass.getModelFactoryReference(macro.getControllerModel())
														.getNIResourceManager()
														.calculateAndSetMemory((BComponent)variable, null,
																macro, BLogicModifiedEnum.xl10_RemovalOfBlock);
											BComponent nvParent = (BComponent)((BComponent)variable).getParent();
											((BComponent)variable).remove(pointSlot);
											// The variable is removed from its parent only while
											// that parent is running.
											if (nvParent.isRunning())
												nvParent.remove(((BComponent)variable).getPropertyInParent());
											continue;
										}
										// With other fields left, the slot is removed first so the
										// memory recalculation sees only the remaining fields.
										if (fields.length > 1)
										{
											((BComponent)variable).remove(pointSlot);
											if (isSpyder)
												BUtilityClass.getModelFactoryReference(macro.getControllerModel())
														.getNIResourceManager()
														.calculateAndSetMemory((BComponent)variable, null,
																macro, BLogicModifiedEnum.xl10_RemovalOfBlock);
										}
									}
								}
							}	
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Callback on link removal; always returns 0.
	 */
	public int checkLinkRemoveFrom( BComponent macro, Slot slot, Slot from
			,BComponent to)
	{
		return 0;
	}

	/**
	 * Called when an edit on a LonWorks Object was performed.
	 * Parameters allow any changes made to be be inspected.
	 *
	 * @param oldObject represents a object instance before the edit was performed
	 * @param newObject represents a object instance after the edit was performed
	 * @param newObjectType represents the newObject type after the edit was performed
	 * @return an int status flag that can be used by the caller application to
	 * interrogate the response of the callback.
	 * The caller application must define semantics for any flags returned.
	 */
	public int editNetworkObject(BIOPointInterface oldObject, BComponent newObject, BXL10NextGenPointType newObjectType, boolean bState)
	{	
		int result = 0;
		try {
			BXL10NextGenPointType oldObjectType = oldObject.getInternalTypeOfObject();
			result = BNVManager.editNetworkObject( oldObject,  newObject,  newObjectType,bState);
			// Zero and warning codes both count as a successful edit; any other result skips the
			// follow-up steps.
			if(result == 0 || BUtilityClass.isErrorCodeWarning(result))
			{
				// For an old type with ordinal 52 or 53, the resource memory held by the old point
				// is released.
				if((oldObjectType.getOrdinal() == 52) || (oldObjectType.getOrdinal() == 53))
					ioRemoved( oldObject,getEnclosingMacro((BComponent)oldObject), null);
				flagNIChangeOnTypeTransition(oldObject,oldObjectType,newObjectType);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * This is used for getting the macro on which link is made
	 * @param newObject
	 * @return
	 */
	private final BIMacro getEnclosingMacro(BComponent newObject) {
		// Walks up until a BIApplication or BIMacro parent is found; a component with no such
		// ancestor reaches a null parent and throws.
		BComponent parent = (BComponent)newObject.getParent();
		if (parent instanceof BIApplication || parent instanceof BIMacro){
			return (BIMacro)parent;
		}
		else {
			return getEnclosingMacro(parent);
		}
	}

	/**
	 * This method is to expose the network variables on macro level.
	 *
	 */

	public boolean exposePointOnWiresheet(BOrd newPropFromDevice, String editorType, String path, BIApplication application){


		return BNVManager.exposePointOnWiresheet(newPropFromDevice, editorType, path, application);
	}

	/**
	 * Callback on link addition; always returns 0.
	 */
	public int linkAddedTo( BLink newLink, BComponent src
			,BComponent target)

	{
		return 0;
	}

	/**
	 * Called when a IO object is added.
	 */
	public void ioCreated( BIOPointInterface ioPt ,BIOPointInterface oldObject ,BIMacro macro ,BWidget widget)
	{
		try
		{
			BIResourceManager rHolder = macro.getResourceManagerObject();
			//Does not refresh resource holder if the macro is started.
			int isStarted = BUtilityClass.getStartedFlagStatus(macro);

			// A started-flag status of 2 means the macro is started; memory is not updated in that
			// case.
			if (2 != isStarted)
				updateResourceMemory(rHolder, true,widget);
			// Removes, where needed, components of other interfaces tied to the new point.
			BUtilityClass.removeOtherInterfacesCompsIfRequired(macro, ioPt, BNVManager.LON_NI_FOLDER_STR, encodedStrings[9] );
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Called when an IO object is removed.
	 */
	public void ioRemoved( BIOPointInterface ioPt, BIMacro macro , BWidget widget)
	{
		try
		{
			BIResourceManager rHolder = macro.getResourceManagerObject();
			updateResourceMemory(rHolder, false,widget);

		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Called when an IO object is modified.
	 */
	public void ioModified(BIOPointInterface ioPt, BIOPointInterface oldObject, BIOPointInterface newObject, BIMacro macro , BWidget widget)
	{
		try
		{
			BXL10NextGenPointType oldType = ioPt.getInternalTypeOfObject();
			BXL10NextGenPointType newType = newObject.getInternalTypeOfObject();
			BIResourceManager rHolder = macro.getResourceManagerObject();
			// Memory changes only when the type changes: it is added when the new type is DO or AO
			// and released when the old type was. DO to AO does both, so the totals stay the same.
			if(oldType != newType)
			{
				if( BXL10NextGenPointType.xl10_do == newType
						|| BXL10NextGenPointType.xl10_ao == newType){
					updateResourceMemory(rHolder, true,widget);
				}
				if(BXL10NextGenPointType.xl10_do == oldType
						|| BXL10NextGenPointType.xl10_ao == oldType){
					updateResourceMemory(rHolder, false,widget);
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Update the resource Memory.
	 * @param isNewObj does it need to increment or decrement resource memory.
	 */
	private final void updateResourceMemory(BIResourceManager rHolder, boolean isNewObj,BWidget widget)
	{

		try
		{
			// The resource holder's parent must be a BIApplication, or the cast fails and is
			// caught below.
			BComplex cs = ((BComponent)rHolder).getParent();
			BComponent[] mod = ((BIApplication)cs).getModulatingOutputs();
			BComponent[] bi = ((BIApplication)cs).getBinaryOutputs();
			int count = 0;
			if(null != mod)
				count+=mod.length;
			if(null != bi)
				count+=bi.length;
			// Memory is counted only when modulating plus binary outputs exceed one; for example 1
			// + 0 = 1 leaves it alone, while 1 + 1 = 2 updates it.
			if(count > 1){
				// A 13-entry usage array with a single unit at index 10. It is passed as the new
				// usage to add, or as the old usage to release.
				int[] oldCount = new int[13];
				oldCount[10] = 1;
				if(isNewObj)
				{
					int status = rHolder.updateMemoryForTheObject(null, oldCount);
					// Only an addition that returns a warning raises a notification; the status of
					// a release is not checked.
					if(BUtilityClass.isErrorCodeWarning(status))
					{
						BLabel fun =new BLabel();
						fun.setText(lx.getText(encodedStrings[217]));
						fun.setHalign(BHalign.left);
						rHolder.raiseNotification(fun,widget,
								1,BUtilityClass.getErrorStringTitle(status));
					}
				}else
					rHolder.updateMemoryForTheObject(oldCount, null);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
}
