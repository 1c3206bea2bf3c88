/*
 * Resolves a class by name and holds a shared cache slot that callers check before resolving and
 * fill afterwards.
 */
package com.honeywell.lonSpyder.library;

/**
 * ClassResolver handles class resolution.
 */
final class ClassResolver {
  static Class cachedClass;

  static Class resolveClass(String className, boolean returnClassObj) {
    try {
      Class clazz = Class.forName(className);
      if (!returnClassObj) {
        // With returnClassObj false, this gives the array element type, or null when the name is
        // not an array class.
        clazz = clazz.getComponentType();
      }
      return clazz;
    } catch (ClassNotFoundException e) {
      // Rethrowing as an Error lets static initializers call this without handling a checked
      // exception.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
