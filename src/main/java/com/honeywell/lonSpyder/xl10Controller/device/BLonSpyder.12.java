package com.honeywell.lonSpyder.xl10Controller.device;

import com.honeywell.honeywellXL10NextGen.deviceModes.common.station.BWaitObject;
import com.honeywell.honeywellXL10NextGen.deviceModes.common.station.enums.BPiranhaModeEnum;
import com.honeywell.honeywellXL10NextGen.deviceModes.common.ui.CommonViewToolBar;
import com.honeywell.honeywellXL10NextGen.logicContainers.BApplicationLogic;
import com.honeywell.honeywellXL10NextGen.points.BInputPoint;
import com.honeywell.honeywellXL10NextGen.util.BUtilityClass;
import com.honeywell.honeywellXL10NextGen.util.ModuleChecker;
import com.honeywell.honeywellXL10NextGen.util.SpyderRegistry;
import com.honeywell.honeywellXL10NextGen.xl10Controller.compilation.BSpyderCompileUtility;
import com.honeywell.honeywellXL10NextGen.xl10Controller.compilation.ICompiler;
import com.honeywell.honeywellXL10NextGen.xl10Controller.compilation.ISpyderCompile;
import com.honeywell.honeywellXL10NextGen.xl10Controller.controllerInfo.IControllerSpecificInfo;
import com.honeywell.honeywellXL10NextGen.xl10Controller.controllerInfo.ModelInfo;
import com.honeywell.honeywellXL10NextGen.xl10Controller.controllerInfo.SpyderModels;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.BDeviceModeActions;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.BDeviceUtil;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.BLearnLogicJob;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.BSpyderUploadUtility;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.IDeviceMode;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.IOnlineNetworkInterfaceHandler;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.ISpyderLicense;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.ISpyderUpload;
import com.honeywell.honeywellXL10NextGen.xl10Controller.download.BSpyderDownloadUtility;
import com.honeywell.honeywellXL10NextGen.xl10Controller.download.ISpyderDownload;
import com.honeywell.honeywellXL10NextGen.xl10Controller.ui.command.ObjectSubscriber;
import com.honeywell.honeywellXL10NextGen.xl10Controller.validation.BSpyderValidateUtility;
import com.honeywell.honeywellXL10NextGen.xl10Controller.validation.BSpyderValidationParameters;
import com.honeywell.honeywellXL10NextGen.xl10Controller.validation.BValidationJob;
import com.honeywell.honeywellXL10NextGen.xl10Controller.validation.ISpyderValidate;
import com.honeywell.lonSpyder.restorer.BLonDeviceRestorer;
import com.honeywell.lonSpyder.xl10Controller.BFixedNvGenerator;
import com.honeywell.lonSpyder.xl10Controller.compilation.BLonSpyderCompilation;
import com.honeywell.lonSpyder.xl10Controller.controllerInfo.BLonXL10NextGenParser;
import com.honeywell.lonSpyder.xl10Controller.controllerInfo.LonSpyderModels;
import com.honeywell.lonSpyder.xl10Controller.manager.LonSpyderDataManager;
import java.util.Map;
import javax.baja.lonworks.BDynamicDevice;
import javax.baja.lonworks.BLonComponent;
import javax.baja.lonworks.BLonNetwork;
import javax.baja.lonworks.BNetworkVariable;
import javax.baja.lonworks.LonException;
import javax.baja.lonworks.datatypes.BImportParameters;
import javax.baja.lonworks.datatypes.BNeuronId;
import javax.baja.lonworks.datatypes.BProgramId;
import javax.baja.lonworks.londata.BLonFloat;
import javax.baja.naming.BOrd;
import javax.baja.nav.BINavNode;
import javax.baja.status.BStatus;
import javax.baja.sys.Action;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.ByteArrayUtil;
import javax.baja.util.Lexicon;

