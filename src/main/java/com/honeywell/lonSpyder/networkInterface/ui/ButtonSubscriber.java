package com.honeywell.lonSpyder.networkInterface.ui;

import com.honeywell.honeywellXL10NextGen.logicContainers.BIApplication;

import javax.baja.ui.BDialog;
import javax.baja.ui.BWidget;
import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.WidgetSubscriber;
import javax.baja.workbench.BWbShell;

/**
 * Handles the buttons of the nv/nc creation selector and of the many to one nv dialog.
 */
class ButtonSubscriber extends WidgetSubscriber
{
  ButtonSubscriber(BSelectNvNcCreation selector)
  {
    this.selector = selector;
  }

  ButtonSubscriber(BManyToOneNvUi manyToOneUi)
  {
    this.manyToOneUi = manyToOneUi;
  }

  public void actionPerformed(BWidgetEvent event)
  {
    BWidget source = event.getWidget();
    if (selector != null)
    {
      selectorAction(source);
    }
    else
    {
      manyToOneAction(source);
    }
  }

  /**
   * Ok opens the dialog for the chosen kind of network variable, cancel closes the selector.
   */
  private final void selectorAction(BWidget source)
  {
    if (source == selector.cancelButton)
    {
      selector.close();
      return;
    }
    if (source != selector.okButton)
    {
      return;
    }
    selector.close();
    if (selector.radioOption4.isSelected())
    {
      new BManyToOneNvUi(selector.ownerWidget, selector.component, null, false, selector.treeTable, 0, selector.resourceManager, true);
      return;
    }
    int nvType = BNvConfigurationDialog.TYPE_NVI;
    if (selector.radioOption2.isSelected())
    {
      nvType = BNvConfigurationDialog.TYPE_NVO;
    }
    else if (selector.radioOption3.isSelected())
    {
      nvType = BNvConfigurationDialog.TYPE_NCI;
    }
    selector.configDialog = new BNvConfigurationDialog(selector.ownerWidget, (BIApplication)selector.component, selector.nvManagerView);
    selector.configDialog.open(nvType, BNvConfigurationDialog.MODE_ADD);
  }

  /**
   * Ok creates the nv (or applies the edits of an existing one) and closes the dialog when that
   * succeeded; cancel closes the dialog. A category shows its units in the unit lists, the
   * internal unit follows the network unit, the info buttons show the selected units, and setup
   * opens the nv's container in the workbench.
   */
  private final void manyToOneAction(BWidget source)
  {
    if (source == manyToOneUi.cancelButton)
    {
      manyToOneUi.close();
      return;
    }
    BManyToOneNvUi ui = manyToOneUi;
    if (source == ui.categoryDropDown)
    {
      ui.units = ui.spyderUnits.getCategoryByName(ui.categoryDropDown.getSelectedItem().toString()).getUnitsList();
      NvUiUtility.updateUnitListField(ui.units, ui.internalUnitList, ui.unitList, true, true);
      return;
    }
    if (source == ui.networkUnitDropDown)
    {
      ui.internalUnitDropDown.setSelectedItem(ui.networkUnitDropDown.getSelectedItem());
      ui.selectedInternalUnit = (String)ui.internalUnitDropDown.getSelectedItem();
      return;
    }
    if (source == ui.categoryInfoButton || source == ui.unitInfoButton)
    {
      Object unit = (source == ui.categoryInfoButton ? ui.networkUnitDropDown : ui.internalUnitDropDown).getSelectedItem();
      BDialog.message(source, ui.spyderUnits.getUnit(String.valueOf(ui.categoryDropDown.getSelectedItem()), String.valueOf(unit)));
      return;
    }
    if (source == ui.setupButton)
    {
      BWbShell.getWbShell(ui.ownerWidget).hyperlink(ui.container.getNavOrd());
      return;
    }
    if (source != manyToOneUi.okButton)
    {
      return;
    }
    int result;
    if (manyToOneUi.nvName == null)
    {
      result = BManyToOneNvUi.invokeCreateNv(manyToOneUi);
    }
    else
    {
      result = BManyToOneNvUi.invokeApplyEdits(manyToOneUi);
    }
    if (result != 0)
    {
      return;
    }
    if (manyToOneUi.treeTable != null && manyToOneUi.treeTable.getTreeTableModel() instanceof ApplicationNvModel)
    {
      ((ApplicationNvModel)manyToOneUi.treeTable.getTreeTableModel()).applicationModified();
    }
    manyToOneUi.close();
  }

  BSelectNvNcCreation selector;
  BManyToOneNvUi manyToOneUi;
}
