/*
 * Holds one day's totals (step, distance, altitude) and a list of timed sessions, each pairing a
 * start and an end time with one SportsData record. Callers fill the object through setters. The
 * sessions field starts null, so setSessions must be called before getCount or toString, or they
 * throw NullPointerException. toString walks the sessions and nests each session's text, which in
 * turn nests its record's text.
 */
package com.lenovo.sgd.DataModel;

import com.lenovo.sgd.shoes.Time;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class DailyData {
	private Date date;
	private long step;
	private long distance;
	private long altitude;
	
	private int count;

	private ArrayList<session> sessions;
	
	 /**
	  * Inner (non-static) class, so an instance needs an enclosing DailyData, for example
	  * daily.new session<climb>().
	  */
	 public class session<T extends SportsData>{
		private int starttime;
		private int endtime;
		private T record;
		
		public int getStarttime() {
			return starttime;
		}
		public void setStarttime(int starttime) {
			this.starttime = starttime;
		}
		public int getEndtime() {
			return endtime;
		}
		public void setEndtime(int endtime) {
			this.endtime = endtime;
		}
		public T getRecord() {
			return record;
		}
		public void setRecord(T record) {
			this.record = record;
		}
		
		/**
		 * Needs a non-null record; the start and end values are rendered through Time.
		 */
		public String toString() {
			return String.format(Locale.getDefault(),
					"starttime: %1$s \r\n"+
					"endtime: %2$s \r\n"+
					"record: %3$s \r\n",
					new Time(starttime).toString(),
					new Time(endtime).toString(),
					record.toString());
		}
	}
	
	public Date getDate() {
		return date;
	}
	public void setDate(Date date) {
		this.date = date;
	}
	public long getStep() {
		return step;
	}
	public void setStep(long step) {
		this.step = step;
	}
	public long getDistance() {
		return distance;
	}
	public void setDistance(long distance) {
		this.distance = distance;
	}
	public long getAltitude() {
		return altitude;
	}
	public void setAltitude(long altitude) {
		this.altitude = altitude;
	}
	/**
	 * Recomputes count from the list size on every call, so a value given to setCount lasts only
	 * until the next getCount.
	 */
	public int getCount() {
		count = sessions.size();
		return count;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public ArrayList<session> getSessions() {
		return sessions;
	}
	public void setSessions(ArrayList<session> sessions) {
		this.sessions = sessions;
	}
	
	public String toString() {
		StringBuilder sb = new StringBuilder();
		SimpleDateFormat dateFormat = new SimpleDateFormat("yy-MM-dd");
		for (int i = 0; i < getCount(); i++) {
			sb.append("[session"+i+"]: "+sessions.get(i).toString());
		}
		
		return String.format(Locale.getDefault(),
				"date: %1$s \r\n"+
				"step: %2$d \r\n"+
				"distance: %3$d \r\n"+
				"altitude: %4$d \r\n"+
				"count: %5$d \r\n"+
				"%6$s \r\n"
				,dateFormat.format(date)
				,step
				,distance
				,altitude
				,getCount()
				,sb.toString());
	}
}
