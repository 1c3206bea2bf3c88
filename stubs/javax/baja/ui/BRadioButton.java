/* Stand-in for the javax.baja host framework (not available): a radio button in a ToggleCommandGroup; selecting one
   deselects the others of its group. */
package javax.baja.ui;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BRadioButton
	extends BCheckBox
{
	public BRadioButton() { this(null, "", false); }

	public BRadioButton(ToggleCommandGroup group, String text, boolean selected)
	{
		super(text, false);
		this.group = group;
		if (group != null) group.add(this);
		setSelected(selected);
	}

	public void setSelected(boolean selected)
	{
		super.setSelected(selected);
		if (selected && group != null) group.selected(this);
	}

	private final ToggleCommandGroup group;

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BRadioButton.class);
}
