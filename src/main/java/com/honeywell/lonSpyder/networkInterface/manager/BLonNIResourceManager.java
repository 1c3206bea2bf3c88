/*
 * Keeps a device's resource manager in step when a block is added to or removed from its logic.
 * calculateAndSetMemory picks the direction from the modification enum and hands off to
 * updateNvMemoryForBlock. That method finds the root macro's resource manager and stops unless the
 * device exists and checking is enabled. It then releases or claims the block's slot memory, the
 * units store and the used-NV count. Exceptions along this path are printed rather than thrown,
 * and memory warnings surface as notifications on the resource manager.
 */
package com.honeywell.lonSpyder.networkInterface.manager;

import com.honeywell.honeywellXL10NextGen.logicContainers.BIMacro;
import com.honeywell.honeywellXL10NextGen.networkInterface.manager.BINIResourceManager;
import com.honeywell.honeywellXL10NextGen.util.BUtilityClass;
import com.honeywell.honeywellXL10NextGen.xl10Controller.BLogicModifiedEnum;
import com.honeywell.honeywellXL10NextGen.xl10Controller.resourceManager.BIResourceManager;
import com.honeywell.honeywellXL10NextGen.xl10Controller.validation.IValidator;
import com.honeywell.lonSpyder.networkInterface.BXL10NextGenNci;
import com.honeywell.lonSpyder.networkInterface.BXL10NextGenNvi;
import com.honeywell.lonSpyder.networkInterface.BXL10NextGenNvo;
import com.honeywell.lonSpyder.networkInterface.INetworkVariable;
import com.honeywell.lonSpyder.xl10Controller.device.BLonSpyder;
import com.honeywell.lonSpyder.xl10Controller.resourceManager.BResourceManager;

import javax.baja.sys.BComponent;
import javax.baja.sys.BInteger;
import javax.baja.sys.BObject;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BLabel;
import javax.baja.ui.enums.BHalign;
import javax.baja.util.Lexicon;

public class BLonNIResourceManager extends BObject implements BINIResourceManager {

	public BLonNIResourceManager(){}

  ////////////////////////////////////////////////////////////////
// Type    
////////////////////////////////////////////////////////////////

  public Type getType() { return TYPE; }
  /**
   * Assigned once in the static block at the end of the class, from the class that block loads.
   */
  public static final Type TYPE;
  
  /**
   * Checks the device first, so a disabled check is only read for a block whose parent macro's
   * device exists.
   */
  private boolean isResourceCheckAllowed(BIResourceManager resourceMgr)
  {
    if(!(BUtilityClass.deviceExists((BIMacro) ((BComponent) resourceMgr).getParent())))
      return false;
    else  if (resourceMgr.isResourceManagerCheckEnabled())
      return true;
    else return false;
  }

  
  
  /**
   * Shares BLonSpyder's lexicon, so notification texts and titles come from the same resources as
   * the device.
   */
  public final static Lexicon lx = BLonSpyder.lx;  
  
 
	/**
	 * Updates the NV resources when a block is added to or removed from the logic.
	 */
	@Override
	public int calculateAndSetMemory(BComponent logicElement, BComponent logicContainer,
	    BIMacro rootMacroItem, BLogicModifiedEnum logicModifiedEnum) {
		
	  // Nothing in this method changes errorCode, so every path returns 0.
	  int errorCode = 0;
	  
		if (BLogicModifiedEnum.xl10_AdditionOfBlock == logicModifiedEnum) {
			updateNvMemoryForBlock(logicElement, rootMacroItem,true);
			if(!BLonNIManager.continueFlag)	return errorCode;
		}
	
		if (BLogicModifiedEnum.xl10_RemovalOfBlock == logicModifiedEnum){
			updateNvMemoryForBlock(logicElement,rootMacroItem, false);
		}
  
		return errorCode;
		
		      
	}

