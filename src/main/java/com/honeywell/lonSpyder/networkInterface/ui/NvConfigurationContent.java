package com.honeywell.lonSpyder.networkInterface.ui;

import com.honeywell.honeywellXL10NextGen.networkInterface.units.SpyderUnits;
import com.honeywell.honeywellXL10NextGen.points.BIOPointInterface;
import com.honeywell.lonSpyder.networkInterface.INetworkVariable;
import com.honeywell.lonSpyder.networkInterface.manager.BNVManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.baja.file.BIFile;
import javax.baja.lonworks.enums.BLonServiceType;
import javax.baja.lonworks.londata.BLonEnum;
import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.sys.BInteger;
import javax.baja.sys.Property;
import javax.baja.ui.BButton;
import javax.baja.ui.BDialog;
import javax.baja.ui.BListDropDown;
import javax.baja.ui.BWidget;
import javax.baja.ui.BTextField;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.WidgetSubscriber;
import javax.baja.ui.file.IFileFilter;
import javax.baja.ui.list.BList;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.ui.pane.BFlowPane;
import javax.baja.ui.pane.BGridPane;
import javax.baja.util.Array;
import javax.baja.workbench.BWbShell;

/**
 * The page of the nv configuration dialog for one NVI, NVO or NCI: its name, its type and its
 * fields. A field is added with its category and units, or copied with the type from an existing
 * network variable; the page's network variable can be saved to a file as a UNVT. Adding creates
 * the network variable through BNVManager and puts it into the NI folder; editing renames it, or
 * rebuilds it when its type or fields changed; read only shows it.
 */
class NvConfigurationContent
{
  /**
   * Flags shared by the nv dialogs.
   */
  static boolean controlFlag;
  static boolean flowFlag;
  static boolean configLogs;

  /**
   * The page for the given nv type (BNvConfigurationDialog.TYPE_NVI, TYPE_NVO or TYPE_NCI).
   */
  static NvConfigurationContent createNewContent(int nvType)
  {
    return new NvConfigurationContent(nvType);
  }

  /**
   * Filter of the files unvts are saved to: the object graph (bog) files BSaveUnvtToFile writes.
   */
  static IFileFilter getFileFilter()
  {
    return new IFileFilter()
    {
      public boolean accept(BIFile file)
      {
        return file != null && file.getFileName().toLowerCase().endsWith(".bog");
      }
    };
  }

  NvConfigurationContent(int nvType)
  {
    this.nvType = nvType;
  }

  void setConnectors(NvBackend backend, NvInvokeConnector connector)
  {
    this.backend = backend;
    this.connector = connector;
  }

  /**
   * Builds the widgets and, unless a network variable is added, loads the edited one.
   */
  void initialise(int mode)
  {
    this.mode = mode;
    BFlowPane buttonPane = new BFlowPane(BHalign.right, 5, 5);
    buttonPane.add(null, copyButton);
    buttonPane.add(null, saveUnvtButton);
    buttonPane.add(null, okButton);
    buttonPane.add(null, cancelButton);
    content.setTop(nameField);
    content.setCenter(new BGridPane(1, new BWidget[] { fieldList, fieldNameField, categoryDropDown, networkUnitDropDown, internalUnitDropDown, addFieldButton }));
    content.setBottom(buttonPane);
    for (Iterator categories = SpyderUnits.getInstance().getCategoriesList().iterator(); categories.hasNext();)
    {
      categoryDropDown.getList().addItem(categories.next());
    }
    categoryDropDown.setSelectedIndex(0);
    categoryChanged();
    if (mode != BNvConfigurationDialog.MODE_ADD)
    {
      INetworkVariable nv = backend.getBackendNv();
      if (nv != null)
      {
        nvName = backend.getExistingNvName();
        nameField.setText(nvName);
        addFields(nv);
        typeOrFieldsChanged = false;
      }
    }
    if (mode == BNvConfigurationDialog.MODE_READONLY || mode == BNvConfigurationDialog.INVALID_OR_DONT_CARE)
    {
      setAllowedEditLevel(BNvConfigurationDialog.EDIT_LEVEL_NON_EDITABLE);
    }
  }

  void attachSubscriber(WidgetSubscriber subscriber)
  {
    this.subscriber = subscriber;
    subscriber.subscribe(okButton);
    subscriber.subscribe(cancelButton);
    subscriber.subscribe(categoryDropDown);
    subscriber.subscribe(addFieldButton);
    subscriber.subscribe(copyButton);
    subscriber.subscribe(saveUnvtButton);
  }

