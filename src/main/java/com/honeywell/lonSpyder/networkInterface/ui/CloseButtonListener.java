package com.honeywell.lonSpyder.networkInterface.ui;

import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.WidgetSubscriber;

/**
 * Closes the mandatory and fixed nv dialog when its close button is pressed.
 */
class CloseButtonListener extends WidgetSubscriber
{
  CloseButtonListener(BMandatoryFixedNVDialog dialog)
  {
    this.dialog = dialog;
  }

  public void actionPerformed(BWidgetEvent event)
  {
    dialog.close();
  }

  BMandatoryFixedNVDialog dialog;
}
