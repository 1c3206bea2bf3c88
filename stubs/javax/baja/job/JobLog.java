/* Stand-in for the javax.baja host framework (not available): the log of a job (kept in memory, also traced). */
package javax.baja.job;

import java.util.ArrayList;
import java.util.List;

import javax.baja.log.Log;

public class JobLog
{
	public void message(String msg) { add("message", msg, null); }

	public void start(String msg) { add("start", msg, null); }

	public void success(String msg) { add("success", msg, null); }

	public void failed(String msg) { add("failed", msg, null); }

	public void failed(String msg, Throwable e) { add("failed", msg, e); }

	public synchronized String[] getItems() { return items.toArray(new String[0]); }

	private synchronized void add(String kind, String msg, Throwable e)
	{
		items.add(kind + ": " + msg + (e == null ? "" : " (" + e + ")"));
		LOG.trace(kind + ": " + msg, e);
	}

	private final List<String> items = new ArrayList<>();
	private static final Log LOG = Log.getLog("sys.job");
}
