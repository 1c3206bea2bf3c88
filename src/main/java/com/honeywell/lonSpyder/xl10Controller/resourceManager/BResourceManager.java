/*
 * Tracks how much of a controller's memory and object capacity the macro's logic uses: five memory
 * structures, max/used counters for RAM pools, loop static, NVs, NV fields and function blocks,
 * and four pool sub-counters. Callers size an NV, NCI, point or block with
 * calculateMemoryForTheObject, which yields a 13-slot array, and then apply it through
 * updateMemoryForTheObject. That call invokes the updateMemoryCounters action, whose handler
 * doUpdateMemoryCounters turns added and removed arrays into counter deltas and returns an error
 * code for the first exceeded limit. Much of the arithmetic lives in a ResourceUtil built in the
 * constructor, which reads back these properties. started() must run before the counters,
 * validator and parameter map child slots exist, and stopped() removes the validator again.
 */
package com.honeywell.lonSpyder.xl10Controller.resourceManager;

import com.honeywell.honeywellXL10NextGen.functionalBlocks.blocks.dataFunction.BPriorityOverride;
import com.honeywell.honeywellXL10NextGen.io.BIPhysicalPointInterface;
import com.honeywell.honeywellXL10NextGen.io.BITerminalAssignmentHandler;
import com.honeywell.honeywellXL10NextGen.library.BIHoneywellComponent;
import com.honeywell.honeywellXL10NextGen.library.BILibItem;
import com.honeywell.honeywellXL10NextGen.logicContainers.BIApplication;
import com.honeywell.honeywellXL10NextGen.logicContainers.BIMacro;
import com.honeywell.honeywellXL10NextGen.logicContainers.manager.BIApplicationManager;
import com.honeywell.honeywellXL10NextGen.points.BIOPointInterface;
import com.honeywell.honeywellXL10NextGen.points.BInputPoint;
import com.honeywell.honeywellXL10NextGen.points.BOutputPoint;
import com.honeywell.honeywellXL10NextGen.points.BXL10NextGenPointType;
import com.honeywell.honeywellXL10NextGen.restorer.BRMRestorer;
import com.honeywell.honeywellXL10NextGen.sylk.fw.BISylkDevice;
import com.honeywell.honeywellXL10NextGen.sylk.fw.SylkUtility;
import com.honeywell.honeywellXL10NextGen.sylk.fw.ti.BSylkTIDevice;
import com.honeywell.honeywellXL10NextGen.sylk.fw.ti.BSylkTIFolder;
import com.honeywell.honeywellXL10NextGen.util.BUtilityClass;
import com.honeywell.honeywellXL10NextGen.util.ResourceUtil;
import com.honeywell.honeywellXL10NextGen.xl10Controller.BLogicModifiedEnum;
import com.honeywell.honeywellXL10NextGen.xl10Controller.BMemoryStructure;
import com.honeywell.honeywellXL10NextGen.xl10Controller.controllerInfo.IControllerSpecificInfo;
import com.honeywell.honeywellXL10NextGen.xl10Controller.controllerInfo.ModelInfo;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.BSylkIODevice;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.SylkPin;
import com.honeywell.honeywellXL10NextGen.xl10Controller.resourceManager.BIResourceManager;
import com.honeywell.honeywellXL10NextGen.xl10Controller.resourceManager.DisplayDetails;
import com.honeywell.honeywellXL10NextGen.xl10Controller.validation.BUnitsValidator;
import com.honeywell.honeywellXL10NextGen.xl10Controller.validation.IValidator;
import com.honeywell.lonSpyder.networkInterface.BXL10NextGenNci;
import com.honeywell.lonSpyder.networkInterface.BXL10NextGenNvi;
import com.honeywell.lonSpyder.networkInterface.BXL10NextGenNvo;
import com.honeywell.lonSpyder.restorer.BLonRMRestorer;
import com.honeywell.lonSpyder.xl10Controller.controllerInfo.BLonXL10NextGenParser;
import com.honeywell.lonSpyder.xl10Controller.device.BLonSpyder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.BLink;
import javax.baja.sys.BValue;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

/*
 * Allocates and deallocates the memories required by the NCIs, NVs, NV fields and
 * function blocks, and keeps the related counters like the used RAM pool count.
 */
public class BResourceManager extends BComponent implements BIResourceManager{
	
	   
	 /**
	  * Memory structures are addressed elsewhere by numeric type codes: setPotentialMemory changes
	  * their potential used memory directly, while actual used and free values are read and
	  * written through resourceUtil.
	  */
	 public static final Property memFlash = newProperty(0, new BMemoryStructure(), null); 
	 public static final Property memNvRAM = newProperty(0, new BMemoryStructure(), null);
	 public static final Property memByteRAM = newProperty(0, new BMemoryStructure(), null);
	 public static final Property memFloatRAM = newProperty(0, new BMemoryStructure(), null);
	 public static final Property memLoopStatic = newProperty(0, new BMemoryStructure(), null);
	  
	   
	 public BMemoryStructure getMemFlash() { return (BMemoryStructure)get(memFlash); }
	 public void setMemFlash(BMemoryStructure v) { set(memFlash, v, null); }
	  
	 public BMemoryStructure getMemNvRAM() { return (BMemoryStructure)get(memNvRAM); }
	 public void setMemNvRAM(BMemoryStructure v) { set(memNvRAM, v, null); }
	  
	 public BMemoryStructure getMemByteRAM() { return (BMemoryStructure)get(memByteRAM); }
	 public void setMemByteRAM(BMemoryStructure v) { set(memByteRAM, v, null); }
	  
	 public BMemoryStructure getMemFloatRAM() { return (BMemoryStructure)get(memFloatRAM); }
	 public void setMemFloatRAM(BMemoryStructure v) { set(memFloatRAM, v, null); }
	  
	 public BMemoryStructure getMemLoopStatic() { return (BMemoryStructure)get(memLoopStatic); }
	 public void setMemLoopStatic(BMemoryStructure v) { set(memLoopStatic, v, null); }
	  
	   
	   
	 /**
	  * Used RAM pools grow and shrink through setRamPoolCount; getFreeRamPoolCount and
	  * getUsedRamPoolCount add an extra pool for each odd sub-counter on top of this raw value.
	  */
	 public static final Property nMaxRamPoolCount = newProperty(0, 0, null);
	 public static final Property nUsedRamPoolCount = newProperty(0, 0, null);
	  
	 public int getNMaxRamPoolCount() { return getInt(nMaxRamPoolCount); }
	 public void setNMaxRamPoolCount(int v) { setInt(nMaxRamPoolCount, v, null); }
	  
	 public int getNUsedRamPoolCount() { return getInt(nUsedRamPoolCount); }
	 public void setNUsedRamPoolCount(int v) { setInt(nUsedRamPoolCount, v, null); }
	  
	  
	 /**
	  * The used loop static count is the second argument of setRamPoolCount and follows index 5 of
	  * the memory arrays in doUpdateMemoryCounters.
	  */
	 public static final Property nMaxLoopStaticCount = newProperty(0, 0, null);
	 public static final Property nUsedLoopStaticCount = newProperty(0, 0, null);
	  
	 public int getNMaxLoopStaticCount() { return getInt(nMaxLoopStaticCount); }
	 public void setNMaxLoopStaticCount(int v) { setInt(nMaxLoopStaticCount, v, null); }
	  
	 public int getNUsedLoopStaticCount() { return getInt(nUsedLoopStaticCount); }
	 public void setNUsedLoopStaticCount(int v) { setInt(nUsedLoopStaticCount, v, null); }
	  
	  
	 /**
	  * These four sub-counters each cost one extra RAM pool while their value is odd: a count of 3
	  * adds one pool, a count of 4 adds none, in both getFreeRamPoolCount and getUsedRamPoolCount.
	  */
	 public static final Property nUsedFDCount = newProperty(0, 0, null);
	 public static final Property nUsedGPURefreshCount = newProperty(0, 0, null);
	 public static final Property nUsedToSnapshotCount = newProperty(0, 0, null);
	 public static final Property nUsedHowManyToOneNvCount = newProperty(0, 0, null);
	  
	 public int getNUsedFDCount() { return getInt(nUsedFDCount); }
	 public void setNUsedFDCount(int v) { setInt(nUsedFDCount, v, null); }
	  
	 public int getNUsedGPURefreshCount() { return getInt(nUsedGPURefreshCount); }
	 public void setNUsedGPURefreshCount(int v) { setInt(nUsedGPURefreshCount, v, null); }
	  
	 public int getNUsedToSnapshotCount() { return getInt(nUsedToSnapshotCount); }
	 public void setNUsedToSnapshotCount(int v) { setInt(nUsedToSnapshotCount, v, null); }
	  
	 public int getNUsedHowManyToOneNvCount() { return getInt(nUsedHowManyToOneNvCount); }
	 public void setNUsedHowManyToOneNvCount(int v) { setInt(nUsedHowManyToOneNvCount, v, null); }
	  
	  
	 /**
	  * The max NV count comes from the model capacity via setMaxCounters or from updateCounters;
	  * started seeds a zero used count with the validator's hidden network object count.
	  */
	 public static final Property nMaxNvCount = newProperty(0, 0, null);
	 public static final Property nUsedNvCount = newProperty(0, 0, null);
	  
	 public int getNMaxNvCount() { return getInt(nMaxNvCount); }
	 public void setNMaxNvCount(int v) { setInt(nMaxNvCount, v, null); }
	  
	 public int getNUsedNvCount() { return getInt(nUsedNvCount); }
	 public void setNUsedNvCount(int v) { setInt(nUsedNvCount, v, null); }
	  
	  
	 /**
	  * The used NV field count changes only by deltas through setNvFieldCount, or absolutely
	  * through updateCounters; getFreeNvFieldCount may go negative when over the limit.
	  */
	 public static final Property nMaxNvFieldCount = newProperty(0, 0, null);
	 public static final Property nUsedNvFieldCount = newProperty(0, 0, null);
	  
	 public int getNMaxNvFieldCount() { return getInt(nMaxNvFieldCount); }
	 public void setNMaxNvFieldCount(int v) { setInt(nMaxNvFieldCount, v, null); }
	  
	 public int getNUsedNvFieldCount() { return getInt(nUsedNvFieldCount); }
	 public void setNUsedNvFieldCount(int v) { setInt(nUsedNvFieldCount, v, null); }
	  
	  
	 /**
	  * A max function block count of zero is what makes started call resetResourceCounters, so it
	  * also marks a manager whose limits were never loaded.
	  */
	 public static final Property nMaxFBCount = newProperty(0, 0, null);
	 public static final Property nUsedFBCount = newProperty(0, 0, null);
	  
