package com.honeywell.lonSpyder.networkInterface.manager;
import com.honeywell.honeywellXL10NextGen.library.BILibItem;
import com.honeywell.honeywellXL10NextGen.logicContainers.BApplication;
import com.honeywell.honeywellXL10NextGen.logicContainers.BApplicationLogic;
import com.honeywell.honeywellXL10NextGen.logicContainers.BIApplication;
import com.honeywell.honeywellXL10NextGen.logicContainers.BIMacro;
import com.honeywell.honeywellXL10NextGen.networkInterface.INetworkObject;
import com.honeywell.honeywellXL10NextGen.networkInterface.manager.BINIManager;
import com.honeywell.honeywellXL10NextGen.networkInterface.units.SpyderUnits;
import com.honeywell.honeywellXL10NextGen.points.BIOPointInterface;
import com.honeywell.honeywellXL10NextGen.points.BIOTerminal;
import com.honeywell.honeywellXL10NextGen.points.BInputPoint;
import com.honeywell.honeywellXL10NextGen.points.BXL10NextGenPointType;
import com.honeywell.honeywellXL10NextGen.util.BUtilityClass;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.BSylkIODevice;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.ISpyderDevice;
import com.honeywell.lonSpyder.networkInterface.BXL10NextGenNci;
import com.honeywell.lonSpyder.networkInterface.BXL10NextGenNvi;
import com.honeywell.lonSpyder.networkInterface.BXL10NextGenNvo;
import com.honeywell.lonSpyder.networkInterface.INetworkVariable;
import com.honeywell.lonSpyder.networkInterface.nifolder.BLonNIFolder;
import com.honeywell.lonSpyder.xl10Controller.BFixedNvGenerator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import javax.baja.lonworks.londata.BLonBoolean;
import javax.baja.lonworks.londata.BLonInteger;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.BVector;
import javax.baja.sys.Property;
import javax.baja.sys.Type;

/**
 * 
 * BLonNIManager handles the LON network interface objects of an application.
 */
public class BLonNIManager extends BObject implements BINIManager {

	public static final Type TYPE;
	public static final String LON_NIFOLDER_NAME;

	private static SpyderUnits spyderUnits;
	static Class cachedClass;
	static Class childComponentClass;
	public static boolean controlFlag;

	public void getFixedNVs(BIApplication backendApp, Map hmNetworkVariables) {

		// Without a Spyder, the fixed NVs come from the fixed NV XML named by the model info, and
		// the method returns here unless controlFlag is set.
		if (backendApp.getSpyder() == null) {
			String fixedNvXMLName = backendApp.getModelInfo().getFixedNvXMLName();
			Map fixedNvs = new BFixedNvGenerator(null, fixedNvXMLName).getListOfFixedNV();

			if (fixedNvs != null) {
				// A null result stores nothing, so any entry the caller already had under this key
				// is kept.
				hmNetworkVariables.put(strings[0], fixedNvs);
			}

			if (!controlFlag) {
				return;
			}
		}

		backendApp.getSpyder().getListOfFixedNetworkObjects(hmNetworkVariables);
	}

