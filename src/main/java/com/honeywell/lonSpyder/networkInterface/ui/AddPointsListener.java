package com.honeywell.lonSpyder.networkInterface.ui;

import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.WidgetSubscriber;

/**
 * Hands the add points button of the nv manager view to the view: adds the selected nv fields as points.
 */
class AddPointsListener extends WidgetSubscriber
{
  AddPointsListener(BLonNvManagerView view)
  {
    this.view = view;
  }

  public void actionPerformed(BWidgetEvent event)
  {
    BLonNvManagerView.accessAddPoints(view);
  }

  BLonNvManagerView view;
}
