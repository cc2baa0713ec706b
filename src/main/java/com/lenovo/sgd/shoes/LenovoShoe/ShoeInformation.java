/*
 * Holds a shoe's identity strings (manufacturer, model, firmware, bootloader and BLE versions,
 * product ID) and a nested battery snapshot, and makes both Parcelable so they can be passed
 * between Android components. Each class writes its fields to a Parcel in a fixed order. Its
 * CREATOR reads them back in that same order through the all-fields constructor, so the write list
 * and the constructor's parameter list must change together. The battery status enum travels as
 * its ordinal and is rebuilt by indexing the enum's values. toString renders every field, one per
 * line.
 */
package com.lenovo.sgd.shoes.LenovoShoe;

import android.os.Parcel;
import android.os.Parcelable;

import com.lenovo.sgd.shoes.Constants;

import java.util.Locale;

public class ShoeInformation implements Parcelable {
	private String manufacture;
	private String modelNo;
	private String firmwareVersion;
	/**
	 * Bootloader version, as the label in toString shows; it is an empty string, not null, when
	 * built with the five-argument constructor.
	 */
	private String btlVersion;
	private String bleVersion;
	private String productID;
	/**
	 * Parcelled as a nested Parcelable; toString reads it without a null check, so it must be set
	 * before toString is called.
	 */
	private BatteryInformation batteryInfo;
	
	/**
	 * Static nested class, so that its static CREATOR can rebuild it from a parcel.
	 */
	public static class BatteryInformation implements Parcelable {
		/**
		 * Kept as an enum in memory but parcelled as its ordinal, so reordering the BATTERY_STATUS
		 * constants changes how already parcelled values decode.
		 */
		Constants.BATTERY_STATUS status;
		int percent;
		int voltage;
		int temperature;

		/**
		 * Leaves status null; set it before writeToParcel, which calls status.ordinal().
		 */
		public BatteryInformation() {

		}

		/**
		 * status is an ordinal into BATTERY_STATUS: 0 selects the first constant, and any value
		 * outside 0..values().length-1 throws ArrayIndexOutOfBoundsException.
		 */
		public BatteryInformation(int status, int percent, int voltage, int temperature) {
			this.status = Constants.BATTERY_STATUS.values()[status];
			this.percent = percent;
			this.voltage = voltage;
			this.temperature = temperature;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			// The write order (status, percent, voltage, temperature) must match the order in
			// which CREATOR passes arguments to the four-int constructor.
			out.writeInt(status.ordinal());
			out.writeInt(percent);
			out.writeInt(voltage);
			out.writeInt(temperature);
		}

		public static final Parcelable.Creator<BatteryInformation> CREATOR = new Parcelable.Creator<BatteryInformation>() {
			@Override
			public BatteryInformation createFromParcel(Parcel in) {
				// Java evaluates arguments left to right, so the four readInt calls consume the
				// ints in exactly the order writeToParcel wrote them.
				return new BatteryInformation(
						in.readInt(),
						in.readInt(),
						in.readInt(),
						in.readInt()
					);
			}

			@Override
			public BatteryInformation[] newArray(int size) {
				return new BatteryInformation[size];
			}
		};

		public Constants.BATTERY_STATUS getStatus() {
			return status;
		}

		public void setStatus(Constants.BATTERY_STATUS status) {
			this.status = status;
		}

		public int getPercent() {
			return percent;
		}

		public void setPercent(int percent) {
			this.percent = percent;
		}

		public int getVoltage() {
			return voltage;
		}

		public void setVoltage(int voltage) {
			this.voltage = voltage;
		}

		public int getTemperature() {
			return temperature;
		}

		public void setTemperature(int temperature) {
			this.temperature = temperature;
		}
	}

	/**
	 * Used when no bootloader or BLE version is known; those two fields become empty strings
	 * rather than null.
	 */
	public ShoeInformation(String manufacture, String modelNo, String firmware, String productID, BatteryInformation batteryInfo) {
		this.manufacture = manufacture;
		this.modelNo = modelNo;
		this.firmwareVersion = firmware;
		this.btlVersion = "";
		this.bleVersion = "";
		this.productID = productID;
		this.batteryInfo = batteryInfo;
	}
	