	public boolean getNetworkObjects(BIApplication backendApp, int[] iNIFixedType,
			Map hmNetworkObjects) {

		// Invalid arguments return false without touching the map.
		if (backendApp == null || iNIFixedType == null || iNIFixedType.length == 0) {
			return false;
		}

		// A null map is replaced by a local one, so the caller sees only the boolean result and
		// never the collected objects.
		if (hmNetworkObjects == null) {
			BUtilityClass.LOG.trace(strings[82]);
			hmNetworkObjects = new HashMap();
		}

		// Codes are handled in array order and codes other than 0, 1, 2, 5 and 6 are ignored; a
		// repeated code redoes the lookup and overwrites the same key.
		for (int index = 0; index < iNIFixedType.length; index++) {
			if (iNIFixedType[index] == 0) {
				getFixedNVs(backendApp, hmNetworkObjects);

			} else if (2 == iNIFixedType[index]) {

				String spyderUnvtXml = backendApp.getModelInfo().getMandatoryNvXMLName();

				Map mandatoryNvs = new BFixedNvGenerator(spyderUnvtXml, null)
						.getListOfMandatoryNV(backendApp);

				if (mandatoryNvs != null) {
					hmNetworkObjects.put(strings[84], mandatoryNvs);
				}

			} else if (6 == iNIFixedType[index]) {

				BLonNIFolder niFolder = (BLonNIFolder) backendApp
						.getNIFolder(LON_NIFOLDER_NAME);

				// Only the type 6 lookup passes the extra false argument.
				BComponent nvos[] = niFolder.getListOfNetworkObjects(null, 6, false);

				if (nvos != null) {

					int n = nvos.length;
					// An empty list adds no entry, so the key stays absent rather than mapping to
					// an empty array.
					if (n > 0) {

						INetworkVariable phantomVars[] = new INetworkVariable[n];

						int i = 0;
						while (i < n) {
							// Every returned component must implement INetworkVariable or the cast
							// throws ClassCastException.
							phantomVars[i] = (INetworkVariable) nvos[i];
							i++;
						}

						hmNetworkObjects.put(strings[83], phantomVars);
					}
				}

			} else if (1 == iNIFixedType[index]) {

				BLonNIFolder niFolder = (BLonNIFolder) backendApp
						.getNIFolder(LON_NIFOLDER_NAME);
				BComponent nvis[] = niFolder.getListOfNetworkObjects(null, 1);

				if (nvis != null) {

					int n = nvis.length;
					if (n > 0) {
						INetworkVariable carrierVars[] = new INetworkVariable[n];

						int i = 0;
						while (i < n) {
							carrierVars[i] = (INetworkVariable) nvis[i];
							i++;
						}

						hmNetworkObjects.put(strings[1], carrierVars);
					}
				}

			} else if (5 == iNIFixedType[index]) {

				BLonNIFolder niFolder = (BLonNIFolder) backendApp
						.getNIFolder(LON_NIFOLDER_NAME);

				BComponent devices[] = niFolder.getListOfNetworkObjects(null, 5);

				if (devices != null) {

					int n = devices.length;
					if (n > 0) {

						INetworkVariable deviceVars[] = new INetworkVariable[n];

						int i = 0;
						while (i < n) {
							deviceVars[i] = (INetworkVariable) devices[i];
							i++;
						}

						hmNetworkObjects.put(strings[61], deviceVars);
					}
				}
			}
		}

		// Entries the caller put in before this call also make the result true.
		return !hmNetworkObjects.isEmpty();
	}

	public void resetNetworkSetpointModifiedFlag(BApplicationLogic backendApp) {

		BComponent[] appNetworkObjects = ((BLonNIFolder) backendApp
				.getNIFolder(LON_NIFOLDER_NAME)).getListOfNetworkObjects();

		// Only Nci objects have their modified flag cleared; every other network object is left as
		// is.
		for (int i = 0; i < appNetworkObjects.length; i++) {

			if (appNetworkObjects[i] instanceof BXL10NextGenNci) {

				((BXL10NextGenNci) appNetworkObjects[i])
						.setBNciModified(BLonBoolean.make(false));

			}
		}
	}

	public int getNetworkObjectMaxNameLength() {
		return 16;
	}

	public void renameNetworkObject(BComponent no, String oldPropName, String newPropName) {
		try {
			// The property lives on the grandparent of the network object; any exception is
			// swallowed, so a failed rename leaves the name unchanged without notice.
			BComponent device = no.getParent().getParentComponent();

			Property oldProp = device.getProperty(oldPropName);
			device.rename(oldProp, newPropName);

		} catch (Exception e) {
		}
	}

	public void checkAndResolveUiCalOffset(BIApplication backendApp) {
	}

