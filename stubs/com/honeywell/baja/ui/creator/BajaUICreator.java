/* Stand-in for the host vendor's UI-builder library com.honeywell.baja.ui.creator (not available): builds a dialog's
   widgets from a UI description file and finds them by id. The description format is not available, so the stand-in
   builds an empty root widget and knows no ids (getWidgetById answers null). */
package com.honeywell.baja.ui.creator;

import java.util.HashMap;

import javax.baja.naming.BOrd;
import javax.baja.ui.BWidget;

public class BajaUICreator
{
	public BajaUICreator(BOrd description)
	{
		this.description = description;
	}

	public BWidget getRootWidget() { return root; }

	/** The widget of the given id in the description, or null. */
	public BWidget getWidgetById(String id) { return widgets.get(id); }

	private final BOrd description;
	private final BWidget root = new BWidget();
	private final HashMap<String, BWidget> widgets = new HashMap<>();
}
