/*
 * Holds the details of an app release as plain strings: the upgrade flag, date, version, size,
 * download address and change notes. Setters fill it, the two string builders render it for
 * display or logging, and the Parcelable methods let it pass between Android components. Writing
 * to and reading from a Parcel must follow the same six-field order, or the fields come back
 * shifted into each other's slots.
 */
package com.lenovo.smartshoes.utils;

import android.os.Parcel;
import android.os.Parcelable;

public class AppVersionInfo implements Parcelable {

    /**
     * Kept as a string, not a boolean, so whatever value the source supplied is passed through
     * unparsed.
     */
    private String mustUpgrade;
    private String date;
	private String version;
	private String size;
	private String downloadUrl;
	private String updateInfo;

	public AppVersionInfo() {
	}
	
	public String getMustUpgrade() {
		return mustUpgrade;
	}

	public void setMustUpgrade(String mustUpgrade) {
		this.mustUpgrade = mustUpgrade;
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

	public String getUpdateInfo() {
		return updateInfo;
	}

	public void setUpdateInfo(String updateInfo) {
		this.updateInfo = updateInfo;
	}

    /**
     * One field per line, starting with a line break and leaving out downloadUrl; fields that were
     * never set print as "null".
     */
    public String toMultiRowString() {
        StringBuilder sb = new StringBuilder();
        sb.append("\r\nMustUpgrade:");
        sb.append(mustUpgrade);
        sb.append("\r\n");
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
        sb.append(updateInfo);

        return sb.toString();
    }

	/**
	 * Single-line form for logging, which, unlike toMultiRowString, includes downloadUrl.
	 */
	@Override
	public String toString() {
        StringBuilder sb = new StringBuilder();
		sb.append("mustUpgrade:");
        sb.append(mustUpgrade);
        sb.append("date:");
        sb.append(date);
        sb.append(", version:");
		sb.append(version);
		sb.append(", size:");
		sb.append(size);
		sb.append(", downloadUrl:");
		sb.append(downloadUrl);
		sb.append(", updateInfo:");
		sb.append(updateInfo);
		
		return sb.toString();
	}

    /**
     * Returns 0 because only strings are written and no file descriptors are involved.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order here is mustUpgrade, date, version, size, downloadUrl, updateInfo; the private Parcel
     * constructor reads back in exactly this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mustUpgrade);
        dest.writeString(date);
        dest.writeString(version);
        dest.writeString(size);
        dest.writeString(downloadUrl);
        dest.writeString(updateInfo);
    }

    /**
     * Only reachable through CREATOR, and it must read in the same order writeToParcel writes.
     */
    private AppVersionInfo(Parcel parcel) {
        mustUpgrade = parcel.readString();
        date = parcel.readString();
        version = parcel.readString();
        size = parcel.readString();
        downloadUrl = parcel.readString();
        updateInfo = parcel.readString();
    }

    /**
     * Android uses this to rebuild instances and typed arrays when the object is taken out of a
     * Bundle or Intent.
     */
    public static final Creator<AppVersionInfo> CREATOR = new Creator<AppVersionInfo>() {
        @Override
        public AppVersionInfo createFromParcel(Parcel source) {
            return new AppVersionInfo(source);
        }

        @Override
        public AppVersionInfo[] newArray(int size) {
            return new AppVersionInfo[size];
        }
    };
}