	 public int getNMaxFBCount() { return getInt(nMaxFBCount); }
	 public void setNMaxFBCount(int v) { setInt(nMaxFBCount, v, null); }
	  
	 public int getNUsedFBCount() { return getInt(nUsedFBCount); }
	 public void setNUsedFBCount(int v) { setInt(nUsedFBCount, v, null); }
	 
	 /**
	  * Exposed to other code through isResourceManagerCheckEnabled.
	  */
	 public static final Property bResourceManagerChecking = newProperty(0, true, null);
	  
	 public boolean getBResourceManagerChecking() { return getBoolean(bResourceManagerChecking); }
	 public void setBResourceManagerChecking(boolean v) { setBoolean(bResourceManagerChecking, v, null); }
	 
	 public static final Property bStopUserWhenPotentialMemoryIncrease = newProperty(0, false, null);
	  
	 public boolean getBStopUserWhenPotentialMemoryIncrease() { return getBoolean(bStopUserWhenPotentialMemoryIncrease); }
	 public void setBStopUserWhenPotentialMemoryIncrease(boolean v) { setBoolean(bStopUserWhenPotentialMemoryIncrease, v, null); }	
	 
	 /**
	  * When false, started returns early unless the parent library item reports it is loaded,
	  * skipping parser setup, counter reset and validator installation.
	  */
	 public static final Property startFlag = newProperty(0, true, null); 
	  
	 public boolean getStartFlag() { return getBoolean(startFlag); }
	 public void setStartFlag(boolean v) { setBoolean(startFlag, v, null); }
	 
	   /* frequently used constants */
	private static final String[] strings=new String[]{decryptString(xorKeyChars("")),//0

			decryptString(xorKeyChars("")),//1

			decryptString(xorKeyChars("")),//2

			decryptString(xorKeyChars("")),//3

			decryptString(xorKeyChars("")),//4

			decryptString(xorKeyChars("")),//5

			decryptString(xorKeyChars("")),//6

			decryptString(xorKeyChars("")),//7

			decryptString(xorKeyChars("")),//8

			decryptString(xorKeyChars("")),//9

			decryptString(xorKeyChars("")),//10

			decryptString(xorKeyChars("")),//11

			decryptString(xorKeyChars("")),//12

			decryptString(xorKeyChars("")),//13

			decryptString(xorKeyChars("")),//14

			decryptString(xorKeyChars("")),//15

			decryptString(xorKeyChars("")),//16

			decryptString(xorKeyChars("")),//17

			decryptString(xorKeyChars("")),//18

			decryptString(xorKeyChars("")),//19

			decryptString(xorKeyChars("")),//20

			decryptString(xorKeyChars("")),//21

			decryptString(xorKeyChars("")),//22

			decryptString(xorKeyChars("")),//23

			decryptString(xorKeyChars("")),//24

			decryptString(xorKeyChars("")),//25

			decryptString(xorKeyChars("")),//26

			decryptString(xorKeyChars("")),//27

			decryptString(xorKeyChars("")),//28

			decryptString(xorKeyChars("")),//29

			decryptString(xorKeyChars("")),//30

			decryptString(xorKeyChars("")),//31

			decryptString(xorKeyChars("")),//32

			decryptString(xorKeyChars("")),//33

			decryptString(xorKeyChars("")),//34

			decryptString(xorKeyChars("")),//35

			decryptString(xorKeyChars("")),//36

			decryptString(xorKeyChars("")),//37

			decryptString(xorKeyChars("")),//38

			decryptString(xorKeyChars("")),//39

			decryptString(xorKeyChars("")),//40

			decryptString(xorKeyChars("")),//41

			decryptString(xorKeyChars("")),//42

			decryptString(xorKeyChars("")),//43

			decryptString(xorKeyChars("")),//44

			decryptString(xorKeyChars("")),//45

			decryptString(xorKeyChars("")),//46

			decryptString(xorKeyChars("")),//47

			decryptString(xorKeyChars("")),//48

			decryptString(xorKeyChars("")),//49

			decryptString(xorKeyChars("")),//50

			decryptString(xorKeyChars("")),//51

			decryptString(xorKeyChars("")),//52

			decryptString(xorKeyChars("")),//53

			decryptString(xorKeyChars("")),//54

			decryptString(xorKeyChars("")),//55

			decryptString(xorKeyChars("")),//56

			decryptString(xorKeyChars("")),//57

			decryptString(xorKeyChars("")),//58

			decryptString(xorKeyChars("")),//59

			decryptString(xorKeyChars("")),//60

			decryptString(xorKeyChars("")),//61

			decryptString(xorKeyChars("")),//62

			decryptString(xorKeyChars("")),//63

			decryptString(xorKeyChars("")),//64

			decryptString(xorKeyChars("")),//65

			decryptString(xorKeyChars("")),//66

			decryptString(xorKeyChars("")),//67

			decryptString(xorKeyChars("")),//68

			decryptString(xorKeyChars("")),//69

			decryptString(xorKeyChars("")),//70

			decryptString(xorKeyChars("")),//71

			decryptString(xorKeyChars("")),//72

			decryptString(xorKeyChars("")),//73

			decryptString(xorKeyChars("")),//74

			decryptString(xorKeyChars("")),//75

			decryptString(xorKeyChars("")),//76

			decryptString(xorKeyChars("")),//77

			decryptString(xorKeyChars("")),//78

			decryptString(xorKeyChars("")),//79

			decryptString(xorKeyChars("")),//80

			decryptString(xorKeyChars("")),//81

			decryptString(xorKeyChars("")),//82

			decryptString(xorKeyChars("")),//83

			decryptString(xorKeyChars("")),//84

			decryptString(xorKeyChars("")),//85

			decryptString(xorKeyChars(""))};//86

	public static final Property MandatoryNvNames = newProperty(4, new BComponent(), null);

    
	/**
	 * The action takes a component holding added and/or removed memory sub-components and returns
	 * a BInteger error code; Niagara dispatches it to doUpdateMemoryCounters.
	 */
	public static final Action updateMemoryCounters = newAction(0, new BComponent(), null);
	
	 
	/**
	 * Invokes the action with a null context, so the result is whatever doUpdateMemoryCounters
	 * returns: 0 when no checked limit was exceeded.
	 */
	public BInteger updateMemoryCounters(BComponent params) {
		return (BInteger)invoke(updateMemoryCounters,params, null); 
	}
	
	public BComponent getMandatoryNvNames(){
		return (BComponent)get(MandatoryNvNames);
	}
	
	/**
	 * Replaces the whole property value with the given component rather than merging slots into
	 * it.
	 */
	public void setMandatoryNvNames(BComponent newMap){
	   set(MandatoryNvNames, newMap,null);
	}
	
	
	public Type getType() { return TYPE; }
	static Class typeClass;
	/**
	 * typeClass caches the Class so loadClass runs only once; loadClass is called with iface
	 * false, so the type is the component type of the class it names.
	 */
	public static final Type TYPE = Sys.loadType(typeClass==null?(typeClass = loadClass(decryptString(xorKeyChars("")),false)):typeClass);


	// Constructor
	 public BResourceManager()
	{
		// resetState sets resourceUtil to null, so it must run before resourceUtil is assigned;
		// swapping these two lines would leave every delegating method with a null helper.
		resetState();
		resourceUtil = new ResourceUtil(this);
	}
	 
	 /**
	  * Built with this component so it can read and write the counters and memory structures
	  * above; most calculations and notifications are delegated to it.
	  */
	 ResourceUtil resourceUtil;
	 
	 /**
	  * Sets the controller info parser used by this resource manager.
	  */
	 public void initializeParserObject(){
		 // Uses the shared parser instance; until this runs, objModelParser and
		 // getModelParserObject return null.
		 objModelParser = BLonXL10NextGenParser.getInstance();
	 }
	 
	 
	 public boolean isResourceManagerCheckEnabled(){
		 return getBResourceManagerChecking();
	 }
	 

	 
	 /**
	  * Controller-specific info parser; set only by initializeParserObject, which started calls
	  * after the start flag check.
	  */
	 public IControllerSpecificInfo objModelParser;
	 
	 /**
	  * Macro this resource manager belongs to, looked up in started().
	  */
	 BIMacro macro;

	/**
	 * The outer try catches every exception and prints it, so a failure at any step skips the
	 * remaining steps without stopping the component; the manager can then be left without a
	 * validator or reset counters.
	 */
	public void started() throws Exception {
		try{
		super.started();
		
		try{
			// State is restored before any counter is checked, so a restored max function block
			// count keeps resetResourceCounters from overwriting it; a restore failure is only
			// traced and startup continues.
			BRMRestorer restoreNTOObject = new BLonRMRestorer();
			restoreNTOObject.restore(this);
		}catch(Exception e){
			BUtilityClass.LOG.trace(strings[0],e);
		}	
		
		// The macro reference is looked up once and cached in the field, so later starts reuse it.
		if(macro == null)
			macro = (BIMacro)getMacroRef();
		// The controller model is read before the start flag check and selects which model factory
		// supplies the validator.
		String sControllerModel = macro.getControllerModel();

		// The parent is cast to BILibItem here, so it must implement that interface whenever the
		// start flag is false.
		if(!getStartFlag() && (!((BILibItem)getParent()).isLoaded() ))
			return;		
		initializeParserObject();
		
		// Zero max function blocks means the limits were neither restored nor loaded, so they are
		// reloaded from the model info.
		if(getNMaxFBCount() == 0)
			resetResourceCounters(macro);
			
		BComponent  temp = (BComponent)getParent();
			
		// The validator comes fresh from the model factory on every start; it is added as a child
		// slot only when that slot is missing, so an existing child is kept.
		validator  =  BUtilityClass.getModelFactoryReference( sControllerModel ).getValidator();
			
		if(validator != null &&  get(strings[41]) == null )
				add(strings[41],(BValue)validator,65540);
			
		// The units validator is created lazily and initialized with the parent macro and its
		// controller model, so a validator that already has one is left untouched.
		if(validator.getUnitsValidator()==null){
				BUnitsValidator unitsValidator = validator.getNewUnitsValidator();
				validator.setUnitsValidator(unitsValidator);
				validator.getUnitsValidator().initialize((BIMacro)temp , ((BIMacro)temp).getControllerModel());
		 }
			
		// Creates the notification flag slot with 0, matching what getNotificationFlag would
		// lazily create.
		if(get(strings[7])==null)
				add(strings[7],BInteger.make(0));
		// A zero used NV count is seeded with the validator's count of hidden network objects, so
		// hidden NVs count against the NV limit from the start.
		if(getNUsedNvCount()==0)
				setNUsedNvCount(validator.getHiddenNetworkObjectsCount((BIApplication)macro));
		
		}catch(Exception e){
			e.printStackTrace();
			
		}
	}

	
	
