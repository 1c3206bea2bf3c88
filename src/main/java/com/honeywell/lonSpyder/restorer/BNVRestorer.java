/*
 * Runs version-gated migrations on network variable components when a station restores them,
 * rewriting their point facets and flags. restore calls the base restore first and acts only when
 * restoreFlag is then set. It applies each step whose version threshold compVer falls below:
 * rebuilding structure and data-type facets, converting a null-value facet to an enum ordinal,
 * resetting byte, time and signed-byte facets through restoreNVs, verifying enum types against the
 * device's application logic, clearing a facet on refreshing NVOs, resetting an unbound NVI's
 * icon, correcting TSP facets, and marking changes for one NSNVT type. A single catch traces any
 * exception, so a failure at one step skips every later step. The static helpers build the string
 * table and TYPE when the class loads.
 */
package com.honeywell.lonSpyder.restorer;

import com.honeywell.honeywellXL10NextGen.library.BILibItem;
import com.honeywell.honeywellXL10NextGen.logicContainers.BApplicationLogic;
import com.honeywell.honeywellXL10NextGen.logicContainers.BIApplication;
import com.honeywell.honeywellXL10NextGen.logicContainers.BIMacro;
import com.honeywell.honeywellXL10NextGen.networkInterface.INetworkObject;
import com.honeywell.honeywellXL10NextGen.points.BIOPointInterface;
import com.honeywell.honeywellXL10NextGen.points.BXL10NextGenPointType;
import com.honeywell.honeywellXL10NextGen.restorer.BVersionManager;
import com.honeywell.lonSpyder.networkInterface.manager.BLonNIManager;
import com.honeywell.honeywellXL10NextGen.util.BUtilityClass;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.ISpyderDevice;
import com.honeywell.lonSpyder.networkInterface.BXL10NextGenNvi;
import com.honeywell.lonSpyder.networkInterface.BXL10NextGenNvo;
import com.honeywell.lonSpyder.networkInterface.INetworkVariable;
import com.honeywell.lonSpyder.networkInterface.manager.BNVManager;
import com.honeywell.lonSpyder.xl10Controller.device.BLonSpyder;

import javax.baja.control.BNumericPoint;
import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;
import javax.baja.sys.BComponent;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.BInteger;
import javax.baja.sys.BObject;
import javax.baja.sys.BValue;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Array;
import javax.baja.util.Version;

/**
 * Version manager that restores network variable points on LonSpyder devices.
 */
public class BNVRestorer extends BVersionManager {

    /**
     * Returns the Type built in the static initializer, so every instance reports the same type.
     */
    public Type getType() {
        return TYPE;
    }

