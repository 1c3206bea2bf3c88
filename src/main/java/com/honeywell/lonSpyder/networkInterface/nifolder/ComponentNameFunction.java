package com.honeywell.lonSpyder.networkInterface.nifolder;

import javax.baja.sys.BComponent;
import javax.baja.util.ILambda;

/**
 * 
 * Represents a function that returns the name of a sys.Component. The return type is String.
 * 
 */
final class ComponentNameFunction
  implements ILambda
{
  public final Object eval(Object o)
  {
    
    return ((BComponent)o).getName();
    
  }
}
