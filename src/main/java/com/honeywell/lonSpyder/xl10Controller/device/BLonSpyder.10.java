package com.honeywell.lonSpyder.xl10Controller.device;
import com.honeywell.honeywellXL10NextGen.deviceModes.common.station.enums.BPiranhaModeEnum;
import com.honeywell.honeywellXL10NextGen.logicContainers.BApplicationLogic;
import com.honeywell.honeywellXL10NextGen.logicContainers.BIApplication;
import com.honeywell.honeywellXL10NextGen.points.BInputPoint;
import com.honeywell.honeywellXL10NextGen.points.BXL10NextGenPointType;
import com.honeywell.honeywellXL10NextGen.util.BUtilityClass;
import com.honeywell.honeywellXL10NextGen.xl10Controller.compilation.ISpyderCompile;
import com.honeywell.honeywellXL10NextGen.xl10Controller.controllerInfo.ModelInfo;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.IDeviceMode;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.IOnlineNetworkInterfaceHandler;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.ISpyderLicense;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.ISpyderUpload;
import com.honeywell.honeywellXL10NextGen.xl10Controller.download.IDeviceFileWriter;
import com.honeywell.honeywellXL10NextGen.xl10Controller.download.ISpyderDownload;
import com.honeywell.honeywellXL10NextGen.xl10Controller.ui.command.ObjectSubscriber;
import com.honeywell.honeywellXL10NextGen.xl10Controller.validation.ISpyderValidate;
import com.honeywell.lonSpyder.networkInterface.nifolder.BLonNIFolder;
import com.honeywell.lonSpyder.util.ILonConstants;
import com.honeywell.lonSpyder.xl10Controller.datatypes.BApplVerNew;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import javax.baja.lonworks.BDynamicDevice;
import javax.baja.lonworks.BINetworkVariable;
import javax.baja.lonworks.BLonLink;
import javax.baja.lonworks.BNetworkConfig;
import javax.baja.lonworks.enums.BLonNvDirection;
import javax.baja.lonworks.londata.BLonByteArray;
import javax.baja.lonworks.londata.BLonFloat;
import javax.baja.lonworks.proxy.BLonPointDeviceExt;
import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BLink;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.Knob;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.units.BUnit;
import javax.baja.util.ByteArrayUtil;
import javax.baja.util.Lexicon;

