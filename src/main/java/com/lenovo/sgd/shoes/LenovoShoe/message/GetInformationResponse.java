/*
 * Decodes a get-information reply frame into a ShoeInformation with nested battery data. Each
 * private getter reads one fixed slice: location at 3, manufacturer 4..9, model 10..16, firmware
 * 17..19, bootloader 20..22, product ID 23..38, battery status 39, percentage 40, voltage 41..42
 * and temperature 43..44. A length-prefixed BLE version starts at 45. getInformation builds a new
 * object from all of them on every call, and toString calls it too.
 */
package com.lenovo.sgd.shoes.LenovoShoe.message;

import com.lenovo.ble.Utils.DumpByteUtil;
import com.lenovo.sgd.shoes.Constants;
import com.lenovo.sgd.shoes.LenovoShoe.ShoeInformation;

import java.util.Locale;

public class GetInformationResponse extends MessageResponse {
	

	public GetInformationResponse(MessageBase msg) {
		super(msg);
		
	}
	
	public ShoeInformation getInformation() {
		ShoeInformation info = new ShoeInformation();
		ShoeInformation.BatteryInformation batInfo = new ShoeInformation.BatteryInformation();
		batInfo.setStatus(getBatteryStatus());
		batInfo.setPercent(getPercentage());
		batInfo.setTemperature(getBatteryTemp());
		batInfo.setVoltage(getVoltage());
		info.setBatteryInfo(batInfo);
		info.setManufacture(getManufacture());
		info.setFirmwareVersion(getFirmwareVersion());
		info.setBtlVersion(getBtlVersion());
        info.setBleVersion(getBleVersion());
		info.setModelNo(getModelNo());
		info.setProductID(getProductID());
		
		return info;
	}
	
	@Override
	public String toString() {
		return "[GetInformationResponse]: " + super.toString() + 
				String.format(Locale.getDefault(), ", %1$s, %2$s", getLocation().toString(), getInformation().toString());		
	}
	
	public Constants.LOCATION getLocation() {
        return Constants.LOCATION.values()[frame[3]];
    }
	
	private String getManufacture() {
		StringBuilder builder = new StringBuilder();
		//Manufacture info is from frame[4] to frame[9]; total 6 bytes
		for(int i = 4; i < 10; i++){
			// Zero bytes are skipped wherever they appear, not only at the end, and each remaining
			// byte is cast straight to a char.
			if(frame[i] != (byte)0x00){
				builder.append((char)frame[i]);
			}			
		}
		return builder.toString();
	}
	
	private String getModelNo(){
		StringBuilder builder = new StringBuilder();
		//Model No is from frame[10] to frame[16]; total 7 bytes
		for(int i = 10; i < 17; i++){
			if(frame[i] != (byte)0x00){
				builder.append((char)frame[i]);
			}
		}
		return builder.toString();
	}
	
	private String getFirmwareVersion(){
		// Prints the signed bytes 17 and 18, each followed by a dot, then byte 19; for example,
		// bytes 1, 2, 3 give "1.2.3".
		StringBuilder builder = new StringBuilder();
		//FirmwareVersion is from frame[17] to frame[19]; total 3 bytes
		for(int i = 17; i < 19; i++){
			builder.append(frame[i]);
            builder.append('.');
		}
		builder.append(frame[19]);
		return builder.toString();
	}
	
	private String getBtlVersion(){
		StringBuilder builder = new StringBuilder();
		//BootloaderVersion is from frame[20] to frame[22]; total 3 bytes
		for(int i = 20; i < 22; i++){
			builder.append(frame[i]);
            builder.append('.');
		}		
		// Only the last bootloader part is masked to 0..255; for example, 0xC8 prints 200 here but
		// -56 in the first two parts.
		builder.append(frame[22] & 0XFF);
		return builder.toString();
	}
	
	private String getProductID() {
        byte[] id = new byte[16];
        System.arraycopy(frame, 23, id, 0, 16);
        // The 16 bytes frame[23..38] are rendered as a hex string by DumpByteUtil.
        return DumpByteUtil.arrayToHexString(id);
    }
	
	private Constants.BATTERY_STATUS getBatteryStatus() {
		return Constants.BATTERY_STATUS.values()[frame[39]];
	}
	
	private int getPercentage(){
		int percentage = (int)frame[40];
		// Values above 100 are clamped to 100; negative bytes pass through unchanged.
		return percentage <= 100 ? percentage : 100;
	}
	
	//Voltage is from frame[41] to frame[42]; total 2 bytes
	private int getVoltage(){
		// Little-endian: byte 41 is the low byte and byte 42 the high byte with its top bit masked
		// off, giving 0..32767. For example, 41=0x10 and 42=0x0E yield 0x0E10, which is 3600.
		return (((frame[42]) << 8) & 0x7F00) | (frame[41] & 0x00FF);
	}
	
	//BatteryTemperature is from frame[43] to frame[44]; total 2 bytes
	private int getBatteryTemp(){
		return (((frame[44]) << 8) & 0x7F00) | (frame[43] & 0x00FF);
	}
	
	private String  getBleVersion() {
		// Byte 45 gives the string length, and end is capped at frame.length so a large count
		// stops at the frame's end; for example, a length of 5 reads frame[46..50].
		int lenBle = frame[45];
        StringBuilder builder = new StringBuilder();
        int end = Math.min(lenBle + 46, frame.length);
        for (int i = 46; i < end; i++) {
            builder.append((char) frame[i]);
        }
        return builder.toString();
    }
}
