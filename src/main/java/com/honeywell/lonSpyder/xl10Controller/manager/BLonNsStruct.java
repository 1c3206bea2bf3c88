package com.honeywell.lonSpyder.xl10Controller.manager;

import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class  BLonNsStruct
  extends BStruct
{

  /**
   * Slot for the <code>offset</code> property.
   * 
   */
  public static final Property offset = newProperty(0, -1, null);

  /**
   * Get the <code>offset</code> property.
   * 
   */
  public int getOffset() { return getInt(offset); }

  /**
   * Set the <code>offset</code> property.
   * 
   */
  public void setOffset(int v) { setInt(offset, v, null); }

  /**
   * Slot for the <code>nsIntValue</code> property.
   * 
   */
  public static final Property nsIntValue = newProperty(0, 0.0F, null);

  /**
   * Get the <code>nsIntValue</code> property.
   * 
   */
  public float getNsIntValue() { return getFloat(nsIntValue); }

  /**
   * Set the <code>nsIntValue</code> property.
   * 
   */
  public void setNsIntValue(float v) { setFloat(nsIntValue, v, null); }

  /**
   * Slot for the <code>nsNetValue</code> property.
   * 
   */
  public static final Property nsNetValue = newProperty(0, 0.0F, null);

  /**
   * Get the <code>nsNetValue</code> property.
   * 
   */
  public float getNsNetValue() { return getFloat(nsNetValue); }

  /**
   * Set the <code>nsNetValue</code> property.
   * 
   */
  public void setNsNetValue(float v) { setFloat(nsNetValue, v, null); }

  /**
   * Slot for the <code>isModified</code> property.
   * 
   */
  public static final Property isModified = newProperty(0, false, null);

  /**
   * Get the <code>isModified</code> property.
   * 
   */
  public boolean getIsModified() { return getBoolean(isModified); }

  /**
   * Set the <code>isModified</code> property.
   * 
   */
  public void setIsModified(boolean v) { setBoolean(isModified, v, null); }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

public Type getType() { return TYPE; }
public static final Type TYPE = Sys.loadType(BLonNsStruct.class);

}
