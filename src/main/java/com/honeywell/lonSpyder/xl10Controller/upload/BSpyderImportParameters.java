/*
 * Declares a Baja type that adds only its own TYPE registration to BImportParameters. The static
 * block XORs a class-name literal back into a name, resolves it through loadClass and registers
 * the result with Sys.loadType; getType returns that TYPE.
 */
package com.honeywell.lonSpyder.xl10Controller.upload;

import javax.baja.lonworks.datatypes.BImportParameters;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BSpyderImportParameters
    extends BImportParameters
{

    public static final Type TYPE;

    /*
     * Returns the Type of this object
     * @return   Type
     */
   public Type getType() { return TYPE; }

    ////////////////////////
    //
    // Construction / Initialization
    //
    ///////////////////////
     static Class typeClass;
   static {

            // typeClass is assigned only here, so the decode and load run at most once per class
            // load.
            Class cls=typeClass;
            if (cls == null) {
                // the class name is stored XOR-encoded with a five-value repeating key
                char[] chars = "".toCharArray();
                int index = 0;
                do {
                    int key;
                    // Each character is XORed with the key for index % 5, so positions 0 and 5
                    // share 71, positions 1 and 6 share 24, and so on.
                    switch (index % 5) {
                        case 0:
                            key = 71;
                            break;
                        case 1:
                            key = 24;
                            break;
                        case 2:
                            key = 29;
                            break;
                        case 3:
                            key = 83;
                            break;
                        default:
                            key = 85;
                            break;
                    }
                    chars[index] = (char) (chars[index] ^ key);
                    index++;
                } while (index < chars.length);
                // Passing false asks loadClass for the component type of the loaded class.
                cls= loadClass(new String(chars).intern(), false);
                typeClass = cls;
            }
            TYPE = Sys.loadType(cls);
    }
            /**
             * Turns a ClassNotFoundException into a NoClassDefFoundError with the same message;
             * with flag false it returns the component type.
             */
            static Class loadClass(String s, boolean flag) {
        Class cls;
        try {
            cls = Class.forName(s);
            if (!flag)
               cls = cls.getComponentType();
            return cls;
        }
        catch (ClassNotFoundException _ex) {
        s = _ex.getMessage();
        }
        throw new NoClassDefFoundError(s);
    }
}