public class BLonSpyder extends BDynamicDevice
		implements
			IDeviceMode,
			ISpyderDevice,
			IOnlineNetworkInterfaceHandler,
			ISpyderDownload,
			ISpyderUpload,
			ISpyderCompile,
			ISpyderLicense,
			ISpyderValidate
{
	private static final Map				sharedMap;

	public static final Lexicon				lx;

	private BLonPointDeviceExt				pointDeviceExt;

	private ObjectSubscriber				subscriber;

	private Object							syncLock;

	private BComponent[]					components2;

	private String							applicationUUID;

	private boolean							inProgress;

	private boolean							initialized;

	private String							firmwareVersion;

	public IDeviceFileWriter				deviceFileWriter;

	private BComponent						bindingHolder;

	private Map								aliasTable;

	private static final String[]			stringTable;

	public String getUnitDataTypeNameOfPoint(final BInputPoint point,
			final BPiranhaModeEnum piranhaModeEnum)
	{
		String unitName = null;
		final BFacets facets;
		BUnit unit = null;
		// For ordinals 0 and 1, analog inputs and constants use their own facets and every other
		// point type uses its network facets. All other modes use the point's own facets.
		if ((piranhaModeEnum.getOrdinal() == 1)
				|| (piranhaModeEnum.getOrdinal() == 0))
		{
			final BXL10NextGenPointType pointType = point.getPointType();
			if (BXL10NextGenPointType.xl10_ai == pointType
					|| BXL10NextGenPointType.xl10_constant == pointType)
			{
				facets = point.getFacets();
			}
			else
			{
				facets = point.getNetworkFacets(stringTable[67]);
			}
		}
		else
		{
			facets = point.getFacets();
		}

		final BObject bObject = facets.getFacet(stringTable[66]);
		if (bObject != null)
		{
			unit = (BUnit) bObject;
			unitName = unit.getUnitName();
			// Only analog-input unit names are passed through the lexicon.
			if (BXL10NextGenPointType.xl10_ai == point.getPointType())
			{
				unitName = lx.getText(unitName);
			}
		}
		else
		{
			// A point with no unit facet falls back to its unit-less name.
			unitName = point.getUnitLessName(piranhaModeEnum);
		}

		return unitName;
	}

	@Override
	public boolean brandModelExists(final ISpyderLicense iSpyderLicense)
	{
		String modelNameIndex = null;

		BComponent networkObj = null;

		boolean flag = true;

		modelNameIndex = stringTable[6];
		final String modelNameValue = stringTable[80];
		networkObj = ((BLonSpyder) iSpyderLicense).getNetworkObj(modelNameIndex);

		try
		{
			final Object modelValue = networkObj.get(modelNameValue);
			// Only a missing value gives false. A RuntimeException is printed and the result stays
			// true.
			if (modelValue == null)
			{
				flag = false;
			}
		}
		catch (final RuntimeException e)
		{
			e.printStackTrace();
		}

		return flag;
	}

	@Override
	public List getPossibleModels(final ISpyderDevice iSpyderDevice)
	{
		String modelNameIndex = null;

		final List models = new ArrayList();
		BComponent networkObj = null;

		modelNameIndex = stringTable[6];
		final String modelNameValue = stringTable[59];
		networkObj = ((BLonSpyder) iSpyderDevice).getNetworkObj(modelNameIndex);

		try
		{
			final Object modelValue = networkObj.get(modelNameValue);
			if (modelValue == null)
			{
				// With no hardware id value the device cannot be matched, so this throws instead
				// of returning an empty list.
				throw new LocalizableRuntimeException(stringTable[0], stringTable[58]);
			}
			final int hwId = ((BLonFloat) modelValue).getInt();

			for (final Iterator iterator = getSpyderModels().getListOfModels()
					.iterator(); iterator.hasNext();)
			{
				final Object key = iterator.next();
				final HashMap map = (HashMap) getSpyderModels().getModels().get(key);
				// Only the first ModelInfo in each model's map is compared, in HashMap order.
				// Models whose hardware id differs are left out, so the list may be empty.
				if (((ModelInfo) map.get(map.keySet().toArray()[0])).getHwId() == hwId)
				{
					models.add(key);
				}
			}

		}
		catch (final NumberFormatException e)
		{
			e.printStackTrace();
		}

		return models;
	}

	public IDeviceFileWriter getDeviceFileWriter()
	{
		return deviceFileWriter;
	}

	public void setDeviceFileWriter(final IDeviceFileWriter deviceFileWriter)
	{
		this.deviceFileWriter = deviceFileWriter;
	}

	@Override
	public String getGUIDFromController(final BApplVerNew applicationVersion)
	{
		String guid = null;
		try
		{
			guid = ByteArrayUtil.toHexString(applicationVersion.getGuID().getBytes());
		}
		catch (final Exception e)
		{
			e.printStackTrace();
		}
		return guid;
	}

	@Override
	public String getGUIDFromController(final BNetworkConfig appVersionNew)
	{
		String guid = null;

		try
		{
			final byte guidByteArray[] = new byte[16];
			// The GUID is read from sixteen slots, the prefix followed by 0 to 15. Each int is
			// narrowed to a byte, so 255 becomes -1 and prints as "ff", giving a 32-character hex
			// string.
			for (int cnt = 0; cnt <= 15; cnt++)
			{
				guidByteArray[cnt] = (byte) (((BLonFloat) (appVersionNew
						.get(stringTable[94] + cnt))).getInt());
			}

			final BLonByteArray lba = BLonByteArray.make(guidByteArray);

			guid = ByteArrayUtil.toHexString(lba.getBytes());

		}
		catch (final Exception e)
		{
		}
		return guid;
	}

	@Override
	public String getGUIDFromController(final String appVersionNew, final boolean downloadApp)
	{
		String guid = null;

		final BNetworkConfig config = getApplicationVersionDetails(BString.make(appVersionNew));

		guid = getGUIDFromController(config);

		return guid;
	}

	@Override
	public int getRevisionNumberFromController(final String appVersionNew)
	{
		int revision = 0;

		final BNetworkConfig config = getApplicationVersionDetails(BString.make(appVersionNew));

		// Unlike the GUID lookups, a missing or mistyped revision slot throws to the caller.
		revision = ((BLonFloat) config.get(stringTable[56])).getInt();

		return revision;
	}

	@Override
	public String getAppCatagoryFromAppVersionNew(final BNetworkConfig appVersionInfo)
	{
		String category = null;

		try
		{
			// A null config gives a null category. A read failure is traced and also gives null.
			if (appVersionInfo != null)
			{
				category = Integer.toString(((BLonFloat) appVersionInfo.get(stringTable[184]))
						.getInt());
			}
		}
		catch (final Exception e)
		{
			BUtilityClass.LOG.trace(stringTable[185] + e.getMessage());
		}

		return category;
	}

	@Override
	public String getAppCatagoryFromAppVersionNew(final String applicationVersion)
	{
		String category = null;

		final BNetworkConfig appVersionInfo = getApplicationVersionDetails(BString
				.make(applicationVersion));
		category = getAppCatagoryFromAppVersionNew(appVersionInfo);

		return category;
	}

	public void unbindNVs()
	{
		try
		{
			BINetworkVariable[] nvs = getNetworkVariables();
			for (int i = 0; i < nvs.length; i++)
			{
				// Null NV entries are skipped.
				if (nvs[i] != null)
				{
					nvs[i].setUnbound();
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Load the new application into this device, keeping the controller model.
	 * @param oldApplication
	 * @param newApplication
	 */
	@Override
	public void loadNewModel(final BIApplication oldApplication, final BIApplication newApplication,
			final ObjectSubscriber subscriber)
	{
		String model = oldApplication.getControllerModel();
		newApplication.setControllerModel(model);

		BApplicationLogic oldApp = (BApplicationLogic) oldApplication;
		// Points and bindings are detached before the mandatory network objects are reloaded for
		// the model; the points are restored later by restorePoints.
		if (oldApp.getNIChangeFlag(ILonConstants.NI_FOLDER_STR)
				|| 1 == oldApplication.getModifiedFlag())
		{
			//backup points & links
			backupPoints();
			backupBindings();
			loadMandatoryLnml(model);
		}

		// In quick upload the new application is neither added nor re-versioned.
		if (!getQuickUploadFlag())
		{
			add(stringTable[24], (BValue) newApplication, 2, null);
			final BApplicationLogic application = (BApplicationLogic) get(stringTable[24]);
			if (subscriber != null && application != null)
			{
				subscriber.subscribe(application);
			}

			try
			{
				// If the tool version cannot be read, the call below stamps whatever
				// getToolVersion already returns.
				readToolVersion(model);
			}
			catch (Exception e1)
			{
			}

			BUtilityClass.updateVersionNumber((BComponent) newApplication, getToolVersion());
		}

		BApplicationLogic newApp = (BApplicationLogic) newApplication;
		if (newApp.getNIChangeFlag(BLonNIFolder.TYPE.getTypeName()))
		{
			// create the fixed network objects after the application has been added
			newApplication.getResourceManagerObject().getValidator()
					.createFixedNetworkObjects(newApplication, model);

			// The compile status is set only when fixed network objects were recreated.
			newApp.setCompileStatus(3);
		}
	}

	/**
	 * backup user points into a BLonPointDeviceExt
	 */
	private final void backupPoints()
	{
		try
		{
			pointDeviceExt = new BLonPointDeviceExt();
			BLonPointDeviceExt points = getPoints();
			BComponent[] comps = points.getChildComponents();
			String[] compNames = null;
			if (comps.length > 0)
			{
				compNames = new String[comps.length];
			}
			// Names are captured before removeAll detaches the components. When comps is empty
			// compNames stays null, but neither loop runs.
			for (int j = 0; j < comps.length; j++)
			{
				compNames[j] = comps[j].getName();
			}

			points.removeAll();

			for (int j = 0; j < comps.length; j++)
			{
				pointDeviceExt.add(compNames[j], comps[j]);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * restore user points from the backup BLonPointDeviceExt
	 */
	private final void restorePoints()
	{
		try
		{
			BComponent[] comps = pointDeviceExt.getChildComponents();
			String[] compNames = null;
			// An empty backup leaves the current points untouched.
			if (comps.length > 0)
			{
				//first remove the auto points
				getPoints().removeAll();

				comps = pointDeviceExt.getChildComponents();

				if (comps.length > 0)
				{
					compNames = new String[comps.length];
				}
				for (int j = 0; j < comps.length; j++)
				{
					compNames[j] = comps[j].getName();
				}

				pointDeviceExt.removeAll();

				for (int j = 0; j < comps.length; j++)
				{
					getPoints().add(compNames[j], comps[j]);
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			// The backup is single use; calling again without a new backupPoints throws inside the
			// try and is only printed.
			pointDeviceExt = null;
		}
	}

	@Override
	public boolean checkForFlagsAndBackupBindings()
	{
		backupBindings();
		return true;
	}

	/**
	 * backup all the input and output bindings and remove their links
	 */
	public void backupBindings()
	{
		try
		{
			// Without a running station there is no link graph to snapshot, so nothing is
			// recorded.
			if (Sys.getStation() == null)
			{
				return;
			}
			else if (bindingHolder != null && aliasTable != null)
			{
				return;
			}
			BUtilityClass.customLease(this, 1);
			// The lease presumably loads the device's slots before the NVs and their links are
			// read; it is not undone here.
			BINetworkVariable[] nvs = getNetworkVariables();
			bindingHolder = new BComponent();
			aliasTable = new HashMap();
			String currentDevice = getName();

			for (int i = 0; i < nvs.length; i++)
			{
				if (nvs[i] != null)
				{
					String currentNVName = nvs[i].getName();
					Slot currentNVSlot = getSlot(currentNVName);

					//backup input bindings
					if (BLonNvDirection.input == nvs[i].getNvConfigData().getDirection())
					{
						BLink[] inputs = getLinks(currentNVSlot);
						BComponent inputChildHolder = new BComponent();
						Map relationMapToDestroy = new HashMap();
						for (int j = 0; j < inputs.length; j++)
						{
							BComponent source = (BComponent) inputs[j].getSourceOrd()
									.resolve(getComponentSpace()).get();
							BOrd sourceOrdOfLink = inputs[j].getSourceOrd();
							String sourceDestSlot = inputs[j].getSourceSlotName();

							Vector relationsForParent = (Vector) relationMapToDestroy
									.get(sourceOrdOfLink.toString());
							if (relationsForParent == null)
							{
								relationsForParent = new Vector();
							}

							relationsForParent.add(sourceDestSlot);
							relationMapToDestroy.put(sourceOrdOfLink.toString(),
									relationsForParent);

							remove(inputs[j].getName());
						}

						bindingHolder.add(currentNVName, inputChildHolder);
						// This is recorded even when the NV had no links, so restore sees an empty
						// map and skips it.
						aliasTable.put(currentDevice + ':' + currentNVName, relationMapToDestroy);
					}

					//backup output bindings
					if (BLonNvDirection.output == nvs[i].getNvConfigData().getDirection())
					{
						Knob bindings[] = getKnobs(currentNVSlot);
						BComponent inputChildHolder = new BComponent();
						Map relationMapToDestroy = new HashMap();
						for (int j = 0; j < bindings.length; j++)
						{
							BLink inputLinkFromParent = BUtilityClass.getLinkForKnob(bindings[j],
									this);
							BComponent target = (BComponent) bindings[j].getTargetOrd()
									.resolve(getComponentSpace()).get();
							BOrd targetOrdOfLink = bindings[j].getTargetOrd();
							String targetDestSlot = bindings[j].getTargetSlotName();

							Vector relationsForParent = (Vector) relationMapToDestroy
									.get(targetOrdOfLink.toString());
							if (relationsForParent == null)
							{
								relationsForParent = new Vector();
							}

							relationsForParent.add(targetDestSlot);
							relationMapToDestroy.put(targetOrdOfLink.toString(),
									relationsForParent);

							// Output links live on the target component, so they are removed
							// there, not on this device.
							target.remove(inputLinkFromParent.getName());
						}

						bindingHolder.add(currentNVName, inputChildHolder);
						aliasTable.put(currentDevice + ':' + currentNVName, relationMapToDestroy);
					}
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * restore all the input and output bindings saved by backupBindings
	 */
	public void restoreBindings()
	{
		try
		{
			if (Sys.getStation() == null)
			{
				return;
			}
			BINetworkVariable[] nvs = getNetworkVariables();
			String currentDevice = getName();
			// The link table is refreshed before any link is re-created.
			getLonNetwork().getLonNetmgmt().refreshLinkTable();

			for (int i = 0; i < nvs.length; i++)
			{
				if (nvs[i] != null)
				{
					String currentNVName = nvs[i].getName();
					//restore input bindings
					if (BLonNvDirection.input == nvs[i].getNvConfigData().getDirection())
					{
						Map targetsVector = (Map) aliasTable.get(currentDevice + ':'
								+ currentNVName);
						if (targetsVector != null && targetsVector.size() > 0)
						{
							// Iterating keySet and values of the same unmodified HashMap gives
							// matching order, so each ord pairs with its own slot list.
							Iterator keys = targetsVector.keySet().iterator();
							Iterator slots = targetsVector.values().iterator();
							boolean getNext = true;
							// This is entered only when the map is non-empty, so the first next()
							// cannot fail.
							while (getNext)
							{
								String ord = (String) keys.next();
								Vector slotsVector = (Vector) slots.next();
								BComponent c = (BComponent) (BOrd.make(ord))
										.resolve(getComponentSpace()).get();
								// The lease uses a 500 ms timeout, which is enough for slot
								// lookups on the peer.
								BUtilityClass.customLease(c, 0, 500L);
								for (int j = 0; j < slotsVector.size(); j++)
								{
									String slotName = (String) slotsVector.get(j);
									Slot fromSlot = c.getSlot(slotName);
									Slot toSlot = getSlot(currentNVName);

									if (checkLink(c, fromSlot, toSlot, null).isValid())
									{
										BLonLink l = (BLonLink) makeLink(c, fromSlot, toSlot, null);
										try
										{
											add(stringTable[77], l);
											l.activate();
										}
										catch (IllegalStateException e)
										{
										}
										catch (Exception ee)
										{
											BUtilityClass.LOG.trace(stringTable[78] + ee.getMessage());
										}
									}
								}
								getNext = keys.hasNext();
							}
						}
					}

					//restore output bindings
					if (BLonNvDirection.output == nvs[i].getNvConfigData().getDirection())
					{
						Map targetsVector = (Map) aliasTable.get(currentDevice + ':'
								+ currentNVName);
						if (targetsVector != null && targetsVector.size() > 0)
						{
							Iterator keys = targetsVector.keySet().iterator();
							Iterator slots = targetsVector.values().iterator();
							boolean getNext = true;
							while (getNext)
							{
								String ord = (String) (keys.next());
								Vector slotsVector = (Vector) slots.next();
								BComponent c = (BComponent) (BOrd.make(ord))
										.resolve(getComponentSpace()).get();
								BUtilityClass.customLease(c, 0, 500L);
								for (int j = 0; j < slotsVector.size(); j++)
								{
									String slotName = (String) slotsVector.get(j);
									Slot fromSlot = c.getSlot(slotName);
									Slot toSlot = getSlot(currentNVName);
									if (c.checkLink(this, toSlot, fromSlot, null).isValid())
									{
										BLonLink l = (BLonLink) c.makeLink(this, toSlot, fromSlot,
												null);
										try
										{
											c.add(stringTable[77], l);
											l.activate();
										}
										catch (IllegalStateException e)
										{
										}
										catch (Exception ee)
										{
											BUtilityClass.LOG.trace(stringTable[79] + ee.getMessage());
										}
									}
								}
								getNext = keys.hasNext();
							}
						}
					}
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (bindingHolder != null)
			{
				bindingHolder.removeAll();
				bindingHolder = null;
			}
			if (aliasTable != null)
			{
				aliasTable.clear();
				aliasTable = null;
			}
		}
	}
}
