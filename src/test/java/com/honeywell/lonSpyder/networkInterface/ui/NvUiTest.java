/*
 * Tests NvConfigurationContent in its edit, read-only, invalid and add modes, the
 * ApplicationNvNode tree rows, the unit file filter and NvUiUtility.updateUnitListField.
 * openContent builds each page in a fixed order: create for an nv type, set the backend and
 * connector, initialise in a mode, then subscribe the widgets. The Connector counts nvChanged and
 * closeDialog calls, so each test can tell from ok and cancel clicks whether a page saved,
 * refreshed the view and closed. Category names carry a test prefix because SpyderUnits is one
 * shared instance.
 */
package com.honeywell.lonSpyder.networkInterface.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.honeywell.honeywellXL10NextGen.networkInterface.units.Category;
import com.honeywell.honeywellXL10NextGen.networkInterface.units.SpyderUnits;
import com.honeywell.honeywellXL10NextGen.networkInterface.units.Units;
import com.honeywell.honeywellXL10NextGen.points.BInputPoint;
import com.honeywell.lonSpyder.networkInterface.BXL10NextGenNvi;
import com.honeywell.lonSpyder.networkInterface.INetworkVariable;
import java.util.LinkedHashSet;
import java.util.List;
import java.io.File;
import java.util.Arrays;
import java.util.Set;
import javax.baja.file.BLocalFile;
import javax.baja.lonworks.londata.BLonFloat;
import javax.baja.naming.BOrd;
import javax.baja.sys.Property;
import javax.baja.ui.BWidget;
import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.list.BList;
import org.junit.jupiter.api.Test;

/**
 * Jobs 22-23, the parts that run without the nv manager view, the dialogs and the NI folder (their class initialisers
 * fail or loop): the configuration page and its subscriber, the nv tree node, the unit lists.
 */
class NvUiTest
{
	/** An NVI whose fields are the slots the test adds (the field type names the component matches are hidden). */
	private static BXL10NextGenNvi nvWithFields()
	{
		// getFields returns the dynamic slots, so the three slots added below are the nv's fields,
		// in this order.
		BXL10NextGenNvi nv = new BXL10NextGenNvi()
		{
			public Property[] getFields()
			{
				return getDynamicPropertiesArray();
			}
		};
		// The node test expects this name in column 3 of the nv row and of each field row.
		nv.setSnvtName("SNVT_temp_p");
		// Nothing is mounted here, so this ord leads to no point, yet the node test still expects
		// its row to be droppable.
		nv.add("ordField", BOrd.make("station:|slot:/Points/a"));
		nv.add("pointField", new BInputPoint());
		nv.add("valueField", BLonFloat.make(1));
		return nv;
	}

	/** Records what the page asks of the dialog and the view. */
	private static class Connector extends NvInvokeConnector
	{
		/**
		 * No dialog or view is passed; the overrides below count the calls instead of acting on
		 * them.
		 */
		Connector() { super(null, null, null); }
		void nvChanged() { changed++; }
		void closeDialog() { closed++; }
		/**
		 * Read by the assertions; a page that closes or saves raises the matching counter by one.
		 */
		int changed, closed;
	}

	/**
	 * Connectors are set before initialise because the edit page shows the backend's nv as soon as
	 * it is initialised; subscribing last lets the page hear its buttons.
	 */
	private static NvConfigurationContent openContent(int type, NvBackend backend, Connector connector, int mode)
	{
		NvConfigurationContent content = NvConfigurationContent.createNewContent(type);
		content.setConnectors(backend, connector);
		content.initialise(mode);
		new ContentSubscriber().subscribeTo(content);
		return content;
	}

	private static void click(BWidget widget)
	{
		// An ACTION_PERFORMED event with the widget as its source, as a user click gives; used for
		// buttons and drop-downs alike.
		widget.fireWidgetEvent(new BWidgetEvent(BWidgetEvent.ACTION_PERFORMED, widget));
	}

	private static Units unit(String name)
	{
		// Name and display name are equal, so drop-down items compare with plain strings.
		return new Units(name, name, "float", (short)0, "", 0, 100, 0, 100, 1, (short)1);
	}

