/*
 * Builds the rows of a tree table, one per network variable of one application, and keeps the
 * selection across rebuilds and sorts. The constructor clears state, stores the application and
 * calls refreshNodes. refreshNodes asks the manager of the application's LON NI folder for a map
 * of network objects, collects one array entry plus, for configurable Spyder models, a nested map,
 * and wraps each variable in an ApplicationNvNode. applicationModified rebuilds the same way and
 * sortByColumn reorders the existing nodes; both restore the selected row afterwards. The nodes
 * list is the shared state, and every row index maps straight into it.
 */
package com.honeywell.lonSpyder.networkInterface.ui;

import com.honeywell.honeywellXL10NextGen.functionalBlocks.ui.FunctionalBlockUIUtil;
import com.honeywell.honeywellXL10NextGen.logicContainers.BIApplication;
import com.honeywell.honeywellXL10NextGen.networkInterface.manager.BINIManager;
import com.honeywell.honeywellXL10NextGen.util.BUtilityClass;
import com.honeywell.lonSpyder.networkInterface.INetworkVariable;
import com.honeywell.lonSpyder.networkInterface.nifolder.BLonNIFolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.baja.ui.treetable.TreeTableModel;
import javax.baja.ui.treetable.TreeTableNode;
import javax.baja.util.Array;
import javax.baja.util.SortUtil;

/**
 * Tree table model listing the network variables of an application.
 */
public class ApplicationNvModel extends TreeTableModel
{

  /**
   * Text resolved once in the static block: entries 3 and 7 are keys into the network object map,
   * entry 4 is the message thrown when no application is set, and the rest are log text.
   */
  private static final String[] strings;

  /**
   * Column headers; its length fixes getColumnCount, so the table has eight columns.
   */
  private static final String[] columnNames;

  /**
   * Must be non-null before refreshNodes runs, or it throws IllegalStateException.
   */
  BIApplication application;

  /**
   * Root nodes in display order, each an ApplicationNvNode; getRoot, getSubject and the sort all
   * index this list directly.
   */
  ArrayList nodes;

  @Override
  public int getRootCount()
  {
    return nodes.size();
  }

  public Object getSubject(int i)
  {
    return ((TreeTableNode)nodes.get(i)).getSubject();
  }

  @Override
  public TreeTableNode getRoot(int i)
  {
    return (TreeTableNode)nodes.get(i);
  }

  @Override
  public int getColumnCount()
  {
    return columnNames.length;
  }

  @Override
  public String getColumnName(int i)
  {
    return columnNames[i];
  }

  /**
   * Rebuilds nodes from scratch: direct variables come first, then the nested map entries, in the
   * map's iteration order.
   */
  private final void refreshNodes()
  {
    if (application == null)
    {
      throw new IllegalStateException(strings[4]);
    }

    // Cleared first so rows from an earlier build never survive a rebuild, even when nothing is
    // found.
    nodes.clear();

    Map map = fetchNetworkObjects();
    if (map != null)
    {
      // The element class is loaded by name once and cached in the static field; loadClass with
      // false returns the component type of that array class.
      Class variableClass = (networkVariableClass != null) ? (networkVariableClass)
          : (networkVariableClass = loadClass(strings[5], false));
      Array array = new Array(variableClass);

      if (map.containsKey(strings[3]))
      {
        INetworkVariable variables[] = (INetworkVariable[])map
            .get(strings[3]);
        array.addAll(variables);
      }
      // The nested map is only read for configurable Spyder models, so other models list just the
      // direct variables.
      if (BUtilityClass.isConfigurableSpyderModel(application
          .getControllerModel())
          && map.containsKey(strings[7]))
      {
        Map variableMap = (Map)map.get(strings[7]);
        if (!variableMap.isEmpty())
        {

          for (Iterator iterator = variableMap.keySet().iterator(); iterator.hasNext();)
          {
            String s = (String)iterator.next();
            // Null and empty keys are skipped, so their values never become rows.
            if (s == null)
            {
              continue;
            }

            if (s.length() > 0)
            {
              array.add((INetworkVariable)variableMap.get(s));
            }
          }
        }
      }
      // With nothing collected, addNodes is not called and the table stays empty.
      if (!array.isEmpty())
      {
        addNodes((INetworkVariable[])array.trim());
      }
    }
    else
    {
      BUtilityClass.LOG.trace(strings[6]);
    }
  }

