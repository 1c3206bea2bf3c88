package com.honeywell.lonSpyder.networkInterface.ui;

import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.WidgetSubscriber;

/**
 * Hands the button events of a configuration content to the content.
 */
class ContentSubscriber extends WidgetSubscriber
{
  void subscribeTo(NvConfigurationContent content)
  {
    this.content = content;
    content.attachSubscriber(this);
  }

  public void actionPerformed(BWidgetEvent event)
  {
    content.handleActionPerformed(event);
  }

  NvConfigurationContent content;
}
