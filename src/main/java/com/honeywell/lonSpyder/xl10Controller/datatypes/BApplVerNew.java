package com.honeywell.lonSpyder.xl10Controller.datatypes;

import javax.baja.lonworks.enums.BLonElementType;
import javax.baja.lonworks.londata.BLonByteArray;
import javax.baja.lonworks.londata.BLonData;
import javax.baja.lonworks.londata.BLonFloat;
import javax.baja.lonworks.londata.LonFacetsUtil;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BApplVerNew
extends BLonData
{


    public static final Property  crc = newProperty(0, BLonFloat.make(0.0F),
    LonFacetsUtil.makeFacets(BLonElementType.u16, null));

    public static final Property  length = newProperty(0,  BLonFloat.make(0.0F),
    LonFacetsUtil.makeFacets(BLonElementType.u16, null));

    public static final Property  guID = newProperty(0,BLonByteArray.DEFAULT,
    LonFacetsUtil.makeFacets(BLonElementType.na, 16, null));         // Application
// unique number

    public static final Property  revisionNumber = newProperty(0, BLonFloat.make(0.0F),
    LonFacetsUtil.makeFacets(BLonElementType.u16, null));        // Version
// number of
// application

    public static final Property  brandID = newProperty(0,  BLonFloat.make(0.0F),
    LonFacetsUtil.makeFacets(BLonElementType.u16, null));       // Brand
// Identification

    public static final Property  majorVer = newProperty(0,  BLonFloat.make(0.0F),
    LonFacetsUtil.makeFacets(BLonElementType.u8, null));        // Major
// version of
// appl

    public static final Property  minorVer = newProperty(0, BLonFloat.make(0.0F),
    LonFacetsUtil.makeFacets(BLonElementType.u8, null));         // Minor
// version of
// appl

    public static final Property  typeOfAppl = newProperty(0, BLonFloat.make(0.0F),
    LonFacetsUtil.makeFacets(BLonElementType.u16, null));        // Type of
// application

    public static final Property  unused = newProperty(0,  BLonByteArray.DEFAULT,
    LonFacetsUtil.makeFacets(BLonElementType.na, 5, null));         // Unused

    public static final Property  reserved = newProperty(0,  BLonFloat.make(0.0F),
    LonFacetsUtil.makeFacets(BLonElementType.u16, null));        // Reserved

    
    /**
     * Get the crc
     */
    public BLonFloat getCrc() { return (BLonFloat)get(crc); }
    
    /**
     * Set the crc
     */
    public void setCrc(BLonFloat v) { set(crc, v, null); }
    
    /**
     * Get the length
     */
    public BLonFloat getLength() { return (BLonFloat)get(length); }
    
    /**
     * Set the length
     */
    public void setLength(BLonFloat v) { set(length, v, null); }
    
    /**
     * Get the application unique number
     */
    public BLonByteArray getGuID() { return (BLonByteArray)get(guID); }
    
    /**
     * Set the application unique number
     */
    public void setGuID(BLonByteArray v) { set(guID, v, null); }
    
    /**
     * Get the version number of application
     */
    public BLonFloat getRevisionNumber() { return (BLonFloat)get(revisionNumber); }
    
    /**
     * Set the version number of application
     */
    public void setRevisionNumber(BLonFloat v) { set(revisionNumber, v, null); }
    
    /**
     * Get the brand Identification
     */
    public BLonFloat getBrandID() { return (BLonFloat)get(brandID); }
    
    /**
     * Set the brand Identification
     */
    public void setBrandID(BLonFloat v) { set(brandID, v, null); }
    
    /**
     * Get the major version of appl
     */
    public BLonFloat getMajorVer() { return (BLonFloat)get(majorVer); }
    
    /**
     * Set the major version of appl
     */
    public void setMajorVer(BLonFloat v) { set(majorVer, v, null); }
    
    /**
     * Get the minor version of appl
     */
    public BLonFloat getMinorVer() { return (BLonFloat)get(minorVer); }
    
    /**
     * Set the minor version of appl
     */
    public void setMinorVer(BLonFloat v) { set(minorVer, v, null); }
    
    /**
     * Get the type of application
     */
    public BLonFloat getTypeOfAppl() { return (BLonFloat)get(typeOfAppl); }
    
    /**
     * Set the type of application
     */
    public void setTypeOfAppl(BLonFloat v) { set(typeOfAppl, v, null); }
    
    /**
     * Get the unused bytes
     */
    public BLonByteArray getUnused() { return (BLonByteArray)get(unused); }
    
    /**
     * Set the unused bytes
     */
    public void setUnused(BLonByteArray v) { set(unused, v, null); }
    
    /**
     * Get the reserved value
     */
    public BLonFloat getReserved() { return (BLonFloat)get(reserved); }
    
    /**
     * Set the reserved value
     */
    public void setReserved(BLonFloat v) { set(reserved, v, null); }
    
    @Override
    public void readSubscribed()
    {
    }
    
    @Override
    public void readUnsubscribed()
    {
    }
    
    @Override
    public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(BApplVerNew.class);
}
