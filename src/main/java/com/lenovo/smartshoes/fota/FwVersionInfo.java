/*
 * Carries the firmware details as five strings and packs them into a Parcel and back.
 * writeToParcel and the private Parcel constructor must handle the fields in the same order,
 * because Parcel reads are positional. CREATOR is the hook Android uses to rebuild instances on
 * the receiving side.
 */
package com.lenovo.smartshoes.fota;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Details of the newest shoe firmware on the server, all held as strings so they can travel
 * between components as a Parcelable.
 */
public class FwVersionInfo implements Parcelable {

	private String date;
	private String version;
	private String size;
	private String downloadUrl;
	private String upgradeInfo;

	public FwVersionInfo() {
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public String getUpgradeInfo() {
		return upgradeInfo;
	}

	public void setUpgradeInfo(String upgradeInfo) {
		this.upgradeInfo = upgradeInfo;
	}

	/**
	 * Line-separated summary for display that leaves out the download URL.
	 */
	public String toMultiRowString() {
		// Lines are joined with CRLF. A null field prints as the text null, for example Date:null.
		StringBuilder sb = new StringBuilder();
		sb.append("Date:");
		sb.append(date);
		sb.append("\r\n");
		sb.append("Version:");
		sb.append(version);
		sb.append("\r\n");
		sb.append("Size:");
		sb.append(size);
		sb.append("\r\n");
		sb.append("Detail:");
		sb.append(upgradeInfo);
		return sb.toString();
	}

	@Override
	public String toString() {
		// Unlike toMultiRowString, this includes downloadUrl, all on one comma-separated line.
		StringBuilder sb = new StringBuilder();
		sb.append("date:");
		sb.append(date);
		sb.append(", version:");
		sb.append(version);
		sb.append(", size:");
		sb.append(size);
		sb.append(", downloadUrl:");
		sb.append(downloadUrl);
		sb.append(", upgradeInfo:");
		sb.append(upgradeInfo);
		return sb.toString();
	}

	@Override
	public int describeContents() {
		// Returns 0 because the parcel holds only strings and no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order of these writes defines the parcel layout. A new field must be added at the
		// same position here and in the Parcel constructor.
		dest.writeString(date);
		dest.writeString(version);
		dest.writeString(size);
		dest.writeString(downloadUrl);
		dest.writeString(upgradeInfo);
	}

	private FwVersionInfo(Parcel parcel) {
		date = parcel.readString();
		version = parcel.readString();
		size = parcel.readString();
		downloadUrl = parcel.readString();
		upgradeInfo = parcel.readString();
	}

	public static final Creator<FwVersionInfo> CREATOR = new Creator<FwVersionInfo>() {
		@Override
		public FwVersionInfo createFromParcel(Parcel source) {
			return new FwVersionInfo(source);
		}

		@Override
		public FwVersionInfo[] newArray(int size) {
			// Returns an array of nulls that the platform fills.
			return new FwVersionInfo[size];
		}
	};
}
