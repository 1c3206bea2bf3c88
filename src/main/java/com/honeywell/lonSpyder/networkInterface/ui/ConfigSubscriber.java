package com.honeywell.lonSpyder.networkInterface.ui;

import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.WidgetSubscriber;

/**
 * Hands the button events of the save unvt to file dialog to the dialog.
 */
class ConfigSubscriber extends WidgetSubscriber
{
  void subscribeTo(BSaveUnvtToFile dialog)
  {
    this.dialog = dialog;
    dialog.attachSubscriber(this);
  }

  public void actionPerformed(BWidgetEvent event)
  {
    dialog.handleActionPerformed(event);
  }

  BSaveUnvtToFile dialog;
}