	/**
	 * resourceUtil first resets its counters from the model info, then the function block, NV and
	 * NV field capacities from the model's file variables become the new maxima; used counts are
	 * not changed here.
	 */
	public void resetResourceCounters(BIMacro macro) {
		ModelInfo modelInfo = macro.getModelInfo();
		resourceUtil.resetResourceCounters(modelInfo);
		
		short nfb = modelInfo.getFileVariables(strings[5]).getCapacity();
		short nnv = modelInfo.getFileVariables(strings[1]).getCapacity();
		short nnvf = modelInfo.getFileVariables(strings[40]).getCapacity();
		
		// Argument order is NV, NV field, function block, matching the setMaxCounters parameters,
		// which differs from the order the capacities are read above.
		setMaxCounters( BInteger.make(nnv),BInteger.make(nnvf) ,BInteger.make(nfb));
		
		// The parameter map child is created here if missing; getParamMapObject and
		// validateAndUpdateParamMap depend on it existing.
		if(get(strings[39])==null)
			add(strings[39],new BComponent(),65536);
			
		
	}

	 protected BComponent getMacroRef(){
		return resourceUtil.getMacroRef() ;
	 }
	 
	 protected BComponent getApplicationLogicRef(){
		return resourceUtil.getApplicationLogicRef();
	 }
	 
	 /**
	  * Set in started and cleared in stopped; getValidator reads the child slot rather than this
	  * field.
	  */
	 IValidator validator;

	
	
	/*sets the maximum NV, NV field and function block counts*/
	
	private final void setMaxCounters(BInteger nNv, BInteger nNvFields,BInteger nfb){
		
		// Only the maxima are written; used counters stay as they are, so free counts can become
		// negative if new limits are lower.
		int nNvCount = nNv.getInt();
		int nfbCount = nfb.getInt();
		int nNvFieldCount = nNvFields.getInt();
		
		setNMaxFBCount(nfbCount);
		setNMaxNvCount(nNvCount);
		setNMaxNvFieldCount(nNvFieldCount);
			
	}
	
	/**
	  * Checks the component name for illegal characters.
	  */
	 public void checkComponentNameForIllegalCharacters(String name,int mode) {
	     // Delegates to the static check, passing the mode through unchanged.
	     ResourceUtil.checkComponentNameForIllegalCharactersStat(name,mode);
	}
	
	
	/**
	 * To check the amount of memory required for the object
	 * @param obj
	 * @return
	 */
	public int[] calculateMemoryForTheObject(BComponent obj){
		// Slots of the result line up with the added and removed arrays read by
		// doUpdateMemoryCounters: 0 RAM pools, 1 byte memory, 2 float memory, 3 memory type 2, 4
		// memory type 3, 5 loop static, 6 to 9 the four pool sub-counters, 10 NV fields, 12
		// function blocks. A null object yields all zeros.
		int freeMemoryValues[] = new int[13];
		for(int index = 0; index < 13;index++)
			freeMemoryValues[index] = 0;
		
			if(obj!=null){	
				
				if(obj instanceof BXL10NextGenNvi){
					BXL10NextGenNvi nviObj = (BXL10NextGenNvi)obj;
					//find the additional memory foe the object...
					Property nviChilds[] = nviObj.getFields();
					BIOPointInterface bInputPoint = null;
					boolean bFailDetect = nviObj.getBFailDetect().getBoolean();
					// A fail-detect NVI costs one RAM pool and one unit of the sub-counter at
					// index 6.
					if(bFailDetect){
						freeMemoryValues[0] += 1; //failDetecy NV...
						freeMemoryValues[6] += 1;
					}
					
					// With bound inputs the NVI costs one extra NV field, and its first field,
					// either an ord resolved against this component space or an input point
					// itself, supplies the type facet that decides float or byte memory.
					int nNoOfBoundInputs = nviObj.getNNumOfBoundInputs();
					if(nNoOfBoundInputs > 0){
						freeMemoryValues[10] += 1;//For BoundInputs Node...
						BValue value = nviObj.get(nviChilds[0]);
						if(value.getType().is(BOrd.TYPE))
							bInputPoint = (BIOPointInterface)((BOrd)((BComponent)obj).get(nviChilds[0])).resolve(getComponentSpace()).get();
						else if(value.getType().is(BInputPoint.TYPE))
							bInputPoint = (BIOPointInterface)((BComponent)obj).get(nviChilds[0]); 
						String typeName = ((bInputPoint.getFacets().get(strings[18])).toString());
					/*Check the type of the variable object*/
						if(typeName.equalsIgnoreCase(strings[10]) || typeName.equalsIgnoreCase(strings[23]) || typeName.equalsIgnoreCase(strings[21])){
							freeMemoryValues[2] += 1;
							// Each bound input costs three pool units plus four fixed: two bound
							// inputs add 10 to index 0 and set index 9 to 6; the two branches
							// differ only in charging float memory (index 2) or byte memory (index
							// 1).
							freeMemoryValues[0] += ((nNoOfBoundInputs * 3) + 4);
							freeMemoryValues[9] = nNoOfBoundInputs * 3;
						}
						else if(typeName.equalsIgnoreCase(strings[16]) || typeName.equalsIgnoreCase(strings[14]) ||typeName.equalsIgnoreCase(strings[19]) || typeName.equalsIgnoreCase(strings[22]) || typeName.equalsIgnoreCase(strings[9]) ||typeName.equalsIgnoreCase(strings[8]) || typeName.equalsIgnoreCase(strings[20]) || typeName.equalsIgnoreCase(strings[17]) || typeName.equalsIgnoreCase(strings[12]) || typeName.equalsIgnoreCase(strings[11])){
							freeMemoryValues[1] += 1;
							freeMemoryValues[0] += ((nNoOfBoundInputs * 3) + 4);
							freeMemoryValues[9] = nNoOfBoundInputs * 3;
						}
					}
					// Every NVI field counts as one NV field, added after the bound input case so
					// that case can add one more.
					freeMemoryValues[10] += nviChilds.length;
						
				}
				else if(obj instanceof BXL10NextGenNvo){
					BXL10NextGenNvo nvoObj = (BXL10NextGenNvo)obj;
					//find the additional memory foe the object...
					Property nvoChilds[] = nvoObj.getFields();
					freeMemoryValues[10] += nvoChilds.length;
					// GP refresh costs one RAM pool and one unit at index 7; without output
					// refresh the NV size is charged to both index 8 and index 0, so a size of 4
					// adds 4 to each.
					boolean bGPURefresh = nvoObj.getBGPRefresh().getBoolean();
					if(bGPURefresh){
						freeMemoryValues[0] += 1;
						freeMemoryValues[7] += 1;
					}
					boolean bOutputRefresh = nvoObj.getBOutputRefresh().getBoolean();
					if(!bOutputRefresh){
						freeMemoryValues[8] += nvoObj.getNNvSize();
						freeMemoryValues[0] += nvoObj.getNNvSize();
					}
					
				}
				else if((obj instanceof BXL10NextGenNci)){
					BXL10NextGenNci nciObj = (BXL10NextGenNci)obj;
					//find the additional memory foe the object...
					Property nciChilds[] = nciObj.getFields();
					// Each NCI field counts as one NV field; only an NCI whose name matches
					// strings[86], ignoring case, also adds 6 to index 3, and any failure reading
					// the name is ignored.
					freeMemoryValues[10] += nciChilds.length;
					try{
						String val = ((BComponent)nciObj).getName();
						if(val != null){
							if(val.compareToIgnoreCase(strings[86]) == 0){
								freeMemoryValues[3] += 6;
							}
						}
					}catch(Exception e){
					}
				}
				else if(obj instanceof BIHoneywellComponent){
					
					// Function blocks are sized by resourceUtil; only indexes 0 to 5 and 12 are
					// copied, so indexes 6 to 11 stay zero, and a null result leaves the whole
					// array zero.
					int[] freeMemValFB = resourceUtil.calculateMemoryForFB(obj);
					if(freeMemValFB != null){						
						for( int fbitr =0; fbitr < 6; fbitr++){
							freeMemoryValues[fbitr] = freeMemValFB[fbitr];
						}	
						freeMemoryValues[12] = freeMemValFB[12];
					}
				
				}
		}
		return freeMemoryValues;
	}
	
	
	/**
	 * Multi-object sizing is done entirely by resourceUtil; its array layout is not checked here.
	 */
	public int[] calculateMemoryForTheObject(BComponent[] components) {
		return resourceUtil.calculateMemoryForTheObject(components);
		
  }
	
	public void checkComponentReordered(BComponent components) {
		ResourceUtil.checkComponentReorderedStat(components);
}


		
	
	/**
	 * Returns the count of free RAM pools
	 * @return
	 */
	
	public int getFreeRamPoolCount()
	{
		// Free pools are max minus used, minus one for each odd sub-counter and for odd used
		// memory of type 1. Example: max 20, used 10, FD 3, GPU 2, snapshot 1, others even gives
		// 20 - 10 - 1 - 1 = 8. Since getUsedRamPoolCount adds the same odd terms, free plus used
		// always equals the max.
		int freeLoopStatic = 0;
		
		freeLoopStatic = getNMaxRamPoolCount() - getNUsedRamPoolCount();
		
		if((getNUsedFDCount() % 2) != 0)
			freeLoopStatic -=1;
		
		if((getNUsedGPURefreshCount() % 2) != 0)
			freeLoopStatic -=1;
		
		if((getNUsedToSnapshotCount() % 2) != 0)
			freeLoopStatic -=1;
		
		if((getNUsedHowManyToOneNvCount() % 2) != 0)
			freeLoopStatic -=1;
		
		if((getActualUsedMemory(BInteger.make(1)) % 2) != 0)
			freeLoopStatic -=1;
		
		
		return freeLoopStatic;
	}
	
	
	public int[][] calculateMemoryForThePoints(BIOPointInterface[] objArray1, BIOPointInterface[] objArray2) {
		
		return resourceUtil.calculateMemoryForThePoints(objArray1, objArray2);
	}
	
	public boolean checkIfTheNameExist(String name) {
		return false;
	}
	
