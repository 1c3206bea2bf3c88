/* Stand-in for the javax.baja host framework (not available): a group of radio buttons of which at most one is selected. */
package javax.baja.ui;

import java.util.ArrayList;

public class ToggleCommandGroup
{
	public ToggleCommandGroup() { }

	void add(BRadioButton button) { members.add(button); }

	/** The given member became selected: the others are deselected. */
	void selected(BRadioButton button)
	{
		for (int i = 0; i < members.size(); i++)
		{
			BRadioButton b = members.get(i);
			if (b != button && b.isSelected()) b.setSelected(false);
		}
	}

	private final ArrayList<BRadioButton> members = new ArrayList<>();
}