  void handleActionPerformed(BWidgetEvent event)
  {
    BWidget source = event.getWidget();
    if (source == categoryDropDown)
    {
      categoryChanged();
    }
    else if (source == addFieldButton)
    {
      addField();
    }
    else if (source == copyButton)
    {
      copyFromExisting();
    }
    else if (source == saveUnvtButton)
    {
      saveUnvt();
    }
    else if (source == okButton)
    {
      if (mode == BNvConfigurationDialog.MODE_READONLY || mode == BNvConfigurationDialog.INVALID_OR_DONT_CARE || save())
      {
        connector.closeDialog();
      }
    }
    else if (source == cancelButton)
    {
      connector.closeDialog();
    }
  }

  /**
   * The unit lists show the units of the selected category.
   */
  private final void categoryChanged()
  {
    Object category = categoryDropDown.getSelectedItem();
    if (category != null)
    {
      NvUiUtility.updateUnitListField(SpyderUnits.getInstance().getCategoryByName(category.toString()).getUnitsList(), networkUnitDropDown.getList(), internalUnitDropDown.getList(), true, true);
    }
  }

  /**
   * Adds a field of the entered name, with the selected category and units, unless the name is
   * empty or taken.
   */
  private final void addField()
  {
    String name = fieldNameField.getText().trim();
    if (name.length() == 0 || fieldIndex(name) >= 0 || categoryDropDown.getSelectedItem() == null)
    {
      return;
    }
    rows.add(new Object[] { name, categoryDropDown.getSelectedItem().toString(), String.valueOf(networkUnitDropDown.getSelectedItem()), String.valueOf(internalUnitDropDown.getSelectedItem()), null });
    fieldList.addItem(name);
    typeOrFieldsChanged = true;
  }

  private final int fieldIndex(String name)
  {
    for (int i = 0; i < rows.size(); i++)
    {
      if (((Object[])rows.get(i))[0].equals(name))
      {
        return i;
      }
    }
    return -1;
  }

  /**
   * Takes the type of the network variable and adds its fields whose names are not taken; their
   * category and units are read from their points when the network variable is built.
   */
  private final void addFields(INetworkVariable nv)
  {
    snvtType = nv.getNsnvtType().getInt();
    snvtName = nv.getSnvtName();
    Property[] fields = nv.getFields();
    for (int i = 0; fields != null && i < fields.length; i++)
    {
      if (fieldIndex(fields[i].getName()) < 0)
      {
        rows.add(new Object[] { fields[i].getName(), null, null, null, nv });
        fieldList.addItem(fields[i].getName());
      }
    }
    typeOrFieldsChanged = true;
  }

  /**
   * Offers the types of the application's network variables, standard and custom, in the
   * existing nv pane; the type and fields of the chosen one are copied.
   */
  private final void copyFromExisting()
  {
    HashMap types = BNVManager.getUNVTs(backend.getApplication(), backend.getApplication());
    BExistingNvSelectListPane pane = new BExistingNvSelectListPane();
    for (Iterator names = types.keySet().iterator(); names.hasNext();)
    {
      Object name = names.next();
      INetworkVariable nv = (INetworkVariable)((BList)types.get(name)).getItem(0);
      (nv.getNsnvtType().getInt() != 0 ? pane.STNDRD_NV_LIST : pane.CUSTOM_NV_LIST).addItem(name);
    }
    if (BDialog.open(copyButton, null, pane.getNvSelectionFrame(), BDialog.OK | BDialog.CANCEL) != BDialog.OK || !pane.NV_COPY_FROM_CHK_BOX.isSelected())
    {
      return;
    }
    Object name = (pane.StndrdNvRadio.isSelected() ? pane.STNDRD_NV_DROP_DOWN : pane.CUSTOM_NV_DROP_DOWN).getSelectedItem();
    if (name != null)
    {
      addFields((INetworkVariable)((BList)types.get(name)).getItem(0));
    }
  }

  /**
   * Saves the network variable the page describes to a file as a UNVT, whose name becomes the
   * type of the page's network variable.
   */
  private final void saveUnvt()
  {
    String name = nameField.getText().trim();
    BComponent nv = createNv(name);
    if (nv == null)
    {
      return;
    }
    BSaveUnvtToFile saveDialog = new BSaveUnvtToFile(saveUnvtButton, name, BWbShell.getWbShell(connector.getOwner()));
    if (saveDialog.openFileExport(nv))
    {
      snvtName = saveDialog.getUnvtName();
      typeOrFieldsChanged = true;
    }
  }

  /**
   * Adds the new network variable, rebuilds the edited one when its type or fields changed, or
   * renames it.
   * @return true if it was saved
   */
  private final boolean save()
  {
    String name = nameField.getText().trim();
    if (name.length() == 0)
    {
      return false;
    }
    boolean saved;
    if (mode == BNvConfigurationDialog.MODE_ADD)
    {
      BComponent nv = createNv(name);
      saved = nv != null && backend.addNv(nv, name);
    }
    else if (typeOrFieldsChanged)
    {
      BComponent nv = createNv(name);
      saved = nv != null && backend.replaceNv(nv, name);
    }
    else
    {
      saved = backend.renameNv(name);
    }
    if (saved)
    {
      nvSaved = true;
      nvName = name;
      connector.nvChanged();
    }
    return saved;
  }

