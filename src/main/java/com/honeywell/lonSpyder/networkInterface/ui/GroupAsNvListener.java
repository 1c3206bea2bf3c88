package com.honeywell.lonSpyder.networkInterface.ui;

import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.WidgetSubscriber;

/**
 * Hands the group as nv button of the nv manager view to the view: groups the selected points as a network variable.
 */
class GroupAsNvListener extends WidgetSubscriber
{
  GroupAsNvListener(BLonNvManagerView view)
  {
    this.view = view;
  }

  public void actionPerformed(BWidgetEvent event)
  {
    BLonNvManagerView.accessGroupAsNv(view, event.getWidget());
  }

  BLonNvManagerView view;
}