	public boolean hasBackendUiCalOffset(BInputPoint inputPoint) {

		boolean isXl10AnalogInput = false;

		if (inputPoint.getPointType() == BXL10NextGenPointType.xl10_ai) {
			isXl10AnalogInput = true;
		}

		return isXl10AnalogInput;
	}

	public void attachNewUiCalOffset(BInputPoint inputPoint) {
	}

	public boolean isTIFieldInfoValid(String fieldNameFromModule, BIOTerminal ioTerminal) {

		return true;
	}

	public boolean useActualTiFieldPurpose() {
		return false;
	}

	public void handleSylkBacendObject(BIMacro iLibItem, BIOPointInterface inputPoint) {

	}

	public void updateSylkPointToBackendObjectMapping(BIOPointInterface inputPoint) {

	}

	public static boolean isSylkNvName(String nvName) {

		boolean isSylkNv = false;

		// A null name is never a Sylk NV.
		if (nvName == null) {
			return isSylkNv;
		}

		if (nvName.startsWith(strings[186])
				|| nvName.startsWith(strings[184])
				|| nvName.startsWith(strings[185])) {
			isSylkNv = true;
		}

		return isSylkNv;
	}

	public void updateFieldRefOnDevice(BIOPointInterface inputPoint, BSylkIODevice sylkDevice) {
	}

	public void correctUiCalOffsetProperties(BIOPointInterface ioPointInterface) {
	}

	public void updateIOTerminalProperties(BIOPointInterface inputPoint,
			ISpyderDevice spyderDevice) {
	}

	public void renameNVFieldOnRenamingPoint(BIOPointInterface inputPoint) {

		BIApplication backendApp = ((BIApplication) ((BComponent) inputPoint).getParent());

		// The point's parent must be a BIApplication, or these casts throw.
		INetworkObject[] networkObjectArray = getBackendNetworkObject(
				(BIApplication) ((BComponent) inputPoint).getParent(), null, inputPoint);

		if (networkObjectArray != null) {

			for (int i = 0; i < networkObjectArray.length; i++) {

				String sNewPropName = ((BComponent) inputPoint).getName();
				BComponent backendfield = (BComponent) networkObjectArray[i];
				Property backendnvField = BUtilityClass.getFieldForPoint(networkObjectArray[i],
						inputPoint);

				BUtilityClass.customLease(backendfield);

				// Only a real name change triggers the rename, so the flags below are set only
				// when something changed.
				if (!backendnvField.getName().equals(sNewPropName)) {

					backendfield.rename(backendnvField, sNewPropName);

					((INetworkVariable) backendfield)
							.setNsnvtType(BLonInteger.make(0));
					((INetworkVariable) backendfield).setSnvtName(generateNewUNVTName(
							backendfield.getName(), backendApp));

					BUtilityClass.setApplicationLogicCompileStatus(
							(BComponent) ((BComponent) inputPoint).getParent(), null,
							3, null);
					BUtilityClass.setNIChangeFlag((BComponent) inputPoint,
							null, 3, null);
					BUtilityClass.setLibItemModifiedFlag(
							(BILibItem) ((BComponent) inputPoint).getParent());
				}
			}
		}
	}

