package com.honeywell.lonSpyder.networkInterface.ui;

import com.honeywell.honeywellXL10NextGen.points.BIOPointInterface;
import com.honeywell.lonSpyder.networkInterface.BXL10NextGenNvi;
import com.honeywell.lonSpyder.networkInterface.BXL10NextGenNvo;
import com.honeywell.lonSpyder.networkInterface.INetworkVariable;

import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.ui.treetable.TreeTableNode;

/**
 * A row of the application nv tree: a network variable, or one field of it as its child.
 */
public class ApplicationNvNode extends TreeTableNode
{
  /**
   * Node of a network variable; its fields become its children.
   */
  public ApplicationNvNode(ApplicationNvModel model, String name, INetworkVariable nv)
  {
    super(model, null);
    this.model = model;
    this.name = name;
    this.nv = nv;
    this.subject = nv;
    Property[] fields = nv.getFields();
    int count = fields == null ? 0 : fields.length;
    children = new ApplicationNvNode[count];
    for (int i = 0; i < count; i++)
    {
      children[i] = new ApplicationNvNode(model, this, fields[i].getName(), ((BComponent)nv).get(fields[i]));
    }
  }

  /**
   * Node of one field of the parent's network variable.
   */
  ApplicationNvNode(ApplicationNvModel model, ApplicationNvNode parent, String name, BValue fieldValue)
  {
    super(model, parent);
    this.model = model;
    this.name = name;
    this.nv = parent.nv;
    this.subject = fieldValue;
    children = new ApplicationNvNode[0];
  }

  public int getChildCount()
  {
    return children.length;
  }

  public TreeTableNode getChild(int index)
  {
    return children[index];
  }

  /**
   * Column 0 the name, 1 the nv's type (the view's label of a many to one nv, nvi, nvo or nci),
   * 2 its category, 3 its snvt name, 4 its container; 5 to 7 the name, value and unit of the point
   * bound to a field.
   */
  public Object getValueAt(int column)
  {
    switch (column)
    {
      case 0:
        return name;
      case 1:
        if (nv instanceof BXL10NextGenNvi)
          return BLonNvManagerView.msgKeys[((BXL10NextGenNvi)nv).getNNumOfBoundInputs() > 0 ? 14 : 16];
        return BLonNvManagerView.msgKeys[nv instanceof BXL10NextGenNvo ? 12 : 15];
      case 2:
        return nv.getNvCategory();
      case 3:
        return nv.getSnvtName();
      case 4:
        return nv.getContainerString();
      default:
        BIOPointInterface point = getBoundPoint();
        if (point == null || column > 7)
          return "";
        return column == 5 ? ((BComponent)point).getName() : column == 6 ? point.getPointValue() : point.getUnitString();
    }
  }

  /**
   * The point bound to this field (held, or referred to by ord), or null.
   */
  private BIOPointInterface getBoundPoint()
  {
    Object bound = subject;
    if (bound instanceof BOrd)
    {
      try
      {
        bound = ((BOrd)bound).resolve(((BComponent)nv).getComponentSpace()).get();
      }
      catch (Exception e)
      {
        return null;
      }
    }
    return bound instanceof BIOPointInterface ? (BIOPointInterface)bound : null;
  }

  public Object getSubject()
  {
    return subject;
  }

  /**
   * Whether this node is a field of a network variable.
   */
  public boolean isField()
  {
    return getParent() != null;
  }

  /**
   * The row of the parent (nv) node, or -1.
   */
  public int getParentRowIndex()
  {
    if (getParent() == null)
    {
      return -1;
    }
    return model.nodeToRow(getParent());
  }

  /**
   * A field bound to a point (held or referred to by ord) can be dropped on the wiresheet.
   */
  public boolean isDroppableOnWiresheet()
  {
    return isField() && (subject instanceof BIOPointInterface || subject instanceof BOrd);
  }

  /**
   * The field nodes of this nv node.
   */
  public ApplicationNvNode[] getAllChilds()
  {
    return children;
  }

  ApplicationNvModel model;
  String name;
  INetworkVariable nv;
  Object subject;
  ApplicationNvNode[] children;
}