	@Test
	void editPageLoadsTheNvAndSavesOnlyANonEmptyName()
	{
		BXL10NextGenNvi nv = nvWithFields();
		// Overriding getBackendNv hands the page the prepared nv under the name "nvA".
		NvBackend backend = new NvBackend(null, "nvA")
		{
			INetworkVariable getBackendNv() { return nv; }
		};
		Connector connector = new Connector();
		// The page is of the NCI type while the backend gives an NVI; the edit page still loads
		// its name and three fields.
		NvConfigurationContent content = openContent(BNvConfigurationDialog.TYPE_NCI, backend, connector, BNvConfigurationDialog.MODE_EDIT);

		assertEquals("nvA", content.nameField.getText());
		assertEquals(3, content.fieldList.getItemCount());
		assertEquals("pointField", content.fieldList.getItem(1));
		assertTrue(content.nameField.isEnabled());
		// Selecting by name: "valueField" is the third field, so index 2.
		content.selectField("valueField");
		assertEquals(2, content.fieldList.getSelectedIndex());

		// A name of spaces only counts as empty: ok neither saves nor closes.
		content.nameField.setText("   ");
		click(content.okButton);
		assertFalse(content.isNvSaved(), "an empty name is refused");
		assertEquals(0, connector.closed, "the dialog stays open");

		// Surrounding spaces are trimmed, so the saved name is "nvA"; one save gives one nvChanged
		// and one closeDialog.
		content.nameField.setText(" nvA ");
		click(content.okButton);
		assertTrue(content.isNvSaved());
		assertEquals("nvA", content.getNvName());
		assertEquals(1, connector.changed, "the view's nv tree is read again");
		assertEquals(1, connector.closed);

		// After unload the cancel click no longer reaches closeDialog, so closed stays at 1.
		content.unload();
		click(content.cancelButton);
		assertEquals(1, connector.closed, "an unloaded page no longer hears its buttons");
	}

	@Test
	void readOnlyPageClosesWithoutSaving()
	{
		Connector connector = new Connector();
		// A backend without an nv name: the read-only page has no nv and lists no fields.
		NvConfigurationContent content = openContent(BNvConfigurationDialog.TYPE_NVI, new NvBackend(null), connector, BNvConfigurationDialog.MODE_READONLY);
		assertFalse(content.nameField.isEnabled());
		assertEquals(0, content.fieldList.getItemCount(), "no nv to load");

		// On a read-only page ok and cancel both just close: closed becomes 2, changed stays 0 and
		// nothing is saved.
		click(content.okButton);
		click(content.cancelButton);
		assertEquals(2, connector.closed);
		assertEquals(0, connector.changed);
		assertFalse(content.isNvSaved());

		NvBackend backend = new NvBackend(null, "nvA")
		{
			INetworkVariable getBackendNv() { return nvWithFields(); }
		};
		// The invalid mode is treated as read-only even with an nv to load: ok is the third close
		// and saves nothing.
		NvConfigurationContent invalid = openContent(BNvConfigurationDialog.TYPE_NVI, backend, connector, BNvConfigurationDialog.INVALID_OR_DONT_CARE);
		assertFalse(invalid.nameField.isEnabled());
		click(invalid.okButton);
		assertEquals(3, connector.closed);
		assertFalse(invalid.isNvSaved(), "the page of the invalid mode is read only too");
		assertEquals(0, connector.changed);

		// No connectors or subscriber are set, since only the enabled states are read here.
		NvConfigurationContent add = NvConfigurationContent.createNewContent(BNvConfigurationDialog.TYPE_NVI);
		add.initialise(BNvConfigurationDialog.MODE_ADD);
		assertTrue(add.nameField.isEnabled(), "an added nv gets a name");
		// Asking for the advanced ui page disables the name, add-field and copy widgets, even in
		// add mode.
		add.getAdvancedUIWidget();
		assertFalse(add.nameField.isEnabled(), "the advanced ui page is read only");
		assertFalse(add.addFieldButton.isEnabled());
		assertFalse(add.copyButton.isEnabled());
	}

