package com.honeywell.lonSpyder.networkInterface.ui;

import javax.baja.ui.table.TableController;

/**
 * Input controller of the point table of the nv manager view.
 */
class PointTableController extends TableController
{
  PointTableController(BLonNvManagerView owner)
  {
    this.owner = owner;
  }

  BLonNvManagerView owner;
}
