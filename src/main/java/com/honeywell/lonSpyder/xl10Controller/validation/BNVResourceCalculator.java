/*
 * Tallies controller resource counters for network variables and their points: byte, float and
 * NVRAM units, fail-detect bits, many-to-one link entries, refresh counts and snapshot sizes. The
 * calculate methods increment fields of a caller-supplied BLonResourceCounters, and all except the
 * output one also put a fresh BLonMemoryDetails under a name in a caller's map, then update it
 * through BSpyderValidator helpers. The input NV and point methods read a point's type facet, look
 * it up in the BLonElementType range and use the ordinal to count either one byte or one float.
 * getBaseOrd supplies the component space used to resolve an ord-valued NV field. The string
 * constants used as slot names, types and messages are built once at class load by two static
 * decoding steps.
 */
package com.honeywell.lonSpyder.xl10Controller.validation;

import com.honeywell.honeywellXL10NextGen.logicContainers.BIApplication;
import com.honeywell.honeywellXL10NextGen.logicContainers.BIMacro;
import com.honeywell.honeywellXL10NextGen.networkInterface.INetworkObject;
import com.honeywell.honeywellXL10NextGen.points.BIOPointInterface;
import com.honeywell.honeywellXL10NextGen.util.BUtilityClass;
import com.honeywell.honeywellXL10NextGen.xl10Controller.validation.BSpyderValidator;
import com.honeywell.honeywellXL10NextGen.xl10Controller.validation.IValidator;
import com.honeywell.lonSpyder.networkInterface.BXL10NextGenNvi;
import com.honeywell.lonSpyder.networkInterface.BXL10NextGenNvo;
import com.honeywell.lonSpyder.networkInterface.manager.BLonNIManager;
import com.honeywell.lonSpyder.networkInterface.manager.BNVManager;
import com.honeywell.lonSpyder.util.BLonUtilityClass;
import com.honeywell.lonSpyder.xl10Controller.resourceManager.BLonMemoryDetails;
import com.honeywell.lonSpyder.xl10Controller.resourceManager.BLonResourceCounters;

import java.util.Map;

import javax.baja.control.BNumericPoint;
import javax.baja.lonworks.BLonNetwork;
import javax.baja.lonworks.enums.BLonElementType;
import javax.baja.naming.BOrd;
import javax.baja.space.BComponentSpace;
import javax.baja.sys.BComponent;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Array;

/**
 * Calculates the byte, float and NVRAM usage of network variables and points
 */
public class BNVResourceCalculator extends BComponent
{
    public Type getType()
    {
      return TYPE;
    }

    /**
     * Returns the BComponentSpace in which this item exists.
     * Slot Paths or NavOrd Paths are relative to this BComponentSpace
     */
    public BComponentSpace getBaseOrd(IValidator validator)
    {
       // The validator's own space is used when it has one; otherwise the loop climbs parents
       // until one reports a space.
       BComponentSpace baseSpace   = ((BComponent)validator).getComponentSpace();
       BComponent      nextToCheck = (BComponent) ((BComponent)validator).getParent();

       // The counter drops only when a parent exists, and the check follows the lookup, so only
       // the first nine ancestors can supply the space.
       int maxValidatorDepth = 10;
       while (baseSpace == null)
       {
          // Meeting a BLonNetwork ancestor before a space is found stops the climb; it is tested
          // before that node is asked for its space.
          if (nextToCheck instanceof BLonNetwork)
          {
              throw new LocalizableRuntimeException(encodedStrings[4], encodedStrings[10]);
          }
       
          if (nextToCheck != null)
          {
             baseSpace   = nextToCheck.getComponentSpace();
             if (--maxValidatorDepth == 0)
             {
                // To avoid processing indefinitely, the search is limited to 10 levels
                throw new LocalizableRuntimeException(encodedStrings[4], encodedStrings[10]);               
             }
          }
          else
          {
            // Running out of parents without finding a space is also an error.
            throw new LocalizableRuntimeException(encodedStrings[4], encodedStrings[10]);
          }             
          nextToCheck = (BComponent)nextToCheck.getParent();
       }
       return baseSpace;
    }

