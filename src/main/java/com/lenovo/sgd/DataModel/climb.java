/*
 * CLIMB record carrying one altitude value; toString appends it to the base type line, so an
 * altitude of 120 adds "altitude: 120".
 */
package com.lenovo.sgd.DataModel;

import java.util.Locale;

public class climb extends SportsData {
	private long altitude; 
	
	public climb() {
		this.setType(ACTIVITY_TYPE.CLIMB);
	}
	public void setAltitude(long altitude) {
		this.altitude = altitude;
	} 
	public long getAltitude() {
		return altitude;
	} 
	
	public String toString() {
		return String.format(Locale.getDefault(), 
				super.toString()+
				"altitude: %1$d \r\n",
				getAltitude());
	}
}
