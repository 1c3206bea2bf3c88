package com.honeywell.lonSpyder.xl10Controller.onlineOperation.calibration;

import com.honeywell.honeywellXL10NextGen.points.BTerminalDetails;
import com.honeywell.honeywellXL10NextGen.sylk.fw.ti.BSylkTIFieldPurposeEnum;
import com.honeywell.honeywellXL10NextGen.sylk.fw.ti.BSylkTIFolder;
import com.honeywell.honeywellXL10NextGen.sylk.fw.ti.SylkTIFieldInfo;
import com.honeywell.honeywellXL10NextGen.util.BUtilityClass;
import com.honeywell.honeywellXL10NextGen.xl10Controller.controllerInfo.ModelInfo;
import com.honeywell.honeywellXL10NextGen.xl10Controller.onlineOperation.calibration.BSensorCalibrationDialog;
import com.honeywell.lonSpyder.points.BLonMITerminal;
import com.honeywell.lonSpyder.xl10Controller.device.BLonSpyder;

import javax.baja.lonworks.BNetworkConfig;
import javax.baja.lonworks.BNetworkVariable;
import javax.baja.lonworks.londata.BLonFloat;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BFacets;
import javax.baja.sys.BString;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;
import javax.baja.units.BUnit;
import javax.baja.util.Array;

/*
 * Dialog to read the sensor values of a Lon Spyder controller and write their calibration values
 */
public class BLonSensorCalibrationDialog extends BSensorCalibrationDialog
{

	// encoded string constants, decoded at class initialization
	private static final String[] STRINGS = {decode(toChars("")),
			decode(toChars("")), decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")),
			decode(toChars("")),
			decode(toChars(""))};

	/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

   //-------------------------------------------------------------------------
   // Type
   //-------------------------------------------------------------------------
  
   public Type getType() { return TYPE; }
  
   public static final Type TYPE = Sys.loadType(BLonSensorCalibrationDialog.class);
  
	/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

	public BLonSensorCalibrationDialog()
	{
	}

	public BLonSensorCalibrationDialog(BWidget owner, String title, boolean modal, BWidget content)
	{
		super(owner, title, modal, content);
	}

	/*+ BSensorCalibrationDialog methods +*/
	/* 
	 * Reads the sensor value from the network variable and the configuration property value
	 * of the given sensor from the controller
	 */
	public String[] getValuesFromControllerForCalibration(String t3000Sensor)
	{
		String sensorVal = null;
		String offsetVal = null;
		String modelType = null;
		
		if(ObjBXL10NextGen==null)
		{
			BUtilityClass.LOG.trace(STRINGS[11]);
		}
		
		//read NV variable and configuration properties from controller to get this value to display on screen
		BNetworkVariable nv_object = ((BNetworkVariable)((BLonSpyder)ObjBXL10NextGen).forceReadNv
				(BString.make(STRINGS[12])));
		BNetworkConfig prop_object = ((BNetworkConfig)((BLonSpyder)ObjBXL10NextGen).forceReadNv
				(BString.make(STRINGS[9])));
		
	 	String f1 = STRINGS[10] +
		 	t3000Sensor;
	
	 	sensorVal = nv_object.get(f1).toString();
		offsetVal = nv_object.get(f1).toString();
		
		String f2 = STRINGS[8]+
	 	t3000Sensor;
		modelType = prop_object.get(f2).toString();
		
		String[] ret = new String[]{sensorVal, offsetVal, modelType};
		
		return ret;
	
	}
	