    /**
     * Loads the bytes usage for the NVI component
     */
    public void calculateNviMemoryUsage(BLonResourceCounters resource, BComponent comp, Map nviMemoryObject, String nvName)
    {
        BIOPointInterface point = null;

        BIMacro macroRef = null;

        // Fail detect is counted before and regardless of the bound-input check below.
        if (((BXL10NextGenNvi)comp).getBFailDetect().getBoolean())// If the NV is fail detect count the FD bits   

        {
            resource.nFDCount++;
        }
        int numOfUnboundInLinks = ((BXL10NextGenNvi)comp).getNNumOfBoundInputs();

        if (macroRef == null)
        {
            // The root macro is found from the NV's grandparent, so comp must sit two levels under
            // a BIMacro.
            macroRef = BUtilityClass.getRootMacroItem((BIMacro)comp.getParent().getParent());
        }

        // The validator is read from a named slot of the root macro's resource manager; it is
        // needed only for getBaseOrd when the first field holds an ord.
        BValidator validator = (BValidator) ((BComponent) macroRef.getResourceManagerObject()).get(encodedStrings[1]);
        
        // Each bound input link is counted as 3 entries.
        if (numOfUnboundInLinks > 0)
        {        
            // Only NVs with bound inputs get a details entry; put replaces any earlier entry under
            // the same name.
            BLonMemoryDetails details = new BLonMemoryDetails();
            details.type = encodedStrings[3];
            nviMemoryObject.put(nvName, details);
            
            // For example two bound inputs add 6 to nMTONvCount.
            resource.nMTONvCount += (numOfUnboundInLinks) * 3;
            // Only the first field decides the point whose type is counted.
            Property fields[] = ((BXL10NextGenNvi)comp).getFields();
            BValue prop = comp.get(fields[0]);
            if (prop instanceof BOrd)
            {
                try
                {
                    // A failed resolution returns quietly, leaving the fail-detect and many-to-one
                    // counts already added.
                    point = (BIOPointInterface) (((BOrd) prop).resolve(getBaseOrd(validator))).get();
                }
                catch (Exception e)
                {
                    return;
                }
            }
            else if (prop instanceof BIOPointInterface)
            {
                point = (BIOPointInterface) prop;
            }
            else
            {
                // A first field that is neither an ord nor a point is rejected with an exception.
                throw new LocalizableRuntimeException(encodedStrings[4], encodedStrings[2]);
            }

            //Find the type of this NV
            String type = ((BString)((BIOPointInterface)point).getFacets().get(encodedStrings[0])).getString();
            // The facet value is lowercased before the range lookup, so its case does not matter.
            int typeElementId = ((BLonElementType) BLonElementType.na.getRange().get(type.toLowerCase())).getOrdinal();

            // Ordinals 0, 1, 2, 6, 7, 9, 11, 12 and 13 count one byte; 3, 4, 5 and 8 count one
            // float; any other ordinal counts nothing. A bound input raises the potential and
            // actual counters together.
            switch (typeElementId)
            {
                case 0 :
                case 1 :
                case 2 :
                case 6 :
                case 7 :
                case 9 :
                case 11 :
                case 12 :
                case 13 :
                {
                    BSpyderValidator.updateByteUsage(nviMemoryObject, nvName);
                    resource.nPotentialByteUsage++;
                    resource.nActualByteUsage++;
                    break;
                }
                case 3 :
                case 4 :
                case 5 :
                case 8 :
                {
                    BSpyderValidator.updateFloatUsage(nviMemoryObject, nvName);
                    resource.nPotentialFloatUsage++;
                    resource.nActualFloatUsage++;
                    break;
                }
                default :
                    break;
            }
        }
    }

    /**
     * Loads the bytes usage for the NVO component
     */
    public void calculateNvoMemoryUsage(BLonResourceCounters resource, BComponent comp)
    {
        // A true GP refresh flag adds one to the refresh count, independent of the snapshot check.
        if (((BXL10NextGenNvo)comp).getBGPRefresh().getBoolean())// This NVO will be involved in heart beat refresh
            resource.nGPRefreshCount++;

        // With output refresh off, the snapshot count grows by the NV size BLonUtilityClass
        // computes, with this calculator passed to it.
        if (!((BXL10NextGenNvo)comp).getBOutputRefresh().getBoolean())
        {
            resource.nSnapShotCount += BLonUtilityClass.calculateNVSize((BXL10NextGenNvo)comp, this);
        }
    }

