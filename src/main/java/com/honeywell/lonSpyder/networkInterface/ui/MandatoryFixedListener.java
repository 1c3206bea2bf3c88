package com.honeywell.lonSpyder.networkInterface.ui;

import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.WidgetSubscriber;

/**
 * Hands the mandatory/fixed button of the nv manager view to the view: opens the mandatory and fixed nv list.
 */
class MandatoryFixedListener extends WidgetSubscriber
{
  MandatoryFixedListener(BLonNvManagerView view)
  {
    this.view = view;
  }

  public void actionPerformed(BWidgetEvent event)
  {
    BLonNvManagerView.accessOpenMandatoryFixedDialog(view);
  }

  BLonNvManagerView view;
}
