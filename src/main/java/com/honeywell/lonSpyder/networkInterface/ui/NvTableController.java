package com.honeywell.lonSpyder.networkInterface.ui;

import javax.baja.ui.table.TableController;

/**
 * Input controller of the row table of the group as nv dialog.
 */
class NvTableController extends TableController
{
  NvTableController(BGroupAsNvUI owner)
  {
    this.owner = owner;
  }

  BGroupAsNvUI owner;
}