  /**
   * A network variable of this page's kind, type and fields; the fields of the edited network
   * variable stay bound to their points. Null without a name or fields, or when BNVManager
   * refuses them.
   */
  private final BComponent createNv(String name)
  {
    int count = rows.size();
    if (name.length() == 0 || count == 0)
    {
      return null;
    }
    String[] names = new String[count], categories = new String[count], networkUnits = new String[count], internalUnits = new String[count], values = new String[count];
    BOrd[] ords = new BOrd[count];
    for (int i = 0; i < count; i++)
    {
      Object[] row = (Object[])rows.get(i);
      INetworkVariable source = (INetworkVariable)row[4];
      BIOPointInterface point = source == null ? null : source.getField((String)row[0]);
      if (row[1] == null && point != null)
      {
        row[2] = point.getUnitString(point.getNetworkFacets(BNVManager.LON_NI_FOLDER_STR));
        row[3] = point.getUnitString();
        row[1] = SpyderUnits.getInstance().getCategoryByUnitName((String)row[2]).getName();
      }
      names[i] = (String)row[0];
      categories[i] = (String)row[1];
      networkUnits[i] = (String)row[2];
      internalUnits[i] = (String)row[3];
      values[i] = nvType != BNvConfigurationDialog.TYPE_NCI ? "" : point == null ? "0" : point.getPointValue();
      if (source != null && source == backend.getBackendNv() && ((BComponent)source).get(names[i]) instanceof BOrd)
      {
        ords[i] = (BOrd)((BComponent)source).get(names[i]);
      }
    }
    Array results = new Array(BInteger.class);
    switch (nvType)
    {
      case BNvConfigurationDialog.TYPE_NVO:
        return BNVManager.createNvoObject(names, categories, networkUnits, internalUnits, ords, values, false, false,
          BLonEnum.make(BLonServiceType.unackedRpt), snvtType, snvtName, results, null);
      case BNvConfigurationDialog.TYPE_NCI:
        return BNVManager.createNciObject(names, categories, networkUnits, internalUnits, ords, values, snvtType, snvtName, results, null);
      default:
        return BNVManager.createNviObject(names, categories, networkUnits, internalUnits, ords, false, snvtType, snvtName, results, null);
    }
  }

  /**
   * Selects the named field in the field list.
   */
  void selectField(String fieldName)
  {
    if (fieldName != null)
    {
      fieldList.setSelectedItem(fieldName);
    }
  }

  /**
   * Level EDIT_LEVEL_NON_EDITABLE makes the page read only.
   */
  void setAllowedEditLevel(int level)
  {
    boolean editable = level != BNvConfigurationDialog.EDIT_LEVEL_NON_EDITABLE;
    nameField.setEditable(editable);
    nameField.setEnabled(editable);
    addFieldButton.setEnabled(editable);
    copyButton.setEnabled(editable);
  }

  BWidget getWidget()
  {
    return content;
  }

  /**
   * The page for the advanced point ui: read only.
   */
  BWidget getAdvancedUIWidget()
  {
    setAllowedEditLevel(BNvConfigurationDialog.EDIT_LEVEL_NON_EDITABLE);
    return content;
  }

  int getNvType()
  {
    return nvType;
  }

  boolean isNvSaved()
  {
    return nvSaved;
  }

  String getNvName()
  {
    return nvName;
  }

  /**
   * Stops listening to the page's widgets.
   */
  void unload()
  {
    if (subscriber != null)
    {
      subscriber.unsubscribeAll();
    }
  }

  int nvType;
  int mode;
  boolean nvSaved;
  String nvName;
  int snvtType;
  String snvtName = "";
  boolean typeOrFieldsChanged;
  // per field: name, category, network unit, internal unit, the network variable it comes from
  ArrayList rows = new ArrayList();
  NvBackend backend;
  NvInvokeConnector connector;
  WidgetSubscriber subscriber;
  BEdgePane content = new BEdgePane();
  BTextField nameField = new BTextField();
  BList fieldList = new BList();
  BTextField fieldNameField = new BTextField();
  BListDropDown categoryDropDown = new BListDropDown();
  BListDropDown networkUnitDropDown = new BListDropDown();
  BListDropDown internalUnitDropDown = new BListDropDown();
  BButton addFieldButton = new BButton("Add Field");
  BButton copyButton = new BButton("Copy From...");
  BButton saveUnvtButton = new BButton("Save UNVT...");
  BButton okButton = new BButton("OK");
  BButton cancelButton = new BButton("Cancel");
}
