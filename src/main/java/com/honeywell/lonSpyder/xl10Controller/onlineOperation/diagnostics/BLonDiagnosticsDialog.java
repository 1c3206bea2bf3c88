/*
 * Lon diagnostics dialog built on BDiagnosticsDialog. It force-reads network variables from the
 * BLonSpyder device held in ObjBXL10NextGen, edits their fields, and pushes the edited data into
 * the device's slot of the same name with updateData. Output names come from two sources: the
 * device's terminal details (readOutputNames) and the Sylk TI folder
 * (readSylkOpNamesForDiagnostics). Manual and auto mode are switched by writing a mode enum and a
 * float field on one variable, followed by a two-second pause. Fixed variable and field names come
 * from the static strings table, which the static block fills before TYPE is loaded.
 */
package com.honeywell.lonSpyder.xl10Controller.onlineOperation.diagnostics;

import com.honeywell.honeywellXL10NextGen.points.BIOTerminal;
import com.honeywell.honeywellXL10NextGen.points.BTerminalDetails;
import com.honeywell.honeywellXL10NextGen.sylk.fw.ti.BSylkTIFolder;
import com.honeywell.honeywellXL10NextGen.sylk.fw.ti.SylkTIFieldInfo;
import com.honeywell.honeywellXL10NextGen.util.BUtilityClass;
import com.honeywell.honeywellXL10NextGen.xl10Controller.datatypes.BCustomeElementType;
import com.honeywell.honeywellXL10NextGen.xl10Controller.onlineOperation.diagnostics.BDiagnosticsDialog;
import com.honeywell.lonSpyder.xl10Controller.device.BLonSpyder;

import java.util.Map;
import java.util.TreeMap;

import javax.baja.lonworks.BNetworkVariable;
import javax.baja.lonworks.londata.BLonBoolean;
import javax.baja.lonworks.londata.BLonEnum;
import javax.baja.lonworks.londata.BLonFloat;
import javax.baja.lonworks.londata.BLonString;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BString;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BButton;
import javax.baja.ui.BDialog;
import javax.baja.ui.BTextField;
import javax.baja.ui.BWidget;
import javax.baja.util.Array;

/**
 * Diagnostics dialog for Lon controllers: reads and writes the diagnostics
 * values and the manual / auto mode of the controller through network variables.
 */
public class BLonDiagnosticsDialog extends BDiagnosticsDialog
{

	/**
	 * Niagara type of this class, set once in the static block from ownClass.
	 */
	public static final Type TYPE; 
	
	public Type getType()
	{
		return TYPE;
	}
		
	/**
	 * Returns the text of field sVariable from a fresh read of the variable named by strings[0].
	 * It returns null when the read fails (after an error dialog), when the variable is null or
	 * when the field is absent. Runtime errors from the field access are printed and also yield
	 * null.
	 */
	public String getValuesFromControllerForDiagnostics(String sVariable) throws Exception
	{
		String sValue = null;
		BNetworkVariable bNV = null;

		try
		{
			try
			{
				//Invoking forceRead to read nv
				bNV = (BNetworkVariable) ((BLonSpyder)ObjBXL10NextGen).forceReadNv(BString.make(strings[0]));	
			}
			
			catch (Exception e)
			{
				e.printStackTrace();
				BDialog.error(getOwner(), strings[7], lx.getText(strings[4]), lx.getText(strings[10]));
				return null;
			}
			
			
			if(bNV != null)
			{
				if(bNV.get(sVariable) != null) 
				{	
					// The lease is taken before the field is read, with the same 5 used when
					// leasing a variable elsewhere in this class.
					BUtilityClass.customLease(bNV, 5);	
					sValue = bNV.get(sVariable).toString();					
				}
			}
		}
		
		catch(RuntimeException re)
		{
			re.printStackTrace();
		}
		
		return sValue;
	}


	/**
	 * Expects "ordinal/field" and splits at the first slash, so "nv1/a/b" reads field "a/b" of
	 * variable "nv1". An argument without a slash makes substring throw
	 * StringIndexOutOfBoundsException.
	 */
	public String getSylkValuesFromControllerForDiagnostics(String sVariableFQN) 
	{
		String variableFQN = sVariableFQN;
		String sOrdinal = variableFQN.substring(0, variableFQN.indexOf('/'));
		String sFieldName = variableFQN.substring(variableFQN.indexOf('/') + 1);
		BNetworkVariable nv = (BNetworkVariable)((BLonSpyder)ObjBXL10NextGen).forceReadNv(BString.make(sOrdinal));
		return nv.get(sFieldName).toString();
	
	}


