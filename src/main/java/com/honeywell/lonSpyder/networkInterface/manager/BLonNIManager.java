package com.honeywell.lonSpyder.networkInterface.manager;

import com.honeywell.honeywellXL10NextGen.networkInterface.manager.BINIManager;
import com.honeywell.honeywellXL10NextGen.networkInterface.units.SpyderUnits;
import com.honeywell.lonSpyder.networkInterface.nifolder.BLonNIFolder;
import com.honeywell.lonSpyder.xl10Controller.device.BLonSpyder;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Lexicon;

public class BLonNIManager
  extends BObject
  implements BINIManager
{
  public static final Type TYPE = Sys.loadType(BLonNIManager.class);

  public static final String LON_NIFOLDER_NAME = BLonNIFolder.TYPE.getTypeName();
  public static int siDataExceeded = 0;
  public static final Lexicon lx = BLonSpyder.lx;
  private static SpyderUnits spyderUnits = SpyderUnits.getInstance();
  static Class bValueClass;
  static Class arrayElementClass;
  static Class stringClass;
  static Class cachedClass;

  public Type getType()
  {
    return TYPE;
  }

  public static boolean continueFlag = false;
  private static final String encodedStrings[] = {
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")), xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars("")),
  xorCharsToString(toXorChars(""))
  };

}
