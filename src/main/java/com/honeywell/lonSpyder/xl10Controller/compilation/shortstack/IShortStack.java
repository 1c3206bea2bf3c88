/*
 * Declares what a short-stack image builder provides: building the image for a Lon device from an
 * object and logic engines, and exposing the SI and app init data structs with their lengths. It
 * also reads NV types, directions, service types and names back out of image bytes, and sets
 * checksum and length through a CRC generator.
 */
package com.honeywell.lonSpyder.xl10Controller.compilation.shortstack;

import com.honeywell.honeywellXL10NextGen.logicContainers.BIMacro;
import com.honeywell.honeywellXL10NextGen.xl10Controller.IChecksumCRCGenerator;

import javax.baja.lonworks.BLonDevice;
import javax.baja.lonworks.enums.BLonNvDirection;
import javax.baja.lonworks.enums.BLonServiceType;
import javax.baja.lonworks.londata.BLonData;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;

public interface IShortStack
{
    /**
     * Declared to throw Exception, so callers must handle any failure during generation.
     */
    public void                 generateShortStackImage            (BLonDevice device, BObject object, BComponent[] logicEngines) throws Exception;
    
    public byte[]               toNetBytes                         (int integer);
    
    public int                  getLonSiDataLength                 ();
    public int                  getLonAppInitDataLength            ();
    
    public BLonData             getLonSiData                       ();
    public BLonData             getLonAppInitData                  ();
    
    public int[]                getListOfSnvtTypes                 (byte[] image);
    public BLonNvDirection[]    getListOfNVDirection               (byte[] templateImage);
    public BLonServiceType[]    getListOfServiceTypes              (byte[] image);
    public String[]             getListOfNVNames                   (byte[] templateImage, BIMacro bIMacro, int index);
    
    public void                 setChecksumAndLength               (IChecksumCRCGenerator iCRCGenerator);
}
