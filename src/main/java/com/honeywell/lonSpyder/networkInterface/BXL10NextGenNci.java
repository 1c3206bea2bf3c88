package com.honeywell.lonSpyder.networkInterface;

import com.honeywell.honeywellXL10NextGen.logicContainers.BIApplication;
import com.honeywell.honeywellXL10NextGen.logicContainers.BIMacro;
import com.honeywell.honeywellXL10NextGen.points.BIOPointInterface;
import com.honeywell.honeywellXL10NextGen.points.BInputPoint;
import com.honeywell.honeywellXL10NextGen.points.BOutputPoint;
import com.honeywell.honeywellXL10NextGen.util.BUtilityClass;
import com.honeywell.lonSpyder.networkInterface.manager.BNVManager;
import com.honeywell.lonSpyder.networkInterface.nifolder.BLonNIFolder;
import com.honeywell.lonSpyder.restorer.BNVRestorer;
import com.honeywell.lonSpyder.selfdocument.ICpSelfDocument;
import com.honeywell.lonSpyder.xl10Controller.device.BLonSpyder;

import javax.baja.lonworks.londata.BLonBoolean;
import javax.baja.lonworks.londata.BLonInteger;
import javax.baja.naming.BOrd;
import javax.baja.status.BStatus;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDouble;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BBitSet;

public class BXL10NextGenNci extends BComponent implements INetworkVariable, ICpSelfDocument 
{
	private static final String[] strings = {
	    fromKeyedChars(toKeyedChars("")),	    //0
	    fromKeyedChars(toKeyedChars("")),	//1
	    
	    fromKeyedChars(toKeyedChars("")),	//2
	    fromKeyedChars(toKeyedChars("")),		//3
	    fromKeyedChars(toKeyedChars("")),//4
	    fromKeyedChars(toKeyedChars("")),	//5
		fromKeyedChars(toKeyedChars("")), //6
		fromKeyedChars(toKeyedChars("")),  //7
		fromKeyedChars(toKeyedChars("")),  //8
               };

////////////////////////////////////////////////////////////////
// Property "snvtName"
////////////////////////////////////////////////////////////////
	

	public static final Property snvtName = newProperty(0, new String(), null);

	/**
	* Get the {@code snvtName} property.
	* @see #snvtName
	*/
	public String getSnvtName() {
		return getString(snvtName);
	}

	/**
	* Set the {@code snvtName} property.
	* @see #snvtName
	*/
	public void setSnvtName(String v) {
		setString(snvtName, v, null);
	}

////////////////////////////////////////////////////////////////
// Property "nsnvtType"
////////////////////////////////////////////////////////////////
	
	public static final Property nsnvtType = newProperty(0, BLonInteger.make(0), null);

	public BLonInteger getNsnvtType() {
		return (BLonInteger)get(nsnvtType);
	}

	/**
	* Set the {@code nsnvtType} property.
	* @see #nsnvtType
	*/
	public void setNsnvtType(BLonInteger v) {
		set(nsnvtType, v, null);
	}

////////////////////////////////////////////////////////////////
// Property "bNciModified"
////////////////////////////////////////////////////////////////
	
	public static final Property bNciModified = newProperty(0, BLonBoolean.make(false), null);

	/**
	* Get the {@code bNciModified} property.
	* @see #bNciModified
	*/
	public BLonBoolean getBNciModified() {
		return (BLonBoolean)get(bNciModified);
	}

	
	/**
	* Set the {@code bNciModified} property.
	* @see #bNciModified
	*/
	public void setBNciModified(BLonBoolean v) {
		set(bNciModified, v, null);
	}

////////////////////////////////////////////////////////////////
// Property "nvCategory"
////////////////////////////////////////////////////////////////
	
	public static final Property nvCategory = newProperty(0, new String(strings[8]), null);

	/**
	* Get the {@code nvCategory} property.
	* @see #nvCategory
	*/
	public String getNvCategory() {
		return getString(nvCategory);
	}

	public void setNvCategory(String v) {
		setString(nvCategory, v, null);
	}

////////////////////////////////////////////////////////////////
// Property "header"
////////////////////////////////////////////////////////////////
	
	/**
	* Slot for the {@code header} property.
	* @see #getHeader
	* @see #setHeader
	*/
	public static final Property header = newProperty(4, 2, null);
	
	public static final int NO_RESTRICTION = 0;
	public static final int CONSTANT = 1;
	public static final int DEVICE_OFFLINE = 2;
	public static final int DEVICE_SEPECIFIC = 3;
	public static final int FB_DISABLED = 4;
	public static final int MFG_ONLY = 5;
	public static final int RESET_REQUIRED = 6;

	/**
	* Get the {@code header} property.
	* @see #header
	*/
	public int getHeader() {
		return getInt(header);
	}
	
	/**
	* Set the {@code header} property.
	* @see #header
	*/
	public void setHeader(int v) {
		setInt(header, v, null);
	}

////////////////////////////////////////////////////////////////
// Property "resourceFileScope"
////////////////////////////////////////////////////////////////
	
