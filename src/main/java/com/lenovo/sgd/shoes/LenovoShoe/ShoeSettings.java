/*
 * Bundles a user profile, an operating mode and an alarm time into a Parcelable so settings can be
 * passed between Android components. The mode is parcelled as its enum ordinal. CREATOR reads the
 * profile and two ints in write order and passes them to the three-argument constructor, which
 * rebuilds the mode by index.
 */
package com.lenovo.sgd.shoes.LenovoShoe;

import android.os.Parcel;
import android.os.Parcelable;

import com.lenovo.sgd.shoes.Constants;
import com.lenovo.sgd.shoes.UserProfile;

import java.util.Locale;

public class ShoeSettings implements Parcelable {
	private UserProfile profile;
	private Constants.MODE mode;
	private int alarmTime;

	public ShoeSettings() {
		
	}

	/**
	 * mode is an ordinal into Constants.MODE; a value outside its range throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public ShoeSettings(UserProfile profile, int mode, int alarm_time) {
		this.profile = profile;
		this.mode = Constants.MODE.values()[mode];
		this.alarmTime = alarm_time;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeParcelable(this.profile, flags);
		// Requires mode to be non-null; the no-argument constructor leaves it null until setMode
		// is called.
		out.writeInt(this.mode.ordinal());
		out.writeInt(this.alarmTime);
	}

	public final static Parcelable.Creator<ShoeSettings> CREATOR = new Parcelable.Creator<ShoeSettings>() {
		@Override
		public ShoeSettings createFromParcel(Parcel in) {
			return new ShoeSettings(
					(UserProfile)in.readParcelable(UserProfile.class.getClassLoader()), 
					in.readInt(), 
					in.readInt()
				);
		}

		@Override
		public ShoeSettings[] newArray(int size) {
			return new ShoeSettings[size];
		}
	};

	public UserProfile getProfile() {
		return profile;
	}

	public void setProfile(UserProfile profile) {
		this.profile = profile;
	}

	public Constants.MODE getMode() {
		return mode;
	}

	public void setMode(Constants.MODE mode) {
		this.mode = mode;
	}

	public int getAlarmTime() {
		return alarmTime;
	}

	public void setAlarmTime(int alarmTime) {
		this.alarmTime = alarmTime;
	}

	@Override
	public String toString() {

		return String.format(Locale.getDefault(), "%1$s \r\nmode: %2$s \r\nalarmTime: %3$d",
				profile.toString(),
                mode.toString(),
                alarmTime);
	}
}
