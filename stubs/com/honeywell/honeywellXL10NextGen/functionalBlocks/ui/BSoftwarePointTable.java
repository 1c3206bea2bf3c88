/* Stand-in for the core module com.honeywell.honeywellXL10NextGen (not available): a table of the software points of an application (one row per point, the point being the row's subject and each cell's value); its columns are given by id. */
package com.honeywell.honeywellXL10NextGen.functionalBlocks.ui;

import com.honeywell.honeywellXL10NextGen.logicContainers.BIApplication;
import com.honeywell.honeywellXL10NextGen.networkInterface.manager.BINIManager;
import com.honeywell.honeywellXL10NextGen.points.BIOPointInterface;
import java.util.ArrayList;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.table.BTable;
import javax.baja.ui.table.TableModel;

public class BSoftwarePointTable extends BTable
{
	public BSoftwarePointTable(int[] columns)
	{
		this.columns = columns;
	}

	/** Sets a model over the points of the application. */
	public void createAndSetModel(BIApplication application, BINIManager niManager)
	{
		this.application = application;
		this.niManager = niManager;
		setModel(new PointModel());
	}

	/** Reads the application's points again; selects the last count rows (the ones just added). */
	public void refreshTable(int count)
	{
		if (application == null) return;
		PointModel model = new PointModel();
		setModel(model);
		for (int r = Math.max(0, model.getRowCount() - count); count > 0 && r < model.getRowCount(); r++)
			model.getSelection().select(r, false);
	}

	class PointModel extends TableModel
	{
		PointModel()
		{
			BIOPointInterface[] p = ((BComponent)application).getChildren(BIOPointInterface.class);
			for (int i = 0; i < p.length; i++) rows.add(p[i]);
		}

		public int getRowCount() { return rows.size(); }

		public int getColumnCount() { return columns.length; }

		public String getColumnName(int column) { return String.valueOf(columns[column]); }

		public Object getValueAt(int row, int column) { return rows.get(row); }

		public Object getSubject(int row) { return rows.get(row); }

		private final ArrayList rows = new ArrayList();
	}

	private final int[] columns;
	private BIApplication application;
	private BINIManager niManager;

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BSoftwarePointTable.class);
}