	/**
	 * Map keys are variable ordinals, and each value is a TreeMap from field name to Float. Each
	 * variable is force-read, every listed field is set as a BLonFloat, and the result is handed
	 * to the device slot of that ordinal. A failed read returns at once, so variables later in the
	 * iteration stay unwritten while earlier ones keep their writes.
	 */
	public void setSylkMOValues(Map map) 
	{
		for(Object ordinalKey : map.keySet())
		{
			String sOrdinal = (String) ordinalKey;
			TreeMap mapFieldName2Value = (TreeMap) map.get(sOrdinal);

			BNetworkVariable networkVariable = null;
			try
			{
				networkVariable = (BNetworkVariable) ((BLonSpyder)ObjBXL10NextGen).forceReadNv(BString.make(sOrdinal));	
			}
			
			catch (Exception e)
			{
				return;
			}
			
			if(networkVariable != null)
			{
				for(Object fieldKey : mapFieldName2Value.keySet())
				{
					String sField = (String) fieldKey;
					float f = ((Float) mapFieldName2Value.get(sField)).floatValue();
					
					networkVariable.set(sField, BLonFloat.make(f));
				}

				((BLonSpyder)ObjBXL10NextGen).loadSlots();
				((BNetworkVariable) ((BLonSpyder)ObjBXL10NextGen).get(sOrdinal)).updateData(networkVariable.copyData(), true);
			}
		}
	}


	/**
	 * Same flow as setSylkMOValues, with Boolean values written as BLonBoolean.
	 */
	public void setSylkBOValues(Map map) 
	{
		for(Object ordinalKey : map.keySet())
		{
			String sOrdinal = (String) ordinalKey;
			TreeMap mapFieldName2Value = (TreeMap) map.get(sOrdinal);

			BNetworkVariable networkVariable = null;
			try
			{
				networkVariable = (BNetworkVariable) ((BLonSpyder)ObjBXL10NextGen).forceReadNv(BString.make(sOrdinal));	
			}
			
			catch (Exception e)
			{
				return;
			}
			
			if(networkVariable != null)
			{
				for(Object fieldKey : mapFieldName2Value.keySet())
				{
					String sField = (String) fieldKey;
					boolean b = ((Boolean) mapFieldName2Value.get(sField)).booleanValue();
					
					networkVariable.set(sField, BLonBoolean.make(b));
				}

				((BLonSpyder)ObjBXL10NextGen).loadSlots();
				((BNetworkVariable) ((BLonSpyder)ObjBXL10NextGen).get(sOrdinal)).updateData(networkVariable.copyData(), true);
			}
		}
	}
	
	
	/**
	 * Writes the pending edits in objSave into the variable named by strings[0], then into the
	 * device slot of that name. Each entry key is a field name, and its String value is parsed as
	 * a float. An empty map writes nothing, and a read failure aborts before any field changes.
	 */
	public void setValuesToControllerAfterDiagnostics()
	{
		if(objSave.size() <= 0)
			return;

		BNetworkVariable bNV = null;
		Object object[] = objSave.entrySet().toArray();
		
		try
		{
			//Forcefully reading the nv
			bNV = (BNetworkVariable) ((BLonSpyder)ObjBXL10NextGen).forceReadNv(BString.make(strings[0]));			
		}
		
		catch (Exception e)
		{
			e.printStackTrace();
			return;
		}

		
		if(bNV != null)
		{
			for(int i = 0; i < object.length; i++)
			{
				Map.Entry entry = (Map.Entry) object[i];
		        String key = (String)entry.getKey();
		        // A value that is not a number makes parseFloat throw NumberFormatException, which
		        // is not caught here.
		        float value = Float.parseFloat((String)entry.getValue());
		        
		        BUtilityClass.customLease(bNV, 5);	
		        if(!key.equals(BLonString.DEFAULT))
		        {
		        	// -1 marks an entry to skip: ("f", "-1") leaves field f unchanged, while ("f",
		        	// "12.5") sets it to 12.5.
		        	if(value != -1)
		        	{
				        bNV.set(key, BLonFloat.make(value));
		        	}
		        }
			}
			
			((BNetworkVariable) ((BLonSpyder)ObjBXL10NextGen).get(strings[0])).updateData(bNV.copyData(), true);
		}
	}

