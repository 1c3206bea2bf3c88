/*
 * Upgrades restored output points. After the base restore, analog and digital output points whose
 * component version is older than a stored version string get their PVID set to the largest int
 * value, written through a transaction from the parent macro's component space. The version and
 * log texts are built when the class loads, by toChars and then decode, so the strings array is
 * filled before any restore call.
 */
package com.honeywell.lonSpyder.restorer;

import com.honeywell.honeywellXL10NextGen.logicContainers.BIMacro;
import com.honeywell.honeywellXL10NextGen.points.BIOPointInterface;
import com.honeywell.honeywellXL10NextGen.points.BOutputPoint;
import com.honeywell.honeywellXL10NextGen.points.BXL10NextGenPointType;
import com.honeywell.honeywellXL10NextGen.restorer.BOutputPointRestorer;
import com.honeywell.honeywellXL10NextGen.util.BUtilityClass;

import javax.baja.sync.Transaction;
import javax.baja.sys.BComponent;
import javax.baja.sys.BInteger;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Version;

public class BLonOutputPointRestorer
    extends BOutputPointRestorer
{
    /** Read by BNVRestorer as its starting counter; stays 0. */
    static int restoreCount;
    //region Niagara Runtime
    /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*//*@formatter:off*/

//----------------------------------------------------------------
// Type
//----------------------------------------------------------------
    
    @Override
    public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(BLonOutputPointRestorer.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
/*@formatter:on*/
    // region init

    // Strings are stored obfuscated and decoded when the class is loaded
    private static final String[] strings = {
            decode(toChars("")),
            decode(toChars(""))};

    // endregion

    public void restore(BComponent component)
    {
        super.restore(component);
        // compareTo below zero means the stored component version comes before the version in
        // strings[1]. restoreFlag and compVer are inherited fields, and they are read only after
        // super.restore has run.
        if (restoreFlag && compVer.compareTo(new Version(strings[1])) < 0)
        {
            BIOPointInterface outputPoint = (BIOPointInterface)component;
            // Only the xl10_ao and xl10_do point types are changed; other output point types keep
            // their PVID.
            if ((outputPoint.getInternalTypeOfObject().equals(BXL10NextGenPointType.xl10_ao)
                    || outputPoint.getInternalTypeOfObject().equals(BXL10NextGenPointType.xl10_do)))
            {
                BUtilityClass.LOG.trace(strings[0]);
                BIMacro macro = BUtilityClass.getParentMacro(component);
                // Points whose PVID is already the largest int are skipped, so running the restore
                // again opens no new transaction.
                if (((BOutputPoint)outputPoint).getPVID() != BInteger.MAX.getInt())
                {
                    try
                    {
                        // The parent macro is cast to BComponent to reach the component space that
                        // issues the transaction used for the write.
                        Transaction txn = ((BComponent)macro).getComponentSpace().newTransaction();
                        ((BOutputPoint)outputPoint).setPVID(BInteger.MAX.getInt(), txn);
                        txn.commit();
                    }
                    catch (Exception e)
                    {

                    }
                }

            }
        }
    }

    private static char[] toChars(String text)
    {
        char[] chars = text.toCharArray();
        // Input with fewer than two characters has its first char XOR-ed with 0x25 before decode
        // runs.
        if (chars.length < 2)
        {
            chars[0] ^= 0x25;
        }
        return chars;
    }

    private static String decode(char[] chars)
    {
        // Each char is XOR-ed with a key chosen by its index modulo 5, so the keys repeat every
        // five characters. For example, index 7 gives 7 % 5 = 2, which selects key 32.
        for (int i = 0; i < chars.length; i++)
        {
            int key;
            switch (i % 5)
            {
                case 0:
                    key = 101;
                    break;
                case 1:
                    key = 6;
                    break;
                case 2:
                    key = 32;
                    break;
                case 3:
                    key = 6;
                    break;
                default:
                    key = 37;
                    break;
            }
            chars[i] = (char)(chars[i] ^ key);
        }
        // Interning returns the shared canonical String instance for equal text.
        return new String(chars).intern();
    }
}
