package com.honeywell.lonSpyder.networkInterface.ui;

import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.WidgetSubscriber;

/**
 * Hands an action (double click) on the point table to the view: opens the dialog of the selected point.
 */
class PointTableListener extends WidgetSubscriber
{
  PointTableListener(BLonNvManagerView view)
  {
    this.view = view;
  }

  public void actionPerformed(BWidgetEvent event)
  {
    BLonNvManagerView.accessOpenPointDialog(view, event.getWidget());
  }

  BLonNvManagerView view;
}
