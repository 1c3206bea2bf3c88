/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): the uploader of a controller's stores: the stores and maps an upload fills, and the binaries it keeps. */
package com.honeywell.honeywellXL10NextGen.xl10Controller.upload;

import com.honeywell.honeywellXL10NextGen.xl10Controller.controllerInfo.ModelInfo;
import com.honeywell.honeywellXL10NextGen.xl10Controller.datatypes.ISpyderDatatype;
import com.honeywell.honeywellXL10NextGen.xl10Controller.datatypes.ScalarDataTypeConfigurationStore;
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

	public ISpyderDatatype objControlNVRAMStore;
	public ISpyderDatatype objControlLoopStore;
	public ISpyderDatatype objControlConstants;
	public ISpyderDatatype objAnalogInputLinearizationConfigurationStore;
	public ISpyderDatatype objAnalogInputConfigurationStore;
	public ISpyderDatatype objDigitalInputConfigurationStore;
	public ISpyderDatatype objAnalogOutputConfigurationStore;
	public ISpyderDatatype objDigitalOutputConfigurationStore;
	public ISpyderDatatype objFloatingMotorConfigurationStore;
	public ISpyderDatatype objAnalogInputModeStore;
	public ISpyderDatatype objAnalogOutputModeStore;
	public ISpyderDatatype objScheduleCnfgStore;
	public ISpyderDatatype objWallModuleConfigurationStore;
	public ISpyderDatatype objNumControlVar;
	public ISpyderDatatype objDayLightSpecStore;
	public ISpyderDatatype objScheduleConfigurationStore;
	public ISpyderDatatype objHolidayStore;
	public UnitConfigurationDescriptionStore objUnitConfigStore;
	public ScalarDataTypeConfigurationStore objScalarDataTypeConfigStore;

	private final Map<Integer, byte[]> binaries = new HashMap<>();

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BPiranhaUpload.class);
}
