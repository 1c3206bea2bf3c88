/*
 * Checks that switching the NVI configuration page's category drop-down twice leaves both unit
 * lists with only the last category's units. Two categories are registered on the shared
 * SpyderUnits instance, an add page is built and subscribed, and each switch is fired as an action
 * event, as a user pick would be.
 */
package com.honeywell.lonSpyder.networkInterface.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.honeywell.honeywellXL10NextGen.networkInterface.units.Category;
import com.honeywell.honeywellXL10NextGen.networkInterface.units.SpyderUnits;
import com.honeywell.honeywellXL10NextGen.networkInterface.units.Units;
import java.util.List;
import java.util.stream.IntStream;
import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.list.BList;
import org.junit.jupiter.api.Test;

/**
 * The unit lists after a category switch (the dialogs and the nv manager view that the other follow-ups go through
 * cannot load).
 */
class NvUiFollowUpTest
{
	private static Units unit(String name)
	{
		// A unit whose name and display name are equal, so list items compare with plain strings;
		// the other arguments are fixed.
		return new Units(name, name, "float", (short)0, "", 0, 100, 0, 100, 1, (short)1);
	}

	private static List<Object> items(BList list)
	{
		// Collects the list's items from index 0 to getItemCount() - 1 in order.
		return IntStream.range(0, list.getItemCount()).mapToObj(list::getItem).toList();
	}

	@Test
	void aSwitchedCategoryListsOnlyItsOwnUnits()
	{
		// The "followUp" prefix keeps these entries apart from the categories other tests add to
		// the same SpyderUnits instance.
		SpyderUnits.getInstance().addCategory(new Category("followUpTemp", "Temp", new Units[] { unit("followUpC"), unit("followUpF") }, null));
		SpyderUnits.getInstance().addCategory(new Category("followUpFlow", "Flow", new Units[] { unit("followUpCfm"), unit("followUpLps") }, null));
		NvConfigurationContent content = NvConfigurationContent.createNewContent(BNvConfigurationDialog.TYPE_NVI);
		content.initialise(BNvConfigurationDialog.MODE_ADD);
		// The subscriber is attached before any event is fired, so the drop-down actions below
		// reach the page's handlers.
		new ContentSubscriber().subscribeTo(content);
		for (String category : List.of("followUpTemp", "followUpFlow"))
		{
			content.categoryDropDown.setSelectedItem(category);
			content.categoryDropDown.fireWidgetEvent(new BWidgetEvent(BWidgetEvent.ACTION_PERFORMED, content.categoryDropDown));
		}
		// Temp and then Flow were picked: only the Flow units remain, so the Temp units C and F
		// were replaced, not kept alongside.
		assertEquals(List.of("followUpCfm", "followUpLps"), items(content.networkUnitDropDown.getList()));
		assertEquals(List.of("followUpCfm", "followUpLps"), items(content.internalUnitDropDown.getList()));
	}
}
