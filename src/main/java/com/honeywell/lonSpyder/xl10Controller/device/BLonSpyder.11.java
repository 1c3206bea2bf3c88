package com.honeywell.lonSpyder.xl10Controller.device;
import com.honeywell.honeywellXL10NextGen.deviceModes.common.ui.BHoneywellNotification;
import com.honeywell.honeywellXL10NextGen.logicContainers.BIApplication;
import com.honeywell.honeywellXL10NextGen.logicContainers.BIMacro;
import com.honeywell.honeywellXL10NextGen.util.BUtilityClass;
import com.honeywell.honeywellXL10NextGen.xl10Controller.compilation.ISpyderCompile;
import com.honeywell.honeywellXL10NextGen.xl10Controller.controllerInfo.ModelInfo;
import com.honeywell.honeywellXL10NextGen.xl10Controller.datatypes.ISpyderDatatype;
import com.honeywell.honeywellXL10NextGen.xl10Controller.datatypes.NvConfigurationDescriptor;
import com.honeywell.honeywellXL10NextGen.xl10Controller.datatypes.NvConfigurationDescriptorStore;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.IDeviceMode;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.IOnlineNetworkInterfaceHandler;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.ISpyderLicense;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.ISpyderUpload;
import com.honeywell.honeywellXL10NextGen.xl10Controller.download.ISpyderDownload;
import com.honeywell.honeywellXL10NextGen.xl10Controller.ui.command.ObjectSubscriber;
import com.honeywell.honeywellXL10NextGen.xl10Controller.validation.ISpyderValidate;
import com.honeywell.lonSpyder.xl10Controller.BFixedNvGenerator;
import com.honeywell.lonSpyder.xl10Controller.device.templates.BLonSpyderVAVSingleDuctTemplate;
import com.honeywell.lonSpyder.xl10Controller.upload.BSpyderImportParameters;
import java.util.Map;
import javax.baja.lonworks.BDynamicDevice;
import javax.baja.lonworks.BLonDevice;
import javax.baja.lonworks.BLonLink;
import javax.baja.lonworks.BNetworkConfig;
import javax.baja.lonworks.BNetworkVariable;
import javax.baja.lonworks.datatypes.BImportParameters;
import javax.baja.lonworks.datatypes.BNvConfigData;
import javax.baja.lonworks.datatypes.BNvProps;
import javax.baja.lonworks.enums.BLonNvDirection;
import javax.baja.lonworks.enums.BLonServiceType;
import javax.baja.lonworks.londata.BLonData;
import javax.baja.lonworks.londata.BLonEnum;
import javax.baja.lonworks.londata.BLonFloat;
import javax.baja.lonworks.util.LonFile;
import javax.baja.lonworks.util.SnvtUtil;
import javax.baja.naming.BOrd;
import javax.baja.status.BStatus;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.Action;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BInteger;
import javax.baja.sys.BLink;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.BajaRuntimeException;
import javax.baja.sys.Context;
import javax.baja.sys.Knob;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.ModuleException;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.TypeException;
import javax.baja.ui.BLabel;
import javax.baja.util.BTypeSpec;
import javax.baja.util.Lexicon;

/**
 * LON device that is also a Spyder controller. It handles mode, time and download checks through
 * its network variables, and keeps its device status (1, 2, 3, 4) in step with the LON links to
 * and from it.
 */
public class BLonSpyder extends BDynamicDevice implements IDeviceMode, ISpyderDevice, IOnlineNetworkInterfaceHandler, ISpyderDownload, ISpyderUpload, ISpyderCompile, ISpyderLicense, ISpyderValidate {
	
	public static final Action getNv;
	
	public static final Action setNv;

	/**
     * Slot for the <code>checkDeviceState</code> action.
     */
	public static final Action checkDeviceState;
	
	/**
     * Slot for the <code>isDownloaded</code> action.
     */
	public static final Action isDownloaded;
	
	private static final Map entryMap;
	
	public static final String SPYDER;
	
    public static final Lexicon lx;
    
    private ObjectSubscriber subscriber;
    
    private Object syncLock;
    
    private BComponent[] components2;
    