	/**
	 * Calculates the NV Size,NV Index,Downloaded NV and SChedulable NV used by network variable and lonmark device
	 * @param blockObj
	 * @param activeMacro
	 * @param isAddition
	 * @throws LocalizableRuntimeException
	 */
	private void updateNvMemoryForBlock(BComponent blockObj, BIMacro activeMacro ,boolean isAddition)
	    throws LocalizableRuntimeException 
	  {

		  // continueFlag is read once on entry, so later changes to it during this update do not
		  // affect which branches run.
		  boolean flag = BLonNIManager.continueFlag;
		  int[] oldSlotData = null;
		  int[] newSlotData = null;
		  Property[] fields = null;
		
			try {

				BIMacro rootMacroItem = activeMacro;
				// With no active macro, the root is found from the block's parent, which must be a
				// BIMacro or the cast throws and the catch below prints it.
				if(rootMacroItem == null) rootMacroItem = BUtilityClass.getRootMacroItem((BIMacro) blockObj.getParent()); 	
				BIResourceManager resourceMgr = rootMacroItem.getResourceManagerObject();
								
				if(!isResourceCheckAllowed(resourceMgr)) return;

				// Removal path. Old slot data is computed and new stays null, so applyMemoryUpdate
				// receives (old, null). The addition path below passes (null, new).
				if(!isAddition){
					
					if (blockObj instanceof INetworkVariable)
						fields = ((INetworkVariable) blockObj).getFields();
					// A network variable with more than one field only sets the NV field count to
					// -1 and returns. Its slot memory, units and used-NV count are left unchanged.
					if (fields != null && fields.length > 1){
						applyNvFieldCount(BInteger.make(-1), rootMacroItem);
						return;
				  }
					
			
					BUtilityClass.LOG.trace(strings[7]);
					oldSlotData = resourceMgr.calculateMemoryForTheObject(blockObj);
					BUtilityClass.LOG.trace(strings[11]);
					applyMemoryUpdate(oldSlotData, newSlotData, resourceMgr);
					try
					{
						IValidator validator = resourceMgr.getValidator();
						// For removal the block goes in the first array with null as the second;
						// validateComponentUnits uses the opposite order for additions.
						validator.updateUnitsStore(new BComponent[] { blockObj }, null);
				}
					catch(Exception e)
					{
					 e.printStackTrace();
					}
					// Only the NVI, NCI and NVO block types change the used-NV count; other blocks
					// only affect slot memory and units.
					if(blockObj instanceof BXL10NextGenNvi || blockObj instanceof BXL10NextGenNci || blockObj instanceof BXL10NextGenNvo)
					{
					 BUtilityClass.LOG.trace(strings[10]);
					 adjustUsedNvCount(BLogicModifiedEnum.xl10_RemovalOfBlock,rootMacroItem);
       }
					
					return;
				}
				else
				{
           // The used-NV count is raised before the type-name branches, so their free-count checks
           // run after the increment.
           if(blockObj instanceof BXL10NextGenNvi || blockObj instanceof BXL10NextGenNci || blockObj instanceof BXL10NextGenNvo)
           adjustUsedNvCount(BLogicModifiedEnum.xl10_AdditionOfBlock,rootMacroItem);
           // Type names are compared without regard to case. Each of the three branches warns when
           // the free NV count is below zero, then computes the block's slot data, validates units
           // and applies the memory change. When flag is false the method returns after the first
           // branch that matches; when it is true the later name checks still run.
           if(blockObj.getType().getTypeName().equalsIgnoreCase(strings[14]))
					{
              // Display the free NV count information in valid balloon in case resource goes in negative
							if(((BResourceManager) resourceMgr).getFreeNvCount()<0){
								BLabel message = new BLabel();
								message.setText(lx.getText(strings[13]));
								message.setHalign(BHalign.left);
								// Notification level 0 is used here and in validateComponentUnits,
								// while memory warnings from applyMemoryUpdate use level 1.
								resourceMgr.raiseNotification(message, null, 0,lx.getText(strings[9]));
              }
					newSlotData = resourceMgr.calculateMemoryForTheObject(blockObj);
					validateComponentUnits(blockObj,newSlotData, resourceMgr);
							applyMemoryUpdate(oldSlotData, newSlotData, resourceMgr);
							if(!flag) return;
					}

				
					if(blockObj.getType().getTypeName().equalsIgnoreCase(strings[12]))
				  {
					// Display the free NV count information in valid balloon in case resource goes in negative
						 if(((BResourceManager) resourceMgr).getFreeNvCount()<0){
							 BLabel message = new BLabel();
							 message.setText(lx.getText(strings[13]));
							 message.setHalign(BHalign.left);
								resourceMgr.raiseNotification(message, null, 0,lx.getText(strings[9]));
							}
						newSlotData = resourceMgr.calculateMemoryForTheObject(blockObj);
						validateComponentUnits(blockObj,newSlotData, resourceMgr);
						applyMemoryUpdate(oldSlotData, newSlotData, resourceMgr);
					if(!flag) return;
				}
				
					if(blockObj.getType().getTypeName().equalsIgnoreCase(strings[8]))
				  { 
						// Display the free NV count information in valid balloon in case resource goes in negative
						if(((BResourceManager) resourceMgr).getFreeNvCount()<0){
							BLabel message = new BLabel();
							message.setText(lx.getText(strings[13]));
							message.setHalign(BHalign.left);
							resourceMgr.raiseNotification(message, null, 0,lx.getText(strings[9]));
					}
					newSlotData = resourceMgr.calculateMemoryForTheObject(blockObj);
					validateComponentUnits(blockObj,newSlotData, resourceMgr);
					applyMemoryUpdate(oldSlotData, newSlotData, resourceMgr);
          }
        }
			} catch (Exception e) {
				e.printStackTrace();
			}
	}

