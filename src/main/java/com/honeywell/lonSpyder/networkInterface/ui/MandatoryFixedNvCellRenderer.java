package com.honeywell.lonSpyder.networkInterface.ui;

import javax.baja.ui.table.TableCellRenderer;

/**
 * Cell renderer of the mandatory and fixed nv tree.
 */
class MandatoryFixedNvCellRenderer extends TableCellRenderer
{
  MandatoryFixedNvCellRenderer(BMandatoryFixedNVDialog owner)
  {
    this.owner = owner;
  }

  BMandatoryFixedNVDialog owner;
}
