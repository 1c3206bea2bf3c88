package com.honeywell.lonSpyder.networkInterface.ui;

import javax.baja.ui.BWidget;

/**
 * Connects a configuration content to the dialog showing it and to the nv manager view that
 * opened it: closes the dialog and refreshes the view's nv tree.
 */
class NvInvokeConnector
{
  NvInvokeConnector(BWidget owner, BLonNvManagerView view, BNvConfigurationDialog dialog)
  {
    this.owner = owner;
    this.view = view;
    this.dialog = dialog;
  }

  void setInvokeMode(int mode)
  {
    invokeMode = mode;
  }

  int getInvokeMode()
  {
    return invokeMode;
  }

  BWidget getOwner()
  {
    return owner;
  }

  /**
   * The network variables changed: the view's nv tree is read again.
   */
  void nvChanged()
  {
    if (view != null && view.nvTree.getTreeTableModel() instanceof ApplicationNvModel)
    {
      ((ApplicationNvModel)view.nvTree.getTreeTableModel()).applicationModified();
    }
  }

  void closeDialog()
  {
    if (dialog != null)
    {
      dialog.close();
    }
  }

  BWidget owner;
  BLonNvManagerView view;
  BNvConfigurationDialog dialog;
  int invokeMode = BNvConfigurationDialog.INVALID_OR_DONT_CARE;
}
