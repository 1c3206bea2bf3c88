/*
 * Builds the right-click device menu for LON controller components in Workbench. It starts from
 * the inherited dynamic LonWorks device menu, then removes, adds, reorders, enables or disables
 * entries depending on where the component lives and on its state. doMakeMenu takes one of three
 * routes. Components under the palette root get a trimmed menu and return early. Unloaded library
 * items get the full device command set, gated by health, effective mode and a shared subscriber.
 * Loaded items get a download entry and a reduced context submenu. Item keys and texts come from a
 * static table decoded at class load.
 */
package com.honeywell.lonSpyder.xl10Controller.ui;

import com.honeywell.honeywellXL10NextGen.library.BILibItem;
import com.honeywell.honeywellXL10NextGen.library.BSpyderPaletteRoot;
import com.honeywell.honeywellXL10NextGen.library.BWbXL10Profile;
import com.honeywell.honeywellXL10NextGen.logicContainers.ui.BApplicationLogicMenuCommands;
import com.honeywell.honeywellXL10NextGen.util.BUtilityClass;
import com.honeywell.honeywellXL10NextGen.util.SpyderRegistry;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellXL10NextGen.xl10Controller.download.ISpyderDownload;
import com.honeywell.honeywellXL10NextGen.xl10Controller.ui.BControllerSummaryView;
import com.honeywell.honeywellXL10NextGen.xl10Controller.ui.DeviceUIUtil;
import com.honeywell.honeywellXL10NextGen.xl10Controller.ui.command.EngineeringMode;
import com.honeywell.honeywellXL10NextGen.xl10Controller.ui.command.LearnLogic;
import com.honeywell.honeywellXL10NextGen.xl10Controller.ui.command.NormalMode;
import com.honeywell.honeywellXL10NextGen.xl10Controller.ui.command.ObjectSubscriber;
import com.honeywell.honeywellXL10NextGen.xl10Controller.ui.command.SetToAutoMode;
import com.honeywell.honeywellXL10NextGen.xl10Controller.ui.command.SyncFromDBDevice;
import com.honeywell.honeywellXL10NextGen.xl10Controller.ui.command.SyncFromFieldDevice;
import com.honeywell.lonSpyder.xl10Controller.device.BLonSpyder;
import com.tridium.lonworks.ui.BDynamicDeviceMenuAgent;

import javax.baja.gx.BImage;
import javax.baja.lonworks.BNetworkVariable;
import javax.baja.space.BComponentSpace;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BMenu;
import javax.baja.ui.BMenuItem;
import javax.baja.ui.BSeparator;
import javax.baja.ui.BWidget;
import javax.baja.util.Lexicon;
import javax.baja.workbench.BWbShell;

public class BXL10NextGenMenu extends BDynamicDeviceMenuAgent
{
	/**
	 * Shared instance handed out as the menu agent; the menu field below is the only per-call
	 * state it holds.
	 */
	public static final BXL10NextGenMenu INSTANCE = new BXL10NextGenMenu();

	public Type getType()
	{
		return TYPE;
	}

	/**
	 * Holds the menu being built and is overwritten by every doMakeMenu call.
	 */
	BMenu menu;
	/**
	 * Lazily filled cache of the class used to load TYPE.
	 */
	static Class typeClass = null;

