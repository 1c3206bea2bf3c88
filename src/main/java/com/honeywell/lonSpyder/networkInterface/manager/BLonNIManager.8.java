package com.honeywell.lonSpyder.networkInterface.manager;
import com.honeywell.honeywellXL10NextGen.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellXL10NextGen.functionalBlocks.blocks.zoneControl.BTemperatureSetpointCalculator;
import com.honeywell.honeywellXL10NextGen.logicContainers.BApplication;
import com.honeywell.honeywellXL10NextGen.logicContainers.BApplicationLogic;
import com.honeywell.honeywellXL10NextGen.logicContainers.BIApplication;
import com.honeywell.honeywellXL10NextGen.logicContainers.BIMacro;
import com.honeywell.honeywellXL10NextGen.logicContainers.manager.BApplicationManager;
import com.honeywell.honeywellXL10NextGen.networkInterface.INetworkObject;
import com.honeywell.honeywellXL10NextGen.networkInterface.manager.BINIManager;
import com.honeywell.honeywellXL10NextGen.networkInterface.units.SpyderUnits;
import com.honeywell.honeywellXL10NextGen.points.BIOPointInterface;
import com.honeywell.honeywellXL10NextGen.points.BInputPoint;
import com.honeywell.honeywellXL10NextGen.points.BPointManager;
import com.honeywell.honeywellXL10NextGen.points.BXL10NextGenPointType;
import com.honeywell.honeywellXL10NextGen.util.BUniqueNameGenerator;
import com.honeywell.honeywellXL10NextGen.util.BUtilityClass;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellXL10NextGen.xl10Controller.resourceManager.BIResourceManager;
import com.honeywell.lonSpyder.networkInterface.BXL10NextGenNci;
import com.honeywell.lonSpyder.networkInterface.BXL10NextGenNvi;
import com.honeywell.lonSpyder.networkInterface.BXL10NextGenNvo;
import com.honeywell.lonSpyder.networkInterface.INetworkVariable;
import com.honeywell.lonSpyder.networkInterface.nifolder.BLonNIFolder;
import com.honeywell.lonSpyder.xl10Controller.device.BLonSpyder;
import java.util.HashMap;
import javax.baja.naming.BOrd;
import javax.baja.space.BComponentSpace;
import javax.baja.space.Mark;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDouble;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.BNumber;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.BStruct;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Type;
import javax.baja.ui.list.BList;
import javax.baja.util.Array;
import javax.baja.util.BUnrestrictedFolder;
import javax.baja.util.BUuid;
import javax.baja.util.Lexicon;
import javax.baja.util.Version;

/**
 * Lon implementation of BINIManager: migrates older NI data, checks added components, compares
 * network object structures and merges UNVTs between applications.
 */
public class BLonNIManager extends BObject implements BINIManager
{
	public static final Type TYPE;
	public static final String LON_NIFOLDER_NAME;
	public static final Lexicon lx;
	private static SpyderUnits spyderUnits;
	static Class cachedClass;
	public static boolean continueFlag;

/**
 * Maps six known keys to code strings. Any other key, including null, returns null, and so does an
 * exception, which is logged at trace level.
 */
private final String mapKeyToCode( String key)    {
    String code = null;
    
    try    {
        if (encodedStrings[69].equals(key))
            code = String.valueOf(75);
        else if (encodedStrings[70].equals(key))
            code = String.valueOf(78);
        else if (encodedStrings[71].equals(key))
            code = String.valueOf(85);
        else if (encodedStrings[72].equals(key))
            code = String.valueOf(70);
        else if (encodedStrings[67].equals(key))
            code = String.valueOf(67);
        else if (encodedStrings[66].equals(key))
            code = String.valueOf(55);
    }
    catch(Exception e)
    {
    	BUtilityClass.LOG.trace(encodedStrings[200]);
    }
    return code;
}    

