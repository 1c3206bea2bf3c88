/*
 * Builds LON terminal records for the IO points of a controller and clears SYLK pin facets when
 * such a terminal is removed. The base class supplies a channel and IO classification to
 * getPointsOfType, then hands each point to the matching add*Terminal method, which copies data
 * from the point's IO component child into a new LON terminal stored under the display name. Point
 * classes and the type class are resolved lazily through loadClass and kept in static fields. Slot
 * and facet keys come from a static string table that is built before TYPE is initialized.
 */
package com.honeywell.lonSpyder.points;

import com.honeywell.honeywellXL10NextGen.io.BIOComponent;
import com.honeywell.honeywellXL10NextGen.io.BModulatingInput;
import com.honeywell.honeywellXL10NextGen.io.BModulatingOutput;
import com.honeywell.honeywellXL10NextGen.points.BIOPointInterface;
import com.honeywell.honeywellXL10NextGen.points.BIOTerminal;
import com.honeywell.honeywellXL10NextGen.points.BTerminalDetails;
import com.honeywell.honeywellXL10NextGen.points.IMOTerminal;
import com.honeywell.honeywellXL10NextGen.sylk.fw.ti.BSylkTIDevice;
import com.honeywell.honeywellXL10NextGen.sylk.fw.ti.BSylkTIFieldPurposeEnum;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.BSylkIODevice;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.SylkPin;

import javax.baja.control.BNumericPoint;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BFacets;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.units.BUnit;

/**
 * Terminal details container whose children are the BLonBOTerminal, BLonBITerminal, BLonMOTerminal
 * and BLonMITerminal entries created below.
 */
public class BLonTerminalDetails extends BTerminalDetails {
    
