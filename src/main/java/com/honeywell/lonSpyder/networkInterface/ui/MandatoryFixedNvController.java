package com.honeywell.lonSpyder.networkInterface.ui;

import javax.baja.ui.table.TableController;

/**
 * Input controller of the mandatory and fixed nv tree.
 */
class MandatoryFixedNvController extends TableController
{
  MandatoryFixedNvController(BMandatoryFixedNVDialog owner)
  {
    this.owner = owner;
  }

  BMandatoryFixedNVDialog owner;
}
