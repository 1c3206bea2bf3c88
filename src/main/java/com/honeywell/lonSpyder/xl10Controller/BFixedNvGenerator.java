package com.honeywell.lonSpyder.xl10Controller;

import com.honeywell.honeywellXL10NextGen.functionalBlocks.blocks.enums.BDayEnum;
import com.honeywell.honeywellXL10NextGen.functionalBlocks.blocks.enums.BMonthEnum;
import com.honeywell.honeywellXL10NextGen.functionalBlocks.ui.FunctionalBlockUIUtil;
import com.honeywell.honeywellXL10NextGen.logicContainers.BApplicationLogic;
import com.honeywell.honeywellXL10NextGen.logicContainers.BIApplication;
import com.honeywell.honeywellXL10NextGen.logicContainers.BIMacro;
import com.honeywell.honeywellXL10NextGen.networkInterface.units.SpyderUnits;
import com.honeywell.honeywellXL10NextGen.points.BEnumUtil;
import com.honeywell.honeywellXL10NextGen.points.BIOPointInterface;
import com.honeywell.honeywellXL10NextGen.util.BUniqueNameGenerator;
import com.honeywell.honeywellXL10NextGen.util.BUtilityClass;
import com.honeywell.honeywellXL10NextGen.xl10Controller.resourceManager.BIResourceManager;
import com.honeywell.honeywellXL10NextGen.xl10Controller.validation.IValidator;
import com.honeywell.lonSpyder.networkInterface.BXL10NextGenNci;
import com.honeywell.lonSpyder.networkInterface.BXL10NextGenNvi;
import com.honeywell.lonSpyder.networkInterface.BXL10NextGenNvo;
import com.honeywell.lonSpyder.networkInterface.MandatoryNVWrapper;
import com.honeywell.lonSpyder.networkInterface.manager.BNVManager;
import com.honeywell.lonSpyder.networkInterface.nifolder.BLonNIFolder;
import com.honeywell.lonSpyder.xl10Controller.resourceManager.BResourceManager;

import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.baja.file.BIFile;
import javax.baja.lonworks.BLonComponent;
import javax.baja.lonworks.enums.BLonServiceType;
import javax.baja.lonworks.londata.BLonEnum;
import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BIcon;
import javax.baja.sys.BString;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BLabel;
import javax.baja.ui.enums.BHalign;
import javax.baja.util.Array;
import javax.baja.xml.XElem;
import javax.baja.xml.XException;
import javax.baja.xml.XParser;

@SuppressWarnings("unused")
public class BFixedNvGenerator extends BComponent
{
	// /////////////////////////////////////////////////////////////////
	// Constants
	// /////////////////////////////////////////////////////////////////

	public static final Type TYPE;

	public static final String FIXED_NV;
	public static final String MANDATORY_NV;
	public static final String CUSTOM_NV;
	public static final String ALARM_INHIBIT;

	private static final String[] lookupStrings;


	//Holds the details of all the mandatory NVs. Used in generating mandatory NVs.
	private XElem mandatoryNvDoc;
	//Holds the details of all the Fixed NVs. Used in generating fixed NVs.
	private XElem fixedNvDoc;
	//input sream for the XML doc carrying all the NV details.
	private InputStream xmlInputStream;
	//Ord of the mandatory NV details xml
	private String mandatoryNvOrd;

	//Ord of the fixed NV details xml
	String fixedNvOrd;

	/*
	 * holds the reference to all Spyder units
	 */
	private SpyderUnits spyderUnits; 
	BIResourceManager resourceManager;

	//****************************RESET STATE*******************************************/

	private final void resetState()
	{
		mandatoryNvDoc = null;
		fixedNvDoc = null;
		xmlInputStream = null;
		mandatoryNvOrd = null;
		fixedNvOrd = null;
		spyderUnits = SpyderUnits.getInstance();
		resourceManager = null;
	}
	//*******************************CONSTRUCTORS*****************************************/

	public BFixedNvGenerator()
	{
		resetState();
	}

	public BFixedNvGenerator(String mandatoryNvOrd,String fixedNvOrd)
	{
		resetState();
		this.mandatoryNvOrd = mandatoryNvOrd;
		this.fixedNvOrd=fixedNvOrd;
	}

	public BFixedNvGenerator(String mandatoryNvOrd,BIResourceManager manager,String fixedNvOrd)
	{
		resetState();
		this.mandatoryNvOrd = mandatoryNvOrd;
		this.resourceManager = manager;
		this.fixedNvOrd=fixedNvOrd;
	}

	//******************************TYPE*************************************************/

	public Type getType()
	{
		return TYPE;
	}

	/**
	 * Reads the XML document in order to determine how many
	 * fixed NVs are supported by Spyder
	 * 
	 * @return Total number of fixed NVs supported by Spyder
	 */
	public int getNumberOfFixedNVs()
	{
		int numberOfNvs = 0;
		try{
			//If not been loaded before
			if ( fixedNvDoc == null )
			{
				xmlInputStream = ((BIFile)BOrd.make( fixedNvOrd ).get()).getInputStream();
				fixedNvDoc = XParser.make( xmlInputStream ).parse();
			}
			//Finds the XElem (i.e.XML Doc Node) which carry all the details of fixed NVs
			XElem fixedNvInfo = fixedNvDoc.elem( FIXED_NV );
			//Gets the array containing details of all the fixed NVs
			int count=fixedNvInfo.elems().length;
			numberOfNvs = count;
		}catch( Exception e ){
			e.printStackTrace();
		}
		return numberOfNvs;
	}

	/**
	 * Reads the XML document in order to determine how many
	 * Mandatory NVs are supported by Spyder
	 * 
	 * @return Total number of Mandatory NVs supported by Spyder
	 */
	public int getNumberOfMandatoryNVs()
	{
		int numberOfNvs = 0;
		try{
			//If not been loaded before
			if ( mandatoryNvDoc == null )
			{
				xmlInputStream = ((BIFile)BOrd.make( mandatoryNvOrd ).get()).getInputStream();
				//To build the Document Object Model(DOM)
				mandatoryNvDoc = XParser.make( xmlInputStream ).parse();
			}

			//Finds the XElem (i.e.XML Doc Node) which carry all the details of mandatory NVs
			XElem mandatoryNvInfo = mandatoryNvDoc.elem( MANDATORY_NV );

			//Gets the array containing details of all the mandatory NVs
			XElem[] allMandatoryNv = mandatoryNvInfo.elems();
			numberOfNvs = allMandatoryNv.length;
		}catch(Exception e){
			e.printStackTrace();
		}
		return numberOfNvs;
	}

	/**
	 * To check whether a particular NV is a Fixed NV or not
	 * @param NV name
	 * @return t/f
	 */
	public boolean isFixedNV(String nvName){
		boolean found=false;
		try{
			//If not been loaded before
			if ( fixedNvDoc == null )
			{
				xmlInputStream = ((BIFile)BOrd.make( fixedNvOrd ).get()).getInputStream();
				fixedNvDoc = XParser.make( xmlInputStream ).parse();
			}

			XElem fixedNvInfo = fixedNvDoc.elem( FIXED_NV );
			XElem nviElem = fixedNvInfo.elem(nvName);
			if(nviElem!=null)
				found=true;
		}catch(Exception e){
			BUtilityClass.LOG.trace(lookupStrings[5] + e);
		}	
		return found;
	}

	/**
	 * To check whether a particular Dropable NV is a Fixed NV or not
	 * @param NV name
	 * @return t/f
	 */
	public boolean isFixedDropableNV(String nvName){
		boolean found=false;
		try{
			//If not been loaded before
			if ( fixedNvDoc == null )
			{
				xmlInputStream = ((BIFile)BOrd.make( fixedNvOrd ).get()).getInputStream();
				fixedNvDoc = XParser.make( xmlInputStream ).parse();
			}

			XElem fixedNvInfo = fixedNvDoc.elem( FIXED_NV );
			XElem nviElem = fixedNvInfo.elem(nvName);
			if(nviElem==null)
				return false;
			String category = nviElem.get(lookupStrings[8]);
			if(category == null)
				return false;
			if(lookupStrings[10].equalsIgnoreCase(category))
				return true;
			else 
				return false;
		}catch(Exception e){
			BUtilityClass.LOG.trace(lookupStrings[5] + e);
		}	
		return found;
	}

