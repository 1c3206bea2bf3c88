/*
 * Builds the flat tree table the mandatory and fixed nv dialog shows. The constructor asks the
 * application's LON NI manager for its network objects and turns each one into a root Node with no
 * children. The manager fills a map whose keys become each Node's category. Its values are either
 * a map of name to object or an array of objects. Rows keep the map's iteration order, and the
 * three columns have empty headers.
 */
package com.honeywell.lonSpyder.networkInterface.ui;

import com.honeywell.honeywellXL10NextGen.logicContainers.BIApplication;
import com.honeywell.honeywellXL10NextGen.networkInterface.manager.BINIManager;
import com.honeywell.lonSpyder.networkInterface.INetworkVariable;
import com.honeywell.lonSpyder.networkInterface.MandatoryNVWrapper;
import com.honeywell.lonSpyder.networkInterface.nifolder.BLonNIFolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.baja.sys.BObject;
import javax.baja.ui.treetable.TreeTableModel;
import javax.baja.ui.treetable.TreeTableNode;

/**
 * Tree table model listing the fixed (code 0) and mandatory (code 2) network variables the
 * application's NI manager reports.
 */
class MandatoryFixedNvModel extends TreeTableModel
{
  MandatoryFixedNvModel(BMandatoryFixedNVDialog dialog, BIApplication application)
  {
    this.dialog = dialog;
    HashMap networkObjects = new HashMap();
    BINIManager manager = application.getNIFolder(BLonNIFolder.TYPE.getTypeName()).getManager();
    // The manager fills networkObjects in place; only codes 0 and 2 are requested.
    manager.getNetworkObjects(application, new int[] { 0, 2 }, networkObjects);
    for (Iterator groups = networkObjects.entrySet().iterator(); groups.hasNext();)
    {
      Map.Entry groupEntry = (Map.Entry)groups.next();
      Object group = groupEntry.getValue();
      String category = String.valueOf(groupEntry.getKey());
      // A group that is neither a Map nor an Object[] adds no rows.
      if (group instanceof Map)
      {
        for (Iterator entries = ((Map)group).entrySet().iterator(); entries.hasNext();)
        {
          Map.Entry entry = (Map.Entry)entries.next();
          // In a map group, the key becomes the row name and the value is the object the row
          // shows.
          nodes.add(new Node(this, String.valueOf(entry.getKey()), entry.getValue(), category));
        }
      }
      else if (group instanceof Object[])
      {
        Object[] nvs = (Object[])group;
        for (int i = 0; i < nvs.length; i++)
        {
          // Network variables show their display name; any other entry shows its string form, so a
          // null entry reads "null".
          String name = nvs[i] instanceof INetworkVariable ? ((INetworkVariable)nvs[i]).getDisplayName(null) : String.valueOf(nvs[i]);
          nodes.add(new Node(this, name, nvs[i], category));
        }
      }
    }
  }

  public int getRootCount()
  {
    return nodes.size();
  }

  public TreeTableNode getRoot(int index)
  {
    return (TreeTableNode)nodes.get(index);
  }

  public int getColumnCount()
  {
    return 3;
  }

  public String getColumnName(int column)
  {
    return "";
  }

  /**
   * One nv: column 0 its name, 1 its type, 2 its category (the group the manager listed it under,
   * unless it is a network variable).
   */
  static class Node extends TreeTableNode
  {
    Node(MandatoryFixedNvModel model, String name, Object nv, String category)
    {
      super(model, null);
      this.name = name;
      this.nv = nv;
      this.category = category;
    }

    public Object getValueAt(int column)
    {
      if (column == 0)
        return name;
      if (nv instanceof MandatoryNVWrapper && column == 1)
      {
        MandatoryNVWrapper wrapper = (MandatoryNVWrapper)nv;
        // A wrapper around an existing LON object reports that object's type name; one built from
        // a snvt type reports the snvt type string.
        return wrapper.getLonComponent() != null ? wrapper.getLonComponent().getType().getTypeName() : wrapper.getSnvtType();
      }
      if (column == 1)
        return nv instanceof BObject ? ((BObject)nv).getType().getTypeName() : "";
      // Network variables report their own category; other objects fall back to the group key,
      // which reads "null" for a null key.
      if (column == 2)
        return nv instanceof INetworkVariable ? ((INetworkVariable)nv).getNvCategory() : category;
      // Columns past 2 are empty.
      return "";
    }

    public Object getSubject()
    {
      return nv;
    }

    String name;
    Object nv;
    String category;
  }

  BMandatoryFixedNVDialog dialog;
  ArrayList nodes = new ArrayList();
}
