package com.honeywell.lonSpyder.networkInterface.ui;

import javax.baja.ui.BWidget;
import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.WidgetSubscriber;

/**
 * Hands the events of the group as nv dialog's widgets to the dialog.
 */
class NvUiSubscriber extends WidgetSubscriber
{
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
      if (BGroupAsNvUI.callApplyRowEdit(ui) && BGroupAsNvUI.callSaveChanges(ui))
      {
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
        BGroupAsNvUI.callSelectRow(ui, ui.selectedRow);
      }
    }
    else if (source == ui.createNewRadio)
    {
      BGroupAsNvUI.callRefreshTableRows(ui);
    }
    else if (source == ui.existingVariableDropDown || source == ui.useExistingRadio)
    {
      BGroupAsNvUI.callLoadSelectedVariable(ui, ui.existingVariableDropDown.getSelectedIndex());
    }
  }

  BGroupAsNvUI ui;
  BGroupAsNvUI dialog;
}
