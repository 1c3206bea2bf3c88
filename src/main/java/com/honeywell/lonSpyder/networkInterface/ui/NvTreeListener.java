package com.honeywell.lonSpyder.networkInterface.ui;

import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.WidgetSubscriber;
import javax.baja.ui.treetable.TreeTableModel;

/**
 * Hands an action (double click) on the nv tree to the view: edits the selected network variable,
 * or, on a field row, its network variable with that field as the member.
 */
class NvTreeListener extends WidgetSubscriber
{
  NvTreeListener(BLonNvManagerView view)
  {
    this.view = view;
  }

  public void actionPerformed(BWidgetEvent event)
  {
    TreeTableModel model = view.nvTree.getTreeTableModel();
    int row = view.nvTree.getSelection().getRow();
    if (row != -1 && ((ApplicationNvNode)model.rowToNode(row)).isField())
    {
      ApplicationNvNode field = (ApplicationNvNode)model.rowToNode(row);
      int nvRow = field.getParentRowIndex();
      BLonNvManagerView.accessEditNv(view, model.getValueAt(nvRow, 0).toString(), model.getValueAt(nvRow, 1).toString(),
          model.getValueAt(nvRow, 2).toString(), field.nv, field.name);
      return;
    }
    BLonNvManagerView.accessEditSelectedNv(view);
  }

  BLonNvManagerView view;
}