public class BLonSpyder extends BDynamicDevice implements IDeviceMode, ISpyderDevice,
		IOnlineNetworkInterfaceHandler, ISpyderDownload,ISpyderUpload,ISpyderCompile,ISpyderLicense,ISpyderValidate{
	public static final Action generateNetworkObject;
	public static final Action getNv;
	public static final Action isCommissioned;

	public static final Type TYPE;

	private static final Map	entryMap;
	
    public static final Lexicon deviceLexicon;
    public static double FIRMWARE_FOR_UICALOFFSET_VALIDATION;
    

	  public String strNeuronIDForDeviceStatus;
	 private ObjectSubscriber subscriber;
    private int        deviceMode;
    private Object     syncLock;
    
    public BApplicationLogic objApplicationLogic;
    //hold spyder compiler object
    public ICompiler spyderCompiler;
      public IControllerSpecificInfo XL10NextGenParserObject;
      private BComponent[] components;
    private BComponent[] components2;
	private boolean            cancelRequested;
      private boolean initialized;
    private boolean forceFullDownloadFlag;
    // Common Tool Bar related variables
    private CommonViewToolBar toolBar;
    
    private BWaitObject	waitObject;
    
 			private BString deviceNameString;

 			
 		public boolean clearAliasTable;
 		 private boolean actionBindingFlag;
 		// set by Back up & Restore framework to denote ncis has got recreated
 		 public boolean ncisRecreated;
 		 
 		 private BSpyderValidateUtility validateUtility;
 		private BSpyderCompileUtility compileUtility;
 		public LonSpyderDataManager objSpyderDataManager;
     private boolean checkDownloadInvoked;
 	
 		private short configFileNumber;
 		private short fileNumber;
 		private short configFileNumber2;
 		private short fileOffsetFileNumber;
 		private boolean descendantsPending;

    // String constants used by this class
    private static final String[] STRINGS;

	 	public void changed ( Property property, Context context  )
	 	  {
	 		
		// Exceptions from the superclass are dropped so the Neuron ID handling below still runs.
		try
		{		    		 
   super.changed(property , context);
		}
		catch(Exception e)
		{
		}
		// The block runs only when an earlier change event raised the Neuron ID flag, the changed
		// property is STRINGS[147] and the device is not down. The flag is cleared first, so one
		// raised flag is handled at most once.
		if(getNeuronIdChanged() && property.getName().equals(STRINGS[147])&&!isDown())
    	{ setNeuronIdChanged(false);
    	int commStatus = this.isCommissioned().getInt();
    	if(commStatus == 3)//IS COMMISSIONED
        {
        	setDeviceStatus(1);
          	checkAndSetDeviceStatus();
          	// A nonzero BSetModeToAutoJob.flag overrides the commissioned result, so device and
          	// compile status end at 4 as in the decommissioned branch.
          	if(BSetModeToAutoJob.flag!=0)
          	{
        		setDeviceStatus(4);
        		setCompileStatusFlag(4);
          	}
        }
    	else//IS DECOMMISSIONED
        {
			setDeviceStatus(4);
	    	setCompileStatusFlag(4);
        }
	}
	 	try
		{
	 	// A null tracker or an unchanged Neuron ID ends the call here. This method never fills a
	 	// null tracker, so tracking starts only once another caller sets it.
	 	if(strNeuronIDForDeviceStatus ==null || strNeuronIDForDeviceStatus.equalsIgnoreCase(this.getDeviceData().getNeuronId().toString()))
			return;	
	 	else
	 	{
	 		strNeuronIDForDeviceStatus = this.getDeviceData().getNeuronId().toString();
	 		if(getName()!=null) //if getName is null then device being pasted
	 		{
	 		// The flag is only raised while unloaded. The block above consumes it on a later
	 		// change of STRINGS[147].
	 		if(!isLoaded())
	 			setNeuronIdChanged(true);

	 		}
	 	}
	 	}
	 	catch(RuntimeException e)
	 	{
	 	}
	}
	 	
	public void resetDeviceAddressForLibrary()
	{
		getDeviceData().setNeuronId(BNeuronId.DEFAULT);
	}
	 			
	 	public void removeObsoleteLinksForLibrary() {
		}

	 	public void pingDevice() {
			ping();
		}

		public void enableDisablePolling(boolean makeEnable) {
			setEnabled(makeEnable);
		}
		
		public void setEnabled(boolean makeEnable) {
			super.setEnabled(makeEnable);
	}

	public int getMaxDeviceNameLength()
		{
			return 18;
	    }  

	public boolean validateScheduleObject() {

		return false;
	}
	 
	public Lexicon getDeviceLexicon(){
		return BLonSpyder.deviceLexicon;
	}
	public ModelInfo getModelInfo(){
		return getModelInfo(getControllerModel());
	}
	public ModelInfo getModelInfo(String model){
		return new BDeviceUtil(this,objApplicationLogic).getModelInfo(model, getSpyderModels().getModels());
	}

	public ModelInfo getModelInfo(String model,int rev){
		return new BDeviceUtil(this,objApplicationLogic).getModelInfo(model, getSpyderModels().getModels(),rev);
	}
	public ModelInfo getModelInfoByDispName(String dispName){
		return LonSpyderModels.getInstance().getModelInfoByDispName(dispName);
	}
	public SpyderModels getSpyderModels(){
		return LonSpyderModels.getInstance();
	}
	public void restore(){
		try{
			BLonDeviceRestorer restorer=new BLonDeviceRestorer();
			restorer.restore(this);
			restorer=null;
		}
		catch(Exception e){
			BUtilityClass.LOG.trace(STRINGS[29], e);
		}
	}
	public void setProgramId(){
		String programId=getModelInfo().getShortStack().getProgramID();
		byte[] programIdBuf=getDeviceData().getProgramId().getByteArray();
		byte[] programIdTBuf=new byte[programIdBuf.length];
		System.arraycopy(programIdBuf, 0, programIdTBuf,0,programIdBuf.length);
		// Only the last byte is replaced, with the model's program ID parsed as hex: "2A" becomes
		// 0x2A (42). The cast keeps the low 8 bits, so "1FF" becomes 0xFF. Text that is not hex
		// throws NumberFormatException. The work is done on a copy, so the buffer read from the
		// current id is never written to.
		programIdTBuf[programIdTBuf.length-1]=(byte)Integer.parseInt(programId,16);
		getDeviceData().setProgramId(BProgramId.make(programIdTBuf));
	}
	public void syncDeviceDetails(ISpyderDevice sourceSpyder,
			BApplicationLogic lic) {
		lic.syncDeviceDetails(sourceSpyder,lic);
		syncProgramId();
	}
	public BLonComponent doForceReadNv(BString key)
	throws Exception
	{
	 // The key must name a BLonComponent child. Another child type throws ClassCastException, and
	 // a missing one throws NullPointerException.
	 BLonComponent nvObject = (BLonComponent)this.get(key.getString());
	 nvObject.doForceRead(); 
	 return nvObject;
	}

	public BOrd doLearnLogic()
	{
		BLearnLogicJob job = new BLearnLogicJob();
		job.setDevice(this);
		job.submit(null);
		return job.getSlotPathOrd();
	}
	
	 public BOrd doSyncFromFieldDeviceToWiresheet()
	  { BSpyderUploadUtility utility = new BSpyderUploadUtility(this);

	      return utility.doSyncFromFieldDeviceToWiresheet();
	  }

	   public BOrd doSyncFromDatabaseDeviceToWiresheet()
	   {
	       BSpyderUploadUtility utility = new BSpyderUploadUtility(this);

	       return utility.doSyncFromDatabaseDeviceToWiresheet();
	   } 
	
	 public void handleBindingsDuringUpload()
	     {
	       // Bindings are backed up before network objects are regenerated and NVs unbound, then
	       // put back last.
	       backupBindings();
	       generateNetworkObject();
	       unbindNVs();
	       restoreBindings();
	      }
	 
	 public void setLnmlFile(String strXmlFile)
	 {
		 BImportParameters  param2 = new BImportParameters();
		 param2.setXmlFile(BOrd.make(strXmlFile));
		 setXmlFile(param2.getXmlFile());
	 }
	public BOrd doLoadControlProgram(){
          BOrd job;
		// The same lock guards unloading and is handed out by getDeviceLoadLock, so load and
		// unload never overlap.
		synchronized (syncLock) {
			job = BDeviceModeActions.loadControlProgram(this, true);
		}
		return job;
	}
	
	public void doUnloadControlProgram(BBoolean unloadFromNiagara) {
          synchronized (syncLock) {
        	 new BDeviceModeActions().unloadControlProgram(this,unloadFromNiagara.getBoolean());
        	 // The data manager is dropped after each unload.
        	 objSpyderDataManager=null;
        }
	 }
	 public BBoolean doCheckIfItsJace()
	   {
		   return BBoolean.make(BDeviceUtil.isJacePlatform());
	   }
	 
	 /**
     * Pings the device and reports whether it is neither down, disabled nor faulted.
     */
    public BBoolean doIsDeviceOk()
    {
        doPing();
        BStatus status = getStatus();
        // Any one of down, disabled, fatal fault or fault makes the result false. The status is
        // read after the ping.
        boolean flag = status.isDown() || status.isDisabled() || this.isFatalFault() || this.isFault();
        if(flag)
            return (BBoolean.FALSE);
        else
            return (BBoolean.TRUE);
    }

	public BINavNode[] getNavChildren()
    {
        BINavNode arrBNodes[] = super.getNavChildren();
        
        // Hide the application logic while the device is not loaded
        if((isLoaded() == false && !BUtilityClass.isPaletteComponentSpace(this) && !SpyderRegistry.isDeviceInEnggMode(this)) && get(STRINGS[24]) != null)
        {
        	// Sized for exactly one BApplicationLogic among the nav children. The loop drops every
        	// instance of that type from the copy.
        	BINavNode[] arrFnDefs = new BINavNode[arrBNodes.length-1];
        	int temp = 0;
        	for(int i =0;arrBNodes != null && i <arrBNodes.length;i++)
        	{
        		if(!(arrBNodes[i] instanceof BApplicationLogic))
        		{

        			arrFnDefs[temp] = arrBNodes[i];
        			temp++;

                }
           }
        	  
         	   return arrFnDefs;
        	
        }
        else
        	return arrBNodes;
        
    }
      public BOrd doValidate(BSpyderValidationParameters param){
     	BSpyderValidateUtility validateUtility=new BSpyderValidateUtility(this);
    	return validateUtility.doValidate(this,param);
     }
      public void doCancelValidate(BOrd ord){
    	  BValidationJob job=(BValidationJob)ord.get(this);
    	  job.cancel();
     }
      public BSpyderValidateUtility getSpyderValidateUtility(){
    	if(validateUtility == null)
    	validateUtility=new BSpyderValidateUtility(this);
		return validateUtility;
		}
		public BSpyderCompileUtility getSpyderCompileUtility(){
			if(compileUtility == null)	
			compileUtility=new BSpyderCompileUtility(this);
			return compileUtility;
		}
	
      public String readGUIDFromController() {
  		BLonComponent objLonVarToReadGUIDFrom=getNv( BString.make( STRINGS[92] ) );
  		// Reads 16 elements, STRINGS[94] plus index 0 to 15. Each is cast to a byte keeping its
  		// low 8 bits, so 255 becomes 0xFF and 256 becomes 0x00. The result is 32 hex characters.
  		byte[] arrGUIDByte = new byte[ 16 ];
  		int i = 0;
  		for ( ; i < 16; i++ )
  		{
  		    BLonFloat flByte = ( BLonFloat ) objLonVarToReadGUIDFrom.get( STRINGS[94] + i );
  		    arrGUIDByte[ i ] = ( byte ) ( flByte.getInt() );
  		}
  		return ByteArrayUtil.toHexString(arrGUIDByte);
  	}

      public void validateFirmware( String firmware )
  	{
  	    int flag = 1;
  	    try
  	    {
  	        // compare the major.minor part of the firmware version
  	        if ( Double.parseDouble( firmware.substring( 0, (firmware.indexOf( "." ) + ( firmware.substring(  ( firmware.indexOf( "." )+1 )  ).indexOf( "." ) + 1 ) ) ) ) <= FIRMWARE_FOR_UICALOFFSET_VALIDATION )
  	        {
  	            if ( this.get( STRINGS[152] ) != null )
  	            {
  	                // The property is removed before the exception below is thrown, so the removal
  	                // stays even though the call fails.
  	                flag = flag & 0;
  	                this.remove( STRINGS[152] );
  	            }
  	        }
  	    }
  	    catch ( NumberFormatException numberformatexception )
  	    {
  	        BUtilityClass.LOG.trace( STRINGS[151], numberformatexception );
  	    }
  	        if ( flag == 0 )
  	        {
  	            throw new LocalizableRuntimeException( TYPE.getModule().getModuleName(), BUtilityClass.lx.getText( STRINGS[150] ) );
  	        }
  	}
	
	// Cleans up the device mode through the common view toolbar
	public int modeCleanup()
    {
		boolean isSetBackgound = true;
		// Cleanup runs in the background for engineering mode. The toolbar's cancel flag is passed
		// back unchanged.
		int cancelflag = getCommonViewToolBarObject().modeCleanUp(isSetBackgound, BPiranhaModeEnum.EngineeringMode);
		return cancelflag;
    }
	
	public BString doGetDownloadStatus()
    {
	    BSpyderDownloadUtility objSpyderUtility = new BSpyderDownloadUtility(this);
        String downloadStatus = objSpyderUtility.getDownloadStatus();
        return BString.make(downloadStatus);
    }
	/**
	 * Returns the name of the station.
	 * @return station Name
	 */
	public BString doGetStationName() {
      	  return BString.make(Sys.getStation().getStationName());
	}
	
	public void restoreClearBindingFlag(boolean restored) {
	}

	public BComponent getNetworkComponent() {

		// The device must sit under a BLonNetwork. Otherwise the walk reaches a null parent and
		// throws NullPointerException on the next step.
		BComponent Parent = this;
		while(true)
		{
			Parent = (BComponent) Parent.getParent();
			if(Parent instanceof BLonNetwork)
			{

				return (Parent);
			}
		}
	}

	public void copyFromSpyder(ISpyderDevice Spyder) {
		// The source must be a BLonSpyder. Any other ISpyderDevice throws ClassCastException.
		this.copyFrom((BLonSpyder)Spyder);
		
	}

	public ISpyderDevice backUpSpyder() {
		BLonSpyder backupSpyderObject=new BLonSpyder();
		backupSpyderObject.copyFrom(this);
     	return backupSpyderObject;
	}

	public int getTimeForUnconfiguredScheduleEvent() {
		return BLonSpyderCompilation.TIME_FOR_UNCONFIG_SCHEDULE_EVENT;
	}

	public Object getDeviceLoadLock() {
		return syncLock;
	}

	public void checkAndAddRetryDownloadProp(Exception x) {
		// Only LonException failures add the retry-download property. Other exceptions leave it
		// unchanged.
		if(x instanceof LonException){
			BSpyderDownloadUtility.addRetryDownloadProp(this);
		}
	}

	public void removeRetryDownloadProp() {
		BSpyderDownloadUtility.removeRetryDownloadProp(this);
		
	}

	public void doInitializeResource() {
		BDeviceUtil.doInitializeResource(this, null, null);
	}

	public void doReadRevNumberFromControllerAndSetInDevice()
	{
		int FwModelCode = 0;
		/*
		 * For relay models the revision number is taken from the
		 * firmware model code read from the controller.
		 */
		if (BUtilityClass.isSpyderRelayModel(getControllerModel()))
		{
			BUtilityClass.LOG.trace(STRINGS[71] + this.getRevisionNumber());

			BNetworkVariable objLonVarToReadFwModelCodeFrom=(BNetworkVariable)this
			.get( STRINGS[6] );
			// The NV is force-read first so the model code comes from the controller, not a stale
			// value.
			objLonVarToReadFwModelCodeFrom.doForceRead();
			FwModelCode=((BLonFloat)objLonVarToReadFwModelCodeFrom
					.get( STRINGS[12] )).getInt();

			BUtilityClass.LOG.trace(STRINGS[72] +FwModelCode);

			this.setRevisionNumber( FwModelCode );
		}
	}
	public int getFwModelReadFromDevice()
	{
		// Holds -1 from initFields until setFwModelReadFromDevice is called.
		return deviceMode;
	}
	public void setFwModelReadFromDevice(int dMode)
	{
		deviceMode= dMode;
	}
	
	public void updateNSValueFromExternalTool(BInputPoint srcInputPoint, float iPValueToWrite) throws Exception
    {
		BDeviceUtil objSpyderUpdateUtility = new BDeviceUtil(this,null);
		objSpyderUpdateUtility.updateNSValueFromExternalTool(srcInputPoint, iPValueToWrite);
   	}
	public void updateContantValueFromExternalTool(BInputPoint constant,float iPValueToWrite) throws Exception
    {
		BDeviceUtil objSpyderUpdateUtility = new BDeviceUtil(this,null);
		objSpyderUpdateUtility.updateContantValueFromExternalTool(constant, iPValueToWrite);
   	}
	public String getJobRunnigStatus()
	{
	    return this.getSErrorStatus();
	}
	public void restoreGeneratedObjReferences() {
	}
	public short getConfigFileNumber() {
	// initFields fixes these numbers at 1, 2, 3 and 3, so the proxy and file-offset numbers are
	// the same.
	return configFileNumber;
	}

	public short getParamFileNumber() {
	return fileNumber;
	}

	public short getProxyFileNumber() {
	return configFileNumber2;
	}
	public short getFileOffsetFileNumber()
	{
	return fileOffsetFileNumber;
	}

	public String getOldDefaultModel() {
		return STRINGS[48];
	}

	public short getZioWriteOnlyFlag() {
		return 0;
	}

	public boolean isFixedNetworkObjectEditable() {
  		return false;
	}

	public Map getListOfFixedNetworkObjects(Map fixedNetworkObjectsMap_) {
		String strFixedNVXMLName = getModelInfo().getFixedNvXMLName();
		BFixedNvGenerator objFixedNvGenerator = new BFixedNvGenerator(null,strFixedNVXMLName);//get corresponding XML file which contains Fixed NVs data
		//Get list of fixed NV objects
		Map lstFixedNetworkObjects = objFixedNvGenerator.getListOfFixedNV();

		if (lstFixedNetworkObjects != null) // if any FixedNVs are there, we add
											// it to the map
			fixedNetworkObjectsMap_.put(STRINGS[180], lstFixedNetworkObjects);
		return fixedNetworkObjectsMap_;
	}

	public void doAcquireTempSubscription(BApplicationLogic appLogic)
  	{
  		// The subscriber is created lazily and reused across calls. Releasing it drops the
  		// instance, so the next acquire builds a new one.
  		if(subscriber==null)
  		{
  			subscriber = new ObjectSubscriber();
  		}
  		subscriber.subscribe(appLogic);
  	}

	public void doReleaseTempSubscription()
  	{
  		if(subscriber!=null)
  		{
  			subscriber.unsubscribeAll();
  			subscriber = null;
  		}
  	}

	public boolean isSylkIoExtensionModified() {
		return this.getSylkIoExtensionModified();
	}
	public boolean stopDownloadOnValidationError()
 	{
 		return true;
 	}

	public void writeDeviceInstance() {
	}

    /**
	 * Loads a class by name; when array is false the component type is returned.
	 */
    static  Class resolveClass( String name, boolean array ) { try { Class t = Class.forName( name ); return array ? t : t.getComponentType(); } catch( ClassNotFoundException e ) { String msg = e.getMessage(); throw new NoClassDefFoundError( msg ); } }


    /** 
	 * Initializes fields
	 */
    private final void initFields() { subscriber=null;deviceMode=-1;syncLock=new Object ( );
    spyderCompiler=null;
    XL10NextGenParserObject = null;
       components  = null;
   components2 = null;
    initialized = false;
	forceFullDownloadFlag=false;
	 
	toolBar = null;	
	waitObject	=	null;
	 
		deviceNameString = null;
		
		clearAliasTable     = false;
		
		actionBindingFlag    = false;
		
		ncisRecreated          = false;

		 validateUtility=null;
		 compileUtility=null;
		 objSpyderDataManager=null;
		 checkDownloadInvoked=false;
		 
		 configFileNumber=1;
		 fileNumber=2;
		 configFileNumber2=3;
		 fileOffsetFileNumber=3;
		descendantsPending	= false;    
    }

    public BLonSpyder() {

    	initFields();
    	
        // The module compatibility check runs before the parser and the fresh logic are obtained.
        ModuleChecker.checkModuleCompatibility();
    	
        XL10NextGenParserObject = BLonXL10NextGenParser.getInstance();
  
    objApplicationLogic = BDeviceUtil.getFreshLogic(this);
  
    //Initialize Tool bar for device
    toolBar =  new CommonViewToolBar(this);
    waitObject = new BWaitObject();    
    }

    // Prepares an encoded string constant: a single character is xor-ed with 0x6c
    private static char[] xorStringToChars(String str)
    {	char[] cs = str.toCharArray();
    	// Only single-character constants get this extra xor before the shared decode step.
    	if (cs.length == 1)
    		cs[0] ^= 0x6c;
    	return cs;	}

    // Decodes prepared characters with the rotating five-value xor key
    private static String xorCharsToString(char[]  cs)
    {  int pos = 0;
    // The array is changed in place. It must hold at least one element, since the do-while reads
    // cs[0] before testing the length. Results are interned, so equal constants share one
    // instance.
    do {
          // The key is chosen by position modulo 5, so positions 0 and 5 use the same value.
          cs[pos] = (char)(cs[pos] ^ ( pos%5 == 0 ? 66 :  pos%5 == 1 ? 99 :  pos%5 == 2 ? 102 :  pos%5 == 3 ? 13 :  108  ));
          pos++;
    } while (pos < cs.length);
    return new String(cs).intern();}

}
