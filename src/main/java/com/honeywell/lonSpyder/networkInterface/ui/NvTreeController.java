package com.honeywell.lonSpyder.networkInterface.ui;

import javax.baja.ui.table.TableController;

/**
 * Input controller of the nv tree of the nv manager view.
 */
class NvTreeController extends TableController
{
  NvTreeController(BLonNvManagerView owner)
  {
    this.owner = owner;
  }

  BLonNvManagerView owner;
}
