/*
 * Holds a CRC and a length for the app init data as a Niagara Lon struct of two unsigned 16-bit
 * elements. Values are stored as BLonFloat starting at 0.0 and are read and written through the
 * paired getters and setters. The class registers itself as a Niagara Type in its static
 * initializer.
 */
package com.honeywell.lonSpyder.xl10Controller.compilation.shortstack;

import javax.baja.lonworks.enums.BLonElementType;
import javax.baja.lonworks.londata.BLonData;
import javax.baja.lonworks.londata.BLonFloat;
import javax.baja.lonworks.londata.LonFacetsUtil;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BLonAppInitData extends BLonData
{



    ////////////////////////////////////////////////////////////////
    // Properties 
    ////////////////////////////////////////////////////////////////
    
    public static final Property crc = newProperty(0, BLonFloat.make(0.0F), LonFacetsUtil.makeFacets(BLonElementType.u16, null));
    /**
     * The u16 element type gives this field a range of 0 to 65535, whatever float value the
     * BLonFloat holds.
     */
    public static final Property length = newProperty(0, BLonFloat.make(0.0F), LonFacetsUtil.makeFacets(BLonElementType.u16, null));


  public BLonFloat getCrc() { return (BLonFloat)get(crc); }
  public void setCrc(BLonFloat v) { set(crc, v, null); }

  public BLonFloat getLength() { return (BLonFloat)get(length); }
  public void setLength(BLonFloat v) { set(length, v, null); }

  ////////////////////////////////////////////////////////////////
  // Type 
  ////////////////////////////////////////////////////////////////    

  public Type getType() { return TYPE; }
  public static final Type TYPE;

  static { TYPE = Sys.loadType(BLonAppInitData.class); }

  ////////////////////////////////////////////////////////////////
  // Subscription 
  ////////////////////////////////////////////////////////////////
    
  public void readSubscribed() {} 
  public void readUnsubscribed() {}

}
