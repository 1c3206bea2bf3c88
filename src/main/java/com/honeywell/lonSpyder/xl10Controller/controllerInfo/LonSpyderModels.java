/*
 * Keeps one LonSpyderModels object and one static, insertion-ordered map of models. The first
 * getInstance call runs the private constructor, which fills the map through the inherited
 * initializeModels using a key produced by decode. Callers reach the map through getModels on that
 * instance.
 */
package com.honeywell.lonSpyder.xl10Controller.controllerInfo;

import com.honeywell.honeywellXL10NextGen.xl10Controller.controllerInfo.SpyderModels;

import java.util.LinkedHashMap;
import java.util.Map;

public class LonSpyderModels extends SpyderModels {
    /* Instance of Singleton SpyderModels class */
    private static SpyderModels instance = null;

    private static final String modelsKey = decode("");

    /* Map of Models */
    private static Map models = null;

    /**
     * Global Access Method
     * 
     * @return SpyderModels
     */
    public static SpyderModels getInstance() {
        // Creates the object on the first call and returns the same one on every later call.
        if (instance == null)
            instance = new LonSpyderModels();
        return instance;
    }

    /**
     * Method to get all available models
     * 
     * @return map of models
     */
    public Map getModels() {
        // Returns the shared map object itself, not a copy.
        return models;
    }

    /**
     * Default Constructor
     * 
     */
    private LonSpyderModels() {
        // The static map is filled at most once, even if the constructor runs again.
        if (models == null) {
            // LinkedHashMap keeps the models in the order initializeModels inserts them.
            models = new LinkedHashMap();
            initializeModels(modelsKey, models);
        }
    }

    /**
     * Removes the XOR masking from a stored string.
     */
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            // The mask repeats every five characters by position: index 7 gives 7 % 5 = 2, so that
            // character is XORed with 13.
            switch (i % 5) {
                case 0:
                    mask = 46;
                    break;
                case 1:
                    mask = 101;
                    break;
                case 2:
                    mask = 13;
                    break;
                case 3:
                    mask = 21;
                    break;
                default:
                    mask = 41;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        // Interned, so equal decoded strings share one String instance.
        return new String(chars).intern();
    }
}