	/**
	 * Collects the Sylk TI folder fields selected by facet strings[14]=1 into two groups of three
	 * parallel arrays, so index i in the name, nvi and actual-value arrays describes one field.
	 * The group follows the facet under strings[13]: the f32 tag goes to the arrSylkMO arrays, the
	 * b8 tag to the arrSylkBO arrays, and any other tag is dropped.
	 */
	public void readSylkOpNamesForDiagnostics()
	{
		if(elementClass == null)
			elementClass = classForName(strings[9], false);

		Array moNames = new Array(elementClass); 
		Array moNvis = new Array(elementClass); 
		Array moActualValues = new Array(elementClass);
		
		Array boNames = new Array(elementClass); 
		Array boNvis = new Array(elementClass); 
		Array boActualValues = new Array(elementClass);
		
		BSylkTIFolder sylkTIFolder = ObjBXL10NextGen.getSylkTIFolder();
		BUtilityClass.customLease(sylkTIFolder, 5);		

		SylkTIFieldInfo[] array = sylkTIFolder.getFieldInfos(BFacets.make(strings[14], 1));
		
		// readOutputNames raises passCount once BLonSpyder.guidMatchCount is nonzero, and this
		// raises guidMatchCount once passCount is nonzero. Both counters are static, so every
		// dialog instance shares them.
		if(passCount != 0)
		{
			BLonSpyder.guidMatchCount++;
		}
		
		for(int i = 0; i < array.length; i++)
		{
			SylkTIFieldInfo sylkTIFieldInfo = array[i];
			String nvi = sylkTIFieldInfo.getFieldRefOnDevice();
			// The actual value is the device reference of the field this one depends on, looked up
			// in the same folder.
			String actualValue = sylkTIFolder.getFieldInfo(sylkTIFieldInfo.getDependsOn()).getFieldRefOnDevice();
			BString classString = (BString)sylkTIFieldInfo.getFacets().get(strings[13]);
			String opName = classString.getString();
			
			if(opName.equals(BCustomeElementType.f32.getTag()))
			{
				moNames.add(sylkTIFieldInfo.getLabel());
				moNvis.add(nvi);
				moActualValues.add(actualValue);
			}
			
			else if(opName.equals(BCustomeElementType.b8.getTag()))
			{
				boNames.add(sylkTIFieldInfo.getLabel());
				boNvis.add(nvi);
				boActualValues.add(actualValue);
			}
		}
		
		arrSylkMONames = (String[]) moNames.trim();
		arrSylkMONvis = (String[]) moNvis.trim();
		arrSylkMOActualValues = (String[]) moActualValues.trim();
		
		arrSylkBONames = (String[]) boNames.trim();
		arrSylkBONvis = (String[]) boNvis.trim();
		arrSylkBOActualValues = (String[]) boActualValues.trim();
	}
	
	/**
	 * 
	 * Function to check if the controller is in Manual mode
	 * 
	 * @return boolean value 
	 * @throws Exception
	 */
	public boolean isControllerInManualMode() throws Exception
	{
		BNetworkVariable bNV = null;

		boolean isManual = false;
		// This variable is read only to check that it exists and to lease it; the mode itself is
		// field strings[11] of variable strings[12]. Any exception from either read propagates to
		// the caller.
		bNV = (BNetworkVariable) ((BLonSpyder)ObjBXL10NextGen).forceReadNv(BString.make(strings[0]));
		
		if(bNV != null)
		{
			BUtilityClass.customLease(bNV, 5);
			
			BNetworkVariable bNV1 = null;
			bNV1 = (BNetworkVariable) ((BLonSpyder)ObjBXL10NextGen).forceReadNv(BString.make(strings[12]));

			if((bNV1 != null) && (bNV1.get(strings[11]) != null))
			{
				// BBoolean.make returns shared instances, so identity with BBoolean.TRUE holds
				// exactly when the field text parses to true.
				if((BBoolean.TRUE) ==  BBoolean.make((bNV1.get(strings[11])).toString()))
				{
					isManual = true;
				}
			}
		}
		return isManual;
	}