  /**
   * The manager fills a new HashMap in place, so the returned map is never null; the int array is
   * passed through as given.
   */
  private final Map fetchNetworkObjects()
  {
    HashMap networkObjects = new HashMap();
    BINIManager biNIManager = application.getNIFolder(
        BLonNIFolder.TYPE.getTypeName()).getManager();

    biNIManager.getNetworkObjects(application, new int[]
    { 6, 0 }, networkObjects);
    return networkObjects;
  }

  /**
   * Each variable becomes one node whose label is its display name, fetched with a null context.
   */
  private final void addNodes(INetworkVariable variables[])
  {

    if (variables != null)
    {
      FunctionalBlockUIUtil.LOG.trace(new StringBuffer(strings[1]).append(variables.length)
          .toString());

      for (int i = 0; i < variables.length; i++)
      {
        INetworkVariable netVar = variables[i];
        nodes.add(new ApplicationNvNode(this, netVar.getDisplayName(null),
                  netVar));
      }

    }
    else
    {
      FunctionalBlockUIUtil.LOG.trace(strings[0]);
    }
  }

  // //////////////////////////////////////////////////
  // Misc
  // //////////////////////////////////////////////////

  public void applicationModified()
  {
    // The selected node is captured before the rebuild because its row can change; findRow later
    // locates it by its first column value.
    ApplicationNvNode appNVNode = null;
    if (getSelection().getRow() != -1)
    {
      appNVNode = (ApplicationNvNode)rowToNode(getSelection().getRow());
    }

    refreshNodes();
    updateTreeTable(true);

    if (appNVNode != null)
    {
      int row = findRow(appNVNode);
      // findRow can return -1, which is passed on to select unchanged.
      getSelection().select(row, true);

    }

    ensureSelectionVisible();

  }

  // //////////////////////////////////////////////////
  // Sorting
  // //////////////////////////////////////////////////
  @Override
  public boolean isColumnSortable(int col)
  {
    return true;
  }

  /**
   * Values of the column and the nodes are kept as parallel arrays, and SortUtil.sort reorders the
   * nodes along with the values; for example, values [b, a] with nodes [N1, N2] sorted ascending
   * give [N2, N1].
   */
  @Override
  public synchronized void sortByColumn(int col, boolean isAscending)
  {
    
    try
    {
      Object values[] = getColumnValues(col);
      Object sortedNodes[] = new Object[values.length];
      Object nodeArray[] = new Object[values.length];

      int i = 0;
      Iterator iterator = nodes.iterator();
      while (iterator.hasNext())
      {
        nodeArray[i++] = iterator.next();
      }

      System.arraycopy(nodeArray, 0, sortedNodes, 0, values.length);
      SortUtil.sort(values, sortedNodes, isAscending);

      ApplicationNvNode model = null;
      int row = -1;
      // The selection is read before nodes is cleared, since rowToNode depends on the old order.
      if (getSelection().getRow() != row)
      {
        model = (ApplicationNvNode)rowToNode(getSelection().getRow());
      }

      nodes.clear();

      for (i = 0; i < sortedNodes.length; i++)
      {
        nodes.add((ApplicationNvNode)sortedNodes[i]);
      }

      updateTreeTable(true);

      if (model != null)
      {

        int j = nodeToRow(model);
        getSelection().select(j, true);

      }

      ensureSelectionVisible();
    }
    catch (RuntimeException e)
    {
      // Any runtime failure during the sort falls back to a full rebuild, which restores the
      // selection in its own way.
      applicationModified();
    }

  }

  /**
   * Scrolls only when a row is selected; -1 means no selection.
   */
  private final void ensureSelectionVisible()
  {
    if (getSelection().getRow() != -1)
    {
      getTable().ensureRowIsVisible(getSelection().getRow());
    }
  }