    public void calculateNciMemoryUsage(BLonResourceCounters resource, BComponent comp, Map nciMemoryObject, String nvName)
    {
        // Only a component whose name matches the fixed name, ignoring case, is counted; others
        // add nothing and get no map entry.
        if (comp.getName().compareToIgnoreCase(encodedStrings[9]) == 0)
        {
            BLonMemoryDetails details = new BLonMemoryDetails();
            details.type = encodedStrings[8];
            nciMemoryObject.put(nvName, details);
            // Six NVRAM units are added one at a time so the details entry and both counters each
            // grow by six.
            for (int inx = 0; inx < 6; inx++)
            {
                BSpyderValidator.updateNVRAMUsage(nciMemoryObject, nvName);
                resource.nActualNVRAMUsage++;
                resource.nPotentialNVRAMUsage++;
            }
        }
    }

    public void calculateNviPointMemoryUsage(BLonResourceCounters resource, BComponent comp, BIMacro macroRef, Map pointMemoryObjects, String key, Map consumedBTableEntries)
    {
        // The details entry is put before any check, so even a point that returns early appears in
        // the map.
        BLonMemoryDetails details = new BLonMemoryDetails();
        details.type = encodedStrings[6];
        pointMemoryObjects.put(key, details);
        // The point is skipped when the first backend network object's category matches the fixed
        // category, ignoring case.
        INetworkObject[] networkObject = new BLonNIManager().getBackendNetworkObject((BIApplication) macroRef, null, (BIOPointInterface) comp);

        if ((networkObject != null) && (networkObject.length > 0))
        {
            String networkObjectCategory = networkObject[0].getObjectCategory();
            if ((networkObjectCategory != null) && (networkObjectCategory.equalsIgnoreCase(encodedStrings[5])))
            {
                return;
            }
        }

        // Past this point comp must be a BNumericPoint or the cast throws.
        BNumericPoint numPoint = (BNumericPoint) comp;
        String type = ((BString)(((BIOPointInterface)numPoint).getFacets().get(encodedStrings[0]))).getString();
        Slot pointSlot = numPoint.getSlot(encodedStrings[7]);
        int typeElementId = ((BLonElementType) BLonElementType.na.getRange().get(type.toLowerCase())).getOrdinal();
        // The lookup key is the point's slot path ord text, a dot, then the fixed slot's name; a
        // missing slot here would throw on getName.
        boolean guidMatch = consumedBTableEntries.containsKey(String.valueOf(numPoint.getSlotPathOrd()) + '.' + pointSlot.getName());
        // Potential usage is counted for every byte or float ordinal, actual usage only when the
        // key is in the consumed table. Ordinal 11, counted as a byte by the input NV method,
        // falls to default here.
        switch (typeElementId)
        {
            case 0 :
            case 1 :
            case 2 :
            case 6 :
            case 7 :
            case 9 :
            case 12 :
            case 13 :
            {
                resource.nPotentialByteUsage++;
                if (guidMatch)
                {
                    BSpyderValidator.updateByteUsage(pointMemoryObjects, key);
                    resource.nActualByteUsage++;
                }
                break;
            }
            case 3 :
            case 4 :
            case 5 :
            case 8 :
            {
                resource.nPotentialFloatUsage++;
                if (guidMatch)
                {
                    BSpyderValidator.updateFloatUsage(pointMemoryObjects, key);
                    resource.nActualFloatUsage++;
                }
                break;
            }
            default :
                break;
        }
    }