	/**
	 * To check whether a particular PVID is a Fixed NV or not
	 * @param PVID
	 * @return t/f
	 */
	public boolean isFixedNV(int pvID){
		try{
			String hexString = Integer.toHexString(pvID);
			//If not been loaded before
			if ( fixedNvDoc == null )
			{
				xmlInputStream = ((BIFile)BOrd.make( fixedNvOrd ).get()).getInputStream();
				fixedNvDoc = XParser.make( xmlInputStream ).parse();
			}
			//Finds the XElem (i.e.XML Doc Node) which carry all the details of fixed NVs
			XElem fixedNvInfo = fixedNvDoc.elem( FIXED_NV );
			//Gets the array containing details of all the fixed NVs
			XElem[] allFixedNv = fixedNvInfo.elems();

			/*Iterate through all the NVs in FixedNV Section and compare the passed PVID 
			 * with the PVID of each field */
			for(int index=0; index < allFixedNv.length;index ++)
			{
				//Get the fields inside the Fixed
				XElem[] allFixedNVFields = allFixedNv[index].elem(lookupStrings[15]).elems(); 

				for(int fieldsIndex = 0; fieldsIndex<allFixedNVFields.length ;fieldsIndex++){

					if(allFixedNVFields[fieldsIndex].get(lookupStrings[14]).compareToIgnoreCase(hexString)==0){
						BUtilityClass.LOG.trace(lookupStrings[13]);
						return true;
					}
				}
			}
		}catch(Exception e){
			BUtilityClass.LOG.trace(lookupStrings[5] + e);
		}
		return false;
	}

	/**
	 * Gives the Fixed NV field name for a corresponding pvid
	 * @param PVID
	 * @return Filed Name/Null
	 */
	public String getFixedNVFieldNamefromPVID(int pvID){
		try{
			String hexString = Integer.toHexString(pvID);
			//If not been loaded before
			if ( fixedNvDoc == null )
			{
				xmlInputStream = ((BIFile)BOrd.make( fixedNvOrd ).get()).getInputStream();
				fixedNvDoc = XParser.make( xmlInputStream ).parse();
			}
			//Finds the XElem (i.e.XML Doc Node) which carry all the details of fixed NVs
			XElem fixedNvInfo = fixedNvDoc.elem( FIXED_NV );
			//Gets the array containing details of all the fixed NVs
			XElem[] allFixedNv = fixedNvInfo.elems();

			/*Iterate through all the NVs in FixedNV Section and compare the passed PVID 
			 * with the PVID of each field */
			for(int index=0; index < allFixedNv.length;index ++)
			{
				//Get the fields inside the Fixed
				XElem[] allFixedNVFields = allFixedNv[index].elem(lookupStrings[15]).elems(); 

				for(int fieldsIndex = 0; fieldsIndex<allFixedNVFields.length ;fieldsIndex++){
					if(allFixedNVFields[fieldsIndex].get(lookupStrings[14]).compareToIgnoreCase(hexString)==0){
						BUtilityClass.LOG.trace(lookupStrings[13]);
						return allFixedNVFields[fieldsIndex].name();
					}
				}
			}
		}catch(Exception e){
			BUtilityClass.LOG.trace(lookupStrings[5] + e);
		}	
		return null;
	}

	/**
	 * To check whether a particular NV is a Mandatory NV or not
	 * @param NV name
	 * @return t/f
	 */
	public boolean isMandatoryNV(String nvName){
		boolean found=false;
		try{
			//If not been loaded before
			if ( mandatoryNvDoc == null )
			{
				xmlInputStream = ((BIFile)BOrd.make( mandatoryNvOrd ).get()).getInputStream();
				mandatoryNvDoc = XParser.make( xmlInputStream ).parse();
			}

			XElem mandatoryNviInfo = mandatoryNvDoc.elem( MANDATORY_NV );
			XElem nviElem = mandatoryNviInfo.elem(nvName);
			if(nviElem!=null)
				found=true;
		}catch(Exception e){
			BUtilityClass.LOG.trace(lookupStrings[26] + e);
		}	
		return found;
	}


	//*********************************DATA STRUCTURES********************************/

	/**
	 * Returns the Snvt type of Mandatory structures Supported by Spyder
	 * 
	 * @return Snvt type
	 */
	public short[] getMandatorySnvtStructData()
	{
		short[] cogMsgTagArray = null;

		try
		{
			//If not been loaded before
			if ( mandatoryNvDoc == null )
			{
				xmlInputStream = ((BIFile)BOrd.make( mandatoryNvOrd ).get()).getInputStream();
				mandatoryNvDoc = XParser.make( xmlInputStream ).parse();
			}

			//Finds the XElem (i.e.XML Doc Node) which carry all the details of mandatory NVs
			XElem mandatoryNvInfo = mandatoryNvDoc.elem( MANDATORY_NV );

			//Gets the array containing details of all the mandatory NVs
			XElem[] allMandatoryNv = mandatoryNvInfo.elems();

			//No of XElems that are having details of either NCIs or NVs 
			int nodeSize = allMandatoryNv.length;

			//Creates an array with one entry per mandatory NV
			cogMsgTagArray = new short[nodeSize];
			for ( int index = 0; index < cogMsgTagArray.length; index++ )
			{
				/* gets the details of a particular Mandatory NV and parses the corresponding
				 * string to a Number
				 */
				String eT = allMandatoryNv[index].elem(lookupStrings[43]).get("");
				cogMsgTagArray[index] = Short.parseShort( eT ,16);				
			}

		}
		catch( Exception e )
		{
			BUtilityClass.LOG.trace(lookupStrings[26] + e);
		}

		return cogMsgTagArray;
	}

	/**
	 * Returns the Data of Extended structures Supported by Spyder
	 * 
	 * @return Data
	 */
	public short[][] getMandatoryExtRecData()
	{
		short[][] extRecData = null;

		try
		{
			//If not been loaded before
			if ( mandatoryNvDoc == null )
			{
				xmlInputStream = ((BIFile)BOrd.make( mandatoryNvOrd ).get()).getInputStream();
				mandatoryNvDoc = XParser.make( xmlInputStream ).parse();
			}

			//Finds the XElem (i.e.XML Doc Node) which carry all the details of mandatory NVs
			XElem mandatoryNvInfo = mandatoryNvDoc.elem( MANDATORY_NV );
			//Gets the array containing details of all the mandatory NVs
			XElem[] allMandatoryNv = mandatoryNvInfo.elems();
			//No of XElems that are having details of either NCIs or NVs 
			int nodeSize = allMandatoryNv.length;

			//Creates an array with one entry per mandatory NV
			extRecData = new short[nodeSize][];
			for ( int nodeIndex = 0; nodeIndex < nodeSize; nodeIndex++ )
			{
				// get all the fields inside the node
				XElem[] elements = allMandatoryNv[nodeIndex].elem(lookupStrings[24]).elems();
				//create a buffer equivalent to the fields
				extRecData[nodeIndex] = new short[elements.length];

				for ( int elementsIndex = 0; elementsIndex < elements.length; elementsIndex++ )
				{
					/* gets the details of a particular field of structure and parses the corresponding
					 * string to a Number
					 */
					extRecData[nodeIndex][elementsIndex] = Short.parseShort(elements[elementsIndex].get(""), 16);
				}
			}
		}
		catch( Exception e )
		{
			BUtilityClass.LOG.trace(lookupStrings[25] + e);
		}

		return extRecData;
	}

	public String[] getManualModeNVDetails()
	{
		String[] manualModeNVDetailsArray = new String[3];

		try
		{
			//If not been loaded before
			if ( fixedNvDoc == null )
			{
				xmlInputStream = ((BIFile)BOrd.make( fixedNvOrd ).get()).getInputStream();
				fixedNvDoc = XParser.make( xmlInputStream ).parse();
			}

			//Finds the XElem (i.e.XML Doc Node) which carry all the details of fixed NVs
			XElem fixedNvInfo = fixedNvDoc.elem( FIXED_NV );
			//Gets the array containing details of all the fixed NVs
			XElem[] allFixedNv = fixedNvInfo.elems();

			/*Iterate through all the NVs in FixedNV Section and return the details
			 * of the first matching one */
			for(int index=0; index < allFixedNv.length;index++)
			{
				if(1==Integer.parseInt((allFixedNv[index].get(lookupStrings[44]))) ){
					manualModeNVDetailsArray[0] = allFixedNv[index].name();

					//Get the fields inside fixed nv
					XElem[] fieldsInFixedNv = allFixedNv[index].elem(lookupStrings[15]).elems(); 

					manualModeNVDetailsArray[1] = fieldsInFixedNv[0].get(lookupStrings[36]);
					manualModeNVDetailsArray[2] = fieldsInFixedNv[0].get(lookupStrings[29]);
					return manualModeNVDetailsArray;
				}
			}
		}catch(Exception e){
			BUtilityClass.LOG.trace(lookupStrings[5] + e);
		}

		return null;
	}

