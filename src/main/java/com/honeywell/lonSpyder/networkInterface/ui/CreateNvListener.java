package com.honeywell.lonSpyder.networkInterface.ui;

import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.WidgetSubscriber;

/**
 * Hands the create button of the nv manager view to the view: creates a network variable.
 */
class CreateNvListener extends WidgetSubscriber
{
  CreateNvListener(BLonNvManagerView view)
  {
    this.view = view;
  }

  public void actionPerformed(BWidgetEvent event)
  {
    BLonNvManagerView.accessCreateNv(view);
  }

  BLonNvManagerView view;
}
