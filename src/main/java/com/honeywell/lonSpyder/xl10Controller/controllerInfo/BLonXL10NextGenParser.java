/*
 * Supplies one shared parser, created when the class loads, that keeps the inherited
 * BXL10NextGenParser behavior but names BLonSpyder.TYPE as the device class type it works with.
 */
package com.honeywell.lonSpyder.xl10Controller.controllerInfo;

import com.honeywell.honeywellXL10NextGen.xl10Controller.controllerInfo.BXL10NextGenParser;
import com.honeywell.lonSpyder.xl10Controller.device.BLonSpyder;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BLonXL10NextGenParser extends BXL10NextGenParser {
    public static final Type TYPE = Sys.loadType(BLonXL10NextGenParser.class);

    /**
     * Built eagerly, so getInstance never returns null and needs no lazy setup.
     */
    private static BXL10NextGenParser instance = new BLonXL10NextGenParser();

    /**
     * Get the <code>Type</code>.
     */
    public Type getType() {
        return TYPE;
    }

    public static BXL10NextGenParser getInstance() {
        return instance;
    }

    @Override
    public Type getDeviceClassType() {
        // The only change from the parent: devices handled by this parser are of the BLonSpyder
        // type.
        return BLonSpyder.TYPE;
    }
}