	/**
	 * Switches the controller to manual mode.
	 */
	public void setControllerInManualMode() throws Exception
	{
		BNetworkVariable bNV = null;
		bNV = (BNetworkVariable) ((BLonSpyder)ObjBXL10NextGen).forceReadNv(BString.make(strings[1]));
		
		if(bNV != null)
		{
			// Field strings[2] is zeroed and the enum field strings[3] is set to ordinal 13;
			// setControllerInAutoMode differs only in using ordinal 0.
			bNV.set(strings[2], BLonFloat.make(0.0f));
			BLonEnum mode = (BLonEnum)bNV.get(strings[3]);
			bNV.set(strings[3], mode.makeFromOrdinal(13));
			((BNetworkVariable) ((BLonSpyder)ObjBXL10NextGen).get(strings[1])).updateData(bNV.copyData(), true);
			
			try 
			{
				// The caller is held for 2000 ms after the write; an interrupt ends the pause
				// early and is only printed.
				Thread.sleep(2000);
			}
			
			catch (InterruptedException e) 
			{
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Switches the controller to auto mode.
	 */
	public void setControllerInAutoMode() throws Exception
	{
		// Exceptions from the read propagate; PromptUserForAutoMode turns them into an error
		// dialog.
		BNetworkVariable bNV = null;
		bNV = (BNetworkVariable) ((BLonSpyder)ObjBXL10NextGen).forceReadNv(BString.make(strings[1]));			
		
		if(bNV != null)
		{
			bNV.set(strings[2], BLonFloat.make(0.0f));
			BLonEnum mode = (BLonEnum)bNV.get(strings[3]);
			bNV.set(strings[3], mode.makeFromOrdinal(0));
			((BNetworkVariable) ((BLonSpyder)ObjBXL10NextGen).get(strings[1])).updateData(bNV.copyData(), true);
			
			try 
			{
				Thread.sleep(2000);
			}
			
			catch (InterruptedException e) 
			{
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Fills arrMONames and arrBONames from the terminal details child strings[8]. It keeps only
	 * outputs with terminal1 != -1 and sylkAddress == -1: a terminal with terminal1 = 3 and
	 * sylkAddress = -1 is kept, while one with sylkAddress = 7 is skipped.
	 */
	public void readOutputNames() throws Exception
	{
		if(elementClass == null)
			elementClass = classForName(strings[9], false);

		Array moNames = new Array(elementClass); 
		Array boNames = new Array(elementClass); 
		
		BTerminalDetails terminalDetails = (BTerminalDetails) ((BComponent)ObjBXL10NextGen).get(strings[8]);
		BUtilityClass.customLease(terminalDetails, 2);
		
		BComponent [] arrModulating = terminalDetails.getModulatingOutputs();
		
		for(int i = 0; i < arrModulating.length; i++)
		{
			BIOTerminal ioTerminal = (BIOTerminal) arrModulating[i];
			if(ioTerminal.getTerminal1() != -1 && ioTerminal.getSylkAddress() == -1)
			{
				moNames.add(arrModulating[i].getName());
			}
		}
		
		arrMONames = (String[]) moNames.trim();
		
		BComponent [] binaryOutputs = terminalDetails.getBinaryOutputs();
		
		for(int i = 0; i < binaryOutputs.length; i++)
		{
			BIOTerminal ioTerminal = (BIOTerminal) binaryOutputs[i];
			if(ioTerminal.getTerminal1() != -1 && ioTerminal.getSylkAddress() == -1)
			{
				boNames.add(binaryOutputs[i].getName());
			}			
		}
		
		arrBONames = (String[]) boNames.trim();
		
		// Counterpart of the passCount check in readSylkOpNamesForDiagnostics.
		if(BLonSpyder.guidMatchCount != 0)
		{
			passCount++;
		}
	}

	/**
	 * Per-output mode is hidden and reported as never manual, while the device-level mode stays
	 * visible.
	 */
	@Override
	public boolean isModeVisibleForOuput() 
	{
		return false;
	}
	
	@Override
	public boolean isDeviceModeVisible()
	{
		return true;
	}
	
	/**
	 * The set and help buttons get this class's subscribers before the base class installs its
	 * own.
	 */
	@Override
	protected void InstantiateSubscribers()
	{
		new SetButtonSubscriber(this).subscribe(bbSet);
		new HelpButtonSubscriber(this).subscribe(bbHelp);
		
		super.InstantiateSubscribers();
	}

	
	/**
	 * Acts only when the mode field text equals strings[6], ignoring case. A dialog result of 4
	 * switches the controller to auto, and a failed switch shows an error over ObjNewDialog and
	 * returns.
	 */
	@Override
	protected void PromptUserForAutoMode(BWidget widget)
	{
		if(tfMode.getText().equalsIgnoreCase(strings[6]))
		{
			if(BDialog.open(widget, lx.getText(strings[7]), lx.getText(strings[5]), 12, BDialog.QUESTION_ICON, null) == 4)
			{
				try 
				{
					setControllerInAutoMode();
				}
				
				catch (Exception e) 
				{
					e.printStackTrace();
					BDialog.error(ObjNewDialog, lx.getText(strings[4]));
					return;
				}
			}
		}
	}

	@Override
	public boolean isOutputInManualMode(String output)
	{
		return false;
	}

	@Override
	public boolean isDefaultOutputEditAllowed()
	{
		return true;
	}

	/**
	 * These static accessors give other code in this package the dialog's protected widgets and
	 * its inner dialog.
	 */
	static BWidget[] getModOpNameLabelWidget(BLonDiagnosticsDialog dialog) 
	{
		return dialog.ModOpNameLabelWidget;
	}

	static BDialog getObjNewDialog(BLonDiagnosticsDialog dialog)
	{
		return dialog.ObjNewDialog;
	}

	static BWidget[] getModOpEditTextWidget(BLonDiagnosticsDialog dialog) 
	{
		return dialog.ModOpEditTextWidget;
	}

	static BTextField getTfMode(BLonDiagnosticsDialog dialog) 
	{
		return dialog.tfMode;
	}

	static BButton getBbHelp(BLonDiagnosticsDialog dialog)
	{
		return dialog.bbHelp;
	}
	
	/**
	 * Names and lexicon keys used across the dialog, indexed by position; the static block fills
	 * them before TYPE is set.
	 */
	private static final String strings[];

	/**
	 * Public and static, so the count is shared by all instances and any caller.
	 */
	public static int passCount;
	
	/**
	 * ownClass is resolved in the static block. elementClass is resolved on the first name read
	 * and fixes the element type of the Array builders.
	 */
	static Class ownClass;
	static Class elementClass;
	
	static
	{
		strings = (new String[] {
				        decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
				        decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars(""))
				    }
				);

		// Sys.loadType turns the resolved class into the Niagara Type returned by getType.
		if(ownClass == null)
			ownClass = classForName(decodeString(decodeChars("")), false);
		TYPE = Sys.loadType(ownClass);
	}
	
	
	/**
	 * Loads the named class and, when component_ is false, returns its array component type
	 * instead, which is null for a class that is not an array. A missing class becomes
	 * NoClassDefFoundError, an unchecked error.
	 */
	static Class classForName(String s, boolean component_)
	{
		try
		{
			Class class1 = Class.forName(s);
			if(!component_)
				class1 = class1.getComponentType();
			return class1;
		}
		catch(ClassNotFoundException classnotfoundexception)
		{
			throw new NoClassDefFoundError(classnotfoundexception.getMessage());
		}
	}

	// First step of decoding the obfuscated string constants
	private static char[] decodeChars(String s)
	{
		char ac[] = s.toCharArray();
		int length;
		do
		{
			length = ac.length;
			// Arrays of two or more chars come back unchanged; only a single-char array reaches
			// the XOR below.
			if(length >= 2)
				return ac;
		}
		while(length == 0);
		ac[0] ^= 0x49;
		return ac;
	}

	// Second step of decoding: XOR with a repeating five value key
	private static String decodeString(char ac[])
	{
		// The key for each char is chosen by i % 5, so indices 0 and 5 share a key. The result is
		// interned, so equal results share one String instance.
		int length = ac.length;
		int i = 0;
		do
		{
			int key;
			switch(i % 5)
			{
				case 0:
					key = 24;
					break;
				case 1:
					key = 23;
					break;
				case 2:
					key = 46;
					break;
				case 3:
					key = 79;
					break;
				default:
					key = 73;
					break;
			}
			ac[i] ^= key;
			i++;
		}
		while(i < length);
		return new String(ac).intern();
	}

}
