/* Stand-in for the javax.baja host framework (not available): a one line text field; holds its text and editable state. */
package javax.baja.ui;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BTextField
	extends BWidget
{
	public BTextField() { this(""); }

	public BTextField(String text) { setText(text); }

	public String getText() { return text; }

	public void setText(String text) { this.text = text == null ? "" : text; }

	public void setEditable(boolean editable) { this.editable = editable; }

	private String text;
	private boolean editable = true;

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BTextField.class);
}
