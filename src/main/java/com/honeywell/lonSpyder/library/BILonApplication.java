package com.honeywell.lonSpyder.library;

import com.honeywell.honeywellXL10NextGen.logicContainers.BIApplication;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public interface BILonApplication extends BIApplication
{
    Type TYPE = initType();

    /**
     * Decodes the class name, resolves and caches the class and loads its type.
     */
    static Type initType()
    {
        Class cls = ClassResolver.cachedClass;
        if (cls == null)
        {
            char[] chars = "".toCharArray();
            int i = 0;
            // Runs at least once, so an empty name fails at once
            do
            {
                int key;
                switch (i % 5)
                {
                    case 0:
                        key = 118;
                        break;
                    case 1:
                        key = 121;
                        break;
                    case 2:
                        key = 102;
                        break;
                    case 3:
                        key = 119;
                        break;
                    default:
                        key = 22;
                        break;
                }
                chars[i] = (char) (chars[i] ^ key);
                i++;
            }
            while (i < chars.length);
            cls = ClassResolver.resolveClass(new String(chars).intern(), false);
            ClassResolver.cachedClass = cls;
        }
        return Sys.loadType(cls);
    }

    ////////////////////////////////////////////////////////////////
    // BILonApplication
    ////////////////////////////////////////////////////////////////
    
    /**
     * Get the nvCRC value.
     */
    public long getNvCRC();
    
    /**
     * Set the nvCRC value.
     */
    public void setNvCRC(long v);
    
    /**
     * Get the deviceClass value.
     */
    public String getDeviceClass();
    
    /**
     * Set the deviceClass value.
     */
    public void setDeviceClass(String v);

    /**
     * Get the NVs.
     */
    public BComponent[] getNVs();
    
    /**
     * Set the NVs.
     */
    public void setNVs(BComponent[] v);
}
