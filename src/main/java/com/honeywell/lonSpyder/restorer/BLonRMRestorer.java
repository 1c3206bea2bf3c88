package com.honeywell.lonSpyder.restorer;

import com.honeywell.honeywellXL10NextGen.restorer.BRMRestorer;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BLonRMRestorer
        extends BRMRestorer
{
    //region Niagara Runtime
    /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*//*@formatter:off*/

//----------------------------------------------------------------
// Type
//----------------------------------------------------------------
    
    @Override
    public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(BLonRMRestorer.class);

    /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
/*@formatter:on*/
    //endregion

    @Override
    protected void restoreRM(BComponent component)
    {

    }

}
