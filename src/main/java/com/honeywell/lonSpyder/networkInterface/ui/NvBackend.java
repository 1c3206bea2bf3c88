package com.honeywell.lonSpyder.networkInterface.ui;

import com.honeywell.honeywellXL10NextGen.logicContainers.BIApplication;
import com.honeywell.lonSpyder.networkInterface.INetworkVariable;
import com.honeywell.lonSpyder.networkInterface.nifolder.BLonNIFolder;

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
   * Adds the network variable to the NI folder under the given name.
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
    folder.add(slotName, nv, 65536);
    existingNvName = name;
    return true;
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
