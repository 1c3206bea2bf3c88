/*
 * Models a one-byte Lon record of five single-bit flags above a three-bit field, as a Niagara
 * BLonData struct. Each static Property binds a BLonInteger default to unsigned-bitfield facets,
 * the getters and setters read and write those slots, and the static block registers the class as
 * a Niagara Type that getType returns.
 */
package com.honeywell.lonSpyder.xl10Controller.compilation.shortstack;

import javax.baja.lonworks.enums.BLonElementType;
import javax.baja.lonworks.londata.BLonData;
import javax.baja.lonworks.londata.BLonInteger;
import javax.baja.lonworks.londata.LonFacetsUtil;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BExtensionRecordStruct extends BLonData {

    /**
     * The two facet numbers after the leading 0 step through offset 0 width 3, then offsets 3, 4,
     * 5, 6 and 7 with width 1 each, so the six fields cover bits 0 to 7 of one byte with no gap or
     * overlap; widening any field means shifting every later offset.
     */
    public static final Property unused = newProperty(0, BLonInteger.DEFAULT, LonFacetsUtil.makeFacets(BLonElementType.ub, 0, 0, 3, null));
    public static final Property nc = newProperty(0, BLonInteger.DEFAULT, LonFacetsUtil.makeFacets(BLonElementType.ub, 0, 3, 1, null));
    public static final Property sd = newProperty(0, BLonInteger.DEFAULT, LonFacetsUtil.makeFacets(BLonElementType.ub, 0, 4, 1, null));
    public static final Property nm = newProperty(0, BLonInteger.DEFAULT, LonFacetsUtil.makeFacets(BLonElementType.ub, 0, 5, 1, null));
    public static final Property re = newProperty(0, BLonInteger.DEFAULT, LonFacetsUtil.makeFacets(BLonElementType.ub, 0, 6, 1, null));
    public static final Property mre = newProperty(0, BLonInteger.DEFAULT, LonFacetsUtil.makeFacets(BLonElementType.ub, 0, 7, 1, null));
    
    public BLonInteger getUnused() { return (BLonInteger)get(unused); }
    /**
     * Every setter passes a null context to set, the same as the other setters in these structs.
     */
    public void setUnused(BLonInteger v) { set(unused, v, null); }

    public BLonInteger getNc() { return (BLonInteger)get(nc); }
    public void setNc(BLonInteger v) { set(nc, v, null); }

    public BLonInteger getSd() { return (BLonInteger)get(sd); }
    public void setSd(BLonInteger v) { set(sd, v, null); }
    
    public BLonInteger getNm() { return (BLonInteger)get(nm); }
    public void setNm(BLonInteger v) { set(nm, v, null); }
    
    public BLonInteger getRe() { return (BLonInteger)get(re); }
    public void setRe(BLonInteger v) { set(re, v, null); }
    
    public BLonInteger getMre() { return (BLonInteger)get(mre); }
    public void setMre(BLonInteger v) { set(mre, v, null); }
    
  ////////////////////////////////////////////////////////////////
  // Type 
  ////////////////////////////////////////////////////////////////    
    
  public Type getType() { return TYPE; }
  public static final Type TYPE;

  static { TYPE = Sys.loadType(BExtensionRecordStruct.class); }

  ////////////////////////////////////////////////////////////////
  // Subscription 
  ////////////////////////////////////////////////////////////////
    
  public void readSubscribed() {}
  /**
   * Both subscription hooks are empty, so subscribing to this struct starts and stops no reads.
   */
  public void readUnsubscribed() {} 
  
}
