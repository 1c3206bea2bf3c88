/* Stand-in for the javax.baja host framework (not available): a piece of work run in the background once submitted;
   its state and times are recorded on it. A submitted job is kept in the "jobs" folder of the station (or of a job
   tree of its own when no station runs). */
package javax.baja.job;

import javax.baja.naming.BOrd;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BComponent;
import javax.baja.sys.BStation;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BJob
	extends BComponent
{
	public static final Property jobState = newProperty(1 | 2, BJobState.unknown, null);
	public static final Property progress = newProperty(1 | 2, 0, null);
	public static final Property startTime = newProperty(1 | 2, BAbsTime.DEFAULT, null);
	public static final Property endTime = newProperty(1 | 2, BAbsTime.DEFAULT, null);

	public BJobState getJobState() { return (BJobState)get(jobState); }
	public int getProgress() { return getInt(progress); }
	public void progress(int percent) { setInt(progress, percent, null); }
	public BAbsTime getStartTime() { return (BAbsTime)get(startTime); }
	public BAbsTime getEndTime() { return (BAbsTime)get(endTime); }

	public JobLog log() { return log; }

	/** Puts the job in the jobs folder and runs it on a thread of its own; gives the job's ord. */
	public BOrd submit(Context cx)
	{
		BComponent jobs = jobsFolder();
		synchronized (jobs)
		{
			if (getParent() == null) jobs.add(getType().getTypeName() + "?", this, 2);
		}
		set(jobState, BJobState.running, null);
		set(startTime, BAbsTime.now(), null);
		Thread t = new Thread(() -> {
			BJobState end;
			try
			{
				doRun(cx);
				end = getJobState() == BJobState.canceling ? BJobState.canceled : BJobState.success;
			}
			catch (Throwable e)
			{
				log.failed(String.valueOf(e.getMessage()), e);
				end = getJobState() == BJobState.canceling ? BJobState.canceled : BJobState.failed;
			}
			set(endTime, BAbsTime.now(), null);
			set(jobState, end, null);
		}, "Job:" + getName());
		t.setDaemon(true);
		t.start();
		return getSlotPathOrd();
	}

	/** Asks the job to stop (a running job sees getJobState() == canceling). */
	public void cancel()
	{
		if (!getJobState().isComplete()) set(jobState, BJobState.canceling, null);
	}

	protected abstract void doRun(Context cx) throws Exception;

	private static BComponent jobsFolder()
	{
		BStation st = Sys.getStation();
		BComponent root = st != null ? st : ownRoot;
		synchronized (root)
		{
			BComponent f = (BComponent)root.get("jobs");
			if (f == null) { f = new BComponent(); root.add("jobs", f, 2 | 4); }
			return f;
		}
	}

	private final JobLog log = new JobLog();
	private static final BComponent ownRoot = new BComponent();

	public static final Type TYPE = Sys.loadType(BJob.class);
}
