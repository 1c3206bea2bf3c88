/*
 * Shows a LON controller's alarms in the alarm table. displayAlarmStatus turns device polling off,
 * then reads bitfield entries from a network variable and a network config. Each set bit that has
 * an ErrorDetails entry in mapErrorDetails gets a status, and a table row is added for it. Next,
 * for models other than three excluded ones, it reads two values from a further variable and fills
 * in a communication error row. Polling is turned back on in a finally block. Building the alarm
 * map and reading the tool version are passed on to a LonAlarmsLogic created in the constructor.
 */
package com.honeywell.lonSpyder.xl10Controller.ui;

import com.honeywell.honeywellXL10NextGen.sylk.fw.BISylkDevice;
import com.honeywell.honeywellXL10NextGen.sylk.fw.SylkUtility;
import com.honeywell.honeywellXL10NextGen.xl10Controller.ui.BAlarmsView;
import com.honeywell.honeywellXL10NextGen.xl10Controller.ui.ErrorDetails;
import com.honeywell.lonSpyder.xl10Controller.device.BLonSpyder;

import javax.baja.lonworks.BNetworkConfig;
import javax.baja.lonworks.BNetworkVariable;
import javax.baja.lonworks.londata.BLonFloat;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** 
 *  This class provides functionality to view the controller alarms along with details and states
 */
