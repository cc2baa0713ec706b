/*
 * Records a running session: the SportsData base plus step, distance and altitude, all longs
 * starting at 0.
 */
package com.lenovo.sgd.DataModel;

import java.util.Locale;

public class running extends SportsData {
	private long step;
	private long distance;
	private long altitude;

	/**
	 * Tags every new object with the RUN activity type.
	 */
	public running() {
		this.setType(ACTIVITY_TYPE.RUN);
	}
	public void setStep(long step) {
		this.step = step;
	}
	public long getStep() {
		return step;
	}
	public void setDistance(long distance) {
		this.distance = distance;
	}
	public long getDistance() {
		return distance;
	}
	public void setAltitude(long altitude) {
		this.altitude = altitude;
	}
	public long getAltitude() {
		return altitude;
	}

	/**
	 * Appends the three counts, one per CRLF-ended line, after the base class text.
	 */
	public String toString() {
		return String.format(Locale.getDefault(),
				super.toString()+
				"step: %1$d \r\n"+
				"distance: %2$d \r\n"+
				"altitude: %3$d \r\n",
				getStep(),
				getDistance(),
				getAltitude());
	}
}