	public String[] getTimeSetDetails()
	{
		String[] timeSetDetailsArray = new String[3];

		try
		{
			//If not been loaded before
			if ( fixedNvDoc == null )
			{
				xmlInputStream = ((BIFile)BOrd.make( fixedNvOrd ).get()).getInputStream();
				fixedNvDoc = XParser.make( xmlInputStream ).parse();
			}

			//Finds the XElem (i.e.XML Doc Node) which carry all the details of fixed NVs
			XElem fixedNvInfo = fixedNvDoc.elem( FIXED_NV );
			//Gets the array containing details of all the fixed NVs
			XElem[] allFixedNv = fixedNvInfo.elems();

			/*Iterate through all the NVs in FixedNV Section and return the details
			 * of the first matching one */
			for(int index=0; index < allFixedNv.length;index++)
			{
				if(1==Integer.parseInt((allFixedNv[index].get(lookupStrings[94])))
						&& allFixedNv[index].get(lookupStrings[0]).compareToIgnoreCase(lookupStrings[6])==0)
				{
					timeSetDetailsArray[0] = allFixedNv[index].name();

					//Get the fields inside fixed nv
					XElem[] fieldsInFixedNv = allFixedNv[index].elem(lookupStrings[15]).elems(); 

					timeSetDetailsArray[1] = fieldsInFixedNv[0].get(lookupStrings[36]);
					timeSetDetailsArray[2] = fieldsInFixedNv[0].get(lookupStrings[29]);
					return timeSetDetailsArray;
				}
			}
		}catch(Exception e){
			BUtilityClass.LOG.trace(lookupStrings[5] + e);
		}

		return null;
	}

	/**
	 * Returns the index of a FixedNV.
	 * @return index
	 */
	public int getNvIndex(String oldSlotName)
	{
		int nvIndex=-1;
		try
		{
			//If not been loaded before
			if ( fixedNvDoc == null )
			{
				xmlInputStream = ((BIFile)BOrd.make( fixedNvOrd ).get()).getInputStream();
				fixedNvDoc = XParser.make( xmlInputStream ).parse();
			}

			//Finds the XElem (i.e.XML Doc Node) which carry all the details of fixed NVs
			XElem fixedNvInfo = fixedNvDoc.elem( FIXED_NV );
			//Finds the XElem (i.e.XML Doc Node) of the requested fixed NV
			XElem elem = fixedNvInfo.elem(oldSlotName);
			nvIndex=Integer.parseInt(elem.get(lookupStrings[97]));
		}catch(Exception e){
			BUtilityClass.LOG.trace(lookupStrings[5] + e);
		}

		return nvIndex;
	}

	/**
	 * Returns the SNVT type of a Fixed NV.
	 * @return snvt type
	 */

	public int getNvSnvtType(String nvName)
	{
		int snvtType=-1;
		try
		{
			//If not been loaded before
			if ( fixedNvDoc == null )
			{
				xmlInputStream = ((BIFile)BOrd.make( fixedNvOrd ).get()).getInputStream();
				fixedNvDoc = XParser.make( xmlInputStream ).parse();
			}

			//Finds the XElem (i.e.XML Doc Node) which carry all the details of fixed NVs
			XElem fixedNvInfo = fixedNvDoc.elem( FIXED_NV );
			XElem elem = fixedNvInfo.elem(nvName);
			snvtType=Integer.parseInt(elem.get(lookupStrings[12]));
		}catch(Exception e){
			BUtilityClass.LOG.trace(lookupStrings[5] + e);
		}

		return snvtType;
	}

	public String[] getTimeDetails()
	{
		String[] timeDetailsArray = new String[3];

		try
		{
			//If not been loaded before
			if ( fixedNvDoc == null )
			{
				xmlInputStream = ((BIFile)BOrd.make( fixedNvOrd ).get()).getInputStream();
				fixedNvDoc = XParser.make( xmlInputStream ).parse();
			}

			//Finds the XElem (i.e.XML Doc Node) which carry all the details of fixed NVs
			XElem fixedNvInfo = fixedNvDoc.elem( FIXED_NV );
			//Gets the array containing details of all the fixed NVs
			XElem[] allFixedNv = fixedNvInfo.elems();

			/*Iterate through all the NVs in FixedNV Section and return the details
			 * of the first matching one */
			for(int index=0; index < allFixedNv.length;index++)
			{
				if(1==Integer.parseInt((allFixedNv[index].get(lookupStrings[94]))) 
						&& allFixedNv[index].get(lookupStrings[0]).compareToIgnoreCase(lookupStrings[9])==0)			 
				{
					timeDetailsArray[0] = allFixedNv[index].name();

					//Get the fields inside fixed nv
					XElem[] fieldsInFixedNv = allFixedNv[index].elem(lookupStrings[15]).elems(); 

					timeDetailsArray[1] = fieldsInFixedNv[0].get(lookupStrings[36]);
					timeDetailsArray[2] = fieldsInFixedNv[0].get(lookupStrings[29]);

					return timeDetailsArray;
				}
			}
		}catch(Exception e){
			BUtilityClass.LOG.trace(lookupStrings[5] + e);
		}

		return null;
	}

	public String getAlarmInhibitNVName()
	{
		return ALARM_INHIBIT;
	}

	//****************************************BEHAVIOURS************************************

