/* Stand-in for the javax.baja host framework (not available): a list of items, at most one selected (index -1: none). */
package javax.baja.ui.list;

import java.util.ArrayList;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

public class BList
	extends BWidget
{
	public BList() { }

	public void addItem(Object item) { items.add(item); }

	/** Empties the list (nothing selected). */
	public void removeAllItems() { items.clear(); selected = -1; }

	public int getItemCount() { return items.size(); }

	public Object getItem(int index) { return items.get(index); }

	public int getSelectedIndex() { return selected; }

	public void setSelectedIndex(int index) { selected = index >= 0 && index < items.size() ? index : -1; }

	public Object getSelectedItem() { return selected < 0 ? null : items.get(selected); }

	/** Selects the first item equal to the given one; none if there is no such item. */
	public void setSelectedItem(Object item) { setSelectedIndex(items.indexOf(item)); }

	private final ArrayList<Object> items = new ArrayList<>();
	private int selected = -1;

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BList.class);
}
