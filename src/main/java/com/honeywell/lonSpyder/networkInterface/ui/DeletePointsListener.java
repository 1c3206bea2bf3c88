package com.honeywell.lonSpyder.networkInterface.ui;

import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.WidgetSubscriber;

/**
 * Hands the delete points button of the nv manager view to the view: removes the selected points.
 */
class DeletePointsListener extends WidgetSubscriber
{
  DeletePointsListener(BLonNvManagerView view)
  {
    this.view = view;
  }

  public void actionPerformed(BWidgetEvent event)
  {
    BLonNvManagerView.accessRemoveSelectedPoints(view, event.getWidget());
  }

  BLonNvManagerView view;
}
