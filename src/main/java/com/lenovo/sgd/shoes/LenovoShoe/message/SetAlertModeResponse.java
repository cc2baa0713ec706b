package com.lenovo.sgd.shoes.LenovoShoe.message;

/**
 * This class is response for set alert mode.
 * The status is read from byte 3.
 */
public class SetAlertModeResponse extends MessageResponse {

	/**
	 * Constructor.
	 * 
	 * @param msg message base class.
	 */
	public SetAlertModeResponse(MessageBase msg) {
		super(msg);

		// The length check keeps a header-only frame from throwing. The byte is read signed, so
		// 0xFF gives status -1.
		if (frame.length > 3) {
			this.setStatus((int) frame[3]);
		}
	}
}
