/* Stand-in for the javax.baja host framework (not available): the root component of a running station. */
package javax.baja.sys;

import javax.baja.space.BComponentSpace;

public class BStation
	extends BComponent
{
	public static final Property stationName = newProperty(0, "station", null);

	public String getStationName() { return getString(stationName); }
	public void setStationName(String v) { setString(stationName, v, null); }

	/** Mounts this station as the root of a new component space, starts it and makes it Sys.getStation(). */
	public void startStation()
	{
		new BComponentSpace(getStationName()).setRootComponent(this);
		Sys.setStation(this);
		start();
	}

	public void stopStation()
	{
		stop();
		Sys.setStation(null);
	}

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BStation.class);
}