	/**
	 * Collects the SNVT names of the user defined network variables of the
	 * given application and of its nested applications into the given set.
	 */
	private final Set collectNvSnvtNames(BIApplication application, Set set) {

		// Nested applications are walked recursively, so names from the whole tree end up in one
		// set.
		Property[] dProps = ((BComponent) application).getDynamicPropertiesArray();

		for (int i = 0; i < dProps.length; i++) {

			if (dProps[i].getType().is(BLonNIFolder.TYPE)) {

				BLonNIFolder folder = (BLonNIFolder) ((BComponent) application).get(dProps[i]);
				Class cl = BLonNIManager.childComponentClass;

				// The class is resolved once and cached in a static field for later calls.
				if (cl == null) {
					cl = loadClassByName(strings[219], false);
					BLonNIManager.childComponentClass = cl;
				}

				Object[] componentArray = folder.getChildren(cl);

				for (int j = 0; j < componentArray.length; j++) {
					BComponent component = (BComponent) componentArray[j];
					Type type = component.getType();

					if (type.is(BXL10NextGenNvi.TYPE) || type.is(BXL10NextGenNci.TYPE)
							|| type.is(BXL10NextGenNvo.TYPE)) {

						INetworkVariable nv = (INetworkVariable) component;

						// Only user defined NVs (type 0) take part in the uniqueness check.
						if (nv.getNsnvtType().getInt() == 0) {

							String snvt = nv.getSnvtName();

							// The category is compared case insensitively with the string that
							// getNetworkObjects uses as the key for type 1 objects.
							if (strings[1].equalsIgnoreCase(nv.getNvCategory())) {

								// Nci and Nvo objects always count; an Nvi counts only when it has
								// no bound inputs.
								if (!type.is(BXL10NextGenNvi.TYPE)
										|| ((BXL10NextGenNvi) nv).getNNumOfBoundInputs() <= 0) {
									set.add(snvt);
								}

							}
						}
					}
				}
			} else if (dProps[i].getType().is(BApplication.TYPE)) {
				collectNvSnvtNames((BApplication) ((BComponent) application).get(dProps[i]), set);
			}
		}
		return set;
	}

	/**
	 * This method will generate a SNVT name that is not yet used by the
	 * NetworkVariable components under the backendApp parameter.
	 * 
	 * @param nvName
	 *            Name of the Network Variable object, which will be used
	 *            in generating the new SNVT name.
	 * @param backendApp
	 *            Backend Application under which the new SNVT name is to be
	 *            generated.
	 * @return String New SNVT name.
	 */
	public String generateNewUNVTName(String nvName, BIApplication backendApp) {

		String uniqusearchSnvt = nvName + strings[210];
		Set lookupMap = collectNvSnvtNames(backendApp, new HashSet());
		Set upperCaseSnvtNames = new HashSet();

		Iterator it = lookupMap.iterator();

		while (it.hasNext()) {
			String snvtName = (String) it.next();
			upperCaseSnvtNames.add(snvtName.toUpperCase());
		}

		String uniquevalue = uniqusearchSnvt;
		int l = 1;

		// names are compared case-insensitively; a counter is appended until one is free
		while (upperCaseSnvtNames.contains(uniquevalue.toUpperCase())) {
			uniquevalue = uniqusearchSnvt + l;
			l++;
		}

		return uniquevalue;
	}

	public void handleFixedObjects(BVector fixedNvBvec, ISpyderDevice device) {
	}

	public void addAutoFixFlag(BApplication application) {
	}

	static Class loadClassByName(String className, boolean exactClass) {

		try {
			Class loadedClass = Class.forName(className);

			if (!exactClass) {
				// With exactClass false the name must denote an array class; for any other class
				// getComponentType returns null.
				loadedClass = loadedClass.getComponentType();
			}
			return loadedClass;
		} catch (ClassNotFoundException cnfe) {
			// The checked exception is rethrown as an error, so callers need no catch clause.
			throw new NoClassDefFoundError(cnfe.getMessage());
		}
	}

	private static char[] toKeyedChars(String s) {
		char[] chars = s.toCharArray();
		int length;
		do {
			length = chars.length;
			// Strings of two or more characters are returned unchanged; only a single character is
			// XORed with 9.
			if (length >= 2) {
				return chars;
			}
		} while (length == 0);
		chars[0] ^= 9;
		return chars;
	}

	private static String xorDecode(char[] chars) {
		int length = chars.length;
		int i = 0;
		do {
			int key;
			// The key depends on the position modulo 5, so position 5 reuses the key of position
			// 0.
			switch (i % 5) {
				case 0:
					key = 25;
					break;
				case 1:
					key = 99;
					break;
				case 2:
					key = 84;
					break;
				case 3:
					key = 98;
					break;
				default:
					key = 9;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
			i++;
		} while (i < length);
		// Interning makes equal decoded strings share one instance.
		return new String(chars).intern();
	}
}
