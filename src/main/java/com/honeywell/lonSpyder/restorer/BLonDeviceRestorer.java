package com.honeywell.lonSpyder.restorer;

import com.honeywell.honeywellXL10NextGen.restorer.BDeviceRestorer;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.BDeviceUtil;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.ISpyderDevice;
import com.honeywell.lonSpyder.networkInterface.nifolder.BLonNIFolder;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Version;

/**
 * Restorer class for Lon Spyder
 */

public class BLonDeviceRestorer
        extends BDeviceRestorer
{
    //region Niagara Runtime
    /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*//*@formatter:off*/

//----------------------------------------------------------------
// Type
//----------------------------------------------------------------
    
    @Override
    public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(BLonDeviceRestorer.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
/*@formatter:on*/
    //endregion

    // Version strings are stored obfuscated and decoded when the class is loaded
    private static final String[] strings = {
            decode(toChars("")),
            decode(toChars(""))};

    /**
     * Helper method to restore and upgrade the component to a newer Niagara
     * version.
     * 
     * @param component
     *            The component which needs to be restored.
     */
    public void restore(BComponent component)
    {
        try
        {
            super.restore(component);
            if (restoreFlag)
            {
                if (compVer.compareTo(new Version(strings[1])) < 0)
                {
                    BDeviceUtil.recoverModelInformation((ISpyderDevice)component, compVer,
                            BLonNIFolder.TYPE.getTypeName());
                }
                if (compVer.compareTo(new Version(strings[0])) < 0)
                {
                    ISpyderDevice spyderDevice = (ISpyderDevice)component;
                    String modelName = spyderDevice.getModelInfo().getName(); // Returns the String for current spyder

                    spyderDevice.setCompiledFwModel(spyderDevice.getSpyderModels().getLowestModelId(modelName));
                }

            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    private static char[] toChars(String text)
    {
        char[] chars = text.toCharArray();
        if (chars.length < 2)
        {
            chars[0] ^= 0x60;
        }
        return chars;
    }

    private static String decode(char[] chars)
    {
        for (int i = 0; i < chars.length; i++)
        {
            int key;
            switch (i % 5)
            {
                case 0:
                    key = 26;
                    break;
                case 1:
                    key = 53;
                    break;
                case 2:
                    key = 64;
                    break;
                case 3:
                    key = 77;
                    break;
                default:
                    key = 96;
                    break;
            }
            chars[i] = (char)(chars[i] ^ key);
        }
        return new String(chars).intern();
    }

}
