/*
 * Builds a modal dialog for one application, showing a tree table above a bottom strip that holds
 * an info label and a single close button. The constructor stores the application, creates the
 * widgets in initWidgets, and arranges and wires them in layoutContent before setting the content.
 * The order matters because layoutContent uses the widget fields and builds the table model from
 * the stored application. openDialog then fixes the size, centres the dialog on screen and opens
 * it. The table's model, controller and cell renderer each receive this dialog.
 */
package com.honeywell.lonSpyder.networkInterface.ui;

import com.honeywell.honeywellXL10NextGen.logicContainers.BIApplication;

import javax.baja.gx.BInsets;
import javax.baja.gx.BSize;
import javax.baja.naming.BOrd;
import javax.baja.sys.BIcon;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BButton;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLabel;
import javax.baja.ui.BWidget;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.enums.BOrientation;
import javax.baja.ui.enums.BValign;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BCanvasPane;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.ui.pane.BFlowPane;
import javax.baja.ui.pane.BSplitPane;
import javax.baja.ui.text.commands.WordWrap;
import javax.baja.ui.treetable.BTreeTable;

public class BMandatoryFixedNVDialog extends BDialog
{
  private BTreeTable treeTable;

  private BButton closeButton;

  private BIApplication application;

  private BEdgePane edgePane;

  private static final String[] strings;

  public static final Type TYPE;

  @Override
  public Type getType()
  {
    return TYPE;
  }

  @Override
  public BIcon getIcon()
  {
    return BIcon.make(BOrd.make(strings[0]));
  }

  /**
   * Creates no widgets and sets no application, so the widget fields stay null.
   */
  public BMandatoryFixedNVDialog()
  {

  }

  public BMandatoryFixedNVDialog(BWidget parent, BIApplication application)
  {
    // The third argument makes the dialog modal.
    super(parent, strings[3], true);
    this.application = application;
    initWidgets();
    layoutContent();
    setContent(edgePane);

  }

  public void openDialog()
  {

    // Resizing is turned off before the size is taken from the preferred size, so the layout stays
    // as computed.
    setResizable(false);
    setScreenSizeToPreferredSize();
    setBoundsCenteredOnScreen();
    open();
  }

  private final void initWidgets()
  {
    closeButton = new BButton(strings[1]);
    edgePane = new BEdgePane();
    treeTable = new BTreeTable();
  }

  /**
   * Puts the buttons right-aligned in a flow pane with 5-pixel gaps and a 5-pixel border, inside a
   * 150 by 40 canvas.
   */
  private final BWidget buttonBar(BButton[] buttons)
  {
    
    BFlowPane buttonRow = new BFlowPane(BHalign.right, 5, 5);
    for (int i = 0; i < buttons.length; i++)
    {
      buttonRow.add(null, buttons[i]);
    }
    BCanvasPane canvasPane = new BCanvasPane();
    canvasPane.setViewSize(BSize.make(150.0, 40.0));
    canvasPane.setHalign(BHalign.right);
    canvasPane.add(null, new BBorderPane(buttonRow, BInsets.make(5)));
    return canvasPane;
  }

  private final void layoutContent()
  {
    edgePane.setCenter(new BBorderPane(treeTable, 5, 5, 5, 5));
    // The divider cannot be moved, so the label and the button bar keep their split.
    BSplitPane splitPane = new BSplitPane(BOrientation.horizontal, 60.0);
    splitPane.setMoveableDivider(false);
    BLabel infoLabel = new BLabel();
    // The info text is wrapped at 30 characters per line before it is shown.
    infoLabel.setText(WordWrap.wrap(strings[2], 30));
    infoLabel.setValign(BValign.center);
    infoLabel.setHalign(BHalign.left);
    splitPane.setWidget1(new BBorderPane(infoLabel, 0.0, 5, 0.0, 5));
    splitPane.setWidget2(buttonBar(new BButton[]
    { closeButton }));
    edgePane.setBottom(splitPane);

    // The model is built from the stored application, so the application must be set before this
    // call.
    treeTable.setModel(new MandatoryFixedNvModel(
                                                this, application));
    treeTable.setController(new MandatoryFixedNvController(this));
    treeTable.setCellRenderer(new MandatoryFixedNvCellRenderer(this));
    // Subscribes the close listener to the close button.
    new CloseButtonListener(
        this).subscribe(closeButton);
  }

  /**
   * Package-level access to the table for the helper classes that receive this dialog.
   */
  static BTreeTable getTreeTable(BMandatoryFixedNVDialog dialog)
  {
    return dialog.treeTable;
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
   * The dialog text and TYPE are set up at class load; the class used for TYPE is loaded once and
   * cached in cachedClass.
   */
  static
  {
    strings = (new String[]
    { decodeString(xorToChars("")), decodeString(xorToChars("")), decodeString(xorToChars("")), decodeString(xorToChars("")) });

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

    chars[0] = (char)(chars[0] ^ '\023');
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
      chars[i] = (char)(chars[i] ^ (i % 5 == 4 ? '\023'
          : i % 5 == 3 ? ':'
              : i % 5 == 2 ? '8' : i % 5 == 1 ? 'v' : '\''));
      i++;
    }
    while (i < chars.length);

    return (new String(chars)).intern();
  }
}
