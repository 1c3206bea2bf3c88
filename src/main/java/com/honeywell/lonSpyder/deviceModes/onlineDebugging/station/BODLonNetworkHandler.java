/*
 * Binds proxy extensions to controller input points and moves online-debugging values between the
 * tool and a Lon Spyder controller's network variables. Input points get proxies in one of two
 * ways: binary and analog inputs are tied to a fixed network variable chosen from their units, and
 * other points are tied to the parent network object's field whose ORD matches the point. The
 * polling side writes up to DEBUG_POINTS_WRITE_SIZE addresses into one network variable, checks
 * the controller's echo against an expected address, and reads debug values back. Values at
 * indices below DEBUG_POINTS_READ_SIZE come from one variable and the rest from a second one.
 * debugCounter and BLonSpyder.guidMatchCount are static and shared: a reset bumps debugCounter
 * once matches have been seen, and each later successful address check bumps guidMatchCount.
 */
package com.honeywell.lonSpyder.deviceModes.onlineDebugging.station;

import com.honeywell.honeywellXL10NextGen.deviceModes.onlineDebugging.station.IODNetworkHandler;
import com.honeywell.honeywellXL10NextGen.functionalBlocks.ui.FunctionalBlockUIUtil;
import com.honeywell.honeywellXL10NextGen.io.BBinaryInput;
import com.honeywell.honeywellXL10NextGen.io.BEnumDIInputType;
import com.honeywell.honeywellXL10NextGen.io.BModulatingInput;
import com.honeywell.honeywellXL10NextGen.logicContainers.BApplicationLogic;
import com.honeywell.honeywellXL10NextGen.networkInterface.INetworkObject;
import com.honeywell.honeywellXL10NextGen.points.BInputPoint;
import com.honeywell.honeywellXL10NextGen.points.BPointManager;
import com.honeywell.honeywellXL10NextGen.points.BXL10NextGenPointType;
import com.honeywell.honeywellXL10NextGen.util.BUtilityClass;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.IOnlineNetworkInterfaceHandler;
import com.honeywell.honeywellXL10NextGen.xl10Controller.resourceManager.BIResourceManager;
import com.honeywell.lonSpyder.xl10Controller.BFixedNvGenerator;
import com.honeywell.lonSpyder.xl10Controller.device.BLonSpyder;

import java.util.ArrayList;

import javax.baja.lonworks.BLonComponent;
import javax.baja.lonworks.BNetworkVariable;
import javax.baja.lonworks.londata.BLonFloat;
import javax.baja.naming.BOrd;
import javax.baja.naming.OrdTarget;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDouble;
import javax.baja.sys.BFacets;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.units.BUnit;

/**
 * BODLonNetworkHandler is the Lon Spyder specific handler used for online
 * debugging. It binds proxy extensions to input points and reads and writes
 * the debug network variables of the controller.
 * 
 * Refer {@link IODNetworkHandler} interface to get methods with brief operation
 * intent
 */

public class BODLonNetworkHandler extends BComponent implements IODNetworkHandler
{
    /**
     * Set once in the static initializer from the class held in handlerClass.
     */
    public static final Type TYPE;

    /**
     * Number of address slots that resetDebugAddressesInController overwrites;
     * setDebugAddressesInController writes one slot per list entry instead.
     */
    public static final int DEBUG_POINTS_WRITE_SIZE = 14;

    /**
     * Index boundary in getDebugValues: indices 0 to 6 are read from the primary debug variable,
     * and 7 and above from the secondary one.
     */
    public static final int DEBUG_POINTS_READ_SIZE = 7;

    /**
     * Returned unchanged by getDebugObjectReadTime.
     */
    public static final int DEBUG_OBJECT_READ_TIME = 2000;

    /** Cached class of this handler, used to load its type */
    static Class handlerClass;

    /**
     * Static and shared across all handlers; it is incremented in resetDebugAddressesInController
     * and read in isAddressInControllerValid.
     */
    public static int debugCounter = 0;