	/**
	 * Passes the five amounts to resourceUtil unchanged; no counters on this component are touched
	 * directly.
	 */
	public void freeActualDeletedMemory(int float_mem, int byte_mem, int nv, int nvFlash, int loopStatic) {
		resourceUtil.freeActualDeletedMemory(float_mem, byte_mem, nv, nvFlash, loopStatic);
	}
	
	/**
	 * This method is used to get the actual free memories for the different memory types
	 * It takes the MemoryType and returns the amount of free memory.
	 * @param memoryType
	 * @return
	 */
	public int getActualFreeMemory(BInteger memoryType) {
		
		return resourceUtil.getActualFreeMemory(memoryType);
	}
	
	/**
	 * This method is used to get the actual used memories for the different memory types
	 * It takes the MemoryType and returns the amount of used memory.
	 * @param memoryType
	 * @return
	 */
	public int getActualUsedMemory(BInteger memoryType) {
		return resourceUtil.getActualUsedMemory(memoryType);
	}
	
	/**
	 * Free counts are plain max minus used and go negative when usage exceeds the limit;
	 * doUpdateMemoryCounters tests for that.
	 */
	public int getFreeBlockCount() {
	return ((int)getNMaxFBCount() -(int)getNUsedFBCount());
	}
	
	public int getFreeNvCount() {
		return ((int)getNMaxNvCount() -(int)getNUsedNvCount());
	}
	
	public int getFreeNvFieldCount() {
		return ((int)getNMaxNvFieldCount() -(int)getNUsedNvFieldCount());
	}
	
	public int getMaxRamPoolCount() {
		return getNMaxRamPoolCount();
	}
	
	
	
	
	
	
	/**
	 * Counts how many input links of a component or output point draw from byte, float or integer
	 * sources. For a priority override without a valid knob nothing is counted; otherwise its
	 * priority array is updated for an added link before counting. The manager resolves each link
	 * to its actual source component and slot.
	 */
	public int[] getNoOfFloatByteMemoryForLinks(BComponent compObj){
		BIApplicationManager manager = BUtilityClass.getModelFactoryReference( ((BIMacro)getApplicationLogicRef()).getControllerModel() ).getApplicationManager();

		/* val = {byte, float, int} */
		int[] val ={0,0,0};
		if(compObj instanceof BIHoneywellComponent){
			if(compObj instanceof BPriorityOverride){
				if(((BPriorityOverride)compObj).hasValidKnob(compObj,null)==false)
				return val;
			
			manager.getNIManagers((BIMacro)compObj.getParent())[0].handlePriorityArray(compObj,((BPriorityOverride)compObj).getValidLinksCount(compObj)
												,BLogicModifiedEnum.xl10_AdditionOfLink,true);
				
			}
			
			Slot[] slots = compObj.getSlotsArray();
			String facet = null;
			// the pin type is kept from the previous slot when a slot has no pin type facet
			int pinType = 8;
			// Only slots whose pin type is 0 to 3 have their links examined; since pinType starts
			// at 8, slots before the first pin type facet are skipped.
			for(int j=0; j<slots.length; j++){
				// The try sits inside the slot loop, so an exception such as an unparsable pin
				// type facet skips just that slot and counting continues with the next one.
				try{					
					facet=slots[j].getFacets().gets(strings[24], null);
					if(facet!=null)
					pinType=Integer.parseInt(facet);
			    
				
			    if(pinType==0 || pinType==1 || pinType==2 || pinType==3){
			      BLink[] sourceLinks = compObj.getLinks(slots[j]);
			      for(int i = 0; i < sourceLinks.length; i++){
				    BComponent slotObject = manager.getActualSourceComponent(sourceLinks[i], compObj, slots[j].getName());
					
				    //only the first link with a valid source is counted
				    if(slotObject != null &&! (slotObject instanceof BPriorityOverride)){

				    	// A block source is classified by its source slot pin type: 4 counts as
				    	// float and 5 as byte, but only when that slot is not flagged
				    	// userDefined2.
				    	if(slotObject instanceof BIHoneywellComponent) {
				  
				    		Slot slotVal = slotObject.getSlot(manager.getActualSourceSlotName(sourceLinks[i], compObj, slots[j].getName()));
				    	
				    		BFacets facetObject = slotVal.getFacets();
				   			int pinTypeVal = 8;
				   			String facetPinVal = null;
				   			facetPinVal=facetObject.gets(strings[24], null);
				   			if(facetPinVal!=null)
				   				pinTypeVal=Integer.parseInt(facetPinVal);
				   			if(pinTypeVal==4){
				   				if(!Flags.isUserDefined2(slotObject, slotVal))  
				   					val[1]++;
				   			}	
				   			else if(pinTypeVal==5){
				   				if(!Flags.isUserDefined2(slotObject, slotVal))
				   				val[0]++;
				   			}

				    	}				   			  
				    	else if(slotObject instanceof BInputPoint){
				    	 // An input point source counts by its internal type: an NVI with a
				    	 // strings[15] slot counts float or byte by its type facet, using the same
				    	 // name groups as calculateMemoryForTheObject; an NCI counts as integer
				    	 // and a digital input as byte.
				    	 if(((BIOPointInterface)slotObject).getInternalTypeOfObject()==BXL10NextGenPointType.xl10_nvi){
				    		 if(slotObject.getSlot(strings[15]) != null){		    			
				    			 /*Check the type of the Variable object*/
				    			 String typeName = ((((BInputPoint)slotObject).getFacets().get(strings[18])).toString());
				    			 if(typeName.equalsIgnoreCase(strings[10]) || typeName.equalsIgnoreCase(strings[23]) || typeName.equalsIgnoreCase(strings[21])){
				    				 val[1]++;
				    			 }
				    			else if(typeName.equalsIgnoreCase(strings[16]) || typeName.equalsIgnoreCase(strings[14]) ||typeName.equalsIgnoreCase(strings[19]) || typeName.equalsIgnoreCase(strings[22]) || typeName.equalsIgnoreCase(strings[9]) ||typeName.equalsIgnoreCase(strings[8]) || typeName.equalsIgnoreCase(strings[20]) || typeName.equalsIgnoreCase(strings[17]) || typeName.equalsIgnoreCase(strings[12]) || typeName.equalsIgnoreCase(strings[11])){
				    				 val[0]++;
				    			} 
				    			 
				    		 } 
				    	 }
				    	 else if(((BIOPointInterface)slotObject).getInternalTypeOfObject()==BXL10NextGenPointType.xl10_nci){
				    		 val[2]++;
				    	 }
				    	 else if(((BIOPointInterface)slotObject).getInternalTypeOfObject()==BXL10NextGenPointType.xl10_di){
				    		 val[0]++;
				    	 }
				    }
				   break;
				    }
				   				    
				    
			     }
			    
		      }
			    
		}
			
		catch(Exception e){
			
		}
		
		}
		return val;
		}
	
		else if(compObj instanceof BOutputPoint){
			// An output point is checked only through its strings[13] slot; the first link with a
			// valid source decides the result and the method returns immediately, so at most one
			// count is added.
			Slot slot = compObj.getSlot(strings[13]);
			if(slot != null){
					BLink[] sourceLinks = compObj.getLinks(slot);
					for(int j = 0; j < sourceLinks.length; j++){
						BComponent slotObject = manager.getActualSourceComponent(sourceLinks[j],compObj,slot.getName());
						//only the first link with a valid source is counted
						if(slotObject != null &&! (slotObject instanceof BPriorityOverride)){
                        	
                         	    if(slotObject instanceof BIHoneywellComponent) {
                   
                         		    Slot slotVal = slotObject.getSlot(manager.getActualSourceSlotName(sourceLinks[j],compObj,slot.getName()));
                         		
                         		    BFacets facetObject = slotVal.getFacets();
                         			int pinTypeVal = 8;
                           			String facetPinVal = null;
                           			facetPinVal=facetObject.gets(strings[24], null);
                         			if(facetPinVal!=null)
                         				pinTypeVal=Integer.parseInt(facetPinVal);
              
                         			if(pinTypeVal==4){
                         				if(!Flags.isUserDefined2(slotObject, slotVal))
                         					val[1]++;
                         			}
                         			else if(pinTypeVal==5){
                         				if(!Flags.isUserDefined2(slotObject, slotVal))
                         					val[0]++;
                         			}
                         		}
				    		    else if(slotObject instanceof BInputPoint){
				    		    	if(((BIOPointInterface)slotObject).getInternalTypeOfObject()==BXL10NextGenPointType.xl10_nvi){
				    		    		 if(slotObject.getSlot(strings[15]) != null){
				    		    			 String typeName = ((((BInputPoint)slotObject).getFacets().get(strings[18])).toString());
				    		    			 /*Check the type of the Variable object*/
				    		    			 if(typeName.equalsIgnoreCase(strings[10]) || typeName.equalsIgnoreCase(strings[23]) || typeName.equalsIgnoreCase(strings[21])){
				    		    				 val[1]++;
				    		    			 }
				    		    			else if(typeName.equalsIgnoreCase(strings[16]) || typeName.equalsIgnoreCase(strings[14]) ||typeName.equalsIgnoreCase(strings[19]) || typeName.equalsIgnoreCase(strings[22]) || typeName.equalsIgnoreCase(strings[9]) ||typeName.equalsIgnoreCase(strings[8]) || typeName.equalsIgnoreCase(strings[20]) || typeName.equalsIgnoreCase(strings[17]) || typeName.equalsIgnoreCase(strings[12]) || typeName.equalsIgnoreCase(strings[11])){
				    		    				 val[0]++;
				    		    			}   
				    		    		 }
				    		    	 }
				    		    	 else if(((BIOPointInterface)slotObject).getInternalTypeOfObject()==BXL10NextGenPointType.xl10_nci){
				    		    		 val[2]++;
				    		    	 }
				    		    	 else if(((BIOPointInterface)slotObject).getInternalTypeOfObject()==BXL10NextGenPointType.xl10_di){
				    		    		 val[0]++;
				    		    	 }
				    		    }
				    		    
				    		    return val;
						}
					}
					 
					return val;
			}
		}
		return 	val;
	}
	
	/**
	 * Reading the flag creates it with 0 when missing, so the first read always returns 0.
	 */
	public int getNotificationFlag()
	{
		if(get(strings[7])==null){
			add(strings[7], BInteger.make(0));
			return 0;
		}
		return ((BInteger)get(strings[7])).getInt() ;
	}
	
