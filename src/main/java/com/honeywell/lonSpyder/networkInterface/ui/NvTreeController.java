package com.honeywell.lonSpyder.networkInterface.ui;

import com.honeywell.honeywellXL10NextGen.util.BUtilityClass;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.ISpyderDevice;

import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.table.TableController;

/**
 * Input controller of the nv tree of the nv manager view: a drag of the selected rows carries
 * their fields (to the wiresheet), unless a download or upload is running.
 */
class NvTreeController extends TableController
{
  NvTreeController(BLonNvManagerView owner)
  {
    this.owner = owner;
  }

  public void mouseDragStarted(BWidgetEvent event)
  {
    ISpyderDevice device = BLonNvManagerView.accessDevice(owner);
    try
    {
      if (device != null)
      {
        BUtilityClass.isDownloadOrUploadInProgress((BComponent)device);
      }
    }
    catch (LocalizableRuntimeException e)
    {
      return;
    }
    BObject[] selectedObjects = BLonNvManagerView.accessGetSelectedObjects(owner);
    if (selectedObjects != null)
    {
      startDrag(event, selectedObjects);
    }
  }

  BLonNvManagerView owner;
}