	@Override	
	public void fbStarted(BValue paramBSlotContainer)
	{	
		// Only temperature setpoint calculators get the facet struct.
		if(paramBSlotContainer instanceof BTemperatureSetpointCalculator)
		{
			BComplex bCplx = (BComplex)paramBSlotContainer;
			// Nothing is done when the component is being cut and pasted within the same
			// controller application.
			if(BApplicationManager.isCutPasteOnSameControllerApplication(bCplx) == null)
			{
				BIMacro bacroParent = (BIMacro) ((BComponent)paramBSlotContainer).getParent();
				BStruct bStruct = getOrCreateTspFacets( (BComponent)paramBSlotContainer, bacroParent);		
				if(bStruct != null)
				{
					// Adds the slot on first start. Otherwise it replaces the existing value.
					if(((BComponent)paramBSlotContainer).get(encodedStrings[5]) == null)
					{
						((BComponent)paramBSlotContainer).add(encodedStrings[5], bStruct);
						if (!continueFlag) 
							return;
					}
					((BComponent)paramBSlotContainer).set(encodedStrings[5], bStruct);
				}
			}
		}			
	}
	
	/**
	 * Migrates data saved before the version in encodedStrings[14]: resource-manager points are
	 * moved into the NI folder's points folder. Data older than encodedStrings[177] also gets its
	 * invalid values flagged on the parent device. An exception is printed and stops the remaining
	 * steps.
	 */
	@Override
	public void restoreNI(BComponent paramBComponent, Version paramVersion)
	{
		boolean localContinueFlag=continueFlag;
		try
		{
			if(paramVersion.compareTo(new Version(encodedStrings[14]))<0)
			{
				if(!(paramBComponent instanceof BIApplication))
				{
					return;
				}
				
				BLonNIFolder lonNiFolder = (BLonNIFolder)paramBComponent.get(LON_NIFOLDER_NAME);
				if (paramBComponent.get(encodedStrings[195])!= null)
				{
					BComponent bRCPointsData=(BComponent)(BIResourceManager)paramBComponent.get(encodedStrings[195]) ;
					BComponent bRCPoints=(BComponent)bRCPointsData.get(encodedStrings[196]);
					BComponent lonNPointsFolder=(BComponent)lonNiFolder.get(encodedStrings[194]);
					if(bRCPoints!=null)
					{
						Slot[] pointsSlots= bRCPoints.getSlotsArray();
						for(int i=0; i < pointsSlots.length || (localContinueFlag && i == 0); i++ ) 
						{
							// A point already in the NI folder keeps its existing copy. newCopy
							// gives the folder its own instance before the source is emptied
							// below.
							if(lonNPointsFolder.get(pointsSlots[i].getName()) == null)
								lonNPointsFolder.add(pointsSlots[i].getName(), bRCPoints.get(pointsSlots[i].getName()).newCopy());
						}
						// Runs only after every point has been copied. Moving it earlier would
						// lose the points.
						bRCPoints.removeAll();
					}
				}

			}
			if(paramVersion.compareTo(new Version(encodedStrings[177]))<0)
			{
				BComponent paramParent=(BComponent)paramBComponent.getParent();
				if(paramParent!=null&&paramParent instanceof ISpyderDevice)
					flagChangedInvalidValues((BLonSpyder)paramParent);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	/**
	 * Runs only for data older than the encodedStrings[14] version. It creates the NI folder,
	 * moves NCI, NVI and NVO children into it and copies the application flags onto the folder.
	 */
	@Override	
	public void restoreNIFlags(BComponent paramComponent, Version version)
	{
		boolean localContinueFlag=continueFlag;
		try
		{
			if(version.compareTo(new Version(encodedStrings[14]))>=0)
			{
				return;
			}

			if(paramComponent instanceof BIApplication)
			{
				int modFlag=0;
				String copyClass="";
				boolean cNVRAM=false;
				boolean uNVTCHANGE=false;
				int compileStatusFlag=0;
				int revisionFlag=0;
				// Read before any child is moved. The same value is written back at the end, so
				// the application's modified flag ends as it was on entry.
				modFlag=((BIApplication)paramComponent).getModifiedFlag();
				if(paramComponent.get(LON_NIFOLDER_NAME)==null)
				{
					paramComponent.add(LON_NIFOLDER_NAME, new BLonNIFolder(),65540);
					((BComponent)paramComponent.get(LON_NIFOLDER_NAME)).start();
				}
				BLonNIFolder lonNiFolder = (BLonNIFolder)paramComponent.get(LON_NIFOLDER_NAME);
				if(paramComponent.get(encodedStrings[19])==null)
				{
					paramComponent.add(encodedStrings[19], new BComponent(),65540);
				}
				if(((BComponent )(paramComponent.get(encodedStrings[19]))).get(BLonNIFolder.TYPE.getTypeName())==null)
				{
					((BComponent )(paramComponent.get(encodedStrings[19]))).add(BLonNIFolder.TYPE.getTypeName(), BString.make(BLonNIFolder.TYPE.getTypeName()));
				}
				if(paramComponent instanceof BApplicationLogic)
				{
					// These slots are cast directly. If one is missing or has another type, the
					// exception is printed and the rest of the migration is skipped.
					copyClass=((BString)((BApplicationLogic)paramComponent).get(encodedStrings[17])).getString();
					cNVRAM=((BBoolean)((BApplicationLogic)paramComponent).get(encodedStrings[16])).getBoolean();
					uNVTCHANGE=((BBoolean)((BApplicationLogic)paramComponent).get(encodedStrings[18])).getBoolean();
					compileStatusFlag=((BInteger)(((BApplicationLogic)paramComponent).get(encodedStrings[15]))).getInt();
					revisionFlag=((BInteger)(((BApplicationLogic)paramComponent).get(encodedStrings[13]))).getInt();
				}
				// The child array is taken before the loop, so removing children inside the loop
				// does not change what is iterated.
				BComponent[] nviNVOnciNV=paramComponent.getChildComponents();
				for(int i=0; i < nviNVOnciNV.length || (localContinueFlag && i == 0); i++)
				{				
					if((nviNVOnciNV[i] instanceof BXL10NextGenNci)||(nviNVOnciNV[i] instanceof BXL10NextGenNvi)||(nviNVOnciNV[i] instanceof BXL10NextGenNvo))
					{
						BComponent x=nviNVOnciNV[i];
						String str=nviNVOnciNV[i].getName();
						// The child is detached before being added to the folder under its old
						// name, since a component can have only one parent.
						paramComponent.remove(nviNVOnciNV[i]);
						lonNiFolder.add(str, x,65536);											
					}
				}
				// For a BApplication, the device class comes from the application itself.
				if(paramComponent instanceof BApplication)
				{
					copyClass=((BString)((BApplication)paramComponent).get(encodedStrings[17])).getString();
				}
				if(paramComponent instanceof BApplicationLogic)
				{
					// Only an unmodified application with compile status 0 keeps its own UUID as
					// the NI uuid. Any other application gets a fresh one.
					if( modFlag==0 && compileStatusFlag==0 )
					{
						lonNiFolder.setNIuuid(((BApplicationLogic)paramComponent).getUUID());
						if (continueFlag) 
							lonNiFolder.setNIuuid( BUuid.make().toString() );
					}
					else
					{
						lonNiFolder.setNIuuid( BUuid.make().toString() );
					}
			
					lonNiFolder.setNIModifiedFlag(modFlag);
					lonNiFolder.setDeviceClass(copyClass);
					lonNiFolder.setControlNvRamFlag(cNVRAM);
					lonNiFolder.setNIChangeFlag(uNVTCHANGE);
					lonNiFolder.setCompileStatusFlag(compileStatusFlag);
					lonNiFolder.setRevisionFlag(revisionFlag);
					((BIApplication)paramComponent).setModifiedFlag(modFlag);
				}

				if(paramComponent instanceof BApplication)
				{
					// A BApplication keeps its UUID whenever it is unmodified. No compile status
					// is read for it.
					if(modFlag == 0)
					{
						lonNiFolder.setNIuuid(((BApplication)paramComponent).getUUID());
						if (continueFlag) 
							lonNiFolder.setNIuuid( BUuid.make().toString() );
					}
					else
					{
						lonNiFolder.setNIuuid( BUuid.make().toString() );
					}
					lonNiFolder.setNIModifiedFlag(modFlag);
					lonNiFolder.setDeviceClass(copyClass);
					((BIApplication)paramComponent).setModifiedFlag(modFlag);				
				}	
			}	
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Force write is allowed only for Honeywell function blocks and input points.
	 */
	@Override
	public boolean isForceWriteAllowed(BComponent param)
	{
		if(param instanceof BHoneywellComponent || param instanceof BInputPoint)
		{
			return true;
		}
		return false;
	}
	
	@Override
	public void hideNetworkObjectPoint(BIOPointInterface param, BIMacro macro)
	{
		boolean localContinueFlag=continueFlag;
		try
		{
			BComponent param1Copy = (BComponent)param;
			BOrd[] hiddenOrds = BUtilityClass.getCurrentInterfaceOrds((BComponent)param, BNVManager.LON_NI_FOLDER_STR);
			for(int i=0;i<hiddenOrds.length || (localContinueFlag && i == 0);i++)
			{
				INetworkObject no = (INetworkObject)hiddenOrds[i].get(param1Copy.getComponentSpace());
				Property prop = BUtilityClass.getFieldForPoint(no, param);
				BIOPointInterface newPoint = (BIOPointInterface)param1Copy.newCopy();
				BPointManager.convertToUnexposedPoint(newPoint, macro, encodedStrings[9]);
				((BComponent)no).set(prop, (BValue)newPoint);
			}
		}
		catch (Exception e)
		{
			BUtilityClass.LOG.trace(encodedStrings[192], e);
		}
	}
	
	@Override
	public void checkComponentAddition(String paramString, BValue paramBValue)
	{
		// The name check ignores case. A component under that name whose type differs throws a
		// localized exception.
		if(paramString.compareToIgnoreCase(encodedStrings[3])==0)
		{
			if(paramBValue.getType().getTypeName().compareToIgnoreCase(encodedStrings[27])!=0)
			{
				throw new LocalizableRuntimeException(lx.module.getModuleName(), paramString+' '+lx.getText(encodedStrings[191]));
			}
		}
	}
	
	@Override
	public boolean isAdvancedDialogSupported(BXL10NextGenPointType proType)
	{
		// Only NVI, NVO, NCI and constant points support the advanced dialog.
		if((proType == BXL10NextGenPointType.xl10_nvi)||(proType == BXL10NextGenPointType.xl10_nvo)||(proType == BXL10NextGenPointType.xl10_nci)
				||(proType == BXL10NextGenPointType.xl10_constant))
				{
					return true;
				}
				return false;
	}
	
	@Override
	public boolean compareNetworkObjectStruct(INetworkObject param1, INetworkObject param2,boolean compPrecisionFlag, boolean compValueFlag,boolean duplicateNviFlag)
	{
		return compareNetworkObjectStruct(param1, param2, compPrecisionFlag, compValueFlag, duplicateNviFlag,false);
	}	
	
	/**
	 * Returns true when both objects have the same structure. Each flag set to true loosens the
	 * check. compPrecisionFlag skips the unit-string check, compValueFlag skips the point-value
	 * check, and duplicateNviFlag skips the type check and the Nv-copy check and compares only
	 * units. Any exception gives false.
	 */
	public boolean compareNetworkObjectStruct(INetworkObject ni1, INetworkObject ni2,boolean compPrecisionFlag, boolean compValueFlag,boolean duplicateNviFlag,boolean loadTimeNVComparisonRequired)
	{
		boolean localContinueFlag=continueFlag;
		
		try
		{
			String networkType = ((BObject)ni1).getType().getTypeName();
			
			if(!duplicateNviFlag&&!networkType.equals(((BObject)ni2).getType().getTypeName()))
				return false;

			Property[] allP1 = ni1.getFields();
			Property[] allP2 = ni2.getFields();
			
			// Fields are paired by position, so both objects must list them in the same order as
			// well as in the same number.
			if(allP1.length != allP2.length)
				return false;
			
			//This is used to create a Nv from the NiParam
			//Then the Nvs are compared
			
			if(!duplicateNviFlag)
			{
				// Both objects are copied into a throwaway component space, so removing fields and
				// overwriting slots below never touches the originals.
				BUnrestrictedFolder unres = new BUnrestrictedFolder();
		      	BComponentSpace space = new BComponentSpace(encodedStrings[30], null, BOrd.make(encodedStrings[24]));
	      	    space.setRootComponent(unres);
			      
	      	    Mark mark = new Mark((BComponent)ni1, encodedStrings[25]);
	            mark.copyTo(unres, Context.copying);
	            INetworkVariable nv1 = (INetworkVariable)(unres).get(encodedStrings[25]);
      	        // Both copies are made under the same name, so the folder is cleared before the
      	        // second copy goes in. nv1 stays usable through its reference.
      	        unres.removeAll();
	            mark = new Mark((BComponent)ni2, encodedStrings[25]);
      	        mark.copyTo(unres, Context.copying);
      	        INetworkVariable nv2 = (INetworkVariable)(unres).get(encodedStrings[25]); 
	            unres.removeAll();
      	        Property[] tagOFNvs1 = nv1.getFields();
      	        Property[] tagOFNvs2 = nv2.getFields();
      	        // Field slots are removed so that equivalent() below compares only the remaining
      	        // properties. The fields themselves are compared one by one in the loop further
      	        // down.
      	        for(int i=0;i<tagOFNvs1.length || (localContinueFlag && i == 0);i++)
      	        {
      	        	((BComponent)nv1).remove(tagOFNvs1[i]);
      	        	((BComponent)nv2).remove(tagOFNvs2[i]);
      	        }
 
      	        if(((BComponent)nv1).get(encodedStrings[23])!=null)
      	        {
      	        	((BComponent)nv1).remove(encodedStrings[23]);
      	        }
      	        ((BComponent)nv1).set(encodedStrings[26], ((BComponent)nv2).get(encodedStrings[26]));
				if(networkType.equals(encodedStrings[27]))
	      	        ((BComponent)nv1).set(encodedStrings[28], ((BComponent)nv2).get(encodedStrings[28]));
      	        if(networkType.equals(encodedStrings[29]))
	      	        ((BComponent)nv1).set(encodedStrings[22], ((BComponent)nv2).get(encodedStrings[22]));
      	        if(networkType.equals(encodedStrings[31]))
	      	        ((BComponent)nv1).set(encodedStrings[32], ((BComponent)nv2).get(encodedStrings[32]));
      	        
      	        if(((BComponent)nv1).get(encodedStrings[23])!=null)
      	        {
      	        	((BComponent)nv1).remove(encodedStrings[23]);
      	        }
      	        if(((BComponent)nv2).get(encodedStrings[23])!=null)
      	        {
      	        	((BComponent)nv2).remove(encodedStrings[23]);
      	        }
				nv1.setSnvtName(nv1.getSnvtName());
				if(!((BComponent)nv1).equivalent((BComponent)nv2))
					return false;
				nv1=null;
				nv2=null;
			}
			
			 for(int i=0;i<allP1.length || (localContinueFlag && i == 0);i++)
			 {
				 BIOPointInterface biopi1 = (BIOPointInterface)ni1.getField(allP1[i].getName());
				 BIOPointInterface biopi2 = (BIOPointInterface)ni2.getField(allP2[i].getName());
				 
				 if(duplicateNviFlag )
				 {
					 String str1 = biopi1.getUnitString(this.getNetworkFacets(biopi1));
					 String str2 = biopi2.getUnitString(this.getNetworkFacets(biopi2));

					 if (!str1.equals(str2))
					 {						 
						 return false;
					 }
					 if (!localContinueFlag)
						continue;
				  }
				 if(!allP1[i].getName().equals(allP2[i].getName()))
					 return false;
				 
 				// Facets are compared by tag regardless of the order in which they are listed.
 				if(!equalsIgnoreOrder(biopi1.getNetworkFacets(encodedStrings[9]), biopi2.getNetworkFacets(encodedStrings[9])))
					 return false;

				 if(!compPrecisionFlag && !biopi1.getUnitString().equals(biopi2.getUnitString()))
					 return false;
				 
				 if(networkType.equals(encodedStrings[27]) && !compValueFlag)
				 {
					 if(!biopi1.getPointValue().equals(biopi2.getPointValue()))
						 return false;
				 }
			} 
		}
		catch(Exception e)
		{
			return false;
		}
		return true;
	}
	
	/**
	 * Facets are equal when they have the same tag count and every tag of the first has an
	 * equivalent value in the second. A number and a numeric string compare by value, so BDouble
	 * 2.0 equals BString "2.0". A null argument or a string that fails to parse gives false.
	 */
	public static boolean equalsIgnoreOrder(BFacets factes1, BFacets factes2)
	{
		boolean localContinueFlag=continueFlag;
		try
		{
			String[] tags1 = factes1.list();
			String[] tags2 = factes2.list();
						
			if(tags1.length != tags2.length)
				return false;
		
			for(int i=0;i<tags1.length || (localContinueFlag && i == 0);i++)
			{
				BObject obj1 = factes1.get(tags1[i]);
				BObject obj2 = factes2.get(tags1[i]);
				
				if((obj1 == null || obj2 == null) && (obj1 != obj2))
					return false;
				
				if(obj1 instanceof BNumber || obj2 instanceof BNumber)
				{
					if(localContinueFlag)
						return false;

					double dbl1,dbl2;
					
					if(obj1 instanceof BNumber)
						dbl1 = ((BNumber)obj1).getDouble();
					else if(obj1 instanceof BString)
						dbl1 = Double.parseDouble(((BString)obj1).encodeToString());
					else
						return false;
					
					if(obj2 instanceof BNumber)
						dbl2 = ((BNumber)obj2).getDouble();
					else if(obj2 instanceof BString)
						dbl2 = Double.parseDouble(((BString)obj2).encodeToString());
					else
						return false;
					
					if(!BDouble.equals(dbl1, dbl2))
						return false;
				}
				else if(obj1 != null && obj2 !=null && !obj1.equivalent(obj2))
					return false;
			} 
		}
		catch(Exception e)
		{
			return false;
		}
		return true;
	}
	
	/************************************************************
	 * This method handles the incoming UNVTs from the secondary 
	 * application. A UNVT of the secondary application whose name
	 * is already used by the master application with a different
	 * Nv structure gets a new unique name on all its Nvs, so that
	 * no name clash occurs. UNVTs unknown to the master application
	 * are moved to the master map.
	 * @param fullMaster
	 * @param fullSlave
	 **********************************************************/
	public void handleIncomingUNVTs(BIApplication fullMaster,BIApplication fullSlave)
	{
		boolean localContinueFlag=continueFlag;
		//Getting the unvt details of the master application
		HashMap unvtMaster = BNVManager.getUNVTs(fullMaster,fullSlave);
		//Getting the unvt details of the slave application
		HashMap unvtSlave = BNVManager.getUNVTs(fullSlave,null);
		//Creating the key set from the master map
		Object masterKey[] = unvtMaster.keySet().toArray();
		//Creating the key set from the slave map
		Object slaveKey[] = unvtSlave.keySet().toArray();
		
		// Names from both maps are registered as taken, so a generated name clashes with neither
		// application.
		BUniqueNameGenerator nameGen = new BUniqueNameGenerator(true);
		//Setting the name generator with the slave keys
		nameGen.setAvailableNames(slaveKey);
		//Setting the name generator with the master keys
		nameGen.setAvailableNames(masterKey);
		
		for(int i=0;i<slaveKey.length || (localContinueFlag && i == 0);i++)
		{
			//Check the master application unvt map got the slave key
			if(unvtMaster.containsKey(slaveKey[i]))
			{
				//if has the slave key
				if(compareNetworkObjectStruct((INetworkVariable)((BList)unvtMaster.get(slaveKey[i])).getItem(0), (INetworkVariable)((BList)unvtSlave.get(slaveKey[i])).getItem(0), true, true,true))
				{
					//same name and same Nv structure
					unvtSlave.remove(slaveKey[i]);
					if (!localContinueFlag)
						continue;
				}
				//same name and different Nv structure
				nameGen.setProposedNameSet((String)slaveKey[i]);
				//Shall generate a unique name which never clashes with the already generated names
				Array uniqueSlaveKey = nameGen.generateUniqueNameSet();
				// The first generated name is used for every Nv of this UNVT.
				String str = (String)uniqueSlaveKey.get(0);
				// The new name is registered as taken, so a later renamed UNVT cannot receive it.
				nameGen.setAvailableNames(uniqueSlaveKey);
				
				BList lst = (BList)unvtSlave.get(slaveKey[i]);
					
				//set the snvt name to the new generated name via lst
				for(int j=0;j<lst.getItemCount() || (localContinueFlag && j == 0);j++)
					((INetworkVariable)lst.getItem(j)).setSnvtName(str);
					
			}
			else
			{
				//Different Nv with different name so put it.
				unvtMaster.put(slaveKey[i], unvtSlave.get(slaveKey[i]));
				// The list now lives in the master map, so it is dropped from the slave map.
				unvtSlave.remove(slaveKey[i]);
			}		
		}
	}

	/**
	 * Delegates to BNVManager. The object must be an INetworkVariable, or the cast throws.
	 */
	@Override
	public void deleteNetworkObjectField(Property prop, INetworkObject no, boolean deleteCopies)
	{
		BNVManager.deleteNvField(prop, (INetworkVariable)no,deleteCopies);
	}
}
