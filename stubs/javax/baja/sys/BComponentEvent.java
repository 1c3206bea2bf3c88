/* Stand-in for the javax.baja host framework (not available): tells subscribers of a component space what changed. */
package javax.baja.sys;

public class BComponentEvent
	extends BObject
{
	public static final int PROPERTY_CHANGED = 0;
	public static final int PROPERTY_ADDED = 1;
	public static final int PROPERTY_REMOVED = 2;
	public static final int PROPERTY_RENAMED = 3;

	public BComponentEvent(int id, BComponent source, Slot slot, Context cx) { this(id, source, slot, null, cx); }

	/** oldName: the slot's name before a rename. */
	public BComponentEvent(int id, BComponent source, Slot slot, String oldName, Context cx)
	{
		this.id = id;
		this.oldName = oldName;
		this.source = source;
		this.slot = slot;
		this.cx = cx;
	}

	public int getId() { return id; }

	public BComponent getSourceComponent() { return source; }

	public Slot getSlot() { return slot; }

	public Context getContext() { return cx; }

	/** The slot's name before it was renamed (PROPERTY_RENAMED), else null. */
	public String getOldName() { return oldName; }

	private final int id;
	private final BComponent source;
	private final Slot slot;
	private final Context cx;
	private final String oldName;

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BComponentEvent.class);
}