	/**
	 * The target is cast without checks. It must be a BComponent and, once it has a component
	 * space, a BILibItem. Unloaded items are also cast to ISpyderDevice, ISpyderDownload and
	 * BLonSpyder.
	 */
	public BMenu doMakeMenu(BWidget widget, BObject target, Context cx)
	{
		BUtilityClass.showLicenseDetails(((BComponent)target)) ;
		menu = super.doMakeMenu(widget, target, cx);
		// The root component's string form is matched against the palette root type's display
		// name. A match means the component sits in the palette, so device submenus and items are
		// stripped and the menu is returned at once.
		if (((BComponent) target).getComponentSpace().getRootComponent().toString().equals(BSpyderPaletteRoot.TYPE.getDisplayName(null)))
		{
			menu.removeSubMenu(strings[5]);
			menu.removeSubMenu(strings[28]);
			menu.removeMenuItem(strings[30]);
		return menu;
		}

		if (((BComponent) target).getComponentSpace() != null)
		{
			BMenu contextMenu = menu.getSubMenu(strings[5]);

			if (!((BILibItem) target).isLoaded())
			{
				BComponent comp = (BComponent) target;
				Property prop = comp.getProperty(strings[29]);
				// An add-property command is offered only when the property exists, carries flag
				// bit 0x2, and the space is not a proxy space.
				if ((prop != null) && ((comp.getFlags(prop) & 0x2) != 0))
				{
					BComponentSpace space = comp.getComponentSpace();
					if ((space != null) && (!space.isProxyComponentSpace()))
					{
						menu.add(strings[16], new AddPropertyCommand(this, widget, target, prop));
					}
				}

				// Runs whether the entry was just added or was inherited, so any add-property
				// entry ends up first.
				if ((prop = menu.getProperty(strings[16])) != null)
				{
					menu.reorderToTop(prop);
				}
				if (BUtilityClass.isPaletteComponentSpace((BComponent) target))
				{
					menu.removeSubMenu(strings[5]);
					menu.removeMenuItem(strings[30]);
					return menu;
				}

				// Reuses the subscriber registered for this device so all commands share it; a
				// fresh one is made otherwise, and it is not registered here.
				ObjectSubscriber commandSubs = (ObjectSubscriber) SpyderRegistry.getSubscriber((ISpyderDevice) target);

				if (commandSubs == null)
				{
					commandSubs = new ObjectSubscriber();
				}

				menu.add(strings[15], new BSeparator());

				menu.add(strings[21], new EngineeringMode(widget, (ISpyderDevice) target, strings[20], commandSubs));

				menu.add(strings[8], new NormalMode(widget, (ISpyderDevice) target, strings[14], commandSubs, BControllerSummaryView.TYPE.getTypeSpec().toString()));

				menu.add(strings[40], new BSeparator());
				menu.add(lx.getText(strings[24]), new DeviceInfoCommand(this, widget, target));

				menu.add(strings[3], new LearnLogic(widget, (ISpyderDevice) target, BImage.make(strings[12])));

				menu.add(strings[19], new DownloadCommand(this, widget, target));

				menu.add(strings[34], new SyncFromFieldDevice(widget, (ISpyderDevice) target));

				menu.add(strings[7], new SyncFromDBDevice(widget, (ISpyderDevice) target));

				menu.add(strings[35], new SetToAutoMode(widget, (ISpyderDevice) target, lx.getText(strings[6])));
				
				menu.add(strings[27], new ConfigureCommand(this, widget, target));

				menu.add(strings[31], new ReloadCommand(this, widget, target));

				menu.add(strings[26], new CheckCommand(this, widget, target));

				// Only mode ordinal 0 gets the save-to-library command; the same ordinal check
				// later decides which items are disabled.
				if (((BLonSpyder) target).getEffectiveMode().getOrdinal() == 0)
				{
					BApplicationLogicMenuCommands.SaveToLibCommand cmd1 = new BApplicationLogicMenuCommands(widget).new SaveToLibCommand(widget, target);
					menu.add(strings[18],  cmd1);
				}

				// The firmware command exists only under the XL10 profile, and its text switches
				// with the device's firmware-check flag.
				if (BWbShell.getWbShell(widget).getProfile() instanceof BWbXL10Profile)
				{
					menu.add(strings[9], new FirmwareCommand(this, widget, target));
					if (((ISpyderDownload) target).getFirmwareCheckEnabled())
					{
						((BMenuItem) menu.get(strings[9])).setText(strings[2]);
					}
					else
					{
						((BMenuItem) menu.get(strings[9])).setText(strings[11]);
					}
				}

				// Enabling happens in three passes, and the last pass wins. Health sets the first
				// state, the helper below may override it, and a non-zero mode then forces items
				// off. For example, a healthy device in mode 1 still ends with configure disabled.
				boolean isDeviceHealthy = ((BLonSpyder) target).checkDeviceState().getBoolean();

				((BMenuItem) menu.get(strings[27])).setEnabled(isDeviceHealthy);

				((BMenuItem) menu.get(strings[31])).setEnabled(isDeviceHealthy);

				((BMenuItem) menu.get(strings[26])).setEnabled(isDeviceHealthy);

				((BMenuItem) menu.get(strings[35])).setEnabled(isDeviceHealthy);

				((BMenuItem) menu.get(strings[3])).setEnabled(isDeviceHealthy);

				((BMenuItem) menu.get(strings[34])).setEnabled(isDeviceHealthy);

				((BMenuItem) menu.get(strings[35])).setEnabled(isDeviceHealthy);

				DeviceUIUtil.enableDisableDeviceMenus((BComponent) target, menu, commandSubs);

				if (((BLonSpyder) target).getEffectiveMode().getOrdinal() != 0)
				{
					((BMenuItem) menu.get(lx.getText(strings[24]))).setEnabled(false);

					((BMenuItem) menu.get(strings[3])).setEnabled(false);

					((BMenuItem) menu.get(strings[19])).setEnabled(false);

					((BMenuItem) menu.get(strings[34])).setEnabled(false);

					((BMenuItem) menu.get(strings[7])).setEnabled(false);

					((BMenuItem) menu.get(strings[27])).setEnabled(false);

					((BMenuItem) menu.get(strings[31])).setEnabled(false);
				}
				// Each reorderToTop pushes its entry above the rest, so strings[28] ends up above
				// strings[5].
				Property sepe = menu.getProperty(strings[5]);

				menu.reorderToTop(sepe);

				Property fragOption = menu.getProperty(strings[28]);

				menu.reorderToTop(fragOption);

				// Outside engineering mode, context submenu items whose text matches any of four
				// entries (ignoring case) are removed.
				if (!SpyderRegistry.isDeviceInEnggMode((ISpyderDevice) target))
				{
					BMenuItem[] item = contextMenu.getMenuItems();
					for (int i = 0; i < item.length; i++)
					{
						if ((item[i].getText().equalsIgnoreCase(strings[13])) || (item[i].getText().equalsIgnoreCase(strings[23])) || (item[i].getText().equalsIgnoreCase(strings[36])) || (item[i].getText().equalsIgnoreCase(strings[22])))
						{
							contextMenu.remove(item[i]);
						}
					}
				}
			}
			else
			{
				// Loaded items keep only the strings[22] context entry and gain a download
				// command. Any exception is printed, and menu building continues.
				try
				{
					BMenuItem[] item = contextMenu.getMenuItems();
					for (int i = 0; i < item.length; i++)
					{
						if (!item[i].getText().equalsIgnoreCase(strings[22]))
						{
							contextMenu.remove(item[i]);
						}
					}
					menu.add(strings[19], new DownloadCommand(this, widget, target));
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
			// Runs for both loaded and unloaded items. Each context item whose command label
			// matches strings[22] gets a LabelCommandWrapper, which is given the original command.
			BMenuItem[] item = contextMenu.getMenuItems();
			for (int i = 0; i < item.length; i++)
			{
				if (item[i].getCommand().getLabel().equalsIgnoreCase(strings[22]))
				{
					item[i].setCommand(new LabelCommandWrapper(this, widget, target, item[i].getCommand()));
				}
			}
			
			// The strings[10] main-menu item is wrapped the same way, with its original command
			// passed to ItemCommandWrapper.
			if (menu.get(strings[10]) != null)
			{
				BMenuItem removeIt = (BMenuItem) menu.get(strings[10]);
				removeIt.setCommand(new ItemCommandWrapper(this, widget, target, removeIt.getCommand()));
			}
		}

		// For a loaded device that is its own root library item, up to eight entries are removed,
		// each only if present, so a missing key is skipped silently.
		if ((target instanceof BLonSpyder) && (((BILibItem) target).isLoaded()))
		{
			BILibItem rootLibItem = BUtilityClass.getRootLibItem((BILibItem) target);
			if (target == rootLibItem)
			{
				BUtilityClass.LOG.trace(strings[38]);
				if (menu.get(strings[25]) != null)
				{
					menu.remove(strings[25]);
				}
				if (menu.get(strings[37]) != null)
				{
					menu.remove(strings[37]);
				}
				if (menu.get(strings[33]) != null)
				{
					menu.remove(strings[33]);
				}
				if (menu.get(strings[4]) != null)
				{
					menu.remove(strings[4]);
				}

				if (menu.get(strings[32]) != null)
				{
					menu.remove(strings[32]);
				}

				if (menu.get(strings[39]) != null)
				{
					menu.remove(strings[39]);
				}

				if (menu.get(strings[10]) != null)
				{
					menu.remove(strings[10]);
				}
				if (menu.get(strings[17]) != null)
				{
					menu.remove(strings[17]);
				}
			}
		}
		return menu;
	}

	/**
	 * Sets poll-enable on every network-variable child of the device. Any failure is printed and
	 * rethrown as a LocalizableRuntimeException carrying the original message.
	 */
	public void enableDisablePolling(boolean flag, BLonSpyder menuTarget)
	{
		try
		{
			// nvClass is resolved on first use and cached. With flag false, loadClass returns the
			// element type of the named class, so the name must denote an array class for the
			// result to be non-null.
			Object[] nvs = menuTarget.getChildren(nvClass != null ? nvClass : (nvClass = loadClass(strings[1], false)));
			for (int i = 0; i < nvs.length; i++)
			{
				((BNetworkVariable) nvs[i]).getNvProps().setPollEnable(flag);
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			throw new LocalizableRuntimeException(strings[0], ex.getMessage());
		}
	}

	/**
	 * Returns the named class itself when flag is true, or its element type when false. A
	 * ClassNotFoundException is turned into a NoClassDefFoundError.
	 */
	static Class loadClass(String s, boolean flag)
	{
		try
		{
			Class class1 = Class.forName(s);
			return flag ? class1 : class1.getComponentType();
		}
		catch (ClassNotFoundException Ex)
		{
			throw new NoClassDefFoundError(Ex.getMessage());
		}
	}

	private final void clearMenu()
	{
		menu = null;
	}

	/**
	 * Leaves menu null until the first doMakeMenu call.
	 */
	public BXL10NextGenMenu()
	{
		clearMenu();
	}

	/**
	 * Shares BLonSpyder's lexicon, so localized texts such as the device-info label come from the
	 * same resource.
	 */
	public static final Lexicon lx = BLonSpyder.lx;
	
	public static String SENSOR_XML_PATH = decodeString(toXorChars(""));
	
	/**
	 * Static initializers run in textual order, so INSTANCE is constructed before TYPE and strings
	 * are set. This works because the constructor reads neither.
	 */
	static 
	{
		TYPE = Sys.loadType(typeClass != null ? typeClass : (typeClass = loadClass(decodeString(toXorChars("")), false)));
	}

	/**
	 * Assigned once by the static block above.
	 */
	public static final Type TYPE;

	public static int flag = 0;
	
	static Class nvClass = null;
	/**
	 * doMakeMenu, enableDisablePolling and the static block refer to entries by index. Moving an
	 * entry changes which menu item each call touches.
	 */
	private static final String strings[] = {
			/* 0 */decodeString(toXorChars("")),
			/* 1 */decodeString(toXorChars("")),
			/* 2 */decodeString(toXorChars("")),
			/* 3 */decodeString(toXorChars("")),
			/* 4 */decodeString(toXorChars("")),
			/* 5 */decodeString(toXorChars("")),
			/* 6 */decodeString(toXorChars("")),
			/* 7 */decodeString(toXorChars("")),
			/* 8 */decodeString(toXorChars("")),
			/* 9 */decodeString(toXorChars("")),
			/* 10 */decodeString(toXorChars("")),
			/* 11 */decodeString(toXorChars("")),
			/* 12 */decodeString(toXorChars("")),
			/* 13 */decodeString(toXorChars("")),
			/* 14 */decodeString(toXorChars("")),
			/* 15 */decodeString(toXorChars("")),
			/* 16 */decodeString(toXorChars("")),
			/* 17 */decodeString(toXorChars("")),
			/* 18 */decodeString(toXorChars("")),
			/* 19 */decodeString(toXorChars("")),
			/* 20 */decodeString(toXorChars("")),
			/* 21 */decodeString(toXorChars("")),
			/* 22 */decodeString(toXorChars("")),
			/* 23 */decodeString(toXorChars("")),
			/* 24 */decodeString(toXorChars("")),
			/* 25 */decodeString(toXorChars("")),
			/* 26 */decodeString(toXorChars("")),
			/* 27 */decodeString(toXorChars("")),
			/* 28 */decodeString(toXorChars("")),
			/* 29 */decodeString(toXorChars("")),
			/* 30 */decodeString(toXorChars("")),
			/* 31 */decodeString(toXorChars("")),
			/* 32 */decodeString(toXorChars("")),
			/* 33 */decodeString(toXorChars("")),
			/* 34 */decodeString(toXorChars("")),
			/* 35 */decodeString(toXorChars("")),
			/* 36 */decodeString(toXorChars("")),
			/* 37 */decodeString(toXorChars("")),
			/* 38 */decodeString(toXorChars("")),
			/* 39 */decodeString(toXorChars("")),
			/* 40 */decodeString(toXorChars(""))
			};

	// Converts an encoded string to chars; single-character strings get their first char pre-XORed
	private static char[] toXorChars(String str)
	{

		// Arrays of two or more chars are returned unchanged. A single char is XORed with 'I' here
		// and with '{' as index 0 in decodeString, so its net key is 0x49 ^ 0x7B = 0x32.
		char c[] = str.toCharArray();
		do
		{

			if (c.length >= 2)
			{
				break;
			}
			if (c.length == 0)
			{

				continue;
			}

			c[0] ^= 'I';
			break;
		}
		while (true);

		return c;
	}

	// XOR-decodes the chars with a five-byte rolling key
	private static String decodeString(char[] ca)
	{
		// The array is decoded in place with a key chosen by position modulo 5. Indices 0 and 1
		// use '{', 2 uses 'u', 3 uses 0x13 and 4 uses 'I'. For example, index 7 gives 7 % 5 = 2,
		// so it is XORed with 'u'. The default branch applies only to negative remainders, which
		// this loop never produces.
		int i = 0;
		do
		{
			char c = ca[i];

			switch (i % 5)
			{
			case 0: // '\0'
			case 1: // '\001'
			default:
				c ^= '{';
				break;

			case 2: // '\002'
				c ^= 'u';
				break;

			case 3: // '\003'
				c ^= '\023';
				break;

			case 4: // '\004'
				c ^= 'I';
				break;
			}
			ca[i] = c;
			i++;
		}
		while (i < ca.length);

		// Interning makes equal decoded texts share one String instance.
		return (new String(ca)).intern();
	}
	
}
