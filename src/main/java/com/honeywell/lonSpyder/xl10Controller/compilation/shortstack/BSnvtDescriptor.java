/*
 * Describes one network variable as a Niagara Lon struct: a byte of eight single-bit flags
 * followed by an unsigned 8-bit index. The flag properties are BLonInteger values whose
 * unsigned-bitfield facets place each at its own bit of byte 0. snvtIndex is a BLonFloat with a u8
 * element. Every property has a getter and setter pair, and the static initializer registers the
 * Niagara Type.
 */
package com.honeywell.lonSpyder.xl10Controller.compilation.shortstack;

import javax.baja.lonworks.enums.BLonElementType;
import javax.baja.lonworks.londata.BLonData;
import javax.baja.lonworks.londata.BLonFloat;
import javax.baja.lonworks.londata.BLonInteger;
import javax.baja.lonworks.londata.LonFacetsUtil;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BSnvtDescriptor extends BLonData {

    ////////////////////////////////////////////////////////////////
    // Properties 
    ////////////////////////////////////////////////////////////////
    
    public static final Property nvConfigClass = newProperty(0, BLonInteger.DEFAULT, LonFacetsUtil.makeFacets(BLonElementType.ub, 0, 0, 1, null));
    public static final Property nvAuthConfig = newProperty(0, BLonInteger.DEFAULT, LonFacetsUtil.makeFacets(BLonElementType.ub, 0, 1, 1, null));
    public static final Property nvPriorityConfig = newProperty(0, BLonInteger.DEFAULT, LonFacetsUtil.makeFacets(BLonElementType.ub, 0, 2, 1, null));
    public static final Property nvServiceTypeConfig = newProperty(0, BLonInteger.DEFAULT, LonFacetsUtil.makeFacets(BLonElementType.ub, 0, 3, 1, null));
    public static final Property nvOffline = newProperty(0, BLonInteger.DEFAULT, LonFacetsUtil.makeFacets(BLonElementType.ub, 0, 4, 1, null));
    public static final Property nvPolled = newProperty(0, BLonInteger.DEFAULT, LonFacetsUtil.makeFacets(BLonElementType.ub, 0, 5, 1, null));
    public static final Property nvSync = newProperty(0, BLonInteger.DEFAULT, LonFacetsUtil.makeFacets(BLonElementType.ub, 0, 6, 1, null));
    public static final Property extRec = newProperty(0, BLonInteger.DEFAULT, LonFacetsUtil.makeFacets(BLonElementType.ub, 0, 7, 1, null));
    /**
     * Unlike the flags, it carries no byte or bit offset facets, only the u8 element type, so its
     * value range is 0 to 255.
     */
    public static final Property snvtIndex = newProperty(0, BLonFloat.DEFAULT, LonFacetsUtil.makeFacets(BLonElementType.u8, null));

    /**
     * Each getter casts the stored value to BLonInteger, so a value of another type placed in the
     * slot would throw ClassCastException here.
     */
    public BLonInteger getNvConfigClass() { return (BLonInteger)get(nvConfigClass); }
    public void setNvConfigClass(BLonInteger v) { set(nvConfigClass, v, null); }
    
    public BLonInteger getNvAuthConfig() { return (BLonInteger)get(nvAuthConfig); }
    public void setNvAuthConfig(BLonInteger v) { set(nvAuthConfig, v, null); }
    
    public BLonInteger getNvPriorityConfig() { return (BLonInteger)get(nvPriorityConfig); }
    public void setNvPriorityConfig(BLonInteger v) { set(nvPriorityConfig, v, null); }
    
    public BLonInteger getNvServiceTypeConfig() { return (BLonInteger)get(nvServiceTypeConfig); }
    public void setNvServiceTypeConfig(BLonInteger v) { set(nvServiceTypeConfig, v, null); }
    
    public BLonInteger getNvOffline() { return (BLonInteger)get(nvOffline); }
    public void setNvOffline(BLonInteger v) { set(nvOffline, v, null); }
    
    public BLonInteger getNvPolled() { return (BLonInteger)get(nvPolled); }
    public void setNvPolled(BLonInteger v) { set(nvPolled, v, null); }
    
    public BLonInteger getNvSync() { return (BLonInteger)get(nvSync); }
    public void setNvSync(BLonInteger v) { set(nvSync, v, null); }
    
    public BLonInteger getExtRec() { return (BLonInteger)get(extRec); }
    public void setExtRec(BLonInteger v) { set(extRec, v, null); }
    
    /**
     * Returns the index as a BLonFloat, so a caller that needs an integer index has to convert it
     * from the float value.
     */
    public BLonFloat getSnvtIndex() { return (BLonFloat)get(snvtIndex); }
    public void setSnvtIndex(BLonFloat v) { set(snvtIndex, v, null); }
    
    ////////////////////////////////////////////////////////////////
    // Type 
    ////////////////////////////////////////////////////////////////    
  
    public Type getType() { return TYPE; }
    public static final Type TYPE;
  
    static { TYPE = Sys.loadType(BSnvtDescriptor.class); }
  
    ////////////////////////////////////////////////////////////////
    // Subscription 
    ////////////////////////////////////////////////////////////////
      
    public void readSubscribed() {} 
    /**
     * Both hooks are empty, so subscription changes cause no reads for this struct.
     */
    public void readUnsubscribed() {} 
}
