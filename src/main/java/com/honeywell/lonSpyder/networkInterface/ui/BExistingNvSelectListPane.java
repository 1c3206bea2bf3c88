/*
 * Holds the controls for choosing an existing network variable: a copy-from check box, a label,
 * and two radio buttons in one toggle group, each paired with a drop-down list. The constructor
 * creates every widget, and getNvSelectionFrame then arranges them, so the constructor must run
 * first. The public list fields refer to the lists inside the drop-downs, so callers fill and read
 * the drop-downs through them.
 */
package com.honeywell.lonSpyder.networkInterface.ui;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BCheckBox;
import javax.baja.ui.BLabel;
import javax.baja.ui.BListDropDown;
import javax.baja.ui.BRadioButton;
import javax.baja.ui.BWidget;
import javax.baja.ui.ToggleCommandGroup;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.enums.BValign;
import javax.baja.ui.list.BList;
import javax.baja.ui.pane.BGridPane;

public class BExistingNvSelectListPane extends BWidget
{

  public BCheckBox NV_COPY_FROM_CHK_BOX = new BCheckBox();

  public BRadioButton CustomNvRadio;

  /**
   * After construction this is the drop-down's own list, so items added here appear in
   * STNDRD_NV_DROP_DOWN.
   */
  public BList STNDRD_NV_LIST;

  public BListDropDown STNDRD_NV_DROP_DOWN;

  public BList CUSTOM_NV_LIST;

  public BListDropDown CUSTOM_NV_DROP_DOWN;

  BLabel label;

  /**
   * Groups the two radio buttons so that only one of them is on at a time.
   */
  ToggleCommandGroup nvTypeGroup;

  public BRadioButton StndrdNvRadio;

  private static final String[] strings;

  public static final Type TYPE;

  @Override
  public Type getType()
  {
    return TYPE;
  }

  /**
   * Six columns put all six widgets on a single row; that grid is then wrapped in a one-column
   * grid, and a new pair of panes is built on each call.
   */
  public BGridPane getNvSelectionFrame()
  {
    BWidget newSelectionFrame = null;
    BWidget previousSelectionFrame = null;

    BGridPane pane = null;

    previousSelectionFrame = new BGridPane(6, new BWidget[]
    { NV_COPY_FROM_CHK_BOX, label, StndrdNvRadio, STNDRD_NV_DROP_DOWN,
        CustomNvRadio, CUSTOM_NV_DROP_DOWN });
    pane = (BGridPane)previousSelectionFrame;
    pane.setHalign(BHalign.left);
    pane.setValign(BValign.top);
    pane.setColumnGap(8d);

    newSelectionFrame = new BGridPane(1, new BWidget[]
    { pane });

    return (BGridPane)newSelectionFrame;

  }

  public BExistingNvSelectListPane()
  {
    label = new BLabel(strings[1]);
    nvTypeGroup = new ToggleCommandGroup();
    // The standard radio starts selected and the custom one starts cleared.
    StndrdNvRadio = new BRadioButton(nvTypeGroup, strings[0], true);
    CustomNvRadio = new BRadioButton(nvTypeGroup, strings[2], false);

    STNDRD_NV_LIST = new BList();
    STNDRD_NV_DROP_DOWN = new BListDropDown();

    // Points the field at the list owned by the drop-down.
    STNDRD_NV_LIST = STNDRD_NV_DROP_DOWN.getList();

    CUSTOM_NV_LIST = new BList();
    CUSTOM_NV_DROP_DOWN = new BListDropDown();
    CUSTOM_NV_LIST = CUSTOM_NV_DROP_DOWN.getList();
  }
  static Class cachedClass;

  
  /**
   * With isClass false this returns the component type of the named class; a missing class becomes
   * NoClassDefFoundError.
   */
  static Class loadClass(String className, boolean isClass)
  {
    try
    {
      Class<?> serverRef = Class.forName(className);
      if (!isClass)
        serverRef = serverRef.getComponentType();
      return serverRef;
    }
    catch (ClassNotFoundException cnf)
    {
      String message = cnf.getMessage();
      throw new NoClassDefFoundError(message);
    }
  }
  /**
   * The widget labels and TYPE are set up at class load; the class used for TYPE is loaded once
   * and cached in cachedClass.
   */
  static
  {
    strings = (new String[]
    { decodeString(xorToChars("")), decodeString(xorToChars("")), decodeString(xorToChars("")) });

    Class cls = cachedClass;
    if (cls == null)
      cls = cachedClass = loadClass(decodeString(xorToChars("")), false);
    TYPE = Sys.loadType(cls);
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

    chars[0] = (char)(chars[0] ^ '1');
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
      chars[i] = (char)(chars[i] ^ (i % 5 == 4 ? '1'
          : i % 5 == 3 ? '\n'
              : i % 5 == 2 ? 'F' : i % 5 == 1 ? '0' : 'H'));
      i++;
    }
    while (i < chars.length);

    return (new String(chars)).intern();
  }
}
