package com.honeywell.lonSpyder.networkInterface.ui;

import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.WidgetSubscriber;

/**
 * Hands the delete button of the nv manager view to the view: deletes the selected network variables.
 */
class DeleteNvListener extends WidgetSubscriber
{
  DeleteNvListener(BLonNvManagerView view)
  {
    this.view = view;
  }

  public void actionPerformed(BWidgetEvent event)
  {
    BLonNvManagerView.accessRemoveSelectedNvs(view);
  }

  BLonNvManagerView view;
}