  /**
   * Returns column i of each node, in the current order of nodes.
   */
  private final Object[] getColumnValues(int i)
  {
    
    Object values[] = new Object[nodes.size()];

    for (int j = 0; j < nodes.size(); j++)
    {
      values[j] = ((ApplicationNvNode)nodes.get(j)).getValueAt(i);

    }

    return values;
  }

  /**
   * Selects the first row whose first column equals s; a null s or no match selects -1.
   */
  public void selectNv(String s)
  {
    
    int i = -1;
    for (int j = 0; j < nodes.size(); j++)
    {
      if (s != null
          && s.equals(((ApplicationNvNode)nodes.get(j)).getValueAt(0)))
      {

        i = j;
        break;

      }

    }

    getSelection().select(i, true);
    ensureSelectionVisible();
  }

  /**
   * Matches on reference identity (==) of the first column value, not equals; if no row matches
   * and the node has a parent, it retries with the parent's first column value and returns -1 if
   * that also fails.
   */
  private final int findRow(ApplicationNvNode appNvNode)
  {
    
    int i = -1;
    Object value = appNvNode.getValueAt(0);
    Object parentValue = appNvNode.getParent() != null ? appNvNode.getParent()
        .getValueAt(0) : null;

    for (int j = 0; j < nodes.size(); j++)
    {
      if (value == ((ApplicationNvNode)nodes.get(j)).getValueAt(0))
      {

        i = j;
        break;

      }

    }

    if (i != -1 || parentValue == null)
    {
      return i;
    }

    // Fall back to the row of the parent node
    for (int l = 0; l < nodes.size(); l++)
    {
      if (parentValue == ((ApplicationNvNode)nodes.get(l)).getValueAt(0))
      {

        i = l;
        break;

      }

    }

    return i;
  }

  /**
   * With isClass false the component type is returned, which is null for a class that is not an
   * array; a missing class becomes NoClassDefFoundError carrying the same message.
   */
  static Class loadClass(String className, boolean isClass)
  {
    try
    {
      Class<?> loaded = Class.forName(className);
      if (!isClass)
        loaded = loaded.getComponentType();
      return loaded;
    }
    catch (ClassNotFoundException cnf)
    {
      String message = cnf.getMessage();
      throw new NoClassDefFoundError(message);
    }
  }

  private final void reset()
  {
    application = null;
    nodes = new ArrayList();
  }

  /**
   * reset must run first because it creates the nodes list and clears application, which is set
   * only afterwards.
   */
  public ApplicationNvModel(BIApplication app)
  {
    reset();
    FunctionalBlockUIUtil.LOG.trace(strings[2]);
    application = app;
    refreshNodes();
  }
  static Class networkVariableClass;
  static
  {
    strings = (new String[]
    { decodeString(xorToChars("")), decodeString(xorToChars("")), decodeString(xorToChars("")), decodeString(xorToChars("")), decodeString(xorToChars("")), decodeString(xorToChars("")), decodeString(xorToChars("")), decodeString(xorToChars("")) });

    columnNames = (new String[]
    { decodeString(xorToChars("")), decodeString(xorToChars("")), decodeString(xorToChars("")), decodeString(xorToChars("")), decodeString(xorToChars("")), decodeString(xorToChars("")), decodeString(xorToChars("")), decodeString(xorToChars("")) });
  }

  /**
   * Arrays of two or more chars come back unchanged; a single char is XORed with a fixed key char.
   */
  private static char[] xorToChars(String s)
  {
    char chars[] = s.toCharArray();
    int length;
    do
    {
      length = chars.length;
      if (length >= 2)
      {
        return chars;
      }
    }
    while (length == 0);

    chars[0] = (char)(chars[0] ^ '[');
    return chars;
  }

  /**
   * XORs each char in place with one of five key chars chosen by index mod 5, then interns the
   * result.
   */
  private static String decodeString(char chars[])
  {
    int i = 0;
    do
    {
      chars[i] = (char)(chars[i] ^ (i % 5 == 4 ? '['
          : i % 5 == 3 ? '0'
              : i % 5 == 2 ? '1' : i % 5 == 1 ? 'z' : 'Q'));
      i++;
    }
    while (i < chars.length);

    return (new String(chars)).intern();
  }
}
