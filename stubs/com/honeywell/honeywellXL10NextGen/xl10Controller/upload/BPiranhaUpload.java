/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the uploader of a controller's stores: the stores and maps an upload fills (the NV RAM, unit and scalar stores read their records), and the binaries it keeps. */
package com.honeywell.honeywellXL10NextGen.xl10Controller.upload;

import com.honeywell.honeywellXL10NextGen.xl10Controller.controllerInfo.ModelInfo;
import com.honeywell.honeywellXL10NextGen.xl10Controller.datatypes.ISpyderDatatype;
import com.honeywell.honeywellXL10NextGen.xl10Controller.datatypes.ScalarDataTypeConfigurationStore;
import com.honeywell.honeywellXL10NextGen.xl10Controller.datatypes.SpyderDataStore;
import com.honeywell.honeywellXL10NextGen.xl10Controller.datatypes.SpyderDataStruct;
import com.honeywell.honeywellXL10NextGen.xl10Controller.datatypes.UnitConfigurationDescriptionStore;
import java.util.HashMap;
import java.util.Map;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BPiranhaUpload
	extends BUpload
{
	public BPiranhaUpload()
	{
	}

	public BPiranhaUpload(ModelInfo modelInfo)
	{
		super(modelInfo);
	}

	/** Keeps the store bytes read from the controller as binary number index. */
	public void truncateAndUpdateBinary(byte[] data, int index, boolean hasHeader)
	{
		binaries.put(Integer.valueOf(index), data);
	}

	public String[] AnalogOutptuNamesArray = new String[0];
	public String[] DigitalOutptuNamesArray = new String[0];
	public String[] FloatingOutptuNamesArray = new String[0];

	public Map mapSlottoPVID = new HashMap();
	public Map mapPVIDtoSlotNames = new HashMap();

	/** The values of the configuration NVs: a float each, by PVID from the start of their memory. */
	public ISpyderDatatype objControlNVRAMStore = new SpyderDataStore(null, getModelInfo())
	{
		protected int getRecordSize() { return 4; }
		protected Object readItem(byte[] data, int offset) { return new SpyderDataStruct(data, offset); }
	};
	public ISpyderDatatype objControlLoopStore = store();
	public ISpyderDatatype objControlConstants = store();
	public ISpyderDatatype objAnalogInputLinearizationConfigurationStore = store();
	public ISpyderDatatype objAnalogInputConfigurationStore = store();
	public ISpyderDatatype objDigitalInputConfigurationStore = store();
	public ISpyderDatatype objAnalogOutputConfigurationStore = store();
	public ISpyderDatatype objDigitalOutputConfigurationStore = store();
	public ISpyderDatatype objFloatingMotorConfigurationStore = store();
	public ISpyderDatatype objAnalogInputModeStore = store();
	public ISpyderDatatype objAnalogOutputModeStore = store();
	public ISpyderDatatype objScheduleCnfgStore = store();
	public ISpyderDatatype objWallModuleConfigurationStore = store();
	public ISpyderDatatype objNumControlVar = store();
	public ISpyderDatatype objDayLightSpecStore = store();
	public ISpyderDatatype objScheduleConfigurationStore = store();
	public ISpyderDatatype objHolidayStore = store();
	public UnitConfigurationDescriptionStore objUnitConfigStore = new UnitConfigurationDescriptionStore(null, getModelInfo());
	public ScalarDataTypeConfigurationStore objScalarDataTypeConfigStore = new ScalarDataTypeConfigurationStore(null, getModelInfo());

	/** A store whose records the plug-ins do not read: it keeps its header (CRC, length). */
	protected ISpyderDatatype store() { return new SpyderDataStore(null, getModelInfo()) { }; }

	private final Map<Integer, byte[]> binaries = new HashMap<>();

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BPiranhaUpload.class);
}
