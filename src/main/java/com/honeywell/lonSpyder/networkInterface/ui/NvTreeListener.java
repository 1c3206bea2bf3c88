package com.honeywell.lonSpyder.networkInterface.ui;

import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.WidgetSubscriber;

/**
 * Hands an action (double click) on the nv tree to the view: edits the selected network variable.
 */
class NvTreeListener extends WidgetSubscriber
{
  NvTreeListener(BLonNvManagerView view)
  {
    this.view = view;
  }

  public void actionPerformed(BWidgetEvent event)
  {
    BLonNvManagerView.accessEditSelectedNv(view);
  }

  BLonNvManagerView view;
}
