package com.honeywell.lonSpyder.networkInterface.manager;

import com.honeywell.honeywellXL10NextGen.networkInterface.units.SpyderUnits;
import javax.baja.sys.BObject;
import javax.baja.sys.Type;

public class BNVManager 
     extends BObject 
  {
///////////////////////////////////////////////////////////////////////////////////
// Class Variables
///////////////////////////////////////////////////////////////////////////////////

   public static final Type TYPE;
   /**
    * Like TYPE, these static finals have no initializer, so each must be assigned exactly once in
    * a static initializer.
    */
   public final static String LON_NI_FOLDER_STR;
   public final static String REMOVE_FROM_WIRESHEET_FROM_LON;
   /**
    * Public and static: one instance is shared by every BNVManager, and any caller may replace it.
    */
   public static SpyderUnits spyderUnits;
   // cached Class objects for class-literal lookups
   static Class cachedClass;
   static Class integerClass;
   static Class stringClass;
   static Class ordClass;
   static Class enumUtilClass;
   static Class otherCachedClass;
   
   public static boolean nvEnabled;
   
   public static final int MAX_NV_SIZE = 31;
   
   
   private final static String[] lookupStrings;
   
}