    /** LON file number opened to read the NV names from the device. */
    private short configFileNumber;
	
	/**
	 * The XML file is set on the device before the import runs.
	 */
	private final void loadMandatoryLnml(String appName){
		ModelInfo modelInfo = this.getModelInfo(appName);
		String mandatoryLnmlPath = modelInfo.getMandatoryLnml();
		BImportParameters importParameters = new BSpyderImportParameters();
		BOrd mandatoryLNMLFile = BOrd.make(mandatoryLnmlPath);
		importParameters.setXmlFile(mandatoryLNMLFile);
		this.setXmlFile(importParameters.getXmlFile());
		this.doImportXml(importParameters);
	}
	 
	       
    /**
     * True only when the root macro item's parent is a BLonSpyder attached to a LON network. Any
     * exception yields false.
     */
    public static boolean networkExists(BIMacro arg) {
    	try {
    		BComponent rootEntryToSpyderNLG = (BComponent)BUtilityClass.getRootMacroItem(arg);
            if (rootEntryToSpyderNLG == null || rootEntryToSpyderNLG.getParent() == null) {
            	return false;
            }
            BComplex ancestorDevice = rootEntryToSpyderNLG.getParent();
            if(ancestorDevice != null && ancestorDevice instanceof BLonSpyder && ((BLonDevice)ancestorDevice).getLonNetwork() != null){
            	return true;
            }
        } catch (Exception e) {
            return false; 
        }
    	return false;
	}

	public void createAlarmMap(ISpyderDatatype dataType, BLonDevice spyder, ModelInfo modelInfo){
		int TEST = BSetModeToAutoJob.flag;
	    try {
	        boolean useExistingNV = true;
	        String[] nvNamesFromShortStack = null;
	        BIApplication application = null;
	        BComponent alarmList = new BComponent();
	        int lengthOfExistingDataType = -1;
	        application = (BIApplication) spyder.get(stringTable[24]);
	        final short sizeOfFileS = modelInfo.getFileVariables(stringTable[31]).getSize();
	        lengthOfExistingDataType = (int)((NvConfigurationDescriptorStore)dataType).getLength();
	        // NV names are read from the device file only when the descriptor carries no name of
	        // its own.
	        if(new NvConfigurationDescriptor((ISpyderDevice)spyder).getNVName() == null){
	            useExistingNV = false;
	            
	            short capacity = modelInfo.getFileVariables(stringTable[193]).getCapacity();
	            short sizeOfFileN = modelInfo.getFileVariables(stringTable[193]).getSize();
	            short startingOffsetOfNV = modelInfo.getFileVariables(stringTable[193]).getOffset(); 
	            byte[] bs = null;
	            //we need to read only NVName string from short stack image
	            LonFile file = LonFile.createFile(spyder);
	            file.open(configFileNumber, true, true);
	            // The read covers capacity records of sizeOfFileN bytes plus 4 more bytes. For
	            // example, a capacity of 10 and a size of 8 read 84 bytes from the NV offset.
	            bs = file.read(startingOffsetOfNV, capacity*sizeOfFileN + 4 + 0);
	            file.close();
	            //returns the NV names read from the image
	            nvNamesFromShortStack = readNVNamesFromShortStackImage(application, bs);
	        }
                // The entry count is the data length divided by the record size, and integer
                // division drops any partial trailing record. For example, a length of 50 and a
                // size of 12 give 4 entries.
                for(int i = 0; i < lengthOfExistingDataType/sizeOfFileS; i++){
                    NvConfigurationDescriptor configurationDescriptor = (NvConfigurationDescriptor)dataType.getDataItem(i);
                    int alarmValue = (int)configurationDescriptor.getAlarmID();
                    // Entries with alarm ID 255 are skipped and get no slot in the alarm list.
                    if (255 != alarmValue) {
                            String modifiedHierarchicalParentIndex;
							if (useExistingNV) {
								modifiedHierarchicalParentIndex = configurationDescriptor.getNVName().getString();
								if(TEST != 0){
									modifiedHierarchicalParentIndex = nvNamesFromShortStack[i];
								}
								
							} else {
								modifiedHierarchicalParentIndex = nvNamesFromShortStack[i];
							}
							BStatusNumeric sn = new BStatusNumeric(alarmValue, BStatus.DEFAULT);
							alarmList.add(modifiedHierarchicalParentIndex,sn);
                    }
                }
	        // Any exception, including one from this add, is printed and then dropped, so the
	        // device may end up with no alarm list.
	        spyder.add(stringTable[32], alarmList, 4, null);
	    } catch (Exception e) {
	        e.printStackTrace();
	    }
	}

	
	/**
	 * With the slot present, the mode change runs as a background job and the job's ord is
	 * returned. Otherwise it runs on this thread and returns null.
	 */
	public BOrd doSetModeToAuto(BComponent node){
		if(node != null && node.get(stringTable[54]) != null){
			BSetModeToAutoJob job = new BSetModeToAutoJob(this);
			job.submit(null);
			return job.getSlotPathOrd();
		}else{
			setDevModeToAuto(false);
		}
		
		return null;
	}

