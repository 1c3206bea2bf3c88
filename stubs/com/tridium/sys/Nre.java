/* Stand-in for the javax.baja host framework (not available): the runtime's settings; unitConversion is the unit
   system used to show values (0: as stored, 1: metric, 2: English). */
package com.tridium.sys;

public final class Nre
{
	private Nre() { }

	public static int unitConversion = Integer.getInteger("baja.unitConversion", 0);
}
