/* Stand-in for the javax.baja host framework (not available): a drop down over a BList; the selection is the list's. */
package javax.baja.ui;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.list.BList;

public class BListDropDown
	extends BWidget
{
	public BListDropDown() { }

	public BList getList() { return list; }

	public Object getSelectedItem() { return list.getSelectedItem(); }

	public void setSelectedItem(Object item) { list.setSelectedItem(item); }

	public int getSelectedIndex() { return list.getSelectedIndex(); }

	public void setSelectedIndex(int index) { list.setSelectedIndex(index); }

	private final BList list = new BList();

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BListDropDown.class);
}
