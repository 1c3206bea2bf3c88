/* Stand-in for the javax.baja host framework (not available): handles the user input of a table (mouse, keys);
   with no screen there is no input, so it is only a type here. */
package javax.baja.ui.table;

public class TableController
{
	public TableController() { }
}