	/**
	 * To create all the Fixed Nvis,Nvos and Ncis for a particular model of Spyder
	 * @param component
	 * @return void
	 */
	public void generateFixedNV(BComponent component){

		BXL10NextGenNci nci=null;
		BXL10NextGenNvi nvi=null;
		BXL10NextGenNvo nvo=null;


		//To Parse the xml and return a doc object
		try {

			//If not been loaded before
			if ( fixedNvDoc == null )
			{
				xmlInputStream = ((BIFile)BOrd.make( fixedNvOrd ).get()).getInputStream();
				//To build the Document Object Model(DOM)
				fixedNvDoc = XParser.make( xmlInputStream ).parse();
			}

		} catch (Exception e) {
			BUtilityClass.LOG.trace(lookupStrings[5] + e);
		}

		boolean found=false;
		int index;
		boolean isConfigurableSpyderModel = BUtilityClass.isConfigurableSpyderModel(((BIApplication)component).getControllerModel());
		
		if(fixedNvDoc != null)
		{   
			try{
				// To get all the XML elements of a level
				XElem[] rootElements = fixedNvDoc.elems();		
				//First we need to check whether FixedNvDoc has the FIXED_NV node
				for(index = 0 ; index < rootElements.length;index ++)
				{ 
					if(rootElements[index].name().equalsIgnoreCase(FIXED_NV)){
						found=true;
						break;
					}
				}
				
				if(found)
				{
					XElem[] fixedNvs = rootElements[index].elems();
					
					for(int i=0; i< fixedNvs.length ;i++)
					{
						String slotCategory = fixedNvs[i].get(lookupStrings[8]);
						if(!(slotCategory.equalsIgnoreCase(lookupStrings[10])))
						{
							if (!(isConfigurableSpyderModel && slotCategory.equalsIgnoreCase(lookupStrings[7])))
							{
								continue;
							}
						}

						String snvtType = fixedNvs[i].get(lookupStrings[0]);						

						BUniqueNameGenerator generator = new BUniqueNameGenerator( false );
						
						if(snvtType.compareToIgnoreCase(lookupStrings[6]) == 0)
						{
							nvi = createNVI(fixedNvs[i]);
							if(nvi!=null){
								String fixedName = fixedNvs[i].name();
								BLonNIFolder niFolder = (BLonNIFolder)( ( (BIApplication)component ).getNIFolder( BLonNIFolder.TYPE.getTypeName() ) );
								String uniqueNviName = (String)generator.generateUniqueName( niFolder.getAllMandatoryFixedAndCustomNetworkObjNames(), fixedName ).get( 0 );
								BUtilityClass.updateVersionNumber( nvi, BString.make(((BApplicationLogic)component).getVersionNumber()) );
								niFolder.add( SlotPath.escape( uniqueNviName ), nvi, 0x10000 );
							}
							incrementUsedNvCount();
						}

						else if(snvtType.compareToIgnoreCase(lookupStrings[9])== 0)
						{
							nvo = createNVO(fixedNvs[i]);
							if(nvo!=null){
								String fixedName = fixedNvs[i].name();
								BLonNIFolder niFolder = (BLonNIFolder)( ( (BIApplication)component ).getNIFolder( BLonNIFolder.TYPE.getTypeName() ) );
								String uniqueNvoName = (String)generator.generateUniqueName( niFolder.getAllMandatoryFixedAndCustomNetworkObjNames(), fixedName ).get( 0 );								
								BUtilityClass.updateVersionNumber( nvo, BString.make(((BApplicationLogic)component).getVersionNumber()) );
								niFolder.add( SlotPath.escape( uniqueNvoName ), nvo, 0x10000 );
							}

							incrementUsedNvCount();
						}
						else if(snvtType.compareToIgnoreCase(lookupStrings[4])== 0 )
						{
							//this is for to generate NCI
							nci = createNCI(fixedNvs[i]);
							if(nci!=null){
								String fixedName = fixedNvs[i].name();
								BLonNIFolder niFolder = (BLonNIFolder)( ( (BIApplication)component ).getNIFolder( BLonNIFolder.TYPE.getTypeName() ) );
								String uniqueNviName = (String)generator.generateUniqueName( niFolder.getAllMandatoryFixedAndCustomNetworkObjNames(), fixedName ).get( 0 );								
								BUtilityClass.updateVersionNumber( nci, BString.make(((BApplicationLogic)component).getVersionNumber()) );
								niFolder.add( SlotPath.escape( uniqueNviName ), nci, 0x10000 );
							}
							incrementUsedNvCount();
						}
					}
				}
			}
			catch(XException e){
				BUtilityClass.LOG.trace(lookupStrings[1] + e);
			}			
		}
	}


	
	public Map getListOfFixedNV()
	{
		Map fixedPtMap = null;
		BXL10NextGenNci nci=null;
		BXL10NextGenNvi nvi=null;
		BXL10NextGenNvo nvo=null;

		//To Parse the xml and return a doc object
		try {
			//If not been loaded before
			if ( fixedNvDoc == null )
			{
				xmlInputStream = ((BIFile)BOrd.make( fixedNvOrd ).get()).getInputStream();
				//To build the Document Object Model(DOM)
				fixedNvDoc = XParser.make( xmlInputStream ).parse();
			}
		} catch (Exception e) {
			BUtilityClass.LOG.trace(lookupStrings[5] + e);
		}

		int index;
		boolean found=false;
		
		if(fixedNvDoc != null)
		{   
			try
			{
				// To get all the XML elements of a level
				XElem[] rootElements = fixedNvDoc.elems();		
				//First we need to check whether FixedNvDoc has the FIXED_NV node
				for(index = 0 ; index < rootElements.length;index ++)
				{ 
					if(rootElements[index].name().equalsIgnoreCase(FIXED_NV)){
						found=true;
						break;
					}
				}
			
				boolean flag=false; //false: the listed NVs skip the resource checks
				if(found)
				{
					XElem[] fixedNvs = rootElements[index].elems();
					fixedPtMap = new LinkedHashMap <String,Object> ();

					for(int i=0; i< fixedNvs.length ;i++)
					{
						if(!(fixedNvs[i].get(lookupStrings[8]).equalsIgnoreCase(lookupStrings[7])))
						{
							continue;
						}

						String snvtType = fixedNvs[i].get(lookupStrings[0]);
						if(snvtType.equalsIgnoreCase(lookupStrings[6]))
						{
							nvi = createNVI( fixedNvs[i],flag );
							if(nvi!=null)
								fixedPtMap.put(fixedNvs[i].name(), nvi);
						}
						else if(snvtType.compareToIgnoreCase(lookupStrings[9])== 0)
						{
							nvo = createNVO(fixedNvs[i],flag);
							if(nvo!=null)
								fixedPtMap.put(fixedNvs[i].name(), nvo);
						}
						else if(snvtType.compareToIgnoreCase(lookupStrings[4])== 0 )
						{
							//this is for to generate NCI
							nci = createNCI(fixedNvs[i],flag);
							if(nci!=null)
								fixedPtMap.put(fixedNvs[i].name(), nci);
						}

					}
				}
			}
			catch(XException e){
				BUtilityClass.LOG.trace(lookupStrings[3] + e);
			}
		}
		return fixedPtMap;
	}

	
	public int getFixedNvsCount()
	{
		int fixedCount =0;


		//To Parse the xml and return a doc object
		try {
			//If not been loaded before
			if ( fixedNvDoc == null )
			{
				xmlInputStream = ((BIFile)BOrd.make( fixedNvOrd ).get()).getInputStream();
				//To build the Document Object Model(DOM)
				fixedNvDoc = XParser.make( xmlInputStream ).parse();				
			}
		} catch (Exception e) {
			BUtilityClass.LOG.trace(lookupStrings[5] + e);
		}

		int index;
		boolean found=false;

		if(fixedNvDoc != null)
		{   
			try
			{
				// To get all the XML elements of a level
				XElem[] rootElements = fixedNvDoc.elems();		
				//First we need to check whether FixedNvDoc has the FIXED_NV node
				for(index = 0 ; index < rootElements.length;index ++)
				{ 
					if(rootElements[index].name().equalsIgnoreCase(FIXED_NV)){
						found=true;
						break;
					}
				}
			
				if(found)
				{
					XElem[] fixedNvs = rootElements[index].elems();
					for(int i=0; i< fixedNvs.length ;i++)
					{
						if(fixedNvs[i].get(lookupStrings[8]).equalsIgnoreCase(lookupStrings[7]))
						{
							fixedCount++;
						}						
					}
				}
			}
			catch(XException e){
				BUtilityClass.LOG.trace(lookupStrings[3] + e);
			}
		}

		return fixedCount;
	}


