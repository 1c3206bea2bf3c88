/*
 * Declares what a network variable must offer beyond INetworkObject: its struct name, category and
 * numeric type, its field properties, and the point objects and values behind them. It also covers
 * its container path and string, display name and icon. BXL10NextGenNvo implements it and
 * delegates field lookup to BNVManager.
 */
package com.honeywell.lonSpyder.networkInterface;

import com.honeywell.honeywellXL10NextGen.networkInterface.INetworkObject;
import com.honeywell.honeywellXL10NextGen.points.BIOPointInterface;

import javax.baja.lonworks.londata.BLonInteger;
import javax.baja.naming.BOrd;
import javax.baja.sys.BIcon;
import javax.baja.sys.Context;
import javax.baja.sys.Property;

public abstract interface INetworkVariable
  extends INetworkObject
{
  public abstract Property[] getFields();
  
  public abstract String getSnvtName();
  
  public abstract void setSnvtName(String name);
  
  public abstract String getNvCategory();
  
  public abstract void setNvCategory(String category);
  
  public abstract BLonInteger getNsnvtType();
  
  public abstract void setNsnvtType(BLonInteger type);
  

  public abstract String getDisplayName(Context context);
  
  public abstract BOrd getContainerPath();
  
  public abstract String getContainerString();
  
  public abstract BIcon getIcon();
  
  public abstract double getFieldValue(String fieldName);
  
  public abstract BIOPointInterface getField(String fieldName);
}