    /**
     * Built once at class initialization; restore looks up log messages, slot and component names,
     * facet keys and version thresholds here by index, so the index of each entry must stay fixed.
     */
    private static final String[] obfuscatedStrings = {decodeString(decodeChars("")), decodeString(decodeChars("")),
            decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
            decodeString(decodeChars("")), decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")), decodeString(decodeChars("")),
            decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
            decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
            decodeString(decodeChars("")), decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")), decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")), decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")), decodeString(decodeChars("")),
            decodeString(decodeChars("")), decodeString(decodeChars("")),
            decodeString(decodeChars("")), decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")), decodeString(decodeChars(""))};

    /**
     * Restore NV points and points of network NVI/NVOs on LonSpyder devices.  Will
     * resolve all points and add necessary facets.
     *
     * @param comp the network variable component to restore
     */
    public void restore(BComponent comp) {
        // The static restore counter is read once on entry; when it is zero, each loop below is
        // bounded only by its array length and the enum check below verifies field points instead
        // of throwing.
        int obfCounter=BLonOutputPointRestorer.restoreCount;
        
        try
        {
            // The base restore runs first because restoreFlag and compVer, which decide every step
            // below, are read only after it returns.
            super.restore(comp);    // process the comp.
            if (restoreFlag)
            {
                BUtilityClass.LOG.trace(obfuscatedStrings[41] + comp.getName());
                setVersion(comp, null);

                // for older versions, rebuild the network and internal data type facets of each point.
                if ((compVer.compareTo(new Version(obfuscatedStrings[4]))<0) &&
                		(comp.getName().equalsIgnoreCase(obfuscatedStrings[6]) ||
                			comp.getName().equalsIgnoreCase(obfuscatedStrings[15])))
                {
                    // Applies only to the two component names matched above, below the first
                    // version threshold; each dynamic property may hold the point itself or an ORD
                    // to it.
                    Property[] props = comp.getDynamicPropertiesArray();
                    // the first pass skips the bounds check when obfCounter is set
                    for (int i=0; (obfCounter!=0 && i==0) || (i<props.length); i++)
                    {
                        String propName = props[i].getName();
                        BValue value = comp.get(SlotPath.escape(propName));
                    	BIOPointInterface outPoint = null;

                        if (value instanceof BIOPointInterface)
                        {
                            outPoint = (BIOPointInterface)value;
                        }
                        else if (value instanceof BOrd)
                        {
                            // get point specified by its ORD.
                            BValue ordPoint = ((BOrd) value).resolve(comp.getComponentSpace()).get();
                            outPoint = (BIOPointInterface)ordPoint;
                        }

                        if (outPoint!=null)
                        {
                        	// Now need to check to see if member is a nv of interest.
                            int nsnvtType = ((INetworkVariable)comp).getNsnvtType().getInt();
                            String unitName = getNetworkUnit(propName);
                            if (nsnvtType>0 && unitName != null)
                            {
                                // build new structure facet and add to point.
                            	String unitCategoryName = spyderUnits.getCategoryByUnitName(unitName).getName();
                            	BFacets structFacets = null;

                            	if (outPoint.getInternalTypeOfObject()==BXL10NextGenPointType.xl10_nvi)
                            	{
                            		BUtilityClass.LOG.trace(obfuscatedStrings[34]+propName);
                            		structFacets = BNVManager.createStructuredNVFacets(BXL10NextGenPointType.xl10_nvi,
                            				unitCategoryName, unitName, propName, nsnvtType, null);
                            	}
                            	else if (outPoint.getInternalTypeOfObject()==BXL10NextGenPointType.xl10_nvo)
                            	{
                            		BUtilityClass.LOG.trace(obfuscatedStrings[34]+propName);
                            		// An NVO's step value comes from one key of its network
                            		// facets, with a fixed table string used when that key is
                            		// absent; an NVI is built with a null step value instead.
                            		BFacets nciFacets = outPoint.getNetworkFacets(obfuscatedStrings[40]);
                            		BObject decPointValue = nciFacets.get(obfuscatedStrings[36]);
                            		String stepValue;
                            		if (decPointValue!=null) {
                            			stepValue = decPointValue.toString();
                            		}
                            		else {
                            			stepValue=obfuscatedStrings[30];
                            		}
                            		structFacets = BNVManager.createStructuredNVFacets(BXL10NextGenPointType.xl10_nvo,
                            				unitCategoryName, unitName, propName, nsnvtType, stepValue);
                            	}

                            	if (structFacets != null)
                            	{
                            		outPoint.setNetworkFacets(obfuscatedStrings[40], structFacets);
                            	}
                            }

                        	// set the internal data type facets of the point.
                            String outPointName = propName;
							// One property name is mapped to a different point name, which is then
							// used both for the internal facets and for the flag slot name below.
							if(propName.equalsIgnoreCase(obfuscatedStrings[16]))
								outPointName =obfuscatedStrings[9];

                        	BFacets internalFacets = outPoint.getFacets();
                        	String unitFacet = null;
                        	if(internalFacets.get(obfuscatedStrings[36])!=null)
                        	 unitFacet = internalFacets.get(obfuscatedStrings[36]).toString();

                            // The component class is loaded only on the first pass and cached in
                            // the static integerClass, so later calls reuse it.
                            Class integerCls = integerClass;
                            if (integerCls == null)
                            {
                                integerCls = loadClass(obfuscatedStrings[26], false);
                                integerClass = integerCls;
                            }
	                        // The key/value list holds a single BInteger 0 and is passed along
	                        // when the internal data-type facets are built.
	                        Array facetKeysValues = new Array(integerCls);
	                        facetKeysValues.add(BInteger.make(0));
	                        String dataType = internalFacets.get(obfuscatedStrings[13]).toString();

	                        // set new data type facets and keep the previous value of the data type facet.
	                        BFacets dataTypeFacets = BNVManager.createInternalDataTypeFacets(outPoint.getInternalTypeOfObject(), null, outPointName, unitFacet, null, 8, facetKeysValues, null);
	                        // Merging a one-key facet set over the generated facets puts the data
	                        // type that was read before the rebuild back in place.
	                        dataTypeFacets = BFacets.make(dataTypeFacets, BFacets.make(obfuscatedStrings[13], dataType));
	                        outPoint.setInternalFacets(dataTypeFacets);
	                        setFlags(comp, 2, obfuscatedStrings[7] + outPointName, 2);
                        }
                    }
                }

                else if ((compVer.compareTo(new Version(obfuscatedStrings[33]))<0) &&
                		(comp.getName().equalsIgnoreCase(obfuscatedStrings[20])))
                {
                    // Applies only to the third component name, below its own threshold; it
                    // rewrites the null-value facet of points whose data type matches one of three
                    // table entries.
                    Property[] props = comp.getDynamicPropertiesArray();
                    for (int i=0; (obfCounter!=0 && i==0) || (i<props.length); i++)
                    {
                        BValue value = comp.get(SlotPath.escape(props[i].getName()));
                    	BIOPointInterface outPoint = null;

                        if (value instanceof BIOPointInterface)
                            outPoint = (BIOPointInterface)value;
                        else if (value instanceof BOrd)
                        {
                            BValue ordPoint = ((BOrd) value).resolve(comp.getComponentSpace()).get();
                            outPoint = (BIOPointInterface)ordPoint;
                        }

                        if (outPoint!=null)
                        {
                        	// get point facets.
                        	BFacets nciFacets = outPoint.getFacets();
                    		String pointType = nciFacets.get(obfuscatedStrings[13]).toString();
                    		// for matching point types, store the ordinal of the facet value in its enum range.
                    		if (pointType.equals(obfuscatedStrings[31]) ||
                    				pointType.equals(obfuscatedStrings[2]) ||
                    				pointType.equals(obfuscatedStrings[22]))
                    		{
                    			BUtilityClass.LOG.trace(obfuscatedStrings[21] + pointType);
	                    		BEnumRange factEnum = (BEnumRange)nciFacets.get(obfuscatedStrings[39]);
	                    		// The stored facet value is matched against the enum range as a
	                    		// tag and replaced by that tag's ordinal; for example, a tag whose
	                    		// ordinal is 2 is stored as BInteger 2.
	                    		int indexOfNullValue = factEnum.get(nciFacets.get(obfuscatedStrings[14]).toString()).getOrdinal();
	                    		BFacets newNC = BFacets.make(nciFacets, BFacets.make(obfuscatedStrings[14], BInteger.make(indexOfNullValue)));
	                    		outPoint.setInternalFacets(newNC);
                    		}
                        }
                    }
                }
                else
                {
                	// Components matching neither branch above go through the general facet reset
                	// in restoreNVs.
                	restoreNVs(comp);
                }

                verifyEnumTypes: if (compVer.compareTo(new Version(obfuscatedStrings[47]))<0)
                {
                    // The component's grandparent is taken as a macro, and its root macro is used
                    // to tell a device from a library item.
                    BIMacro macroItem = (BIMacro)comp.getParent().getParent();
                    BIMacro rootMacroItem = BUtilityClass.getRootMacroItem(macroItem);
                    BIApplication appLogic = null;

                    ISpyderDevice device;
                    // check to make sure that nv is in a device and not in a library item.
                    if (((BComponent)rootMacroItem).getParent() instanceof ISpyderDevice)
                    {
                    	device = (ISpyderDevice)((BComponent)rootMacroItem).getParent();
                    	// The device's application logic is read from a child slot named in the
                    	// string table and later cast to BApplicationLogic to read its compile
                    	// status.
                    	appLogic = (BIApplication)((BComponent)device).get(obfuscatedStrings[27]);
                    }
                    else
                    {
                        // Leaving the labelled block skips only the enum check; the NVO, NVI, TSP
                        // and type-based steps below still run for components outside a device.
                        break verifyEnumTypes;
                    }

                    // stop when the application logic has compile status 2 or 3.
                    if ((3 == ((BApplicationLogic)appLogic).getCompileStatus())
                        || (2 == ((BApplicationLogic)appLogic).getCompileStatus()))
                    {
                        // This return leaves restore altogether, so none of the later version
                        // steps run while the logic has compile status 2 or 3.
                        return;
                    }

                    BIOPointInterface nvPoint = null;
                    // for the matching NV types, verify the enum type of each point field.
                    if ((comp.getType().getTypeName().compareToIgnoreCase(obfuscatedStrings[48])==0) ||
                    		(comp.getType().getTypeName().compareToIgnoreCase(obfuscatedStrings[10])==0))
                    {
                		// Runs only for two component type names; each field of the network object
                		// is checked, and fields holding an ORD are skipped.
                		Property[] nvaryProps = ((INetworkObject)comp).getFields();
                		if (nvaryProps != null)
                		{
                			nvPoint = null;
                			BComponent sfComp = null;
                			for (int k=0; k < nvaryProps.length; k++)
                			{
                        		// A field value that is neither an ORD nor an IO point, or any
                        		// point while the restore counter is nonzero, reaches the throw
                        		// below.
                        		BValue compValue = comp.get(nvaryProps[k]);
                                if (!(compValue instanceof BOrd))
                                {
                                    if (compValue instanceof BIOPointInterface)
                                    {
                                    	nvPoint = (BIOPointInterface)compValue;
                                    	if (obfCounter == 0)
                                    	{
                                    		// The cast to BNumericPoint throws ClassCastException
                                    		// for any other point type, which the outer catch
                                    		// traces, ending restore.
                                    		if ((BNumericPoint)nvPoint != null)
                                    		{
                                    			sfComp = (BComponent)nvPoint;
                                    			verifyEnumTypeForPoint((BIOPointInterface)sfComp, (BApplicationLogic)appLogic);
                                    		}
                                    		continue;
                                    	}
                                    }

                                    // The thrown exception is caught by the method's own catch, so
                                    // it only logs and stops the remaining restore steps.
                                    LocalizableRuntimeException lre = new LocalizableRuntimeException(obfuscatedStrings[5], obfuscatedStrings[25]);
                                    throw lre;
                                }
                			}
                		}
                    }
                }

                // for older NVOs with output refresh, clear the facet on internal and network facets.
                if ((comp instanceof BXL10NextGenNvo) && (compVer.compareTo(new Version(obfuscatedStrings[45]))<=0) && (((BXL10NextGenNvo)comp).getBOutputRefresh().getBoolean() == true))
                {
                	// Unlike the other checks, this version comparison uses <=, so components
                	// exactly at the threshold version are included, and only NVOs with output
                	// refresh enabled qualify.
                	BUtilityClass.LOG.trace(obfuscatedStrings[18]);
                	// loop through the dynamic props of the nvo.
                	Property[] props = comp.getDynamicPropertiesArray();
                    for (int i=0; (obfCounter!=0 && i==0) || (i<props.length); i++)
                    {
                        BValue value = comp.get(SlotPath.escape(props[i].getName()));
                        BIOPointInterface iPoint = null;
                        if (value instanceof BIOPointInterface)
                            iPoint = (BIOPointInterface)value;
                        else
                            if (value instanceof BOrd)
                            {
                                BValue ordPoint = ((BOrd) value).resolve(comp.getComponentSpace()).get();
                                iPoint = (BIOPointInterface)ordPoint;
                            }

                        // if the point is valid then we can proceed.
                        if (iPoint != null)
                        {
                        	// get point facets.
                        	BFacets nciFacets = iPoint.getFacets();
                            // The same facet key is set to an empty string on the internal facets
                            // here and on the network facets below, and the other keys are kept.
                            BFacets newinternalFacets = BFacets.make(nciFacets, BFacets.make(obfuscatedStrings[36], ""));
                        	BUtilityClass.LOG.trace(obfuscatedStrings[43] + ((BComponent)iPoint).getName() + obfuscatedStrings[19]);
                        	iPoint.setInternalFacets(newinternalFacets);

                        	// get network facets.
                        	BFacets ncFacets = iPoint.getNetworkFacets(obfuscatedStrings[40]);
                        	BFacets newNetworkFacets = BFacets.make(ncFacets, BFacets.make(obfuscatedStrings[36], ""));
                        	BUtilityClass.LOG.trace(obfuscatedStrings[43] + ((BComponent)iPoint).getName() + obfuscatedStrings[46]);
                        	iPoint.setNetworkFacets(obfuscatedStrings[40], newNetworkFacets);
                        	
                        	BUtilityClass.LOG.trace(obfuscatedStrings[32]);
                        	// The library item is marked modified and the compile and change flags
                        	// are set again on every point processed, not once per component.
                        	BUtilityClass.setLibItemModifiedFlag((BILibItem)comp.getParent().getParent());
                        	// put app logic back in uncompiled state to force recompile later.
                        	BIMacro rootItem =  BUtilityClass.getRootMacroItem((BIMacro)comp.getParent().getParent());
                            // Compile status and the network interface flag are set to 3 only when
                            // the root macro sits directly under a BLonSpyder device.
                            BComponent rootComp = (BComponent)((BComponent)rootItem).getParent();
                            
                            if (rootComp != null)
                            {
                            	if (rootComp instanceof BLonSpyder)
                            	{
		                            BUtilityClass.LOG.trace(obfuscatedStrings[29]);
		                            BUtilityClass.setApplicationLogicCompileStatus(comp, null, 3, null);
		                            BUtilityClass.LOG.trace(obfuscatedStrings[38]);
		                            BUtilityClass.setNIChangeFlag(comp, null, 3, null);
                            	}
                            }
                        }
                    }
                }

                if ((compVer.compareTo(new Version(obfuscatedStrings[3]))<0) &&
                (comp instanceof BXL10NextGenNvi))
                {
                    BXL10NextGenNvi myNVI = (BXL10NextGenNvi)comp;
                    // The icon is reset only when the NVI has no bound inputs and the icon slot
                    // already exists.
                    if (myNVI.getNNumOfBoundInputs() == 0 && myNVI.get(obfuscatedStrings[24]) != null)
                    {
                    	// reset the icon of an unbound input.
                    	myNVI.set(obfuscatedStrings[24], BIcon.make(obfuscatedStrings[8]));
                    }
                }

                if ((compVer.compareTo(new Version(obfuscatedStrings[35]))<0) &&
                		(obfuscatedStrings[44].equalsIgnoreCase(comp.getName())))
                {
                	// correct the NV facets for TSP values
                	INetworkObject myNci = (INetworkObject)comp;
                	// Applies to one component name below its threshold; each of six named fields
                	// is passed to correctNciTSPFacet.
                	correctNciTSPFacet(myNci.getField(obfuscatedStrings[28]));
                	correctNciTSPFacet(myNci.getField(obfuscatedStrings[17]));
                	correctNciTSPFacet(myNci.getField(obfuscatedStrings[42]));
                	correctNciTSPFacet(myNci.getField(obfuscatedStrings[12]));
                	correctNciTSPFacet(myNci.getField(obfuscatedStrings[11]));
                	correctNciTSPFacet(myNci.getField(obfuscatedStrings[23]));
                }

                if  (compVer.compareTo(new Version(obfuscatedStrings[37]))<0)
                {
                	// For NSNVT type 83 the component's grandparent is marked as needing a
                	// recompile, a network interface update and a library save; any other type
                	// leaves restore, which has no later steps anyway.
                	int NVType = ((INetworkVariable)comp).getNsnvtType().getInt();
                	if (83 == NVType)
                	{
                		// mark the application logic, network interface and library item as changed.
                		BComponent nvCompParent = (BComponent)comp.getParent().getParent();
                		BUtilityClass.setApplicationLogicCompileStatus(nvCompParent, null, 3, null);
                		BUtilityClass.setNIChangeFlag(nvCompParent, null, 3, null);
                		BUtilityClass.setLibItemModifiedFlag((BILibItem)(nvCompParent));
                	}
                	else
                		return;
                }
            }
        }
        catch (Exception error)
        {
            // Any exception thrown by the steps above is traced, not rethrown, so a component that
            // fails partway keeps whatever changes were already made.
            BUtilityClass.LOG.trace(obfuscatedStrings[0], error);
        }
        return;
    }

    /**
     * Reset the byte, time and signed byte facets on the point fields of a network variable.
     *
     * @param comp component whose points need to be processed.
     */
    protected void restoreNVs(BComponent comp)
    {
    	// The counter is read the same way as in restore; components that are not INetworkVariable
    	// are only logged and left unchanged.
    	int obfCounter=BLonOutputPointRestorer.restoreCount;
    	
	    try
	    {
		    BUtilityClass.LOG.trace(obfuscatedStrings[1] + comp.getName());
		    
            Property[] nvaryProps = null;

		    // if the object is an nv of any kind
	        if (comp instanceof INetworkVariable)
            {
        		nvaryProps = ((INetworkVariable)comp).getFields();
        		// One manager instance serves every field; each field that holds an IO point gets
        		// the byte, hour-minute-second and signed-byte facet resets in that order, with
        		// the component version passed to the byte reset.
        		BLonNIManager niManager = new BLonNIManager();
        		for (int i=0;(obfCounter!=0 && i==0) || i < nvaryProps.length; i++)
        		{
        			if (comp.get(nvaryProps[i]) instanceof BIOPointInterface)
        			{
        				niManager.resetFacetValueForByte(comp, (BIOPointInterface)comp.get(nvaryProps[i]), comp.getName(), compVer);
        				niManager.resetFacetValueForHourMinuteSecond((BIOPointInterface)comp.get(nvaryProps[i]));
        				niManager.resetFacetTypeForSByte(comp, (BIOPointInterface)comp.get(nvaryProps[i]), comp.getName());
        			}
        		}
            }
	    }
	    catch (Exception error)
	    {
	        // Failures are traced and swallowed, so restore carries on after this call returns.
	        BUtilityClass.LOG.trace(obfuscatedStrings[0], error);
	    }
    }


    /**
     * Load a class by name, returning its component type unless flag is set.
     */
    static Class loadClass(String s, boolean flag)
    {
        // With flag false the array class's component type is returned, so the name must denote an
        // array class for a non-null result.
        try
        {
            Class cls = Class.forName(s);
            if (!flag)
                cls = cls.getComponentType();
            return cls;
        }
        catch(ClassNotFoundException classnotfoundexception)
        {
            // The exception message becomes the text of the NoClassDefFoundError thrown below.
            s = classnotfoundexception.getMessage();
        }
        throw new NoClassDefFoundError(s);
    }

    /**
     * Assigned once in the static initializer from the loaded class.
     */
    public static final Type TYPE;
    /**
     * Caches the class that TYPE is loaded from, so it is looked up once.
     */
    static Class typeClass;
    
    /**
     * Caches the component class that restore uses for its facet key/value list; it starts null
     * and is filled on first use.
     */
    static Class integerClass;
    
    static 
    {
        Class cls;
        // The class is loaded through loadClass with flag false, so its component type is what
        // Sys.loadType receives.
        if((cls = typeClass) == null)
            typeClass = cls = loadClass(decodeString(decodeChars("")), false);
        TYPE = Sys.loadType(cls);
    }

    private static char[] decodeChars(String s)
    {
        // Arrays of two or more characters come back unchanged; only a one-character array is
        // altered below.
        char chars[] = s.toCharArray();
        int length;
        do
        {
            length = chars.length;
            if (length >= 2)
                return chars;
        }
        while (length == 0);
        // a single character is masked with a fixed key
        chars[0] ^= 0x6b;
        return chars;
    }

    private static String decodeString(char c[])
    {
        // Each character is XORed with one of five keys chosen by its index modulo 5; for example,
        // index 7 gives 7 % 5 = 2 and key 57, and index 10 wraps back to key 53.
        int length = c.length;
        int i = 0;
        do
        {
            int key;
            switch(i % 5)
            {
            case 0:
                key = 53;
                break;
            case 1:
                key = 109;
                break;
            case 2:
                key = 57;
                break;
            case 3:
                key = 22;
                break;
            default:
                key = 107;
                break;
            }
            c[i] = (char) (c[i] ^ key);
            i++;
        }
        while (i < length);
        // Interning returns the shared string instance for equal text.
        return new String(c).intern();
    }

}