	/**
	 * Registers the added block with the validator's units store and raises a notification when
	 * the validator returns false. A thrown exception is only printed.
	 */
	private void validateComponentUnits(BComponent blockObj,int[] newSlotData, BIResourceManager resourceMgr) 
	{
	  try
	  {
	    BUtilityClass.LOG.trace(strings[2]);
	    IValidator validator = resourceMgr.getValidator();
	    boolean result = validator.updateUnitsStore(null, new BComponent[] { blockObj });
	    BUtilityClass.LOG.trace(strings[1] + result);
	    if(!result)
	    {
	      BLabel message = new BLabel();
	      message.setText(lx.getText(strings[0]));
	      message.setHalign(BHalign.left);
	      resourceMgr.raiseNotification(message, null, 0);
      }
	  }
	  catch(Exception e)
	  {
      e.printStackTrace();
	  }
  }

	/**
	 * Updates NV Field Count
	 * @param nvFieldCount
	 * @param activeMacro
	 */
	private void applyNvFieldCount(BInteger nvFieldCount, BIMacro activeMacro) 
	{
		try 
		{
			// The result is cast to the concrete BResourceManager twice; a manager of any other
			// class throws and is caught below.
			BIResourceManager resourceMgr = (BResourceManager) activeMacro.getResourceManagerObject();
			((BResourceManager) resourceMgr).setNvFieldCount(nvFieldCount);
		} catch (Exception e) {
	    e.printStackTrace();
    }
  }

	/**
	 * Applies the memory change to the resource manager and reports warnings.
	 * 
	 * @param oldSlotData
	 * @param newSlotData
	 * @param resourceMgr
	 */

	private void applyMemoryUpdate(int[] oldSlotData, int[] newSlotData, BIResourceManager resourceMgr) {
		try 
		{
			BUtilityClass.LOG.trace(strings[3]);
			// A notification is raised only when the error code counts as a warning. Any other
			// code returned here is not reported by this method.
			int errorCode = resourceMgr.updateMemoryForTheObject(oldSlotData, newSlotData);
			if (BUtilityClass.isErrorCodeWarning(errorCode)) 
			{
				BLabel message = new BLabel();
				message.setText(BUtilityClass.getErrorString(errorCode));
				message.setHalign(BHalign.left);
				resourceMgr.raiseNotification(message, null, 1, BUtilityClass.getErrorStringTitle(errorCode));
			}
		} catch (Exception e) {
	    e.printStackTrace();
    }
  }