	/*
	 * Writes the calibration value of the given sensor to the network configuration properties of the controller
	 */
	public void setValuesToControllerafterCalibration(String t3000Sensor, float value)
	{
	 	String f2 = STRINGS[8]+
	 	t3000Sensor;
	 	BNetworkConfig prop_object = ((BNetworkConfig)((BLonSpyder)ObjBXL10NextGen).forceReadNv
				(BString.make(STRINGS[9])));
		
		prop_object.set(f2, BLonFloat.make(value));
			
		((BNetworkConfig)((BLonSpyder)ObjBXL10NextGen).get
				(STRINGS[9])).updateData(prop_object.copyData(), true);
	}
	/*
	 * Reads names, units and terminal ids of the connected modulating input sensors
	 */
	public void readSensorNamesAndUnits() throws Exception
	{
		//create string array to store sensor names and corresponding units for all available sensors
		Array sensorNames = new Array(String.class); 
		Array sensorUnits = new Array(String.class);
		Array terminalIds = new Array(String.class);

		//get terminal details
		BTerminalDetails bTerminalDetails = 
			(BTerminalDetails)((BComponent)ObjBXL10NextGen).get(STRINGS[3]);
			BUtilityClass.customLease(bTerminalDetails, 2);

			//get modulating inputs details
			BComponent[] modInputs = bTerminalDetails.getModulatingInputs();
			if(modInputs!=null)
			{
				//iterate to modInputs array
				ModelInfo controllerInfo = ObjBXL10NextGen.getModelInfo(ObjBXL10NextGen.getControllerModel()) ;

				for (int i = 0; i < modInputs.length; i++)
		        {
					//consider only terminals that are connected and not assigned to a Sylk device
					BLonMITerminal lonmi  = ((BLonMITerminal)modInputs[i]);
                    if ((lonmi.getTerminal1() != -1) && (lonmi.getSylkAddress() == -1))
					{
						String sensorName = ((BLonMITerminal)modInputs[i]).getSensorName();
						
		                boolean isPulseMeter = BUtilityClass.isPulseMeter(sensorName);
		                boolean isCounter = BUtilityClass.isCounter(sensorName);
		
						if (!(isPulseMeter || isCounter))
						{
							//pulse meters and counters are not calibrated
							sensorNames.add(modInputs[i].getName());
							sensorUnits.add(BUtilityClass.getUnit(((BLonMITerminal)modInputs[i]).getUnitName()).getSymbol());
							
							int terminal = ((BLonMITerminal)modInputs[i]).getTerminal1();
							
							String txtPinLabel = controllerInfo.getWiring().getPinLabel(STRINGS[2], terminal);
						
							terminalIds.add(txtPinLabel.substring(txtPinLabel.length() - 1));
						}
					}
				}
				//convert array list to string array
				arrSensorNames = (String[])sensorNames.trim();
				arrSensorUnits = (String[])sensorUnits.trim();
				arrTerminalIDs = (String[])terminalIds.trim();
			}
			else
			{
				BUtilityClass.LOG.trace(STRINGS[0]);
			}
	}
	 
    /**
     * Get the time interval in milliseconds for refreshing
     * for instant updates of sensor values
     * 
     * @return milliseconds
     */
     public long getRefreshWaitTime()
    {
    	return 500;
    }
    
    /**
     * Reads names, units, field references and offset limits of the Sylk calibration fields
     *
     */
    public void readSylkSensorValues() throws Exception {
		
		//set array list for strings
		Array aSylkSensorNames = new Array(String.class);
		Array aSylkSensorUnits = new Array(String.class);
		Array aSylkSensorNcis = new Array(String.class);
		Array aSylkActualValues = new Array(String.class);
		Array aSlkOffsetMinValue = new Array(String.class);
		Array aSlkOffsetMaxValue = new Array(String.class);
		
		//fetch all the sylk fields, iterate through each field to get sensor name, sensor value and unit symbol
		//to use them while calibrating sensor
		BSylkTIFolder sylkInfo = ObjBXL10NextGen.getSylkTIFolder();
		BUtilityClass.customLease(sylkInfo, 5);
	
		//get the fields whose purpose is calibration
		SylkTIFieldInfo [] fieldInfos;
		fieldInfos = sylkInfo.getFieldInfos(BFacets.make(STRINGS[7], BDynamicEnum.make(BSylkTIFieldPurposeEnum.calibration)));
		int fieldCount = fieldInfos.length;
		int i = 0;
		boolean bCont = (fieldCount>i);
		//loop through each info items to get corresponding properties which are to be edited
		while(bCont)
		{
			SylkTIFieldInfo fieldInfo;
			fieldInfo = fieldInfos[i];
			String sDependsOn;
			sDependsOn = fieldInfo.getDependsOn();
			if(!"".equals(sDependsOn))
			{
				SylkTIFieldInfo fi;
				fi = sylkInfo.getFieldInfo(fieldInfo.getDependsOn());
				String sUnit = ((BUnit)fi.getFacets().get(STRINGS[6], BUnit.NULL)).getSymbol();
				String sTemp = fieldInfo.getLabel();
				aSylkSensorNames.add(sTemp);
				
				sTemp = fieldInfo.getFieldRefOnDevice();
				aSylkSensorUnits.add(sUnit);
				aSylkSensorNcis.add(sTemp);
				
				String txtFieldRef = fi.getFieldRefOnDevice();
				aSylkActualValues.add(txtFieldRef);
				
				sTemp = fieldInfo.getFacets().get(STRINGS[4], BFacets.DEFAULT).toString();
				aSlkOffsetMinValue.add(sTemp);
				
				sTemp = fieldInfo.getFacets().get(STRINGS[5], BFacets.DEFAULT).toString();
				aSlkOffsetMaxValue.add(sTemp);
			}
			i++;
			bCont = (fieldCount>i);
		}
	
		//convert array list into string array to retrieve information from that
		arrSylkSensorNames = (String[])aSylkSensorNames.trim();
		arrSylkSensorUnits = (String[])aSylkSensorUnits.trim();
		arrSylkSensorNcis = (String[])aSylkSensorNcis.trim();
		arrSylkActualValues = (String[])aSylkActualValues.trim();
		arrSlkOffsetMinValue = (String[])aSlkOffsetMinValue.trim();
		arrSlkOffsetMaxValue = (String[])aSlkOffsetMaxValue.trim();
		
	}
	