	/**
	 * The constructor CREATOR calls, so its parameter order must follow the write order in
	 * writeToParcel.
	 */
	public ShoeInformation(String manufacture, String modelNo, String firmware, String btlVersion, String bleVersion, String productID, BatteryInformation batteryInfo) {
		this.manufacture = manufacture;
		this.modelNo = modelNo;
		this.firmwareVersion = firmware;
		this.btlVersion = btlVersion;
		this.bleVersion = bleVersion;
		this.productID = productID;
		this.batteryInfo = batteryInfo;
	}

	/**
	 * Leaves every field null; GetInformationResponse fills an instance through the setters.
	 */
	public ShoeInformation() {
		
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// Six strings then the battery Parcelable; CREATOR must read them in exactly this order.
		out.writeString(this.manufacture);
		out.writeString(this.modelNo);
		out.writeString(this.firmwareVersion);
		out.writeString(this.btlVersion);
		out.writeString(this.bleVersion);
		out.writeString(this.productID);
		out.writeParcelable(this.batteryInfo, flags);
	}

	public final static Parcelable.Creator<ShoeInformation> CREATOR = new Parcelable.Creator<ShoeInformation>() {
		@Override
		public ShoeInformation createFromParcel(Parcel in) {
			// Arguments are evaluated left to right, so the six readString calls land in
			// manufacture, modelNo, firmware, btlVersion, bleVersion and productID, matching the
			// write order. BatteryInformation's class loader is passed so readParcelable can find
			// its CREATOR.
			return new ShoeInformation(
					in.readString(), 
					in.readString(), 
					in.readString(),
					in.readString(),
					in.readString(),
					in.readString(), 
					(BatteryInformation)in.readParcelable(BatteryInformation.class.getClassLoader())
				);
		}

		@Override
		public ShoeInformation[] newArray(int size) {
			return new ShoeInformation[size];
		}
	};

	public String getManufacture() {
		return manufacture;
	}

	public void setManufacture(String manufacture) {
		this.manufacture = manufacture;
	}

	public String getModelNo() {
		return modelNo;
	}

	public void setModelNo(String modelNo) {
		this.modelNo = modelNo;
	}

	public String getFirmwareVersion() {
		return firmwareVersion;
	}

	public void setFirmwareVersion(String firmwareVersion) {
		this.firmwareVersion = firmwareVersion;
	}

	public String getBtlVersion() {
		return btlVersion;
	}

	public void setBtlVersion(String btlVersion) {
		this.btlVersion = btlVersion;
	}

	public String getBleVersion() {
		return bleVersion;
	}

	public void setBleVersion(String bleVersion) {
		this.bleVersion = bleVersion;
	}

	public String getProductID() {
		return productID;
	}

	public void setProductID(String productID) {
		this.productID = productID;
	}

	public BatteryInformation getBatteryInfo() {
		return batteryInfo;
	}

	public void setBatteryInfo(BatteryInformation batteryInfo) {
		this.batteryInfo = batteryInfo;
	}

	@Override
	public String toString() {

		// The positional indices fix the output order: productID comes first, and temperature is
		// printed before voltage, so the output does not follow field order. Throws
		// NullPointerException if batteryInfo or its status is null.
		return String.format(Locale.getDefault(), "productID: %1$s \r\nmanufacture: %2$s \r\nfirmwareVersion: %3$s \r\nBootloaderVersion: %4$s \r\nbleVersion: %5$s \r\nmodelNo: %6$s \r\nbatteryStatus: %7$s \r\npercentage: %8$d \r\ntemperature: %9$d \r\nvoltage: %10$d",
				getProductID(), 
				getManufacture(),
				getFirmwareVersion(), 
				getBtlVersion(),
				getBleVersion(),
				getModelNo(), 
				batteryInfo.getStatus().toString(),
				batteryInfo.getPercent(),
				batteryInfo.getTemperature(),
				batteryInfo.getVoltage());
	}
}