	/**
	* Slot for the {@code resourceFileScope} property.
	* @see #getResourceFileScope
	* @see #setResourceFileScope
	*/
	public static final Property resourceFileScope = newProperty(4, 6, null);
	
	/**
	* Get the {@code resourceFileScope} property.
	* @see #resourceFileScope
	*/
	public int getResourceFileScope() {
		return getInt(resourceFileScope);
	}
	
	/**
	* Set the {@code resourceFileScope} property.
	* @see #resourceFileScope
	*/
	public void setResourceFileScope(int v) {
		setInt(resourceFileScope, v, null);
	}

////////////////////////////////////////////////////////////////
// Property "flag"
////////////////////////////////////////////////////////////////
	
	/**
	* Slot for the {@code flag} property.	
	* @see #getFlag
	* @see #setFlag
	*/
	public static final Property flag = newProperty(4, BBitSet.DEFAULT, null);

	/**
	* Get the {@code flag} property.
	* @see #flag
	*/
	public BBitSet getFlag() {
		return (BBitSet)get(flag);
	}

	/**
	* Set the {@code flag} property.
	* @see #flag
	*/
	public void setFlag(BBitSet v) {
		set(flag, v, null);
	}

////////////////////////////////////////////////////////////////
// Property "index"
////////////////////////////////////////////////////////////////
	
	/**
	* Slot for the {@code index} property	
	* @see #getIndex
	* @see #setIndex
	*/
	public static final Property index = newProperty(4, 0, null);

	/**
	* Get the {@code index} property.
	* @see #index
	*/
	public int getIndex() {
		return getInt(index);
	}

	/**
	* Set the {@code index} property.
	* @see #index
	*/
	public void setIndex(int v) {
		setInt(index, v, null);
	}




	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(/*<type>*/BXL10NextGenNci.class/*</type>*/);

	/**
	* Called when a component is loaded into active
	* memory, its parent chain has been started,
	* its children have been loaded, and it becomes
	* a live component running in the station.
	* Subclasses should override to begin any logic
	* which requires a running database.
	* <p>
	* If a component is added after the station is running,
	* then started() will be called after childAdded().
	*/
	public void started()
	{
		/*
		 * Get the reference to the parent.
		 */
		BComplex parent = this.getParent();
		/*
		 * Restore the stored network variable values.
		 */
		try
		{
			BNVRestorer restore = new BNVRestorer();
			restore.restore(this);	
			/*
			 * Mark the control NV RAM of the application as modified
			 * when the started flag of the parent macro is not 1.
			 */
			if (this.getName().equalsIgnoreCase(strings[5]))
			{
				if((parent instanceof BIMacro) == true)
				{
					if( 1 != BUtilityClass.getStartedFlagStatus( (BIMacro) parent))
						BUtilityClass.setControlNvRamModified( (BIApplication) this.getParent(), BLonNIFolder.TYPE.getTypeName(), true);
				}
			}
		}
		catch (Exception e)
		{
			 BUtilityClass.LOG.trace(strings[4], e);
		}
		/*
		 * Nothing more to do when the parent macro skips startup.
		 */
		if (parent!=null && (parent instanceof BIMacro) && ((BIMacro)parent).getSkipStarted())
			return;		
		
		/*
		 * Add the icon, if the slot is not there yet.
		 */
		if (this.get(strings[3])== null)
		{
			this.add(strings[3],BIcon.make(strings[2]));
		}
	}

	/**
	* Get the properties whose value type matches one of the field types.
	*/
	public Property[] getFields() 
	{
		int i, j, k;
		i = j = k = 0;
		Property[] subProp = null;
		Property[] allProps = this.getPropertiesArray();
		Property[] fields = null;
		/*
		 * Count the properties whose value type matches one of the field types.
		 */
		for (i=0; i<allProps.length; i++)
		{
			if(this.get(allProps[i]).getType().toString().compareToIgnoreCase(strings[0])==0)
			{
				j++;
			}
			if(this.get(allProps[i]).getType().toString().compareToIgnoreCase(strings[1])==0)
			{
				j++; 
			}
		}
		/*
		 * Initialize the fields with the counted dimension.
		 */
		subProp = new Property[j];
		/*
		 * Collect the matching properties into subProp.
		 */
		for (i=0; i<allProps.length; i++)
		{
			if(this.get(allProps[i]).getType().toString().compareToIgnoreCase(strings[0])==0)
			{
				subProp[k] =  allProps[i];
				k++;
			}
			if(this.get(allProps[i]).getType().toString().compareToIgnoreCase(strings[1])==0)
			{
				subProp[k] =  allProps[i];
				k++; 
			}
		}
		/*
		 * Set subProp to the return array.
		 */
		fields = subProp;
		/*
		 * Return the fields
		 */
		return fields;
	}

	/* 
	* Get the container path of this network variable.
	*/
	public BOrd getContainerPath() 
	{
		BOrd containerPath = null;
		/*
		 * Get NetworkVariable container (Parent).
		*/
		containerPath = (((BComponent)this.getParent()).getSlotPathOrd());

		return containerPath;
	} 

