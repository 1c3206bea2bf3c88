package com.honeywell.lonSpyder.xl10Controller.validation;

import com.honeywell.honeywellXL10NextGen.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellXL10NextGen.logicContainers.BIMacro;
import com.honeywell.honeywellXL10NextGen.util.BUtilityClass;
import com.honeywell.honeywellXL10NextGen.xl10Controller.validation.BSpyderValidator;
import com.honeywell.honeywellXL10NextGen.xl10Controller.validation.IValidator;
import com.honeywell.honeywellXL10NextGen.xl10Controller.validation.SpyderIIValidations;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Validator for Spyder II devices, adding the Sylk device validations
 */
public class BSpyderIIValidator extends BValidator implements IValidator
{
    /**
     * Validates the logic and queries the model for Sylk COV support
    */
   protected BSpyderValidator doValidateLogic(javax.baja.sys.BComponent application, int current, int total)
   {
        super.doValidateLogic(application, current, total);

        // Fails if the model information is not available.
        ((BIMacro)application).getModelInfo().isSylkCOVSupported();
        return this;
  }


  /**
   * @return TYPE
   */
  public Type getType()
  {
    return TYPE;
  }


  /**
   * Validates the Functional block definition for all Spyder II devices.
   *
   * @param component BHoneywellComponent
   * @param inProgressList List
   * @param numberUniqueList Map
   */
  public void validateFunctionalBlockDefinition(BHoneywellComponent component,
      List inProgressList, Map numberUniqueList)
  {
    SpyderIIValidations.validateFunctionalBlockDefinition(component, inProgressList,
    numberUniqueList);
  }

   public boolean validateFunctionBlocks()
   {
      return super.validateFunctionBlocks() & new SpyderIIValidations(this,objApplication).validateSylkDevices(arrScheduleBlocksLengh);
   }

   /**
    * Fixes the Functional block definition.
    *
    * @param component BHoneywellComponent must be a Functional Block
    *
    * @return boolean result of the fix
    */
   public boolean fixFunctionalBlockDefinition(BHoneywellComponent component, boolean isDefaultFB)
   {
      return SpyderIIValidations.fixFunctionalBlockDefinition(component, isDefaultFB);
   }
   
   /**
    * Fixes the Functional block definitions in the list.
    *
    * @param component list of Functional Blocks
    *
    * @return boolean result of the fix
    */
   public boolean fixFunctionalBlockDefinition(ArrayList component, boolean isDefaultFB)
   {
     return SpyderIIValidations.fixFunctionalBlockDefinition(component, isDefaultFB);
   }

   /**
    * Memory Validation, combining the base validation with the Spyder II checks
    */
   public boolean validateMemoryUsage(BComponent[] delimiterComp)
   {
      boolean isResourceValidated = super.validateMemoryUsage(delimiterComp);
      if (objApplication == null)
      {
        BUtilityClass.LOG.trace(traceTag);
      }
      return isResourceValidated & new SpyderIIValidations(this,objApplication).validateMemoryUsage(delimiterComp);
   }

   /**
    * Checks the compatibility of the Sylk devices with the model
    *
    * @return boolean validity state
    */
   public boolean validateModelCompatibility(int flags)
   {
      return new SpyderIIValidations(this, objApplication).validateSylkDeviceCompatibility(flags);
   }
   
   /**
    * All sylk device validations in one place.
    *
    */
   protected boolean validateSylkDevices() 
   {
      return new SpyderIIValidations(this, objApplication).validateAllSylkDevices();
   }

   /*
    * A generic method to return a class given its fully qualified name.
    * 
    * @param name Fully qualified class name (e.g.
    * "javax.baja.sys.BComponent").
    * @param isClass true if the name represents a class, or false
    * if the name represents an array class (e.g. "[Ljavax.baja.sys.BComponent;"
    * or "[[I").
    * @return Class object.
    */
   static Class classForName(String name, boolean isClass)
   {
      try
      {
         Class c = Class.forName(name);
         return isClass ? c : c.getComponentType();
      }
      catch (ClassNotFoundException e)
      {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }

    /*
     * PreEncoded Tags
     */
    private static final String traceTag   = decodeToString(decodeToChars(""));

 /*
     * Decode a pre-encoded string, first step
     */
    @SuppressWarnings("fallthrough")
    private static char[] decodeToChars(String string)
    {
        char[] c = string.toCharArray();

       // Special case:
       //
       switch (c.length)
       {
           // fall through...
           case 1: c[0] ^= 0xA;
           case 0: break;
       }
       return c;
    }

     /*
     * Decode a pre-encoded string, second step
     */
    private static String decodeToString(char[] c)
    {
       // in place xor against character
       //
       for(int i=0; i<c.length; ++i)
       {
           c[i] ^=
               (i%5 == 0) ? 21 :
               (i%5 == 1) ? 54 :
               (i%5 == 2) ? 97 :
               (i%5 == 3) ? 81 :
               0xA;
       }

       String s = new String(c);
       return s.intern();
    }

    public static final Type TYPE = Sys.loadType(com.honeywell.lonSpyder.xl10Controller.validation.BSpyderIIValidator.class);
}