	public Map getListOfMandatoryNV(BIMacro macro){
		int index;
		boolean found=false;

		try{
			//If not been loaded before
			if ( mandatoryNvDoc == null )
			{
				try {
					xmlInputStream = ((BIFile)BOrd.make( mandatoryNvOrd ).get()).getInputStream();
					//To build the Document Object Model(DOM)
					mandatoryNvDoc = XParser.make( xmlInputStream ).parse();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// To get all the XML elements of a level
			XElem[] rootElements = mandatoryNvDoc.elems();		
			//First we need to check whether MandatoryNvDoc has the MANDATORY_NV node
			for(index = 0 ; index < rootElements.length;index ++)
			{ 
				String nodeName = rootElements[index].name();
				if(nodeName.equalsIgnoreCase(MANDATORY_NV)){
					found=true;
					break;
				}
			}
			if(found)
			{
				Map<String,Object> mandatoryPtMap = new LinkedHashMap<String,Object> ();
				BIcon icon = null;
				BComponent rootMacroFolder = null;
				rootMacroFolder = ( BComponent ) BUtilityClass.getRootMacroItem(macro).getSpyder();

				XElem[] mandatoryNvs = rootElements[index].elems();

				for(int i=0; i< mandatoryNvs.length ;i++)
				{
					String mandatoryNvName = mandatoryNvs[i].name();
					BLonComponent mandatoryObj = null ;
					if(rootMacroFolder != null) {
						mandatoryObj = (BLonComponent)rootMacroFolder.get(mandatoryNvName);
					}
					MandatoryNVWrapper obj;

					if(mandatoryObj != null){
						obj = new MandatoryNVWrapper(mandatoryObj);						
					}
					else
					{
						BUtilityClass.LOG.trace(lookupStrings[16] + mandatoryNvName + lookupStrings[21]);
						String snvtType = mandatoryNvs[i].get(lookupStrings[0]);
						if(snvtType.equalsIgnoreCase(lookupStrings[6]))
							icon = BIcon.make( lookupStrings[22] );
						else if(snvtType.equalsIgnoreCase(lookupStrings[9]))
							icon = BIcon.make( lookupStrings[18] );
						else if(snvtType.equalsIgnoreCase(lookupStrings[4]))
							icon = BIcon.make( lookupStrings[19] );
						else if(snvtType.equalsIgnoreCase(lookupStrings[11]))
							icon = BIcon.make( lookupStrings[17] );
						obj = new MandatoryNVWrapper(snvtType, mandatoryNvName, icon);
					}
					mandatoryPtMap.put(mandatoryNvName, obj);						
				}
				return mandatoryPtMap;
			}
		}
		catch( XException e){
			BUtilityClass.LOG.trace(lookupStrings[20] + e);
		}
		return null;
	}

	/**
	 * updates & maintains the count of used network points
	 */
	private final void incrementUsedNvCount()
	{
		int nUsedNvCount=(((BResourceManager)resourceManager).getNUsedNvCount());
		((BResourceManager)resourceManager).setNUsedNvCount(nUsedNvCount+1);
	}

	public String[] getFixedNVList(){
		String[] names = null;

		try
		{
			//If not been loaded before
			if ( fixedNvDoc == null )
			{
				xmlInputStream = ((BIFile)BOrd.make( fixedNvOrd ).get()).getInputStream();
				fixedNvDoc = XParser.make( xmlInputStream ).parse();
			}

			//Finds the XElem (i.e.XML Doc Node) which carry all the details of fixed NVs
			XElem fixedNvInfo = fixedNvDoc.elem( FIXED_NV );

			//Gets the array containing details of all the fixed NVs
			XElem[] allFixedNv = fixedNvInfo.elems();

			//No of XElems that are having details of either NCIs or NVs 
			int nodeSize = allFixedNv.length;

			//Creates an array with one entry per fixed NV
			names = new String[nodeSize];
			for ( int index = 0; index < names.length; index++ )
			{
				/* gets the name of a particular fixed NV */
				names[index] = allFixedNv[index].name();
			}

		}
		catch( Exception e )
		{
			BUtilityClass.LOG.trace(lookupStrings[5] + e);
			e.printStackTrace();
		}
		return names;
	}

	public XElem getFixedXElem(String nvName)
	{
		XElem fixedNvElem = null;

		try
		{
			//If not been loaded before
			if ( fixedNvDoc == null )
			{
				xmlInputStream = ((BIFile)BOrd.make( fixedNvOrd ).get()).getInputStream();
				fixedNvDoc = XParser.make( xmlInputStream ).parse();
			}

			//Finds the XElem (i.e.XML Doc Node) which carry all the details of fixed NVs
			XElem fixedNvInfo = fixedNvDoc.elem( FIXED_NV );

			//Get the element of the fixed nv
			BUtilityClass.LOG.trace(lookupStrings[96] + nvName);
			fixedNvElem = fixedNvInfo.elem(nvName);
		}
		catch( Exception e ){
			BUtilityClass.LOG.trace(lookupStrings[5] + e);
			e.printStackTrace();
		}
		return fixedNvElem;
	}

	public String[] getFixedNvFieldsNMameList(String nvName)
	{
		String[] names = null;
		XElem[] fieldsInFixedNv = null;

		boolean found=false;
		boolean nvfound = false;
		int nvIndex,idx;

		try
		{
			//If not been loaded before
			if ( fixedNvDoc == null )
			{
				xmlInputStream = ((BIFile)BOrd.make( fixedNvOrd ).get()).getInputStream();
				fixedNvDoc = XParser.make( xmlInputStream ).parse();
			}

			XElem[] rootElements = fixedNvDoc.elems();	

			for(nvIndex = 0 ; nvIndex < rootElements.length;nvIndex ++)
			{ 
				if(rootElements[nvIndex].name().equalsIgnoreCase(FIXED_NV))
				{
					found=true;
					break;
				}
			}	

			if(found)
			{
				XElem[] fixedNvs = rootElements[nvIndex].elems();
				for(idx = 0 ; idx < fixedNvs.length;idx ++)
				{ 
					if(fixedNvs[idx].name().equalsIgnoreCase(nvName))
					{
						nvfound=true;
						break;
					}
				}
				if(nvfound)
				{
					fieldsInFixedNv = fixedNvs[idx].elems();
					int index=0;
					for(index = 0 ; index < fieldsInFixedNv.length;index ++)
					{ 
						if(fieldsInFixedNv[index].name().equalsIgnoreCase(lookupStrings[15]))
						{
							XElem[] fixedNvFields = fieldsInFixedNv[index].elems();
							names = new String[fixedNvFields.length];
							for ( index = 0; index < names.length; index++ )
							{
								names[index] = fixedNvFields[index].name();
								FunctionalBlockUIUtil.LOG.trace(lookupStrings[23] + names[index]);
							}
							break;
						}
					}
				}
			}
		}
		catch( XException e){
			BUtilityClass.LOG.trace(lookupStrings[1] + e);
		}
		catch( Exception e ){
			BUtilityClass.LOG.trace(lookupStrings[2] + e);
			e.printStackTrace();
		}
		return names;
	}

	public String getFixedNvType(String nvName){

		String fixedPtType=null;

		boolean found=false;
		int nvIndex,idx;

		try
		{
			//If not been loaded before
			if ( fixedNvDoc == null )
			{
				try {
					xmlInputStream = ((BIFile)BOrd.make( fixedNvOrd ).get()).getInputStream();
					fixedNvDoc = XParser.make( xmlInputStream ).parse();
				} catch (Exception e) {
				}
			}

			XElem[] rootElements = fixedNvDoc.elems();	

			for(nvIndex = 0 ; nvIndex < rootElements.length;nvIndex ++)
			{ 
				if(rootElements[nvIndex].name().equalsIgnoreCase(FIXED_NV))
				{
					found=true;
					break;
				}
			}	

			if(found)
			{
				XElem[] fixedNvs = rootElements[nvIndex].elems();
				for(idx = 0 ; idx < fixedNvs.length;idx ++)
				{ 
					if(fixedNvs[idx].name().equalsIgnoreCase(nvName))
					{
						fixedPtType = fixedNvs[idx].get(lookupStrings[0]);
						break;
					}
				}
			}
		}
		catch( XException e){
			BUtilityClass.LOG.trace(lookupStrings[1] + e);
		}
		catch( Exception e ){
			BUtilityClass.LOG.trace(lookupStrings[2] + e);
			e.printStackTrace();
		}
		return fixedPtType;
	}



	public String getFixedNVCategory(String nvName){

		String fixedPtCategory=null;

		boolean found=false;
		int nvIndex,idx;

		try
		{
			//If not been loaded before
			if ( fixedNvDoc == null )
			{
				try {
					xmlInputStream = ((BIFile)BOrd.make( fixedNvOrd ).get()).getInputStream();
					fixedNvDoc = XParser.make( xmlInputStream ).parse();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			XElem[] rootElements = fixedNvDoc.elems();	

			for(nvIndex = 0 ; nvIndex < rootElements.length;nvIndex ++)
			{ 
				if(rootElements[nvIndex].name().equalsIgnoreCase(FIXED_NV))
				{
					found=true;
					break;
				}
			}	

			if(found)
			{
				XElem[] fixedNvs = rootElements[nvIndex].elems();
				for(idx = 0 ; idx < fixedNvs.length;idx ++)
				{ 
					if(fixedNvs[idx].name().equalsIgnoreCase(nvName))
					{
						fixedPtCategory= fixedNvs[idx].get(lookupStrings[8]);
						break;
					}
				}
			}
		}
		catch( XException e){
			BUtilityClass.LOG.trace(lookupStrings[1] + e);
		}
		catch( Exception e ){
			BUtilityClass.LOG.trace(lookupStrings[2] + e);
			e.printStackTrace();
		}
		return fixedPtCategory;
	}

	/**
	 * This method retrieves the List of mandatory NVs from the XML that reside on the Spyder
	 * @return Names of all the mandatory NVnames
	 */
	public String[] getMandatoryNvList(){

		String[] names = null;

		boolean found=false;
		int index;

		try
		{
			//If not been loaded before
			if ( mandatoryNvDoc == null )
			{
				try {
					xmlInputStream = ((BIFile)BOrd.make( mandatoryNvOrd ).get()).getInputStream();
					//To build the Document Object Model(DOM)
					mandatoryNvDoc = XParser.make( xmlInputStream ).parse();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			//Get the XElem (i.e.XML Doc Node) whose name is MANDATORY_NV
			XElem[] rootElements = mandatoryNvDoc.elems();		
			//First we need to check whether MandatoryNvDoc has the MANDATORY_NV node
			for(index = 0 ; index < rootElements.length;index ++)
			{ 
				if(rootElements[index].name().equalsIgnoreCase(MANDATORY_NV)){
					found=true;
					break;
				}
			}	

			if(found)
			{
				//Get the mandatory nvs
				XElem[] mandatoryNvFields = rootElements[index].elems();
				names = new String[mandatoryNvFields.length];
				for(int i=0; i< names.length;i++)
				{
					names[i] = mandatoryNvFields[i].name();
				}
			} 
		}
		catch( XException e){
			BUtilityClass.LOG.trace(lookupStrings[1] + e);
		}
		return names;
	}


	/**
	 * This method retrieves the List of snvt Type from the XML that reside on the Spyder
	 * @return type code of every mandatory NV
	 */
	public int[] getMandatoryNvTypeList(){

		int[] snvTypeList = null;
		boolean found=false;
		int index;

		try
		{
			//If not been loaded before
			if ( mandatoryNvDoc == null )
			{
				try {
					xmlInputStream = ((BIFile)BOrd.make( mandatoryNvOrd ).get()).getInputStream();
					//To build the Document Object Model(DOM)
					mandatoryNvDoc = XParser.make( xmlInputStream ).parse();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			//Get the XElem (i.e.XML Doc Node) whose name is MANDATORY_NV
			XElem[] rootElements = mandatoryNvDoc.elems();		
			//First we need to check whether MandatoryNvDoc has the MANDATORY_NV node
			for(index = 0 ; index < rootElements.length;index ++)
			{ 
				if(rootElements[index].name().equalsIgnoreCase(MANDATORY_NV)){
					found=true;
					break;
				}
			}	

			if(found)
			{
				//Get the mandatory nvs
				XElem[] mandatoryNvFields = rootElements[index].elems();
				snvTypeList = new int[mandatoryNvFields.length];
				for(int i=0; i< snvTypeList.length;i++)
				{
					if(mandatoryNvFields[i].get(lookupStrings[0]).equalsIgnoreCase(lookupStrings[6]))
						snvTypeList[i] = 0;
					else if(mandatoryNvFields[i].get(lookupStrings[0]).equalsIgnoreCase(lookupStrings[9]))
						snvTypeList[i] = 1;
					else if(mandatoryNvFields[i].get(lookupStrings[0]).equalsIgnoreCase(lookupStrings[4]))
						snvTypeList[i] = 2;
					else if(mandatoryNvFields[i].get(lookupStrings[0]).equalsIgnoreCase(lookupStrings[11]))
						snvTypeList[i] = 3;
				}
			} 
		}
		catch( XException e){
			BUtilityClass.LOG.trace(lookupStrings[1] + e);
		}
		return snvTypeList;
	}

	public String getFixedNvName(String propertyName){
		if(propertyName.equals(lookupStrings[48]) || propertyName.equals(lookupStrings[63]) || propertyName.equals(lookupStrings[49]) || propertyName.equals(lookupStrings[45]) || propertyName.equals(lookupStrings[84]) || propertyName.equals(lookupStrings[56]) )
			return lookupStrings[53];
		else if(propertyName.equals(lookupStrings[51]) || propertyName.equals(lookupStrings[60]) || propertyName.equals(lookupStrings[80]) || propertyName.equals(lookupStrings[85]) || propertyName.equals(lookupStrings[71]) || propertyName.equals(lookupStrings[70]) || propertyName.equals(lookupStrings[77]) )
			return lookupStrings[58];
		else if(propertyName.equals(lookupStrings[35]) || propertyName.equals(lookupStrings[39]) || propertyName.equals(lookupStrings[31]) || propertyName.equals(lookupStrings[37]) || propertyName.equals(lookupStrings[33]) || propertyName.equals(lookupStrings[30]) )
			return lookupStrings[42];
		else if(propertyName.equals(lookupStrings[50]) || propertyName.equals(lookupStrings[54]) || propertyName.equals(lookupStrings[83]) || propertyName.equals(lookupStrings[47]) || propertyName.equals(lookupStrings[76]) || propertyName.equals(lookupStrings[64]) || propertyName.equals(lookupStrings[86]) )
			return lookupStrings[78];
		else if(propertyName.equals(lookupStrings[57]) || propertyName.equals(lookupStrings[75]) || propertyName.equals(lookupStrings[87]) || propertyName.equals(lookupStrings[55]) || propertyName.equals(lookupStrings[79]) || propertyName.equals(lookupStrings[82]) || propertyName.equals(lookupStrings[62]) )
			return lookupStrings[52];
		else if(propertyName.equals(lookupStrings[59]) || propertyName.equals(lookupStrings[68]) || propertyName.equals(lookupStrings[81]) || propertyName.equals(lookupStrings[46]) || propertyName.equals(lookupStrings[73]) || propertyName.equals(lookupStrings[74]) || propertyName.equals(lookupStrings[67]) || propertyName.equals(lookupStrings[69]) || propertyName.equals(lookupStrings[72]) || propertyName.equals(lookupStrings[66]) || propertyName.equals(lookupStrings[61]) )
			return lookupStrings[65];
		else
			return null;
	}
	/**
	 * Returns the PVID of the input parameter
	 * @param snvtTypeName
	 * @param propertyTitle
	 * @return pvidString(Fixed NV Raw Data)
	 */
	public String getPVIDForFixedNv(String snvtTypeName,String propertyTitle){

		String pvidString=null;
		try {
			//If not been loaded before
			if ( fixedNvDoc == null )
			{
				xmlInputStream = ((BIFile)BOrd.make( fixedNvOrd ).get()).getInputStream();
				//To build the Document Object Model(DOM)
				fixedNvDoc = XParser.make( xmlInputStream ).parse();
			}

			//Finds the XElem (i.e.XML Doc Node) which carry all the details of fixed NVs
			XElem fixedNvInfo = fixedNvDoc.elem( FIXED_NV );
			XElem nviElem = fixedNvInfo.elem(snvtTypeName);
			XElem fieldElem = nviElem.elem(lookupStrings[15]);			
			XElem pvidElem = fieldElem.elem(propertyTitle);
			pvidString=pvidElem.get(lookupStrings[14]);
		} catch (Exception e) {
			BUtilityClass.LOG.trace(lookupStrings[5] + e);
		}

		return pvidString;
	}

	public BXL10NextGenNvi createNVI(XElem nviElement){
		return createNVI( nviElement,true );
	}

	public BXL10NextGenNci createNCI(XElem nciElement){
		return createNCI( nciElement,true );
	}

	public BXL10NextGenNvo createNVO(XElem nvoElement){
		return createNVO( nvoElement,true );
	}


	@SuppressWarnings("rawtypes")
	public BXL10NextGenNvi createNVI(XElem nvinode, boolean flag){
		BXL10NextGenNvi nvi=null;
		XElem[] nviInnernode = null;
		int snvtType;

		nviInnernode = nvinode.elems();
		snvtType = Integer.parseInt(nvinode.get(lookupStrings[12]));
		String nviCategory = nvinode.get(lookupStrings[32]);
		String nsl = nvinode.get(lookupStrings[8]);

		boolean rpt=false;

		String accessType = nviInnernode[0].get(lookupStrings[28]);
		XElem[] property = nviInnernode[1].elems();	
		if(accessType.equalsIgnoreCase( lookupStrings[41]))
		{
			rpt=true;
		}

		String[] defaultPropertyTitles = new String[property.length];
		String[] otherUnits = new String[property.length];
		String[] units = new String[property.length];
		String[] minValueArray = new String[property.length];

		BOrd[] defaultValue = new BOrd[property.length];

		for(int i=0;i<property.length;i++){

			defaultPropertyTitles[i]=property[i].name();
			otherUnits[i]=spyderUnits.getCategoryByUnitName(property[i].get(lookupStrings[36])).getName();
			units[i] = property[i].get(lookupStrings[36]);
			minValueArray[i] = property[i].get(lookupStrings[29]);
			defaultValue[i] = null;
		}

		nvi = BNVManager.createNviObject(defaultPropertyTitles,otherUnits,units,minValueArray,defaultValue,rpt,snvtType,nviCategory,new Array(componentClass == null ?componentClass = loadClassByName( lookupStrings[38], false):componentClass),null);

		if(nvi!=null){
			nvi.setNvCategory( nsl );
			try
			{
				if( nvinode.name().equalsIgnoreCase( lookupStrings[42]) )
				{
					((BIOPointInterface)nvi.get( lookupStrings[35])).setInternalUnitName( lookupStrings[34] );
					((BIOPointInterface)nvi.get( lookupStrings[39] )).setInternalUnitName( lookupStrings[40] );
					((BIOPointInterface)nvi.get( lookupStrings[31])).setInternalUnitName( lookupStrings[40] );
					((BIOPointInterface)nvi.get( lookupStrings[37])).setInternalUnitName( lookupStrings[40] );
					((BIOPointInterface)nvi.get( lookupStrings[33])).setInternalUnitName( lookupStrings[40] );
					((BIOPointInterface)nvi.get( lookupStrings[30])).setInternalUnitName( lookupStrings[40] );
				} 
			}
			catch (Exception e) 
			{
				BUtilityClass.LOG.trace(lookupStrings[27]);
				e.printStackTrace();
			}

			if( flag )
			{
				int[] nviSizes = resourceManager.calculateMemoryForTheObject( nvi );
				resourceManager.validateObjectEdit( null,nviSizes );
				IValidator configurationValidator = resourceManager.getValidator();
				BComponent[] nviComponents = new BComponent[] { nvi };
				configurationValidator.validateUnitsStore( null, nviComponents );
				configurationValidator.updateUnitsStore( null, nviComponents );
				int result = resourceManager.updateMemoryForTheObject(null,nviSizes);
				if( BUtilityClass.isErrorCodeWarning(result ))
				{
					BLabel result_Label = new BLabel();
					result_Label.setText( BUtilityClass.getErrorString( result ));
					result_Label.setHalign(BHalign.left);
					resourceManager.raiseNotification( result_Label , null, 1, BUtilityClass.getErrorStringTitle( result ) );
				}
			}
		}
		return nvi;
	}


	@SuppressWarnings({"rawtypes", "deprecation"})
	public BXL10NextGenNci createNCI(XElem nciNode, boolean flag){

		BXL10NextGenNci nci=null;
		XElem[] nciInnernode,property;
		int snvtType;

		snvtType = Integer.parseInt(nciNode.get(lookupStrings[12]));
		String nviCategory = nciNode.get(lookupStrings[32]);
		String nsl = nciNode.get(lookupStrings[8]);

		nciInnernode = nciNode.elems();
		property = nciInnernode[0].elems();	
		String[] defaultPropertyTitles = new String[property.length];
		String[] otherUnits = new String[property.length];
		String[] units = new String[property.length];
		String[] minValueArray = new String[property.length];
		String[] type = new String[property.length];

		BOrd[] defaultValue = new BOrd[property.length];

		BEnumUtil[] utilArray= null;
		if (nciNode.name().equals( lookupStrings[98]) ||  nciNode.name().startsWith( lookupStrings[102]))
		{
			utilArray = new BEnumUtil[property.length];
		}
		for(int i=0;i<property.length;i++)
		{
			defaultPropertyTitles[i]=property[i].name();
			otherUnits[i]=spyderUnits.getCategoryByUnitName(property[i].get(lookupStrings[36])).getName();
			units[i] = property[i].get(lookupStrings[36]);
			minValueArray[i] = property[i].get(lookupStrings[29]);
			type[i] = property[i].get(lookupStrings[28]); 
			defaultValue[i] = null;
			BDynamicEnum tempDynEnum = null;
			/*Fetch the enum number into temp and set an enum util*/
			if(utilArray != null)
			{
				BEnumRange enumRange = null;
				if(defaultPropertyTitles[i].endsWith( lookupStrings[100] ))
					tempDynEnum =BDynamicEnum.make(BMonthEnum.MonthMarch);
				else if(defaultPropertyTitles[i].endsWith( lookupStrings[99] ))
					tempDynEnum =BDynamicEnum.make(BDayEnum.WeekDayFirstSunday);
				if(tempDynEnum != null)
				{
					utilArray[i] = new BEnumUtil();
					enumRange =tempDynEnum.getRange();
					utilArray[i].addEnum(property[i].get(lookupStrings[101]), enumRange);
					minValueArray[i] = property[i].get( lookupStrings[101] );
				}
			}
		}
		nci = BNVManager.createNciObject(defaultPropertyTitles,otherUnits,units,minValueArray,defaultValue,type,snvtType,nviCategory,new Array(componentClass == null ?componentClass = loadClassByName( lookupStrings[38], false):componentClass),utilArray);
		if(nci!=null){
			nci.setNvCategory( nsl );
			if( flag )
			{
				int[] nciSizes = resourceManager.calculateMemoryForTheObject(nci);
				resourceManager.validateObjectEdit(null,nciSizes);
				IValidator configurationValidator = resourceManager.getValidator();
				BComponent[] nciComponents = new BComponent[] { nci };
				configurationValidator.validateUnitsStore( null, nciComponents );
				configurationValidator.updateUnitsStore( null, nciComponents );
				int result = resourceManager.updateMemoryForTheObject(null,nciSizes);
				if( BUtilityClass.isErrorCodeWarning(result ))
				{
					BLabel result_Label = new BLabel();
					result_Label.setText( BUtilityClass.getErrorString( result ));
					result_Label.setHalign(BHalign.left);
					resourceManager.raiseNotification( result_Label , null, 1, BUtilityClass.getErrorStringTitle( result ) );
				}
			}
		}
		return nci;
	}



	@SuppressWarnings({"rawtypes", "deprecation"})
	public BXL10NextGenNvo createNVO(XElem nvoNode, boolean flag){
		BXL10NextGenNvo nvo=null;
		XElem[] nvoInnernode,property;
		int snvtType;

		nvoInnernode = nvoNode.elems();
		BLonEnum serviceType = null;

		snvtType = Integer.parseInt(nvoNode.get(lookupStrings[12]));
		String nviCategory = nvoNode.get(lookupStrings[32]);
		String nsl = nvoNode.get(lookupStrings[8]);

		boolean usePrimaryAddressedOutput=false,useSecondaryScheduledOutput=false;


		String temp= nvoInnernode[0].get(lookupStrings[28]);
		String temp2= nvoInnernode[1].get(lookupStrings[28]);
		String tempNetConnMode= nvoInnernode[2].get(lookupStrings[28]);

		if(temp.equalsIgnoreCase( lookupStrings[41]))
		{
			usePrimaryAddressedOutput=true;
		}
		if(temp2.equalsIgnoreCase( lookupStrings[41]))
		{
			useSecondaryScheduledOutput=true;
		}

		if(tempNetConnMode.compareToIgnoreCase( lookupStrings[91]) ==0)
		{
			serviceType = BLonEnum.make( BLonServiceType.acked );
		}
		else if(tempNetConnMode.compareToIgnoreCase( lookupStrings[92]) ==0)
		{
			serviceType = BLonEnum.make( BLonServiceType.unacked );
		}
		else if(tempNetConnMode.compareToIgnoreCase( lookupStrings[90]) ==0)
		{
			serviceType = BLonEnum.make( BLonServiceType.unackedRpt );
		}

		property = nvoInnernode[3].elems();	
		String[] defaultPropertyTitles = new String[property.length];
		String[] otherUnits = new String[property.length];
		String[] units = new String[property.length];
		String[] minValueArray = new String[property.length];
		String[] type = new String[property.length];

		BOrd[] defaultValue = new BOrd[property.length];

		for(int i=0;i<property.length;i++){

			defaultPropertyTitles[i]=property[i].name();
			otherUnits[i]=spyderUnits.getCategoryByUnitName(property[i].get(lookupStrings[36])).getName();
			units[i] = property[i].get(lookupStrings[36]);
			minValueArray[i] = property[i].get(lookupStrings[29]);
			type[i] = property[i].get(lookupStrings[93]); 						
			defaultValue[i] = null;
		}

		nvo = BNVManager.createNvoObject(defaultPropertyTitles,otherUnits,units,minValueArray,defaultValue,type,useSecondaryScheduledOutput,usePrimaryAddressedOutput,serviceType,snvtType,nviCategory,new Array(componentClass == null ?componentClass = loadClassByName( lookupStrings[38], false):componentClass),null);
		if(nvo!=null){
			nvo.setNvCategory( nsl );

			try
			{
				if (nvoNode.name().equalsIgnoreCase( lookupStrings[89])) {
					((BIOPointInterface)nvo.get( lookupStrings[35])).setInternalUnitName( lookupStrings[34] );
					((BIOPointInterface)nvo.get( lookupStrings[39] )).setInternalUnitName( lookupStrings[40] );
					((BIOPointInterface)nvo.get( lookupStrings[31])).setInternalUnitName( lookupStrings[40] );
					((BIOPointInterface)nvo.get( lookupStrings[37])).setInternalUnitName( lookupStrings[40] );
					((BIOPointInterface)nvo.get( lookupStrings[33])).setInternalUnitName( lookupStrings[40] );
					((BIOPointInterface)nvo.get( lookupStrings[30])).setInternalUnitName( lookupStrings[40] );
				}
			}
			catch (Exception e) 
			{
				BUtilityClass.LOG.trace(lookupStrings[27]);
				e.printStackTrace();
			}

			if( flag )
			{
				int[] nvoSizes = resourceManager.calculateMemoryForTheObject(nvo);
				resourceManager.validateObjectEdit(null,nvoSizes);
				IValidator configurationValidator = resourceManager.getValidator();
				BComponent[] nvoComponents = new BComponent[] { nvo };
				configurationValidator.validateUnitsStore( null, nvoComponents );
				configurationValidator.updateUnitsStore( null, nvoComponents );
				int result = resourceManager.updateMemoryForTheObject(null,nvoSizes);
				if( BUtilityClass.isErrorCodeWarning(result ))
				{
					BLabel result_Label = new BLabel();
					result_Label.setText( BUtilityClass.getErrorString( result ));
					result_Label.setHalign(BHalign.left);
					resourceManager.raiseNotification( result_Label , null, 1, BUtilityClass.getErrorStringTitle( result ) );
				}
			}
		}
		return nvo;		
	}
	
	public int getNumberOfFailDetectNvisSupported()
	{
		int failDetectNvis=0;
		try {
			xmlInputStream = ((BIFile)BOrd.make( mandatoryNvOrd ).get()).getInputStream();
			mandatoryNvDoc = XParser.make( xmlInputStream ).parse();
			XElem customNvInfo = mandatoryNvDoc.elem( CUSTOM_NV );
			XElem FailDetectNvModel = customNvInfo.elem( lookupStrings[88]);
			failDetectNvis = Integer.parseInt(FailDetectNvModel.get(""));
		} catch (Exception e) {
			BUtilityClass.LOG.trace(lookupStrings[26] + e);
		}
		return failDetectNvis;
	}
	
	public static boolean areFixedNvsIdentical(XElem fixedNv1, XElem fixedNv2)
	{
		if( !fixedNv1.get(lookupStrings[32]).equalsIgnoreCase(fixedNv2.get(lookupStrings[32]))) return false;
		if( !fixedNv1.get(lookupStrings[0]).equalsIgnoreCase(fixedNv2.get(lookupStrings[0]))) return false;
		if( !fixedNv1.get(lookupStrings[8]).equalsIgnoreCase(fixedNv2.get(lookupStrings[8]))) return false;
		if( fixedNv1.get(lookupStrings[0]).equalsIgnoreCase(lookupStrings[9])&& fixedNv2.get(lookupStrings[0]).equalsIgnoreCase(lookupStrings[9]))
		{
			if(!fixedNv1.get(lookupStrings[95]).equalsIgnoreCase(fixedNv2.get(lookupStrings[95])))
			{
				return false;
			}
		}

		// Compare the child elements of both NVs
		XElem nvInnerNode1 = fixedNv1.elem(lookupStrings[15]);
		XElem nvInnerNode2 = fixedNv2.elem(lookupStrings[15]);
		XElem[] property1 = nvInnerNode1.elems();
		XElem[] property2 = nvInnerNode2.elems();
		
		if(property1.length != property2.length) return false;
		for(int j = 0; j< property1.length; j++)
		{
			if( property1[j].get(lookupStrings[36]).compareToIgnoreCase(property2[j].get(lookupStrings[36])) !=0) return false;
			if( property1[j].get(lookupStrings[29]).compareToIgnoreCase(property2[j].get(lookupStrings[29])) !=0) return false;
		}
		return true;
	}

	
	static Class loadClassByName(String className, boolean hardWay)
	{
		try
		{
			Class clas = Class.forName(className);
			return (hardWay) ? clas : clas.getComponentType();
		}
		catch (ClassNotFoundException x)
		{
			throw new NoClassDefFoundError(x.getMessage());
		}
	}

	public static boolean loopGuard;
	static Class typeClass;
	static Class componentClass;


	static
	{
		String[] strings = new String[103];
		CUSTOM_NV = decodeToString(toXorChars(""));
		FIXED_NV = decodeToString(toXorChars(""));
		MANDATORY_NV = decodeToString(toXorChars(""));
		ALARM_INHIBIT = decodeToString(toXorChars(""));
		strings[0] = decodeToString(toXorChars(""));
		strings[1] = decodeToString(toXorChars(""));
		strings[2] = decodeToString(toXorChars(""));
		strings[3] = decodeToString(toXorChars(""));
		strings[4] = decodeToString(toXorChars(""));
		strings[5] = decodeToString(toXorChars(""));
		strings[6] = decodeToString(toXorChars(""));
		strings[7] = decodeToString(toXorChars(""));
		strings[8] = decodeToString(toXorChars(""));
		strings[9] = decodeToString(toXorChars(""));
		strings[10] = decodeToString(toXorChars(""));
		strings[11] = decodeToString(toXorChars(""));
		strings[12] = decodeToString(toXorChars(""));
		strings[13] = decodeToString(toXorChars(""));
		strings[14] = decodeToString(toXorChars(""));
		strings[15] = decodeToString(toXorChars(""));
		strings[16] = decodeToString(toXorChars(""));
		strings[17] = decodeToString(toXorChars(""));
		strings[18] = decodeToString(toXorChars(""));
		strings[19] = decodeToString(toXorChars(""));
		strings[20] = decodeToString(toXorChars(""));
		strings[21] = decodeToString(toXorChars(""));
		strings[22] = decodeToString(toXorChars(""));
		strings[23] = decodeToString(toXorChars(""));
		strings[24] = decodeToString(toXorChars(""));
		strings[25] = decodeToString(toXorChars(""));
		strings[26] = decodeToString(toXorChars(""));
		strings[27] = decodeToString(toXorChars(""));
		strings[28] = decodeToString(toXorChars(""));
		strings[29] = decodeToString(toXorChars(""));
		strings[30] = decodeToString(toXorChars(""));
		strings[31] = decodeToString(toXorChars(""));
		strings[32] = decodeToString(toXorChars(""));
		strings[33] = decodeToString(toXorChars(""));
		strings[34] = decodeToString(toXorChars(""));
		strings[35] = decodeToString(toXorChars(""));
		strings[36] = decodeToString(toXorChars(""));
		strings[37] = decodeToString(toXorChars(""));
		strings[38] = decodeToString(toXorChars(""));
		strings[39] = decodeToString(toXorChars(""));
		strings[40] = decodeToString(toXorChars(""));
		strings[41] = decodeToString(toXorChars(""));
		strings[42] = decodeToString(toXorChars(""));
		strings[43] = decodeToString(toXorChars(""));
		strings[44] = decodeToString(toXorChars(""));
		strings[45] = decodeToString(toXorChars(""));
		strings[46] = decodeToString(toXorChars(""));
		strings[47] = decodeToString(toXorChars(""));
		strings[48] = decodeToString(toXorChars(""));
		strings[49] = decodeToString(toXorChars(""));
		strings[50] = decodeToString(toXorChars(""));
		strings[51] = decodeToString(toXorChars(""));
		strings[52] = decodeToString(toXorChars(""));
		strings[53] = decodeToString(toXorChars(""));
		strings[54] = decodeToString(toXorChars(""));
		strings[55] = decodeToString(toXorChars(""));
		strings[56] = decodeToString(toXorChars(""));
		strings[57] = decodeToString(toXorChars(""));
		strings[58] = decodeToString(toXorChars(""));
		strings[59] = decodeToString(toXorChars(""));
		strings[60] = decodeToString(toXorChars(""));
		strings[61] = decodeToString(toXorChars(""));
		strings[62] = decodeToString(toXorChars(""));
		strings[63] = decodeToString(toXorChars(""));
		strings[64] = decodeToString(toXorChars(""));
		strings[65] = decodeToString(toXorChars(""));
		strings[66] = decodeToString(toXorChars(""));
		strings[67] = decodeToString(toXorChars(""));
		strings[68] = decodeToString(toXorChars(""));
		strings[69] = decodeToString(toXorChars(""));
		strings[70] = decodeToString(toXorChars(""));
		strings[71] = decodeToString(toXorChars(""));
		strings[72] = decodeToString(toXorChars(""));
		strings[73] = decodeToString(toXorChars(""));
		strings[74] = decodeToString(toXorChars(""));
		strings[75] = decodeToString(toXorChars(""));
		strings[76] = decodeToString(toXorChars(""));
		strings[77] = decodeToString(toXorChars(""));
		strings[78] = decodeToString(toXorChars(""));
		strings[79] = decodeToString(toXorChars(""));
		strings[80] = decodeToString(toXorChars(""));
		strings[81] = decodeToString(toXorChars(""));
		strings[82] = decodeToString(toXorChars(""));
		strings[83] = decodeToString(toXorChars(""));
		strings[84] = decodeToString(toXorChars(""));
		strings[85] = decodeToString(toXorChars(""));
		strings[86] = decodeToString(toXorChars(""));
		strings[87] = decodeToString(toXorChars(""));
		strings[88] = decodeToString(toXorChars(""));
		strings[89] = decodeToString(toXorChars(""));
		strings[90] = decodeToString(toXorChars(""));
		strings[91] = decodeToString(toXorChars(""));
		strings[92] = decodeToString(toXorChars(""));
		strings[93] = decodeToString(toXorChars(""));
		strings[94] = decodeToString(toXorChars(""));
		strings[95] = decodeToString(toXorChars(""));
		strings[96] = decodeToString(toXorChars(""));
		strings[97] = decodeToString(toXorChars(""));
		strings[98] = decodeToString(toXorChars(""));
		strings[99] = decodeToString(toXorChars(""));
		strings[100] = decodeToString(toXorChars(""));
		strings[101] = decodeToString(toXorChars(""));
		strings[102] = decodeToString(toXorChars(""));
		lookupStrings = strings;
		TYPE = Sys.loadType( (typeClass == null ? typeClass = loadClassByName( decodeToString(toXorChars("")), false): typeClass) );
	}

	private static char[] toXorChars(String s) 
	{
		char[] ca = s.toCharArray();
		int length;
		// strings of two or more chars are returned unchanged, a single char is xored with the key
		do
		{
			length = ca.length;
			if(length >= 2)
			{
				return ca;
			}
		}
		while(length == 0);
		ca[0] ^= 74;
		return ca;
	}           
	private static String decodeToString(char[] ca) 
	{
		boolean b = true;
		int i,j;
		char[] temparray;
		temparray = ca;
		i = 0;
		j = temparray.length;
		while(((j <= 1) ? b = false : b) == true) {j = temparray.length;   break;}
		// xor every char with the five char key
		loop2:while(true){
			char keyval = 0;
			switch(i % 5){
			case 0: keyval = (char) 44; break;
			case 1: keyval = (char) 100; break;
			case 2: keyval = (char) 120; break;
			case 3: keyval = (char) 28; break;
			default: keyval = (char) 74; break;
			}
			temparray[i] = (char) (temparray[i] ^ keyval);
			if ((++i >= j) && (b = true)){
				break loop2;
			}
		}
		return (new String(temparray)).intern();
	}

}
