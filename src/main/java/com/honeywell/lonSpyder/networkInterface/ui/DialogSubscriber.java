package com.honeywell.lonSpyder.networkInterface.ui;

import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.WidgetSubscriber;

/**
 * Hands the button events of the overwrite unvt dialog to the dialog.
 */
class DialogSubscriber extends WidgetSubscriber
{
  void subscribeTo(BOverwriteUnvt dialog)
  {
    this.dialog = dialog;
    dialog.attachSubscriber(this);
  }

  public void actionPerformed(BWidgetEvent event)
  {
    dialog.handleActionPerformed(event);
  }

  BOverwriteUnvt dialog;
}
