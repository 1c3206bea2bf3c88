package com.honeywell.lonSpyder.networkInterface.ui;

import com.honeywell.lonSpyder.networkInterface.INetworkVariable;
import com.honeywell.lonSpyder.networkInterface.manager.BNVManager;

import javax.baja.file.BIFile;
import javax.baja.lonworks.enums.BLonServiceType;
import javax.baja.lonworks.londata.BLonEnum;
import javax.baja.sys.BComponent;
import javax.baja.sys.BInteger;
import javax.baja.sys.Property;
import javax.baja.ui.BButton;
import javax.baja.ui.BWidget;
import javax.baja.ui.BTextField;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.WidgetSubscriber;
import javax.baja.ui.file.IFileFilter;
import javax.baja.ui.list.BList;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.ui.pane.BFlowPane;
import javax.baja.util.Array;

/**
 * The page of the nv configuration dialog for one NVI, NVO or NCI: its name and its fields.
 * Adding creates the network variable through BNVManager and puts it into the NI folder;
 * editing renames it; read only shows it.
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
   * Filter of the files unvts are saved to.
   */
  static IFileFilter getFileFilter()
  {
    return new IFileFilter()
    {
      public boolean accept(BIFile file)
      {
        return file != null;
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
    buttonPane.add(null, okButton);
    buttonPane.add(null, cancelButton);
    content.setTop(nameField);
    content.setCenter(fieldList);
    content.setBottom(buttonPane);
    if (mode != BNvConfigurationDialog.MODE_ADD)
    {
      INetworkVariable nv = backend.getBackendNv();
      if (nv != null)
      {
        nvName = backend.getExistingNvName();
        nameField.setText(nvName);
        Property[] fields = nv.getFields();
        for (int i = 0; fields != null && i < fields.length; i++)
        {
          fieldList.addItem(fields[i].getName());
        }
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
  }

  void handleActionPerformed(BWidgetEvent event)
  {
    BWidget source = event.getWidget();
    if (source == okButton)
    {
      if (mode == BNvConfigurationDialog.MODE_READONLY || save())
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
   * Adds the new network variable or renames the edited one.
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
   * A network variable of this page's type, still without fields.
   */
  private final BComponent createNv(String name)
  {
    String[] none = new String[0];
    Array results = new Array(BInteger.class);
    switch (nvType)
    {
      case BNvConfigurationDialog.TYPE_NVO:
        return BNVManager.createNvoObject(none, none, none, none, null, none, false, false,
          BLonEnum.make(BLonServiceType.unackedRpt), 0, name, results, null);
      case BNvConfigurationDialog.TYPE_NCI:
        return BNVManager.createNciObject(none, none, none, none, null, none, 0, name, results, null);
      default:
        return BNVManager.createNviObject(none, none, none, none, null, false, 0, name, results, null);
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
  NvBackend backend;
  NvInvokeConnector connector;
  WidgetSubscriber subscriber;
  BEdgePane content = new BEdgePane();
  BTextField nameField = new BTextField();
  BList fieldList = new BList();
  BButton okButton = new BButton("OK");
  BButton cancelButton = new BButton("Cancel");
}