public class BLonAlarmsView extends BAlarmsView
{

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BLonAlarmsView.class);
	
	/**
	 * Built once at class load. Indexes 1 and 6 name the network objects read, 8 and 4 prefix the
	 * element names, and 5 and 11 give the array sizes. 9 and 10 are statuses, 7, 2 and 12 are the
	 * excluded models, and 0 and 3 are lexicon keys.
	 */
	private static final String[] encodedStrings = {
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
	};

	private static String controllerNetworkName= decodeString(toXorChars(""));
	private static String primaryErrorVariable = decodeString(toXorChars(""));
	private static String secondaryErrorVariable   = decodeString(toXorChars(""));
	/**
	 * Marks a value as not set: when the primary value reads 255 (0xFF), no communication error
	 * row is added.
	 */
	private static int unsetValue   = 0xFF; 
	/** 
     * This method is used to populate the table with the active fail detect alarms and the WM communication error
     */	
	protected void displayAlarmStatus()
	{
		int versionIndex = 0;
		int index = 0;
		try
        {
			((BLonSpyder)objDevice).enablePolling(BBoolean.FALSE);
			// The first size sets how many entries the loop reads. The second array is indexed by
			// the same counter, so it must be at least as long.
			versionIndex = objApplication.getModelInfo().getFixedSize().getFixedSize(encodedStrings[5]);
			int[] compareWithComfasAlarms = new int[versionIndex];
			versionIndex = objApplication.getModelInfo().getFixedSize().getFixedSize(encodedStrings[11]);
			int[] compareWithFailDetectAlarms = new int[versionIndex];
			BNetworkVariable compareWithComfas = (BNetworkVariable)((BLonSpyder)objDevice).getNetworkObj(encodedStrings[1]); 
			BNetworkConfig compareWithFailDetect = (BNetworkConfig)((BLonSpyder)objDevice).getNetworkObj(encodedStrings[6]);

			while(index < compareWithComfasAlarms.length)
			{  
				// Element names are the prefix plus the entry index, so entry 2 reads the prefix
				// followed by 2.
				compareWithComfasAlarms[index] = ((BLonFloat)compareWithComfas.get(new StringBuffer(encodedStrings[8]).append(index).toString())).getInt();
				compareWithFailDetectAlarms[index] = ((BLonFloat)compareWithFailDetect.get(new StringBuffer(encodedStrings[4]).append(index).toString())).getInt(); 

				// each entry holds the states of eight alarms, one per bit
				int alarmMask = 1;
				for(int i = 0; i < 8; i++){
					// Entry and bit give the alarm ID: bit 3 of entry 2 is alarm 2*8+3 = 19.
					int activeAlarmIds = index*8 + i;
					ErrorDetails ed = (ErrorDetails)mapErrorDetails.get(new Integer(activeAlarmIds));

					if(ed != null){

						boolean comfasOutput = (compareWithComfasAlarms[index]&alarmMask) != 0;
						boolean failDetectOutput = (compareWithFailDetectAlarms[index]&alarmMask) != 0;

						// Only bits set in the first value are shown. The status then depends on
						// whether the same bit in the second value is clear or set.
						if(comfasOutput)
						{
							if(!failDetectOutput)
							{
								ed.status = encodedStrings[10];
							}
							else 
							{
								ed.status   = encodedStrings[9];
							}

							// The communication alarm is skipped here and handled after the loop
							// from its own variable.
							if(activeAlarmIds != objAlarmLogic.getAlarmIDForWMComm())
							{
								populateTableRows(activeAlarmIds);
							}
						}
						else 
						{
							// The shift must happen before continue, because continue skips the
							// shift at the end of the loop body and later bits would be tested
							// with the wrong mask.
							alarmMask=alarmMask<<1;
							continue;
						}

					}
					alarmMask=alarmMask<<1;
				}
				index++;
			}

			String wmNoVersion = objApplication.getControllerModel();
			BNetworkVariable errorAlarmObject = null;
			// For a null model or one of the three excluded models, errorAlarmObject stays null
			// and the method returns early.
			if(wmNoVersion != null && !wmNoVersion.equalsIgnoreCase(encodedStrings[7]) && !wmNoVersion.equalsIgnoreCase(encodedStrings[2]) && !wmNoVersion.equalsIgnoreCase(encodedStrings[12])) 
			{
				errorAlarmObject = (BNetworkVariable) ((BLonSpyder)objDevice).getNetworkObj(controllerNetworkName);
			}

			if(errorAlarmObject == null) return;
			int mnNoValue = ((BLonFloat)errorAlarmObject.get(primaryErrorVariable)).getInt();
			int mnErrorValue = ((BLonFloat)errorAlarmObject.get(secondaryErrorVariable)).getInt();

			if(mnNoValue != unsetValue)
			{
				int wmMNIndex = objAlarmLogic.getAlarmIDForWMComm();
				ErrorDetails ed = (ErrorDetails)mapErrorDetails.get(new Integer(wmMNIndex));

				// With both values set, the primary value is used to look up a Sylk device. If a
				// device is found, its slot path is split into the row's name and path. The
				// description is lexicon text formatted with the primary value.
				if(mnErrorValue != unsetValue)
				{

					BISylkDevice sylkDevice = SylkUtility.getSylkDevice(objApplication,mnNoValue);          
					if(sylkDevice != null)  
					{   
						String locationPath = ((BComponent)sylkDevice.asHoneywellComponent()).getSlotPath().toString();
						int hyphenIndex = locationPath.lastIndexOf("");
						ed.name = locationPath.substring(hyphenIndex+1, locationPath.length());
						ed.slothOrdPath = locationPath.substring(0, hyphenIndex);
					}

					ed.errorDescription = lexicon.getText(encodedStrings[3], new Object[]{new Integer(mnNoValue)});

				}
				else ed.errorDescription =  new StringBuffer().append(lexicon.getText(encodedStrings[0])).append(' ').append(mnNoValue).toString();
				// Both branches give the row the same status as an alarm that is set in the first
				// value with the second bit clear.
				ed.status   = encodedStrings[10];
				populateTableRows(wmMNIndex);
			}
        }
		finally
		{
			((BLonSpyder)objDevice).enablePolling(BBoolean.TRUE);
		} 
	}

	// Generate a map of FailDetectAlarms
	protected void generateFDAlarmMap()
	{
		alarmsLogic.createFailDetectAlarmMap(objApplication, lexicon, mapErrorDetails);
	}
	
	public BLonAlarmsView()
	{
		clearLogic();
		alarmsLogic = new LonAlarmsLogic();
	}

	private final void clearLogic()
	{
		alarmsLogic = null;
	}


	// Retrieve the tool version of the application
	protected int[] getToolVersion() {
		return alarmsLogic.getToolVersion(objApplication, (BComponent) objDevice);
	}

	// XOR-decodes an embedded string constant
	private static String decodeString(char[] chars)
	{
		// For a non-empty array, each character is XORed with a key picked by its position modulo
		// 5. The decoded string is then interned.
		int i = chars.length; 
		int j = 0; 
		char ac[] = chars;
		boolean flag = i > 1;
		do
		{
			if(flag)
			{
				if(i <= j)
				{
					return (new String(ac)).intern();
				}
				flag = false;
				continue;
			}
			chars = ac;
			int k = j;
			do
			{
				char c = chars[k];
				int l;
				// Positions 4, 9, 14 and so on fall to the default key.
				switch(j % 5)
				{
				default:
					l = 93;
					break;
	
				case 1: // '\001'
					l = 5;
					break;
	
				case 0: // '\0'
					l = 77;
					break;
	
				case 2: // '\002'
					l = 50;
					break;
	
				case 3: // '\003'
					l = 107;
					break;
				}
				chars[k] = (char)(c ^ l);
				j++;
				if(i != 0)
				{
					flag = true;
					break;
				}
				chars = ac;
				k = i;
			} while(true);
		} while(true);
	}

	/**
	 * Set in the constructor. getToolVersion and generateFDAlarmMap both depend on it being
	 * non-null.
	 */
	private LonAlarmsLogic alarmsLogic;
	
	private static char[] toXorChars(String s){
		char buf[] = s.toCharArray();
		char buf2[] = buf;
		int size;
		do
		{
			// Arrays of two or more characters come back unchanged. A single character is XORed
			// with ']' before decodeString applies its own key.
			size = buf2.length;
			if(size >= 2)
				return buf;
		} while(size == 0);
		buf2[0] ^= ']';
		return buf;
	}
}
