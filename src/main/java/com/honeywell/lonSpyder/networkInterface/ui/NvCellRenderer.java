package com.honeywell.lonSpyder.networkInterface.ui;

import javax.baja.ui.table.TableCellRenderer;

/**
 * Cell renderer of the nv tree of the nv manager view.
 */
class NvCellRenderer extends TableCellRenderer
{
  NvCellRenderer(BLonNvManagerView owner)
  {
    this.owner = owner;
  }

  BLonNvManagerView owner;
}