	/**
	 * Adjust the NV count based on type of edit on Logical view.
	 * 
	 * @param blockState
	 *            addition or removals of blocks.
	 * @param activeMacro
	 *            active function block.
	 */
	private void adjustUsedNvCount(
	    BLogicModifiedEnum blockState, BIMacro activeMacro) {
		try {
			BUtilityClass.LOG.trace(strings[4]);
			BIResourceManager resourceMgr = activeMacro.getResourceManagerObject();
      
			// Each call moves the count by exactly one. No bound is applied here, so a count of 0
			// becomes -1 after a removal.
			if (blockState == BLogicModifiedEnum.xl10_RemovalOfBlock) {
				BUtilityClass.LOG.trace(strings[6]);
				((BResourceManager) resourceMgr).setNUsedNvCount(((BResourceManager) resourceMgr).getNUsedNvCount() - 1);
      }
	    
			if (blockState == BLogicModifiedEnum.xl10_AdditionOfBlock){
				BUtilityClass.LOG.trace(strings[5]);
				((BResourceManager) resourceMgr).setNUsedNvCount(((BResourceManager) resourceMgr).getNUsedNvCount() + 1);
			}

		} catch (Exception e) {
	    e.printStackTrace();
	  }
  }
	

  
/**
 * Built once at class load. The entries are used as trace messages, lexicon keys and the block
 * type names compared in updateNvMemoryForBlock.
 */
private static final String[] strings =
{
    decode(prepareChars("")),
    decode(prepareChars("")),
    decode(prepareChars("")),
    decode(prepareChars("")),
    decode(prepareChars("")),
    decode(prepareChars("")),
    decode(prepareChars("")),
    decode(prepareChars("")),
    decode(prepareChars("")),
    decode(prepareChars("")),
    decode(prepareChars("")),
    decode(prepareChars("")),
    decode(prepareChars("")),
    decode(prepareChars("")),
    decode(prepareChars(""))
};
  
/**
 * Caches the class resolved in the static block so it is loaded by name at most once.
 */
static Class typeClass;
/**
 * With qualified false, the element type of the named class is returned; for a name that is not an
 * array class that is null. A missing class becomes NoClassDefFoundError.
 */
static Class loadClassByName(String className, boolean qualified)
{
  try
  {
    Class returnClazz = Class.forName(className);
    if(!qualified)
      returnClazz = returnClazz.getComponentType();
    return returnClazz;
  }
  catch(ClassNotFoundException clssNotFoundException)
  {
    throw new NoClassDefFoundError(clssNotFoundException.getMessage());
  }
}  

// Decodes the encoded string constants: single characters get an extra XOR before the keyed XOR.
private static char[] prepareChars(String text)
{
  char[] chars = text.toCharArray();
  // Only one-character input gets this extra XOR; longer text passes to decode unchanged.
  if(chars.length == 1)
    chars[0] ^= 0x16;
  return chars;
}

private static String decode(char[] chars)
{
  int index = 0;
  do
  {
    int key;
    // The key repeats every five characters. For example, index 7 gives 7 % 5 = 2, so that
    // character is XORed with 34.
    switch(index % 5)
    {
      case 0:
        key = 52;
        break;
      case 1:
        key = 104;
        break;
      case 2:
        key = 34;
        break;
      case 3:
        key = 37;
        break;
      default:
        key = 22;
        break;
    }
    chars[index] = (char) (chars[index] ^ key);
    index++;
  }
  while(index < chars.length);
  // Interning makes repeated results share one String instance.
  return new String(chars).intern();
}

/**
 * TYPE is final, so this block must assign it. It resolves the class through loadClassByName with
 * qualified false and registers it with Sys.loadType.
 */
static
{
  Class clazz = typeClass;
  if(clazz == null)
  {
    clazz = loadClassByName(decode(prepareChars("")), false);
    typeClass = clazz;
  }
  TYPE = Sys.loadType(clazz);
}

}