    /** Encoded strings, decoded once at class load */
    private static final String[] STRINGS = {decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars(""))};

    /**
     * Reuses handlerClass if it is already set; otherwise it loads the class through classForName
     * with false, caches it and registers it with Sys.
     */
    static
    {
        Class typeClass = BODLonNetworkHandler.handlerClass;
        if (typeClass == null)
        {
            typeClass = classForName(decode(toChars("")), false);
            BODLonNetworkHandler.handlerClass = typeClass;
        }
        TYPE = Sys.loadType(typeClass);
    }

    public Type getType()
    {
        return TYPE;
    }

    /** Binds out a proxy extension to tag along an input Point */
    public void attachProxyToInputPoint(BComponent point, IOnlineNetworkInterfaceHandler deviceObject)
    {
        /** Bind a proxy extension to the input point*/
        bindInputPointProxy(point, deviceObject);
    }

    /** Not used by this handler */
    public void attachProxyToOutputPoint(BComponent point, IOnlineNetworkInterfaceHandler deviceObject)
    {
    }

    /**
     * Intentionally empty; output points take no part in online debugging for this handler.
     */
    public void qualifyOutputPointForOnlineDebugging(BComponent outputPoint)
    {
    }
    
    /**
     * Intentionally empty, like the qualify call above.
     */
    public void disqualifyOutputPointForOnlineDebugging(BComponent outputPoint)
    {
    }

    /**
     * Chooses the binding path by point type, and at most one proxy is attached per call. If the
     * units cannot be resolved, or no field matches the point, the point is left without a new
     * proxy.
     */
    private final void bindInputPointProxy(BComponent point, IOnlineNetworkInterfaceHandler deviceObject)
    {
        int i=0,j=0;
        // A null point returns without logging.
        if(point==null)
        {
            return;
        }
    	
        // The cast requires every caller to pass a BInputPoint; any other component throws
        // ClassCastException here.
        BInputPoint inputPoint = (BInputPoint) point;
    	if(inputPoint.getPointType().equals(BXL10NextGenPointType.xl10_di)||inputPoint.getPointType().equals(BXL10NextGenPointType.xl10_ai))
        {
          /**
           * This section is chosen when its an xl10_di or xl10_ai point. The
           * proxy is bound to a fixed NV whose name is derived from the units
           * of the point.
           */ 
    	BApplicationLogic logic = (BApplicationLogic)(((BComponent)deviceObject).get(STRINGS[12]));
        
        // The generator is built from the model's mandatory and fixed NV file names and maps a
        // units string to a fixed NV name.
        BIResourceManager manager = logic.getResourceManagerObject();

        String nviFileName =  logic.getModelInfo().getMandatoryNvXMLName();

        String nvFixedFile = logic.getModelInfo().getFixedNvXMLName();

        BFixedNvGenerator fixedNvGenerator = new BFixedNvGenerator(nviFileName,manager,nvFixedFile );

    	  BValue val = inputPoint.get(STRINGS[1]);
    	  // A units value that is missing, not a string, or the default string stops binding
    	  // before any name lookup.
    	  if(val== null || !(val instanceof BString) || val.equals(BString.DEFAULT)) 
    	  {
    		  return;
    	  }
    	  String units =  ((BString)val).getString(); 
    	  FunctionalBlockUIUtil.LOG.trace(new StringBuffer(STRINGS[5]).append(units).toString());
    	  // The units are lowercased and only the first blank is removed, so "Deg F" becomes
    	  // "degf", while "cubic feet per min" becomes "cubicfeet per min".
    	  units =units.toLowerCase();
    	 StringBuffer unitsWithoutBlankSpace = new StringBuffer(units);
    	  {
    		  int blankIndex = units.indexOf(32);
    		  if(blankIndex >= 0)
    		  {
    			  unitsWithoutBlankSpace.deleteCharAt(blankIndex);
    		  }
    		  units = unitsWithoutBlankSpace.toString();
    	  }
    	  FunctionalBlockUIUtil.LOG.trace(new StringBuffer(STRINGS[3]).append(units).toString());
          
          // Only micro models apply these overrides; on other models the normalized units are used
          // as they are.
          if(BUtilityClass.isMicroModel(logic.getControllerModel()))
          {
        	/**
        	 * Check if the input flavour is Binary input
        	 */
        	if((inputPoint.getPointType().equals(BXL10NextGenPointType.xl10_di)))
        	{
		        /**
		         * Check if the input flavor is of momentary counter
		         */
		        if((BUtilityClass.isMomentary(BEnumDIInputType.make(Integer.parseInt(((BBinaryInput)(inputPoint.get(STRINGS[6]))).get(STRINGS[8]).toString())).toString())))
		        {
		        	FunctionalBlockUIUtil.LOG.trace(STRINGS[13]);
		        	units = STRINGS[11];
		        }
        	}
         /**
          * Check if the input flavor is of PulseMeter or counter type.
          */
        	if(inputPoint.getPointType().equals(BXL10NextGenPointType.xl10_ai))
            {
	         // Pulse-meter and counter sensors replace the units with the same fixed key used for
	         // momentary binary inputs.
	         BModulatingInput analogInput = ((BModulatingInput)(inputPoint.get(STRINGS[6])));
	    	
	    	 if(BUtilityClass.isPulseMeter(analogInput.getSensorName())|| BUtilityClass.isCounter(analogInput.getSensorName()))
	    	 {
	    		 FunctionalBlockUIUtil.LOG.trace(STRINGS[9]);
	    		 units = STRINGS[11];
	    	 }
            }
          }
          
          // A null result means the generator knows no fixed NV for these units; the error is
          // logged and no proxy is attached.
          String finalFixedNVName = fixedNvGenerator.getFixedNvName(units);

          if(finalFixedNVName == null)
          {
        	  FunctionalBlockUIUtil.LOG.error(new StringBuffer(STRINGS[0]).append(units).toString());
        	  return;
          }
          
          // The proxy targets the fixed NV by name and uses the normalized units as the parameter
          // name.
          BSpyderLonProxyExt proxyExt= new BSpyderLonProxyExt();
          /**
           * Target name is the name of the parameter whose value is copied
           * into the point.
           */
          proxyExt.setTargetComp((finalFixedNVName));
          proxyExt.setTargetName(units);
          inputPoint.setProxyExt(proxyExt);
          return;
    	}
        
    	// This path handles every point type other than xl10_di and xl10_ai.
    	INetworkObject[] deviceObj = FunctionalBlockUIUtil.getParentNwObjects(inputPoint);

        /*
         * Only the 0th index of the parent network objects is looked for
         */
        if((deviceObj == null) || (deviceObj.length <=0))
        {
        	FunctionalBlockUIUtil.LOG.trace(STRINGS[4]);
        	return;
        }

        INetworkObject parentDeviceObject = deviceObj[0];
        Property properties[] = parentDeviceObject.getFields();

        if((properties == null) || (properties.length <= 0))
        {
        	return;
        }

        BComponent inputParentDev = (BComponent)parentDeviceObject;

        // The loop scans every field of the parent object and binds to the first one whose ORD
        // value equals the point's handle ORD, then returns. An exception on one field is printed
        // and the scan moves on.
        for( i=0,j=properties.length;i<j;i++)
        {
        	BValue value = inputParentDev.get(properties[i]); 
            if(value instanceof BOrd)
            {
            	try
                {
            		BOrd handleOrd =(BOrd)value; 
            		if(handleOrd.equals(inputPoint.getHandleOrd()))
            		{
            			FunctionalBlockUIUtil.LOG.trace(new StringBuffer(STRINGS[7]).append(inputPoint.getName()).toString());
            			BSpyderLonProxyExt proxyExt= new BSpyderLonProxyExt();
            			proxyExt.setTargetComp(inputParentDev.getName());
            			proxyExt.setTargetName(properties[i].getName());
            			BUtilityClass.LOG.trace(new StringBuffer(STRINGS[10]).append(inputPoint.getNetworkFacets(STRINGS[2])).toString());
            			proxyExt.setDeviceFacets(inputPoint.getNetworkFacets(STRINGS[2]));
            			inputPoint.setProxyExt(proxyExt);
            			// The check runs after setProxyExt so that it sees the proxy attached to
            			// the point with its device facets already set.
            			proxyExt.checkStatusValueTypes();
            			return;
            		}
            	}
                catch (Exception e)
				{
				    e.printStackTrace();
			    }
            }
        }
    }

    /** Refer {@link IODNetworkHandler#getDebugPointReadSize()} for usage weightage */
    public int getDebugPointReadSize()
    {
    	return DEBUG_POINTS_READ_SIZE;
    }

    /** Refer {@link IODNetworkHandler#getDebugPointWriteSize()} for usage weightage */
    public int getDebugPointWriteSize()
    {
    	return DEBUG_POINTS_WRITE_SIZE;
    }

    /** Refer {@link IODNetworkHandler#getDebugObjectReadTime()} for usage details */
    public int getDebugObjectReadTime()
    {
    	return DEBUG_OBJECT_READ_TIME;
    }

    /** Refer {@link IODNetworkHandler#getDebugValues(int, IOnlineNetworkInterfaceHandler)} for usage details */
    public ArrayList getDebugValues(int countOfLinks, IOnlineNetworkInterfaceHandler pollingObject) throws Exception
    {
        // Looked up lazily at the first index beyond the read size and then reused for the
        // remaining indices.
        BNetworkVariable accessNVObject =null;

        BNetworkVariable debugReadNv = (BNetworkVariable) (((BLonSpyder) pollingObject).getNetworkObj(STRINGS[26]));

        BLonFloat pollingData = null;

        // A missing primary variable returns null rather than an empty list.
        if(debugReadNv == null)
        {
        	BUtilityClass.LOG.trace(STRINGS[22]);
        	return null;
        }

        BUtilityClass.LOG.trace(new StringBuffer(STRINGS[28]).append(countOfLinks).toString());

        // get the float value for the input selected
        ArrayList inputValuesToBeDisplayed = new ArrayList();

        for(int i=0;i<countOfLinks;i++)
        {

        	BUtilityClass.LOG.trace(new StringBuffer(STRINGS[30]).append(i).toString());

        	// With countOfLinks 9, indices 0 to 6 read fields STRINGS[25]+"0" to +"6" from
        	// debugReadNv, and 7 and 8 read +"7" and +"8" from accessNVObject; the index is not
        	// rebased.
        	if(DEBUG_POINTS_READ_SIZE > i)
        	{
        		pollingData = (BLonFloat) debugReadNv.get(new StringBuffer(STRINGS[25]).append(i).toString());

        		inputValuesToBeDisplayed.add(BDouble.make((pollingData.getNumeric()))); 	

        		BUtilityClass.LOG.trace(new StringBuffer(STRINGS[29]).append(i).append(STRINGS[31]).append(pollingData.getNumeric()).toString());
        		continue;
        	}
        	else
        	{
        		// A failure while fetching the secondary variable returns null, and the values
        		// already collected are discarded.
        		try
        		{
        			if(accessNVObject==null)
            		{
            			accessNVObject = (BNetworkVariable) (((BLonSpyder) pollingObject).getNetworkObj(STRINGS[24]));
            		}
        		}
                catch (Exception e)
				{
        			BUtilityClass.LOG.trace(STRINGS[27]);
        			return null;
				}
                
                if (accessNVObject != null)
				{
					BUtilityClass.LOG.trace(new StringBuffer(STRINGS[23]).append(i).toString());

					pollingData = (BLonFloat) accessNVObject.get(new StringBuffer(STRINGS[25]).append((i)).toString());

					inputValuesToBeDisplayed.add(BDouble.make((pollingData.getNumeric())));

					BUtilityClass.LOG.trace(new StringBuffer(STRINGS[21]).append(i).append(STRINGS[31]).append((pollingData).getNumeric()).toString());
					continue;
				}
        		// When the secondary variable is null the index is skipped, so the returned list
        		// can be shorter than countOfLinks, with later values shifted down.
        		BUtilityClass.LOG.trace(STRINGS[27]);
        		continue;
        	}
        }
        return inputValuesToBeDisplayed;
    }
    
    /** Refer {@link IODNetworkHandler#setDebugAddressesInController(ArrayList, IOnlineNetworkInterfaceHandler)} for usage details */
    public void setDebugAddressesInController(ArrayList lst, IOnlineNetworkInterfaceHandler pollingObject) throws Exception
    {
        int i  = 0;

        BLonFloat pollingData = null;

        BNetworkVariable guidVariable = (BNetworkVariable) (((BLonSpyder) pollingObject).getNetworkObj(STRINGS[15]));

        if(guidVariable!=null)
        {
        	// Entry i is written as a float to field STRINGS[16]+i; a null entry is written as -1.
        	for(i=0;i<lst.size();i++)
        	{
        		int gId = -1;
        		if((lst.get(i)) != null)
        		{
        			gId = (Integer)lst.get(i);
        		}
        		
        		BUtilityClass.LOG.trace(new StringBuffer(STRINGS[17]).append(lst.get(i)).toString());
        		
        		BUtilityClass.LOG.trace(new StringBuffer(STRINGS[19]).append(i).toString());
        		
        		StringBuffer nvName = new StringBuffer(STRINGS[16]);
        		nvName.append(i);

        		pollingData = BLonFloat.make(gId);
        		guidVariable.set(guidVariable.getProperty(nvName.toString()), pollingData);
          }

          ((BLonSpyder) pollingObject).setNetworkObj(guidVariable);
        }
        else
        {
        	BUtilityClass.LOG.trace(STRINGS[18]);	
        }
    }	
    
	/** Refer {@link IODNetworkHandler#resetDebugAddressesInController(IOnlineNetworkInterfaceHandler)} for usage details */
    public void resetDebugAddressesInController(IOnlineNetworkInterfaceHandler pollingObject) throws Exception
    {
        int i = 0;

        // Every slot is reset to positive infinity rather than to a numeric address.
        BLonFloat pollingData = BLonFloat.POSITIVE_INFINITY;	

        StringBuffer nvName = null;

        BUtilityClass.LOG.trace(STRINGS[14]);

        BNetworkVariable guidVariable = (BNetworkVariable) (((BLonSpyder) pollingObject).getNetworkObj(STRINGS[15]));

        // All DEBUG_POINTS_WRITE_SIZE slots are overwritten, regardless of how many were set
        // earlier.
        for(i=0;i<DEBUG_POINTS_WRITE_SIZE;i++)
        {
          nvName = new StringBuffer(STRINGS[16]);
          nvName.append(i);

          guidVariable.set(guidVariable.getProperty(nvName.toString()), pollingData);
        }

        ((BLonSpyder) pollingObject).setNetworkObj(guidVariable);
        
        // debugCounter grows only when the device has recorded at least one match.
        if(BLonSpyder.guidMatchCount != 0)
        {
        	BODLonNetworkHandler.debugCounter++;
        }
    }

	/** Refer {@link IODNetworkHandler#isAddressInControllerValid(Object, IOnlineNetworkInterfaceHandler)} for usage details */
	public boolean isAddressInControllerValid(Object expectedAddress,IOnlineNetworkInterfaceHandler pollingObject) throws Exception
	{
		// A null expected address is compared as -1.
		int gId = -1;

		if(expectedAddress!=null)
		{
		  	gId = (Integer) expectedAddress;
		}
		
		// check whether the incoming address value is matching with the one in controller
    	
		BNetworkVariable guidVar = (BNetworkVariable) (((BLonSpyder) pollingObject).getNetworkObj(STRINGS[15]));

		BLonFloat guidLonFloatValue = null;
		// Only the single field STRINGS[20] is checked, as a double against the int; for example,
		// 5.0 in the controller matches an expected 5.
		guidLonFloatValue = (BLonFloat)guidVar.get(STRINGS[20]);

		if((guidLonFloatValue.getNumeric()  != gId))
		{
		  	return false;
		}

		// Matches add to the device's counter only after a reset has incremented debugCounter.
		if(BODLonNetworkHandler.debugCounter != 0)
		{
			++BLonSpyder.guidMatchCount;
		}

        return true;
    }

	/** Refer {@link IODNetworkHandler#getModeOfDebugging(BComponent)} for usage details */
	public int getModeOfDebugging(BComponent mode)
	{
        // Always returns 0, whatever component is passed.
        return 0;
    }

    /** Refer {@link IODNetworkHandler#attachProxyPoints(IOnlineNetworkInterfaceHandler, BComponent[])} for usage details */
    public void attachProxyPoints(IOnlineNetworkInterfaceHandler networkObject,BComponent[] info)
    {
    	// The application logic is fetched before the loop; its parent is used as the polling
    	// device for each point.
    	BApplicationLogic logic = ((BApplicationLogic)(((BComponent)networkObject).get(STRINGS[12])));
        	
    	if(info.length > 0)
        {
        	for(int j=0;j<info.length;j++)
        	{
        		// Components that are not input points are ignored.
        		if(info[j] instanceof BInputPoint)
                {
                	try
                	{
                		BLonSpyder pollingNetworkObject = (BLonSpyder)logic.getParent();
                		BInputPoint point = (BInputPoint)info[j];
                	   	
                		// Force a read of the point before reading its value
                		if(point.getPointType().getOrdinal()==2)
                		{
		                	// The forced read runs first so that the hidden object's field holds a
		                	// current value when it is read below.
		                	pollingNetworkObject.forceRead(point);
		                	// now extract the handle ord and read the component name and property name
		                	BOrd[] hiddenObjectOrds = point.getHandleOfHiddenObject();
		                	if((hiddenObjectOrds != null) && (hiddenObjectOrds.length > 0))
		                	{
		                		// Only the first hidden-object ORD is used.
		                		BOrd hiddenObjectOrd = hiddenObjectOrds[0];
		                		OrdTarget resolvedTarget = hiddenObjectOrd.resolve(pollingNetworkObject.getComponentSpace());
		                		BComponent hiddenObject = (BComponent)resolvedTarget.get();
		                	
		                		if(hiddenObject != null)
		                		{
		                			Property p = BPointManager.getFieldForPoint((INetworkObject)hiddenObject, point);
		                			
		                			// The Lon component is looked up on the device by the hidden
		                			// object's name, and the field by the point's property name.
		                			BLonComponent component = (BLonComponent)pollingNetworkObject.get(hiddenObject.getName());
		                			BValue value = component.get(p.getName());
		                			if(value instanceof BLonFloat)
		                			{
		                				// Get the value and set into the io Point
		                				double fValue = ((BLonFloat)value).getFloat();
		                				// Convert the units when both are known
		                				BFacets inputPointFacet = point.getFacets();
		                				BFacets networkFacets = point.getNetworkFacets(STRINGS[2]);
		                				// The value is converted from the network unit to the
		                				// point unit only when both unit facets are present;
		                				// otherwise the raw float is kept.
		                				BUnit pointUnit = (BUnit)inputPointFacet.get(STRINGS[32]);
		                				BUnit nwUnit = (BUnit)networkFacets.get(STRINGS[32]);
		                
		                				if((pointUnit != null) && (nwUnit != null))
		                				{
		                					fValue = BUtilityClass.convertTo(nwUnit, pointUnit,fValue);
		                				}
		                				BStatusNumeric sValue = new BStatusNumeric(fValue);
		                				// The fallback is seeded with the read value before the
		                				// proxy is attached.
		                				point.setFallback(sValue);
		                			}
		                		}
				            }
                		}
                  } 
                	catch (Exception e)
            	  {
					// Errors are traced and printed, and execution continues, so the proxy is
					// still attached on the next line.
					BUtilityClass.LOG.trace(STRINGS[33]);
					e.printStackTrace();
			  }
                	attachProxyToInputPoint(info[j], networkObject);
        	}
        }
  }
}

    /**
     * When isPlainClass is false, the named class is treated as an array class and its element
     * type is returned. ClassNotFoundException is rethrown as NoClassDefFoundError carrying the
     * same message.
     */
    static Class classForName(String className, boolean isPlainClass)
    {
        try
        {
            Class loadedClass = Class.forName(className);
            if(!isPlainClass)
            {
                loadedClass = loadedClass.getComponentType();
            }
            return loadedClass;
        }
        catch (ClassNotFoundException e)
        {
            String message = e.getMessage();
            throw new NoClassDefFoundError(message);
        }
    }

    /**
     * Returns the string's characters, changing the first one only when the string is shorter than
     * two characters.
     */
    private static char[] toChars(String s)
    {
        char[] chars = s.toCharArray();
        if(chars.length < 2)
        {
            chars[0] ^= 0x74;
        }
        return chars;
    }

    /**
     * Each character is XORed in place with a key that repeats with its position mod 5; index 7,
     * for example, uses the key for position 2, which is 66. Interning lets equal results share
     * one instance.
     */
    private static String decode(char[] chars)
    {
        for(int i=0;i<chars.length;i++)
        {
            int key;
            switch (i % 5)
            {
                case 0:
                    key = 4;
                    break;
                case 1:
                    key = 115;
                    break;
                case 2:
                    key = 66;
                    break;
                case 3:
                    key = 24;
                    break;
                default:
                    key = 116;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