	/**
	 * Requires a good device state and no download or upload in progress. The busy marker stays
	 * set until the finally block, so it also covers the 2 second wait.
	 */
	public void setDevModeToAuto(boolean calledFromImportXml) {

		if(!checkDeviceState().getBoolean()){
			throw new LocalizableRuntimeException(stringTable[0], lx.getText(stringTable[153]));
		}
		
		try{
			// The check reports a busy device by throwing, and its message is passed on to the
			// user.
			BUtilityClass.isDownloadOrUploadInProgress(this);
		}catch(Exception e){
			throw new LocalizableRuntimeException(stringTable[0], e.getMessage());
		}
		
		try{

			BUtilityClass.addDownloadUploadProperty(this, lx.getText(stringTable[155]));
			
			if(isDeviceInManualMode(true)){
				
			BNetworkVariable node = (BNetworkVariable)getNv(BString.make(stringTable[154]));
			if(node != null){
				node.set(stringTable[158], BLonFloat.make(0.0F));
				BLonEnum d = (BLonEnum)node.get(stringTable[157]);
				
				// Sets the value to 0.0 and the enum to ordinal 0, then writes the NV to the
				// device in one setNv call.
				node.set(stringTable[157], d.makeFromOrdinal(0));
				setNv(node);
				try {
					// This blocks the calling thread for 2 seconds after the write. If
					// interrupted, the trace is printed and the method carries on.
					Thread.sleep(2000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

			}
			if(!calledFromImportXml){
				BHoneywellNotification notification = new BHoneywellNotification();
				notification.setDetails(new BLabel(lx.getText(stringTable[156])));
				notification.setNotificationType(0);
				notification.raise(null);
			}
		}finally{
			BUtilityClass.removeDownloadUploadProperty(this);
		}
	}

	/**
	 * Returns false only when the NV exists and its flag reads false. A failed lookup, a missing
	 * NV or a missing flag all count as manual mode.
	 */
	public boolean isDeviceInManualMode(boolean calledFromImportXml){
		BNetworkVariable node = null;
		try{
			node = (BNetworkVariable)getNetworkObj(stringTable[62]);
		}catch(Exception e){
			return true;
		}
		
		if(node != null){
			// The lease makes sure the NV value is current before the flag is read.
			BUtilityClass.customLease(node, 1);
			// BBoolean.make returns the shared TRUE/FALSE constants, so == compares the values.
			// Only an explicit false counts as not manual.
			if(node.get(stringTable[61]) != null && BBoolean.FALSE == BBoolean.make(node.get(stringTable[61]).toString())){
				return false; 
			}
		}
		return true;
	}

	/**
	 * Throws through isDownloaded unless the device has an address table entry. It reads the time
	 * NV, using the existing slot or a new output NV, and returns a copy.
	 */
	public BNetworkVariable doGetTime() {
		isDownloaded();
		
		final String nvNameWithCategory = stringTable[142];
		String xmlFileName0 = getModelInfo(readControllerModelFromDevice()).getFixedNvXMLName();
		BFixedNvGenerator xmlHandler = new BFixedNvGenerator(null, xmlFileName0);
		int index = xmlHandler.getNvIndex(nvNameWithCategory);
		int snvt = xmlHandler.getNvSnvtType(nvNameWithCategory);
		BNetworkVariable node = null;
		if(get(nvNameWithCategory) != null){
			node = (BNetworkVariable)get(nvNameWithCategory);
				if(node.getNvProps().getNvIndex() != index &&
						node.getNvProps().getSnvtType() !=snvt){
							node = createNetworkVariable(index, BLonNvDirection.output, snvt);
				}
		}else{
			node = createNetworkVariable(index, BLonNvDirection.output, snvt);
		} 
		
		node.getNvProps().setPollEnable(true);
		
		node.doForceRead();
		
		// The copy is taken before any removal, so the caller keeps the value read.
		BNetworkVariable nvCopy = (BNetworkVariable) node.newCopy();
		// a temporary NV is removed again once read
		if(get(nvNameWithCategory) == null){
			remove((BNetworkVariable)node);
		}
		
		return nvCopy;
	}
	
	/**
	 * Fills every time field from currentTime and then forces one write. A temporary input NV is
	 * removed afterwards.
	 */
	public void doSetTime(BAbsTime currentTime) {
		isDownloaded();
		
		final String nvNameWithCategory = stringTable[44];
		String xmlFileName0 = getModelInfo(readControllerModelFromDevice()).getFixedNvXMLName();
		BFixedNvGenerator xmlHandler = new BFixedNvGenerator(null, xmlFileName0);
		int index = xmlHandler.getNvIndex(nvNameWithCategory);
		int snvt = xmlHandler.getNvSnvtType(nvNameWithCategory);
		
		BNetworkVariable node = null;
		if(get(nvNameWithCategory) != null){
			node = (BNetworkVariable)get(nvNameWithCategory);
				if(node.getNvProps().getNvIndex() != index &&
					node.getNvProps().getSnvtType() !=snvt){
						node = createNetworkVariable(index, BLonNvDirection.input, snvt);
				}
		}else{
			node = createNetworkVariable(index, BLonNvDirection.input, snvt);
		} 
		
		node.getNvProps().setPolled(true);
		
		node.set(stringTable[43], BLonFloat.make(currentTime.getYear()));
		node.set(stringTable[41], BLonFloat.make(currentTime.getMonth().getMonthOfYear()));
		node.set(stringTable[42], BLonFloat.make(currentTime.getDay()));
		node.set(stringTable[38], BLonFloat.make(currentTime.getHour()));
		node.set(stringTable[40], BLonFloat.make(currentTime.getMinute()));
		node.set(stringTable[39], BLonFloat.make(currentTime.getSecond()));
		
		// The write happens only after all six fields are set, so the device gets the whole time
		// in one update.
		node.doForceWrite();
		
		if(get(nvNameWithCategory) == null){
			remove((BNetworkVariable)node);
		}
		
	}
	

	// the device counts as downloaded once one of its 16 address table entries is set
	public void doIsDownloaded()throws LocalizableRuntimeException {
		int TEST = BSetModeToAutoJob.flag;
		
		BNetworkConfig c0 = (BNetworkConfig)get(stringTable[92]);// get network configuration propertie of device
		try{
			// The force-read makes the check use values from the device. A failed read is reported
			// with its own message.
			c0.doForceRead();
		}catch(BajaRuntimeException e){
			throw new LocalizableRuntimeException(stringTable[0], stringTable[91]);
		}
		
		boolean validRef = false;
		
		String nvNameWithCategory = null;
		BLonFloat nvValue = null;
		
		for(int i = 0; i < 16; i++){
			nvNameWithCategory = new StringBuffer(stringTable[94]).append(i).toString();
			nvValue = (BLonFloat)c0.get(nvNameWithCategory);
			// Both 0 and 255 count as an unset entry. The loop stops at the first set entry unless
			// the flag is non-zero.
			if(nvValue.getInt() != 0 && nvValue.getInt() != 255){
				validRef |= true;
				if(TEST == 0){
					break;
				}
			}
		}
		
		if(!validRef){
			throw new LocalizableRuntimeException(stringTable[0], stringTable[93]);
		}

	}

	/**
	 * Builds an acknowledged NV with polling off and priority configuration on. Its data shape
	 * comes from the SNVT type, and it is added under the type name.
	 */
	private final BNetworkVariable createNetworkVariable(int index, BLonNvDirection direction, int snvt){
	
		BNetworkVariable node = null;
		node = new BNetworkVariable();
		node.setNvIndex(index);
		
		BNvConfigData data = new BNvConfigData();
		data.setDirection(direction);
		data.setServiceType(BLonServiceType.acked);
		
		node.setNvConfigData(data);
		
		BLonData ld = SnvtUtil.getLonData(snvt);
		
		BNvProps props = new BNvProps();
		props.setNvIndex(index);
		props.setSnvtType(snvt);
		props.setPollEnable(false);
		props.setPriorityConf(true);
		node.setNvProps(props);
		node.setData(ld);
		
		add(BNetworkVariable.TYPE.getTypeName(), node);
		
		return node;
	}
	
	public String[] getFeatureToCheck() { return new String[]{SPYDER}; }
	
	public BBoolean confirmOnlineDeviceIsSpyder(BInteger instanceNo){
		return null;
	}
	
	public BInteger getOnlineDeviceInstanceNumber(){
		return null;
	}

	public void setDeviceTemplate(int verticalNumber, int type1) {
		try {
			// Only vertical 2 with bit value 2 set in type1 installs the template. For example,
			// type1 3 installs (3 & 2 = 2), while type1 1 removes both slots.
			if (verticalNumber == 2 && (type1 & 2) != 0){
				
				BComponent sprinkler;
				BTypeSpec spec = BTypeSpec.make(stringTable[96],stringTable[196]);
				// The instance is made before any slot changes, so a module or type failure leaves
				// the slots untouched.
				sprinkler = (BComponent)spec.getInstance();
				BLonSpyderVAVSingleDuctTemplate template = new BLonSpyderVAVSingleDuctTemplate();
				if(get(stringTable[195]) == null){
				add(stringTable[195], sprinkler, 7);
				}else{
					set(stringTable[195], sprinkler);
				}
				
				if(get(stringTable[194]) == null){
					add(stringTable[194], template, 7);
				}else{
					set(stringTable[194], template);
				}
			}else{
				if(get(stringTable[195]) != null){
					remove(stringTable[195]);
				}
				if(get(stringTable[194]) != null){
					remove(stringTable[194]);
				}
			}
		} catch (ModuleException e) {
		} catch (TypeException e) {
		}
	}

	/**
	 * Statuses 3 and 4 are never overwritten. With no links and no knobs the status is 1. The
	 * first unbound link or knob sets 2 and ends the scan, and any other link or knob sets 1. A
	 * runtime exception keeps whatever status was set so far.
	 */
	public void checkAndSetDeviceStatus() {
		try {
			if (getDeviceStatus() != 4 && getDeviceStatus() != 3) {
				boolean unboundFound = false;
				BLink[] links = getLinks();
				Knob[] knobs = getKnobs();
				if (links.length == 0 && knobs.length == 0) {
					setDeviceStatus(1);
					return;
				}
				
				for (int i = 0; i < links.length; i++) {
					if (links[i] instanceof BLonLink) {
						BNetworkVariable variable = (BNetworkVariable)get(links[i].getTargetSlotName());
						if (variable != null) {
							if (!((BLonLink)links[i]).isBound(variable)) {
								setDeviceStatus(2);
								unboundFound = true;
								break;
							}
							setDeviceStatus(1);
						} else {
							setDeviceStatus(1);
						}
					}
				}
				
				if (!unboundFound) {
					for (int j = 0; j < knobs.length; j++) {
						BLonLink linkForKnob = getLinkForKnob(knobs[j]);
						if (linkForKnob != null) {
							BNetworkVariable variable = (BNetworkVariable)get(linkForKnob.getSourceSlotName());
							if (variable != null) {
								if (!linkForKnob.isBound(variable)) {
									setDeviceStatus(2);
									return;
								}
								setDeviceStatus(1);
							} else {
								setDeviceStatus(1);
							}
						}
					}
				}
			}
		} catch (RuntimeException e) {
		}
	}

	public void added(Property property, Context context) {
		super.added(property, context);
		try {
			// Only link properties matter here, and the type name is compared ignoring case.
			if (property.getType().getTypeName().compareToIgnoreCase(stringTable[84]) == 0) {
				BLonLink link = (BLonLink)get(property);
				if (link != null) {
					BNetworkVariable variable = (BNetworkVariable)get(link.getTargetSlotName());
					if (variable != null) {
						if (!link.isBound(variable)) {
							// An unbound link marks this device and a Spyder source as 2, unless
							// either is already 3 or 4.
							if (getDeviceStatus() != 4 && getDeviceStatus() != 3) {
								setDeviceStatus(2);
							}
							BComponent source = (BComponent)link.getSourceOrd().resolve(getComponentSpace()).get();
							if (source instanceof BLonSpyder
									&& ((BLonSpyder)source).getDeviceStatus() != 4
									&& ((BLonSpyder)source).getDeviceStatus() != 3) {
								((BLonSpyder)source).setDeviceStatus(2);
							}
							return;
						}
						// Status 2 is guarded here too, so a bound link never clears an unbound
						// mark set earlier.
						if (getDeviceStatus() != 4 && getDeviceStatus() != 3 && getDeviceStatus() != 2) {
							setDeviceStatus(1);
						}
						BComponent source = (BComponent)link.getSourceOrd().resolve(getComponentSpace()).get();
						if (source instanceof BLonSpyder
								&& ((BLonSpyder)source).getDeviceStatus() != 4
								&& ((BLonSpyder)source).getDeviceStatus() != 3
								&& ((BLonSpyder)source).getDeviceStatus() != 2) {
							((BLonSpyder)source).setDeviceStatus(1);
						}
					}
				}
			}
		} catch (RuntimeException e) {
		}
	}

	public void removed(Property property, BValue value, Context context) {
		super.removed(property, value, context);
		try {
			if (value != null && value.getType().getTypeName().equalsIgnoreCase(stringTable[84])) {
				BLonLink link = (BLonLink)value;
				String targetSlotName = link.getTargetSlotName();
				if (targetSlotName != null) {
					BNetworkVariable variable = (BNetworkVariable)get(targetSlotName);
					if (variable != null) {
						// Removing a bound link marks both ends 2. Removing an unbound one
						// recomputes the status of both ends.
						if (link.isBound(variable)) {
							setDeviceStatus(2);
							BComponent source = (BComponent)link.getSourceOrd().resolve(getComponentSpace()).get();
							if (source instanceof BLonSpyder) {
								((BLonSpyder)source).setDeviceStatus(2);
							}
							return;
						}
						checkAndSetDeviceStatus();
						BComponent source = (BComponent)link.getSourceOrd().resolve(getComponentSpace()).get();
						if (source instanceof BLonSpyder) {
							((BLonSpyder)source).checkAndSetDeviceStatus();
						}
					}
				}
			}
		} catch (RuntimeException e) {
		}
	}

	/**
	 * Returns the LON link on the knob's target slot whose source slot matches the knob's,
	 * ignoring case. Returns null when none is found or on a runtime exception.
	 */
	public BLonLink getLinkForKnob(Knob knob) {
		BLonLink link = null;
		try {
			BLonDevice device = (BLonDevice)knob.getTargetOrd().resolve(getComponentSpace()).get();
			String targetSlotName = knob.getTargetSlotName();
			String sourceSlotName = knob.getSourceSlotName();
			if (device != null && targetSlotName != null) {
				// Slots are loaded first so that the target slot is found on a device that is not
				// yet loaded.
				device.loadSlots();
				Slot slot = device.getSlot(targetSlotName);
				if (slot != null) {
					device.lease(0);
					BLink[] links = device.getLinks(slot);
					if (links != null) {
						// the knob's link on the target device that comes from the knob's source slot
						for (int i = 0; i < links.length; i++) {
							if (links[i] instanceof BLonLink
									&& links[i].getSourceSlotName().equalsIgnoreCase(sourceSlotName)) {
								return (BLonLink)links[i];
							}
						}
					}
				}
			}
			return link;
		} catch (RuntimeException e) {
			return null;
		}
	}

	private final static String[] stringTable;

}
