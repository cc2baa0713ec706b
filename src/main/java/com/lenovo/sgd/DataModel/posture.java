/*
 * POSTURE record holding one raw sample: a timestamp, a Constants.LOCATION, three gyro axes, three
 * accelerometer axes, two als channels and a pressure reading, all stored as given through
 * setters. toString lists them one per line after the base type line. The fields and output match
 * sensor; only the type set in the constructor differs.
 */
package com.lenovo.sgd.DataModel;

import com.lenovo.sgd.shoes.Constants;

import java.util.Locale;

public class posture extends SportsData {
	private int timestamp;
	private Constants.LOCATION location;
	private int gyro_x;
	private int gyro_y;
	private int gyro_z;
	private int acc_x;
	private int acc_y;
	private int acc_z;
	/**
	 * The two als channels print as "ch0" and "ch1" in toString.
	 */
	private int als_ch0;
	private int als_ch1;
	private int pressure;
	
	public posture() {
		this.setType(ACTIVITY_TYPE.POSTURE);
	}
	
	public int getTimestamp() {
		return timestamp;
	}
	public void setTimestamp(int timestamp) {
		this.timestamp = timestamp;
	}
	public Constants.LOCATION getLocation() {
		return location;
	}
	public void setLocation(Constants.LOCATION location) {
		this.location = location;
	}
	public int getGyro_x() {
		return gyro_x;
	}
	public void setGyro_x(int gyro_x) {
		this.gyro_x = gyro_x;
	}
	public int getGyro_y() {
		return gyro_y;
	}
	public void setGyro_y(int gyro_y) {
		this.gyro_y = gyro_y;
	}
	public int getGyro_z() {
		return gyro_z;
	}
	public void setGyro_z(int gyro_z) {
		this.gyro_z = gyro_z;
	}
	public int getAcc_x() {
		return acc_x;
	}
	public void setAcc_x(int acc_x) {
		this.acc_x = acc_x;
	}
	public int getAcc_y() {
		return acc_y;
	}
	public void setAcc_y(int acc_y) {
		this.acc_y = acc_y;
	}
	public int getAcc_z() {
		return acc_z;
	}
	public void setAcc_z(int acc_z) {
		this.acc_z = acc_z;
	}
	public int getAls_ch0() {
		return als_ch0;
	}
	public void setAls_ch0(int als_ch0) {
		this.als_ch0 = als_ch0;
	}
	public int getAls_ch1() {
		return als_ch1;
	}
	public void setAls_ch1(int als_ch1) {
		this.als_ch1 = als_ch1;
	}
	public int getPressure() {
		return pressure;
	}
	public void setPressure(int pressure) {
		this.pressure = pressure;
	}
	
	/**
	 * Arguments are positional, %1$ to %11$, so the argument list must keep the pattern's order;
	 * timestamp and location print last though declared first, and location must be non-null or
	 * this throws NullPointerException.
	 */
	public String toString() {
		return String.format(Locale.getDefault(), 
				super.toString() + 
				"gyro_x: %1$d \r\n"+
				"gyro_y: %2$d \r\n"+
				"gyro_z: %3$d \r\n"+
				"acc_x: %4$d \r\n"+
				"acc_y: %5$d \r\n"+
				"acc_z: %6$d \r\n"+
				"ch0: %7$d \r\n"+
				"ch1: %8$d \r\n"+
				"pressure: %9$d \r\n"+
				"timestamp: %10$d \r\n"+
				"location: %11$s \r\n",
				gyro_x, gyro_y, gyro_z,
				acc_x, acc_y, acc_z,
				als_ch0, als_ch1,
				pressure, timestamp, location.toString());
	}
}