	/**
	 * Reads the sensor value and the configuration property value of the Sylk sensor at the given index.
	 * 
	 * @return String[] values
	 */
	public String[] getSylkSensorValuesForCalibration(int index)
	{	
		BSylkTIFolder sylkInfo;
		sylkInfo = ObjBXL10NextGen.getSylkTIFolder();
		BUtilityClass.customLease(sylkInfo, 5);
		
		if(ObjBXL10NextGen==null)
		{
			BUtilityClass.LOG.trace(STRINGS[11]);
		}

		String[] ret = null;
		String sSylkNci = arrSylkSensorNcis[index];
		
		String sSylkActualValue = arrSylkActualValues[index];
		
		//field references have the form "object/field"
		int iPos =  sSylkNci.indexOf("/");
		String sSylkTemp = sSylkNci.substring(0, iPos);
		
		iPos =  sSylkNci.indexOf("/");
		String sSylkTemp2 = sSylkNci.substring(iPos+1);
		
	    String f2 = sSylkTemp2;
		BNetworkConfig prop_object = ((BNetworkConfig)((BLonSpyder)ObjBXL10NextGen).forceReadNv
				(BString.make(sSylkTemp)));
		String modelType = prop_object.get(f2).toString();
		
		iPos =  sSylkActualValue.indexOf("/");
		sSylkTemp = sSylkActualValue.substring(0, iPos);
		
		iPos =  sSylkActualValue.indexOf("/");
		f2 = sSylkActualValue.substring(iPos+1);
		
		BNetworkVariable nv_object = ((BNetworkVariable)((BLonSpyder)ObjBXL10NextGen).forceReadNv
				(BString.make(sSylkTemp)));
		String sensorVal = nv_object.get(f2).toString();
		String offsetVal  = nv_object.get(f2).toString();
		ret = new String[]{sensorVal, offsetVal, modelType};
		
		return ret;
	
	}
	
	/**
	 * Writes the calibration value of the Sylk sensor at the given index to the controller.
	 * 
	 */
	public void setSlkSensorValuesAfterCalibration(int index, float value)
	{	
		
		BSylkTIFolder sylkInfo =  ObjBXL10NextGen.getSylkTIFolder();
		BUtilityClass.customLease(sylkInfo, 5);
		
		String sSylkNci = arrSylkSensorNcis[index]; 
		int iPos =  sSylkNci.indexOf("/");
		String sSylkTemp = sSylkNci.substring(0, iPos);
		iPos =  sSylkNci.indexOf("/");
		sSylkNci = sSylkNci.substring(iPos+1);
		
		((BLonSpyder)ObjBXL10NextGen).loadSlots();
		BNetworkConfig prop_object = ((BNetworkConfig)((BLonSpyder)ObjBXL10NextGen).get(sSylkTemp));
		BUtilityClass.customLease(prop_object, 2);
		prop_object.set(sSylkNci, BLonFloat.make(value));
		prop_object.forceWrite();
	}

	private static char[] toChars(String s)
	{
		char[] chars = s.toCharArray();
		if (chars.length == 1)
		{
			chars[0] ^= 9;
		}
		return chars;
	}

	private static String decode(char[] chars)
	{
		for (int i = 0; i < chars.length; i++)
		{
			int key;
			switch (i % 5)
			{
				case 0:
					key = 34;
					break;
				case 1:
					key = 109;
					break;
				case 2:
					key = 79;
					break;
				case 3:
					key = 17;
					break;
				default:
					key = 9;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
}
