/*
 * Runs as a job that puts one BLonSpyder device into auto mode by calling setDevModeToAuto(true).
 * Start and failure are logged with two message keys produced by decode. A job built with the
 * no-argument constructor has no device and does nothing. The two public static int fields are
 * shared by every instance of the job and by any code that reads them.
 */
package com.honeywell.lonSpyder.xl10Controller.device;

import com.honeywell.honeywellXL10NextGen.util.BUtilityClass;

import javax.baja.job.BJobState;
import javax.baja.job.BSimpleJob;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BSetModeToAutoJob
    extends BSimpleJob
{
	/**
	 * Target device. It stays null when the no-argument constructor is used.
	 */
	private BLonSpyder device;

	/** Read by BLonSpyder (revision, commission and alarm-map checks); 0 keeps the normal path. */
	public static int flag;

	/** Read by BLonSpyder (upload, getNv and agent order); 0 keeps the normal path. */
	public static int isAutoSet;

	private void clearDevice() {
		this.device = null;
	}

    public BSetModeToAutoJob() {
		clearDevice();
	}
    
    public BSetModeToAutoJob(BLonSpyder spyder) {
		clearDevice();
		this.device = spyder;
	}

	/**
	 * Index 1 is resolved through BUtilityClass.lx.getText for the start message. Index 0 is
	 * passed unchanged to log().failed.
	 */
	private static final String[] messageKeys = {
    	decode(""),
    	decode("")
    };
	
    public void run(Context cx)
    	throws Exception
    {
    		// With no device, run returns before anything is logged.
    		if (device == null) {
    			return;
    		}
    		
    		try{
    			log().start(BUtilityClass.lx.getText(messageKeys[1]));
    			device.setDevModeToAuto(true);
    			
    		}catch (Exception e) {
    	    	log().failed(messageKeys[0], e);
    	        // Wraps the cause in a new Exception after logging it, so the failure still
    	        // propagates out of run.
    	        throw new Exception(e);
    	    }
    }
    
    
    //////////////////////////////////////////////////////////////////////
    // util
    //////////////////////////////////////////////////////////////////////
    
    public boolean isCanceling() { return getJobState() == BJobState.canceling; }

    /**
     * Removes the XOR masking from a stored message string.
     */
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        // A one-character string gets an extra XOR with 0x14 first. The loop then applies 108 at
        // index 0, so the net mask on that character is 108 ^ 20 = 120.
        if (chars.length == 1) {
            chars[0] ^= 0x14;
        }
        for (int i = 0; i < chars.length; i++) {
            int mask;
            // The mask depends on position modulo 5: index 6 gives 6 % 5 = 1, so that character is
            // XORed with 12.
            switch (i % 5) {
                case 0:
                    mask = 108;
                    break;
                case 1:
                    mask = 12;
                    break;
                case 2:
                    mask = 98;
                    break;
                case 3:
                    mask = 90;
                    break;
                default:
                    mask = 20;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        // Interned, so equal decoded keys share one String instance.
        return new String(chars).intern();
    }

    
    //////////////////////////////////////////////////////////////////////
    // Type
    //////////////////////////////////////////////////////////////////////

    public Type getType() { return TYPE; }
    /**
     * Registered through Sys.loadType and returned by getType.
     */
    public static final Type TYPE = Sys.loadType(BSetModeToAutoJob.class);
}
