/*
 * Models a header record of one u16 length and three u8 values as a Niagara Lon struct, each held
 * as a BLonFloat that starts at BLonFloat.DEFAULT. Getter and setter pairs read and write the four
 * properties, and the static block registers the class as a Niagara Type.
 */
package com.honeywell.lonSpyder.xl10Controller.compilation.shortstack;

import javax.baja.lonworks.enums.BLonElementType;
import javax.baja.lonworks.londata.BLonData;
import javax.baja.lonworks.londata.BLonFloat;
import javax.baja.lonworks.londata.LonFacetsUtil;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BSnvtStructure extends BLonData
{

    /**
     * Only element types are given as facets, so length ranges from 0 to 65535 and the three u8
     * fields from 0 to 255.
     */
    public static final Property length = newProperty(0, BLonFloat.DEFAULT, LonFacetsUtil.makeFacets(BLonElementType.u16, null));
    /**
     * As a u8, the count this field records can be at most 255.
     */
    public static final Property numNVs = newProperty(0, BLonFloat.DEFAULT, LonFacetsUtil.makeFacets(BLonElementType.u8, null));
    public static final Property version = newProperty(0, BLonFloat.DEFAULT, LonFacetsUtil.makeFacets(BLonElementType.u8, null));
    public static final Property mTagCount = newProperty(0, BLonFloat.DEFAULT, LonFacetsUtil.makeFacets(BLonElementType.u8, null));
    


    public BLonFloat getLength() { return (BLonFloat)get(length); }
    public void setLength(BLonFloat v) { set(length, v, null); }

    public BLonFloat getNumNVs() { return (BLonFloat)get(numNVs); }
    public void setNumNVs(BLonFloat v) { set(numNVs, v, null); }
    
    public BLonFloat getVersion() { return (BLonFloat)get(version); }
    public void setVersion(BLonFloat v) { set(version, v, null); }
    
    public BLonFloat getMTagCount() { return (BLonFloat)get(mTagCount); }
    public void setMTagCount(BLonFloat v) { set(mTagCount, v, null); }
    
    ////////////////////////////////////////////////////////////////
    // Type 
    ////////////////////////////////////////////////////////////////    
  
    public Type getType() { return TYPE; }
    public static final Type TYPE;
    
    static { TYPE = Sys.loadType(BSnvtStructure.class); }

    ////////////////////////////////////////////////////////////////
    // Subscription 
    ////////////////////////////////////////////////////////////////

    public void readSubscribed() {}
    /**
     * Both hooks are empty, so subscription triggers no reads.
     */
    public void readUnsubscribed() {}
}