	/**
	 * Returns null until resetResourceCounters or setParamMapObject has added the slot.
	 */
	public BComponent getParamMapObject()
	{
	return (BComponent)get(strings[39]);
	}
	
	/**
	 * When the slot exists it is removed and re-added with the given component; when it does not,
	 * an empty component is added instead of the argument.
	 */
	public void setParamMapObject(BComponent object)
	{
		
		try {
			
			if(get(strings[39])!=null){
				remove(strings[39]);
				add(strings[39],object,65536);
				return;
				
			}
			add(strings[39],new BComponent(),65536);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Keeps a reference-counted map of parameter names: each escaped name is a child
	 * BStatusNumeric holding how many users share it. count is the net change in distinct names,
	 * from -1 to +1; renaming a name used once to a new name gives -1 + 1 = 0. The result is false
	 * only when count exceeds free memory of type 3.
	 */
	public boolean validateAndUpdateParamMap(String oldName,String newName, boolean isUpdate){
		
		boolean isMemoryEnough = true;
		
		int count = 0;
		
		try{
			if(oldName != null)
				BUtilityClass.LOG.trace(strings[36] + oldName);
			if(newName != null)
				BUtilityClass.LOG.trace(strings[38] + newName);
			
			BComponent oldParamMap = getParamMapObject();
			// The slot list is taken before the old name is removed, so a map whose only slot is
			// the old name is still treated as non-empty when the new name is looked up.
			Slot[] paramSlots = oldParamMap.getSlotsArray();
			
			if(oldName!=null && paramSlots.length!=0){
				
				BStatusNumeric val = (BStatusNumeric)oldParamMap.get(SlotPath.escape(oldName));
				if(val!=null){
					// The stored value is a double and is truncated to an int; a reference count
					// of 1 means this was the last user, so the slot is removed and one name is
					// freed.
					int refCount = (new Double(val.getValue())).intValue();
						//Update the actual count to compare if the name has been changed...
						  if(refCount == 1){
								 BUtilityClass.LOG.trace( strings[34] );
								 
								 oldParamMap.remove(SlotPath.escape(oldName));
								 count--;	
						 }
						  else{
							  BUtilityClass.LOG.trace(strings[32]);
							  val.setValue(refCount-1);
						  }
				}
				
				
			}
			
			if(newName != null){
					// With an empty map the new name cannot exist yet, so it is added with a count
					// of 1 without a lookup.
					if(paramSlots.length==0){
							BUtilityClass.LOG.trace( strings[33] );
							BStatusNumeric newVal = new BStatusNumeric(1);
							oldParamMap.add(SlotPath.escape(newName), newVal,65536);
							count++;
					}
					else{
					BStatusNumeric newVal = (BStatusNumeric)oldParamMap.get(SlotPath.escape(newName));
					
					// An existing name only gains a reference and costs no memory; a missing one
					// is added with 1 and raises count.
					if(newVal!=null){
							BUtilityClass.LOG.trace(strings[30]);
							int refCount = (new Double(newVal.getValue())).intValue();
							newVal.setValue(refCount+1);
						
					}
					else{
						BUtilityClass.LOG.trace( strings[35] );

						BStatusNumeric obj = new BStatusNumeric(1);
						oldParamMap.add(SlotPath.escape(newName), obj,65536);
						count++;
					}
					}
			}
			if(count > getActualFreeMemory(BInteger.make(3))){
				isMemoryEnough = false;	
			}
			
			
			// With isUpdate the map is stored back and, only when the grandparent is a BLonSpyder,
			// the net count is applied to memory type 3; without it the call only validates.
			if(isUpdate){
				BUtilityClass.LOG.trace(strings[37] +count);
				setParamMapObject(oldParamMap);
				BComponent comp = (BComponent)(getParent()).getParent();
				if(comp instanceof BLonSpyder)
					setActualMemory(BInteger.make(3), BInteger.make(count));
			}
			
			return isMemoryEnough;
			
		}catch(Exception e){
			// Any exception, including a missing parameter map, is traced and reported as enough
			// memory.
			BUtilityClass.LOG.trace( strings[31] );
			return true;
		}
		
	
	}

	
	/* Returns the used count of the named pool: FD, GPU refresh, to-snapshot,
	   how-many-to-one NV, or the used byte memory. */
	
	
	public int getRamPoolRelatedSpecificCounters(String object)
	{
		
		// Names are matched ignoring case; an unknown name returns 0 and a null name throws.
		int poolCount = 0;
		if(object.equalsIgnoreCase(strings[27])){
			poolCount = getNUsedFDCount();
			return poolCount;
		}
		if(object.equalsIgnoreCase(strings[25])){
			poolCount = getNUsedGPURefreshCount();
			return poolCount;
		}
		if(object.equalsIgnoreCase(strings[26])){
			poolCount = getNUsedToSnapshotCount();
			return poolCount;
		}
		if(object.equalsIgnoreCase(strings[28])){
			poolCount = getNUsedHowManyToOneNvCount();
			return poolCount;
		}
		if(object.equalsIgnoreCase(strings[29])){
			poolCount = getActualUsedMemory(BInteger.make(1));
			
		}
		
		return poolCount;
	}
	
	public int getUsedRamPoolCount()
	{
		// Raw used pools plus one per odd sub-counter and for odd used memory of type 1; used 10
		// with FD 3 and everything else even gives 11.
		int usedRamPoolCount = getNUsedRamPoolCount();
		
		if((getNUsedFDCount() % 2) != 0)
			usedRamPoolCount +=1;
		
		if((getNUsedGPURefreshCount() % 2) != 0)
			usedRamPoolCount +=1;
		
		if((getNUsedToSnapshotCount() % 2) != 0)
			usedRamPoolCount +=1;
		
		if((getNUsedHowManyToOneNvCount() % 2) != 0)
			usedRamPoolCount +=1;
		
		if((getActualUsedMemory(BInteger.make(1)) % 2) != 0)
			usedRamPoolCount +=1;
		return usedRamPoolCount;
	}
	
	public int getMaximumBlockLimit() {
	
		return getNMaxFBCount();
	}
	
	public IValidator getValidator() {
		// Reads the child slot added by started or setValidator, so it returns null before either
		// has run or after stopped.
		return (IValidator)get(strings[41]);
	}
	
	public void createErrorWarningMessageAndRaiseNotification(List errorMessages, List errorCauseObjects) {

		// Message building and the notification itself are left to resourceUtil.
		resourceUtil.createErrorWarningMessageAndRaiseNotification(errorMessages, errorCauseObjects);
	}
	
	public void raiseNotification(BWidget view,BWidget parent,int type){
		// Same as the four-argument form with no message id.
		raiseNotification(view,parent,type,null);		
	}
	
	public void raiseNotification(BWidget view,BWidget parent,int type,String messageId)
	{
		resourceUtil.raiseNotification(view,parent,type,messageId);
	}
	
	
	public void recreateParamMapObject(Map tempParamMap) {
		// The map contents are interpreted by resourceUtil.
		resourceUtil.recreateParamMapObject(tempParamMap);
		
	}
	
	
	
	
	public void resetMemoryCounters(BInteger nBoolID, BInteger memorySectionCount, BInteger memoryCount) {
		// Counters are reset by resourceUtil; the three values are passed through as given.
		resourceUtil.resetMemoryCounters( nBoolID,  memorySectionCount, memoryCount);
		
	}
	
	
	public void resetRamPoolLimit(BInteger nRamType, BInteger memSectionCount) {
		// The limit for the given RAM type is set by resourceUtil.
		resourceUtil.resetRamPoolLimit( nRamType, memSectionCount);
		
	}
	
	public void setActualMemory(BInteger memoryType, BInteger memorySize) {
		// Takes a signed size, so doUpdateMemoryCounters passes negative values to release memory.
		resourceUtil.setActualMemory( memoryType, memorySize);
	}
	
	
	
	public void setNotificationFlag(int flag)
	{
		// A missing slot is created holding the requested value, even 1.
		if(get(strings[7])==null)
		{
			add(strings[7], BInteger.make(flag));
			return;
		}
		// Once the flag is 2, a request for 1 is ignored; any other value, including 0, overwrites
		// it.
		if(flag==1 &&  getNotificationFlag() == 2)
			return;
		set(strings[7], BInteger.make(flag));
	}
	
	public void setNvFieldCount(BInteger nvfCount)
	{
		int val = nvfCount.getInt();
		// Adds a signed delta, so removals pass negative counts; the result is not clamped at
		// zero.
		int currCount = getNUsedNvFieldCount() + val;
		setNUsedNvFieldCount(currCount);
				
	}
	
	/* Adds the given size to the potential used memory of the memory type
	 * (0 float RAM, 1 byte RAM, 2 NV RAM, 3 flash, 4 loop static) and keeps
	 * none of them below zero.
	 * */
	public void setPotentialMemory(BInteger nBoolID, BInteger memorySize){
		// Example: potential float memory 5 with a size of -8 becomes -3 and is then clamped to 0.
		// An id outside 0 to 4 changes nothing but still runs the clamps on all five.
		int memSize = memorySize.getInt();
		int memId = nBoolID.getInt();
	
		if(memId == 0)		
			getMemFloatRAM().setNPotentialUsedMemory(getMemFloatRAM().getNPotentialUsedMemory() + memSize);
		
		if(memId == 1)
			getMemByteRAM().setNPotentialUsedMemory(getMemByteRAM().getNPotentialUsedMemory() + memSize);
		
		if(memId == 2)
			getMemNvRAM().setNPotentialUsedMemory(getMemNvRAM().getNPotentialUsedMemory() + memSize);
			
		if(memId == 3)		
			getMemFlash().setNPotentialUsedMemory(getMemFlash().getNPotentialUsedMemory() + memSize);
		
		if(memId == 4)
			getMemLoopStatic().setNPotentialUsedMemory(getMemLoopStatic().getNPotentialUsedMemory() + memSize);			
			
		if(getMemFloatRAM().getNPotentialUsedMemory() < 0)
			getMemFloatRAM().setNPotentialUsedMemory(0);
		
		if(getMemByteRAM().getNPotentialUsedMemory() < 0)
			getMemByteRAM().setNPotentialUsedMemory(0);
		
			
		if(getMemNvRAM().getNPotentialUsedMemory() < 0)
			getMemNvRAM().setNPotentialUsedMemory(0);
			
		if(getMemFlash().getNPotentialUsedMemory() < 0)
			getMemFlash().setNPotentialUsedMemory(0);
		
		if(getMemLoopStatic().getNPotentialUsedMemory() < 0)
			getMemLoopStatic().setNPotentialUsedMemory(0);
		
	}
	
	
	public void setRamPoolCount(int ramPoolCount, int loopStaticCount, int FD, int GPU, int toSnapshot,int HowManyToOneNv)
	{
		// Every argument is a delta added to its counter, so negative values release pools; no
		// counter is clamped.
		int newRamPoolCount = getNUsedRamPoolCount() + ramPoolCount;
		setNUsedRamPoolCount(newRamPoolCount);
		
		int newLoopStaticCount = getNUsedLoopStaticCount() + loopStaticCount;
		setNUsedLoopStaticCount(newLoopStaticCount);
		
		int newFDCount = getNUsedFDCount() + FD;
		setNUsedFDCount(newFDCount);
		
		int newGPUCount = getNUsedGPURefreshCount() + GPU;
		setNUsedGPURefreshCount(newGPUCount);
		
		int newToSnapshot = getNUsedToSnapshotCount() + toSnapshot;
		setNUsedToSnapshotCount(newToSnapshot);
		
		int newHowManyToOneNV = getNUsedHowManyToOneNvCount() + HowManyToOneNv;
		setNUsedHowManyToOneNvCount(newHowManyToOneNV);
		
	}
	
	public void setRamPoolCount(int ramPoolCount, int loopStaticCount, int FD, int GPU, int toSnapshot,int HowManyToOneNv, boolean isResetCount)
	{
		// This overload replaces the six counters with the given values instead of adding them;
		// the boolean only selects the overload.
		setNUsedRamPoolCount(ramPoolCount);
		setNUsedLoopStaticCount(loopStaticCount);		
		setNUsedFDCount(FD);
		setNUsedGPURefreshCount(GPU);
		setNUsedToSnapshotCount(toSnapshot);
		setNUsedHowManyToOneNvCount(HowManyToOneNv);
		
	}
	
	public void setUsedBlockCount(int size)
	{
		// Signed delta like setNvFieldCount.
		int currCount = getNUsedFBCount()+size;
		setNUsedFBCount(currCount);
	}
	
	public int getMaximumNvLimit() {
		
		return getNMaxNvCount();
	}
	
	public void setValidator(IValidator val) {
		// The validator is stored as a child slot, added when missing and replaced when present.
		if(get(strings[41]) == null)
		{
			add(strings[41], (BValue)val, 65536);
			return;
		}
		set(strings[41], (BValue)val);
	}
	
	
	public void updateCounters(int[] counts) {
		// Applies only when exactly six values are given, in the order max NV, used NV, max NV
		// field, used NV field, max FB, used FB; any other length is ignored.
		if(6 ==counts.length)
		{
			setNMaxNvCount(counts[0]);
			setNUsedNvCount(counts[1]);
			setNMaxNvFieldCount(counts[2]);
			setNUsedNvFieldCount(counts[3]);
			setNMaxFBCount(counts[4]);
			setNUsedFBCount(counts[5]);
		}
		
	}
	
	
	/**
	 * Records the memory of an edited object, added and removed, and updates the
	 * counters through the updateMemoryCounters action.
	 * @param added
	 * @param removed
	 */
	public int updateMemoryForTheObject(int[] added, int [] removed){
		// resourceUtil packs the two arrays into a component that the action handler unpacks, so
		// the counters change through the action and the returned int is its error code.
		BComponent memObj = resourceUtil.updateMemoryForTheObject(added, removed);
		return ((BInteger)invoke(updateMemoryCounters,memObj)).getInt();
		
	}
	
	/**
	 * Reads an added child (strings[81]) and a removed child (strings[64]), each with 13 BInteger
	 * slots in the array layout of calculateMemoryForTheObject. With neither child present both
	 * arrays stay null, nothing changes and 0 is returned; a missing BInteger slot in a present
	 * child throws.
	 */
	public BInteger doUpdateMemoryCounters(BComponent memComp){		
		BInteger MemoryError = BInteger.make(0);	
		int[] added = null;
		int[] removed = null;
		if(((memComp.get(strings[81])) != null) && ( (memComp.get(strings[64]) == null))){
			added = new int[13];
			BComponent compVal = (BComponent)((memComp.get(strings[81])));
			added[0] = (int)( ((BInteger)compVal.get(strings[60])).getInt() );  
			added[1] = (int)( ((BInteger)compVal.get(strings[63])).getInt() );
			added[2] = (int)( ((BInteger)compVal.get(strings[85])).getInt() );
			added[3] = (int)( ((BInteger)compVal.get(strings[78])).getInt() );
			added[4] = (int)( ((BInteger)compVal.get(strings[82])).getInt() );
			added[5] = (int)( ((BInteger)compVal.get(strings[77])).getInt() );
			added[6] = (int)( ((BInteger)compVal.get(strings[67])).getInt() );
			added[7] = (int)( ((BInteger)compVal.get(strings[58])).getInt() );
			added[8] = (int)( ((BInteger)compVal.get(strings[68])).getInt() );
			added[9] = (int)( ((BInteger)compVal.get(strings[66])).getInt() );
			added[10] = (int)( ((BInteger)compVal.get(strings[71])).getInt() );
			added[11] = (int)( ((BInteger)compVal.get(strings[76])).getInt() );
			added[12] = (int)( ((BInteger)compVal.get(strings[69])).getInt() );
		}
		else if(((memComp.get(strings[81])) == null) && ((memComp.get(strings[64]) != null))){
			removed = new int[13];
			BComponent compVal = (BComponent)((memComp.get(strings[64])));
			removed[0] = (int)( ((BInteger)compVal.get(strings[84])).getInt() );  
			removed[1] = (int)( ((BInteger)compVal.get(strings[72])).getInt() );    
			removed[2] = (int)( ((BInteger)compVal.get(strings[80])).getInt() );
			removed[3] = (int)( ((BInteger)compVal.get(strings[79])).getInt() );
			removed[4] = (int)( ((BInteger)compVal.get(strings[59])).getInt() );
			removed[5] = (int)( ((BInteger)compVal.get(strings[62])).getInt() );
			removed[6] = (int)( ((BInteger)compVal.get(strings[73])).getInt() );
			removed[7] = (int)( ((BInteger)compVal.get(strings[75])).getInt() );
			removed[8] = (int)( ((BInteger)compVal.get(strings[70])).getInt() );
			removed[9] = (int)( ((BInteger)compVal.get(strings[83])).getInt() );
			removed[10] = (int)( ((BInteger)compVal.get(strings[61])).getInt() );
			removed[11] = (int)( ((BInteger)compVal.get(strings[74])).getInt() );
			removed[12] = (int)( ((BInteger)compVal.get(strings[65])).getInt() );
		}
		else if(((memComp.get(strings[81])) != null) && ((memComp.get(strings[64]) != null))){
			added = new int[13];
			removed = new int[13];
			BComponent compValAdd = (BComponent)((memComp.get(strings[81])));
			BComponent compValRem = (BComponent)((memComp.get(strings[64])));
			added[0] = (int)( ((BInteger)compValAdd.get(strings[60])).getInt() );  
			added[1] = (int)( ((BInteger)compValAdd.get(strings[63])).getInt() );
			added[2] = (int)( ((BInteger)compValAdd.get(strings[85])).getInt() );
			added[3] = (int)( ((BInteger)compValAdd.get(strings[78])).getInt() );
			added[4] = (int)( ((BInteger)compValAdd.get(strings[82])).getInt() );
			added[5] = (int)( ((BInteger)compValAdd.get(strings[77])).getInt() );
			added[6] = (int)( ((BInteger)compValAdd.get(strings[67])).getInt() );
			added[7] = (int)( ((BInteger)compValAdd.get(strings[58])).getInt() );
			added[8] = (int)( ((BInteger)compValAdd.get(strings[68])).getInt() );
			added[9] = (int)( ((BInteger)compValAdd.get(strings[66])).getInt() );
			added[10] = (int)( ((BInteger)compValAdd.get(strings[71])).getInt() );
			added[11] = (int)( ((BInteger)compValAdd.get(strings[76])).getInt() );
			added[12] = (int)( ((BInteger)compValAdd.get(strings[69])).getInt() );

			removed[0] = (int)( ((BInteger)compValRem.get(strings[84])).getInt() );  
			removed[1] = (int)( ((BInteger)compValRem.get(strings[72])).getInt() );    
			removed[2] = (int)( ((BInteger)compValRem.get(strings[80])).getInt() );
			removed[3] = (int)( ((BInteger)compValRem.get(strings[79])).getInt() );
			removed[4] = (int)( ((BInteger)compValRem.get(strings[59])).getInt() );
			removed[5] = (int)( ((BInteger)compValRem.get(strings[62])).getInt() );
			removed[6] = (int)( ((BInteger)compValRem.get(strings[73])).getInt() );
			removed[7] = (int)( ((BInteger)compValRem.get(strings[75])).getInt() );
			removed[8] = (int)( ((BInteger)compValRem.get(strings[70])).getInt() );
			removed[9] = (int)( ((BInteger)compValRem.get(strings[83])).getInt() );
			removed[10] = (int)( ((BInteger)compValRem.get(strings[61])).getInt() );
			removed[11] = (int)( ((BInteger)compValRem.get(strings[74])).getInt() );
			removed[12] = (int)( ((BInteger)compValRem.get(strings[65])).getInt() );
		}
		
		
		
		// Deltas go to byte memory (type 1 from index 1), float memory (type 0 from index 2), type
		// 2 from index 3, type 3 from index 4, then the pool counters, NV fields and blocks; index
		// 11 is not applied. With both arrays present each delta is added minus removed.
		if(removed == null ){
			if(added != null ){
				setActualMemory(BInteger.make(1),BInteger.make(added[1]));
				setActualMemory(BInteger.make(0),BInteger.make(added[2]));
				setActualMemory(BInteger.make(2),BInteger.make(added[3]));
				setActualMemory(BInteger.make(3),BInteger.make(added[4]));
				setRamPoolCount(added[0], added[5], added[6], added[7], added[8], added[9]);
                setNvFieldCount(BInteger.make(added[10]));
                setUsedBlockCount(added[12]);
          }
		}
		else if(added == null ){
			if(removed != null ){
				setActualMemory(BInteger.make(1),BInteger.make(-(removed[1])));
				setActualMemory(BInteger.make(0),BInteger.make(-(removed[2])));
				setActualMemory(BInteger.make(2),BInteger.make(-(removed[3])));
				setActualMemory(BInteger.make(3),BInteger.make(-(removed[4])));
                setRamPoolCount(-(removed[0]), -(removed[5]), -(removed[6]), -(removed[7]), -(removed[8]), -(removed[9]));
                setNvFieldCount(BInteger.make(-(removed[10])));
                setUsedBlockCount(-(removed[12]));	
            }
		}
		else if( removed != null && added != null ){
				setActualMemory(BInteger.make(1),BInteger.make(added[1] - removed[1]));
				setActualMemory(BInteger.make(0),BInteger.make(added[2] - removed[2]));
				setActualMemory(BInteger.make(2),BInteger.make(added[3] - removed[3]));
				setActualMemory(BInteger.make(3),BInteger.make(added[4] - removed[4]));
				setRamPoolCount(added[0] - removed[0], added[5] - removed[5], added[6] - removed[6], added[7] - removed[7], added[8] - removed[8], added[9] - removed[9]);
                setNvFieldCount(BInteger.make(added[10] - removed[10]));
                setUsedBlockCount(added[12] - removed[12]);	
		}
		// Limits are checked after the counters are updated, so an error code does not undo the
		// change. Only resources with a positive added value are checked, in a fixed order; the
		// first negative free value returns its code: 26 RAM pools, 27 float, 28 byte, 25 type 3,
		// 29 type 2, 31 blocks, 13 NV fields.
		if(added != null &&  added[0] > 0){
			if(getFreeRamPoolCount() < 0)
				return BInteger.make(26);			
		}
		if(added != null && added[2] > 0){
			if(getActualFreeMemory(BInteger.make(0)) < 0) /*float*/
				return BInteger.make(27);					
		}
		if(added != null && added[1] > 0){
			if(getActualFreeMemory(BInteger.make(1)) < 0) /*byte*/
				return BInteger.make(28);					
		}
		if(added != null &&  added[4] > 0 ){
			if(getActualFreeMemory(BInteger.make(3)) < 0)
				return BInteger.make(25);			
		}
		if(added != null &&  added[3] > 0){
			if(getActualFreeMemory(BInteger.make(2)) < 0)
				return BInteger.make(29);			
		}
		if(added != null &&  added[12] > 0){
			if(getFreeBlockCount() < 0) /*fb*/
				return BInteger.make(31);			
		}
		if(added != null &&  added[10] > 0){			
			if(getFreeNvFieldCount() < 0) /*nvfld*/
                return BInteger.make(13);                 
		}
		return MemoryError;		
	}
	
	public void updateMemoryStructures(BInteger index, BMemoryStructure mem) {
		// The index selects which memory structure resourceUtil updates.
		resourceUtil.updateMemoryStructures( index,  mem);		
	
	}
	

	public void validateAndUpdateUnitStore(BIPhysicalPointInterface obj, boolean isPointCreated, BWidget dialog){
		// Units are validated and stored by resourceUtil; the dialog is passed through for any
		// user interaction it needs.
		resourceUtil.validateAndUpdateUnitStore( obj, isPointCreated, dialog);			
	
	}
	
	
 /**
  * Checks whether the current free resources can absorb the removed array, with each slot offset
  * by the added array: removed alone needs free >= removed for all 13 slots, both need free +
  * added >= removed, added alone always passes and neither present fails.
  */
 public boolean validateObjectEdit(int[] added, int [] removed)
 {
	 boolean objEditVal = false;
	 
	//Current Values
	 int freeLoopStatic =	 getFreeRamPoolCount();
	 int remainingFloat = 	 getActualFreeMemory(BInteger.make(1));
	 int remainingByte = 	 getActualFreeMemory(BInteger.make(0));
	 int remainingInt = 	 getActualFreeMemory(BInteger.make(2));
	 int remainingStatic = 	 getActualFreeMemory(BInteger.make(3));
	 int remainingNv = 	     getActualFreeMemory(BInteger.make(4));		 
	 int remainingFD =       getRamPoolRelatedSpecificCounters(strings[27]);
	 // Each odd sub-counter gets the free pool count plus one, because getFreeRamPoolCount already
	 // subtracted one pool for it: 5 free with FD at 3 gives 6 for the FD check.
	 remainingFD  = ((remainingFD % 2)!= 0) ? (freeLoopStatic+1): (freeLoopStatic);
	 
	 int remainingGPU =     getRamPoolRelatedSpecificCounters(strings[25]);
	 remainingGPU  = ((remainingGPU % 2)!= 0) ? (freeLoopStatic+1): (freeLoopStatic);
	 
 int remainingToSnapshot = getRamPoolRelatedSpecificCounters(strings[26]);
 remainingToSnapshot  = ((remainingToSnapshot % 2)!= 0) ? (freeLoopStatic+1): (freeLoopStatic);
 
	 int remainingToOneNv =  getRamPoolRelatedSpecificCounters(strings[28]);
	 remainingToOneNv  = ((remainingToOneNv % 2)!= 0) ? (freeLoopStatic+1): (freeLoopStatic);
 
	 int remainingNvFieldCount =	getFreeNvFieldCount();
	 int remainingRamPoolCount =	getFreeRamPoolCount();
	 int remainingBlockCount =	 getFreeBlockCount();

	 
	 if(added == null && removed != null){
		 
	 	if(freeLoopStatic >= removed[0] && remainingFloat >= removed[1] && remainingByte >= removed[2] && remainingInt >= removed[3] && remainingStatic >= removed[4] && remainingNv >= removed[5]
		           && remainingFD >= removed[6] && remainingGPU >= removed[7] && remainingToSnapshot >= removed[8] && remainingToOneNv >= removed[9] && remainingNvFieldCount >= removed[10] && remainingRamPoolCount >= removed[11] 
		           && remainingBlockCount >= removed[12]){
		 	
			 objEditVal = true;
		 }
	     return objEditVal;
	 }
	 if( removed == null && added != null)
	     return true;
	 
		   if(removed != null && added != null){
		           		   
		        if(freeLoopStatic + added[0] >= removed[0] && remainingFloat + added[1] >= removed[1] && remainingByte + added[2] >= removed[2] && remainingInt + added[3] >= removed[3] && remainingStatic + added[4] >= removed[4] && remainingNv + added[5] >= removed[5]
				  && remainingFD + added[6] >= removed[6] && remainingGPU + added[7] >= removed[7] && remainingToSnapshot + added[8] >= removed[8] && remainingToOneNv + added[9] >= removed[9] && remainingNvFieldCount + added[10] >= removed[10] && remainingRamPoolCount + added[11] >= removed[11]
		          && remainingBlockCount + added[12] >= removed[12]){
		        	 objEditVal=true;
		        }	        		    
		        return objEditVal;
	 }
	
		   return objEditVal;
 }


public void addNotificationError(Object errorOBJ)
 {
	 // Appends to the list created in resetState; nothing in this class reads it back.
	 notificationErrors.add(errorOBJ);
	 
 }

	/**
	 * Clears the helper, parser and macro references and starts both notification lists empty;
	 * called from the constructor before resourceUtil is created.
	 */
	private final void resetState()
	 {
	    	resourceUtil = null;		
	    	objModelParser = null;
	    	macro  = null;
	    	
	    	notificationErrors = new ArrayList();
			notificationMessages = new ArrayList();

	    	
	 }

	List notificationErrors;
	List notificationMessages;  	
	
		

	public void addNotificationMessage(Object messageOBJ)
	 {
		 // Appends to the list created in resetState.
		 notificationMessages.add(messageOBJ);
		 
	 }
	 
	

    public IControllerSpecificInfo getModelParserObject(){
    	return objModelParser;
    }
    
    
    
public void stopped() throws Exception
{ 	  
          	 // The base stop runs first; then the validator child slot is removed and the
          	 // validator's own children cleared, so the next start installs a fresh one. Failures
          	 // here are ignored.
          	 super.stopped();  
         	 try{
         		 if(get(strings[41]) != null)
         		 remove(strings[41]);
         		 if(validator != null)
         			 ((BComponent)validator).removeAll();
         		 validator = null;
         	  }catch(Exception  e)
          {} 
             
}  

/**
 * The local macro is the parent, not the cached field. Without percent, three rows are built:
 * function blocks and NVs as used against model capacity, and terminals used against the
 * configurable AIs, DIs, AOs and DOs from the wiring plus the pins on each Sylk IO device.
 */
public DisplayDetails[] getDisplayDetails(boolean isPercent,boolean isDetailed)
{
	BIMacro macro = (BIMacro)getParent();

	BSylkTIFolder sylkTIFolder = macro.getSpyder().getSylkTIFolder();
	// Children of the Sylk TI folder are filtered by the class loaded from strings[6], cached in
	// sylkIoDeviceClass after the first call.
	BSylkIODevice[] xpmDevices = (BSylkIODevice[])sylkTIFolder.getChildren(sylkIoDeviceClass==null ? (sylkIoDeviceClass = loadClass(strings[6],false)) : sylkIoDeviceClass);
	if(!isPercent)
	{
		String [] list = new String[]{strings[4],strings[2],strings[3]};
		DisplayDetails displayDetails[] = new DisplayDetails[list.length];
		for(int i=0;i<list.length;i++)
		{
			displayDetails[i] = new DisplayDetails();
			displayDetails[i].labelName	= list[i];
		}
		int anaDev = macro.getModelInfo().getWiring().getMaxConfigurableAIs();	
		int diDev = macro.getModelInfo().getWiring().getMaxConfigurableDIs();
		int aoDev = macro.getModelInfo().getWiring().getMaxConfigurableAOs();
		int doDev = macro.getModelInfo().getWiring().getMaxConfigurableDOs();
		
		for(int i=0;i<xpmDevices.length;i++)
		{
			// Example: wiring limits of 4 AI, 4 DI, 2 AO, 2 DO and one device with 2 analog input
			// pins give a terminal maximum of 14.
			anaDev +=  xpmDevices[i].getPinList(SylkPin.PinType.ANALOG_INPUT).size();
			diDev +=  xpmDevices[i].getPinList(SylkPin.PinType.DIGITAL_INPUT).size();
			aoDev +=  xpmDevices[i].getPinList(SylkPin.PinType.ANALOG_OUTPUT).size();
			doDev +=  xpmDevices[i].getPinList(SylkPin.PinType.DIGITAL_OUTPUT).size();
		}
		
		BITerminalAssignmentHandler terminalAssignmentHandler = getTerminalAssignmentHandler();
		// The handler from getTerminalAssignmentHandler is re-pointed at this macro before usage
		// is read, so usage is counted for the macro.
		terminalAssignmentHandler.setContainer(macro);
		
        short nNv       =  macro.getModelInfo().getFileVariables(strings[1]).getCapacity();
		
		displayDetails[0].nUsedCount = getNUsedFBCount();
		displayDetails[1].nUsedCount = getNUsedNvCount();
		displayDetails[2].nUsedCount = terminalAssignmentHandler.getAnalogInputUsage(true)+
										terminalAssignmentHandler.getAnalogOutputUsage(false)+
										terminalAssignmentHandler.getDigitalInputUsage(false)+
										terminalAssignmentHandler.getDigitalOutputUsage(false);
		
		displayDetails[0].nMAxCount = macro.getModelInfo().getFileVariables(strings[5]).getCapacity();
		displayDetails[1].nMAxCount = nNv;
		displayDetails[2].nMAxCount = anaDev+diDev+aoDev+doDev;
		
		
		return displayDetails;
	}
	else
		return buildDisplayDetails(isDetailed,xpmDevices);
}


/**
 * Builds eight rows: four memory types with maxima from the model's memory structure ranges, RAM
 * pools, then proxy file size, power and bandwidth against fixed budgets. Each COV on a Sylk IO
 * device adds four RAM pools; three COVs add 12. isDetailed turns each used value into used / max
 * * 100.
 */
private final DisplayDetails[] buildDisplayDetails(boolean isDetailed, BSylkIODevice[] xpmDevices)
{
	int calCount = 0;
	
	for(int i=0;i<xpmDevices.length;i++)
	{
		calCount += xpmDevices[i].getCOV().getInt();
	}
	BIMacro macro = (BIMacro)getParent();
	
	String [] list = new String[]{strings[56], strings[44], strings[53], strings[45], strings[48], strings[46], strings[55], strings[43]};
	String [] tabList = new String[]{strings[56], strings[44], strings[53], strings[51], strings[42], strings[46], strings[57], strings[50]};
	DisplayDetails displayDetails[] = new DisplayDetails[list.length];
	
	for(int i=0;i<list.length;i++)
	{
		displayDetails[i] = new DisplayDetails();
		displayDetails[i].labelName = list[i];
		displayDetails[i].tabularNames = tabList[i];
	}
	// Rows 0 to 3 show memory types 0, 1, 3 and 2 in that order, so row position does not match
	// the type code.
	displayDetails[0].nMAxCount = macro.getModelInfo().getMemoryStructure(strings[52]).getRange();
	displayDetails[1].nMAxCount = macro.getModelInfo().getMemoryStructure(strings[49]).getRange();
	displayDetails[2].nMAxCount = macro.getModelInfo().getMemoryStructure(strings[54]).getRange();
	displayDetails[3].nMAxCount = macro.getModelInfo().getMemoryStructure(strings[47]).getRange();				
	displayDetails[4].nMAxCount = getMaxRamPoolCount();

	displayDetails[5].nMAxCount = getProxyFileBudget();
	displayDetails[6].nMAxCount = getPowerBudget();
	displayDetails[7].nMAxCount = getBandwidthBudget();

	if(isDetailed) 
	{
		displayDetails[0].nUsedCount = getActualUsedMemory(BInteger.make(0))/ displayDetails[0].nMAxCount * 100;
		displayDetails[1].nUsedCount = getActualUsedMemory(BInteger.make(1))/ displayDetails[1].nMAxCount * 100;
		displayDetails[2].nUsedCount = getActualUsedMemory(BInteger.make(3))/ displayDetails[2].nMAxCount * 100;
		displayDetails[3].nUsedCount = getActualUsedMemory(BInteger.make(2))/ displayDetails[3].nMAxCount * 100;
		displayDetails[4].nUsedCount = (getUsedRamPoolCount() +(calCount * 4))/ displayDetails[4].nMAxCount * 100;

		displayDetails[5].nUsedCount = getTotalProxyFileSize((BIApplication)macro,xpmDevices)/displayDetails[5].nMAxCount * 100;
		displayDetails[6].nUsedCount = getTotalPowerRequired((BIApplication)macro)/displayDetails[6].nMAxCount * 100; 
		displayDetails[7].nUsedCount = getTotalBandwidthRequired((BIApplication)macro)/displayDetails[7].nMAxCount * 100;
		
	}
	else
	{
		displayDetails[0].nUsedCount = getActualUsedMemory(BInteger.make(0));
		displayDetails[1].nUsedCount = getActualUsedMemory(BInteger.make(1));
		displayDetails[2].nUsedCount = getActualUsedMemory(BInteger.make(3));
		displayDetails[3].nUsedCount = getActualUsedMemory(BInteger.make(2));
		displayDetails[4].nUsedCount = getUsedRamPoolCount();
		
		displayDetails[4].nUsedCount = getUsedRamPoolCount() +(calCount * 4);
		displayDetails[5].nUsedCount = getTotalProxyFileSize((BIApplication)macro,xpmDevices);
		
		displayDetails[6].nUsedCount = getTotalPowerRequired((BIApplication)macro); 
		displayDetails[7].nUsedCount = getTotalBandwidthRequired((BIApplication)macro);
		
	}
	return displayDetails;
 }


/**
 * Fixed maximum for the proxy file row.
 */
private final double getProxyFileBudget(){
	return 4950;
}

/**
 * Sums the proxy file size of every Sylk device found in the application, each leased before it is
 * read, then adds the size of each given Sylk IO device.
 */
private final double getTotalProxyFileSize(BIApplication macro,BSylkIODevice[] devices)
{
	double totalProxySize = 0;
	//add the proxy file size of all Sylk devices of the application
	BISylkDevice[] sylkDevices = SylkUtility.getAllSylkDevices(macro);
	if(sylkDevices!= null && sylkDevices.length >0)
	{
		for(int i=0;i<sylkDevices.length;i++)
		{
			BUtilityClass.customLease((BComponent)sylkDevices[i],2);
			totalProxySize += sylkDevices[i].getSizeInProxyFile();
		}
	}
	//add the proxy file size of the given Sylk IO devices
	for(int i=0;i<devices.length;i++)
	{
		totalProxySize += devices[i].getSizeInProxyFile().getInt();
	}
	return totalProxySize;
}

private final double getTotalBandwidthRequired(BIApplication macro)
{
	double totalBW = 0;
	// Devices come from the TI folder of the grandparent, which must be a BLonSpyder. Each device
	// is leased and updated first; a failed update is traced and the device's last bandwidth value
	// is still added.
	BSylkTIDevice[] devices = ((BLonSpyder)((BComponent)getParent()).getParent()).getSylkTIFolder().getAllDevices();
	if(devices != null && devices.length >0)
	{
		for(int i=0;i<devices.length;i++)
		{
			BUtilityClass.customLease(devices[i]);
			try{devices[i].update();}catch (Exception e) {BUtilityClass.LOG.trace(strings[0],e);}
			totalBW += devices[i].getSylkBandwidthRequired();
		}
	}
	return totalBW;
}

/**
 * Fixed maximum for the bandwidth row.
 */
private final double getBandwidthBudget()
{
	return 200;
}

/**
 * Finds the Spyder of the root macro item above the parent and points its handler at it; a
 * NullPointerException on the way is swallowed and null is returned.
 */
public BITerminalAssignmentHandler getTerminalAssignmentHandler()
{
	BComponent container = null;
	BITerminalAssignmentHandler terminalAssignmentHandler = null;
	try{
		container = (BComponent)BUtilityClass.getRootMacroItemFromComp((BComponent)getParent()).getSpyder();
	}catch(NullPointerException exp)
	{}
	if(container!= null)
	{
		terminalAssignmentHandler = ((ISpyderDevice)container).getTerminalAssignmentHandler();
		terminalAssignmentHandler.setContainer((ISpyderDevice)container);
	}
	return terminalAssignmentHandler;
}

/**
 * Fixed maximum for the power row.
 */
private final double getPowerBudget()
{
	return 950;
}

/**
 * Same lease, update and sum pattern as the bandwidth total, adding each device's maximum power
 * requirement.
 */
private final double getTotalPowerRequired(BIApplication macro)
{
	double totalPowerRequired = 0;
	BSylkTIDevice[] devices = ((BLonSpyder) getParent().getParent()).getSylkTIFolder().getAllDevices();
	if(devices != null && devices.length >0)
	{
		for(int i=0;i<devices.length;i++)
		{
			BUtilityClass.customLease(devices[i]);
			try{devices[i].update();}catch (Exception e) {BUtilityClass.LOG.trace(strings[0],e);}
			totalPowerRequired += devices[i].getMaxPowerReq();
		}
	}
	return totalPowerRequired;
}

public int[] calculateMemoryForTheObject(BComponent obj, BComponent calObject, int recalType,boolean isMandatory){
	return null;
}

public int calculateAndSetMemory(BComponent objValueToStore, BIMacro macro, Slot calSlot, BComponent objFromStore, Slot currentSlot, BLogicModifiedEnum linkValue)
  {
	return 0;
}


/**
 * Cache for the Sylk IO device class loaded in getDisplayDetails.
 */
static Class sylkIoDeviceClass;



   /**
    * With iface false the component type of the named class is returned instead of the class
    * itself; a missing class becomes a NoClassDefFoundError, which fails static initialization
    * when raised while loading TYPE.
    */
   static Class loadClass(final String cls, final boolean iface)
   {
      try
      {
         Class c = Class.forName(cls);
         if(!iface) c = c.getComponentType();
         return c;
      }
      catch(ClassNotFoundException e)
      {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }
   /**
    * An array of two or more characters is returned as is; a single character is XORed with '>' in
    * place.
    */
   private static char[] xorKeyChars(String s)
   {
       char k[] = s.toCharArray();
       int length;
       do
       {
           length = k.length;
           if(length >= 2) return k;
       } while(length == 0);
       k[0] ^= '>';
       return k;
   }

   /**
    * XORs each character in place with a key character chosen by its position modulo 5 and returns
    * the interned string; position 7, for example, uses cycleKeyChar(2).
    */
   private static String decryptString(char keys[])
   {
       int len = keys.length;
       int cycleKeyCount = 5;
       for(int i = 0; i < len; i++)
           keys[i] ^= cycleKeyChar(i % cycleKeyCount);
       return new String(keys).intern();
   }
   /**
    * Positions 0 to 3 map to their own fixed characters and every other value to '>', which with
    * the modulo 5 caller means position 4.
    */
   private static char cycleKeyChar(int n)
   {
       switch(n)
       {
       case 0:
           return 'Q';

       case 1:
           return '%';

       case 2:
           return '3';

       case 3:
           return 'k';

       default:
           return '>';
       }
   }




}
