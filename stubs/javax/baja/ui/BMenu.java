/* Stand-in for the javax.baja host framework (not available): a menu; its entries (menu items, sub menus, separators)
   are its slots, in display order. */
package javax.baja.ui;

import java.util.ArrayList;

import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BMenu
	extends BWidget
{
	public BMenu() { }

	/** Adds an item for the command under the given name. */
	public BMenuItem add(String name, Command command)
	{
		BMenuItem item = new BMenuItem(command);
		add(name, item);
		return item;
	}

	/** The sub menu with the given name, or null. */
	public BMenu getSubMenu(String name)
	{
		return get(name) instanceof BMenu ? (BMenu)get(name) : null;
	}

	public void removeSubMenu(String name)
	{
		if (get(name) instanceof BMenu) remove(name);
	}

	public void removeMenuItem(String name)
	{
		if (get(name) instanceof BMenuItem) remove(name);
	}

	/** The menu items of this menu (sub menus and separators left out). */
	public BMenuItem[] getMenuItems() { return getChildren(BMenuItem.class); }

	/** Moves the entry to the top of the menu. */
	public void reorderToTop(Property p)
	{
		if (p == null) return;
		Property[] all = getPropertiesArray();
		ArrayList<Property> order = new ArrayList<>();
		order.add(p);
		for (int i = 0; i < all.length; i++)
			if (all[i] != p) order.add(all[i]);
		reorder(order.toArray(new Property[0]));
	}

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BMenu.class);
}
