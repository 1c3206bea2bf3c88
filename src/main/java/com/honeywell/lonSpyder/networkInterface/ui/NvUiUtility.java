package com.honeywell.lonSpyder.networkInterface.ui;

import java.util.Iterator;
import java.util.Set;

import javax.baja.ui.list.BList;

/**
 * Shared helpers of the nv dialogs.
 */
class NvUiUtility
{
  /**
   * Puts the units into the unit lists of a dialog in place of the units they held.
   *
   * @param units - units of the selected category
   * @param firstList - first unit list
   * @param secondList - second unit list
   * @param fillFirst - whether the first list is filled as well
   * @param selectFirst - whether the first of the units is selected in the filled lists
   */
  static void updateUnitListField(Set units, BList firstList, BList secondList, boolean fillFirst, boolean selectFirst)
  {
    if (units == null)
    {
      return;
    }
    if (fillFirst && firstList != null)
    {
      firstList.removeAllItems();
    }
    if (secondList != null)
    {
      secondList.removeAllItems();
    }
    for (Iterator iterator = units.iterator(); iterator.hasNext();)
    {
      Object unit = iterator.next();
      if (fillFirst)
      {
        addItem(firstList, unit);
      }
      addItem(secondList, unit);
    }
    if (selectFirst && !units.isEmpty())
    {
      Object firstUnit = units.iterator().next();
      if (fillFirst && firstList != null)
      {
        firstList.setSelectedItem(firstUnit);
      }
      if (secondList != null)
      {
        secondList.setSelectedItem(firstUnit);
      }
    }
  }

  /**
   * Adds the item unless the list holds it already.
   */
  static void addItem(BList list, Object item)
  {
    if (list == null)
    {
      return;
    }
    for (int i = 0; i < list.getItemCount(); i++)
    {
      if (list.getItem(i).equals(item))
      {
        return;
      }
    }
    list.addItem(item);
  }
}
