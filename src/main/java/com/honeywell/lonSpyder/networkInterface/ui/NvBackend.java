package com.honeywell.lonSpyder.networkInterface.ui;

import com.honeywell.honeywellXL10NextGen.library.BILibItem;
import com.honeywell.honeywellXL10NextGen.logicContainers.BIApplication;
import com.honeywell.honeywellXL10NextGen.logicContainers.BIMacro;
import com.honeywell.honeywellXL10NextGen.util.BUtilityClass;
import com.honeywell.honeywellXL10NextGen.xl10Controller.BLogicModifiedEnum;
import com.honeywell.honeywellXL10NextGen.xl10Controller.device.IDeviceMode;
import com.honeywell.honeywellXL10NextGen.xl10Controller.resourceManager.BIResourceManager;
import com.honeywell.lonSpyder.networkInterface.INetworkVariable;
import com.honeywell.lonSpyder.networkInterface.manager.BNVManager;
import com.honeywell.lonSpyder.networkInterface.nifolder.BLonNIFolder;
import com.honeywell.lonSpyder.xl10Controller.resourceManager.BResourceManager;

import javax.baja.naming.SlotPath;
import javax.baja.sys.BComponent;

/**
 * The application and NI folder a configuration dialog works on, and the network variable
 * being edited (none when one is added).
 */
class NvBackend
{
  NvBackend(BIApplication application)
  {
    this(application, null);
  }

  NvBackend(BIApplication application, String nvName)
  {
    this.application = application;
    this.existingNvName = nvName;
  }

  BIApplication getApplication()
  {
    return application;
  }

  /**
   * The LON NI folder of the application.
   */
  BLonNIFolder getNIFolder()
  {
    return (BLonNIFolder)application.getNIFolder(BLonNIFolder.TYPE.getTypeName());
  }

  /**
   * The name of the network variable being edited, or null.
   */
  String getExistingNvName()
  {
    return existingNvName;
  }

  /**
   * The network variable being edited, or null.
   */
  INetworkVariable getBackendNv()
  {
    if (existingNvName == null || application == null)
    {
      return null;
    }
    return (INetworkVariable)getNIFolder().get(SlotPath.escape(existingNvName));
  }

  /**
   * Adds the network variable to the NI folder under the given name, counts its resources and
   * marks the application modified.
   * @return false if the folder holds that name already
   */
  boolean addNv(BComponent nv, String name)
  {
    BLonNIFolder folder = getNIFolder();
    String slotName = SlotPath.escape(name);
    if (folder.get(slotName) != null)
    {
      return false;
    }
    BIResourceManager resourceManager = updateResources(null, nv);
    if (resourceManager instanceof BResourceManager)
    {
      resourceManager.setNUsedNvCount(resourceManager.getNUsedNvCount() + 1);
    }
    folder.add(slotName, nv, 65536);
    existingNvName = name;
    nvModified(resourceManager);
    return true;
  }

  /**
   * Puts the rebuilt network variable in place of the edited one, under the given name.
   * @return false if the folder holds the new name already
   */
  boolean replaceNv(BComponent nv, String newName)
  {
    BComponent oldNv = (BComponent)getBackendNv();
    if (!renameNv(newName))
    {
      return false;
    }
    BIResourceManager resourceManager = updateResources(oldNv, nv);
    BNVManager.replaceNVAndUpdateHandles(oldNv, nv);
    nvModified(resourceManager);
    return true;
  }

  /**
   * With the resource check of the device enabled, the units store and the memory take the new
   * network variable in place of the old one (none when added).
   * @return the resource manager of the application
   */
  private BIResourceManager updateResources(BComponent oldNv, BComponent nv)
  {
    BIResourceManager resourceManager = ((BIMacro)application).getResourceManagerObject();
    if (BUtilityClass.deviceExists((BIMacro)application) && resourceManager.isResourceManagerCheckEnabled())
    {
      resourceManager.getValidator().updateUnitsStore(oldNv == null ? null : new BComponent[] { oldNv }, new BComponent[] { nv });
      resourceManager.updateMemoryForTheObject(oldNv == null ? null : resourceManager.calculateMemoryForTheObject(oldNv), resourceManager.calculateMemoryForTheObject(nv));
    }
    return resourceManager;
  }

  /**
   * Marks the library item (when the network variable is exposed on the wiresheet) or the NI
   * folder modified and, with a device, the logic to be compiled again.
   */
  private void nvModified(BIResourceManager resourceManager)
  {
    BComponent container = (BComponent)application;
    String niName = BLonNIFolder.TYPE.getTypeName();
    if (BLonNIFolder.isNvExposedOnWiresheet(container, existingNvName))
    {
      BUtilityClass.setLibItemModifiedFlag((BILibItem)container);
    }
    else
    {
      BUtilityClass.setNIModifiedFlag(application, niName);
    }
    if (BUtilityClass.deviceExists((BIMacro)application))
    {
      BUtilityClass.setApplicationLogicCompileStatus(container, null, 2, niName);
      BUtilityClass.setNIChangeFlag(container, null, 2, niName);
      application.logicModified(BLogicModifiedEnum.xl10_AdditionOfBlock, (IDeviceMode)((BComponent)resourceManager).getParent().getParent());
    }
  }

  /**
   * Renames the network variable being edited.
   * @return false if the folder holds the new name already
   */
  boolean renameNv(String newName)
  {
    if (newName.equals(existingNvName))
    {
      return true;
    }
    BLonNIFolder folder = getNIFolder();
    String slotName = SlotPath.escape(newName);
    if (folder.get(slotName) != null)
    {
      return false;
    }
    folder.rename(folder.getProperty(SlotPath.escape(existingNvName)), slotName);
    existingNvName = newName;
    return true;
  }

  BIApplication application;
  String existingNvName;
}
