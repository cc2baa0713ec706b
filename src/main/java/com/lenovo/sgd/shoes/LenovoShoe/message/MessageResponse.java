package com.lenovo.sgd.shoes.LenovoShoe.message;

/**
 * Base class for response messages carrying a status.
 */
public class MessageResponse extends MessageBase {

	/**
	 * The status is held only in this field; setStatus() does not write it into the frame.
	 */
	protected int status = 0;

	/**
	 * Constructor.
	 * 
	 * @param msgID message id.
	 */
	public MessageResponse(int msgID) {
		// Length 2 is the id plus one payload byte, giving a 4-byte frame.
		super(2);

		setMessageId(msgID);
	}

	/**
	 * Constructor.
	 * 
	 * @param msgID message id.
	 * @param status response status.
	 */
	public MessageResponse(int msgID, int status) {
		// Length 3 is the id plus two payload bytes, giving a 5-byte frame.
		super(3);

		setMessageId(msgID);
		setStatus(status);
	}

	/**
	 * Constructor.
	 * 
	 * @param msg message base class.
	 */
	public MessageResponse(MessageBase msg)
	{
		// Status stays 0 here; subclasses read it from the copied frame.
		super(msg);
	}

	/**
	 * Set response status.
	 * 
	 * @param value response status.
	 */
	public void setStatus(int value) {
		status = value;
	}

	/**
	 * Get response status.
	 * 
	 * @return response status.
	 */
	public int getStatus() {
		return status;
	}

}