    public void calculateNciPointMemoryUsage(BLonResourceCounters resource, BComponent comp, BIMacro macroRef, Map pointMemoryObjects, String key, Map consumedBTableEntries)
    {
        boolean hasLonNCI = false;
        BLonMemoryDetails details = new BLonMemoryDetails();
        details.type = encodedStrings[6];
        pointMemoryObjects.put(key, details);

        // A point is skipped when any of its corresponding NVs carries the name that
        // calculateNciMemoryUsage counts six NVRAM units for.
        Array correspondingNVs = BNVManager.getCorrespondingNVs((BIOPointInterface) comp);
        for (int i = 0; i < correspondingNVs.size(); i++)
            {
                BComponent corrNV = (BComponent) correspondingNVs.get(i);
                // Null entries in the array are passed over rather than ending the scan.
                if (corrNV != null)
                {
                    if (corrNV.getName().compareToIgnoreCase(encodedStrings[9]) == 0)

                    {
                        hasLonNCI = true;
                        break;
                    }
                }
            }
        if (hasLonNCI)
        {
            return;
        }

        BNumericPoint numericPoint = (BNumericPoint) comp;
        // Potential NVRAM is counted before the key check; actual only when the slot path key is
        // in the consumed table, as in the input point method.
        resource.nPotentialNVRAMUsage++;
        Slot pointSlot = numericPoint.getSlot(encodedStrings[7]);
        boolean guidMatch = consumedBTableEntries.containsKey(String.valueOf(numericPoint.getSlotPathOrd()) + '.' + pointSlot.getName());
        if (guidMatch)
        {
            BSpyderValidator.updateNVRAMUsage(pointMemoryObjects, key);
            resource.nActualNVRAMUsage++;
        }
    }

    /*
     * A generic method to return a class given its fully qualified name.
     * 
     * @param name Fully qualified class name (e.g.
     * "javax.baja.sys.BComponent").
     * @param isClass true if the name represents a class, or false
     * if the name represents an array class (e.g. "[Ljavax.baja.sys.BComponent;"
     * or "[[I").
     * @return Class object.
     */
    static Class classForName(String name, boolean isClass)
    {
       try
       {
          // When isClass is false the component type is returned, so "[[I" yields int[].class.
          Class c = Class.forName(name);
          return isClass ? c : c.getComponentType();
       }
       catch (ClassNotFoundException e)
       {
          // The checked ClassNotFoundException is rethrown as an unchecked NoClassDefFoundError
          // carrying its message.
          throw new NoClassDefFoundError(e.getMessage());
       }
    }

 /*
     * Decode a pre-encoded string, first step
     */
    @SuppressWarnings("fallthrough")
    private static char[] decodeChars(String string)
    {
      // Only a one-character string is changed here, by xoring its character with 0x43; empty and
      // longer arrays are returned unchanged.
      char[] c = string.toCharArray();

      // Special case:
      //
      switch (c.length)
      {
        // fall through...
      case 1:
        c[0] ^= 0x43;

      case 0:
        break;
      }
      return c;
    }

    /*
     * Decode a pre-encoded string, second step
     */
    private static String decodeString(char[] c)
    {
      // in place xor against character
      //
      for (int i = 0; i < c.length; i++)
      {
        int k = 0;
        // Each character is xored with one of five keys chosen by its position modulo 5, so
        // positions 0 and 5 share key 7.
        switch (i % 5)
        {
        case 0:
          k = 7;
          break;
        case 1:
          k = 106;
          break;
        case 2:
          k = 93;
          break;
        case 3:
          k = 70;
          break;
        default:
          k = 67;
          break;
        }
        c[i] ^= k;
      }

      String s = new String(c);
      // Interning makes equal decoded strings share one instance.
      return s.intern();
    }

    /*
     * Pre-Encoded Strings
     */
    private static final String encodedStrings[] = {
      decodeString(decodeChars("")),
      decodeString(decodeChars("")),
      decodeString(decodeChars("")),
      decodeString(decodeChars("")),
      decodeString(decodeChars("")),
      decodeString(decodeChars("")),
      decodeString(decodeChars("")),
      decodeString(decodeChars("")),
      decodeString(decodeChars("")),
      decodeString(decodeChars("")),
      decodeString(decodeChars(""))};

    /**
     * The type is loaded once when the class initializes and returned by getType.
     */
    public static final Type TYPE = Sys.loadType(BNVResourceCalculator.class);
}