	@Test
	void addPageTakesFieldsOfTheChosenCategoryAndSavesNoNvWithoutFields()
	{
		SpyderUnits.getInstance().addCategory(new Category("nvUiTemp", "Temp", new Units[] { unit("nvUiC"), unit("nvUiF") }, null));
		SpyderUnits.getInstance().addCategory(new Category("nvUiFlow", "Flow", new Units[] { unit("nvUiCfm"), unit("nvUiLps") }, null));
		Connector connector = new Connector();
		NvConfigurationContent content = openContent(BNvConfigurationDialog.TYPE_NVI, new NvBackend(null), connector, BNvConfigurationDialog.MODE_ADD);

		content.categoryDropDown.setSelectedItem("nvUiFlow");
		// The action refills the unit lists from the picked category; the network list selects its
		// first unit, "nvUiCfm".
		click(content.categoryDropDown);
		assertEquals("nvUiCfm", content.networkUnitDropDown.getSelectedItem(), "the unit lists show the category's units");
		content.internalUnitDropDown.setSelectedItem("nvUiLps");
		// " flow " is trimmed; the second click repeats the name and the empty name after it is
		// refused, leaving one field.
		content.fieldNameField.setText(" flow ");
		click(content.addFieldButton);
		click(content.addFieldButton);
		content.fieldNameField.setText("");
		click(content.addFieldButton);
		assertEquals(1, content.fieldList.getItemCount(), "a taken or empty field name is refused");
		// The first four cells of row 0: field name, category, network unit (left at its first
		// item) and the internal unit picked above.
		assertEquals(List.of("flow", "nvUiFlow", "nvUiCfm", "nvUiLps"), Arrays.asList((Object[])content.rows.get(0)).subList(0, 4));

		// An NVO add page with a name but no fields: ok builds nothing and does not close, so
		// closed is still 0.
		NvConfigurationContent empty = openContent(BNvConfigurationDialog.TYPE_NVO, new NvBackend(null), connector, BNvConfigurationDialog.MODE_ADD);
		empty.nameField.setText("nvB");
		click(empty.okButton);
		assertFalse(empty.isNvSaved(), "an nv without fields is not built");
		assertEquals(0, connector.closed);
	}

	@Test
	void unvtFilesAreBogFiles()
	{
		// An upper-case .BOG name is accepted; a .txt file is not.
		assertTrue(NvConfigurationContent.getFileFilter().accept(new BLocalFile(new File("unvts.BOG"))));
		assertFalse(NvConfigurationContent.getFileFilter().accept(new BLocalFile(new File("unvts.txt"))));
	}

	@Test
	void nvNodeHasAFieldChildPerFieldAndOnlyBoundFieldsDrop()
	{
		BXL10NextGenNvi nv = nvWithFields();
		ApplicationNvNode node = new ApplicationNvNode(null, "nvA", nv);
		// One child per field, 3 here; the nv row is no field, cannot be dropped and has parent
		// row index -1.
		assertEquals(3, node.getChildCount());
		assertFalse(node.isField());
		assertFalse(node.isDroppableOnWiresheet());
		assertEquals(-1, node.getParentRowIndex());
		assertEquals("SNVT_temp_p", node.getValueAt(3));

		ApplicationNvNode[] fields = node.getAllChilds();
		assertEquals(List.of("ordField", "pointField", "valueField"),
			List.of(fields[0].getValueAt(0), fields[1].getValueAt(0), fields[2].getValueAt(0)));
		// A field row keeps the nv row as its parent and the field's slot value as its subject.
		assertSame(node, fields[0].getParent());
		assertTrue(fields[0].isField());
		assertSame(nv.get("ordField"), fields[0].getSubject());
		assertEquals("SNVT_temp_p", fields[0].getValueAt(3), "a field row shows its nv's columns");
		// Only fields holding a point, or an ord to one, can be dropped on the wire sheet; a plain
		// value cannot.
		assertTrue(fields[0].isDroppableOnWiresheet(), "field referring to a point by ord");
		assertTrue(fields[1].isDroppableOnWiresheet(), "field holding a point");
		assertFalse(fields[2].isDroppableOnWiresheet(), "plain value");
	}

	@Test
	void unitListsGetEachUnitOnce()
	{
		// A LinkedHashSet keeps insertion order, so items come out as celsius then fahrenheit.
		Set<String> units = new LinkedHashSet<>(List.of("celsius", "fahrenheit"));
		BList first = new BList(), second = new BList();
		first.addItem("celsius");
		// The fourth argument decides whether the first list is filled; a unit it already has is
		// skipped, and both filled lists select index 0.
		NvUiUtility.updateUnitListField(units, first, second, true, true);
		assertEquals(2, first.getItemCount(), "a unit already listed is not added again");
		assertEquals("fahrenheit", first.getItem(1));
		assertEquals(2, second.getItemCount());
		assertEquals(0, first.getSelectedIndex());
		assertEquals(0, second.getSelectedIndex());

		BList untouched = new BList(), other = new BList();
		NvUiUtility.updateUnitListField(units, untouched, other, false, true);
		assertEquals(0, untouched.getItemCount());
		assertEquals(-1, untouched.getSelectedIndex(), "the first list is left alone unless filled");
		assertEquals(List.of("celsius", "fahrenheit"), List.of(other.getItem(0), other.getItem(1)));

		// Null units or a null first list return without touching the second list, which keeps its
		// 2 items.
		NvUiUtility.updateUnitListField(null, first, other, true, false);
		NvUiUtility.updateUnitListField(units, null, other, true, false);
		assertEquals(2, other.getItemCount(), "no units, or no first list, changes nothing else");
	}
}
