/* Stand-in for the javax.baja host framework (not available): a check box; holds its text and selected state. */
package javax.baja.ui;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BCheckBox
	extends BWidget
{
	public BCheckBox() { this("", false); }

	public BCheckBox(String text, boolean selected)
	{
		this.text = text == null ? "" : text;
		this.selected = selected;
	}

	public boolean isSelected() { return selected; }

	public void setSelected(boolean selected) { this.selected = selected; }

	private final String text;
	private boolean selected;

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BCheckBox.class);
}
