/* Stand-in for the javax.baja host framework (not available): a tree of components under one root; ords resolve
   in it and its components' changes are told to its subscribers. */
package javax.baja.space;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import javax.baja.naming.BOrd;
import javax.baja.sync.Transaction;
import javax.baja.sys.BComponent;
import javax.baja.sys.BComponentEvent;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BComponentSpace
	extends BObject
{
	public BComponentSpace(String name) { this(name, null, BOrd.NULL); }

	public BComponentSpace(String name, Object lexiconText, BOrd ordInHost)
	{
		this.name = name;
		this.ordInHost = ordInHost == null ? BOrd.NULL : ordInHost;
	}

	public String getSpaceName() { return name; }

	public BOrd getOrdInHost() { return ordInHost; }

	public BComponent getRootComponent() { return root; }

	public void setRootComponent(BComponent root)
	{
		if (this.root != null) this.root.setMountSpace(null);
		this.root = root;
		if (root != null) root.setMountSpace(this);
	}

	public BComponent findByHandle(Object handle)
	{
		// An unknown handle makes the stub's resolve throw UnresolvedException, where the
		// framework's findByHandle returns null; the stub also searches the whole tree depth-first
		// on each call.
		return root == null ? null : (BComponent)BOrd.make("h:" + handle).get(this);
	}

	/** A space mirrored from another program; never here. */
	public boolean isProxyComponentSpace() { return false; }

	public Transaction newTransaction() { return new Transaction(); }

	public void subscribe(Consumer<BComponentEvent> s) { subscribers.add(s); }

	public void unsubscribe(Consumer<BComponentEvent> s) { subscribers.remove(s); }

	public void fireEvent(BComponentEvent e) { for (Consumer<BComponentEvent> s : subscribers) s.accept(e); }

	private final String name;
	private final BOrd ordInHost;
	private BComponent root;
	private final List<Consumer<BComponentEvent>> subscribers = new CopyOnWriteArrayList<>();

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BComponentSpace.class);
}