    /**
     * Encoded string constants, decoded on class load.
     */
    private static final String[] encodedStrings = {
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")) };
    
    /* ----------------------------------------------------------------
     * FIELDS
     * ---------------------------------------------------------------- */
    
    static Class typeClass;
    
    /**
     * Lazily filled class cache used by getPointsOfType for classification 1; the same pattern
     * holds for the three caches that follow (2, 3 and 4).
     */
    static Class boPointClass;
    
    static Class biPointClass;
    
    static Class moPointClass;
    
    static Class miPointClass;
    
    /* ----------------------------------------------------------------
     * TYPE
     * ---------------------------------------------------------------- */
            
    public Type getType() { return TYPE; }
    /**
     * Resolved during class initialization; the ternary stores the loaded class in typeClass so a
     * second lookup reuses it.
     */
    public static final Type TYPE = Sys.loadType(typeClass == null ? (typeClass = loadClass(
            decodeString(decodeChars("")), false)) : typeClass);
    
    
    /* ----------------------------------------------------------------
     * METHODS
     * ---------------------------------------------------------------- */
    
    /**
     * Add Lon BO terminal.
     * @param displayName display name
     * @param iOPoint io point
     */
    @Override
    protected void addBOTerminal(String displayName, BIOPointInterface iOPoint) {
        // The terminal is built before the lookup but only added when the IO component child
        // exists, so a point without one yields no entry.
        BLonBOTerminal lonBOTerminal = new BLonBOTerminal();
        // The IO component is read as a named child slot of the point, so the point must also be a
        // BComponent or the cast throws ClassCastException.
        BIOComponent ioComponent = (BIOComponent) ((BComponent) iOPoint).get(encodedStrings[0]);
        if(ioComponent != null) {
            lonBOTerminal.setIoClassification(ioComponent.getIoClassification());
            lonBOTerminal.setSylkAddress(ioComponent.getSylkAddress());
            lonBOTerminal.setTerminal1(ioComponent.getTerminal1());
            this.add(displayName, lonBOTerminal);
        }
    }
    
    /**
     * Add Lon BI terminal.
     * @param displayName display name
     * @param iOPoint io point
     */
    @Override
    protected void addBITerminal(String displayName, BIOPointInterface iOPoint) {
        BLonBITerminal lonBITerminal = new BLonBITerminal();
        BIOComponent ioComponent = (BIOComponent) ((BComponent) iOPoint).get(encodedStrings[0]);
        if(ioComponent != null) {
            lonBITerminal.setIoClassification(ioComponent.getIoClassification());
            lonBITerminal.setSylkAddress(ioComponent.getSylkAddress());
            // The slot value is read as text and parsed: text "3" gives input type 3, while
            // non-numeric text makes Integer.parseInt throw NumberFormatException before anything
            // is added.
            int biInputStype = Integer.parseInt(ioComponent.get(encodedStrings[6]).toString());
            lonBITerminal.setInputType(biInputStype);
            lonBITerminal.setTerminal1(ioComponent.getTerminal1());
            this.add(displayName, lonBITerminal);
        }
    }
    
    /**
     * Add Lon MO terminal.
     * @param displayName display name
     * @param iOPoint io point
     */
    @Override
    protected void addMOTerminal(String displayName, BIOPointInterface iOPoint) {
        BLonMOTerminal lonMOTerminal = new BLonMOTerminal();
        BIOComponent ioComponent = (BIOComponent) ((BComponent) iOPoint).get(encodedStrings[0]);
        if(ioComponent != null) {
            // The output type is parsed first, so a bad value stops the method before any terminal
            // field is set.
            int moOutputStype = Integer.parseInt(ioComponent.get(encodedStrings[1]).toString());
            lonMOTerminal.setIoClassification(ioComponent.getIoClassification());
            lonMOTerminal.setSylkAddress(ioComponent.getSylkAddress());
            lonMOTerminal.setOutputType(moOutputStype);
            lonMOTerminal.setTerminal1(ioComponent.getTerminal1());
            // Modulating outputs drive two terminals, so the component must be a BModulatingOutput
            // for the second one to be read.
            lonMOTerminal.setTerminal2(((BModulatingOutput)ioComponent).getTerminal2());
            this.add(displayName, lonMOTerminal);
        }
    }
    
    /**
     * Add Lon MI terminal.
     * @param displayName display name
     * @param iOPoint io point
     */
    @Override
    protected void addMITerminal(String displayName, BIOPointInterface iOPoint) {
        BLonMITerminal lonMITerminal = new BLonMITerminal();
        BIOComponent ioComponent = (BIOComponent) ((BComponent) iOPoint).get(encodedStrings[0]);
        if(ioComponent != null) {
            lonMITerminal.setIoClassification(ioComponent.getIoClassification());
            // Address and sensor name are read through BModulatingInput, so this path requires
            // that subclass.
            lonMITerminal.setSylkAddress(((BModulatingInput)ioComponent).getSylkAddress());
            lonMITerminal.setTerminal1(ioComponent.getTerminal1());
            lonMITerminal.setSensorName(((BModulatingInput)ioComponent).getSensorName());
            // The unit comes from the point's own facets, not the IO component, so the point must
            // be a BNumericPoint whose facets hold a BUnit under this key.
            BFacets bFacets = ((BNumericPoint)iOPoint).getFacets();
            BUnit unit = (BUnit) bFacets.get(encodedStrings[9]);
            lonMITerminal.setUnitName(unit.getUnitName());
            this.add(displayName, lonMITerminal);
        }
    }
    
    /**
     * Get the points of certain type.
     * @param ioClassification point io classification
     * @return point type points
     */
    @Override
    protected BComponent[] getPointsOfType(BComponent ioChannel, int ioClassification) {
        // A null channel or classification -1 means there is nothing to search, and the caller
        // receives null.
        if(ioChannel == null || -1 == ioClassification) {
            return null;
        }
        BComponent[] childComponents = null;
        // Classifications 1 to 4 each select one cached point class; any other value falls to
        // default and also returns null.
        switch (ioClassification) {
        case 1:
        {
            childComponents = (BComponent[]) ioChannel.getChildren((boPointClass == null ? (boPointClass = loadClass(
                    encodedStrings[5], false)) : boPointClass));
            break;
        }
        case 2:
        {
            childComponents = (BComponent[]) ioChannel.getChildren((biPointClass == null ? (biPointClass = loadClass(
                    encodedStrings[2], false)) : biPointClass));
            break;
        }
        case 3:
        {
            childComponents = (BComponent[]) ioChannel.getChildren((moPointClass == null ? (moPointClass = loadClass(
                    encodedStrings[4], false)) : moPointClass));
            break;
        }
        case 4:
        {
            childComponents = (BComponent[]) ioChannel.getChildren((miPointClass == null ? (miPointClass = loadClass(
                    encodedStrings[3], false)) : miPointClass));
            break;
        }
        default:
        {
            break;
        }
        }
        return childComponents;
    }
    
    @Override
    protected void handleSylkTerminalRemoval(BIOTerminal ioTerminal) {
        // An address of -1 marks an IO that is not on SYLK, so no device facets need resetting.
        int sylkAddress = ioTerminal.getSylkAddress();
        if (sylkAddress == -1) {
            // The IO of the point is not SYLK.
            return;
        }
        // The parent must implement ISpyderDevice; its SYLK folder resolves the device that owns
        // this address.
        BSylkTIDevice sylkTIDevice = ((ISpyderDevice) this.getParent()).getSylkTIFolder().getDeviceByAddress(sylkAddress);
        // Only SYLK IO devices carry pins, and instanceof is also false when no device was found.
        if(!(sylkTIDevice instanceof BSylkIODevice)){
            return;
        }
        BSylkIODevice sylkIoDevice = ((BSylkIODevice) sylkTIDevice);
        SylkPin pin = sylkIoDevice.getPin(ioTerminal.getTerminal1());
        UpdatesylkTiFacets(sylkIoDevice, pin);
        // Output terminals of IMOTerminal type occupy a second pin, which is reset the same way as
        // the first.
        if (ioTerminal instanceof IMOTerminal) {
            pin = sylkIoDevice.getPin(((IMOTerminal) ioTerminal).getTerminal2());
            UpdatesylkTiFacets(sylkIoDevice, pin);
        }
    }
    
    /**
     * Sets the pin's field purpose back to "others" on the device; a null device or a pin not
     * found by getPin is skipped.
     */
    private final void UpdatesylkTiFacets(BSylkIODevice sylkIoDevice, SylkPin pin) {
        if(sylkIoDevice != null && pin !=null) {
            BFacets facets = BFacets.make(encodedStrings[8], BDynamicEnum.make(BSylkTIFieldPurposeEnum.others));
            sylkIoDevice.updateSylkTiInfoFacets(pin.getDisplayName(), facets, encodedStrings[7]);
        }
    }
    
    
    /**
     * Every call here passes false, so the name must denote an array class and its element type is
     * what gets returned and cached.
     */
    static final Class loadClass(String s, boolean flag)
    {
        try
        {
            Class class1 = Class.forName(s);
            if(!flag)
                class1 = class1.getComponentType();
            return class1;
        }
        catch(ClassNotFoundException classnotfoundexception)
        {
            String s1 = classnotfoundexception.getMessage();
            // Rethrown as an unchecked error so static initializers and callers need no
            // checked-exception handling.
            throw new NoClassDefFoundError(s1);
        }
    }

    /**
     * A one-character input gets an extra XOR with 5 on that character; longer inputs are returned
     * as they are.
     */
    private static char[] decodeChars(String s)
    {
        char ac[] = s.toCharArray();
        if(ac.length < 2)
        {
            ac[0] = (char)(ac[0] ^ '\005');
            return ac;
        }
        else
        {
            return ac;
        }
    }

    private static String decodeString(char ac[])
    {
        // Each character is XORed in place with one of five keys chosen by position modulo 5, so
        // position 7 uses the key of case 2.
        for(int k = 0; k < ac.length; k++)
        {
            switch(k % 5)
            {
            case 0: // '\0'
                ac[k] ^= 38;
                break;

            case 1: // '\001'
                ac[k] ^= 49;
                break;

            case 2: // '\002'
                ac[k] ^= 123;
                break;

            case 3: // '\003'
                ac[k] ^= 24;
                break;

            default:
                ac[k] ^= 5;
                break;
            }
        }

        // Interning makes equal decoded strings share one instance across the table.
        return (new String(ac)).intern();
    }
    
}
