package com.honeywell.lonSpyder.networkInterface;

import com.honeywell.honeywellXL10NextGen.logicContainers.BIMacro;
import com.honeywell.honeywellXL10NextGen.points.BIOPointInterface;
import com.honeywell.honeywellXL10NextGen.points.BInputPoint;
import com.honeywell.honeywellXL10NextGen.points.BOutputPoint;
import com.honeywell.honeywellXL10NextGen.util.BUtilityClass;
import com.honeywell.lonSpyder.networkInterface.manager.BNVManager;
import com.honeywell.lonSpyder.restorer.BNVRestorer;
import com.honeywell.lonSpyder.selfdocument.INvSelfDocument;

import javax.baja.lonworks.londata.BLonBoolean;
import javax.baja.lonworks.londata.BLonInteger;
import javax.baja.naming.BOrd;
import javax.baja.status.BStatus;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BIcon;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Network Variable Input component.
 */
public class BXL10NextGenNvi extends BComponent implements INetworkVariable, INvSelfDocument 
{
	private static final String[] strings = {
		fromKeyedChars(toKeyedChars("")),//0
		fromKeyedChars(toKeyedChars("")), 
		fromKeyedChars(toKeyedChars("")),
		fromKeyedChars(toKeyedChars("")),
		fromKeyedChars(toKeyedChars("")),
		fromKeyedChars(toKeyedChars("")),
		fromKeyedChars(toKeyedChars("")),
		fromKeyedChars(toKeyedChars("")),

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
// Property "bFailDetect"
////////////////////////////////////////////////////////////////
	
	public static final Property bFailDetect = newProperty(0, BLonBoolean.make(false), null);

	/**
	* Get the {@code bFailDetect} property.
	* @see #bFailDetect
	*/
	public BLonBoolean getBFailDetect() {
		return (BLonBoolean)get(bFailDetect);
	}

	/**
	* Set the {@code bFailDetect} property.
	* @see #bFailDetect
	*/
	public void setBFailDetect(BLonBoolean v) {
		set(bFailDetect, v, null);
	}

////////////////////////////////////////////////////////////////
// Property "fdUpdateRate"
////////////////////////////////////////////////////////////////
	
	public static final Property fdUpdateRate = newProperty(0, 60, null);

	/**
	* Get the {@code fdUpdateRate} property.
	* @see #fdUpdateRate
	*/
	public int getFdUpdateRate() {
		return getInt(fdUpdateRate);
	}

	/**
	* Set the {@code fdUpdateRate} property.
	* @see #fdUpdateRate
	*/
	public void setFdUpdateRate(int v) {
		setInt(fdUpdateRate, v, null);
	}

////////////////////////////////////////////////////////////////
// Property "bNviModified"
////////////////////////////////////////////////////////////////
	
	public static final Property bNviModified = newProperty(0, BLonBoolean.make(false), null);

	/**
	* Get the {@code bNviModified} property.
	* @see #bNviModified
	*/
	public BLonBoolean getBNviModified() {
		return (BLonBoolean)get(bNviModified);
	}

	/**
	* Set the {@code bNviModified} property.
	* @see #bNviModified
	*/
	public void setBNviModified(BLonBoolean v) {
		set(bNviModified, v, null);
	}

////////////////////////////////////////////////////////////////
// Property "nvCategory"
////////////////////////////////////////////////////////////////
	
	public static final Property nvCategory = newProperty(0, new String(strings[7]), null);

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
// Property "nNumOfBoundInputs"
////////////////////////////////////////////////////////////////
	
	public static final Property nNumOfBoundInputs = newProperty(0, 0, null);

	/**
	* Get the {@code nNumOfBoundInputs} property.
	* @see #nNumOfBoundInputs
	*/
	public int getNNumOfBoundInputs() {
		return getInt(nNumOfBoundInputs);
	}

	/**
	* Set the {@code nNumOfBoundInputs} property.
	* @see #nNumOfBoundInputs
	*/
	public void setNNumOfBoundInputs(int v) {
		setInt(nNumOfBoundInputs, v, null);
	}

////////////////////////////////////////////////////////////////
// Property "bIsManValue"
////////////////////////////////////////////////////////////////
	
	public static final Property bIsManValue = newProperty(0, BLonBoolean.make(false), null);

	/**
	* Get the {@code bIsManValue} property.
	* @see #bIsManValue
	*/
	public BLonBoolean getBIsManValue() {
		return (BLonBoolean)get(bIsManValue);
	}

	/**
	* Set the {@code bIsManValue} property.
	* @see #bIsManValue
	*/
	public void setBIsManValue(BLonBoolean v) {
		set(bIsManValue, v, null);
	}

////////////////////////////////////////////////////////////////
// Property "fbIndex"
////////////////////////////////////////////////////////////////
	
	public static final Property fbIndex = newProperty(4, 0, null);

	/**
	* Get the {@code fbIndex} property.
	* @see #fbIndex
	*/
	public int getFbIndex() {
		return getInt(fbIndex);
	}

	/**
	* Set the {@code fbIndex} property.
	* @see #fbIndex
	*/
	public void setFbIndex(int v) {
		setInt(fbIndex, v, null);
	}

////////////////////////////////////////////////////////////////
// Property "memberNumber"
////////////////////////////////////////////////////////////////
	
	public static final Property memberNumber = newProperty(4, 0, null);

	/**
	* Get the {@code memberNumber} property.
	* @see #memberNumber
	*/
	public int getMemberNumber() {
		return getInt(memberNumber);
	}

	/**
	* Set the {@code memberNumber} property.
	* @see #memberNumber
	*/
	public void setMemberNumber(int v) {
		setInt(memberNumber, v, null);
	}

////////////////////////////////////////////////////////////////
// Property "resourceScope"
////////////////////////////////////////////////////////////////

	public static final Property resourceScope = newProperty(4, 0, null);

	/**
	* Get the {@code resourceScope} property.
	* @see #resourceScope
	*/
	public int getResourceScope() {
		return getInt(resourceScope);
	}

	/**
	* Set the {@code resourceScope} property.
	* @see #resourceScope
	*/
	public void setResourceScope(int v) {
		setInt(resourceScope, v, null);
	}

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(/*<type>*/BXL10NextGenNvi.class/*</type>*/);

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
		 * Restore the NV Block.
		 */
		try
		{
			BNVRestorer restore = new BNVRestorer();
			restore.restore(this);
		}
		catch (Exception e)
		{
			BUtilityClass.LOG.trace(strings[1], e);
		}
		/*
		 * Get the reference to the parent.
		 */
		BComplex parent = this.getParent();
		/*
		 * Nothing more to do when the parent macro skips startup.
		 */
		if (parent!=null && (parent instanceof BIMacro) && ((BIMacro)parent).getSkipStarted())
			return;		
		/*
		 * Add the icon, if the slot is not there yet.
		 */
		if (this.get(strings[2])== null)
		{
			/*
			 * If numOfBoundInputs are 0, then the NVI is not bound to any NVO
			 */
			if (this.getNNumOfBoundInputs()==0)
			{
				this.add(strings[2],BIcon.make(strings[0]));
				if(!BXL10NextGenNvi.alternateFlag)
				return;
			}
			else
			this.add(strings[2],BIcon.make(strings[3]));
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
			if(this.get(allProps[i]).getType().toString().compareToIgnoreCase(strings[6])==0)
			{
				j++;
			}
			if(this.get(allProps[i]).getType().toString().compareToIgnoreCase(strings[5])==0)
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
			if(this.get(allProps[i]).getType().toString().compareToIgnoreCase(strings[6])==0)
			{
				subProp[k] =  allProps[i];
				k++;
			}
			if(this.get(allProps[i]).getType().toString().compareToIgnoreCase(strings[5])==0)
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
		 * No point or a null status yields 0.
		 */
		if(output != null && output.getStatus() != BStatus.nullStatus)
			returnValue = output.getValue();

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
		return this.getBNviModified().getBoolean();
	}

	public void setBObjectModified(boolean modified) 
	{
		this.setBNviModified(BLonBoolean.make(modified));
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

public BXL10NextGenNvi() {}

	/**
	* Constructor with an initial property.
	*/
	public BXL10NextGenNvi(boolean propertyJustToGetAHandle)
	  {
	    if (propertyJustToGetAHandle)
	      {
	        if (this.get(strings[4]) == null) this.add(strings[4], new BComponent());

	      }
	  }

	/* 
	 * Shared flag, read in started() and toggled by BXL10NextGenNci.getFieldValue.
	 */
	public static boolean alternateFlag;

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
				arrayOfChar[0] = ((char)(arrayOfChar[0] ^ 0x4C));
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
				paramArrayOfChar[i] = ((char)(paramArrayOfChar[i] ^ 'Y'));
				break;
			case 1: 
				paramArrayOfChar[i] = ((char)(paramArrayOfChar[i] ^ '?'));
				break;
			case 2: 
				paramArrayOfChar[i] = ((char)(paramArrayOfChar[i] ^ '5'));
				break;
			case 3: 
				paramArrayOfChar[i] = ((char)(paramArrayOfChar[i] ^ '\\'));
				break;
			default: 
				paramArrayOfChar[i] = ((char)(paramArrayOfChar[i] ^ 'L'));
			}
		}
		return new String(paramArrayOfChar).intern();
	}
}
