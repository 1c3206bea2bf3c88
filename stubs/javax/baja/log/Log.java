/* Stand-in for the javax.baja host framework (not available): a named log, written through java.util.logging. */
package javax.baja.log;

import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Log
{
	public static Log getLog(String name)
	{
		return logs.computeIfAbsent(name, Log::new);
	}

	private Log(String name)
	{
		this.name = name;
		this.logger = Logger.getLogger(name);
	}

	public String getLogName() { return name; }

	public boolean isTraceOn() { return logger.isLoggable(Level.FINE); }

	public void trace(String msg) { logger.log(Level.FINE, msg); }
	public void trace(String msg, Throwable e) { logger.log(Level.FINE, msg, e); }
	public void message(String msg) { logger.log(Level.INFO, msg); }
	public void message(String msg, Throwable e) { logger.log(Level.INFO, msg, e); }
	public void warning(String msg) { logger.log(Level.WARNING, msg); }
	public void warning(String msg, Throwable e) { logger.log(Level.WARNING, msg, e); }
	public void error(String msg) { logger.log(Level.SEVERE, msg); }
	public void error(String msg, Throwable e) { logger.log(Level.SEVERE, msg, e); }

	private final String name;
	private final Logger logger;
	private static final ConcurrentHashMap<String, Log> logs = new ConcurrentHashMap<>();
}
