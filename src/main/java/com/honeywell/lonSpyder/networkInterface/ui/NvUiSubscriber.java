/*
 * Routes the action events of the group-as-nv dialog's widgets by comparing the event's widget
 * with the dialog's fields, and keeps the table rows and their enum utils in step. Pending row
 * edits are applied before the selected row changes, before a row is removed or restored, and
 * before saving, and a failed apply stops that step. Removed rows go onto two parallel stacks that
 * addRow pops, and loading an existing variable clears both stacks.
 */
package com.honeywell.lonSpyder.networkInterface.ui;

import com.honeywell.lonSpyder.networkInterface.INetworkVariable;

import java.util.ArrayList;

import javax.baja.naming.SlotPath;
import javax.baja.sys.BComponent;
import javax.baja.ui.BDialog;
import javax.baja.ui.BWidget;
import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.WidgetSubscriber;
import javax.baja.workbench.BWbShell;

/**
 * Hands the events of the group as nv dialog's widgets to the dialog.
 */
class NvUiSubscriber extends WidgetSubscriber
{
  /**
   * ui supplies the widgets and state that are read and changed; dialog is what OK and Cancel
   * close.
   */
  NvUiSubscriber(BGroupAsNvUI ui, BGroupAsNvUI dialog)
  {
    this.ui = ui;
    this.dialog = dialog;
  }

  public void actionPerformed(BWidgetEvent event)
  {
    BWidget source = event.getWidget();
    if (source == ui.okButton)
    {
      // an existing variable that is grouped into is made again: its type name is no longer used
      String oldTypeName = null;
      // Index 0 is the empty entry that listExistingVariables puts first, so only a real variable
      // gives an old type name.
      if (ui.useExistingRadio.isSelected() && ui.existingVariableDropDown.getSelectedIndex() > 0 && ui.selectedParent != null)
      {
        oldTypeName = ((INetworkVariable)ui.selectedParent.get(SlotPath.escape(ui.existingVariableDropDown.getSelectedItem().toString()))).getSnvtName();
      }
      // The && means saving runs only after the row edit is accepted; if either step fails, the
      // dialog stays open and no name is released.
      if (BGroupAsNvUI.callApplyRowEdit(ui) && BGroupAsNvUI.callSaveChanges(ui))
      {
        BGroupAsNvUI.callReleaseNameReference(ui, oldTypeName);
        dialog.close();
      }
    }
    else if (source == ui.cancelButton)
    {
      dialog.close();
    }
    else if (source == ui.table)
    {
      // The edits go to the row selected before; then the new row is shown.
      int row = ui.table.getSelection().getRow();
      // -1 means no row is selected; reselecting the current row needs no apply and no reload.
      if (row == -1 || row == ui.selectedRow)
      {
        return;
      }
      if (BGroupAsNvUI.callApplyRowEdit(ui))
      {
        BGroupAsNvUI.callSelectRow(ui, row);
        ui.selectedRow = row;
      }
      else
      {
        // selectedRow is left as it was, so the table goes back to the row whose edits failed.
        BGroupAsNvUI.callSelectRow(ui, ui.selectedRow);
      }
    }
    else if (source == ui.removeRowButton)
    {
      removeRow();
    }
    else if (source == ui.addRowButton)
    {
      addRow();
    }
    else if (source == ui.categoryDropDown)
    {
      ui.unitSet = ui.spyderUnits.getCategoryByName(ui.categoryDropDown.getSelectedItem().toString()).getUnitsList();
      // The two true flags fill both unit lists and select the category's first unit in them.
      NvUiUtility.updateUnitListField(ui.unitSet, ui.networkUnitList, ui.localUnitList, true, true);
    }
    else if (source == ui.networkUnitDropDown)
    {
      ui.selectedNetworkUnit = (String)ui.networkUnitDropDown.getSelectedItem();
    }
    else if (source == ui.openPointButton)
    {
      // the states of an enumerated point, else its unit
      Object enumUtil = BGroupAsNvUI.getEnumUtilArray(ui).get(ui.selectedRow);
      // The enum util list runs parallel to the table rows, so selectedRow indexes both.
      BDialog.message(ui.openPointButton, enumUtil != null ? enumUtil : ui.spyderUnits.getUnit(String.valueOf(ui.categoryDropDown.getSelectedItem()), String.valueOf(ui.localUnitDropDown.getSelectedItem())));
    }
    else if (source == ui.openInWorkbenchButton)
    {
      BWbShell.getWbShell(ui.parentWidget).hyperlink(ui.appComponent.getNavOrd());
    }
    else if (source == ui.openNvButton)
    {
      BDialog.message(ui.openNvButton, ui.spyderUnits.getUnit(String.valueOf(ui.categoryDropDown.getSelectedItem()), String.valueOf(ui.networkUnitDropDown.getSelectedItem())));
    }
    else if (source == ui.createNewRadio || source == ui.useExistingRadio)
    {
      boolean existing = ui.useExistingRadio.isSelected();
      ui.nameLabel.setVisible(!existing);
      ui.nameInputField.setVisible(!existing);
      ui.existingLabel.setVisible(existing);
      ui.existingVariableDropDown.setVisible(existing);
      if (existing)
      {
        listExistingVariables();
      }
      else if (ui.rowNames != null)
      {
        // Rows are rebuilt only once rowNames exists.
        BGroupAsNvUI.callRefreshTableRows(ui);
      }
    }
    else if (source == ui.nviRadio || source == ui.nciRadio)
    {
      listExistingVariables();
    }
    else if (source == ui.existingVariableDropDown && ui.existingVariableDropDown.getSelectedIndex() > 0)
    {
      // The index passed still counts the empty first entry.
      BGroupAsNvUI.callLoadSelectedVariable(ui, ui.existingVariableDropDown.getSelectedIndex());
      // the table now holds the variable's fields and the rows of the group
      removedRows.clear();
      removedEnumUtils.clear();
    }
  }

