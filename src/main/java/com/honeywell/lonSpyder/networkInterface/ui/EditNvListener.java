package com.honeywell.lonSpyder.networkInterface.ui;

import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.WidgetSubscriber;

/**
 * Hands the edit button of the nv manager view to the view: edits the selected network variable.
 */
class EditNvListener extends WidgetSubscriber
{
  EditNvListener(BLonNvManagerView view)
  {
    this.view = view;
  }

  public void actionPerformed(BWidgetEvent event)
  {
    BLonNvManagerView.accessEditSelectedNv(view);
  }

  BLonNvManagerView view;
}
