/*
 * Formats frame bytes 3–8 as six colon-separated hex pairs.
 */
package com.lenovo.sgd.shoes.LenovoShoe.message;

public class GetWhiteListResponse extends MessageResponse{
	public GetWhiteListResponse(MessageBase msg) {
		super(msg);
	}

	public String getWhiteList(){
		// For Byte arguments, %x prints negative values as their unsigned byte, so 0xAB appears as
		// ab.
		return String.format("%02x:%02x:%02x:%02x:%02x:%02x",
				frame[3], frame[4], frame[5], frame[6], frame[7], frame[8]);
	}

	@Override
	public String toString() {
		return "[GetWhiteListResponse]: " + super.toString();
	}
}
