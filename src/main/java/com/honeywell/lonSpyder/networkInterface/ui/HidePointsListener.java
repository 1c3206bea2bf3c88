package com.honeywell.lonSpyder.networkInterface.ui;

import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.WidgetSubscriber;

/**
 * Hands the hide points button of the nv manager view to the view: hides the selected points (constants are removed).
 */
class HidePointsListener extends WidgetSubscriber
{
  HidePointsListener(BLonNvManagerView view)
  {
    this.view = view;
  }

  public void actionPerformed(BWidgetEvent event)
  {
    BLonNvManagerView.accessRemoveSelectedPoints(view, event.getWidget());
  }

  BLonNvManagerView view;
}