  /**
   * Takes the selected point's row out of the group; at least one row stays.
   */
  private final void removeRow()
  {
    int row = ui.selectedRow;
    // row is read before the edit is applied; with one row left nothing is removed.
    if (ui.rowCount < 2 || !BGroupAsNvUI.callApplyRowEdit(ui))
    {
      return;
    }
    ArrayList rows = new ArrayList();
    for (int i = 0; i < ui.rowCount; i++)
    {
      // Each row is copied as its five column values so that the table can be rebuilt without the
      // removed row.
      Object[] values = new Object[5];
      for (int j = 0; j < 5; j++)
      {
        values[j] = ui.tableModel.getValueAt(i, j);
      }
      rows.add(values);
    }
    removedRows.add(rows.remove(row));
    // Removing at the same index keeps the enum utils parallel to the rows.
    removedEnumUtils.add(BGroupAsNvUI.getEnumUtilArray(ui).remove(row));
    ui.tableModel.removeAllRows();
    for (int i = 0; i < rows.size(); i++)
    {
      ui.tableModel.addRow((Object[])rows.get(i));
    }
    ui.rowCount = rows.size();
    // For example, removing row 3 selects row 2, and removing row 0 selects the new row 0.
    ui.selectedRow = Math.max(0, row - 1);
    BGroupAsNvUI.callSelectRow(ui, ui.selectedRow);
  }

  /**
   * Puts the row taken out last back into the group.
   */
  private final void addRow()
  {
    if (removedRows.isEmpty() || !BGroupAsNvUI.callApplyRowEdit(ui))
    {
      return;
    }
    // Last in, first out: the restored row is appended at the end, not at its old position.
    ui.tableModel.addRow((Object[])removedRows.remove(removedRows.size() - 1));
    BGroupAsNvUI.getEnumUtilArray(ui).add(removedEnumUtils.remove(removedEnumUtils.size() - 1));
    // With 3 rows, selectedRow becomes 3, the appended row, and rowCount becomes 4.
    ui.selectedRow = ui.rowCount++;
    BGroupAsNvUI.callSelectRow(ui, ui.selectedRow);
  }

  /**
   * Lists the existing variables of the chosen kind (outputs when grouping outputs) after the
   * first entry, which stands for none.
   */
  private final void listExistingVariables()
  {
    // groupMode 0 lists output variables; otherwise the nci radio chooses between nci variables
    // and unbound inputs.
    INetworkVariable[] variables = ui.groupMode == 0 ? ui.outputVariables : ui.nciRadio.isSelected() ? ui.nciVariables : ui.unboundInputVars;
    ui.existingVariableList.removeAllItems();
    NvUiUtility.addItem(ui.existingVariableList, "");
    for (int i = 0; i < variables.length; i++)
    {
      // addItem skips names the list already holds, so a duplicate name appears only once.
      NvUiUtility.addItem(ui.existingVariableList, ((BComponent)variables[i]).getName());
    }
    ui.existingVariableDropDown.setSelectedIndex(0);
  }

  BGroupAsNvUI ui;
  BGroupAsNvUI dialog;
  /**
   * A stack of removed rows, each an Object[5] of column values; removedEnumUtils holds their enum
   * utils at the same positions.
   */
  ArrayList removedRows = new ArrayList();
  ArrayList removedEnumUtils = new ArrayList();
}