	/**
	* Get the container path as string of this network variable.
	* The slot path of the parent is cut at the last separator;
	* if that fails the whole path is returned.
	* @return String value of the Container Path.
	*/
	public String getContainerString() 
	{
		String containerPathString = null;
		/*
		 * Get NetworkVariable container (Parent).
		 */
		containerPathString = (((BComponent)this.getParent()).getSlotPathOrd().toString());

		/*
		 * Cut the path at the last separator.
		 */		
		try
		{
			containerPathString = containerPathString.substring(0, containerPathString.lastIndexOf(""));
		}
		catch (Exception e)
		{
			// keep the full path
		}
		/*
		 * Return the path string.
		 */
		return containerPathString;
	}

	/**
	* Get the field value associated of this netwroc variable.
	* @param fieldName
	* The field name of the network variable
	*/
	public double getFieldValue(String fieldName) 
	{
		boolean flag = BXL10NextGenNvi.alternateFlag;
		double returnValue = 0F;
		BIOPointInterface point = this.getField(fieldName);
		BStatusNumeric output = null;
		if((point instanceof BInputPoint) == true){
			output  =((BInputPoint)(point)).getOut();
		}
		else
		{
			if((point instanceof BOutputPoint) == true){
				output = ((BOutputPoint)(point)).getOut();
			}
		}
		/*
		 * No point yields 0. With a null status, take the value from the point's facets.
		 */
		if(output == null)
			return returnValue;
		if(output.getStatus() == BStatus.nullStatus){
			BFacets net = point.getFacets();
			Object s1 = net.get(strings[7]);
			String s2 = s1.toString();
			returnValue = BDouble.decode(s2);

			if (flag)
				returnValue = output.getValue();
		}
		else
			returnValue = output.getValue();

		if (BLonSpyder.guidMatchCount != 0)
			BXL10NextGenNvi.alternateFlag = !flag;

		return returnValue;
	}

	/**
	 * Get the network variables field
	 * @param fieldName
	 * The field name of the network variable
	 * @return the point of the field
	 */
	public BIOPointInterface getField(String fieldName)
	{
		return BNVManager.getField(this, fieldName);
	}   

	public String getObjectCategory() 
	{
		return this.getNvCategory();
	}

	public void setObjectCategory(String category) 
	{
		this.setNvCategory(category);
	}

	public boolean getBObjectModified() 
	{
		return this.getBNciModified().getBoolean();
	}

	public void setBObjectModified(boolean modified) 
	{
		this.setBNciModified(BLonBoolean.make(modified));
	}

	public String getStructName() 
	{
		return this.getSnvtName();
	}

	public void setStructName(String structName) 
	{
		this.setSnvtName(structName);
	}

	static Class typeClass;

	/**
	* Resolve this class/interface.
	*/
	static Class resolveClass(String name, boolean isClass)
	  {
	    try
	      {
	        Class c = Class.forName(name);
	        return isClass ? c : c.getComponentType();
	      }
	    catch (ClassNotFoundException e)
	      {
	        throw new NoClassDefFoundError(e.getMessage());

	      }
	  }

public BXL10NextGenNci() {}

	/**
	* Constructor with an initial property.
	*/
	public BXL10NextGenNci(boolean propertyJustToGetAHandle)
	  {
	    if (propertyJustToGetAHandle)
	      {
	        if (this.get(strings[6]) == null) this.add(strings[6], new BComponent());

	      }
	  }

	/*
	* These static methods decode the strings defined above.
	*/

	/**
	  * Apply the first-character key to strings shorter than two characters.
	  *
	  * @param paramString Input string.
	  * @return Character array.
	  */
	private static char[] toKeyedChars(String paramString) {


	  char[] arrayOfChar = paramString.toCharArray();
	  try{
	  if (arrayOfChar.length < 2)
	  arrayOfChar[0] = ((char)(arrayOfChar[0] ^ 0x43));
	  }catch (Exception e) {
	    return arrayOfChar;
	  }
	  return arrayOfChar;
	}

	/**
	* Decode a character array with the rotating key.
	*
	* @param paramArrayOfChar Input character array.
	* @return Decoded, interned string.
	*/
	private static String fromKeyedChars(char[] paramArrayOfChar) {


		for (int i = 0; i < paramArrayOfChar.length; i++) {
			switch (i % 5) {
			case 0: 
				paramArrayOfChar[i] = ((char)(paramArrayOfChar[i] ^ 0x3D));
				break;
			case 1: 
				paramArrayOfChar[i] = ((char)(paramArrayOfChar[i] ^ '/'));
				break;
			case 2: 
				paramArrayOfChar[i] = ((char)(paramArrayOfChar[i] ^ '?'));
				break;
			case 3: 
				paramArrayOfChar[i] = ((char)(paramArrayOfChar[i] ^ 'x'));
				break;
			default: 
				paramArrayOfChar[i] = ((char)(paramArrayOfChar[i] ^ 0x43));
			}
		}
		return new String(paramArrayOfChar).intern();
	}
}
